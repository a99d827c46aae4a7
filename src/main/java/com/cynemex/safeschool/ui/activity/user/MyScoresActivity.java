/*
 * Shows the points total and rank for one month. The month lives only in textDateSelect's text:
 * bindEvent seeds it with the current month, and the picker and the previous and next buttons
 * rewrite it and call initData. initData converts that text with DateUtil.dateYmcToYme and
 * requests the points with the school and user Sids from userInfo. Its callbacks store the results
 * in score and rankCount and send MSG_INIT, whose handler copies the two fields into the text
 * views. bindEvent must run before initData because the request reads the label that bindEvent
 * sets.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.PickUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyScoresActivity extends BaseExtendActivity {

    /**
     * The only message code this activity handles.
     */
    public static final int MSG_INIT = 0x01;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.text_select_date)
    TextView textDateSelect;
    @BindView(R.id.ll_btn_prev_month)
    LinearLayout llPrevMonth;
    @BindView(R.id.ll_btn_next_month)
    LinearLayout llNextMonth;
    @BindView(R.id.text_my_score_count)
    TextView textMyScoreCount;
    @BindView(R.id.text_rank_count)
    TextView textRankCount;
    Context mContext;

    /**
     * Placeholders shown until a response arrives and after a failure.
     */
    private String score = "--";
    private String rankCount = "-";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_scores;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        bindEvent();
        initData();
    }

    private void initData() {
        // The request takes its month from the label text, so whatever the label shows when this
        // runs is the month that is fetched.
        HttpUtil.getMyPoints(DateUtil.dateYmcToYme(textDateSelect.getText().toString()),userInfo.getSchool_sid(), userInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String respInfo) {
                JSONObject object = JSON.parseObject(respInfo);
                // The reply's "total" and "index" keys hold the score and the rank.
                score = object.getString("total");
                rankCount = object.getString("index");
                // A zero is shown as the placeholder, so a total of "0" displays "--".
                if (score.equalsIgnoreCase("0")){
                    score = "--";
                }
                if (rankCount.equalsIgnoreCase("0")){
                    rankCount = "--";
                }
                mHandler.sendEmptyMessage(MSG_INIT);
            }

            @Override
            public void onFail(String errorInfo) {
                ToastUtil.showShort(mContext,errorInfo);
                // Resetting on failure keeps the previous month's figures from staying on screen
                // under the new month label.
                score = "--";
                rankCount = "-";
                mHandler.sendEmptyMessage(MSG_INIT);
            }
        });
    }

    private void bindEvent() {
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textTitle.setText("我的积分");
        // Current month in the yyyy年MM月 pattern.
        textDateSelect.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
        textDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's returned string becomes the label as it is, and that label is what
                // initData sends.
                PickUtils.showMonthSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String callBackObject) {
                        textDateSelect.setText(callBackObject);
                        initData();
                    }
                });
            }
        });
        llPrevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonthStr steps one month back (-1) or forward (1) from the label's text.
                textDateSelect.setText(PickUtils.getMonthStr(textDateSelect.getText().toString(), -1));
                initData();
            }
        });
        llNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDateSelect.setText(PickUtils.getMonthStr(textDateSelect.getText().toString(), 1));
                initData();
            }
        });
    }

    @Override
    protected void handler(Message msg) {
        // super.handler runs first; after it, MSG_INIT refreshes the two counts.
        super.handler(msg);
        if (msg.what == MSG_INIT){
            textMyScoreCount.setText(score);
            textRankCount.setText(rankCount);
        }
    }
}
