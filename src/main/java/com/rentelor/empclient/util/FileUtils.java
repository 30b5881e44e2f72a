/*
 * Helpers for external storage paths and whole-file text I/O, plus recursive folder size totals
 * and a readable size string. Each read and write helper opens, uses and closes its own stream per
 * call, so calls share no state.
 */
package com.rentelor.empclient.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件处理
 * 
 */
public class FileUtils {
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar;

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Falls back to a data subdirectory of the system data directory when external storage is not
	 * mounted; both results end with a separator, so a file name can be appended directly.
	 */
	public static String getStorageRoot() {
		String storageRoot = "";
		if (isSdCardMounted()) {
			storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		} else {
			storageRoot = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator;
		}
		return storageRoot;
	}

	/**
	 * Any failure, including a missing file, is printed and yields an empty string, so callers
	 * cannot tell an empty file from an error.
	 */
	public static String readFile(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			return new String(buffer, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void writeFile(String path, String content) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			fos.write(content.getBytes());
		} catch (Exception e) {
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
	}

	/**
	 * Unlike writeFile, which only prints failures, this rethrows them wrapped in a
	 * RuntimeException, after the finally block closes the stream.
	 */
	public static void appendFile(String path, String content) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path, true);
			fos.write(content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取文件夹大小
	 * 
	 * @param file
	 *            File实例
	 * @return long
	 */
	public static long getFolderSize(File file) throws Exception {
		// Sums file lengths recursively through subdirectories; file must be a directory, because
		// listFiles returns null otherwise and the loop would then throw.
		long size = 0;
		File[] fileList = file.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}

	/**
	 * 转换文件大小
	 * 
	 * @param fileS
	 * @return
	 */
	public static String formatFileSize(long fileS) {
		// Divides by 1024 for each unit step; for example, 1536 bytes gives 1.5, formatted as
		// "1.50K", and 500 gives "500.00" with no unit.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS == 0) {
			fileSizeString = "0";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS);
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}
}
