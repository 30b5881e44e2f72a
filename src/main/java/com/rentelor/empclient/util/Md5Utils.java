/*
 * Computes MD5 hashes of strings and renders digest bytes as uppercase hex. md5 turns the string
 * into bytes, digest hashes them, and toHexString formats the result, giving 32 characters for
 * MD5's 16 bytes.
 */
package com.rentelor.empclient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	private static final byte[] digest(byte[] data, String algorithm) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance(algorithm);
		md5.reset();
		md5.update(data);
		return md5.digest();
	}

	private static final String digest(String data, String algorithm) throws NoSuchAlgorithmException {
		return toHexString(digest(data.getBytes(), algorithm));
	}

	/**
	 * 使用MD5算法对输入进行hash
	 * 
	 * @param data
	 * @return
	 */
	public static final String md5(String data) {
		try {
			// A null input is hashed as the empty string rather than rejected.
			return data == null ? digest("", "MD5") : digest(data, "MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 将字节数组转换为十六进制字符串的形式
	 * 
	 * @param res
	 *            待转字节数组
	 * 
	 * @return
	 */
	public static String toHexString(byte[] res) {
		StringBuffer sb = new StringBuffer(res.length << 1);
		for (int i = 0; i < res.length; i++) {
			// Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and single
			// digits get a leading zero, so 0x0A becomes "0A" after uppercasing.
			String digit = Integer.toHexString(0xFF & res[i]);
			if (digit.length() == 1) {
				digit = '0' + digit;
			}
			sb.append(digit);
		}
		// 转成大写
		return sb.toString().toUpperCase();
	}
}
