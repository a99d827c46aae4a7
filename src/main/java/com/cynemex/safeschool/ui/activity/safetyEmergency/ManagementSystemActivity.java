/*
 * Shows a paged list of school safety rules with pull-to-refresh and load-more, and opens a web
 * page for a tapped rule. initView reads the emergency category list cached in MMKV, wires the
 * title and retry button, and builds the adapter and listeners before showing the loading state
 * and sending the first request. initData asks HttpUtil for 20 rows of the page in pageIndex and
 * turns the parsed reply into a message coded by the page requested. handler applies it: page 1
 * replaces the list and hands the cached categories to the adapter, later pages append, and short
 * pages end load-more with a completion hint. Failures are toasted, and a failed later page steps
 * pageIndex back.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyCategoryInfo;
import com.cynemex.safeschool.entity.SchoolSystemInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEmergency.ManagementSystemAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ManagementSystemActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;

    //RecyclerView
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    //适配器
    private ManagementSystemAdapter adapter;
    /**
     * Backing list for the adapter; replaced on each first-page reply and appended to for later
     * pages.
     */
    private List<SchoolSystemInfo> mData;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Category list read once from MMKV in initView; this screen never fetches it.
     */
    private List<EmergencyCategoryInfo> categoryInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_all;
    }

    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;  //没有更多
    private final int MSG_ERROR_MORE = 5;  //加载更多失败

    @Override
    protected void handler(Message msg) {
        // Handles one step per code, and some steps queue a further code; for example, a first
        // page of 12 rows runs INIT and then STOP_MORE.
        switch (msg.what) {
            case MSG_INIT:
                mData = new ArrayList<>();
                List<SchoolSystemInfo> listsa = (List<SchoolSystemInfo>) msg.obj;
                mData.addAll(listsa);
                adapter.setmData(mData);
                // The categories are passed on each first page, together with the new rows.
                adapter.setCategoryInfos(categoryInfos);
                // The adapter has no observers until it is attached, so the first reply attaches
                // it and later replies only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Pages hold 20 rows: 0 rows queues the empty view, and 1 to 19 rows queues
                // STOP_MORE. Being queued, they run after the content state shown below.
                if (listsa.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (listsa.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<SchoolSystemInfo> myslistsa = (List<SchoolSystemInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page skips the notify here, because the queued STOP_MORE step calls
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
                // Sets the footer's no-more text to a completion hint before switching the list to
                // no-more.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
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
        // Reads whatever is stored under emergency_category.
        categoryInfos = JSON.parseArray(MMKV.defaultMMKV().getString("emergency_category", ""), EmergencyCategoryInfo.class);

        //错误状态视图
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        // The adapter is built before the first request is sent, so the first reply has an adapter
        // to fill.
        bindEvent();
        initRecyclerView();
        showLoding(multiStateView);
        initData();
    }

    private int pageIndex = 1;

    private void initData() {
        // The reply is classed by this copy, so a refresh while a load-more is in flight does not
        // turn a page-3 reply into INIT.
        final int requestPage = pageIndex;
        // pageIndex equals requestPage when the request is sent. The 20 must match the "< 20"
        // checks in handler.
        HttpUtil.getSchoolSafeSystemList(pageIndex, 20, 0,new HttpCallBack() {
            @Override
            public void onSuccess(String val) {
                List<SchoolSystemInfo> pankuangInfoList = JSONArray.parseArray(val, SchoolSystemInfo.class);
                Message msg = new Message();
                // The page is the one captured when the request was sent.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = pankuangInfoList;
                // Handled at once on the callback's thread instead of queued.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String err) {
                // The failure text is shown as a toast before the view or the footer switches to
                // the error state.
                ToastUtil.showShort(ManagementSystemActivity.this, err);
                // A failed first page shows the full error view. A failed later page rolls
                // pageIndex back only if nothing has moved it since; for example, page 4 fails
                // with pageIndex still 4, so it becomes 3.
                if (requestPage == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    if (pageIndex == requestPage) {
                        pageIndex--;
                    }
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("管理制度");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap opens MainActivity with a page title and a relative page path that carries the
        // row's Sid, so the path changes with each row.
        adapter = new ManagementSystemAdapter(this, new ItemViewClickCallBack<SchoolSystemInfo>() {
            @Override
            public void onClick(View view, SchoolSystemInfo t, String status) {
                Intent intent = new Intent(ManagementSystemActivity.this, MainActivity.class);
                intent.putExtra("WEB_TITLE", "制度详情");
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/emergency/manageSystemDetail.aspx?&Sid=" + t.getSid());
                startActivity(intent);
            }
        }, "glzd");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Refresh resets to page 1 so the reply takes the INIT path; load-more advances pageIndex
        // before requesting.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //初始化
                pageIndex = 1;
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
}
