/*
 * Tests the message tab of the school main screen. messages() logs in, opens the main screen
 * through HomeTest, switches to the tab and waits for the first page of 20 rows. dots counts the
 * rows whose unread marker is visible, and unread counts the server's messages for user 1 with
 * is_read 0, so each test can compare the list with the server. The main screen is kept in m and
 * closed after each test.
 */
package com.cynemex.safeschool.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.activity.complex.LeaveApprovalActivity;
import com.cynemex.safeschool.ui.activity.home.HomeTest;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends AppTest {
    /**
     * This is set only by messages(), so a test must call messages() before using it.
     */
    private SchoolMainActivity m;

    @After
    public void closeMain() {
        HomeTest.close();
    }

    private XRecyclerView messages() {
        login();
        m = HomeTest.main();
        click(m.findViewById(R.id.nav_item_message));
        XRecyclerView rv = m.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 20);
        return rv;
    }

    private static int dots(RecyclerView rv) {
        // Laying out first gives every position a bound holder; findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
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
        // Reporting an idle scroll at the end of the list loads the next page, which takes the
        // list from 20 to 32 rows.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 32);
        assertEquals(24, dots(rv));
        // msg_type, screen (…Activity) or page, itemPos, menu
        String g = "MyGovernance ", h = "MyHiddenTrouble ", r = "MyRisk ", t = "RealTimeMonitoring ";
        String n = "notice/noticeDetail.aspx?&Sid=", e = "safeEdu/safe";
        // Each entry is "msg_type target [itemPos [menu key]]", in list order, so entry i is row
        // i; the 32 entries cover all 32 rows. A target containing ".aspx" is checked as a web
        // page path; any other target gets "Activity" appended. A missing itemPos expects -1 and a
        // missing menu expects null. For example, "5 MyGovernance 1 yhzl_wdzl" expects
        // MyGovernanceActivity with itemPos 1 and menu key yhzl_wdzl.
        String[] table = ("1 PatrolTask,2 PatrolTask,3 PatrolTask,5 " + g + "1 yhzl_wdzl,6 " + g + "0 yhzl_wdzl,"
                + "7 " + g + "3 yhzl_wdzl,8 " + g + "2 yhzl_wdzl,9 " + g + "4 yhzl_wdzl,10 " + g + "4 yhzl_wdzl,100 " + h + "3 wdyh,"
                + "101 " + h + "2 wdyh,200 " + r + "3 wdfx,201 " + r + "2 wdfx,300 " + t + "0 sgtb,301 " + t + "1 sgtb,302 " + t + "1 sgtb,"
                + "400 " + n + "7001&shareType=400,401 " + n + "7003&shareType=401,402 " + n + "7004&shareType=402,"
                + "403 " + n + "7002&shareType=400,404 Questionnaire,405 SafeEduEvaluation,"
                + "406 " + e + "ActivityDetail.aspx?Sid=122,407 " + e + "EduPlanDetail.aspx?Sid=123,408 " + e + "TeachPlanDetail.aspx?Sid=124,"
                + "409 " + e + "KnowledgeDetail.aspx?Sid=125,410 " + e + "InformationDetail.aspx?Sid=7201,411 SafeClassDetail,"
                + "412 SecurityMeeting,413 SpecialInspection -1 zxjc,415 LeaveApproval,416 MyVisitor -1 wdfk").split(",");
        Intent leave = null;
        for (int i = 0; i < table.length; i++) {
            String[] c = table[i].split(" ");
            layout(rv);
            // The list is laid out again before each click, so the holder at position i is bound.
            click(rv.findViewHolderForAdapterPosition(i).itemView);
            settle(); // 415 first looks its leave up
            Intent next = nextStarted();
            // The leave approval intent is kept so it can be followed once the loop has checked
            // every row.
            if (c[0].equals("415")) leave = next;
            if (c[1].contains(".aspx")) {
                assertEquals(table[i], "/Content/mobile/mobilePage/" + c[1], next.getStringExtra("WEB_URL"));
                continue;
            }
            assertEquals(table[i], c[1] + "Activity", HomeTest.name(next));
            assertEquals(table[i], c.length > 2 ? Integer.parseInt(c[2]) : -1, next.getIntExtra("itemPos", -1));
            MenutreeBean menu = (MenutreeBean) next.getSerializableExtra("CHILDREN_MENU_INFO");
            assertEquals(table[i], c.length > 3 ? c[3] : null, menu == null ? null : menu.getKey());
        }
        assertNull(nextStarted());
        LeaveApprovalActivity a = follow(leave); // the message's leave, with the qjsp menu's edit right
        assertEquals("张同学", ((TextView) a.findViewById(R.id.text_value_1)).getText().toString());
        click(a.findViewById(R.id.text_btn_agree));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_tip_content)).setText("同意");
        // Agreeing opens a dialog for a note, and its OK button sends the approval.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(a::isFinishing);
        // After agreeing, the leave's approval_state is 2.
        assertEquals(2, server.db.find("leaves", "sid", 8501).getIntValue("approval_state"));
        // Once every row has been opened, no unread messages remain on the server, so refreshing
        // reloads 20 rows with no markers.
        waitUntil(() -> unread() == 0);
        rv.refresh();
        waitUntil(() -> count(rv) == 20 && dots(rv) == 0);
    }

    @Test
    public void markAllReadThenClearAll() {
        XRecyclerView rv = messages();
        assertTrue(dots(rv) > 0);
        click(m.findViewById(R.id.ll_right_btn));
        // The right-hand button opens a popup, and its actions are clicked from the latest popup
        // window.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.text_msg_read_all));
        waitUntil(() -> "已全部标记为已读".equals(toast()) && dots(rv) == 0);
        assertEquals(0, unread());

        click(m.findViewById(R.id.ll_right_btn));
        p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.text_msg_clear));
        MultiStateView state = m.findViewById(R.id.multiStateView);
        waitUntil(() -> "消息已清空".equals(toast()) && state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        // Only user 1's messages are removed; user 2's single message stays.
        assertEquals(0, server.db.filter("messages", "accept_uid", 1).size());
        assertEquals(1, server.db.filter("messages", "accept_uid", 2).size());
        assertNull(nextStarted());
    }
}
