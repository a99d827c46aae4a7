/*
 * Shows one category of safety-knowledge articles as a paged list with pull-to-refresh and
 * load-more, and opens an article's detail page when it is tapped. Network replies from initData
 * become numbered messages, and handler sets the list contents and the complete, empty and error
 * states from them. Refresh resets pageIndex to 1 and so replaces the list; load-more advances it
 * and appends. A page shorter than 15 rows ends paging, an empty first page shows the empty state,
 * and failures either show the error view or just close the load-more footer.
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

public class SafeKnowledgeFragment extends BaseFragment {

    /**
     * Category sent with every request; stays 1 when no argument is given.
     */
    int dataType = 1;

    /**
     * Page the next request asks for, starting at 1; refresh, load-more and a failed load-more
     * change it.
     */
    int pageIndex = 1;

    @BindView(R.id.recycler_safe_knowledge)
    XRecyclerView mRecyclerView;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Rows currently shown; each first-page reply builds a fresh list, and later pages are
     * appended to it.
     */
    List dataList;

    SafeEduInfoAdapter adapter;

    MyHandler handler;


    /**
     * dataType is set on the field and kept in the arguments, and it is sent with every request from initData.
     */
    public static SafeKnowledgeFragment newInstance(int dataType) {

        SafeKnowledgeFragment fragment = new SafeKnowledgeFragment();

        fragment.setDataType(dataType);
        // The argument matters because a fragment recreated by the system is built with the empty
        // constructor, which loses the field but keeps the arguments, and initView reads them
        // back.
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Message codes dispatched in handler; a reply becomes MSG_INIT or MSG_MORE, and those cases
     * can post MSG_EMPTY or MSG_STOP_MORE as follow-ups.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    private void setDataType(int dateType) {
        this.dataType = dateType;
        LogUtil.e("Knowledge:" + dataType);
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A new list is built rather than the old one cleared, so a refresh replaces
                // everything loaded before.
                dataList = new ArrayList();
                List dataList0 = (List) msg.obj;
                dataList.addAll(dataList0);
                adapter.setDataList(dataList);
                // An adapter with no observers has not been attached yet, so the first reply
                // attaches it and later replies only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // The follow-up depends on page size: 0 rows shows the empty state, and 1 to 14
                // rows means this was the only page, so 10 rows stops load-more. With 15 or more
                // rows, load-more stays on.
                if (dataList0.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (dataList0.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Clears the shared list so the adapter shows no rows behind the empty view.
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
                // Example: with 15 rows shown, a second page of 8 rows makes 23 rows and, since 8
                // is under 15, also ends paging.
                List dataList2 = (List) msg.obj;
                dataList.addAll(dataList2);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page posts MSG_STOP_MORE, which does the notify itself, so only a full
                // page notifies here.
                if (dataList2.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the end-of-list hint in the footer and turns load-more off.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                // A failed load-more only closes the footer; the rows already shown stay.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;

        }
    }

    @Override
    protected void initView(View view) {
        // Reads the category back from the arguments, keeping the field's value when none is
        // stored.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType", dataType);
        }
        handler = new MyHandler(getActivity(), getActivity().getSupportFragmentManager());
        // The retry button on the error view shows the loading state and repeats the request for
        // the current pageIndex.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoding(multiStateView);
                initData();
            }
        });
        initRecyclerView();
        // The loading state stays until the first reply reaches handler.
        showLoding(multiStateView);
    }

    @Override
    protected void onFragmentPause() {

    }


    @Override
    protected void onFragmentFirstVisible() {
        // The first request is made here, when the fragment first becomes visible, rather than in
        // initView.
        super.onFragmentFirstVisible();
        initData();
    }

    /**
     * The reply's type depends on pageIndex when the request is sent: page 1 replaces the list,
     * any other page appends.
     */
    private void initData() {
        final int requestPage = pageIndex;
        HttpUtil.getSafeKnowledgeData(requestPage, dataType, new HttpCallBack() {
            @Override
            public void onSuccess(String resultJson) {
                List dataList = JSON.parseArray(resultJson, SafeKnowledgeInfo.class);
                Message msg = new Message();
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = dataList;
                // The reply is handled by calling handleMessage directly rather than posting it,
                // so it runs on the callback's thread before onSuccess returns.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                // A failed later page rolls pageIndex back so the next load-more asks for the same
                // page: if page 3 fails, pageIndex drops to 2, and load-more raises it to 3 again.
                // If a refresh has already reset pageIndex, it is left alone.
                if (requestPage > 1) {
                    if (pageIndex == requestPage) {
                        pageIndex--;
                    }
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        adapter = new SafeEduInfoAdapter(getActivity(), new ItemClickCallback() {
            @Override
            public void onClick(View view, Object data) {
                // Only article rows open a detail page; the relative URL carries the article's
                // Sid, like id and collection id as query parameters.
                if (data instanceof SafeKnowledgeInfo) {
                    SafeKnowledgeInfo safeKnowledgeInfo = (SafeKnowledgeInfo) data;
                    Intent webIntent = new Intent(getActivity(), MainActivity.class);
                    webIntent.putExtra("WEB_TITLE", "详情");
                    String url = "/Content/mobile/mobilePage/safeEdu/safeKnowledgeDetail.aspx?Sid=" + safeKnowledgeInfo.getSid() + "&zanId=" + safeKnowledgeInfo.getLikeID() + "&favId=" + safeKnowledgeInfo.getCollectionID();
                    webIntent.putExtra("WEB_URL", url);
                    startActivity(webIntent);
                }

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, whose reply replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onFail lowers it again if that page
                // fails.
                pageIndex += 1;
                initData();
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_safe_knowledge;
    }
}
