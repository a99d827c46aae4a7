/*
 * Lists safety systems as a paged, pull-to-refresh list and opens a web detail page for a tapped
 * row. initData fetches 20 rows for the current pageIndex from the endpoint that bindEvent set,
 * parses them as SafetySystemInfo, and passes them to handler. The page that was requested decides
 * the route: page 1 goes to MSG_INIT and replaces systemList, while later pages go to MSG_MORE and
 * append to it. A page shorter than 20 rows marks the list as complete, and a failed later page
 * steps pageIndex back so that the next load-more retries it.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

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
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.SafetySystemInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEdu.SafetyEduPublicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SafetySystemActivity extends BaseExtendActivity {
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Codes dispatched in handler; only their distinctness matters.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 4;
    private final int MSG_ERROR = 5;
    private final int MSG_MORE = 6;
    private final int MSG_STOP_MORE = 7;
    private final int MSG_ERROR_MORE = 8;
    /**
     * Page number for the next request. Refresh sets it to 1, load-more adds one, and
     * MSG_ERROR_MORE takes one away.
     */
    private int pageIndex = 1;
    /**
     * Passed as the search text; nothing in this class assigns it, so it stays empty.
     */
    private String keyword = "";
    private String key;
    /**
     * Table endpoint set in bindEvent, and left null when the key is not "aqzd".
     */
    private String api;
    private SafetyEduPublicAdapter adapter;
    /**
     * Holds every loaded row. It is replaced on each first-page result and grows with each later
     * page.
     */
    private List systemList;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A new list per page-1 result means a refresh discards the rows from previously
                // loaded pages.
                systemList = new ArrayList();
                List temp = (List) msg.obj;
                systemList.addAll(temp);
                adapter.setmData(systemList);
                // hasObservers is false until a RecyclerView attaches the adapter, so only the
                // first result calls setAdapter.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);// 返回顶面
                }
                // sendEmptyMessage only enqueues, so MSG_EMPTY or MSG_STOP_MORE runs after
                // showComp and hidLoading below. For example, a first page of 12 rows stops
                // load-more, and 0 rows shows the empty state.
                if (temp.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (temp.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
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
                // Grows the list the adapter was given in MSG_INIT. With 30 records the pages hold
                // 20 and 10; the 10-row page triggers MSG_STOP_MORE, which notifies the adapter in
                // place of the else branch.
                List listTemp = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                systemList.addAll(listTemp);
                // 如果这次拉到的条数小于定义的条数，说明已经没有更多的数据了
                if (listTemp.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                // This notify is what shows rows appended by a short final page.
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Reverses the onLoadMore increment, so a failed page 2 returns pageIndex to 1 and
                // the next scroll asks for page 2 again; pageIndex never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                hidLoading();
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // The MultiStateView's error view contains the retry button; MSG_ERROR switches to that
        // view.
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                // Retries with the current pageIndex.
                initData();// 请求数据
            }
        });
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap reacts only to SafetySystemInfo rows. It builds the detail URL from the row's Sid
        // and hands the title and URL to MainActivity as extras.
        adapter = new SafetyEduPublicAdapter(this, new ItemViewClickCallBack<Object>() {
            @Override
            public void onClick(View view, Object mode, String type) {
                if (mode instanceof SafetySystemInfo) {
                    SafetySystemInfo safetySystemInfo = (SafetySystemInfo) mode;
                    Intent intent = new Intent(SafetySystemActivity.this, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "详情");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeSystemDetail.aspx?Sid="+safetySystemInfo.getSid());
                    startActivity(intent);
                }
            }
        }, key);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refreshing requests page 1, so its result arrives as MSG_INIT and rebuilds the
                // list.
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
        // The callback may fire after pageIndex has changed, so it routes by this snapshot of the
        // page that was actually requested.
        final int requestPage = pageIndex;
        HttpUtil.getSafetyEduTable(api, pageIndex, 20, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String msg) {
                List temp = JSONArray.parseArray(msg, SafetySystemInfo.class);
                Message message = new Message();
                if (requestPage == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = temp;
                // Invokes the handler synchronously rather than posting the message, so handling
                // happens inside onSuccess.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String errorMessage) {
                ToastUtil.showShort(SafetySystemActivity.this, errorMessage);
                // Page 1 failures switch to the error view; later pages only end the load-more
                // spinner and undo the page step.
                mHandler.sendEmptyMessage(requestPage > 1 ? MSG_ERROR_MORE : MSG_ERROR);
            }
        });
    }

    private void bindEvent() {
        key = getIntent().getStringExtra("key");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "aqzd" is the only case handled; it sets the screen title and the endpoint that initData
        // uses.
        switch (key) {
            case "aqzd":
                titleText.setText("安全制度");
                api = "/SafetyEducation/GetSecuritySystemTable";
                break;
        }
    }
}
