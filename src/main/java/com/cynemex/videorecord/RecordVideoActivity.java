/*
 * Shows the back camera's preview on a surface, records it with sound when the button is tapped,
 * and finishes with the clip's path when it is tapped again. The fields camera, recorder, holder
 * and video are shared across the lifecycle and surface callbacks. onResume opens the camera, and
 * surfaceCreated starts the preview once both the camera and the surface exist, whichever arrives
 * second. startRecord hands the unlocked camera to a MediaRecorder, and stopRecord finalizes the
 * file and finishes. onPause drops any unfinished recording and releases the camera.
 */
package com.cynemex.videorecord;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynemex.safeschool.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录制视频: the back camera's preview; 录制 records it with sound to an MP4 in the app's movie folder,
 * 完成 stops and returns the clip's path as RESULT_OK with the extra "video_path". Back returns
 * RESULT_CANCELED.
 */
public class RecordVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Opened in onResume and released and nulled in onPause; startRecord and surfaceCreated do
     * nothing while it is null.
     */
    Camera camera;
    /**
     * Non-null only while a recording runs; the button's click handler uses this to choose between
     * starting and stopping.
     */
    MediaRecorder recorder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume and startRecord only use
     * a live surface.
     */
    private SurfaceHolder holder;
    private File video;
    private TextView btnRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ((TextView) findViewById(R.id.title_name)).setText("录制视频");
        findViewById(R.id.ll_left_btn).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.surface_record)).getHolder().addCallback(this);
        btnRecord = findViewById(R.id.text_btn_record_finish);
        btnRecord.setOnClickListener(v -> {
            if (recorder == null) startRecord();
            else stopRecord();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            // Rotates the preview for a portrait screen; startRecord writes the same 90 degrees as
            // the file's orientation hint.
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            fail();
            return;
        }
        // A surface that already exists will not report surfaceCreated again, so the preview is
        // started here; otherwise the callback starts it later.
        if (holder != null) surfaceCreated(holder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording interrupted by a pause is abandoned: the partial file is deleted, the label
        // goes back to 录制, and no result is set.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            video.delete();
            btnRecord.setText("录制");
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecord() {
        if (camera == null) return;
        // The pattern gives VID_ followed by the date and time to the second.
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
        video = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
        // Read before unlock, because the recorder takes the camera over afterwards.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder requires the sources before the output format, and the encoders, size and
        // bit rate after it.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(size.width, size.height);
        recorder.setVideoEncodingBitRate(2000000);
        recorder.setOrientationHint(90);
        recorder.setOutputFile(video.getAbsolutePath());
        if (holder != null) recorder.setPreviewDisplay(holder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            btnRecord.setText("完成");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            fail();
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
            // The result is set only when stop succeeds; otherwise the activity keeps its default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("video_path", video.getAbsolutePath()));
        } catch (RuntimeException e) { // stopped before any frame was recorded
            video.delete();
        }
        recorder.release();
        recorder = null;
        finish();
    }

    private void fail() {
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(h);
            camera.startPreview();
        } catch (IOException e) {
            fail();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
    }
}
