/*
 * Prepares pictures for upload: encodes a Bitmap as JPEG at quality 100 and loads a file path
 * downsampled to ClientContext.PIC_MAX_SIZE and rotated upright.
 */
package com.rentelor.empclient.util;

import android.graphics.Bitmap;

import com.rentelor.empclient.service.ClientContext;

import java.io.ByteArrayOutputStream;

/**
 * 上传用图片：JPEG 字节与按尺寸压缩
 */
public class ImageUtil {

    public static byte[] BitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** 按 PIC_MAX_SIZE 像素采样读入并按拍摄方向转正 */
    public static Bitmap imageCompress(String path) {
        Bitmap bitmap = ImageUtils.decodeSampledFile(path, ClientContext.PIC_MAX_SIZE);
        // A failed decode yields null instead of attempting the rotation.
        return bitmap == null ? null : ImageUtils.rotateBitmap(ImageUtils.readExifRotation(path), bitmap);
    }
}
