/*
 * Tests the campus broadcast client (the FnoteInterface singleton) and voice recording, both
 * driven through the "client" bridge of MainActivity's web page. Before each test, the singleton
 * is reset and a fake microphone is installed that feeds a sine tone to every AudioRecord the app
 * creates. open logs in, stores the school's broadcast configuration, opens the broadcast page and
 * takes its bridge; call then sends one JSON action and idles the main looper. The microphone's
 * reader threads write to mics and micBytes, and the tests wait on these instead of on fixed
 * times. The last test calls the list callbacks directly and checks their filtering, ordering and
 * the UI messages they post.
 */
package com.cynemex.safeschool.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import Fnote.FnoteInterface;
import Fnote.LSBaseTerminal;
import Fnote.LSRegion;
import Fnote.LSTaskMgr;
import Fnote.LSTerminal;
import Fnote.LSTerminalID;

/** Campus IP broadcast and voice records (jobs R1-R4), driven through the web host's bridge as the pages call it. */
public class BroadcastTest extends AppTest {
    /**
     * These three are set by open; a test that does not call open leaves them null.
     */
    private MainActivity a;
    private WebView web;
    private JavaScriptClass client;
    /**
     * Every AudioRecord the app created; a copy-on-write list because the provider runs on the
     * app's threads while the test reads it.
     */
    private final List<AudioRecord> mics = new CopyOnWriteArrayList<>();
    /**
     * Total bytes read from all microphones; the tests wait for it to grow by a set amount.
     */
    private final AtomicLong micBytes = new AtomicLong();

