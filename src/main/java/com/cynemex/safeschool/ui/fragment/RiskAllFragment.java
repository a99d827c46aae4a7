/*
 * Lists every risk in the "all" scope, page by page, in a pull-to-refresh XRecyclerView wrapped in
 * a MultiStateView. Refresh sets pageIndex to 1 and load-more increments it. initData then fetches
 * that page through HttpUtil.getAllRisk, parses the JSON array into RiskInfo items and hands them
 * to handler, as MSG_INIT to replace the list or MSG_MORE to append to it. The handler's messages
 * switch between the content, empty and error states, and a page of fewer than 15 items turns
 * further loading off. Tapping an item opens MainActivity on a detail page for that item's Sid.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.RiskInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.adapter.RiskRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 风险管理 全部风险
 */
public class RiskAllFragment extends BaseFragment {
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private RiskRecyclerViewAdapter riskAdapter;
    private List<RiskInfo> riskList;
    /**
     * 1-based page number, changed by refresh, load-more, resume and the failure rollback in
     * initData, and captured when a request starts.
     */
    private int pageIndex = 1;
    /**
     * Message codes run by handler; MSG_EMPTY and MSG_STOP_MORE are queued from inside MSG_INIT
     * and MSG_MORE rather than sent by requests.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;
    private String TAG = "RiskAllFragment";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_risk_all;
    }

    public static RiskAllFragment newInstance() {
        RiskAllFragment fragment = new RiskAllFragment();
        return fragment;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            // Page-1 result: a new list replaces the old one, so a refresh drops everything loaded
            // before it.
            case MSG_INIT:
                //初始化
                riskList = new ArrayList<>();
                List<RiskInfo> list = (List<RiskInfo>) msg.obj;
                riskList.addAll(list);
                riskAdapter.setRiskInfos(riskList);
                // RecyclerView registers an observer in setAdapter, so having no observers means
                // the adapter is not attached yet; it is set once and later inits only notify.
                if (!riskAdapter.hasObservers())
                    mRecyclerView.setAdapter(riskAdapter);
                else
                    riskAdapter.notifyDataSetChanged();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // These messages are queued, so content is shown first and then overridden: 0
                // items ends in the empty state, 9 items shows the no-more footer, and exactly 15
                // leaves load-more on.
                if (list.size() == 0)//空数据
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                else if (list.size() < 15)//少于15条就停止加载
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                //空数据
                riskList.clear();
                riskAdapter.setRiskInfos(riskList);
                riskAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                //异常
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                //加载更多数据
                List<RiskInfo> moreList = (List<RiskInfo>) msg.obj;
                // Appends to the list created by MSG_INIT; when the page is short, MSG_STOP_MORE
                // does the notify instead of this branch.
                riskList.addAll(moreList);
                riskAdapter.setRiskInfos(riskList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                if (moreList.size() < 15)//少于15条就停止加载
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                else
                    riskAdapter.notifyDataSetChanged();
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                riskAdapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                // Only ends the footer's loading state; items already shown stay.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;

        }
    }

    @Override
    protected void initView(View view) {

        //重试按钮
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MSG_ERROR is sent only for page 1, so retry normally reloads page 1.
                showLoding(multiStateView);
                initData();
            }
        });

        initRecyclerView();
    }

    private void initData() {
        // Captured at request time so the reply can be compared with pageIndex, which may have
        // moved before it arrives.
        final int requestPage = pageIndex;
        HttpUtil.getAllRisk("all", String.valueOf(requestPage), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                // Drops a later-page reply that is no longer current: a page-3 request answered
                // after a refresh reset pageIndex to 1 only ends the footer and adds nothing.
                // Page-1 replies always pass.
                if (requestPage > 1 && requestPage != pageIndex) {
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                    return;
                }
                List<RiskInfo> list = JSON.parseArray(result, RiskInfo.class);
                Message msg = new Message();
                // Whether a result replaces or appends depends on the page that was requested.
                if (requestPage == 1)
                    msg.what = MSG_INIT;
                else
                    msg.what = MSG_MORE;
                msg.obj = list;
                // Passed straight to handleMessage rather than queued, unlike the follow-up
                // messages the handler sends itself.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                Log.e(TAG, error);
                // Rolls back only if pageIndex still equals the failed page, so the next load-more
                // retries it (page 2 fails, pageIndex goes back to 1, the next load-more asks for
                // 2), and a refresh that already reset it to 1 is not pushed to 0.
                if (requestPage > 1) {
                    if (requestPage == pageIndex)
                        pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else
                    mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void initRecyclerView() {
        // Creates riskAdapter and the loading listener that every handler branch depends on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        riskAdapter = new RiskRecyclerViewAdapter(getActivity(), "all");
        riskAdapter.setItemClickCallback(new ItemClickCallback<RiskInfo>() {
            @Override
            public void onClick(View view, RiskInfo riskInfo) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "风险详情");
                // This list always sends riskState 0, with the tapped item's Sid.
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=" + "0" + "&Sid=" + riskInfo.getSid());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        showLoding(multiStateView);
        // Reset before refresh() so each resume reloads from the top.
        pageIndex = 1;
        mRecyclerView.refresh();
    }

    /**
     * Nothing is cancelled on pause, so a request already sent still reaches the handler.
     */
    @Override
    protected void onFragmentPause() {

    }
}
