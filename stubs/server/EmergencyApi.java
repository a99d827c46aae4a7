// Stand-in for the school safety app's web server: emergency work. A plan ("emergency_plans", category = sid of
// "emergency_categories") names its cameras ("cameras": type 1 EZVIZ, else LeChange) and broadcast files
// ("broadcast_files") by sid; its team ("emergency_team", type 1 commander, 2 deputy, 3 member), maps
// ("emergency_maps", file = sid of a stored file) and materials ("emergency_materials") carry plan_sid. A school's
// broadcast device ("broadcast_devices") holds its SIP account and its state: playing (a file sid, 0 = idle) and
// shouting. Drill reports ("drill_reports": plan, total_time in s, content, file sids), departments ("structures",
// with their members) and dictionaries ("dic_types") complete it. Management rules are "safe_systems" of type 0,
// served with the canteen rules by /SafeEmergency/GetSafeSystemList (paths match in either case).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class EmergencyApi implements Api {
    private static final int PAGE = 15;

    @Override
    public void register(StubServer s) {
        s.route("/safeemergency/getplanList", r -> {
            JSONArray out = new JSONArray();
            for (Object p : page(r, r.db.filter("emergency_plans", "school_sid", r.str("schoolSid")), PAGE)) {
                out.add(planView(r.db, (JSONObject) p));
            }
            return out;
        });
        s.route("/safeemergency/getteam", r -> {
            List<JSONObject> team = r.db.filter("emergency_team", "plan_sid", r.str("planId"));
            team.sort(Comparator.comparingInt(m -> m.getIntValue("type")));
            return page(r, team, PAGE);
        });
        s.route("/safeemergency/GetPlanMap", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : r.db.filter("emergency_maps", "plan_sid", r.str("planId"))) {
                JSONObject f = r.db.find("files", "sid", m.get("file"));
                if (f != null) out.add(new JSONObject(true).fluentPut("file_name", f.get("name")).fluentPut("file_path", winPath(f)));
            }
            return out;
        });
        s.route("/safeemergency/GetEquipment", r -> page(r, r.db.filter("emergency_materials", "plan_sid", r.str("planId")), PAGE));
        s.route("/safeemergency/GetPlanMonitor", r -> page(r, ofPlan(r, "cameras", "cameras"), PAGE));
        s.route("/safeemergency/GetSchoolMonitorList", r -> page(r, r.db.filter("cameras", "school_sid", r.str("schoolSid")), PAGE));
        s.route("/safeemergency/GetPlanBroadcast", r -> broadcastFiles(ofPlan(r, "broadcast_files", "broadcasts")));
        s.route("/safeemergency/GetSchoolBroadcastList", r ->
                broadcastFiles(page(r, r.db.filter("broadcast_files", "school_sid", r.str("schoolSid")), PAGE)));
        s.route("/SafeEmergency/GetBroadCastCfg", r -> {
            JSONObject d = device(r), cfg = new JSONObject(true);
            for (String k : new String[]{"sipNumber", "sipPassword", "sipServer"}) cfg.put(k, d.get(k));
            return cfg;
        });
        s.route("/safeemergency/BroadcastFilesStart", r -> {
            JSONObject d = device(r), f = r.db.find("broadcast_files", "sid", r.str("fileSid"));
            if (f == null || !Db.eq(f.get("school_sid"), d.get("school_sid"))) throw new Fail(1, "广播文件不存在");
            if (d.getBooleanValue("shouting")) throw new Fail(1, "正在喊话");
            d.put("playing", f.get("sid"));
            return "";
        });
        s.route("/safeemergency/BroadcastFilesEnd", r -> {
            JSONObject d = device(r);
            if (!Db.eq(d.get("playing"), r.str("fileSid"))) throw new Fail(1, "该广播未在播放");
            d.put("playing", 0);
            return "";
        });
        s.route("/safeemergency/BroadcastAudioStart", r -> {
            JSONObject d = device(r);
            if (d.getBooleanValue("shouting")) throw new Fail(1, "正在喊话");
            d.put("playing", 0);
            d.put("shouting", true);
            return "";
        });
        s.route("/safeemergency/BroadcasAudioEnd", r -> {
            JSONObject d = device(r);
            if (!d.getBooleanValue("shouting")) throw new Fail(1, "未在喊话");
            d.put("shouting", false);
            return "";
        });
        s.route("/com/UpdateYanLianBaoGao", EmergencyApi::saveDrillReport);
        // page, limit, keyword (plan name or content), category: the reports of the user's school, newest first
        s.route("/com/GetYanLianBaoGaoList", r -> {
            String kw = r.str("keyword"), cat = r.str("category");
            return page(r, r.db.table("drill_reports").stream().map(x -> drillView(r.db, (JSONObject) x))
                    .filter(v -> Db.eq(v.get("school_sid"), r.user().get("school_sid")) && (cat.isEmpty() || Db.eq(v.get("category"), cat))
                            && (v.getString("yuanName").contains(kw) || v.getString("report_content").contains(kw)))
                    .sorted(Comparator.comparing((JSONObject v) -> v.getString("start_time")).reversed())
                    .collect(Collectors.toList()), 20);
        });
        s.route("/Structure/GetStructureList", r -> page(r, r.db.filter("structures", x ->
                Db.eq(x.get("school_sid"), r.user().get("school_sid")) && Db.eq(x.get("type"), r.integer("type", 0))
                        && x.getString("name").contains(r.str("keyword"))), 20));
        s.route("/com/GetEmergencyCategory", r -> r.db.table("emergency_categories"));
        s.route("/safeemergency/GetDicTypeList", r -> r.db.filter("dic_types", "type", r.str("type")));
    }

    private static JSONArray page(Req r, List<?> list, int limit) {
        return Db.page(list, r.integer("page", 1), r.integer("limit", limit));
    }

    /** A stored file's path as the server gives it (emergency\7401.png). */
    private static String winPath(JSONObject file) {
        return file.getString("path").replace('/', '\\');
    }

    /** The records of table that the plan lists by sid in field, in that order; none for an unknown plan. */
    private static List<JSONObject> ofPlan(Req r, String table, String field) {
        JSONObject plan = r.db.find("emergency_plans", "sid", r.str("planId"));
        JSONArray sids = plan == null ? new JSONArray() : plan.getJSONArray(field);
        return sids.stream().map(sid -> r.db.find(table, "sid", sid)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private static JSONArray broadcastFiles(List<?> files) {
        JSONArray out = new JSONArray();
        for (Object o : files) {
            JSONObject f = (JSONObject) o;
            out.add(new JSONObject(true).fluentPut("file_sid", f.get("sid")).fluentPut("name", f.get("name")));
        }
        return out;
    }

    /** The broadcast device of the user's school. */
    private static JSONObject device(Req r) throws Fail {
        JSONObject d = r.db.find("broadcast_devices", "school_sid", r.user().get("school_sid"));
        if (d == null) throw new Fail(1, "尚未配置广播设备");
        return d;
    }

    /** A plan with its category name and the names of its commanders and deputies. */
    private static JSONObject planView(Db db, JSONObject p) {
        JSONObject c = db.find("emergency_categories", "sid", p.get("category"));
        return new JSONObject(true).fluentPut("sid", p.get("sid")).fluentPut("name", p.get("name"))
                .fluentPut("category", p.get("category")).fluentPut("category_name", c == null ? "" : c.get("name"))
                .fluentPut("commander_name_str", names(db, p, 1)).fluentPut("deputy_director_name_str", names(db, p, 2));
    }

    private static String names(Db db, JSONObject plan, int type) {
        return db.filter("emergency_team", m -> Db.eq(m.get("plan_sid"), plan.get("sid")) && m.getIntValue("type") == type)
                .stream().map(m -> m.getString("real_name")).collect(Collectors.joining(","));
    }

    // emergency_plan_id, total_time (s), report_content, file (comma-joined sids of uploaded files)
    private static Object saveDrillReport(Req r) throws Fail {
        JSONObject plan = r.db.find("emergency_plans", "sid", r.str("emergency_plan_id"));
        if (plan == null) throw new Fail(1, "预案不存在");
        int total = r.integer("total_time", 0);
        if (total <= 0) throw new Fail(1, "演练时长无效");
        if (r.str("report_content").trim().isEmpty()) throw new Fail(1, "报告内容不能为空");
        JSONArray files = new JSONArray();
        for (String sid : r.str("file").split(",")) {
            if (sid.isEmpty()) continue;
            if (r.db.find("files", "sid", sid) == null) throw new Fail(1, "附件不存在");
            files.add(Integer.valueOf(sid));
        }
        JSONObject rec = new JSONObject(true);
        rec.put("emergency_plan_id", plan.get("sid"));
        rec.put("total_time", total);
        rec.put("report_content", r.str("report_content"));
        rec.put("files", files);
        rec.put("start_time", LocalDateTime.now().minusSeconds(total).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        rec.put("user_sid", r.user().get("sid"));
        r.db.insert("drill_reports", rec);
        return "";
    }

    /** A drill report as the app lists it: its plan's name and category, its files ({sid, name, path}). */
    private static JSONObject drillView(Db db, JSONObject d) {
        JSONObject plan = db.find("emergency_plans", "sid", d.get("emergency_plan_id")), v = planView(db, plan);
        JSONArray files = new JSONArray();
        for (Object sid : d.getJSONArray("files")) {
            JSONObject f = db.find("files", "sid", sid);
            if (f != null) files.add(new JSONObject(true).fluentPut("sid", f.get("sid")).fluentPut("name", f.get("name")).fluentPut("path", winPath(f)));
        }
        return new JSONObject(true).fluentPut("sid", d.get("sid")).fluentPut("school_sid", plan.get("school_sid"))
                .fluentPut("category", v.get("category")).fluentPut("category_name", v.get("category_name"))
                .fluentPut("yuanName", plan.get("name")).fluentPut("start_time", d.get("start_time"))
                .fluentPut("total_time", d.get("total_time")).fluentPut("report_content", d.get("report_content")).fluentPut("file", files);
    }
}
