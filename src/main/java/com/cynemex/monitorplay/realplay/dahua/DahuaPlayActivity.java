/*
 * Plays a live stream through the LeChange SDK in a full-screen window. onCreate reads the place
 * name, access token, camera info and verify code from the intent. If camera info is missing it
 * shows a dialog that closes the screen; otherwise it binds the views and starts playback. play
 * hands the content view and mHander to PlayerLeChange, whose listener posts a result code back to
 * mHander to hide the loading view or report failure. Tapping the video toggles the title bar, and
 * onDestroy stops the stream and uninitializes the play window.
 */
package com.cynemex.monitorplay.realplay.dahua;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.monitorplay.R;
import com.cynemex.monitorplay.widget.loading.LoadingView;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.videogo.openapi.bean.EZCameraInfo;

public class DahuaPlayActivity extends AppCompatActivity {
    private LoadingView load_layout;
    private ViewGroup liveWindowContent;
    LinearLayout llBtnLeft,llTitleBar;
    TextView textTitle;
    private EZCameraInfo dahuaCamera;
    private String dahuaToken;
    private PlayerLeChange playerLeChange;
    private String placeName="视频监控";
    //监控只读账号
    private String verifyCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are set before super.onCreate and setContentView, because a title
        // feature can only be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dahua_play);
        // If the extra is absent, the default title is overwritten with null.
        placeName=getIntent().getStringExtra("CAMERA_PLACE_NAME");
        dahuaToken=getIntent().getStringExtra("DAHUA_TOKEN");
        dahuaCamera=getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        verifyCode=getIntent().getStringExtra("VERIFY_CODE");
        //若不传只读验证码则默认设备序列号为验证码
        if(dahuaCamera!=null&&(verifyCode==null||verifyCode.equalsIgnoreCase(""))){
            verifyCode=dahuaCamera.getDeviceSerial();
        }
        // Missing camera info ends setup here: no views are bound and no player is created, so
        // onDestroy finds playerLeChange null.
        if(dahuaCamera==null){
            tipDialog("当前摄像头不在线，请检查设备网络！");
            return;
        }
        initView();
    }

    private void initView() {
        load_layout = (LoadingView) findViewById(R.id.load_layout);
        liveWindowContent = (ViewGroup) findViewById(R.id.live_window_content);
        llTitleBar=findViewById(R.id.ll_title_bar);
        textTitle=findViewById(R.id.title_name);
        textTitle.setText(placeName);
        llBtnLeft=findViewById(R.id.ll_left_btn);
        //返回
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liveWindowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the video flips the title bar between shown and gone.
                if(llTitleBar.isShown()){
                    llTitleBar.setVisibility(View.GONE);
                }else{
                    llTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        play();
    }

    public void play(){
        // Each call builds a new PlayerLeChange inside the content view, which reports to mHander.
        playerLeChange=new PlayerLeChange(DahuaPlayActivity.this,liveWindowContent,mHander);
        // The device serial is passed as both the device id and the target id, with stream mode 1.
        playerLeChange.live(dahuaToken,dahuaCamera.getDeviceSerial(),dahuaCamera.getDeviceSerial(),dahuaCamera.getCameraNo(),1);
    }

    /**
     * Initialized with the field, on the thread that constructs the activity, so it already exists
     * when play passes it on.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is the Integer posted by PlayerLeChange.messageFeedback. 1 hides the loading
            // view, 2 shows a failure dialog, and other values are ignored. A result that comes
            // after the screen is left is dropped, as its window is gone.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            int bfCode = (Integer) msg.obj;
            switch (bfCode) {
                case 1:
                    load_layout.setVisibility(View.GONE);
                    break;
                case 2:
                    tipDialog("当前摄像头无法播放！");
                    load_layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    class MyBaseWindowListener extends LCOpenSDK_EventListener {
    }

    /**
     * The dialog cannot be cancelled and its only button calls finish, so every use ends this
     * screen.
     */
    private void tipDialog(String content) {
        new MaterialDialog.Builder(DahuaPlayActivity.this)
                .title("温馨提示").content(content).positiveText("我知道了").cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only if play ran. The stream is stopped before its window is uninitialized.
        if(playerLeChange!=null){
            playerLeChange.stopLive();
            playerLeChange.lcOpenSDK_playWindow.uninitPlayWindow();
        }

    }
}
