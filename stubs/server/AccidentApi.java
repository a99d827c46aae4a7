// Stand-in for the school safety app's web server: accidents (table "accidents"; state 0 to verify, 1 verified and
// to handle by process_user, 2 handled, 3 verified as not real; place by report_place / build / floor / room sid
// of the school's place tree; files = sids of uploaded "files"), accident types ("accident_types"), the school's
// alarm numbers ("alarm_calls"). Handlers are the school's accident handlers (web.json "approvers", type 4).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class AccidentApi implements Api {
    private static final String[] STATES = {"未处理", "已核实", "已处理", "不属实"};
    private static final String[] NATURES = {"", "责任事故", "自然事故", "技术事故", "其他"};
    private static final String[] LEVELS = {"", "特别重大事故", "重大事故", "较大事故", "一般事故"};

    @Override
    public void register(StubServer s) {
        s.route("/interface/GetAccidentCount", r -> new JSONObject(true)
                .fluentPut("confirm_count", accidents(r, r.user().get("school_sid"), 0).size())
                .fluentPut("process_count", accidents(r, r.user().get("school_sid"), 1).size()));
        s.route("/interface/GetAccidentList", r -> {
            JSONArray out = new JSONArray();
            for (Object a : Db.page(accidents(r, r.str("schoolSid"), r.integer("source", -1)), r.integer("page", 1), 15)) out.add(view(r, (JSONObject) a));
            return out;
        });
        s.route("/interface/GetAccidentType", r -> r.db.table("accident_types"));
        s.route("/Interface/GetAccidentInfo", r -> {
            JSONObject a = accident(r, r.str("id"));
            JSONArray files = new JSONArray();
            for (Object f : a.getJSONArray("files")) {
                JSONObject rec = r.db.find("files", "sid", f);
                if (rec != null) files.add(new JSONObject(true).fluentPut("sid", rec.get("sid")).fluentPut("name", rec.get("name")).fluentPut("path", rec.get("path")));
            }
            return new JSONObject(true).fluentPut("tmpmodel", view(r, a)).fluentPut("filelist", files);
        });
        s.route("/school/GetSchoolSafeGroup", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : handlers(r, r.str("schoolSid"))) out.add(new JSONObject(true).fluentPut("sid", p.get("sid")).fluentPut("name", p.get("name")).fluentPut("title", p.get("name")));
            return out;
        });
        s.route("/SafeManage/GetBjDhPzInfo", r -> r.db.filter("alarm_calls", "school_sid", r.str("schoolSid")));
        s.route("/RealTimeMonitoring/UpdateMonitorInfo", r -> {
            if (r.str("desc").trim().isEmpty()) throw new Fail(1, "事故描述不能为空");
            if (name(r, r.integer("report_place", 0)) == null) throw new Fail(1, "请选择事故发生地点");
            JSONObject a = new JSONObject(true);
            a.put("school_sid", r.user().get("school_sid"));
            a.put("report_user", r.user().get("sid"));
            a.put("description", r.str("desc"));
            for (String f : new String[]{"report_place", "build_sid", "floor_sid", "room_sid", "type", "nature", "severitylevel", "state", "deathtoll", "injurednumber"}) a.put(f, r.integer(f, 0));
            a.put("economicloss", r.str("economicloss").isEmpty() ? "0" : r.str("economicloss"));
            a.put("occurrence_date", r.str("occurrence_date"));
            a.put("create_date", now());
            JSONArray files = new JSONArray(); // the form's "add" tile sends sid 0: only stored files count
            for (String f : r.str("filelist").split(",")) if (r.db.find("files", "sid", f.trim()) != null) files.add(Integer.parseInt(f.trim()));
            a.put("files", files);
            return r.db.insert("accidents", a).get("sid");
        });
        // type 1 verify (confirm_result, nature, acctype, process_user), type 2 handle (severitylevel, economicloss,
        // deathtoll, injurednumber, process_remark)
        s.route("/RealTimeMonitoring/MonitoringVerifyHandle", r -> {
            JSONObject a = accident(r, r.str("sid"));
            String type = r.str("type");
            if (!Arrays.asList("1", "2").contains(type)) throw new Fail(1, "操作类型错误");
            if (a.getIntValue("state") != (type.equals("1") ? 0 : 1)) throw new Fail(1, type.equals("1") ? "该事故已核实" : "该事故不在待处理中");
            if (type.equals("1")) {
                boolean real = r.str("confirm_result").equals("1");
                if (real && handlers(r, a.get("school_sid")).stream().noneMatch(p -> Db.eq(p.get("sid"), r.str("process_user")))) throw new Fail(1, "请选择处理人");
                a.put("confirm_result", real ? 1 : 0);
                a.put("confirm_user", r.user().get("sid"));
                a.put("confirm_date", now());
                a.put("nature", r.integer("nature", 0));
                a.put("type", r.integer("acctype", 0));
                a.put("process_user", real ? r.integer("process_user", 0) : 0);
                a.put("state", real ? 1 : 3);
            } else {
                for (String f : new String[]{"severitylevel", "deathtoll", "injurednumber"}) a.put(f, r.integer(f, 0));
                a.put("economicloss", r.str("economicloss"));
                a.put("process_remark", r.str("process_remark"));
                a.put("process_date", now());
                a.put("state", 2);
            }
            return "";
        });
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The school's accidents in that state, newest first. */
    private static List<JSONObject> accidents(Req r, Object school, int state) {
        List<JSONObject> list = r.db.filter("accidents", a -> Db.eq(a.get("school_sid"), school) && a.getIntValue("state") == state);
        list.sort(Comparator.comparing((JSONObject a) -> a.getIntValue("sid")).reversed());
        return list;
    }

    /** An accident of the session user's school. */
    private static JSONObject accident(Req r, String sid) throws Fail {
        JSONObject a = r.db.find("accidents", "sid", sid);
        if (a == null || !Db.eq(a.get("school_sid"), r.user().get("school_sid"))) throw new Fail(1, "事故不存在");
        return a;
    }

    private static List<JSONObject> handlers(Req r, Object school) {
        return r.db.filter("approvers", p -> Db.eq(p.get("school_sid"), school) && Arrays.asList(p.getString("types").split(",")).contains("4"));
    }

    /** The accident as the list (AccidentInfo) and the detail (AccidentDetailInfo) read it. */
    private static JSONObject view(Req r, JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.remove("files");
        String where = "";
        for (String f : new String[]{"build_sid", "floor_sid", "room_sid"}) where += name(r, a.getIntValue(f)) == null ? "" : name(r, a.getIntValue(f));
        String place = name(r, a.getIntValue("report_place"));
        v.put("place", place);
        v.put("placename", place);
        v.put("occurrenceplace", where);
        JSONObject type = r.db.find("accident_types", "sid", a.get("type"));
        v.put("typename", type == null ? "" : type.getString("title"));
        v.put("typeSid", a.get("type"));
        v.put("statename", STATES[a.getIntValue("state")]);
        v.put("stateName", STATES[a.getIntValue("state")]);
        v.put("natureName", NATURES[a.getIntValue("nature")]);
        v.put("severitylevelName", LEVELS[a.getIntValue("severitylevel")]);
        JSONObject u = r.db.find("users", "sid", a.get("report_user"));
        v.put("reportername", u == null ? "" : u.getString("real_name"));
        return v;
    }

    /** The name of a place of the session user's school tree, null when none. */
    private static String name(Req r, int sid) {
        JSONObject t = r.db.find("place_tree", "school_sid", r.user().get("school_sid"));
        return sid == 0 || t == null ? null : find(t.getJSONArray("children"), sid);
    }

    private static String find(JSONArray nodes, int sid) {
        if (nodes == null) return null;
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("sid") == sid) return n.getString("name");
            String c = find(n.getJSONArray("children"), sid);
            if (c != null) return c;
        }
        return null;
    }
}
