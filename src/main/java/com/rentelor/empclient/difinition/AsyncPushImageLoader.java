/*
 * Returns a cached push image at once, or returns null and loads it on a new thread. The thread
 * first reads the file whose path is the key; failing that, it downloads by the id parsed from the
 * key and saves the picture there. The result is cached and delivered through a Handler to the
 * callback.
 */
package com.rentelor.empclient.difinition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.PicUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载推送消息图片。key 为 PIC_TUISONG_TEMP + 消息id + 图片类型：本地有则读入，否则按消息id下载并存为该文件
 */
public class AsyncPushImageLoader {

	/**
	 * Locked on itself because worker threads write it while the caller reads it; a soft reference
	 * the garbage collector has cleared causes a reload.
	 */
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public interface PushImageCallback {
		public void imageLoaded(Drawable resource, String imgUrl);
	}

	public Drawable loadDrawable(final String key, final PushImageCallback callback) {
		SoftReference<Drawable> ref;
		synchronized (imageCache) {
			ref = imageCache.get(key);
		}
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		// Created on the calling thread, so the callback runs there, and that thread needs a
		// Looper.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				callback.imageLoaded((Drawable) message.obj, key);
			}
		};
		new Thread() {
			@Override
			public void run() {
				Bitmap bm = new File(key).exists() ? BitmapFactory.decodeFile(key) : null;
				if (bm == null) {
					// Keeps the leading digits after the prefix; for example the suffix "123.jpg"
					// gives "123".
					String id = key.substring(ClientContext.PIC_TUISONG_TEMP.length()).replaceAll("\\D.*", "");
					bm = PicUtil.getPicsWithId(2, id, false);
					if (bm != null) PicUtil.savePic(bm, 100, key);
				}
				// When neither the file nor the download yields a bitmap, nothing is cached and
				// the callback is never called.
				if (bm != null) {
					Drawable drawable = new BitmapDrawable(bm);
					synchronized (imageCache) {
						imageCache.put(key, new SoftReference<Drawable>(drawable));
					}
					handler.sendMessage(handler.obtainMessage(0, drawable));
				}
			}
		}.start();
		return null;
	}
}
