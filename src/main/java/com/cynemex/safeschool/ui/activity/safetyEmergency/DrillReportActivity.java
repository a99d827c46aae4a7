/*
 * Shows a paged list of drill reports with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped report. initView sets up the title and the retry button, shows the loading
 * state and sends the first request, and only then builds the adapter and list listeners. initData
 * asks HttpUtil for 20 rows of the page in pageIndex and wraps the parsed reply in a message whose
 * code depends on the page requested. handler applies each message: page 1 replaces the list,
 * later pages append, and a short page switches the list to no-more. pageIndex is the shared
 * cursor: the listeners move it, and it is stepped back when a later page fails.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.DrillReportInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.emergency.DrillDetailActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEmergency.DrillReportAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class DrillReportActivity extends BaseExtendActivity {

    /**
     * Message codes for handler; only INIT and MORE carry a parsed list in obj, and the rest carry
     * nothing.
     */
    private final int MSG_INIT =0;
    private final int MSG_EMPTY =1;
    private final int MSG_ERROR =2;
    private final int MSG_MORE =3;
    private final int MSG_STOP_MORE=4;  //没有更多
    private final int MSG_ERROR_MORE=5;  //加载更多失败

    //标题
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;

    //RecyclerView
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    //适配器
    private DrillReportAdapter adapter;
    /**
     * Backing list for the adapter; each first-page reply replaces it with a new list, and later
     * pages append to it.
     */
    List<DrillReportInfo> mData;

    String keyword="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drill_report;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what){
            case MSG_INIT:
                mData =new ArrayList<>();
                List<DrillReportInfo> listsa = (List<DrillReportInfo>) msg.obj;
                mData.addAll(listsa);
                // hasObservers() stays false until the adapter is attached, so the first reply
                // attaches it and later replies only notify.
                adapter.setmData(mData);
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Pages hold 20 rows, so a shorter reply is taken as the last page: 0 rows leads
                // to the empty view, and 1 to 19 rows stops load-more. These codes are queued, so
                // the content state set below shows first and is then replaced.
                if (listsa.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if(listsa.size()<20){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<DrillReportInfo> myslistsa = (List<DrillReportInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page is not notified here, because the queued STOP_MORE step calls
                // notifyDataSetChanged.
                mData.addAll(myslistsa);
                if (myslistsa.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;

            case MSG_STOP_MORE:
                // Clears the footer's child views, then marks the list as having no more pages.
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        //错误状态视图
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        // The first request goes out before initRecyclerView creates the adapter that handler
        // fills.
        showLoding(multiStateView);
        initData();
        initRecyclerView();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("演练报告");
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The whole report is passed under DRILL_INFO, so DrillReportInfo must be Serializable or
        // Parcelable to go into the Intent.
        adapter = new DrillReportAdapter(this, new ItemViewClickCallBack<DrillReportInfo>() {
            @Override
            public void onClick(View view, DrillReportInfo t, String status) {
                //查看详情
                Intent intent=new Intent(DrillReportActivity.this,DrillDetailActivity.class);
                intent.putExtra("DRILL_INFO",t);
                startActivity(intent);
            }
        },"YLBG");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Refresh resets to page 1 so the reply takes the INIT path; load-more advances pageIndex
        // before requesting.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //初始化
                pageIndex=1;
                initData();
            }

            @Override
            public void onLoadMore() {
                //加载更多
                pageIndex++;
                initData();
            }
        });


    }

    /**
     * Page cursor shared by the listeners, retry and initData; 1 is the first page.
     */
    private int pageIndex=1;

    private void initData(){
        // A refresh during a load-more changes pageIndex, but a reply for page 3 is still handled
        // as MORE because of this copy.
        final int requestPage = pageIndex;
        // The 20 sent here must match the "< 20" last-page checks in handler.
        HttpUtil.getYanLianBaoGaoList(requestPage, 20, "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String val) {
                List<DrillReportInfo> pankuangInfoList= JSONArray.parseArray(val, DrillReportInfo.class);
                Message msg=new Message();
                // The page is the one captured when the request was sent.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj=pankuangInfoList;
                // handleMessage is called directly, so the reply is handled at once on the
                // callback's thread, not queued like the sendEmptyMessage codes.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String err) {
                // A failed later page rolls the cursor back only if nothing has moved it since.
                // For example, page 3 fails while pageIndex is still 3, so it becomes 2 and the
                // next load-more asks for page 3 again. A failed first page shows the error view
                // instead.
                if (requestPage > 1) {
                    if (pageIndex == requestPage) {
                        pageIndex = requestPage - 1;
                    }
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }
}
