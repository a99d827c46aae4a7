/*
 * Runs the login screen. On start it asks the server for a newer app build, and may download and
 * install it. It then restores the saved credentials and logs in automatically. MainHandler orders
 * these steps on one thread: message 5 builds the login content, 4 starts the APK download, 6
 * reports download percent and 2 shows an error toast. startLogin sends either name and password
 * or a stored key. The reply either saves the session and opens the main screen, or lists several
 * accounts; picking one retries login with that account's key and force set to "1".
 */
package com.cynemex.safeschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.push.huawei.HuaWeiPushUtil;
import com.cynemex.push.listener.OnInitSuccessListener;
import com.cynemex.push.oppo.OppoPushUtil;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.AccountInfo;
import com.cynemex.safeschool.entity.AppUpdateInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.LoginCallBack;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.cynemex.safeschool.ui.adapter.AccountAdapter;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PushUtils;
import com.cynemex.safeschool.utils.Rom;
import com.heytap.msp.push.HeytapPushManager;
import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_user_name)
    EditText editUserName;

    @BindView(R.id.edit_pwd)
    EditText editPwd;

    @BindView(R.id.text_btn_login)
    TextView textBtnLogin;

    @BindView(R.id.text_btn_set)
    TextView textBtnSet;

    @BindView(R.id.check_pwd)
    CheckBox checkPwd;

    @BindView(R.id.ll_account_view)
    LinearLayout llAccountView;

    @BindView(R.id.ll_account_close)
    LinearLayout llAccountClose;

    @BindView(R.id.account_recycler)
    RecyclerView accountRecycler;

    /**
     * Created in initAccountRecycler, which runs only after message 5; filled by multipleAccount.
     */
    AccountAdapter accountAdapter;

    /**
     * Assigned by showUpdateDialog and dismissed by both of its buttons.
     */
    Dialog updateDialog;

    PushUtils pushUtils;

    /**
     * Shared by initView, initContent, login and the account picker; the picker logs in again with
     * whatever these hold.
     */
    String userName;
    String userPass;
    MMKV mmkv;
    public LoadingDialog mLoadingDialog;
    MainHandler mainHandler;
    Context mContext;
    /**
     * Set by an account pick so the next request carries force=1; only a single-account reply
     * clears it again.
     */
    boolean isSelectAccount = false;
    /**
     * Set when the user accepts the update, then read by the size-check thread and by downApk.
     */
    String updateFileUrl="";

    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            switch (msgType) {
                // obj must be a non-null message string, as toString is called on it.
                case 2:
                    hidLoading();
                    String errorMsg = msg.obj.toString();
                    ToastUtil.showShort(LoginActivity.this, errorMsg);
                    break;
                // Posted from the size-check thread once the remote file is found.
                case 4:
                    downApk();
                    break;

                // The common continuation after the update check fails, finds nothing, is skipped
                // or is declined; it is the only path into initContent.
                case 5:
                    hidLoading();
                    initContent();
                    break;
                // obj is an int from 0 to 100. For example, progress 0.5f arrives as 50 and the
                // title reads "(50%)更新中...". Installation is started separately by onSuccess.
                case 6:
                    int progress = (int) msg.obj;
                    showLoading("("+progress+"%)更新中...");

                    if (progress == 100) {
                        hidLoading();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        mContext = this;
        // MMKV is opened before the saved user name is read, and mainHandler is created before
        // checkUpdate, because every update outcome posts to it.
        mmkv = MMKV.defaultMMKV();
        pushUtils = new PushUtils(getApplication());
        pushUtils.initPUsh();
        mainHandler = new MainHandler();
        userName = mmkv.getString("USER_NAME", "");
        editUserName.setText(userName);
        checkUpdate();
    }

    private void initContent() {
        // 延迟读取保存的密码，有账号密码时自动登录
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userPass = mmkv.getString("USER_PWD", "");
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPass)) {
                    editPwd.setText(userPass);
                    startLogin(userName, userPass);
                } else {
                    editPwd.setText("");
                }
            }
        }, 400);

        // Gives the close bar the first focus instead of the text fields.
        llAccountClose.setFocusable(true);
        llAccountClose.setFocusableInTouchMode(true);
        llAccountClose.requestFocus();
        llAccountClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAccountVisible(false);
            }
        });

        // Runs before the 400 ms auto-login fires, so the adapter exists when a multiple-account
        // reply arrives.
        initAccountRecycler();
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // The dialog stays up until the server answers. Each outcome below ends by posting message
        // 5, or by showing the update dialog whose buttons lead on.
        showLoading("加载中...");
        HttpUtil.checkUpdate(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("更新检测结果:"+result);
                hidLoading();
                AppUpdateInfo updateInfo = JSON.parseObject(result, AppUpdateInfo.class);

                try {
                    // Any version string other than the hard-coded one, compared without case,
                    // counts as an update. A null result or version throws and is handled by the
                    // catch below.
                    if (!updateInfo.getVersion().equalsIgnoreCase("1.2")) {
                        // App.isUpdate lets the dialog appear once per process; onActivityResult
                        // resets it.
                        if (!App.isUpdate) {
                            App.isUpdate = true;
                            showUpdateDialog(updateInfo);
                        } else {
                            Message.obtain(mainHandler, 5).sendToTarget();
                        }
                    } else {
                        Message.obtain(mainHandler, 5).sendToTarget();
                    }
                }catch (Exception e){
                    LogUtil.e("测试更新异常抛出Login");
                    e.printStackTrace();
                    Message.obtain(mainHandler, 5).sendToTarget();
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                Message.obtain(mainHandler, 5).sendToTarget();
            }
        });
    }

    private void initAccountRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        accountRecycler.setLayoutManager(layoutManager);
        // Storing the picked account's key makes startLogin send uid instead of name and password.
        accountAdapter = new AccountAdapter(this, new ItemClickCallback<AccountInfo>() {
            @Override
            public void onClick(View v, AccountInfo info) {
                setAccountVisible(false);
                isSelectAccount = true;
                mmkv.putString("SAFE_KEY", info.getSafe_key());
                startLogin(userName, userPass);
            }
        });
        accountRecycler.setAdapter(accountAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty; this screen handles its messages in MainHandler.
     */
    @Override
    protected void handler(Message msg) {

    }



    @OnClick(R.id.text_btn_login)
    public void login(View view) {
        userName = editUserName.getText().toString().trim();
        userPass = editPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPass)) {
            //检测Push
            String pushToken=MMKV.defaultMMKV().getString("PUSH_TOKEN", "");
            if(pushToken.equalsIgnoreCase("")){
                LogUtil.e("首次获取Token失败=。=！");

                if(Rom.check("MIUI")||Build.BRAND.equalsIgnoreCase("Xiaomi")||Build.BRAND.equalsIgnoreCase("Redmi")){
                    String mPushToken= MiPushClient.getRegId(getApplicationContext());
                    MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL","2");
                }else if(Rom.check("EMUI")||Build.BRAND.equalsIgnoreCase("HuaWei")||Build.BRAND.equalsIgnoreCase("Honor")){
                    // The Huawei and OPPO branches store the token only when the listener fires.
                    // This can happen after startLogin below has already read MMKV.
                    HuaWeiPushUtil pushUtil=new HuaWeiPushUtil(getApplicationContext(), new OnInitSuccessListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.e("Token华为推送:品牌: "+s);
                            MMKV.defaultMMKV().putString("PUSH_TOKEN",s);
                            MMKV.defaultMMKV().putString("PUSH_CHANNEL","1");//1:华为 2:小米 3:OPPO 4:VIVO 5:魅族
                        }
                    });

                    if(pushUtil.isSupportHuawei()){
                        pushUtil.initHuaWeiPush();
                    }else{
                        String mPushToken= MiPushClient.getRegId(getApplicationContext());
                        MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                        MMKV.defaultMMKV().putString("PUSH_CHANNEL","2");
                    }
                }else if(Rom.check("OPPO")||Build.BRAND.equalsIgnoreCase("OPPO")||Build.BRAND.equalsIgnoreCase("OnePlus")){
                    if (HeytapPushManager.isSupportPush()) {
                        OppoPushUtil oppoPush=new OppoPushUtil(getApplicationContext(), new OnInitSuccessListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtil.e("Token推送OPPO:品牌:"+s);
                                MMKV.defaultMMKV().putString("PUSH_TOKEN",s);
                                MMKV.defaultMMKV().putString("PUSH_CHANNEL","3");
                            }
                        });

                        oppoPush.initPush();
                    }else {
                        String mPushToken= MiPushClient.getRegId(getApplicationContext());
                        MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                        MMKV.defaultMMKV().putString("PUSH_CHANNEL","2");
                    }
                }else if(Rom.check("FLYME")||Build.BRAND.equalsIgnoreCase("Meizu")){
                    String mPushToken= PushManager.getPushId(getApplicationContext());
                    MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL","5");
                }else if(Rom.check("VIVO") ||Build.BRAND.equalsIgnoreCase("VIVO") ){
                    String mPushToken= PushClient.getInstance(getApplicationContext()).getRegId();
                    MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL","4");
                }else{
                    String mPushToken= MiPushClient.getRegId(getApplicationContext());
                    MMKV.defaultMMKV().putString("PUSH_TOKEN",mPushToken);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL","2");
                }
            }
            // Login proceeds whether or not a token was obtained.
            startLogin(userName, userPass);
        } else {
            ToastUtil.showShort(this, "请输入用户名或密码！");
        }
    }

    @OnClick(R.id.text_btn_set)
    public void setServer(View view) {
        // Request code 999 is matched in onActivityResult.
        ActivityIntent.startActionResult(this, SettingActivity.class, 999);
    }

    /**
     * 访问网络接口登录
     *
     * @param userName
     * @param userPwd
     */
    private void startLogin(String userName, String userPwd) {
        showLoading("登录中请稍后...");

        Map<String, String> param = new HashMap<>();
        // A non-empty stored key replaces the credentials. It is set by an account pick or a past
        // successful login, and cleared on failure.
        String safeKey = mmkv.getString("SAFE_KEY", "");
        LogUtil.d("UID:" + safeKey);
        if (safeKey.equalsIgnoreCase("")) {
            param.put("user_name", userName);
            param.put("password", userPwd);
        } else {
            param.put("uid", safeKey);
        }

        if (isSelectAccount) {
            param.put("force", "1");
        } else {
            param.put("force", "0");
        }

        param.put("device_type", "0");
        // When nothing is stored, the channel defaults to "-1" and the token to "error_" plus
        // Build.ID.
        param.put("push_channel", MMKV.defaultMMKV().getString("PUSH_CHANNEL","-1"));
        param.put("device_token", MMKV.defaultMMKV().getString("PUSH_TOKEN","error_"+Build.ID));
        param.put("device_os",Build.BRAND+":"+Build.VERSION.RELEASE);

        // 日志中不输出密码
        Map<String, String> logParam = new HashMap<>(param);
        if (logParam.containsKey("password")) {
            logParam.put("password", "***");
        }
        LogUtil.e("登录请求Param:" + logParam);
        // Exactly one of the three callbacks handles the reply.
        HttpUtil.authLogin(param, new LoginCallBack() {

            @Override
            public void singleAccount(String s) {
                hidLoading();
                isSelectAccount = false;
                UserInfo userInfo = JSON.parseObject(s, UserInfo.class);

                // An is_edb account is refused: its key is dropped and nothing is saved.
                if (userInfo.getPower_info().isIs_edb()){
                    mmkv.remove("SAFE_KEY");
                    ToastUtil.showShort(LoginActivity.this, "登录失败");
                    return;
                }
                // Saving name and password here is what lets initContent auto-login on the next
                // launch. userName here is the parameter, not the field.
                mmkv.putString("CURR_USER_INFO", s);
                mmkv.putString("USER_NAME", userName);
                mmkv.putString("USER_PWD", userPwd);
                toMain(s);
            }

            @Override
            public void multipleAccount(String json) {
                hidLoading();
                List<AccountInfo> accountList = JSON.parseArray(json, AccountInfo.class);
                accountAdapter.setAccountList(accountList);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) accountRecycler.getLayoutParams();
                // Above three accounts the list is fixed at 300 dp and scrolls: 5 accounts give
                // 300 dp, while 2 wrap their content. The cast assumes the recycler sits in a
                // LinearLayout.
                if (accountList.size() > 3) {
                    params.height = DpUtil.dp2px(mContext, 300);
                } else {
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                accountRecycler.setLayoutParams(params);
                setAccountVisible(true);
            }

            @Override
            public void onFail(String errorMsg) {
                hidLoading();
                // Clearing the password and key stops the next launch from auto-logging in with
                // them; the user name is kept.
                mmkv.remove("USER_PWD");
                mmkv.remove("SAFE_KEY");
                editPwd.setText("");
                ToastUtil.showShort(LoginActivity.this, errorMsg);
            }
        });
    }

    private void setAccountVisible(boolean visible) {
        if (visible) {
            // GONE also removes the panel from layout.
            llAccountView.setVisibility(View.VISIBLE);
        } else {
            llAccountView.setVisibility(View.GONE);
        }
    }

    private void toMain(String userInfo) {
        // An empty string leaves the user on this screen.
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo info = JSON.parseObject(userInfo, UserInfo.class);
            pushUtils.setUserInfo(info);
            pushUtils.setAlias();
            //保存用户ID
            mmkv.putString("USER_ID", info.getSid());
            // This stored key makes later startLogin calls send uid.
            mmkv.putString("SAFE_KEY", info.getSafe_key());
            ActivityIntent.startAction(this, SchoolMainActivity.class);
            // finish removes the login screen, so back does not return to it.
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting the flag lets the update dialog show again. The new check again ends in
        // message 5, which runs initContent a second time.
        if (requestCode == 999 && resultCode == 888) {
            App.isUpdate = false;
            checkUpdate();
        }
    }

    private void showUpdateDialog(AppUpdateInfo updateInfo) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(this);
        View renewalDialog = LayoutInflater.from(this).inflate(R.layout.dialog_soft_update, null);
        TextView tvUpdateContent = renewalDialog.findViewById(R.id.text_update_content);
        TextView tv_cancel = renewalDialog.findViewById(R.id.text_btn_cancel);
        TextView tv_update = renewalDialog.findViewById(R.id.text_btn_update);
        // Not cancelable, so one of the two buttons must be pressed.
        updateDialog = materialDialog.cancelable(false).customView(renewalDialog, false).show();
        // The description is shown only when non-empty, and made scrollable for long text.
        if (updateInfo.getDescribe() != null && !updateInfo.getDescribe().equalsIgnoreCase("")) {
            tvUpdateContent.setText(updateInfo.getDescribe());
            tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             updateDialog.dismiss();
                                             Message.obtain(mainHandler, 5).sendToTarget();
                                         }
                                     }
        );

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                updateFileUrl=Api.BASE_URL + "/" + updateInfo.getPath();

                // The size check is network I/O, so it runs on its own thread and reports back
                // through mainHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long fileSize=FileUtils.isNetExists(updateFileUrl);
                        LogUtil.e("文件大小:"+fileSize);
                        // -1 means the file was not found. Message 2 hides the dialog and toasts,
                        // then 5 continues to login.
                        if(fileSize!=-1){
                            Message.obtain(mainHandler, 4).sendToTarget();
                        }else{
                            Message.obtain(mainHandler, 2,"文件不存在").sendToTarget();//更新失败
                            Message.obtain(mainHandler, 5).sendToTarget();
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * 更新APK
     */
    private void downApk() {
        showLoading("更新中...");
        LogUtil.e("APK地址:"+updateFileUrl);
         // Downloads to Safe/apk/SchoolSafe.apk under external storage.
         HttpUtil.doDownloadFile(this, Environment.getExternalStorageDirectory() + "/Safe/apk/", "SchoolSafe.apk", updateFileUrl, new HttpFileCallBack() {
            @Override
            public void inProgress(long read, long count, float progress, long id) {
                // progress is a fraction; 0.237 becomes 23 after truncation. It goes through
                // mainHandler so the dialog update runs on the handler's thread.
                int progress_num = (int) (progress * 100);
                Message.obtain(mainHandler, 6, progress_num).sendToTarget();
            }

            @Override
            public void onSuccess(File file) {
                installApk(file);
            }

            @Override
            public void onError(Exception e) {
                // On failure the login content is still built through message 5.
                hidLoading();
                ToastUtil.showShort(LoginActivity.this, "更新失败!");
                Message.obtain(mainHandler, 5).sendToTarget();
            }
        });

    }

    /**
     * 安装apk
     * @param file
     */
    private void installApk(File file) {
        // No message 5 is posted on this path.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // This MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    //显示提示加载框
    public void showLoading(String text) {
        // One dialog is reused and only retitled, so repeated progress updates never stack
        // dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, text, false);
        } else {
            mLoadingDialog.setTitle(text);
        }
        mLoadingDialog.show();
    }

    //取消提示加载框
    public void hidLoading() {
        // Safe to call before any dialog exists.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}
