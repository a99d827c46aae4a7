/*
 * Shows a paged, searchable list of work-and-rest schedules for the user's school, and opens
 * FileDetailsActivity for a tapped row. initView wires the title bar and search box, requests the
 * first page and builds the list. Search, clear, refresh, retry and load-more all go through
 * initData, which asks HttpUtil for 20 rows of the current pageIndex and keyword. The parsed reply
 * reaches handler as MSG_INIT for page one or MSG_MORE otherwise. A failed load-more steps
 * pageIndex back so the same page is asked for next time.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.WorkAndRestInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.WorkAndRestAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作息管理
 */
public class WorkAndRestManagementActivity extends BaseExtendActivity {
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
     * it, so MSG_MORE relies on an earlier MSG_INIT.
     */
    List<WorkAndRestInfo> mData;
    private WorkAndRestAdapter adapter;
    /**
     * One-based page sent to the server; search, clear and refresh set it to 1, load-more adds
     * one, and a failed load-more takes that one back.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every request; the delete button resets it to empty.
     */
    String keyword = "";

    /**
     * Applies load results to the list. For example, a first page of 12 rows shows 12 rows with
     * the no-more footer, 0 rows shows the empty state, and 20 rows leaves load-more on.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {

            case MSG_INIT:
                mData = new ArrayList<>();
                List<WorkAndRestInfo> datas = (List<WorkAndRestInfo>) msg.obj;
                mData.addAll(datas);
                adapter.setmData(mData);
                // The adapter is attached on the first load only; later first-page loads just
                // notify it.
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
                if (datas.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (datas.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List<WorkAndRestInfo> newData_more = (List<WorkAndRestInfo>) msg.obj;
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
            // A failed load-more request only completes the footer.
            case MSG_ERROR_MORE:
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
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
        bindEvent();
        // Retry reloads using the current pageIndex and keyword, without resetting the page.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading("加载中...");
                initData();
            }
        });
        // The first page is requested before the adapter exists; initRecyclerView on the next line
        // creates the adapter that MSG_INIT uses.
        initData();
        initRecyclerView();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一页
                finish();
            }
        });
        titleText.setText("作息管理");
        tvSearch.setHint("作息名称");
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, by typing or by setText from the delete button, reloads page
                // one with the empty keyword; non-empty text only shows the delete icon.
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
                // Only the keyboard's search action runs a query; returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading("正在搜索");
                    hideKeyboard(tvSearch);
                    pageIndex = 1;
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
                // Setting empty text also runs the watcher's empty branch above.
                tvSearch.setText("");
                initData();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new WorkAndRestAdapter(WorkAndRestManagementActivity.this, new ItemViewClickCallBack<WorkAndRestInfo>() {
            @Override
            public void onClick(View v, WorkAndRestInfo data, String type) {
                // The tapped row is passed as JSON, along with the type string the adapter reports
                // for the click.
                Intent intent = new Intent(WorkAndRestManagementActivity.this, FileDetailsActivity.class);
                intent.putExtra("scoreType", type);
                intent.putExtra("details", JSONObject.toJSONString(data));
                startActivity(intent);
            }
        }, "ZXMC");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page one; load-more asks for the next page.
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

    private void initData() {
        // Rows are filtered by the keyword and the user's school sid, 20 per page.
        HttpUtil.getWorkRestManageList(pageIndex, 20, keyword, userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<WorkAndRestInfo> datas = JSONArray.parseArray(result, WorkAndRestInfo.class);
                Message message = new Message();
                // pageIndex is read when the reply arrives, so a change made while the request is
                // in flight decides between MSG_INIT and MSG_MORE.
                if (pageIndex == 1) {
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
                ToastUtil.showShort(WorkAndRestManagementActivity.this, msg);
                // A failed load-more undoes its increment: if page 2 fails, pageIndex returns to 1
                // and the next load-more asks for page 2 again. A failure on page one shows the
                // error state.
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
