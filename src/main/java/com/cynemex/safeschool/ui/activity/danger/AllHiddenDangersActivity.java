/*
 * Shows one tab per child menu entry that arrives in the intent, and each page is a
 * DangerManagementListFragment built from the entry at that tab's index. initView reads the menu
 * tree, fills the parallel title and entry lists, and posts message 1. handler builds the pager
 * adapter on the first such message and then hides the loading indicator. The tab strip and the
 * view pager move each other. The adapter's commitUpdate runs when the first page becomes current
 * and again whenever scrolling comes to rest.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.DangerManagementListFragment;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部隐患
 */
public class AllHiddenDangersActivity extends BaseExtendActivity {

    private static final String TAG = "DangerManagementAllFragment";
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Tab titles kept in the same order as sList, so title i labels the page built from entry i.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private Fragment mCurFragment;

    // 子菜单list
    List<MenutreeBean> childMenuList;
    MenutreeBean menuTree;

    /**
     * Child menu entries that back the pages; cleared and refilled together with pagerTitle.
     */
    List<MenutreeBean> sList = new ArrayList<>();
    Context mContext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_viewpager;
    }


    @Override
    protected void handler(Message msg) {
        // Only message 1 is handled; any other value is ignored and leaves the loading indicator
        // showing.
        final int what = msg.what;
        switch (what) {
            case 1:
                // The null check stops later messages from rebuilding the pager, so a repeat of
                // message 1 only hides the loading indicator.
                if (pagerAdapter == null) {
                    // 初始化pageView
                    initPageView();
                }
                hidLoading();
                break;
        }
    }

    public void refreshCount() {
        // Goes through the same message as the first load, so once the adapter exists this does
        // not rebuild the tabs or pages.
        initData();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleText.setText("全部隐患");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        // Returns before initData when there are no child entries, so no message is posted and the
        // pager is never set up.
        if (menuTree == null || menuTree.getChildren().size() == 0) {
            TipDialogUtil.showErrorTip(this, "权限配置异常");
            return;
        }
        childMenuList = menuTree.getChildren();
        // Clearing first keeps titles and entries from doubling if initView runs again.
        pagerTitle.clear();
        sList.clear();
        for (MenutreeBean childbean : childMenuList) {
            pagerTitle.add(childbean.getName());
            sList.add(childbean);
        }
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

        // The fixed array captured by the adapter keeps later changes to sList from changing which
        // entry a page position uses.
        final MenutreeBean[] sources = new MenutreeBean[sList.size()];
        sList.toArray(sources);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return DangerManagementListFragment.newInstance(AllHiddenDangersActivity.this, sources[position], true);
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
                // mCurFragment is null only until the first primary item is set, so this
                // commitUpdate runs once, when the first page becomes current.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager treat every existing page as removed on a data-set
                // change and ask getItem for a new fragment.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // The tab strip gets an array copy of the titles, so its tab count is fixed by pagerTitle
        // at this moment.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab listener moves the pager here, and onPageSelected moves the tab strip
                // back, so both stay on the same position whichever one the user touches.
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
                // Deferring the update until the pager is idle keeps it from running during a drag
                // or a settle animation.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }
}
