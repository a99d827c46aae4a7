/*
 * Tests for the WebView host and the bridge it exposes to pages. The open method starts
 * MainActivity with a title and a relative page path, waits for the MultiStateView to leave
 * loading, then keeps the WebView and the object registered as "client". The call method builds
 * the JSON a page would send, passes it to callClient and idles the main thread, so UI work the
 * bridge posted has run before any assertion. Answers reach the page either as callClient's return
 * value or as javascript: URLs and evaluated scripts on the WebView, which lastJs and placeSet
 * read back. Helpers find and click views by their text in activity, dialog and popup trees.
 */
package com.cynemex.safeschool.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The web host MainActivity and its JS bridge "client", called as a page calls it. */
public class WebTest extends AppTest {
    /**
     * The fields are set by open and stay null until a test opens a page.
     */
    private MainActivity a;
    private WebView web;
    private JavaScriptClass client;

    private void open(String url) {
        // WEB_URL is a path relative to the server. The tests below expect the activity to prefix
        // it with baseUrl.
        a = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("WEB_TITLE", "隐患上报").putExtra("WEB_URL", url));
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        // Content and error both count as done, so this wait also ends when the page cannot be
        // reached.
        waitUntil(() -> msv.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        web = a.findViewById(R.id.web_view);
        // Takes the bridge object from the shadow WebView, so tests call it directly without
        // running page script.
        client = (JavaScriptClass) shadowOf(web).getJavascriptInterface("client");
    }

    private void openPage() {
        // The page needs a logged-in user first, so login runs before the danger report page
        // opens.
        login();
        open("/Content/mobile/mobilePage/danger/dangerReport.aspx");
    }

    /** Calls the bridge as a page does ({action, key: value...}), then lets the main thread run what it posted. */
    private String call(String action, String... kv) {
        // The true argument keeps insertion order, so "action" comes first in the sent JSON. For
        // example, call("showToast", "msg", "x") sends {"action":"showToast","msg":"x"}.
        JSONObject o = new JSONObject(true);
        o.put("action", action);
        // The kv values are read as key and value pairs. An odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        String r = client.callClient(o.toJSONString());
        idle();
        return r;
    }

    private String lastJs() {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Returns "" when nothing has been evaluated yet, so the contains checks in the waits do
        // not throw.
        return js == null ? "" : js;
    }

