/*
 * Robolectric tests of student leave (menu keys xsqj and qjsp) and visitor appointments (fkyy and
 * wdfk) against the fake server. Tests find rows by their texts with rowWith and open the next
 * screen with startNext. They fill forms through the activities' public view fields or through
 * pick and time, which drive the list, date and time dialogs. After each action the test reads
 * server.db to check what was stored, then waits for the list to show the new state. The rule test
 * starts LeaveApprovalActivity directly with a hand-made LeaveInfo to reach refusals that no list
 * row leads to.
 */
package com.cynemex.safeschool.ui.activity.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.PersonPickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Student leave (keys xsqj, qjsp) and visitors (keys fkyy, wdfk), as admin (王校长, sid 1). */
public class ComplexTest extends AppTest {

    @Test
    public void leaveRequestsListedWithStatesAndOnesDetail() {
        login();
        Activity a = openMenu("xsqj");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        // This user has four leave requests in the fixture, and rows are told apart by their start
        // time.
        waitUntil(() -> count(rv) == 4);
        assertEquals("学生请假", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        assertTrue(texts(rowWith(rv, "2024-05-13 08:00")).contains("病假|待审批|"));
        assertTrue(texts(rowWith(rv, "2024-04-20 08:00")).contains("事假|审批通过|"));
        click(rowWith(rv, "2024-05-20 13:00"));
        Activity d = startNext(LeaveDetailActivity.class);
        // values(d, 12) joins the twelve text_value fields in order; the duration keeps its
        // trailing space, and the last four are the approver, the result, the comment and the
        // decision time.
        assertEquals("王校长|三年级2班|2022015|病假|牙痛|2024-05-20 13:00|2024-05-20 17:00|4 小时 0 分钟 |李老师|审批不通过|请补充病历|2024-05-19 18:00:00|",
                values(d, 12));
    }

    @Test
    public void applyForALeave() {
        login();
        Activity list = openMenu("xsqj");
        RecyclerView rv = list.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 4);
        click(list.findViewById(R.id.text_btn_add));
        AddLeaveActivity a = startNext(AddLeaveActivity.class);
        // tvNineDetail fills in after a load and holds the admin's own name until item 1 of its
        // picker is chosen below.
        waitUntil(() -> "王校长".contentEquals(a.tvNineDetail.getText()));
        assertEquals("王校长|事假", a.tvOneDetail.getText() + "|" + a.tvFourDetail.getText());
        // Submitting before the class is filled in is refused with the empty-class toast.
        click(a.btnAgree);
        assertEquals("班级不能为空", toast());
        a.tvTwoDetail.setText("三年级2班");
        a.tvThreeDetail.setText("2022015");
        a.tvFiveDetails.setText("外出就诊");
        // Item 1 of the type picker changes the default personal leave to sick leave, stored below
        // as leave_type 2.
        pick(a.llFour, 1);
        time(a.llSix, 2024, 6, 10, 8, 0);
        time(a.llSeven, 2024, 6, 11, 10, 30);
        pick(a.llNine, 1);
        // 06-10 08:00 to 06-11 10:30 is 26.5 hours, shown as 1 day 2 hours 30 minutes.
        assertEquals("病假|1 天 2 小时 30 分钟 |李老师", a.tvFourDetail.getText() + "|" + a.tvEightDetail.getText() + "|" + a.tvNineDetail.getText());
        click(a.btnAgree);
        waitUntil(a::isFinishing);
        assertEquals("操作成功", toast());
        // The fixture has five rows (see the size check in the next test), so index 5 is the
        // request just added.
        JSONObject x = (JSONObject) server.db.table("leaves").get(5);
        // range_date joins both times with ~, class_teacher_sid 2 is the picked teacher and
        // approval_state 1 is pending.
        assertEquals("1|王校长|2|外出就诊|2024-06-10 08:00~2024-06-11 10:30|2|1", x.get("user_sid") + "|" + x.get("user_name") + "|" + x.get("leave_type")
                + "|" + x.get("leave_reason") + "|" + x.get("range_date") + "|" + x.get("class_teacher_sid") + "|" + x.get("approval_state"));
        // Back on the list, the new request appears as pending and the list grows to five rows.
        waitUntil(() -> count(rv) == 5);
        assertTrue(texts(rowWith(rv, "2024-06-10 08:00")).contains("病假|待审批|"));
    }

