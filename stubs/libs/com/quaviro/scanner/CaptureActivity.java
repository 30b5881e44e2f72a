// Stand-in for CaptureActivity of the QR scanner library (a zxing-based scanner) renamed to com.quaviro.scanner.
package com.quaviro.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the camera preview behind the subclass's layout and decodes preview frames with zxing until a code
 * is read: then displaySuccess(text); if the camera cannot be used, displayError().
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView preview;
    private Camera camera;

    public abstract void displaySuccess(String decodeText);

    public abstract void displayError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((ViewGroup) findViewById(android.R.id.content)).addView(preview, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onPause() {
        preview.getHolder().removeCallback(this);
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
            displayError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    /** Decodes one frame off the main thread; asks for the next frame until a code is found. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                            data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    reader.reset();
                }
                final String found = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null) {
                            return;
                        }
                        if (found != null) {
                            closeCamera();
                            displaySuccess(found);
                        } else {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
