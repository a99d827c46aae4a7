/*
 * Robolectric tests of the all-apps screen and the shortcut editor, both reached from the home
 * menu's all-apps row. Each test enters through allApps, which logs in, gets the main screen from
 * HomeTest and follows the row click into AllApplicationsActivity. After every test, closeMain
 * shuts that main screen again, so HomeTest's static screen does not carry into the next test. The
 * editor test changes the shortcut list and checks the keys the fake server stores for user sid 1.
 * It then pauses and resumes HomeTest's main screen so the home grid shows the saved order.
 */
package com.cynemex.safeschool.ui.activity;

import static com.cynemex.safeschool.ui.activity.home.HomeTest.started;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.HomeTest;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

public class AppsTest extends AppTest {
    @After
    public void closeMain() {
        HomeTest.close();
    }

    /**
     * Every test here goes through this entry, and it finds the all-apps row by its label in the
     * home menu, so renaming that label breaks them all.
     */
    private AllApplicationsActivity allApps() {
        login();
        SchoolMainActivity m = HomeTest.main();
        click(row(m.findViewById(R.id.rv_menu), "全部应用"));
        return follow();
    }

    @Test
    public void allApplicationsByCategory() {
        AllApplicationsActivity a = allApps();
        // The top strip shows the current shortcuts followed by a trailing edit entry, so seven
        // shortcuts give eight names.
        assertEquals("巡查任务 我的隐患 我的治理 我的风险 安全资讯 公示信息 专项检查 编辑应用", texts(a.findViewById(R.id.rv_home_app), R.id.tv_app_name));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // The test relies on tab i matching category row i, which the scroll and select checks
        // below prove in both directions, so both counts are 11.
        assertEquals(11, tabs.getTabCount());
        assertEquals("学校概况", tabs.getTabAt(0).getText().toString());
        RecyclerView classes = a.findViewById(R.id.rv_class);
        assertEquals(11, count(classes));
        LinearLayoutManager lm = (LinearLayoutManager) classes.getLayoutManager();

        // the finger drags the list: the tab strip follows
        classes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The loop stops at row 6 or after 400 steps of 20 px, so a list that never gets there
        // makes the wait below fail instead of looping forever.
        for (int i = 0; i < 400 && lm.findFirstVisibleItemPosition() < 6; i++) classes.scrollBy(0, 20);
        waitUntil(() -> tabs.getTabAt(6).view.isSelected());
        // a tab brings its category to the top
        tabs.getTabAt(2).select();
        waitUntil(() -> lm.findFirstVisibleItemPosition() == 2);
        View patrol = row(classes, "巡查任务");
        // In this plain list the edit badge is hidden; only the editor shows it.
        assertEquals(View.GONE, patrol.findViewById(R.id.tv_edit_dot).getVisibility());
        click(patrol);
        // The click is checked through the name HomeTest.started reports, not by running the
        // patrol screen.
        assertEquals("PatrolTaskActivity", started());
    }

    @Test
    public void editMyShortcuts() throws Exception {
        AllApplicationsActivity all = allApps();
        click(row(all.findViewById(R.id.rv_home_app), "编辑应用"));
        EditApplicationsActivity e = follow();
        RecyclerView mine = e.findViewById(R.id.rv_home_app);
        assertEquals("巡查任务 我的隐患 我的治理 我的风险 安全资讯 公示信息 专项检查", texts(mine, R.id.tv_app_name));
        // On a category row whose app is not yet a shortcut, the badge reads "+" and adds that
        // app.
        View add = row(e.findViewById(R.id.rv_class), "安全知识").findViewById(R.id.tv_edit_dot);
        assertEquals("+", ((android.widget.TextView) add).getText().toString());
        // Seven shortcuts are already in place, so this first add is refused with the seven-item
        // limit toast.
        click(add);
        assertEquals("最多不超过七条", toast());
        // Removing two shortcuts leaves five, so the next add succeeds (six) and adding the same
        // app again is refused as a duplicate.
        click(row(mine, "公示信息").findViewById(R.id.tv_edit_dot));
        click(row(mine, "专项检查").findViewById(R.id.tv_edit_dot));
        click(add);
        click(add);
        assertEquals("不能重复添加应用", toast());
        // The drag callback is read by reflection from the private field mItemTouchCallBack, so
        // renaming that field breaks this test. Calling onMove from position 0 to 1 swaps the
        // first two shortcuts without simulating a touch gesture.
        Field f = EditApplicationsActivity.class.getDeclaredField("mItemTouchCallBack");
        f.setAccessible(true);
        ((ItemTouchHelper.Callback) f.get(e)).onMove(mine, mine.findViewHolderForAdapterPosition(0), mine.findViewHolderForAdapterPosition(1));
        assertEquals("我的隐患 巡查任务 我的治理 我的风险 安全资讯 安全知识", texts(mine, R.id.tv_app_name));

        // The title's right button saves and closes the editor. The stored keys follow the new
        // order: the first two swapped and the added app last.
        click(e.findViewById(R.id.tv_title_right));
        waitUntil(e::isFinishing);
        assertEquals("[\"wdyh\",\"xcrw\",\"yhzl_wdzl\",\"wdfx\",\"aqzx\",\"aqzs\"]",
                server.db.find("my_apps", "user_sid", "1").getJSONArray("keys").toJSONString());
        // the home grid shows the saved list when it comes back
        HomeTest.mainScreen.pause().resume();
        RecyclerView home = HomeTest.mainScreen.get().findViewById(R.id.rv_menu);
        // The home grid shows the six saved shortcuts and then appends its fixed all-apps entry.
        waitUntil(() -> texts(home, R.id.text_menu_item).equals("我的隐患 巡查任务 我的治理 我的风险 安全资讯 安全知识 全部应用"));
    }
}
