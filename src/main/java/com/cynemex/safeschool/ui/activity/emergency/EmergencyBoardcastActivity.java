/*
 * Shows an emergency broadcast screen with two swipeable tabs. initView reads a plan id from the
 * launching intent, sets the title and the back button, and then builds the pager. The first page
 * is created with that plan id and the second with no arguments, and both go into an adapter whose
 * page titles come from pagersTitle. A page listener and a tab listener each write the chosen
 * index into onTabSelect and push it to the other widget, so swiping and tapping stay in step.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.fragment.EmerBoardcastFragment;
import com.cynemex.safeschool.ui.fragment.EmerShoutFragment;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class EmergencyBoardcastActivity extends BaseExtendActivity  {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    Context mContext;
    public LoadingDialog mLoadingDialog;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Starts at 0 and is replaced by the PLAN_ID extra, which also gives 0 when the extra is
     * absent.
     */
    private int planId = 0;
    private EmerBoardcastFragment boardcastFragment;
    private EmerShoutFragment shoutFragment;
    private List<Fragment> fragments;
    private EmergencyPagerAdapter pagerAdapter;
    private String pagersTitle[];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_boardcast;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        planId =getIntent().getIntExtra("PLAN_ID",0);
        titleName.setText("应急广播");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs only after planId is read, because the first fragment is built from it.
        setTabViewPager();
    }

    private void setTabViewPager(){
        boardcastFragment = EmerBoardcastFragment.newInstance(planId);
        shoutFragment = EmerShoutFragment.newInstance();
        fragments = new ArrayList<>();
        // Titles pair with fragments by index in the add order below: title 0 with
        // boardcastFragment and title 1 with shoutFragment.
        pagersTitle = new String[]{"广播","喊话"};
        fragments.add(boardcastFragment);
        fragments.add(shoutFragment);
        pagerAdapter = new EmergencyPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(pagerAdapter);
        // Giving the titles here lets the tab strip label its tabs from this array rather than
        // from the adapter.
        tabLayout.setViewPager(viewpager,pagersTitle);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipe path: records the page and moves the tab indicator to match.
                onTabSelect = i;
                tabLayout.setCurrentTab(onTabSelect);
                viewpager.setCurrentItem(onTabSelect);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tap path: records the tab and moves the pager to that page.
                onTabSelect = position;
                viewpager.setCurrentItem(onTabSelect);
                tabLayout.setCurrentTab(onTabSelect);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Holds the last index chosen by either listener. It starts at the first tab.
     */
    int onTabSelect = 0;

    /**
     * Serves a fixed list of fragments by index. As a state pager adapter, it may destroy
     * off-screen fragments and keep only their saved state.
     */
    class EmergencyPagerAdapter extends FragmentStatePagerAdapter{
        List<Fragment> fragments;
        public EmergencyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public EmergencyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title array. With two titles, position 3 gives
            // title 1.
            return pagersTitle[position%pagersTitle.length];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
