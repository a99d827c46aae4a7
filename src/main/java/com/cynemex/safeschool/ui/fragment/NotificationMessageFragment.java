/*
 * Shows the signed-in user's notification messages as a list loaded 20 at a time, and opens the
 * screen that a tapped message's type selects. Every load goes through initData. Its network
 * callback turns the reply into a Message for handler, which fills the adapter, switches the
 * MultiStateView between content, empty and error, and ends the refresh or load-more animation.
 * pageIndex is the shared page cursor. Resume, pull-to-refresh, the error view's retry and the
 * popup's refresh all reset it to 1, load-more advances it, and a failed later page steps it back.
 * Tapping an unread item also asks the server to mark it read and repaints that row on success.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.NotificationMessageInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;
import com.cynemex.safeschool.interfaces.OnMessageRefreshCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.complex.LeaveApprovalActivity;
import com.cynemex.safeschool.ui.activity.complex.LeaveInfo;
import com.cynemex.safeschool.ui.activity.complex.MyVisitorActivity;
import com.cynemex.safeschool.ui.activity.danger.MyGovernanceActivity;
import com.cynemex.safeschool.ui.activity.danger.MyHiddenTroubleActivity;
import com.cynemex.safeschool.ui.activity.danger.PatrolTaskActivity;
import com.cynemex.safeschool.ui.activity.monitor.RealTimeMonitoringActivity;
import com.cynemex.safeschool.ui.activity.risk.MyRiskActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeClassDetailActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeEduEvaluationActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.QuestionnaireActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SecurityMeetingActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SpecialInspectionActivity;
import com.cynemex.safeschool.ui.adapter.NotificationMessageAdapter;
import com.cynemex.safeschool.utils.RoleUtil;
import com.cynemex.safeschool.view.MessagePopup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageFragment extends BaseFragment {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llBtnRight;
    @BindView(R.id.img_title_right)
    ImageView ivRight;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    private NotificationMessageAdapter adapter;
    /**
     * 1-based page to request next. initData records it when sending, so a reply for a page that
     * is no longer current can be recognised.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by the adapter. Each first page replaces it with a fresh list; later pages append
     * to it.
     */
    List mData;
    /**
     * Parsed in initView and read by the click handler, which passes its menu tree to getMenu.
     */
    private UserInfo userInfo;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Search text sent with every list request; nothing in this class assigns it after
     * initialisation.
     */
    private String keyword = "";
    /**
     * Codes for handler: 0 to 2 settle the first page, 3 to 5 handle later pages, and 6 and 7
     * report the result of the mark-as-read request.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;
    private final int SET_READ = 6;
    private final int SET_READ_ERROR = 7;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                //处理第一页数据
                mData = new ArrayList();
                List list = (java.util.List) msg.obj;
                mData.addAll(list);
                adapter.setmData(mData);
                // The adapter is attached to the RecyclerView only while it has no observers yet;
                // after that, a data-set change notice is enough.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // 20 is the page size that initData requests. An empty page switches to the empty
                // view, and a short page means there is no later page: a first page of 13 rows
                // turns load-more off.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                //当没有请求到数据的时候
                mData.clear();
                adapter.setmData(mData);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                // Later pages are appended to mData, so rows keep accumulating until a refresh
                // rebuilds the list.
                List more = (java.util.List) msg.obj;
                mData.addAll(more);
                adapter.setmData(mData);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page ends paging. MSG_STOP_MORE calls notifyDataSetChanged itself, so
                // each branch refreshes the list once.
                if (more.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Replaces the footer text with a final hint and tells XRecyclerView that there is
                // nothing more to load.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                // A failed later page only stops the footer spinner. Rows already shown stay, and
                // initData has already stepped pageIndex back.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case SET_READ:
                // The tapped position is used as it is, except 0, which becomes 1. Position 0
                // repaints item 1, and position 4 repaints item 4.
                int posA = (int) msg.obj == 0 ? 1 : (int) msg.obj;
                adapter.notifyItemChanged(posA);
                break;
            case SET_READ_ERROR:
                // Shows the failure text passed on from setMsgRead.
                ToastUtil.showShort(getActivity(),(String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void initView(View rootView) {
        // Restores the signed-in user from the JSON string kept in MMKV under CURR_USER_INFO. The
        // menu lookups in the click handler depend on it.
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        // The retry button inside the error state shows the loading view and reloads from page 1.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoding(multiStateView);
                pageIndex = 1;
                initData();

            }
        });
        // bindEvent sets up the title bar, and initRecyclerView creates the adapter that handler's
        // cases use.
        bindEvent();
        initRecyclerView();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        showLoding(multiStateView);
        pageIndex = 1;
        initData();
    }

    /**
     * 初始化消息列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item taps arrive here with the row's data object and its adapter position.
        adapter = new NotificationMessageAdapter(getActivity(), new ItemClickIndexCallback() {
            @Override
            public void onClick(View v, Object text, int position) {
                if (text instanceof NotificationMessageInfo){
                    NotificationMessageInfo info = (NotificationMessageInfo) text;
                    // Only unread items (is_read 0) send the mark-read request. It runs
                    // asynchronously, and the navigation below happens at once, whatever the
                    // request's outcome.
                    if (info.getIs_read() == 0){
                        HttpUtil.setMsgRead(String.valueOf(info.getSid()), new HttpCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                Message msg = new Message();
                                msg.what = SET_READ;
                                msg.obj = position;
                                // Passed straight to handleMessage, so the switch runs inside this
                                // callback instead of being queued.
                                mHandler.handleMessage(msg);
                            }
                            @Override
                            public void onFail(String msg) {
                                Message msg2 = new Message();
                                msg2.what = SET_READ_ERROR;
                                msg2.obj = msg;
                                mHandler.handleMessage(msg2);
                            }
                        });
                    }
                    // msg_type picks the destination, and types with no case here are only marked
                    // read. Many cases find a menu node by key with getMenu and pass it, with a
                    // tab index, through toActivity.
                    switch (info.getMsg_type()) {
                        case 1:
                        case 2:
                        case 3:
                            startActivity(new Intent(getActivity(), PatrolTaskActivity.class));
                            break;
                        case 5:
                            // Types 5 to 10 open the same screen with the same menu node and
                            // differ only in itemPos: 5 gives 1, 6 gives 0, 7 gives 3, 8 gives 2,
                            // and 9 and 10 give 4.
                            MenutreeBean menu5 = getMenu("yhzl_wdzl", userInfo.getMenutree());
                            toActivity(MyGovernanceActivity.class, 1, menu5);
                            break;
                        case 6:
                            MenutreeBean menu6 = getMenu("yhzl_wdzl", userInfo.getMenutree());
                            toActivity(MyGovernanceActivity.class, 0, menu6);
                            break;
                        case 7:
                            MenutreeBean menu7 = getMenu("yhzl_wdzl", userInfo.getMenutree());
                            toActivity(MyGovernanceActivity.class, 3, menu7);
                            break;
                        case 8:
                            MenutreeBean menu8 = getMenu("yhzl_wdzl", userInfo.getMenutree());
                            toActivity(MyGovernanceActivity.class, 2, menu8);
                            break;
                        case 9:
                        case 10:
                            MenutreeBean menu910 = getMenu("yhzl_wdzl", userInfo.getMenutree());
                            toActivity(MyGovernanceActivity.class, 4, menu910);
                            break;
                        case 100://我的隐患
                            MenutreeBean menu100 = getMenu("wdyh", userInfo.getMenutree());
                            toActivity(MyHiddenTroubleActivity.class, 3, menu100);
                            break;
                        case 101:

                            // 100 and 101 differ only in itemPos (3 against 2); 200 and 201 below
                            // follow the same pattern.
                            MenutreeBean menu101 = getMenu("wdyh", userInfo.getMenutree());
                            toActivity(MyHiddenTroubleActivity.class, 2, menu101);
                            break;
                        case 200://我的风险

                            MenutreeBean menu200 = getMenu("wdfx", userInfo.getMenutree());
                            toActivity(MyRiskActivity.class, 3, menu200);
                            break;
                        case 201:

                            MenutreeBean menu201 = getMenu("wdfx", userInfo.getMenutree());
                            toActivity(MyRiskActivity.class, 2, menu201);
                            break;
                        case 300:
                            toActivity(RealTimeMonitoringActivity.class, 0, getMenu("sgtb", userInfo.getMenutree()));
                            break;
                        case 301:
                        case 302:
                            toActivity(RealTimeMonitoringActivity.class, 1, getMenu("sgtb", userInfo.getMenutree()));
                            break;
                        case 400:
                        case 403:
                            // Detail pages open in MainActivity with a title and a relative page
                            // address built from the message's relation_sid. 400 and 403 send the
                            // same shareType, 400.
                            Intent intent400 = new Intent(getActivity(), MainActivity.class);
                            intent400.putExtra("WEB_TITLE", "详情");
                            intent400.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?" + "&Sid=" + info.getRelation_sid() + "&shareType=400");
                            startActivity(intent400);
                            break;
                        case 401:
                            Intent intent401 = new Intent(getActivity(), MainActivity.class);
                            intent401.putExtra("WEB_TITLE", "详情");
                            intent401.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?" + "&Sid=" + info.getRelation_sid() + "&shareType=401");
                            startActivity(intent401);
                            break;
                        case 402:
                            Intent intent402 = new Intent(getActivity(), MainActivity.class);
                            intent402.putExtra("WEB_TITLE", "详情");
                            intent402.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?" + "&Sid=" + info.getRelation_sid() + "&shareType=402");
                            startActivity(intent402);
                            break;
                        case 404:
                            startActivity(new Intent(getActivity(), QuestionnaireActivity.class));
                            break;
                        case 405:
                            startActivity(new Intent(getActivity(), SafeEduEvaluationActivity.class));
                            break;
                        case 406:
                            Intent intent406 = new Intent(getActivity(), MainActivity.class);
                            intent406.putExtra("WEB_TITLE", "详情");
                            // 406 to 410 follow the same pattern with different pages and no
                            // shareType.
                            intent406.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeActivityDetail.aspx?Sid=" + info.getRelation_sid());
                            startActivity(intent406);
                            break;
                        case 407:
                            Intent intent407 = new Intent(getActivity(), MainActivity.class);
                            intent407.putExtra("WEB_TITLE", "详情");
                            intent407.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeEduPlanDetail.aspx?Sid=" + info.getRelation_sid());
                            startActivity(intent407);
                            break;
                        case 408:
                            Intent intent408 = new Intent(getActivity(), MainActivity.class);
                            intent408.putExtra("WEB_TITLE", "详情");
                            intent408.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeTeachPlanDetail.aspx?Sid=" + info.getRelation_sid());
                            startActivity(intent408);
                            break;
                        case 409:
                            Intent intent409 = new Intent(getActivity(), MainActivity.class);
                            intent409.putExtra("WEB_TITLE", "详情");
                            intent409.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeKnowledgeDetail.aspx?Sid=" + info.getRelation_sid());
                            startActivity(intent409);
                            break;
                        case 410:
                            Intent intent410 = new Intent(getActivity(), MainActivity.class);
                            intent410.putExtra("WEB_TITLE", "详情");
                            intent410.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeInformationDetail.aspx?Sid=" + info.getRelation_sid());
                            startActivity(intent410);
                            break;
                        case 411:
                            Intent intent411 = new Intent(getActivity(), SafeClassDetailActivity.class);
                            intent411.putExtra("SAFE_CLASS_ID", info.getRelation_sid());
                            startActivity(intent411);
                            break;
                        case 412:
                            Intent intent412 = new Intent(getActivity(), SecurityMeetingActivity.class);
                            startActivity(intent412);
                            break;
                        case 413:
                            // 413 and 416 put the getMenu result straight into the intent, with no
                            // itemPos and without toActivity's null check.
                            startActivity(new Intent(getActivity(), SpecialInspectionActivity.class).putExtra("CHILDREN_MENU_INFO", getMenu("zxjc", userInfo.getMenutree())));
                            break;
                        case 415:
                            // 415 searches for the leave record from page 1 before opening any
                            // screen.
                            openLeave(info.getRelation_sid(), 1);
                            break;
                        case 416:
                            startActivity(new Intent(getActivity(), MyVisitorActivity.class).putExtra("CHILDREN_MENU_INFO", getMenu("wdfk", userInfo.getMenutree())));
                            break;
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh restarts at page 1. Load-more advances the shared pageIndex before
        // requesting, and initData undoes that step if the request fails.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex += 1;
                initData();
            }
        });
    }

    /**
     * 跳转
     */
    private void toActivity(Class target, int itemPos, MenutreeBean menutreeBean) {
        // itemPos is always sent. The menu extra is added only when getMenu found a node, so the
        // target receives no CHILDREN_MENU_INFO when the key is absent from the user's menu tree.
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra("itemPos", itemPos);
        if (menutreeBean != null)
            intent.putExtra("CHILDREN_MENU_INFO", menutreeBean);
        startActivity(intent);
    }

    /**
     * Looks up the leave a 415 message names, page by page, and opens its approval with the edit
     * right of the qjsp menu. Not found, the approval screen shows its own "信息异常".
     */
    private void openLeave(int leaveSid, int page) {
        // Each call fetches one page of leave records. The loop keeps scanning after a match, so a
        // later entry with the same sid replaces the extras.
        HttpUtil.getLeaveData(page, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                List<LeaveInfo> list = JSON.parseArray(json, LeaveInfo.class);
                Intent intent = new Intent(getActivity(), LeaveApprovalActivity.class);
                for (LeaveInfo leave : list) {
                    if (leave.getSid() == leaveSid) {
                        MenutreeBean menu = getMenu("qjsp", userInfo.getMenutree());
                        intent.putExtra("LEAVE_SOURCE_INFO", leave);
                        // Editable only when the qjsp node exists in the user's menu tree and
                        // RoleUtil.hasPermissions accepts it.
                        intent.putExtra("LEAVE_SOURCE_EDIT", menu != null && RoleUtil.hasPermissions(menu));
                    }
                }
                // Opens the screen once the record is found, or when an empty page shows the list
                // has run out (then without LEAVE_SOURCE_INFO); otherwise it tries the next page.
                // A match on page 3 costs three requests; with no match, the search stops only at
                // the first empty page.
                if (list.isEmpty() || intent.hasExtra("LEAVE_SOURCE_INFO")) {
                    startActivity(intent);
                } else {
                    openLeave(leaveSid, page + 1);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * 请求消息列表
     */
    private void initData() {
        // The page is recorded before the call so the reply can be compared with pageIndex, which
        // may have moved on in the meantime.
        final int page = pageIndex;
        HttpUtil.getUserAllMessage(page, 20, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // A reply for a later page is dropped if pageIndex has changed since. If load-more
                // sent page 3 and a refresh then reset pageIndex to 1, the page 3 reply is
                // ignored. Page 1 replies are always applied.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                List info = JSON.parseArray(json, NotificationMessageInfo.class);
                Message msg = new Message();
                // The page is the one recorded when the request was sent.
                if (page == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = info;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                Log.e("TAG", msg);
                if (page == 1) {
                    // A failed first page shows the error state, whose retry button reloads it.
                    mHandler.sendEmptyMessage(MSG_ERROR);
                } else {
                    // Steps back only if no newer request has moved pageIndex, so the next
                    // load-more asks for this page again: when page 4 fails, pageIndex goes from 4
                    // to 3 and the next scroll requests 4.
                    if (pageIndex == page) {
                        pageIndex = page - 1;
                    }
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });

    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // INVISIBLE hides the left title button but keeps its space in the layout.
        llBtnLeft.setVisibility(View.INVISIBLE);
        titleText.setText("通知消息");
        llBtnRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_more_msg);
        ivRight.setPadding(10, 0, 10, 0);
        // The right button opens MessagePopup below itself, and the popup's refresh callback
        // reloads page 1 with the loading view.
        llBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessagePopup(getActivity(), new OnMessageRefreshCallback() {
                    @Override
                    public void onRefresh() {
                        showLoding(multiStateView);
                        pageIndex = 1;
                        initData();
                    }
                }).showAsDropDown(llBtnRight, 0, 0);
            }
        });

    }

    /**
     * Searches two levels of the tree. It checks each top-level node's key, ignoring case, and
     * then that node's direct children, returning the first match in that order and never checking
     * deeper nodes. Returns null when nothing matches. children and every visited key must be
     * non-null, since both are dereferenced. A qjsp node directly under a top-level node is found;
     * one under a grandchild is not.
     */
    public static MenutreeBean getMenu(String menuKey, List<MenutreeBean> children) {
        for (MenutreeBean cr : children) {
            if (cr.getKey().equalsIgnoreCase(menuKey)) {
                return cr;
            } else {
                if (cr.getChildren() != null && cr.getChildren().size() > 0) {
                    for (MenutreeBean child : cr.getChildren()) {
                        if (child.getKey().equalsIgnoreCase(menuKey)) {
                            return child;
                        }
                    }
                }
            }
        }
        return null;
    }

}
