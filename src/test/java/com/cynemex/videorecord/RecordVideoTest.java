/*
 * Tests that RecordVideoActivity records from its own camera and returns the clip. The first click
 * on the button starts the MediaRecorder with the camera as its source and changes the label. The
 * second click stops and releases the recorder, then finishes the screen with RESULT_OK and the
 * .mp4 path as "video_path".
 */
package com.cynemex.videorecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaRecorder;

public class RecordVideoTest extends AppTest {
    @Test
    public void recordsTheCameraAndReturnsTheClipsPath() {
        RecordVideoActivity r = start(RecordVideoActivity.class);
        Camera camera = r.camera;
        TextView btn = r.findViewById(R.id.text_btn_record_finish);
        btn.performClick();
        assertEquals("完成", btn.getText().toString());
        ShadowMediaRecorder rec = shadowOf(r.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, rec.getVideoSource());
        assertSame(camera, rec.getCamera());
        // The output path is captured while recording, so it can be compared with the path
        // returned in the result.
        String path = rec.getOutputPath();
        assertTrue(path.endsWith(".mp4"));
        btn.performClick();
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertEquals(path, shadowOf(r).getResultIntent().getStringExtra("video_path"));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
    }

}
