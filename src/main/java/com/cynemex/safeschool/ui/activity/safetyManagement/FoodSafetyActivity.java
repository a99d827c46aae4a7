/*
 * Shows a food-safety screen with four tabs, each backed by a fragment in a ViewPager and kept in
 * step with a SlidingTabLayout. initView runs bindEvent, initData and initPageView in that order.
 * initData must come before initPageView, because the adapter and the tab strip read the fragment
 * and title lists it fills. Choosing a tab moves the pager, and a swipe that changes pages moves
 * the tab highlight. The layout comes from getLayoutId.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenStaffFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenSystemFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.FoodPurchaseRecordFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.SupplierManageFragment;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 食品安全
 */
public class FoodSafetyActivity extends BaseExtendActivity {
    private Fragment mCurFragment;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Parallel to pagerTitle: the fragment at index i is shown under the title at index i.
     */
    private List<Fragment> fragments;
    private List<String> pagerTitle;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;


    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        initData();
        initPageView();
    }

    private void initData() {
        pagerTitle = new ArrayList<>();
        pagerTitle.add("食堂制度");
        pagerTitle.add("食堂员工");
        pagerTitle.add("采购管理");
        pagerTitle.add("供应商管理");

        fragments = new ArrayList<>();

        // Each fragment gets a fixed code string. The order here must match the order of titles in
        // pagerTitle, or tabs will label the wrong pages.
        fragments.add(CanteenSystemFragment.newInstance("STZD"));
        fragments.add(CanteenStaffFragment.newInstance("STYG"));
        fragments.add(FoodPurchaseRecordFragment.newInstance("CGGL"));
        fragments.add(SupplierManageFragment.newInstance("GYSGL"));
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("食品安全");
    }

    private void initPageView() {

        // The adapter keeps the same list object rather than a copy, so later changes to fragments
        // change what it serves.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // Hands the titles over as an array whose length must equal the adapter's count. The tab
        // strip builds one tab per title for the pages of the given pager.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap moves the pager, which then fires onPageSelected below. That in turn sets
                // the same tab again.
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
                // Keeps the tab highlight on the page the user swiped to.
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Runs once a swipe settles. getItemPosition is not overridden, so the
                        // default keeps every existing page in place and the fragments are not
                        // recreated.
                        viewPagerAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the title_left, title_text, layout_tab_risk and viewpager ids,
        // or view binding fails.
        return R.layout.activity_public_viewpager;
    }

    /**
     * Serves pages straight from the list it was given. Position 0 is the first fragment added in
     * initData.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            list = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager does not yet hold a
            // fragment for that position, so the list's instance becomes the page.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
