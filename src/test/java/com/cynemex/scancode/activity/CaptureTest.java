/*
 * Tests the web page's openQrCode action from start to finish. The page's "client" JavaScript
 * interface is called, the scan screen it starts for a result is run, and preview frames built by
 * frame are pushed through the camera shadow. The decoded text is then fed back to the web screen
 * as the scan result, and the test checks the JavaScript call it makes. A blank frame must leave
 * the scan screen open, and only a frame containing a code may finish it.
 */
package com.cynemex.scancode.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;

import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The page's openQrCode: CaptureActivity decodes the camera's preview frames, the code goes back to the page. */
public class CaptureTest extends AppTest {
    /** An NV21 preview frame of the camera's size showing a QR code of the text (or nothing). */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // An NV21 frame holds one luma byte per pixel, followed by interleaved chroma at half that
        // size. For a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] f = new byte[size.width * size.height * 3 / 2];
        // Setting every luma byte to 255 gives a white background.
        Arrays.fill(f, (byte) 255);
        // Setting the chroma bytes to 128 gives neutral colour, so the frame is greyscale.
        Arrays.fill(f, size.width * size.height, f.length, (byte) 128);
        if (text == null) return f;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Each dark module of the 200x200 matrix, which includes QRCodeWriter's quiet zone, sets
        // one luma byte to 0. The code is placed 40 pixels from the left and 20 from the top, so
        // the preview must be at least 240 wide and 220 high.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) if (m.get(x, y)) f[(y + 20) * size.width + x + 40] = 0;
        return f;
    }

    @Test
    public void openQrCodeScansAFrameAndHandsTheCodeToThePage() throws Exception {
        login();
        MainActivity a = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("WEB_TITLE", "巡查").putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerTask.aspx"));
        WebView web = a.findViewById(R.id.web_view);
        // This polls until the page has registered its "client" interface.
        waitUntil(() -> shadowOf(web).getJavascriptInterface("client") != null);
        ((JavaScriptClass) shadowOf(web).getJavascriptInterface("client")).callClient("{\"action\":\"openQrCode\"}");
        // Running the looper lets the queued start of the scan screen take place.
        idle();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity cap = start(CaptureActivity.class, scan);
        Camera camera = cap.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank frame decodes to nothing, so the scan screen must stay open.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        assertFalse(cap.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(size, "xcrw?code=P-01&t=1"));
        assertTrue(cap.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cap).getResultCode());
        Intent result = shadowOf(cap).getResultIntent();
        assertEquals("xcrw?code=P-01&t=1", result.getStringExtra("SCAN_RESULT"));

        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, result);
        // The scanned text reaches the page as a quoted argument to scannerPatrol.
        assertEquals("javascript:scannerPatrol(\"xcrw?code=P-01&t=1\")", shadowOf(web).getLastEvaluatedJavascript());
    }
}
