/*
 * Shows a paged, pull-to-refresh list of drill equipment for the plan id passed in the PLAN_ID
 * extra. initView reads the id, wires the back and retry buttons, sets up the recycler view and
 * requests page 1. After that, refresh and load-more set pageIndex and call initMaterialData
 * again. Each response is parsed into EmergencyMaterialInfo objects and handed to handler as a
 * message: page 1 replaces materialList and later pages append to it. A page shorter than 15 items
 * ends load-more. A failure either shows the error state or only closes the load-more footer.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyMaterialInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EmergencyMaterialAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急演练器材列表
 */

public class EmergencyMaterialActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_material)
    XRecyclerView mRecyclerView;

    public LoadingDialog mLoadingDialog;
    Context mContext;
    /**
     * Plan id from the launching intent, 0 when the extra is absent; it is sent with every page
     * request.
     */
    int currPlanId=0;

    EmergencyMaterialAdapter adapter;
    List<EmergencyMaterialInfo> materialList;
    /**
     * 1-based page to request; onRefresh resets it to 1, onLoadMore raises it before the request,
     * and a failed later page lowers it again.
     */
    private int pageIndex = 1;

    /**
     * Message codes read by handler; MSG_INIT and MSG_MORE carry the parsed list in message.obj.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message message) {
        switch (message.what) {
            case MSG_INIT:
                // A fresh list is built so that a refresh replaces what was shown instead of
                // appending to it.
                materialList=new ArrayList<>();
                List<EmergencyMaterialInfo> tempList = (List<EmergencyMaterialInfo>) message.obj;
                materialList.addAll(tempList);
                adapter.setMaterialList(materialList);
                // setAdapter registers the adapter's observer, so the adapter is attached on the
                // first result and only notified on later ones.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Page size 15 decides the footer: 0 items posts MSG_EMPTY, 8 items posts
                // MSG_STOP_MORE, and 15 items leaves load-more on.
                if (tempList.size()==0){
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if (tempList.size()<15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // The shown rows are cleared before the empty view takes the place of the content.
                materialList.clear();
                adapter.setMaterialList(materialList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // A failed later page only stops the footer spinner; the rows already shown stay.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_MORE:
                List<EmergencyMaterialInfo> moreList = (List<EmergencyMaterialInfo>) message.obj;
                // Appends to the list built by MSG_INIT rather than replacing it.
                materialList.addAll(moreList);
                adapter.setMaterialList(materialList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page, say 7 items, posts MSG_STOP_MORE, which also notifies the adapter;
                // a full page of 15 notifies here and keeps load-more on.
                if (moreList.size()<15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }else{
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                //不显示底部提示
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                // setNoMore(true) marks the list as complete so the footer stops offering more
                // pages.
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        currPlanId = getIntent().getIntExtra("PLAN_ID", 0);
        titleName.setText("应急演练器材");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry shows the loading state and repeats the request with the current pageIndex.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initMaterialData();
            }
        });
        // initRecyclerView creates the adapter, so it must run before initMaterialData, whose
        // response handling uses it.
        initRecyclerView();
        pageIndex = 1;
        showLoding(multiStateView);
        initMaterialData();
    }

    private void initMaterialData() {
        // Captures the page at send time, since a refresh or load-more may change pageIndex before
        // this response arrives.
        final int requestPage = pageIndex;
        HttpUtil.getEmergencyMaterialList(String.valueOf(pageIndex),String.valueOf(currPlanId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(result);
                List<EmergencyMaterialInfo> temp= JSON.parseArray(result,EmergencyMaterialInfo.class);
                // A null parse result becomes an empty list so the handler can read its size; an
                // empty page 1 then shows the empty view.
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                Message message = new Message();
                // The message type follows the page that was requested, as it was when the
                // request was sent.
                if (requestPage == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = temp;
                // The message is handled within this call rather than queued like the
                // sendEmptyMessage calls.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // A first-page failure shows the error state; a later-page failure steps pageIndex
                // back so the next load-more asks for the same page again.
                if (requestPage > 1) {
                    // The guard leaves pageIndex alone if it was changed while this request was
                    // out; e.g. page 3 fails while pageIndex is still 3, so it drops to 2.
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
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created here but only attached to the recycler when the first MSG_INIT
        // arrives.
        adapter = new EmergencyMaterialAdapter(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);


        //自定义刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so its response is handled as MSG_INIT.
                pageIndex = 1;
                initMaterialData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onFail lowers it again if this page
                // fails.
                pageIndex++;
                initMaterialData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_material;
    }
}
