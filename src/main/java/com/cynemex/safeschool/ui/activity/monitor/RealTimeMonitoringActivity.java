/*
 * Shows the accident management screen: a two-tab pager of MonitorFragment lists, one for items
 * awaiting verification and one for items awaiting handling, with a server-fetched count in each
 * tab title. initView reads the menu info and permission from the intent and builds the pager with
 * zero counts. Each onResume and each refreshCount call requests the counts, and the response goes
 * to handler, which rewrites the titles and refreshes the tabs. canEdit is set from the menu
 * permission before the pager exists and is handed to each fragment as it is created; the report
 * button opens the accident report screen.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.ui.fragment.MonitorFragment;
import com.cynemex.safeschool.utils.RoleUtil;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故上报、实时监控
 */
public class RealTimeMonitoringActivity extends BaseExtendActivity {

    private static final String TAG="RealTimeMonitoringActivity";
    /**
     * Menu node passed in by the caller; when it is null, setup stops after showing the error tip.
     */
    MenutreeBean menuTree;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    Context mContext;
    @BindView(R.id.text_btn_report)
    TextView textBtnReport;
    private Fragment mCurFragment;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<String> pagerTitle = new ArrayList<>();

    private int itemPos;
    private LoadingDialog mLoadingDialog;
    /**
     * Read lazily by getItem, so it must be set before the first fragment is created.
     */
    private boolean canEdit=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor;
    }
    @Override
    protected void handler(Message msg) {
        if(msg.what==1){
            JSONObject jsonObject=JSON.parseObject((String) msg.obj);
            pagerTitle.clear();
            // A response such as {"confirm_count":3,"process_count":5} yields the titles 待核实（3）
            // and 待处理（5）; a missing key puts the text null inside the brackets.
            pagerTitle.add("待核实（"+jsonObject.getString("confirm_count")+"）");
            pagerTitle.add("待处理（"+jsonObject.getString("process_count")+"）");
            // The adapter is still null here if initView stopped early for missing menu info. The
            // pager is then not built.
            if(pagerAdapter==null){
                if(menuTree!=null){
                    initPageView();
                }
            }else{
                tabLayout.setViewPager(viewpager,pagerTitle.toArray(new String[pagerTitle.size()]));
            }
            hidLoading();
        }
    }
    @Override
    protected void initView() {
        super.initView();
        mContext = this;

        menuTree= (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        if(menuTree==null){
            TipDialogUtil.showErrorTip(this,"权限配置异常");
            return;
        }
        itemPos=getIntent().getIntExtra("itemPos",0);
        titleName.setText("事故管理");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The button starts hidden and is shown only when the menu grants permission, the same
        // check that makes the fragments editable.
        textBtnReport.setVisibility(View.GONE);
        if(RoleUtil.hasPermissions(menuTree)){
            canEdit=true;
            textBtnReport.setVisibility(View.VISIBLE);
        }
        textBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityIntent.startAction(RealTimeMonitoringActivity.this, AccidentReportActivity_new.class);
            }
        });
        // Placeholder titles with a zero count let the pager be built before the first count
        // response arrives; handler replaces them.
        pagerTitle.add("待核实(0)");
        pagerTitle.add("待处理(0)");
        initPageView();
    }
    @Override
    protected void onResume() {
        super.onResume();
       // Fetching on every resume makes the counts current again after returning from the report
       // screen or any other activity.
       initData();
    }
    public void refreshCount(){
        initData();
    }
    private void initData() {
        HttpUtil.getAccidentCount(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                Message msg=new Message();
                msg.what=1;
                msg.obj=result;
                // The result is handed straight to mHandler.handleMessage rather than posted as a
                // message.
                mHandler.handleMessage(msg);

            }

            @Override
            public void onFail(String msg) {
                // On failure only a log line is written, and the titles keep their last values.
                Log.e(TAG,msg);
            }
        });
    }
    private void initPageView() {
        // Position i maps to sources[i], so page 0 uses source "0" and page 1 uses source "1";
        // getCount must stay at two or getItem would index past this array.
        final String[] sources={"0","1"};

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            // 每个条目的内容
            @Override
            public Fragment getItem(int i) {

                MonitorFragment fragment=MonitorFragment.newInstance(RealTimeMonitoringActivity.this,sources[i],canEdit);
                return fragment;
            }
            // 每个条目的名称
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

                // commitUpdate runs once, the first time a primary page is reported; after that,
                // mCurFragment tracks the page on screen.
                if(mCurFragment==null){
                    commitUpdate();
                }
                mCurFragment=((Fragment)object);

            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager treat every existing page as removed
                // whenever the data set changes, so pages are rebuilt with fresh fragments.
                return POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(itemPos);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        tabLayout.setViewPager(viewpager,pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int arg0) {
                // 页卡切换
                tabLayout.setCurrentTab(arg0);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                switch (state) {
                    // State 0 is ViewPager's idle state, so the adapter is told to update only
                    // after a swipe has fully settled; dragging (1) and settling (2) do nothing.
                    case 0:
                        pagerAdapter.commitUpdate();//来通知pagerAdapter更新
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }
        });

    }

}
