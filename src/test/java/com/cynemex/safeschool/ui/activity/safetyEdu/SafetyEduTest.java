/*
 * Exercises the safety education screens against the test server: information and knowledge by
 * category, classes with their video, resources and exercises, sharing a class, papers and
 * practice with their scores, and the activity, rule and plan lists. `open()` starts a screen the
 * way the home menu does, from the menu tree in the login response. `row()` lays out a
 * `RecyclerView` so a given position has a bound holder. `page()` polls the fragment manager for
 * the fragment a pager has created, and `started()` polls for the next started `Intent`. Results
 * are checked in the views and, for submissions and shares, in `server.db`.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.rtc.PersonChooseActivity;
import com.cynemex.safeschool.utils.HomeMenuUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

public class SafetyEduTest extends AppTest {

    /** Logs in and opens the screen of a menu key as the home menu does. */
    private <T extends Activity> T open(String key) throws Exception {
        // Stays `null` if no menu entry has that key, and then `menu.toJSONString()` throws. When
        // several entries match, the last one wins because the loop does not stop.
        JSONObject menu = null;
        for (Object g : login().getJSONArray("Menutree")) {
            for (Object a : ((JSONObject) g).getJSONArray("children")) {
                if (key.equals(((JSONObject) a).getString("key"))) menu = (JSONObject) a;
            }
        }
        // The entry is converted to a `MenutreeBean` by serialising it and parsing it back. A
        // throwaway activity serves as the context that starts the screen.
        HomeMenuUtil.intentActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                JSON.parseObject(menu.toJSONString(), MenutreeBean.class));
        return follow();
    }

    /** Lays the list out with room for its rows and returns the row of that position. */
    static View row(RecyclerView rv, int pos) {
        // Scrolling first makes the following layout bind the holder at `pos`. Without it,
        // `findViewHolderForAdapterPosition` can return `null` for rows off screen.
        rv.scrollToPosition(pos);
        // A fixed 1000×3000 exact size gives the list room for rows even when no window has laid
        // it out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity a, Class<F> cls, Predicate<F> p) {
        // A one-slot array lets the polling lambda hand back what it finds. Among several matches,
        // the last fragment listed is kept.
        Object[] f = new Object[1];
        waitUntil(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(x) && p.test((F) x)) f[0] = x;
            }
            return f[0] != null;
        });
        return (F) f[0];
    }

    static Intent started() {
        Intent[] i = new Intent[1];
        // Unlike a single `nextStarted()`, which may return `null` before an asynchronous load
        // finishes, this keeps polling until an `Intent` appears.
        waitUntil(() -> (i[0] = nextStarted()) != null);
        return i[0];
    }

    @Test
    public void informationByCategoryOpensItsPage() throws Exception {
        SafeInformationActivity a = open("aqzx");
        waitUntil(() -> a.viewpager.getAdapter() != null);
        assertEquals("社会热点", a.viewpager.getAdapter().getPageTitle(1));
        // Pages are told apart by `dataType`, because the pager creates its fragments lazily and
        // in no fixed order.
        SafeInformationFragment first = page(a, SafeInformationFragment.class, f -> f.dataType == 1);
        waitUntil(() -> count(first.mRecyclerView) == 3);
        assertEquals("开学第一课：校园安全要牢记", text(row(first.mRecyclerView, 0), R.id.text_edu_title));
        // Row 1 is favourited, so its detail URL carries favId=8501 while zanId stays 0.
        click(row(first.mRecyclerView, 1).findViewById(R.id.ll_edu_info)); // one the user has favourited
        assertTrue(nextStarted().getStringExtra("WEB_URL").endsWith("safeInformationDetail.aspx?Sid=7202&zanId=0&favId=8501"));
        a.viewpager.setCurrentItem(1);
        SafeInformationFragment second = page(a, SafeInformationFragment.class, f -> f.dataType == 2);
        waitUntil(() -> count(second.mRecyclerView) == 1);
        click(row(second.mRecyclerView, 0).findViewById(R.id.ll_edu_info));
        Intent web = nextStarted();
        // Information details open as a web page hosted by `MainActivity`.
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("WEB_URL").contains("safeInformationDetail.aspx?Sid=7204&"));
    }

    @Test
    public void knowledgeByCategory() throws Exception {
        SafeKnowledgeActivity a = open("aqzs");
        waitUntil(() -> a.viewpager.getAdapter() != null);
        SafeKnowledgeFragment fire = page(a, SafeKnowledgeFragment.class, f -> f.dataType == 1);
        waitUntil(() -> count(fire.mRecyclerView) == 2);
        a.viewpager.setCurrentItem(1);
        SafeKnowledgeFragment traffic = page(a, SafeKnowledgeFragment.class, f -> f.dataType == 2);
        waitUntil(() -> count(traffic.mRecyclerView) == 1);
        assertEquals("认识交通信号灯", text(row(traffic.mRecyclerView, 0), R.id.text_edu_title));
    }

    @Test
    public void classesFilteredByTypeAndLevel() throws Exception {
        SafeClassActivity a = open("aqkt");
        // The list first shows "all" types at the first level, which is 3 classes.
        waitUntil(() -> count(a.mRecyclerView) == 3); // the first level's
        assertEquals("全部", a.textClassType.getText().toString());
        assertEquals("小学", a.textClassLevel.getText().toString());
        click(a.llClassLevel);
        // Item 1 of the level dialog is the second level, which narrows the list to 2. Item 2 of
        // the type dialog then narrows it to 1.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitUntil(() -> count(a.mRecyclerView) == 2);
        assertEquals("初中", a.textClassLevel.getText().toString());
        click(a.llClassType);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        waitUntil(() -> count(a.mRecyclerView) == 1);
        assertEquals("交通安全", a.textClassType.getText().toString());
        assertEquals("交通安全 | 初中", text(row(a.mRecyclerView, 0), R.id.text_class_type));
    }

    private SafeClassDetailActivity classDetail() throws Exception {
        SafeClassActivity list = open("aqkt");
        waitUntil(() -> count(list.mRecyclerView) == 3);
        click(row(list.mRecyclerView, 0).findViewById(R.id.ll_class_info));
        return follow();
    }

    @Test
    public void classVideoBriefResourcesAndExercises() throws Exception {
        SafeClassDetailActivity a = classDetail();
        waitUntil(() -> a.myJzvdStd.jzDataSource != null);
        assertTrue(a.myJzvdStd.jzDataSource.getCurrentUrl().toString().endsWith("/uploadfile/edu/fire-escape.mp4"));
        // The course's stored browse count stands at 12 once the detail has loaded.
        assertEquals(12, server.db.find("edu_courses", "sid", 7001).getIntValue("browse"));
        SafeClassBriefFragment brief = page(a, SafeClassBriefFragment.class, f -> true);
        assertEquals("类别：消防安全", brief.textClassType.getText().toString());

        a.viewpager.setCurrentItem(1);
        // The predicate waits until the resource list has loaded, not just until the fragment
        // exists.
        SafeClassSourceFragment src = page(a, SafeClassSourceFragment.class, f -> count(f.mRecyclerView) == 1);
        click(row(src.mRecyclerView, 0).findViewById(R.id.text_source_download));
        // The download ends by starting a `VIEW` intent for the PDF. The saved file is then
        // checked under `App.DOWNLODE_DIR`.
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(new String(Files.readAllBytes(new File(App.DOWNLODE_DIR, "火灾逃生指南.pdf").toPath()), "UTF-8").startsWith("火灾逃生指南"));

        a.viewpager.setCurrentItem(2);
        SafeClassExerciseFragment ex = page(a, SafeClassExerciseFragment.class, f -> count(f.mRecyclerView) == 2);
        View q1 = row(ex.mRecyclerView, 0);
        // Options are found by tag. A wrong choice shows the correct answer in the verdict line.
        click(q1.findViewWithTag("A"));
        assertEquals("很遗憾，回答错误！正确答案:低姿弯腰沿疏散通道撤离", text(q1, R.id.text_question_answer));
        View q2 = row(ex.mRecyclerView, 1);
        click(q2.findViewWithTag("7502_1_1"));
        assertEquals("恭喜你，回答正确！", text(q2, R.id.text_question_answer));
    }

    @Test
    public void classBriefSurvivesRecreation() throws Exception {
        SafeClassActivity list = open("aqkt");
        waitUntil(() -> count(list.mRecyclerView) == 3);
        click(row(list.mRecyclerView, 0).findViewById(R.id.ll_class_info));
        // Built by hand so the test holds the `ActivityController`, which `follow()` would not
        // return.
        ActivityController<SafeClassDetailActivity> c = Robolectric.buildActivity(SafeClassDetailActivity.class, nextStarted()).setup();
        page(c.get(), SafeClassBriefFragment.class, f -> true);
        c.recreate(); // a rotation
        // After `recreate()`, `c.get()` is the new instance, and its restored brief fragment must
        // still show the category.
        assertEquals("类别：消防安全", page(c.get(), SafeClassBriefFragment.class, f -> true).textClassType.getText().toString());
    }

    @Test
    public void shareAClassWithColleagues() throws Exception {
        SafeClassDetailActivity a = classDetail();
        click(a.llRightBtn);
        PersonChooseActivity choose = follow();
        View root = choose.getWindow().getDecorView();
        // The chooser's people load asynchronously, so the tagged row for uid 2 may not exist yet.
        waitUntil(() -> root.findViewWithTag("ll_member__2") != null);
        click(root.findViewWithTag("ll_member__2"));
        click(choose.findViewById(R.id.ll_text_right_btn));
        waitUntil(() -> "分享成功".equals(toast()));
        // Filters messages for uid 2 of type 411 and takes the last one, so older seeded shares
        // cannot satisfy the check.
        List<JSONObject> sent = server.db.filter("messages", m -> m.getIntValue("accept_uid") == 2 && m.getIntValue("msg_type") == 411);
        JSONObject msg = sent.get(sent.size() - 1);
        assertEquals(7001, msg.getIntValue("relation_sid"));
        assertEquals("王校长向您分享了安全课堂《火灾逃生自救》", msg.getString("msg_content"));
    }

    @Test
    public void dashboardAndPapers() throws Exception {
        SafeEduEvaluationActivity a = open("aqpc");
        waitUntil(() -> count(a.mRecyclerView) == 3);
        assertEquals("3", a.textRightCount.getText().toString());
        assertEquals("1", a.textErrorCount.getText().toString());
        // 3 right out of 3 + 1 answered gives 75.0 percent.
        assertEquals("75.0", a.textEvaluationPercent.getText().toString());
        View notStarted = row(a.mRecyclerView, 1);
        assertEquals("未开始", text(notStarted, R.id.text_paper_state));
        assertEquals("2099年06月01日 09:00 - 10:00", text(notStarted, R.id.text_paper_date));
    }

    @Test
    public void aPaperOpensOnlyWhileItsExamIsOn() throws Exception {
        SafeEduEvaluationActivity a = open("aqpc");
        waitUntil(() -> count(a.mRecyclerView) == 3);
        // Row 1 has not started and row 2 has ended. Each gives only a toast, and no screen is
        // started for either.
        click(row(a.mRecyclerView, 1).findViewById(R.id.ll_paper_item));
        assertEquals("考试未开始", toast());
        click(row(a.mRecyclerView, 2).findViewById(R.id.ll_paper_item));
        assertEquals("考试已结束", toast());
        assertNull(nextStarted());
        click(row(a.mRecyclerView, 0).findViewById(R.id.ll_paper_item));
        assertEquals(7601, nextStarted().getIntExtra("SAFE_QUESTION_PAPER_ID", 0));
    }

    /** Chooses the option with that tag on question pos of the paper. */
    private static void answer(SafeTestQuestionActivity t, int pos, String tag) {
        click(row(t.mRecyclerView, pos).findViewWithTag(tag));
    }

    @Test
    public void takeAPaperAndSeeTheScore() throws Exception {
        SafeEduEvaluationActivity a = open("aqpc");
        waitUntil(() -> count(a.mRecyclerView) == 3);
        click(row(a.mRecyclerView, 0).findViewById(R.id.ll_paper_item));
        SafeTestQuestionActivity t = follow();
        // The paper has 4 questions, and the answers below get 3 of them right.
        waitUntil(() -> count(t.mRecyclerView) == 4);
        answer(t, 0, "B");
        answer(t, 1, "7512_1_1");
        answer(t, 2, "A");
        answer(t, 3, "7514_1_1");
        click(t.textSubmitPaper);
        SafeEduEvaluationResultActivity r = start(SafeEduEvaluationResultActivity.class, started());
        // 3 of 4 right gives 75 and one error.
        waitUntil(() -> "75".equals(r.textEvaluationPercent.getText().toString()));
        assertEquals("普通", r.textResultState.getText().toString());
        assertEquals("1", r.textErrorCount.getText().toString());
        // The dashboard adds this paper to its earlier totals: 3 + 3 = 6 right and 1 + 1 = 2
        // errors.
        waitUntil(() -> "6".equals(a.textRightCount.getText().toString()));
        assertEquals("2", a.textErrorCount.getText().toString());
    }

    @Test
    public void randomTopicAndHardPractice() throws Exception {
        SafeEduEvaluationActivity a = open("aqpc");
        waitUntil(() -> count(a.mRecyclerView) == 3);
        // Random topics, hard practice and topic practice each open a question screen, with 6, 2
        // and 2 questions here.
        click(a.llEduSjzt);
        SafeTestQuestionActivity random = follow();
        waitUntil(() -> count(random.mRecyclerView) == 6);
        click(a.llEduNttg);
        SafeTestQuestionActivity hard = follow();
        waitUntil(() -> count(hard.mRecyclerView) == 2);
        click(a.llEduZxzt);
        SpecialExerciseActivity topics = follow();
        waitUntil(() -> count(topics.mRecyclerView) == 3);
        assertEquals("3. 防溺水", text(row(topics.mRecyclerView, 2), R.id.text_item_label));
        click(row(topics.mRecyclerView, 2).findViewById(R.id.text_item_label));
        SafeTestQuestionActivity topic = follow();
        waitUntil(() -> count(topic.mRecyclerView) == 2);
        answer(topic, 0, "B");
        answer(topic, 1, "7516_2_0");
        click(topic.textSubmitPaper);
        assertEquals(SafeEduEvaluationResultActivity.class.getName(), started().getComponent().getClassName());
        // Topic practice is stored with `submit_type` 3. Both answers are right, so the score is
        // 100.
        JSONObject res = server.db.find("edu_results", "submit_type", 3);
        assertEquals(100, res.getIntValue("score"));
    }

    @Test
    public void anUnfinishedPaperIsSentAfterAskingWithEmptyAnswers() throws Exception {
        login();
        // Started directly in hard mode with `submit_type` 4, skipping the menu.
        SafeTestQuestionActivity t = start(SafeTestQuestionActivity.class, new Intent(App.getInstance(), SafeTestQuestionActivity.class)
                .putExtra("SAFE_QUESTION_HARD", true).putExtra("SAFE_QUESTION_SUBMIT_TYPE", 4));
        waitUntil(() -> count(t.mRecyclerView) == 2);
        answer(t, 0, "7512_2_0");
        // With one of two questions answered, submitting first asks for confirmation.
        click(t.textSubmitPaper);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        started();
        JSONObject res = server.db.find("edu_results", "submit_type", 4);
        // A `TreeMap` orders the answers by question sid for a stable string. The unanswered
        // question 7515 is sent with an empty value.
        assertEquals("{7512=0, 7515=}", new java.util.TreeMap<>(res.getJSONArray("answers").stream().collect(
                java.util.stream.Collectors.toMap(o -> ((JSONObject) o).getInteger("key"), o -> ((JSONObject) o).getString("value")))).toString());
        // One right answer out of two gives 50.
        assertEquals(50, res.getIntValue("score"));
    }

    @Test
    public void aClassExerciseVerdictFollowsTheLatestChoice() throws Exception {
        SafeClassDetailActivity a = classDetail();
        a.viewpager.setCurrentItem(2);
        SafeClassExerciseFragment ex = page(a, SafeClassExerciseFragment.class, f -> count(f.mRecyclerView) == 2);
        View q1 = row(ex.mRecyclerView, 0);
        // Choosing C and then B leaves the verdict for B, the later choice.
        click(q1.findViewWithTag("C"));
        click(q1.findViewWithTag("B"));
        assertEquals("恭喜你，回答正确！", text(q1, R.id.text_question_answer));
        View q2 = row(ex.mRecyclerView, 1);
        click(q2.findViewWithTag("7502_2_0"));
        assertEquals("很遗憾，回答错误！正确答案:正确", text(q2, R.id.text_question_answer));
    }

    @Test
    public void activitiesRulesAndPlansPagedAndSearched() throws Exception {
        SafetyActivity a = open("aqhd");
        // The first page holds 20 activities. Scrolling to row 19 and going idle loads the 21st.
        waitUntil(() -> count(a.mRecyclerView) == 20);
        assertEquals("安全活动", a.titleText.getText().toString());
        row(a.mRecyclerView, 19);
        a.mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(a.mRecyclerView) == 21);
        click(row(a.mRecyclerView, 20));
        assertTrue(nextStarted().getStringExtra("WEB_URL").endsWith("safeActivityDetail.aspx?Sid=7821"));

        // Each `open()` logs in again and starts another list screen. Their rows use differently
        // named text views.
        SafetySystemActivity rules = open("aqzd");
        waitUntil(() -> count(rules.mRecyclerView) == 2);
        assertEquals("校园安全管理制度", text(row(rules.mRecyclerView, 0), R.id.tv_one_con));
        SafetyEduActivity plans = open("jyjh");
        waitUntil(() -> count(plans.mRecyclerView) == 2);
        assertEquals("2024春季学期", text(row(plans.mRecyclerView, 0), R.id.tv_three_con));
        SafetyTeachingActivity teaching = open("skjh");
        waitUntil(() -> count(teaching.mRecyclerView) == 2);
        assertEquals("李老师", text(row(teaching.mRecyclerView, 0), R.id.tv_two_con));

    }
}
