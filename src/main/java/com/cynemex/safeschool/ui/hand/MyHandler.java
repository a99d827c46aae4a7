/*
 * Routes messages posted to this Handler, by their what code, to UI actions on the owning
 * activity: opening the scanner, preview and picker screens, showing toasts and dialogs, and
 * calling into MainActivity. It also runs three audio paths. One logs into the broadcast server
 * through FnoteInterface and runs a microphone task to the chosen terminals. One streams server
 * audio through MediaPlayerHelper. One records a local file with AudioCapture, which can then be
 * played, deleted or uploaded with OkHttp. State carries across messages: fnoteInterface is
 * assigned only by code 260, filePath and isStartAudio tie the record actions together, and
 * isUpload, set on the OkHttp callback thread, keeps deleteRecord off an uploaded file.
 */
package com.cynemex.safeschool.ui.hand;

import Fnote.FnoteInterface;
import Fnote.LSTaskMgr;
import Fnote.LSTerminalID;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.pcmtomp3.AudioCapture;
import com.cynemex.pcmtomp3.utils.FileUtils;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.audiohelp.MediaPlayerHelper;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.dialog.SelectDialog;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.ShoutDataInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.fragment.UpdateFragment;
import com.cynemex.scancode.activity.CaptureActivity;
import com.cynemex.videorecord.RecordVideoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The no-argument Handler constructor ties this object to the Looper of the thread that creates
 * it, so handleMessage and the toast posted after an upload both run on that thread.
 */
public class MyHandler extends Handler {

    /**
     * Written by message 258 or the setter and only read back through isCanGoBack; nothing in this
     * class acts on it.
     */
    private boolean isCanGoBack = false;

    /**
     * Set by messages 272 and 273 so that the activity, when a picker or recorder result arrives,
     * can ask which kind of file was requested.
     */
    private String uploadFileType = "";

    /**
     * Null until message 260 runs, so message 261 must follow a 260; stopMicRecord checks for null
     * itself.
     */
    FnoteInterface fnoteInterface = null;
    /**
     * Holds the task most recently built by startMicRecordTask; stopping uses the task stored
     * inside fnoteInterface instead.
     */
    private LSTaskMgr mClientTask = null;
    /**
     * True only after a successful upload of the current recording; startRecording resets it to
     * false.
     */
    private boolean isUpload = false;

    public void setCanGoBack(boolean canGoBack) {
        isCanGoBack = canGoBack;
    }

    public boolean isCanGoBack() {
        return isCanGoBack;
    }

    public String getUploadFileType() {
        return uploadFileType;
    }

    Activity activity;

    FragmentManager fragmentManager;

    MainActivity mainActivity;

    private MediaPlayerHelper mediaPlayerHelper;

    private AudioCapture audioCapture;

    /**
     * mainActivity stays null unless the activity is a MainActivity, and every case that calls
     * mainActivity depends on that cast.
     */
    public MyHandler(Activity activity, FragmentManager fragmentManager) {
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        initRecorder();
        // The user is read from MMKV only once, here, so the usersid sent with uploads is the user
        // stored when this handler was built.
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
    }

