/*
 * Loads bitmaps from URLs or local files, backed by a file cache, and prepares local photos for
 * saving. Every network read goes through load, which tries the cache file first unless refresh is
 * set. Otherwise it calls download and, when isSave is true, writes the result as JPEG through
 * savePic. A URL's cache path is its MD5 under PIC_YUAN_TEMP; an employee picture's path is built
 * from its company and employee ids under PIC_EMP_TEMP. Failures generally come back as a null
 * bitmap rather than an exception.
 */
package com.rentelor.empclient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：二维码、下载与本地缓存、压缩旋转、水印、保存
 */
public class PicUtil {

	private static final int QR_SIZE = 500;

	public static boolean isnull(String str) {
		// Null, blank, and the literal text "null" in any case all count as empty; for example, "
		// NULL " is empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/** 黑白二维码图片 */
	public static Bitmap createQRImage(String text) {
		return ImageUtils.createQrCode(text, QR_SIZE, QR_SIZE);
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			// Any status other than 200 gives null, and so does any exception, including the 20 s
			// connect and 60 s read timeouts.
			if (conn.getResponseCode() != 200) return null;
			InputStream in = conn.getInputStream();
			Bitmap bm = BitmapFactory.decodeStream(in);
			in.close();
			return bm;
		} catch (Exception e) {
			return null;
		}
	}

	/** 先读本地文件 file，没有（或 refresh）再下载 url，isSave 时存入 file */
	private static Bitmap load(String url, String file, boolean isSave, boolean refresh) {
		// With refresh set, an existing file is ignored; a cached file that fails to decode also
		// falls through to a fresh download.
		if (!refresh && new File(file).exists()) {
			Bitmap bm = BitmapFactory.decodeFile(file);
			if (bm != null) return bm;
		}
		Bitmap bm = download(url);
		// A failed download leaves any older cache file in place; a successful one overwrites it
		// at quality 100.
		if (bm != null && isSave) savePic(bm, 100, file);
		return bm;
	}

	private static String cacheFile(String url) {
		// The same URL always maps to the same file, which is what lets removeCache find and
		// delete it.
		return ClientContext.PIC_YUAN_TEMP + Md5Utils.md5(url) + ".jpg";
	}

	public static Bitmap getUrlBitMap(String url, boolean isSave) {
		return load(url, cacheFile(url), isSave, false);
	}

	/** 网址下载（带缓存），本地路径直接读入 */
	public static Bitmap getPics(String url, boolean isSave) {
		// Any string starting with "http", which includes "https", is fetched and cached; anything
		// else is decoded directly from disk, unsampled and uncached.
		return url.startsWith("http") ? getUrlBitMap(url, isSave) : BitmapFactory.decodeFile(url);
	}

	/** type 2 为推送消息图片（id 为消息编号），其余为图片地址 */
	public static Bitmap getPicsWithId(int type, String url, boolean isSave) {
		// For type 2 the url argument holds a message id, which becomes the tsid query parameter.
		if (type == 2) url = ClientContext.PUSHMSG_SERVER_URL_CONTEXTNAME + "/tuimessages.do?action=downTuiPic&tsid=" + url;
		return getUrlBitMap(url, isSave);
	}

	public static Bitmap getTuiPic(String id) {
		return getPicsWithId(2, id, true);
	}

	public static void removeCache(String url) {
		if (!isnull(url)) new File(url.startsWith("http") ? cacheFile(url) : url).delete();
	}

	/**
	 * 员工图片，key 为 "前缀::compid::empid"：本地 PIC_EMP_TEMP/compid_empid.jpg，
	 * 没有（或 refresh）时从本客户部署地址下载
	 */
	public static Bitmap getPicMess(int stype, String key, boolean isSave, boolean refresh) {
		String[] parts = key.split("::");
		// A key with fewer than three "::" parts returns null before any file or network access;
		// for example, "e::01::101" caches to PIC_EMP_TEMP + "01_101.jpg".
		if (parts.length < 3) return null;
		String file = ClientContext.PIC_EMP_TEMP + parts[1] + "_" + parts[2] + ".jpg";
		String deploy = ClientContext.getDeployFromBokaClient(CommonTools.getServerCode(MainApp.appContext));
		String url = String.format("http://%s/downloadPic.action?compid=%s&stype=%d&wpid=%s", deploy, parts[1], stype, parts[2]);
		return load(url, file, isSave, refresh);
	}

