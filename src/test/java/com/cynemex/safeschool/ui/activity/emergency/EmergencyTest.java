/*
 * Robolectric tests for the emergency screens: the plan list and plan detail, the detail's camera,
 * broadcast, map, team and material sections, drill timing and reports, the school broadcast and
 * shout page, and the school camera list. Each test works against the fake server database from
 * AppTest and reaches screens by following the intents they start. Rows are read through texts(),
 * which joins a row's texts with "|". Playback and shouting are checked on the school's broadcast
 * device row, whose "playing" and "shouting" fields track the server's state; tests also set these
 * fields to make the server refuse a request. Drill timing depends on the looper clock, which the
 * class-level Config makes PlanDetailActivity follow.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.monitorplay.realplay.EZPlayActivity;
import com.cynemex.monitorplay.realplay.dahua.DahuaPlayActivity;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.GuideActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.cynemex.safeschool.ui.activity.safetyEmergency.DrillReportActivity;
import com.cynemex.safeschool.ui.fragment.EmerShoutFragment;
import com.hrw.linphonelibrary.LinPhoneHelper;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Emergency plans and their parts, drills, the school's broadcasts and cameras (jobs E1-E9, E11, E12). */
// PlanDetailActivity is instrumented so that its System.currentTimeMillis() follows the looper's clock (the drill timer).
@Config(instrumentedPackages = "com.cynemex.safeschool.ui.activity.emergency.PlanDetailActivity")
public class EmergencyTest extends AppTest {

    @Test
    public void plansArePaged() {
        // Plans are inserted after login() but before the list opens, so the first load already
        // includes them.
        login();
        for (int i = 0; i < 15; i++) {
            server.db.insert("emergency_plans", JSON.parseObject("{\"school_sid\":\"1\",\"name\":\"预案" + i + "\",\"category\":4,\"cameras\":[],\"broadcasts\":[]}"));
        }
        // 15 added plans plus this school's 3 seeded ones make 18, shown as a first page of 15 and
        // a second of 3.
        RecyclerView rv = openMenu("yjya").findViewById(R.id.recycler_emergency_plan);
        waitUntil(() -> count(rv) == 15);
        // Row text is category, name, leader and assistant, each followed by "|".
        assertEquals("火灾事故|火灾应急疏散预案|王校长|张主任|", texts(item(rv, "火灾应急疏散预案")));
        // Plans of another school never appear in the list.
        assertNull(row(rv, "城东中学消防预案"));
        layout(rv);
        // No real fling happens under Robolectric. After layout, the list's scroll callback is
        // fired with IDLE so its load-more check runs.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 18);
        // An added plan with no leaders shows empty leader fields, and its category code is shown
        // as the category name.
        assertEquals("踩踏事故|预案14|||", texts(item(rv, "预案14")));
    }

    @Test
    public void planDetail() {
        PlanDetailActivity d = openPlan("火灾应急疏散预案");
        assertEquals("火灾应急疏散预案", text(d, R.id.text_plan_title));
        assertEquals("王校长", text(d, R.id.text_emergency_leader));
        assertEquals("张主任", text(d, R.id.text_emergency_leader_ass));
        assertEquals(View.VISIBLE, d.findViewById(R.id.text_btn_start).getVisibility());
    }

