/*
 * Hosts the school main screen. initView attaches the bottom navigation fragment to the tab
 * container, starts caching base data from the server, and opens any screen queued under
 * JUMP_ACTIVITY. Push payloads of the form key&&modelId&&userId reach getTargetActivity either
 * from that stored value or from String EventBus events; it returns an Intent to a web page in
 * MainActivity, a native screen, or null. A kick_user payload clears the stored login and posts
 * LOGIN_OUT, which onMainEvent turns into the offline dialog. Two back presses within two seconds
 * end the whole process.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.cynemex.base.utils.ActivityCollector;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.OfflineDialogActivity;
import com.cynemex.safeschool.ui.activity.home.nav.NavFragment;
import com.cynemex.safeschool.ui.activity.home.nav.NavigationButton;
import com.cynemex.safeschool.ui.activity.safetyManagement.SpecialInspectionActivity;
import com.cynemex.safeschool.ui.fragment.NotificationMessageFragment;
import com.hrw.linphonelibrary.service.LinPhoneService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolMainActivity extends BaseExtendActivity implements NavFragment.OnNavigationReselectListener {
    @BindView(R.id.activity_main_ui)
    LinearLayout mMainUi;
    /**
     * Set to this in initView; used as the Context for toasts and for the Intents built here.
     */
    Context mContext;
    private NavFragment mNavBar;
    FragmentManager manager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_school;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        manager = getSupportFragmentManager();

        // The navigation fragment is looked up by its layout id rather than created here. setup
        // gives it the fragment manager, the tabcontent container it fills and this activity as
        // reselect listener.
        mNavBar = (NavFragment) manager.findFragmentById(R.id.fag_nav);
        mNavBar.setup(this, manager, R.id.tabcontent, this);

        getConfigData();


        // The empty default makes getTargetActivity return null when nothing is queued.
        Intent intent  = getTargetActivity(MMKV.defaultMMKV().getString("JUMP_ACTIVITY",""));
        if( intent != null){

            startActivity(intent);
        }
        // Removed whether or not an Intent was built, so a stored payload is acted on only once.
        MMKV.defaultMMKV().remove("JUMP_ACTIVITY");




    }



    @Override
    public void onReselect(NavigationButton navigationButton) {
        navigationButton.getFragment();
    }

    /**
     * Splits the payload on "&&" and acts only when there are exactly three parts: scan key, model
     * id and the user id the push was meant for. Empty input, or one, two, four or more parts,
     * yields null. Example: "danger_overtime&&42&&u7" for a user whose sid is u7 gives a
     * MainActivity Intent whose WEB_URL ends in dangerState=2&Sid=42. With any other sid it shows
     * a toast and returns null.
     */
    private Intent getTargetActivity(String data){
        String[] dataArray = data.split("&&");
        if (!data.equalsIgnoreCase("")) {
            LogUtil.e("推送信息:"+data);
        } else {
        return null;
        }

        if( dataArray.length == 1){
            return null;
        }

        if( dataArray.length == 3){

            String userId = dataArray[2];
            //推送的userID与当前登录的userID比较  如果不相等则不能查看
            if(!userId.equalsIgnoreCase(userInfo.getSid()) ){
                ToastUtil.showShort(mContext,"通知已失效");
                return null;
            }


            String modelId = dataArray[1];
            String scanKey = dataArray[0];

            // This check comes before the switch, so a model id of "0" stops every key, kick_user
            // and check_plan included.
            if(modelId.equalsIgnoreCase("0")){ //业务编号为0时不做跳转

                    return null;
            }
            Intent intent;
            // Each web case opens MainActivity with a title in WEB_TITLE and a relative WEB_URL
            // that carries a state parameter and the model id as Sid. Keys not listed leave the
            // switch and yield null.
            switch (scanKey) {
                // inspection_begin, inspection_warn and inspection_overtime are recognised but
                // open nothing.
                case "inspection_begin":

                    return null;
                case "danger_overtime":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患治理");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=2" + "&Sid=" + dataArray[1]);
                    return intent;
                case "danger_wait_for_govern":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患治理");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=1" + "&Sid=" + dataArray[1]);

                    return intent;
                case "danger_wait_for_check":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患审核");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=4" + "&Sid=" + dataArray[1]);
                    return intent;

                case "danger_back":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "治理打回");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=3" + "&Sid=" + dataArray[1]);
                    return intent;
                case "danger_oversee":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患督办");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=5" + "&Sid=" + dataArray[1]);
                    return intent;

                case "danger_reply_oversee":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患详情");
                    // Unlike the other danger keys, this one points to the dangerAllDoDetail page.
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerAllDoDetail.aspx?dangerState=3" + "&Sid=" + dataArray[1]);
                    return intent;

                case "danger_report_wait_for_process":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患审核");
                    // The two danger_report keys use the dangerMyDetail page rather than
                    // dangerMyDoDetail.
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=4" + "&Sid=" + dataArray[1]);
                    return intent;

                case "danger_report_back":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "隐患打回");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=3" + "&Sid=" + dataArray[1]);
                    return intent;

                case "risk_wait_for_process":

                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "风险评估");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=4" + "&Sid=" + dataArray[1]);
                    return intent;

                case "risk_back":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "风险打回");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=3" + "&Sid=" + dataArray[1]);
                    return intent;

                case "monitor_wait_for_verify":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "事故核实");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/accident/accidentDoDetail.aspx?accidentState=1" + "&Sid=" + dataArray[1]);
                    return intent;
                case "monitor_wait_for_check":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("WEB_TITLE", "事故处理");
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/accident/accidentDoDetail.aspx?accidentState=2" + "&Sid=" + dataArray[1]);

                    return intent;
                case "inspection_warn":

                    return null;
                case "check_plan":
                    // Opens a native screen with the user's zxjc menu and ignores modelId.
                    intent = new Intent(mContext, SpecialInspectionActivity.class);
                    intent.putExtra("CHILDREN_MENU_INFO", NotificationMessageFragment.getMenu("zxjc", userInfo.getMenutree()));

                    return intent;

                case "inspection_overtime":
                    return null;
                case "kick_user":

                    LogUtil.e("踢掉:kick_user");
                    // Clears the stored user record, key, credentials and push token and channel
                    // from the default MMKV store.
                    MMKV.defaultMMKV().remove("CURR_USER_INFO");
                    MMKV.defaultMMKV().remove("SAFE_KEY");
                    MMKV.defaultMMKV().remove("USER_ID");
                    MMKV.defaultMMKV().remove("USER_PWD");
                    MMKV.defaultMMKV().remove("PUSH_TOKEN");
                    MMKV.defaultMMKV().remove("PUSH_CHANNEL");
                    // onMainEvent handles this string by opening OfflineDialogActivity; this
                    // method still returns null, so nothing else is started.
                    EventBus.getDefault().post("LOGIN_OUT");

                    return null;

            }

        }else{
            return null;
        }

        // Reached when a three-part payload has a key that no case handles.
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with RESULT_OK is handled. The SCAN_RESULT extra is logged and
        // passed unchanged to handlerScannerResult.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("SCAN_RESULT");
            LogUtil.d("扫描结果:" + scanResult);

            handlerScannerResult(scanResult);

        }
    }

    /**
     * Runs on the main thread for any posted object. Objects that are not Strings, and strings
     * that are neither LOGIN_OUT (in any case) nor contain "&&", are ignored. A "&&" string takes
     * the same getTargetActivity path as the stored JUMP_ACTIVITY payload. A kick_user event
     * therefore posts LOGIN_OUT, which comes back here and opens the offline dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object event) {
        if (event instanceof String) {
            String eventData = (String) event;
            if (eventData.equalsIgnoreCase("LOGIN_OUT")) {

                ActivityIntent.startAction(SchoolMainActivity.this, OfflineDialogActivity.class);
            }else if (eventData.contains("&&")) {
                LogUtil.e("Event:" + eventData);
                Intent intent  = getTargetActivity(eventData);
                if (intent != null) {
                    startActivity(intent);
                }

            }
        }
    }



    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always just shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is never passed to super.onKeyDown. A press more than 2000 ms after the
        // last toast shows the toast and restarts the window; a press within 2000 ms kills the
        // app. For example, presses at t and t+1500 ms exit, while at t and t+2500 ms the second
        // press only shows the toast again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort(mContext, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                killApp();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 关闭应用的方法
     */
    private void killApp() {
        // 关闭所有的活动
        ActivityCollector.removeAllActivity();
        // 关闭语音服务
        Intent stopLinPhoneService = new Intent(mContext, LinPhoneService.class);
        stopService(stopLinPhoneService);
        // killProcess ends this process, so it comes after the activities are closed and the call
        // service is stopped.
        Process.killProcess(Process.myPid());
    }


    /**
     * 获取基础数据
     */
    private void getConfigData() {

        //风险岗位类型
        HttpUtil.getRiskPostType(new HttpCallBack() {
            @Override
            public void onSuccess(String scanResult) {
                // Each of the five requests stores its raw response string in the default MMKV
                // store under its own key. Failures are ignored, so a failed request leaves
                // whatever that key held before, or nothing.
                MMKV.defaultMMKV().putString("risk_post_type",scanResult);
           }

            @Override
            public void onFail(String error) {

            }
        });

        //校园位置信息
        HttpUtil.getSchoolPlaceTreeList(new HttpCallBack() {
            @Override
            public void onSuccess(String scanResult) {
                MMKV.defaultMMKV().putString("school_place_tree",scanResult);
                // The place tree is also logged in full on every successful load.
                LogUtil.e("校园地点数据:"+ scanResult);
            }

            @Override
            public void onFail(String error) {
            }
        });


        //消防设施
        HttpUtil.getDicTypeList("fire_facilities", new HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                // The dictionary type fire_facilities is both the request parameter and the cache
                // key.
                MMKV.defaultMMKV().putString("fire_facilities",s);
            }

            @Override
            public void onFail(String error) {
            }
        });

        //应急类别
        HttpUtil.getEmergencyCategory(new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                MMKV.defaultMMKV().putString("emergency_category",s);
            }

            @Override
            public void onFail(String error) {
            }
        });

        //广播喊话配置
        HttpUtil.getShoutConfig(new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                MMKV.defaultMMKV().putString("SHOUT_CONFIG",s);
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

}
