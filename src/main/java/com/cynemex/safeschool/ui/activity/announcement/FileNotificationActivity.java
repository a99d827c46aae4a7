/*
 * Shows a paged, pull-to-refresh list of file notices and opens a notice's detail web page through
 * MainActivity when one is tapped. initView wires the title bar and retry button, builds the
 * adapter and list, shows the loading state and requests page 1. Each request goes through
 * initData, and its response becomes a message that handler processes. Page 1 replaces the list,
 * later pages append to it, and a page shorter than 20 items turns load-more off. The loading
 * listener, the request callback and handler all share pageIndex and mData.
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

public class FileNotificationActivity extends BaseExtendActivity {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.risk_recycler)
    com.jcodecraeer.xrecyclerview.XRecyclerView mRecyclerView;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;


    /**
     * Message codes dispatched in handler: INIT and MORE carry the parsed page in msg.obj, while
     * the others carry nothing.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;


    /**
     * The 1-based number of the page to request next; refresh sets it to 1 and each load-more
     * raises it by one.
     */
    private int pageIndex = 1;

    private AnnouncementAdapter adapter;
    /**
     * Recreated on each MSG_INIT and appended to by MSG_MORE; this is the list handed to the
     * adapter through setmData.
     */
    List<AnnouncementInfo> mData;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh list for each first page drops everything added by earlier load-mores;
                // for example, 45 shown items become the 20 of the new page 1.
                mData = new ArrayList<>();

                List<AnnouncementInfo> list = (List<AnnouncementInfo>) msg.obj;
                mData.addAll(list);
                adapter.setmData(mData);

                // hasObservers stays false until the adapter is attached to a RecyclerView, so the
                // first page attaches it and later refreshes only notify.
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
                    // These sends are queued, so they run after this case finishes. For an empty
                    // page, showComp below runs first and the empty view then replaces it. With 12
                    // items the footer switches to no-more; with exactly 20, load-more stays on.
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
                    // Ends the footer's loading animation before deciding whether paging
                    // continues.
                    mRecyclerView.loadMoreComplete();
                }
                mData.addAll(listMore);
                hidLoading();
                showComp(multiStateView);
                //不足一页时停止加载更多
                if (listMore.size() < 20) {
                    // A short page, such as 7 items on page 3, ends paging and leaves the redraw
                    // to MSG_STOP_MORE; a full page of 20 redraws here.
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Sets the footer's all-loaded hint, turns off further load-more, and redraws the
                // list.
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
        // The loading state is shown before the first request, so the list area is not blank while
        // page 1 is fetched.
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
        titleText.setText("文件通知");

        // The retry button lives in the error view. It requests again using pageIndex as it
        // currently stands.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
    }

    private void initData() {
        String userId;
        int userType;
        // A user with a positive school id queries as type 2 by that id; anyone else queries as
        // type 1 by their edb id. The school id must be a numeric string, or Integer.valueOf
        // throws.
        if (Integer.valueOf(userInfo.getSchool_sid()) > 0) {
            userId = userInfo.getSchool_sid();
            userType = 2;
        } else {
            userId = String.valueOf(userInfo.getEdb_sid());
            userType = 1;
        }

        final int requestPage = pageIndex;
        // Requests 20 items per page, the same size the handler uses to detect the last page.
        HttpUtil.getNoticeListPage(pageIndex, 20, userType, userId, 2, 0, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<AnnouncementInfo> list = JSONArray.parseArray(result, AnnouncementInfo.class);
                Message msg = new Message();
                // The page number is taken when the request is sent, so a later-page response that
                // arrives after a refresh is still handled as MSG_MORE.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                // handleMessage runs the handler immediately on the thread that delivers the
                // callback, rather than queuing the message as the other sends do.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showShort(com.cynemex.safeschool.ui.activity.announcement.FileNotificationActivity.this, errMsg);
                // Shows the returned error text as a toast, then switches to the error view with
                // its retry button.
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
                // An item whose state is "0" gets updateItemState before its detail opens; other
                // items open unchanged.
                if (item.getState().equalsIgnoreCase("0")) {
                    adapter.updateItemState(pos);
                }

                // The detail is a relative web path carrying the notice's Sid, which MainActivity
                // shows under the WEB_TITLE title.
                Intent intent = new Intent(com.cynemex.safeschool.ui.activity.announcement.FileNotificationActivity.this, MainActivity.class);
                intent.putExtra("WEB_TITLE", "详情");
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=" + item.getSid() + "&shareType=401");
                startActivity(intent);

            }
        }, "wjtz");

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so its response is handled as MSG_INIT.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page (for example, page 2 after the first), and its
                // response is handled as MSG_MORE.
                pageIndex += 1;
                initData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Shares the activity_check_the_name layout, which must contain the four bound ids.
        return R.layout.activity_check_the_name;
    }
}
