/*
 * Shows a caller-supplied list of class exercises in an XRecyclerView, with a MultiStateView
 * switching between loading, empty, error and content. newInstance stores the list. initView
 * builds the adapter and shows the loading state. When the fragment first becomes visible,
 * initData passes the stored list to handler as an init message. handler copies the items into
 * dataList, attaches or refreshes the adapter, and queues follow-up empty or no-more messages
 * based on the item count; the retry button on the error view replays the same path.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂联系
 */

public class SafeClassExerciseFragment extends BaseFragment {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_class_source)
    XRecyclerView mRecyclerView;
    /**
     * Replaced wholesale by setSourceList; handler copies from it into dataList, so clearing
     * dataList on the empty path leaves this list intact.
     */
    private List<SafeClassExerciseInfo> sourceList = new ArrayList<>();
    Context mContext;
    /**
     * Chooses between init and append in initData; 1 means the first page.
     */
    private int pageIndex = 1;
    private List<SafeClassExerciseInfo> dataList;
    /**
     * Created in initRecyclerView; handler uses it without a null check, so initView must have run
     * before any message is handled.
     */
    SafeClassExerciseAdapter adapter;

    /**
     * Message codes for handler, numbered 0 to 5 in declaration order.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = MSG_INIT + 1;
    private final int MSG_ERROR = MSG_EMPTY + 1;
    private final int MSG_MORE = MSG_ERROR + 1;
    private final int MSG_STOP_MORE = MSG_MORE + 1;
    private final int MSG_ERROR_MORE = MSG_STOP_MORE + 1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_source;
    }

    /**
     * The list reference is stored, not copied, and is only read once the fragment first becomes
     * visible.
     */
    public static SafeClassExerciseFragment newInstance(List<SafeClassExerciseInfo> list) {
        SafeClassExerciseFragment fragment = new SafeClassExerciseFragment();
        fragment.setSourceList(list);
        return fragment;
    }

    private void setSourceList(List<SafeClassExerciseInfo> list) {
        this.sourceList = list;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh list on each init, so a retry replaces the rows instead of appending the
                // same items twice.
                dataList = new ArrayList<>();
                List<SafeClassExerciseInfo> list = (List<SafeClassExerciseInfo>) msg.obj;
                dataList.addAll(list);
                adapter.setDataList(dataList);
                // RecyclerView registers an observer in setAdapter, so having none means the
                // adapter is not attached yet; later inits only need a refresh.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }

                // Example: 0 items queues the empty state, 10 items queues the no-more footer, and
                // 15 or more leaves loading-more open. These are queued with sendEmptyMessage, so
                // they run after showComp below and the empty view replaces the content view.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Clears only the copy; sourceList keeps its items for a later retry.
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<SafeClassExerciseInfo> msgList = (List<SafeClassExerciseInfo>) msg.obj;
                dataList.addAll(msgList);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                if (msgList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // The hint text says everything has been loaded.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView(View rootView) {
        mContext = getActivity();
        // Retry shows the loading view again and reruns initData with the same stored list.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        initRecyclerView();
        showLoding(multiStateView);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initData();
    }


    private void initData() {
        Message msg = new Message();
        // Page 1 builds an init message that replaces the rows; any other value builds an append.
        if (pageIndex == 1) {
            msg.what = MSG_INIT;
        } else {
            msg.what = MSG_MORE;
        }
        msg.obj = sourceList;
        // Calls handleMessage directly instead of sending, so the message is processed at once on
        // the calling thread rather than queued.
        mHandler.handleMessage(msg);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new SafeClassExerciseAdapter(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Hides the last-refresh time in the pull-down header.
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
    }

    @Override
    protected void onFragmentPause() {

    }
    
}
