/*
 * Shows a school's emergency broadcasts as a paged pull-to-refresh list and lets the user start or
 * stop playback of one item. HttpUtil callbacks are turned into Messages, and handler() applies
 * them to the shared boardcastList, the adapter and the MultiStateView. Pages of 15 are fetched by
 * pageIndex, which refresh and retry reset to 1 and load-more increments. currBoardId holds the
 * file_sid of the item this fragment started playing, or -1 for none, and the start and stop
 * replies change it only when the server returns State 0. initView must run before
 * onFragmentFirstVisible, because it creates the adapter and reads the currUser that initData
 * needs.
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
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.adapter.EmerBoardcastAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急广播
 */
public class SchBoardcastFragment extends BaseFragment {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    UserInfo currUser;

    /**
     * Next 1-based page to request. The refresh, load-more and retry listeners all write it, and
     * initData reads it when it sends a request.
     */
    private int pageIndex = 1;
    /**
     * Codes for handler(). MSG_INIT is matched there by its literal value 0.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;


    private EmerBoardcastAdapter adapter;
    /**
     * Replaced by a new list for page one, appended to for later pages and cleared when empty. The
     * adapter is handed this same list each time.
     */
    private List<EmerBoardcastInfo> boardcastList;

    public SchBoardcastFragment() {
    }

    public static SchBoardcastFragment newInstance() {
        SchBoardcastFragment fragment = new SchBoardcastFragment();
        return fragment;
    }

    /**
     * MSG_INIT and MSG_MORE arrive through a direct handleMessage call from initData. The other
     * codes are queued with sendEmptyMessage.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_EMPTY:
                // Emptying the adapter's data keeps no stale rows behind the empty view.
                boardcastList.clear();
                adapter.setBoardcastList(boardcastList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                // Both refresh and load-more are ended because the failed request may have come
                // from either gesture.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<EmerBoardcastInfo> more = (List<EmerBoardcastInfo>) msg.obj;
                boardcastList.addAll(more);
                adapter.setBoardcastList(boardcastList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A full page of 15 keeps load-more available. A page of 7 queues MSG_STOP_MORE,
                // whose handling notifies the adapter, so each branch triggers exactly one notify.
                if (more.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                // Marks the list as having no further pages after the footer hint is set.
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case 0: {
                hidLoading();
                // A fresh list, so that page one replaces whatever was loaded before.
                boardcastList = new ArrayList<>();
                List<EmerBoardcastInfo> list = (List<EmerBoardcastInfo>) msg.obj;
                boardcastList.addAll(list);
                adapter.setBoardcastList(boardcastList);
                // The adapter has no observers until it is first attached, so the first result
                // attaches it and later results only notify it.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // An empty first page queues MSG_EMPTY, which clears the list and shows the empty
                // view. A page shorter than 15 queues MSG_STOP_MORE, which shows the no-more footer.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                // Runs even when MSG_EMPTY was just queued. That queued message switches the view
                // to empty afterwards.
                showComp(multiStateView);
            }
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // The user is read from the JSON stored under CURR_USER_INFO. initData takes the school id
        // from it.
        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        // State 1 of MultiStateView is the error view. Its retry button reloads from the first
        // page.
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                // Resetting to page 1 sends the reply down the MSG_INIT path, so it replaces the
                // list.
                pageIndex = 1;
                initData();
            }
        });

        initRecyclerView();
    }


    private void initData() {
        // Example: if page 3 is in flight and the user refreshes, pageIndex becomes 1. The page 3
        // reply then has requestPage 3 ≠ 1 and is dropped. Page-one replies are never dropped.
        final int requestPage = pageIndex;
        HttpUtil.getSchoolBoardcast(String.valueOf(currUser.getSchool_sid()),
                requestPage, 15,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        LogUtil.e(jsonStr);
                        if (requestPage > 1 && requestPage != pageIndex) {
                            return;
                        }
                        // The page number is taken when the request is sent. It decides between
                        // replacing and appending.
                        List<EmerBoardcastInfo> boardcastList = JSON.parseArray(jsonStr, EmerBoardcastInfo.class);
                        Message msg = new Message();
                        if (requestPage == 1) {
                            msg.what = MSG_INIT;
                        } else {
                            msg.what = MSG_MORE;
                        }
                        msg.obj = boardcastList;
                        mHandler.handleMessage(msg);
                    }

                    @Override
                    public void onFail(String e) {
                        // Failures go through the queue, and that handling ends both refresh and
                        // load-more.
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A click is decided by currBoardId: the playing item stops, a different item asks for
        // confirmation while something plays, and with nothing playing the item starts at once.
        adapter = new EmerBoardcastAdapter(getActivity(), new ItemClickCallback<EmerBoardcastInfo>() {
            @Override
            public void onClick(View v, EmerBoardcastInfo info) {
                if (currBoardId == info.getFile_sid()) {
                    //停止当前
                    stopBroadcast(currBoardId);
                } else if (currBoardId != -1) {
                    //正在播放其他广播，确认后播放选中
                    new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("正在播放广播,确认播放选中广播?")
                            .positiveText("播放")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Only a start request is sent. On success, currBoardId moves
                                    // to the new id.
                                    startBroadcast(info.getFile_sid());
                                }
                            }).show();
                } else {
                    //播放选中
                    startBroadcast(info.getFile_sid());
                }
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the reply replace the list instead of appending to it.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, and initData captures the new value as
                // requestPage.
                pageIndex++;
                initData();
            }
        });

    }

    /**
     * -1 means that no broadcast started here is playing.
     */
    private int currBoardId = -1;

    private void stopBroadcast(final int bId) {

        showLoading("停止中...");
        HttpUtil.stopBoradcast(String.valueOf(bId), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                hidLoading();
                JSONObject jsonObject = JSON.parseObject(json);
                int state = jsonObject.getInteger("State");
                String msg = jsonObject.getString("Message");
                // Only State 0 clears currBoardId and removes the item's play mark. Other states
                // leave both unchanged.
                if (state == 0) {
                    currBoardId = -1;
                    adapter.setPlayBroadcast(bId, false);
                    ToastUtil.showShort(getActivity(),"停止播放");
                } else {
                    ToastUtil.showShort(getActivity(),"广播设备异常");
                }

            }

            @Override
            public void onFail(String e) {
                hidLoading();
                ToastUtil.showShort(getActivity(),"广播设备异常");
            }
        });

    }

    private void startBroadcast(final int bId) {

        showLoading("加载中...");
        HttpUtil.startBoradcast(String.valueOf(bId), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                hidLoading();

                JSONObject jsonObject = JSON.parseObject(json);
                int state = jsonObject.getInteger("State");
                String msg = jsonObject.getString("Message");
                // Only State 0 records bId as playing and marks it in the adapter. Otherwise the
                // previous currBoardId stays.
                if (state == 0) {
                    currBoardId = bId;
                    adapter.setPlayBroadcast(bId, true);
                    ToastUtil.showShort(getActivity(),"开始播放");
                } else {
                    ToastUtil.showShort(getActivity(),"广播设备异常");
                }

            }

            @Override
            public void onFail(String e) {
                hidLoading();
                ToastUtil.showShort(getActivity(),"广播设备异常");
            }
        });
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading view is shown first. refresh() then drives the list's refresh listener,
        // which resets to page 1 and calls initData.
        showLoding(multiStateView);
        pageIndex = 1;
        mRecyclerView.refresh();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.view_public;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends a stop for whatever currBoardId holds, as a string, when the view is torn down,
        // then forgets it.
        HttpUtil.stopBroadcast(String.valueOf(currBoardId));
        currBoardId = -1;
    }
}
