/*
 * Shows a paged grid of risk announcements for the user's school, filtered by an optional place
 * picked in a dialog. initView parses the cached post types, wires the title and location clicks,
 * sets up the list and calls initData for page 1. initData sends the filters and pageIndex to the
 * server. Its callback turns the result into a message code that handler uses to replace the list
 * (page 1), append to it (later pages), show an empty or error state, or turn off load-more.
 * Pull-to-refresh resets pageIndex to 1, load-more raises it, and picking a place stores new sids
 * and triggers a refresh.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.PlaceSelectInfo;
import com.cynemex.safeschool.entity.RiskAnnouncementInfo;
import com.cynemex.safeschool.entity.RiskPostTypeInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnPlaceSelectedListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.RiskAnnouncementAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.PlaceUtilNew;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RiskAnnouncementActivity extends BaseExtendActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_announcement_location)
    TextView tvLocation;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_risk_announ_root)
    LinearLayout llRiskAnnounRoot;

    RiskAnnouncementAdapter riskAdapter;

    /**
     * Page asked for by the next initData call; it starts at 1, is set back to 1 by a refresh, is
     * raised by load-more and is lowered again when a later page fails to load.
     */
    private int pageIndex = 1;

    /**
     * Rows shown by the adapter; a first-page result replaces this list and each later page adds
     * to it.
     */
    List<RiskAnnouncementInfo> riskList;
    private List<RiskPostTypeInfo> typeInfoList;

    /**
     * Message codes for handler: the network callbacks send INIT, MORE, ERROR or ERROR_MORE, and
     * handler itself sends EMPTY and STOP_MORE as follow-ups.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;


    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A first page replaces the earlier rows with a fresh list rather than adding to
                // them.
                riskList = new ArrayList<>();
                List<RiskAnnouncementInfo> data = (List<RiskAnnouncementInfo>) msg.obj;
                riskList.addAll(data);
                riskAdapter.setmData(riskList);
                // No observers means the adapter has not been attached yet, so the first result
                // attaches it and later first pages only notify it.
                if (!riskAdapter.hasObservers()) {
                    mRecyclerView.setAdapter(riskAdapter);
                } else {
                    riskAdapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    // Ends the pull-to-refresh indicator and goes back to the top, since all rows
                    // were replaced.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: 0 rows switches to the empty state, 8 rows turns off load-more, and 15
                // or more rows leave load-more on for page 2.
                if (data.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if (data.size() < 15) {
                    //一共没有超过一页数据的时候不显示
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Clears the rows kept from any earlier load so the list is empty behind the
                // empty-state view.
                riskList.clear();
                riskAdapter.setmData(riskList);
                riskAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // Only ends the load-more footer; the rows already loaded stay visible, and
                // initData's failure path has already stepped pageIndex back.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_MORE:
                List<RiskAnnouncementInfo> dataMore = (List<RiskAnnouncementInfo>) msg.obj;
                // Appends the new page to the rows already shown.
                riskList.addAll(dataMore);
                riskAdapter.setmData(riskList);

                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A page under 15 rows ends paging; STOP_MORE then notifies the adapter, so the
                // list is refreshed on both branches.
                if (dataMore.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    riskAdapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the no-more hint in the footer and stops the list from asking for more
                // pages.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                riskAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the post types cached under the MMKV key risk_post_type as a list of
        // RiskPostTypeInfo.
        typeInfoList = JSON.parseArray(MMKV.defaultMMKV()
                .getString("risk_post_type", ""), RiskPostTypeInfo.class);
        bindEvent();
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        // Four columns; canScrollVertically is overridden to always return true.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        // Tapping an announcement opens its first attached file in FilePrevActivity as an image,
        // using that file's path for both path and url, so the item must have at least one file.
        riskAdapter = new RiskAnnouncementAdapter(this,new ItemClickCallback<RiskAnnouncementInfo>() {
            @Override
            public void onClick(View view, RiskAnnouncementInfo data) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setType("image");
                fileInfo.setName(data.getName());
                fileInfo.setPath(data.getFileinfo().get(0).getPath());
                fileInfo.setUrl(data.getFileinfo().get(0).getPath());
                fileInfo.setSid(data.getSid());
                Intent intent = new Intent(RiskAnnouncementActivity.this, FilePrevActivity.class);
                intent.putExtra("PREV_FILE_INFO", fileInfo);
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the result arrives as MSG_INIT and replaces the
                // rows.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1, load-more asks for page 2; if that fails, onFail lowers
                // pageIndex to 1 so the next attempt asks for page 2 again.
                pageIndex++;
                initData();
            }
        });
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        titleText.setText("风险公告");
    }


    private void initData() {
        // Each request sends the page, a page size of 20, the user's school sid and type 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", "20");
        map.put("schoolsid", userInfo.getSchool_sid());
        // A location level is sent only when it is set above 0; the floor sid goes under the key
        // flow_sid.
        if (place_sid > 0) {
            map.put("place_sid", String.valueOf(place_sid));
        }
        if (build_sid > 0) {
            map.put("build_sid", String.valueOf(build_sid));
        }
        if (floor_sid > 0) {
            map.put("flow_sid", String.valueOf(floor_sid));
        }
        if (room_sid > 0) {
            map.put("room_sid", String.valueOf(room_sid));
        }

        map.put("type", "0");


        HttpUtil.getriskposterlist(map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // pageIndex is read when the response arrives, so a response for the first page
                // becomes MSG_INIT and any other page becomes MSG_MORE.
                List<RiskAnnouncementInfo> data = JSONArray.parseArray(result, RiskAnnouncementInfo.class);
                Message msg = new Message();
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = data;
                // The message goes straight to handleMessage instead of being queued like the
                // follow-up messages.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                // A failed later page steps pageIndex back and only ends the load-more footer; a
                // failed first page shows the error state.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_announcement;
    }

    /**
     * Selected location filter; 0 means nothing is chosen at that level, and initData then leaves
     * that level out of the request.
     */
    private int place_sid = 0;
    private int build_sid = 0;
    private int floor_sid = 0;
    private int room_sid = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_announcement_location:
                // Opens the place picker over the root layout. A selection stores the four sids,
                // shows the place text and calls refresh, which reloads from page 1 with the new
                // filter through onRefresh.
                PlaceUtilNew.getInstance().showPlaceDialog(this, llRiskAnnounRoot, new OnPlaceSelectedListener<PlaceSelectInfo>() {
                    @Override
                    public void onPlaceSelected(View v, PlaceSelectInfo data) {
                        // A level left unchosen (0) clears the earlier choice at that level.
                        place_sid = data.getPlace();
                        build_sid = data.getBuild_sid();
                        floor_sid = data.getFloor_sid();
                        room_sid = data.getRoom_sid();
                        tvLocation.setText(data.getPlaceString());
                        mRecyclerView.refresh();
                    }
                });
                break;
        }
    }

}
