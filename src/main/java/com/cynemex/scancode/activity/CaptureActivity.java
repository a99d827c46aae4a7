/*
 * Opens the camera in onResume and releases it in onPause. Preview starts once both the camera and
 * the SurfaceHolder exist, from whichever of onResume or surfaceCreated comes last. Each preview
 * frame goes to onPreviewFrame, which decodes the luminance of the whole frame; a successful read
 * sets the result and finishes.
 */
package com.cynemex.scancode.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynemex.safeschool.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫: the back camera's preview frames are decoded with ZXing; the first QR code read is
 * returned as RESULT_OK with the extra "SCAN_RESULT". Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    private Camera.Size size;
    private SurfaceHolder holder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title_name)).setText("扫一扫");
        findViewById(R.id.ll_left_btn).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.surface_capture)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open gives the first back-facing camera or null. A null ends in a
            // NullPointerException from getParameters, a RuntimeException caught below like a busy
            // camera.
            camera = Camera.open();
            // Read once here; onPreviewFrame relies on it matching the buffer layout of every
            // frame.
            size = camera.getParameters().getPreviewSize();
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // When resuming with the surface still alive, surfaceCreated will not fire again, so
        // preview is started here.
        if (holder != null) surfaceCreated(holder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            // Released on every pause so other apps can open the camera; onResume opens it again.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(h);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames can still arrive after finish is called, so this check keeps a second result from
        // being set.
        if (isFinishing()) return;
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
