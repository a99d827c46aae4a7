/*
 * Three tests each log in, open one menu entry by key and wait until its list holds the expected
 * number of rows before reading or clicking them. The first and second follow a row click to the
 * intent it starts, checking the detail screen's fields, a FileInfo extra, or a web title and URL.
 * The third clicks a department row twice and checks that its member rows are added and then
 * removed.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import static com.cynemex.safeschool.ui.activity.emergency.EmergencyTest.item;
import static com.cynemex.safeschool.ui.activity.emergency.EmergencyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.emergency.DrillDetailActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** Drill reports, management rules and the organisation (jobs E10, E13, E14). */
public class SafetyEmergencyTest extends AppTest {

    @Test
    public void drillReportsAndOneOpenedWithItsAttachment() {
        login();
        RecyclerView rv = openMenu("ylbg").findViewById(R.id.risk_recycler);
        // The list fills after openMenu returns, so the row count is awaited before layout() and
        // getChildAt(0) read any row.
        waitUntil(() -> count(rv) == 2);
        layout(rv);
        // The expected string shows that texts() ends each view's text with a pipe, including the
        // last one.
        assertEquals("地震灾害|地震应急预案|2024-05-12 14:30:00|", texts(rv.getChildAt(0)));
        // item() gives null here, so this title does not appear among the listed rows.
        assertNull(item(rv, "城东中学消防预案"));
        row(rv, "火灾应急疏散预案").performClick();
        // nextStarted() only yields the started intent; follow() turns it into a running activity
        // whose views can be read.
        Activity d = follow(nextStarted());
        assertEquals(DrillDetailActivity.class, d.getClass());
        assertEquals("火灾应急疏散预案", text(d, R.id.text_drill_name));
        assertEquals("演练时间:2024-04-12 10:00:00", text(d, R.id.text_drill_time));
        assertEquals("全校师生12分钟内完成疏散，无人员受伤。", text(d, R.id.text_drill_content));
        row(d.findViewById(R.id.recycler_drill_file), "演练现场.jpg").performClick();
        Intent prev = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), prev.getComponent().getClassName());
        // The attachment row passes its FileInfo as a serializable extra, and the path keeps its
        // backslash separator.
        FileInfo f = (FileInfo) prev.getSerializableExtra("PREV_FILE_INFO");
        assertEquals("emergency\\7403.jpg", f.getPath());
        assertEquals("photo", f.getType());
    }

    @Test
    public void managementRulesOpenTheirPage() {
        login();
        RecyclerView rv = openMenu("glzd").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        layout(rv);
        // split takes a regex, so the pipe is escaped; index 0 is the first view's text in the
        // row.
        assertEquals("应急演练制度", texts(rv.getChildAt(0)).split("\\|")[0]);
        assertNull(item(rv, "城东中学门卫制度"));
        row(rv, "校园安全管理制度").performClick();
        Intent web = nextStarted();
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("制度详情", web.getStringExtra("WEB_TITLE"));
        assertEquals("/Content/mobile/mobilePage/emergency/manageSystemDetail.aspx?&Sid=7951", web.getStringExtra("WEB_URL"));
    }

    @Test
    public void organisationDepartmentsExpandToTheirMembers() {
        login();
        RecyclerView rv = openMenu("zzjg").findViewById(R.id.recyclerView);
        waitUntil(() -> count(rv) == 3);
        // The click below waits for a non-empty emergency_category string in the default MMKV, not
        // only for the three rows.
        waitUntil(() -> !MMKV.defaultMMKV().getString("emergency_category", "").isEmpty());
        assertNull(item(rv, "安全工作领导小组"));
        row(rv, "疏散引导组").performClick();
        // One click on a department takes the count from 3 to 5, so two member rows are inserted;
        // a second click brings it back to 3.
        waitUntil(() -> count(rv) == 5);
        assertNotNull(row(rv, "周老师"));
        // A member who is not in the expanded department stays absent.
        assertNull(row(rv, "陈校医"));
        row(rv, "疏散引导组").performClick();
        waitUntil(() -> count(rv) == 3);
        assertNull(row(rv, "周老师"));
    }
}
