/*
 * Shows a paged list of leave records, either for viewing or for approval depending on the menu
 * key passed in the intent, and lets permitted users open a screen to add leave. initView reads
 * the menu, sets up the buttons and title, then requests the first page and builds the list. Each
 * response from HttpUtil.getLeaveData is parsed into LeaveInfo items and handed to handler as a
 * message, and handler updates the list from it. pageIndex is shared by pull-to-refresh,
 * load-more, retry and the response callbacks, and an event bus string can force a refresh.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.RoleUtil;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表页
 * 列表Item点击跳转详情页面
 * 审批状态为待审批的子项，跳转审批页面
 * 添加学生请假
 */
public class StudentsAskForLeaveActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_btn_add)
    TextView tvAddLeave;

    /**
     * Created in initRecyclerView; handler fills it when the first page arrives and attaches it to
     * the list the first time.
     */
    private LeaveAdapter adapter;
    private String api;
    String key;
    Context mContext;
    /**
     * Rows currently shown. Each first-page result replaces this list with a new one, later pages
     * append to it, and the adapter is given this same list.
     */
    List activityList;
    /**
     * Becomes true only when RoleUtil grants the menu's permissions; it both shows the add button
     * and is passed on to the approval screen.
     */
    boolean canEdit = false;
    private MenutreeBean menuTree;

    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 4;
    private final int MSG_ERROR = 5;
    private final int MSG_MORE = 6;
    private final int MSG_STOP_MORE = 7;
    private final int MSG_ERROR_MORE = 8;
    /**
     * 1-based page number of the latest request: refresh and retry reset it to 1, load-more raises
     * it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A first page replaces all rows, so a refresh drops earlier pages instead of
                // appending to them.
                activityList = new ArrayList<>();
                List<LeaveInfo> resultInit = (List<LeaveInfo>) msg.obj;
                activityList.addAll(resultInit);
                adapter.setDataList(activityList);
                // Without observers the adapter is not yet attached to the list, so the first
                // result attaches it and later results only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    // Return to the top because the content is page 1 again.
                    mRecyclerView.scrollToPosition(0);
                }
                // A page with fewer than 20 rows is the last one: 0 rows switches to the empty
                // view, and 15 rows keep the list but turn on the no-more footer.
                if (resultInit.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (resultInit.size() < 20) {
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
                List<LeaveInfo> resultMore = (List<LeaveInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                activityList.addAll(resultMore);
                // The list is refreshed once per page: a short page leaves the notify to
                // MSG_STOP_MORE, and a full page of 20 notifies here.
                if (resultMore.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }

    protected void initView() {
        super.initView();
        mContext = this;

        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        // Without the menu info there is no key or permission, so the screen stops after the tip,
        // and no buttons, title or data are set up.
        if (menuTree == null) {
            TipDialogUtil.showErrorTip(this, "权限配置异常");
            return;
        }
        key = menuTree.getKey();

        // The add button stays hidden unless the permission check passes.
        tvAddLeave.setVisibility(View.GONE);
        if (RoleUtil.hasPermissions(menuTree)) {
            tvAddLeave.setVisibility(View.VISIBLE);
            canEdit = true;
        }

        bindEvent();

        //重试
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLoading("加载中...");
                // Retry starts again from page 1 because only first-page failures reach the error
                // view.
                pageIndex = 1;
                initData();
            }
        });
        //RecyclerView初始化
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Clicks route by key: 'xsqj' always opens the detail screen; 'qjsp' opens the approval
        // screen only for approval state 1 and the detail screen otherwise; any other key does
        // nothing.
        adapter = new LeaveAdapter(mContext, key, new ItemClickCallback<LeaveInfo>() {
            @Override
            public void onClick(View view, LeaveInfo info) {
                if (key.equalsIgnoreCase("xsqj")) {
                    showDetail(info);
                } else if (key.equalsIgnoreCase("qjsp")) {
                    if (info.getApproval_state() == 1) {
                        Intent intent = new Intent(mContext, LeaveApprovalActivity.class);
                        intent.putExtra("LEAVE_SOURCE_INFO", info);
                        intent.putExtra("LEAVE_SOURCE_EDIT", canEdit);
                        startActivity(intent);
                    } else {
                        showDetail(info);
                    }
                }
            }
        });

        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);

        //设置加载更多监听 LoadingListener
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads from page 1. Load-more moves pageIndex forward before it
                // requests, so each callback can tell which page it belongs to.
                pageIndex = 1;
                StudentsAskForLeaveActivity.this.initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                StudentsAskForLeaveActivity.this.initData();
            }
        });

    }

    private void showDetail(LeaveInfo info) {
        Intent intent = new Intent(this, LeaveDetailActivity.class);
        intent.putExtra("LEAVE_SOURCE_INFO", info);
        startActivity(intent);
    }

    private void initData() {
        // Each callback keeps its own page number to compare with pageIndex when the response
        // returns.
        final int page = pageIndex;
        HttpUtil.getLeaveData(page, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The page number is the one read when the request was sent.
                if (page != 1 && page != pageIndex) {
                    // A later page is dropped once pageIndex has moved on. For example, if page 3
                    // is pending and a refresh resets pageIndex to 1, the page 3 result is
                    // ignored. First-page results are always applied.
                    return;
                }
                List<LeaveInfo> list = JSONArray.parseArray(result, LeaveInfo.class);
                Message msg = new Message();
                // Page 1 replaces the list; any other page appends to it.
                if (page == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = list;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showShort(StudentsAskForLeaveActivity.this, message);
                // A failed later page keeps the rows already shown. If it is still the current
                // page, pageIndex steps back so the next load-more asks for it again: page 3
                // fails, pageIndex goes to 2, and load-more requests page 3 again.
                if (page != 1) {
                    if (page == pageIndex) {
                        pageIndex--;
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // Only a failed first page switches to the error view with its retry button.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    private void bindEvent() {
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddLeaveActivity.class);
                startActivity(intent);
            }
        });

        // Both known keys set a title; any other key leaves the title the layout started with.
        switch (key) {
            case "xsqj":
                titleText.setText("学生请假");
                api = "/SafetyEducation/GetSafetyActivitiesTable";
                break;
            case "qjsp":
                titleText.setText("请假审批");
                api = "/SafetyEducation/GetSafetyActivitiesTable";
                break;
            default:
                break;
        }

    }

    /**
     * 用于其他页面调用本页面实时刷新数据
     * '刷新列表'
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String event) {
        // The event string is matched without regard to case, and any other string is ignored.
        if (event.equalsIgnoreCase("REFRESH_LEAVE_DATA")) {
            mRecyclerView.refresh();
        }
    }
}
