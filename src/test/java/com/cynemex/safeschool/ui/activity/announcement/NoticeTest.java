/*
 * Robolectric tests of the notice lists opened by menu keys gsxx, wjtz and ddgg and from the home
 * menu's notice entry, followed by the rules behind them. A row tap is checked through the intent
 * it starts, whose URL is DETAIL followed by the notice sid and, from the menu lists, a shareType.
 * Reading a notice is done by detailPageFetches, which posts to the fake server's notice endpoint
 * with the user's safe_key, as the detail page would. A refreshed list then shows the unread dot
 * gone. The rule test shows that read state belongs to one user and that lists load twenty rows a
 * page.
 */
package com.cynemex.safeschool.ui.activity.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.SchoolHomeActivity;
import com.cynemex.safeschool.ui.activity.notice.NoticeActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Public information, file notices, supervision announcements and the notice list (jobs J1-J4). */
public class NoticeTest extends AppTest {
    /**
     * Tests append the notice sid and, for the menu lists, a shareType that differs per list: 400,
     * 401 and 402.
     */
    private static final String DETAIL = "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=";

    @Test
    public void publicInformationReadThenShownAsRead() {
        JSONObject me = login();
        RecyclerView rv = openMenu("gsxx").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 2);
        // A visible dot means unread: the fee notice starts out read for this user and the
        // responsible-person notice unread.
        assertEquals(View.GONE, dot(rv, "2024年春季学期食堂收费公示"));
        assertEquals(View.VISIBLE, dot(rv, "校园安全责任人公示"));
        row(rv, "校园安全责任人公示").performClick();
        Intent i = nextStarted();
        // The detail opens in MainActivity, with the page address passed in the WEB_URL extra.
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(DETAIL + "7002&shareType=400", i.getStringExtra("WEB_URL"));
        detailPageFetches(me, 7002);
        ((XRecyclerView) rv).refresh();
        waitUntil(() -> dot(rv, "校园安全责任人公示") == View.GONE);
    }

    @Test
    public void fileNotices() {
        login();
        RecyclerView rv = openMenu("wjtz").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 1);
        row(rv, "关于开展春季消防安全检查的通知").performClick();
        assertEquals(DETAIL + "7003&shareType=401", nextStarted().getStringExtra("WEB_URL"));
    }

    @Test
    public void supervisionAnnouncementsOfTheSchool() {
        login();
        RecyclerView rv = openMenu("ddgg").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 1); // not the one sent to the other school
        row(rv, "督导检查情况通报（第一期）").performClick();
        assertEquals(DETAIL + "7004&shareType=402", nextStarted().getStringExtra("WEB_URL"));
    }

    @Test
    public void noticeListFromTheHomeMenuOpensItsDetail() {
        login();
        RecyclerView menu = start(SchoolHomeActivity.class).findViewById(R.id.menu_recycler);
        row(menu, "通知公告").performClick();
        Activity a = follow(nextStarted());
        assertTrue(a instanceof NoticeActivity);
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // The home notice list shows four rows. Its detail URL has no shareType, and the tap
        // clears the dot at once, without a refresh.
        waitUntil(() -> count(rv) == 4);
        assertEquals(View.VISIBLE, dot(rv, "督导检查情况通报（第一期）"));
        row(rv, "督导检查情况通报（第一期）").performClick();
        Intent i = nextStarted();
        assertEquals("督导公告", i.getStringExtra("WEB_TITLE"));
        assertEquals(DETAIL + "7004", i.getStringExtra("WEB_URL"));
        assertEquals(View.GONE, dot(rv, "督导检查情况通报（第一期）"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void readStateIsPerUserAndListsPageByTwenty() {
        // The admin reads notice 7002 first, so the check at the end proves that one user's read
        // leaves the notice unread for another.
        detailPageFetches(login(), 7002);
        JSONObject colleague = (JSONObject) server.db.find("users", "sid", "2").clone(); // a teacher of the same school
        // The copy gets a new sid, login name and safe_key, so the server treats it as a separate
        // user of the same school.
        server.db.insert("users", colleague.fluentPut("sid", "9").fluentPut("user_name", "li").fluentPut("safe_key", "sk-li"));
        login("li", "123456");
        // Twenty more type-1 notices raise the gsxx list from 2 to 22, so the first page of 20 is
        // full and a second page of 2 has to follow.
        for (int i = 0; i < 20; i++) {
            server.db.insert("notices", JSON.parseObject("{\"notice_type\":1,\"title\":\"公示" + i + "\",\"create_date\":\"2023-01-"
                    + (10 + i) + "\",\"from_type\":2,\"from_sid\":\"1\"}"));
        }
        RecyclerView rv = openMenu("gsxx").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 20);
        layout(rv);
        // With the rows laid out, an idle scroll state makes the list load its next page.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(rv) == 22);
        // This notice is still unread for the colleague even though the admin read it.
        assertEquals(View.VISIBLE, dot(rv, "校园安全责任人公示"));
    }

    /** The dot of the row showing the title. */
    private static int dot(RecyclerView rv, String title) {
        View v = row(rv, title);
        // The two list layouts give the dot different ids, so iv_dot is tried first and
        // view_notice_dot second.
        return (v.findViewById(R.id.iv_dot) != null ? v.findViewById(R.id.iv_dot) : v.findViewById(R.id.view_notice_dot)).getVisibility();
    }

    /** What the detail page does with the user's session (getCurrUserInfo): it fetches the notice, which marks it read. */
    private void detailPageFetches(JSONObject user, int sid) {
        try {
            // A plain HttpURLConnection to baseUrl; setDoOutput makes it a POST, and the form body
            // carries the sid and safe_key.
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/Notice/GetWapNoticeModelbySid").openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(("sid=" + sid + "&safe_key=" + user.getString("safe_key")).getBytes(StandardCharsets.UTF_8));
            }
            // The JSON reply must carry State 0, otherwise the calling test fails here.
            assertEquals(0, JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getIntValue("State"));
        } catch (java.io.IOException e) {
            // An IO error becomes an AssertionError, so the helper needs no throws clause and the
            // test fails with the cause attached.
            throw new AssertionError(e);
        }
    }
}
