/*
 * Robolectric tests that walk the food-safety screens the way a user would. Each test opens a
 * screen by its menu key, waits for lists to fill from the test server's data, taps rows and
 * checks the detail screens and the intents they start. Most tests call login() first. The camera
 * test grants permissions and starts the launcher before logging in. The static helpers at the end
 * read view text and find the pager fragment in front. They also join a detail page's values into
 * one '|'-ended string, so a single assertEquals covers a whole row; shown, text(Activity), texts
 * and dialogText are public for other test classes.
 */
package com.cynemex.safeschool.ui.activity.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.GuideActivity;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.FoodSafetyActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.FoodSafetyDetailsActivity;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenStaffFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenSystemFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.FoodPurchaseRecordFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.SupplierManageFragment;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.LocalDate;

/** Food safety (jobs F1-F9). */
public class FoodTest extends AppTest {

    @Test
    public void weekMenuByDayThenPreviousAndNextWeek() {
        login();
        FoodMenuActivity a = (FoodMenuActivity) openMenu("mzcd");
        ViewPager pager = a.findViewById(R.id.viewpager);
        // getValue() is 1 for Monday through 7 for Sunday, so subtracting value-1 days lands on
        // this week's Monday: a Thursday (4) goes back 3 days. Page titles use substring(5) of the
        // ISO date, turning "2024-05-06" into "05-06".
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        waitUntil(() -> shown(a, FoodMenuFragment.class) != null);
        // One pager page per weekday.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("周一 " + monday.toString().substring(5), pager.getAdapter().getPageTitle(0));
        assertEquals("牛奶、面包", text(shown(a, FoodMenuFragment.class), R.id.text_value_1));
        // Page 2 is Wednesday. The fragment reloads after the page change, so the test waits for
        // the text instead of asserting at once.
        pager.setCurrentItem(2);
        waitUntil(() -> "宫保鸡丁、紫菜汤".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_2)));
        assertEquals("无", text(shown(a, FoodMenuFragment.class), R.id.text_value_3));

        // The week buttons reload the whole pager, so the test waits on page 0's title before
        // switching pages.
        click(a.findViewById(R.id.text_week_prev));
        waitUntil(() -> ("周一 " + monday.minusWeeks(1).toString().substring(5)).equals(pager.getAdapter().getPageTitle(0)));
        pager.setCurrentItem(0);
        waitUntil(() -> "豆浆、油条".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
        // Two presses of next go from last week back to this week and then to the following week,
        // each checked by Monday's first menu value.
        click(a.findViewById(R.id.text_week_next));
        waitUntil(() -> "牛奶、面包".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
        click(a.findViewById(R.id.text_week_next));
        waitUntil(() -> "酸奶、三明治".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
        assertEquals("周一 " + monday.plusWeeks(1).toString().substring(5), pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void kitchenCameraPlays() {
        // Permissions are granted up front so the player's permission checks pass without a system
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        start(GuideActivity.class); // the launcher prepares the camera SDKs
        // The test goes on only once the launcher has stored a non-empty LC_TOKEN in MMKV.
        waitUntil(() -> !MMKV.defaultMMKV().getString("LC_TOKEN", "").isEmpty());
        login();
        RecyclerView rv = openMenu("mclz").findViewById(R.id.recycler_emergency_monitor);
        waitUntil(() -> count(rv) == 2);
        row(rv, "后厨操作间").performClick();
        Intent i = nextStarted();
        // The row's intent carries the camera as a parcelable extra; its device serial identifies
        // which camera plays.
        assertEquals("EZK10001", i.<EZCameraInfo>getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO").getDeviceSerial());
        Activity ez = follow(i);
        assertTrue(ez instanceof EZPlayActivity);
        // Robolectric never creates a real surface, so the fake holder's callbacks are fired by
        // hand to start playback. The test then waits for the player's log line.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ez.findViewById(R.id.realplay_sv)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        waitUntil(() -> ShadowLog.getLogsForTag("EZRealPlayActivity_new").stream().anyMatch(l -> l.msg.contains("视频加载完成")));
    }

    @Test
    public void traceIngredientsSamplesAndTesting() {
        login();
        FoodTraceBackActivity a = (FoodTraceBackActivity) openMenu("spzs");
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("食材溯源", pager.getAdapter().getPageTitle(0));
        // Tab 0 must show exactly 2 rows before its rows are read.
        RecyclerView rv = traceList(a, 0, 2);
        // texts skips views that are not VISIBLE, so only the three shown fields appear here.
        assertEquals("鸡蛋|禽蛋|采购人:陈师傅|", texts(rv.getChildAt(0)));
        row(rv, "大米").performClick();
        Activity d = follow(nextStarted());
        assertEquals("丰收粮油公司", text(d, R.id.text_value_5));

        row(traceList(a, 1, 1), "午餐留样：红烧鸡块").performClick();
        d = follow(nextStarted());
        assertEquals("留样冰箱1号", text(d, R.id.text_value_2));
        // openFile returns the FileInfo handed to the preview screen. A photo file yields its
        // stored path.
        assertEquals("food/6002.jpg", openFile(d).getPath());

        row(traceList(a, 2, 1), "蔬菜农残检测").performClick();
        d = follow(nextStarted());
        assertTrue(d instanceof FoodCheckActivity);
        assertEquals("郑检测员", text(d, R.id.text_value_3));
    }

    @Test
    public void canteenRulesOpenTheirPage() {
        login();
        Activity a = openMenu("stzd");
        assertEquals("食堂制度", text(a, R.id.title_name));
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        // The empty second field is a visible TextView with empty text, which yields the "||"
        // pair.
        assertEquals("食品留样制度||制订人：王校长|2024-03-02 10:00|", texts(rv.getChildAt(0)));
        row(rv, "食堂卫生管理制度").performClick();
        Intent i = nextStarted();
        // Rule details open as a web page inside MainActivity. The rule's Sid is carried in
        // WEB_URL.
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("/Content/mobile/mobilePage/safeLedger/canteenSystemDetail.aspx?Sid=6401", i.getStringExtra("WEB_URL"));
    }

    @Test
    public void canteenStaffAndAHealthCertificate() {
        login();
        RecyclerView rv = openMenu("styg").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        row(rv, "厨师长").performClick();
        Activity d = follow(nextStarted());
        // rights(d, 7) reads tv_right_1 to tv_right_7 in order.
        assertEquals("陈师傅|男|13900000021|厨师长|陈师傅健康证.jpg|JK2024001|2025-03-01|", rights(d, 7));
        click(d.findViewById(R.id.tv_right_btn));
        FileInfo f = (FileInfo) nextStarted().getSerializableExtra("PREV_FILE_INFO");
        assertEquals("food/6005.jpg", f.getPath());
        assertEquals("photo", f.getType());

        // This staff member has no certificate, so the button shows a toast and starts nothing.
        row(rv, "面点师").performClick(); // no certificate on file
        d = follow(nextStarted());
        click(d.findViewById(R.id.tv_right_btn));
        assertEquals("无可预览证件", toast());
        assertNull(nextStarted());
    }

    @Test
    public void purchaseRecordsAndOnesDetail() {
        login();
        RecyclerView rv = openMenu("cggl").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        row(rv, "青菜").performClick();
        // Price 3.50 times quantity 40 gives the total 140.00.
        assertEquals("青菜|2024-05-07|绿源农场|城南农贸市场|13900000012|3.50|40|140.00|陈师傅|", rights(follow(nextStarted()), 9));
    }

    @Test
    public void suppliersAndOnesDetail() {
        login();
        RecyclerView rv = openMenu("gysgl").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        row(rv, "绿源农场").performClick();
        Activity d = follow(nextStarted());
        assertEquals("绿源农场|蔬菜肉禽|示范区郊外村12号|吴场长|13900000012|", rights(d, 5));
        // Suppliers fill only five values, so the sixth row stays GONE.
        assertEquals(View.GONE, d.findViewById(R.id.tv_right_6).getVisibility());
    }

    @Test
    public void accompaniedMealsAndOnesDetail() {
        login();
        Activity a = openMenu("pcgl");
        assertEquals("陪餐管理", text(a, R.id.title_name));
        RecyclerView rv = a.findViewById(R.id.recycler_food_trace);
        waitUntil(() -> count(rv) == 1);
        row(rv, "王校长").performClick();
        Activity d = follow(nextStarted());
        assertEquals("菜品口味适中，分量足", text(d, R.id.text_value_5));
        // openFile taps the play overlay when it is visible, so this file comes back typed video.
        FileInfo f = openFile(d);
        assertEquals("video", f.getType());
        assertEquals("陪餐视频.mp4", f.getName());
    }

    @Test
    public void foodSafetyFourTabs() {
        login();
        FoodSafetyActivity a = (FoodSafetyActivity) openMenu("spaq");
        ViewPager pager = a.findViewById(R.id.viewpager);
        // tabs and firsts are parallel arrays: index t gives the tab's fragment class and its
        // expected first row.
        Class<?>[] tabs = {CanteenSystemFragment.class, CanteenStaffFragment.class, FoodPurchaseRecordFragment.class, SupplierManageFragment.class};
        String[] firsts = {"食品留样制度", "厨师长", "青菜", "丰收粮油公司"};
        for (int t = 0; t < 4; t++) {
            pager.setCurrentItem(t);
            // asSubclass yields a typed, effectively-final Class that the lambda can capture and
            // pass to shown.
            Class<? extends Fragment> c = tabs[t].asSubclass(Fragment.class);
            // Both the fragment in front and its 2-row list must exist; the list is looked up
            // again on each poll.
            waitUntil(() -> shown(a, c) != null && count(shown(a, c).getView().findViewById(R.id.risk_recycler)) == 2);
            RecyclerView rv = shown(a, c).getView().findViewById(R.id.risk_recycler);
            // The row text is also the failure message.
            assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).startsWith(firsts[t] + "|"));
        }
        // The loop ends on tab 3, so the supplier fragment is the one in front.
        row(shown(a, SupplierManageFragment.class).getView().findViewById(R.id.risk_recycler), "丰收粮油公司").performClick();
        assertTrue(follow(nextStarted()) instanceof FoodSafetyDetailsActivity);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void traceListsPageByFifteenAndKeepToTheSchool() {
        login();
        // Fifteen school-1 rows of type spsc are dated 2023-01-10 to 2023-01-24. With the two
        // seeded rows that makes 17, one more than the first page of 15.
        for (int i = 0; i < 15; i++) {
            server.db.insert("food_trace", JSON.parseObject("{\"school_sid\":\"1\",\"type\":\"spsc\",\"name\":\"食材" + i
                    + "\",\"times\":\"2023-01-" + (10 + i) + "\",\"files\":[]}"));
        }
        RecyclerView rv = traceList((FoodTraceBackActivity) openMenu("spzs"), 0, 15);
        // row returns null when no row has this text.
        assertNull(row(rv, "面粉")); // school 2's
        layout(rv);
        // Reporting an idle scroll after layout makes the list load its next page, growing it from
        // 15 to 17 rows.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 17);
        // Index 16 is the last row: 食材0, the inserted row with the earliest date.
        assertEquals("食材0", ((TextView) layoutChild(rv, 16).findViewById(R.id.text_food_name)).getText().toString());
    }

    @Test
    public void menusWithoutChildrenOrSubTypeAreRefused() {
        login();
        Intent i = new Intent(Robolectric.setupActivity(Activity.class), FoodTraceBackActivity.class);
        // A menu node with an empty children list makes the screen show an error dialog.
        i.putExtra("CHILDREN_MENU_INFO", JSON.parseObject("{\"key\":\"spzs\",\"name\":\"食品追溯\",\"children\":[]}", MenutreeBean.class));
        start(FoodTraceBackActivity.class, i);
        assertEquals("权限配置异常", dialogText());
        // Started with no intent extras, the canteen screen shows its own error dialog.
        start(CanteenSystemActivity.class);
        assertEquals("信息异常", dialogText());
    }

    // ---- helpers, also used by the notice and school tests ----

    /** The pager's fragment in front. */
    public static <F extends Fragment> F shown(FragmentActivity a, Class<F> c) {
        // The pager sets the user-visible hint on its front page. The first fragment of class c
        // with that hint and a view is returned, or null if none matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return c.cast(f);
        }
        return null;
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static View layoutChild(RecyclerView rv, int i) {
        // Rows added after an adapter change become children only after a layout pass.
        layout(rv);
        return rv.getChildAt(i);
    }

    /** The texts of the view's visible TextViews, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A hidden or gone view contributes nothing, along with all its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // Children are walked depth-first in child order, so the string follows the layout's
        // order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String dialogText() {
        // Reads the tip text of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_tip_content)).getText().toString();
    }

    /** The trace tab's list, once it shows n rows. */
    private static RecyclerView traceList(FoodTraceBackActivity a, int tab, int n) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The one-slot array lets the lambda store the list it found, since lambdas may capture
        // only effectively-final locals.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> shown(a, FoodTraceFragment.class) != null
                && count(rv[0] = shown(a, FoodTraceFragment.class).getView().findViewById(R.id.recycler_food_trace)) == n);
        // Laid out so getChildAt returns the rows.
        layout(rv[0]);
        return rv[0];
    }

    /** Taps the detail page's first file and returns the file the preview opens with. */
    private static FileInfo openFile(Activity d) {
        RecyclerView files = d.findViewById(R.id.recycler_file);
        // Exactly one file must be listed before the first is tapped.
        assertEquals(1, count(files));
        layout(files);
        // The play overlay is visible for videos. Otherwise the photo view is tapped.
        View v = files.getChildAt(0).findViewById(R.id.ll_video_play);
        (v.getVisibility() == View.VISIBLE ? v : files.getChildAt(0).findViewById(R.id.img_media_photo)).performClick();
        Intent i = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), i.getComponent().getClassName());
        // The preview must be FilePrevActivity, and the FileInfo is taken from its PREV_FILE_INFO
        // extra.
        return (FileInfo) i.getSerializableExtra("PREV_FILE_INFO");
    }

    /** The detail rows' values (tv_right_1..n), each followed by '|'. */
    private static String rights(Activity d, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Ids are looked up by resource name, so "tv_right_3" resolves to R.id.tv_right_3 in
            // the app's package.
            b.append(text(d, d.getResources().getIdentifier("tv_right_" + i, "id", d.getPackageName()))).append('|');
        }
        return b.toString();
    }
}
