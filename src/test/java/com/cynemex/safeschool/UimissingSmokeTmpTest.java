package com.cynemex.safeschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.safeschool.ui.activity.complex.VisitorDetailActivity;
import com.cynemex.safeschool.ui.activity.complex.VisitorInfo;
import com.cynemex.safeschool.ui.activity.home.SchoolMainActivity;
import com.cynemex.safeschool.ui.activity.monitor.AccidentHandleActivity;
import com.cynemex.safeschool.ui.activity.user.UserActivity;
import com.cynemex.safeschool.ui.fragment.HomeFragment;
import com.cynemex.safeschool.ui.fragment.NotificationMessageFragment;
import com.cynemex.scancode.activity.CaptureActivity;
import com.cynemex.videorecord.RecordVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class UimissingSmokeTmpTest extends AppTest {
    @Test
    public void capture() {
        CaptureActivity a = start(CaptureActivity.class);
        ((EditText) a.findViewById(R.id.edit_scan_result)).setText("abc=1");
        a.findViewById(R.id.text_btn_scan_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("abc=1", shadowOf(a).getResultIntent().getExtras().getString("SCAN_RESULT"));
    }

    @Test
    public void record() {
        RecordVideoActivity a = start(RecordVideoActivity.class);
        a.findViewById(R.id.text_btn_record_finish).performClick();
        String p = shadowOf(a).getResultIntent().getExtras().getString("video_path");
        assertTrue(new File(p).exists());
    }

    @Test
    public void handleAndMain() {
        login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AccidentHandleActivity.class);
        i.putExtra("ACCIDENT_ID", "1");
        i.putExtra("ACCIDENT_EDIT", true);
        AccidentHandleActivity h = start(AccidentHandleActivity.class, i);
        assertEquals("事故处理", ((TextView) h.findViewById(R.id.title_name)).getText().toString());

        VisitorInfo v = new VisitorInfo();
        v.setState(1);
        v.setVisitor_name("张三");
        Intent vi = new Intent(RuntimeEnvironment.getApplication(), VisitorDetailActivity.class);
        vi.putExtra("VISITOR_INFO", v);
        vi.putExtra("LEAVE_SOURCE_EDIT", true);
        VisitorDetailActivity vd = start(VisitorDetailActivity.class, vi);
        assertEquals(View.VISIBLE, vd.findViewById(R.id.text_visitor_accept).getVisibility());
        assertEquals(View.GONE, vd.findViewById(R.id.text_visitor_delete).getVisibility());

        SchoolMainActivity m = start(SchoolMainActivity.class);
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.tabcontent) instanceof HomeFragment);
        m.findViewById(R.id.nav_item_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(m.getSupportFragmentManager().findFragmentByTag(NotificationMessageFragment.class.getName()));
        m.findViewById(R.id.nav_item_me).performClick();
        Intent next;
        do { next = nextStarted(); } while (next != null && !UserActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
