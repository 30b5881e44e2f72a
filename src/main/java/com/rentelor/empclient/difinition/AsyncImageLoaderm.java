/*
 * Loads avatar drawables on background threads and caches them by key through soft references,
 * which the garbage collector may clear under memory pressure. loadDrawable answers from the cache
 * at once when it can. Otherwise it starts a thread, returns null, and later passes the drawable
 * to the callback on the calling thread.
 */
package com.rentelor.empclient.difinition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.rentelor.empclient.util.PicUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载图片
 */
public class AsyncImageLoaderm {

	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public interface ImageCallback {
		public void imageLoaded(Drawable resource, String imgUrl);
	}

	/**
	 * 取得图片
	 * 
	 * @param imgUrl 检索条件 3::compid::empid
	 * @param showtyp
	 * @param imageCallback 回调函数
	 * @return
	 */
	public Drawable loadDrawable(final String imgUrl,final boolean showtyp,
			final ImageCallback imageCallback) {
		// Access is synchronized because worker threads write the map while callers read it; a
		// cleared soft reference falls through to a fresh load.
		synchronized (imageCache) {
			if (imageCache.containsKey(imgUrl)) {
				SoftReference<Drawable> softReference = imageCache.get(imgUrl);
				Drawable drawable = softReference.get();
				if (drawable != null) {
					return drawable;
				}
			}
		}
		// Created on the calling thread, so that thread needs a Looper; the callback runs there,
		// not on the worker.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imgUrl);
			}
		};
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(imgUrl,showtyp);
				// A failed load is neither cached nor reported, so the callback never fires for
				// it.
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imgUrl, new SoftReference<Drawable>(drawable));
					}
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		}.start();
		return null;
	}

	/**
	 * 加载图片并转换为Drawable
	 * 
	 * @param url
	 * @return
	 */
	public static Drawable loadImageFromUrl(String url, boolean showtyp) {
		Bitmap bitmap;
		// Keys containing 3:: go to PicUtil.getPicMess with type 3; every other key goes to
		// getHeadshot together with showtyp.
		if (url.contains("3::")) {//员工头像
			bitmap = PicUtil.getPicMess(3, url, true, false);
		} else {//客人头像
			bitmap = PicUtil.getHeadshot(url, showtyp);
		}
		if (null == bitmap) {
			return null;
		}
		return new BitmapDrawable(bitmap);
	}

}
