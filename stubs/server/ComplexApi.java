// Stand-in for the school safety app's web server: student leave and visitors.
// Leave requests ("leaves"): leave_type 1 事假 / 2 病假, range_date "start~end", class_teacher_sid = the approver,
// approval_state 1 pending / 2 approved / 3 refused. A user's list holds the requests they made and those they approve.
// Visitor appointments ("visitors"): user_sid = who registered it, bfr_sid = the teacher visited, visitor_zp = the
// photo's file sid; state 1 待确认 / 2 已确认 / 3 已结束 / 4 已拒绝. Lists are of the school and user sent, paged as sent.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

public class ComplexApi implements Api {
    private static final String[] LEAVE_TYPES = {"", "事假", "病假"};
    private static final String[] APPROVAL = {"", "待审批", "审批通过", "审批不通过"};
    private static final String[] VISIT = {"", "待确认", "已确认", "已结束", "已拒绝"};

    @Override
    public void register(StubServer s) {
        s.route("/SafeManage/GetLeaveApplyList", r -> {
            Object me = r.user().get("sid");
            List<JSONObject> l = r.db.filter("leaves", x -> Db.eq(x.get("user_sid"), me) || Db.eq(x.get("class_teacher_sid"), me));
            l.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("sid")).reversed());
            JSONArray out = Db.page(l, r.integer("page", 1), r.integer("limit", 20));
            out.replaceAll(x -> leaveView(r.db, (JSONObject) x));
            return out;
        });
        s.route("/SafeManage/GetApprovers4Mobile", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : r.db.filter("users", u -> Db.eq(u.get("school_sid"), r.user().get("school_sid")) && u.getIntValue("user_type") == 1)) {
                out.add(new JSONObject(true).fluentPut("sid", u.get("sid")).fluentPut("real_name", u.get("real_name")));
            }
            return out;
        });
        s.route("/SafeManage/SaveLeaveApply", ComplexApi::saveLeave);
        // type 99: the teachers of the user's school a visitor may visit; keyword in name or mobile
        s.route("/org/GetSchoolTeachers", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : r.db.filter("users", u -> Db.eq(u.get("school_sid"), r.user().get("school_sid")) && u.getIntValue("user_type") == 1
                    && (u.getString("real_name").contains(r.str("keyword")) || u.getString("mobile").contains(r.str("keyword"))))) {
                out.add(new JSONObject(true).fluentPut("sid", u.get("sid")).fluentPut("real_name", u.get("real_name")).fluentPut("mobile", u.get("mobile")));
            }
            return out;
        });
        s.route("/Visitor/GetMyYuYueList", r -> visitors(r, "user_sid"));
        s.route("/Visitor/GetMyVisitorList", r -> visitors(r, "bfr_sid"));
        s.route("/Visitor/SaveMyVisitor", ComplexApi::saveVisitor);
        s.route("/Visitor/FinishMyVisitor", r -> setState(r, "user_sid", 3, "该预约已结束", 1, 2));
        s.route("/Visitor/AcceptMyVisitor", r -> setState(r, "bfr_sid", 2, "该访客已处理", 1));
        s.route("/Visitor/saveSefusalCause", r -> {
            if (r.str("refusal_cause").isEmpty()) throw new Fail(1, "请输入拒绝原因");
            return setState(r, "bfr_sid", 4, "该访客已处理", 1).fluentPut("refusal_cause", r.str("refusal_cause"));
        });
        s.route("/Visitor/DeleteMyVisitor", r -> {
            r.db.delete("visitors", visitor(r, "bfr_sid").get("sid"));
            return "";
        });
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String name(Db db, Object userSid) {
        JSONObject u = db.find("users", "sid", userSid);
        return u == null ? "" : u.getString("real_name");
    }

    private static JSONObject leaveView(Db db, JSONObject x) {
        JSONObject v = new JSONObject(true);
        v.putAll(x);
        String[] range = x.getString("range_date").split("~");
        v.put("star_time", range[0]);
        v.put("end_time", range.length > 1 ? range[1] : "");
        v.put("leave_typeStr", LEAVE_TYPES[x.getIntValue("leave_type")]);
        v.put("approval_stateStr", APPROVAL[x.getIntValue("approval_state")]);
        v.put("class_teacher_name", name(db, x.get("class_teacher_sid")));
        v.put("approval_user_name", name(db, x.get("approval_user_sid")));
        return v;
    }

    // With sid: the class teacher approves (2) or refuses (3) a pending request. Without: a new request of the user.
    private static Object saveLeave(Req r) throws Fail {
        JSONObject me = r.user();
        if (!r.str("sid").isEmpty()) {
            JSONObject x = r.db.find("leaves", "sid", r.str("sid"));
            int state = r.integer("approval_state", 0);
            if (x == null) throw new Fail(1, "请假申请不存在");
            if (state != 2 && state != 3) throw new Fail(1, "审批状态错误");
            if (!Db.eq(x.get("class_teacher_sid"), me.get("sid"))) throw new Fail(1, "无权审批该申请");
            if (x.getIntValue("approval_state") != 1) throw new Fail(1, "该申请已审批");
            x.put("approval_state", state);
            x.put("approval_comments", r.str("approval_comments"));
            x.put("approval_user_sid", me.get("sid"));
            x.put("approval_date", now());
            return "";
        }
        int type = r.integer("leave_type", 0);
        for (String f : new String[]{"user_class", "user_number", "leave_reason", "range_date", "leave_duration"}) {
            if (r.str(f).isEmpty()) throw new Fail(1, "参数错误: " + f);
        }
        if (type != 1 && type != 2) throw new Fail(1, "请假类型错误");
        if (r.db.find("users", "sid", r.str("class_teacher_sid")) == null) throw new Fail(1, "请选择班主任");
        JSONObject x = new JSONObject(true);
        x.put("school_sid", me.get("school_sid"));
        x.put("user_sid", me.get("sid"));
        for (String f : new String[]{"user_name", "user_class", "user_number", "leave_reason", "range_date", "leave_duration"}) x.put(f, r.str(f));
        x.put("leave_type", type);
        x.put("class_teacher_sid", r.str("class_teacher_sid"));
        x.put("approval_state", 1);
        x.put("create_time", now());
        r.db.insert("leaves", x);
        return "";
    }

    private static JSONArray visitors(Req r, String who) {
        List<JSONObject> l = r.db.filter("visitors", v -> Db.eq(v.get("school_sid"), r.str("school_sid")) && Db.eq(v.get(who), r.str("user_sid")));
        l.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("sid")).reversed());
        JSONArray out = Db.page(l, r.integer("page", 1), r.integer("limit", 20));
        out.replaceAll(o -> {
            JSONObject v = new JSONObject(true);
            v.putAll((JSONObject) o);
            JSONObject f = r.db.find("files", "sid", v.get("visitor_zp"));
            if (f != null) v.put("visitor_zp_path", f.getString("path").replace('/', '\\'));
            v.put("stateStr", VISIT[v.getIntValue("state")]);
            return v;
        });
        return out;
    }

    private static Object saveVisitor(Req r) throws Fail {
        for (String f : new String[]{"visitor_name", "visitor_phone", "visitor_dw", "visit_begintime", "visit_purpose", "bfr_name", "bfr_phone"}) {
            if (r.str(f).isEmpty()) throw new Fail(1, "参数错误: " + f);
        }
        if (r.db.find("files", "sid", r.str("visitor_zp")) == null) throw new Fail(1, "请上传访客照片");
        JSONObject bfr = r.db.find("users", "sid", r.str("bfr_sid"));
        if (bfr == null) throw new Fail(1, "被访人不存在");
        JSONObject v = new JSONObject(true);
        v.put("school_sid", r.user().get("school_sid"));
        v.put("user_sid", r.user().get("sid"));
        for (String f : new String[]{"visitor_name", "visitor_phone", "visitor_dw", "visit_begintime", "visit_purpose", "cpdj", "bfr_name", "bfr_phone", "visitor_zp"}) {
            v.put(f, r.str(f));
        }
        v.put("visit_number", r.integer("visit_number", 1));
        v.put("bfr_sid", bfr.get("sid"));
        v.put("state", 1);
        r.db.insert("visitors", v);
        return "";
    }

    /** The visit of the sid sent, when the user is its "who" (user_sid: registered it; bfr_sid: is visited). */
    private static JSONObject visitor(Req r, String who) throws Fail {
        JSONObject v = r.db.find("visitors", "sid", r.str("sid"));
        if (v == null) throw new Fail(1, "预约不存在");
        if (!Db.eq(v.get(who), r.user().get("sid"))) throw new Fail(1, "无权操作该预约");
        return v;
    }

    private static JSONObject setState(Req r, String who, int to, String done, int... from) throws Fail {
        JSONObject v = visitor(r, who);
        boolean ok = false;
        for (int f : from) ok |= v.getIntValue("state") == f;
        if (!ok) throw new Fail(1, done);
        v.put("state", to);
        if (to == 3) v.put("visit_endtime", now());
        return v;
    }
}
