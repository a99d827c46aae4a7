/*
 * Shows the detail screen for one questionnaire. initView reads the name from the "questionName"
 * intent extra, and bindEvent fills the title and name and wires the clicks. The activity is the
 * single click listener for the back icon, the document text and the upload button, and onClick
 * tells them apart by view id. Tapping the document or the upload button only shows a toast.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class QuestionnaireDetailsActivity extends BaseExtendActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_question_doc)
    TextView tvQuestionDoc;
    @BindView(R.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R.id.btn_question_upload)
    Button btnQuestionUpload;
    String  name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before bindEvent, because bindEvent puts name into tvQuestionName.
        name = getIntent().getStringExtra("questionName");
        bindEvent();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(this);
        titleText.setText("问卷详情");
        tvQuestionName.setText(name);
        tvQuestionTime.setText("2020-06-06 17:21");
        tvQuestionDoc.setOnClickListener(this);
        btnQuestionUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here have no effect. The back icon finishes the activity.
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_question_doc:
                ToastUtil.showShort(QuestionnaireDetailsActivity.this, "这是一个文档");
                break;
            case R.id.btn_question_upload:
                ToastUtil.showShort(QuestionnaireDetailsActivity.this,"upload");
                break;
        }
    }
}
