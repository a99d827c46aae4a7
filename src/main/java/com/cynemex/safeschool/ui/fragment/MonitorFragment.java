/*
 * Shows a paged list of accident records for the current user's school, filtered by the sources
 * argument, in a list with pull-to-refresh and load-more. initData fetches one page at a time and
 * tags each response with the page it asked for. Page 1 results become MSG_INIT and later pages
 * become MSG_MORE, so handler either rebuilds or appends the shared accidentList and updates the
 * adapter, the empty or error view and the list footer. A page with fewer than 15 items ends
 * paging, and refreshes also schedule a delayed request for the parent activity to recount.
 * Tapping a row opens the verify screen when sources is "0" and the handle screen otherwise.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AccidentInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.monitor.AccidentHandleActivity;
import com.cynemex.safeschool.ui.activity.monitor.AccidentVerifyActivity;
import com.cynemex.safeschool.ui.activity.monitor.RealTimeMonitoringActivity;
import com.cynemex.safeschool.ui.adapter.MonitorRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseFragment {

    private static final String TAG = "MonitorFragment";
    /**
     * Page being requested: it starts at 1 and is reset to 1 on refresh and first visibility. It
     * is incremented before each load-more and rolled back when that load-more fails.
     */
    private int pageIndex = 1;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Read from the arguments in initView and sent with every list request; "0", ignoring case,
     * routes row taps to the verify screen.
     */
    private String sources;
    private MonitorRecyclerViewAdapter monitorAdapter;
    /**
     * Rows handed to the adapter: the list is replaced on MSG_INIT, appended on MSG_MORE and
     * cleared on MSG_EMPTY.
     */
    private List<AccidentInfo> accidentList;

    /**
     * Message codes used by handler; code 258 is separate and comes only from refreshParentCount.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    UserInfo currUser;

    RealTimeMonitoringActivity mActivity;

    /**
     * Only sources goes into the arguments bundle; the activity and canEdit are set on fields and
     * are not kept in the bundle.
     */
    public static MonitorFragment newInstance(RealTimeMonitoringActivity activity, String sources, boolean canEdit) {
        MonitorFragment monitorFragment = new MonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sources", sources);
        monitorFragment.setArguments(bundle);
        monitorFragment.setmActivity(activity,canEdit);
        return monitorFragment;
    }

    public void setmActivity(RealTimeMonitoringActivity mActivity,boolean edit) {
        canEdit = edit;
        this.mActivity = mActivity;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            // asks the parent activity to refresh its counters
            case 258:
                if (getActivity() instanceof RealTimeMonitoringActivity) {
                    ((RealTimeMonitoringActivity) getActivity()).refreshCount();
                }
                break;
            case MSG_INIT:
                //设置首次进入默认数据
                accidentList = new ArrayList<>();
                // Page 1 rows parsed in initData.
                List<AccidentInfo> accidentInfos1 = (List<AccidentInfo>) msg.obj;
                accidentList.addAll(accidentInfos1);
                monitorAdapter.setAccidentInfos(accidentList);
                // The first load attaches the adapter to the list; later loads only notify it of
                // the new data.
                if (!monitorAdapter.hasObservers()) {
                    mRecyclerView.setAdapter(monitorAdapter);
                } else {
                    monitorAdapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // The page size threshold is 15: 0 rows sends MSG_EMPTY to show the empty view, 7
                // rows sends MSG_STOP_MORE to end paging, and a full 15 rows leaves load-more
                // open.
                if (accidentInfos1.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (accidentInfos1.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // accidentList is non-null here because MSG_EMPTY is only sent from MSG_INIT after
                // the list is created.
                accidentList.clear();
                monitorAdapter.setAccidentInfos(accidentList);
                monitorAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            // A failed load-more only closes the footer spinner; rows already loaded stay.
            case MSG_ERROR_MORE:
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_MORE:
                List<AccidentInfo> accidentInfos2 = (List<AccidentInfo>) msg.obj;
                accidentList.addAll(accidentInfos2);
                monitorAdapter.setAccidentInfos(accidentList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page is notified inside MSG_STOP_MORE, and a full page is notified here,
                // so both paths refresh the adapter once.
                if (accidentInfos2.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    monitorAdapter.notifyDataSetChanged();
                }
                break;

            case MSG_STOP_MORE:
                mRecyclerView
                        .getDefaultFootView()
                        .setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                monitorAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Delays the parent recount by 500 ms through the 258 message, which handler forwards to
     * refreshCount.
     */
    private void refreshParentCount() {
        Message message = new Message();
        message.what = 258;
        mHandler.sendMessageDelayed(message,500);

    }

    @Override
    protected void initView(View view) {
        sources = getArguments().getString("sources");
        MMKV mmkv = MMKV.defaultMMKV();
        // The user is parsed from JSON stored under CURR_USER_INFO; its school sid scopes every
        // list request.
        String userInfoStr = mmkv.getString("CURR_USER_INFO", "");
        currUser = JSON.parseObject(userInfoStr, UserInfo.class);
        //监听事件
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoding(multiStateView);
                        refreshParentCount();

                        initData();
                    }
                });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        monitorAdapter = new MonitorRecyclerViewAdapter(getActivity(), new ItemClickCallback<AccidentInfo>() {
            @Override
            public void onClick(View view, AccidentInfo accidentInfo) {

                if (sources.equalsIgnoreCase("0")){
                    Intent intent = new Intent(getActivity(), AccidentVerifyActivity.class);
                    intent.putExtra("ACCIDENT_ID",accidentInfo.getSid());
                    intent.putExtra("ACCIDENT_EDIT",canEdit);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), AccidentHandleActivity.class);
                    intent.putExtra("ACCIDENT_ID",accidentInfo.getSid());
                    intent.putExtra("ACCIDENT_EDIT",canEdit);
                    startActivity(intent);
                }

            }
        });

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the response is treated as MSG_INIT and
                // replaces the list.
                pageIndex = 1;
                refreshParentCount();
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        pageIndex = 1;
        showLoding(multiStateView);
    }

    private void initData() {
        // The requested page is captured so that late responses can be dropped. For example, if
        // page 2 is in flight and a pull-to-refresh sets pageIndex back to 1, the page 2 reply is
        // ignored.
        final int requestPage = pageIndex;
        HttpUtil.getAccidentListData(currUser.getSchool_sid(), pageIndex, sources, new HttpCallBack() {
            @Override
            public void onSuccess(String string) {
                if (requestPage != pageIndex) {
                    return;
                }
                List<AccidentInfo> accidentInfos = JSON.parseArray(string, AccidentInfo.class);
                Message message = new Message();
                if (requestPage == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = accidentInfos;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String fail) {
                Log.e(TAG, fail);
                if (requestPage != pageIndex) {
                    return;
                }
                // A failed load-more decrements the page so the next attempt asks for the same
                // page again: page 3 fails, pageIndex goes back to 2, and the next load-more asks
                // for 3. A failure on page 1 shows the error view.
                if (requestPage > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }

    /**
     * Set by setmActivity and passed to the detail screens as the ACCIDENT_EDIT extra.
     */
    boolean canEdit = false;

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Reloads from the first page each time the fragment resumes.
        mRecyclerView.refresh();
    }

    @Override
    protected void onFragmentPause() {
    }


    @Override
    public int getLayoutRes() {
        // This layout must contain risk_recycler and multiStateView for the view binding to
        // succeed.
        return R.layout.fragment_public_recyclerview;
    }
}
