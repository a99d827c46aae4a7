/*
 * Shows a paged, pull-to-refresh list of suppliers for the signed-in user's school, and opens a
 * food-safety detail screen when a supplier is tapped. initView reads the source code and the
 * stored user, builds the adapter and the loading listener, then loads page 1; refresh, load-more
 * and retry also go through initData. Each response is tagged with the page it asked for, so
 * handler either replaces or appends the list. Late load-more responses are discarded and failed
 * ones are rolled back. Pages hold 20 rows, and a shorter page ends further loading.
 */
package com.cynemex.safeschool.ui.fragment.safetyManagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.SupplierInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.safetyManagement.FoodSafetyDetailsActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SupplierAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SupplierManageFragment extends BaseFragment {

    /**
     * Codes for msg.what in handler; MSG_ERROR_MORE ends a failed load-more without changing the
     * state view.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    /**
     * Rows shown so far; replaced on each first page, appended to on later pages, and shared with
     * the adapter.
     */
    List<SupplierInfo> mData;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private SupplierAdapter adapter;
    /**
     * The page number starts at 1. Refresh resets it and load-more increments it before the
     * request. Each request keeps its own value so the response picks MSG_INIT or MSG_MORE.
     */
    private int pageIndex = 1;
    private UserInfo currUser;
    private String source;

    public SupplierManageFragment() {

    }

    public static Fragment newInstance(String securityType) {
        SupplierManageFragment fragment = new SupplierManageFragment();
        Bundle args = new Bundle();
        args.putString("securityType", securityType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_public_recyclerview;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_INIT:
                mData = new ArrayList<>();
                List<SupplierInfo> SupplierInfos = (List<SupplierInfo>) msg.obj;
                mData.addAll(SupplierInfos);
                adapter.setmData(mData);

                // The first page attaches the adapter, since hasObservers is false until it is set
                // on a RecyclerView; later first pages only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: 0 suppliers shows the empty view, 9 marks the list complete, and 20
                // keeps load-more on; the code sent here runs after this case finishes.
                if (SupplierInfos.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (SupplierInfos.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<SupplierInfo> moreInfos = (List<SupplierInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                mData.addAll(moreInfos);
                // Short pages are notified through MSG_STOP_MORE instead of here.
                if (moreInfos.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                // Ends the footer's loading state; onFail has already stepped pageIndex back, so
                // the next load-more asks for the same page again.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                hidLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        source = bundle.getString("securityType");
        String jsonString = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        // The stored user; every request sends its school sid.
        currUser = com.alibaba.fastjson.JSON.parseObject(jsonString, UserInfo.class);
        //初始化 错误页面
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                initData();
            }
        });
        // The adapter must exist before initData, because a response reaching handler uses it.
        initRecyclerView();
        initData();

    }

    @Override
    protected void onFragmentPause() {

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Every tap opens FoodSafetyDetailsActivity with the tap type as "scoreType" and the
        // supplier as JSON in "details".
        adapter = new SupplierAdapter(getActivity(), new ItemViewClickCallBack<SupplierInfo>() {
            @Override
            public void onClick(View v, SupplierInfo item, String type) {

                Intent intent = new Intent(getActivity(), FoodSafetyDetailsActivity.class);
                intent.putExtra("scoreType", type);
                intent.putExtra("details", JSONObject.toJSONString(item));
                getActivity().startActivity(intent);


            }
        }, source);
        mRecyclerView.setLayoutManager(linearLayoutManager);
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

    private void initData() {
        // The page for this request is fixed here and compared with pageIndex when the response
        // comes back.
        final int requestPage = pageIndex;
        HttpUtil.getSupplierManageList(requestPage, 20, currUser.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // Drops a load-more response made stale by a later refresh or load-more. For
                // example, page 3 is requested, then a refresh sets pageIndex to 1, so the page-3
                // response is ignored. First-page responses are never dropped.
                if (requestPage > 1 && requestPage != pageIndex) {
                    return;
                }
                List<SupplierInfo> mList = JSONArray.parseArray(json, SupplierInfo.class);
                Message msg = new Message();
                // The page is the one captured when the request was sent.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = mList;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                // A failed first page shows the error view. A failed later page undoes its
                // increment only if no newer request has changed pageIndex: if page 2 fails while
                // pageIndex is 2, pageIndex becomes 1 and the next load-more requests page 2
                // again.
                if (requestPage == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    if (pageIndex == requestPage) {
                        pageIndex--;
                    }
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });
    }

}
