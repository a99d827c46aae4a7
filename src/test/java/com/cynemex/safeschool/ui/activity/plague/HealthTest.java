/*
 * Robolectric tests for the health screens: the dashboard WebView in the first tab, the daily
 * report form in the second tab or behind the report menu, and the form's area validation.
 * openHomeEntry taps an entry in SchoolHomeActivity's menu grid and follows the started intent.
 * Each form test waits for the three medicine checkboxes as a sign that loading has finished. The
 * form is filled through the shared area picker (choose), radio buttons and checkboxes (tick).
 * After submitting, the tests assert on the rows in server.db.
 */
package com.cynemex.safeschool.ui.activity.plague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.SchoolHomeActivity;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;

import java.util.ArrayList;

public class HealthTest extends AppTest {

    @Test
    public void dashboardInTheFirstTab() {
        login();
        // Uses the same menu entry as dailyReportInTheSecondTab; which tab is shown decides the
        // test.
        Activity a = openHomeEntry("卫生健康");
        assertEquals("数据分析", ((SegmentTabLayout) a.findViewById(R.id.viewpagertab)).getTitleView(0).getText().toString());
        WebView web = a.findViewById(R.id.plague_web);
        // The dashboard page is loaded into the WebView as soon as the first tab shows.
        assertEquals(baseUrl + "/Content/mobile/mobilePage/plague/schoolPlague.aspx", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dailyReportInTheSecondTab() {
        login();
        Activity a = openHomeEntry("卫生健康");
        View tab = ((SegmentTabLayout) a.findViewById(R.id.viewpagertab)).getTitleView(1);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        // The title view may have no listener itself, so the loop above climbs to the ancestor
        // that has one before clicking.
        click(tab);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        // Searching from android.R.id.content covers the views of every fragment in the pager.
        View f = a.findViewById(android.R.id.content);
        // Three medicine checkboxes mean the form has finished loading its options.
        waitUntil(() -> ((ViewGroup) f.findViewById(R.id.ll_drug_content)).getChildCount() == 3);
        // The form opens with the user's stored province, city, area and address text.
        assertEquals("北京市北京城区东城区学府路1号", text(f, R.id.text_user_province) + text(f, R.id.text_user_city) + text(f, R.id.text_user_area) + text(f, R.id.et_address_desc));
        // Choosing a province reloads the lower levels and sets the area to the first one, so the
        // test waits for it before choosing the city.
        choose(f, R.id.ll_province_select, 2, "江苏省");
        waitUntil(() -> "玄武区".equals(text(f, R.id.text_user_area)));
        choose(f, R.id.ll_city_select, 2, "苏州市");
        waitUntil(() -> "姑苏区".equals(text(f, R.id.text_user_area)));
        choose(f, R.id.ll_area_select_, 2, "吴中区");
        ((EditText) f.findViewById(R.id.et_address_desc)).setText("木渎镇2号");
        ((RadioButton) ((RadioGroup) f.findViewById(R.id.health_group)).getChildAt(1)).setChecked(true);
        // Checking the second radio of health_group marks the person abnormal and shows the
        // abnormal section.
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_abnormal_content).getVisibility());
        ((RadioButton) f.findViewById(R.id.result_yisi)).setChecked(true);
        tick(f, R.id.ll_symptom_content, "发热");
        tick(f, R.id.ll_symptom_content, "咳嗽");
        tick(f, R.id.ll_drug_content, "退烧药");
        click(f.findViewById(R.id.text_btn_submit));
        waitUntil(() -> "上报成功!".equals(toast()));
        JSONObject rep = server.db.table("health_reports").getJSONObject(0);
        // is_health_normal 0 follows from the abnormal choice; the two symptoms and one medicine
        // are stored as sid lists.
        assertEquals("2/22/222/木渎镇2号/江苏省苏州市吴中区木渎镇2号/0/1/[\"1\",\"2\"]/[\"5\"]", String.join("/", rep.getString("province_sid"),
                rep.getString("city_sid"), rep.getString("area_sid"), rep.getString("address"), rep.getString("whole_address"),
                rep.getString("is_health_normal"), rep.getString("diagnose_result"), rep.getString("health_states"), rep.getString("medicines")));
        // The report also writes the chosen area back to the user's record.
        assertEquals("222", server.db.find("school_users", "user_sid", "1").getString("area_sid"));
    }

