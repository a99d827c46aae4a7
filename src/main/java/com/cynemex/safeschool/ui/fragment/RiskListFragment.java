/*
 * Lists the current user's risks for one menu entry, page by page, in a pull-to-refresh
 * XRecyclerView inside a MultiStateView. initView maps the menu key in the arguments to a source
 * value. That value picks the server query, the adapter mode, the detail page's riskState and
 * title, and whether long-press deletion is allowed. Refresh and load-more set pageIndex and call
 * initData, whose parsed result reaches handler as MSG_INIT to replace the list or MSG_MORE to
 * append; a page under 15 items stops loading. Resume, retry and deletion also ask the hosting
 * MyRiskActivity to refresh its counts.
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

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.RiskInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemLongPressedCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.risk.MyRiskActivity;
import com.cynemex.safeschool.ui.adapter.RiskRecyclerViewAdapter;
import com.cynemex.safeschool.utils.RoleUtil;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 风险列表
 */
public class RiskListFragment extends BaseFragment {
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_btn_add)
    TextView textBtnAdd;

    private RiskRecyclerViewAdapter riskAdapter;
    private List<RiskInfo> riskList;
    /**
     * 1-based page number; initData reads it when requesting and again when the reply arrives to
     * choose between replace and append.
     */
    private int pageIndex = 1;
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;
    private String TAG = "RiskListFragment";

    private MenutreeBean menuBean;
    /**
     * One of new, report, back or approval, derived from menuBean in initView and read by the
     * request, the adapter, item clicks and long-presses.
     */
    private String source;

    /**
     * Set when the user has permission on a tab other than new; passed on as canEdit=1 when an
     * item is opened.
     */
    private boolean canEdit = false;

    /**
     * Host whose counts are refreshed; set by newInstance, or taken from getActivity when the
     * 0x0102 message finds it null.
     */
    MyRiskActivity parentFragment;

    /**
     * The menu entry is stored in the arguments bundle that initView reads, so the fragment must
     * be created here rather than with the bare constructor.
     */
    public static RiskListFragment newInstance(MyRiskActivity parent, MenutreeBean menuTreeBean) {
        RiskListFragment fragment = new RiskListFragment();
        fragment.setParentFragment(parent);
        Bundle args = new Bundle();
        args.putSerializable("menuBean", menuTreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setParentFragment(MyRiskActivity parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_public_recyclerview;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            // Page-1 result: a new list replaces the old one, so a refresh drops everything loaded
            // before it.
            case MSG_INIT:
                //初始化
                riskList = new ArrayList<>();
                List<RiskInfo> list = (List<RiskInfo>) msg.obj;
                riskList.addAll(list);
                riskAdapter.setRiskInfos(riskList);
                // RecyclerView registers an observer in setAdapter, so the adapter is attached
                // only on the first page-1 result and just notified afterwards.
                if (!riskAdapter.hasObservers())
                    mRecyclerView.setAdapter(riskAdapter);
                else
                    riskAdapter.notifyDataSetChanged();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Queued after content is shown: an empty page then switches to the empty state,
                // and 1 to 14 items show the no-more footer.
                if (list.size() == 0)//空数据
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                else if (list.size() < 15)//少于15条就停止加载
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                //空数据
                riskList.clear();
                riskAdapter.setRiskInfos(riskList);
                riskAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                //异常
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                //加载更多数据
                List<RiskInfo> moreList = (List<RiskInfo>) msg.obj;
                // Appends to the list created by MSG_INIT; a short page leaves the notify to
                // MSG_STOP_MORE.
                riskList.addAll(moreList);
                riskAdapter.setRiskInfos(riskList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                if (moreList.size() < 15)//少于15条就停止加载
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                else
                    riskAdapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                //加载更多数据错误
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                riskAdapter.notifyDataSetChanged();
                break;
            // Delayed count update posted by refreshParentCount.
            case 0x0102:
                //更新父页面数量
                if (parentFragment == null && getActivity() instanceof MyRiskActivity)
                    parentFragment = (MyRiskActivity) getActivity();
                if (parentFragment != null)
                    parentFragment.refreshCount();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        menuBean = (MenutreeBean) getArguments().getSerializable("menuBean");
        // Case-insensitive key match; for example, wdfx_dahui gives back.
        if (menuBean.getKey().equalsIgnoreCase("wdfx_xinjian"))
            source = "new";
        else if (menuBean.getKey().equalsIgnoreCase("wdfx_shangbao"))
            source = "report";
        else if (menuBean.getKey().equalsIgnoreCase("wdfx_dahui"))
            source = "back";
        else if (menuBean.getKey().equalsIgnoreCase("wdfx_shenpi"))
            source = "approval";

        // With permission, the new tab shows the add button, while the other tabs make their items
        // editable instead.
        if (RoleUtil.hasPermissions(menuBean)) {
            if (source.equalsIgnoreCase("new")) {
                textBtnAdd.setVisibility(View.VISIBLE);
                textBtnAdd.setText("新增风险");
            }
            else
                canEdit = true;
        }

        textBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "新增风险");
                // Opens the detail page in create mode: riskState 1, Sid 0, editable.
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=1&Sid=0&canEdit=1");
                startActivity(intent);
            }
        });
        //重试按钮
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the current page and updates the parent counts 500 ms later.
                showLoding(multiStateView);
                refreshParentCount();
                initData();
            }
        });

        initRecyclerView();
    }

    private void initData() {
        // The callbacks read pageIndex again, so a reply is treated as page 1 or a later page by
        // the value at arrival time.
        HttpUtil.getAllRisk(source, String.valueOf(pageIndex), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                List<RiskInfo> list = JSON.parseArray(result, RiskInfo.class);
                Message msg = new Message();
                if (pageIndex == 1)
                    msg.what = MSG_INIT;
                else
                    msg.what = MSG_MORE;
                msg.obj = list;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String error) {
                Log.e(TAG, error);
                // A failed later page steps pageIndex back so the next load-more asks for it
                // again: load-more to 3 fails, pageIndex returns to 2, and the next attempt
                // requests 3.
                if (pageIndex == 1)
                    mHandler.sendEmptyMessage(MSG_ERROR);
                else {
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        riskAdapter = new RiskRecyclerViewAdapter(getActivity(), source);
        riskAdapter.setItemClickCallback(new ItemClickCallback<RiskInfo>() {
            @Override
            public void onClick(View view, RiskInfo riskInfo) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                String riskTitle = "风险详情";
                // Title and riskState come from one mapping: for source back, riskType is 3, the
                // title from case 3 is used, and the URL carries riskState=3.
                int riskState = getRiskType(source);
                switch (riskState) {
                    case 1:
                        riskTitle = "新增风险";
                        break;
                    case 2:
                        riskTitle = "风险详情";
                        break;
                    case 3:
                        riskTitle = "风险打回";
                        break;
                    case 4:
                        riskTitle = "风险评估";
                        break;
                }

                // Local flag shadowing the field: 1 when the add button is on screen (the new tab
                // with permission) or the field allows editing, otherwise 0.
                int canEdit = 0;
                if (textBtnAdd.isShown() || RiskListFragment.this.canEdit)
                    canEdit = 1;
                intent.putExtra("WEB_TITLE", riskTitle);
                String url = "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=" + riskState + "&Sid=" + riskInfo.getSid() + "&canEdit=" + canEdit;
                intent.putExtra("WEB_URL", url);
                startActivity(intent);
            }
        });
        riskAdapter.setLongPressedCallback(new ItemLongPressedCallback<RiskInfo>() {
            @Override
            public void onLongPressed(View view, RiskInfo riskInfo) {
                LogUtil.e("长按了:" + riskInfo.getItem_type_name());
                // Only risks in the new and back tabs can be deleted; report and approval get a
                // toast saying they cannot.
                if (source.equalsIgnoreCase("new") ||
                        source.equalsIgnoreCase("back")) {
                    //删除风险
                    TipDialogUtil.showTextDialog(getActivity(), "提示", "是否删除该风险?", new OnTipDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            LogUtil.e("删除风险:" + riskInfo.getSid());
                            showLoading("删除中...");
                            // On success the dialog closes, the list reloads through refresh() and
                            // the host counts update at once; on failure only the progress is
                            // hidden and a toast shown.
                            HttpUtil.deleteRisk(riskInfo.getSid(), new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    hidLoading();
                                    TipDialogUtil.dismiss();
                                    ToastUtil.showShort(getContext(), "风险删除成功!");
                                    mRecyclerView.refresh();
                                    parentFragment.refreshCount();
                                }

                                @Override
                                public void onFail(String error) {
                                    hidLoading();
                                    ToastUtil.showShort(getContext(), "风险删除失败!");
                                }
                            });
                        }

                        @Override
                        public void onCancel(View view) {
                            TipDialogUtil.dismiss();
                        }
                    });

                } else {
                    if (source.equalsIgnoreCase("report")) {
                        ToastUtil.showShort(getContext(), "上报状态,不可删除!");
                    } else if (source.equalsIgnoreCase("approval")) {
                        ToastUtil.showShort(getContext(), "审批状态,不可删除!");
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Refresh restarts from page 1; load-more increments first, so initData requests the next
        // page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * Routes the host update through the handler's queue 500 ms later instead of calling the host
     * directly.
     */
    private void refreshParentCount() {
        Message msg = new Message();
        msg.what = 0x0102;
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Maps source to the riskState sent to the detail page: new 1, report 2, back 3, approval 4;
     * any other value falls back to 1.
     */
    private int getRiskType(String source) {
        int riskType = 1;
        if (source.equalsIgnoreCase("new"))
            riskType = 1;
        else if (source.equalsIgnoreCase("report"))
            riskType = 2;
        else if (source.equalsIgnoreCase("back"))
            riskType = 3;
        else if (source.equalsIgnoreCase("approval"))
            riskType = 4;
        return riskType;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentResume() {
        // Unlike a pull-to-refresh, resume calls initData directly for page 1 and schedules a
        // parent count update.
        super.onFragmentResume();
        showLoding(multiStateView);
        pageIndex = 1;
        initData();
        refreshParentCount();
    }

    /**
     * Nothing is cancelled here, so replies to earlier requests still reach the handler.
     */
    @Override
    protected void onFragmentPause() {

    }


}
