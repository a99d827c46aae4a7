/*
 * Shows a searchable three-column grid of certificates in pages of 20; tapping one opens a preview
 * of it as an image. initData asks the server for the current pageIndex and keyword, and its
 * callback passes the result on as a message to handler. Page 1 replaces the list, later pages are
 * appended, and a short page switches off load-more. Pull-to-refresh, a search submit, clearing
 * the text, cancel and the error page's retry all go back to page 1, while load-more increments
 * pageIndex and moves it back when that page fails. MultiStateView switches between the loading,
 * content, empty and error views.
 */
package com.cynemex.safeschool.ui.activity;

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

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.CertificationInfo;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.CertificationsAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class CertificationsActivity extends BaseExtendActivity implements View.OnClickListener {
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Codes dispatched in handler: first page, empty, first-page error, next page, no more pages,
     * next-page error.
     */
    private final int MSG_INIT = 0x00;
    private final int MSG_EMPTY = 0x01;
    private final int MSG_ERROR = 0x02;
    private final int MSG_MORE = 0x03;
    private final int MSG_STOP_MORE = 0x04;
    private final int MSG_ERROR_MORE = 0x05;
    private CertificationsAdapter adapter;
    private List<CertificationInfo> mData;
    /**
     * Page number starting at 1; the page size of 20 in initData matches the 20 thresholds in
     * handler.
     */
    private int pageIndex = 1;
    /**
     * Search term sent with every request; cancel and the delete icon reset it to empty.
     */
    private String keyword = "";

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh list, so every earlier page is dropped when page 1 arrives.
                mData = new ArrayList<>();
                List<CertificationInfo> data = (List<CertificationInfo>) msg.obj;
                mData.addAll(data);
                adapter.setmData(mData);
                // No observers means the adapter is not yet attached to the list, so the first
                // result attaches it instead of notifying.
                if (adapter.hasObservers()) {
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setAdapter(adapter);
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    // Jumps back to the top so a refreshed or new search result is shown from its
                    // first item.
                    mRecyclerView.scrollToPosition(0);
                }

                // Example: 0 items shows the empty view, 12 items ends paging, 20 items leaves
                // load-more on because another page may exist.
                if (data.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (data.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                data = (List<CertificationInfo>) msg.obj;
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                // Appends to mData, the list handed to the adapter in MSG_INIT.
                mData.addAll(data);
                // A page shorter than 20 is the last one; MSG_STOP_MORE also calls
                // notifyDataSetChanged, so both branches refresh the grid.
                if (data.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR_MORE:
                // A failed extra page only stops the footer spinner; items already loaded stay on
                // screen.
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_STOP_MORE:
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                // Marks the end of the data so the footer shows the finished hint instead of
                // loading more.
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        // 错误状态页
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry fetches again with the current pageIndex and keyword and shows the loading view
        // meanwhile.
        View retry = errorView.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        // First load runs while the grid and adapter are set up below; results arrive later
        // through handler.
        showLoding(multiStateView);
        initData();
        intiRecyclerView();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(this);
        titleText.setText("资质证书");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setImageResource(R.drawable.ic_search);
        tvTitleRight.setText("取消");
        titleRight.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setHint("证书名称");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only shows the delete icon, and a search itself runs on the keyboard's
                // search action; emptying the field clears the filter and reloads page 1.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    hideKeyboard(etSearch);
                    pageIndex = 1;
                    keyword = etSearch.getText().toString();
                    initData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for others keeps their
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading("正在搜索");
                    hideKeyboard(etSearch);
                    pageIndex = 1;
                    keyword = etSearch.getText().toString();
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    private void intiRecyclerView() {
        // Three columns of certificate thumbnails.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        adapter = new CertificationsAdapter(this, new ItemClickCallback<CertificationInfo>() {
            @Override
            public void onClick(View v, CertificationInfo certificationInfo) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setType("image");
                fileInfo.setName(certificationInfo.getName());
                fileInfo.setPath(certificationInfo.getPath());
                fileInfo.setUrl(certificationInfo.getPath());
                fileInfo.setSid(certificationInfo.getSid());
                Intent intent1 = new Intent(CertificationsActivity.this, FilePrevActivity.class);
                intent1.putExtra("PREV_FILE_INFO", fileInfo);
                startActivity(intent1);
            }
        });
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh starts again from page 1; reaching the end asks for the next page.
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

    private void initData() {
        // Captured so the callback knows which page this response belongs to even if pageIndex
        // changes before it returns.
        final int requestPage = pageIndex;
        HttpUtil.getZiZhiZhengShuSltList(pageIndex, 20, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                List<CertificationInfo> zrrList = JSONArray.parseArray(data, CertificationInfo.class);
                Message ms = new Message();
                // The requested page decides whether the result replaces or extends the list.
                if (requestPage == 1) {
                    ms.what = MSG_INIT;
                } else {
                    ms.what = MSG_MORE;
                }

                ms.obj = zrrList;
                mHandler.handleMessage(ms);
            }

            @Override
            public void onFail(String error) {
                // Example: page 3 fails while pageIndex is still 3, so it goes back to 2 and the
                // next load-more asks for 3 again. If a refresh has already set it to 1, it is
                // left unchanged.
                if (requestPage > 1) {
                    if (pageIndex == requestPage) pageIndex = requestPage - 1;
                    mHandler.sendEmptyMessage(MSG_ERROR_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certifications;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            // The search icon swaps the title for the search bar and shows the cancel text.
            case R.id.title_right:
                llSearch.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                titleRight.setVisibility(View.GONE);
                tvTitleRight.setVisibility(View.VISIBLE);
                break;
            // Cancel restores the title, clears the keyword and reloads the unfiltered first page.
            case R.id.tv_title_right:
                titleRight.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                tvTitleRight.setVisibility(View.GONE);
                hideKeyboard(etSearch);
                pageIndex = 1;
                keyword = "";
                initData();
                break;
            case R.id.iv_delete:
                ivDelete.setVisibility(View.GONE);
                pageIndex = 1;
                keyword = "";
                // Emptying the field also runs the text watcher's empty-text branch.
                etSearch.setText("");
                initData();
                break;
        }
    }

    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v.
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
