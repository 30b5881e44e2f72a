/*
 * Loads images into ImageViews through Glide, adding thumbnail parameters to http and https
 * addresses, and decodes, scales, rotates and compresses Bitmaps or draws QR codes into them.
 * decodeScaledRotated reads the EXIF angle first. decodeFileByArea and decodeSampledFile then read
 * the file's bounds, pick a sample size with calculateInSampleSize and decode. Finally
 * rotateBitmap turns the result. Failures mostly end in null or a printed stack trace rather than
 * an exception.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rentelor.empclient.helper.CircleCropTransformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public class ImageUtils {
    /**
     * 给一个url的图片绑定到某个View上面
     */
    public static void loadImage(Context ctx, String url, ImageView view, int width, int height) {
        if (view == null) return;
        // An empty url or a null view leaves the view untouched.
        if (ListUtils.isEmpty(url)) return;
        RequestManager manager = Glide.with(ctx);
        // Only http and https addresses get thumbnail parameters; any other string, such as a
        // local path, is loaded as given.
        if ((url.contains("http://") && url.startsWith("http://")) || (url.contains("https://") && url.startsWith("https://"))) {
            url = ImageUtils.buildThumbnailUrl(width, height, url);
        }
        try {
            // Glide failures are printed and swallowed, so the caller sees no error.
            manager.load(url).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给资源图片绑定到某个View上面
     */
    public static void loadResourceImage(Context ctx, int resourceId, ImageView view) {
        if (view == null) return;
        if (resourceId <= 0) return;
        RequestManager manager = Glide.with(ctx);
        try {
            manager.load(resourceId).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both sides non-zero, e.g. 100 and 80, append thumbnail/!100x80r/gravity/Center/crop/100x80
     * for the centred crop; width 200 with height 0 appends thumbnail/200x, and height 80 alone
     * appends thumbnail/x80.
     */
    public static String buildThumbnailUrl(int width, int height, String url) {
        if (ListUtils.isEmpty(url)) return url;
        // Addresses already carrying imageMogr2 or imageView2 parameters return unchanged, so a
        // second call adds nothing.
        if (url.contains("?imageMogr2") || url.contains("?imageView2")) return url;//已经处理过
        //生成缩略图片
        if (width == 0 && height == 0) {
            url += "?imageMogr2/auto-orient/interlace/1";
        } else if (width == 0) {
            url += "?imageMogr2/auto-orient/thumbnail/x" + height + "/interlace/1";
        } else if (height == 0) {
            url += "?imageMogr2/auto-orient/thumbnail/" + width + "x/interlace/1";
        } else {
            //实现居中裁剪缩略图片
            url += "?imageMogr2/auto-orient/thumbnail/!" + width + "x" + height + "r/gravity/Center/crop/" + width + "x" + height + "/interlace/1";
        }
        return url;
    }

    /**
     * 用其他功能的图片加载
     */
    public static void loadImageWithTransform(Context ctx, String url, ImageView view, int width, int height) {
        // Callers must pass a non-null view: unlike loadImage, this method neither checks it nor
        // catches Glide exceptions.
        if (ListUtils.isEmpty(url)) return;
        RequestManager manager = Glide.with(ctx);
        if ((url.contains("http://") && url.startsWith("http://")) || (url.contains("https://") && url.startsWith("https://"))) {
            url = ImageUtils.buildThumbnailUrl(width, height, url);
        }
        // With either side 0, Glide sizes the load from the view; otherwise override fixes the
        // size before the centre crop and circle crop are applied.
        if (width == 0 || height == 0) {
            manager.load(url).centerCrop().transform(new BitmapTransformation[]{new CircleCropTransformation(ctx)}).into(view);
        } else {
            manager.load(url).centerCrop().override(width, height).transform(new BitmapTransformation[]{new CircleCropTransformation(ctx)}).into(view);
        }
    }

    public static byte[] bitmapToPngBytes(Bitmap bm) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 changes nothing; an exception leaves bytes null.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bytes = bos.toByteArray();
        } catch (Exception e) {
            return bytes;
        }
        return bytes;
    }

    /**
     * 按比例缩小和旋转图片
     */
    public static Bitmap decodeScaledRotated(String file, int maxWidth, int maxHeight) {
        int orientation = readExifRotation(file);
        // A file that can't be decoded gives null; files without orientation data get angle 0 and
        // still pass through rotateBitmap.
        Bitmap bitmap = decodeFileByArea(file, maxWidth, maxHeight);
        if (bitmap == null) return null;
        return rotateBitmap(orientation, bitmap);
    }

    /**
     * 按区域大小绘制图形
     */
    public static Bitmap decodeFileByArea(String file, int maxWidth, int maxHeight) {
        // The limits become a pixel budget, 800 by 600 giving 480000, so one side can pass its
        // limit: a 4000x500 file gets sample size 4 and decodes at 1000x125.
        return decodeSampledFile(file, maxWidth * maxHeight);
    }

    /**
     * 按区域大小绘制图形
     */
    public static Bitmap decodeSampledFile(String file, int maxPixels) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight without allocating pixels, so the sample
            // size is known before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            options.inSampleSize = calculateInSampleSize(options, -1, maxPixels);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(file, options);
            if (bitmap == null) return null;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * 压缩成多少K字节
     */
    public static Bitmap compressToMaxKb(Bitmap bitmap, int maxKb) {
        Bitmap compressedBitmap = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            // Each loop pass writes at the current quality and then lowers it by 10, so the first
            // retry repeats 100 and later ones use 90, 80 and so on. Integer division compares
            // whole kilobytes: with maxKb 100 the loop ends below 103424 bytes. After quality 0,
            // the next compress gets -10 and throws, which returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.toByteArray().length / 1024 > maxKb) {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            }
            // Decoding the JPEG bytes keeps the pixel size but carries the compression loss.
            compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, null);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return compressedBitmap;
    }

    /**
     * Passing -1 turns a limit off. For a 4000x3000 file with maxNumOfPixels 480000 and
     * minSideLength -1, lowerBound is ceil(sqrt(12000000 / 480000)) = 5, upperBound is 128,
     * initialSize stays 5, and the loop below gives 8, about 500x375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = 1;

        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(
                (double) (w * h) / (double) maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w
                / (double) minSideLength), Math.floor(h / (double) minSideLength));

        int initialSize = lowerBound;
        // If upperBound falls below lowerBound, initialSize stays at lowerBound.
        if (upperBound >= lowerBound) {
            if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
                initialSize = 1;
            } else if (minSideLength != -1) {
                initialSize = upperBound;
            }
        }

        // 小于等于8时取2的幂，否则取8的倍数
        if (initialSize <= 8) {
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            // Rounds up to a multiple of 8: 10 becomes 16, 17 becomes 24.
            sampleSize = (initialSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap rotateBitmap(int rotateDegrees, Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegrees);
        // A new bitmap is built through the matrix and srcBitmap is not recycled here; at 90 or
        // 270 degrees width and height swap.
        srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return srcBitmap;
    }

    /**
     * 读取图片旋转角度
     */
    public static int readExifRotation(String path) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // 读取EXIF信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations give an angle; other orientation values, unreadable
            // files and exceptions all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }


    /**
     * 生成二维码
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        Bitmap bitmap = null;
        try {
            Hashtable hst = new Hashtable();
            // The character-set hint makes the encoder take the text as UTF-8, so non-ASCII input
            // is accepted.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            int[] pixels = new int[width * height];
            // Pixels go row by row at y * width + x, e.g. x 3, y 2 in a 200-wide code is index
            // 403; set modules become opaque black, the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
