// Stand-in for the school safety app's web server: daily health reports. Tables: "areas" (type 1 province, 2 city,
// 3 county, parent_sid), "dics" (dictionary entries by type: symptom, drug), "school_users" (a user's college and
// class, and the address of the last report), "health_reports".
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class HealthApi implements Api {
    private static final String[] LEVELS = {"province", "city", "area"};

    @Override
    public void register(StubServer s) {
        s.route("/com/getarealist", r -> r.db.filter("areas", a -> Db.eq(a.get("type"), r.str("type"))
                && Db.eq(a.get("parent_sid"), r.str("parent_sid"))));
        s.route("/com/GetDicList", r -> r.db.filter("dics", "type", r.str("type")));
        s.route("/school/getschooluserinfo", r -> {
            JSONObject su = schoolUser(r), v = new JSONObject(true);
            JSONObject school = r.db.find("schools", "sid", r.user().get("school_sid"));
            v.put("school_name", school == null ? "" : school.getString("school_name"));
            for (String f : new String[]{"xueyuan_name", "xi_name", "zhuanye_name", "banji_name", "address"}) v.put(f, su.getString(f) == null ? "" : su.getString(f));
            for (String l : LEVELS) {
                JSONObject a = r.db.find("areas", "sid", su.get(l + "_sid"));
                v.put(l + "_sid", a == null ? 0 : a.getIntValue("sid"));
                v.put(l + "_name", a == null ? "" : a.getString("name"));
            }
            return v;
        });
        s.route("/school/report", r -> {
            Object parent = 0;
            for (int i = 0; i < 3; i++) {
                JSONObject a = r.db.find("areas", "sid", r.str(LEVELS[i] + "_sid"));
                if (a == null || !Db.eq(a.get("type"), i + 1) || !Db.eq(a.get("parent_sid"), parent)) throw new Fail(1, "请选择省市区");
                parent = a.get("sid");
            }
            JSONObject rep = new JSONObject(true);
            rep.put("user_sid", r.user().get("sid"));
            for (String f : new String[]{"province_sid", "city_sid", "area_sid", "address", "whole_address", "is_health_normal", "diagnose_result"}) rep.put(f, r.str(f));
            rep.put("health_states", list(r, "health_states"));
            rep.put("medicines", list(r, "medicines"));
            rep.put("create_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.db.insert("health_reports", rep);
            JSONObject su = schoolUser(r);
            for (String f : new String[]{"province_sid", "city_sid", "area_sid", "address"}) su.put(f, r.str(f));
            return "";
        });
    }

    /** The session user's record in "school_users", created when missing. */
    private static JSONObject schoolUser(Req r) {
        JSONObject su = r.db.find("school_users", "user_sid", r.user().get("sid"));
        return su != null ? su : r.db.insert("school_users", new JSONObject(true).fluentPut("user_sid", r.user().get("sid")));
    }

    /** The indexed fields name[0], name[1], ... */
    private static JSONArray list(Req r, String name) {
        JSONArray out = new JSONArray();
        for (int i = 0; r.form.containsKey(name + "[" + i + "]"); i++) out.add(r.str(name + "[" + i + "]"));
        return out;
    }
}
