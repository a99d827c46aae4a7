/*
 * Shows a paged list of notices with pull-to-refresh and load-more, backed by
 * HttpUtil.getWapNoticeListPage. initView wires the list and makes the first request through
 * initData. The response is turned into a Message, and handler applies it to the adapter and the
 * MultiStateView. The choice of message depends on the shared pageIndex: page 1 maps to MSG_INIT
 * or MSG_ERROR, and any later page maps to MSG_MORE or MSG_ERROR_MORE. Refresh resets pageIndex to
 * 1, load-more increments it before the request, and a failed later page steps it back. A page
 * shorter than 15 items is treated as the last one.
 */
package com.cynemex.safeschool.ui.activity.notice;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.NoticeInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.NoticeAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseExtendActivity {


    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    private NoticeAdapter adapter;
    /**
     * 1-based page number sent to the server; it is read again when the response arrives, so it
     * must not change between request and callback.
     */
    private int pageIndex = 1;
    private String TAG = "NoticeActivity";
    private List<NoticeInfo> noticeList;
    private LoadingDialog mLoadingDialog;

    /**
     * Message codes for handler. INIT, EMPTY and ERROR belong to the first page, and MORE,
     * ERROR_MORE and STOP_MORE to later pages.
     */
    final private int MSG_INIT = 0;
    final private int MSG_EMPTY = 1;
    final private int MSG_ERROR = 2;
    final private int MSG_MORE = 3;
    final private int MSG_STOP_MORE = 4;
    final private int MSG_ERROR_MORE = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void handler(Message msg) {

        switch (msg.what) {
            case MSG_INIT: {
                // A fresh list is used on every first-page load, so a refresh discards every
                // previously appended page instead of adding to them.
                noticeList = new ArrayList<>();
                List<NoticeInfo> list = (List<NoticeInfo>) msg.obj;
                noticeList.addAll(list);
                adapter.setNoticeList(noticeList);
                // The adapter is attached on the first load only; later refreshes just notify it,
                // because the adapter is already observed by the RecyclerView.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: 0 items queues MSG_EMPTY, which runs after showComp below and so ends
                // on the empty view. 7 items queues MSG_STOP_MORE. Exactly 15 items leaves
                // load-more enabled.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }

                hidLoading();
                showComp(multiStateView);
                break;
            }
            case MSG_EMPTY: {
                // Clears the shared list so that the adapter and the empty view agree.
                noticeList.clear();
                adapter.setNoticeList(noticeList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            }
            case MSG_ERROR: {
                showError(multiStateView);
                hidLoading();
                break;
            }
            case MSG_MORE: {
                List<NoticeInfo> list = (List<NoticeInfo>) msg.obj;
                noticeList.addAll(list);
                adapter.setNoticeList(noticeList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page also ends paging; MSG_STOP_MORE performs the notifyDataSetChanged
                // in that case, so only full pages notify here.
                if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case MSG_ERROR_MORE: {
                // Step back so the next load-more asks for the page that failed.
                pageIndex--;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            }
            case MSG_STOP_MORE: {
                // Switches the footer to its no-more state so that XRecyclerView stops calling
                // onLoadMore.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("通知公告");

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        // Every initData call from this screen starts at the first page.
        pageIndex = 1;
        View errerView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry re-requests the current pageIndex. Only a failed first-page load shows this view,
        // so this is page 1.
        errerView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                initData();
            }
        });
        showLoading("加载中...");
        initData();
    }

    private void initData() {
        HttpUtil.getWapNoticeListPage(String.valueOf(pageIndex), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, response);
                // Fastjson maps the JSON array body onto NoticeInfo objects.
                List<NoticeInfo> list = JSON.parseArray(response, NoticeInfo.class);

                Message msg = new Message();
                // Because onLoadMore increments pageIndex before requesting, any value above 1
                // here means the result should be appended.
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // Successes go straight into handleMessage at once, while failures below are
                // queued with sendEmptyMessage.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String response) {
                Log.e(TAG, response);
                // Same page test as onSuccess: a failed first page shows the error view, and a
                // failed later page only ends the footer's loading state.
                if (pageIndex == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new NoticeAdapter(this);
        adapter.setItemClickCallback(new ItemClickIndexCallback<NoticeInfo>() {
            @Override
            public void onClick(View v, NoticeInfo time, int pos) {
                // Opens MainActivity with the notice's type name as title and a relative detail
                // path built from its sid.
                Intent intent = new Intent(NoticeActivity.this, MainActivity.class);
                intent.putExtra("WEB_TITLE", time.getTypeName());
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=" + time.getSid());
                startActivity(intent);

                // Only items whose state equals "0" (ignoring case) are passed to
                // adapter.setItemLooked, using the clicked position.
                if (time.getState().equalsIgnoreCase("0")) {
                    adapter.setItemLooked(pos);
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);

        // 隐藏刷新时间
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1, which routes the result through MSG_INIT
                // and replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Increments before requesting, so the callback sees the new page number; for
                // example, after page 1 the next request asks for "2".
                pageIndex++;
                initData();
            }
        });
    }
}
