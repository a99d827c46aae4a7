/*
 * Carries calls from JavaScript in a WebView to the hosting Activity: a page calls callClient with
 * a JSON string, and its "action" field picks one switch branch. Most branches copy one field into
 * an android.os.Message with a fixed what code and post it to the Handler passed in at
 * construction. That Handler's looper then does the UI work, because @JavascriptInterface methods
 * are called on a background bridge thread. A few branches answer at once through the return
 * value, and goPrevPage and loginOut act on the Activity directly. loginOut clears the same MMKV
 * default instance that getCurrUserInfo reads from.
 */
package com.cynemex.safeschool.ui.weview_js;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.utils.PlaceUtilNew;
import com.tencent.mmkv.MMKV;

public class JavaScriptClass {

    /**
     * Used to finish the page, to start the login screen and as the context for the default-place
     * lookup.
     */
    private Activity activity;
    /**
     * Receives every posted Message; the what codes set in callClient are the only thing that
     * tells its handleMessage which action arrived.
     */
    private Handler handler;
    /**
     * MMKV default instance; it holds the stored login keys that getCurrUserInfo reads and
     * loginOut removes.
     */
    MMKV mk;

    private static final String TAG = "JavaScriptClass";

    public JavaScriptClass(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
        mk = MMKV.defaultMMKV();
    }

