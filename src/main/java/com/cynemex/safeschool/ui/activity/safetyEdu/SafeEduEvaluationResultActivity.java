/*
 * Shows the result of one paper. It reads the paper id from the SAFE_QUESTION_RESULT_ID extra, and
 * if the id is 0 it shows an error tip without sending any request. Otherwise it loads the paper
 * info and fills in the error and right counts, a progress ring, the score and a rating text. The
 * handler is unused.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.CircleProgressBar;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

public class SafeEduEvaluationResultActivity extends BaseExtendActivity {
    Context mContext;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    //总体完成情况
    @BindView(R.id.text_answer_error_count)
    TextView textErrorCount;
    @BindView(R.id.text_answer_right_count)
    TextView textRightCount;
    @BindView(R.id.circular_progress)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.text_evaluation_percent)
    TextView textEvaluationPercent;
    @BindView(R.id.text_result_state)
    TextView textResultState;
    @BindView(R.id.text_result_desc)
    TextView textResultDesc;

    /**
     * 0 means the extra was absent, and initView treats that as invalid.
     */
    int paperId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_edu_evaluation_result;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("安全测评");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        paperId = getIntent().getIntExtra("SAFE_QUESTION_RESULT_ID", 0);
        // Without an id no request is made. The layout stays in place and only the error tip
        // appears.
        if (paperId == 0) {
            showErrorDialog();
            return;
        }
        showLoading("加载中...");
        // Loading is hidden on both outcomes before the detail or the error tip is shown.
        HttpUtil.getSafePaperInfo(paperId, new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                hidLoading();
                SafePaperInfo info = JSONObject.parseObject(content, SafePaperInfo.class);
                showDetail(info);

            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                showErrorDialog();
            }
        });
    }

    /**
     * The ring shows right out of total as a whole percent: 7 right of 10 gives 700 / 10 = 70.
     * Integer division truncates, so 2 of 3 gives 66. The percent text shows the score instead.
     */
    private void showDetail(SafePaperInfo info) {
        textErrorCount.setText(String.valueOf(info.getError()));
        textRightCount.setText(String.valueOf(info.getRight()));
        int percent = info.getRight() * 100 / info.getTotal();
        circleProgressBar.update(percent, "");
        textEvaluationPercent.setText(String.valueOf(info.getScore()));
        // Score bands: below 60 gives "不及格", 60 to 79 keeps "普通", 80 to 89 gives "不错", and 90 to
        // 100 gives "非常棒". A score above 100 also keeps "普通".
        String result = "普通";
        if (info.getScore() < 60) {
            result = "不及格";
        } else if (info.getScore() >= 80) {
            if (info.getScore() < 90) {
                result = "不错";
            } else if (info.getScore() < 101) {
                result = "非常棒";
            }
        }
        textResultState.setText(result);
        textResultDesc.setText("测试结果为" + result + ",请继续努力!");
    }

    private void showErrorDialog() {
        TipDialogUtil.showErrorTip(this, "试卷信息异常!");
    }

    /**
     * The result screen sends no messages, so nothing is handled here.
     */
    @Override
    protected void handler(Message mes) {
    }
}
