// Stand-in for the school safety app's web server: address book and chat. A department ("departments") lists the
// users of its school whose orgname is its name; chat groups ("chat_groups") keep their members' sids and their
// creator (create_uid, the only one who may remove others or dissolve the group). Messages ("chats"): type 1 from
// send_uid to the user accept_uid, type 2 to the group accept_uid; msg_type 2 text, 3/4/5 an uploaded picture,
// voice clip or video (upload tag 76/77/78); read = the sids that have seen it (fetching a conversation reads it).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ChatApi implements Api {
    private static final List<String> TAGS = Arrays.asList("76", "77", "78"); // msg_type 3, 4, 5

    @Override
    public void register(StubServer s) {
        s.route("/mobile/SchoolOrganizationInfo", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : r.db.filter("departments", "school_sid", r.user().get("school_sid"))) {
                List<JSONObject> people = people(r, d);
                out.add(org(d.get("sid"), 1, d.get("name"), people.size(), people.stream().mapToInt(p -> unread(r, 1, p.get("sid"))).sum()));
            }
            List<JSONObject> groups = groups(r);
            out.add(org(0, 2, "我的群聊", groups.size(), groups.stream().mapToInt(g -> unread(r, 2, g.get("sid"))).sum()));
            return out;
        });
        s.route("/mobile/SchoolOrganizationInfoPerson", r -> {
            JSONArray out = new JSONArray();
            if (r.integer("type", 1) == 2) {
                out.add(person(2, 0, "发起群聊", 0, ""));
                for (JSONObject g : groups(r)) out.add(person(2, g.get("sid"), g.get("name"), unread(r, 2, g.get("sid")), ""));
                return out;
            }
            JSONObject d = r.db.find("departments", "sid", r.str("sid"));
            if (d == null || !Db.eq(d.get("school_sid"), r.user().get("school_sid"))) throw new Fail(1, "部门不存在");
            for (JSONObject u : people(r, d)) out.add(person(1, u.get("sid"), u.get("real_name"), unread(r, 1, u.get("sid")), u.get("head_icon")));
            return out;
        });
        // history, newest first, 10 a page, from lastSid down (0: from the newest)
        s.route("/mobile/GetUserChatRecord", r -> {
            int last = r.integer("lastSid", 0);
            return Db.page(read(r, chats(r).stream().filter(c -> last <= 0 || c.getIntValue("sid") <= last)), r.integer("page", 1), 10);
        });
        s.route("/mobile/GetUserChatRecordNew", r -> {
            int last = r.integer("lastSid", 0);
            return read(r, chats(r).stream().filter(c -> c.getIntValue("sid") > last));
        });
        s.route("/mobile/SaveSchoolChatRecord", ChatApi::send);
        s.route("/mobile/GroupAddMember", ChatApi::addMembers);
        s.route("/mobile/DelGroupMember", r -> {
            JSONObject g = group(r);
            List<String> ids = ids(r);
            if (ids.isEmpty()) throw new Fail(1, "请选择群成员");
            if (!ids.equals(List.of(me(r))) && !Db.eq(g.get("create_uid"), me(r))) throw new Fail(1, "只有群主可以移除群成员");
            g.getJSONArray("members").removeIf(m -> ids.contains(String.valueOf(m)));
            return "";
        });
        s.route("/mobile/SaveGroupName", r -> edit(r, "name", "群名称不能为空"));
        s.route("/mobile/SaveGroupnotices", r -> edit(r, "notice", "公告内容不能为空"));
        s.route("/mobile/DelGroup", r -> {
            JSONObject g = group(r);
            if (!Db.eq(g.get("create_uid"), me(r))) throw new Fail(1, "只有群主可以解散群聊");
            r.db.table("chats").removeIf(c -> chatOf((JSONObject) c, 2, g.get("sid"), null));
            r.db.delete("chat_groups", g.get("sid"));
            return "";
        });
        s.route("/mobile/GetGroupMemberInfo", r -> {
            JSONObject g = (JSONObject) group(r).clone();
            JSONArray member = new JSONArray();
            for (Object m : (JSONArray) g.remove("members")) {
                JSONObject u = r.db.find("users", "sid", m);
                if (u != null) member.add(person(1, u.get("sid"), u.get("real_name"), 0, u.get("head_icon")));
            }
            return new JSONObject(true).fluentPut("group", g).fluentPut("member", member);
        });
    }

    private static String me(Req r) {
        return r.user().getString("sid");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static List<JSONObject> people(Req r, JSONObject dept) {
        return r.db.filter("users", u -> Db.eq(u.get("school_sid"), dept.get("school_sid")) && Db.eq(u.get("orgname"), dept.get("name")));
    }

    private static boolean has(Object list, Object v) {
        return list instanceof JSONArray && ((JSONArray) list).stream().anyMatch(x -> Db.eq(x, v));
    }

    private static List<JSONObject> groups(Req r) {
        return r.db.filter("chat_groups", g -> has(g.get("members"), me(r)));
    }

    private static JSONObject org(Object sid, int type, Object name, int userCount, int msgCount) {
        return new JSONObject(true).fluentPut("sid", sid).fluentPut("type", type).fluentPut("name", name)
                .fluentPut("userCount", userCount).fluentPut("msgCount", msgCount);
    }

    private static JSONObject person(int type, Object sid, Object name, int count, Object headImg) {
        return new JSONObject(true).fluentPut("type", type).fluentPut("sid", sid).fluentPut("name", name)
                .fluentPut("count", count).fluentPut("headImg", headImg == null ? "" : headImg);
    }

    /** Whether c belongs to the conversation of me (null: any member of the group) with target. */
    private static boolean chatOf(JSONObject c, int type, Object target, String me) {
        if (!Db.eq(c.get("type"), type)) return false;
        if (type == 2) return Db.eq(c.get("accept_uid"), target);
        return Db.eq(c.get("send_uid"), me) && Db.eq(c.get("accept_uid"), target)
                || Db.eq(c.get("send_uid"), target) && Db.eq(c.get("accept_uid"), me);
    }

    private static int unread(Req r, int type, Object target) {
        return (int) r.db.filter("chats", c -> chatOf(c, type, target, me(r)) && !Db.eq(c.get("send_uid"), me(r))
                && !has(c.get("read"), me(r))).size();
    }

    /** The conversation the request names (type, targetSid), newest first. */
    private static List<JSONObject> chats(Req r) throws Fail {
        int type = r.integer("type", 1);
        Object target = type == 2 ? group(r, r.str("targetSid")).get("sid") : user(r, r.str("targetSid")).get("sid");
        List<JSONObject> l = r.db.filter("chats", c -> chatOf(c, type, target, me(r)));
        Collections.reverse(l);
        return l;
    }

    /** Marks the messages read by me; returns them as the app shows them. */
    private static JSONArray read(Req r, Stream<JSONObject> chats) {
        JSONArray out = new JSONArray();
        for (JSONObject c : chats.collect(Collectors.toList())) {
            if (!has(c.get("read"), me(r))) {
                if (!(c.get("read") instanceof JSONArray)) c.put("read", new JSONArray());
                c.getJSONArray("read").add(me(r));
            }
            JSONObject u = r.db.find("users", "sid", c.get("send_uid")), v = new JSONObject(true);
            for (String f : new String[]{"sid", "send_uid", "msg_type", "content", "path", "create_date"}) v.put(f, c.get(f));
            v.put("send_name", u == null ? "" : u.get("real_name"));
            v.put("send_head", u == null ? "" : u.get("head_icon"));
            out.add(v);
        }
        return out;
    }

    private static JSONObject user(Req r, String sid) throws Fail {
        JSONObject u = r.db.find("users", "sid", sid);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    private static JSONObject group(Req r) throws Fail {
        return group(r, r.str("gid"));
    }

    private static JSONObject group(Req r, String gid) throws Fail {
        JSONObject g = r.db.find("chat_groups", "sid", gid);
        if (g == null) throw new Fail(1, "群聊不存在");
        if (!has(g.get("members"), me(r))) throw new Fail(1, "您已不在该群聊中");
        return g;
    }

    private static List<String> ids(Req r) {
        return Arrays.stream(r.str("ids").split(",")).map(String::trim).filter(x -> !x.isEmpty()).distinct().collect(Collectors.toList());
    }

    private static Object send(Req r) throws Fail {
        int type = r.integer("type", 1), msgType = r.integer("msg_type", 0);
        Object target = type == 2 ? group(r, r.str("accept_uid")).get("sid") : user(r, r.str("accept_uid")).get("sid");
        JSONObject c = new JSONObject(true).fluentPut("type", type).fluentPut("send_uid", me(r)).fluentPut("accept_uid", target)
                .fluentPut("msg_type", msgType).fluentPut("create_date", now());
        if (msgType == 2) {
            if (r.str("content").isEmpty()) throw new Fail(1, "消息内容不能为空");
            c.put("content", r.str("content"));
        } else if (msgType >= 3 && msgType <= 5) {
            JSONObject f = r.db.find("files", "sid", r.str("fileid"));
            if (f == null || !TAGS.get(msgType - 3).equals(f.getString("type"))) throw new Fail(1, "文件不存在");
            c.put("content", f.get("name"));
            c.put("path", "/uploadfile/" + f.getString("path"));
        } else {
            throw new Fail(1, "消息类型错误");
        }
        c.put("read", new JSONArray(new ArrayList<>(List.of(me(r)))));
        r.db.insert("chats", c);
        return read(r, Stream.of(c)).get(0);
    }

    // gid 0: a new group of me and the chosen people (answered as an address book row); else adds them to gid
    private static Object addMembers(Req r) throws Fail {
        List<String> ids = ids(r);
        if (ids.isEmpty()) throw new Fail(1, "请选择群成员");
        for (String id : ids) user(r, id);
        if (r.integer("gid", 0) == 0) {
            Set<String> members = new LinkedHashSet<>(List.of(me(r)));
            members.addAll(ids);
            JSONObject g = r.db.insert("chat_groups", new JSONObject(true).fluentPut("school_sid", r.user().get("school_sid"))
                    .fluentPut("name", "未命名").fluentPut("notices", "未设置").fluentPut("create_uid", me(r))
                    .fluentPut("create_date", now()).fluentPut("update_date", now()).fluentPut("members", new JSONArray(new ArrayList<>(members))));
            return person(2, g.get("sid"), g.get("name"), 0, "");
        }
        JSONObject g = group(r);
        for (String id : ids) if (!has(g.get("members"), id)) g.getJSONArray("members").add(id);
        return "";
    }

    private static Object edit(Req r, String field, String empty) throws Fail {
        JSONObject g = group(r);
        if (r.str(field).trim().isEmpty()) throw new Fail(1, empty);
        g.put("name".equals(field) ? "name" : "notices", r.str(field));
        g.put("update_date", now());
        return "";
    }
}
