/*
 * Robolectric tests of three school screens opened by menu key after login, each reading the fake
 * server's fixture data: base information (jbxx), the safety organisation (gljg) and certificates
 * (zzzs). Each test waits for the asynchronous load by polling a view before it asserts anything.
 * It then drives the screen through clicks, a confirmation dialog or the search field. The last
 * test empties the school_info table to force the error page, puts a copy of the rows back and
 * checks that the retry button loads the content.
 */
package com.cynemex.safeschool.ui.activity;

import static com.cynemex.safeschool.ui.activity.food.FoodTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.food.FoodTest;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The school's base information, safety organisation and certificates (jobs O1-O3). */
public class SchoolTest extends AppTest {

    @Test
    public void schoolBaseInformation() {
        login();
        Activity a = openMenu("jbxx");
        waitUntil(() -> "第一实验小学".equals(text(a, R.id.text_school_name)));
        // Nine fields are joined with | so one assertion shows every mismatch at once; their order
        // follows the argument list, not the screen layout.
        assertEquals("1260|86|12|32000|18500|64|3101010001|小学|示范区学府路1号", String.join("|", text(a, R.id.text_sch_stu_total),
                text(a, R.id.text_sch_tea_total), text(a, R.id.text_off_tea_total), text(a, R.id.text_sch_zd_area), text(a, R.id.text_sch_jz_area),
                text(a, R.id.text_sch_monitor_count), text(a, R.id.text_school_code), text(a, R.id.text_school_type), text(a, R.id.text_school_address)));
        assertEquals("王校长（13800000001）", text(a, R.id.text_school_master));
        assertEquals("钱主任（13800000011）", text(a, R.id.text_school_manager));
    }

    @Test
    public void safetyOrganisationAndAMembersCall() {
        login();
        Activity a = openMenu("gljg");
        LinearLayout groups = a.findViewById(R.id.ll_safe_grouop);
        // The fixture has two groups, and each shows only its header row until it is clicked.
        waitUntil(() -> groups.getChildCount() == 2);
        View g = groups.getChildAt(0);
        assertEquals("校园安全工作领导小组|王校长|13800000001|", FoodTest.texts(g));
        // Clicking the header expands the group, and each member's name, role and phone are
        // appended after the header texts.
        click(g.findViewById(R.id.ll_item_group));
        assertEquals("校园安全工作领导小组|王校长|13800000001|王校长|组长|13800000001|钱主任|副组长|13800000011|李老师|组员|13800000002|", FoodTest.texts(g));
        LinearLayout members = g.findViewById(R.id.ll_group_member);
        // Child 2 is the third member. Tapping the phone opens a confirmation dialog, and only its
        // OK starts the ACTION_DIAL intent checked below.
        click(members.getChildAt(2).findViewById(R.id.text_member_mobile));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void certificatesSearchedByKeywordOneOpened() {
        login();
        Activity a = openMenu("zzzs");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // All three certificates show before filtering; searching the keyword leaves two.
        waitUntil(() -> count(rv) == 3);
        click(a.findViewById(R.id.title_right));
        EditText search = a.findViewById(R.id.et_search);
        search.setText("许可");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(rv) == 2);
        // Laying out the list makes the rows real children, so the loop below can find the one to
        // tap by its text.
        layout(rv);
        for (int c = 0; c < rv.getChildCount(); c++) {
            // Rows are matched by text because the test does not depend on their order.
            if (FoodTest.texts(rv.getChildAt(c)).equals("办学许可证|")) rv.getChildAt(c).findViewById(R.id.iv_certifications).performClick();
        }
        Intent i = nextStarted();
        FileInfo f = (FileInfo) i.getSerializableExtra("PREV_FILE_INFO");
        assertEquals("cert/7202.jpg", f.getPath());
        assertTrue(follow(i) instanceof FilePrevActivity);
        // Tapping iv_delete brings the full list of three back.
        click(a.findViewById(R.id.iv_delete));
        waitUntil(() -> count(rv) == 3);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void missingSchoolDataShowsTheErrorPageAndRetryLoadsIt() {
        login();
        // A copy of the rows is kept so they can be put back after clear empties the table.
        JSONArray info = (JSONArray) server.db.table("school_info").clone();
        server.db.table("school_info").clear();
        Activity a = openMenu("jbxx");
        MultiStateView state = a.findViewById(R.id.multiStateView);
        waitUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        // The rows go back before retry, so the retried request finds them and the view switches
        // to the content state.
        server.db.table("school_info").addAll(info);
        click(state.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry));
        waitUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals("第一实验小学", text(a, R.id.text_school_name));
    }
}
