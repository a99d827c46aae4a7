/*
 * Shows one paged list of hazard records for a menu-tree node, where the node key picks a source
 * state (new, report, back or approval). initView reads the node from the arguments and then runs
 * bindEvent and initRecyclerView, in that order, because the adapter and every request depend on
 * the source that bindEvent derives. initData picks the HttpUtil call for that source and the
 * current pageIndex. parseJson turns the JSON array into records and passes them to handler, which
 * merges pages and switches between loading, content, empty and no-more states. Each resume
 * reloads page 1 and asks the hosting activity to refresh its counts after 500 ms.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.DangerHiddenInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemLongPressedCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.danger.MyHiddenTroubleActivity;
import com.cynemex.safeschool.ui.adapter.DangerHiddenRecyclerViewAdapter;
import com.cynemex.safeschool.utils.RoleUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are 1-based and assumed to hold 15 records, which drives both the scroll offset and the
 * end-of-data check in handler.
 */
public class DangerHiddenListFragment extends BaseFragment {
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_btn_add)
    TextView textBtnAdd;
    /**
     * Accumulates every page loaded since the last page-1 load; it is created on the first
     * MSG_INIT.
     */
    private List<DangerHiddenInfo> dangerHiddenList;
    private DangerHiddenRecyclerViewAdapter dangerAdapter;
    /**
     * Reset to 1 on resume, on pull-to-refresh and after a delete, and incremented by load-more.
     */
    private int pageIndex = 1;
    /**
     * Holds the hosting MyHiddenTroubleActivity and is set through newInstance; handler falls back
     * to getActivity() when it is still null.
     */
    MyHiddenTroubleActivity parentFragment;
    private String source;
    MenutreeBean menuBean;
    /**
     * True only when the node grants permission and the source is not "new"; for "new" the visible
     * add button plays the same role.
     */
    private boolean canEdit = false;

    private final int MSG_INIT = 0;        //初始化列表数据
    private final int MSG_EMPTY = 1;                //无数据
    private final int MSG_ERROR = 2;                //请求数据错误
    private final int MSG_MORE = 3;             //上拉分页初始化列表数据
    private final int MSG_STOP_MORE = 4;        //加载全部完毕


    /**
     * @param menuBean 菜单树子节点数据
     **/
    public static DangerHiddenListFragment newInstance(MyHiddenTroubleActivity parentFragment, MenutreeBean menuBean) {
        // The activity is stored on the instance rather than in the Bundle, so only menuBean
        // survives through the arguments.
        DangerHiddenListFragment f = new DangerHiddenListFragment();
        f.setParentFragment(parentFragment);
        Bundle args = new Bundle();
        //向fragment中传入参数
        args.putSerializable("menuBean", menuBean);
        f.setArguments(args);
        return f;
    }

    public void setParentFragment(MyHiddenTroubleActivity parentFragment){
        this.parentFragment=parentFragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_public_recyclerview;
    }

    @Override
    protected void initView(View view) {
        //获取菜单树数据
        menuBean = (MenutreeBean) getArguments().getSerializable("menuBean");
        // Must run after menuBean is read and before initRecyclerView, which hands source to the
        // adapter.
        bindEvent();
        //错误视图的重试按钮
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retries with the current pageIndex, so a failed load-more page is
                        // re-requested rather than page 1.
                        showLoding(multiStateView);
                        refreshParentCount();
                        initData();
                    }
                });
        initRecyclerView();
    }

    private void bindEvent() {
        // Keys are matched case-insensitively; any other key leaves source null.
        if (menuBean.getKey().equalsIgnoreCase("yhxc_xinjian")) {
            source = "new";
        } else if (menuBean.getKey().equalsIgnoreCase("yhxc_shangbao")) {
            source = "report";
        } else if (menuBean.getKey().equalsIgnoreCase("ynxc_dahui")) {
            source = "back";
        } else if (menuBean.getKey().equalsIgnoreCase("yhxc_shenpi")) {
            source = "approval";
        }
        // With permission, "new" shows the add button and other sources enable editing, so without
        // permission both stay off and detail pages open with canEdit=0.
        if (RoleUtil.hasPermissions(menuBean)) {
            if (source.equalsIgnoreCase("new")) {
                textBtnAdd.setVisibility(View.VISIBLE);
                textBtnAdd.setText("新建");
            } else {
                canEdit = true;
            }
        }
        textBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a record opens the same detail page as a click, with Sid=0 and edit
                // enabled.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "新增隐患");
                intent.putExtra("WEB_URL",
                        "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=1&Sid=0&canEdit=1");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Returning from a detail page reloads from page 1 so that edits and new records appear.
        pageIndex = 1;
        this.showLoding(multiStateView);
        initData();
        refreshParentCount();
    }

    @Override
    protected void onFragmentPause() {

    }

    private void refreshParentCount() {
        Message msg = new Message();
        msg.what = 258;
        // Message 258 is handled in handler, which calls refreshCount on the host; the 500 ms
        // delay lets the list request start first.
        mHandler.sendMessageDelayed(msg,500);
    }


    private void initRecyclerView() {
        // The adapter is built here rather than in a field initializer because it needs source,
        // which is only known after bindEvent.
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        //创建预览隐患item适配器
        dangerAdapter = new DangerHiddenRecyclerViewAdapter(getActivity(), source, new ItemClickCallback<DangerHiddenInfo>() {
            @Override
            public void onClick(View view, DangerHiddenInfo info) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Each source maps to a dangerState for the detail URL, e.g. "back" gives title
                // 隐患打回 and state 3, so with canEdit true and Sid 42 the URL ends in
                // dangerState=3&Sid=42&canEdit=1.
                int dangerState = 1;
                String title = "隐患信息";
                if (source.equalsIgnoreCase("new")) {
                    title = "新建隐患";
                    dangerState = 1;
                } else if (source.equalsIgnoreCase("report")) {
                    title = "隐患查看";
                    dangerState = 2;
                } else if (source.equalsIgnoreCase("back")) {
                    title = "隐患打回";
                    dangerState = 3;
                } else if (source.equalsIgnoreCase("approval")) {
                    title = "隐患审核";
                    dangerState = 4;
                }
                intent.putExtra("WEB_TITLE", title);
                int editInt = 0;
                // isShown is true only for the "new" source with permission, since only then is
                // the button made visible.
                if (textBtnAdd.isShown() || canEdit) {
                    editInt = 1;
                }
                intent.putExtra("WEB_URL",
                        "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=" + dangerState + "&Sid="
                                + info.getSid() + "&canEdit=" + editInt);
                startActivity(intent);
            }
        });
        dangerAdapter.setLongPressedCallback(new ItemLongPressedCallback<DangerHiddenInfo>() {
            @Override
            public void onLongPressed(View view, final DangerHiddenInfo info) {
                // Only records in the new and back states can be deleted; the other states just
                // show a toast.
                if (source.equalsIgnoreCase("new") || source.equalsIgnoreCase("back")) {
                    new MaterialDialog.Builder(getContext())
                            .title("提示")
                            .content("是否删除该隐患?")
                            .cancelable(false)
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    LogUtil.e("删除隐患:" + info.getSid());
                                    showLoading("删除中...");
                                    HttpUtil.dangerDelete(String.valueOf(info.getSid()), new HttpCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            hidLoading();
                                            ToastUtil.showShort(getContext(), "隐患删除成功!");
                                            // refresh() goes through the pull-to-refresh path,
                                            // resetting pageIndex to 1 and reloading, so the
                                            // deleted record drops out.
                                            mRecyclerView.refresh();
                                            parentFragment.refreshCount();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            hidLoading();
                                            ToastUtil.showShort(getContext(), "隐患删除失败!");
                                        }
                                    });
                                }
                            }).show();
                } else if (source.equalsIgnoreCase("report")) {
                    ToastUtil.showShort(getContext(), "上报状态,不可删除!");
                } else if (source.equalsIgnoreCase("approval")) {
                    ToastUtil.showShort(getContext(), "审批状态,不可删除!");
                }
            }
        });
        mRecyclerView.setLayoutManager(ms);
        // onRefresh and onLoadMore both reuse initData, which reads pageIndex, so the page number
        // must change before the call.
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    //加载数据
    private void initData() {
        // State stays -1 when source matches none of the four values, and then no request is made.
        int state = -1;
        switch (source) {
            case "new":
                state = 0;
                break;
            case "report":
                state = 1;
                break;
            case "back":
                state = 2;
                break;
            case "approval":
                state = 3;
                break;
        }
        switch (state) {
            case 0:         //新发起中
                HttpUtil.getDangerNew(String.valueOf(pageIndex), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // Success logs the raw response and passes it on; failure logs the error
                        // and shows the error view with its retry button.
                        Log.e("APP", response);
                        parseJson(response);
                    }

                    @Override
                    public void onFail(String error) {
                        failMessage(error);
                        showError(multiStateView);
                    }
                });
                break;
            case 1:             //待上报
                HttpUtil.getDangerReport(String.valueOf(pageIndex), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("APP", response);
                        parseJson(response);
                    }

                    @Override
                    public void onFail(String error) {
                        failMessage(error);
                        showError(multiStateView);
                    }
                });
                break;
            case 2:                 //待打回
                HttpUtil.getDangerBack(String.valueOf(pageIndex), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("APP", response);
                        parseJson(response);
                    }

                    @Override
                    public void onFail(String error) {
                        failMessage(error);
                        showError(multiStateView);
                    }
                });
                break;
            case 3:                     //待审批
                HttpUtil.getDangerReview(String.valueOf(pageIndex), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("APP", response);
                        parseJson(response);
                    }

                    @Override
                    public void onFail(String error) {
                        failMessage(error);
                        showError(multiStateView);
                    }
                });
                break;
        }
    }


    //解析数据源并发送解析
    private void parseJson(String json) {
        // The response must be a bare JSON array of records.
        List<DangerHiddenInfo> dangerInfoList = JSON.parseArray(json, DangerHiddenInfo.class);
        Message msg = new Message();
        msg.what = MSG_INIT;
        msg.obj = dangerInfoList;
        // Calls handleMessage directly instead of sending the message, so the list update runs at
        // once on the callback's thread rather than being queued.
        mHandler.handleMessage(msg);
    }

    private void failMessage(String error) {
        Log.e("onFail", "onFail: " + error);
    }

    @Override
    protected void handler(Message mMessage) {
        List<DangerHiddenInfo> sourceList;
        switch (mMessage.what) {
            case MSG_INIT:
                //初始化
                if (dangerHiddenList == null) {
                    // A page-1 load clears earlier pages, so a refresh replaces the list while
                    // later pages append.
                    dangerHiddenList = new ArrayList<>();
                }
                if (pageIndex == 1) {
                    dangerHiddenList.clear();
                }
                sourceList = (List<DangerHiddenInfo>) mMessage.obj;
                dangerHiddenList.addAll(sourceList);
                dangerAdapter.setDangerInfos(dangerHiddenList);
                // An adapter with no observers has not been attached yet, so the first load
                // attaches it and later loads only notify.
                if (!dangerAdapter.hasObservers()) {
                    mRecyclerView.setAdapter(dangerAdapter);
                } else {
                    dangerAdapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();    //刷新完成
                    // Scrolls to the first row of the new page, e.g. page 3 scrolls to position
                    // 30, and page 1 to the top.
                    mRecyclerView.scrollToPosition((pageIndex - 1) * 15);
                }
                // An empty first page posts MSG_EMPTY, which clears the whole list and switches to the
                // empty view. A page with fewer than 15 items marks the end of the data. Both
                // messages are queued, so they run after showComp below.
                if (sourceList.size() == 0 && pageIndex == 1) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (sourceList.size() < 15) {              //加载完成
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Empties both the list and the adapter so that stale rows from an earlier load
                // are not kept behind the empty view.
                dangerHiddenList.clear();
                dangerAdapter.setDangerInfos(dangerHiddenList);
                dangerAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                //加载更多
                sourceList = (List<DangerHiddenInfo>) mMessage.obj;
                dangerHiddenList.addAll(sourceList);
                dangerAdapter.setDangerInfos(dangerHiddenList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                if (sourceList != null && sourceList.size() < 15) {        //加载完成
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    dangerAdapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                // setNoMore stops further onLoadMore calls until a later refresh.
                mRecyclerView.setNoMore(true);
                dangerAdapter.notifyDataSetChanged();
                break;
            case 258:
                //刷新父界面的数量
                Object host = getActivity();
                // Falls back to the host activity when setParentFragment was never called, as when
                // the fragment is created without newInstance.
                if (parentFragment == null && host instanceof MyHiddenTroubleActivity) {
                    parentFragment = (MyHiddenTroubleActivity) host;
                }
                if (parentFragment != null) {
                    parentFragment.refreshCount();
                }
                break;
        }
    }
}
