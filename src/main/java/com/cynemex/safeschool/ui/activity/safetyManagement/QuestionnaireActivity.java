/*
 * Shows a paged, keyword-searchable list of questionnaires for the user's school in an
 * XRecyclerView. Every load path (first load, pull-to-refresh, retry, search, clearing the search,
 * load-more) sets pageIndex and calls initData. initData requests 20 items per page and turns the
 * parsed response into a Message for handler. handler shares mData, adapter and the view state
 * with the listeners: MSG_INIT replaces the list, MSG_MORE appends to it, and a short page
 * switches the footer to its no-more state. The MultiStateView switches between the content, empty
 * and error views.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.ArchivesInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SafetyPublicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Message codes handled in handler. initData sends them, and handler also sends some to itself
     * when a page is short.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;
    /**
     * Rows now shown. MSG_INIT creates it anew and MSG_MORE appends to it.
     */
    List mData;
    private SafetyPublicAdapter adapter;
    /**
     * 1-based page number sent with each request. Every reload path resets it to 1, and only
     * onLoadMore increments it.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with each request. It is read from tvSearch only on the IME search action
     * or when the field is emptied, so typing alone does not change it.
     */
    String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.safety_public_view;
    }

    @Override
    protected void handler(Message msg) {

        switch (msg.what) {
            case MSG_INIT:
                // A new list on each page-1 result, so refresh, retry and new searches never keep
                // rows from an earlier query.
                mData = new ArrayList();
                List itemList = (List) msg.obj;
                mData.addAll(itemList);
                adapter.setmData(mData);
                // Before the first setAdapter the adapter has no observers. After it, the
                // RecyclerView is registered, and a change notification is enough.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // The page size is 20. For example, 7 items queue MSG_STOP_MORE to mark the end of
                // the list, while exactly 20 leave load-more on. Queued messages run after
                // hidLoading and showComp below.
                if (itemList.size()==0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if (itemList.size()<20){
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
            // A full page of 20 refreshes the adapter here. A short page, for example 0 items
            // after the last row, defers the refresh to MSG_STOP_MORE, which notifies the adapter
            // after turning off load-more.
            case MSG_MORE:
                List list = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Appends to mData, the list last given to adapter.setmData.
                mData.addAll(list);
                if (list.size()<20){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }else {
                    adapter.notifyDataSetChanged();
                }


                break;
            case MSG_STOP_MORE:
                // Shows the footer's end-of-list hint and stops further load-more triggers.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // The retry button sits in the error state's layout. It restarts from page 1 with the
        // current keyword.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                pageIndex = 1;
                initData();
            }
        });
        initData();
        initRecyclerView();
    }

    private void bindEvent() {

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText.setText("问卷调查");
        tvSearch.setHint("问卷名称");
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field only reveals the clear icon, and searching waits for the IME
                // search action. Emptying the field reloads page 1 with an empty keyword.
                if (s.length()>0){
                    ivDelete.setVisibility(View.VISIBLE);
                }else {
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
                // Only the search key is consumed. Returning false leaves other actions to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
            public void onClick(View view) {
                // Resets keyword to empty, so the next request is not filtered by name.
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
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The click callback ignores every event. The string argument is passed to
        // SafetyPublicAdapter unchanged.
        adapter = new SafetyPublicAdapter(this, (view, item, type) -> { }, "WJDC");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which handler routes to MSG_INIT to replace
                // the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {

                // Advances before requesting, so the response goes to MSG_MORE because pageIndex
                // is no longer 1.
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * 获取数据请求
     */
    private void initData() {

        // Asks for page pageIndex of 20 items, filtered by keyword, for the user's school. The 20
        // must match the page size checked in handler.
        HttpUtil.getSuperiorunitList(pageIndex, 20, keyword, userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("问卷调查",result);
                JSONArray jsonArray = JSON.parseArray(result);
                Message msg = new Message();
                // Page 1 replaces the list and later pages append to it. An empty array on page 1
                // goes to MSG_EMPTY, and on a later page to MSG_MORE.
                if (jsonArray.size()>0 || pageIndex!=1){
                    if (pageIndex==1){
                        msg.what=MSG_INIT;
                    }else{
                        msg.what=MSG_MORE;
                    }
                }else {
                    msg.what=MSG_EMPTY;
                }
                // The typed list is attached in every case, and MSG_EMPTY ignores it.
                msg.obj = JSON.parseArray(result, ArchivesInfo.class);
                // Calling handleMessage runs handler at once inside onSuccess instead of queueing
                // the message.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String message) {
                // Shows the failure text as a toast. The error view then offers retry.
                ToastUtil.showShort(QuestionnaireActivity.this,message);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }
    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    public void hideKeyboard(View view) {
        InputMethodManager iims = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        iims.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
