// Stand-in for the school safety app's web server: start and login (update check, video SDK tokens, login, logout).
// A user record (table "users") keeps its safe_key across logins; logout replaces it, which ends the session.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AuthApi implements Api {
    private static final List<String> PUSH = Arrays.asList("device_type", "push_channel", "device_token", "device_os");
    private static final List<String> HIDDEN = Arrays.asList("user_name", "password", "menus", "device_type", "push_channel", "device_token", "device_os");

    @Override
    public void register(StubServer s) {
        s.publicRoute("/com/MobileUpdate", r -> {
            JSONArray t = r.db.table("app_update");
            if (t.isEmpty()) throw new Fail(1, "暂无版本信息");
            return t.getJSONObject(t.size() - 1);
        });
        s.publicRoute("/safeemergency/GetYingShiToken", r -> token(r, "ezviz"));
        s.publicRoute("/SafeEmergency/GetLeChengAccessToken", r -> token(r, "lechange"));
        s.publicRoute("/mobile/auth", AuthApi::auth);
        s.route("/mobile/quit", r -> {
            r.user().put("safe_key", UUID.randomUUID().toString().replace("-", ""));
            r.user().remove("device_token");
            return "";
        });
    }

    private static JSONObject token(Req r, String type) throws Fail {
        JSONObject a = r.db.find("video_accounts", "type", type);
        if (a == null) throw new Fail(1, "未配置视频账号");
        JSONObject t = new JSONObject(true);
        t.put("token", a.get("token"));
        if (a.containsKey("key")) t.put("key", a.get("key"));
        return t;
    }

    // user_name + password, or uid = a safe_key; force = 1 takes the first of several accounts.
    private static Object auth(Req r) throws Fail {
        JSONObject u;
        String uid = r.str("uid");
        if (!uid.isEmpty()) {
            u = r.db.find("users", "safe_key", uid);
            if (u == null) throw new Fail(1, "用户信息失效,请重新登录");
        } else {
            String name = r.str("user_name"), pwd = r.str("password");
            List<JSONObject> accounts = r.db.filter("users", x -> !name.isEmpty()
                    && name.equals(x.getString("user_name")) && pwd.equals(x.getString("password")));
            if (accounts.isEmpty()) throw new Fail(1, "用户名或密码错误");
            if (accounts.size() > 1 && !"1".equals(r.str("force"))) {
                JSONArray list = new JSONArray();
                for (JSONObject a : accounts) {
                    JSONObject v = userView(r.db, a), item = new JSONObject(true);
                    for (String f : new String[]{"safe_key", "real_name", "id_no", "school_name"}) item.put(f, v.get(f));
                    list.add(item);
                }
                return list;
            }
            u = accounts.get(0);
        }
        for (String f : PUSH) if (r.form.containsKey(f)) u.put(f, r.str(f));
        return userView(r.db, u);
    }

    /**
     * The user object the app keeps (UserInfo): the record without its login and push fields, plus school_name,
     * TopImg and edb_sid from its school (unless the record has them), Menutree (table "menus", all of it when the
     * record's menus is "*", else the apps whose keys it lists) and power_point ("*" = every sid of that tree).
     */
    public static JSONObject userView(Db db, JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        HIDDEN.forEach(v::remove);
        JSONObject school = db.find("schools", "sid", u.get("school_sid"));
        for (String f : new String[]{"school_name", "TopImg", "edb_sid"}) {
            if (!v.containsKey(f) && school != null) v.put(f, school.get(f));
        }
        v.putIfAbsent("TopImg", "");
        Object menus = u.get("menus");
        JSONArray tree = new JSONArray();
        for (Object o : (JSONArray) JSON.parse(JSON.toJSONString(db.table("menus")), Feature.OrderedField)) {
            JSONObject group = (JSONObject) o;
            JSONArray apps = group.getJSONArray("children");
            if (!"*".equals(menus)) {
                List<?> keys = menus instanceof List ? (List<?>) menus : Arrays.asList();
                apps.removeIf(a -> !keys.contains(((JSONObject) a).getString("key")));
            }
            if (!apps.isEmpty()) tree.add(withChildren(group));
        }
        v.put("Menutree", tree);
        if ("*".equals(u.get("power_point"))) {
            JSONArray sids = new JSONArray();
            collectSids(tree, sids);
            v.put("power_point", sids);
        }
        return v;
    }

    private static JSONObject withChildren(JSONObject node) {
        JSONArray c = node.getJSONArray("children");
        if (c == null) node.put("children", c = new JSONArray());
        for (Object o : c) withChildren((JSONObject) o);
        return node;
    }

    private static void collectSids(JSONArray nodes, JSONArray out) {
        for (Object o : nodes) {
            out.add(((JSONObject) o).getInteger("sid"));
            collectSids(((JSONObject) o).getJSONArray("children"), out);
        }
    }
}
