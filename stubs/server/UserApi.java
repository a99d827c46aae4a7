// Stand-in for the school safety app's web server: the user centre. Avatar (the uploaded type-42 file becomes the
// user's head_icon, the user's other avatar files are deleted), personal data, password, QR code (drawn with zxing
// into a stored PNG), feedback (table "feedbacks"), my favourites (resources: "resource_marks" of data/manage.json;
// education articles: "article_marks"; kind 1 like / 2 favourite) and my points ("points": month total, rank in
// the school).
package server;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class UserApi implements Api {
    @Override
    public void register(StubServer s) {
        s.route("/com/DeleteUploadFileByType", r -> {
            JSONObject f = r.db.find("files", "sid", r.str("fileSid"));
            if (f == null || !Db.eq(f.get("user_sid"), r.str("userSid"))) throw new Fail(1, "文件不存在");
            for (JSONObject old : r.db.filter("files", x -> "42".equals(x.getString("type")) && Db.eq(x.get("user_sid"), r.str("userSid"))
                    && !Db.eq(x.get("sid"), f.get("sid")))) {
                r.db.delete("files", old.get("sid"));
                Files.deleteIfExists(r.server.file(old.getString("path")));
            }
            r.db.find("users", "sid", r.str("userSid")).put("head_icon", "/" + f.getString("path"));
            return "";
        });
        s.route("/com/SavePersonalInfo", r -> {
            r.db.update("users", r.str("userSid"), Map.of("email", r.str("email"), "id_no", r.str("idNo"), "mobile", r.str("phone")));
            return "保存成功";
        });
        s.route("/school/ModifyPassword", r -> {
            if (!r.str("oldPwd").equals(r.user().getString("password"))) throw new Fail(1, "原密码错误");
            r.user().put("password", r.str("newPwd"));
            return "";
        });
        s.route("/com/CreateQrCode", r -> {
            BitMatrix m = new QRCodeWriter().encode(r.str("url"), BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            String path = "qrcode/" + r.db.newSid() + ".png";
            Path f = r.server.file(path);
            Files.createDirectories(f.getParent());
            ImageIO.write(img, "png", f.toFile());
            return "/uploadfile/" + path;
        });
        s.route("/interface/FeedBack", r -> {
            r.db.insert("feedbacks", new JSONObject(true).fluentPut("user_sid", r.str("userSid")).fluentPut("content", r.str("content"))
                    .fluentPut("create_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            return "";
        });
        s.route("/SafeManage/GetMyScList", r -> {
            Object me = r.user().get("sid");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : r.db.filter("resource_marks", x -> x.getIntValue("kind") == 2 && Db.eq(x.get("user_sid"), me))) {
                JSONObject res = r.db.find("safe_resources", "sid", m.get("resource_sid"));
                if (res == null) continue;
                List<JSONObject> marks = r.db.filter("resource_marks", "resource_sid", res.get("sid"));
                out.add(item(m, res.get("sid"), 1, res.getString("saferesourcesname"), res.getString("saferesourcestype_name"),
                        marks.stream().filter(x -> x.getIntValue("kind") == 2).count(), marks.stream().filter(x -> x.getIntValue("kind") == 1).count(),
                        like(marks, me), res.getJSONObject("coverfile")));
            }
            for (JSONObject m : r.db.filter("article_marks", x -> x.getIntValue("kind") == 2 && Db.eq(x.get("user_sid"), me))) {
                JSONObject a = r.db.find("edu_articles", "sid", m.get("article_sid"));
                if (a == null) continue;
                JSONObject type = r.db.filter("edu_types", t -> t.getString("kind").equals(a.getString("kind")) && Db.eq(t.get("Key"), a.get("type")))
                        .stream().findFirst().orElse(new JSONObject());
                String img = a.getString("imgpath");
                out.add(item(m, a.get("sid"), "info".equals(a.getString("kind")) ? 4 : 6, a.getString("title"), type.getString("Value"),
                        a.getIntValue("collection"), a.getIntValue("like"), like(r.db.filter("article_marks", "article_sid", a.get("sid")), me),
                        img == null || img.isEmpty() ? null : new JSONObject().fluentPut("path", img)));
            }
            out.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("collectionsid")).reversed());
            return Db.page(out, r.integer("page", 1), r.integer("limit", 15));
        });
        s.route("/SafeManage/GetMyPoints", r -> {
            Map<String, Integer> totals = new TreeMap<>();
            for (JSONObject p : r.db.filter("points", p -> Db.eq(p.get("school_sid"), r.str("schoolSid"))
                    && p.getString("create_date").startsWith(r.str("month") + "-"))) {
                totals.merge(p.getString("user_sid"), p.getIntValue("points"), Integer::sum);
            }
            int mine = totals.getOrDefault(r.str("userSid"), 0);
            return new JSONObject(true).fluentPut("total", mine)
                    .fluentPut("index", mine == 0 ? 0 : 1 + totals.values().stream().filter(t -> t > mine).count());
        });
    }

    /** A CollectInfo: the favourite mark m of item sid. */
    private static JSONObject item(JSONObject m, Object sid, int category, String name, String typeName, long favs, long likes,
                                   Object likeSid, JSONObject cover) {
        return new JSONObject(true).fluentPut("sid", sid).fluentPut("category", category).fluentPut("name", name)
                .fluentPut("type_name", typeName).fluentPut("collectioncount", favs).fluentPut("dianzancount", likes)
                .fluentPut("collectionsid", m.get("sid")).fluentPut("dianzansid", likeSid).fluentPut("coverfile", cover);
    }

    /** The sid of the user's like among the marks, or 0. */
    private static Object like(List<JSONObject> marks, Object user) {
        return marks.stream().filter(x -> x.getIntValue("kind") == 1 && Db.eq(x.get("user_sid"), user)).map(x -> x.get("sid")).findFirst().orElse(0);
    }
}
