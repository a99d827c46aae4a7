/*
 * Shows a paged list of CollectInfo items fetched with HttpUtil.getMyScList, 15 per page, with
 * pull-to-refresh and load-more. XRecyclerView's refresh and load-more callbacks set pageIndex and
 * call initData. Its HTTP callback turns the parsed list into a MSG_INIT message for page 1 or a
 * MSG_MORE message for later pages. handler owns mData and the adapter contents, and it switches
 * multiStateView among the content, empty and error views. Tapping an item of category 1, 4 or 6
 * opens MainActivity with a detail page path built from the item's ids.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.CollectInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SecurityResourcesAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseExtendActivity {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;

    private SecurityResourcesAdapter adapter;
    /**
     * Items currently shown. Each MSG_INIT replaces it with a new list and MSG_MORE appends to it,
     * so it is null until the first page arrives.
     */
    List mData;

    /**
     * Message codes for handler. MSG_EMPTY and MSG_STOP_MORE are only ever sent from inside
     * handler itself, after a page has been applied.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;


    /**
     * Next page to request, starting at 1. Refresh and retry reset it to 1, and load-more
     * increments it before initData reads it.
     */
    private int pageIndex = 1;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // First-page results replace everything shown before rather than being added to
                // it.
                mData = new ArrayList<>();
                List<CollectInfo> respList = (List<CollectInfo>) msg.obj;
                mData.addAll(respList);
                adapter.setmData(mData);
                // The adapter is attached only if nothing observes it yet; once it is attached, a
                // data-change notice is enough.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull-to-refresh animation and jumps back to the top so the reloaded
                // first page starts in view.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // A short first page ends paging: 0 items shows the empty view, 1 to 14 items
                // turns off load-more, and 15 or more leaves load-more on.
                if (respList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (respList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // mData was set by the MSG_INIT that sent this message, so it is not null here.
                mData.clear();
                adapter.setmData(mData);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            // The error view holds the retry button wired in initView.
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<CollectInfo> moreList = (List<CollectInfo>) msg.obj;
                // Appends the next page. With 15 items the adapter is notified here; with fewer,
                // MSG_STOP_MORE does the notify after it switches off load-more. For example, page
                // 3 returning 4 items appends them and shows the all-loaded footer.
                mData.addAll(moreList);
                adapter.setmData(mData);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                if (moreList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Sets the footer text and stops further onLoadMore calls.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // view of the error state
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("加载中...");
                        // Reloads from page 1.
                        pageIndex = 1;
                        initData();
                    }
                });
        initRecyclerView();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("我的收藏");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Clicks act only on CollectInfo items of category 1, 4 or 6. Each opens MainActivity with
        // the title extra and a relative detail path that carries the item's Sid, zanId and favId;
        // any other category does nothing.
        adapter = new SecurityResourcesAdapter(this, new ItemViewClickCallBack<Object>() {
            @Override
            public void onClick(View view, Object data, String value) {
                if (data instanceof CollectInfo) {
                    CollectInfo item = (CollectInfo)data;
                    if (item.getCategory() == 1) {
                        Intent intent = new Intent(MyCollectionActivity.this, MainActivity.class);
                        intent.putExtra("WEB_TITLE", "详情");
                        intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeLedger/safeSourceDetail.aspx?Sid=" + item.getSid() + "&zanId=" + item.getDianzansid() + "&favId=" + item.getCollectionsid());
                        MyCollectionActivity.this.startActivity(intent);
                    } else if (item.getCategory() == 4) {
                        Intent intent = new Intent(MyCollectionActivity.this, MainActivity.class);
                        intent.putExtra("WEB_TITLE", "详情");
                        intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeInformationDetail.aspx?Sid=" + item.getSid() + "&zanId=" + item.getDianzansid() + "&favId=" + item.getCollectionsid());
                        MyCollectionActivity.this.startActivity(intent);
                    } else if (item.getCategory() == 6)
                    {
                        Intent intent = new Intent(MyCollectionActivity.this, MainActivity.class);
                        intent.putExtra("WEB_TITLE", "详情");
                        intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeKnowledgeDetail.aspx?Sid=" + item.getSid() + "&zanId=" + item.getDianzansid() + "&favId=" + item.getCollectionsid());
                        MyCollectionActivity.this.startActivity(intent);
                    }
                }
            }

        }, "WDSC");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Both callbacks set pageIndex before calling initData, which reads it once when the
        // request starts.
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
        mRecyclerView.setAdapter(adapter);

    }

    private void initData() {
        // Captured so that the response is classified by the page it asked for. If load-more sends
        // page 3 and a refresh then resets pageIndex to 1, the page 3 reply still arrives as
        // MSG_MORE.
        final int requestPage = pageIndex;
        HttpUtil.getMyScList(requestPage, 15, new HttpCallBack() {
            @Override
            public void onSuccess(String respInfo) {
                List<CollectInfo> respList = JSON.parseArray(respInfo, CollectInfo.class);
                Message msg = new Message();
                // The page number is the one the request was sent with.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = respList;
                // The message goes straight to handleMessage rather than being queued with
                // sendMessage.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String errorInfo) {
                // Any failure, including a failed load-more, shows the full error view.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView starts no request, so this refresh, which drives the onRefresh listener above,
        // loads the first page. It reloads page 1 each time the activity comes back to the
        // foreground.
        mRecyclerView.refresh();
    }
}