    /** End minus start as days, hours and minutes; an end before the start is refused and leaves no duration. */
    @Test
    public void leaveDurationFromTheChosenDates() {
        login();
        AddLeaveActivity a = start(AddLeaveActivity.class);
        waitUntil(() -> a.tvNineDetail.getText().length() > 0);
        time(a.llSix, 2024, 6, 10, 8, 0);
        // A start time alone gives no duration.
        assertEquals("", a.tvEightDetail.getText().toString());
        time(a.llSeven, 2024, 6, 9, 17, 0);
        // An end before the start is refused with a toast, and the duration stays empty.
        assertEquals("日期选择异常", toast());
        assertEquals("", a.tvEightDetail.getText().toString());
        a.tvTwoDetail.setText("1班");
        a.tvThreeDetail.setText("1");
        a.tvFiveDetails.setText("事");
        click(a.btnAgree);
        // Submitting with that bad range is refused even though every other field is filled.
        assertEquals("请选择正确的起止时间", toast());
        time(a.llSeven, 2024, 6, 10, 8, 45);
        // 08:00 to 08:45 has zero days and hours, which are left out, so only the minutes show.
        assertEquals("45 分钟 ", a.tvEightDetail.getText().toString());
        time(a.llSix, 2024, 6, 10, 8, 45);
        // Equal start and end are accepted and give 0 minutes.
        assertEquals("0 分钟 ", a.tvEightDetail.getText().toString());
        time(a.llSeven, 2024, 6, 12, 11, 45);
        // 06-10 08:45 to 06-12 11:45 is 51 hours, shown as 2 days 3 hours 0 minutes; once a larger
        // unit shows, zero minutes are still written.
        assertEquals("2 天 3 小时 0 分钟 ", a.tvEightDetail.getText().toString());
        time(a.llSeven, 2024, 6, 9, 17, 0);
        // Moving the end before the start again clears a duration that was valid.
        assertEquals("", a.tvEightDetail.getText().toString());
        click(a.btnAgree);
        assertEquals("请选择正确的起止时间", toast());
        // Still the five fixture rows, so neither refused submission reached the server.
        assertEquals(5, server.db.table("leaves").size());
    }

