package com.cynemex.safeschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ActivityCollector;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.LoginCallBack;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Base of the app's tests: a fresh server stand-in on a free loopback port for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected StubServer server;
    protected String baseUrl;

    @Before
    public void startServer() throws Exception {
        // the app's static state of earlier tests: their screens, their EventBus subscribers, FileProvider's folders
        ActivityCollector.removeAllActivity();
        App.isUpdate = false;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = StubServer.start(0);
        baseUrl = "http://127.0.0.1:" + server.port();
        MMKV.defaultMMKV().putString("BASEURL", baseUrl);
        Api.BASE_URL = baseUrl;
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife's click debouncer re-enable itself before the next test
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then idles the main looper (ButterKnife ignores a second click until it has idled). */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Runs the main looper (and its clock) until the condition holds (the server answers on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        retry(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's own delays pass too
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper, its clock held, until every request the app has sent is answered and handled. */
    protected static void settle() {
        retry(() -> {
            boolean answered = HttpUtil.getClient().dispatcher().runningCallsCount() == 0; // answers are posted before a call ends
            idle();
            return answered && HttpUtil.getClient().dispatcher().runningCallsCount() == 0;
        });
    }

    /** Repeats the attempt every 10 ms until it succeeds, for at most 10 seconds. */
    private static void retry(BooleanSupplier attempt) {
        long end = System.currentTimeMillis() + 10000;
        while (!attempt.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Logs in through HttpUtil as LoginActivity does, keeping the user as the app keeps it; returns the user. */
    protected JSONObject login(String user, String password) {
        Map<String, String> param = new HashMap<>();
        param.put("user_name", user);
        param.put("password", password);
        param.put("force", "0");
        String[] got = new String[1];
        HttpUtil.authLogin(param, new LoginCallBack() {
            @Override public void singleAccount(String s) { got[0] = s; }
            @Override public void multipleAccount(String json) { got[0] = "multiple"; }
            @Override public void onFail(String msg) { got[0] = "fail:" + msg; }
        });
        waitUntil(() -> got[0] != null);
        JSONObject u = JSON.parseObject(got[0]);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString("CURR_USER_INFO", got[0]);
        mmkv.putString("USER_ID", u.getString("sid"));
        mmkv.putString("SAFE_KEY", u.getString("safe_key"));
        return u;
    }

    protected JSONObject login() {
        return login("admin", "123456");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle(); // the screen's first loads in, so a later step's answer is not replaced by a late one
        return c.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent the home grid starts for a menu key of the logged-in user's Menutree (HomeMenuUtil.intentActivity). */
    protected static Intent menu(String key) {
        UserInfo u = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        MenutreeBean node = null;
        for (MenutreeBean g : u.getMenutree()) for (MenutreeBean m : g.getChildren()) if (key.equals(m.getKey())) node = m;
        HomeMenuUtil.intentActivity(Robolectric.buildActivity(Activity.class).setup().get(), node);
        return nextStarted();
    }

    /** Opens a menu key's screen as the home grid does. */
    protected static Activity openMenu(String key) {
        return follow(menu(key));
    }

    /** Starts the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent i) {
        try {
            return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the app started last. */
    protected static <T extends Activity> T follow() {
        return follow(nextStarted());
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lays the view (a list: tall enough to hold its rows) out. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The clickable view (or its nearest clickable parent) showing exactly the text, or null; a list is laid out first. */
    protected static View row(View parent, String text) {
        if (parent instanceof RecyclerView) layout(parent);
        ArrayList<View> out = new ArrayList<>();
        parent.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (!text.contentEquals(((TextView) v).getText())) continue;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        return null;
    }

    /** The texts of the view's TextViews, each followed by '|'. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The text of each row (of its first view with one of the ids), in order. */
    protected static String texts(RecyclerView rv, int... ids) {
        layout(rv);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = null;
            for (int id : ids) if (t == null && h != null) t = h.itemView.findViewById(id);
            b.append(t == null ? "-" : t.getText()).append(' ');
        }
        return b.toString().trim();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
