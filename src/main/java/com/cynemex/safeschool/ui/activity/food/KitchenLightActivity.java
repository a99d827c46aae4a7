/*
 * Shows a paged list of kitchen monitoring cameras fetched from the server and opens a live-play
 * screen for the tapped camera. initView sets up the list and asks for page 1. Pull-to-refresh
 * resets pageIndex to 1 and load-more increments it; both go through initData, whose parsed
 * response becomes an INIT or MORE message for handler. handler owns the list state: INIT replaces
 * monitorList, MORE appends to it, and any page shorter than 15 items switches the list into its
 * no-more state. A tap picks the EzViz or Dahua player from the item's type.
 */
package com.cynemex.safeschool.ui.activity.food;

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

public class KitchenLightActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_monitor)
    XRecyclerView mRecyclerView;

    /**
     * Page most recently asked for, starting at 1; initData reads it both when sending the request
     * and when deciding whether the response still matches.
     */
    private int pageIndex = 1;
    //请求码
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    /**
     * Created in initRecyclerView but attached to the RecyclerView only when the first INIT
     * message arrives.
     */
    EmergencyMonitorAdapter adapter;
    Context mContext;
    /**
     * Rebuilt on every MSG_INIT, so MORE appends to and EMPTY clears the list that began with the
     * latest first page.
     */
    private List<EmergencyMonitorInfo> monitorList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_light;
    }

    @Override
    protected void handler(Message msg) {
        // Each case updates the list and the MultiStateView together, so the shown state follows
        // the last message handled.
        switch (msg.what) {
            case MSG_ERROR:
                // The error view's retry button calls initData again with the current pageIndex,
                // so a failed load-more retries that same page.
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_EMPTY:
                // Clears the shared list as well as the screen, so a later load-more has no stale
                // rows to append to.
                monitorList.clear();
                adapter.setMonitorList(monitorList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_INIT:
                monitorList =new ArrayList<>();
                // msg.obj carries the list parsed by initData for page 1.
                List<EmergencyMonitorInfo> initList = (List<EmergencyMonitorInfo>) msg.obj;
                monitorList.addAll(initList);
                adapter.setMonitorList(monitorList);
                // hasObservers becomes true once the adapter is attached to a RecyclerView, so the
                // first INIT attaches it and later refreshes only notify.
                if (!adapter.hasObservers()) {//检查适配器是否初始化
                    mRecyclerView.setAdapter(adapter); //设置适配器
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete(); //停止刷新
                    // A refresh replaces the whole list, so the view jumps back to the top.
                    mRecyclerView.scrollToPosition(0);
                }
                // A first page of 0 items leads to the empty state, 10 items to the no-more state,
                // and 15 items leaves load-more enabled; the follow-up is sent as its own message.
                if (initList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (initList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_STOP_MORE:
                // The footer's no-more hint is set and its views removed, then setNoMore stops
                // further onLoadMore calls until the list is rebuilt.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_MORE:
                List<EmergencyMonitorInfo> moreList = (List<EmergencyMonitorInfo>) msg.obj;
                // Later pages are appended to the list built by the last INIT.
                monitorList.addAll(moreList);
                adapter.setMonitorList(monitorList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete(); //停止加载
                }
                hidLoading();
                showComp(multiStateView);
                // For example, a page of 15 items only refreshes the list and allows another load,
                // while a page of 7 sends STOP_MORE, whose case also notifies the adapter.
                if (moreList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mContext = this;
        titleName.setText("明厨亮灶");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The retry button sits inside the error view, so it is wired once here and reused
        // whenever the error state is shown.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });


        initRecyclerView();
        // Set to 1 before the first request so the response is handled as INIT.
        pageIndex = 1;
        showLoding(multiStateView);
        initData();
    }

    private void initData() {
        // Both the first page and every later page come through this one request. The page that
        // was requested decides between INIT and MORE.
        final int requestPage = pageIndex;
        HttpUtil.getFoodTraceData("mclz", pageIndex, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.e(response);
                // Drops a response for a page that is no longer current; for example, if page 3 is
                // pending and a refresh sets pageIndex to 1, the late page-3 reply is ignored.
                if (requestPage != pageIndex) {
                    return;
                }
                List<EmergencyMonitorInfo> foodList = JSON.parseArray(response, EmergencyMonitorInfo.class);

                Message message = new Message();
                if (requestPage == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = foodList;
                // The message is handed to handleMessage directly instead of being queued.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // Failure of any page, first or later, puts the whole screen into the error state.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new EmergencyMonitorAdapter(this, new ItemClickCallback<EmergencyMonitorInfo>() {
            @Override
            public void onClick(View view, EmergencyMonitorInfo info) {
                try {

                    // Type 1 opens the EzViz player; every other type goes to the Dahua player.
                    if (info.getType() == 1) {//EzViz监控类型

                        //打开直播页
                        Intent intent = new Intent(mContext, EZPlayActivity.class);

                        EZCameraInfo cameraInfo = new EZCameraInfo();
                        // The channel text is parsed as an int; a non-numeric channel throws and
                        // is caught below, showing the device error toast.
                        cameraInfo.setCameraNo(Integer.valueOf(info.getChannel()));
                        cameraInfo.setDeviceSerial(info.getEquipment());
                        cameraInfo.setVideoLevel(1);

                        EZDeviceInfo deviceInfo = new EZDeviceInfo();
                        deviceInfo.setIsEncrypt(0);

                        intent.putExtra("CAMERA_PLACE_NAME", info.getName());
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                        intent.putExtra("VERIFY_CODE", info.getEquipment_pwd());
                        startActivity(intent);
                    } else {

                        // The Dahua player needs the LC_TOKEN stored in MMKV; with an empty token
                        // only a connection toast is shown.
                        String token = MMKV.defaultMMKV().getString("LC_TOKEN", "");
                        if (!token.equalsIgnoreCase("")) {

                            Intent intent = new Intent(mContext, DahuaPlayActivity.class);

                            EZCameraInfo cameraInfo = new EZCameraInfo();
                            cameraInfo.setDeviceSerial(info.getEquipment());
                            cameraInfo.setCameraNo(Integer.valueOf(info.getChannel()));

                            intent.putExtra("DAHUA_TOKEN", token);
                            intent.putExtra("CAMERA_PLACE_NAME", info.getName());
                            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            intent.putExtra("VERIFY_CODE", info.getEquipment_pwd());
                            startActivity(intent);

                        } else {
                            ToastUtil.showShort(mContext, "连接异常!");
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mContext, "设备异常");
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)); //添加分割线
        // The header is set not to show the last refresh time.
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which initData turns into an INIT that
                // replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page, which initData turns into a MORE that
                // appends.
                pageIndex++;
                initData();
            }
        });
    }
}
