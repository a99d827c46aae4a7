/*
 * Shows the school menu one week at a time, with one tab and page per day. The previous, current
 * and next labels each change weekOffset and call initData, which asks HttpUtil for that week,
 * parses the JSON into FoodMenuInfo items and passes them to setWeekDate. setWeekDate rebuilds
 * pagerTitle from the days, and initPageView then creates a new pager adapter whose pages are
 * FoodMenuFragment instances. It also links the sliding tab bar and the pager in both directions.
 * The selected position, itemPos, carries over from one week to the next.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodMenuActivity extends BaseExtendActivity {

    Context mContext;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.text_week_prev)
    TextView textWeekPrev;
    @BindView(R.id.text_week_curr)
    TextView textWeekCurr;
    @BindView(R.id.text_week_next)
    TextView textWeekNext;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    private MyFragmentPagerAdapter pagerAdapter;
    private FoodMenuFragment mCurFragment;
    private List<String> pagerTitle = new ArrayList<>();
    List<String> sList = new ArrayList<>();
    private int itemPos=0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Weeks relative to the current one: 0 is this week, -1 last week and 2 the week after next.
     * It is the only argument sent with the request.
     */
    private int weekOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_menu;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textTitle.setText("每周菜单");
        textWeekPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bound in either direction, so repeated presses keep stepping and the
                // server's reply decides what is shown.
                weekOffset--;
                initData();
            }
        });
        textWeekCurr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekOffset = 0;
                initData();
            }
        });
        textWeekNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekOffset++;
                initData();
            }
        });
        // Loads the current week once while the screen is built, since weekOffset starts at 0.
        initData();
    }

    private void initData() {
        HttpUtil.getWeekMenuData(weekOffset, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // The body is parsed as a JSON array with one object per day, and fastjson maps
                // each object to a FoodMenuInfo.
                List<FoodMenuInfo> list = JSON.parseArray(json, FoodMenuInfo.class);
                setWeekDate(list);
            }

            @Override
            public void onFail(String error) {
                // On failure the previous week's pages stay on screen, although weekOffset has
                // already moved.
                TipDialogUtil.showErrorTip(FoodMenuActivity.this, error);
            }
        });
    }

    private void setWeekDate(List<FoodMenuInfo> weekMenuData) {
        // Titles from the previous week are dropped before the new days are appended, which keeps
        // pagerTitle the same length and order as weekMenuData.
        pagerTitle.clear();
        sList.clear();
        for (FoodMenuInfo item : weekMenuData) {
            pagerTitle.add(item.getDay());
        }
        initPageView(weekMenuData);
    }

    @Override
    protected void handler(Message msg) {

    }

    private void initPageView(final List<FoodMenuInfo> weekMenuData) {
        // A new adapter is made on every load. getItem indexes weekMenuData by the same positions
        // that pagerTitle uses for tab titles and the page count, so the two lists must stay
        // parallel.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int location) {
                FoodMenuInfo info = weekMenuData.get(location);
                return FoodMenuFragment.newInstance(info);
            }
            @Override
            public int getCount() {
                return pagerTitle.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return pagerTitle.get(position);
            }
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // mCurFragment is never reset, so this commitUpdate runs only the first time any
                // page becomes primary in this activity, not after later week changes.
                if (mCurFragment == null) {
                    this.commitUpdate();
                }
                // The cast holds because getItem only returns FoodMenuFragment instances.
                mCurFragment = (FoodMenuFragment) object;
            }
            @Override
            public int getItemPosition(Object object) {
                // -2 is PagerAdapter.POSITION_NONE, so every existing page counts as removed when
                // the pager re-checks its items after a data change. Pages for old days are
                // rebuilt instead of reused.
                return -2;
            }
        };

        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // The titles array is a snapshot of pagerTitle at this moment, with one tab per day.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab also records itemPos, so that day is reselected when another week
                // loads.
                itemPos = position;
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The previous load's listener is removed before the new one is added. Otherwise each
        // reload would stack another listener on the same pager.
        if (pageChangeListener != null) {
            viewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag, so itemPos follows the leftmost
                // visible page and not only settled selections.
                itemPos = position;
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 0 is ViewPager.SCROLL_STATE_IDLE, so commitUpdate is called only after a swipe
                // has fully settled.
                if (state == 0) {
                    pagerAdapter.commitUpdate();
                }
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
        // Restores the position chosen in the previous week. ViewPager clamps the index if the new
        // week has fewer days, for example 6 becomes 4 when there are five days.
        viewpager.setCurrentItem(itemPos);
    }
}
