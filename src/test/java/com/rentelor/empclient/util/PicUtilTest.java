/*
 * Renders a QR code with PicUtil and decodes it back with ZXing, so the test passes only if the
 * bitmap carries the exact text.
 */
package com.rentelor.empclient.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric gives the Android Bitmap class a JVM implementation; the plain Application keeps the
 * app's own startup code out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicUtilTest {

    @Test
    public void qrImageDecodesToItsText() throws Exception {
        String text = "http://apk.example/details?id=com.rentelor.empclient.activity&vcode=13";
        Bitmap bm = PicUtil.createQRImage(text);
        int w = bm.getWidth(), h = bm.getHeight();
        // getPixels fills this array row by row with ARGB ints, the layout RGBLuminanceSource
        // reads.
        int[] pixels = new int[w * h];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        // light quiet zone around the code
        assertEquals(0xffffffff, pixels[0]);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }
}
