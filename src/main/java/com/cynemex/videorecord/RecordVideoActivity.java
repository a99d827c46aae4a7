package com.cynemex.videorecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
 * 录制视频. Stands in for the camera recorder, which this device can't have: 完成 creates the clip
 * file (empty) in the app's movie folder and returns its path as RESULT_OK with the extra
 * "video_path". Back returns RESULT_CANCELED.
 */
public class RecordVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ((TextView) findViewById(R.id.title_name)).setText("录制视频");
        findViewById(R.id.ll_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_btn_record_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
                File video = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
                try {
                    video.createNewFile();
                } catch (IOException e) {
                    Toast.makeText(RecordVideoActivity.this, "视频保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("video_path", video.getAbsolutePath()));
                finish();
            }
        });
    }
}
