/*
 * Shows a paged, pull-to-refresh list of a school's emergency plans and opens a plan's detail
 * screen on tap. initView reads the menu entry from the intent to decide edit permission, sets up
 * the list, then requests page 1. initPlanData fetches the page held in pageIndex and hands the
 * parsed list to handler(Message) as an init or a more message. handler rebuilds or appends
 * emergencyPlanList, switches the MultiStateView between loading, content, empty and error, and
 * stops paging once a page returns fewer than 15 items. pageIndex is the shared state: refresh and
 * retry reset it to 1, load-more increments it, and a failed load-more steps it back.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyPlan;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EmergencyPlanAdapter;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class EmergencyPlanActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextBtnRight;
    @BindView(R.id.text_title_right)
    TextView textRightBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_plan)
    XRecyclerView mRecyclerView;
    /**
     * Created once in initPlanRecycler; handler(Message) attaches it to the list only on the first
     * page-1 result.
     */
    EmergencyPlanAdapter adapter;
    Context mContext;
    public LoadingDialog mLoadingDialog;
    /**
     * Replaced with a new list on each page-1 result and appended to on later pages; the adapter
     * is handed this same list each time.
     */
    List<EmergencyPlan> emergencyPlanList;
    /**
     * Menu entry passed in under CHILDREN_MENU_INFO; its sid is the permission id matched against
     * the user's power points.
     */
    MenutreeBean menuTree;
    /**
     * Forwarded to the detail screen as LEAVE_SOURCE_EDIT; stays false unless a power point equals
     * the menu sid.
     */
    boolean canEdit = false;
    /**
     * 1-based page number sent with each request; it also decides whether a reply rebuilds the
     * list or is appended to it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_plan;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("应急预案");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取权限信息
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        // Without the menu entry the permission check can't run, so the method stops here and
        // neither sets up the list nor makes a request.
        if (menuTree == null) {
            TipDialogUtil.showErrorTip(EmergencyPlanActivity.this, "权限配置异常");
            return;
        }
        // One match is enough, so the loop breaks on the first power point equal to the sid; an
        // empty power list leaves canEdit false.
        for (Integer permission : userInfo.getPower_point()) {
            if (permission.intValue() == menuTree.getSid()) {
                canEdit = true;
                break;
            }
        }
        //异常处理 (1 = 错误视图)
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再次请求
                pageIndex = 1;
                // The error view only appears after a page-1 failure, and retry also forces page
                // 1, so its result rebuilds the list rather than appending to it.
                showLoding(multiStateView);
                initPlanData();
            }
        });
        // The list and its adapter must exist before the first request, because handler(Message)
        // uses adapter and mRecyclerView as soon as a result arrives.
        initPlanRecycler();
        pageIndex = 1;
        showLoding(multiStateView);
        initPlanData();
    }

    /**
     * 数据加载
     */
    private void initPlanData() {
        // Requests the page in pageIndex for the user's school; the callback reads pageIndex
        // again, so the field must not change between the request and its reply.
        HttpUtil.getEmergencyPlans(String.valueOf(pageIndex), userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The reply body is parsed as a JSON array of plans; page 1 becomes MSG_INIT so
                // the list is rebuilt, and any later page becomes MSG_MORE so it is appended.
                List list = JSON.parseArray(result, EmergencyPlan.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = list;
                // handleMessage is called directly, so the message is processed within this
                // callback instead of being queued.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // A failed load-more undoes its increment, e.g. a failure on page 3 sets pageIndex
                // back to 2, so the next pull asks for page 3 again; a page-1 failure shows the
                // error view instead.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }

    /**
     * 列表初始化
     */
    private void initPlanRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tapping a row opens PlanDetailActivity with the plan's id, name, commander and deputy
        // names, plus the edit flag worked out in initView.
        adapter = new EmergencyPlanAdapter(this, new ItemClickCallback<EmergencyPlan>() {
            @Override
            public void onClick(View view, EmergencyPlan entity) {
                // 启动详情页 传入数据
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                intent.putExtra("LEAVE_SOURCE_EDIT", canEdit);
                intent.putExtra("PLAN_ID", entity.getSid());
                intent.putExtra("PLAN_TITLE", entity.getName());
                intent.putExtra("PLAN_LEADER", entity.getCommander_name_str());
                intent.putExtra("PLAN_LEADER_ASS", entity.getDeputy_director_name_str());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //背景分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // 设置头部消息
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-down restarts from page 1; pull-up asks for the next page, and onFail rolls that
        // increment back if the request fails.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initPlanData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initPlanData();
            }
        });
    }

    /**
     * 信息处理
     */
    private final int MSG_INIT = 0;
    /**
     * Codes handled by handler(Message); MSG_EMPTY and MSG_STOP_MORE are only sent from inside
     * handler itself, as follow-ups to a page result.
     */
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // 初始化数据
                emergencyPlanList = new ArrayList<EmergencyPlan>();
                // A fresh list is built for page 1, so rows from an earlier refresh are dropped
                // rather than kept.
                List<EmergencyPlan> rstList = (List) msg.obj;
                emergencyPlanList.addAll(rstList);
                adapter.setPlanList(emergencyPlanList);
                // The adapter has no observers until it is attached to the RecyclerView, so the
                // first page-1 result attaches it and later ones only notify.
                if (!adapter.hasObservers()) {
                    // 设置Adapter
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // 更新数据
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Fewer than 15 items means there are no more pages: 7 items sends MSG_STOP_MORE,
                // while exactly 15 keeps load-more on. 0 items sends MSG_EMPTY, which then
                // replaces the content view with the empty view.
                if (rstList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (rstList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // 显示空数据提醒
                emergencyPlanList.clear();
                // Passes the cleared shared list back so the adapter shows no rows behind the
                // empty view.
                adapter.setPlanList(emergencyPlanList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                // 展示错误提示
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // A failed load-more only ends the footer's loading state; rows already shown stay
                // and the content view is kept.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_STOP_MORE:
                // 停止上拉加载更多
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                // The hint is set before the footer's child views are removed, and setNoMore(true)
                // then ends further load-more for this list.
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_MORE:
                // 继续加载更多数据
                List<EmergencyPlan> moreData = (List<EmergencyPlan>) msg.obj;
                // Appends to the list built by the last page-1 result, so MSG_INIT must have run
                // first.
                emergencyPlanList.addAll(moreData);
                adapter.setPlanList(emergencyPlanList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Each page causes one notify: for a short page MSG_STOP_MORE does it, and for a
                // full page of 15 this branch does.
                if (moreData.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
