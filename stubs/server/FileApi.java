// Stand-in for the school safety app's web server: uploads. A stored file goes to table "files" and under the
// server's file dir as upload/<sid>.<ext>; StubServer serves it back at /uploadfile/<path> and /<path>.
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class FileApi implements Api {
    @Override
    public void register(StubServer s) {
        // multipart: file, type (the caller's tag, e.g. 42 = avatar)[, safe_key]
        s.publicRoute("/interface/UploadPart", r -> upload(r, r.str("type"), r.user() == null ? "" : r.user().getString("sid")));
        // multipart: file, usersid (a broadcast voice record)
        s.publicRoute("/interface/uploadbroadcastrecord/", r -> upload(r, "record", r.str("usersid")));
    }

    private static JSONObject upload(Req r, String type, String userSid) throws Exception {
        Req.Part p = r.file("file");
        if (p == null) throw new Fail(1, "没有上传文件");
        int sid = r.db.newSid();
        int dot = p.filename.lastIndexOf('.');
        String path = "upload/" + sid + (dot < 0 ? "" : p.filename.substring(dot).toLowerCase());
        Path f = r.server.file(path);
        Files.createDirectories(f.getParent());
        Files.write(f, p.data);
        JSONObject rec = new JSONObject(true);
        rec.put("sid", sid);
        rec.put("name", p.filename);
        rec.put("path", path);
        rec.put("type", type);
        rec.put("user_sid", userSid);
        rec.put("size", p.data.length);
        rec.put("create_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        r.db.insert("files", rec);
        if ("42".equals(type) && r.user() != null) r.user().put("head_icon", "/" + path);
        JSONObject data = new JSONObject(true);
        data.put("Sid", sid);
        data.put("Path", path.replace('/', '\\')); // the server answers Windows paths: upload\12.jpg
        data.put("head_icon", "/" + path);
        return data;
    }
}