    /**
     * Each handler gets its own player and capture, both bound to the activity given to the
     * constructor.
     */
    private void initRecorder() {
        mediaPlayerHelper = new MediaPlayerHelper();
        audioCapture = new AudioCapture(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                Intent intent = new Intent(this.activity, CaptureActivity.class);
                // The scan result returns to the activity's onActivityResult under request code
                // 256.
                activity.startActivityForResult(intent, 256);
                break;
            case 258:
                // The sender must put a Boolean in obj, or this cast throws.
                isCanGoBack = (Boolean) msg.obj;
                break;
            case 259:
                String msgBody = msg.obj.toString();
                ToastUtil.showShort(activity, msgBody);
                break;
            case 260:
                String info = msg.obj.toString();
                fnoteInterface = FnoteInterface.getInstance();
                // The broadcast server is the one of the school's broadcast configuration (GetBroadCastCfg),
                // which SchoolMainActivity keeps under SHOUT_CONFIG.
                ShoutDataInfo cfg = JSON.parseObject(MMKV.defaultMMKV().getString("SHOUT_CONFIG", ""), ShoutDataInfo.class);
                // host is null when no configuration has been stored under SHOUT_CONFIG.
                String host = cfg == null ? null : cfg.getSipServer();
                // Login and polling run on a separate thread because the loop sleeps up to five
                // times for a second each, which would otherwise block this handler's Looper.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The port and credentials are fixed here, and only the host comes
                            // from the stored configuration.
                            fnoteInterface.Login(host, 6900, "admin", "admin");
                            // wait up to 5 seconds for the login to complete
                            int i = 5;
                            int isLogin = -1;
                            while (i > 0) {
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                i--;
                                isLogin = FnoteInterface.getInstance().isLogin();
                                // Status 0 counts as logged in, and setting i to 0 ends the loop;
                                // for example, success on the third poll leaves i at 2, then 0, so
                                // permissions are fetched once and the thread ends after about
                                // three seconds.
                                if (isLogin == 0) {
                                    i = 0;
                                }
                                if (isLogin == 0) {
                                    fnoteInterface.getUserPermission();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            case 261:
                // A mic task is only started when the login status is 0; otherwise a "speaker not
                // connected" toast is shown and the message is dropped.
                int islogin = fnoteInterface.isLogin();
                if (islogin != 0) {
                    ToastUtil.showShort(activity, "喇叭未连接");
                    return;
                }
                fnoteInterface.getUserPermission();
                String terminalIds = msg.obj.toString();
                ArrayList<String> ptIDStrs = new ArrayList<>();
                // obj is a comma-separated list of terminal ids, and empty pieces are skipped, so
                // "3,,7," gives ["3", "7"].
                String[] splitStrs = terminalIds.split(",");
                for (int j = 0; j < splitStrs.length; j++) {
                    String splitStr = splitStrs[j];
                    if (!TextUtils.isEmpty(splitStr)) {
                        ptIDStrs.add(splitStr);
                    }
                }
                startMicRecordTask(ptIDStrs);
                break;
            case 262:
                stopMicRecord();
                break;
            case 263:
                String audioSid = msg.obj.toString();
                String audioUrl = Api.getPlayAudio(audioSid);
                // obj is an audio sid that Api.getPlayAudio turns into the URL to stream.
                mediaPlayerHelper.startPlayAudio(audioUrl);
                break;
            case 264:
                mediaPlayerHelper.stopAudio();
                break;
            case 265:
                String action = msg.obj.toString();
                // The action string picks one step of the local recording flow, and any other
                // string does nothing.
                switch (action) {
                    case "start":
                        startRecording();
                        break;
                    case "stop":
                        stopRecord();
                        break;
                    case "del":
                        deleteRecord();
                        break;
                    case "audioPlay":
                        startPlayRecord();
                        break;
                    case "audioStop":
                        stopPlayRecord();
                        break;
                    case "audioUpload":
                        uploadRecord();
                        break;
                }
                break;
            case 151:
                String pageTitle = msg.obj.toString();
                // Cases 150 to 152 and 274, 275 and 4385 only pass obj on to MainActivity.
                mainActivity.setPageTitle(pageTitle);
                break;
            case 150:
                String phoneNum = msg.obj.toString();
                mainActivity.callPhoneNum(phoneNum);
                break;
            case 152:
                String btnText = msg.obj.toString();
                mainActivity.showBtnTextRight(btnText);
                break;
            case 272:
                String fileType = msg.obj.toString();
                uploadFileType = fileType;
                // arg1 picks the source: 1 opens the chooser dialog, 2 opens the gallery for one
                // image, 3 opens video recording and 4 the hold-to-talk recorder. The result comes
                // back to the activity under request code 188 or 273, where getUploadFileType tells
                // it what was asked for.
                if (msg.arg1 == 1) {
                    SelectDialog dialog = SelectDialog.newInstance();
                    dialog.setmActivity(activity);
                    dialog.show(fragmentManager, "select");
                } else if (msg.arg1 == 2) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(1) // 单选 or 多选
                            .enableCrop(false)// 是否裁剪
                            .forResult(188);
                } else if (msg.arg1 == 3) {
                    ActivityIntent.startActionResult(activity, RecordVideoActivity.class, 273);
                } else if (msg.arg1 == 4) {
                    mainActivity.showAudioRecord();
                }
                break;
            case 273:
                String uploadFileType1 = msg.obj.toString();
                uploadFileType = uploadFileType1;
                break;
            case 275:
                String index = msg.obj.toString();
                // obj must be the text of an integer, or Integer.valueOf throws
                // NumberFormatException.
                mainActivity.pickPerson(Integer.valueOf(index));
                break;
            case 274:
                mainActivity.showPlaceSelect();
                break;
            case 4375:
                String imgUrl = msg.obj.toString();
                // obj is a path relative to Api.BASE_URL, and the text after the last slash
                // becomes the display name, so "upload/a/b.jpg" shows as "b.jpg".
                imgUrl = Api.BASE_URL + imgUrl;
                Intent intent1 = new Intent(activity, FilePrevActivity.class);
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(imgUrl);
                fileInfo.setUrl(imgUrl);
                String[] split = imgUrl.split("/");
                String s = split[split.length - 1];
                fileInfo.setName(s);
                fileInfo.setType("image");
                intent1.putExtra("PREV_FILE_INFO", fileInfo);
                activity.startActivity(intent1);
                break;
            case 4371:
                String videoUrl = msg.obj.toString();
                videoUrl = Api.BASE_URL + videoUrl;
                Intent intent2 = new Intent(activity, FilePrevActivity.class);
                FileInfo fileInfo2 = new FileInfo();
                fileInfo2.setPath(videoUrl);
                fileInfo2.setUrl(videoUrl);
                String[] split2 = videoUrl.split("/");
                String s2 = split2[split2.length - 1];
                fileInfo2.setName(s2);
                fileInfo2.setType("video");
                intent2.putExtra("PREV_FILE_INFO", fileInfo2);
                activity.startActivity(intent2);
                break;
            case 4370:
                String version = msg.obj.toString();
                // The update dialog is skipped while App.isUpdate is true, and obj carries the
                // version text handed to it.
                if (!App.isUpdate) {
                    UpdateFragment fragment = UpdateFragment.newInstance(version);
                    fragment.setActivity(activity);
                    fragment.show(fragmentManager, "update");
                }
                break;
            case 4374:
                // Unlike 263, this stops whatever is playing before starting the new sid.
                mediaPlayerHelper.stopAudio();
                String audioSid1 = msg.obj.toString();
                String audioUrl1 = Api.getPlayAudio(audioSid1);
                mediaPlayerHelper.startPlayAudio(audioUrl1);
                break;
            case 4373:
                // obj holds two values joined by "&&", as in "12&&abc", which gives pumpId "12"
                // and distribution "abc".
                String pumpId = msg.obj.toString().split("&&")[0];
                String distribution = msg.obj.toString().split("&&")[1];
                mainActivity.showShareImgBtn(pumpId, distribution);
                break;
            case 4372:
                // Uses the same "&&" format, with the file id first and the file name second.
                String fileId = msg.obj.toString().split("&&")[0];
                String fileName = msg.obj.toString().split("&&")[1];
                mainActivity.downFile(fileId, fileName);
                break;
            case 4385:
                String title = msg.obj.toString();
                mainActivity.showTipErrorMsg(title);
                break;
        }
    }

    private UserInfo userInfo;

    /**
     * Any task held by fnoteInterface is stopped first, so that only one mic task runs; the new
     * task has id 1, default volume 60 and one LSTerminalID per id string.
     */
    private void startMicRecordTask(ArrayList<String> PTIDStrList) {
        stopMicRecord();
        mClientTask = new LSTaskMgr();
        mClientTask.fID = 1;
        mClientTask.fName = "AppMicTask";
        mClientTask.fTerminalList = new ArrayList<LSTerminalID>();
        for (Object ptIDStr : PTIDStrList) {
            LSTerminalID PtID = new LSTerminalID();
            // Each id must be a decimal integer, or Integer.valueOf throws and no task is run.
            PtID.ID = Integer.valueOf(ptIDStr.toString());
            mClientTask.fTerminalList.add(PtID);
        }
        // The length field must match the list, since the task carries both.
        mClientTask.fTerminalListLen = mClientTask.fTerminalList.size();
        mClientTask.fDefaultVol = 60;
        fnoteInterface.setfClientMicTask(mClientTask);
        fnoteInterface.RunClientMicTask(mClientTask);
    }

    private void stopMicRecord() {
        if (fnoteInterface != null) {
            // Stopping uses the task registered in fnoteInterface, so it also ends a task whose
            // reference mClientTask no longer holds.
            LSTaskMgr clientMicTask = fnoteInterface.getfClientMicTask();
            if (clientMicTask != null) {
                fnoteInterface.StopClientMicTask(clientMicTask);
            }
        }
    }

    private String filePath;

    private void startRecording() {
        // Each recording gets a fresh path from FileUtils, and later play, delete and upload
        // actions all use this path.
        filePath = FileUtils.getFilePath(activity);
        // Resetting isUpload lets deleteRecord remove the new file even if the previous recording
        // was uploaded.
        isUpload = false;
        audioCapture.initFileStream(filePath);
        isStartAudio = true;
        audioCapture.start();
    }

    /**
     * Guards stopRecord so that stop and flush run only once for each start, and never before a
     * first start.
     */
    private boolean isStartAudio = false;

    private void stopRecord() {
        if (isStartAudio) {
            isStartAudio = false;
            audioCapture.stop();
            // The flush follows stop so that buffered audio reaches the file before it is played
            // or uploaded.
            audioCapture.writeFlush();
        }
    }

    private void startPlayRecord() {
        // Plays the local file at filePath, which is null until the first recording starts.
        mediaPlayerHelper.startPlayAudio(filePath);
    }

    private void stopPlayRecord() {
        mediaPlayerHelper.stopAudio();
    }

    private void deleteRecord() {
        // No file is deleted once the current recording's upload has succeeded, since that upload
        // already removed it.
        // Nothing is deleted before the first recording either.
        if (!isUpload && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            file.delete();
        }
    }

    private void uploadRecord() {
        uploadFile(filePath);
    }

    /**
     * If the file is missing, nothing is sent and no toast or event follows; otherwise the form
     * carries the file under "file" and the user sid under "usersid".
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .addFormDataPart("usersid", String.valueOf(userInfo.getSid()))
                    .build();
            Request request = new Request.Builder().url(Api.getUploadRecordAPI()).post(requestBody).build();
            // enqueue returns at once, and the callbacks run on an OkHttp worker thread rather
            // than this handler's Looper.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                    if (response.isSuccessful()) {
                        // isUpload is set on the worker thread and later read by deleteRecord on
                        // the handler thread.
                        isUpload = true;
                        // Deletes the uploaded path given to uploadFile, which can differ from
                        // filePath if another recording has started since.
                        File file1 = new File(filePath);
                        file1.delete();
                        EventBusData eventBusData = new EventBusData();
                        eventBusData.setAction("GetRecords");
                        // Posting a GetRecords action lets EventBus subscribers refresh their
                        // record list.
                        EventBus.getDefault().post(eventBusData);
                        // The success toast is posted back to this handler, because the callback
                        // thread has no Looper for UI work.
                        MyHandler.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "文件发送成功！");
                            }
                        });
                    }
                }
            });
        }
    }

}
