/*
 * Lists the exercise question types fetched from the server, numbered, and opens the question
 * screen for the one tapped. initView shows a loading indicator, starts the request and then
 * builds the RecyclerView with an adapter whose list is still null, so it shows no rows until
 * MSG_INIT delivers the parsed types. An empty result moves to the empty state, and a failed
 * request moves to the error view, whose retry button runs the same request again. Every result
 * passes through handler under one of the three message codes below.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专项做题
 */
public class SpecialExerciseActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_test_type)
    RecyclerView mRecyclerView;

    /**
     * Null until the first successful response; each MSG_INIT replaces it with a new list.
     */
    List<SpecialTypeInfo> dataList;
    SpecialTypeAdapter adapter;
    Context mContext;

    /**
     * 第一次初始化
     */
    private final int MSG_INIT = 0;
    /**
     * 空数据集合
     */
    private final int MSG_EMPTY = 1;
    /**
     * 错误
     */
    private final int MSG_ERROR = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_exercise;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                hidLoading();
                dataList = new ArrayList<>();
                List listInit = (List) msg.obj;
                dataList.addAll(listInit);
                adapter.setDataList(dataList);
                //这里初始化就无须进行通知了（Adapter没有注册观察者的时候不可以调用）
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // MSG_EMPTY is queued, so it runs after showComp below and leaves the empty state
                // showing.
                if (listInit.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                //通知recyclerview空数据显示
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                //通知Error显示
                showError(multiStateView);
                hidLoading();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("专项做题");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MultiStateView multiStateView = this.multiStateView;
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View button = errorView.findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls showLoding on the state view instead of the showLoading used on
                // first entry, then repeats the request.
                showLoding(multiStateView);
                initData();
            }
        });
        showLoading("加载中...");
        initData();
        initRecyclerView();
    }

    private void initData() {
        HttpUtil.getSafeQuestionType(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The body is parsed as a JSON array of SpecialTypeInfo and handled at once
                // through handleMessage rather than queued.
                List<SpecialTypeInfo> safeTypeList = JSON.parseArray(result, SpecialTypeInfo.class);
                Message message = new Message();
                message.what = MSG_INIT;
                message.obj = safeTypeList;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String errorMessage) {
                // A failure only switches to the error view; the error text is not shown.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /*
     * 初始化专项做题类型RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SpecialTypeAdapter(mContext, new ItemClickCallback<SpecialTypeInfo>() {
            @Override
            public void onClick(View v, SpecialTypeInfo data) {
                //跳转到题目界面
                Intent intent = new Intent(mContext, SafeTestQuestionActivity.class);
                // The question screen receives the tapped type's integer Key and a fixed submit
                // type of 3.
                intent.putExtra("SAFE_QUESTION_TYPE", data.getKey());
                intent.putExtra("SAFE_QUESTION_SUBMIT_TYPE", 3);
                startActivity(intent);
            }
        });
        // On first entry dataList is still null here, so getItemCount reports 0 rows until
        // MSG_INIT calls setDataList.
        adapter.setDataList(dataList);
        mRecyclerView.setAdapter(adapter);
    }

}
