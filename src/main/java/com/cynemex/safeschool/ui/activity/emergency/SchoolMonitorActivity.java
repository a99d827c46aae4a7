/*
 * Shows a paged list of one school's monitoring cameras and opens a live-play screen for the row
 * that is tapped. initView wires the views, builds the list with initRecyclerView and starts the
 * first load. initData asks for page pageIndex for the user's school, and its callback wraps the
 * parsed rows in a Message that handler() applies to monitorList and the adapter. pageIndex also
 * tells the callback what to do with the rows: page 1 replaces the list and any later page is
 * appended. Refresh resets it and load-more increments it.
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

public class SchoolMonitorActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_monitor)
    XRecyclerView mRecyclerView;

    Context mContext;

    EmergencyMonitorAdapter adapter;

    private LoadingDialog mLoadingDialog;

    /**
     * Rows shown so far. MSG_INIT creates it anew for each first page, and later pages append to
     * it, so the other handler cases rely on a first page having arrived.
     */
    private List<EmergencyMonitorInfo> monitorList;

    /**
     * The page number initData requests, counted from 1. When the reply arrives, a value of 1
     * means it replaces the list and any larger value means it is appended.
     */
    private int pageIndex = 1;

    /**
     * Codes for handler(). MSG_INIT and MSG_MORE carry the parsed List in msg.obj; the other codes
     * carry nothing.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_monitor;
    }

    @Override
    protected void handler(Message msg) {
        // Each case finishes a load started by initData().
        switch (msg.what) {
            case MSG_INIT:
                // A new list is built each time, so a refresh drops every page loaded before it.
                monitorList=new ArrayList<>();
                List<EmergencyMonitorInfo> list = (List<EmergencyMonitorInfo>) msg.obj;
                monitorList.addAll(list);
                adapter.setMonitorList(monitorList);
                // The adapter is attached only on the first result. Once the RecyclerView has
                // registered with it, hasObservers() is true and later results only notify.
                if (!adapter.hasObservers()){
                    mRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }

                if (mRecyclerView != null) { //防止请求数据返回时已经退出界面
                    mRecyclerView.refreshComplete(); //重置状态
                    mRecyclerView.scrollToPosition(0); //刷新数据显示到第一项
                }
                // A first page shorter than 15 rows is treated as the last one. For example, 9
                // rows sends MSG_STOP_MORE, 0 rows sends MSG_EMPTY instead, and 15 rows leaves
                // load-more enabled.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                // The messages sent above are handled after this case ends, so MSG_EMPTY's empty
                // state replaces the content state shown here.
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // The list is cleared and redrawn so that no rows from an earlier load stay behind
                // the empty state.
                monitorList.clear();
                adapter.setMonitorList(monitorList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            // Reached only when the first page fails; a failed later page goes to MSG_ERROR_MORE
            // and keeps the list.
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                // With 15 or more rows the list is redrawn here; otherwise MSG_STOP_MORE does the
                // redraw when it closes paging.
                List<EmergencyMonitorInfo> listM = (List<EmergencyMonitorInfo>) msg.obj;
                monitorList.addAll(listM);
                adapter.setMonitorList(monitorList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete(); //尾部加载完成
                }
                if (listM.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Sets the footer hint, removes the footer's child views and marks the list as
                // having no more pages, then redraws it.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews(); //移除所有底部View
                mRecyclerView.setNoMore(true); //没有更多
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                if (mRecyclerView != null) {
                    // This only ends the footer's loading state: onFail has already stepped
                    // pageIndex back, and the rows are left as they were.
                    mRecyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        titleName.setText("视频监控");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The retry button in the state view at index 1 reloads from page 1, so the result replaces
        // the list.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoding(multiStateView);
                initData();
            }
        });

        // The adapter must exist before initData runs, because handler's MSG_INIT case reads it.
        initRecyclerView();
        pageIndex = 1;
        showLoding(multiStateView);
        initData();

    }

    /**
     * Fetches page pageIndex for the user's school. The callback reads pageIndex when the reply
     * arrives, not when the request was sent, and uses it to choose between MSG_INIT and MSG_MORE.
     */
    private void initData() {
        HttpUtil.getSchoolMonitorList(String.valueOf(pageIndex), userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e(s);
                List<EmergencyMonitorInfo> list = JSON.parseArray(s, EmergencyMonitorInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = list;
                // handleMessage is called directly, so the matching case runs inside this callback
                // instead of being queued; only the follow-up messages it sends are queued.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed later page undoes the increment from onLoadMore. For example, if page 3
                // fails, pageIndex returns to 2, so the next load-more asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                    return;
                }
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Builds the adapter with its tap handler and connects pull-to-refresh and load-more to
     * initData. It does not attach the adapter; handler's MSG_INIT case does that.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new EmergencyMonitorAdapter(SchoolMonitorActivity.this, new ItemClickCallback<EmergencyMonitorInfo>() {
            @Override
            public void onClick(View view, final EmergencyMonitorInfo bean) {
                try {
                    // Rows of type 1 open EZPlayActivity with a camera built from the row's
                    // channel and equipment serial; every other type goes to the branch below.
                    if (bean.getType()==1){
                        Intent intent=new Intent(mContext, EZPlayActivity.class);
                        EZCameraInfo cameraInfo = new EZCameraInfo();
                        // Integer.valueOf throws on a non-numeric channel, and the catch below
                        // turns that into a toast instead of a crash.
                        cameraInfo.setCameraNo(Integer.valueOf(bean.getChannel()));
                        cameraInfo.setDeviceSerial(bean.getEquipment());
                        cameraInfo.setVideoLevel(1);
                        EZDeviceInfo deviceInfo = new EZDeviceInfo();
                        deviceInfo.setIsEncrypt(0);
                        intent.putExtra("CAMERA_PLACE_NAME",bean.getName());
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                        intent.putExtra("VERIFY_CODE", bean.getEquipment_pwd());
                        startActivity(intent);
                    }else {
                        // The token is read from the default MMKV store with an empty default, so
                        // a missing token shows a toast and opens no player.
                        String mToken= MMKV.defaultMMKV().getString("LC_TOKEN","");
                        if (!mToken.equalsIgnoreCase("")){
                            Intent intent=new Intent(mContext, DahuaPlayActivity.class);
                            EZCameraInfo cameraInfo = new EZCameraInfo();
                            cameraInfo.setDeviceSerial(bean.getEquipment());

                            cameraInfo.setCameraNo(Integer.valueOf(bean.getChannel()));
                            intent.putExtra("DAHUA_TOKEN",mToken);
                            intent.putExtra("CAMERA_PLACE_NAME",bean.getName());
                            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            intent.putExtra("VERIFY_CODE", bean.getEquipment_pwd());
                            startActivity(intent);
                        }else {
                            ToastUtil.showShort(mContext,"连接异常!");
                        }

                    }

                }catch (Exception e){
                    ToastUtil.showShort(mContext,"设备异常");
                    e.printStackTrace();
                }

            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false); //是否显示上次刷新时间

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1, so its result passes through MSG_INIT and
                // replaces the list.
                pageIndex = 1;
                initData();

            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and onFail steps it back if that
                // page fails.
                pageIndex++;
                initData();
            }
        });

    }

    /**
     * Calls hidLoading every time the activity returns to the foreground, for example when coming
     * back from a player screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hidLoading();
    }
}
