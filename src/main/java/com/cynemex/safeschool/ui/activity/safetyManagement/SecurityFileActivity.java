/*
 * Shows four tabs, each a SecurityFileListFragment opened with one of the codes XC, XF, AB or QX,
 * under a title bar whose back icon finishes the activity. initView must run the steps in order:
 * titles are built before the pager, because the adapter and tab strip read them. The adapter
 * returns POSITION_NONE, so every data-set change rebuilds all pages. commitUpdate runs on the
 * first setPrimaryItem and again each time paging comes to rest, while the tab strip and pager
 * listeners keep the selected index the same in both.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.safetyManagement.SecurityFileListFragment;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

//安全档案
public class SecurityFileActivity extends BaseExtendActivity{
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    private Fragment mCurFragment;
    private List<String> pagerTitle;
    private MyFragmentPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_viewpager;
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // Must come before initPageView; getCount and setViewPager read pagerTitle, which is null
        // until this runs.
        initData();
        initPageView();
    }
    private void initData() {
        pagerTitle = new ArrayList<>();
        pagerTitle.add("校车档案");
        pagerTitle.add("消防档案");
        pagerTitle.add("安保档案");
        pagerTitle.add("器械档案");
    }
    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("安全档案");
    }
    private void initPageView() {
        // Indexed by page position in parallel with pagerTitle, for example position 2 gives "AB"
        // and the third title; a title added without a code here makes getItem throw
        // ArrayIndexOutOfBoundsException.
        final String[] sources = new String[]{"XC","XF","AB","QX"};
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment on each call; no instance is cached here.
                return SecurityFileListFragment.newInstance(sources[position]);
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
                if (mCurFragment == null) { // first primaryItem is called with mCurFragment uninitialized!
                    commitUpdate();
                }
                // Assigned after the null check, so the commitUpdate branch above runs only on the
                // first call.
                mCurFragment = (Fragment) object;
            }

            // POSITION_NONE tells ViewPager to destroy every page on each notifyDataSetChanged and
            // re-create it through getItem.
            @Override
            public int getItemPosition(Object object) {
                // make viewpager flush data
                return POSITION_NONE;
            }

        };
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);   //字母不转大写
        // Page count and tab count both come from pagerTitle, so they stay equal.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so commitUpdate runs each time a swipe
                // or programmatic page change settles.
                if (state == 0)
                    pagerAdapter.commitUpdate();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


        });
    }

}