	/** 本地图片路径按尺寸读入（showtyp 为缩略图），网址则下载并缓存 */
	public static Bitmap getHeadshot(String path, boolean showtyp) {
		if (path.startsWith("http")) return getUrlBitMap(path, true);
		return ImageUtils.decodeSampledFile(path, showtyp ? ClientContext.PIC_MAX_SIZE / 4 : ClientContext.PIC_MAX_SIZE);
	}

	/** F-Zone 作品图片：item 为 "workId.group" 取合影，否则为作品的图片类型或图片编号 */
	public static Bitmap getFZonePic(View_Work bean, String item, boolean isSave) {
		String url;
		if (item.endsWith(".group")) {
			// Drops the six characters of ".group" to get the work id; for example, "w7.group"
			// gives workId "w7".
			url = ClientContext.F_ZONE_SERVER_URL + "workImage/imageByType?workId=" + item.substring(0, item.length() - 6) + "&imageType=Group";
		} else if (bean != null) {
			url = ClientContext.F_ZONE_SERVER_URL + "workImage/imageByType?workId=" + bean.getWorkId() + "&imageType=" + item;
		} else {
			url = ClientContext.F_ZONE_SERVER_URL + "empPics/image?wid=" + item;
		}
		return getUrlBitMap(url, isSave);
	}

	/** 后台取员工头像后显示 */
	public static void showEmpHead(final ImageView view, final String key) {
		// The load runs off the UI thread because it may hit the network, and the view is updated
		// only through post; a null result leaves the view unchanged.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bm = getPicMess(3, key, true, false);
				if (bm != null) view.post(new Runnable() {
					@Override
					public void run() {
						view.setImageBitmap(bm);
					}
				});
			}
		}.start();
	}

	/** 按 PIC_MAX_SIZE 像素采样读入本地图片 */
	public static Bitmap dealImage(String path) {
		return ImageUtils.decodeSampledFile(path, ClientContext.PIC_MAX_SIZE);
	}

	/** 读入并按拍摄方向转正后存到 dest（typ 1：相册选图） */
	public static Bitmap dealImage(String path, int typ, String dest) {
		Bitmap bm = dealImage(path);
		if (bm == null) return null;
		// Decoding does not apply the file's orientation, so the angle is read from the original
		// file's EXIF data.
		bm = rotaingImageView(readPictureDegree(path), bm);
		savePic(bm, 100, dest);
		return bm;
	}

	/** 本地图片另存到 dest */
	public static void dealImage(String path, String dest) {
		Bitmap bm = dealImage(path);
		if (bm != null) savePic(bm, 100, dest);
	}

	public static int readPictureDegree(String path) {
		return ImageUtils.readExifRotation(path);
	}

	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		return ImageUtils.rotateBitmap(degree, bitmap);
	}

	/** 右下角加水印 */
	public static Bitmap addWatermark(Bitmap src) {
		Bitmap mark = BitmapFactory.decodeResource(MainApp.appContext.getResources(), ClientContext.WATERMARK);
		Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
		if (mark != null) {
			// Inset 5 pixels from the right and bottom edges; for example, a 1000x800 copy with a
			// 100x40 mark draws at (895, 755).
			new Canvas(out).drawBitmap(mark, out.getWidth() - mark.getWidth() - 5, out.getHeight() - mark.getHeight() - 5, null);
		}
		return out;
	}

	/** JPEG 存到 path（目录不存在时创建） */
	public static void savePic(Bitmap bm, int quality, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (Exception e) {
			// Write errors are only logged, so callers cannot tell whether the file was written.
			LogUtils.logException(e);
		}
	}
}
