// Stand-in for the school safety app's web server: what the web host's shared pickers read (people to pick, the
// school's place tree) and file deletion.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.util.Arrays;

public class WebApi implements Api {
    @Override
    public void register(StubServer s) {
        // type: 1 risk manager, 2 danger manager, 3 danger rectifier, 4 accident handler; keyword in name or mobile
        s.route("/School/GetApproverMan", r -> {
            String type = r.str("type"), kw = r.str("keyword");
            JSONArray out = new JSONArray();
            for (JSONObject a : r.db.filter("approvers", a -> Db.eq(a.get("school_sid"), r.user().get("school_sid"))
                    && Arrays.asList(a.getString("types").split(",")).contains(type)
                    && (a.getString("name").contains(kw) || a.getString("mobile").contains(kw)))) {
                JSONObject p = new JSONObject(true);
                for (String f : new String[]{"sid", "name", "mobile"}) p.put(f, a.get(f));
                out.add(p);
            }
            return out;
        });
        s.route("/School/GetSchoolPlaceTreeList", r -> {
            JSONObject t = r.db.find("place_tree", "school_sid", r.user().get("school_sid"));
            if (t == null) throw new Fail(1, "没有位置信息");
            JSONObject v = new JSONObject(true);
            v.putAll(t);
            v.remove("school_sid");
            return v;
        });
        s.route("/interface/DeleteFile", r -> {
            JSONObject f = r.db.find("files", "sid", r.str("fileSid"));
            if (f == null) throw new Fail(1, "文件不存在");
            r.db.delete("files", f.get("sid"));
            Files.deleteIfExists(r.server.file(f.getString("path")));
            return "";
        });
    }
}
