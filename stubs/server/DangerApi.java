// Stand-in for the school safety app's web server: patrol tasks and points (tables "inspection_points") and hidden
// dangers (table "dangers"; states and fields in data/danger.json). Lists are the session user's, 15 a page.
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class DangerApi implements Api {
    private static final String[] GRADES = {"", "一般隐患", "较大隐患", "重大隐患"};
    private static final String[] STATES = {"新建", "待审核", "被退回", "治理中", "治理被打回", "待验收", "已完成"};

    @Override
    public void register(StubServer s) {
        s.route("/inspection/GetUserTaskList", r -> {
            List<JSONObject> mine = r.db.filter("inspection_points", "user_sid", r.str("userId"));
            List<JSONObject> todo = new ArrayList<>();
            for (JSONObject p : mine) if (p.getIntValue("done") == 0) todo.add(task(r.db, p));
            JSONObject o = new JSONObject(true);
            o.put("total", mine.size());
            o.put("data", todo);
            return o;
        });
        // State 0: the user's point, to inspect now; State 1, Data 0 unbound code / 1 own point done (view) /
        // 2 another person's point; State 2: a point of another school.
        s.route("/inspection/CheckPointInfo", r -> {
            JSONObject p = r.str("code").isEmpty() ? null : r.db.find("inspection_points", "code", r.str("code"));
            if (p == null) throw new Fail(1, "巡查码未绑定巡查点", 0);
            if (!Db.eq(p.get("school_sid"), r.str("schoolSid"))) throw new Fail(2, "该巡查点不属于本校");
            if (!Db.eq(p.get("user_sid"), r.str("userSid"))) throw new Fail(1, "该巡查点由他人负责", 2);
            if (p.getIntValue("done") == 1) throw new Fail(1, "本周期已巡查", 1);
            return task(r.db, p);
        });
        s.route("/inspection/GetNoBindPointList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : r.db.filter("inspection_points", x -> Db.eq(x.get("school_sid"), r.str("schoolSid"))
                    && x.getString("code").isEmpty())) {
                JSONObject o = new JSONObject(true);
                o.put("sid", p.get("sid"));
                o.put("name", p.get("name"));
                out.add(o);
            }
            return out;
        });
        s.route("/inspection/SaveInspectionPointCode", r -> {
            JSONObject p = r.db.find("inspection_points", "sid", r.str("pointSid"));
            if (p == null || !Db.eq(p.get("school_sid"), r.str("schoolSid"))) throw new Fail(1, "巡查点不存在");
            if (r.str("code").isEmpty()) throw new Fail(1, "巡查码为空");
            if (!p.getString("code").isEmpty()) throw new Fail(1, "该巡查点已绑定巡查码");
            if (r.db.find("inspection_points", "code", r.str("code")) != null) throw new Fail(1, "该巡查码已绑定其他巡查点");
            p.put("code", r.str("code"));
            return "";
        });

        s.route("/danger/GetDangerStateCount", r -> {
            JSONObject o = new JSONObject(true);
            o.put("count_new", mine(r, "new").size());
            o.put("count_report", mine(r, "report").size());
            o.put("count_back", mine(r, "back").size());
            o.put("count_shenhe", mine(r, "shenhe").size());
            return o;
        });
        s.route("/danger/GetMyWaitReportList", r -> page(r, mine(r, "new")));
        s.route("/danger/GetMyReportList", r -> page(r, mine(r, "report")));
        s.route("/danger/GetMyBackList", r -> page(r, mine(r, "back")));
        s.route("/danger/GetMyShenHeList", r -> page(r, mine(r, "shenhe")));
        // Only the creator's draft or returned danger.
        s.route("/danger/DelDangers", r -> {
            JSONObject d = r.db.find("dangers", "sid", r.str("sid"));
            if (d == null) throw new Fail(1, "隐患不存在");
            if (!Db.eq(d.get("create_uid"), r.user().get("sid")) || !Arrays.asList(0, 2).contains(d.getIntValue("state"))) {
                throw new Fail(1, "该隐患不可删除");
            }
            r.db.delete("dangers", d.get("sid"));
            return "";
        });
        s.route("/danger/GetDangerGovernmentStateCount", r -> {
            JSONObject o = new JSONObject(true);
            String[] keys = {"government", "overdue", "back", "examine", "supervise"};
            for (int i = 0; i < keys.length; i++) o.put(keys[i], r.db.filter("dangers", byDoType(r, 8 + i)).size());
            return o;
        });
        // doType 5 normal / 6 overdue / 7 supervised dangers of the school; 8-12 mine to govern, overdue, returned,
        // to check, supervised.
        s.route("/com/GetDanger", r -> {
            int t = r.integer("doType", 5);
            if (t < 5 || t > 12) throw new Fail(1, "doType 错误");
            return page(r, r.db.filter("dangers", byDoType(r, t)));
        });
    }

    private static JSONObject task(Db db, JSONObject p) {
        JSONObject t = new JSONObject(true);
        for (String f : new String[]{"sid", "state", "qrcode_color", "time_range_start", "time_range_end", "cycletype",
                "cycle_type", "begin_date", "code"}) {
            t.put(f, p.get(f));
        }
        t.put("pointname", p.get("name"));
        t.put("username", name(db, p.get("user_sid")));
        return t;
    }

    private static List<JSONObject> mine(Req r, String list) {
        Object me = r.user().get("sid");
        return r.db.filter("dangers", d -> {
            int st = d.getIntValue("state");
            switch (list) {
                case "new": return Db.eq(d.get("create_uid"), me) && st == 0;
                case "report": return Db.eq(d.get("create_uid"), me) && st != 0 && st != 2;
                case "back": return Db.eq(d.get("create_uid"), me) && st == 2;
                default: return Db.eq(d.get("leader_uid"), me) && st == 1;
            }
        });
    }

    private static Predicate<JSONObject> byDoType(Req r, int t) {
        Object me = r.user().get("sid"), school = r.user().get("school_sid");
        return d -> {
            int st = d.getIntValue("state");
            boolean open = st >= 3 && st <= 5, handler = Db.eq(d.get("handler_uid"), me), sup = d.get("db_uid") != null;
            switch (t) {
                case 5: return Db.eq(d.get("school_sid"), school) && open && !overdue(d);
                case 6: return Db.eq(d.get("school_sid"), school) && overdue(d);
                case 7: return Db.eq(d.get("school_sid"), school) && open && sup;
                case 8: return handler && st == 3 && !overdue(d);
                case 9: return handler && overdue(d);
                case 10: return handler && st == 4;
                case 11: return Db.eq(d.get("leader_uid"), me) && st == 5;
                default: return handler && (st == 3 || st == 4) && sup;
            }
        };
    }

    private static boolean overdue(JSONObject d) {
        int st = d.getIntValue("state");
        return (st == 3 || st == 4) && LocalDate.parse(d.getString("govern_date")).isBefore(LocalDate.now());
    }

    private static String name(Db db, Object uid) {
        JSONObject u = uid == null ? null : db.find("users", "sid", uid);
        return u == null ? "" : u.getString("real_name");
    }

    // The record with the names, grade, state and deadline texts both lists read (DangerHiddenInfo, DangerEntity).
    private static List<JSONObject> page(Req r, List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Db.page(list, r.integer("page", 1), r.integer("limit", 15))) {
            JSONObject d = (JSONObject) o, v = new JSONObject(true);
            v.putAll(d);
            int st = d.getIntValue("state");
            v.put("gradename", GRADES[d.getIntValue("grade")]);
            v.put("state_name", STATES[st]);
            v.put("creater_name", name(r.db, d.get("create_uid")));
            v.put("create_user_name", v.get("creater_name"));
            v.put("leader_name", name(r.db, d.get("leader_uid")));
            v.put("leader_man", v.get("leader_name"));
            v.put("back_report_date", st == 2 ? d.get("leader_date") : "");
            v.put("handler_man", name(r.db, d.get("handler_uid")));
            JSONObject h = d.get("handler_uid") == null ? null : r.db.find("users", "sid", d.get("handler_uid"));
            v.put("handler_mobile", h == null ? "" : h.get("mobile"));
            v.put("db_name", name(r.db, d.get("db_uid")));
            v.put("is_overdue", overdue(d));
            if (st == 3 || st == 4) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(d.getString("govern_date")));
                v.put("show_time", days < 0 ? "已超期" + -days + "天" : "剩余" + days + "天");
                v.put("show_color", days < 0 ? "#FF4444" : "#1E9FFF");
            } else {
                v.put("show_time", STATES[st]);
                v.put("show_color", "#999999");
            }
            out.add(v);
        }
        return out;
    }
}
