/*
 * Shows a paged list of CanteenSystemInfo records, 20 per request, with pull-to-refresh and
 * load-more, and opens a detail screen for a tapped item. initView reads the security type
 * argument and the stored user, wires the retry button of the error view, builds the list and
 * sends the first request. pageIndex is the state all paths share: onRefresh resets it to 1,
 * onLoadMore increments it, and the reply for page 1 becomes MSG_INIT while any later page becomes
 * MSG_MORE. handler then replaces or extends mData and moves the MultiStateView between content,
 * empty and error, marking the end of the data when a page comes back short.
 */
package com.cynemex.safeschool.ui.fragment.safetyManagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.CanteenSystemInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.FoodSafetyDetailsActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.CanteenSystemAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class CanteenSystemFragment extends BaseFragment {

    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private CanteenSystemAdapter adapter;
    /**
     * Collects all items since the last page-1 reply; it is null until the first MSG_INIT runs, so
     * MSG_MORE relies on that reply arriving first.
     */
    List<CanteenSystemInfo> mData;

    /**
     * Security type from the arguments, handed to the adapter as its last constructor argument.
     */
    private String source;
    private UserInfo currUser;

    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;
    /**
     * Page the next initData call asks for; onRefresh sets it to 1, onLoadMore raises it by one,
     * and the reply for page 1 starts a fresh list.
     */
    private int pageIndex = 1;

    /**
     * Puts securityType into the arguments bundle that Android keeps with the fragment, so
     * initView can read it back after recreation too.
     */
    public static Fragment newInstance(String securityType) {
        CanteenSystemFragment fragment = new CanteenSystemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("securityType", securityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void initView(View view) {
        source = getArguments().getString("securityType");
        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);

        // Retry asks again for the current pageIndex, so a failed page 2 is retried as page 2, not
        // as a fresh first page.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading("加载中...");
                initData();
            }
        });

        // Setup has to precede initData because the reply handling uses adapter and mRecyclerView.
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CanteenSystemAdapter(getActivity(), new ItemViewClickCallBack<CanteenSystemInfo>() {
            @Override
            public void onClick(View view, CanteenSystemInfo item, String status) {
                // Status "STZD", in any letter case, opens MainActivity with a title and page
                // path; any other status opens FoodSafetyDetailsActivity with the item as JSON.
                // status is dereferenced here, so it must be non-null.
                if (status.equalsIgnoreCase("STZD")) {
                    Intent webIntent = new Intent(getActivity(), MainActivity.class);
                    webIntent.putExtra("WEB_TITLE", "食堂制度");
                    // The page path is relative and carries the item's sid as the Sid query
                    // parameter, for example an item with sid 42 ends the path with ?Sid=42.
                    webIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeLedger/canteenSystemDetail.aspx?Sid=" + item.getSid());
                    startActivity(webIntent);
                } else {
                    Intent intent = new Intent(getActivity(), FoodSafetyDetailsActivity.class);
                    intent.putExtra("scoreType", status);
                    // The whole item travels as a JSON string under "details", with the status
                    // under "scoreType".
                    intent.putExtra("details", JSONObject.toJSONString(item));
                    getActivity().startActivity(intent);
                }
            }
        }, source);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新回调
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                //加载更多回调
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        // Requests one page of 20 items; unlike the other lists this call passes a fixed 4 rather
        // than the user's school sid, and 20 is also the threshold handler uses to detect the last
        // page.
        HttpUtil.getSafeSystemList(pageIndex, 20, 4, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The parsed list is the message payload; its size decides between content, empty
                // and no-more in handler.
                List<CanteenSystemInfo> list = JSONArray.parseArray(result, CanteenSystemInfo.class);
                Message msg = new Message();
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // Calling handleMessage directly handles the reply at once on the callback's
                // thread, whereas the failure path queues MSG_ERROR with sendEmptyMessage.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String errMsg) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_public_recyclerview;
    }

    /**
     * Updates the list and the state view for each message; only MSG_INIT and MSG_MORE carry a
     * page, in msg.obj.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // Building a new list here discards everything loaded before a refresh, so a
                // page-1 reply replaces rather than appends.
                mData = new ArrayList<>();
                List<CanteenSystemInfo> listInfo = (List<CanteenSystemInfo>) msg.obj;
                mData.addAll(listInfo);
                adapter.setmData(mData);
                // An adapter not yet attached to a RecyclerView has no observers, so the first
                // reply attaches it and later ones only call notifyDataSetChanged.
                if (!adapter.hasObservers()) {
                    //设置适配器
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    // Stops the pull-to-refresh indicator and scrolls back to the first item of
                    // the new page.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: an empty page 1 queues MSG_EMPTY, 9 items queue MSG_STOP_MORE, and 20
                // items keep load-more active for page 2.
                if (listInfo.size() == 0)
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                else {
                    if (listInfo.size() < 20) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    }
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<CanteenSystemInfo> listMoreInfo = (List<CanteenSystemInfo>) msg.obj;
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                mData.addAll(listMoreInfo);
                // A full page of 20 is shown through notifyDataSetChanged here; a short page, say
                // 4 items, queues MSG_STOP_MORE, which calls notifyDataSetChanged itself, so the
                // new rows appear either way.
                if (listMoreInfo.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_STOP_MORE:
                // Shows the no-more hint in the footer, and setNoMore(true) keeps the list from
                // requesting further pages.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
