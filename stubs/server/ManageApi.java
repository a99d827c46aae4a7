// Stand-in for the school safety app's web server: safety management. Archives ("school_cars", "fire_archives",
// "security_archives", "apparatus_archives"), meetings ("safe_meetings"), work-and-rest schedules ("work_rests"),
// questionnaires of superior units ("questionnaires"), safety resources ("safe_resources"; users' likes and
// favourites in "resource_marks", kind 1 like / 2 favourite), check plans ("check_plans", charge_sids = the users in
// charge, state 1 = done; timestate from the dates: 1 not started, 2 started, 3 ended) and the month records of
// attendance ("kq_records"), duty ("zb_records"), leave ("qj_records": stateName, days) and seating ("zc_records").
// Lists are of the school sent (schoolSid), filtered by the keyword / month / name sent, paged as sent.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ManageApi implements Api {
    private static final String[][] KQ = {{"chidaocishu", "迟到"}, {"zaotuicishu", "早退"}, {"quekacishu", "缺卡"}, {"kuanggongcishu", "旷工"}};

    @Override
    public void register(StubServer s) {
        list(s, "/SafeEmergency/GetSchoolCarList", "school_cars", null);
        list(s, "/safeemergency/GetFireFacilitiesList", "fire_archives", null);
        list(s, "/SafeManage/GetSecurityArchivesList", "security_archives", null);
        list(s, "/SafeManage/GetApparatusArchivesList", "apparatus_archives", null);
        list(s, "/SafeManage/GetSafeMeetingList", "safe_meetings", "meetingname");
        list(s, "/SafeManage/GetWorkRestManageList", "work_rests", "workrestname");
        list(s, "/SafeManage/GetSuperiorunitList", "questionnaires", "name");
        s.route("/SafeManage/GetSafeResourcesList", r -> {
            JSONArray page = Db.page(school(r, "safe_resources", "saferesourcesname"), r.integer("page", 1), r.integer("limit", 20));
            for (Object o : page) {
                JSONObject res = (JSONObject) o;
                List<JSONObject> marks = r.db.filter("resource_marks", m -> Db.eq(m.get("resource_sid"), res.get("sid")));
                for (int kind = 1; kind <= 2; kind++) {
                    int k = kind;
                    res.put(k == 1 ? "dianzancount" : "collectioncount", marks.stream().filter(m -> m.getIntValue("kind") == k).count());
                    res.put(k == 1 ? "likeID" : "collectionID", marks.stream().filter(m -> m.getIntValue("kind") == k
                            && Db.eq(m.get("user_sid"), r.user().get("sid"))).map(m -> m.get("sid")).findFirst().orElse(0));
                }
            }
            return page;
        });
        s.route("/SafeManage/GetMyCheckPlanList", r -> {
            String today = LocalDate.now().toString();
            List<JSONObject> l = r.db.filter("check_plans", p -> p.getJSONArray("charge_sids").stream().anyMatch(u -> Db.eq(u, r.str("userSid")))
                    && p.getString("checkname").contains(r.str("keyword")));
            for (JSONObject p : l) {
                p.put("timestate", today.compareTo(p.getString("start_date").substring(0, 10)) < 0 ? 1
                        : today.compareTo(p.getString("end_date").substring(0, 10)) > 0 ? 3 : 2);
            }
            return Db.page(l, r.integer("page", 1), r.integer("limit", 20));
        });
        month(s, "/SafeManage/GetKaoQinQkList", "kq_records", "daka_date");
        month(s, "/SafeManage/GetZhiBanQingKuangList", "zb_records", "zhiban_date");
        month(s, "/SafeManage/GetQingJiaQkList", "qj_records", "qingjia_date");
        month(s, "/SafeManage/GetZuoCiQkList", "zc_records", "create_date");
        s.route("/SafeManage/GetKaoQinQkTj", r -> {
            List<JSONObject> l = month(r, "kq_records", "daka_date");
            Map<String, Boolean> days = new TreeMap<>(); // day -> every record of it normal
            for (JSONObject k : l) days.merge(k.getString("daka_date").substring(0, 10), "正常".equals(k.getString("state")), Boolean::logicalAnd);
            long normal = days.values().stream().filter(b -> b).count();
            JSONObject t = new JSONObject(true).fluentPut("kaoqindays", days.size())
                    .fluentPut("xiuxidays", YearMonth.parse(r.str("month")).lengthOfMonth() - days.size())
                    .fluentPut("zckaoqindays", normal).fluentPut("yckaoqindays", days.size() - normal);
            for (String[] c : KQ) t.put(c[0], l.stream().filter(k -> c[1].equals(k.getString("state"))).count());
            return new JSONArray().fluentAdd(t);
        });
        s.route("/SafeManage/GetQingJiaQkTj", r -> {
            List<JSONObject> l = month(r, "qj_records", "qingjia_date");
            return new JSONArray().fluentAdd(new JSONObject(true)
                    .fluentPut("qingjiadays", l.stream().filter(q -> "通过".equals(q.getString("stateName"))).mapToInt(q -> q.getIntValue("days")).sum())
                    .fluentPut("qingjiarenshu", l.stream().map(q -> q.getString("name")).distinct().count())
                    .fluentPut("tongguoshuliang", l.stream().filter(q -> "通过".equals(q.getString("stateName"))).count())
                    .fluentPut("dahuishuliang", l.stream().filter(q -> "打回".equals(q.getString("stateName"))).count()));
        });
    }

    /** A list of the school's records, those whose nameKey contains the keyword sent (when nameKey is given). */
    private static void list(StubServer s, String path, String table, String nameKey) {
        s.route(path, r -> Db.page(school(r, table, nameKey), r.integer("page", 1), r.integer("limit", 20)));
    }

    private static List<JSONObject> school(Req r, String table, String nameKey) {
        return r.db.filter(table, x -> Db.eq(x.get("school_sid"), r.str("schoolSid"))
                && (nameKey == null || x.getString(nameKey).contains(r.str("keyword"))));
    }

    /** A month list: pages of 15 (the app sends no limit), oldest first. */
    private static void month(StubServer s, String path, String table, String dateKey) {
        s.route(path, r -> Db.page(month(r, table, dateKey), r.integer("page", 1), r.integer("limit", 15)));
    }

    /** The school's records of the month sent (yyyy-MM) whose name contains the name sent. */
    private static List<JSONObject> month(Req r, String table, String dateKey) {
        List<JSONObject> l = r.db.filter(table, x -> Db.eq(x.get("school_sid"), r.str("schoolSid"))
                && x.getString(dateKey).startsWith(r.str("month")) && x.getString("name").contains(r.str("name")));
        l.sort(Comparator.comparing(x -> x.getString(dateKey)));
        return l;
    }
}
