/*
 * Shows the hidden-danger supervision lists as three fixed tabs, and each tab is a
 * DangerManagementListFragment built from the key at the same index as its title. initView shows
 * the loading dialog and posts message 1. handler responds by creating the title list, building
 * the pager adapter on the first message only, and hiding the dialog. The tab strip and the pager
 * keep each other's position in step. The adapter's commitUpdate runs when the first page becomes
 * current and again each time scrolling stops.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.DangerManagementListFragment;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患督办
 */
public class DangerSuperviseActivity extends BaseExtendActivity {

    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Replaced by a new three-item list on every message 1; the adapter reads this field on each
     * call, so getCount and getPageTitle see the newest list.
     */
    private List<String> pagerTitle;
    private Fragment mCurFragment;
    public LoadingDialog mLoadingDialog;
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_supervise;
    }


    @Override
    protected void handler(Message msg) {
        final int what = msg.what;
        switch (what) {
            case 1:
                // The titles must exist before initPageView, which reads them for the page count
                // and the tab strip.
                pagerTitle = new ArrayList<>();
                pagerTitle.add("正常");
                pagerTitle.add("超期");
                pagerTitle.add("督办");
                // Later messages only rebuild the title list and hide the dialog; the pager built
                // the first time is kept.
                if (pagerAdapter == null) {
                    // 初始化pageView
                    initPageView();
                }
                // Hides the dialog that initView shows, so the loading state ends once the pager
                // exists.
                hidLoading();
                break;
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        mContext = this;
        titleName.setText("隐患督办");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown before the message is posted so that it stays visible until handler hides it.
        showLoading("加载中...");
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 初始化PageView
     */
    private void initPageView() {

        // Keys line up with pagerTitle by index: position 0 pairs "zc" with the first title, 1
        // pairs "cq" with the second, 2 pairs "db" with the third. A new tab needs an entry in
        // both lists at the same place.
        final String[] sources = new String[]{"zc", "cq", "db"};
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DangerManagementListFragment.newInstance(sources[position], true);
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
                // True only before the first primary item, so commitUpdate runs once here, when
                // the first page is shown.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is reported as removed on a data-set change, so ViewPager asks
                // getItem for fresh fragments.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // Tab count comes from this array copy of the three titles.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and onPageSelected below moves the tab strip, so both
                // stay on the same page.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Runs the update only once the pager is at rest, not during a drag or a settle
                // animation.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }
}
