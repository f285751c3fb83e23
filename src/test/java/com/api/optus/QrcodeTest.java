/*
 * Runs the Qrcode scanner activity with camera permission granted, starts its preview surface by
 * hand and feeds frames through the shadow camera. An all-white frame must raise no dialog. A
 * frame carrying an encoded QR code must raise a QR Code alert holding the decoded text.
 */
package com.api.optus;

import android.Manifest;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.api.optus.Fragment.Qrcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrcodeTest extends AppTest {

    @Test
    public void aPreviewFrameWithAQrCodeShowsItsText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Qrcode scanner = Robolectric.buildActivity(Qrcode.class).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // The fake surface does not report creation by itself, so each registered callback is told
        // the surface exists, after which the activity holds a camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is a private field, read by reflection to get its preview size and to drive
        // its preview callback.
        Field field = Qrcode.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();

        // Preview frames default to NV21: one luminance byte per pixel plus half as many chroma
        // bytes, hence width * height * 3 / 2.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // A clone is sent so frame can be reused below for the coded image.
        shadowOf(camera).invokePreviewCallback(frame.clone());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The code is square with a side equal to the preview height, so it fits within the
        // frame's width and height.
        BitMatrix code = new QRCodeWriter().encode("GL-101", BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luminance plane is written, row by row with a stride of size.width: 0
                // for set modules and 0xFF otherwise.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QR Code", shadowOf(alert).getTitle().toString());
        assertEquals("GL-101", shadowOf(alert).getMessage().toString());
    }
}
