/*
 * Lists the members of one emergency plan's response team, page by page, and offers to dial a
 * member's phone number on tap. The plan id arrives as the PLAN_ID extra. initMemberData fetches
 * the page in pageIndex for that plan and passes the parsed list to handler(Message). handler
 * rebuilds or appends memberList, switches the MultiStateView between states and ends paging when
 * a page has fewer than 15 items. Pull-down resets pageIndex to 1, pull-up increments it, and a
 * failed later page steps it back.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyMember;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EmergencyTeamAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class EmergencyTeamActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_emergency_team)
    XRecyclerView mRecyclerView;
    EmergencyTeamAdapter adapter;
    Context mContext;
    public LoadingDialog mLoadingDialog;
    /**
     * Rebuilt on each page-1 result and extended by later pages; the adapter is given this same
     * list each time.
     */
    List<EmergencyMember> memberList;
    /**
     * Plan whose team is listed; it is 0 when PLAN_ID is absent from the intent and is sent as a
     * string with every request.
     */
    int currPlanId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_team;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // 获取预案ID
        currPlanId = getIntent().getIntExtra("PLAN_ID", 0);
        titleName.setText("应急队伍");

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //异常处理 (1 = 错误视图)
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再次请求
                showLoding(multiStateView);
                // Retry requests whatever page pageIndex holds; the error view is only shown after
                // a page-1 failure, when that value is 1.
                initMemberData();
            }
        });
        // Sets up the adapter and listeners before the first request, since handler(Message) uses
        // both as soon as a result arrives.
        initMemberRecycler();
        pageIndex = 1;
        showLoding(multiStateView);
        initMemberData();
    }

    /**
     * 1-based page sent with each request; a reply is treated as a fresh list on page 1 and as an
     * appended page otherwise.
     */
    private int pageIndex = 1;

    /**
     * 数据加载
     */
    private void initMemberData() {
        HttpUtil.getEmergencyTeam(String.valueOf(pageIndex), String.valueOf(currPlanId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(result);
                // Parsed as a JSON array of members; page 1 becomes MSG_INIT (rebuild) and any
                // later page becomes MSG_MORE (append).
                List list = JSON.parseArray(result, EmergencyMember.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = list;
                // handleMessage is called directly, so the message is processed here rather than
                // queued.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // A failed load-more undoes its increment, e.g. a failure on page 4 leaves
                // pageIndex at 3, so the next pull retries page 4; a page-1 failure shows the
                // error view.
                if (pageIndex > 1) {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }

    /**
     * 列表初始化
     */
    private void initMemberRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tapping a row offers to call that member's mobile number.
        adapter = new EmergencyTeamAdapter(this, new ItemClickCallback<EmergencyMember>() {
            @Override
            public void onClick(View view, EmergencyMember entity) {
                // 弹出呼叫对话框
                showCallDialog(entity.getMobile());
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //背景分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // 设置头部消息
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Refresh restarts at page 1; load-more asks for the next page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initMemberData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initMemberData();
            }
        });
    }

    /**
     * The dialog can't be dismissed by back or an outside tap. Only the positive button acts: it
     * opens the phone dialer with the number filled in through a tel: URI, and the call is placed
     * only if the user confirms it in the dialer.
     */
    private void showCallDialog(final String callNum) {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .cancelable(false)
                .content("呼叫: " + callNum)
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + callNum);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 信息处理
     */
    private final int MSG_INIT = 0;
    /**
     * Codes handled by handler(Message); MSG_EMPTY and MSG_STOP_MORE are only sent from within
     * handler, as follow-ups to a page result.
     */
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // 初始化数据
                memberList = new ArrayList<EmergencyMember>();
                // Page-1 results replace memberList with a new list holding only this page.
                List<EmergencyMember> rstList = (List) msg.obj;
                memberList.addAll(rstList);
                adapter.setMemberList(memberList);
                // The adapter gets its first observer when attached to the RecyclerView, so it is
                // attached once and only notified after that.
                if (!adapter.hasObservers()) {
                    // 设置Adapter
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // 更新数据
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // 0 items sends MSG_EMPTY; 1 to 14 items, e.g. 9, sends MSG_STOP_MORE because this
                // is the last page; 15 items leave load-more on.
                if (rstList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (rstList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // 显示空数据提醒
                memberList.clear();
                // The cleared list is handed back so the adapter shows no rows behind the empty
                // view.
                adapter.setMemberList(memberList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                mRecyclerView.refreshComplete();
                // 展示错误提示
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // Only ends the footer's loading state; rows already shown stay.
                mRecyclerView.loadMoreComplete();
                break;
            case MSG_STOP_MORE:
                // 停止上拉加载更多
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                // The no-more hint is set before the footer's children are removed, and
                // setNoMore(true) then ends further load-more.
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_MORE:
                // 继续加载更多数据
                List<EmergencyMember> moreData = (List<EmergencyMember>) msg.obj;
                // Appends to the list from the last page-1 result, so MSG_INIT must have run
                // before any MSG_MORE.
                memberList.addAll(moreData);
                adapter.setMemberList(memberList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Each page causes one notify: MSG_STOP_MORE does it for a short page, and this
                // branch does it for a full page of 15.
                if (moreData.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
