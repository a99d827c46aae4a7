// Stand-in for the school safety app's web server: safety education (information, knowledge, classes, the
// question bank, exam papers and their marking, activities / rules / plans) and sharing an item with colleagues.
// Tables (data/edu.json): edu_types {kind, Key, Value}, edu_articles {kind info|knowledge, type, ...},
// edu_courses {type, ..., video, resources[], exercises[question sids]}, edu_questions {bank, hard, type, subject,
// answer (options JSON text), right_answer}, edu_papers {start_time, end_time, questions[]}, edu_results (marked
// submissions), edu_tables {kind activity|system|education|teaching, name, ...}; a share goes to table "messages".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EduApi implements Api {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String E = "/SafetyEducation/";

    @Override
    public void register(StubServer s) {
        for (String[] t : new String[][]{{"GetSecurityInformationType", "info"}, {"GetSecurityKnowledgeType", "knowledge"},
                {"GetSafetyCourseType", "course"}, {"GetSchoolPeriodType", "period"}, {"GetQuestionBankCategoryType", "bank"}}) {
            s.route(E + t[0], r -> types(r, t[1]));
        }
        s.route(E + "GetSecurityInformationTableMobile", r -> articles(r, "info"));
        s.route(E + "GetSecurityKnowledgeTableMobile", r -> articles(r, "knowledge"));
        s.route(E + "GetSafetyCourseTable", r -> Db.page(r.db.filter("edu_courses",
                c -> (r.integer("typeId", 0) == 0 || Db.eq(c.get("type"), r.integer("typeId", 0)))
                        && (r.integer("levelId", 0) == 0 || Db.eq(c.get("school_period"), r.integer("levelId", 0)))), r.integer("page", 1), r.integer("limit", 15)));
        s.route(E + "GetSafetyCourseInfo", EduApi::course);
        s.route(E + "GetExamineePageList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : r.db.filter("edu_papers", p -> true)) out.add(paperView(p));
            return Db.page(out, r.integer("page", 1), r.integer("limit", 15));
        });
        s.route(E + "RandomPractice", EduApi::questions);
        s.route(E + "MobileSaveExamResults", EduApi::mark);
        s.route(E + "GetExamPaperInfo", r -> {
            JSONObject res = r.db.find("edu_results", "sid", r.str("paperId"));
            if (res == null || !Db.eq(res.get("user_sid"), r.user().get("sid"))) throw new Fail(1, "试卷信息不存在");
            return res;
        });
        s.route(E + "GetExamResultsStatistics", r -> {
            int right = 0, error = 0;
            for (JSONObject res : r.db.filter("edu_results", "user_sid", r.user().get("sid"))) {
                right += res.getIntValue("right");
                error += res.getIntValue("error");
            }
            JSONObject o = new JSONObject(true);
            o.put("error", error);
            o.put("right", right);
            o.put("percent", right + error == 0 ? "0" : String.valueOf(Math.round(right * 1000.0 / (right + error)) / 10.0));
            return o;
        });
        for (String[] t : new String[][]{{"GetSafetyActivitiesTable", "activity"}, {"GetSecuritySystemTable", "system"},
                {"GetSafetyEducationTable", "education"}, {"GetSafetyTeachingTable", "teaching"}}) {
            s.route(E + t[0], r -> Db.page(r.db.filter("edu_tables", x -> t[1].equals(x.getString("kind"))
                    && x.getString("name").contains(r.str("keyword"))), r.integer("page", 1), r.integer("limit", 20)));
        }
        s.route("/system/ShareInfo", EduApi::share);
    }

    private static JSONArray types(Req r, String kind) {
        JSONArray out = new JSONArray();
        for (JSONObject t : r.db.filter("edu_types", "kind", kind)) {
            JSONObject o = new JSONObject(true);
            o.put("Key", t.get("Key"));
            o.put("Value", t.get("Value"));
            out.add(o);
        }
        return out;
    }

    /** A page of articles, each with the sids of the session user's like (likeID) and favourite (collectionID), or 0. */
    private static JSONArray articles(Req r, String kind) {
        JSONArray page = Db.page(r.db.filter("edu_articles", a -> kind.equals(a.getString("kind")) && Db.eq(a.get("type"), r.str("type"))),
                r.integer("page", 1), r.integer("limit", 15));
        for (Object o : page) {
            JSONObject a = (JSONObject) o;
            List<JSONObject> marks = r.db.filter("article_marks", m -> Db.eq(m.get("article_sid"), a.get("sid")) && Db.eq(m.get("user_sid"), r.user().get("sid")));
            for (int t = 1; t <= 2; t++) {
                int k = t;
                a.put(k == 1 ? "likeID" : "collectionID", marks.stream().filter(m -> m.getIntValue("kind") == k).map(m -> m.get("sid")).findFirst().orElse(0));
            }
        }
        return page;
    }

    // A class with its resources and exercises; each opening counts as a view.
    private static JSONObject course(Req r) throws Fail {
        JSONObject c = r.db.find("edu_courses", "sid", r.str("id"));
        if (c == null) throw new Fail(1, "课程不存在");
        c.put("browse", c.getIntValue("browse") + 1);
        JSONObject model = (JSONObject) c.clone();
        model.remove("resources");
        model.remove("exercises");
        JSONArray ex = new JSONArray();
        for (Object q : c.getJSONArray("exercises")) ex.add(r.db.find("edu_questions", "sid", q));
        JSONObject o = new JSONObject(true);
        o.put("model", model);
        o.put("resourcesData", c.getJSONArray("resources"));
        o.put("exercisesData", ex);
        return o;
    }

    // State by the clock: 1 not started, 2 open, 3 ended.
    private static JSONObject paperView(JSONObject p) {
        String now = LocalDateTime.now().format(TIME);
        int state = now.compareTo(p.getString("start_time")) < 0 ? 1 : now.compareTo(p.getString("end_time")) > 0 ? 3 : 2;
        JSONObject v = (JSONObject) p.clone();
        v.remove("questions");
        v.put("state", state);
        v.put("state_name", new String[]{"", "未开始", "进行中", "已结束"}[state]);
        return v;
    }

    // A paper's questions (paperId), a topic's (type), the hard ones (isHard 1), or 10 at random; without the answers.
    private static JSONArray questions(Req r) throws Fail {
        List<JSONObject> qs;
        if (r.integer("paperId", 0) > 0) {
            JSONObject p = r.db.find("edu_papers", "sid", r.str("paperId"));
            if (p == null) throw new Fail(1, "试卷不存在");
            if (paperView(p).getIntValue("state") != 2) throw new Fail(1, "不在考试时间内");
            qs = new ArrayList<>();
            for (Object sid : p.getJSONArray("questions")) qs.add(r.db.find("edu_questions", "sid", sid));
        } else if (r.integer("type", 0) > 0) {
            qs = r.db.filter("edu_questions", "bank", r.str("type"));
        } else if (r.integer("isHard", 0) == 1) {
            qs = r.db.filter("edu_questions", "hard", 1);
        } else {
            qs = r.db.filter("edu_questions", q -> q.containsKey("bank"));
            Collections.shuffle(qs);
            qs = qs.subList(0, Math.min(10, qs.size()));
        }
        JSONArray out = new JSONArray();
        for (JSONObject q : qs) {
            JSONObject v = (JSONObject) q.clone();
            v.remove("right_answer");
            out.add(v);
        }
        return out;
    }

    // Marks answers [{key: question sid, value: option}] against the right answers and keeps the result.
    private static JSONObject mark(Req r) throws Fail {
        JSONArray answers = JSON.parseArray(r.str("answers"));
        if (answers == null || answers.isEmpty()) throw new Fail(1, "没有答题");
        int right = 0;
        for (Object o : answers) {
            JSONObject a = (JSONObject) o;
            JSONObject q = r.db.find("edu_questions", "sid", a.get("key"));
            if (q != null && q.getString("right_answer").equalsIgnoreCase(a.getString("value"))) right++;
        }
        JSONObject res = new JSONObject(true);
        JSONObject paper = r.db.find("edu_papers", "sid", r.str("paperId"));
        res.put("name", paper != null ? paper.getString("name") : "练习");
        res.put("user_sid", r.user().get("sid"));
        res.put("submit_type", r.integer("submitType", 1));
        res.put("paper_sid", r.integer("paperId", 0));
        res.put("total", answers.size());
        res.put("right", right);
        res.put("error", answers.size() - right);
        res.put("score", Math.round(right * 100f / answers.size()));
        res.put("answers", answers);
        res.put("create_date", LocalDateTime.now().format(TIME));
        return r.db.insert("edu_results", res);
    }

    // One message per chosen colleague, of msg_type = shareType, pointing at the item.
    private static String share(Req r) throws Fail {
        JSONObject from = r.db.find("users", "sid", r.str("userSid"));
        JSONObject course = "411".equals(r.str("shareType")) ? r.db.find("edu_courses", "sid", r.str("infoId")) : null;
        String what = course != null ? "安全课堂《" + course.getString("name") + "》" : "一条信息";
        int n = 0;
        for (String id : r.str("memberIds").split(",")) {
            if (r.db.find("users", "sid", id.trim()) == null) continue;
            JSONObject m = new JSONObject(true);
            m.put("accept_uid", Integer.parseInt(id.trim()));
            m.put("send_uid", r.integer("userSid", 0));
            m.put("create_uid", r.integer("userSid", 0));
            m.put("msg_type", r.integer("shareType", 0));
            m.put("relation_sid", r.integer("infoId", 0));
            m.put("msg_title", "分享");
            m.put("msg_content", (from == null ? "" : from.getString("real_name")) + "向您分享了" + what);
            m.put("typename", "分享");
            m.put("is_read", 0);
            m.put("create_date", LocalDateTime.now().format(TIME));
            r.db.insert("messages", m);
            n++;
        }
        if (n == 0) throw new Fail(1, "请选择人员");
        return "";
    }
}
