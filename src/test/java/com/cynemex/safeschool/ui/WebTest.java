package com.cynemex.safeschool.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.ui.activity.rtc.PersonChooseActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.cynemex.videorecord.RecordVideoActivity;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The web host MainActivity and its JS bridge "client", called as a page calls it. */
public class WebTest extends AppTest {
    protected MainActivity a;
    protected WebView web;
    protected JavaScriptClass client;

    protected void open(String url) {
        a = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("WEB_TITLE", "隐患上报").putExtra("WEB_URL", url));
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        waitUntil(() -> msv.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        web = a.findViewById(R.id.web_view);
        client = (JavaScriptClass) shadowOf(web).getJavascriptInterface("client");
    }

    protected void openPage() {
        login();
        open("/Content/mobile/mobilePage/danger/dangerReport.aspx");
    }

    /** Calls the bridge as a page does, then lets the main thread run what it posted. */
    protected String call(String json) {
        String r = client.callClient(json);
        idle();
        return r;
    }

    protected String lastJs() {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private static String text(int id, Activity act) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    protected static boolean dialogShows(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), s);
    }

    @Test
    public void opensServerPageWithTitle() {
        openPage();
        assertEquals(baseUrl + "/Content/mobile/mobilePage/danger/dangerReport.aspx", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐患上报", text(R.id.title_name, a));
        assertNotNull(client);
    }

    @Test
    public void unreachablePageShowsErrorThenRetryLoadsIt() throws Exception {
        login();
        int port = server.port();
        server.stop();
        open("/Content/mobile/mobilePage/notice/noticeDetail.aspx?Sid=3");
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());
        assertNull(shadowOf(web).getLastLoadedUrl());
        server = StubServer.start(port);
        msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).performClick();
        waitUntil(() -> msv.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(baseUrl + "/Content/mobile/mobilePage/notice/noticeDetail.aspx?Sid=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backTopRightButtonAndFloatingButton() {
        openPage();
        call("{\"action\":\"setPageTitle\",\"pageTitle\":\"隐患详情\"}");
        assertEquals("隐患详情", text(R.id.title_name, a));
        call("{\"action\":\"showTopRightBtn\",\"btnText\":\"提交\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_text_right_btn).getVisibility());
        assertEquals("提交", text(R.id.text_title_right, a));
        a.findViewById(R.id.ll_text_right_btn).performClick();
        assertEquals("javascript:topRightBtnClick()", shadowOf(web).getLastLoadedUrl());

        call("{\"action\":\"canGoBack\",\"state\":true}");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goBack()", shadowOf(web).getLastLoadedUrl());
        assertFalse(a.isFinishing());

        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), "key");
        EZOpenSDK.getInstance().setAccessToken("t");
        EZDeviceInfo device = new EZDeviceInfo();
        device.setDeviceSerial("D1");
        device.getCameraInfoList().add(new EZCameraInfo());
        EZOpenSDK.getInstance().addDevice(device);
        a.findViewById(R.id.playVideo).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(EZPlayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("D1", next[0].<EZDeviceInfo>getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO").getDeviceSerial());

        call("{\"action\":\"canGoBack\",\"state\":false}");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeAnswersAndDialogs() {
        openPage();
        assertEquals("1", JSON.parseObject(call("{\"action\":\"getCurrUserInfo\"}")).getString("sid"));
        assertEquals("1.2", call("{\"action\":\"getAppVersion\"}"));
        call("{\"action\":\"showToast\",\"msg\":\"保存成功\"}");
        assertEquals("保存成功", toast());

        call("{\"action\":\"showErrorTip\",\"errorTip\":\"隐患不存在\"}");
        assertTrue(dialogShows("隐患不存在"));

        call("{\"action\":\"callPhoneNum\",\"phoneNum\":\"13800000002\"}");
        assertTrue(dialogShows("呼叫: 13800000002"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        call("{\"action\":\"updateAppLog\",\"upResult\":\"http://example.invalid/app.apk\"}");
        View up = a.getSupportFragmentManager().findFragmentByTag("update").getView();
        up.findViewById(R.id.tv_ok).performClick();
        assertEquals("http://example.invalid/app.apk", nextStarted().getDataString());

        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        call("{\"action\":\"\",\"result\":\"/uploadfile/upload/bell.mp3\"}");
        call("{\"action\":\"playStopAudio\"}");
        assertEquals(DataSource.toDataSource(baseUrl + "/uploadfile/upload/bell.mp3").toString(), played.get(0));
    }

    @Test
    public void bridgeOpensViewersShareAndCloses() {
        openPage();
        call("{\"action\":\"prevImage\",\"imageUrl\":\"/uploadfile/upload/a.jpg\"}");
        Intent img = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), img.getComponent().getClassName());
        FileInfo f = (FileInfo) img.getSerializableExtra("PREV_FILE_INFO");
        assertEquals("image", f.getType());
        assertEquals(baseUrl + "/uploadfile/upload/a.jpg", f.getUrl());
        assertEquals("a.jpg", f.getName());
        call("{\"action\":\"playVideo\",\"videoUrl\":\"/uploadfile/upload/b.mp4\"}");
        assertEquals("video", ((FileInfo) nextStarted().getSerializableExtra("PREV_FILE_INFO")).getType());
        call("{\"action\":\"playAudio\",\"audioUrl\":\"/uploadfile/upload/c.mp3\"}");
        assertEquals("c.mp3", ((FileInfo) nextStarted().getSerializableExtra("PREV_FILE_INFO")).getName());

        call("{\"action\":\"showShareImgBtn\",\"shareType\":\"400\",\"shareInfoId\":\"7\"}");
        a.findViewById(R.id.ll_right_btn).performClick();
        Intent share = nextStarted();
        assertEquals(PersonChooseActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("SHARE", share.getStringExtra("GROUP_MEMBER_EDIT_TYPE"));
        assertEquals("400", share.getStringExtra("SHARE_INFO_TYPE"));
        assertEquals(7, share.getIntExtra("SHARE_INFO_ID", 0));

        call("{\"action\":\"goPrevPage\"}");
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeLoginOutClearsSession() {
        openPage();
        call("{\"action\":\"loginOut\"}");
        assertEquals("", MMKV.defaultMMKV().getString("CURR_USER_INFO", ""));
        assertEquals("", MMKV.defaultMMKV().getString("SAFE_KEY", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void downFileDownloadsAndOpensIt() throws Exception {
        Files.createDirectories(server.file("upload/plan.pdf").getParent());
        Files.write(server.file("upload/plan.pdf"), "%PDF-1.4 plan".getBytes(StandardCharsets.UTF_8));
        openPage();
        new File(App.DOWNLODE_DIR, "预案.pdf").delete();
        call("{\"action\":\"downFile\",\"fileName\":\"预案.pdf\",\"filePath\":\"upload\\\\plan.pdf\"}");
        Intent[] view = new Intent[1];
        waitUntil(() -> (view[0] = nextStarted()) != null);
        assertEquals("application/pdf", view[0].getType());
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(new File(App.DOWNLODE_DIR, "预案.pdf").toPath()), StandardCharsets.UTF_8));

        call("{\"action\":\"downFile\",\"fileName\":\"x.pdf\",\"filePath\":\"upload/none.pdf\"}");
        waitUntil(() -> "文件不存在".equals(toast()));
    }

    @Test
    public void takePictureUploadsTheChosenFileAndHandsItToThePage() throws Exception {
        openPage();
        call("{\"action\":\"takePicture\",\"fileType\":\"danger\",\"mode\":\"pic\"}");
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File img = new File(a.getFilesDir(), "photo.jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitUntil(() -> lastJs().contains("addPicFile"));
        JSONObject env = JSON.parseObject(lastJs().replaceAll("^javascript:addPicFile\\((.*)\\)$", "$1"));
        JSONObject stored = server.db.find("files", "sid", env.getJSONObject("Data").get("Sid"));
        assertEquals("danger", stored.getString("type"));
        assertEquals("photo.jpg", stored.getString("name"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(server.file(stored.getString("path"))));

        call("{\"action\":\"takePicture\",\"fileType\":\"video\",\"mode\":\"video\"}");
        assertEquals(RecordVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        call("{\"action\":\"takePicture\",\"fileType\":\"all\"}");
        Dialog select = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select")).getDialog();
        select.findViewById(R.id.select_video).performClick();
        idle();
        Intent rec = nextStarted();
        assertEquals(RecordVideoActivity.class.getName(), rec.getComponent().getClassName());
        File clip = new File(a.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{9, 9});
        shadowOf(a).receiveResult(rec, Activity.RESULT_OK, new Intent().putExtra("video_path", clip.getPath()));
        waitUntil(() -> server.db.find("files", "name", "clip.mp4") != null);
        assertEquals("all", server.db.find("files", "name", "clip.mp4").getString("type"));
    }

    @Test
    public void holdToTalkUploadsRecordingsOfOneSecondOrMore() {
        openPage();
        call("{\"action\":\"takePicture\",\"fileType\":\"voice\",\"mode\":\"audio\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_view_record).getVisibility());
        View btn = a.findViewById(R.id.ll_btn_record);
        int[] ms = {500};
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ms[0], 0));
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals("语音时长不得小于1秒", toast());
        ms[0] = 1500;
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        waitUntil(() -> lastJs().contains("addPicFile"));
        JSONObject voice = server.db.find("files", "type", "voice");
        assertTrue(voice.getString("name").endsWith(".mp3"));
        assertEquals(View.GONE, a.findViewById(R.id.rl_view_record).getVisibility());
    }
}
