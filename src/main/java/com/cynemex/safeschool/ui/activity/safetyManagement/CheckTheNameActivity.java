/*
 * Reads a check content passed as JSON in the intent, then loads its check items page by page from
 * the server into an XRecyclerView. Every request goes through initData, which reads the shared
 * pageIndex to tell a first page from a further one. Pull-to-refresh resets pageIndex to 1, and
 * load-more increments it. Results and failures become messages that handler turns into list
 * updates, MultiStateView states and the end-of-list footer.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.CheckContentInfo;
import com.cynemex.safeschool.entity.CheckTheNameInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.CheckTheNameAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

// Paged list (20 per page) of the check items belonging to one check content
public class CheckTheNameActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;

    private CheckContentInfo checkContentInfo;

    /**
     * Message codes that handler switches on; the success and failure callbacks pick one of them
     * by pageIndex.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    /**
     * The 1-based page the next request asks for, changed by refresh, load-more and a failed
     * load-more.
     */
    private int pageIndex = 1;
    private CheckTheNameAdapter adapter;

    /**
     * Replaced on every first page and appended to on later pages; the adapter is given this list.
     */
    List<CheckTheNameInfo> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_the_name;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh list is built, so a refresh drops the items of earlier pages.
                mData = new ArrayList<>();
                List<CheckTheNameInfo> list = (List<CheckTheNameInfo>) msg.obj;
                mData.addAll(list);
                adapter.setmData(mData);
                // The adapter is attached to the view only on the first load; after that it is
                // just notified.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // For example, 0 items sends MSG_EMPTY, 7 items sends MSG_STOP_MORE, and 20 items
                // leaves load-more on. Those messages are queued, so showComp below runs first and
                // the empty state replaces it later.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 20) {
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
                List<CheckTheNameInfo> list1 = (List<CheckTheNameInfo>) msg.obj;
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                mData.addAll(list1);
                // A short page ends paging; in that case MSG_STOP_MORE does the
                // notifyDataSetChanged.
                if (list1.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;

            case MSG_ERROR_MORE:
                // The failed page is requested again on the next load-more.
                pageIndex--;
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                break;

            case MSG_STOP_MORE:
                // Shows the footer's no-more hint and turns load-more off until setNoMore is
                // changed.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String s = getIntent().getStringExtra("CheckContent");
        // The "CheckContent" extra must hold a JSON CheckContentInfo, because bindEvent and
        // initData read it at once.
        checkContentInfo = JSONObject.parseObject(s, CheckContentInfo.class);
        // bindEvent needs checkContentInfo, and initRecyclerView must create the adapter before
        // initData's result reaches MSG_INIT.
        bindEvent();
        initRecyclerView();
        initData();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText(checkContentInfo.getCheckname());

        // Retry reloads with the current pageIndex, which is 1 here because the error view only
        // appears after MSG_ERROR on the first page.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                initData();
            }
        });
    }

    private void initData() {
        HttpUtil.getCheckContentListByCheckContentSid(pageIndex, 20, checkContentInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String body) {

                // The body is expected to be a JSON array whose first object has a "list" field
                // holding the item array.
                JSONArray jsonArray = JSON.parseArray(body);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String strings = jsonObject.getString("list");
                List<CheckTheNameInfo> list = JSONArray.parseArray(strings, CheckTheNameInfo.class);

                Message msg = new Message();
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // handleMessage is called directly, so the message runs at once on the callback's
                // thread instead of being queued like sendEmptyMessage.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(CheckTheNameActivity.this, error);
                // Only a failed first page shows the error view; a failed later page rolls
                // pageIndex back.
                if (pageIndex == 1) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CheckTheNameAdapter(this, new ItemViewClickCallBack<CheckTheNameInfo>() {
            @Override
            public void onClick(View view, CheckTheNameInfo data, String tag) {}
        }, "JCMC");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1, which sends the result through
                // MSG_INIT.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // For example, after page 1 this requests page 2; if that fails, MSG_ERROR_MORE
                // sets pageIndex back to 1.
                pageIndex++;
                initData();
            }
        });
    }
}