    private static String text(int id, Activity act) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The first text view under v whose text contains s. */
    private static View find(View v, String s) {
        // Pre-order search: a TextView matches before its children are searched, and the loop
        // condition ends the search at views that are not groups.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits until a view shows the text, then clicks it (or the clickable row holding it). */
    private static void clickText(View root, String s) {
        View[] v = new View[1];
        // Waits first, because the text may appear only after a request or a posted update.
        waitUntil(() -> (v[0] = find(root, s)) != null);
        while (!v[0].isClickable()) v[0] = (View) v[0].getParent();
        // The parent walk above moves from the matched text up to the nearest clickable ancestor,
        // so a list row that owns the click handler receives it.
        v[0].performClick();
        idle();
    }

    private static boolean dialogShows(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is examined, so an older dialog that is still open does not
        // count.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), s) != null;
    }

    @Test
    public void unreachablePageShowsErrorThenRetryLoadsIt() throws Exception {
        login();
        int port = server.port();
        // Stops the server before opening, so the load fails. The port is kept, so a server
        // restarted on it answers the URL the activity already holds.
        server.stop();
        open("/Content/mobile/mobilePage/notice/noticeDetail.aspx?Sid=3");
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());
        // In the error state no URL is handed to the WebView.
        assertNull(shadowOf(web).getLastLoadedUrl());
        server = StubServer.start(port);
        // Retry reloads the same relative path, now prefixed with baseUrl, and the view switches
        // to content.
        msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).performClick();
        waitUntil(() -> msv.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(baseUrl + "/Content/mobile/mobilePage/notice/noticeDetail.aspx?Sid=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void opensPageWithTitleBackTopRightAndFloatingButtons() {
        openPage();
        assertEquals(baseUrl + "/Content/mobile/mobilePage/danger/dangerReport.aspx", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐患上报", text(R.id.title_name, a));
        // setPageTitle replaces the title that came in through the WEB_TITLE extra.
        call("setPageTitle", "pageTitle", "隐患详情");
        assertEquals("隐患详情", text(R.id.title_name, a));
        // showTopRightBtn shows the right text button with the given label. Tapping it loads
        // javascript:topRightBtnClick() into the page.
        call("showTopRightBtn", "btnText", "提交");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_text_right_btn).getVisibility());
        assertEquals("提交", text(R.id.text_title_right, a));
        a.findViewById(R.id.ll_text_right_btn).performClick();
        assertEquals("javascript:topRightBtnClick()", shadowOf(web).getLastLoadedUrl());

        // With canGoBack set to true, the back key is handed to the page's goBack and the activity
        // stays open.
        call("canGoBack", "state", "true");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goBack()", shadowOf(web).getLastLoadedUrl());
        assertFalse(a.isFinishing());

        // Sets up EZOpenSDK with a token and one device that has a single camera, so the floating
        // playVideo button can open EZPlayActivity with that device as a parcelable extra.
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
        ReflectionHelpers.setStaticField(EZOpenSDK.class, "instance", null); // as before GuideActivity starts the SDK

        // With canGoBack set to false, the back key finishes the activity.
        call("canGoBack", "state", "false");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeAnswersAndDialogs() {
        openPage();
        // getCurrUserInfo returns the stored user JSON, which has sid 1 for the logged-in user,
        // and getAppVersion returns 1.2.
        assertEquals("1", JSON.parseObject(call("getCurrUserInfo")).getString("sid"));
        assertEquals("1.2", call("getAppVersion"));
        call("showToast", "msg", "保存成功");
        assertEquals("保存成功", toast());

        // showErrorTip shows a dialog that holds the given text.
        call("showErrorTip", "errorTip", "隐患不存在");
        assertTrue(dialogShows("隐患不存在"));

        // callPhoneNum first asks in a dialog. Its positive button only opens the dialer with
        // ACTION_DIAL and a tel: URI, and places no call.
        call("callPhoneNum", "phoneNum", "13800000002");
        assertTrue(dialogShows("呼叫: 13800000002"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // updateAppLog shows a DialogFragment tagged "update". Its OK button starts an intent
        // whose data is the given download URL.
        call("updateAppLog", "upResult", "http://example.invalid/app.apk");
        idle();
        View up = a.getSupportFragmentManager().findFragmentByTag("update").getView();
        up.findViewById(R.id.tv_ok).performClick();
        assertEquals("http://example.invalid/app.apk", nextStarted().getDataString());

        List<String> played = new ArrayList<>();
        // The provider records each data source that the shadow player is given and reports a
        // duration of 3000 ms with no preparation delay, so playback can start. played.get(0) then
        // shows that the relative bell path was prefixed with baseUrl.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        call("playStartAudio", "result", "/uploadfile/upload/bell.mp3");
        call("playStopAudio");
        assertEquals(DataSource.toDataSource(baseUrl + "/uploadfile/upload/bell.mp3").toString(), played.get(0));
    }

    @Test
    public void bridgeOpensViewersShareClosesAndLogsOut() {
        openPage();
        // prevImage opens FilePrevActivity with a FileInfo of type image, the full URL and the
        // last path segment as the name. playVideo and playAudio below fill the same extra with
        // type video and name c.mp3.
        call("prevImage", "imageUrl", "/uploadfile/upload/a.jpg");
        Intent img = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), img.getComponent().getClassName());
        FileInfo f = (FileInfo) img.getSerializableExtra("PREV_FILE_INFO");
        assertEquals("image", f.getType());
        assertEquals(baseUrl + "/uploadfile/upload/a.jpg", f.getUrl());
        assertEquals("a.jpg", f.getName());
        call("playVideo", "videoUrl", "/uploadfile/upload/b.mp4");
        assertEquals("video", ((FileInfo) nextStarted().getSerializableExtra("PREV_FILE_INFO")).getType());
        call("playAudio", "audioUrl", "/uploadfile/upload/c.mp3");
        assertEquals("c.mp3", ((FileInfo) nextStarted().getSerializableExtra("PREV_FILE_INFO")).getName());

        // showShareImgBtn shows the right image button. Tapping it opens PersonChooseActivity in
        // SHARE mode, where shareType stays the string "400" and shareInfoId arrives as the int 7.
        call("showShareImgBtn", "shareType", "400", "shareInfoId", "7");
        a.findViewById(R.id.ll_right_btn).performClick();
        Intent share = nextStarted();
        assertEquals(PersonChooseActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("SHARE", share.getStringExtra("GROUP_MEMBER_EDIT_TYPE"));
        assertEquals("400", share.getStringExtra("SHARE_INFO_TYPE"));
        assertEquals(7, share.getIntExtra("SHARE_INFO_ID", 0));

        // goPrevPage finishes the activity. loginOut still works afterwards, because the bridge
        // object is called directly.
        call("goPrevPage");
        assertTrue(a.isFinishing());
        // loginOut clears CURR_USER_INFO and SAFE_KEY and starts LoginActivity.
        call("loginOut");
        assertEquals("", MMKV.defaultMMKV().getString("CURR_USER_INFO", ""));
        assertEquals("", MMKV.defaultMMKV().getString("SAFE_KEY", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void downFileDownloadsAndOpensIt() throws Exception {
        // Puts a small PDF under the server's upload folder for the download to fetch.
        Files.createDirectories(server.file("upload/plan.pdf").getParent());
        Files.write(server.file("upload/plan.pdf"), "%PDF-1.4 plan".getBytes(StandardCharsets.UTF_8));
        openPage();
        // Deletes any earlier download, so the content check reads the file written in this run.
        new File(App.DOWNLODE_DIR, "预案.pdf").delete();
        // The backslash in filePath still reaches upload/plan.pdf. The saved file is then opened
        // with the application/pdf type.
        call("downFile", "fileName", "预案.pdf", "filePath", "upload\\plan.pdf");
        Intent[] view = new Intent[1];
        waitUntil(() -> (view[0] = nextStarted()) != null);
        assertEquals("application/pdf", view[0].getType());
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(new File(App.DOWNLODE_DIR, "预案.pdf").toPath()), StandardCharsets.UTF_8));

        // A path that the server does not have ends in the file-missing toast, not in an opened
        // file.
        call("downFile", "fileName", "x.pdf", "filePath", "upload/none.pdf");
        waitUntil(() -> "文件不存在".equals(toast()));
    }

    @Test
    public void takePictureUploadsTheChosenFileAndHandsItToThePage() throws Exception {
        openPage();
        // With mode pic, the bridge starts an ACTION_GET_CONTENT picker.
        call("takePicture", "fileType", "danger", "mode", "pic");
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File img = new File(a.getFilesDir(), "photo.jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3, 4});
        // Returns a file URI as the picker result. The activity uploads the file and passes the
        // server's reply to the page's addPicFile.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitUntil(() -> lastJs().contains("addPicFile"));
        // Strips the javascript:addPicFile( and ) wrapper around the JSON. For example,
        // javascript:addPicFile({"Data":{"Sid":5}}) becomes {"Data":{"Sid":5}}.
        JSONObject env = JSON.parseObject(lastJs().replaceAll("^javascript:addPicFile\\((.*)\\)$", "$1"));
        // Data.Sid in the reply is the stored file row's sid, which links the page's result to the
        // upload. The row keeps fileType as its type and the file name, and the stored bytes equal
        // the picked file.
        JSONObject stored = server.db.find("files", "sid", env.getJSONObject("Data").get("Sid"));
        assertEquals("danger", stored.getString("type"));
        assertEquals("photo.jpg", stored.getString("name"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(server.file(stored.getString("path"))));

        // With mode video, the bridge opens the video recorder directly.
        call("takePicture", "fileType", "video", "mode", "video");
        assertEquals(RecordVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without a mode, a DialogFragment tagged "select" lets the user pick. Choosing video
        // opens the recorder, and the video_path in its result is uploaded with type "all".
        call("takePicture", "fileType", "all");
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
        // With mode audio, the bridge shows the hold-to-talk panel instead of starting another
        // activity.
        call("takePicture", "fileType", "voice", "mode", "audio");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_view_record).getVisibility());
        View btn = a.findViewById(R.id.ll_btn_record);
        int[] ms = {500};
        // The shadow player reports the clip length from ms[0]. At 500 ms the recording is refused
        // with the minimum-length toast, and at 1500 ms it clears the one-second limit and is
        // uploaded.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ms[0], 0));
        // Sends a press and a release to the record button. The recording covers the time between
        // them.
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 10, 100, 0));
        assertEquals("语音时长不得小于1秒", toast());
        ms[0] = 1500;
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 10, 100, 0));
        waitUntil(() -> lastJs().contains("addPicFile"));
        JSONObject voice = server.db.find("files", "type", "voice");
        assertTrue(voice.getString("name").endsWith(".mp3"));
        // After a successful upload the panel is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.rl_view_record).getVisibility());
    }

