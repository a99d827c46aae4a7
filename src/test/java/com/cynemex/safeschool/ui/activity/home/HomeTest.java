/*
 * Robolectric tests of the main screen and the level-based home screen after login. main() builds
 * SchoolMainActivity through its full lifecycle and waits for the shortcut grid. It keeps the
 * controller in the static mainScreen so that close(), run after every test, can tear it down.
 * Tests change what the screens see by rewriting the stored user JSON under CURR_USER_INFO in MMKV
 * or rows in the test server's database. They then check marquee notices, work counts, the
 * shortcut grid, HomeMenuUtil's key-to-screen routing, the fallback menu, news, scanner routing,
 * bottom tabs and level-chosen menus.
 */
package com.cynemex.safeschool.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.ui.fragment.AddressBookFragment;
import com.cynemex.safeschool.ui.fragment.HomeFragment;
import com.cynemex.safeschool.ui.fragment.NotificationMessageFragment;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {
    /**
     * Static so the static helpers, which other test classes may call, can reach the screen built
     * by main().
     */
    public static ActivityController<SchoolMainActivity> mainScreen;

    /** The main screen after login, its shortcut grid loaded (7 apps and 全部应用). */
    public static SchoolMainActivity main() {
        // setup() runs create, start and resume, so the screen's loads begin here.
        mainScreen = Robolectric.buildActivity(SchoolMainActivity.class).setup();
        SchoolMainActivity m = mainScreen.get();
        RecyclerView menu = m.findViewById(R.id.rv_menu);
        // Eight cells: seven apps plus the 全部应用 cell.
        waitUntil(() -> count(menu) == 8);
        return m;
    }

    @After
    public void closeMain() {
        // Runs after every test so a screen left over from main() cannot receive later events.
        close();
    }

    public static void close() {
        settle(); // answers to its tabs' reloads in while they are still there
        if (mainScreen != null) mainScreen.pause().stop().destroy(); // leaves EventBus
        // Cleared so a second close() does nothing.
        mainScreen = null;
    }

    public static String started() {
        return name(nextStarted());
    }

    public static String name(Intent i) {
        // The greedy ".*\\." removes everything up to the last dot, so
        // "com.x.ui.PatrolTaskActivity" becomes "PatrolTaskActivity". A null intent gives null, so
        // assertions on "nothing started" still work.
        return i == null ? null : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_tip_content)).getText().toString();
    }

    @Test
    public void headlineNoticesScrollAndOneOpens() {
        login();
        SchoolMainActivity m = main();
        MarqueeView mq = m.findViewById(R.id.marqueeView);
        // Four notices are loaded into the marquee.
        waitUntil(() -> mq.getChildCount() == 4);
        assertEquals("督导检查情况通报（第一期）", ((TextView) mq.getCurrentView()).getText().toString());
        // showNext moves to the second notice, so the click opens Sid 7003 rather than the first
        // notice.
        mq.showNext();
        click(mq);
        Intent web = nextStarted();
        assertEquals("/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=7003", web.getStringExtra("WEB_URL"));
    }

    @Test
    public void workCountsOpenTheirScreens() {
        login();
        SchoolMainActivity m = main();
        RecyclerView undone = m.findViewById(R.id.rv_undone);
        // The counts per cell are compared as one space-joined string, in grid order.
        waitUntil(() -> texts(undone, R.id.tv_edit_dot).equals("3 2 4"));
        assertEquals("待评估 待巡查 待治理", texts(undone, R.id.text_menu_item));
        click(row(undone, "待评估"));
        assertEquals("RiskEvaluationActivity", started());
        click(row(undone, "待巡查"));
        assertEquals("PatrolTaskActivity", started());
        click(row(undone, "待治理"));
        Intent gov = nextStarted();
        assertEquals("MyGovernanceActivity", name(gov));
        // The governance screen receives its menu node with key yhzl_wdzl and five children.
        MenutreeBean menu = (MenutreeBean) gov.getSerializableExtra("CHILDREN_MENU_INFO");
        assertEquals("yhzl_wdzl", menu.getKey());
        assertEquals(5, menu.getChildren().size());

        // done patrol points and a governed danger lower the counts when the home shows again
        server.db.find("inspection_points", "sid", 201).put("done", 1);
        // Point 201 done and danger 305 in state 5 lower the patrol count from 2 to 1 and the
        // governance count from 4 to 3. pause/resume makes the home reload them.
        server.db.find("dangers", "sid", 305).put("state", 5);
        mainScreen.pause().resume();
        waitUntil(() -> texts(undone, R.id.tv_edit_dot).equals("3 1 3"));

        // a cell outside the user's menus is refused
        UserInfo u = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        // Removing the fxgk and yhzl groups from the stored user makes the cells refuse at click
        // time, because permission is read back from MMKV.
        u.getMenutree().removeIf(g -> g.getKey().equals("fxgk") || g.getKey().equals("yhzl"));
        MMKV.defaultMMKV().putString("CURR_USER_INFO", JSON.toJSONString(u));
        click(row(undone, "待评估"));
        assertEquals("无评估权限", dialogText());
        click(row(undone, "待治理"));
        assertEquals("无治理权限", dialogText());
        // Neither refused click started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void shortcutGridAndEveryMenuKeysScreen() {
        login();
        SchoolMainActivity m = main();
        RecyclerView menu = m.findViewById(R.id.rv_menu);
        assertEquals("巡查任务 我的隐患 我的治理 我的风险 安全资讯 公示信息 专项检查 全部应用", texts(menu, R.id.text_menu_item));
        // The grid cell at position 1 has its icon loaded.
        assertNotNull(((ImageView) menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_home_menu)).getDrawable());
        click(row(menu, "我的隐患"));
        Intent mine = nextStarted();
        assertEquals("MyHiddenTroubleActivity", name(mine));
        assertEquals(4, ((MenutreeBean) mine.getSerializableExtra("CHILDREN_MENU_INFO")).getChildren().size());
        click(row(menu, "全部应用"));
        assertEquals("AllApplicationsActivity", started());

        // key, screen (…Activity), extra: m = CHILDREN_MENU_INFO (the node), k = "key", upper case = CANTEEN_SUB_TYPE
        String table = "qbyy AllApplications,bjyy EditApplications,jbxx SchoolInfo,gljg SafetyManagementAgency,"
                + "zzzs Certifications,qbfx AllRisk,wdfx MyRisk m,fxgg RiskAnnouncement,xcrw PatrolTask,"
                + "wdyh MyHiddenTrouble m,yhzhi_qbyh AllHiddenDangers m,yhzl_wdzl MyGovernance m,wjdc Questionnaire,"
                + "zxjc SpecialInspection m,aqda SecurityFile,aqhy SecurityMeeting,zxgl WorkAndRestManagement,"
                + "aqzy SecurityResources,aqtz SafeAccount,spaq FoodSafety,spzs FoodTraceBack m,"
                + "stzd CanteenSystem STZD,styg CanteenSystem STYG,cggl CanteenSystem CGGL,gysgl CanteenSystem GYSGL,"
                + "pcgl CanteenSystem PCGL,mzcd FoodMenu,mclz KitchenLight,sgtb RealTimeMonitoring m,yjbj FastReport m,"
                + "kqjc Main,glzd ManagementSystem,zzjg Organization,yjya EmergencyPlan m,yjgb SchoolBoardcast,"
                + "ylbg DrillReport,spjk SchoolMonitor,aqzx SafeInformation,aqzs SafeKnowledge,aqkt SafeClass,"
                + "aqpc SafeEduEvaluation,aqhd Safety k,aqzd SafetySystem k,jyjh SafetyEdu k,skjh SafetyTeaching k,"
                + "gsxx PublicInformation,wjtz FileNotification,ddgg SupervisionAnnouncement,wdfk MyVisitor m,"
                + "fkyy GuestAppointment m,xsqj StudentsAskForLeave m,qjsp StudentsAskForLeave m";
        List<MenutreeBean> nodes = new ArrayList<>();
        // Two bare nodes carrying only a key come first, then every child of every menu group in
        // stored order. table lists them in exactly this order.
        for (String k : new String[]{"qbyy", "bjyy"}) {
            nodes.add(new MenutreeBean());
            nodes.get(nodes.size() - 1).setKey(k);
        }
        for (MenutreeBean g : JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class).getMenutree()) {
            nodes.addAll(g.getChildren());
        }
        StringBuilder got = new StringBuilder();
        for (MenutreeBean node : nodes) {
            HomeMenuUtil.intentActivity(m, node);
            Intent i = nextStarted();
            MenutreeBean sent = (MenutreeBean) i.getSerializableExtra("CHILDREN_MENU_INFO");
            // Builds "key Screen" with "Activity" stripped. " m" is added when CHILDREN_MENU_INFO
            // carries the same key, " k" when the "key" extra equals it, and the CANTEEN_SUB_TYPE
            // value when present.
            got.append(got.length() == 0 ? "" : ",").append(node.getKey()).append(' ').append(name(i).replaceFirst("Activity$", ""))
                    .append(sent != null && sent.getKey().equals(node.getKey()) ? " m" : "")
                    .append(node.getKey().equals(i.getStringExtra("key")) ? " k" : "")
                    .append(i.hasExtra("CANTEEN_SUB_TYPE") ? " " + i.getStringExtra("CANTEEN_SUB_TYPE") : "");
        }
        // The whole mapping is checked at once, so an added, removed or reordered menu child
        // changes the string.
        assertEquals(table, got.toString());
        MenutreeBean unknown = new MenutreeBean();
        unknown.setKey("wdfx_xinjian");
        // A key with no route shows a toast and starts nothing.
        HomeMenuUtil.intentActivity(m, unknown);
        assertEquals("暂未开放", toast());
        assertNull(nextStarted());
    }

    @Test
    public void failedAppsShowTheBundledMenuAndNoNewsTheEmptyView() {
        // Emptying the articles table leaves the news list with nothing to show.
        server.db.table("edu_articles").clear();
        login();
        JSONObject u = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""));
        u.put("sid", "99"); // the server knows no such user: GetMyApps fails
        MMKV.defaultMMKV().putString("CURR_USER_INFO", u.toJSONString());
        SchoolMainActivity m = main();
        // The grid falls back to a bundled menu when loading apps fails. That menu is also saved
        // under HOME_MENU_JSON.
        assertEquals("基本信息 全部风险 风险公告 巡查任务 安全资讯 公示信息 文件通知 全部应用",
                texts(m.findViewById(R.id.rv_menu), R.id.text_menu_item));
        assertTrue(MMKV.defaultMMKV().getString("HOME_MENU_JSON", "").contains("\"jbxx\""));
        // With no news the empty view appears and the list is hidden.
        waitUntil(() -> m.findViewById(R.id.rl_nodate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, m.findViewById(R.id.rv_news).getVisibility());
    }

    @Test
    public void latestNewsAndMore() {
        login();
        SchoolMainActivity m = main();
        RecyclerView news = m.findViewById(R.id.rv_news);
        waitUntil(() -> count(news) == 3);
        layout(news);
        click(news.findViewHolderForAdapterPosition(0).itemView);
        String url = nextStarted().getStringExtra("WEB_URL");
        // Only the prefix is checked; the zanId value that follows is not asserted.
        assertTrue(url, url.startsWith("/Content/mobile/mobilePage/safeEdu/safeInformationDetail.aspx?Sid=7201&zanId="));
        click(m.findViewById(R.id.chosen_more));
        assertEquals("SafeInformationActivity", started());
    }

    @Test
    public void theScannerRoutesMemberAndPatrolCodes() {
        login();
        SchoolMainActivity m = main();
        click(m.findViewById(R.id.img_scanner));
        Intent scan = nextStarted();
        assertEquals("CaptureActivity", name(scan));
        // The result is delivered as if the scanner had returned it. A memberDetail link is
        // rewritten to memberAppDetail with the same Sid.
        shadowOf(m).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://x/user/memberDetail.aspx?Sid=42"));
        idle();
        assertEquals("/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=42", nextStarted().getStringExtra("WEB_URL"));

        HomeFragment home = (HomeFragment) m.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // The handler is called directly. A QR link's code parameter becomes the code of the
        // risk-point page, which starts asynchronously, so the test waits for it.
        home.handlerScannerResult("https://safe.school-app.example/zhsa/qr?code=XC-0001&v=1");
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals("/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=XC-0001", next[0].getStringExtra("WEB_URL"));
        // Plain text that matches neither link form starts nothing.
        home.handlerScannerResult("just some text");
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void tabsAndTheLevelHome() {
        login();
        SchoolMainActivity m = main();
        FragmentManager fm = m.getSupportFragmentManager();
        // Bottom tabs show one fragment and hide the others. Each fragment is found by its class
        // name as tag.
        click(m.findViewById(R.id.nav_item_message));
        assertEquals("通知消息", ((TextView) m.findViewById(R.id.title_name)).getText().toString());
        assertTrue(fm.findFragmentByTag(NotificationMessageFragment.class.getName()).isVisible());
        assertTrue(fm.findFragmentByTag(HomeFragment.class.getName()).isHidden());
        click(m.findViewById(R.id.nav_item_contacts));
        assertTrue(fm.findFragmentByTag(AddressBookFragment.class.getName()).isVisible());
        assertTrue(fm.findFragmentByTag(NotificationMessageFragment.class.getName()).isHidden());
        click(m.findViewById(R.id.nav_item_home));
        assertTrue(fm.findFragmentByTag(HomeFragment.class.getName()).isVisible());
        click(m.findViewById(R.id.nav_item_me));
        // The "me" tab opens SchoolHomeActivity instead of switching fragments.
        SchoolHomeActivity h = follow();
        assertEquals("欢迎,王校长", ((TextView) h.findViewById(R.id.text_user_name)).getText().toString());
        RecyclerView menu = h.findViewById(R.id.menu_recycler);
        // Section titles and menu items are read together, in display order.
        assertEquals("我的应用 基本情况 卫生健康 风险评估 隐患督办 通知公告 我的上报 隐患上报 事故上报", texts(menu, R.id.text_menu_title, R.id.text_menu_item));
        for (String[] t : new String[][]{{"通知公告", "NoticeActivity"}, {"隐患督办", "DangerSuperviseActivity"},
                {"卫生健康", "PlagueControlActivity"}, {"风险评估", "RiskEvaluationActivity"}, {"基本情况", "SchoolInfoActivity"}}) {
            click(row(menu, t[0]));
            assertEquals(t[1], started());
        }
        click(row(menu, "隐患上报"));
        assertEquals("/Content/mobile/mobilePage/danger/dangerReport.aspx", nextStarted().getStringExtra("WEB_URL"));
        click(h.findViewById(R.id.ll_scanner));
        Intent scan = nextStarted();
        assertEquals("CaptureActivity", name(scan));
        // A scanned value that is not a link is shown in a dialog.
        shadowOf(h).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "教学楼101"));
        idle();
        assertEquals("教学楼101", dialogText());
        click(h.findViewById(R.id.ll_user_info));
        assertEquals("UserActivity", started());
        // Opening the user screen leads to SHOUT_CONFIG being cached.
        waitUntil(() -> MMKV.defaultMMKV().getString("SHOUT_CONFIG", "").length() > 0);
    }

    @Test
    public void theLevelChoosesTheMenus() {
        login();
        // Each entry is a one-digit show_level, a space, then the expected titles. substring(0, 1)
        // and substring(2) split it, so levels must stay a single digit.
        String[] expect = {"3 我的应用 基本情况 卫生健康 实时监测 通知公告 安全应急 应急预案 校园广播 视频监控",
                "4 我的应用 基本情况 卫生健康 实时监测 通知公告 安全应急 视频监控",
                "7 我的应用 风险评估 隐患督办 通知公告 我的上报 隐患上报 健康上报 事故上报",
                "9 我的上报 隐患上报 健康上报 事故上报"};
        for (String e : expect) {
            JSONObject u = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""));
            u.getJSONObject("power_info").put("show_level", Integer.parseInt(e.substring(0, 1)));
            MMKV.defaultMMKV().putString("CURR_USER_INFO", u.toJSONString());
            // A fresh SchoolHomeActivity reads the rewritten level from MMKV.
            SchoolHomeActivity h = start(SchoolHomeActivity.class);
            RecyclerView menu = h.findViewById(R.id.menu_recycler);
            assertEquals(e.substring(2), texts(menu, R.id.text_menu_title, R.id.text_menu_item));
        }
        // The loop left the level at 9, whose menu includes 健康上报.
        SchoolHomeActivity h = start(SchoolHomeActivity.class);
        click(row(h.findViewById(R.id.menu_recycler), "健康上报"));
        assertEquals("PlagueReportActivity", started());
    }

    @Test
    public void startCachesBaseData() {
        login();
        MMKV kv = MMKV.defaultMMKV();
        main();
        // Starting the main screen fills four base-data caches in MMKV. Two of them are then
        // checked for known entries.
        waitUntil(() -> !kv.getString("emergency_category", "").isEmpty() && !kv.getString("fire_facilities", "").isEmpty()
                && !kv.getString("school_place_tree", "").isEmpty() && !kv.getString("risk_post_type", "").isEmpty());
        assertTrue(kv.getString("school_place_tree", "").contains("教学楼"));
        assertTrue(kv.getString("risk_post_type", "").contains("警示标志"));
    }
}
