/*
 * Robolectric tests that drive the accident screens against the fake server behind AppTest and
 * check both what the screens show and the rows left in server.db. A typical test logs in after
 * any seeding of server.db and calls openMonitor. It then uses openAccident to tap a row and start
 * the activity that the tap launched, and acts on that screen. Finally back() brings the monitor
 * round again so the new tab counts and lists can be asserted. The monitor field, the MMKV cache
 * and server.db are shared by these helpers. openMonitor must run before openAccident or back, and
 * cachePlaceTree before any place picker is used.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.PersonPickActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolHomeActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class AccidentTest extends AppTest {
    /**
     * Holds the controller of the current accident screen so back() can pause and resume the same
     * instance and later steps can reach it through monitor.get(); openMonitor sets it, and so
     * does toVerifyListPagesByFifteen.
     */
    private ActivityController<RealTimeMonitoringActivity> monitor;

    /** The accident screen (menu sgtb) with its "to verify" list loaded. */
    private RealTimeMonitoringActivity openMonitor() {
        // setup() runs the activity through create, start and resume; waiting for tab 0 to show
        // its three seeded rows means callers start from loaded data.
        monitor = Robolectric.buildActivity(RealTimeMonitoringActivity.class, menu("sgtb")).setup();
        list(monitor.get(), 0, 3);
        return monitor.get();
    }

    /** Back on the accident screen: it resumes and reloads. */
    private void back() {
        // Pausing and resuming without a stop mirrors a child screen on top finishing; idle lets
        // the reload's posted work run before tab titles are polled.
        monitor.pause().resume();
        idle();
    }

    /** The list of tab i once it shows n accidents. */
    private static RecyclerView list(FragmentActivity a, int tab, int n) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Lets the pager attach and show the selected page before its fragments are searched.
        idle();
        // A one-element array lets the lambda store what it finds, since a captured local must be
        // effectively final.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Only the user-visible fragment counts, because the pager also keeps neighbouring
                // pages with their own risk_recycler.
                if (f.getUserVisibleHint() && f.getView() != null) rv[0] = f.getView().findViewById(R.id.risk_recycler);
            }
            // Evaluated again on each poll, so the list is taken from whichever page is visible
            // once the row count reaches n.
            return rv[0] != null && count(rv[0]) == n;
        });
        return rv[0];
    }

    private static String tabs(Activity a) {
        SlidingTabLayout t = a.findViewById(R.id.layout_tab_risk);
        // Joins the first two tab titles with a space, which is the form the count assertions such
        // as "待核实（3） 待处理（2）" compare against.
        return t.getTitleView(0).getText() + " " + t.getTitleView(1).getText();
    }

    private static String filledTexts(View v) {
        StringBuilder b = new StringBuilder();
        // Depth-first walk that skips empty TextViews and ends each text with '|', so a row with
        // title, state, place and time gives "title|state|place|time|".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(filledTexts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Opens a list picker and chooses item i. */
    private static void choose(Activity a, int picker, int i) {
        click(a.findViewById(picker));
        // Assumes the latest dialog is the AlertDialog list the picker opened; clickOnItem picks
        // by position, not by text.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
        idle();
    }

    /** Confirms the latest tip dialog (a call, a delete). */
    private static void confirm() {
        // Looks up the OK button inside the latest dialog's own content, so it must be called
        // right after the dialog opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
    }

    private static void assertDials(String number) {
        // Takes the next started intent; ACTION_DIAL with a tel: URI only opens the dialer with
        // the number filled in.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + number), dial.getData());
    }

    /** Chooses the named levels in the place picker; stopping above a room presses OK. */
    private static void pickPlace(Activity a, String... names) {
        click(a.findViewById(R.id.ll_accident_place));
        // The place picker is a PopupWindow, so it is found through the application shadow rather
        // than as a dialog.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView places = p.getContentView().findViewById(R.id.recycler_place_select);
        // Each click shows the next level, so the names must be given from the top level down.
        for (String n : names) click(row(places, n));
        // Choosing a room closes the popup by itself; stopping higher, as in pickPlace(f, "北校区"),
        // leaves it open and needs OK.
        if (p.isShowing()) click(p.getContentView().findViewById(R.id.btn_ok));
    }

    /** Attaches a photo through the add tile and the picker; waits until the grid shows n tiles. */
    private static void attach(FragmentActivity a, int n) throws Exception {
        RecyclerView files = a.findViewById(R.id.recycler_file);
        // Lays the grid out so view holders exist for findViewHolderForAdapterPosition.
        layout(files);
        // Position 0 is the add tile, so after one upload the grid holds 2 tiles; the delete test
        // relies on the photo being at position 1.
        click(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_media_photo));
        click(a.getSupportFragmentManager().findFragmentByTag("select").getView().findViewById(R.id.select_img));
        // The captured intent is reused in receiveResult so the result is matched to the request
        // the activity made.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("accident", ".jpg");
        // A small non-empty temp file stands behind the returned Uri.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waiting for the success toast as well as the tile count ensures the files row exists
        // before callers read last("files").
        waitUntil(() -> count(files) == n && "文件上传成功！".equals(toast()));
        idle();
    }

    private void cachePlaceTree() {
        // Seeds MMKV with the school's place tree as JSON, which the place picker in these screens
        // reads.
        MMKV.defaultMMKV().putString("school_place_tree", JSON.toJSONString(server.db.find("place_tree", "school_sid", "1")));
    }

    private JSONObject accident(Object sid) {
        return server.db.find("accidents", "sid", sid);
    }

    private JSONObject last(String table) {
        // Rows are in insertion order, so the last one is the newest; an empty table makes get
        // throw.
        List<Object> t = server.db.table(table);
        return (JSONObject) t.get(t.size() - 1);
    }

    /** Opens the accident of that description from tab i of the accident screen. */
    private <T extends Activity> T openAccident(int tab, int n, String desc, Class<T> cls) {
        // Taps the row in tab tab once that list shows n rows, then asserts the launched intent
        // targets cls before starting it.
        click(row(list(monitor.get(), tab, n), desc));
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = start(cls, i);
        // Waiting for the description shows the detail has loaded, so callers can read the other
        // fields at once.
        waitUntil(() -> desc.equals(text(a, R.id.text_accident_desc)));
        return a;
    }

    @Test
    public void accidentsToVerifyAndToHandleWithCounts() {
        login();
        RealTimeMonitoringActivity a = openMonitor();
        assertEquals("事故管理", text(a, R.id.title_name));
        // The counts in the tab titles arrive asynchronously, so they are polled instead of
        // asserted at once.
        waitUntil(() -> tabs(a).equals("待核实（3） 待处理（2）"));
        RecyclerView rv = list(a, 0, 3);
        assertEquals("体育馆器材架倒塌|未处理|事故地点:北校区体育馆一层器材室|上报时间:2024-03-06 15:10:00|", filledTexts(rv.getChildAt(0)));
        rv = list(a, 1, 2);
        assertEquals("教室吊扇松动掉落|已核实|事故地点:主校区教学楼一层102教室|上报时间:2024-03-02 09:05:00|", filledTexts(rv.getChildAt(0)));
        // The default login holds the report permission;
        // withoutTheMenuPermissionAccidentsAreOnlyShown checks the opposite case.
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_btn_report).getVisibility());
    }

    @Test
    public void verifyingMovesTheAccidentToBeHandled() {
        login();
        openMonitor();
        AccidentVerifyActivity v = openAccident(0, 3, "学生在走廊摔倒擦伤膝盖", AccidentVerifyActivity.class);
        assertEquals("校园伤害 其他 主校区教学楼二层 王校长", text(v, R.id.text_accident_type) + " " + text(v, R.id.text_accident_nature)
                + " " + text(v, R.id.text_accident_place) + " " + text(v, R.id.text_accident_man));
        assertEquals(1, count(v.findViewById(R.id.recycler_file))); // the reporter's photo
        // Buttons and numbers are paired by index, and each call has to pass the confirm dialog
        // before a dial intent appears.
        int[] buttons = {R.id.ll_btn_fire, R.id.ll_btn_hospital, R.id.ll_btn_police};
        for (int i = 0; i < 3; i++) {
            click(v.findViewById(buttons[i]));
            confirm();
            assertDials(new String[]{"119", "120", "110"}[i]);
        }
        click(v.findViewById(R.id.radio_accident_real));
        choose(v, R.id.ll_accident_nature, 2);
        choose(v, R.id.ll_accident_type, 3);
        assertEquals("技术事故 食物中毒", text(v, R.id.text_accident_nature) + " " + text(v, R.id.text_accident_type));
        click(v.findViewById(R.id.ll_accident_man));
        Intent pick = shadowOf(v).getNextStartedActivityForResult().intent;
        // The person picker is started for a result with PICK_PERSON_TYPE 4, and the chosen person
        // comes back through that result.
        assertEquals(4, pick.getIntExtra("PICK_PERSON_TYPE", 0));
        PersonPickActivity p = start(PersonPickActivity.class, pick);
        RecyclerView people = p.findViewById(R.id.danger_recycler);
        waitUntil(() -> count(people) == 3);
        click(row(people, "张主任"));
        // The result is handed over by hand because PersonPickActivity was started separately; its
        // result code and intent are forwarded to v.
        shadowOf(v).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("张主任", text(v, R.id.text_accident_man));
        click(v.findViewById(R.id.text_btn_submit));
        waitUntil(v::isFinishing);
        assertEquals("提交成功!", toast());
        JSONObject k = accident(801);
        // Reads state, confirm_result, nature, type and process_user of accident 801 in that
        // order.
        assertEquals("1 1 3 4 61", k.get("state") + " " + k.get("confirm_result") + " " + k.get("nature") + " " + k.get("type") + " " + k.get("process_user"));
        back();
        // The verified accident leaves the to-verify tab (3 to 2) and joins the to-handle tab (2
        // to 3).
        waitUntil(() -> tabs(monitor.get()).equals("待核实（2） 待处理（3）"));
        assertTrue(filledTexts(row(list(monitor.get(), 1, 3), "学生在走廊摔倒擦伤膝盖")).startsWith("学生在走廊摔倒擦伤膝盖|已核实|"));
    }

    @Test
    public void handlingClosesTheAccident() {
        login();
        openMonitor();
        AccidentHandleActivity h = openAccident(1, 2, "教室吊扇松动掉落", AccidentHandleActivity.class);
        assertEquals("校园伤害 技术事故 主校区教学楼一层102教室 已核实 一般事故", text(h, R.id.text_accident_type) + " " + text(h, R.id.text_accident_nature)
                + " " + text(h, R.id.text_accident_place) + " " + text(h, R.id.text_accident_state) + " " + text(h, R.id.text_accident_level));
        // Level item 2 is stored as severitylevel 3 in the assertion below.
        choose(h, R.id.ll_accident_level, 2);
        type(h, R.id.edit_accident_money, "450");
        type(h, R.id.edit_accident_injured_count, "2");
        type(h, R.id.edit_accident_handle_desc, "更换吊扇并全面检查");
        click(h.findViewById(R.id.text_btn_submit));
        waitUntil(h::isFinishing);
        JSONObject k = accident(805);
        // The death count was not typed, yet it is stored as 0.
        assertEquals("2 3 450 0 2 更换吊扇并全面检查", k.get("state") + " " + k.get("severitylevel") + " " + k.get("economicloss") + " "
                + k.get("deathtoll") + " " + k.get("injurednumber") + " " + k.get("process_remark"));
        back();
        // A handled accident leaves the to-handle tab (2 to 1) and does not return to the
        // to-verify tab, which stays at 3.
        waitUntil(() -> tabs(monitor.get()).equals("待核实（3） 待处理（1）"));
        assertNull(row(list(monitor.get(), 1, 1), "教室吊扇松动掉落"));
    }

    @Test
    public void reportedInFullItShowsToBeVerified() throws Exception {
        login();
        cachePlaceTree();
        RealTimeMonitoringActivity m = openMonitor();
        click(m.findViewById(R.id.text_btn_report));
        AccidentReportActivity_new r = start(AccidentReportActivity_new.class, nextStarted());
        // Waits until the form defaults are loaded, so the toasts below come from the form checks
        // and not from an unloaded screen.
        waitUntil(() -> "火灾事故".equals(text(r, R.id.text_accident_type)));
        click(r.findViewById(R.id.text_btn_report));
        // The description is checked before the place, so an empty description gives its toast
        // first.
        assertEquals("事故描述不能为空", toast());
        type(r, R.id.edit_accident_desc, "实验室试剂瓶破裂");
        click(r.findViewById(R.id.text_btn_report));
        assertEquals("请选择事故发生地点", toast());
        // Picking down to a room closes the popup, and the place text joins all four levels.
        pickPlace(r, "主校区", "教学楼", "二层", "201教室");
        assertEquals("主校区教学楼二层201教室", text(r, R.id.text_accident_place));
        choose(r, R.id.ll_accident_type, 2);
        choose(r, R.id.ll_accident_nature, 2);
        choose(r, R.id.ll_accident_level, 3);
        choose(r, R.id.ll_accident_state, 0);
        click(r.findViewById(R.id.ll_accident_time));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is stored as "-03-" in occurrence_date.
        d.updateDate(2024, 2, 8);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens the time picker, which is taken as the next latest dialog.
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(9, 30);
        click(t.getButton(DialogInterface.BUTTON_POSITIVE));
        type(r, R.id.edit_accident_death_count, "0");
        type(r, R.id.edit_accident_injured_count, "1");
        type(r, R.id.edit_accident_money, "300");
        attach(r, 2);
        click(r.findViewById(R.id.text_btn_report));
        waitUntil(r::isFinishing);
        JSONObject k = last("accidents");
        // The files field lists the sid of the photo just uploaded, read from the last files row.
        assertEquals("实验室试剂瓶破裂 1 11 112 1121 3 3 4 0 2024-03-08 09:30 0 1 300 [" + last("files").get("sid") + "]",
                k.get("description") + " " + k.get("report_place") + " " + k.get("build_sid") + " " + k.get("floor_sid") + " " + k.get("room_sid")
                        + " " + k.get("type") + " " + k.get("nature") + " " + k.get("severitylevel") + " " + k.get("state") + " "
                        + k.get("occurrence_date") + " " + k.get("deathtoll") + " " + k.get("injurednumber") + " " + k.get("economicloss") + " " + k.get("files"));
        assertEquals("23", last("files").get("type"));
        back();
        // Only the first title is checked, since the new report only adds to the to-verify count.
        waitUntil(() -> tabs(m).startsWith("待核实（4）"));
        // After the reload the new report sits at position 0 with the unhandled state.
        assertTrue(filledTexts(list(m, 0, 4).getChildAt(0)).startsWith("实验室试剂瓶破裂|未处理|事故地点:主校区教学楼二层201教室|"));
    }

    @Test
    public void oneKeyAlarmCallsPresetNumbersAndSendsAShortReport() {
        login();
        cachePlaceTree();
        FastReportActivity f = start(FastReportActivity.class, menu("yjbj"));
        assertEquals("一键报警", text(f, R.id.title_name));
        RecyclerView calls = f.findViewById(R.id.recycler_call);
        waitUntil(() -> count(calls) == 3);
        // The three preset contacts come in server order, one text per row.
        assertEquals("学校保卫处|辖区派出所|校医室|", filledTexts(calls));
        click(row(calls, "辖区派出所"));
        confirm();
        assertDials("057188000110");
        type(f, R.id.edit_accident_desc, "操场有人晕倒");
        // Picking only the campus leaves the popup open, so OK is pressed; build_sid is then
        // stored as 0.
        pickPlace(f, "北校区");
        click(f.findViewById(R.id.text_btn_report));
        waitUntil(f::isFinishing);
        JSONObject k = last("accidents");
        assertEquals("操场有人晕倒 2 0 1 0 []", k.get("description") + " " + k.get("report_place") + " " + k.get("build_sid") + " "
                + k.get("type") + " " + k.get("state") + " " + k.get("files"));
        // No time was chosen on this screen, so only the yyyy-MM-dd HH:mm shape of the stored time
        // is checked.
        assertTrue(k.getString("occurrence_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void oneKeyAlarmWithoutAccidentTypesStillListsTheCalls() {
        // Clearing the table before login means the alarm screen loads with no accident types at
        // all.
        server.db.table("accident_types").clear();
        login();
        FastReportActivity f = start(FastReportActivity.class, menu("yjbj"));
        RecyclerView calls = f.findViewById(R.id.recycler_call);
        // Passes once the three contacts show, so the call list loads even without types.
        waitUntil(() -> count(calls) == 3);
    }

    @Test
    public void webReportAndVerifyPagesOpenWithTheirUrls() {
        login();
        String pages = "/Content/mobile/mobilePage/accident/";
        // Each row is a push payload, the expected web title and the URL suffix after pages.
        String[][] pushes = {{"monitor_wait_for_verify&&802&&1", "事故核实", "accidentDoDetail.aspx?accidentState=1&Sid=802"},
                {"monitor_wait_for_check&&805&&1", "事故处理", "accidentDoDetail.aspx?accidentState=2&Sid=805"}};
        ActivityController<SchoolMainActivity> main = Robolectric.buildActivity(SchoolMainActivity.class).setup();
        for (String[] p : pushes) {
            main.get().onMainEvent((Object) p[0]); // as EventBus hands a push over
            Intent i = nextStarted();
            assertEquals(p[1] + " " + pages + p[2], i.getStringExtra("WEB_TITLE") + " " + i.getStringExtra("WEB_URL"));
        }
        settle();
        // The main screen is torn down before the home screen starts, so only one of them is left
        // running.
        main.pause().stop().destroy();
        SchoolHomeActivity h = start(SchoolHomeActivity.class);
        click(row(h.findViewById(R.id.menu_recycler), "事故上报"));
        MainActivity web = start(MainActivity.class, nextStarted());
        // Polls the shadow WebView until the last loaded URL is the full address of the report
        // page.
        waitUntil(() -> (baseUrl + pages + "accidentReport.aspx").equals(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()));
        assertEquals("事故上报", text(web, R.id.title_name));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void withoutTheMenuPermissionAccidentsAreOnlyShown() {
        JSONObject u = login();
        // Reduces power_point to one entry and writes the user back to CURR_USER_INFO, so screens
        // reading the cached user see only that point.
        u.put("power_point", new int[]{3021});
        MMKV.defaultMMKV().putString("CURR_USER_INFO", u.toJSONString());
        RealTimeMonitoringActivity m = openMonitor();
        assertEquals(View.GONE, m.findViewById(R.id.text_btn_report).getVisibility());
        AccidentVerifyActivity v = openAccident(0, 3, "食堂后厨油锅起火", AccidentVerifyActivity.class);
        assertEquals(View.GONE, v.findViewById(R.id.text_btn_submit).getVisibility());
        FastReportActivity f = start(FastReportActivity.class, menu("yjbj"));
        assertEquals(View.GONE, f.findViewById(R.id.text_btn_report).getVisibility());
    }

    @Test
    public void notRealLeavesBothListsAndASecondVerifyFails() {
        login();
        openMonitor();
        AccidentVerifyActivity v1 = openAccident(0, 3, "体育馆器材架倒塌", AccidentVerifyActivity.class);
        // A second screen on the same accident, opened from the same intent, stands for another
        // user verifying at the same time.
        AccidentVerifyActivity v2 = start(AccidentVerifyActivity.class, v1.getIntent());
        waitUntil(() -> "体育馆器材架倒塌".equals(text(v2, R.id.text_accident_desc)));
        // Child 1 of the radio group is the not-real choice.
        click(((ViewGroup) v1.findViewById(R.id.radio_verify_group)).getChildAt(1)); // 不属实
        click(v1.findViewById(R.id.text_btn_submit));
        waitUntil(v1::isFinishing);
        // The not-real result sets state 3 with confirm_result and process_user 0.
        assertEquals("3 0 0", accident(803).get("state") + " " + accident(803).get("confirm_result") + " " + accident(803).get("process_user"));
        click(v2.findViewById(R.id.radio_accident_real));
        click(v2.findViewById(R.id.text_btn_submit));
        waitUntil(() -> "提交失败!".equals(toast()));
        // On failure the screen stays open so the user can retry.
        assertFalse(v2.isFinishing());
        back();
        // Not real takes the accident out of to-verify (3 to 2) without adding it to to-handle,
        // which stays at 2.
        waitUntil(() -> tabs(monitor.get()).equals("待核实（2） 待处理（2）"));
    }

    @Test
    public void handlingNeedsARemark() {
        login();
        openMonitor();
        AccidentHandleActivity h = openAccident(1, 2, "校门口电动车剐蹭学生", AccidentHandleActivity.class);
        click(h.findViewById(R.id.text_btn_submit));
        // The toast is read straight after the click, so the remark check runs on the screen
        // before any request is sent, and the state stays 1.
        assertEquals("处理说明不能为空", toast());
        assertEquals(1, accident(804).getIntValue("state"));
    }

    @Test
    public void attachmentsAreTaggedAndDeletable() throws Exception {
        login();
        FastReportActivity f = start(FastReportActivity.class, menu("yjbj"));
        attach(f, 2);
        Object sid = last("files").get("sid");
        RecyclerView files = f.findViewById(R.id.recycler_file);
        layout(files);
        // Position 1 is the uploaded photo, since position 0 is the add tile.
        click(files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_photo_delete));
        confirm();
        waitUntil(() -> count(files) == 1);
        assertEquals("附件删除成功!", toast());
        // Deleting also removes the files row on the server, not just the tile.
        assertNull(server.db.find("files", "sid", sid));
    }

    @Test
    public void toVerifyListPagesByFifteen() {
        // 14 extra rows plus the 3 seeded ones to verify make 17 in all.
        for (int i = 0; i < 14; i++) {
            server.db.insert("accidents", JSON.parseObject("{\"school_sid\":\"1\",\"description\":\"旧事故" + i + "\",\"report_place\":1,"
                    + "\"type\":5,\"nature\":4,\"severitylevel\":4,\"state\":0,\"files\":[],\"create_date\":\"2024-01-01 08:00:00\"}"));
        }
        login();
        monitor = Robolectric.buildActivity(RealTimeMonitoringActivity.class, menu("sgtb")).setup();
        // The first page stops at 15 rows.
        RecyclerView rv = list(monitor.get(), 0, 15);
        rv.smoothScrollToPosition(14);
        // Scrolling to the last loaded row, position 14, loads the next page of 2, giving 17.
        waitUntil(() -> count(rv) == 17);
        assertTrue(row(rv, "学生在走廊摔倒擦伤膝盖") != null);
    }
}
