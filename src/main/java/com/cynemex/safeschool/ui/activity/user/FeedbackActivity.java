/*
 * Collects a feedback text and submits it with the user's session id through
 * HttpUtil.submitFeedback, showing a loading indicator while the request runs. The HttpCallBack
 * hides the indicator on both outcomes, then parses the JSON reply. A State of 0 counts as success
 * and clears the input; any other State, or a failed request, shows a failure toast. mContext is
 * set in initView before any listener can use it.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class FeedbackActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.edit_feed_back)
    EditText etFeedback;
    @BindView(R.id.text_btn_feedback)
    TextView textBtnFeedback;

    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("意见反馈");

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textBtnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Trimming means input made only of spaces is treated as empty and is never sent.
               String feedbackStr = etFeedback.getText().toString().trim();
               if (!feedbackStr.equalsIgnoreCase("")) {
                   showLoading("提交中...");
                   // userInfo comes from the base activity and supplies the session id sent with
                   // the text.
                   HttpUtil.submitFeedback(feedbackStr, userInfo.getSid(), new HttpCallBack() {
                       @Override
                       public void onSuccess(String result) {
                           // Hidden before parsing, so the indicator is dismissed even if the
                           // reply cannot be read.
                           hidLoading();
                           JSONObject object = JSON.parseObject(result);
                           // getInteger returns an Integer that is unboxed here, so the reply must
                           // carry a State field or this line throws.
                           int state =object.getInteger("State");
                           if (state == 0) {
                               ToastUtil.showShort(mContext, "提交成功！");
                               // Clearing the field keeps a second tap from resubmitting the same
                               // text.
                               etFeedback.setText("");
                           } else {
                               String msg = object.getString("Message");

                               ToastUtil.showShort(mContext, "提交失败！");
                           }
                       }

                       @Override
                       public void onFail(String message) {
                           hidLoading();

                           ToastUtil.showShort(mContext, "提交失败！");
                       }
                   });
               } else {
                   ToastUtil.showShort(mContext, "反馈意见不能为空!");
               }
            }
        });
    }

    @Override
    protected void handler(Message msg) {

    }
}
