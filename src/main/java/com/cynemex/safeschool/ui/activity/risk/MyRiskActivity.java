/*
 * Shows the user's risks as tabs, one RiskListFragment per child of the menu entry passed in the
 * intent, with each tab title carrying a count. initView reads the menu, fills pagerTitle with
 * zero counts and sList with the children, builds the pager through initPageView, then calls
 * refreshCount. refreshCount fetches per-category counts through initData, and handler rebuilds
 * the titles from riskTypes via getTitleNum and pushes them to the tab strip. pagerTitle and sList
 * are filled from the same child list in the same order, so tab index, title and fragment source
 * line up.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.RiskType;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.RiskListFragment;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的风险
 */
public class MyRiskActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    Context mContext;
    /**
     * 当前选中的Fragment
     */
    private RiskListFragment mCurFragment;
    /**
     * Tab labels in the form name(count). Their number is also the page count the adapter reports.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * 风险统计数量
     */
    private List<RiskType> riskTypes;
    /**
     * Tab to open first, read from the "itemPos" extra, default 0.
     */
    private int itemPos;
    MenutreeBean menuTree;
    List<MenutreeBean> childMenuList;
    /**
     * Copy of the menu children from which the pager's fragments are created.
     */
    List<MenutreeBean> sList = new ArrayList<>();

    @Override
    protected void handler(Message msg) {
        // Only code 1 is used, and it is sent by initData after riskTypes is set. Because initView
        // has already built the adapter, the else branch normally runs, so only the tab labels
        // change and the fragments are kept.
        if (msg.what == 1) {
            pagerTitle.clear();
            for (MenutreeBean menuInfosBean: childMenuList){
                pagerTitle.add(menuInfosBean.getName() + "(" + getTitleNum(menuInfosBean.getKey()) + ")");
            }
            if (pagerAdapter == null) {
                initPageView();
            } else {
                tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
            }
            hidLoading();
        }
    }

    /**
     * Maps a menu key to the count id it displays, compared without regard to case: wdfx_xinjian
     * to newNum, wdfx_shangbao to reportNum, wdfx_dahui to backNum and wdfx_shenpi to approvalNum.
     * Returns the first matching value, or 0 when the key is unknown or no entry has that id. For
     * example, a reportNum entry of 4 turns a wdfx_shangbao tab into name(4).
     */
    private int getTitleNum(String key) {
        if (key.equalsIgnoreCase("wdfx_xinjian")) {
            for (int i = 0; i < riskTypes.size(); i++) {
                RiskType riskType = riskTypes.get(i);
                if (riskType.getId().equalsIgnoreCase("newNum")) {
                    return riskType.getValue();
                }
            }
        } else if (key.equalsIgnoreCase("wdfx_shangbao")) {
            for (int i = 0; i < riskTypes.size(); i++) {
                RiskType riskType = riskTypes.get(i);
                if (riskType.getId().equalsIgnoreCase("reportNum")) {
                    return riskType.getValue();
                }
            }
        } else if (key.equalsIgnoreCase("wdfx_dahui")) {
            for (int i = 0; i < riskTypes.size(); i++) {
                RiskType riskType = riskTypes.get(i);
                if (riskType.getId().equalsIgnoreCase("backNum")) {
                    return riskType.getValue();
                }
            }
        } else if (key.equalsIgnoreCase("wdfx_shenpi")) {
            for (int i = 0; i < riskTypes.size(); i++) {
                RiskType riskType = riskTypes.get(i);
                if (riskType.getId().equalsIgnoreCase("approvalNum")) {
                    return riskType.getValue();
                }
            }
        }
        return 0;
    }

    /**
     * Public entry point that re-fetches the counts; it changes only the tab labels.
     */
    public void refreshCount() {
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        itemPos = getIntent().getIntExtra("itemPos", 0);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("我的风险");
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        // With no children there are no tabs to build, so a dialog is shown instead. Confirming it
        // closes the activity, while cancelling leaves the activity open.
        if (menuTree == null || menuTree.getChildren().size() == 0) {
            TipDialogUtil.showTextTipDialog(mContext, "权限配置异常", new OnTipDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }

                @Override
                public void onCancel(View v) {

                }
            });
        } else {
            childMenuList = menuTree.getChildren();
            pagerTitle.clear();
            sList.clear();
            for (MenutreeBean menuInfosBean : childMenuList) {
                // Counts show 0 until initData answers.
                pagerTitle.add(menuInfosBean.getName() + "(0)");
                sList.add(menuInfosBean);
            }
            // The pager is built before counts are requested, so handler later finds pagerAdapter
            // set and only relabels the tabs.
            initPageView();
            refreshCount();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_viewpager;
    }

    protected void initData() {
        HttpUtil.getRiskTypeCount(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                // Stored in the field before handler runs because getTitleNum reads riskTypes, not
                // msg.obj. handleMessage is called directly rather than queued.
                riskTypes = JSON.parseArray(result, RiskType.class);
                Message message = new Message();
                message.what = 1;
                message.obj = riskTypes;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String ex) {
                // On failure the tabs keep their previous counts.
                hidLoading();
                Log.e("onFail", "onFail: " + ex);
            }
        });
    }

    private void initPageView() {
        // Snapshot of sList taken when the adapter is built. getItem indexes into it, so later
        // changes to sList never reach the pages.
        MenutreeBean[] sources = new MenutreeBean[sList.size()];
        sList.toArray(sources);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                return RiskListFragment.newInstance(MyRiskActivity.this, sources[position]);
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
                // On the first call there is no current fragment yet, so commitUpdate runs once
                // here; after that it runs whenever scrolling settles.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (RiskListFragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed on
                // notifyDataSetChanged, so the fragments are recreated.
                return POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        // Opens on the tab chosen by the caller.
        viewpager.setCurrentItem(itemPos);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        // Tab taps move the pager and page swipes move the tab strip, keeping both on the same
        // index.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate is held back until a swipe comes to rest.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }
}
