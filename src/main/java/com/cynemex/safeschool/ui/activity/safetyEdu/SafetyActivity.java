/*
 * Shows a paged, pull-to-refresh list of safety activity records from the endpoint chosen by the
 * intent's key extra, and opens a detail page for a tapped item. initData requests the page at
 * pageIndex with a page size of 20, and its callback wraps the parsed list in a message marked
 * MSG_INIT for page 1 or MSG_MORE otherwise. The handler method replaces or extends activityList,
 * attaches or refreshes the adapter, and switches the MultiStateView between content, empty and
 * error states. A page shorter than 20 marks the end of the data.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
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
import com.cynemex.safeschool.entity.SafetyActivityInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEdu.SafetyEduPublicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 安全教育类-安全活动
 */
public class SafetyActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    Context mContext;
    private String key;
    private SafetyEduPublicAdapter adapter;
    private List<String> mData;
    /**
     * Rows shown by the adapter; rebuilt on each first-page load and appended to for later pages.
     */
    private List activityList;
    /**
     * Endpoint path chosen in bindEvent from key.
     */
    private String api;

    /**
     * Message codes dispatched to handler; they only need to be distinct.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 4;
    private final int MSG_ERROR = 5;
    private final int MSG_MORE = 6;
    private final int MSG_STOP_MORE = 7;
    private final int MSG_ERROR_MORE = 8;

    /**
     * One-based page number; reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageIndex = 1;
    private String keyword = "";

    @Override
    protected void initView() {
        mContext = this;
        bindEvent();
        // Retry on the error view shows the loading indicator and requests the current pageIndex
        // again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                initData();
            }
        });
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tapping an item opens MainActivity with a title and a detail page path built from the
        // item's Sid; the adapter also receives key.
        adapter = new SafetyEduPublicAdapter(this, new ItemViewClickCallBack<Object>() {
            @Override
            public void onClick(View view, Object data, String tag) {
                SafetyActivityInfo info = (SafetyActivityInfo) data;
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "详情");
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeActivityDetail.aspx?Sid=" + info.getSid());
                startActivity(intent);
            }
        }, key);
        mRecyclerView.setLayoutManager(llManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh restarts at page 1, load-more fetches the next page.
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
        HttpUtil.getSafetyEduTable(api, pageIndex, 20, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // Page 1 becomes MSG_INIT, which replaces the data; any other page becomes
                // MSG_MORE, which appends.
                List list = JSONArray.parseArray(response, SafetyActivityInfo.class);
                Message msg = new Message();
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // Called through handleMessage directly, so it runs inside this callback rather
                // than being queued.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(SafetyActivity.this, error);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void bindEvent() {
        // Only the key aqhd sets the title and endpoint; any other key leaves both untouched.
        key = getIntent().getStringExtra("key");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switch (key) {
            case "aqhd":
                titleText.setText("安全活动");
                api = "/SafetyEducation/GetSafetyActivitiesTable";
                break;
            default:
                break;
        }
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A new list for each first-page load, so refreshing discards earlier pages.
                activityList = new ArrayList();
                List dataArray = (List) msg.obj;
                activityList.addAll(dataArray);
                adapter.setmData(activityList);
                // An adapter with no observers has not yet been attached, so the first load
                // attaches it and later loads only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Thresholds follow the page size of 20: 0 rows queues MSG_EMPTY, 1 to 19 rows
                // (for example 13) queues MSG_STOP_MORE, and exactly 20 keeps load-more on.
                if (dataArray.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (dataArray.size() < 20) {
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
                List moreData = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                activityList.addAll(moreData);
                // A short page ends paging and leaves the adapter refresh to MSG_STOP_MORE; a full
                // page refreshes here.
                if (moreData.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_STOP_MORE:
                // Shows the end-of-list hint and marks the list as having no further pages.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }
}
