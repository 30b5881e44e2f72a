/*
 * Each request runs a plain GET on a new thread with 15-second connect and read timeouts, then
 * posts the body to the main looper, decoded as a bitmap or as UTF-8 text, or null on any failure.
 * The Context given to requestWithURL is dropped, and nothing is cached or retried.
 */
package com.galhttprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the GalHttpRequest library: an HTTP GET on a background thread whose result (null
 * on failure) is handed to the callback on the main thread.
 */
public class GalHttpRequest {
    public interface GalHttpLoadImageCallBack {
        void imageLoaded(Bitmap bitmap);
    }

    public interface GalHttpLoadTextCallBack {
        void textLoaded(String text);
    }

    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GalHttpRequest(String url) {
        this.url = url;
    }

    public static GalHttpRequest requestWithURL(Context context, String url) {
        return new GalHttpRequest(url);
    }

    public void startAsynRequestBitmap(final GalHttpLoadImageCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = get();
                final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.imageLoaded(bitmap);
                    }
                });
            }
        }).start();
    }

    public void startAsynRequestString(final GalHttpLoadTextCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = get();
                final String text = data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.textLoaded(text);
                    }
                });
            }
        }).start();
    }

    private byte[] get() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
