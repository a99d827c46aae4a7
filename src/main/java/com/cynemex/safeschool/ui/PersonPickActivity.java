/*
 * Lets the user search for and choose a person of a given type, then returns that choice to the
 * caller. initView reads the type from the intent, wires the search box, clear icon and retry
 * button to initData, and builds the list adapter. initData fetches matching people over HTTP and
 * hands the results to handler as messages. handler keeps dataList and the adapter in step and
 * switches the MultiStateView between content, empty and error. Tapping a row puts the type and
 * the chosen PickPersonInfo into a result intent with code 277 and finishes.
 */
package com.cynemex.safeschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.adapter.PickPersonAdapter;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class PersonPickActivity extends BaseActivity implements BaseView {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.danger_recycler)
    XRecyclerView mRecyclerView;
    /**
     * Created on the first showLoading call and reused afterwards; later calls only change its
     * title.
     */
    LoadingDialog mLoadingDialog;

    Context mContext;
    PickPersonAdapter adapter;
    /**
     * Rebuilt as a new list on every MSG_INIT and appended to on MSG_MORE; it is passed to the
     * adapter again after each change.
     */
    private List<PickPersonInfo> dataList;
    /**
     * Search text passed to getPickPersonData; the clear icon resets it to empty.
     */
    String keyword = "";
    /**
     * Read from the PICK_PERSON_TYPE extra in initView, where 0 (also the value for a missing
     * extra) aborts with a dialog; it is echoed back in the result intent.
     */
    int type = 1;
    /**
     * Reset to 1 before each new search.
     */
    int pageIndex = 1;

    /**
     * Message codes dispatched by handler; MSG_EMPTY and MSG_STOP_MORE are also posted from inside
     * handler itself.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_pick;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what){
            case MSG_INIT:
                dataList = new ArrayList<>();
                // msg.obj is the list parsed in initData, and the unchecked cast relies on that.
                List<PickPersonInfo> mList = (List<PickPersonInfo>)msg.obj;
                dataList.addAll(mList);
                adapter.setDataList(dataList);
                // The adapter is attached to the list only on the first load; after that
                // hasObservers is true, so a change notification is enough.
                if (!adapter.hasObservers()){
                    mRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // An empty result first renders an empty list in the content state, then queues
                // MSG_EMPTY, which runs later and swaps in the empty view.
                if (mList.size() == 0){
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<PickPersonInfo> temp = (List<PickPersonInfo>)msg.obj;
                dataList.addAll(temp);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A page with fewer than 15 items is treated as the last one. For example, 15
                // items keeps loading enabled, while 14 queues MSG_STOP_MORE, which also does the
                // adapter notification.
                if (temp.size() < 15){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Empties the default footer before marking no more data, and notifies the adapter
                // because the MSG_MORE branch skipped that for a short page.
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        mContext = this;
        titleText.setText("人员选择");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retry in the error layout reruns the query with the current type and keyword.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        type = getIntent().getIntExtra("PICK_PERSON_TYPE",0);
        // A missing or zero type shows a tip dialog whose confirm closes the screen; returning
        // here skips wiring the search and the list, so nothing is loaded.
        if (type == 0){
            TipDialogUtil.showTextTipDialog(mContext, "数据异常", new OnTipDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    finish();
                }

                @Override
                public void onCancel(View view) {

                }
            });
            return;
        }else {
            tvSearch.setHint("请输入关键字");
        }

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text, by hand or through the delete icon, also reloads with an
                // empty keyword; typing only toggles the icon and waits for the search key.
                if (s.length()>0){
                    ivDelete.setVisibility(View.VISIBLE);
                }else {
                    ivDelete.setVisibility(View.GONE);
                    PickUtils.hideSofrKeyBoard(mContext, tvSearch);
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
                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the IME search action starts a query; returning true consumes it, and
                    // other actions fall through to default handling.
                    PickUtils.hideSofrKeyBoard(mContext, tvSearch);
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
                ivDelete.setVisibility(View.GONE);
                pageIndex = 1;
                keyword = "";
                tvSearch.setText("");
                initData();
            }
        });
        initDangerRecycler();
        initData();
    }
    private void initDangerRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A row tap answers the caller with result code 277, carrying the type and the tapped
        // item, and closes the picker; setResult only delivers the intent as data, so its
        // MainActivity component starts nothing.
        adapter = new PickPersonAdapter(mContext, new ItemClickCallback<PickPersonInfo>() {
            @Override
            public void onClick(View view, PickPersonInfo data) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("PICK_PERSON_TYPE", type);
                intent.putExtra("PICK_PERSON_INFO", data);
                setResult(277, intent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh is off, so new data arrives only through initData calls.
        mRecyclerView.setPullRefreshEnabled(false);
    }

    private void initData() {
        showLoading("加载中...");
        // Sends the current type and keyword; the success body is parsed as a JSON array of
        // PickPersonInfo.
        HttpUtil.getPickPersonData(type, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<PickPersonInfo> list = JSON.parseArray(result, PickPersonInfo.class);
                Message msg = new Message();
                msg.what = MSG_INIT;
                msg.obj = list;
                // handleMessage runs MSG_INIT directly on whatever thread invokes onSuccess,
                // whereas the failure path queues MSG_ERROR through sendEmptyMessage.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg, false);
        }else{
            mLoadingDialog.setTitle(msg);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Does nothing if showLoading has never run.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
