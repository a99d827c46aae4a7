// Stand-in for the school safety app's web server: notices and school basics. Notices ("notices", notice_type 1
// public information / 2 file notice / 3 supervision announcement) are published by a bureau (from_type 1, from_sid
// = edb sid, to the schools in "to_schools") or by a school (from_type 2, from_sid = school sid); "notice_reads"
// holds who read which (state "1" for that user, else "0"), written when the detail page fetches the notice.
// School basics: "school_info" (one per school, name and address from "schools"), its safety groups
// ("safe_groups": member_type 1 leader, 2 deputy, 3 member) and certificates ("certificates").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

public class NoticeApi implements Api {
    private static final String[] TYPES = {"", "公示信息", "文件通知", "督导公告"};

    @Override
    public void register(StubServer s) {
        s.route("/notice/GetNoticeListPage", r -> page(r, notices(r, r.integer("userType", 2), r.str("userId"),
                r.integer("noticeType", 0)), r.integer("limit", 20)));
        s.route("/Notice/GetWapNoticeListPage", r -> {
            boolean school = r.user().getIntValue("school_sid") > 0;
            return page(r, notices(r, school ? 2 : 1, r.user().getString(school ? "school_sid" : "edb_sid"), 0), 15);
        });
        s.route("/Notice/GetWapNoticeModelbySid", r -> {
            JSONObject n = r.db.find("notices", "sid", r.str("sid"));
            if (n == null) throw new Fail(1, "通知不存在");
            if (r.db.filter("notice_reads", x -> read(x, n, r)).isEmpty()) {
                r.db.table("notice_reads").add(new JSONObject(true).fluentPut("notice_sid", n.get("sid")).fluentPut("user_sid", r.user().get("sid")));
            }
            n.put("hits", n.getIntValue("hits") + 1);
            return view(r, n);
        });
        s.route("/com/getbasedataformap", r -> {
            String sch = r.str("schoolSid");
            JSONObject school = r.db.find("schools", "sid", sch), info = r.db.find("school_info", "school_sid", sch);
            if (school == null || info == null) throw new Fail(1, "学校信息不存在");
            JSONObject base = (JSONObject) info.clone();
            base.put("name", school.get("school_name"));
            base.put("address", school.get("address"));
            JSONArray groups = new JSONArray();
            for (JSONObject g : r.db.filter("safe_groups", "school_sid", sch)) {
                JSONArray leaders = new JSONArray(), members = new JSONArray();
                for (Object m : g.getJSONArray("members")) {
                    (((JSONObject) m).getIntValue("member_type") == 3 ? members : leaders).add(m);
                }
                groups.add(new JSONObject(true).fluentPut("group_name", g.get("group_name")).fluentPut("leaders", leaders).fluentPut("members", members));
            }
            return new JSONObject(true).fluentPut("school_info", base).fluentPut("groups", groups);
        });
        s.route("/com/GetZiZhiZhengShuList", r -> Db.page(r.db.filter("certificates", c -> Db.eq(c.get("school_sid"), r.user().get("school_sid"))
                && c.getString("name").contains(r.str("keyword"))), r.integer("page", 1), r.integer("limit", 20)));
    }

    /** The notices an audience sees (userType 2 a school, 1 a bureau), of one type (0 = all), newest first. */
    private static List<JSONObject> notices(Req r, int userType, String userId, int type) {
        List<JSONObject> l = r.db.filter("notices", n -> (type == 0 || n.getIntValue("notice_type") == type)
                && (Db.eq(n.get("from_type"), userType) && Db.eq(n.get("from_sid"), userId)
                || userType == 2 && n.getIntValue("from_type") == 1 && n.getJSONArray("to_schools").contains(userId)));
        l.sort(Comparator.comparing((JSONObject n) -> n.getString("create_date")).reversed());
        return l;
    }

    private static JSONArray page(Req r, List<JSONObject> l, int limit) {
        JSONArray out = new JSONArray();
        for (Object n : Db.page(l, r.integer("page", 1), limit)) out.add(view(r, (JSONObject) n));
        return out;
    }

    /** A notice as the app reads it: typeName, and state "1" once the session user has read it. */
    private static JSONObject view(Req r, JSONObject n) {
        JSONObject v = (JSONObject) n.clone();
        v.put("typeName", TYPES[n.getIntValue("notice_type")]);
        v.put("state", r.db.filter("notice_reads", x -> read(x, n, r)).isEmpty() ? "0" : "1");
        v.put("readsun", r.db.filter("notice_reads", "notice_sid", n.get("sid")).size());
        return v;
    }

    private static boolean read(JSONObject x, JSONObject n, Req r) {
        return Db.eq(x.get("notice_sid"), n.get("sid")) && Db.eq(x.get("user_sid"), r.user().get("sid"));
    }
}
