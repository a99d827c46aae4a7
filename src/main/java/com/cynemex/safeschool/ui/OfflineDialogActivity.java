/*
 * Shows a dialog that cannot be cancelled by back press or outside touch. Its single positive
 * button opens LoginActivity in a fresh task and closes this activity.
 */
package com.cynemex.safeschool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.safeschool.R;

public class OfflineDialogActivity extends Activity {
    Dialog killDialog;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_dialog);
        mContext = this;
        // On a new instance the field starts null, so the builder branch runs and shows the new
        // dialog; the else branch only reshows one that already exists.
        if (killDialog == null) {
            killDialog = new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .cancelable(false)
                    .content("账号在其他设备登录")
                    .positiveText("确定")
                    .onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    // NEW_TASK combined with CLEAR_TASK removes every activity in
                                    // the current task before login starts, so back cannot return
                                    // to the screens behind this dialog.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                    .build();
            killDialog.show();
        }else {
            killDialog.show();
        }
    }
}