    @Test
    public void choosePersonPicksFromTheServersListAndHandsItToThePage() {
        openPage();
        // The type value "2" reaches the picker as the int extra PICK_PERSON_TYPE.
        call("choosePerson", "type", "2");
        Intent pick = nextStarted();
        assertEquals(2, pick.getIntExtra("PICK_PERSON_TYPE", 0));
        // The recorded intent is started by hand, since Robolectric only records it.
        PersonPickActivity p = start(PersonPickActivity.class, pick);
        RecyclerView list = p.findViewById(R.id.danger_recycler);
        // Waits for the adapter and the server's three people for type 2.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        EditText search = p.findViewById(R.id.tv_search);
        search.setText("张");
        // The IME search action filters the list by the typed text, and one person is left.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        clickText(list, "张主任");
        // Picking a person closes the picker with result code 277 and a PickPersonInfo, here with
        // sid 61.
        assertEquals(277, shadowOf(p).getResultCode());
        Intent result = shadowOf(p).getResultIntent();
        assertEquals(61, ((PickPersonInfo) result.getSerializableExtra("PICK_PERSON_INFO")).getSid());
        // Feeding that result back to MainActivity makes it call the page's setDangerManagePerson
        // with the person's JSON in single quotes. The regex takes out what lies between the
        // quotes.
        shadowOf(a).receiveResult(pick, 277, result);
        assertTrue(lastJs().startsWith("javascript:setDangerManagePerson('"));
        assertEquals("张主任", JSON.parseObject(lastJs().replaceAll(".*\\('(.*)'\\)", "$1")).getString("name"));

        // Type 3 lists a different set of three people. One name from that set is present, and one
        // from the type 2 list is absent.
        PersonPickActivity rect = start(PersonPickActivity.class, new Intent(a, PersonPickActivity.class).putExtra("PICK_PERSON_TYPE", 3));
        RecyclerView l3 = rect.findViewById(R.id.danger_recycler);
        waitUntil(() -> l3.getAdapter() != null && l3.getAdapter().getItemCount() == 3);
        assertNotNull(find(l3, "刘师傅"));
        assertNull(find(l3, "王校长"));
    }

