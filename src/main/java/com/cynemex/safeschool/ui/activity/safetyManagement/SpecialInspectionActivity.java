/*
 * Shows a paged, searchable list of special inspection records for the signed-in user, and opens a
 * web detail page for a tapped record. initView checks the menu extra against the user's power
 * points, wires the title bar and search box, and builds the list; onResume then loads page one.
 * Every load goes through initData, which asks HttpUtil for 20 rows of the current pageIndex and
 * keyword. It passes the parsed list to handler as MSG_INIT for page one or MSG_MORE for later
 * pages. pageIndex, keyword and mData are shared by the search, refresh, retry and load-more
 * paths.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.CheckContentInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.CheckContentAdapter;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 专项检查
 * PackageName : com.cynemex.safeschool.ui.activity.safetyManagement
 */
public class SpecialInspectionActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private final int MSG_INIT = 0;         //初始化数据（新的列表）
    private final int MSG_EMPTY = 1;        //列表为空
    private final int MSG_ERROR = 2;        //列表加载失败
    private final int MSG_MORE = 3;         //加载更多数据
    private final int MSG_STOP_MORE = 4;   //没有更多数据
    private final int MSG_ERROR_MORE = 5;   //加载更多数据错误
    /**
     * Rows shown by the adapter: MSG_INIT replaces this with a new list and MSG_MORE appends to
     * it, so MSG_MORE relies on an earlier MSG_INIT having created it.
     */
    List<CheckContentInfo> mData;
    private CheckContentAdapter adapter;
    /**
     * One-based page sent to the server; search, clear, refresh, retry and onResume set it back to
     * 1, and load-more increases it by one.
     */
    private int pageIndex = 1;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Set in initView when one of the user's power points equals the menu's sid; it decides the
     * look flag sent to the detail page.
     */
    private boolean canEdit = false;
    /**
     * Search text sent with every request; the delete button resets it to empty.
     */
    String keyword = "";
    MenutreeBean menuTree;

    /**
     * Applies load results to the list. A page of fewer than 20 rows turns off load-more: for
     * example, pages of 20, 20 and then 7 rows leave 47 rows and the no-more footer, while a first
     * page with 0 rows switches to the empty state.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {

            case MSG_INIT:
                mData = new ArrayList<>();
                List<CheckContentInfo> newData_init = (List<CheckContentInfo>) msg.obj;
                mData.addAll(newData_init);
                adapter.setmData(mData);
                // The adapter is attached to the view on the first load only; later first-page
                // loads just notify it of the new list.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    // A new first page replaces the whole list, so the view goes back to the top.
                    mRecyclerView.scrollToPosition(0);
                }
                if (newData_init.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (newData_init.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<CheckContentInfo> newData_more = (List<CheckContentInfo>) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                mData.addAll(newData_more);
                //如果加载的数据小于单页请求数，就禁止上拉加载更多
                if (newData_more.size() < 20) {
                    // For a short page the MSG_STOP_MORE case does the notify, so the appended
                    // rows are redrawn either way.
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // The menu entry passed by the caller; without it there is no sid to check permissions
        // against, so setup stops after the tip.
        menuTree =(MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        if (menuTree==null){
            TipDialogUtil.showErrorTip(this,"权限配置异常");
            return;
        }
        // Stops at the first power point equal to the menu sid; for example, points [3, 8] with
        // sid 8 set canEdit to true.
        for (int i = 0; i < userInfo.getPower_point().size(); i++) {
            if (userInfo.getPower_point().get(i).intValue()==menuTree.getSid()){
                canEdit=true;
                break;
            }
        }
        bindEvent();
        // Retry on the error view restarts from page one with the current keyword.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoding(multiStateView);
                pageIndex = 1;
                initData();
            }
        });
        initRecyclerView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (menuTree == null) return; // initView built no list: its tip closes the screen
        showLoding(multiStateView);
        pageIndex = 1;
        initData();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一页
                finish();
            }
        });
        titleText.setText("专项检查");
        tvSearch.setHint("检查名称");
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, whether by typing or by setText from the delete button,
                // reloads page one with the empty keyword; non-empty text only shows the delete
                // icon and waits for the search key.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    hideKeyboard(tvSearch);
                    pageIndex = 1;
                    keyword = tvSearch.getText().toString();
                    initData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning true consumes it, and
                // other actions are passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading("正在搜索");
                    hideKeyboard(tvSearch);
                    pageIndex=1;
                    keyword = tvSearch.getText().toString();
                    initData();
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDelete.setVisibility(View.GONE);
                pageIndex = 1;
                keyword = "";
                tvSearch.setText("");
                initData();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new CheckContentAdapter(SpecialInspectionActivity.this, new ItemViewClickCallBack<CheckContentInfo>() {
            @Override
            public void onClick(View v, CheckContentInfo data, String extraType) {
                // The whole record goes to the page as JSON, URL-encoded as UTF-8 below.
                String checkInfo = JSON.toJSONString(data);
                // look becomes "0" only for a record with timestate 2 and state 0 when canEdit is
                // true; for example, timestate 2 and state 0 with canEdit false keep "1".
                String look="1";
                if (data.getTimestate()==2&&data.getState()==0&&canEdit){
                    look="0";
                }
                // URLEncoder.encode declares a checked exception; any failure here is only
                // printed, and no screen opens.
                try {
                    Intent intent = new Intent(SpecialInspectionActivity.this, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "检查详情");
                    // The path is relative and carries the record sid, the look flag and the
                    // encoded record as query parameters.
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeLedger/checkItemDetail.aspx"+"?sid="+data.getSid()+"&look="+look+"&checkInfo="+URLEncoder.encode(checkInfo, "utf-8"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "ZXJC");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page one; load-more asks for the next page.
                pageIndex=1;
                initData();
            }
            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        // Captured so that a pageIndex change from a later refresh or load-more, made before this
        // reply arrives, does not change how the reply is applied.
        final int requestPage = pageIndex;
        HttpUtil.getCheckContentList(pageIndex, 20, userInfo.getSid(),keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<CheckContentInfo> datas = JSONArray.parseArray(result, CheckContentInfo.class);
                Message message = new Message();
                // Chooses the message from the page number used when the request was sent.
                if (requestPage == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = datas;
                // handleMessage is called directly, so the result is applied within this callback
                // instead of being queued.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShort(SpecialInspectionActivity.this, msg);
                // Any failure, on the first page or on a load-more, shows the error state.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_public_view;
    }

}