    @Before
    public void resetBroadcast() {
        // Clears the singleton so each test gets a fresh instance; uinitLogin then ends any login
        // on it.
        ReflectionHelpers.setStaticField(FnoteInterface.class, "sInstance", null);
        FnoteInterface.getInstance().uinitLogin();
        // a microphone giving a 440 Hz tone in real time
        ShadowAudioRecord.setSourceProvider(r -> {
            mics.add(r);
            return new ShadowAudioRecord.AudioRecordSource() {
                // Sample index carried across reads, so the tone continues without a jump between
                // buffers.
                int t;

                @Override public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                    // Sleeps 5 ms per read, which paces how fast micBytes grows.
                    nap();
                    micBytes.addAndGet(n);
                    return n;
                }

                @Override public int readInShortArray(short[] s, int off, int n, boolean blocking) {
                    nap();
                    // A 440 Hz sine sampled at 16000 Hz with peak 8000; for example, t = 9 gives
                    // 8000 × sin(2π·440·9/16000) = 8000 × sin(1.555), about 7999.
                    for (int i = 0; i < n; i++, t++) s[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000));
                    // Counts two bytes per 16-bit sample, so byte thresholds compare with the
                    // 1010-byte chunks.
                    micBytes.addAndGet(2L * n);
                    return n;
                }
            };
        });
    }

    @After
    public void quietMic() {
        // Logs out after each test, so no connection or mic task carries into the next one.
        FnoteInterface.getInstance().uinitLogin();
        ShadowAudioRecord.clearSource();
    }

    private static void nap() {
        try { Thread.sleep(5); } catch (InterruptedException ignored) { }
    }

    /** Logs in, keeps the school's broadcast configuration as SchoolMainActivity does, and opens a page. */
    private void open() {
        login();
        boolean[] done = {false};
        // Both outcomes set done so the wait ends; on failure SHOUT_CONFIG is not stored.
        HttpUtil.getShoutConfig(new HttpCallBack() {
            @Override public void onSuccess(String s) { MMKV.defaultMMKV().putString("SHOUT_CONFIG", s); done[0] = true; }
            @Override public void onFail(String error) { done[0] = true; }
        });
        waitUntil(() -> done[0]);
        a = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("WEB_TITLE", "校园广播").putExtra("WEB_URL", "/Content/mobile/mobilePage/broadcast/broadcast.aspx"));
        MultiStateView msv = a.findViewById(R.id.multiStateView);
        // The page must leave its loading state before the bridge is used.
        waitUntil(() -> msv.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        web = a.findViewById(R.id.web_view);
        client = (JavaScriptClass) shadowOf(web).getJavascriptInterface("client");
    }

    private void call(String action, String... kv) {
        // true makes the object keep insertion order, so the action comes first; for example,
        // call("shoutingStart", "fids", "101") sends {"action":"shoutingStart","fids":"101"}.
        JSONObject o = new JSONObject(true);
        o.put("action", action);
        // Arguments come in key-value pairs, so their number must be even.
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        client.callClient(o.toJSONString());
        idle();
    }

    private String lastJs() {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private static FnoteInterface fnote() {
        return FnoteInterface.getInstance();
    }

    private void connect() {
        // Passes an empty config; the server comes from the stored school configuration, since
        // removing sipServer there leaves the speakers unconnected.
        call("setBroadcastConfig", "config", "{}");
        // The login runs on its own thread, and the user is present once it has succeeded.
        waitUntil(() -> fnote().getfUser() != null);
    }

    /**
     * Formats the ids as, for example, [101,102,103].
     */
    private static <T> String ids(List<T> list, ToIntFunction<T> id) {
        return list.stream().map(x -> String.valueOf(id.applyAsInt(x))).collect(Collectors.joining(",", "[", "]"));
    }

    private static String terminals() {
        return ids(fnote().getTermPlayerArrayList(), t -> t.fBaseTerm.fID);
    }

    @Test
    public void connectsToTheServerOfTheSchoolsBroadcastConfiguration() {
        open();
        connect();
        // isLogin is 0 when connected and -1 when the attempt failed.
        assertEquals(0, fnote().isLogin());
        assertEquals("admin", fnote().getfUser().fName);
        assertEquals(65535, fnote().getfUser().fMgrLevel);
        assertEquals("[101,102,103]", ids(fnote().getfUser().fTerminalList, t -> t.ID));
        fnote().getTerminalList();
        assertEquals("[101,102,103]", terminals());
    }

    @Test
    public void withoutAServerInTheConfigurationTheSpeakersStayUnconnected() throws Exception {
        server.db.find("broadcast_devices", "school_sid", "1").remove("sipServer");
        open();
        call("setBroadcastConfig", "config", "{}");
        // Sleeps a fixed time because a failed attempt changes no state that could be waited on.
        Thread.sleep(500); // the login thread's attempt
        assertEquals(-1, fnote().isLogin());
        call("shoutingStart", "fids", "101");
        assertEquals("喇叭未连接", toast());
        // A refused shout never creates a microphone.
        assertTrue(mics.isEmpty());
    }

    @Test
    public void broadcastsTheMicrophoneLiveToTheChosenTerminalsAndStops() {
        open();
        connect();
        // Empty entries in the list are skipped, so only 101 and 103 get the task; this gives task
        // types [2,0,2], with 102 left at 0.
        call("shoutingStart", "fids", "101,,103,");
        waitUntil(() -> micBytes.get() > 5 * 1010);
        AudioRecord mic = mics.get(0);
        assertEquals(16000, mic.getSampleRate());
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, mic.getRecordingState());
        fnote().getTerminalList();
        assertEquals("[2,0,2]", ids(fnote().getTermPlayerArrayList(), t -> t.fTaskType));
        assertEquals(1, fnote().getTerminal(103).fTaskID);

        call("shoutingStop");
        // Stopping must release the microphone, which leaves it uninitialized.
        waitUntil(() -> mic.getState() == AudioRecord.STATE_UNINITIALIZED);
        fnote().getTerminalList();
        assertEquals("[0,0,0]", ids(fnote().getTermPlayerArrayList(), t -> t.fTaskType));
    }

    @Test
    public void micTaskHandsTheMicrophoneToTheBroadcastIn1010ByteChunks() {
        // Logs in directly at port 6900; 0 means success.
        assertEquals(0, fnote().Login("127.0.0.1", 6900, "admin", "admin"));
        LSTaskMgr task = new LSTaskMgr();
        task.fID = 1;
        task.fTerminalList = new ArrayList<>();
        LSTerminalID id = new LSTerminalID();
        id.ID = 102;
        task.fTerminalList.add(id);
        assertEquals(0, fnote().RunClientMicTask(task));
        waitUntil(() -> micBytes.get() > 10 * 1010);
        int sent = fnote().StopClientMicTask(task);
        // The returned count is the number of bytes sent, and it is a whole number of 1010-byte
        // chunks, at least five.
        assertTrue(sent >= 5 * 1010);
        assertEquals(0, sent % 1010);
    }

    @Test
    public void recordsPlaysDeletesRecordsAgainAndUploadsTheVoiceMessage() throws Exception {
        open();
        List<String> played = new ArrayList<>();
        // Records each data source played and reports a 300 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        File dir = a.getExternalFilesDir("record");
        File first = record(dir);
        call("recordingAudio", "result", "audioPlay");
        assertEquals(DataSource.toDataSource(first.getPath()).toString(), played.get(0));
        call("recordingAudio", "result", "audioStop");
        // Moves the clock a second past the 300 ms clip; a stopped clip must not report its end to
        // the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(lastJs().contains("ResetBtnPlayRecord"));
        call("recordingAudio", "result", "del");
        assertFalse(first.exists());

        File second = record(dir);
        byte[] mp3 = Files.readAllBytes(second.toPath());
        call("recordingAudio", "result", "audioUpload");
        // After an upload, the page's GetRecords runs and the success toast is shown.
        waitUntil(() -> lastJs().equals("javascript:GetRecords()") && "文件发送成功！".equals(toast()));
        JSONObject stored = server.db.find("files", "type", "record");
        assertEquals("1", stored.getString("user_sid"));
        // The server keeps the same bytes under user 1, and the local file is removed.
        assertArrayEquals(mp3, Files.readAllBytes(server.file(stored.getString("path"))));
        assertFalse(second.exists());
    }

    /** Records about a second through the bridge; returns the MP3 written. */
    private File record(File dir) {
        // The listing taken before recording identifies the one new file.
        List<String> before = Arrays.asList(dir.list());
        long from = micBytes.get();
        call("recordingAudio", "result", "start");
        // 32000 bytes is 16000 samples of two bytes each, about a second at 16000 Hz.
        waitUntil(() -> micBytes.get() - from > 32000);
        call("recordingAudio", "result", "stop");
        File[] made = dir.listFiles((d, n) -> !before.contains(n));
        assertEquals(1, made.length);
        byte[] head = new byte[2];
        try { Files.newInputStream(made[0].toPath()).read(head); } catch (Exception e) { throw new AssertionError(e); }
        assertEquals((byte) 0xFF, head[0]); // an MPEG audio frame
        // Together with the 0xFF byte, this checks that the first eleven bits are set, the frame
        // sync.
        assertEquals(0xE0, head[1] & 0xE0);
        return made[0];
    }

    @Test
    public void playsAndStopsAServerClip() throws Exception {
        // Stored at upload/bell.mp3 on the server, which the page reaches as
        // /uploadfile/upload/bell.mp3.
        Files.createDirectories(server.file("upload/bell.mp3").getParent());
        Files.write(server.file("upload/bell.mp3"), new byte[]{1, 2, 3});
        open();
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        call("playStartAudio", "result", "/uploadfile/upload/bell.mp3");
        call("playStopAudio");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(lastJs().contains("ResetBtnPlayRecord"));
        call("playStartAudio", "result", "/uploadfile/upload/bell.mp3");
        // Played to its end this time, the clip tells the page to reset its play button.
        waitUntil(() -> lastJs().equals("javascript:ResetBtnPlayRecord()"));
        // The second source played is the base URL followed by the page's path.
        assertEquals(DataSource.toDataSource(baseUrl + "/uploadfile/upload/bell.mp3").toString(), played.get(1));
    }

    private static LSTerminal terminal(int id) {
        LSTerminal t = new LSTerminal();
        t.fBaseTerm = new LSBaseTerminal();
        t.fBaseTerm.fID = id;
        return t;
    }

    @Test
    public void listCallbacksFilterByUserSortTasksReplaceOrAddAndTellTheUi() {
        List<Integer> ui = new ArrayList<>();
        // Collects the what code of every message the client posts to the UI, in order.
        fnote().setUiHandler(new Handler(Looper.getMainLooper(), m -> ui.add(m.what)));
        fnote().Login("127.0.0.1", 6900, "teacher", "123456");
        fnote().getUserPermission();
        fnote().getTaskList();
        fnote().getTerminalList();
        fnote().getMicList();
        fnote().getRegionList();
        // The teacher sees only their own task.
        assertEquals("[12]", ids(fnote().getTaskArrayList(), t -> t.fID)); // only the teacher's own task
        assertEquals("[101,102]", terminals());
        assertEquals("[201]", ids(fnote().getTermMicArrayList(), m -> m.fBaseTerm.fID));
        assertEquals("[1,2]", ids(fnote().getRegionArrayList(), r -> r.fId)); // regions aren't filtered

        // an update replaces the entry and moves it to the end; an unknown one is not added
        assertEquals(0, fnote().setTerminalVolumn(101, 30));
        assertEquals("[102,101]", terminals());
        assertEquals(30, fnote().getTerminal(101).fVolumn);
        fnote().setTerminalVolumn(101, 60);
        // Terminal 103 is not in the teacher's list, so the update adds nothing.
        fnote().onUpdateTerminalCallback(terminal(103));
        assertEquals("[102,101]", terminals());
        fnote().onDeleteTerminalCallback(102);
        assertEquals("[101]", terminals());
        LSRegion r = new LSRegion();
        r.fId = 9;
        fnote().onUpdateRegionCallback(r); // an unknown region is always added
        assertEquals("[1,2,9]", ids(fnote().getRegionArrayList(), x -> x.fId));

        // The admin's terminal list holds all three terminals.
        fnote().Login("127.0.0.1", 6900, "admin", "admin");
        fnote().getUserPermission();
        fnote().getTerminalList();
        assertEquals("[101,102,103]", terminals());
        ArrayList<LSTaskMgr> tasks = new ArrayList<>();
        for (int id : new int[]{12, 3, 11}) {
            LSTaskMgr t = new LSTaskMgr();
            t.fID = id;
            t.fUserID = 7;
            tasks.add(t);
        }
        fnote().onTaskListCallback(tasks);
        // The task list callback sorts by id: 12, 3, 11 becomes 3, 11, 12.
        assertEquals("[3,11,12]", ids(fnote().getTaskArrayList(), t -> t.fID));
        fnote().onDeleteTaskCallback(11);
        assertEquals("[3,12]", ids(fnote().getTaskArrayList(), t -> t.fID));
        fnote().lossLoginEvent();
        idle();
        // Every message the calls above posted, in order, ending with the one from the lost login;
        // any added or missing post changes this list.
        assertEquals(Arrays.asList(2, 3, 5, 12, 4, 4, 4, 4, 12, 3, 2, 2, 13), ui);
    }
}
