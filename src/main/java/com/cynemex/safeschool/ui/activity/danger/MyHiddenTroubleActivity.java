/*
 * Shows a tabbed screen of hidden-trouble lists, with one DangerHiddenListFragment page per child
 * menu entry passed in the launching intent. Tabs first appear with zero counts. Then
 * getDangerTypeCount fetches the per-state totals, and handler turns them into tab titles matched
 * by child key. The adapter reads pagerTitle for its page count and titles and reads a snapshot of
 * sList for its fragments, so both lists share one child order. refreshCount refetches the totals
 * without rebuilding pages.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.DangerHiddenListFragment;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的隐患
 */

public class MyHiddenTroubleActivity extends BaseExtendActivity {

    private static final String TAG = "MyHiddenTroubleActivity";

    /**
     * 标题滑动区域
     */
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    @BindView(R.id.title_left)//返回按钮
            ImageView titleLeft;

    @BindView(R.id.title_text)//标题名称
            TextView titleText;

    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;

    /**
     * Index of the page shown first, from the intent extra itemPos, defaulting to 0.
     */
    private int itemPos;
    /**
     * Live source for the adapter's page count and titles; clearing and refilling it in handler
     * changes what the tab strip shows after rebinding.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the current primary page; null only before the first setPrimaryItem, which is when
     * commitUpdate is called there.
     */
    private Fragment mCurFragment;

    MenutreeBean menuTree;

    List<MenutreeBean> childMenuList;//子菜单列表
    List<MenutreeBean> sList = new ArrayList<>();


    Context mContext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_viewpager;
    }


    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        itemPos = getIntent().getIntExtra("itemPos", 0);

        titleText.setText("我的隐患");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A null menu or an empty child list shows an error tip and leaves the pager unbuilt and
        // the counts unfetched.
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        if (menuTree != null && menuTree.getChildren().size() != 0) {
            childMenuList = menuTree.getChildren();

            pagerTitle.clear();
            sList.clear();

            for (MenutreeBean menutreeBean : childMenuList) {
                // Tabs start at zero, e.g. a child named B reads B(0) until the counts arrive.
                pagerTitle.add(menutreeBean.getName() + "(0)");
                sList.add(menutreeBean);
            }
            // The pager must exist before the counts return, or handler falls into its
            // initPageView branch instead of just retitling.
            initPageView();
            initData();//初始化数据数量

        } else {
            TipDialogUtil.showErrorTip(this, "权限配置异常");
        }


    }

    @Override
    protected void handler(Message msg) {
        if (msg.what == 1) {
            // Child keys are compared ignoring case, and each maps to one response field, e.g. key
            // yhxc_xinjian, name B and {"count_new":"5"} give B(5); an absent field gives B(null).
            // Only these four keys produce a title.
            JSONObject o = JSON.parseObject((String) msg.obj);
            pagerTitle.clear();
            for (MenutreeBean menutreeBean : childMenuList) {
                if (menutreeBean.getKey().equalsIgnoreCase("yhxc_xinjian")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("count_new") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("yhxc_shangbao")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("count_report") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("ynxc_dahui")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("count_back") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("yhxc_shenpi")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("count_shenhe") + ")");
                }
            }
            // With an adapter already set, only the tab strip is rebound, so the current fragments
            // survive the retitle.
            if (pagerAdapter == null) {
                initPageView();
            } else {
                tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
            }

            hidLoading();

        }

    }

    /**
     * Requests fresh totals and retitles the tabs while keeping the current pages.
     */
    public void refreshCount() {
        initData();
    }

    private void initData() {

        HttpUtil.getDangerTypeCount(new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Called directly, not posted, so handler runs immediately on the thread that
                // delivers this callback.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                // A failed request only clears the loading state; the titles keep their last
                // values.
                Log.e(TAG, msg);
                hidLoading();
            }
        });
    }


    private void initPageView() {


        // Fixed array the adapter closes over; each position reads the child at the same index.
        MenutreeBean[] sources = new MenutreeBean[sList.size()];
        sList.toArray(sources);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Builds the list fragment for the child at this position on first use.
                return DangerHiddenListFragment.newInstance(MyHiddenTroubleActivity.this, sources[position]);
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
                // The first primary page triggers commitUpdate; after that the scroll-idle
                // listener calls it.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager drop and recreate every page on a data
                // change.
                return POSITION_NONE;
            }


        };

        viewpager.setAdapter(pagerAdapter);
        // Must follow setAdapter so the requested index exists in the pager.
        viewpager.setCurrentItem(itemPos);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));

        // Tab taps move the pager, and the page listener below moves the tab back in step with
        // swipes.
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
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Runs commitUpdate only after the pager has come to rest at a page.
                    pagerAdapter.commitUpdate();
                }
            }

        });
    }

}
