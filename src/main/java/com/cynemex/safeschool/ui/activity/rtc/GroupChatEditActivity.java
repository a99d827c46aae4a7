/*
 * Edits either the name or the notice of a chat group, chosen by the CHAT_GROUP_EDIT_TYPE Intent
 * extra, on one screen that holds both input fields. initView shows the matching field, prefills
 * it from the group in the Intent, and wires the 保存 button. Saving checks that the text is
 * non-empty, sends it to the server, and on success posts EventBus events carrying the new value
 * and closes; on failure the screen stays open so the user can retry.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.view.TipDialogUtil;

import org.greenrobot.eventbus.EventBus;

public class GroupChatEditActivity extends BaseActivity implements BaseView {


    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;

    @BindView(R.id.title_name)
    TextView titleText;

    @BindView(R.id.text_title_right)
    TextView textTitleRight;

    @BindView(R.id.ll_text_right_btn)
    LinearLayout llBtnRight;

    @BindView(R.id.edit_group_name)
    EditText editGroupName;

    @BindView(R.id.edit_group_notice)
    EditText editGroupNotice;

    Context mContext;

    /**1 - 群名称; 2 - 公告*/
    int editType = 1;

    ChatGroupInfo groupInfo;

    LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_edit;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        mContext = this;

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra yields 0, which only shows an error tip: no field is made visible, and
        // the save button set up below matches neither type, so it does nothing.
        editType = getIntent().getIntExtra("CHAT_GROUP_EDIT_TYPE", 0);
        groupInfo = (ChatGroupInfo)getIntent().getSerializableExtra("CHAT_GROUP_EDIT_INFO");

        if(editType == 0){
            TipDialogUtil.showErrorTip(this, "群聊异常");
        }else if(editType == 1){
            titleText.setText("编辑群名称");
            editGroupName.setVisibility(View.VISIBLE);

            // The placeholder name 未命名 is shown as an empty field, so the user starts from blank
            // instead of editing the placeholder; any other name is prefilled as is.
            String groupName = groupInfo.getName().equalsIgnoreCase("未命名") ? "" : groupInfo.getName();
            editGroupName.setText(groupName);
        }else if(editType == 2){
            titleText.setText("编辑群公告");
            editGroupNotice.setVisibility(View.VISIBLE);

            // The notice placeholder 未设置 is handled the same way.
            String groupNotice = groupInfo.getNotices().equalsIgnoreCase("未设置") ? "" : groupInfo.getNotices();
            editGroupNotice.setText(groupNotice);
        }

        textTitleRight.setText("保存");
        llBtnRight.setVisibility(View.VISIBLE);
        llBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(editType == 1){
                    // The text is read once at click time and kept final, so the callback posts
                    // exactly what was sent even if the field changes meanwhile. Only the exact
                    // empty string is rejected; text made of spaces is sent unchanged.
                    final String editName = editGroupName.getText().toString();

                    if(editName.equalsIgnoreCase("")){
                        ToastUtil.showShort(mContext, "群名称不能为空");
                        return;
                    }
                    showLoading("操作中...");

                    HttpUtil.saveGroupName(groupInfo.getSid(), editName, new HttpCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "操作成功!");
                            // A successful rename posts two events in this order:
                            // ACTION_GROUP_CHAT_DELETE with no data, then REFRESH_GROUP_NAME
                            // carrying the new name, before the screen closes.
                            EventBus.getDefault().post(new EventBusData("ACTION_GROUP_CHAT_DELETE", null));
                            EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_NAME", editName));
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            // The server message is ignored; a fixed failure toast is shown and
                            // the screen stays open with the typed text for another try.
                            ToastUtil.showShort(mContext, "操作失败!");
                        }
                    });

                }else if(editType == 2){
                    final String editNotice = editGroupNotice.getText().toString();
                    if(editNotice.equalsIgnoreCase("")){
                        ToastUtil.showShort(mContext, "公告内容不能为空");
                        return;
                    }
                    showLoading("操作中...");

                    HttpUtil.saveGroupNotice(groupInfo.getSid(), editNotice, new HttpCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "操作成功!");
                            // A notice save posts only REFRESH_GROUP_NOTICE with the new text.
                            EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_NOTICE", editNotice));
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "操作失败!");
                        }
                    });
                }
            }
        });

    }

    /**
     * Reuses one LoadingDialog, creating it on first use and retitling it on later calls.
     */
    @Override
    public void showLoading(String text) {
        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(this, text, false);
        }else{
            mLoadingDialog.setTitle(text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }
}
