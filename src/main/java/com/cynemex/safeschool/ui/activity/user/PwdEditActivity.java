/*
 * Lets the signed-in user change the password. Clicking OK validates the three inputs and sends
 * the old and new password to the server. On success it wipes the stored session data and forces a
 * fresh login; on failure the server text is toasted. Nothing posts messages here, so handler does
 * nothing.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.tencent.mmkv.MMKV;

public class PwdEditActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewwd;
    @BindView(R.id.et_repeat_pwd)
    EditText etRepeatPwd;
    @BindView(R.id.text_btn_ok)
    TextView textBtnOk;

    /**
     * Set in initView and used for toasts and the dialog; callers rely on initView having run.
     */
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_edit;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("修改密码");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPwd();
            }
        });
    }

    /**
     * Inputs are trimmed before the checks, so blank or space-only entries are refused. For
     * example, new "abc " and repeat "abc" match, while "Abc" and "abc" do not, since the final
     * check is case-sensitive.
     */
    private void modifyPwd() {
        String oldPwd = etOldPwd.getText().toString().trim();
        if (oldPwd.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "原密码不能为空");
            return;
        }
        String newPwd = etNewwd.getText().toString().trim();
        if (newPwd.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "新密码不能为空");
            return;
        }
        String repeatPwd = etRepeatPwd.getText().toString().trim();
        if (repeatPwd.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "重复密码不能为空");
            return;
        }
        if (!newPwd.equals(repeatPwd)) {
            ToastUtil.showShort(mContext, "两次输入密码不一致");
            return;
        }
        // The loading dialog is hidden in both callbacks, before either result is shown.
        showLoading("加载中...");
        HttpUtil.modifyPwd(oldPwd, newPwd, new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                hidLoading();
                showLoginOutDialog();
            }


            @Override
            public void onFail(String content) {
                hidLoading();
                ToastUtil.showShort(mContext, content);
            }
        });
    }


    private void showLoginOutDialog() {
        // Stored login data is removed before the dialog appears, so the session is gone even
        // before the user presses OK.
        MMKV.defaultMMKV().remove("CURR_USER_INFO");
        MMKV.defaultMMKV().remove("SAFE_KEY");
        MMKV.defaultMMKV().remove("USER_ID");
        MMKV.defaultMMKV().remove("PUSH_TOKEN");
        MMKV.defaultMMKV().remove("PUSH_CHANNEL");
        MMKV.defaultMMKV().remove("USER_PWD");
        // The dialog cannot be dismissed by back or outside taps; its only way out is the OK
        // button.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("密码修改成功,请重新登录!")
                .cancelable(false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from
                        // the login screen cannot return to this app's signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }
}
