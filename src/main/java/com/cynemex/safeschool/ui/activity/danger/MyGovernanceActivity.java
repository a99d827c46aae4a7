/*
 * Shows a tabbed screen whose tabs come from the child menu entries passed in the launching
 * intent, with one DangerManagementListFragment page per child. initView first builds the tab
 * titles with a zero count and the pager, then initData fetches the per-state counts. Its success
 * callback passes the JSON to handler, which rebuilds the titles with the real counts and rebinds
 * the tab strip. pagerTitle and sList are read by the adapter, the tab strip and handler, so both
 * must keep the same child order; refreshCount repeats the fetch later without rebuilding pages.
 */
package com.cynemex.safeschool.ui.activity.danger;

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
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.DangerManagementListFragment;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的治理
 */

public class MyGovernanceActivity extends BaseExtendActivity {

    private static final String TAG = "MyGovernanceActivity";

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

    @BindView(R.id.title_text)
    TextView titleText;//标题名称

    /**
     * Page to open first, read from the intent extra itemPos; 0 when the extra is absent.
     */
    private int itemPos;
    /**
     * Tab titles in child order; the adapter's getCount and getPageTitle read this list live, so
     * its size is the page count.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Last page the adapter made primary; it stays null until the first setPrimaryItem call, and
     * that null check is what triggers the first commitUpdate.
     */
    private Fragment mCurFragment;

    MenutreeBean menuTree;

    List<MenutreeBean> childMenuList;//子菜单列表
    /**
     * Child entries in tab order, copied into an array when the pager is built so each position
     * maps to one child.
     */
    List<MenutreeBean> sList = new ArrayList<>();


    Context mContext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_viewpager;
    }


    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        itemPos = getIntent().getIntExtra("itemPos", 0);

        titleText.setText("我的治理");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Children must be non-empty; otherwise no pager is built, no counts are fetched and an
        // error tip is shown instead.
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        if (menuTree != null && menuTree.getChildren().size() != 0) {
            childMenuList = menuTree.getChildren();

            pagerTitle.clear();
            sList.clear();

            for (MenutreeBean menutreeBean : childMenuList) {
                // Placeholder count so the tabs show before the server answers, e.g. a child named
                // A shows A(0).
                pagerTitle.add(menutreeBean.getName() + "(0)");
                sList.add(menutreeBean);
            }
            // Pager first, counts second, so that by the time handler runs it finds pagerAdapter
            // set and only retitles the tab strip.
            initPageView();
            initData();

        } else {
            TipDialogUtil.showErrorTip(this, "权限配置异常");
        }


    }

    /**
     * Fetches the counts again and retitles the tabs; existing pages and fragments stay as they
     * are.
     */
    public void refreshCount() {
        initData();
    }

    @Override
    protected void handler(Message msg) {
        if (msg.what == 1) {
            // Each child key, matched ignoring case, picks one count field from the response, e.g.
            // key wdzl_zhili, name A and {"government":"3"} give A(3); a missing field gives
            // A(null), since fastjson's getString returns null. A child with none of these five
            // keys gets no title here.
            JSONObject o = JSON.parseObject((String) msg.obj);
            pagerTitle.clear();
            for (MenutreeBean menutreeBean : childMenuList) {
                if (menutreeBean.getKey().equalsIgnoreCase("wdzl_zhili")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("government") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("wdzl_chaoqi")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("overdue") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("wdzl_dahui")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("back") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("wdzl_shenpi")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("examine") + ")");
                } else if (menutreeBean.getKey().equalsIgnoreCase("wdzl_duban")) {
                    pagerTitle.add(menutreeBean.getName() + "(" + o.getString("supervise") + ")");
                }
            }
            // When the pager already exists, only the tab strip is rebound with the new titles, so
            // fragments are not recreated.
            if (pagerAdapter == null) {
                initPageView();
            } else {
                tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
            }

            hidLoading();

        }

    }


    private void initData() {

        HttpUtil.GetDangerGovernmentStateCount(new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // handleMessage is called directly, so handler runs at once on whatever thread
                // delivers this callback rather than being queued.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, msg);
                // On failure the tabs keep their previous titles; only the loading state is
                // cleared.
                hidLoading();
            }
        });
    }


    private void initPageView() {


        // Snapshot of sList captured by the adapter below; later changes to sList do not reach
        // getItem.
        MenutreeBean[] sources = new MenutreeBean[sList.size()];
        sList.toArray(sources);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // One list fragment per child entry, created when the pager first needs that
                // position.
                return DangerManagementListFragment.newInstance(MyGovernanceActivity.this, sources[position],false);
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
                // Only the first primary page triggers commitUpdate here; later updates come from
                // the scroll-idle listener.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells ViewPager that every existing page is stale on a data
                // change, so pages are rebuilt rather than kept.
                return POSITION_NONE;
            }


        };

        viewpager.setAdapter(pagerAdapter);
        // Set after the adapter so that itemPos refers to a page that exists.
        viewpager.setCurrentItem(itemPos);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));

        // This listener and the page listener below keep the tab strip and the pager on the same
        // index, whichever one the user moves.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                viewpager.setCurrentItem(position);
                LogUtil.e("PAGE_INDEX:" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                LogUtil.e("TAB_INDEX:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate runs only once a swipe has fully settled, not during dragging or
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }

        });
    }

}
