/*
 * Shows a paged, pull-to-refresh list of all risks. initView wires the title bar and retry button,
 * builds the adapter and loading listener through initRecyclerView, then calls initData. initData
 * requests page pageIndex and hands the parsed list to handler as MSG_INIT for page 1 or MSG_MORE
 * for later pages. handler owns riskList and moves the MultiStateView between loading, content,
 * empty and error, treating any page of fewer than 15 items as the last one. riskAdapter must
 * exist before the first response arrives, so initRecyclerView runs before initData.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.RiskInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.RiskRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class AllRiskActivity extends BaseExtendActivity {
    private static final String TAG = "AllRiskActivity";
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    /**
     * One-based page requested by initData. Pull-to-refresh resets it to 1 and each load-more adds
     * one before fetching, so its value also decides whether the response becomes MSG_INIT or
     * MSG_MORE.
     */
    private int pageIndex = 1;

    /**
     * Rows shown so far: replaced by each first page, appended to by later pages, then handed to
     * the adapter.
     */
    private List<RiskInfo> riskList;
    private RiskRecyclerViewAdapter riskAdapter;

    /**
     * Message codes read by handler, sent both by initData and by handler itself to chain one
     * state into the next.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:

                // A fresh list, so a refresh drops the rows of earlier pages instead of appending
                // to them.
                riskList = new ArrayList<>();
                List<RiskInfo> infos0 = (List<RiskInfo>) msg.obj;
                riskList.addAll(infos0);
                riskAdapter.setRiskInfos(riskList);
                // The adapter only gains an observer once it is attached to the RecyclerView, so
                // the first load attaches it and later loads just notify.
                if (!riskAdapter.hasObservers()) {
                    mRecyclerView.setAdapter(riskAdapter);
                } else {
                    riskAdapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {//重置刷新状态
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // 15 is taken as a full page: 0 items lead to the empty view, and 1 to 14 items
                // stop further loading. These messages are queued, so they run after the showComp
                // below; an empty result therefore replaces the content view.
                if (infos0.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (infos0.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Empties the adapter so the list agrees with the empty view shown next.
                riskList.clear();
                riskAdapter.setRiskInfos(riskList);
                riskAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_STOP_MORE:
                // Sets the footer hint and marks the list as having no further pages, so load-more
                // stops being offered.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                riskAdapter.notifyDataSetChanged();
                break;
            case MSG_MORE:
                // Later pages are appended. For example, pages of 15 and 15 followed by a third
                // page of 6 give 36 rows and end loading.
                List<RiskInfo> infos = (List<RiskInfo>) msg.obj;
                riskList.addAll(infos);
                riskAdapter.setRiskInfos(riskList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                hidLoading();
                showComp(multiStateView);
                // A short page goes through MSG_STOP_MORE, which also notifies the adapter, so
                // each branch refreshes the list exactly once.
                if (infos.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    riskAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("全部风险");
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current pageIndex after showing the loading state.
                showLoding(multiStateView);
                initData();
            }
        });
        initRecyclerView();
        showLoding(multiStateView);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_all;
    }

    private void initData() {
        // The "all" argument is also given to the adapter below. handleMessage is called directly,
        // so a success is processed on the callback's own thread instead of being queued.
        HttpUtil.getAllRisk("all", String.valueOf(pageIndex), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                List<RiskInfo> infos = JSON.parseArray(result, RiskInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = infos;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String ex) {
                // Failures switch the whole view to the error state, whichever page was being
                // loaded.
                Log.e(TAG, ex);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        // Built before any request, so handler always finds an adapter to fill.
        riskAdapter = new RiskRecyclerViewAdapter(this, "all");
        riskAdapter.setItemClickCallback(new ItemClickCallback<RiskInfo>() {
            @Override
            public void onClick(View v, RiskInfo data) {
                // Opens MainActivity with a title and a relative web page path that carries the
                // tapped row's Sid.
                Intent toDetail = new Intent(AllRiskActivity.this, MainActivity.class);
                toDetail.putExtra("WEB_TITLE", "风险详情");
                toDetail.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=0&Sid=" + data.getSid());
                startActivity(toDetail);
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManage);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response a MSG_INIT, which replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Advancing first means the response is handled as MSG_MORE and appended.
                pageIndex++;
                initData();
            }
        });
    }
}
