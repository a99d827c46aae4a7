/*
 * Robolectric tests that drive the user centre and the screens it opens against the test server,
 * checking both what each screen shows and what ends up in the server's tables and in the app's
 * MMKV store. Each test reaches its screen the same way: centre() logs in, starts the home screen
 * and follows the header click, and open() follows one more row click. The helpers text and type
 * read and write TextViews directly, image reads the address Glide was given, and confirm presses
 * a MaterialDialog's positive button. The expected values rest on the seeded admin user, whose sid
 * is "1" and whose password is "123456".
 */
package com.cynemex.safeschool.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolHomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The user centre (jobs P1-P12), opened from the header of SchoolHomeActivity (the 我的 tab). */
public class UserTest extends AppTest {
    /**
     * The app's default MMKV store, where the tests read the session values CURR_USER_INFO,
     * SAFE_KEY and USER_PWD that the app writes.
     */
    private final MMKV kv = MMKV.defaultMMKV();

    /** Logs in as admin and opens the user centre as the home header does. */
    private UserActivity centre() {
        // Logging in comes before starting the home screen, so the centre opens with the admin's
        // session already stored.
        login();
        click(start(SchoolHomeActivity.class).findViewById(R.id.ll_user_info));
        return follow();
    }

    /** Clicks a row of the screen and starts the screen it opens. */
    private static <T extends Activity> T open(Activity a, int row) {
        click(a.findViewById(row));
        return follow();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The address the image view was last asked to load. */
    private static String image(View v) {
        return String.valueOf(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).replaceFirst(".*model=([^,\\]]*).*", "$1");
    }

    private JSONObject admin() {
        // The row is looked up again on every call, so it reflects whatever the app has just
        // changed on the server.
        return server.db.find("users", "sid", "1");
    }

    private static void confirm() {
        // The latest dialog must be a MaterialDialog, or the cast fails.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void centreShowsNameSchoolAvatarAndVersion() {
        admin().put("head_icon", "/upload/8521.png");
        UserActivity u = centre();
        assertEquals("个人中心|王校长|第一实验小学|v1.2", String.join("|", text(u, R.id.title_name), text(u, R.id.my_name),
                text(u, R.id.tv_school), text(u, R.id.text_app_version)));
        assertEquals(baseUrl + "/upload/8521.png", image(u.findViewById(R.id.my_headimg)));
    }

    @Test
    public void avatarPickedUploadedAndShownEverywhere() throws Exception {
        UserActivity u = centre();
        UserDataActivity d = open(u, R.id.ll_information);
        click(d.findViewById(R.id.my_headimg));
        // Clicking the avatar starts a picker for a result, and this reads the request that is
        // still pending.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Handing the picked file's Uri back as a RESULT_OK result is what starts the upload.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> "头像上传成功！".equals(toast()));
        // The new path is taken from the cached user JSON and then checked against both screens,
        // the server row and the stored file.
        String icon = JSON.parseObject(kv.getString("CURR_USER_INFO", "")).getString("head_icon");
        assertTrue(icon.matches("/upload/\\d+\\.png"));
        assertEquals(baseUrl + icon, image(d.findViewById(R.id.my_headimg)));
        assertEquals(baseUrl + icon, image(u.findViewById(R.id.my_headimg)));
        // This has to poll, because the files table can still change after the success toast
        // appears.
        waitUntil(() -> server.db.filter("files", f -> "42".equals(f.getString("type"))).size() == 1); // the old avatar deleted
        assertEquals(icon, admin().getString("head_icon"));
        assertEquals(4, Files.size(server.file(icon)));
    }

    @Test
    public void emailIdNumberAndPhoneSaved() {
        PersonalInformationActivity p = open(centre(), R.id.ll_personal_info);
        // These values come from the seeded admin record, before any edit is made.
        assertEquals("王校长|admin@school.example|13800000001|校长室|学校管理员", String.join("|", text(p, R.id.tv_name),
                text(p, R.id.tv_email), text(p, R.id.tv_phone_num), text(p, R.id.tv_department), text(p, R.id.tv_role)));
        type(p, R.id.tv_email, "wang@school.example");
        type(p, R.id.tv_identity_number, "110101198001010099");
        type(p, R.id.tv_phone_num, "13900000009");
        click(p.findViewById(R.id.btn_save));
        // The screen finishes only after a successful save, so waiting on isFinishing waits for
        // the server's reply.
        waitUntil(p::isFinishing);
        assertEquals("保存成功", toast());
        // The server row and the cached user JSON must both carry all three new values.
        for (JSONObject u : new JSONObject[]{admin(), JSON.parseObject(kv.getString("CURR_USER_INFO", ""))}) {
            assertEquals("wang@school.example|110101198001010099|13900000009",
                    u.getString("email") + "|" + u.getString("id_no") + "|" + u.getString("mobile"));
        }
    }

    @Test
    public void passwordChangedOnlyWithTheRightOldOneThenLoggedOut() {
        // The password screen is two levels down: centre, then account security, then the password
        // edit row.
        PwdEditActivity p = open(open(centre(), R.id.ll_account_security), R.id.ll_pwd_edit);
        type(p, R.id.et_old_pwd, "654321");
        type(p, R.id.et_new_pwd, "abc123");
        type(p, R.id.et_repeat_pwd, "abc123");
        click(p.findViewById(R.id.text_btn_ok));
        waitUntil(() -> "原密码错误".equals(toast()));
        // A wrong old password leaves the stored password unchanged.
        assertEquals("123456", admin().getString("password"));

        type(p, R.id.et_old_pwd, "123456");
        click(p.findViewById(R.id.text_btn_ok));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("", kv.getString("SAFE_KEY", ""));
        confirm();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // login(user, password) returns the user JSON, so getting sid "1" back shows that the new
        // password works.
        assertEquals("1", login("admin", "abc123").getString("sid"));
        assertEquals("abc123", admin().getString("password"));
    }

    @Test
    public void formsRefuseMissingInput() {
        UserActivity u = centre();
        PwdEditActivity p = open(open(u, R.id.ll_account_security), R.id.ll_pwd_edit);
        // Each row holds old, new and repeat passwords plus the expected toast. A single space
        // counts as empty, and the checks run old, new, then repeat. For example, {" ", "a", "a"}
        // stops at the old password, while {"1", "a", "b"} passes the empty checks and fails the
        // match.
        for (String[] c : new String[][]{{" ", "a", "a", "原密码不能为空"}, {"1", "", "a", "新密码不能为空"}, {"1", "a", " ", "重复密码不能为空"},
                {"1", "a", "b", "两次输入密码不一致"}}) {
            type(p, R.id.et_old_pwd, c[0]);
            type(p, R.id.et_new_pwd, c[1]);
            type(p, R.id.et_repeat_pwd, c[2]);
            click(p.findViewById(R.id.text_btn_ok));
            // The toast is read without waiting, because these refusals appear before any server
            // reply.
            assertEquals(c[3], toast());
        }
        PersonalInformationActivity i = open(u, R.id.ll_personal_info);
        type(i, R.id.tv_phone_num, "");
        click(i.findViewById(R.id.btn_save));
        assertEquals("电话号码不能为空", toast());
        // Neither refused form changed the password or the phone number on the server.
        assertEquals("123456 13800000001", admin().getString("password") + " " + admin().getString("mobile"));
    }

    @Test
    public void qrCodeHoldsMyMemberPage() throws Exception {
        MyQrcodeActivity q = open(centre(), R.id.ll_qr_code);
        View img = q.findViewById(R.id.img_qr_code);
        // This polls until the image view has been given a server address, rather than anything it
        // held before.
        waitUntil(() -> image(img).startsWith(baseUrl));
        BufferedImage b = ImageIO.read(new URL(image(img)));
        // The ARGB pixels are read row by row, with a stride equal to the image width.
        int[] px = b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
        // PURE_BARCODE tells ZXing the image holds only an upright code, so it skips locating the
        // code in a scene.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(baseUrl + "/Content/mobile/mobilePage/user/memberDetail.aspx?Sid=sk-admin-0001", text);
        q.handlerScannerResult(text); // as a colleague's scanner hands it over
        // The screen opened for a scanned member page drops the baseUrl and swaps memberDetail for
        // memberAppDetail.
        assertEquals("/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=sk-admin-0001", nextStarted().getStringExtra("WEB_URL"));
    }

    @Test
    public void feedbackSentAndEmptyRefused() {
        FeedbackActivity f = open(centre(), R.id.ll_feed_back);
        // A field holding only spaces is refused in the same way as an empty one.
        type(f, R.id.edit_feed_back, "  ");
        click(f.findViewById(R.id.text_btn_feedback));
        assertEquals("反馈意见不能为空!", toast());
        type(f, R.id.edit_feed_back, "食堂门口路灯坏了");
        click(f.findViewById(R.id.text_btn_feedback));
        waitUntil(() -> "提交成功！".equals(toast()));
        // The input box is cleared after a successful submit.
        assertEquals("", text(f, R.id.edit_feed_back));
        JSONObject fb = server.db.table("feedbacks").getJSONObject(0);
        assertEquals(1, server.db.table("feedbacks").size());
        // Exactly one feedback row is stored, holding the sender's sid and the text as typed.
        assertEquals("1 食堂门口路灯坏了", fb.getString("user_sid") + " " + fb.getString("content"));
    }

    @Test
    public void aboutAndPrivacy() {
        AboutActivity a = open(centre(), R.id.ll_about_us);
        assertEquals("v1.2", text(a, R.id.text_app_version));
        click(a.findViewById(R.id.text_btn_privacy));
        Intent web = nextStarted();
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私声明", web.getStringExtra("WEB_TITLE"));
        // Only the end of the address is checked, so the host and base part are not pinned. The
        // path is in lower case here, unlike the other pages.
        assertTrue(web.getStringExtra("WEB_URL").endsWith("/content/mobile/mobilepage/privacy.aspx"));
    }

    /**
     * Waiting for a dialog other than last keeps the second update check from returning the first
     * check's dialog. The first call passes null, so any MaterialDialog is accepted.
     */
    private static Dialog updateDialog(Dialog last) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckedAndAnUnsignedPackageRefused() {
        UserActivity u = centre();
        click(u.findViewById(R.id.ll_version_update));
        Dialog d = updateDialog(null);
        assertEquals("当前已是最新版本", ((TextView) d.findViewById(R.id.text_update_content)).getText().toString());
        // When the app is already current, the update button is hidden and only cancel is offered.
        assertEquals(View.GONE, d.findViewById(R.id.text_btn_update).getVisibility());
        click(d.findViewById(R.id.text_btn_cancel));

        // Raising the server's version above the app's v1.2 makes the second check offer an
        // update.
        server.db.table("app_update").getJSONObject(0).put("version", "1.3");
        click(u.findViewById(R.id.ll_version_update));
        Dialog n = updateDialog(d);
        assertEquals("发现新版本", ((TextView) n.findViewById(R.id.text_dialog_title)).getText().toString());
        assertTrue(((TextView) n.findViewById(R.id.text_update_content)).getText().toString().contains("优化登录体验"));
        click(n.findViewById(R.id.text_btn_update));
        waitUntil(() -> "更新失败!".equals(toast())); // downloaded, but not signed as this app: not installed
        // The package was downloaded to external storage, even though it was then refused.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Safe/apk/SchoolSafe.apk").length() > 0);
        // No installer or other screen was started after the refusal.
        assertEquals(null, nextStarted());
    }

    @Test
    public void logoutEndsTheSession() {
        UserActivity u = centre();
        kv.putString("USER_PWD", "123456");
        click(u.findViewById(R.id.text_btn_quit));
        confirm();
        waitUntil(u::isFinishing);
        Intent i = nextStarted();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the whole back stack behind the login screen.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // All three values must be empty, and joining them with "|" gives exactly "||".
        assertEquals("||", kv.getString("SAFE_KEY", "") + "|" + kv.getString("CURR_USER_INFO", "") + "|" + kv.getString("USER_PWD", ""));
        // No user on the server still holds the old session key.
        assertTrue(server.db.find("users", "safe_key", "sk-admin-0001") == null);
    }

    @Test
    public void myCollectionsOpenTheirPages() {
        MyCollectionActivity c = open(centre(), R.id.ll_my_collection);
        RecyclerView rv = c.findViewById(R.id.risk_recycler);
        // The seeded data gives exactly three collected items.
        waitUntil(() -> count(rv) == 3);
        assertEquals("消防演练视频 灭火器使用四步法 校园欺凌的预防与应对", texts(rv, R.id.tv_security_name));
        assertEquals("视频 消防知识 校园安全", texts(rv, R.id.tv_security_type));
        assertEquals("1 5 1", texts(rv, R.id.tv_collect));
        // row(rv, text) picks the row showing that title, so the click does not depend on the
        // order of the rows.
        click(row(rv, "灭火器使用四步法"));
        assertEquals("/Content/mobile/mobilePage/safeEdu/safeKnowledgeDetail.aspx?Sid=7206&zanId=8502&favId=8503", nextStarted().getStringExtra("WEB_URL"));
        click(row(rv, "消防演练视频"));
        // A video item opens a different detail page from a knowledge item and carries zanId=0.
        assertEquals("/Content/mobile/mobilePage/safeLedger/safeSourceDetail.aspx?Sid=9072&zanId=0&favId=9084", nextStarted().getStringExtra("WEB_URL"));
    }

    @Test
    public void pointsAndRankOfAChosenMonth() {
        MyScoresActivity s = open(centre(), R.id.ll_my_scores);
        click(s.findViewById(R.id.text_select_date));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2024, 4, 1);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> text(s, R.id.text_my_score_count).equals("15"));
        assertEquals("2024年05月 2", text(s, R.id.text_select_date) + " " + text(s, R.id.text_rank_count));
        click(s.findViewById(R.id.ll_btn_prev_month));
        // One step back is April, with 8 points and rank 1.
        waitUntil(() -> text(s, R.id.text_my_score_count).equals("8"));
        assertEquals("1", text(s, R.id.text_rank_count));
        click(s.findViewById(R.id.ll_btn_prev_month));
        // A month with no data shows "--" for both the points and the rank.
        waitUntil(() -> text(s, R.id.text_my_score_count).equals("--"));
        assertEquals("--", text(s, R.id.text_rank_count));
    }

    @Test
    public void accountInformation() {
        AccountManagementActivity a = open(centre(), R.id.ll_account_info);
        // The role is shown as the raw value 255, not as a name.
        assertEquals("账号管理|王校长|13800000001|110101198001010011|255", String.join("|", text(a, R.id.title_text), text(a, R.id.tv_name),
                text(a, R.id.tv_phone_num), text(a, R.id.tv_identity_number), text(a, R.id.tv_role)));
    }
}
