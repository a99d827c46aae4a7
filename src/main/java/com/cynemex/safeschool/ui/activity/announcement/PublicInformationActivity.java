/*
 * Shows a paged, pull-to-refresh list of public-information notices and opens a tapped notice's
 * detail web page through MainActivity. initView wires the title bar and retry button, builds the
 * adapter and list, shows the loading state and requests page 1. initData sends each request, and
 * handler turns the response into list changes. Page 1 replaces the list, later pages append, and
 * a page under 20 items turns load-more off. The listener, the callback and handler share
 * pageIndex and mData.
 */
package com.cynemex.safeschool.ui.activity.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AnnouncementInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.announcement.AnnouncementAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class PublicInformationActivity extends BaseExtendActivity {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;


    /**
     * Message codes for handler: INIT and MORE carry the parsed page in msg.obj, while the rest
     * carry nothing.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;


    /**
     * The 1-based page to request next; refresh and retry set it to 1, and load-more adds one.
     */
    private int pageIndex = 1;

    private AnnouncementAdapter adapter;
    /**
     * Rebuilt by each MSG_INIT and extended by MSG_MORE; this is the list given to the adapter via
     * setmData.
     */
    List<AnnouncementInfo> mData;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                mData = new ArrayList<>();

                List<AnnouncementInfo> list = (List<AnnouncementInfo>) msg.obj;
                mData.addAll(list);
                adapter.setmData(mData);

                // The adapter has no observers until it is first attached to the RecyclerView, so
                // only the first page attaches it and later first pages just notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                //没有数据时显示空页面，不足20条时停止加载更多
                if (list.size() == 0) {
                    // These sends are queued and run after this case. For an empty page, showComp
                    // runs first and is then replaced by the empty view. 15 items ends paging,
                    // while 20 keeps load-more on.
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
                List<AnnouncementInfo> listMore = (List<AnnouncementInfo>) msg.obj;
                if (mRecyclerView != null) {
                    // Unlike the first page, this case leaves the multi-state view and loading
                    // indicator untouched.
                    mRecyclerView.loadMoreComplete();
                }
                mData.addAll(listMore);
                //不足一页时停止加载更多
                if (listMore.size() < 20) {
                    // A page below 20 items, such as 5 on page 2, ends paging and lets
                    // MSG_STOP_MORE redraw; a full page redraws here.
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the all-loaded hint in the footer, stops further load-more, then redraws.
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
        bindEvent();
        initRecyclerView();
        showLoding(multiStateView);
        initData();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("公示信息");

        // The retry button belongs to the error view. It reloads the list from page 1.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoding(multiStateView);
                initData();
            }
        });
    }

    private void initData() {
        String userId;
        int userType;
        // A positive school id means type 2 with that id; otherwise the edb id is sent as type 1.
        // The school id must be a numeric string, or Integer.valueOf throws.
        if (Integer.valueOf(userInfo.getSchool_sid()) > 0) {
            userId = userInfo.getSchool_sid();
            userType = 2;
        } else {
            userId = String.valueOf(userInfo.getEdb_sid());
            userType = 1;
        }

        final int requestPage = pageIndex;
        // The page size of 20 matches the threshold that the handler uses to stop paging.
        HttpUtil.getNoticeListPage(requestPage, 20, userType, userId, 1, 0, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<AnnouncementInfo> list = JSONArray.parseArray(result, AnnouncementInfo.class);
                Message msg = new Message();
                // Uses the page index as it was when the request was sent.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // Runs handler directly on the callback's thread instead of queuing the message.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showShort(PublicInformationActivity.this, errMsg);
                // Toasts the returned error text and shows the error view, whose retry button
                // reloads from page 1.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new AnnouncementAdapter(this, new OnItemClickCallback<AnnouncementInfo>() {
            @Override
            public void onClick(View v, AnnouncementInfo item, int pos) {
                // Only an item with state "0" gets updateItemState before opening its detail.
                if (item.getState().equalsIgnoreCase("0")) {
                    adapter.updateItemState(pos);
                }

                Intent intent = new Intent(PublicInformationActivity.this, MainActivity.class);
                intent.putExtra("WEB_TITLE", "详情");
                // Builds a relative web path carrying the notice's Sid for MainActivity to show
                // under the WEB_TITLE title.
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=" + item.getSid() + "&shareType=400");
                startActivity(intent);

            }
        }, "gsxx");

        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so its response is handled as MSG_INIT.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the following page, such as 3 after 2, handled as
                // MSG_MORE.
                pageIndex += 1;
                initData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Uses the shared activity_check_the_name layout, which must hold all four bound ids.
        return R.layout.activity_check_the_name;
    }
}
