/*
 * Shows a live camera stream in a full-screen surface. onCreate registers a screen-off and unlock
 * receiver, reads the camera, device and stream address from the intent, then inflates the layout
 * and hooks up the surface callbacks. Playback starts from surfaceCreated while mStatus is still
 * 0, so the player is built only once a surface exists. startRealPlay creates an SDK player from
 * either the camera info or the stream address and hands it this activity's Handler and the
 * current holder. The player's progress codes return through handleMessage, which moves a
 * percentage on the loading view, and onDestroy unregisters the receiver and releases the player.
 */
package com.cynemex.monitorplay.realplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynemex.monitorplay.R;
import com.cynemex.monitorplay.widget.loading.LoadingTextView;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.util.Random;

/**
 * Serves as its own surface callback and handler callback, so surface events and player messages
 * both reach methods of this instance on the thread that ran onCreate.
 */
public class EZRealPlayActivity_new extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback {

    private static final String TAG = "EZRealPlayActivity_new";
    private String mRtspUrl = null;
    private LocalInfo mLocalInfo = null;
    private Handler mHandler = null;

    /*播放器的surfaceviewRelativeLayout*/
    private RelativeLayout mRealPlayPlayRl = null;
    /*播放器的surfaceview*/
    private SurfaceView mRealPlaySv = null;
    /*播放器的surface holder*/
    private SurfaceHolder mRealPlaySh = null;
    /*页面跳转过度ImageView*/
    private ImageView mPageAnimIv = null;
    /*页面跳转过度AnimationDrawable*/
    private AnimationDrawable mPageAnimDrawable = null;
    /**
     * Playback state code. At 0, surfaceCreated starts playback. startRealPlay sets it to 1 and
     * refuses to start again while it is 1 or 3. The screen-off receiver sets it to 4 unless it is
     * 2.
     */
    private int mStatus = 0;

    /**
     * Set by startRealPlay and cleared by onDestroy, so each surface callback must null-check it
     * before use.
     */
    private EZPlayer mEZPlayer = null;
    /**
     * Stays HD when no camera info is passed; initData replaces it with the camera's own level.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private EZDeviceInfo mDeviceInfo = null;
    private EZCameraInfo mCameraInfo = null;

    private MyCustomTouchListener mRealPlayTouchListener = null;
    /**
     * 加载页面
     **/
    private RelativeLayout mRealPlayLoadingRl = null;
    private TextView mRealPlayTipTv;
    private ImageView mRealPlayPlayIv;
    private LoadingTextView mRealPlayPlayLoading;
    private LinearLayout mRealPlayPlayPrivacyLy;
    /**
     * 全屏
     **/
    private String mVerifyCode;
    private CheckTextButton mFullscreenButton = null;
    /* 标题返回按钮 */
    private CheckTextButton mFullScreenTitleBarBackBtn;
    private CheckTextButton mFullscreenFullButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data is read before the views are built, so the handler and camera fields are already
        // set when the surface is created and startRealPlay reads them.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Built with this activity as the callback, so anything sent to it runs handleMessage on
        // the thread that ran onCreate.
        mHandler = new Handler(this);
        mBroadcastReceiver = new RealPlayBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks with the activity.
        registerReceiver(mBroadcastReceiver, intentFilter);

