/*
 * Builds and shows modal message dialogs from one shared custom layout through MaterialDialog,
 * plus a text-entry variant and an error handler that can log the user out. Each show method
 * inflates the layout, shows a non-cancelable dialog, stores it in the static dialog field, then
 * sets the texts and wires the buttons to the caller's listener. The variants differ in which
 * buttons appear and whether a click closes the dialog before calling back. Where it does not, the
 * listener must call dismiss(). showErrorTip builds on showTextTipDialog to clear stored login
 * data and go to login, or to finish the activity.
 */
package com.cynemex.safeschool.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.interfaces.OnTipSubmitListener;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.tencent.mmkv.MMKV;

public class TipDialogUtil {

    /**
     * Holds only the most recently shown dialog; each show call overwrites it, so an earlier
     * dialog still on screen can no longer be closed through dismiss().
     */
    static Dialog dialog;

    /**
     * Closes whichever dialog was shown last and does nothing if none was ever shown; the field is
     * not cleared afterwards, so it keeps pointing at the closed dialog.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void showTextDialog(Context mContext, String title, String message,
                                      final OnTipDialogClickListener clickListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_public, null);
        TextView textConfirm = (TextView) view.findViewById(R.id.text_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        // cancelable(false) means a back press or an outside tap cannot close the dialog, so only
        // a dismiss call closes it; the texts are filled in after show() on the same view objects.
        dialog = mBuilder.cancelable(false).customView(view, false).show();
        // A null or empty title falls back to the default title; a title of only spaces is not
        // treated as empty and is shown as is.
        if (title == null || title.equalsIgnoreCase("")) {
            title = "提示";
        }
        textTitle.setText(title);
        textConfirm.setText(message);
        // Neither button closes the dialog in this overload, so the listener has to call dismiss()
        // itself or the dialog stays on screen.
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onConfirm(v);
            }
        });
        //取消
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCancel(v);
            }
        });

    }

    /**
     * 简单弹出窗口 默认标题为： 提示
     *
     * @param mContext
     * @param message
     * @param clickListener
     */
    public static void showTextDialog(Context mContext, String message,
                                      final OnTipDialogClickListener clickListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_public, null);
        TextView textConfirm = (TextView) view.findViewById(R.id.text_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        dialog = mBuilder.cancelable(false).customView(view, false).show();

        // This overload always uses the default title and, unlike the four-argument one, closes
        // the dialog before each callback.
        textTitle.setText("提示");
        textConfirm.setText(message);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so if the listener shows a new
                // dialog, this click does not close it.
                dismiss();
                clickListener.onConfirm(v);
            }
        });
        //取消
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onCancel(v);
            }
        });

    }


    public static void showTextDialog(Context mContext, String title, String message, String btnTextOk,
                                      String btnTextCancel, final OnTipDialogClickListener clickListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_public, null);
        TextView textConfirm = (TextView) view.findViewById(R.id.text_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        dialog = mBuilder.cancelable(false).customView(view, false).show();
        if (title == null || title.equalsIgnoreCase("")) {
            title = "提示";
        }
        // btnTextOk and btnTextCancel must be non-null: only an empty string falls back to a
        // default label, and null throws a NullPointerException here.
        if (btnTextOk.equalsIgnoreCase("")) {
            btnTextOk = "确定";
        }
        if (btnTextCancel.equalsIgnoreCase("")) {
            btnTextCancel = "取消";
        }

        textTitle.setText(title);
        textSearch.setText(btnTextOk);
        textEditCancel.setText(btnTextCancel);
        textConfirm.setText(message);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the first overload, clicks do not dismiss; closing the dialog is left to
                // the listener.
                clickListener.onConfirm(v);
            }
        });
        //取消
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCancel(v);
            }
        });

    }

    public static void showTextConfirmDialog(Context mContext, String title, String message,
                                             final OnTipDialogClickListener clickListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_public, null);
        TextView textConfirm = (TextView) view.findViewById(R.id.text_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        dialog = mBuilder.cancelable(false).customView(view, false).show();
        if (title == null || title.equalsIgnoreCase("")) {
            title = "提示";
        }


        textTitle.setText(title);
        textConfirm.setText(message);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onConfirm(v);
            }
        });
        // With the cancel button GONE, onCancel cannot be reached from the UI, and a confirm click
        // still leaves the dialog open.
        textEditCancel.setVisibility(View.GONE);
        //取消
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCancel(v);
            }
        });

    }


    /**
     * 简单弹出窗口 默认标题为： 提示 无取消按钮
     *
     * @param mContext
     * @param message
     * @param clickListener
     */
    public static void showTextTipDialog(Context mContext, String message,
                                         final OnTipDialogClickListener clickListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_public, null);
        TextView textConfirm = (TextView) view.findViewById(R.id.text_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        // Kept in a final local so that the confirm click closes this exact dialog even if a later
        // show call has replaced the shared field.
        final Dialog tipDialog = mBuilder.cancelable(false).customView(view, false).show();
        dialog = tipDialog;

        textTitle.setText("提示");
        textConfirm.setText(message);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                clickListener.onConfirm(v);
            }
        });
        //取消
        textEditCancel.setVisibility(View.GONE);
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler goes through the shared field, so it would close the latest dialog,
                // which need not be this one.
                dismiss();
                clickListener.onCancel(v);
            }
        });

    }

    /**
     * 弹出可编辑内容窗口
     *
     * @param mContext
     * @param title
     * @param submitListener
     */
    public static void showEditTipDialog(final Context mContext, String title,
                                         final OnTipSubmitListener<String> submitListener) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mContext);// 创建提示信息对话框
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.dialog_tip_edit, null);
        final EditText editTipContent = (EditText) view.findViewById(R.id.edit_tip_content);
        TextView textEditCancel = (TextView) view.findViewById(R.id.text_btn_cancel);
        TextView textSearch = (TextView) view.findViewById(R.id.text_btn_ok);
        TextView textTitle = (TextView) view.findViewById(R.id.text_tip_title);
        dialog = mBuilder.cancelable(false).customView(view, false).show();
        if (title == null || title.equalsIgnoreCase("")) {
            title = "提示";
        }
        textTitle.setText(title);
        // The OK button label is replaced with the submit label in this layout.
        textSearch.setText("提交");
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; input of only spaces is not
                // trimmed and gets through. A valid submit does not dismiss, so the listener must.
                String content = editTipContent.getText().toString();
                if (content.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入内容");
                    return;
                }
                submitListener.onConfirm(v, content);
            }
        });

        // The cancel button is set visible whatever the layout's default is.
        textEditCancel.setVisibility(View.VISIBLE);
        //取消
        textEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                submitListener.onCancel(v);
            }
        });

    }

    /**
     * Takes an Activity because it may finish it; the message is both shown in the dialog and used
     * to decide what confirm does.
     */
    public static void showErrorTip(final Activity mContext, final String errorMsg) {
        showTextTipDialog(mContext, errorMsg, new OnTipDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // A case-insensitive exact match on this message logs the user out: six keys are
                // removed from the default MMKV store before the login screen opens.
                if (errorMsg.equalsIgnoreCase("用户信息失效")) {
                    MMKV.defaultMMKV().remove("CURR_USER_INFO");
                    MMKV.defaultMMKV().remove("SAFE_KEY");
                    MMKV.defaultMMKV().remove("USER_ID");
                    MMKV.defaultMMKV().remove("PUSH_TOKEN");
                    MMKV.defaultMMKV().remove("PUSH_CHANNEL");
                    MMKV.defaultMMKV().remove("USER_PWD");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing back stack, so Back
                    // cannot return to the screens from before login; finish() then ends this
                    // activity as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else {
                    // Any other message closes the current screen, unless the activity is
                    // SchoolMainActivity, which stays open.
                    if (!(mContext instanceof SchoolMainActivity)) {
                        mContext.finish();
                    }
                }

            }

            @Override
            public void onCancel(View view) {

            }
        });

    }


}
