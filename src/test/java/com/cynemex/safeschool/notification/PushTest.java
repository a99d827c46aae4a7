/*
 * Tests push registration and the handling of notifications. Before LoginActivity starts, the
 * device brand is set through ShadowBuild; the screen then stores a push channel and token in
 * MMKV, and logging in sends both to the server. Tapped notifications arrive as intents whose
 * "safe_param" carries act, sid and uid. The tests check which activity the manifest routes them
 * to and which screen they finally open. The main screen also takes messages of the form
 * act&&sid&&uid from EventBus. A tap made while no main screen runs is kept under JUMP_ACTIVITY
 * until the main screen reads it.
 */
package com.cynemex.safeschool.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.ui.GuideActivity;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.OfflineDialogActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SpecialInspectionActivity;
import com.cynemex.safeschool.utils.PushUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

public class PushTest extends AppTest {
    /**
     * The default MMKV store the app reads and writes; the assertions check the settings it saved.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Builds the intent a notification tap delivers: ACTION_VIEW on the app's deep-link URI,
     * limited to the app's package, with the payload as a JSON string in "safe_param".
     */
    private static Intent tapped(String act, String sid, String uid) {
        JSONObject p = new JSONObject();
        p.put("act", act);
        p.put("sid", sid);
        p.put("uid", uid);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("safeschool://com.cynemex.safeschool/hms"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("safe_param", p.toJSONString());
    }

    /**
     * Asks the package manager which activity the manifest matches and makes the intent explicit,
     * so routing is checked as the system would do it; no match makes resolveActivity return null
     * and the test fail.
     */
    private static Intent resolved(Intent i) {
        return i.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(i, 0).activityInfo.name);
    }

    /**
     * Polls because the app may start its screen only after asynchronous work; the one-element
     * array lets the lambda keep the intent it consumed.
     */
    private static Intent opened() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void brandsPushTokenIsSentAtLoginAndAliasIsTheUser() {
        // Set before the login screen starts, since that screen chooses the channel from the
        // brand; this brand must give channel "4".
        ShadowBuild.setBrand("vivo");
        App.isUpdate = false;
        LoginActivity a = start(LoginActivity.class);
        // Read before logging in, so the server's stored device_token can be compared with it.
        String token = mmkv.getString("PUSH_TOKEN", "");
        assertEquals("4", mmkv.getString("PUSH_CHANNEL", ""));
        ((android.widget.EditText) a.findViewById(R.id.edit_user_name)).setText("admin");
        ((android.widget.EditText) a.findViewById(R.id.edit_pwd)).setText("123456");
        click(a.findViewById(R.id.text_btn_login));
        waitUntil(() -> a.isFinishing());
        // The logged-in admin is the server's user with sid 1.
        JSONObject user = server.db.find("users", "sid", "1");
        assertEquals(token, user.getString("device_token"));
        assertEquals("4", user.getString("push_channel"));
        // The push alias must be the user's sid.
        assertEquals("1", PushAgent.getInstance(a).getAlias("default"));
    }

