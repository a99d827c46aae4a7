/*
 * Two checks of the launch path. The first saves a server address in SettingActivity, grants the
 * runtime permissions, follows the manifest's launch intent through GuideActivity until tokens are
 * stored, and then starts the LoginActivity it asked for. The second starts GuideActivity with no
 * permissions and expects it to open the system app-details page and finish. The address must be
 * saved before the launch, because GuideActivity fetches its token from the stored server. The
 * shown helper flattens the reached screen into one printed line.
 */
package com.cynemex.safeschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the server's address is set in SettingActivity, the launcher activity named by the manifest starts, and
 * the screen it reaches is printed. Against another server: mvn test -Dtest=StartTest -Dapp.server=HOST:PORT
 */
public class StartTest extends AppTest {
    @Test
    public void launcherFetchesTokensAndReachesLogin() {
        // The property is split at ':', so address[0] is the host and address[1] is the port. A
        // value without a colon leaves only one element, and address[1] then throws.
        String[] address = System.getProperty("app.server", "127.0.0.1:" + server.port()).split(":");
        SettingActivity setting = start(SettingActivity.class);
        ((EditText) setting.findViewById(R.id.edit_server_ip)).setText(address[0]);
        ((EditText) setting.findViewById(R.id.edit_server_port)).setText(address[1]);
        click(setting.findViewById(R.id.server_save_btn));

        // Grants the five permissions up front. Without them GuideActivity goes to the app
        // settings instead, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = start(GuideActivity.class, launch);
        // Waits for both a non-empty LC_TOKEN and a finishing guide, so the intent taken next is
        // the one sent after the token arrived.
        waitUntil(() -> !MMKV.defaultMMKV().getString("LC_TOKEN", "").isEmpty() && guide.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is replayed by hand, because Robolectric does not start the next
        // activity itself.
        LoginActivity login = start(LoginActivity.class, next);
        waitUntil(() -> login.mLoadingDialog == null || !login.mLoadingDialog.isShowing());
        StringBuilder screen = new StringBuilder("Reached " + login.getClass().getSimpleName() + ":");
        // Walks the whole window from the decor view, so titles, buttons and field hints all land
        // in the printed line.
        shown(login.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    @Test
    public void launcherWithoutPermissionsOpensTheAppSettings() {
        // No permissions are granted here, so the guide sends the user to the app-details settings
        // for this package and closes.
        Activity guide = start(GuideActivity.class);
        Intent next = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + guide.getPackageName(), next.getDataString());
        assertTrue(guide.isFinishing());
    }

    /**
     * A depth-first walk that skips a hidden view together with its whole subtree. An EditText
     * adds its hint in brackets and ignores its typed text, and any other TextView adds its text
     * when it is not empty. For example, a visible button labeled OK above an empty field with the
     * hint Name adds " OK [Name]".
     */
    private static void shown(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) out.append(" [").append(((EditText) v).getHint()).append("]");
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
    }
}
