package com.cynemex.scancode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynemex.safeschool.R;

/**
 * 扫一扫. Without a camera the code text is typed in; 确定 returns it as RESULT_OK with the extra
 * "SCAN_RESULT", as a scan would. Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title_name)).setText("扫一扫");
        findViewById(R.id.ll_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditText editScanResult = findViewById(R.id.edit_scan_result);
        findViewById(R.id.text_btn_scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = editScanResult.getText().toString().trim();
                if (result.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
                finish();
            }
        });
    }
}
