/*
 * A two-tab screen in which a ViewPager holds a ControlFragment and a ReportFragment, kept in sync
 * with a SegmentTabLayout in both directions through the shared onTabSelect index. A tab selection
 * moves the pager, and a page selection moves the tab. Each time page 0 is selected, its web page
 * reloads. The pager adapter refreshes controlFragment whenever page 0 is instantiated, so
 * refreshWeb is called on the instance the FragmentManager actually uses.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PlagueControlActivity extends BaseExtendActivity {


    @BindView(R.id.img_title_left)
    ImageView imgTitleLeft;
    @BindView(R.id.viewpagertab)
    SegmentTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    private ControlFragment controlFragment;
    private ReportFragment reportFragment;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private String[] pagerTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plague_control;
    }

    @Override
    protected void initView() {
        super.initView();
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTabViewPager();
    }

    private void setTabViewPager(){
        controlFragment = ControlFragment.newInstance();
        reportFragment = ReportFragment.newInstance();
        fragments = new ArrayList<>();
        // Title order must match the order of fragments: index 0 is the control page and index 1
        // is the report page.
        pagerTitle = new String[]{"数据分析", "健康上报"};
        fragments.add(controlFragment);
        fragments.add(reportFragment);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setTabData(pagerTitle);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar on the page the user swiped to; the setCurrentItem call
                // targets the page that is already current.
                onTabSelect = position;
                viewpagertab.setCurrentTab(onTabSelect);
                viewpager.setCurrentItem(onTabSelect);
                if (position == 0) {
                    // Returning to the first page reloads its web content every time.
                    controlFragment.refreshWeb();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagertab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection drives the pager, which then fires onPageSelected and reloads page
                // 0 when it is chosen.
                onTabSelect = position;
                viewpager.setCurrentItem(onTabSelect);
                viewpagertab.setCurrentTab(onTabSelect);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;
        /**
         * Leaves fragments null, so getItem and getCount work only with the two-argument
         * constructor.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment returned can be one restored by the FragmentManager rather than the one
            // created in setTabViewPager, so controlFragment is re-pointed to it.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                controlFragment = (ControlFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title array; for example, position 3 with two
            // titles gives index 1.
            return pagerTitle[position % pagerTitle.length];
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * Last selected index, shared by the tab and pager listeners.
     */
    int onTabSelect = 0;


    @Override
    protected void handler(Message msg) {

    }
}
