/*
 * Shows a searchable, paged list of safety meetings for userInfo's school, and opens a meeting's
 * details when a row is tapped. initView wires the title bar, search box and retry button, sends
 * the first request through initData, then builds the adapter and the pull-to-refresh and
 * load-more listeners. initData asks HttpUtil for one page of 20 rows and turns the reply into
 * MSG_INIT for page 1 or MSG_MORE for later pages. handler applies those to mData and the adapter,
 * and posts MSG_STOP_MORE or MSG_EMPTY when a page comes back short. Every request reads pageIndex
 * and keyword, and each search, refresh or retry sets pageIndex back to 1.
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
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.SecurityMeetingInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SecurityMeetingAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SecurityMeetingActivity extends BaseExtendActivity {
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
     * Rows currently shown. A page-1 reply replaces it with a new list and later pages append to
     * it, so MSG_MORE relies on a MSG_INIT having created it first.
     */
    List<SecurityMeetingInfo> mData;
    private SecurityMeetingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_public_view;
    }

    /**
     * Message codes for handler. MSG_INIT and MSG_MORE carry the parsed page in msg.obj, while
     * MSG_EMPTY, MSG_ERROR and MSG_STOP_MORE carry nothing.
     */
    private final int MSG_INIT              = 0;
    private final int MSG_EMPTY             = 1;
    private final int MSG_ERROR             = 2;
    private final int MSG_MORE              = 3;
    private final int MSG_STOP_MORE         = 4;
    private final int MSG_ERROR_MORE        = 5;
    /**
     * Applies request results to the list and the MultiStateView. It handles both the messages
     * that initData passes straight to handleMessage and the follow-up codes that this switch
     * sends itself through sendEmptyMessage.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                mData = new ArrayList<>();
                List lesson_returns = (List) msg.obj;
                mData.addAll(lesson_returns);
                adapter.setmData(mData);
                // hasObservers stays false until the adapter has been set on the RecyclerView, so
                // the first reply attaches the adapter and later page-1 replies only redraw it.
                if (!adapter.hasObservers()) mRecyclerView.setAdapter(adapter);
                else adapter.notifyDataSetChanged();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Pages hold 20 rows, so a short page is the last one: 0 rows shows the empty
                // state, 13 rows stops load-more, and 20 rows leaves load-more on. These
                // follow-ups are queued, not handled inline.
                if(lesson_returns.size() == 0){
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }else if(lesson_returns.size() < 20){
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
                List more_data = (List) msg.obj;
                // Ends the load-more spinner before appending. A short page leaves the redraw to
                // MSG_STOP_MORE, which calls notifyDataSetChanged itself, so only a full page
                // redraws here.
                if (mRecyclerView != null) mRecyclerView.loadMoreComplete();

                mData.addAll(more_data);
                if(more_data.size() < 20){
                  mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }else {
                  adapter.notifyDataSetChanged();
                }
                break;
            // Shows the footer's no-more hint and turns off further load-more calls, then redraws
            // so that rows appended by MSG_MORE appear.
            case MSG_STOP_MORE:
                //stop load more
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Next page to request, starting at 1. onLoadMore raises it and every reload path sets it back
     * to 1.
     */
    private int        pageIndex = 1;
    /**
     * Binds listeners on the bound views and hooks the error page's retry button, then sends the
     * first request and sets up the list.
     */
    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // Retry shows the MultiStateView's loading state and starts again from page 1 with the
        // current keyword.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                pageIndex = 1;
                initData();
            }
        });
        initData();
        initRecyclerView();
    }

    /**
     * Sets the title and search hint. A search runs only on the keyboard's search action or when
     * the box becomes empty; typing text by itself only shows the clear button.
     */
    private void bindEvent(){
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("安全会议");
        tvSearch.setHint("会议名称");
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                tvSearch.setText("");
                initData();
            }
        });
    }

    /**
     * Vertical list whose rows open FileDetailsActivity. The adapter's callback supplies a type
     * string, passed on as scoreType, and the row itself, which fastjson serializes to JSON under
     * details.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new SecurityMeetingAdapter(this, new ItemViewClickCallBack<SecurityMeetingInfo>() {
            @Override
            public void onClick(View view, SecurityMeetingInfo item, String type) {
                Intent intent = new Intent(SecurityMeetingActivity.this,FileDetailsActivity.class);
                intent.putExtra("scoreType",type);
                intent.putExtra("details",JSONObject.toJSONString(item));
                startActivity(intent);
            }
        },"HYMC");
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh reloads page 1, and load-more asks for the next page with the same
        // keyword.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }
            @Override
            public void onLoadMore() {
                // Advanced before the request. initData keeps the page it requested, so any page
                // above 1 is handled as MSG_MORE.
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * Search text sent with every request. It is set only from the search box, or cleared to an
     * empty string.
     */
    String keyword = "";
    /**
     * Requests one page of 20 meetings for userInfo's school, filtered by the current keyword.
     */
    private void initData(){
        // The callback runs after the request returns, by which time a refresh may have reset
        // pageIndex, so the choice between INIT and MORE uses the page captured here.
        final int requestedPage = pageIndex;
        HttpUtil.getSafeMeetingList(requestedPage, 20,keyword,userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // fastjson maps the reply, a JSON array, to a list of SecurityMeetingInfo objects.
                List data = JSONArray.parseArray(result, SecurityMeetingInfo.class);
                Message msg = new Message();
                if (requestedPage == 1) msg.what = MSG_INIT;
                else msg.what = MSG_MORE;
                msg.obj = data;
                // handleMessage is called directly, so the message is processed on the thread
                // running this callback rather than going through the message queue.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                // Shows the failure text and switches the MultiStateView to its error page, whose
                // retry button reloads from page 1.
                ToastUtil.showShort(SecurityMeetingActivity.this, msg);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Hides the soft keyboard attached to the given view's window; flag 0 adds no extra
     * conditions.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

}
