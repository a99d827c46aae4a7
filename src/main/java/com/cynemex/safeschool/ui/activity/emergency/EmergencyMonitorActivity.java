/*
 * Shows a paged, pull-to-refresh list of monitoring devices for the plan id in the PLAN_ID extra,
 * and opens a live video screen when a row is tapped. initView wires the back and retry buttons,
 * builds the recycler and adapter, and asks for page 1. Refresh and load-more change pageIndex and
 * call initData. Responses reach handler as messages: page 1 replaces monitorList, later pages
 * append, and a page under 15 items ends load-more. A row of type 1 opens EZPlayActivity; any
 * other type opens DahuaPlayActivity, but only when an LC_TOKEN is stored in MMKV.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.monitorplay.realplay.dahua.DahuaPlayActivity;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyMonitorInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EmergencyMonitorAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预案监控设备列表
 */

public class EmergencyMonitorActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_monitor)
    XRecyclerView mRecyclerView;

    private LoadingDialog mLoadingDialog;
    Context mContext;
    /**
     * Plan id from the launching intent, 0 if missing; it is sent with each page request.
     */
    int planId=0;

    EmergencyMonitorAdapter adapter;
    private List<EmergencyMonitorInfo> monitorList;
    /**
     * 1-based page for the next request; it is read again when the response arrives, so it must
     * still name that page then.
     */
    private int pageIndex = 1;

    /**
     * Message codes for handler; MSG_INIT and MSG_MORE carry the parsed list in message.obj.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message message) {
        switch (message.what) {
            case MSG_INIT:
                // A new list for each page-1 result makes refresh and retry replace the rows
                // rather than add to them.
                monitorList = new ArrayList<>();
                List<EmergencyMonitorInfo> tempList = (List<EmergencyMonitorInfo>) message.obj;
                monitorList.addAll(tempList);
                adapter.setMonitorList(monitorList);
                // The first result attaches the adapter, which registers its observer; later
                // results only notify it.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // With a page size of 15, 0 rows posts MSG_EMPTY, 9 rows posts MSG_STOP_MORE, and
                // 15 rows keeps load-more available.
                if (tempList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (tempList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                monitorList.clear();
                adapter.setMonitorList(monitorList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<EmergencyMonitorInfo> moreList = (List<EmergencyMonitorInfo>) message.obj;
                // Later pages extend the list made by MSG_INIT.
                monitorList.addAll(moreList);
                adapter.setMonitorList(monitorList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // For example, a third page of 4 rows ends paging, while a full page of 15 just
                // redraws and allows another load-more.
                if (moreList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                //不显示底部提示
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                // setNoMore(true) marks the list as complete so the footer stops offering more
                // pages.
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                // pageIndex was already stepped back in onFail, so only the footer spinner needs
                // ending here.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        titleName.setText("应急监控");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry reloads from page 1, so the result replaces the list.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoding(multiStateView);
                initData();
            }
        });
        // initRecyclerView must run first because it creates the adapter that handler uses.
        initRecyclerView();
        pageIndex = 1;
        showLoding(multiStateView);
        initData();
    }

    private void initData() {
        // pageIndex is the page asked for, and it decides whether the response is handled as
        // MSG_INIT or MSG_MORE.
        HttpUtil.getMonitorListPage(String.valueOf(pageIndex), String.valueOf(planId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(result);
                List<EmergencyMonitorInfo> temp = JSON.parseArray(result, EmergencyMonitorInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = temp;
                // The message is handled within this call, not queued like the empty messages.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // A failed load-more for page 3 puts pageIndex back to 2, so the next load-more
                // asks for page 3 again; a failed page 1 shows the error view.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                    return;
                }
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The click callback picks a player by the row's type and passes the device serial,
        // channel, name and verification code as extras.
        adapter = new EmergencyMonitorAdapter(this, new ItemClickCallback<EmergencyMonitorInfo>() {
            @Override
            public void onClick(View v, EmergencyMonitorInfo itemData) {
                try {
                    // Type 1 goes to EZPlayActivity; every other type takes the token-checked path
                    // below.
                    if (itemData.getType() == 1) {
                        Intent gotoPreviewIntent = new Intent(mContext, EZPlayActivity.class);
                        EZCameraInfo cameraInfo = new EZCameraInfo();
                        // The channel string must parse as an integer, e.g. "2" gives camera 2.
                        cameraInfo.setCameraNo(Integer.valueOf(itemData.getChannel()));
                        cameraInfo.setDeviceSerial(itemData.getEquipment());
                        cameraInfo.setVideoLevel(1);
                        EZDeviceInfo deviceInfo = new EZDeviceInfo();
                        deviceInfo.setIsEncrypt(0);//未加密，可自行更改
                        gotoPreviewIntent.putExtra("CAMERA_PLACE_NAME", itemData.getName());
                        gotoPreviewIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        gotoPreviewIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                        gotoPreviewIntent.putExtra("VERIFY_CODE", itemData.getEquipment_pwd());
                        startActivity(gotoPreviewIntent);
                    } else {
                        // The second player needs the LC_TOKEN stored in MMKV; an empty or missing
                        // token shows a connection toast instead of opening it.
                        String token = MMKV.defaultMMKV().getString("LC_TOKEN", "");
                        if (!token.equalsIgnoreCase("")) {
                            Intent gotoPreviewIntent = new Intent(mContext, DahuaPlayActivity.class);
                            EZCameraInfo cameraInfo = new EZCameraInfo();
                            cameraInfo.setDeviceSerial(itemData.getEquipment());
                            cameraInfo.setCameraNo(Integer.valueOf(itemData.getChannel()));

                            gotoPreviewIntent.putExtra("DAHUA_TOKEN", token);
                            gotoPreviewIntent.putExtra("CAMERA_PLACE_NAME", itemData.getName());
                            gotoPreviewIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            gotoPreviewIntent.putExtra("VERIFY_CODE", itemData.getEquipment_pwd());
                            startActivity(gotoPreviewIntent);
                        } else {
                            ToastUtil.showShort(mContext, "连接异常!");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the intent, such as a non-numeric
                    // channel, ends in a device-error toast instead of a crash.
                    ToastUtil.showShort(mContext, "设备异常");
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);


        //自定义刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response is handled as MSG_INIT.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onFail lowers it if that page fails.
                pageIndex++;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        // Hides any loading dialog each time the screen returns, such as after a player screen is
        // closed.
        super.onResume();
        hidLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_monitor;
    }
}
