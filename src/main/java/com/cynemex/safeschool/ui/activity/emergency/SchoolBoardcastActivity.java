/*
 * Hosts two fragments in a swipeable pager, with a sliding tab strip titled from pagerTitle.
 * initView sets the title and back button, then setTabViewPager builds the fragment list and the
 * matching title array, installs EmergencyPagerAdapter and links the tabs to the pager. Swiping
 * and tapping a tab each move the other control and store the position in onTabSelect. The screen
 * handles no messages of its own.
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
import com.cynemex.safeschool.ui.fragment.EmerShoutFragment;
import com.cynemex.safeschool.ui.fragment.SchBoardcastFragment;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SchoolBoardcastActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    public LoadingDialog mLoadingDialog;
    /**
     * Index of the last selected page, written by both the page listener and the tab listener.
     */
    int onTabSelect = 0;
    private List<Fragment> fragments;
    private SchBoardcastFragment boardcastFragment;
    private EmerShoutFragment shoutFragment;
    private String[] pagerTitle;
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_boardcast;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("校园广播");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTabViewPager();
    }

    private void setTabViewPager() {
        boardcastFragment = SchBoardcastFragment.newInstance();
        shoutFragment = EmerShoutFragment.newInstance();
        fragments = new ArrayList<>();
        // Titles pair with fragments by index, so the array and the list must keep the same order
        // and length.
        pagerTitle = new String[]{"广播", "喊话"};
        fragments.add(boardcastFragment);
        fragments.add(shoutFragment);

        pagerAdapter = new EmergencyPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip takes its titles from this array rather than from the adapter, and it
        // needs the adapter set first.
        tabLayout.setViewPager(viewpager, pagerTitle);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                onTabSelect = position;
                tabLayout.setCurrentTab(position);
                viewpager.setCurrentItem(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap moves the pager to the chosen page and marks that tab.
                onTabSelect = position;
                viewpager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private EmergencyPagerAdapter pagerAdapter;

    /**
     * Serves pages straight from the list it is given, so getItem returns the same two fragment
     * instances each time the pager asks.
     */
    class EmergencyPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public EmergencyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public EmergencyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside pagerTitle; with two titles and two pages,
            // position 1 gives 1 % 2 = 1, so each page gets its own title.
            return pagerTitle[position % pagerTitle.length];
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, not the title array.
            return fragments.size();
        }
    }

    /**
     * Left empty: this screen posts no messages.
     */
    @Override
    protected void handler(Message msg) {

    }
}
