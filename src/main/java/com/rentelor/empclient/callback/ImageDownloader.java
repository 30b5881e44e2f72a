/*
 * Downloads one image on whatever thread runs it, saves it as a JPEG under savePath and reports
 * the outcome through DownloadCallback. run blocks on Glide for the full-size bitmap and writes it
 * to a file named by the current time in milliseconds. It then asks the media scanner to index the
 * file, and in its finally block calls exactly one of the two callback methods.
 */
package com.rentelor.empclient.callback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDownloader implements Runnable {
    private String url;
    private DownloadCallback callback;
    private Context context;
    private String savePath;

    public ImageDownloader(Context context, String url, String savePath, DownloadCallback callback) {
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {

        File file = null;
        Bitmap bitmap = null;
        try {
            // get() waits until Glide finishes loading, so run must execute off the main thread;
            // SIZE_ORIGINAL keeps the source dimensions.
            FutureTarget<Bitmap> loadedBitmap = Glide.with(context).load(url)
                    .asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            bitmap = loadedBitmap.get();
            if (bitmap == null) {
                // Returning here still passes through the finally block, which reports failure
                // because bitmap is null.
                return;
            }
            String filename = System.currentTimeMillis() + ".jpg";
            file = new File(savePath, filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // The scan broadcast lets gallery apps see the new file; a failure here is only
                // printed and does not change the reported result.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(file.getPath()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and an existing file; an exception before the file is
            // named leaves file null and reports failure.
            if (bitmap != null && file != null && file.exists()) {
                callback.onDownLoadSuccess(bitmap);
            } else {
                callback.onDownLoadFailed();
            }

        }
    }
}
