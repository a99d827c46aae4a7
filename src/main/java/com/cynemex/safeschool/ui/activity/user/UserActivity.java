/*
 * Runs the personal-center screen: it fills the header from the logged-in userInfo, sends each row
 * click in onClick to another screen, and handles logout and in-app updates. Logout asks for
 * confirmation, calls the server, then removes the stored session entries and restarts at
 * LoginActivity in a fresh task. Updates run as a chain: checkUpdate compares the server's version
 * string with the installed one, and showUpdateDialog checks the APK URL on a worker thread.
 * MainHandler then starts downApk on the main thread, and installApk hands the file to the system
 * installer only after isSignedAsThisApp accepts it. The fields version, updateFileUrl and
 * updateDialog carry state between these steps, and MainHandler codes 2, 4 and 6 mean error toast,
 * start download and progress.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.AppUpdateInfo;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.FileUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseExtendActivity implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.my_headimg)
    SimpleDraweeView myHeadimg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_account_security)
    LinearLayout llAccountSecurity;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.text_app_version)
    TextView textAppVersion;
    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.text_btn_quit)
    TextView textBtnQuit;

    public LoadingDialog mLoadingDialog;
    /**
     * Created in initView on the main thread, so its messages are handled there; the probe thread
     * and the HTTP callbacks post to it instead of touching views.
     */
    MainHandler mainHandler;
    Context mContext;
    /**
     * Holds the dialog from the latest showUpdateDialog call so that its button listeners can
     * dismiss it.
     */
    Dialog updateDialog;
    /**
     * Installed versionName, filled in initView; it stays empty if the lookup fails, and the
     * update row then shows a toast instead of checking.
     */
    String version = "";
    /**
     * Full APK URL, set when the user accepts an update and read later by the probe thread and by
     * downApk.
     */
    String updateFileUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }


    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        mainHandler = new MainHandler();
        titleName.setText("个人中心");
        myName.setText(userInfo.getReal_name());
        tvSchool.setText(userInfo.getSchool_name());

        // The avatar URL is built by prefixing Api.BASE_URL to the stored icon path, the same join
        // that onMainEvent uses when a new icon arrives.
        myHeadimg.setImageURI(Api.BASE_URL + userInfo.getHead_icon());

        llLeftBtn.setOnClickListener(this);

        llInformation.setOnClickListener(this);
        llQrCode.setOnClickListener(this);
        llAccountSecurity.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        // These four rows have no bound fields, so they are looked up by id; each must exist in
        // activity_user, or findViewById returns null and setOnClickListener throws.
        for (int id : new int[]{R.id.ll_personal_info, R.id.ll_account_info, R.id.ll_my_collection, R.id.ll_my_scores}) {
            findViewById(id).setOnClickListener(this);
        }


        // A failed package lookup is only logged, leaving version empty and the label unchanged;
        // for versionName 1.4.2 the label reads v1.4.2.
        try {
            //获取版本号
            version = getVersionName();
            if (version != null && !version.equalsIgnoreCase("")) {
                textAppVersion.setText("v" + version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textBtnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginOutDialog();
            }
        });

    }

    /**
     * Logout only proceeds from the positive button; the negative button just closes the dialog.
     */
    private void showLoginOutDialog() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("确定要退出登录吗?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        loginOut();
                    }
                })
                .show();
    }

    /**
     * 用户注销
     */
    private void loginOut() {
        // The loading overlay is hidden again in both the success and the failure callback.
        showLoading("注销中...");
        HttpUtil.loginOut(new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("注销:" + response);
                hidLoading();

                // The stored session entries, including the saved password, are removed only after
                // the server confirms logout; on failure they remain and the user stays on this
                // screen.
                MMKV.defaultMMKV().remove("CURR_USER_INFO");
                MMKV.defaultMMKV().remove("SAFE_KEY");
                MMKV.defaultMMKV().remove("USER_ID");
                MMKV.defaultMMKV().remove("PUSH_TOKEN");
                MMKV.defaultMMKV().remove("PUSH_CHANNEL");

                MMKV.defaultMMKV().remove("USER_PWD");


                Intent intent = new Intent(mContext, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // Back from the login screen cannot return to this signed-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each row opens its own screen; the update row first requires a known installed version.
        switch (v.getId()) {
            case R.id.ll_left_btn:
                finish();
                break;
            case R.id.ll_information:
                ActivityIntent.startAction(this, UserDataActivity.class);
                break;
            case R.id.ll_qr_code:
                ActivityIntent.startAction(this, MyQrcodeActivity.class);
                break;
            case R.id.ll_account_security:
                ActivityIntent.startAction(this, AccountSafeActivity.class);
                break;
            case R.id.ll_version_update:
                // A null or empty version means getVersionName failed in initView, so there is
                // nothing to compare against.
                if (version != null && !version.equalsIgnoreCase("")) {
                    checkUpdate();
                } else {
                    ToastUtil.showShort(mContext, "版本信息异常");
                }
                break;
            case R.id.ll_feed_back:
                ActivityIntent.startAction(this, FeedbackActivity.class);
                break;
            case R.id.ll_about_us:
                ActivityIntent.startAction(this, AboutActivity.class);
                break;
            case R.id.ll_personal_info:
                ActivityIntent.startAction(this, PersonalInformationActivity.class);
                break;
            case R.id.ll_account_info:
                ActivityIntent.startAction(this, AccountManagementActivity.class);
                break;
            case R.id.ll_my_collection:
                ActivityIntent.startAction(this, MyCollectionActivity.class);
                break;
            case R.id.ll_my_scores:
                ActivityIntent.startAction(this, MyScoresActivity.class);
                break;
        }
    }

    /**
     * This screen sends none of its messages through the base handler; they all go to MainHandler.
     */
    @Override
    protected void handler(Message msg) {

    }

    /**
     * 获取版本号
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName can be null; initView checks for null or empty before showing it.
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Fetches the server's latest release info and shows either the update dialog or the
     * up-to-date notice.
     */
    private void checkUpdate() {
        showLoading("检测中...");
        HttpUtil.checkUpdate(new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                hidLoading();
                AppUpdateInfo updateInfo = JSON.parseObject(response, AppUpdateInfo.class);

                try {
                    // Any difference counts as an update, ignoring case, not only a higher number:
                    // server 1.3.0 against installed 1.3.1 still offers 1.3.0. A response without
                    // a version throws here and is reported through code 2.
                    if (!updateInfo.getVersion().equalsIgnoreCase(getVersionName())) {
                        showUpdateDialog(updateInfo);
                    } else {
                        showUpdateDialog(null);

                    }
                } catch (Exception e) {
                    LogUtil.e("测试更新异常抛出Login");
                    e.printStackTrace();
                    Message.obtain(mainHandler, 2, "版本信息异常").sendToTarget();
                }


            }

            @Override
            public void onFail(String error) {
                hidLoading();
                // Reported through code 2 like a failed comparison, so the user sees the same
                // message either way.
                Message.obtain(mainHandler, 2, "版本信息异常").sendToTarget();
            }
        });
    }

    /**
     * Passing null shows the up-to-date notice; a non-null info offers the download.
     */
    private void showUpdateDialog(final AppUpdateInfo updateInfo) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        View modifyView = LayoutInflater.from(mContext).inflate(R.layout.dialog_soft_update, null);
        TextView textContent = modifyView.findViewById(R.id.text_update_content);
        TextView textBtnCancel = modifyView.findViewById(R.id.text_btn_cancel);
        TextView textBtnUpdate = modifyView.findViewById(R.id.text_btn_update);
        TextView textTitle = modifyView.findViewById(R.id.text_dialog_title);

        // cancelable(false) means only the dialog's own buttons close it.
        updateDialog = builder.cancelable(false)
                .customView(modifyView, false)
                .show();

        if (updateInfo == null) {
            //无需更新
            textTitle.setText("提示");
            textContent.setText("当前已是最新版本");
            textBtnCancel.setText("确定");
            // With the update button gone, its listener, which reads updateInfo, can only run for
            // a non-null info.
            textBtnUpdate.setVisibility(View.GONE);
        } else {
            //有更新
            textTitle.setText("发现新版本");
            // Without a description the layout's default text stays; the scrolling movement lets
            // long notes fit inside the dialog.
            if (updateInfo.getDescribe() != null && !updateInfo.getDescribe().equalsIgnoreCase("")) {
                textContent.setText(updateInfo.getDescribe());
                textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }

        //取消
        textBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        //更新
        textBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();

                // For a path of apk/app.apk this gives BASE_URL/apk/app.apk.
                updateFileUrl = Api.BASE_URL + "/" + updateInfo.getPath();

                // The existence check is network I/O, so it runs off the main thread and reports
                // back through MainHandler: code 4 starts the download, code 2 shows a
                // file-missing toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long length = FileUtils.isNetExists(updateFileUrl);
                        LogUtil.e("文件大小:" + length);
                        // isNetExists signals a missing file with -1; any other length, even 0, is
                        // treated as present.
                        if (length != -1) {
                            //更新
                            Message.obtain(mainHandler, 4).sendToTarget();
                        } else {
                            Message.obtain(mainHandler, 2, "文件不存在").sendToTarget();
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * 下载APK
     */
    private void downApk() {
        // Reached only from MainHandler code 4, after the URL has been checked; the file is saved
        // as SchoolSafe.apk under Safe/apk on external storage.
        showLoading("更新中...");
        LogUtil.e("APK地址:" + updateFileUrl);
        String fileSavePath = Environment.getExternalStorageDirectory() + "/Safe/apk/";
        HttpUtil.doDownloadFile(mContext, fileSavePath, "SchoolSafe.apk", updateFileUrl, new HttpFileCallBack() {
            @Override
            public void inProgress(long total, long current, float progress, long networkSpeed) {
                //更新进度
                int per = (int) (progress * 100);
                Message.obtain(mainHandler, 6, per).sendToTarget();
            }

            @Override
            public void onSuccess(File file) {
                // The overlay is not hidden here because MainHandler already hid it when progress
                // reached 100.
                installApk(file);
            }

            @Override
            public void onError(Exception e) {
                hidLoading();
                ToastUtil.showShort(mContext, "更新失败!");
            }
        });
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {

        // A missing file ends the install silently.
        if (!file.exists()) {
            return;
        }
        // The archive must pass the package and signature check before any installer intent is
        // built.
        if (!isSignedAsThisApp(file)) {
            hidLoading();
            ToastUtil.showShort(mContext, "更新失败!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // Up to API 23 a plain file URI works; from API 24 on, handing a file URI to another app
        // throws, so a FileProvider content URI with a read grant is used instead. Its authority
        // must match a FileProvider that this app declares.
        if (Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed, has no signatures or belongs to another package is
            // rejected before the installed app's signatures are read.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Comparing sets makes order irrelevant: one certificate on each side matches only if
            // they are equal, and a different number of distinct certificates never matches.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup error rejects the file.
            return false;
        }
    }

    /**
     * Bound to the looper of the thread that created it in initView, the main thread, so each case
     * may update views.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    //失败提示
                    hidLoading();
                    // Every sender of code 2 in this class passes a String message.
                    String msgService = msg.obj.toString();
                    ToastUtil.showShort(mContext, msgService);
                    break;
                case 4:
                    //开始下载文件
                    downApk();
                    break;
                case 6:
                    //下载进度
                    final int progress = (int) msg.obj;
                    showLoading("(" + progress + "%)更新中...");
                    if (progress == 100) {
                        hidLoading();
                    }
                    break;
            }
        }
    }


    /**
     * EventBus delivers on the main thread; UserDataActivity posts HEAD_ICON_UPDATE with the new
     * icon path after a successful upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object event) {
        if (event instanceof EventBusData) {

            EventBusData ev = (EventBusData) event;
            String msg = ev.getAction();
            // Actions other than HEAD_ICON_UPDATE are ignored.
            switch (msg) {
                case "HEAD_ICON_UPDATE":
                    myHeadimg.setImageURI(Api.BASE_URL + ev.getData());
                    break;
            }

        }
    }


}
