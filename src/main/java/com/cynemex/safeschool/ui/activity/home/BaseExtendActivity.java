/*
 * Base activity for the app's screens, adding a shared loading dialog, the current user read from
 * MMKV, and NFC tag handling. NFC foreground dispatch is enabled in onResume and disabled in
 * onPause, and each tag read in onNewIntent is passed to handlerScannerResult. That method opens a
 * member page, checks a patrol code with the server, or shows the raw text in a tip dialog. A
 * patrol check may open an inspection web page in MainActivity or offer a dialog for binding the
 * code to an unbound patrol point. The supportNFC and xcCode fields carry state between the scan,
 * the server checks and that dialog.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.NfcUtils;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.Constant;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.adapter.DialogDangerPointAdapter;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class BaseExtendActivity extends BaseActivity {

    public UserInfo userInfo;
    public LoadingDialog mLoadingDialog;

    /**
     * Asks PackageManager for FEATURE_NFC; onResume and onPause both check it, so enabling and
     * disabling dispatch stay paired.
     */
    private boolean isSupportNFC() {
        PackageManager packageManager = getPackageManager();
        boolean isSupportNfcFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
        return isSupportNfcFeature;
    }

    /**
     * Returns 0; subclasses return their own layout id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Does nothing here; subclasses such as KitchenLightActivity handle their own messages.
     */
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        //判断手机是否支持nfc功能
        if (isSupportNFC()) {
            // NfcUtils is built before its static adapter, pending intent, filters and tech list
            // are read on the next line.
            nfcUtils = new NfcUtils(this);
            //启用NFC前台调度
            NfcUtils.mNfcAdapter.enableForegroundDispatch(this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
        }
    }

    NfcUtils nfcUtils;
    /**
     * Assigned in onResume and used as the context for toasts, dialogs and navigation in the scan
     * flow.
     */
    Activity mContext;


    @Override
    protected void onPause() {
        super.onPause();
        if (isSupportNFC()) {
            //当不需要检测nfc时关闭nfc
            NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Foreground dispatch delivers tag intents here; an encoding error while reading the tag
        // is only printed and nothing is handled.
        try {
            //读取标签内容
            String str = NfcUtils.readNFCFromTag(intent);
            LogUtil.e("NFC结果:" + str);
            handlerScannerResult(str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public void handlerScannerResult(String result) {
        if (result.contains("memberDetail.aspx") && result.split("=").length > 1) {//展示人员信息
            // Takes the text between the first and second '=', for example
            // "…memberDetail.aspx?Sid=42" gives "42". A link with nothing after an '=' is not
            // opened.
            String userSid = result.split("=")[1];
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WEB_TITLE", "人员信息");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=" + userSid);
            startActivity(intent);

        } else if (result.contains(Constant.SCANNER_XC_TASK_CODE) && result.split("=").length > 1) {
            // supportNFC is false while the bind dialog is open, so a further patrol scan is only
            // logged instead of starting a second check.
            if (supportNFC) {
                xcCode = result.split("=")[1];
                if (xcCode.contains("&")) {
                    xcCode = xcCode.split("&")[0];
                }
                //判断是否绑定
                showLoading("验证巡查点...");
                // The user is read again from MMKV; without one the loading dialog is closed and
                // the check stops.
                UserInfo userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
                if (userInfo == null) {
                    hidLoading();
                    ToastUtil.showShort(mContext, "用户信息失效");
                    return;
                }
                HttpUtil.dangerBindVerify(xcCode, userInfo.getSid(), userInfo.getSchool_sid(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        hidLoading();
                        LogUtil.e("验证巡查二维码:" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // State 0 opens the inspection page right away; State 1 uses Data to
                        // choose between the bind dialog (0), the look=1 inspection page (1) and
                        // the other show page (2); anything else shows the server message.
                        int state = jsonObject.getInteger("State");
                        if (state == 0) {//拦截跳转巡查页面
                            startInspection(xcCode);
                        } else if (state == 1) {
                            int loginStatus = jsonObject.getInteger("Data");
                            switch (loginStatus) {
                                case 0: //0: 未绑定
                                    //获取巡查点
                                    getDangerPoints(userInfo.getSchool_sid());
                                    break;
                                case 1:
                                    showInspection(xcCode);
                                    break;
                                case 2:
                                    showOtherInspection(xcCode);
                                    break;
                                default:
                                    String errorMsg = jsonObject.getString("Message");
                                    ToastUtil.showShort(mContext, "巡查信息异常:" + errorMsg);
                                    break;
                            }
                        } else {
                            String errorMsg = jsonObject.getString("Message");
                            ToastUtil.showShort(mContext, "巡查信息异常:" + errorMsg);
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        hidLoading();
                        ToastUtil.showShort(mContext, "获取巡查点信息失败");
                    }
                });
            } else {
                LogUtil.e("当前弹出未绑定巡查点--不在触发");
            }
        } else if (!result.equalsIgnoreCase("")) {
            TipDialogUtil.showTextTipDialog(mContext, result, new OnTipDialogClickListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {

                }
            });
        }
    }

    /**
     * The code is URL-encoded as UTF-8. If the current context is MainActivity its web view is
     * pointed at the page, otherwise MainActivity is started with the title and URL. Errors are
     * only printed.
     */
    private void startInspection(String xcCode) {
        try {
            String url = "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8");
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).setWebUrl(url);
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", url);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as startInspection, but the URL adds look=1.
     */
    private void showInspection(String xcCode) {
        try {
            String url = "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1";
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).setWebUrl(url);
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", url);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing, but targets the separate dangerRiskPointShow page with look=1.
     */
    private void showOtherInspection(String xcCode) {
        try {
            String url = "/Content/mobile/mobilePage/danger/dangerRiskPointShow.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1";
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).setWebUrl(url);
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", url);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts true, is set false just before the bind dialog shows, and is set true again when that
     * dialog is dismissed.
     */
    boolean supportNFC = true;

    /**
     * Last patrol code scanned; the bind confirmation reads it later when sending bindDangerCode.
     */
    String xcCode = "";

    /**
     * Fetches the school's unbound patrol points into pointList; an empty result shows a toast and
     * no dialog.
     */
    private void getDangerPoints(String schoolSid) {
        HttpUtil.getNoBindDangers(schoolSid, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                pointList = JSON.parseArray(response, DangerPoint.class);
                LogUtil.e("巡查二维码列表:" + pointList.size());
                if (pointList.size() > 0) {
                    showDangerPointList(schoolSid);
                } else {
                    ToastUtil.showShort(mContext, "无巡查点信息!");
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(mContext, "获取巡查列表失败:" + error);
            }
        });
    }

    /**
     * The dialog, its list and adapter are built once on first use and reused for later scans.
     */
    Dialog dangerPointDialog;
    RecyclerView dpRecycler;
    DialogDangerPointAdapter dpAdapter;
    List<DangerPoint> pointList;

    /**
     * Builds the dialog on first call, then on every call loads pointList into it and disables
     * patrol scans until it closes.
     */
    private void showDangerPointList(String schoolSid) {
        if (dangerPointDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_danger_select, null);
            LinearLayout llDialogClose = dialogView.findViewById(R.id.ll_dialog_close);
            llDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dangerPointDialog.dismiss();
                }
            });
            dpRecycler = dialogView.findViewById(R.id.recycler_danger_point);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            dpRecycler.setLayoutManager(linearLayoutManager);
            dpAdapter = new DialogDangerPointAdapter(mContext, new ItemClickCallback<DangerPoint>() {
                @Override
                public void onClick(View view, DangerPoint info) {
                    // A tap asks for confirmation; confirming closes the picker, which re-enables
                    // scans through the dismiss listener, then binds the point's sid to xcCode for
                    // this school.
                    new MaterialDialog.Builder(mContext).title("提示").content("确定绑定:" + info.getName()).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dangerPointDialog.dismiss();
                            showLoading("绑定巡查点...");
                            HttpUtil.bindDangerCode(String.valueOf(info.getSid()), xcCode, schoolSid, new HttpCallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    hidLoading();
                                    ToastUtil.showShort(mContext, "巡查点绑定成功!");
                                }

                                @Override
                                public void onFail(String error) {
                                    hidLoading();
                                    ToastUtil.showShort(mContext, error);
                                }
                            });
                        }
                    }).show();
                }
            });
            // Not cancelable, so it closes only through the close button or a confirmed bind, and
            // both run the dismiss listener.
            dangerPointDialog = builder.customView(dialogView, false).cancelable(false).build();
            dangerPointDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    supportNFC = true;
                }
            });
        }

        dpAdapter.setDangerPointList(pointList);
        dpRecycler.setAdapter(dpAdapter);
        // With more than 4 points the list is fixed at 200 dp so it scrolls inside the dialog.
        if (pointList.size() > 4) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dpRecycler.getLayoutParams();
            params.height = DpUtil.dp2px(mContext, 200);
            dpRecycler.setLayoutParams(params);
        }
        supportNFC = false;
        dangerPointDialog.show();

    }

    @Override
    protected void initView() {
        // Loads the current user from MMKV; a missing user only shows an error tip, so userInfo
        // can stay null for subclasses.
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        if (userInfo == null) {
            TipDialogUtil.showErrorTip(this, "用户信息失效");
        }
    }

    /**
     * One LoadingDialog is created on first use; later calls only change its title and show it
     * again.
     */
    public void showLoading(String content) {


        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, content, false);
        } else {
            mLoadingDialog.setTitle(content);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void hidLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
