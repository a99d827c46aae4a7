package com.cynemex.monitorplay.realplay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.monitorplay.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * Full-screen EZVIZ live view of the camera passed in the intent, titled with its place. The
 * player reports back through handleMessage: 102 playing, 103 failed.
 */
public class EZPlayActivity extends AppCompatActivity implements SurfaceHolder.Callback, Handler.Callback {
    private EZCameraInfo mCameraInfo;
    //设备视频加密的验证码
    private String mVerifyCode;
    private EZPlayer mEZPlayer;
    private Handler mHandler;
    private TextView textPlayLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler = new Handler(this);
        String placeName = getIntent().getStringExtra("CAMERA_PLACE_NAME");
        ((TextView) findViewById(R.id.title_name)).setText(placeName == null ? "视频监控" : placeName);
        findViewById(R.id.ll_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textPlayLoading = findViewById(R.id.text_play_loading);
        mCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        mVerifyCode = getIntent().getStringExtra("VERIFY_CODE");
        if (mCameraInfo == null) {
            tipDialog("当前摄像头不在线，请检查设备网络！");
            return;
        }
        // Playback starts once the surface exists.
        ((SurfaceView) findViewById(R.id.realplay_sv)).getHolder().addCallback(this);
    }

    private void startRealPlay(SurfaceHolder holder) {
        mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        if (mEZPlayer == null) {
            tipDialog("当前摄像头无法播放！");
            return;
        }
        mEZPlayer.setHandler(mHandler);
        if (mVerifyCode != null && !mVerifyCode.equalsIgnoreCase("")) {
            mEZPlayer.setPlayVerifyCode(mVerifyCode);
        }
        mEZPlayer.setSurfaceHold(holder);
        mEZPlayer.startRealPlay();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                textPlayLoading.setVisibility(View.GONE);
                break;
            case 103:
                textPlayLoading.setVisibility(View.GONE);
                tipDialog("当前摄像头无法播放！");
                break;
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer == null) {
            startRealPlay(holder);
        } else {
            mEZPlayer.setSurfaceHold(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
    }

    /**
     * Not cancelable; its button closes the player.
     */
    private void tipDialog(String content) {
        new MaterialDialog.Builder(this)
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
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
        }
    }
}
