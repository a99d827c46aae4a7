package com.cynemex.safeschool.ui.fragment;

import static com.cynemex.safeschool.ui.activity.home.HomeTest.count;
import static com.cynemex.safeschool.ui.activity.home.HomeTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.HomeTest;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageTest extends AppTest {
    private SchoolMainActivity m;

    @After
    public void closeMain() {
        HomeTest.close();
    }

    private XRecyclerView messages() {
        login();
        m = HomeTest.main(8);
        click(m.findViewById(R.id.nav_item_message));
        XRecyclerView rv = m.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 20);
        return rv;
    }

    private static int dots(RecyclerView rv) {
        layout(rv);
        int n = 0;
        for (int i = 0; i < count(rv); i++) {
            if (rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_msg_dot).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private long unread() {
        return server.db.filter("messages", "accept_uid", 1).stream().filter(x -> x.getIntValue("is_read") == 0).count();
    }

    @Test
    public void messagesArePagedAndEachOpensItsScreenAndIsRead() {
        XRecyclerView rv = messages();
        layout(rv);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 32);
        assertEquals(24, dots(rv));
        // msg_type, screen or page, itemPos, menu
        String[] table = {"1 PatrolTaskActivity", "2 PatrolTaskActivity", "3 PatrolTaskActivity",
                "5 MyGovernanceActivity 1 yhzl_wdzl", "6 MyGovernanceActivity 0 yhzl_wdzl", "7 MyGovernanceActivity 3 yhzl_wdzl",
                "8 MyGovernanceActivity 2 yhzl_wdzl", "9 MyGovernanceActivity 4 yhzl_wdzl", "10 MyGovernanceActivity 4 yhzl_wdzl",
                "100 MyHiddenTroubleActivity 3 wdyh", "101 MyHiddenTroubleActivity 2 wdyh", "200 MyRiskActivity 3 wdfx",
                "201 MyRiskActivity 2 wdfx", "300 RealTimeMonitoringActivity 0", "301 RealTimeMonitoringActivity 1",
                "302 RealTimeMonitoringActivity 1", "400 notice/noticeDetail.aspx?&Sid=7001&shareType=400",
                "401 notice/noticeDetail.aspx?&Sid=7003&shareType=401", "402 notice/noticeDetail.aspx?&Sid=7004&shareType=402",
                "403 notice/noticeDetail.aspx?&Sid=7002&shareType=400", "404 QuestionnaireActivity", "405 SafeEduEvaluationActivity",
                "406 safeEdu/safeActivityDetail.aspx?Sid=122", "407 safeEdu/safeEduPlanDetail.aspx?Sid=123",
                "408 safeEdu/safeTeachPlanDetail.aspx?Sid=124", "409 safeEdu/safeKnowledgeDetail.aspx?Sid=125",
                "410 safeEdu/safeInformationDetail.aspx?Sid=7201", "411 SafeClassDetailActivity", "412 SecurityMeetingActivity",
                "413 SpecialInspectionActivity", "415 LeaveApprovalActivity", "416 MyVisitorActivity"};
        for (int i = 0; i < table.length; i++) {
            String[] t = table[i].split(" ");
            layout(rv);
            click(rv.findViewHolderForAdapterPosition(i).itemView);
            Intent next = nextStarted();
            if (t[1].contains(".aspx")) {
                assertEquals(table[i], "/Content/mobile/mobilePage/" + t[1], next.getStringExtra("WEB_URL"));
                continue;
            }
            assertTrue(table[i], next.getComponent().getClassName().endsWith("." + t[1]));
            assertEquals(table[i], t.length > 2 ? Integer.parseInt(t[2]) : -1, next.getIntExtra("itemPos", -1));
            MenutreeBean menu = (MenutreeBean) next.getSerializableExtra("CHILDREN_MENU_INFO");
            assertEquals(table[i], t.length > 3 ? t[3] : null, menu == null ? null : menu.getKey());
        }
        assertNull(nextStarted());
        waitUntil(() -> unread() == 0);
        rv.refresh();
        waitUntil(() -> count(rv) == 20 && dots(rv) == 0);

        // the server searches titles and contents
        String[] found = new String[1];
        HttpUtil.getUserAllMessage(1, 20, "巡查", new HttpCallBack() {
            @Override public void onSuccess(String s) { found[0] = s; }
            @Override public void onFail(String s) { found[0] = "fail"; }
        });
        waitUntil(() -> found[0] != null);
        assertEquals(3, JSON.parseArray(found[0]).size());
    }

    @Test
    public void markAllReadThenClearAll() {
        XRecyclerView rv = messages();
        assertTrue(dots(rv) > 0);
        click(m.findViewById(R.id.ll_right_btn));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.text_msg_read_all));
        waitUntil(() -> "已全部标记为已读".equals(toast()) && dots(rv) == 0);
        assertEquals(0, unread());

        click(m.findViewById(R.id.ll_right_btn));
        p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.text_msg_clear));
        MultiStateView state = m.findViewById(R.id.multiStateView);
        waitUntil(() -> "消息已清空".equals(toast()) && state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(0, server.db.filter("messages", "accept_uid", 1).size());
        assertEquals(1, server.db.filter("messages", "accept_uid", 2).size());
        assertNull(nextStarted());
    }
}
