/*
 * Shows the user's visitor appointment list as a paged pull-to-refresh list, with buttons to go
 * back and to add a new appointment. initView sets up the title bar and request URL, starts the
 * first load and builds the adapter. initData posts the page, the page size and the user's school
 * and user ids. Its callback parses the JSON into VisitorInfo rows and hands them to handler as a
 * message. handler uses the message code and row count to replace or append rows, mark the end of
 * data, or switch the MultiStateView to content, empty or error. pageIndex is the state shared by
 * the loading listener, initData and handler.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestAppointmentActivity extends BaseExtendActivity {
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    Context mContext;
    List activityList;
    private VisitorAdapter adapter;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Message codes for handler. INIT replaces the list with page 1 and MORE appends a later page.
     * STOP_MORE marks the end of data. ERROR and EMPTY switch the whole view, and ERROR_MORE
     * undoes a failed load-more.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 4;
    private final int MSG_ERROR = 5;
    private final int MSG_MORE = 6;
    private final int MSG_STOP_MORE = 7;
    private final int MSG_ERROR_MORE = 8;
    /**
     * The 1-based page to request. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting. MSG_ERROR_MORE steps it back after a failure.
     */
    private int pageIndex = 1;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextBtnRight;
    @BindView(R.id.text_title_right)
    TextView textTitleRight;

    private String requestUrl;

    private String keyword = "";  //搜索关键词

    @Override
    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT://初始化
            {
                // A new list is created on every first-page load, so a refresh drops all earlier
                // pages.
                activityList = new ArrayList<>();
                List initList = (List) msg.obj;
                activityList.addAll(initList);
                adapter.setDataList(activityList);
                // Before the first page the adapter is not attached and has no observers, so it
                // gets attached rather than notified.
                if (adapter.hasObservers()) {
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setAdapter(adapter);
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }

                // sendEmptyMessage queues these messages, so they run after showComp below; an
                // empty first page therefore ends in the empty state. For example, 7 rows are
                // shown and then marked as the end. 20 rows leave load-more enabled.
                if (initList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (initList.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            }
            case MSG_MORE: { //上拉加载更多
                List newList = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                activityList.addAll(newList);
                // A page shorter than 20 rows means nothing further is expected. STOP_MORE itself
                // calls notifyDataSetChanged, so the adapter is notified exactly once on either
                // branch.
                if (newList.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case MSG_STOP_MORE: { //已加载全部数据
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                //位置更新
                adapter.notifyDataSetChanged();
                break;
            }
            case MSG_ERROR_MORE: {
                // onLoadMore already advanced pageIndex. Stepping it back makes the next load-more
                // request the same page again.
                pageIndex--;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            }
            case MSG_ERROR: {
                showError(multiStateView);
                hidLoading();
                break;
            }
            case MSG_EMPTY: {
                showEmpty(multiStateView);
                hidLoading();
                break;
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // bindEvent must run before initData because it sets requestUrl.
        bindEvent();
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry reloads with the current pageIndex. That is 1 when the error view came from a
        // failed first page.
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        showLoding(multiStateView);
        initData();
        initRecyclerView();
    }


    private void initRecyclerView() {
        //设置recyclerview是分布还是网格
        LinearLayoutManager mRiskLayout = new LinearLayoutManager(mContext);
        mRiskLayout.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new VisitorAdapter(mContext, "fkyy", new ItemClickCallback<VisitorInfo>() {
            @Override
            public void onClick(View view, VisitorInfo info) {
                Intent intent = new Intent(GuestAppointmentActivity.this, VisitorReserveDetailActivity.class);
                intent.putExtra("VISITOR_INFO", info);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(mRiskLayout);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 routes the response through MSG_INIT, which replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // Page size sent to the server. It matches the 20-row threshold the handler uses to stop
        // load-more.
        params.put("limit", "20");
        // userInfo is inherited from the base activity and must be set before the first request.
        params.put("school_sid", userInfo.getSchool_sid());
        params.put("user_sid", userInfo.getSid());
        HttpUtil.requestVisitorData(requestUrl, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // pageIndex at response time picks the code: page 1 maps to MSG_INIT, later pages
                // to MSG_MORE.
                List list = JSONArray.parseArray(data, VisitorInfo.class);
                Message msg = new Message();
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // Calls handleMessage directly instead of sending the message, so it is handled
                // inside this callback rather than queued.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(GuestAppointmentActivity.this, error);
                // A first-page failure shows the full error view. A later-page failure keeps the
                // shown rows and only undoes the page step.
                if (pageIndex == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });
    }


    private void bindEvent() {
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("访客预约");
        textTitleRight.setText("预约");
        textTitleRight.setTextColor(mContext.getResources().getColor(R.color.AppThemeBackground));
        llTextBtnRight.setVisibility(View.VISIBLE);
        llTextBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VisitorReserveAddActivity.class);
                startActivity(intent);
            }
        });
        // initData has a URL to call only after this line has run.
        requestUrl = Api.getRequestUrlAPI("/Visitor/GetMyYuYueList");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String event) {
        // Other screens post this string to ask for a reload. refresh() makes XRecyclerView run
        // the loading listener's onRefresh, which restarts from page 1.
        if (event.equalsIgnoreCase("REFRESH_VISITOR_DATA")) {
            mRecyclerView.refresh();
        }
    }

}