    /**
     * Returns a string to the page only for getCurrUserInfo, getAppVersion, getDefaultPlace and
     * shoutingStop. Every other action, an unknown action, or any exception returns "" after the
     * side effect, if there is one.
     */
    @JavascriptInterface
    public String callClient(String params) {
        try {
            JSONObject json = JSON.parseObject(params);
            String action = json.getString("action");
            Log.e(TAG, params);
            // A missing action makes the String switch throw NullPointerException. The catch below
            // turns that into an empty return, and nothing is posted.
            switch (action) {
                //拨打电话
                case "callPhoneNum":
                    String phoneNum = json.getString("phoneNum");
                    Message callPhoneNumMsg = Message.obtain();
                    callPhoneNumMsg.obj = phoneNum;
                    callPhoneNumMsg.what = 150;
                    handler.sendMessage(callPhoneNumMsg);
                    break;
                //设置页面标题
                case "setPageTitle":
                    String pageTitle = json.getString("pageTitle");
                    Message pageTitleMsg = Message.obtain();
                    pageTitleMsg.obj = pageTitle;
                    pageTitleMsg.what = 151;
                    handler.sendMessage(pageTitleMsg);
                    break;
                //显示右上角按钮
                case "showTopRightBtn":
                    String btnText = json.getString("btnText");
                    Message rightBtnMsg = Message.obtain();
                    rightBtnMsg.obj = btnText;
                    rightBtnMsg.what = 152;
                    handler.sendMessage(rightBtnMsg);
                    break;
                //返回上一页
                case "goPrevPage":
                    // Closes the hosting Activity directly instead of posting to the Handler.
                    activity.finish();
                    break;
                //打开二维码扫描
                case "openQrCode":
                    handler.sendEmptyMessage(257);
                    break;
                //禁止页面回退
                case "canGoBack":
                    // getBoolean yields a boxed value, so an absent "state" fails the unboxing
                    // here; the catch then skips the message.
                    boolean state = json.getBoolean("state");
                    Message goBackMsg = Message.obtain();
                    goBackMsg.obj = state;
                    goBackMsg.what = 258;
                    handler.sendMessage(goBackMsg);
                    break;
                //获取当前登录人用户信息
                case "getCurrUserInfo":
                    // Returns whatever text was last stored under CURR_USER_INFO, or "" when
                    // nothing is stored, for example after loginOut.
                    return mk.getString("CURR_USER_INFO", "");
                //显示消息
                case "showToast":
                    // Without a "msg" key nothing is posted, so an empty call is silently ignored.
                    if (json.containsKey("msg")) {
                        Message toastMsg = Message.obtain();
                        toastMsg.obj = json.getString("msg");
                        toastMsg.what = 259;
                        handler.sendMessage(toastMsg);
                    }
                    break;
                //退出登录
                case "loginOut":
                    // These five keys are removed before the login screen starts, so
                    // getCurrUserInfo afterwards returns "".
                    mk.remove("CURR_USER_INFO");
                    mk.remove("SAFE_KEY");
                    mk.remove("USER_ID");
                    mk.remove("checkPwd");
                    mk.remove("USER_PWD");
                    // The login screen is started before this Activity finishes, so the task is
                    // never left without a screen.
                    ActivityIntent.startAction(activity, LoginActivity.class);
                    activity.finish();
                    break;
                //拍照，录制视频
                case "takePicture":
                    Message takePicMsg = Message.obtain();
                    takePicMsg.obj = json.getString("fileType");
                    // arg1 defaults to 1 when mode is absent, the same code as "all". Matching
                    // uses contains in the fixed order all, pic, video, audio, so "pic,video"
                    // gives 2. A mode matching none of them leaves arg1 at the value
                    // Message.obtain supplied.
                    if (!json.containsKey("mode")) {
                        takePicMsg.arg1 = 1;
                    } else {
                        String mode = json.getString("mode");
                        if (mode.contains("all")) {
                            takePicMsg.arg1 = 1;
                        } else if (mode.contains("pic")) {
                            takePicMsg.arg1 = 2;
                        } else if (mode.contains("video")) {
                            takePicMsg.arg1 = 3;
                        } else if (mode.contains("audio")) {
                            takePicMsg.arg1 = 4;
                        }
                    }
                    takePicMsg.what = 272;
                    handler.sendMessage(takePicMsg);
                    break;
                //选择整改负责人
                case "selectDangerManager":
                    Log.e(TAG, "selectDangerManager: ");
                    break;
                //获取App版本号
                case "getAppVersion":
                    // A fixed version string that does not depend on the installed package.
                    return "1.2";
                //更新日志结果
                case "updateAppLog":
                    String upResult = json.getString("upResult");
                    Message updateAppMsg = Message.obtain();
                    updateAppMsg.obj = upResult;
                    updateAppMsg.what = 4370;
                    handler.sendMessage(updateAppMsg);
                    break;
                //查看视频
                case "playVideo":
                    String videoUrl = json.getString("videoUrl");
                    Log.e(TAG, "callClient: " + videoUrl);
                    Message videoMsg = Message.obtain();
                    videoMsg.obj = videoUrl;
                    // playVideo and playAudio both post 4371, so the Handler can tell them apart
                    // only by the URL in obj.
                    videoMsg.what = 4371;
                    handler.sendMessage(videoMsg);
                    break;
                //查看音频
                case "playAudio":
                    String audioUrl = json.getString("audioUrl");
                    Log.e(TAG, "callClient: " + audioUrl);
                    Message audioMsg = Message.obtain();
                    audioMsg.obj = audioUrl;
                    audioMsg.what = 4371;
                    handler.sendMessage(audioMsg);
                    break;
                //查看大图
                case "prevImage":
                    String imageUrl = json.getString("imageUrl");
                    Log.e(TAG, "callClient: " + imageUrl);
                    Message photoMsg = Message.obtain();
                    photoMsg.obj = imageUrl;
                    photoMsg.what = 4375;
                    handler.sendMessage(photoMsg);
                    break;
                //设置广播配置
                case "setBroadcastConfig":
                    Message configMsg = Message.obtain();
                    configMsg.obj = json.getString("config");
                    configMsg.what = 260;
                    handler.sendMessage(configMsg);
                    break;
                //开始广播
                case "shoutingStart":
                    Message SHOUTING_START_MSG = Message.obtain();
                    SHOUTING_START_MSG.obj = json.getString("fids");
                    SHOUTING_START_MSG.what = 261;
                    handler.sendMessage(SHOUTING_START_MSG);
                    break;

                //广播完成
                case "shoutingStop":
                    // Posts 262 and also returns the action name "playStartAudio" to the page as
                    // its answer.
                    handler.sendEmptyMessage(262);
                    return "playStartAudio";
                //播放音频
                case "playStartAudio":
                    Message PLAY_AUDIO_MSG = Message.obtain();
                    PLAY_AUDIO_MSG.obj = json.getString("result");
                    PLAY_AUDIO_MSG.what = 263;
                    handler.sendMessage(PLAY_AUDIO_MSG);
                    break;

                //停止播放音频
                case "playStopAudio":
                    handler.sendEmptyMessage(264);
                    break;
                //录音
                case "recordingAudio":
                    Message recordingAudioMsg = Message.obtain();
                    recordingAudioMsg.obj = json.getString("result");
                    recordingAudioMsg.what = 265;
                    handler.sendMessage(recordingAudioMsg);
                    break;
                //下载文件
                case "downFile":
                    Message downMsg = Message.obtain();
                    // The two fields travel as one string joined by "&&", for example
                    // "a.pdf&&/files/a.pdf", so the receiver has to split on that marker. An
                    // absent field shows up as the text "null".
                    downMsg.obj = json.getString("fileName") + "&&" + json.getString("filePath");
                    downMsg.what = 4372;
                    handler.sendMessage(downMsg);
                    break;
                //地点选择
                case "choosePlace":
                    Message choosePlaceMsg = Message.obtain();
                    // Carries no payload; only the what code 274 signals the request.
                    choosePlaceMsg.what = 274;
                    handler.sendMessage(choosePlaceMsg);
                    break;
                //获取默认地点
                case "getDefaultPlace":
                    // Serialized with fastjson so the page receives the default place as a JSON
                    // string.
                    return JSON.toJSONString(PlaceUtilNew.getInstance().getDefaultPlace(activity));
                //选择人员
                case "choosePerson":
                    Message choosePersonMsg = Message.obtain();
                    choosePersonMsg.what = 275;
                    choosePersonMsg.obj = json.getString("type");
                    handler.sendMessage(choosePersonMsg);
                    break;
                //显示分享按钮
                case "showShareImgBtn":
                    Message showShareImgBtnMsg = Message.obtain();
                    // Uses the same "&&" joining as downFile: shareType first, then shareInfoId.
                    showShareImgBtnMsg.obj = json.getString("shareType") + "&&" + json.getString("shareInfoId");
                    showShareImgBtnMsg.what = 4373;
                    handler.sendMessage(showShareImgBtnMsg);
                    break;
                //显示错误提示
                case "showErrorTip":
                    Message showErrorTipMsg = Message.obtain();
                    showErrorTipMsg.obj = json.getString("errorTip");
                    showErrorTipMsg.what = 4385;
                    handler.sendMessage(showErrorTipMsg);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
