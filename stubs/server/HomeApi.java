// Stand-in for the school safety app's web server: the home screen (shortcut apps, counts of work to do, headline
// notices) and the user's messages. Tables: my_apps {user_sid, keys[]} (data/home.json), messages {accept_uid,
// msg_type, relation_sid, is_read, ...}, notices (data/notice.json), risks, inspection_points, dangers.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HomeApi implements Api {
    @Override
    public void register(StubServer s) {
        s.route("/System/GetMyApps", r -> apps(r, r.str("userSid")));
        s.route("/System/SaveMyApps", r -> {
            JSONObject rec = r.db.find("my_apps", "user_sid", r.str("userSid"));
            if (rec == null) rec = r.db.insert("my_apps", new JSONObject());
            rec.put("user_sid", r.str("userSid"));
            rec.put("keys", r.str("appids").isEmpty() ? new JSONArray() : Arrays.asList(r.str("appids").split(",")));
            return apps(r, r.str("userSid"));
        });
        s.route("/com/GetMobilePersonalCount", r -> {
            String u = r.str("userSid");
            JSONObject c = new JSONObject(true);
            c.put("pinggu", r.db.filter("risks", x -> "report".equals(x.getString("status")) && Db.eq(x.get("examine_man"), u)).size());
            c.put("xuncha", r.db.filter("inspection_points", x -> Db.eq(x.get("user_sid"), u) && x.getIntValue("done") == 0).size());
            c.put("zhili", r.db.filter("dangers", x -> Db.eq(x.get("handler_uid"), u)
                    && (x.getIntValue("state") == 3 || x.getIntValue("state") == 4)).size());
            return c;
        });
        // type 2: the notices school sid sees (its own and the bureau's to it); type 1: those bureau sid sent.
        s.route("/Notice/GetTopNoticeList", r -> {
            String sid = r.str("sid"), kw = r.str("keyword");
            boolean school = r.integer("type", 2) == 2;
            List<JSONObject> list = r.db.filter("notices", n -> (school
                    ? (n.getIntValue("from_type") == 2 && Db.eq(n.get("from_sid"), sid)) || (n.getIntValue("from_type") == 1
                    && n.getJSONArray("to_schools") != null && n.getJSONArray("to_schools").contains(sid))
                    : n.getIntValue("from_type") == 1 && Db.eq(n.get("from_sid"), sid)) && n.getString("title").contains(kw));
            list.sort(Comparator.comparing((JSONObject n) -> n.getString("create_date")).reversed());
            return Db.page(list, r.integer("page", 1), r.integer("limit", 5));
        });
        s.route("/com/GetUserAllMessage", r -> {
            String kw = r.str("keyword");
            List<JSONObject> list = mine(r);
            list.removeIf(m -> !(m.getString("msg_title") + m.getString("msg_content")).contains(kw));
            list.sort(Comparator.comparing((JSONObject m) -> m.getString("create_date")).reversed());
            return Db.page(list, r.integer("page", 1), r.integer("limit", 20));
        });
        s.route("/com/SeMsgRead", r -> {
            JSONObject m = r.db.find("messages", "sid", r.str("sid"));
            if (m == null || !Db.eq(m.get("accept_uid"), r.user().get("sid"))) throw new Fail(1, "消息不存在");
            m.put("is_read", 1);
            return "";
        });
        s.route("/com/SetAllMessageRead", r -> {
            mine(r).forEach(m -> m.put("is_read", 1));
            return "";
        });
        s.route("/com/ClearAllMessage", r -> {
            r.db.table("messages").removeAll(mine(r));
            return "";
        });
    }

    private static List<JSONObject> mine(Req r) {
        return r.db.filter("messages", "accept_uid", r.user().get("sid"));
    }

    // The user's shortcut apps in their saved order: the nodes (with children) of the user's menu tree.
    private static JSONArray apps(Req r, String userSid) throws Fail {
        JSONObject u = r.db.find("users", "sid", userSid);
        if (u == null) throw new Fail(1, "用户不存在");
        JSONObject rec = r.db.find("my_apps", "user_sid", userSid);
        JSONArray out = new JSONArray();
        if (rec != null) {
            JSONArray tree = AuthApi.userView(r.db, u).getJSONArray("Menutree");
            for (Object k : rec.getJSONArray("keys")) {
                JSONObject n = node(tree, String.valueOf(k));
                if (n != null) out.add(n);
            }
        }
        return out;
    }

    private static JSONObject node(JSONArray nodes, String key) {
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            if (key.equals(n.getString("key"))) return n;
            JSONObject c = node(n.getJSONArray("children"), key);
            if (c != null) return c;
        }
        return null;
    }
}
