/*
 * Shows the emergency broadcast entries for one plan and lets the user start or stop playing one
 * of them on the broadcast equipment. Loading starts when the fragment first becomes visible.
 * XRecyclerView's refresh calls the loading listener, which calls initData. initData turns the
 * HTTP reply into a Message for handler, where MSG_INIT replaces the list and MSG_MORE appends to
 * it. Item clicks go through startBroadcast and stopBroadcast, and their replies update
 * currBoardId and the adapter's playing mark. When the view is destroyed, one more stop is sent
 * for currBoardId.
 */
package com.cynemex.safeschool.ui.fragment;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmerBoardcastInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.adapter.EmerBoardcastAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class EmerBoardcastFragment extends BaseFragment {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    /**
     * pageIndex is not sent with the request. It only tells initData's reply whether to replace
     * the list (when it is 1) or append to it (when it is above 1). Pull-to-refresh resets it to
     * 1, and each load-more adds one.
     */
    private int pageIndex = 1;
    private EmerBoardcastAdapter adapter;
    private List<EmerBoardcastInfo> boardcastList;
    /**
     * The plan id sent with every list request. It stays 0 unless setCurrPlanId is called, which
     * newInstance does.
     */
    private int currPlanId = 0;

    public static EmerBoardcastFragment newInstance(int planId) {
        EmerBoardcastFragment fragment = new EmerBoardcastFragment();
        fragment.setCurrPlanId(planId);
        return fragment;
    }

    public void setCurrPlanId(int id) {
        this.currPlanId = id;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_public;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading view goes up first. refresh() then drives the loading listener's onRefresh,
        // which resets pageIndex again and calls initData.
        showLoding(multiStateView);
        pageIndex = 1;
        mRecyclerView.refresh();
    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * The what codes that handler switches on. MSG_INIT and MSG_MORE carry the parsed list in obj,
     * and the others carry nothing.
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
                hidLoading();
                // A new list is built each time, so a refresh drops everything loaded before
                // instead of appending to it.
                boardcastList = new ArrayList<>();
                List<EmerBoardcastInfo> mList0 = (List<EmerBoardcastInfo>) msg.obj;
                boardcastList.addAll(mList0);
                adapter.setBoardcastList(boardcastList);
                // The adapter has no observers until setAdapter has been called. The first reply
                // therefore attaches it to the RecyclerView, and later replies only notify a
                // change.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Both branches queue a follow-up message, so showComp below runs first. For an
                // empty reply, the queued MSG_EMPTY then swaps the content view for the empty
                // view. A non-empty first reply goes straight to MSG_STOP_MORE, which turns
                // load-more off after the first page.
                if (mList0.size() == 0) {
                    //首次无数据
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // boardcastList is only created in MSG_INIT, which always runs before this message
                // is queued.
                boardcastList.clear();
                adapter.setBoardcastList(boardcastList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<EmerBoardcastInfo> mList1 = (List<EmerBoardcastInfo>) msg.obj;
                boardcastList.addAll(mList1);
                adapter.setBoardcastList(boardcastList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A page shorter than 15 entries is taken as the last one. For example, 12 entries
                // queue MSG_STOP_MORE, which also notifies the adapter. 15 entries only redraw the
                // list and leave load-more enabled.
                if (mList1.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Sets the end-of-list hint, clears the footer's child views and disables further
                // load-more. It then redraws, so entries appended by MSG_MORE appear.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // view state 1: error view with the retry button
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with the current pageIndex. After a failed load-more,
                // the reply is therefore appended rather than replacing the list.
                showLoding(multiStateView);
                initData();
            }
        });
        // Creates the adapter that MSG_INIT and the item click callbacks rely on.
        initRecyclerView();
    }

    /**
     * Requests the broadcast list for currPlanId and parses the reply as an array of
     * EmerBoardcastInfo. A failed request posts MSG_ERROR.
     */
    private void initData() {
        HttpUtil.getEmergencyBoardcast(String.valueOf(currPlanId), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.e(data);
                List<EmerBoardcastInfo> mList = JSON.parseArray(data, EmerBoardcastInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = mList;
                // handleMessage is called directly, so the reply is processed inside this callback
                // rather than being queued like the other messages.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * -1 means no broadcast is playing. Only a successful start sets it, and a successful stop or
     * the stop sent in onDestroyView resets it.
     */
    private int currBoardId = -1;

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EmerBoardcastAdapter(getActivity(), new ItemClickCallback<EmerBoardcastInfo>() {
            @Override
            public void onClick(View v, EmerBoardcastInfo info) {
                // Clicking the entry that is playing stops it. Clicking another entry while
                // something plays asks for confirmation first and then starts the new one;
                // currBoardId changes only if that start succeeds. With nothing playing (-1), the
                // start is sent straight away.
                if (currBoardId == info.getFile_sid()) {
                    stopBroadcast(currBoardId);
                } else {
                    if (currBoardId != -1) {
                        new MaterialDialog.Builder(getActivity())
                                .title("提示")
                                .content("正在播放广播,确认播放选中广播?")
                                .positiveText("播放")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        startBroadcast(info.getFile_sid());
                                    }
                                }).show();
                    } else {
                        startBroadcast(info.getFile_sid());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh reloads from page 1, and load-more bumps pageIndex so the reply is
        // appended.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                //加载
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * Asks the device to stop the given broadcast. The reply is a JSON object whose State is 0 on
     * success. Only on success is currBoardId cleared and the entry's playing mark removed. Any
     * other State, or a failed request, only shows an error toast and leaves the state unchanged.
     */
    private void stopBroadcast(int boardcast_id) {
        showLoading("停止中...");
        HttpUtil.stopBoradcast(String.valueOf(boardcast_id), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                JSONObject obj = JSON.parseObject(data);
                final int state = obj.getInteger("State");
                obj.getString("Message");
                if (state == 0) {
                    //如果停止成功
                    currBoardId = -1;
                    adapter.setPlayBroadcast(boardcast_id, false);
                    ToastUtil.showShort(getActivity(), "停止播放");
                } else {
                    ToastUtil.showShort(getActivity(), "广播设备异常");
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(getActivity(), "广播设备异常");
            }
        });
    }

    /**
     * Works like stopBroadcast in reverse: on State 0 the new id becomes currBoardId and the
     * adapter marks it as playing. Otherwise only an error toast is shown.
     */
    private void startBroadcast(int boardcast_id) {
        showLoading("加载中...");
        HttpUtil.startBoradcast(String.valueOf(boardcast_id), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                JSONObject obj = JSON.parseObject(data);
                final int state = obj.getInteger("State");
                obj.getString("Message");
                if (state == 0) {
                    //如果播放成功
                    currBoardId = boardcast_id;
                    adapter.setPlayBroadcast(boardcast_id, true);
                    ToastUtil.showShort(getActivity(), "开始播放");
                } else {
                    ToastUtil.showShort(getActivity(), "广播设备异常");
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(getActivity(), "广播设备异常");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends a stop for whatever currBoardId holds when the view is torn down, with no callback
        // to wait on, and then resets the id. This runs whether or not anything was playing.
        HttpUtil.stopBroadcast(String.valueOf(currBoardId));
        currBoardId = -1;
    }
}
