package com.api.optus.Fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.api.optus.Utilities.Accessibility;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR code scanner that the menu's QR tile starts. It shows the camera preview, decodes each
 * preview frame with ZXing and shows the text of the first QR code in an alert.
 */
public class Qrcode extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView surface_preview;
    Camera camera;
    boolean decoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surface_preview = new SurfaceView(this);
        setContentView(surface_preview);
        surface_preview.getHolder().addCallback(this);
        if (!is_camera_granted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean is_camera_granted() {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The preview starts once the surface exists and the camera may be used, whichever comes
     * last.
     */
    private void start_preview(SurfaceHolder holder) {
        if (camera != null || !is_camera_granted()) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("Qrcode", "" + e.getMessage());
            Accessibility.info_alert(this, "Camera", "The camera could not be opened");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (surface_preview.getHolder().getSurface().isValid()) {
            start_preview(surface_preview.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        start_preview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Preview frames come in NV21, whose first width x height bytes are the luminance that ZXing
     * reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            Accessibility.info_alert(this, "QR Code", result.getText());
        } catch (ReaderException e) {
            // no QR code in this frame
        }
    }
}