    @Test
    public void approveOneAndRefuseAnother() {
        login();
        Activity list = openMenu("qjsp");
        RecyclerView rv = list.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 4);
        // Rows are matched by name and type. The second match also needs the pending state because
        // this student has more than one personal-leave request.
        decide(rowWith(rv, "张同学", "病假"), R.id.text_btn_agree, "同意就医");
        decide(rowWith(rv, "张同学", "事假", "待审批"), R.id.text_btn_refuse, "理由不充分");
        // approval_state 2 is approved and 3 refused; approval_user_sid 1 is the admin who
        // decided.
        assertEquals("2|同意就医|1", state(8502));
        assertEquals("3|理由不充分|1", state(8501));
        // The reloaded list has no pending row left.
        waitUntil(() -> rowWith(rv, "待审批") == null);
        assertTrue(texts(rowWith(rv, "张同学", "病假")).contains("审批通过|"));
        // The refused row is found by its state and checked by the student number it shows.
        assertTrue(texts(rowWith(rv, "张同学", "事假", "不通过")).contains("|2023001|"));
    }

    /** Pending requests open the approval in qjsp (its buttons only with the edit right the menu gives), decided ones the detail with the comment; the server takes one decision, by the class teacher. */
    @Test
    public void approvalStateBranches() {
        login();
        Activity xsqj = openMenu("xsqj");
        RecyclerView rv = xsqj.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 4);
        click(rowWith(rv, "2024-05-13 08:00"));
        Activity d = startNext(LeaveDetailActivity.class);
        // Opened from xsqj, a pending request shows neither result nor comment field.
        assertEquals(View.GONE, d.findViewById(R.id.ll_field_11).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_field_12).getVisibility());

        RecyclerView q = openMenu("qjsp").findViewById(R.id.risk_recycler);
        waitUntil(() -> count(q) == 4);
        click(rowWith(q, "张同学", "审批通过"));
        // A decided request opens the read-only detail, with its comment in field 11.
        assertEquals("同意", ((TextView) startNext(LeaveDetailActivity.class).findViewById(R.id.text_value_11)).getText().toString());
        click(rowWith(q, "张同学", "病假"));
        Intent approval = nextStarted();
        assertEquals(LeaveApprovalActivity.class.getName(), approval.getComponent().getClassName());
        // The list passes the edit right as LEAVE_SOURCE_EDIT; the test sets it to false on the
        // same intent to see the buttons hidden.
        assertTrue(approval.getBooleanExtra("LEAVE_SOURCE_EDIT", false));
        approval.putExtra("LEAVE_SOURCE_EDIT", false);
        assertEquals(View.GONE, start(LeaveApprovalActivity.class, approval).findViewById(R.id.ll_btn).getVisibility());

        // A hand-made request with only a sid. The server refuses 8505 because the admin has no
        // right to decide it, and 8503 because it is already decided.
        LeaveInfo other = new LeaveInfo();
        other.setSid(8505);
        approve(other, "无权审批该申请");
        other.setSid(8503);
        approve(other, "该申请已审批");
        // 8505 stays pending (state 1) after the refused attempt.
        assertEquals("1", "" + server.db.find("leaves", "sid", 8505).get("approval_state"));
    }

    @Test
    public void myVisitorAppointmentsAndOnesDetail() {
        login();
        Activity a = openMenu("fkyy");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 3);
        // Each row shows the host and the state of the visit.
        assertTrue(texts(rowWith(rv, "体检")).contains("李老师|已结束|"));
        click(rowWith(rv, "设备检修"));
        // The tapped row's VisitorInfo travels in the VISITOR_INFO extra. peekNextStartedActivity
        // reads it without consuming the intent that startNext needs next.
        assertEquals("upload\\visitor\\8601.jpg", ((VisitorInfo) shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getSerializableExtra("VISITOR_INFO")).getVisitor_zp_path());
        Activity d = startNext(VisitorReserveDetailActivity.class);
        assertEquals("陈先生|13900000001|市教育装备公司|2024-06-03 09:00|设备检修|2|京A12345|李老师|13800000002|", values(d, 9));
        // The end-visit button shows for this appointment, unlike the finished one in endAVisit.
        assertEquals(View.VISIBLE, d.findViewById(R.id.text_visitor_cancel).getVisibility());
    }

    @Test
    public void appointmentsLoadPastAFullFirstPage() {
        // Twenty-two extra rows inserted before login give this user 25 appointments, so the first
        // page stops at 20 and the rest follow after scrolling.
        for (int i = 0; i < 22; i++) {
            server.db.insert("visitors", JSONObject.parseObject("{\"school_sid\":\"1\",\"user_sid\":\"1\",\"visitor_name\":\"访客" + i
                    + "\",\"visit_purpose\":\"参观\",\"visit_begintime\":\"2024-06-01 09:00\",\"bfr_name\":\"李老师\",\"state\":1}"));
        }
        login();
        Activity a = openMenu("fkyy");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 20);
        // Scrolling to the last loaded row makes the list fetch the next page of 5.
        rv.smoothScrollToPosition(19);
        waitUntil(() -> count(rv) == 25);
    }

    @Test
    public void registerAnAppointmentWithPhotoAndHost() throws Exception {
        login();
        Activity list = openMenu("fkyy");
        RecyclerView rv = list.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 3);
        click(list.findViewById(R.id.ll_text_right_btn));
        VisitorReserveAddActivity a = startNext(VisitorReserveAddActivity.class);
        a.editVisitorName.setText("冯师傅");
        a.editVisitorPhone.setText("13900000009");
        a.editVisitorUnit.setText("电梯维保公司");
        a.editVisitorDesc.setText("电梯年检");
        a.editVisitorCount.setText("2");
        click(a.textVisitorSubmit);
        // Submitting without a photo is refused before anything is uploaded.
        assertEquals("请选择照片", toast());

        click(a.imgVisitor);
        // The photo tap starts a picker for a result, and the test answers that intent with a file
        // URI.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("visitor", ".jpg");
        // Five bytes, so the stored file can be matched by its size at the end.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs asynchronously, and its success toast marks it done.
        waitUntil(() -> "文件上传成功！".equals(toast()));

        click(a.llBfrName);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The host picker is opened with PICK_PERSON_TYPE 99.
        assertEquals(99, pick.getIntExtra("PICK_PERSON_TYPE", 0));
        PersonPickActivity p = start(PersonPickActivity.class, pick);
        RecyclerView people = p.findViewById(R.id.danger_recycler);
        waitUntil(() -> count(people) == 2);
        click(rowWith(people, "李老师"));
        // The picker's result is handed back to the form by the test itself, which fills in the
        // host's name and phone.
        shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("李老师|13800000002", a.textBfrName.getText() + "|" + a.editBfrPhone.getText());

        click(a.textVisitorSubmit);
        waitUntil(a::isFinishing);
        assertEquals("预约成功", toast());
        // The seventh stored row is the new appointment: user_sid 1 is the applicant, bfr_sid 2
        // the picked host and state 1 the starting state.
        JSONObject v = (JSONObject) server.db.table("visitors").get(6);
        assertEquals("冯师傅|1|2|李老师|1", v.get("visitor_name") + "|" + v.get("user_sid") + "|" + v.get("bfr_sid") + "|" + v.get("bfr_name") + "|" + v.get("state"));
        // The photo is found through the file row whose sid the appointment stores, and its size
        // of 5 bytes shows the upload reached the server whole.
        assertEquals(5, Files.size(server.file(server.db.find("files", "sid", v.get("visitor_zp")).getString("path"))));
        waitUntil(() -> count(rv) == 4);
        click(rowWith(rv, "电梯年检"));
        Activity d = startNext(VisitorReserveDetailActivity.class);
        assertEquals("冯师傅", ((TextView) d.findViewById(R.id.text_value_1)).getText().toString());
    }

    @Test
    public void endAVisit() {
        login();
        Activity a = openMenu("fkyy");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 3);
        click(rowWith(rv, "体检"));
        // A finished visit shows no end-visit button.
        assertEquals(View.GONE, startNext(VisitorReserveDetailActivity.class).findViewById(R.id.text_visitor_cancel).getVisibility());
        click(rowWith(rv, "家访沟通"));
        Activity d = startNext(VisitorReserveDetailActivity.class);
        click(d.findViewById(R.id.text_visitor_cancel));
        // Ending a visit asks for confirmation first, and only OK sends it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(d::isFinishing);
        JSONObject v = server.db.find("visitors", "sid", 8602);
        // State 3 means ended, and an end time is written with it.
        assertEquals(3, v.getIntValue("state"));
        assertFalse(v.getString("visit_endtime").isEmpty());
        waitUntil(() -> texts(rowWith(rv, "家访沟通")).contains("已结束|"));
    }

    @Test
    public void visitorsWhoBookedMeAcceptedRefusedDeleted() {
        login();
        Activity a = openMenu("wdfk");
        RecyclerView rv = a.findViewById(R.id.risk_recycler);
        waitUntil(() -> count(rv) == 3);
        assertEquals("我的访客", ((TextView) a.findViewById(R.id.title_name)).getText().toString());

        Activity d = visitor(rv, "孙经理");
        // A visitor still awaiting a decision can be accepted or refused but not deleted; a
        // decided one can be deleted but not accepted.
        assertEquals(View.GONE, d.findViewById(R.id.text_visitor_delete).getVisibility());
        click(d.findViewById(R.id.text_visitor_accept));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(d::isFinishing);

        d = visitor(rv, "赵记者");
        click(d.findViewById(R.id.text_visitor_refuse));
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.edit_tip_content)).setText("当日有考试");
        click(dlg.findViewById(R.id.text_btn_ok));
        waitUntil(d::isFinishing);

        d = visitor(rv, "钱工程师");
        assertEquals(View.GONE, d.findViewById(R.id.text_visitor_accept).getVisibility());
        click(d.findViewById(R.id.text_visitor_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(d::isFinishing);

        assertEquals(2, server.db.find("visitors", "sid", 8604).getIntValue("state"));
        // State 2 is accepted and 4 refused; the deleted row is gone from the table altogether.
        assertEquals("4|当日有考试", server.db.find("visitors", "sid", 8605).get("state") + "|" + server.db.find("visitors", "sid", 8605).get("refusal_cause"));
        assertNull(server.db.find("visitors", "sid", 8606));
        // The delete takes the list from three rows to two.
        waitUntil(() -> count(rv) == 2);
        assertTrue(texts(rowWith(rv, "孙经理")).contains("已确认|"));
        assertTrue(texts(rowWith(rv, "赵记者")).contains("已拒绝|"));
    }

    /**
     * Waits for the row first, since the list may still be reloading after the previous decision.
     * It then checks that the list passed the edit right and opens the detail with that same
     * intent.
     */
    private Activity visitor(RecyclerView rv, String name) {
        waitUntil(() -> rowWith(rv, name) != null);
        click(rowWith(rv, name));
        Intent i = nextStarted();
        assertTrue(i.getBooleanExtra("LEAVE_SOURCE_EDIT", false));
        return start(VisitorDetailActivity.class, i);
    }

    /**
     * One approval round: open the row, press agree or refuse, type the comment into the dialog,
     * confirm, then wait for the screen to close with the success toast.
     */
    private void decide(View row, int button, String comment) {
        click(row);
        LeaveApprovalActivity a = startNext(LeaveApprovalActivity.class);
        click(a.findViewById(button));
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.edit_tip_content)).setText(comment);
        click(dlg.findViewById(R.id.text_btn_ok));
        waitUntil(a::isFinishing);
        assertEquals("操作成功", toast());
    }

    /**
     * Tries to approve through a screen started by hand with the edit right set. The server's
     * reply must be the given refusal toast, and the screen must stay open.
     */
    private void approve(LeaveInfo info, String refusal) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeaveApprovalActivity.class)
                .putExtra("LEAVE_SOURCE_INFO", info).putExtra("LEAVE_SOURCE_EDIT", true);
        LeaveApprovalActivity a = start(LeaveApprovalActivity.class, i);
        click(a.btnAgree);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_tip_content)).setText("同意");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_ok));
        waitUntil(() -> refusal.equals(toast()));
        assertFalse(a.isFinishing());
    }

    /**
     * State, comment and the deciding user's sid, joined by | as in approveOneAndRefuseAnother.
     */
    private String state(int sid) {
        JSONObject x = server.db.find("leaves", "sid", sid);
        return x.get("approval_state") + "|" + x.get("approval_comments") + "|" + x.get("approval_user_sid");
    }

    /** Picks item i of PickUtils' list picker opened by the view. */
    private static void pick(View v, int i) {
        click(v);
        // The latest alert dialog is the list the click opened; idle lets its item handler run
        // before the caller reads the views.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        idle();
    }

    /** Picks a date (month 1-12) and time in PickUtils' date and time pickers opened by the view. */
    private static void time(View v, int y, int m, int d, int h, int min) {
        click(v);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence m - 1.
        date.updateDate(y, m - 1, d);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens the time dialog, so the latest dialog is now that one.
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(h, min);
        click(t.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static <T extends Activity> T startNext(Class<T> cls) {
        Intent i = nextStarted();
        // A wrong target fails here with both class names shown, before the screen is started.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** The laid-out row whose texts contain every part, or null. */
    private static View rowWith(RecyclerView rv, String... parts) {
        // A fixed 1080 by 20000 px layout so every row becomes a child; only laid-out rows are
        // searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        outer:
        for (int i = 0; i < rv.getChildCount(); i++) {
            String t = texts(rv.getChildAt(i));
            // A row missing any part is skipped. The first row holding every part wins, so the
            // parts must be enough to tell rows apart.
            for (String p : parts) if (!t.contains(p)) continue outer;
            return rv.getChildAt(i);
        }
        return null;
    }

    /** text_value_1..n of a detail screen, joined. */
    private static String values(Activity a, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Ids are looked up by name at run time. A field missing from the layout gives id 0, a
            // null view and a failure on getText.
            int id = a.getResources().getIdentifier("text_value_" + i, "id", a.getPackageName());
            b.append(((TextView) a.findViewById(id)).getText()).append('|');
        }
        return b.toString();
    }
}
