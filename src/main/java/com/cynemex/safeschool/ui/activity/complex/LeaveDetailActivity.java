/*
 * Shows a read-only view of one leave request passed through the Intent, including its approval
 * result. initView reads the LeaveInfo extra, then fills eight request values, the class teacher's
 * name and the status text. The approval comment and date rows are shown only once the request has
 * left state 1.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

public class LeaveDetailActivity extends BaseExtendActivity {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.text_value_1)
    TextView textValue1;
    @BindView(R.id.text_value_2)
    TextView textValue2;
    @BindView(R.id.text_value_3)
    TextView textValue3;
    @BindView(R.id.text_value_4)
    TextView textValue4;
    @BindView(R.id.text_value_5)
    TextView textValue5;
    @BindView(R.id.text_value_6)
    TextView textValue6;
    @BindView(R.id.text_value_7)
    TextView textValue7;
    @BindView(R.id.text_value_8)
    TextView textValue8;
    @BindView(R.id.text_value_9)
    TextView textValue9;
    @BindView(R.id.text_value_10)
    TextView textValue10;
    @BindView(R.id.text_value_11)
    TextView textValue11;
    @BindView(R.id.text_value_12)
    TextView textValue12;

    @BindView(R.id.ll_field_11)
    LinearLayout llField11;
    @BindView(R.id.ll_field_12)
    LinearLayout llField12;

    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        this.mContext = this;
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveDetailActivity.this.finish();
            }
        });
        textTitle.setText("请假信息");
        LeaveInfo leaveInfo = (LeaveInfo) getIntent().getSerializableExtra("LEAVE_SOURCE_INFO");
        // Without a record the method returns after the error tip, so none of the values are set.
        if (null == leaveInfo) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        textValue1.setText(leaveInfo.getUser_name());
        textValue2.setText(leaveInfo.getUser_class());
        textValue3.setText(leaveInfo.getUser_number());
        textValue4.setText(leaveInfo.getLeave_typeStr());
        textValue5.setText(leaveInfo.getLeave_reason());
        textValue6.setText(leaveInfo.getStar_time());
        textValue7.setText(leaveInfo.getEnd_time());
        textValue8.setText(leaveInfo.getLeave_duration());

        // Values 9 and 10 appear only on this screen; LeaveApprovalActivity shows just the first
        // eight.
        textValue9.setText(leaveInfo.getClass_teacher_name());
        textValue10.setText(leaveInfo.getApproval_stateStr());
        // State 1 means not yet approved, so there is no comment or date and both rows are hidden.
        // Any other state, for example 2 or 3, shows both rows, filled from approval_comments and
        // approval_date.
        if (leaveInfo.getApproval_state() == 1) {
            llField11.setVisibility(View.GONE);
            llField12.setVisibility(View.GONE);
        } else {
            llField11.setVisibility(View.VISIBLE);
            llField12.setVisibility(View.VISIBLE);
            textValue11.setText(leaveInfo.getApproval_comments());
            textValue12.setText(leaveInfo.getApproval_date());
        }
    }
}
