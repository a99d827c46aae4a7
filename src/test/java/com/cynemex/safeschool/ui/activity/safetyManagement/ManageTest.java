/*
 * Tests for the safety management screens, each reached through the intent that HomeMenuUtil
 * builds for the logged-in user's menu node of a given key. Paged screens share the act field,
 * which inPage reads to find the fragment on screen. Because lists fill late, the helpers return
 * suppliers and compare row texts by position, and waitRows or waitUntil re-evaluate them until
 * counts and texts match. Dialogs are driven through ShadowDialog: a DatePickerDialog through
 * pickMonth, and an AlertDialog list through source. Started intents come from nextStarted and are
 * launched with start to check the next screen.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.fragment.safetyManagement.SecurityFileListFragment;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** Safety management (jobs H1-H10): the screens as the menu opens them, against the server stand-in. */
public class ManageTest extends AppTest {
    /**
     * Set by tests that use pages or the attendance helpers; inPage gives null while it is unset.
     */
    private FragmentActivity act;

    /** The intent the menu opens for the user's node of that key. */
    private static Intent menu(JSONObject user, String key) {
        // The node goes through a JSON string round trip to become a MenutreeBean, which is the
        // type intentActivity takes.
        MenutreeBean bean = JSON.parseObject(node(user.getJSONArray("Menutree"), key).toJSONString(), MenutreeBean.class);
        // A bare Activity is built and set up only as the context that starts the menu's intent;
        // nextStarted then returns that intent.
        HomeMenuUtil.intentActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        return nextStarted();
    }

    private static JSONObject node(JSONArray nodes, String key) {
        for (Object o : nodes) {
            // c is either n itself, when its key matches, or the match from a depth-first search
            // of n's children, so the first match in tree order wins.
            JSONObject n = (JSONObject) o, c = key.equals(n.getString("key")) ? n : node(n.getJSONArray("children"), key);
            if (c != null) return c;
        }
        return null;
    }

