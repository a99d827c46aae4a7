/*
 * Robolectric tests for the risk screens: the paged list of all risks, my risks grouped by state
 * in tabs with counts, the risks awaiting evaluation and the posters filtered by place. Taps on
 * items are checked through assertWeb, which reads the intent for MainActivity and its WEB_TITLE
 * and WEB_URL extras. page selects a tab of MyRiskActivity and finds its fragment by the key of
 * its menuBean argument. openPosters logs in, caches the place tree in MMKV and waits for the
 * unfiltered posters before pickPlace narrows them. Deletes and permission changes are checked
 * against the risks and users tables in server.db.
 */
package com.cynemex.safeschool.ui.activity.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RiskTest extends AppTest {

    @Test
    public void allRisksArePagedAndAnItemOpensItsDetail() {
        login();
        Activity a = openMenu("qbfx");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // The first page holds 15 risks.
        waitUntil(() -> count(rv) == 15);
        layout(rv);
        // After layout, reporting an idle scroll state makes the list load its next page, bringing
        // it to 16.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 16);
        // This risk sits in the new tab (sid 101 in longPressDeletesANewRisk), yet it is not in
        // the all-risks list.
        assertNull(row(rv, "教室用电"));
        click(row(rv, "食堂燃气"));
        assertWeb("风险详情", "riskDoDetail.aspx?riskState=0&Sid=103");
    }

    @Test
    public void myRisksByStatusWithCounts() {
        login();
        Activity a = openMenu("wdfx");
        SlidingTabLayout tabs = a.findViewById(R.id.layout_tab_risk);
        // Counts arrive asynchronously, so the wait is on the last tab; the first three titles are
        // checked once it has arrived.
        waitUntil(() -> "待审批(3)".contentEquals(tabs.getTitleView(3).getText()));
        assertEquals("新建(2)已上报(2)被退回(1)", "" + tabs.getTitleView(0).getText() + tabs.getTitleView(1).getText() + tabs.getTitleView(2).getText());
        RecyclerView rv = page(a, 0).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        RecyclerView back = page(a, 2).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(back) == 1);
        // A returned risk shows who sent it back.
        assertTrue(texts(row(back, "食堂燃气")).contains("审批人:李老师"));
    }

    @Test
    public void addRiskOpensTheNewRiskPage() {
        login();
        TextView add = page(openMenu("wdfx"), 0).findViewById(R.id.text_btn_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("新增风险", add.getText().toString());
        click(add);
        // A new risk opens with Sid 0 and editing on.
        assertWeb("新增风险", "riskDoDetail.aspx?riskState=1&Sid=0&canEdit=1");
    }

    @Test
    public void longPressDeletesANewRisk() {
        login();
        Activity a = openMenu("wdfx");
        RecyclerView rv = page(a, 0).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        // The long press opens a confirm dialog whose OK button is looked up by id.
        row(rv, "教室用电").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(() -> count(rv) == 1);
        assertEquals("风险删除成功!", toast());
        assertNull(server.db.find("risks", "sid", 101));
        assertNull(row(rv, "教室用电"));
        SlidingTabLayout tabs = a.findViewById(R.id.layout_tab_risk);
        // The new tab's title count drops from 2 to 1 after the delete.
        waitUntil(() -> "新建(1)".contentEquals(tabs.getTitleView(0).getText()));
    }

    @Test
    public void risksAwaitingEvaluation() {
        login();
        RiskEvaluationActivity a = start(RiskEvaluationActivity.class);
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 3);
        View item = row(rv, "围墙老化");
        assertTrue(texts(item).contains("上报人:李老师"));
        click(item);
        // Evaluation items open with riskState 4 and the sid of that risk.
        assertWeb("风险评估", "riskDoDetail.aspx?riskState=4&Sid=108");
    }

    @Test
    public void postersFilteredByAChosenPlace() {
        Activity a = openPosters();
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // Picking down to a room closes the popup, and the location label joins all four levels.
        pickPlace(a, "主校区", "教学楼", "一层", "101教室");
        waitUntil(() -> count(rv) == 1);
        assertEquals("主校区教学楼一层101教室", ((TextView) a.findViewById(R.id.tv_announcement_location)).getText().toString());
        click(row(rv, "用电安全"));
        Intent next = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), next.getComponent().getClassName());
        // The poster's file info, with its stored path, is handed to FilePrevActivity in
        // PREV_FILE_INFO.
        assertEquals("upload\\poster\\301.jpg", ((FileInfo) next.getSerializableExtra("PREV_FILE_INFO")).getPath());
    }

    /** Only new and returned risks can be deleted; reported and approval items open editable for a user holding the menu. */
    @Test
    public void reportedAndApprovalTabsRefuseDelete() {
        login();
        Activity a = openMenu("wdfx");
        RecyclerView report = page(a, 1).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(report) == 2);
        row(report, "实验室试剂").performLongClick();
        // The toast is read straight after the long press, so the refusal comes from the list
        // without a server call.
        assertEquals("上报状态,不可删除!", toast());
        RecyclerView approval = page(a, 3).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(approval) == 3);
        row(approval, "围墙老化").performLongClick();
        assertEquals("审批状态,不可删除!", toast());
        // The table still holds 19 risks, so neither refused long press removed a row.
        assertEquals(19, server.db.table("risks").size());
        click(row(approval, "围墙老化"));
        // A tap still opens the approval item, with canEdit=1 for a user who holds the menu.
        assertWeb("风险评估", "riskState=4&Sid=108&canEdit=1");
    }

    /** Without the tab's menu in power_point there is no add button and items open read-only. */
    @Test
    public void withoutPermissionNoAddAndReadOnly() {
        // power_point is emptied in the users table before login, so the logged-in user holds no
        // menus.
        server.db.find("users", "sid", "1").put("power_point", new JSONArray());
        login();
        View p = page(openMenu("wdfx"), 0);
        RecyclerView rv = p.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        assertEquals(View.GONE, p.findViewById(R.id.text_btn_add).getVisibility());
        click(row(rv, "楼梯踩踏"));
        // Without the permission the item opens with canEdit=0.
        assertWeb("新增风险", "riskState=1&Sid=102&canEdit=0");
    }

    /** The place filter sends the levels chosen last: a shallower choice drops the deeper ones; a place without posters is empty. */
    @Test
    public void placeFilterSendsTheLevelsChosen() {
        Activity a = openPosters();
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        pickPlace(a, "主校区", "教学楼", "二层", "201教室");
        // Both conditions are needed: the count alone could still match an earlier result.
        waitUntil(() -> count(rv) == 1 && row(rv, "防踩踏") != null);
        // A campus-only pick leaves the popup open, so OK is pressed; the deeper levels are
        // dropped and all 3 campus posters show.
        pickPlace(a, "主校区");
        waitUntil(() -> count(rv) == 3);
        pickPlace(a, "主校区", "食堂", "一层", "餐厅");
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        // A place with no posters switches the MultiStateView to its empty state instead of
        // showing a list.
        waitUntil(() -> msv.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }

    /** The poster screen showing the school's 4 posters, with the place tree cached as SchoolMainActivity caches it. */
    private Activity openPosters() {
        login();
        MMKV.defaultMMKV().putString("school_place_tree", JSON.toJSONString(server.db.find("place_tree", "school_sid", "1")));
        Activity a = openMenu("fxgg");
        // Unfiltered, the screen shows all 4 posters.
        waitUntil(() -> count(a.findViewById(R.id.risk_recycler)) == 4);
        return a;
    }

    /** The view of MyRiskActivity's tab (its RiskListFragment), after selecting it. */
    private static View page(Activity a, int tab) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle();
        // Tab index i maps to the i-th key, in the pager's tab order.
        String key = new String[]{"wdfx_xinjian", "wdfx_shangbao", "wdfx_dahui", "wdfx_shenpi"}[tab];
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Fragments are matched by the key of their menuBean argument, because the fragment
            // manager's list order need not follow the tabs.
            if (key.equals(((MenutreeBean) f.getArguments().getSerializable("menuBean")).getKey())) return f.getView();
        }
        throw new AssertionError("no page " + key);
    }

    /** Chooses the named levels in the place picker; stopping above a room presses OK. */
    private static void pickPlace(Activity a, String... names) {
        click(a.findViewById(R.id.tv_announcement_location));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = p.getContentView().findViewById(R.id.recycler_place_select);
        for (String n : names) click(row(list, n));
        // Choosing a room closes the popup by itself; OK is needed only when the picks stop at a
        // higher level.
        if (p.isShowing()) click(p.getContentView().findViewById(R.id.btn_ok));
    }

    private static void assertWeb(String title, String url) {
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("WEB_TITLE"));
        // The URL is given as the failure message so a mismatch shows it; it must start with the
        // risk pages path and end with url.
        assertTrue(next.getStringExtra("WEB_URL"), next.getStringExtra("WEB_URL").startsWith("/Content/mobile/mobilePage/risk/")
                && next.getStringExtra("WEB_URL").endsWith(url));
    }
}
