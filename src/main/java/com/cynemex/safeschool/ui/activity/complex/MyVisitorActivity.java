/*
 * Shows a paged visitor list for the user held in userInfo, with pull-to-refresh, load-more and an
 * error retry, and opens a detail screen for a tapped row. initView checks the menu entry, wires
 * the back button and request URL, starts the first load and builds the adapter. Each initData
 * request reports its outcome to handler as an init, more or error message. pageIndex is the
 * shared cursor: refresh resets it to 1, load-more raises it, and a failed later page lowers it
 * again. A posted event string can force a reload from elsewhere.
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
import com.cynemex.safeschool.api.Api;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVisitorActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Context mContext;
    /**
     * A raw list rebuilt on every first-page load and extended by each later page; it is the list
     * given to the adapter.
     */
    List activityList;
    MenutreeBean menuTree;
    /**
     * Set from the menu entry's permissions and forwarded to the detail screen under the
     * "LEAVE_SOURCE_EDIT" extra.
     */
    boolean canEdit = false;
    private String requestUrl;
    private VisitorAdapter adapter;

    /**
     * Message codes for handler. MSG_INIT and MSG_MORE carry the parsed page in obj; the rest
     * carry nothing.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 4;
    private final int MSG_ERROR = 5;
    private final int MSG_MORE = 6;
    private final int MSG_STOP_MORE = 7;
    private final int MSG_ERROR_MORE = 8;


    /**
     * 1-based page number sent as "page".
     */
    private int pageIndex = 1;

    private String keyword = "";
    @Override
    protected int getLayoutId() {
        return R.layout.safety_edu_public_view;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // The menu entry must arrive as an Intent extra. Without it, the screen shows an error tip
        // and stops here, so no events are bound and no request is sent.
        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        if (menuTree == null){
            TipDialogUtil.showErrorTip(MyVisitorActivity.this, "权限配置异常");
            return;
        }
        if (RoleUtil.hasPermissions(menuTree)){
            canEdit = true;
        }

        // Must come before initData, because it sets requestUrl, which the request reads.
        bindEvent();

        // The retry button inside the error state shows the loader and reloads the current
        // pageIndex.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        showLoding(multiStateView);
        initData();

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap sends the whole VisitorInfo and the canEdit flag to VisitorDetailActivity. The
        // "wdfk" string is passed to the adapter as is.
        adapter = new VisitorAdapter(mContext, "wdfk", new ItemClickCallback<VisitorInfo>() {
            @Override
            public void onClick(View view, VisitorInfo info) {
                Intent intent = new Intent(MyVisitorActivity.this, VisitorDetailActivity.class);
                intent.putExtra("VISITOR_INFO", info);
                intent.putExtra("LEAVE_SOURCE_EDIT", canEdit);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request. If the request fails, onFail steps it back: a
                // failed load of page 3 returns pageIndex to 2, so the next load-more asks for
                // page 3 again.
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("page", String.valueOf(pageIndex));
        // Page size 15, matching the checks in handler that treat a shorter page as the last one.
        paramMap.put("limit", "15");
        paramMap.put("school_sid", userInfo.getSchool_sid());
        paramMap.put("user_sid", userInfo.getSid());

        HttpUtil.requestVisitorData(requestUrl, paramMap, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List visitList = JSONArray.parseArray(result, VisitorInfo.class);
                Message msg = new Message();
                // One callback serves both paths; pageIndex decides whether the result replaces
                // the list or is appended to it.
                if (pageIndex == 1){
                    msg.what = MSG_INIT;
                }else {
                    msg.what = MSG_MORE;
                }
                msg.obj = visitList;
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String e) {
                ToastUtil.showShort(MyVisitorActivity.this, e);
                // Only later pages roll back. A failed first page keeps pageIndex at 1 and
                // switches the screen to the error state.
                if (pageIndex > 1){
                    pageIndex--;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                }else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });

    }

    private void bindEvent() {
        //退出
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("我的访客");
        requestUrl = Api.getRequestUrlAPI("/Visitor/GetMyVisitorList");
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh list per first page means a refresh discards every page loaded before
                // it.
                activityList = new ArrayList();

                List initData = (List) msg.obj;
                activityList.addAll(initData);
                adapter.setDataList(activityList);
                // hasObservers is false until the adapter is attached, so the first result
                // attaches it and later first-page loads only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null){
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // For example, 0 items leads to the empty state, 7 items marks the list finished,
                // and 15 items leaves load-more enabled.
                if (initData.size() == 0){
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if(initData.size() <15){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                // The content state is shown here even for an empty page; the MSG_EMPTY case then
                // switches it to the empty view.
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List moreData = (List) msg.obj;
                if (mRecyclerView != null){
                    mRecyclerView.loadMoreComplete();
                }
                activityList.addAll(moreData);
                // A page with fewer than 15 items ends the list, and MSG_STOP_MORE does the notify
                // in that case.
                if (moreData.size() < 15){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }else {
                    adapter.notifyDataSetChanged();
                }
                break;
            // A failed later page only ends the load-more spinner. Rows already loaded stay, and
            // pageIndex was already rolled back in onFail.
            case MSG_ERROR_MORE:
                if (mRecyclerView != null){
                    mRecyclerView.loadMoreComplete();
                }
                break;
            case MSG_STOP_MORE:
                // Turns off further load-more with a finished hint. It also does the data notify
                // for short pages coming from either MSG_INIT or MSG_MORE.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String model) {
        // Matching ignores letter case. The list's refresh runs its refresh path, which reloads
        // from page 1.
        if (model.equalsIgnoreCase("REFRESH_VISITOR_DATA")) {
            mRecyclerView.refresh();
        }
    }

}
