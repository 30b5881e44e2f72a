/*
 * Rounds amounts, treats blank or "null" strings as empty, and converts between compact yyyyMMdd
 * dates, dashed yyyy-MM-dd dates and yyyy-MM-dd HH:mm:ss timestamps. Each call builds its own
 * SimpleDateFormat through the private format and parse helpers, and parse turns a ParseException
 * into null. Day arithmetic and today checks use the device's default calendar and time zone.
 */
package com.rentelor.empclient.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 金额取舍与日期格式转换（yyyyMMdd 与 yyyy-MM-dd 之间）
 */
public class GymTool {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/** 四舍五入保留 scale 位小数，null 为 0 */
	public static Double GetGymAmt(Double value, int scale) {
		if (value == null) return 0d;
		// Going through String.valueOf lets BigDecimal see the short decimal text, so 2.675 rounds
		// half-up to 2.68 rather than rounding from the double's slightly smaller binary value.
		return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double FormatDouble(Double value) {
		return GetGymAmt(value, 2);
	}

	/** null 与 "null" 为空串 */
	public static String FormatString(String str) {
		return isNullOrEmptyForStr(str) ? "" : str.trim();
	}

	public static boolean isNullOrEmptyForStr(String str) {
		// The comparison is case-insensitive after trimming, so " NULL " also counts as empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static String addParentheses(String str) {
		return "(" + str + ")";
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	private static Date parse(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/** yyyyMMdd */
	public static String getCurrDate() {
		return format(new Date(), "yyyyMMdd");
	}

	public static String getCurrDateAndTime() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String getCurrDateAndTimes() {
		return getCurrDateAndTime();
	}

	/** yyyy-MM-dd(...) -> yyyyMMdd */
	public static String setDateMask(String date) {
		if (date == null) return null;
		// Keeping only the first ten characters before dropping dashes turns a full yyyy-MM-dd
		// HH:mm:ss value into yyyyMMdd as well.
		return (date.length() > 10 ? date.substring(0, 10) : date).replace("-", "");
	}

	/** yyyyMMdd -> yyyy-MM-dd */
	public static String getDateMask(String date) {
		if (date == null || date.length() < 8 || date.contains("-")) return date;
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
	}

	/** HHmmss 取前 parts 段，以冒号分隔：("0930", 2) -> "09:30" */
	public static String getTimeMask(String time, int parts) {
		if (time == null || time.contains(":")) return time;
		StringBuilder sb = new StringBuilder();
		// Stops when the string runs out of full two-digit pairs, so ("0930", 3) still gives
		// "09:30" and a trailing odd digit is dropped.
		for (int i = 0; i < parts && i * 2 + 2 <= time.length(); i++) {
			if (i > 0) sb.append(':');
			sb.append(time, i * 2, i * 2 + 2);
		}
		return sb.toString();
	}

	/** yyyyMMdd 加 days 天 */
	public static String datePlusDay(String date, int days) {
		Calendar c = Calendar.getInstance();
		// date must be a valid yyyyMMdd string; Calendar.add rolls across month and year ends.
		c.setTime(parse(date, "yyyyMMdd"));
		c.add(Calendar.DATE, days);
		return format(c.getTime(), "yyyyMMdd");
	}

	public static String dateSubDay(String date, int days) {
		return datePlusDay(date, -days);
	}

	/** to 减 from 的天数（yyyyMMdd） */
	public static int dateSubDates(String from, String to) {
		// Dividing by a double day and rounding keeps the count whole when the span holds a 23- or
		// 25-hour day; three days apart gives 259200000 / 86400000 = 3.
		return (int) Math.round((parse(to, "yyyyMMdd").getTime() - parse(from, "yyyyMMdd").getTime()) / (double) DAY);
	}

	public static int dateSubDate(String from, String to) {
		return dateSubDates(from, to);
	}

	/** yyyy-MM-dd 所在月的第一天 */
	public static String getCurrFirstDayOfMonth(String date) {
		// The first eight characters are yyyy-MM-, so the input needs at least that many.
		return date.substring(0, 8) + "01";
	}

	public static String getCurrLastDayOfMonth(String date) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date, "yyyy-MM-dd"));
		// getActualMaximum gives the real length of that month, including February in leap years.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(c.getTime(), "yyyy-MM-dd");
	}

	/** 两时刻（yyyy-MM-dd HH:mm:ss）相差不足 minute 分钟返回 1，否则 0 */
	public static int datetime2Compare(String last, String curr, String pattern, int minute) {
		String p = isNullOrEmptyForStr(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
		Date d1 = isNullOrEmptyForStr(last) ? null : parse(last, p);
		Date d2 = isNullOrEmptyForStr(curr) ? null : parse(curr, p);
		if (d1 == null || d2 == null) return 0;
		// abs makes the order of the two times irrelevant; with minute 5, times three minutes
		// apart give 1.
		return Math.abs(d2.getTime() - d1.getTime()) < minute * 60 * 1000L ? 1 : 0;
	}

	/** typ 4：当天显示 HH:mm，否则 MM-dd HH:mm */
	public static String formatDateTimeWithTyp(String datetime, int typ) {
		Date d = parseDateTime(datetime);
		if (d == null) return datetime;
		// Today is decided by comparing the value's yyyyMMdd text with getCurrDate.
		return format(d, format(d, "yyyyMMdd").equals(getCurrDate()) ? "HH:mm" : "MM-dd HH:mm");
	}

	private static Date parseDateTime(String datetime) {
		return isNullOrEmptyForStr(datetime) ? null : parse(datetime, "yyyy-MM-dd HH:mm:ss");
	}

	/** 日：dd */
	public static String getDay(String datetime) {
		Date d = parseDateTime(datetime);
		return d == null ? "" : format(d, "dd");
	}

	public static String getYearMonth(String datetime) {
		Date d = parseDateTime(datetime);
		return d == null ? "" : format(d, "yyyy年MM月");
	}

	public static String getTime(String datetime) {
		Date d = parseDateTime(datetime);
		return d == null ? "" : format(d, "HH:mm");
	}

	public static String getTimeChange(String datetime) {
		// Reuses the relative-age wording of DateTimeUtil.fomat and maps its null to an empty
		// string.
		String text = DateTimeUtil.fomat(datetime, "yyyy-MM-dd HH:mm:ss");
		return text == null ? "" : text;
	}
}
