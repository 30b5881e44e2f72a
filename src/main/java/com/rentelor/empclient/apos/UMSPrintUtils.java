/*
 * Draws a POS sales slip onto a white bitmap one text line at a time, saves it as a PNG on
 * external storage and passes the file path to AppHelper.callPrint. printBill sizes the bitmap
 * from the remark length, then calls printSingleLine for each line. Each call moves the same
 * shared canvas further down, so the y argument is a step from the previous line, not an absolute
 * position. The steps must stay within the bitmap height or lower lines are cut off. Any failure
 * during drawing, writing or printing makes printBill return false.
 */
package com.rentelor.empclient.apos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.rentelor.empclient.util.ListUtils;
import com.ums.AppHelper;

import java.io.File;
import java.io.FileOutputStream;

public class UMSPrintUtils {
	/**
	 * LINE_WIDTH is the StaticLayout wrap width in pixels; WIDTH is the bitmap width.
	 */
	public static final int LINE_WIDTH = 400;
	public static final int WIDTH = 380;

	/**
	 * 生成签购单图片并调用打印
	 */
	public static Boolean printBill(Activity ctx, String line_merchant, String line_terminalId, String line_dateTime, String line_orderType, String line_authno,
			String line_queryno, String line_cardno, String line_amount, String line_info) {
		String topLogo = "POS签购单";
		int width = WIDTH;
		try {
			// Remark size in bytes as reported by ListUtils.getByteLength, plus 6.
			int remarkHeight = ListUtils.getByteLength(line_info)+6;
			// 备注按每32字节一行、每行30像素计算高度
			int remarkLinesHeight = (remarkHeight/32 + (remarkHeight%32>0 ? 1 : 0)) * 30;
			// The fixed steps add up to 640 pixels before the last line, so 700 leaves 60 pixels
			// below it; for a remark of 58 bytes, 64/32 gives 2 lines, that is 60 pixels, and a
			// height of 760.
			int heigth = 700 + remarkLinesHeight;
			Bitmap bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
			textPaint.setStrokeWidth(2);
			textPaint.setColor(Color.BLACK);
			textPaint.setTypeface(Typeface.SANS_SERIF);
			textPaint.setTextSize(35);
			// 居中显示
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_CENTER, 0, 0, topLogo);

			textPaint.setTextSize(24);
			String showline_merchant = "商户名称:"+line_merchant+"\r\n";
			// 居左显示
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 50, showline_merchant);

			String showline_terminalId = "日期/时间:"+line_terminalId+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, showline_terminalId);

			String show_orderType = "交易类别："+line_dateTime+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, show_orderType);

			String show_authno = "付款渠道商名称:"+line_orderType+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, show_authno);

			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "交易号： "+"\r\n");

			String show_queryno = line_authno+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, show_queryno);

			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "系统订单号： "+"\r\n");

			String show_cardno = line_queryno+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, show_cardno);

			String show_paycode = "付款码："+line_cardno+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 60, show_paycode);

			textPaint.setTextSize(30);
			String show_amt = "金额："+line_amount+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 40, show_amt);

			textPaint.setTextSize(24);
			String show_remark = "备注："+line_info+"\r\n";
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 40, show_remark);

			// Steps down by the remark block height so that a remark wrapped onto several lines is
			// not overdrawn by the separator.
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, remarkLinesHeight, "----------------------------------------------------------------\r\n");

			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "消费者签名:"+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "本人确认以上订单信息"+"\r\n");
			canvas =printSingleLine(canvas, textPaint, Alignment.ALIGN_NORMAL, 0, 30, "       "+"\r\n");

			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			// The path is fixed, so each slip overwrites the previous image file.
			String bitMapPath = Environment.getExternalStorageDirectory() + "/" + "image" + ".png";
			FileOutputStream fout = new FileOutputStream(new File(bitMapPath));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			fout.close();
			// Called only after the stream is flushed and closed, so the complete PNG is on disk
			// when the path is handed over.
			AppHelper.callPrint(ctx, bitMapPath);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Moves the canvas origin by (x, y) and then draws the text there wrapped at LINE_WIDTH; the
	 * canvas is returned still translated, which is how the next line ends up below this one.
	 */
	private static Canvas printSingleLine(Canvas canvas, TextPaint textPaint, Alignment alignment, float x, float y, String text) {
		StaticLayout staticLayout = new StaticLayout(text, textPaint, LINE_WIDTH, alignment, 1.0F, 0.0F, false);
		canvas.translate(x, y);
		staticLayout.draw(canvas);
		return canvas;
	}
}