    @Test
    public void planCamerasPlayOnEzvizAndLechange() {
        // Camera playback needs the launcher's tokens and permissions, so this test goes through
        // guide() instead of a plain login.
        guide();
        RecyclerView rv = section(openPlan("火灾应急疏散预案"), R.id.ll_emergency_monitor).findViewById(R.id.recycler_emergency_monitor);
        waitUntil(() -> count(rv) == 2);
        row(rv, "教学楼一层走廊").performClick();
        Activity ez = follow(nextStarted());
        assertTrue(ez instanceof EZPlayActivity);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ez.findViewById(R.id.realplay_sv)).getFakeSurfaceHolder();
        // No display creates the surface here, so its callbacks are called by hand. The player
        // only starts once it has a surface.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder); // the display gives the surface
        // Playback success is observed through the player's log line, since there is no video
        // output to check.
        waitUntil(() -> ShadowLog.getLogsForTag("EZRealPlayActivity_new").stream().anyMatch(l -> l.msg.contains("视频加载完成")));
        row(rv, "操场东门").performClick();
        // Built with a controller so the test can drive the activity's pause, stop and destroy.
        ActivityController<DahuaPlayActivity> c = Robolectric.buildActivity(DahuaPlayActivity.class, nextStarted()).setup();
        Activity lc = c.get();
        waitUntil(() -> lc.findViewById(R.id.load_layout).getVisibility() == View.GONE);
        assertEquals("操场东门", text(lc, R.id.title_name));
        // A successful connection shows no error dialog.
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup window = lc.findViewById(R.id.live_window_content);
        // Leaving the player must remove the live view from its window container.
        c.pause().stop().destroy();
        assertEquals(0, window.getChildCount()); // the play window is released
    }

    @Test
    public void planBroadcastPlaysStopsAndStopsOnLeaving() {
        openPlan("火灾应急疏散预案").findViewById(R.id.ll_emergency_broadcast).performClick();
        ActivityController<EmergencyBoardcastActivity> c = Robolectric.buildActivity(EmergencyBoardcastActivity.class, nextStarted()).setup();
        RecyclerView rv = c.get().findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        play(rv, "火灾疏散广播.mp3");
        waitUntil(() -> "开始播放".equals(toast()));
        // The device row records the sid of the playing file, which is 7301 for this one.
        assertEquals(7301, device().getIntValue("playing"));
        // Tapping the playing file again stops it, and the server resets "playing" to 0.
        play(rv, "火灾疏散广播.mp3");
        waitUntil(() -> "停止播放".equals(toast()));
        assertEquals(0, device().getIntValue("playing"));
        // Clears the toast history so the next wait sees a new start toast and not an earlier one.
        ShadowToast.reset();
        play(rv, "撤离集合提示.mp3");
        waitUntil(() -> "开始播放".equals(toast()));
        assertEquals(7302, device().getIntValue("playing"));
        // Leaving the broadcast screen stops whatever is still playing on the server.
        c.pause().stop().destroy();
        waitUntil(() -> device().getIntValue("playing") == 0);
    }

    @Test
    public void shoutWithTheServersConfigReachesServerAndSip() {
        login();
        start(SchoolMainActivity.class);
        // The home screen fetches the shout settings into SHOUT_CONFIG; the shout page needs them
        // before it opens.
        waitUntil(() -> !MMKV.defaultMMKV().getString("SHOUT_CONFIG", "").isEmpty());
        View shout = shoutPage(openMenu("yjgb"));
        waitUntil(() -> LinPhoneHelper.getInstance().getCore().getDefaultProxyConfig() != null);
        // The shout page registers a SIP identity from those settings.
        assertEquals("sip:8001@sip.school.example", LinPhoneHelper.getInstance().getCore().getDefaultProxyConfig().getIdentityAddress().asStringUriOnly());
        TextView btn = shout.findViewById(R.id.text_btn_shout);
        click(btn);
        // Starting a shout first sets "shouting" on the server; the button switches only once the
        // broadcast side calls in.
        waitUntil(() -> device().getBooleanValue("shouting"));
        settle();
        LinPhoneHelper.getInstance().incomingCall("sip:pa@sip.school.example"); // the broadcast system calls in
        idle();
        assertEquals("结束喊话", btn.getText().toString());
        // Three seconds on the looper clock make the shout timer show "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) shout.findViewById(R.id.text_shout_time)).getText().toString());
        click(btn);
        // Ending the shout clears "shouting" on the server and hangs up the SIP call.
        waitUntil(() -> !device().getBooleanValue("shouting"));
        settle();
        assertEquals("开始喊话", btn.getText().toString());
        assertFalse(LinPhoneHelper.getInstance().getCore().inCall());
        // A device already shouting makes the server refuse the start, so the button keeps its
        // start label.
        device().put("shouting", true); // the device is busy: the server refuses the start
        click(btn);
        waitUntil(() -> "操作失败!".equals(toast()));
        assertEquals("开始喊话", btn.getText().toString());
    }

    @Test
    public void shoutWithoutConfigSaysNotConfigured() {
        login();
        // With no broadcast device, the server returns no shout settings.
        server.db.table("broadcast_devices").clear();
        start(SchoolMainActivity.class);
        // Waits on another value the home screen stores, because SHOUT_CONFIG stays empty in this
        // case.
        waitUntil(() -> !MMKV.defaultMMKV().getString("emergency_category", "").isEmpty());
        View shout = shoutPage(openMenu("yjgb"));
        assertEquals("尚未配置广播设备", ((TextView) shout.findViewById(R.id.text_shout_tip)).getText().toString());
        // With nothing configured, the page shows a tip and disables the shout button.
        assertFalse(shout.findViewById(R.id.text_btn_shout).isEnabled());
    }

    @Test
    public void mapsListedAndDownloaded() throws Exception {
        Activity a = section(openPlan("火灾应急疏散预案"), R.id.ll_emergency_map);
        // The counter shows the current map and the total, here the first of two.
        waitUntil(() -> "1/2".equals(text(a, R.id.text_map_count)));
        a.findViewById(R.id.text_btn_save).performClick();
        waitUntil(() -> toast() != null && toast().startsWith("下载成功:"));
        // The saved file is named after the map and placed in the app's map download folder; its
        // content must equal the server's file.
        File f = new File(App.DOWNLODE_MAP_DIR, "教学楼疏散图.png");
        assertEquals("stand-in evacuation map: teaching building", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void teamMemberCallOpensTheDialer() {
        RecyclerView rv = section(openPlan("火灾应急疏散预案"), R.id.ll_emergency_team).findViewById(R.id.recycler_emergency_team);
        // Four team members, each row shown as name, empty field, role and mobile.
        waitUntil(() -> count(rv) == 4);
        assertEquals("张主任|| 副指挥|13800000011|", texts(item(rv, "张主任")));
        item(rv, "赵保安").findViewById(R.id.ll_member_call).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the member's number as a tel: URI, without placing the call.
        assertEquals(Uri.parse("tel:13800000012"), dial.getData());
    }

    @Test
    public void teamAndCamerasLoadPastAFullFirstPage() {
        // The plan row's own cameras array is changed, so the added cameras belong to plan 7001.
        JSONObject plan = server.db.find("emergency_plans", "sid", 7001);
        for (int i = 0; i < 12; i++) {
            // 12 added members plus the plan's 4 seeded ones make 16, one more than a full page of
            // 15.
            server.db.insert("emergency_team", JSON.parseObject("{\"plan_sid\":7001,\"real_name\":\"队员" + i + "\",\"type\":3,\"mobile\":\"1390000000" + i % 10 + "\"}"));
        }
        for (int i = 0; i < 14; i++) {
            // 14 added cameras plus the plan's 2 seeded ones also make 16. insert returns the
            // stored row, whose sid goes into the plan.
            plan.getJSONArray("cameras").add(server.db.insert("cameras", JSON.parseObject("{\"school_sid\":\"1\",\"name\":\"走廊" + i + "\",\"type\":1,\"equipment\":\"E7" + i + "\",\"channel\":\"1\"}")).get("sid"));
        }
        PlanDetailActivity d = openPlan("火灾应急疏散预案");
        for (RecyclerView rv : new RecyclerView[]{section(d, R.id.ll_emergency_team).findViewById(R.id.recycler_emergency_team),
                section(d, R.id.ll_emergency_monitor).findViewById(R.id.recycler_emergency_monitor)}) {
            // Each list first shows a full page of 15, then loads the 16th when its idle scroll
            // check runs.
            waitUntil(() -> count(rv) == 15);
            layout(rv);
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitUntil(() -> count(rv) == 16);
        }
    }

    @Test
    public void materials() {
        RecyclerView rv = section(openPlan("火灾应急疏散预案"), R.id.ll_emergency_material).findViewById(R.id.recycler_emergency_material);
        waitUntil(() -> count(rv) == 3);
        // Material rows show name, keeping department and quantity with unit.
        assertEquals("防毒面具|保卫处|120 个|", texts(item(rv, "防毒面具")));
    }

    @Test
    public void drillTimedAndReportedWithAnAttachment() throws Exception {
        PlanDetailActivity d = openPlan("火灾应急疏散预案");
        TextView btn = d.findViewById(R.id.text_btn_start);
        click(btn);
        // 90 seconds on the looper clock between start and stop become the drill's total time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        click(btn);
        // Stopping the drill opens the report editor for this drill.
        DrillReportEditActivity e = (DrillReportEditActivity) follow(nextStarted());
        ((TextView) e.findViewById(R.id.edit_drill_content)).setText("全体师生3分钟内撤离到操场。");
        click(e.findViewById(R.id.text_btn_file_add));
        // The "select" fragment offers the image source; choosing it starts a picker whose result
        // is a file URI.
        click(e.getSupportFragmentManager().findFragmentByTag("select").getView().findViewById(R.id.select_img));
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("drill", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file stands for the chosen image; the editor adds it to its file list.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView files = e.findViewById(R.id.recycler_drill_file);
        waitUntil(() -> count(files) == 1);
        click(e.findViewById(R.id.text_btn_save));
        // Saving uploads the file and the report, then finishes the editor.
        waitUntil(e::isFinishing);
        JSONObject rep = last("drill_reports");
        assertEquals(90, rep.getIntValue("total_time"));
        // The report stores its attachments as a JSON array of file sids: here only the last
        // uploaded file.
        assertEquals("[" + last("files").get("sid") + "]", rep.getString("files"));
        RecyclerView list = start(DrillReportActivity.class).findViewById(R.id.risk_recycler);
        waitUntil(() -> count(list) == 3);
        layout(list);
        // The new report comes first in the drill report list, shown as category, plan name and
        // start time.
        assertEquals("火灾事故|火灾应急疏散预案|" + rep.getString("start_time") + "|", texts(list.getChildAt(0)));
    }

    @Test
    public void schoolBroadcastFilesPlayAndStop() {
        login();
        // The school broadcast menu lists the school's four audio files.
        RecyclerView rv = openMenu("yjgb").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 4);
        play(rv, "上课铃声.mp3");
        waitUntil(() -> "开始播放".equals(toast()));
        // That file's sid, 7305, becomes the device's "playing" value.
        assertEquals(7305, device().getIntValue("playing"));
        play(rv, "上课铃声.mp3");
        waitUntil(() -> device().getIntValue("playing") == 0);
    }

    @Test
    public void allSchoolCameras() {
        login();
        RecyclerView rv = openMenu("spjk").findViewById(R.id.recycler_emergency_monitor);
        waitUntil(() -> count(rv) == 3);
        // Only this school's cameras are listed.
        assertNull(row(rv, "城东中学大门"));
        row(rv, "食堂后厨").performClick();
        Intent i = nextStarted();
        assertEquals(EZPlayActivity.class.getName(), i.getComponent().getClassName());
        // The EZ player gets the camera's device serial inside the parcelled camera info.
        assertEquals("E70010002", i.<EZCameraInfo>getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO").getDeviceSerial());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void drillTimerTotalIsTheElapsedWholeSeconds() {
        // A different plan from the other drill test, so PLAN_ID and DRILL_NAME can be checked.
        PlanDetailActivity d = openPlan("地震应急预案");
        TextView btn = d.findViewById(R.id.text_btn_start);
        click(btn);
        assertEquals("停止(0s)", btn.getText().toString());
        // 65400 ms elapsed shows as 65s: the label counts whole seconds, dropping the 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65400));
        assertEquals("停止(65s)", btn.getText().toString());
        click(btn);
        assertEquals("开始预案", btn.getText().toString());
        Intent i = nextStarted();
        // The editor receives the same 65 whole seconds the button last showed.
        assertEquals(65, i.getIntExtra("DRILL_TOTAL_TIME", 0));
        assertEquals(7002, i.getIntExtra("PLAN_ID", 0));
        assertEquals("地震应急预案", i.getStringExtra("DRILL_NAME"));
    }

    @Test
    public void playerChosenByCameraType() {
        login();
        // A channel that is not a number makes that camera fail to open in the EZ player.
        server.db.find("cameras", "sid", 7104).put("channel", "一");
        RecyclerView rv = openMenu("spjk").findViewById(R.id.recycler_emergency_monitor);
        waitUntil(() -> count(rv) == 3);
        row(rv, "操场东门").performClick(); // LeChange, before the launcher fetched its token
        // Without LC_TOKEN stored, opening a LeChange camera only shows a toast and starts
        // nothing.
        assertEquals("连接异常!", toast());
        assertNull(nextStarted());
        MMKV.defaultMMKV().putString("LC_TOKEN", "lc-token-demo-0001");
        row(rv, "操场东门").performClick();
        Intent i = nextStarted();
        assertEquals(DahuaPlayActivity.class.getName(), i.getComponent().getClassName());
        // Once the token is stored, the Dahua player starts and receives it as DAHUA_TOKEN.
        assertEquals("lc-token-demo-0001", i.getStringExtra("DAHUA_TOKEN"));
        row(rv, "食堂后厨").performClick(); // EZVIZ with a channel that is no number
        // The non-numeric channel is rejected with a toast before any player starts.
        assertEquals("设备异常", toast());
        assertNull(nextStarted());
    }

    @Test
    public void broadcastFollowsTheServersState() {
        login();
        RecyclerView rv = openMenu("yjgb").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 4);
        // While the device is shouting, the server refuses playback, so "playing" stays 0.
        device().put("shouting", true);
        play(rv, "上课铃声.mp3");
        waitUntil(() -> "广播设备异常".equals(toast()));
        assertEquals(0, device().getIntValue("playing"));
        device().put("shouting", false);
        play(rv, "上课铃声.mp3");
        waitUntil(() -> "开始播放".equals(toast()));
        // Another file while one plays shows a confirmation dialog; confirming switches playback
        // to that file's sid.
        play(rv, "火灾疏散广播.mp3"); // another file while one plays: asked first
        ShadowToast.reset();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "开始播放".equals(toast()));
        assertEquals(7301, device().getIntValue("playing"));
        // The server refuses to stop a file it does not see playing, which the screen reports as a
        // device error.
        device().put("playing", 0); // stopped elsewhere: the server refuses the stop
        ShadowToast.reset();
        play(rv, "火灾疏散广播.mp3");
        waitUntil(() -> "广播设备异常".equals(toast()));
    }

    // ---- helpers ----

    /** The launcher's token fetch (EZVIZ SDK, LC_TOKEN), then login. */
    private void guide() {
        // Grants up front the permissions the launcher would otherwise ask for, so it goes
        // straight on to fetch tokens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        start(GuideActivity.class);
        // LC_TOKEN is stored only after the launcher's token fetch; the camera tests need it.
        waitUntil(() -> !MMKV.defaultMMKV().getString("LC_TOKEN", "").isEmpty());
        login();
    }

    /** Logs in (unless done), opens the plans as the menu does and taps the plan. */
    private PlanDetailActivity openPlan(String name) {
        // Logs in only when no SAFE_KEY is stored, so a preceding guide() login is kept.
        if (MMKV.defaultMMKV().getString("SAFE_KEY", "").isEmpty()) login();
        RecyclerView rv = openMenu("yjya").findViewById(R.id.recycler_emergency_plan);
        // Waits for the first rows; row() can only find laid-out plans.
        waitUntil(() -> count(rv) > 0);
        row(rv, name).performClick();
        // Follows the intent the row tap started, so the detail opens with the list's extras.
        return (PlanDetailActivity) follow(nextStarted());
    }

    private static void play(RecyclerView rv, String file) {
        click(item(rv, file).findViewById(R.id.ll_boardcast_play));
    }

    private static Activity section(Activity detail, int rowId) {
        // Each detail section opens by tapping its row and following the intent it starts.
        detail.findViewById(rowId).performClick();
        return follow(nextStarted());
    }

    private static View shoutPage(Activity a) {
        // The first EmerShoutFragment found in the activity holds the shout page.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof EmerShoutFragment) return f.getView();
        }
        throw new AssertionError("no shout page");
    }

    private JSONObject device() {
        // The school's single broadcast device row, whose fields reflect what the server was last
        // told to do.
        return server.db.find("broadcast_devices", "school_sid", "1");
    }

    private JSONObject last(String table) {
        // Rows are appended, so the last one is the row the latest action created.
        return server.db.table(table).getJSONObject(server.db.table(table).size() - 1);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The laid-out row showing the text, or null. */
    public static View item(RecyclerView rv, String text) {
        layout(rv);
        // Matching text plus "|" requires a whole field to start with the text, so "预案1" does not
        // match a row whose field is "预案14". Returns the first match among laid-out rows, or null
        // if none matches.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text + "|")) return rv.getChildAt(i);
        return null;
    }

}
