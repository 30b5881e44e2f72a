/*
 * Hashes or signs UTF-8 text and renders the resulting bytes through toHex as lowercase hex, two
 * characters per byte.
 */
package com.rentelor.empclient.apos;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类: MD5 摘要与 HMAC 签名, 结果为小写十六进制
 */
public class EncryptUtil {
    private static final String KEY_MAC = "HmacSHA256";

    /**
     * 以 key 对 data 做 HMAC 签名
     */
    public static String encryptHMAC(String data, String key) throws Exception {
        Mac mac = Mac.getInstance(KEY_MAC);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), KEY_MAC));
        // The key's UTF-8 bytes form the HmacSHA256 key; algorithm or key failures surface as the
        // declared Exception.
        return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).toString();
    }

    public static StringBuffer encryptMD5(String data) throws Exception {
        return toHex(MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static StringBuffer toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF undoes sign extension: the byte -1 gives nibbles 15 and 15, written
            // "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb;
    }
}
