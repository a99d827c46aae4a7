/*
 * Hosts a web page in a WebView and connects it to native features. initView reads the title and
 * URL from the launching intent and prefixes relative URLs with Api.BASE_URL. It then probes the
 * URL on a background thread, and the result comes back through EventBus as an Integer. Only on
 * success are the buttons wired, the WebView configured and loaded, and the recorder created. The
 * page reaches native code through the "client" JavaScript interface, and native results such as
 * uploads, scanned codes, picked people and places are pushed back by evaluating named JavaScript
 * functions. Upload, download and recording callbacks post to MainHandler, which updates the
 * loading dialog and the page on the main thread.
 */
package com.cynemex.safeschool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.pcmtomp3.AudioCapture;
import com.cynemex.pcmtomp3.utils.FileUtils;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.audiohelp.MediaPlayerHelper;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.entity.PlaceSelectInfo;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.interfaces.OnPlaceSelectedListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.activity.rtc.PersonChooseActivity;
import com.cynemex.safeschool.ui.hand.MyHandler;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.cynemex.safeschool.utils.Common;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.utils.PlaceUtilNew;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mmkv.MMKV;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * webview公共界面
 */
public class MainActivity extends BaseExtendActivity {


    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.img_title_right)
    ImageView imgRithtBtn;
    @BindView(R.id.text_title_right)
    TextView textRightBtn;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextBtnRight;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    @BindView(R.id.web_view)
    WebView mWebView;


    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.playVideo)
    FloatingActionButton playVideo;


    /**
     * Starts as the WEB_URL extra and is rewritten in initView to Api.BASE_URL plus the extra
     * unless it already starts with "http"; checkAddress probes this value and initWebView loads
     * it.
     */
    String webUrl;
    String pageTitle;
    /**
     * Shared with the JavaScript bridge; it holds the back-navigation flag read by onKeyDown and
     * the upload file type read by uploadFile.
     */
    private MyHandler handler;
    MMKV mmkv;

    Context mContext;


    //------------------语音播放部分---------------------------------------------
    Dialog voiceDialog;
    @BindView(R.id.rl_view_record)
    RelativeLayout rlRecordView;
    @BindView(R.id.ll_btn_record)
    LinearLayout llBtnRecord;
    ImageView imgVoiceCount;
    LinearLayout llVoiceMic;
    LinearLayout llAudioCancel;


    @BindView(R.id.ll_main_root)
    LinearLayout llMainRoot;
    View voiceImg;
    AnimationDrawable voiceAnimaition;
    private MediaPlayerHelper mediaPlayerHelper;
    private AudioCapture audioCapture;
    private boolean isStartAudio = false;//是否录制标识
    /**
     * Overwritten by each startRecording and read on finger-up, which either deletes the file or
     * uploads it.
     */
    private String filePath;//录制文件的存储路径
    /**
     * Chooses the animation in startPlayRecord: "send" in any letter case selects the send
     * animation, anything else the receive one. It must hold a value before playback, because
     * equalsIgnoreCase is called on it.
     */
    String voiceType;

    /**
     * Built in initView on the main thread, so its no-argument Handler constructor binds it to the
     * main Looper; worker threads for upload, download and recording post here so UI changes
     * happen on that thread.
     */
    private MainHandler mainHandler;

    /**
     * Set by downFile and read later by downLoadFile when message 4 arrives, so the two methods
     * share the URL through this field rather than through arguments.
     */
    String downFileUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = MainActivity.this;
        handler = new MyHandler(this, getSupportFragmentManager());

        mainHandler = new MainHandler();



        mmkv = MMKV.defaultMMKV();
        // Both extras are read without null checks, and webUrl is dereferenced a few lines below,
        // so the launching intent must supply WEB_URL.
        pageTitle = getIntent().getStringExtra("WEB_TITLE");
        webUrl = getIntent().getStringExtra("WEB_URL");


        // 重试点击事件
        View view = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View textView = view.findViewById(R.id.retry);
        // Retry shows the loading state and reruns the same probe; a success then triggers the
        // full setup in onEventMainThread.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoding(multiStateView);
                checkAddress();
            }
        });

        // A prefix test decides what counts as absolute, so "https" URLs pass unchanged; a value
        // such as "/page/a.html" becomes Api.BASE_URL followed by "/page/a.html".
        if (!webUrl.startsWith("http")) {
            webUrl = Api.BASE_URL + webUrl;
        }
        LogUtil.d("WEB_URL:" + webUrl);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        checkAddress();

    }

    /**
     * 判断是否能链接
     */

    private void checkAddress() {
        // Network calls are not allowed on the main thread, so the probe runs on a new thread and
        // reports back only through EventBus, whose MAIN-thread subscriber then touches the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(webUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.getURL();
                    // getResponseCode sends the request and blocks until the headers arrive. Only
                    // 200 counts as reachable: a 404, a 500 or any exception (malformed URL, no
                    // network) posts the failure code 4384.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code == HttpURLConnection.HTTP_OK) {
                        EventBus.getDefault().post(4377);
                    } else {
                        EventBus.getDefault().post(4384);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(4384);
                }


            }
        }).start();

    }


    /**
     * Subscribes to any Object posted on the default bus but acts only on Integers, here the 4377
     * and 4384 codes posted by checkAddress. The success order is buttons, then the WebView, which
     * starts loading webUrl, then the recorder, whose AudioCapture needs the mainHandler created
     * in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof Integer) {
            int code = (int) event;
            switch (code) {
                case 4377://连接成功
                    showComp(multiStateView);
                    bindEvent();
                    initWebView();
                    initRecorder();
                    break;

                case 4384://连接失败
                    showError(multiStateView);
                    break;

                default:
                    break;
            }
        }
    }


    public void setPageTitle(String title) {
        textTitle.setText(title);
    }

    /**
     * An empty label clears and hides the text button; any other text shows it. A null argument
     * throws, because equalsIgnoreCase is called on it. bindEvent routes clicks on this button to
     * the page's topRightBtnClick().
     */
    public void showBtnTextRight(String btnTextRight) {
        if (!btnTextRight.equalsIgnoreCase("")) {
            llTextBtnRight.setVisibility(View.VISIBLE);
            textRightBtn.setText(btnTextRight);
        } else {
            textRightBtn.setText("");
            llTextBtnRight.setVisibility(View.GONE);
        }

    }

    /***
     * 显示分享按钮;
     * @param type
     * @param infoId
     */
    public void showShareImgBtn(final String type, final String infoId) {
        // Hides the text button and shows the share icon in its place, so only one right-side
        // button is visible afterwards.
        llTextBtnRight.setVisibility(View.GONE);
        imgRithtBtn.setImageResource(R.drawable.ic_share);
        llRightBtn.setVisibility(View.VISIBLE);
        llRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonChooseActivity.class);
                intent.putExtra("GROUP_MEMBER_EDIT_TYPE", "SHARE");
                intent.putExtra("SHARE_INFO_TYPE", type);
                // infoId must be a decimal integer string: "12" gives 12, while "12a" makes
                // Integer.valueOf throw NumberFormatException inside the click.
                intent.putExtra("SHARE_INFO_ID", Integer.valueOf(infoId));
                startActivity(intent);
            }
        });
    }

    /**
     * 选择地址
     */
    public void showPlaceSelect() {
        // Opens the place picker anchored on the root layout; the chosen PlaceSelectInfo is
        // serialized to JSON and passed to the page's setPlace().
        PlaceUtilNew.getInstance().showPlaceDialog(this, llMainRoot, new OnPlaceSelectedListener<PlaceSelectInfo>() {
            @Override
            public void onPlaceSelected(View view, PlaceSelectInfo placeInfo) {
                LogUtil.e("选中地址:" + JSON.toJSONString(placeInfo));
                // Backslashes are doubled before quotes are escaped, so the JSON survives inside a
                // single-quoted JavaScript literal; in the other order, the backslashes just added
                // for the quotes would be doubled too. For example O'Neil becomes O\'Neil in the
                // script.
                mWebView.loadUrl("javascript:setPlace('" + JSON.toJSONString(placeInfo).replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        });
    }

    public void showTipErrorMsg(String errorMsg) {
        TipDialogUtil.showErrorTip(this, errorMsg);
    }


    private void showVoiceDialog() {
        // The dialog and its child views are built once and reused. The view references captured
        // here are what hideVoiceDialog and the volume messages update, so those steps need this
        // method to have run first.
        if (voiceDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_voice, null);

            imgVoiceCount = (ImageView) view.findViewById(R.id.img_voice_count);
            llVoiceMic = (LinearLayout) view.findViewById(R.id.ll_voice_mic);
            llAudioCancel = (LinearLayout) view.findViewById(R.id.ll_voice_cancel);
            // Not cancelable, so a tap outside or Back does not close it; hideVoiceDialog on
            // finger-up dismisses it.
            voiceDialog = builder.customView(view, false).cancelable(false).build();
            Window window = voiceDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // A fixed 140dp square centered on screen, with a transparent window background so
            // only the custom layout shows.
            params.width = DpUtil.dp2px(mContext, 140);
            params.height = DpUtil.dp2px(mContext, 140);
            voiceDialog.getWindow().setAttributes(params);
            voiceDialog.show();
        } else {
            voiceDialog.show();
        }

    }


    /**
     * Resets the panel to the microphone state before dismissing, so a cancel hint from the last
     * gesture is not shown when the dialog reopens.
     */
    private void hideVoiceDialog() {
        if (voiceDialog != null) {
            llAudioCancel.setVisibility(View.GONE);
            llVoiceMic.setVisibility(View.VISIBLE);
            voiceDialog.dismiss();
        }
    }


    /**
     * Called only from the success branch of the reachability check, so mediaPlayerHelper and
     * audioCapture stay null until the page URL has answered with 200.
     */
    private void initRecorder() {
        mediaPlayerHelper = new MediaPlayerHelper();
        audioCapture = new AudioCapture(this, mainHandler);
    }


    /**
     * Shows the hold-to-talk panel, and tapping the panel hides it. The touch listener implements
     * press-to-record: press starts recording, dragging more than 50 pixels upward arms cancel,
     * and release either deletes or uploads the file.
     */
    public void showAudioRecord() {
        rlRecordView.setVisibility(View.VISIBLE);
        rlRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRecordView.setVisibility(View.GONE);
            }
        });
        llBtnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:// 手指压下屏幕
                        llBtnRecord.setBackground(getResources().getDrawable(R.drawable.bg_chat_voice_pressed));
                        LogUtil.e("按住按钮,开始说话");
                        // Coordinates are relative to the button; only beginY is compared later
                        // with the current Y to decide on cancelling.
                        beginX = event.getX();
                        beginY = event.getY();
                        LogUtil.e("beginX:" + beginX);
                        LogUtil.e("beginY:" + beginY);
                        showVoiceDialog();
                        try {
                            imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_1);
                            startRecording();
                        } catch (Exception ex) {
                            LogUtil.e("开始录音异常:" + ex.getMessage());
                            ex.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:// 手指在屏幕移动
                        finalX = event.getX();
                        finalY = event.getY();
                        // Screen Y grows downward, so beginY minus finalY is the upward drag. For
                        // example beginY 120 and finalY 60 give 60, which is above the 50
                        // threshold, so the cancel hint replaces the microphone.
                        if (beginY - finalY > 50) {
                            llAudioCancel.setVisibility(View.VISIBLE);
                            llVoiceMic.setVisibility(View.GONE);
                        } else {
                            llAudioCancel.setVisibility(View.GONE);
                            llVoiceMic.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP: // 手指离开屏幕瞬间

                        llBtnRecord.setBackground(getResources().getDrawable(R.drawable.bg_chat_voice_normal));
                        LogUtil.e("松开了按钮");
                        finalX = event.getX();
                        finalY = event.getY();
                        // Recording is stopped and flushed before the cancel decision, so the file
                        // is complete whether it is then deleted or uploaded.
                        stopRecord();
                        hideVoiceDialog();
                        if (beginY - finalY > 50) {
                            try {
                                FileUtils.deleteSingleFile(filePath);
                            } catch (Exception e) {
                                LogUtil.e("删除文件异常:" + e.getMessage());

                                e.printStackTrace();
                            }
                            LogUtil.e("向上滑动取消发送");
                        } else {
                            // uploadFile rejects .mp3 files shorter than one second before any
                            // network work.
                            uploadFile(filePath);
                        }
                        break;
                }
                return true;// 当时间处理完之后消费掉事件，后面的系统不再起作用
            }
        });
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // Each recording gets a new path from FileUtils.getFilePath, and the stream is opened
        // before start so the captured data has a destination.
        filePath = FileUtils.getFilePath(MainActivity.this);
        audioCapture.initFileStream(filePath);
        //标识符为true
        isStartAudio = true;
        //开始录音
        audioCapture.start();
    }


    /**
     * 停止录制
     */
    private void stopRecord() {
        // The flag keeps stop and flush from running when no recording started, for example when
        // startRecording threw during the press.
        if (isStartAudio) {
            isStartAudio = false;
            audioCapture.stop();// 停止录音
            audioCapture.writeFlush(); // Flush the data of pcm from cache to disk.
        }
    }

    private void startPlayRecord(String filePath) {
        // Stops any current clip first so only one plays. voiceImg must already be set, because
        // its background is replaced with the chosen animation and started.
        stopPlayRecord();
        mediaPlayerHelper.startPlayAudio(filePath);
        if (voiceType.equalsIgnoreCase("send")) {
            voiceImg.setBackgroundResource(R.drawable.chat_voice_anim_send);
        } else {
            voiceImg.setBackgroundResource(R.drawable.chat_voice_anim_accept);
        }
        voiceAnimaition = (AnimationDrawable) voiceImg.getBackground();
        voiceAnimaition.start();
    }

    private void stopPlayRecord() {
        mediaPlayerHelper.stopAudio();
    }


    /**
     * Returns the clip length in milliseconds by preparing a throwaway MediaPlayer synchronously;
     * a null, empty or unreadable path yields 0. prepare blocks the calling thread, which is the
     * main thread when uploadFile calls this on finger-up.
     */
    public long getAudioFileVoiceTime(String url) {
        long result = 0L;
        if (url != null && !url.isEmpty()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                result = mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();//重置为初始状态
            mediaPlayer.release();
        }
        return result;
    }

    /**
     * 选人
     *
     * @param type
     */
    public void pickPerson(int type) {
        // onActivityResult acts on request code 276 only when the picker answers with result code
        // 277. It reads PICK_PERSON_TYPE back and maps 1, 2 and 3 to setRiskManagePerson,
        // setDangerManagePerson and setDangerZhiliPerson.
        Intent intent = new Intent(mContext, PersonPickActivity.class);
        intent.putExtra("PICK_PERSON_TYPE", type);
        startActivityForResult(intent, 276);

    }


    public void callPhoneNum(final String phoneNum) {
        // Asks before dialing. ACTION_DIAL only opens the dialer with the number filled in, so no
        // call permission is needed.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .cancelable(false)
                .content("呼叫: " + phoneNum)
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }
                }).show();
    }


    /**
     * Runs only after the page is reachable. The title-bar back button always closes the activity,
     * unlike the hardware Back key, which may hand the step to the page.
     */
    private void bindEvent() {
        textTitle.setText(pageTitle);
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llTextBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.loadUrl("javascript:topRightBtnClick()");
            }
        });

        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDevice();
            }
        });
    }

    /**
     * Uses the same prefix rule as initView, and no separator is added: "home.html" loads
     * Api.BASE_URL followed by "home.html", so callers supply any leading slash. A null url
     * throws.
     */
    public void setWebUrl(String url) {
        if (url.startsWith("http")) {
            mWebView.loadUrl(url);
            LogUtil.d("WEB_URL:" + url);
        } else {
            mWebView.loadUrl(Api.BASE_URL + url);
            LogUtil.d("WEB_URL:" + Api.BASE_URL + url);
        }
    }

    /**
     * Configures the WebView, installs the "client" JavaScript bridge and the window and alert
     * handling, then loads webUrl last so every setting and client is in place before the first
     * request.
     */
    private void initWebView() {

        WebSettings mWebSetting = mWebView.getSettings();
        mWebView.requestFocus();
        WebView.setWebContentsDebuggingEnabled(true);
        // 支持JavaScript
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setSupportZoom(true);// 支持缩放

        mWebSetting.setBuiltInZoomControls(true);// 开启缩放工具
        mWebSetting.setDisplayZoomControls(false);//隐藏内置缩放控件

        // 自适应分辨率界面
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);

        //打开缓存
        mWebSetting.setAppCacheEnabled(true);

        mWebSetting.setLightTouchEnabled(true);//激活元素
        mWebSetting.setDomStorageEnabled(true);//启用DOM存储
        mWebSetting.setDatabaseEnabled(true);
        // With window.open allowed and multiple windows supported, new-window requests from the
        // page are routed to onCreateWindow below.
        mWebSetting.setSupportMultipleWindows(true);

        //绑定JS交互实例,
        mWebView.addJavascriptInterface(new JavaScriptClass(this, handler), "client");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        });

        // Passing true also clears disk files, so each opening fetches fresh content even though
        // app caching is enabled above.
        mWebView.clearCache(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A new child WebView receives the new window through the transport in resultMsg.
                // Its client sends every navigation to an outside app with ACTION_VIEW and returns
                // true, so the child itself never loads anything.
                WebView childView = new WebView(mContext);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                childView.setWebChromeClient(new WebChromeClient());
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        LogUtil.e("点击了a标签:地target地址 == " + request.getUrl().toString());
                        Uri uri = request.getUrl();
                        Intent intent = new Intent();
                        // NEW_TASK starts the viewer outside this activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "text/html");
                        startActivity(intent);
                        return true;
                    }


                });

                //将新窗口交给子WebView,由其拦截链接并交给外部浏览器打开
                transport.setWebView(childView);
                // The message has to be sent back for WebView to attach the child, and returning
                // true tells WebView that a window was created.
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts become short toasts. The JsResult is cancelled at once so the page's
                // alert() call returns without waiting for a dialog, and returning true stops
                // WebView from showing its own dialog.
                Log.e("onJsAlert", "onJsAlert: " + message + "---" + result.toString());
                ToastUtil.showShort(MainActivity.this, message);

                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });

        // A WebView holds one WebViewClient at a time, so this instance is the one in effect once
        // setup finishes; its two overrides only call the base behaviour.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


        mWebView.loadUrl(webUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is acted on; auto-repeated events with a repeat count above 0 go to
        // the default handling. When the shared handler reports that the page can go back, the
        // page's goBack() script decides; otherwise the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (handler.isCanGoBack()) {
                mWebView.loadUrl("javascript:goBack()");
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        handler.setCanGoBack(true);

        if (mWebView != null) {
            mWebView.clearCache(true);
        }
        finish();
    }

    @Override
    protected void handler(Message msg) {

    }

    /**
     * Message codes: 1 is the upload reply, 2 is error text, 3 is upload progress, 4 starts a
     * download, 5 opens a local path, 6 is download percent and 39177 is recording volume. Each
     * case reads msg.obj as the type its sender put there: a String for 1, 2, 3 and 5, an Integer
     * for 6 and 39177, and message 4 carries none.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://上传成功
                    hidLoading();
                    if (rlRecordView.isShown()) {
                        rlRecordView.setVisibility(View.GONE);
                    }
                    // The page's addPicFile gets the raw reply as an object literal only when it
                    // parsed, has both keys and State is 0. A reply with both keys still gets the
                    // success toast when State is nonzero. A parse failure, a missing key, or a
                    // null State that fails to unbox all lead to the failure toast.
                    String res = msg.obj.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(res);
                        if (jsonObject.containsKey("State") && jsonObject.containsKey("Message")) {
                            String message = jsonObject.getString("Message");
                            int state = jsonObject.getInteger("State");
                            if (state == 0) {
                                mWebView.evaluateJavascript("javascript:addPicFile(" + res + ")", null);
                            }
                            ToastUtil.showShort(MainActivity.this, "文件上传成功！");
                        } else {
                            ToastUtil.showShort(MainActivity.this, "文件上传失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(MainActivity.this, "文件上传失败！");
                    }

                    break;

                case 2://上传或下载失败
                    hidLoading();
                    String resp = msg.obj.toString();
                    ToastUtil.showShort(MainActivity.this, resp);
                    break;

                case 3://上传进度
                    String progress = msg.obj.toString();
                    // mLoadingDialog is inherited from the base class and was shown by showLoading
                    // in uploadFile; each progress value is written into its title followed by a
                    // percent sign.
                    mLoadingDialog.setTitle("附件已上传" + progress + "%");
                    break;
                case 4://本地文件不存在或不完整,开始下载
                    // Sent by downFile when no local copy matches the server size; downLoadFile
                    // relies on the downFileName and downFileUrl fields set there.
                    downLoadFile();
                    break;

                case 5://下载文件成功,打开文件
                    String downLoadPath = msg.obj.toString();
                    openFile(downLoadPath);
                    break;

                case 6://文件下载进度显示
                    // The value arrives as an Integer already scaled by downLoadFile, so a
                    // fraction of 0.37 shows as 37. Exactly 100 hides the dialog.
                    int progressCount = (int) msg.obj;
                    showLoading("(" + progressCount + "%)文件下载中...");
                    if (progressCount == 100) {
                        hidLoading();

                    }
                    break;


                case 39177://录音音量

                    int volectCount = (int) msg.obj;

                    // Volume maps onto eight icons in uneven bands: below 20, 20–39, 40–49, 50–59,
                    // 60–69, 70–79, 80–99, and 100 or more. For example 45 shows icon 3 and 100
                    // shows icon 8. imgVoiceCount exists only after showVoiceDialog has run.
                    if (volectCount < 20) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_1);
                    } else if (volectCount < 40) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_2);
                    } else if (volectCount < 50) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_3);
                    } else if (volectCount < 60) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_4);
                    } else if (volectCount < 70) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_5);
                    } else if (volectCount < 80) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_6);
                    } else if (volectCount < 100) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_7);
                    } else {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_8);
                    }

                    break;

                default:
                    break;
            }

        }
    }


    /**
     * Shared by the press, move and release cases of the record button listener; only the Y values
     * feed the cancel decision.
     */
    float beginX, beginY, finalX, finalY;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            String patrolInfoQRCode = data.getExtras().getString("SCAN_RESULT");
            // 转为带转义的JS字符串字面量
            patrolInfoQRCode = JSON.toJSONString(patrolInfoQRCode);
            // Inside evaluateJavascript the javascript: prefix is parsed as a statement label, so
            // the call still runs.
            mWebView.evaluateJavascript("javascript:scannerPatrol(" + patrolInfoQRCode + ")", null);
        }


        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded. When the library gives no Android Q copy
            // path, the original path is used.
            LocalMedia media = selectList.get(0);
            String path = media.getAndroidQToPath();
            if (TextUtils.isEmpty(path)) {
                path = media.getPath();
            }
            uploadFile(path);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 273) {
            // The video_path extra goes through the same upload path as pictures.
            String videoPath = data.getExtras().getString("video_path");
            uploadFile(videoPath);
        }

        // The person picker replies with result code 277 instead of RESULT_OK. The type read back
        // selects the page setter, and any type other than 1, 2 or 3 is ignored.
        if (resultCode == 277 && requestCode == 276) {
            Bundle bundle = data.getExtras();
            PickPersonInfo pickPersonInfo = (PickPersonInfo) bundle.getSerializable("PICK_PERSON_INFO");
            int pickPersonType = bundle.getInt("PICK_PERSON_TYPE");
            if (pickPersonType == 1) {
                mWebView.evaluateJavascript("javascript:setRiskManagePerson('" + JSON.toJSONString(pickPersonInfo).replace("\\", "\\\\").replace("'", "\\'") + "')", null);
            } else if (pickPersonType == 2) {
                mWebView.evaluateJavascript("javascript:setDangerManagePerson('" + JSON.toJSONString(pickPersonInfo).replace("\\", "\\\\").replace("'", "\\'") + "')", null);
            } else if (pickPersonType == 3) {
                mWebView.evaluateJavascript("javascript:setDangerZhiliPerson('" + JSON.toJSONString(pickPersonInfo).replace("\\", "\\\\").replace("'", "\\'") + "')", null);
            }
        }


    }


    /**
     * Only paths ending in .mp3 get the duration check, so a 900 ms clip is rejected with a toast
     * and nothing is sent. The file type sent is whatever the shared handler holds. The callbacks
     * only post messages 1, 3 and 2, and mainHandler then does the UI work.
     */
    private void uploadFile(String filePath) {

        if (filePath.endsWith(".mp3")) {
            long time = getAudioFileVoiceTime(filePath);
            if (time < 1000) {
                ToastUtil.showShort(mContext, "语音时长不得小于1秒");
                return;
            }
        }
        showLoading("附件上传中请稍后...");
        String type = handler.getUploadFileType();
        HttpUploader httpUploader = new HttpUploader(Api.getUploadImagePartAPI(), filePath, type);//添加文件类型;
        httpUploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String res) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = res;
                mainHandler.sendMessage(msg);
                PictureFileUtils.deleteCacheDirFile(MainActivity.this, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = String.valueOf(progress);
                mainHandler.sendMessage(msg);
            }

            @Override
            public void onFial(String res) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = res;
                mainHandler.sendMessage(msg);
            }
        });
        httpUploader.start();
    }


    /**
     * Name of the saved file under App.DOWNLODE_DIR; set by downFile and reused by downLoadFile.
     */
    String downFileName;

    /**
     * 下载并打开附件
     *
     * @param filePath
     */
    public void downFile(String downFileName, String filePath) {
        // The name must resolve inside the download directory before anything else happens. A name
        // such as "../x" fails the check and posts error message 2.
        if (!isInsideDir(App.DOWNLODE_DIR, downFileName)) {
            Message.obtain(mainHandler, 2, "文件下载失败").sendToTarget();
            return;
        }
        // Server paths may use backslashes: "docs\a.pdf" becomes "docs/a.pdf", giving the URL
        // Api.BASE_URL followed by "/uploadfile/docs/a.pdf".
        filePath = filePath.replaceAll("\\\\", "/");
        final String downFileUrl = Api.BASE_URL + "/uploadfile/" + filePath;
        // Kept in fields because downLoadFile runs later, from message 4, without arguments.
        this.downFileName = downFileName;
        this.downFileUrl = downFileUrl;

        LogUtil.e("附件地址:" + downFileUrl);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The code treats -1 as a missing remote file and any other value as the remote
                // size in bytes, which it compares with the local length.
                long size = com.cynemex.safeschool.utils.FileUtils.isNetExists(downFileUrl);
                LogUtil.e("文件大小:" + size);
                if (size != -1) {

                    //本地文件存在且大小与服务器一致则直接打开,否则重新下载
                    String saveFileName = App.DOWNLODE_DIR + downFileName;
                    if (com.cynemex.safeschool.utils.FileUtils.isFileExists(saveFileName)) {
                        File file = new File(saveFileName);
                        long saveFileSize = file.length();
                        // A local file of 10240 bytes against a remote size of 10240 opens at once
                        // through message 5; 10000 against 10240 triggers a fresh download through
                        // message 4.
                        if (saveFileSize == size) {
                            Message.obtain(mainHandler, 5, saveFileName).sendToTarget();
                        } else {
                            Message.obtain(mainHandler, 4).sendToTarget();
                        }

                    } else {
                        Message.obtain(mainHandler, 4).sendToTarget();
                    }


                } else {
                    Message.obtain(mainHandler, 2, "文件不存在").sendToTarget();
                }
            }
        }).start();
    }


    /**
     * Resolves both paths canonically, which collapses "." and ".." segments, then requires the
     * target to start with the base path plus a separator. The name is joined by plain
     * concatenation, so dir must end with a separator for any name to pass. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(dir + name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    private void downLoadFile() {
        // The library's fraction is multiplied by 100 and truncated, so 0.999 reports 99. Success
        // posts message 5 with the saved path so MainHandler opens the file, and an error posts
        // message 2.
        HttpUtil.doDownloadFile(mContext, App.DOWNLODE_DIR, downFileName, downFileUrl, new HttpFileCallBack() {
            @Override
            public void inProgress(long currentBytes, long totleBytes, float percent, long netSpeed) {
                Message.obtain(mainHandler, 6, (int) (percent * 100)).sendToTarget();
            }

            @Override
            public void onSuccess(File file) {
                hidLoading();
                Message.obtain(mainHandler, 5, file.getPath()).sendToTarget();
            }

            @Override
            public void onError(Exception e) {
                hidLoading();
                Message.obtain(mainHandler, 2, "文件下载失败").sendToTarget();
            }
        });
    }


    private void openFile(String filePath) {
        if (filePath.endsWith(".apk")) {
            installApk(filePath);
        } else {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                String type = Common.getMIMEType(filePath);
                LogUtil.e("文件路径:" + filePath);
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    LogUtil.e("文件地址:" + uri.getPath());

                    intent.setDataAndType(uri, type);

                    if (!type.equals("*/*")) {
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(this, "无法打开,找不到相应的程序!");
                    }
                } else {
                    ToastUtil.showShort(this, "无法打开,找不到相应的程序!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(this, "无法打开,找不到相应的程序!");
            }
        }
    }


    /**
     * Returns quietly if the file is gone; otherwise it opens the installer, choosing the Uri the
     * same way openFile does.
     */
    private void installApk(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusData eventBusData) {
        String action = eventBusData.getAction();
        switch (action) {
            case "ResetBtnPlayRecord"://重置播放按钮
                mWebView.evaluateJavascript("javascript:ResetBtnPlayRecord()", null);
                break;

            case "GetRecords":
                mWebView.evaluateJavascript("javascript:GetRecords()", null);
                break;

            case "notifi_exit":
                ToastUtil.showShort(this, eventBusData.getData());
                //回到登录界面
                MMKV.defaultMMKV().remove("CURR_USER_INFO");
                MMKV.defaultMMKV().remove("SAFE_KEY");
                MMKV.defaultMMKV().remove("USER_ID");
                ActivityIntent.startAction(MainActivity.this, LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the screen returns to the foreground. With no stored CURR_USER_INFO,
        // the user is sent to login and this screen closes, so a logout elsewhere takes effect on
        // return.
        String userKey = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        if (TextUtils.isEmpty(userKey)) {
            ActivityIntent.startAction(MainActivity.this, LoginActivity.class);
            finish();
        }
    }


    private void getDevice() {
        // Runs on a worker thread and asks EZOpenSDK for page 0 with a page size of 1, then opens
        // live play for that device's first camera. An empty device or camera list throws
        // IndexOutOfBoundsException, which is caught along with SDK errors, so nothing opens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EZDeviceInfo> deviceInfos;          // 设备列表
                    deviceInfos = EZOpenSDK.getInstance().getDeviceList(0, 1);
                    EZDeviceInfo deviceInfo = deviceInfos.get(0);//选择第一个设备
                    EZCameraInfo camera = deviceInfo.getCameraInfoList().get(0);
                    Intent intent = new Intent(MainActivity.this, EZPlayActivity.class);
                    intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", camera);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                    startActivity(intent);

                } catch (BaseException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every WebView cookie when the activity is destroyed, so a page session held in
        // cookies does not carry over to the next WebView.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