    /** A view of the page of act in front, of that fragment class; null while there is none. */
    private <V extends View> Supplier<V> inPage(Class<? extends Fragment> c, int id) {
        // The lambda is re-run on every get(), so it follows page switches; getUserVisibleHint
        // picks the visible page among the fragments the manager holds.
        return () -> {
            if (act == null) return null;
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return f.getView().findViewById(id);
            }
            return null;
        };
    }

    /** Text of a view in row pos of the list, null while the row is not laid out. */
    private static String row(RecyclerView rv, int pos, int id) {
        // findViewByPosition gives null for a position that is not laid out, so callers can poll
        // until the row appears.
        View v = rv == null || rv.getLayoutManager() == null ? null : rv.getLayoutManager().findViewByPosition(pos);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitRows(Supplier<RecyclerView> rv, int count, int id, String first) {
        // Checking the first row's text as well as the count keeps the wait from ending on the
        // previous list when it has the same number of rows.
        waitUntil(() -> rv.get() != null && rv.get().getAdapter() != null && rv.get().getAdapter().getItemCount() == count
                && first.equals(row(rv.get(), 0, id)));
    }

    private static void search(Activity a, String keyword) {
        EditText e = a.findViewById(R.id.tv_search);
        // The text is set first because the search action reads the field; onEditorAction then
        // sends the search key's action to the field's listener.
        e.setText(keyword);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void clickRow(RecyclerView rv, int pos) {
        // The row must already be laid out, or findViewByPosition gives null.
        click(rv.getLayoutManager().findViewByPosition(pos));
    }

    /** Picks a month in the date picker the screen opened. */
    private static void pickMonth(int year, int month) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so pickMonth(2024, 5) calls updateDate(2024, 4, 1);
        // the day is always 1.
        d.updateDate(year, month - 1, 1);
        // The positive button confirms the date, which calls the screen's date listener.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void archivesOfFourKindsAndDetails() {
        JSONObject u = login();
        // The fire_facilities dictionary is stored in MMKV before the archive screen opens, and
        // the wait below holds until it is stored.
        HttpUtil.getDicTypeList("fire_facilities", new HttpCallBack() { // cached as the home screen caches it
            @Override public void onSuccess(String s) { MMKV.defaultMMKV().putString("fire_facilities", s); }
            @Override public void onFail(String error) { }
        });
        waitUntil(() -> !MMKV.defaultMMKV().getString("fire_facilities", "").isEmpty());
        // act must be set before inPage suppliers are used, since they search its fragment
        // manager.
        act = start(SecurityFileActivity.class, menu(u, "aqda"));
        ViewPager pager = act.findViewById(R.id.viewpager);
        Supplier<RecyclerView> rv = inPage(SecurityFileListFragment.class, R.id.risk_recycler);
        // One row per tab: item count, row position, expected name, and expected type text at that
        // position.
        String[][] rows = {{"2", "0", "京A12345", "大型客车"}, {"3", "1", "食堂消火栓", "消火栓"}, {"2", "0", "周保安", "外聘人员"}, {"2", "1", "防刺背心", "安保室"}};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            String[] r = rows[i];
            // pos and r are fixed for each loop pass, so the lambda captures that tab's values.
            int pos = Integer.parseInt(r[1]);
            waitUntil(() -> rv.get() != null && rv.get().getAdapter() != null && rv.get().getAdapter().getItemCount() == Integer.parseInt(r[0])
                    && r[2].equals(row(rv.get(), pos, R.id.tv_questionnaire_name)) && r[3].equals(row(rv.get(), pos, R.id.tv_car_type)));
        }
        // After the loop the pager is on tab 3, so rv.get() is that tab's list and row 0 is its
        // first item.
        clickRow(rv.get(), 0);
        Intent it = nextStarted();
        assertEquals("QX", it.getStringExtra("scoreType"));
        FileDetailsActivity d = start(FileDetailsActivity.class, it);
        assertEquals("器械档案", text(d, R.id.title_name));
        assertEquals("防暴钢叉", text(d, R.id.tv_name_detail));
        assertEquals("门卫室", text(d, R.id.tv_location_detail));
        assertEquals("2026-12-31", text(d, R.id.tv_expire_date));
    }

    @Test
    public void meetingsSearchedAndDetails() {
        SecurityMeetingActivity a = start(SecurityMeetingActivity.class, menu(login(), "aqhy"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // Three meetings before the search; the keyword then narrows the list to one row.
        waitRows(() -> rv, 3, R.id.tv_questionnaire_name, "开学安全工作会议");
        search(a, "防汛");
        waitRows(() -> rv, 1, R.id.tv_questionnaire_name, "防汛安全专题会议");
        assertEquals("2024-05-20 15:00", row(rv, 0, R.id.tv_releaseTime));
        clickRow(rv, 0);
        FileDetailsActivity d = start(FileDetailsActivity.class, nextStarted());
        assertEquals("防汛安全专题会议", text(d, R.id.title_name));
        assertEquals("行政楼会议室", text(d, R.id.tv_type_detail));
        assertEquals("王校长,陈主任", text(d, R.id.tv_participants));
    }

    @Test
    public void workAndRestAndDetails() {
        WorkAndRestManagementActivity a = start(WorkAndRestManagementActivity.class, menu(login(), "zxgl"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitRows(() -> rv, 2, R.id.tv_questionnaire_name, "夏季作息");
        assertEquals("夏令时", row(rv, 0, R.id.tv_car_type));
        // Row 1 is the second item, so its type and date appear on the detail screen.
        clickRow(rv, 1);
        FileDetailsActivity d = start(FileDetailsActivity.class, nextStarted());
        assertEquals("冬令时", text(d, R.id.tv_type_detail));
        assertEquals("2025-04-30", text(d, R.id.tv_location_detail));
    }

    @Test
    public void resourcesWithTheUsersMarksOpenTheirPage() {
        SecurityResourcesActivity a = start(SecurityResourcesActivity.class, menu(login(), "aqzy"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitRows(() -> rv, 2, R.id.tv_security_name, "防溺水安全教育课件");
        // tv_like and tv_collect show counts for the first resource.
        assertEquals("2", row(rv, 0, R.id.tv_like));
        assertEquals("1", row(rv, 0, R.id.tv_collect));
        clickRow(rv, 0);
        // zanId and favId carry the user's own mark on each resource, and each is 0 where there is
        // no mark: 9081 and 0 for the first resource, 0 and 9084 for the second.
        assertEquals("/Content/mobile/mobilePage/safeLedger/safeSourceDetail.aspx?Sid=9071&zanId=9081&favId=0",
                nextStarted().getStringExtra("WEB_URL"));
        search(a, "消防");
        waitRows(() -> rv, 1, R.id.tv_security_name, "消防演练视频");
        clickRow(rv, 0);
        Intent it = nextStarted();
        assertTrue(it.getStringExtra("WEB_URL").endsWith("?Sid=9072&zanId=0&favId=9084"));
        WebView web = start(MainActivity.class, it).findViewById(R.id.web_view);
        // The WebView loads baseUrl joined with the relative WEB_URL from the intent.
        waitUntil(() -> (baseUrl + it.getStringExtra("WEB_URL")).equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void ledgerPagesAndPeriodSwitch() {
        act = start(SafeAccountActivity.class, menu(login(), "aqtz"));
        ViewPager pager = act.findViewById(R.id.viewpager);
        Supplier<WebView> web = inPage(SafeDataFragment.class, R.id.web_view);
        String ledger = baseUrl + "/Content/mobile/mobilePage/safeLedger/";
        // Tab 0 loads the statistics page as soon as the activity starts.
        waitUntil(() -> web.get() != null && (ledger + "safeDataStatistics.aspx").equals(shadowOf(web.get()).getLastLoadedUrl()));
        click(act.findViewById(R.id.ll_text_right_btn));
        // Choosing the month option in the right button's dialog sets the title text and runs
        // changeDataType('2') on the page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_date_month));
        assertEquals("本月", text(act, R.id.text_title_right));
        assertEquals("javascript:changeDataType('2')", shadowOf(web.get()).getLastEvaluatedJavascript());

        pager.setCurrentItem(1);
        waitUntil(() -> web.get() != null && (ledger + "safeScore.aspx").equals(shadowOf(web.get()).getLastLoadedUrl()));
        // On tab 1 the text button is hidden, and ll_right_btn opens a month picker whose choice
        // is sent as changeDataByDate with a yyyy-MM value.
        assertEquals(View.GONE, act.findViewById(R.id.ll_text_right_btn).getVisibility());
        click(act.findViewById(R.id.ll_right_btn));
        pickMonth(2024, 5);
        assertEquals("javascript:changeDataByDate('2024-05')", shadowOf(web.get()).getLastEvaluatedJavascript());
        // Tab 3 is checked only by its loaded URL; tab 2 is the attendance list that attendance()
        // uses.
        pager.setCurrentItem(3);
        waitUntil(() -> web.get() != null && (ledger + "strategicAnalysis.aspx").equals(shadowOf(web.get()).getLastLoadedUrl()));
    }

    /** The ledger's attendance tab on May 2024; returns its list. */
    private Supplier<RecyclerView> attendance() {
        act = start(SafeAccountActivity.class, menu(login(), "aqtz"));
        ((ViewPager) act.findViewById(R.id.viewpager)).setCurrentItem(2);
        Supplier<RecyclerView> rv = inPage(SafeAttendanceFragment.class, R.id.recycler_attendance);
        waitUntil(() -> rv.get() != null && rv.get().getAdapter() != null);
        assertEquals("统计", text(act, R.id.text_title_right));
        // The wait above makes sure the fragment's view exists, so get() is called at once here.
        click(inPage(SafeAttendanceFragment.class, R.id.text_select_date).get());
        pickMonth(2024, 5);
        // The first page for May 2024 holds 15 rows.
        waitRows(rv, 15, R.id.text_name, "张明");
        return rv;
    }

    private void source(int index) {
        click(inPage(SafeAttendanceFragment.class, R.id.ll_source_select).get());
        // Item 0 is the kind already shown; the tests use items 1, 2 and 3 for the other three
        // kinds.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        settle(); // the list of the chosen kind in before the next step
    }

    private void name(String name) {
        ((EditText) inPage(SafeAttendanceFragment.class, R.id.edit_search).get()).setText(name);
    }

    @Test
    public void monthRecordsOfFourKindsSearchedByName() {
        Supplier<RecyclerView> rv = attendance();
        name("张明");
        click(inPage(SafeAttendanceFragment.class, R.id.ll_img_search).get());
        // Searching by name takes the list from 15 to 9 rows.
        waitRows(rv, 9, R.id.text_name, "张明");
        assertEquals("迟到", row(rv.get(), 1, R.id.text_state));
        // The sign cell shows the two times separated by four spaces.
        assertEquals("08:20    17:05", row(rv.get(), 1, R.id.text_sign));
        source(1);
        waitRows(rv, 1, R.id.text_date, "05/04");
        assertEquals("正常", row(rv.get(), 0, R.id.text_state));
        source(2);
        waitRows(rv, 1, R.id.text_date, "05/08");
        assertEquals("通过", row(rv.get(), 0, R.id.text_state));
        source(3);
        waitRows(rv, 1, R.id.text_depart, "教务处");
        assertEquals("行政楼201", row(rv.get(), 0, R.id.text_room_num));
        // With kind 3 the statistics button is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.ll_text_right_btn).getVisibility());
    }

    @Test
    public void attendanceAndLeaveStatisticsOfTheMonth() {
        attendance();
        name("张明");
        // The statistics button carries the picked month as the text 2024年05月 in AQKQ_TJ_MONTH.
        click(act.findViewById(R.id.ll_text_right_btn));
        Intent it = nextStarted();
        assertEquals("2024年05月", it.getStringExtra("AQKQ_TJ_MONTH"));
        SafeAttendanceStisActivity s = start(SafeAttendanceStisActivity.class, it);
        waitUntil(() -> "9天".equals(text(s, R.id.text_kq_days)));
        assertEquals("考勤统计", text(s, R.id.title_name));
        int[] ids = {R.id.text_xx_days, R.id.text_zckq_days, R.id.text_yckq_days, R.id.text_cd_members, R.id.text_zt_members, R.id.text_qk_members, R.id.text_kg_members};
        String[] want = {"22天", "7天", "2天", "1人", "1人", "0人", "0人"};
        // ids and want pair by index.
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(s, ids[i]));
        // Going to the previous month reloads the counts: 1 day of attendance against 29 for
        // April.
        click(s.findViewById(R.id.ll_btn_prev_month));
        waitUntil(() -> "1天".equals(text(s, R.id.text_kq_days)));
        assertEquals("29天", text(s, R.id.text_xx_days));

        // The name is cleared before switching kind, so the leave statistics cover everyone.
        name("");
        source(2);
        click(act.findViewById(R.id.ll_text_right_btn));
        SafeAttendanceStisActivity q = start(SafeAttendanceStisActivity.class, nextStarted());
        waitUntil(() -> "3天".equals(text(q, R.id.text_qj_days)));
        assertEquals("请假统计", text(q, R.id.title_name));
        assertEquals("3人", text(q, R.id.text_qj_members));
        assertEquals("2次", text(q, R.id.text_qj_tg));
        assertEquals("1次", text(q, R.id.text_qj_dh));

        source(1); // duty: the statistics page of the server, told the month
        click(act.findViewById(R.id.ll_text_right_btn));
        SafeAttendanceStisActivity z = start(SafeAttendanceStisActivity.class, nextStarted());
        // The WebView from the smtt SDK wraps a platform WebView, and getView gives the view that
        // Robolectric can shadow.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) z.findViewById(R.id.zbtj_web_view)).getView();
        // The month reaches the page through JavaScript after the detail page has loaded.
        waitUntil(() -> "javascript:changeDataByDate('2024-05')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals(baseUrl + "/Content/mobile/mobilePage/safeLedger/zhibanStatisticsDetail.aspx", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, z.findViewById(R.id.ll_statistics_zb).getVisibility());
    }

    @Test
    public void myCheckPlansOpenEditableOrReadOnly() {
        SpecialInspectionActivity a = start(SpecialInspectionActivity.class, menu(login(), "zxjc"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitRows(() -> rv, 3, R.id.tv_questionnaire_name, "校园消防专项检查");
        assertEquals("已开始", row(rv, 0, R.id.tv_car_type));
        assertEquals("已结束", row(rv, 1, R.id.tv_car_type));
        clickRow(rv, 0);
        // A plan with status started opens with look=0, and an ended one with look=1.
        assertTrue(nextStarted().getStringExtra("WEB_URL").startsWith("/Content/mobile/mobilePage/safeLedger/checkItemDetail.aspx?sid=9091&look=0&checkInfo="));
        clickRow(rv, 1);
        assertTrue(nextStarted().getStringExtra("WEB_URL").contains("?sid=9092&look=1&"));
        // The third row is not laid out until the list is scrolled to it.
        rv.scrollToPosition(2);
        waitUntil(() -> "未开始".equals(row(rv, 2, R.id.tv_car_type)));
        search(a, "暑期");
        waitRows(() -> rv, 1, R.id.tv_questionnaire_name, "暑期安全专项检查");
    }

    @Test
    public void questionnairesListed() {
        QuestionnaireActivity a = start(QuestionnaireActivity.class, menu(login(), "wjdc"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitRows(() -> rv, 2, R.id.tv_questionnaire_name, "校园安全满意度调查");
        assertEquals("2024-05-10 10:00", row(rv, 1, R.id.tv_releaseTime));
        search(a, "食堂");
        waitRows(() -> rv, 1, R.id.tv_questionnaire_name, "食堂安全问卷");
    }

    @Test
    public void airQualityPage() {
        Intent it = menu(login(), "kqjc");
        assertEquals("空气检测", it.getStringExtra("WEB_TITLE"));
        WebView web = start(MainActivity.class, it).findViewById(R.id.web_view);
        waitUntil(() -> (baseUrl + "/Content/mobile/mobilePage/base/airDetection.aspx").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void checkPlanWithoutTheMenusPowerPointOpensReadOnly() {
        // Emptying power_point for user sid 1 in the server's data turns look to 1 even for the
        // started plan.
        server.db.find("users", "sid", "1").put("power_point", new JSONArray());
        SpecialInspectionActivity a = start(SpecialInspectionActivity.class, menu(login(), "zxjc"));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitRows(() -> rv, 3, R.id.tv_questionnaire_name, "校园消防专项检查");
        clickRow(rv, 0);
        assertTrue(nextStarted().getStringExtra("WEB_URL").contains("?sid=9091&look=1&"));
    }

    @Test
    public void monthListLoadsItsNextPageOf15() {
        Supplier<RecyclerView> rv = attendance();
        // Scrolling to the last of the 15 rows and then sending the idle scroll state triggers the
        // next page; the count goes from 15 to 17.
        rv.get().scrollToPosition(14);
        idle();
        rv.get().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> rv.get().getAdapter().getItemCount() == 17);
    }

    @Test
    public void lostSessionShowsTheErrorViewAndRetryReloads() {
        JSONObject u = login();
        Intent it = menu(u, "wjdc");
        // SAFE_KEY is changed after login but before the screen starts, so the first list request
        // fails and the error view shows.
        MMKV.defaultMMKV().putString("SAFE_KEY", "expired");
        QuestionnaireActivity a = start(QuestionnaireActivity.class, it);
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        waitUntil(() -> msv.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("用户信息失效", toast());
        MMKV.defaultMMKV().putString("SAFE_KEY", u.getString("safe_key"));
        // Once the key is restored, the retry button inside the error view runs the request again
        // and fills the list.
        click(msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry));
        waitRows(() -> a.findViewById(R.id.risk_recycler), 2, R.id.tv_questionnaire_name, "校园安全满意度调查");
    }
}