    @Test
    public void dailyReportFromTheReportMenu() {
        login("student", "123456");
        Activity a = openHomeEntry("健康上报");
        View v = a.findViewById(android.R.id.content);
        assertTrue(a instanceof PlagueReportActivity);
        waitUntil(() -> ((ViewGroup) v.findViewById(R.id.ll_drug_content)).getChildCount() == 3);
        // The class row is shown for the student login.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_banji).getVisibility());
        assertEquals("第一实验小学信息学院软件1班", text(v, R.id.text_school_name) + text(v, R.id.text_xueyuan_name) + text(v, R.id.text_banji_name));
        choose(v, R.id.ll_province_select, 2, "江苏省");
        waitUntil(() -> "玄武区".equals(text(v, R.id.text_user_area)));
        ((EditText) v.findViewById(R.id.et_address_desc)).setText("中山路5号");
        ((RadioButton) v.findViewById(R.id.radio_health_normal)).setChecked(true);
        click(v.findViewById(R.id.text_btn_submit));
        waitUntil(() -> "上报成功!".equals(toast()));
        JSONObject rep = server.db.table("health_reports").getJSONObject(0);
        // With only the province chosen, city and area are the first entries the form set after
        // that choice.
        assertEquals("61 2 21 211 江苏省南京市玄武区中山路5号 1", rep.getString("user_sid") + " " + rep.getString("province_sid") + " " + rep.getString("city_sid")
                + " " + rep.getString("area_sid") + " " + rep.getString("whole_address") + " " + rep.getString("is_health_normal"));
    }

    /** Without a province, city and county the report is refused: by the server when none was ever chosen, by the screen while a level is unset. */
    @Test
    public void reportWithoutTheAreaIsRefused() {
        login("student", "123456");
        View v = openHomeEntry("健康上报").findViewById(android.R.id.content);
        waitUntil(() -> ((ViewGroup) v.findViewById(R.id.ll_drug_content)).getChildCount() == 3);
        // With no area ever chosen the form still sends, and the refusal comes back from the
        // server as a toast.
        click(v.findViewById(R.id.text_btn_submit));
        waitUntil(() -> "操作失败!".equals(toast()));
        choose(v, R.id.ll_province_select, 2, "北京市");
        // performClick and an immediate check show that this refusal comes from the screen, with
        // the city unset after the province choice.
        v.findViewById(R.id.text_btn_submit).performClick();
        assertEquals("城市不能为空!", toast());
        // Neither attempt stored a report.
        assertTrue(server.db.table("health_reports").isEmpty());
    }

    /** Opens the screen of a SchoolHomeActivity menu entry as its grid does. */
    private static Activity openHomeEntry(String name) {
        SchoolHomeActivity home = start(SchoolHomeActivity.class);
        click(item(home.findViewById(R.id.menu_recycler), name));
        return follow();
    }

    /** Opens an area picker until its list has n entries, taps the named one and confirms (without idling after). */
    private static void choose(View root, int picker, int n, String name) {
        // Every level opens the same area_recycler, so n tells which level has loaded.
        RecyclerView list = root.findViewById(R.id.area_recycler);
        waitUntil(() -> {
            // The picker is clicked again on each poll because its list may still be loading; the
            // wait ends when the list holds n entries.
            click(root.findViewById(picker));
            return list.getAdapter().getItemCount() == n;
        });
        click(item(list, name));
        // performClick without idle leaves the reload of lower levels to the caller's own wait.
        root.findViewById(R.id.text_btn_ok).performClick();
    }

    private static void tick(View root, int list, String name) {
        ArrayList<View> out = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings and the first match is taken, so
        // the name must not be part of an earlier option.
        root.findViewById(list).findViewsWithText(out, name, View.FIND_VIEWS_WITH_TEXT);
        ((CheckBox) out.get(0)).setChecked(true);
    }

    /** The clickable view of a laid-out list row showing the text. */
    private static View item(RecyclerView rv, String text) {
        // Exact specs force every row to be laid out so that rows past the visible area are found
        // too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        ArrayList<View> out = new ArrayList<>();
        rv.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            // Skips substring matches and keeps only a view whose whole text equals the name.
            if (!text.contentEquals(((TextView) v).getText())) continue;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
