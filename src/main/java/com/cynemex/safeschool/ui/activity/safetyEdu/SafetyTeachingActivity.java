/*
 * Shows a paged list of safety teaching records fetched from a server, and opens a record's detail
 * page on tap. The intent's "key" extra drives bindEvent, which sets the title and API path; that
 * must happen before initData requests a page and before initRecyclerView passes key to the
 * adapter. Each response becomes a message: page 1 replaces the list, later pages append to it,
 * and a page shorter than 20 rows puts the list footer in its no-more state. Pull-to-refresh
 * resets to page 1, load-more advances the page, and the error view's retry button requests the
 * current page again.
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
import com.cynemex.safeschool.entity.SafetyTeachingInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEdu.SafetyEduPublicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SafetyTeachingActivity extends BaseExtendActivity {
    /**
     * 接口地址
     */
    private String api;
    /**
     * 界面类型
     */
    private String key;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * 适配器
     */
    private SafetyEduPublicAdapter adapter;

    /**
     * 列表数据
     */
    private List teachingList;
    /**
     * 第一次初始化Message
     */
    private final int MSG_INIT = 0;
    /**
     * 空数据集合
     */
    private final int MSG_EMPTY = 4;
    /**
     * 错误
     */
    private final int MSG_ERROR = 5;
    /**
     * 加载更多
     */
    private final int MSG_MORE = 6;
    /**
     * 停止加载更多
     */
    private final int MSG_STOP_MORE = 7;
    /**
     * 错误加载更多
     */
    private final int MSG_ERROR_MORE = 8;

    //页数
    private int pageIndex = 1;

    /**
     * Search text sent with every request; nothing in this class changes it from empty.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // Each page-1 result gets a fresh list, so a refresh discards rows from earlier
                // pages instead of adding to them.
                teachingList = new ArrayList();
                List listInit = (List) msg.obj;
                teachingList.addAll(listInit);
                adapter.setmData(teachingList);
                //这里初始化就无须进行通知了（Adapter没有注册观察者的时候不可以调用）
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // These messages are queued rather than run now, so they take effect after
                // showComp below and an empty first page ends on the empty state. Example: 7 rows
                // gives MSG_STOP_MORE, while exactly 20 leaves load-more enabled.
                if (listInit.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (listInit.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List listMore = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                //向全局集合中添加
                teachingList.addAll(listMore);
                // A short page means the server has no more rows: for 45 records, pages of 20, 20
                // and 5 arrive and the third one stops load-more. Either branch redraws the list,
                // since MSG_STOP_MORE also calls notifyDataSetChanged.
                if (listMore.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_STOP_MORE:
                // Puts the footer in its finished state so XRecyclerView stops asking for more
                // pages.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_EMPTY:
                //通知recyclerview空数据显示
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                //通知Error显示
                showError(multiStateView);
                hidLoading();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        MultiStateView multiStateView = this.multiStateView;
        // The retry button sits inside the MultiStateView's error layout, so it is looked up
        // there; a retry requests whatever pageIndex currently holds.
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View button = errorView.findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SafetyEduPublicAdapter(this, new ItemViewClickCallBack<Object>() {
            @Override
            public void onClick(View view, Object data, String key) {
                //跳转到详情界面
                if (data instanceof SafetyTeachingInfo) {
                    // For SafetyTeachingInfo items, MainActivity opens with a title and a relative
                    // page path ending in the record's Sid; taps on other item types do nothing.
                    SafetyTeachingInfo info = (SafetyTeachingInfo) data;
                    Intent intent = new Intent(SafetyTeachingActivity.this, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "详情");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeTeachPlanDetail.aspx?Sid=" + info.getSid());
                    startActivity(intent);
                }
            }
        }, key);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which sends the result down the MSG_INIT path and
                // replaces the list; load-more raises the page so the result takes the MSG_MORE
                // path.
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
            public void onSuccess(String result) {
                // The body is parsed as a JSON array of SafetyTeachingInfo, and pageIndex, read
                // when the response arrives, picks the replace or append branch.
                List list = JSONArray.parseArray(result, SafetyTeachingInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = list;
                // handleMessage is called directly, so the branch runs at once on the callback's
                // thread instead of being queued like the sendEmptyMessage calls.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String errorMessage) {
                // A failure shows the server's message as a toast and switches to the error view,
                // whichever page was loading.
                ToastUtil.showShort(SafetyTeachingActivity.this, errorMessage);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void bindEvent() {
        key = getIntent().getStringExtra("key");
        //返回按钮事件绑定
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A String switch throws NullPointerException if the extra is missing; any key other than
        // "skjh" leaves the title and api unset.
        switch (key) {
            case "skjh": {
                titleText.setText("授课计划");
                api = "/SafetyEducation/GetSafetyTeachingTable";
            }
            break;
        }
    }
}
