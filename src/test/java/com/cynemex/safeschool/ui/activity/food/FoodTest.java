package com.cynemex.safeschool.ui.activity.food;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.utils.HomeMenuUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class FoodTest extends AppTest {
    /** The intent the menu opens for the user's menu node of that key. */
    public static Intent menu(JSONObject user, String key) {
        MenutreeBean bean = JSON.parseObject(node(user.getJSONArray("Menutree"), key).toJSONString(), MenutreeBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMenuUtil.intentActivity(host, bean);
        return nextStarted();
    }

    private static JSONObject node(JSONArray nodes, String key) {
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o, c = key.equals(n.getString("key")) ? n : node(n.getJSONArray("children"), key);
            if (c != null) return c;
        }
        return null;
    }

    /** The page fragment in front. */
    public static <F extends Fragment> F shown(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return c.cast(f);
        }
        return null;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void f1WeekMenuByDayAndWeeks() {
        FoodMenuActivity a = start(FoodMenuActivity.class, menu(login(), "mzcd"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        waitUntil(() -> pager.getAdapter() != null && shown(a, FoodMenuFragment.class) != null);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("周一 " + monday.toString().substring(5), pager.getAdapter().getPageTitle(0));
        assertEquals("牛奶、面包", text(shown(a, FoodMenuFragment.class), R.id.text_value_1));
        pager.setCurrentItem(2);
        waitUntil(() -> "宫保鸡丁、紫菜汤".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_2)));
        assertEquals("无", text(shown(a, FoodMenuFragment.class), R.id.text_value_3));

        a.findViewById(R.id.text_week_prev).performClick();
        waitUntil(() -> ("周一 " + monday.minusWeeks(1).toString().substring(5)).equals(pager.getAdapter().getPageTitle(0)));
        pager.setCurrentItem(0);
        waitUntil(() -> "豆浆、油条".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
        a.findViewById(R.id.text_week_next).performClick();
        waitUntil(() -> "牛奶、面包".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
        a.findViewById(R.id.text_week_next).performClick();
        waitUntil(() -> "酸奶、三明治".equals(text(shown(a, FoodMenuFragment.class), R.id.text_value_1)));
    }
}
