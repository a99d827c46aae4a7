// Stand-in for the school safety app's web server: risks (table "risks"; status new = draft, report = awaiting
// evaluation by examine_man, back = returned, pass = evaluated), risk posters ("risk_posters", placed by place /
// building / floor / room sid) and poster types ("risk_post_types").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RiskApi implements Api {
    private static final String[][] COUNTS = {{"newNum", "new"}, {"reportNum", "report"}, {"backNum", "back"}, {"approvalNum", "approval"}};

    @Override
    public void register(StubServer s) {
        s.route("/Risk/GetSchoolRisk", r -> Db.page(risks(r, r.str("source")), r.integer("page", 1), 15));
        s.route("/Risk/GetSchoolRiskMenuCount", r -> {
            JSONArray out = new JSONArray();
            for (String[] c : COUNTS) out.add(new JSONObject(true).fluentPut("id", c[0]).fluentPut("value", risks(r, c[1]).size()));
            return out;
        });
        s.route("/Risk/DeletetSchoolRisk", r -> {
            JSONObject k = r.db.find("risks", "sid", r.str("sid"));
            if (k == null || !mine(r).test(k)) throw new Fail(1, "风险不存在");
            if (!Arrays.asList("new", "back").contains(k.getString("status"))) throw new Fail(1, "该风险已上报,不可删除");
            r.db.delete("risks", k.get("sid"));
            return "";
        });
        s.route("/risk/getriskposterlist", r -> {
            String[] keys = {"schoolsid:school_sid", "place_sid:place_sid", "build_sid:build_sid", "flow_sid:flow_sid", "room_sid:room_sid", "type:type"};
            return Db.page(r.db.filter("risk_posters", p -> {
                for (String k : keys) {
                    String[] f = k.split(":");
                    if (!r.str(f[0]).isEmpty() && !Db.eq(p.get(f[1]), r.str(f[0]))) return false;
                }
                return true;
            }), r.integer("page", 1), r.integer("limit", 20));
        });
        s.route("/com/GetRiskPostType", r -> r.db.table("risk_post_types"));
    }

    /** The session user's risks of one source (all, new, report, back, approval), newest first. */
    private static List<JSONObject> risks(Req r, String source) {
        Object me = r.user().get("sid");
        Predicate<JSONObject> p;
        switch (source) {
            case "all":
                p = k -> Db.eq(k.get("school_sid"), r.user().get("school_sid")) && !"new".equals(k.getString("status"));
                break;
            case "approval":
                p = k -> Db.eq(k.get("examine_man"), me) && "report".equals(k.getString("status"));
                break;
            case "report":
                p = mine(r).and(k -> Arrays.asList("report", "pass").contains(k.getString("status")));
                break;
            default:
                p = mine(r).and(k -> source.equals(k.getString("status")));
        }
        List<JSONObject> list = r.db.filter("risks", p);
        list.sort(Comparator.comparing((JSONObject k) -> k.getIntValue("sid")).reversed());
        return list;
    }

    private static Predicate<JSONObject> mine(Req r) {
        return k -> Db.eq(k.get("create_man"), r.user().get("sid"));
    }
}
