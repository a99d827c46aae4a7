/*
 * Paged list for one safety information category. initData asks the server for page pageIndex of
 * category dataType, 15 items at a time, and turns the result into a Message whose what code
 * drives handler. A first page (MSG_INIT) replaces the list and scrolls to the top, later pages
 * (MSG_MORE) append, and a page shorter than 15 marks the end of data; an empty first page shows
 * the empty state. Pull-to-refresh and every resume reset pageIndex to 1, load-more increments it,
 * and a failed load-more rolls it back. MultiStateView switches between the loading, content,
 * empty and error views.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.hand.MyHandler;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 安全教育 安全资讯 Fragment
 */
public class SafeInformationFragment extends BaseFragment {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_safe_information)
    XRecyclerView mRecyclerView;
    //页码
    int pageIndex = 1;
    //默认内容栏目
    int dataType = 1;
    MyHandler handler;
    /**
     * Created anew on each first-page load and shared by reference with the adapter, so the rows
     * appended in MSG_MORE are the rows the adapter shows.
     */
    List dataList;
    //适配器
    SafeEduInfoAdapter adapter;

    /**
     * What codes read by handler; MSG_INIT and MSG_MORE carry the parsed list in obj, the others
     * carry nothing.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    /**
     * dataType is set on the instance and also stored in the fragment's arguments, so a fragment
     * recreated by the system through the no-argument constructor reads it back in initView.
     */
    public static SafeInformationFragment newInstance(int typeId) {
        SafeInformationFragment fragment = new SafeInformationFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", typeId);
        fragment.setArguments(args);
        fragment.setDataType(typeId);
        return fragment;
    }

    private void setDataType(int dT) {
        dataType = dT;
        LogUtil.e("Information:" + dT);
    }


    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {
                // A new list for every first page, so rows from earlier pages or an earlier
                // refresh are dropped.
                dataList = new ArrayList<Object>();
                List msgList = (List) msg.obj;
                dataList.addAll(msgList);
                adapter.setDataList(dataList);
                // hasObservers stays false until a RecyclerView registers with the adapter, so
                // setAdapter runs only on the first load and later loads only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // The page size is 15, so a shorter page is the last one: 10 items on page 1 sends
                // MSG_STOP_MORE, 0 items sends MSG_EMPTY. Both are sent as separate messages
                // rather than handled here.
                if (msgList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (msgList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
            }
            break;
            case MSG_EMPTY: {
                // Clears the list the adapter holds so no stale rows remain behind the empty view.
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
            }
            break;
            case MSG_ERROR: {
                showError(multiStateView);
                hidLoading();
            }
            break;
            case MSG_MORE: {
                List msgList = (List) msg.obj;
                dataList.addAll(msgList);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // For example, page 3 returning 7 items ends loading, while a full 15 keeps
                // load-more enabled.
                if (msgList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case MSG_STOP_MORE: {
                // The footer shows this text and setNoMore stops further load-more calls.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
            }
            break;
            case MSG_ERROR_MORE: {
                // Only ends the footer's loading state; pageIndex was already rolled back in
                // onFail.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
            }
            break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_safe_information;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Reads the category stored by newInstance; if the key is absent the current value, 1
            // by default, is kept.
            dataType = getArguments().getInt("dataType", dataType);
        }
        handler = new MyHandler(getActivity(), getActivity().getSupportFragmentManager());
        // MSG_ERROR is sent only when pageIndex is 1 or less, so retrying from the error view
        // requests the first page again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        initRecyclerView();
        // The loading view stays until a response arrives; the request itself starts in
        // onFragmentResume.
        showLoding(multiStateView);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Data is requested again every time the fragment resumes, starting again from page 1.
        pageIndex = 1;
        initData();
    }

    @Override
    protected void onFragmentPause() {

    }

    private void initData() {
        // The third argument, 15, is the page size, the same number handler uses to detect the
        // last page.
        HttpUtil.getSafeInformationData(pageIndex, dataType, 15, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {

                // Each element of the response array is mapped onto a SafeKnowledgeInfo.
                List list = JSON.parseArray(json, SafeKnowledgeInfo.class);
                Message msg = new Message();
                // pageIndex is read when the response arrives: page 1 replaces the list, any later
                // page appends.
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // handleMessage is called directly rather than posted, so the message is processed
                // inside this callback.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page: a failed page 3 resets pageIndex to 2 and the next onLoadMore requests 3
                // again.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }

            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SafeEduInfoAdapter(getActivity(), new ItemClickCallback<Object>() {
            @Override
            public void onClick(View v, Object o) {
                if (o instanceof SafeKnowledgeInfo) {
                    SafeKnowledgeInfo info = (SafeKnowledgeInfo) o;
                    // Opens MainActivity with a title and a relative page path whose query carries
                    // the entry's Sid, like ID and collection ID.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("WEB_TITLE", "详情");
                    String url = "/Content/mobile/mobilePage/safeEdu/safeInformationDetail.aspx?" +
                            "Sid=" + info.getSid() + "&zanId=" + info.getLikeID() + "&favId=" + info.getCollectionID();
                    intent.putExtra("WEB_URL", url);
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes the response take the MSG_INIT path and replace
                // the list.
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


}
