/*
 * Robolectric tests that drive the login, settings and home screens against the test server and
 * check the toasts, dialogs, started intents and MMKV keys each flow leaves behind. Every login
 * test begins with loginScreen, which starts LoginActivity and waits out its loading work before
 * anything is typed. The type helper fills both fields and presses login. The waitStarted helper
 * polls started intents until one names the wanted activity. State carries between the steps of a
 * test through the default MMKV instance and the server's db, which the tests edit directly to
 * steer the app.
 */
package com.cynemex.safeschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.hrw.linphonelibrary.service.LinPhoneService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginTest extends AppTest {
    /**
     * The default MMKV instance. The assertions below read the keys that the login flow and the
     * settings screen wrote into it.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Starts a fresh LoginActivity with App.isUpdate set to false, so each call in one test gets a
     * new activity.
     */
    private LoginActivity loginScreen() {
        App.isUpdate = false;
        LoginActivity a = start(LoginActivity.class);
        // Treats a null mLoadingDialog as done as well as a hidden one, because the dialog may
        // never have been created.
        waitUntil(() -> a.mLoadingDialog == null || !a.mLoadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the delayed auto-login
        return a;
    }

    /**
     * Empty strings are passed through unchanged, so the empty-input check can be exercised
     * through the same path as a real login.
     */
    private static void type(LoginActivity a, String user, String pwd) {
        ((EditText) a.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) a.findViewById(R.id.edit_pwd)).setText(pwd);
        click(a.findViewById(R.id.text_btn_login));
    }

    private static Intent waitStarted(Class<?> cls) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Matches on the full class name. An intent without a component fails the check instead of
        // throwing.
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndInstall() {
        // With the server's stock app_update row, no MaterialDialog may appear on the first start.
        loginScreen();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        // Sets the first app_update row to version 1.3, above the 1.2 that getAppVersion reports
        // in WebTest, so the second start offers an update.
        server.db.table("app_update").getJSONObject(0).put("version", "1.3");
        loginScreen();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.text_btn_update));
        Intent[] install = new Intent[1];
        // Pressing update must end in an ACTION_VIEW intent typed as an Android package archive,
        // which is the install request.
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void loginRulesAndSavedUser() {
        LoginActivity a = loginScreen();
        type(a, "", "");
        // With both fields empty, the toast comes at once with no request, so no wait is needed.
        assertEquals("请输入用户名或密码！", toast());

        // Seeds a saved password first, to show that a rejected login clears USER_PWD instead of
        // keeping the old value.
        mmkv.putString("USER_PWD", "old");
        type(a, "admin", "wrong");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertEquals("", mmkv.getString("USER_PWD", ""));

        type(a, "admin", "123456");
        // A good admin login opens the home screen and stores user id 1, the account's safe key
        // and a user info JSON that holds the menu tree.
        waitStarted(SchoolMainActivity.class);
        assertEquals("1", mmkv.getString("USER_ID", ""));
        assertEquals("sk-admin-0001", mmkv.getString("SAFE_KEY", ""));
        assertTrue(mmkv.getString("CURR_USER_INFO", "").contains("Menutree"));

        // next start: the saved credentials log in by themselves
        mmkv.remove("CURR_USER_INFO");
        // The saved name and password are still in MMKV. CURR_USER_INFO was removed first, so
        // finding it again proves that this second activity logged in by itself and refetched it.
        LoginActivity again = loginScreen();
        waitStarted(SchoolMainActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(mmkv.getString("CURR_USER_INFO", "").contains("Menutree"));
    }

    @Test
    public void twoAccountsShowTheChoice() {
        LoginActivity a = loginScreen();
        // The server holds two accounts for this user, so the activity shows the account list
        // instead of going straight to the home screen.
        type(a, "teacher", "123456");
        View list = a.findViewById(R.id.ll_account_view);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        RecyclerView r = a.findViewById(R.id.account_recycler);
        // Measures and lays out the list by hand in a 1000 by 1000 box, so RecyclerView binds its
        // rows and getChildAt(1) returns the second one.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 1000);
        assertEquals(2, r.getAdapter().getItemCount());
        View second = r.getChildAt(1);
        assertEquals("城东中学", ((TextView) second.findViewById(R.id.text_school_name)).getText().toString());
        click(second.findViewById(R.id.ll_account_item));
        waitStarted(SchoolMainActivity.class);
        // Choosing the second row logs in as that account, user id 3.
        assertEquals("3", mmkv.getString("USER_ID", ""));
    }

    @Test
    public void settingKeepsTheServerAddress() {
        SettingActivity s = start(SettingActivity.class);
        ((EditText) s.findViewById(R.id.edit_server_ip)).setText("127.0.0.1");
        ((EditText) s.findViewById(R.id.edit_server_port)).setText("99999");
        // Port 99999 is above 65535, the largest TCP port, so saving is refused with the format
        // toast.
        click(s.findViewById(R.id.server_save_btn));
        assertEquals("您填写的服务器端口号格式不正确", toast());
        ((EditText) s.findViewById(R.id.edit_server_port)).setText(String.valueOf(server.port()));
        click(s.findViewById(R.id.server_save_btn));
        // A valid port is written both to MMKV under BASEURL and to the static Api.BASE_URL, and
        // then the screen closes.
        assertEquals(baseUrl, mmkv.getString("BASEURL", ""));
        assertEquals(baseUrl, Api.BASE_URL);
        assertTrue(s.isFinishing());
    }

    @Test
    public void lostSessionLeadsBackToLogin() {
        login();
        // Replaces user 1's safe key on the server so the key the app holds no longer matches, and
        // the home screen reacts by starting OfflineDialogActivity.
        server.db.find("users", "sid", "1").put("safe_key", "signed-in-elsewhere");
        start(SchoolMainActivity.class);
        waitStarted(OfflineDialogActivity.class);
        // Robolectric only records started intents, so the dialog activity is started by hand to
        // reach its dialog.
        start(OfflineDialogActivity.class);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(d.getActionButton(DialogAction.POSITIVE));
        waitStarted(LoginActivity.class);
    }

    @Test
    public void doubleBackEndsTheApp() {
        login();
        SchoolMainActivity m = start(SchoolMainActivity.class);
        // The same ACTION_DOWN event is sent twice. The first press only shows the exit toast, and
        // the second finishes the activity and stops LinPhoneService.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(m.isFinishing());
        assertEquals(LinPhoneService.class.getName(), shadowOf(m).getNextStoppedService().getComponent().getClassName());
    }
}
