/*
 * Shows one leave request passed in through the Intent and, when the caller allows editing, lets
 * the user approve or refuse it. initView reads the LeaveInfo and the edit flag, fills eight
 * read-only values and wires both buttons. Each button opens a text dialog for an approval
 * comment, then sends that comment with the record's sid and the new state through
 * HttpUtil.saveLeaveInfo. On success it broadcasts a refresh event and closes the screen.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipSubmitListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LeaveApprovalActivity extends BaseExtendActivity {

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
    @BindView(R.id.ll_btn)
    LinearLayout llBtnGroup;
    @BindView(R.id.text_btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.text_btn_agree)
    TextView btnAgree;

    /**
     * Set to the activity in initView, because inside the anonymous listeners below, this refers
     * to the listener and not to the activity.
     */
    Context mContext;

    /**
     * Copied from the LEAVE_SOURCE_EDIT extra. It only decides whether the approve and refuse
     * buttons are shown.
     */
    boolean canEdit = false;
    /**
     * Set once in initView and read later by both button handlers to get the sid.
     */
    LeaveInfo leaveInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_approval;
    }

    @Override
    protected void handler(Message msg) {
    }

    @Override
    protected void initView() {
        super.initView();
        this.mContext = this;
        textTitle.setText("请假详情");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveApprovalActivity.this.finish();
            }
        });
        // Uses the same extra key as LeaveDetailActivity, so a caller can pass one record to
        // either screen.
        leaveInfo = (LeaveInfo) getIntent().getSerializableExtra("LEAVE_SOURCE_INFO");
        // Without a record the method stops after the error tip, so no values are filled and
        // neither button gets a click handler.
        if (null == leaveInfo) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        canEdit = getIntent().getBooleanExtra("LEAVE_SOURCE_EDIT", false);
        // The flag defaults to false when the extra is absent, so the buttons stay hidden unless
        // the caller passes true.
        if (canEdit) {
            llBtnGroup.setVisibility(View.VISIBLE);
        } else {
            llBtnGroup.setVisibility(View.GONE);
        }
        textValue1.setText(leaveInfo.getUser_name());
        textValue2.setText(leaveInfo.getUser_class());
        textValue3.setText(leaveInfo.getUser_number());
        textValue4.setText(leaveInfo.getLeave_typeStr());
        textValue5.setText(leaveInfo.getLeave_reason());
        textValue6.setText(leaveInfo.getStar_time());
        textValue7.setText(leaveInfo.getEnd_time());
        textValue8.setText(leaveInfo.getLeave_duration());

        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text arrives as data in onConfirm and is sent as approval_comments.
                // Cancelling sends nothing.
                TipDialogUtil.showEditTipDialog(mContext, "审批意见", new OnTipSubmitListener<String>() {
                    @Override
                    public void onConfirm(View v, String data) {
                        HashMap<String, String> params = new HashMap<>();
                        // For example, a record with sid 42 sends sid "42", the typed comment and
                        // approval_state "3".
                        params.put("sid", String.valueOf(leaveInfo.getSid()));
                        params.put("approval_comments", data);
                        params.put("approval_state", "3");//1未审批；2审批通过；3审批不通过
                        HttpUtil.saveLeaveInfo(params, new HttpCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                // TipDialogUtil.dismiss is called only on success. onFail shows
                                // the error message as a toast and does not call it.
                                TipDialogUtil.dismiss();
                                ToastUtil.showShort(mContext, "操作成功");
                                // Any EventBus subscriber that takes this String can reload its
                                // leave list. The approve path posts the same event.
                                EventBus.getDefault().post("REFRESH_LEAVE_DATA");
                                LeaveApprovalActivity.this.finish();
                            }

                            @Override
                            public void onFail(String errMsg) {
                                ToastUtil.showShort(mContext, errMsg);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same flow as refusing and differs only in sending approval_state
                // "2".
                TipDialogUtil.showEditTipDialog(mContext, "审批意见", new OnTipSubmitListener<String>() {
                    @Override
                    public void onConfirm(View v, String data) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("sid", String.valueOf(leaveInfo.getSid()));
                        params.put("approval_comments", data);
                        params.put("approval_state", "2");//1未审批；2审批通过；3审批不通过
                        HttpUtil.saveLeaveInfo(params, new HttpCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                TipDialogUtil.dismiss();
                                ToastUtil.showShort(mContext, "操作成功");
                                EventBus.getDefault().post("REFRESH_LEAVE_DATA");
                                LeaveApprovalActivity.this.finish();
                            }

                            @Override
                            public void onFail(String errMsg) {
                                ToastUtil.showShort(mContext, errMsg);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });
            }
        });
    }
}