        Intent intent = getIntent();
        if (intent != null) {
            // Any of these extras may be absent. startRealPlay needs either camera info or a
            // stream address to create a player.
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            mRtspUrl = intent.getStringExtra("com.videogo.EXTRA_RTSP_URL");
            if (mCameraInfo != null) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();
            }
            LogUtil.debugLog(TAG, "rtspUrl:" + mRtspUrl);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.ez_realplay_page);
        // Keeps the display awake for as long as this window shows the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come after setContentView, because findViewById only finds views in the inflated
        // layout.
        initLoadingUI();
        mRealPlayPlayRl = (RelativeLayout) findViewById(R.id.realplay_play_rl);
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);
        mRealPlaySh = mRealPlaySv.getHolder();
        // This registration is what drives playback, since surfaceCreated is where startRealPlay
        // is first called.
        mRealPlaySh.addCallback(this); // 必须
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);
    }

    /**
     * 初始化加载页面
     */
    private void initLoadingUI() {
        mRealPlayLoadingRl = (RelativeLayout) findViewById(R.id.realplay_loading_rl);
        mRealPlayTipTv = (TextView) findViewById(R.id.realplay_tip_tv);
        mRealPlayPlayIv = (ImageView) findViewById(R.id.realplay_play_iv);
        mRealPlayPlayLoading = (LoadingTextView) findViewById(R.id.realplay_loading);
        mRealPlayPlayPrivacyLy = (LinearLayout) findViewById(R.id.realplay_privacy_ly);
        mRealPlayPlayIv.setOnClickListener(this);
        mPageAnimIv = (ImageView) findViewById(R.id.realplay_page_anim_iv);
    }

    /**
     * 更新loading进度
     *
     * @param progress
     */
    private void updateLoadingProgress(final int progress) {
        // The tag records the latest requested step, so the delayed runnable can tell whether a
        // newer step has replaced it.
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        // After 500 ms, if the tag still holds this step, it shows a random bump of 0 to 19 above
        // it. For example, step 40 first shows 40% and then a value from 40% to 59%.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer tagInteger = (Integer) mRealPlayPlayLoading.getTag();
                    if (tagInteger != null && tagInteger == progress) {
                        Random random = new Random();
                        mRealPlayPlayLoading.setText(progress + random.nextInt(20) + "%");
                    }
                }
            }
        }, 500);
    }

    /**
     * 设置开启loading
     */
    private void setStartloading() {
        // Loading state: inside the loading layer only the progress text is visible.
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.VISIBLE);
        mRealPlayPlayIv.setVisibility(View.GONE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    /**
     * 设置停止loading
     */
    public void setStopLoading() {
        // Stopped state: the play button replaces the progress text.
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.VISIBLE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    /**
     * 设置失败
     *
     * @param strTip
     */
    public void setLoadingFail(String strTip) {
        // Failure state: the tip text shows strTip, and both the progress text and the play button
        // are hidden.
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setText(strTip);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.GONE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    /**
     * 解析EZRealPlayActivity的Message消息类
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.e(TAG, "handleMessage: " + msg.what);
        // Maps player codes to fixed steps: 100 gives 20%, 125 gives 40%, 126 gives 60% and 127
        // gives 80%. 102 is only logged, and other codes are ignored.
        switch (msg.what) {
            case 100:
                updateLoadingProgress(20);
                break;
            case 102:
                //视频加载完成
                Log.e(TAG, "handleMessage: 视频加载完成---------");
                break;
            case 125:
                updateLoadingProgress(40);
                break;
            case 126:
                updateLoadingProgress(60);
                break;
            case 127:
                updateLoadingProgress(80);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing by
        // default.
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        // The field tracks the latest holder so that a player created later attaches to the
        // current surface.
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
        // Only starts while mStatus is 0. Once startRealPlay has set it to 1, a recreated surface
        // is just reattached to the existing player.
        if (mStatus == 0)
            startRealPlay();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            // Detaches the player before the surface goes away; surfaceCreated attaches the new
            // holder when it returns.
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        // Guards against a second start while the state is 1 or 3.
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        // With no network nothing happens and mStatus is left as it was, so a later surfaceCreated
        // can try again.
        if (!ConnectionDetector.isNetworkAvailable(EZRealPlayActivity_new.this)) {
            // 无网络时不播放
        } else {
            // Set before the player is built, so even the early returns below block any later
            // start.
            mStatus = 1;
            // Camera info takes priority over the stream address when both are passed.
            if (mCameraInfo != null) {
                // 根据设备序列号和通道号创建播放器
                mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
                if (mEZPlayer == null) {
                    return;
                }
                // Camera playback also needs device info. If it is missing, the player stays
                // created but is not started, and onDestroy still stops and releases it.
                if (mDeviceInfo == null) {
                    return;
                }
                // Progress codes from the player arrive through this handler into handleMessage.
                mEZPlayer.setHandler(mHandler);
                mEZPlayer.setSurfaceHold(mRealPlaySh);
                mEZPlayer.startRealPlay();
            } else if (mRtspUrl != null) {
                // 根据rtsp地址创建播放器
                mEZPlayer = EZOpenSDK.getInstance().createPlayerWithUrl(mRtspUrl);
                if (mEZPlayer == null) {
                    return;
                }
                mEZPlayer.setHandler(mHandler);
                mEZPlayer.setSurfaceHold(mRealPlaySh);
                mEZPlayer.startRealPlay();
            }
            // Shows 0% on both paths, and also when neither camera info nor a stream address was
            // given.
            updateLoadingProgress(0);
        }
    }

    /* 屏幕窗口触摸类. */
    class MyCustomTouchListener extends CustomTouchListener {
        /**
         * Zoom and drag are both refused, so touches never transform the picture, and the
         * remaining callbacks do nothing.
         */
        @Override
        public boolean canZoom(float scale) {
            return false;
        }

        @Override
        public boolean canDrag(int direction) {
            return false;
        }

        @Override
        public void onSingleClick() {
        }

        @Override
        public void onDoubleClick(MotionEvent e) {
        }

        @Override
        public void onZoom(float scale) {
        }

        @Override
        public void onZoomChange(float currScale, CustomRect currMax, CustomRect currRect) {
        }

        @Override
        public void onDrag(int direction, float xDistince, float yDistince) {
        }

        @Override
        public void onEnd(int flag) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(mBroadcastReceiver);
        if (mEZPlayer != null) {
            // Stops before releasing and then clears the field, so later surface callbacks skip
            // the player.
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }

    /**
     * Assigned in initData before registration.
     */
    RealPlayBroadcastReceiver mBroadcastReceiver;

    private class RealPlayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: " + intent.getAction());
            // Screen-off changes the state to 4 unless it is 2. The unlock action is received but
            // only logged.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (mStatus != 2) {
                    mStatus = 4;
                }
            }
        }

    }

    /**
     * Receives clicks from the play button, which initLoadingUI registers.
     */
    @Override
    public void onClick(View view) {

    }
}
