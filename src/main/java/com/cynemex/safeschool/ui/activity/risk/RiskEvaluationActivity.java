/*
 * Shows a vertical, paged list of risks fetched with the approval type and opens a risk's detail
 * page in MainActivity when it is tapped. initView sets the title and back button, builds the list
 * and loads page 1. initData captures the requested page so its callback can either replace the
 * rows (page 1), append to them, or report an error, and handler carries out each step.
 * Pull-to-refresh resets to page 1 and load-more raises pageIndex, which a failed later page rolls
 * back.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.RiskInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.RiskRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class RiskEvaluationActivity extends BaseExtendActivity {

    /**
     * 初始化
     */
    private final int MSG_INIT = 0;
    /**
     * 无数据
     */
    private final int MSG_EMPTY = 1;
    /**
     * 加载失败
     */
    private final int MSG_ERROR = 2;
    /**
     * 更多
     */
    private final int MSG_MORE = 3;
    /**
     * 停止
     */
    private final int MSG_STOP_MORE = 4;
    /**
     * 加载失败
     */
    private final int MSG_ERROR_MORE = 5;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;

    /**
     * Created with the approval type, the same value that initData passes to getAllRisk.
     */
    RiskRecyclerViewAdapter adapter;

    /**
     * Page to request next; initView and refresh set it to 1 and load-more raises it.
     */
    private int pageIndex = 1;

    private List<RiskInfo> riskList;

    private LoadingDialog mLoadingDialog;
    /**
     * The activity itself, kept for building intents inside callbacks.
     */
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_evaluation;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleText.setText("风险评估");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        pageIndex = 1;
        initData();
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RiskRecyclerViewAdapter(this, "approval");
        adapter.setItemClickCallback(new ItemClickCallback<RiskInfo>() {
            @Override
            public void onClick(View v, RiskInfo riskInfo) {
                // Opens MainActivity with a title and a relative detail-page path for this risk,
                // with riskState fixed at 4 and the risk's sid passed as Sid.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "风险评估");
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=4&Sid=" + riskInfo.getSid());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the response arrives as MSG_INIT and replaces the
                // list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. The request keeps it so the
                // response chooses MSG_INIT or MSG_MORE by the page it asked for.
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        final int page = pageIndex;
        HttpUtil.getAllRisk("approval", String.valueOf(page), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<RiskInfo> data = JSON.parseArray(result, RiskInfo.class);
                Message msg = new Message();
                if (page == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = data;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                // A failed first page shows the error state; a failed later page passes its page
                // number in arg1 so handler rolls pageIndex back only for that page.
                if (page == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    mHandler.obtainMessage(MSG_ERROR_MORE, page, 0).sendToTarget();
                }
            }
        });
    }

    /**
     * Runs one UI step for each code; INIT and MORE expect msg.obj to hold the parsed list of
     * RiskInfo.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A first page replaces the rows. It attaches the adapter the first time, while
                // the adapter has no observers yet, and otherwise only notifies it.
                riskList = new ArrayList<>();
                List<RiskInfo> data = (List<RiskInfo>) msg.obj;
                riskList.addAll(data);
                adapter.setRiskInfos(riskList);
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: 0 rows switches to the empty state, 9 rows turns off load-more, and 15
                // or more rows leave load-more on.
                if (data.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (data.size() < 15) {
                    //一共没有超过一页数据的时候不显示
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Empties the rows kept from earlier loads behind the empty-state view.
                riskList.clear();
                adapter.setRiskInfos(riskList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                // Ends the pull-to-refresh indicator before showing the error state.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // Example: a load-more for page 3 fails while pageIndex is still 3, so it drops to
                // 2 and the next load-more asks for page 3 again; if a refresh has already reset
                // pageIndex to 1, it is left alone.
                if (pageIndex == msg.arg1) {
                    pageIndex--;
                }
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_MORE:
                List<RiskInfo> dataMore = (List<RiskInfo>) msg.obj;
                riskList.addAll(dataMore);
                adapter.setRiskInfos(riskList);

                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A page under 15 rows ends paging; STOP_MORE notifies the adapter, so both
                // branches refresh the list.
                if (dataMore.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the no-more hint in the footer and stops the list from asking for more
                // pages.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
