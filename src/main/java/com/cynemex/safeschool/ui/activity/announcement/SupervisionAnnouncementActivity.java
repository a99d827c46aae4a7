/*
 * Shows a paged list of supervision announcements for the signed-in user's school or, when the
 * user has no school, for their education bureau. initData requests the page held in pageIndex at
 * 20 items per page, and its callback turns the reply into a Message handled by handler. Page 1
 * becomes MSG_INIT, which replaces the list, and later pages become MSG_MORE, which append to it.
 * Pull-to-refresh and the error view's retry button reset pageIndex to 1, while load-more
 * increments it before requesting. A page shorter than 20 items leads to MSG_STOP_MORE, which
 * marks the list as fully loaded.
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

public class SupervisionAnnouncementActivity extends BaseExtendActivity{
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView, which initView calls before the first request, so handler can
     * rely on it being set.
     */
    private AnnouncementAdapter adapter;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Rebuilt on every first-page load and then extended in place by each later page; it is the
     * list handed to the adapter through setmData.
     */
    List<AnnouncementInfo> mData;
    /**
     * Message codes that handler switches on; page 1 results arrive as MSG_INIT and later pages as
     * MSG_MORE.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;

    private final int MSG_ERROR_MORE = 5;
    /**
     * 当前主线程消息handler，处理结果后，需要更新ui
     *
     * @param msg
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                mData = new ArrayList<>();
                List<AnnouncementInfo> datas = (List<AnnouncementInfo>) msg.obj;
                mData.addAll(datas);
                adapter.setmData(mData);
                // Before the first load the adapter has no observers because it is not attached
                // yet, so it is attached here once; later refreshes only notify it.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    // A refresh restarts at page 1, so the view jumps back to the top of the new
                    // list.
                    mRecyclerView.scrollToPosition(0);
                }

                // With a page size of 20, a first page of 0 items shows the empty state, 1 to 19
                // items means there is no second page, and exactly 20 keeps load-more active. Both
                // follow-ups are sent as separate messages rather than handled inline.
                if (datas.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (datas.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<AnnouncementInfo> mores = (List<AnnouncementInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Appends to the same list that MSG_INIT passed to setmData, so the adapter shows
                // the new rows once notified.
                mData.addAll(mores);
                //加载更多
                //判断是否还有数据，没有则不监听

                if (mores.size() < 20) {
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

            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        initRecyclerView();
        // The loading state is shown before initData so it is visible while the first request is
        // pending.
        showLoding(multiStateView);
        initData();

    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleText.setText("督导公告");

        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View button = errorView.findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoding(multiStateView);
                // Retry always reloads from the first page, so its reply is handled as MSG_INIT
                // and replaces whatever was shown.
                pageIndex = 1;
                initData();
            }
        });



    }

    private int pageIndex = 1;

    private void initData() {
        //根据身份，确定公告来源的sid+角色类型

        String school_sid = userInfo.getSchool_sid();

        // A positive school sid marks a school user (role type 2, sid unchanged); otherwise role
        // type 1 is used and the bureau's sid is sent instead. For example "15" gives type 2 with
        // "15", while "0" gives type 1 with getEdb_sid(). The string must parse as an integer or
        // Integer.valueOf throws NumberFormatException.
        int from_role_type = Integer.valueOf(school_sid) > 0 ? 2 : 1;
        //教育局
        if (from_role_type == 1) {
            school_sid = String.valueOf(userInfo.getEdb_sid());
        }
        // Captured so the callback knows which page it answered even if pageIndex changes while
        // the request is in flight.
        final int requestPage = pageIndex;
        HttpUtil.getNoticeListPage(requestPage, 20, from_role_type, school_sid, 3, 0, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // A response for a page that is no longer current (e.g. after a refresh) is dropped.
                if (requestPage != pageIndex) {
                    return;
                }
                //解析返回
                List<AnnouncementInfo> announcementInfoList = JSONArray.parseArray(data, AnnouncementInfo.class);
                Message msg = new Message();
                // Page 1 replaces the list and later pages append, so the page number alone picks
                // the message.
                if (requestPage == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = announcementInfoList;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showShort(SupervisionAnnouncementActivity.this, message);
                // A failure switches the whole screen to the error view, whose retry button
                // restarts from page 1.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AnnouncementAdapter(this, new OnItemClickCallback<AnnouncementInfo>() {
            @Override
            public void onClick(View view, AnnouncementInfo data, int position) {
                //更新状态 未读 --> 已读
                if (data.getState().equalsIgnoreCase("0")) {
                    adapter.updateItemState(position);
                }

                Intent mIntent = new Intent(SupervisionAnnouncementActivity.this, MainActivity.class);
                mIntent.putExtra("WEB_TITLE", "详情");
                // The detail page is opened in MainActivity with a relative URL carrying the
                // item's sid; title and URL travel as the WEB_TITLE and WEB_URL extras.
                String url = "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=" + data.getSid() + "&shareType=402";
                mIntent.putExtra("WEB_URL", url);
                startActivity(mIntent);
            }
        }, "ddgg");
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新，重置page
                pageIndex = 1;
                //获取数据

                initData();
            }

            @Override
            public void onLoadMore() {
                //翻页，获取更多数据
                pageIndex++;

                initData();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_the_name;
    }
}
