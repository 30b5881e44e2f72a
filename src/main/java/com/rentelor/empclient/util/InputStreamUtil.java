/*
 * Reads a stream to its end into memory and decodes it as UTF-8 text, closing the stream even when
 * a read throws.
 */
package com.rentelor.empclient.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流转字符串（UTF-8）
 */
public class InputStreamUtil {

    public static String InputStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // Decoding once at the end keeps multi-byte characters that straddle 4096-byte chunks
        // intact.
        return out.toString("UTF-8");
    }
}