    /**
     * Asks the server for the place tree and caches it in MMKV under school_place_tree. Both
     * callbacks set done, so the wait ends on failure too, and the key is then left as it was.
     */
    private void cachePlaceTree() {
        boolean[] done = {false};
        HttpUtil.getSchoolPlaceTreeList(new HttpCallBack() {
            @Override public void onSuccess(String tree) { MMKV.defaultMMKV().putString("school_place_tree", tree); done[0] = true; }
            @Override public void onFail(String error) { done[0] = true; }
        });
        waitUntil(() -> done[0]);
    }

    private JSONObject placeSet() {
        // Parses the JSON argument of the last javascript:setPlace('...') URL. If the URL does not
        // match the whole pattern, replaceAll returns it unchanged and the parse fails.
        return JSON.parseObject(shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:setPlace\\('(.*)'\\)$", "$1"));
    }

    @Test
    public void choosePlaceWalksTheSchoolsPlaceTree() {
        openPage();
        // The tree must be cached before the bridge asks for places, because the place answers
        // here are built from that cache.
        cachePlaceTree();
        // getDefaultPlace returns room 1111 with the full campus, building, floor and room text.
        JSONObject def = JSON.parseObject(call("getDefaultPlace"));
        assertEquals(1111, def.getIntValue("room_sid"));
        assertEquals("主校区教学楼一层101教室", def.getString("placeString"));

        call("choosePlace");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks campus, building, floor and room in order, each click opening the next level. The
        // room sends setPlace with place 2, floor 211, room 2111 and the four names joined.
        for (String name : new String[]{"北校区", "体育馆", "一层", "器材室"}) clickText(pop, name);
        JSONObject place = placeSet();
        assertEquals(2, place.getIntValue("place"));
        assertEquals(211, place.getIntValue("floor_sid"));
        assertEquals(2111, place.getIntValue("room_sid"));
        assertEquals("北校区体育馆一层器材室", place.getString("placeString"));

        call("choosePlace");
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing only a campus and pressing OK sends that campus alone with build_sid 0, and
        // closes the popup.
        clickText(pw.getContentView(), "主校区");
        pw.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("主校区", placeSet().getString("placeString"));
        assertEquals(0, placeSet().getIntValue("build_sid"));
        assertFalse(pw.isShowing());
    }

    @Test
    public void placeTreeIsTheUsersSchoolsAndNoneForABureauAccount() {
        login();
        // Using user 3's safe key makes the request as that user, so the tree's root is that
        // user's school.
        MMKV.defaultMMKV().putString("SAFE_KEY", server.db.find("users", "sid", "3").getString("safe_key"));
        cachePlaceTree();
        assertEquals("城东中学", JSON.parseObject(MMKV.defaultMMKV().getString("school_place_tree", "")).getString("name"));
        MMKV.defaultMMKV().remove("school_place_tree");
        // With user 4's key the key stays empty. choosePlace then has no tree and shows the
        // no-place toast.
        MMKV.defaultMMKV().putString("SAFE_KEY", server.db.find("users", "sid", "4").getString("safe_key"));
        cachePlaceTree();
        assertEquals("", MMKV.defaultMMKV().getString("school_place_tree", ""));
        open("/Content/mobile/mobilePage/danger/dangerReport.aspx");
        call("choosePlace");
        assertEquals("没有位置信息", toast());
    }

    @Test
    public void nfcTagRoutesMemberCardsToTheirPageAndShowsOtherText() {
        login();
        // Turns on the NFC feature, so MainActivity enables tag dispatch to itself while resumed
        // and turns it off on pause.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Builds the activity through a controller instead of start, so the test can deliver new
        // intents and pause it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("WEB_TITLE", "首页").putExtra("WEB_URL", "/Content/mobile/index.aspx")).setup();
        assertSame(c.get(), shadowOf(NfcAdapter.getDefaultAdapter(c.get())).getEnabledActivity());
        // A member detail link with a Sid opens another MainActivity on the member page with the
        // same Sid. Plain text, or a member link with an empty Sid, is shown in a dialog instead.
        c.newIntent(tag("https://safe.school.example/Content/mobile/memberDetail.aspx?Sid=42"));
        Intent member = nextStarted();
        assertEquals(MainActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=42", member.getStringExtra("WEB_URL"));
        c.newIntent(tag("消防栓A-03"));
        assertTrue(dialogShows("消防栓A-03"));
        c.newIntent(tag("https://safe.school.example/Content/mobile/memberDetail.aspx?Sid="));
        assertTrue(dialogShows("https://safe.school.example/Content/mobile/memberDetail.aspx?Sid="));
        c.pause();
        assertSame(c.get(), shadowOf(NfcAdapter.getDefaultAdapter(c.get())).getDisabledActivity());
    }

    /**
     * Builds an NDEF_DISCOVERED intent that carries one message with a single text record in the
     * language "zh".
     */
    private static Intent tag(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("zh", text))});
    }
}