    @Test
    public void oppoAndHuaweiHandBackTheirOwnTokens() {
        ShadowBuild.setBrand("OPPO");
        start(LoginActivity.class);
        assertEquals("3", mmkv.getString("PUSH_CHANNEL", ""));
        // The prefix shows the token came from that brand's own registration.
        assertTrue(mmkv.getString("PUSH_TOKEN", "").startsWith("OPPO_"));

        ShadowBuild.setBrand("HUAWEI");
        start(LoginActivity.class); // without HMS Core: Xiaomi's channel
        assertEquals("2", mmkv.getString("PUSH_CHANNEL", ""));
        // Installing this package changes the channel from "2" to "1", so the choice depends on
        // whether the package is present.
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hms);
        start(LoginActivity.class);
        assertEquals("1", mmkv.getString("PUSH_CHANNEL", ""));
        assertTrue(mmkv.getString("PUSH_TOKEN", "").startsWith("HMS_"));
    }

    @Test
    public void tappedNotificationOpensItsItemWhileTheAppRuns() {
        login();
        start(SchoolMainActivity.class);
        Intent tap = resolved(tapped("danger_back", "42", "1"));
        assertEquals(HmsDeepActivity.class.getName(), tap.getComponent().getClassName());
        Activity deep = start(HmsDeepActivity.class, tap);
        // The deep-link activity only hands the item on and finishes at once.
        assertTrue(deep.isFinishing());
        Intent page = opened();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        // danger_back with sid 42 must open the detail page with dangerState=3 and Sid=42.
        assertEquals("/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=3&Sid=42", page.getStringExtra("WEB_URL"));
    }

    @Test
    public void tappedNotificationRestartsAStoppedAppAndOpensOnce() {
        login();
        // A second route: a custom action string whose extras are copied from a tap intent, so
        // "safe_param" carries the same payload.
        Intent oppo = new Intent("com.cynemex.safeschool.push.oppo").putExtras(tapped("check_plan", "7", "1"));
        oppo.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(OppoDeepActivity.class, resolved(oppo));
        Intent restart = opened();
        // With no main screen running, the app is restarted at GuideActivity and the tap is kept
        // as act&&sid&&uid.
        assertEquals(GuideActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("check_plan&&7&&1", mmkv.getString("JUMP_ACTIVITY", ""));
        start(SchoolMainActivity.class);
        Intent plans = opened();
        assertEquals(SpecialInspectionActivity.class.getName(), plans.getComponent().getClassName());
        // The main screen consumes the pending tap: it opens the plan list and clears the key, so
        // a later start does not open it again.
        assertEquals("", mmkv.getString("JUMP_ACTIVITY", ""));
        RecyclerView rv = follow(plans).findViewById(R.id.risk_recycler); // with the user's zxjc menu: the list, no tip
        waitUntil(() -> count(rv) == 3);
    }

    @Test
    public void pushTableOfTheMainScreen() {
        login();
        start(SchoolMainActivity.class);
        // Maps each act to a page fragment; every resulting URL must contain that fragment and end
        // with the sid as Sid=9.
        String[][] table = {
                {"danger_wait_for_govern", "danger/dangerMyDoDetail.aspx?dangerState=1"},
                {"danger_overtime", "danger/dangerMyDoDetail.aspx?dangerState=2"},
                {"danger_wait_for_check", "danger/dangerMyDoDetail.aspx?dangerState=4"},
                {"danger_oversee", "danger/dangerMyDoDetail.aspx?dangerState=5"},
                {"danger_reply_oversee", "danger/dangerAllDoDetail.aspx?dangerState=3"},
                {"danger_report_wait_for_process", "danger/dangerMyDetail.aspx?dangerState=4"},
                {"danger_report_back", "danger/dangerMyDetail.aspx?dangerState=3"},
                {"risk_wait_for_process", "risk/riskDoDetail.aspx?riskState=4"},
                {"risk_back", "risk/riskDoDetail.aspx?riskState=3"}}; // monitor_*: AccidentTest
        for (String[] row : table) {
            // The uid of 1 matches the logged-in user's sid, so each message is accepted.
            EventBus.getDefault().post(row[0] + "&&9&&1");
            idle();
            // nextStarted consumes the intent, so each row sees only the start it caused; a null
            // here fails the row.
            String url = nextStarted().getStringExtra("WEB_URL");
            assertTrue(row[0] + " " + url, url.contains(row[1]) && url.endsWith("Sid=9"));
        }
        // An act that is not in the table, a sid of 0, a missing uid part and an unknown act must
        // all open nothing.
        for (String ignored : new String[]{"inspection_begin&&9&&1", "danger_back&&0&&1", "danger_back&&9", "nothing&&9&&1"}) {
            EventBus.getDefault().post(ignored);
            idle();
            assertNull(ignored, nextStarted());
        }
        // A uid of 2 is not the logged-in user, so no page opens and the toast 通知已失效 is shown
        // instead.
        EventBus.getDefault().post("danger_back&&9&&2");
        idle();
        assertNull(nextStarted());
        assertEquals("通知已失效", toast());
    }

    @Test
    public void kickedOutOrToldToExitTheSessionEnds() {
        login();
        start(SchoolMainActivity.class);
        // kick_user must clear SAFE_KEY and the stored user, then open the offline dialog.
        start(HmsDeepActivity.class, resolved(tapped("kick_user", "5", "1")));
        assertEquals("", mmkv.getString("SAFE_KEY", ""));
        assertEquals("", mmkv.getString("CURR_USER_INFO", ""));
        assertEquals(OfflineDialogActivity.class.getName(), opened().getComponent().getClassName());

        PushUtils push = new PushUtils(RuntimeEnvironment.getApplication());
        // Logs in again and sets the alias, so a message addressed to alias "1" reaches the app.
        push.setUserInfo(JSON.parseObject(login().toJSONString(), UserInfo.class));
        push.setAlias();
        Intent web = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("WEB_TITLE", "首页").putExtra("WEB_URL", "/Content/mobile/index.aspx");
        start(MainActivity.class, web);
        UMessage m = new UMessage();
        m.custom = "{\"act\":\"user_exit\"}";
        m.text = "您的账号已被停用";
        // The delivery must be accepted for alias "1" of type "default"; idle then runs the
        // handling on the main looper.
        assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver("1", "default", m));
        idle();
        assertEquals("", mmkv.getString("CURR_USER_INFO", ""));
        assertEquals("您的账号已被停用", toast());
        // user_exit clears the user, shows the message text as a toast and opens the login screen.
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
    }
}
