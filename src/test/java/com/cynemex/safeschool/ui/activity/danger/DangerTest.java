/*
 * Robolectric tests for the patrol-task, my-dangers, governance, all-dangers and supervise
 * screens, run against the fake server database inherited from AppTest. Each test logs in and
 * opens its screen with the exact intent the home menu would start. It then checks list rows, tab
 * titles with counts, toasts, database rows, and the WEB_URL extra passed to MainActivity, which
 * hosts the detail pages. Rows are seeded or edited in server.db before login() or before the
 * screen opens, because the screens only read them once they load. Menu-based helpers call user(),
 * which reads what login() stored, so login() must come first.
 */
package com.cynemex.safeschool.ui.activity.danger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.HomeMenuInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.PersonPickActivity;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class DangerTest extends AppTest {
    /**
     * Scan and NFC helpers append a point code to this prefix. The scan test adds "&t=1", and the
     * expected page URL still carries only the code.
     */
    private static final String QR = "https://safe.school-app.example/zhsa/qr?code=";
    /**
     * Relative prefix of every page URL these tests expect in WEB_URL.
     */
    private static final String PAGES = "/Content/mobile/mobilePage/danger/";

    private static UserInfo user() {
        // Only filled in after login(); the Menutree and roles of this user drive both menu
        // lookups.
        return JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
    }

    /** The intent the home menu starts for a menu key of the logged-in user's Menutree. */
    private static Intent menuIntent(String key, Class<?> cls) {
        // Runs the real menu routing on a throwaway activity, so the captured intent is exactly
        // what the home menu starts; nextStarted() then takes it from the shadow application.
        HomeMenuUtil.intentActivity(Robolectric.setupActivity(Activity.class), find(user().getMenutree(), key));
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Combines menu routing and launch, so each screen starts with the extras the menu puts on its
     * intent.
     */
    private static <T extends Activity> T open(String key, Class<T> cls) {
        return start(cls, menuIntent(key, cls));
    }

    /**
     * Depth-first, preorder search over the menu tree. A node's own key is checked before its
     * children, nodes with null children are skipped, and null is returned when no node has the
     * key.
     */
    private static MenutreeBean find(List<MenutreeBean> nodes, String key) {
        for (MenutreeBean b : nodes) {
            if (key.equals(b.getKey())) return b;
            MenutreeBean c = b.getChildren() == null ? null : find(b.getChildren(), key);
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Waits because the page is started only after the screen reacts, often after a server reply.
     * The one-slot array lets the lambda keep the intent it polled. Each call consumes one started
     * intent, so consecutive calls see consecutive pages.
     */
    private static String webUrl() {
        Intent[] i = new Intent[1];
        waitUntil(() -> (i[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), i[0].getComponent().getClassName());
        return i[0].getStringExtra("WEB_URL");
    }

    /**
     * Taps the scanner icon, takes the capture request, and answers it with RESULT_OK and a
     * SCAN_RESULT built from QR plus the code.
     */
    private static void scan(PatrolTaskActivity a, String code) {
        click(a.findViewById(R.id.iv_scaner));
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        // Also drains the capture intent from the started-activity queue, so a later webUrl() or
        // nextStarted() sees the page and not the scanner.
        assertEquals(capture, nextStarted());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", QR + code + "&t=1"));
    }

    private static Intent tag(String text) {
        // A single NDEF text record in language "en", delivered the way the system delivers a
        // discovered tag: ACTION_NDEF_DISCOVERED with the message array in EXTRA_NDEF_MESSAGES.
        NdefMessage m = new NdefMessage(NdefRecord.createTextRecord("en", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{m});
    }

    private static MaterialDialog dialog() {
        // The dialog shows only after the screen reacts, so this polls until the newest dialog is
        // both a MaterialDialog and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the point of that name in the bind dialog and confirms; waits for the bind's toast. */
    private static void bindTo(String point) {
        // The same recycler sits in the bind dialog opened both by a scan and by an NFC read.
        RecyclerView rv = (RecyclerView) dialog().findViewById(R.id.recycler_danger_point);
        waitUntil(() -> rv.getChildCount() > 0);
        // The seeded school has two unbound points, so any other count means the dialog listed the
        // wrong set.
        assertEquals(2, rv.getAdapter().getItemCount()); // the school's unbound points
        View item = null;
        // Matches rows by their displayed name; if several match, the last one is picked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.text_dp_name);
            if (point.equals(t.getText().toString())) item = t;
        }
        click(item);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The bind is confirmed by its success toast, which also guarantees the server has stored
        // the code before the caller checks it.
        waitUntil(() -> "巡查点绑定成功!".equals(toast()));
    }

    /** The view of the tab in front. */
    private static View page(FragmentActivity a) {
        // Idles first so a pending tab switch has committed its fragments. The front tab is the
        // fragment with the user-visible hint that already has a view.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page");
    }

    private static RecyclerView list(FragmentActivity a) {
        // Every tab page holds its own risk_recycler, so lookups must go through the front page
        // and not the activity.
        return page(a).findViewById(R.id.risk_recycler);
    }

    /** Adds n draft dangers of the admin, 草稿0 to 草稿(n-1). */
    private void addDrafts(int n) {
        // Each row has state 0, school "1" and create_uid "1". These rows add to the drafts
        // already seeded, which changes the 新建 tab count and its paging.
        for (int i = 0; i < n; i++) {
            server.db.insert("dangers", JSON.parseObject("{\"school_sid\":\"1\",\"description\":\"草稿" + i
                    + "\",\"grade\":1,\"state\":0,\"create_uid\":\"1\",\"create_date\":\"2024-03-07 08:00:00\"}"));
        }
    }

    private static RecyclerView loaded(FragmentActivity a, int n) {
        RecyclerView rv = list(a);
        // Waits for the adapter and an exact item count. Both an initial load and a later page can
        // arrive asynchronously.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Idles once more so the rows are laid out and can be read right away.
        idle();
        return rv;
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolls first: findViewHolderForAdapterPosition only finds holders that are laid out, so
        // rows off screen would give null.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void tab(FragmentActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(i);
        idle();
    }

    /**
     * Joins tab titles with single spaces, giving for example "正常 超期 督办", so one string comparison
     * checks titles, counts and order together.
     */
    private static String tabs(FragmentActivity a) {
        SlidingTabLayout t = a.findViewById(R.id.layout_tab_risk);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) b.append(i == 0 ? "" : " ").append(t.getTitleView(i).getText());
        return b.toString();
    }

    private JSONObject danger(int sid) {
        // Returns null once the row is gone, which is how the delete test checks the server side.
        return server.db.find("dangers", "sid", sid);
    }

    @Test
    public void patrolTasksShowTotalAndRemaining() {
        // List rows and the counter come from the patrol-task menu entry for the seeded admin.
        login();
        PatrolTaskActivity a = open("xcrw", PatrolTaskActivity.class);
        TextView count = a.findViewById(R.id.tv_inspection_point_count);
        waitUntil(() -> count.getText().length() > 0);
        // Three tasks in total and two remaining; the list below holds exactly the two remaining
        // ones.
        assertEquals("共3个  剩余2个", count.getText().toString());
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        idle();
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("教学楼一层消防栓", text(first, R.id.tv_inspection_location));
        assertEquals("一般风险", text(first, R.id.tv_task_level));
        assertEquals("每日任务", text(first, R.id.tv_task_type));
        assertEquals("08:00-10:00", text(first, R.id.tv_inspection_time));
    }

    @Test
    public void scannedCodeOpensInspectionPage() {
        login();
        PatrolTaskActivity a = open("xcrw", PatrolTaskActivity.class);
        scan(a, "XC-0001");
        assertEquals(PAGES + "dangerRiskPoint.aspx?code=XC-0001", webUrl());
    }

    @Test
    public void verifyAnswersRouteNfcReadsByState() {
        // The device must report NFC and hold the permission before the activity is built, so it
        // can set itself up to read tags.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NFC);
        login();
        // Built with a controller rather than start(), so tag intents can be delivered through
        // newIntent to the same instance.
        ActivityController<PatrolTaskActivity> c = Robolectric.buildActivity(PatrolTaskActivity.class,
                menuIntent("xcrw", PatrolTaskActivity.class)).setup();
        // Two points in different states: XC-0002 opens the editable inspection page and XC-0003
        // opens the read-only Show page, both with look=1.
        String[][] cases = {{"XC-0002", PAGES + "dangerRiskPoint.aspx?code=XC-0002&look=1"},
                {"XC-0003", PAGES + "dangerRiskPointShow.aspx?code=XC-0003&look=1"}};
        for (String[] k : cases) {
            // Tapping tv_nfc arms the read by setting useNFC. After one tag is handled it is
            // cleared again, so each case re-arms it.
            click(c.get().findViewById(R.id.tv_nfc));
            assertTrue(c.get().useNFC);
            c.newIntent(tag(QR + k[0]));
            assertEquals(k[1], webUrl());
            idle();
            assertFalse(c.get().useNFC);
            assertNull(nextStarted()); // one page for one tag
        }
        c.newIntent(tag(QR + "XC-0101")); // a point of another school
        waitUntil(() -> "巡查信息异常:该巡查点不属于本校".equals(toast()));
    }

    @Test
    public void unboundCodeIsBoundToChosenPoint() {
        login();
        PatrolTaskActivity a = open("xcrw", PatrolTaskActivity.class);
        scan(a, "XC-0009");
        bindTo("北校区配电房");
        assertEquals("XC-0009", server.db.find("inspection_points", "sid", 204).getString("code"));
        // The same code, scanned again after binding, is now known and opens the inspection page
        // without a dialog.
        scan(a, "XC-0009");
        assertEquals(PAGES + "dangerRiskPoint.aspx?code=XC-0009", webUrl());
    }

    @Test
    public void nfcCodeOnAnyScreenGoesThroughBindFlow() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        login();
        ActivityController<MyHiddenTroubleActivity> c = Robolectric.buildActivity(MyHiddenTroubleActivity.class,
                menuIntent("wdyh", MyHiddenTroubleActivity.class)).setup();
        c.newIntent(tag(QR + "XC-0010"));
        bindTo("主校区大门岗亭");
        c.newIntent(tag(QR + "XC-0010"));
        assertEquals(PAGES + "dangerRiskPointShow.aspx?code=XC-0010&look=1", webUrl());
    }

    @Test
    public void myDangersByStatusWithCountsAndPaging() {
        // 16 added drafts plus the 2 seeded give 新建(18). With 15 rows per load, that is 15 rows
        // first and 3 more on the next page.
        addDrafts(16);
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        waitUntil(() -> tabs(a).equals("新建(18) 已上报(3) 被退回(1) 待审核(1)"));
        RecyclerView rv = loaded(a, 15);
        assertEquals("二楼走廊应急灯不亮", text(row(rv, 0), R.id.tv_risk_point));
        assertEquals("巡查时间:2024-03-05", text(row(rv, 0), R.id.tv_time_danger));
        // Scrolling to the last loaded row and letting two seconds pass triggers the next page.
        rv.smoothScrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        loaded(a, 18);
        // Position 17 is the last of the 18 rows, and the test expects the draft added as 草稿15
        // there.
        assertEquals("草稿15", text(row(rv, 17), R.id.tv_risk_point));
        // Tab 3 is 待审核; its row shows the reviewer and the reporter label.
        tab(a, 3);
        View r = row(loaded(a, 1), 0);
        assertEquals("操场围栏松动", text(r, R.id.tv_risk_point));
        assertEquals("李老师", text(r, R.id.tv_reviewer));
        assertEquals("上报人", text(r, R.id.tv_people_name));
    }

    @Test
    public void anEmptyLastPageKeepsTheRowsShown() {
        // 13 added drafts plus 2 seeded give exactly 15, one full page. The extra page request at
        // the bottom therefore returns nothing.
        addDrafts(13);
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        RecyclerView rv = loaded(a, 15);
        rv.smoothScrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // An empty page must not clear or shrink the rows already shown.
        assertEquals(15, count(rv));
    }

    @Test
    public void newButtonOpensReportPage() {
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        loaded(a, 2);
        View add = page(a).findViewById(R.id.text_btn_add);
        assertEquals("新建", ((TextView) add).getText().toString());
        click(add);
        // A new report opens the detail page with dangerState=1, Sid=0 and canEdit=1.
        assertEquals(PAGES + "dangerMyDetail.aspx?dangerState=1&Sid=0&canEdit=1", webUrl());
    }

    @Test
    public void longPressDeletesDraft() {
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        RecyclerView rv = loaded(a, 2);
        // The first draft is seeded sid 301; a long press asks for confirmation before deleting.
        row(rv, 0).findViewById(R.id.ll_danger_item).performLongClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "隐患删除成功!".equals(toast()));
        // The list and the tab count must both drop from 2 to 1, so the counts are reloaded after
        // a delete.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && tabs(a).startsWith("新建(1)"));
        assertNull(danger(301));
        assertEquals("食堂后厨灭火器过期", text(row(rv, 0), R.id.tv_risk_point));
    }

    @Test
    public void itemOpensDetailWithStateAndSid() {
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        loaded(a, 2);
        // Tab 2 is 被退回; its row shows the return time, and the detail URL carries dangerState=3.
        tab(a, 2);
        View r = row(loaded(a, 1), 0);
        assertEquals("2024-03-03 09:00:00", text(r, R.id.tv_data_back));
        assertTrue(r.findViewById(R.id.tv_data_name).isShown());
        click(r.findViewById(R.id.ll_danger_item));
        assertEquals(PAGES + "dangerMyDetail.aspx?dangerState=3&Sid=304&canEdit=1", webUrl());
    }

    @Test
    public void dangersIGovernByStateWithCounts() {
        login();
        MyGovernanceActivity a = open("yhzl_wdzl", MyGovernanceActivity.class);
        // Five governance tabs, each with the count of seeded dangers in that state.
        waitUntil(() -> tabs(a).equals("待治理(2) 已超期(1) 被打回(1) 待验收(1) 督办(1)"));
        RecyclerView rv = loaded(a, 2);
        assertEquals("配电箱未上锁", text(row(rv, 0), R.id.tv_risk_point));
        assertEquals("较大隐患", text(row(rv, 0), R.id.tv_danger_result_info));
        tab(a, 1);
        View r = row(loaded(a, 1), 0);
        // Tab 1 lists the overdue danger, whose time label starts with 已超期. Its detail opens with
        // dangerState=2 and sid 306.
        assertTrue(text(r, R.id.tv_time_danger).startsWith("已超期"));
        click(r);
        assertEquals(PAGES + "dangerMyDoDetail.aspx?dangerState=2&Sid=306&canEdit=1", webUrl());
    }

    @Test
    public void allDangersByTab() {
        login();
        AllHiddenDangersActivity a = open("yhzhi_qbyh", AllHiddenDangersActivity.class);
        // All-dangers has three tabs with no counts in their titles.
        assertEquals("正常 超期 督办", tabs(a));
        assertEquals(4, loaded(a, 4).getAdapter().getItemCount());
        tab(a, 2);
        View r = row(loaded(a, 1), 0);
        assertEquals("消防通道堆放杂物", text(r, R.id.tv_risk_point));
        // Tab 2 is 督办; its single row shows the person in charge of governing it.
        assertEquals("王校长", text(r, R.id.tv_all_zhili_man));
        click(r);
        assertEquals(PAGES + "dangerAllDoDetail.aspx?dangerState=3&Sid=306", webUrl());
    }

    @Test
    public void superviseScreenWithThreeTabs() {
        login();
        // The supervise screen has no menu key lookup here. It is found by its display name among
        // the user's menu entries and started directly by class.
        for (HomeMenuInfo m : HomeMenuUtil.getCMenuList(user())) {
            if ("隐患督办".equals(m.getName())) {
                FragmentActivity a = (FragmentActivity) start(m.getClazz());
                assertEquals("正常 超期 督办", tabs(a));
                loaded(a, 4);
                tab(a, 1);
                View r = row(loaded(a, 1), 0);
                assertEquals("督办", text(r, R.id.tv_all_tool));
                click(r);
                assertEquals(PAGES + "dangerAllDoDetail.aspx?dangerState=2&Sid=306", webUrl());
                return;
            }
        }
        // Reached only when no menu entry of the logged-in user carries that name.
        throw new AssertionError("no supervise menu");
    }

    @Test
    public void pickedRectifierIsHandedToTheGovernancePage() {
        login();
        MyGovernanceActivity g = open("yhzl_wdzl", MyGovernanceActivity.class);
        // Opens the first governance danger. Its page intent is then launched as a real
        // MainActivity so the web page's bridge can be driven.
        click(row(loaded(g, 2), 0));
        Intent i = nextStarted();
        MainActivity a = start(MainActivity.class, i);
        WebView web = a.findViewById(R.id.web_view);
        // The page registers its JavaScript bridge as "client"; the test waits for that before
        // calling into it.
        waitUntil(() -> shadowOf(web).getJavascriptInterface("client") != null);
        ((JavaScriptClass) shadowOf(web).getJavascriptInterface("client")).callClient("{\"action\":\"choosePerson\",\"type\":\"3\"}");
        idle();
        // choosePerson with type 3 starts the person picker for a result. The same intent launches
        // the picker here.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        PersonPickActivity p = start(PersonPickActivity.class, pick);
        RecyclerView people = p.findViewById(R.id.danger_recycler);
        // The picker lists three people for the rectifier role; tapping 刘师傅 sets the picker's
        // result.
        waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 3);
        for (int k = 0; k < 3; k++) {
            View r = row(people, k);
            if ("刘师傅".equals(text(r, R.id.tv_person_name))) click(r.findViewById(R.id.ll_person_item));
        }
        // Forwards the picker's result code and data back to the page activity, as the system
        // would on finishing.
        shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The result is handed to the page by evaluating setDangerZhiliPerson with the picked
        // name.
        assertTrue(js, js.startsWith("javascript:setDangerZhiliPerson('") && js.contains("刘师傅"));
    }

    @Test
    public void permissionsAndRolesDecideNewButtonEditingAndDetailState() {
        // Permissions are changed on the admin's server row before login(), so the logged-in user
        // carries them.
        JSONObject admin = server.db.find("users", "sid", 1);
        admin.put("power_point", JSONArray.parseArray("[302, 3022, 401]"));
        admin.put("safe_role", 64);
        login();
        MyHiddenTroubleActivity a = open("wdyh", MyHiddenTroubleActivity.class);
        RecyclerView rv = loaded(a, 2);
        // Under these permissions the 新建 button is hidden, and a draft opens with canEdit=0.
        assertEquals(View.GONE, page(a).findViewById(R.id.text_btn_add).getVisibility());
        click(row(rv, 0).findViewById(R.id.ll_danger_item));
        assertEquals(PAGES + "dangerMyDetail.aspx?dangerState=1&Sid=301&canEdit=0", webUrl());
        tab(a, 1);
        // Tab 1 (已上报) has three rows. A long press there is refused with an immediate toast
        // instead of a dialog.
        row(loaded(a, 3), 0).findViewById(R.id.ll_danger_item).performLongClick();
        assertEquals("上报状态,不可删除!", toast());
        click(row(list(a), 0).findViewById(R.id.ll_danger_item));
        // A reported danger still opens with canEdit=1 and dangerState=2.
        assertEquals(PAGES + "dangerMyDetail.aspx?dangerState=2&Sid=306&canEdit=1", webUrl());

        AllHiddenDangersActivity all = open("yhzhi_qbyh", AllHiddenDangersActivity.class);
        tab(all, 1);
        // Under these permissions, the overdue tab of all-dangers opens sid 306 with
        // dangerState=3.
        click(row(loaded(all, 1), 0));
        assertEquals(PAGES + "dangerAllDoDetail.aspx?dangerState=3&Sid=306", webUrl());
    }
}
