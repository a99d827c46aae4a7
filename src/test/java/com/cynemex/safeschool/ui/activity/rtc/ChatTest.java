/*
 * Drives the address book and chat screens end to end against the test server, checking both what
 * the views show and what `server.db` stored. `book()` logs in and opens the contacts tab.
 * `expand()` and `chat()` build on it to open a department or group and then a conversation.
 * `after()` and `file()` read back the newest message and its upload. `as()` posts as another user
 * so messages arrive from outside the app. `tone()` and `holdToTalk()` feed a synthetic microphone
 * so voice recording and MP3 encoding can be checked.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.pcmtomp3.AudioCapture;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.ui.activity.home.HomeTest;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.view.indeterm.IndeterminateCheckBox;
import com.cynemex.videorecord.RecordVideoActivity;
import com.kennyc.view.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

/** L1-L5: the address book tab, chats with a person or a group, their media, and group chats. */
public class ChatTest extends AppTest {
    /**
     * Set only by `book()`, so the group tests that reread the address book afterwards through
     * `main` must reach `book()` first, directly or through `chat()` or `expand()`.
     */
    private SchoolMainActivity main;

    /** A clip's length as a player finds it: the MP3's bytes at 32 kbps (4 bytes a ms); a remote clip plays 2 s. */
    @Before
    public void clipLengths() {
        // Registered before every test, so every `MediaPlayer` created in a test sees these
        // lengths instead of the shadow's default of having no media info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Reads the player's raw data source string, which is a local path for a recorded clip
            // and a full URL for a received one.
            File f = new File((String) ReflectionHelpers.getField(ds, "dataSource"));
            // A URL never exists as a file, so received clips get 2000 ms. A local 6000-byte MP3
            // gets 6000 / 4 = 1500 ms.
            return new ShadowMediaPlayer.MediaInfo(f.exists() ? (int) (f.length() / 4) : 2000, 0);
        });
    }

    @After
    public void closeMain() {
        HomeTest.close();
    }

    /** The address book tab of the main screen, its departments and "my groups" loaded. */
    private LinearLayout book() {
        // The other helpers depend on this order: login, the main screen, then the contacts tab.
        login();
        main = HomeTest.main();
        click(main.findViewById(R.id.nav_item_contacts));
        LinearLayout root = main.findViewById(R.id.ll_safe_grouop);
        // Four children are the three departments plus the "my groups" header. Waiting for them
        // keeps callers from looking up rows before the asynchronous load has finished.
        waitUntil(() -> root.getChildCount() == 4);
        return root;
    }

    /** Opens the department or group list of that name; returns its rows once loaded. */
    private static LinearLayout expand(LinearLayout root, String name, int rows) {
        // `row()` locates the header by its text. Clicking it starts the member load, which
        // `waitUntil` then polls for.
        View org = row(root, name);
        click(org);
        // The member list is searched under the header's parent, so it belongs to that department
        // or group rather than the first `ll_group_member` in the tree.
        LinearLayout members = ((View) org.getParent()).findViewById(R.id.ll_group_member);
        waitUntil(() -> members.getChildCount() == rows);
        return members;
    }

    /**
     * Returns "" for a view that is not `VISIBLE`, so a hidden badge and an empty one compare
     * alike.
     */
    private static String text(View v, int id) {
        View t = v.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? ((TextView) t).getText().toString() : "";
    }

    /** A chat opened from the address book, its history loaded. */
    private ChatActivity chat(String list, int rows, String name, int history) {
        click(row(expand(book(), list, rows), name));
        // The row click only records an `Intent`. `start()` builds the `ChatActivity` from it, and
        // `waitUntil` then lets its first page of history arrive.
        ChatActivity c = start(ChatActivity.class, nextStarted());
        waitUntil(() -> count(c.mRecyclerView) == history);
        return c;
    }

    private static ChatMsgInfo msg(ChatActivity c, int i) {
        return c.adapter.dataList.get(i);
    }

    /** Waits for a newer message than sid to come first in the chat (a poll racing a send may show one twice). */
    private static ChatMsgInfo after(ChatActivity c, int sid) {
        // Messages are held newest first, so index 0 is the one to watch.
        waitUntil(() -> msg(c, 0).getSid() > sid);
        return msg(c, 0);
    }

    /** The stored upload of the chat's newest message. */
    private JSONObject file(ChatActivity c) {
        // The message path carries a leading `/uploadfile/` that the stored file record lacks, so
        // it is stripped before the lookup.
        return server.db.find("files", "path", msg(c, 0).getPath().replaceFirst("^/uploadfile/", ""));
    }

    /** Posts to the server as another user (key: their safe_key). */
    private String as(String key, String path, String... kv) throws IOException {
        // `kv` alternates names and values. Only the values are URL-encoded, and an odd count
        // throws on `kv[i + 1]`.
        StringBuilder form = new StringBuilder("safe_key=" + key);
        for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], UTF_8));
        // A plain `HttpURLConnection` bypasses the app's own client, so the message really comes
        // from a second session identified by its `safe_key`.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(UTF_8));
        // Reading the response waits for the server to finish, so the stored row exists before the
        // caller polls the chat for it.
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    private static void confirm() {
        // Needs a dialog to be showing, since it clicks OK on the latest one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
    }

    private JSONObject group(Object sid) {
        return server.db.find("chat_groups", "sid", sid);
    }

    /** A person chooser's departments, each with its people loaded (3 departments, 5 people). */
    private static LinearLayout chooser(Activity a) {
        LinearLayout people = a.findViewById(R.id.ll_person_root);
        // Both counts are needed because departments and their people load separately. Three
        // headers alone do not mean the five people are in.
        waitUntil(() -> people.getChildCount() == 3 && IntStream.range(0, 3)
                .map(i -> ((ViewGroup) people.getChildAt(i).findViewById(R.id.ll_group_member)).getChildCount()).sum() == 5);
        return people;
    }

    /** The microphone hears n samples of a 440 Hz tone (amplitude 8400), then silence; returns the samples left. */
    private static AtomicInteger tone(int n) {
        // Shared between the fake source and the caller, who waits for it to reach 0 to know the
        // whole tone has been read.
        AtomicInteger left = new AtomicInteger(n);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample index persists across reads, so the sine wave stays continuous from one
            // buffer to the next.
            int t;

            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                int k = Math.min(size, left.get());
                // 440 Hz at 16000 samples per second, peak 8400.
                for (int i = 0; i < k; i++, t++) a[off + i] = (short) (8400 * Math.sin(2 * Math.PI * 440 * t / 16000));
                left.addAndGet(-k);
                // Once the tone is used up, each read returns 0. The 1 ms sleep keeps the
                // recording thread from spinning at full speed while the test waits.
                if (k == 0) try { Thread.sleep(1); } catch (InterruptedException ignored) { }
                return k;
            }
        });
        return left;
    }

    /** Holds the voice button while the microphone hears ms of tone, then lets go. */
    private static void holdToTalk(ChatActivity c, int ms) {
        // At 16 samples per ms, 500 ms of tone is 8000 samples.
        AtomicInteger left = tone(ms * 16);
        View btn = c.findViewById(R.id.text_btn_voice);
        // Recording starts on `ACTION_DOWN` and stops on `ACTION_UP`. Waiting between them for all
        // samples to be consumed fixes the clip length.
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        waitUntil(() -> left.get() == 0);
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void addressBookListsDepartmentsTheirPeopleAndMyGroups() {
        LinearLayout root = book();
        // Each header contributes its name and then its member count. The groups header shows no
        // count.
        assertEquals("校长室|(2)|三年级组|(2)|保卫处|(1)|我的群聊||", texts(root)); // not the other school's 保卫处
        String dots = ""; // unread messages
        // Builds one character per header: `*` where the unread dot is visible, `-` where it is
        // not.
        for (int i = 0; i < 4; i++) dots += root.getChildAt(i).findViewById(R.id.group_red_dot).getVisibility() == View.VISIBLE ? "*" : "-";
        assertEquals("-*-*", dots);
        LinearLayout grade3 = expand(root, "三年级组", 2);
        assertEquals("李老师|3|张老师||", texts(grade3));
        assertEquals("发起群聊||安全工作群|1|三年级教师群|1|", texts(expand(root, "我的群聊", 3)));
        click(row(grade3, "李老师"));
        SchoolOrganizationPersonInfo p = (SchoolOrganizationPersonInfo) nextStarted().getSerializableExtra("CHAT_PERSON");
        assertEquals(2, p.getSid());
        // The person opened above has sid 2. Once the chat has been opened from this row, their
        // unread badge is hidden, which `text()` reads as "".
        assertEquals("", text(grade3.getChildAt(0), R.id.tv_msg_count));

        // a department gone meanwhile: the error view; retry loads the book again
        server.db.delete("departments", 8703);
        // With department 8703 removed from the data, clicking its header fails to load and the
        // whole contacts view switches to its error state. Retrying rebuilds the list with one
        // department fewer, giving 3 headers.
        click(row(root, "保卫处"));
        MultiStateView state = main.findViewById(R.id.multiStateView);
        waitUntil(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        click(state.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry));
        waitUntil(() -> root.getChildCount() == 3);
    }

    @Test
    public void chatWithAPersonPagesHistorySendsAndReceives() throws IOException {
        // Ten messages is the first page. Scrolling to idle with the list laid out requests the
        // next page, which brings the total to 11.
        ChatActivity c = chat("三年级组", 2, "李老师", 10);
        assertEquals("李老师", ((TextView) c.findViewById(R.id.title_name)).getText().toString());
        assertEquals(8741, msg(c, 0).getSid());
        layout(c.mRecyclerView);
        c.mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(c.mRecyclerView) == 11);
        assertEquals("王校长好", msg(c, 10).getContent());
        // Opening the chat leaves no person-to-person message (type 1) without uid 1 in its read
        // list.
        assertTrue(server.db.filter("chats", x -> x.getIntValue("type") == 1 && !x.getJSONArray("read").contains("1")).isEmpty());

        ((EditText) c.findViewById(R.id.edit_chat_msg)).setText("下午三点开会");
        click(c.findViewById(R.id.text_btn_send_msg));
        assertEquals("下午三点开会", after(c, 8741).getContent());
        waitUntil(() -> "发送成功".equals(toast()));
        JSONObject sent = server.db.find("chats", "content", "下午三点开会");
        // Sender uid 1 (the logged-in user), receiver uid 2 (the person opened), type 1 for a
        // person-to-person chat.
        assertEquals("1 2 1", sent.get("send_uid") + " " + sent.get("accept_uid") + " " + sent.get("type"));

        as("sk-teacher-0002", "/mobile/SaveSchoolChatRecord", "accept_uid", "1", "msg_type", "2", "type", "1", "content", "好的，准时到");
        // The other user's reply arrives without any action in the app, which is why `after()`
        // polls for it.
        assertEquals("好的，准时到", after(c, sent.getIntValue("sid")).getContent());
        layout(c.mRecyclerView);
        View reply = c.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("好的，准时到", text(reply, R.id.text_chat_content_accept));
        // A received message fills the accept-side view and hides the send-side layout.
        assertEquals(View.GONE, reply.findViewById(R.id.ll_chat_send).getVisibility());
    }

    @Test
    public void groupChatSendsAndReceivesAmongItsMembers() throws IOException {
        // Group chats show the settings button in the title bar, unlike person chats.
        ChatActivity c = chat("我的群聊", 3, "安全工作群", 2);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_right_btn).getVisibility());
        assertEquals("收到 请检查教室灭火器", msg(c, 0).getContent() + " " + msg(c, 1).getContent());
        ((EditText) c.findViewById(R.id.edit_chat_msg)).setText("今天检查完毕");
        click(c.findViewById(R.id.text_btn_send_msg));
        int sent = after(c, 8752).getSid();
        JSONObject m = server.db.find("chats", "sid", sent);
        // For a group message the type is 2 and `accept_uid` holds the group's sid, 8721, instead
        // of a person's uid.
        assertEquals("今天检查完毕 2 8721", m.get("content") + " " + m.get("type") + " " + m.get("accept_uid"));

        // Posting into the group as its member `sk-teacher-0002` reaches this chat. The next post,
        // from a user who is not a member, is refused with the server's message.
        as("sk-teacher-0002", "/mobile/SaveSchoolChatRecord", "accept_uid", "8721", "msg_type", "2", "type", "2", "content", "三年级也好了");
        assertEquals("三年级也好了", after(c, sent).getContent());
        // someone of another school is no member
        assertTrue(as("sk-teacher-0003", "/mobile/SaveSchoolChatRecord", "accept_uid", "8721", "msg_type", "2", "type", "2", "content", "x").contains("您已不在该群聊中"));
    }

    @Test
    public void sendsAPictureAVoiceClipOfOneSecondOrMoreAndAVideo() throws Exception {
        // Picture, video and voice are sent in turn, and each `after()` call waits for a message
        // newer than the previous one.
        ChatActivity c = chat("三年级组", 2, "李老师", 10);
        click(c.findViewById(R.id.img_chat_add));
        click(c.findViewById(R.id.ll_photo_select));
        File img = new File(c.getFilesDir(), "drill.jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // The chooser's result is delivered by hand, with the intent the activity started, so the
        // activity treats it as the answer to its own request.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ChatMsgInfo picture = after(c, 8741);
        assertEquals(3, picture.getMsg_type());
        // The stored upload keeps the chosen file's name. The type codes are compared exactly as
        // the server stores them.
        assertEquals("drill.jpg 76", file(c).getString("name") + " " + file(c).getString("type"));

        click(c.findViewById(R.id.ll_video_select));
        Intent rec = shadowOf(c).getNextStartedActivityForResult().intent;
        RecordVideoActivity r = start(RecordVideoActivity.class, rec);
        // The finish button is tapped twice on the same recorder screen before its result is read.
        click(r.findViewById(R.id.text_btn_record_finish));
        click(r.findViewById(R.id.text_btn_record_finish));
        Intent clip = shadowOf(r).getResultIntent();
        Files.write(new File(clip.getStringExtra("video_path")).toPath(), new byte[]{9, 9}); // what the camera recorded
        // The recorder's own result code and intent are handed back to the chat, as the framework
        // would after the recorder finished.
        shadowOf(c).receiveResult(rec, shadowOf(r).getResultCode(), clip);
        ChatMsgInfo video = after(c, picture.getSid());
        assertEquals(5, video.getMsg_type());
        assertEquals("78", file(c).getString("type"));

        click(c.findViewById(R.id.img_chat_voice));
        assertEquals(View.VISIBLE, c.findViewById(R.id.text_btn_voice).getVisibility());
        // 500 ms of tone is under the one-second minimum, so no message is sent and only the toast
        // appears.
        holdToTalk(c, 500);
        assertEquals("语音时长不得小于1秒", toast());
        // 1500 ms passes the minimum and produces a message of type 4.
        holdToTalk(c, 1500);
        assertEquals(4, after(c, video.getSid()).getMsg_type());
        JSONObject voice = file(c);
        assertEquals("77", voice.getString("type"));
        assertTrue(voice.getString("name").endsWith(".mp3"));
        // By the clip-length rule above, a recording of at least 1500 ms is at least 6000 bytes,
        // so `size` / 4 >= 1500.
        assertTrue(voice.getIntValue("size") / 4 >= 1500);
    }

    @Test
    public void receivedPictureOpensItsPreviewAndAVoiceClipPlays() {
        ChatActivity c = chat("三年级组", 2, "李老师", 10);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player the chat creates, since the voice bubble makes its own
        // `MediaPlayer` when tapped.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        layout(c.mRecyclerView);
        // Newest first: position 1 holds the received picture and position 0 the received voice
        // clip.
        click(c.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_chat_pic_accept));
        Intent prev = nextStarted();
        assertEquals(FilePrevActivity.class.getName(), prev.getComponent().getClassName());
        FileInfo f = (FileInfo) prev.getSerializableExtra("PREV_FILE_INFO");
        assertEquals("image /uploadfile/upload/8781.jpg", f.getType() + " " + f.getPath());

        View voice = c.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        click(voice.findViewById(R.id.rl_chat_voice_accept));
        ShadowMediaPlayer p = players.get(players.size() - 1);
        // A received clip is streamed from the server, so its source is the base URL plus the
        // stored path.
        assertEquals(baseUrl + "/uploadfile/upload/8782.mp3", ReflectionHelpers.getField(p.getDataSource(), "dataSource"));
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        View img = voice.findViewById(R.id.img_voice_accept);
        assertTrue(((AnimationDrawable) img.getBackground()).isRunning());
        // The remote clip lasts 2000 ms by the provider above, so 2100 ms of main-looper time runs
        // past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(ShadowMediaPlayer.State.END, p.getState());
        assertFalse(img.getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void createsAGroupOfChosenPeople() {
        LinearLayout groups = expand(book(), "我的群聊", 3);
        // The first row of "my groups" starts a new group instead of opening one.
        click(row(groups, "发起群聊"));
        PersonChooseActivity p = start(PersonChooseActivity.class, nextStarted());
        LinearLayout people = chooser(p);
        click(p.findViewById(R.id.ll_text_right_btn));
        // Confirming with nobody ticked makes creation fail.
        waitUntil(() -> "创建群组失败".equals(toast())); // nobody chosen
        click(row(people, "三年级组(2)"));
        click(row(people, "保卫处(1)"));
        click(row(people, "张老师"));
        click(row(people, "周保安"));
        click(p.findViewById(R.id.ll_text_right_btn));
        waitUntil(() -> "创建群组成功".equals(toast()));
        SchoolOrganizationPersonInfo g = (SchoolOrganizationPersonInfo) nextStarted().getSerializableExtra("CHAT_PERSON");
        assertEquals("2 未命名", g.getType() + " " + g.getName());
        // The members are the creator (uid 1) followed by the two people ticked.
        assertEquals(Arrays.asList("1", "8712", "8713"), group(g.getSid()).getJSONArray("members"));
        assertTrue(p.isFinishing());
        LinearLayout root = main.findViewById(R.id.ll_safe_grouop); // the address book loads again
        waitUntil(() -> root.getChildCount() == 4);
        // The finished chooser makes the address book reload. The groups list then has 4 rows: the
        // create row plus three groups.
        expand(root, "我的群聊", 4);
    }

    @Test
    public void ownerRenamesSetsNoticeAddsAndRemovesMembersAndDissolves() {
        ChatActivity c = chat("我的群聊", 3, "安全工作群", 2);
        click(c.findViewById(R.id.ll_right_btn));
        assertTrue(c.isFinishing());
        GroupSettingActivity s = start(GroupSettingActivity.class, nextStarted());
        RecyclerView grid = s.findViewById(R.id.member_recycler);
        TextView count = s.findViewById(R.id.text_group_count);
        // Adapter positions are 0–2 for the members, 3 for add and 4 for remove.
        waitUntil(() -> count(grid) == 5); // 3 members, 添加, 删除
        assertEquals("群成员(3)", count.getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.text_group_over).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.text_quit_group).getVisibility());

        // Name and notice are each edited on a separate `GroupChatEditActivity`. Saving one
        // finishes it and updates the settings screen and the stored group.
        click(s.findViewById(R.id.text_group_name));
        GroupChatEditActivity e = start(GroupChatEditActivity.class, nextStarted());
        ((EditText) e.findViewById(R.id.edit_group_name)).setText("消防安全群");
        click(e.findViewById(R.id.ll_text_right_btn));
        waitUntil(() -> e.isFinishing());
        assertEquals("消防安全群", ((TextView) s.findViewById(R.id.text_group_name)).getText().toString());
        click(s.findViewById(R.id.text_group_no_notice));
        GroupChatEditActivity n = start(GroupChatEditActivity.class, nextStarted());
        assertEquals("", ((EditText) n.findViewById(R.id.edit_group_notice)).getText().toString());
        ((EditText) n.findViewById(R.id.edit_group_notice)).setText("周三消防演练");
        click(n.findViewById(R.id.ll_text_right_btn));
        waitUntil(() -> n.isFinishing());
        assertEquals("周三消防演练", ((TextView) s.findViewById(R.id.text_group_notice)).getText().toString());
        assertEquals("消防安全群 周三消防演练", group(8721).getString("name") + " " + group(8721).getString("notices"));

        layout(grid);
        // Position 3 is the add cell while the group has 3 members.
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        PersonChooseActivity add = start(PersonChooseActivity.class, nextStarted());
        LinearLayout people = chooser(add);
        click(row(people, "保卫处(1)"));
        click(row(people, "周保安"));
        click(add.findViewById(R.id.ll_text_right_btn));
        // Waits on both the toast and the count because the member grid reloads asynchronously
        // after the add.
        waitUntil(() -> "添加成功".equals(toast()) && "群成员(4)".contentEquals(count.getText()));
        click(s.findViewById(R.id.ll_show_all));
        GroupAllMemberActivity all = start(GroupAllMemberActivity.class, nextStarted());
        waitUntil(() -> count((RecyclerView) all.findViewById(R.id.member_recycler)) == 6); // 4 members, 添加, 删除

        layout(grid);
        // With 4 members, add sits at 4 and remove at 5.
        click(grid.findViewHolderForAdapterPosition(5).itemView);
        GroupMemberRemoveActivity rm = start(GroupMemberRemoveActivity.class, nextStarted());
        LinearLayout members = rm.findViewById(R.id.ll_person_root);
        // The removal list shows the 4 members minus the owner, which leaves 3 rows.
        assertEquals(3, members.getChildCount()); // not the owner himself
        click(row(members, "张老师"));
        click(rm.findViewById(R.id.ll_text_right_btn));
        confirm();
        waitUntil(() -> "删除成功".equals(toast()) && "群成员(3)".contentEquals(count.getText()));
        assertFalse(s.isFinishing());
        assertEquals(Arrays.asList("1", "2", "8713"), group(8721).getJSONArray("members"));

        click(s.findViewById(R.id.text_group_over));
        confirm();
        waitUntil(() -> s.isFinishing());
        // Dissolving deletes the group and every chat addressed to it.
        assertNull(group(8721));
        assertTrue(server.db.filter("chats", "accept_uid", 8721).isEmpty());
    }

    @Test
    public void aMemberMayNotDissolveButQuits() {
        ChatActivity c = chat("我的群聊", 3, "三年级教师群", 1);
        click(c.findViewById(R.id.ll_right_btn));
        GroupSettingActivity s = start(GroupSettingActivity.class, nextStarted());
        // A plain member sees only the three members, without the add and remove cells.
        waitUntil(() -> count((RecyclerView) s.findViewById(R.id.member_recycler)) == 3); // no add or remove cells
        assertEquals("每周五下午例会", ((TextView) s.findViewById(R.id.text_group_notice)).getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.text_group_over).getVisibility());

        click(s.findViewById(R.id.text_quit_group));
        confirm();
        waitUntil(() -> s.isFinishing());
        // Quitting drops uid 1 from the group's members.
        assertEquals(Arrays.asList("2", "8712"), group(8722).getJSONArray("members"));
        LinearLayout root = main.findViewById(R.id.ll_safe_grouop);
        waitUntil(() -> root.getChildCount() == 4);
        // The address book reloads, leaving the create row and one remaining group.
        expand(root, "我的群聊", 2);
    }

    @Test
    public void choosingPeopleTicksTheirDepartmentWhileAnyIsTickedAndSkipsMembers() {
        login();
        // Opened directly with `NEW` as the edit type; `login()` runs first, as in every other
        // test.
        PersonChooseActivity c = start(PersonChooseActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonChooseActivity.class)
                .putExtra("GROUP_MEMBER_EDIT_TYPE", "NEW"));
        LinearLayout root = new LinearLayout(c);
        SchoolOrganizationInfo dept = new SchoolOrganizationInfo();
        dept.setName("三年级组");
        List<SchoolOrganizationPersonInfo> people = Arrays.asList(new SchoolOrganizationPersonInfo(1, 2, "李老师", 0, ""),
                new SchoolOrganizationPersonInfo(1, 12, "张老师", 0, ""), new SchoolOrganizationPersonInfo(1, 13, "刘老师", 0, ""));
        // The department's callback fills its list. Members are given as a comma-wrapped string
        // such as ",2,".
        PersonGroupUtil.setSchoolOrganizationWithOutGroup(c, root, Arrays.asList(dept),
                (o, list) -> PersonGroupUtil.setOrganizationPersonWithCheck(c, people, ",2,", list));
        IndeterminateCheckBox all = root.findViewById(R.id.person_group_check);
        LinearLayout list = root.findViewById(R.id.ll_group_member);
        // Of the three people, only uid 2 is already a member, and its box is pre-ticked.
        assertTrue(all.getState()); // 2 is a member: ticked, and a tap on it does nothing
        list.getChildAt(0).performClick();
        // Tapping the member row changes nothing, so no sid is reported.
        assertEquals("", PersonGroupUtil.getCheckedPersons(root));
        list.getChildAt(1).performClick();
        assertEquals("12", PersonGroupUtil.getCheckedPersons(root));
        all.performClick(); // unticks everyone
        // After the header tap, `getCheckedCount` reports no ticked rows at all.
        assertEquals(0, PersonGroupUtil.getCheckedCount(list));
        list.getChildAt(2).performClick();
        assertTrue(all.getState());
        list.getChildAt(2).performClick();
        assertFalse(all.getState());
        all.performClick();
        assertEquals(3, PersonGroupUtil.getCheckedCount(list));
        // The header tap ticks all three rows, but `getCheckedPersons` leaves out the existing
        // member 2. That gives 3 checked rows yet only "12,13".
        assertEquals("12,13", PersonGroupUtil.getCheckedPersons(root));

        IndeterminateCheckBox box = new IndeterminateCheckBox(c);
        // `null` is the indeterminate state, distinct from `true` and `false`.
        box.setState(null);
        assertNull(box.getState());
        assertTrue(Arrays.stream(box.getDrawableState()).anyMatch(s -> s == R.attr.state_indeterminate)); // drawn as the third state
        box.performClick(); // from the third state a tap ticks
        assertTrue(box.getState());

        LinearLayout group = new LinearLayout(c);
        PersonGroupUtil.setGroupPersonWithCheck(c, people, group);
        group.getChildAt(0).performClick();
        group.getChildAt(2).performClick();
        // In the removal list every row can be ticked, member or not, so rows 0 and 2 give "2,13".
        assertEquals("2,13", PersonGroupUtil.getRemoveCheckedPersons(group));
    }

    @Test
    public void audioCaptureEncodesTheMicrophoneToMp3Frames() throws Exception {
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> volume = new ArrayList<>();
        // Messages with any other `what` are recorded as -1, which would fail the volume check.
        AudioCapture a = new AudioCapture(c, new Handler(Looper.getMainLooper(), m -> volume.add(m.what == 0x9909 ? (int) m.obj : -1)));
        File mp3 = new File(c.getFilesDir(), "tone.mp3");
        AtomicInteger left = tone(16000); // 1 s
        // The output file is set before `start()`. `stop()` and `writeFlush()` follow the capture
        // so the encoder's last frames reach the file.
        a.initFileStream(mp3.getPath());
        a.start();
        waitUntil(() -> left.get() == 0);
        a.stop();
        a.writeFlush();
        // 10·log10(35,280,000) is about 75.5, and the check expects 75.
        assertEquals(75, (int) volume.get(0)); // mean square 8400²/2: 75 dB

        // MPEG-2 layer III frames, 16 kHz, 32 kbps: 144 bytes, 576 samples each, back to back
        byte[] b = Files.readAllBytes(mp3.toPath());
        int frames = 0;
        // Walks the file in 144-byte steps. An MPEG-2 layer III frame at 32 kbps and 16 kHz is 72
        // × 32000 / 16000 = 144 bytes long.
        for (int i = 0; i < b.length; i += 144, frames++) {
            assertEquals(0xFF, b[i] & 0xFF);
            assertEquals(0xF2, b[i + 1] & 0xFE); // sync, MPEG-2, layer III
            assertEquals(0x48, b[i + 2] & 0xFE); // 32 kbps, 16000 Hz, no padding
        }
        assertEquals(b.length, frames * 144);
        // 16000 samples need at least ⌈16000 / 576⌉ = 28 frames. Up to five extra frames are
        // allowed, so 28 to 32 frames pass.
        assertTrue(frames + " frames", frames * 576 >= 16000 && frames * 576 <= 16000 + 5 * 576); // the encoder's delay and tail
    }
}
