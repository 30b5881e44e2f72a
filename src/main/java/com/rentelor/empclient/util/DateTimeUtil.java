/*
 * Formats dates for display: a Chinese weekday name, a check against today's yyyy-MM-dd text, and
 * a relative age that switches to a plain date after thirty days.
 */
package com.rentelor.empclient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 星期、是否今天、发布时间显示
 */
public class DateTimeUtil {

	private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	public static String getWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes WEEKS.
		return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** date 为 yyyy-MM-dd */
	public static boolean isToday(String date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(date);
	}

	/** 刚刚 / N分钟前 / N小时前 / N天前，30天以上为 yyyy-MM-dd；无法解析返回 null */
	public static String fomat(String date, String pattern) {
		Date d;
		try {
			d = new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
		// Whole minutes, truncated; a future time gives a negative count and shows as 刚刚, and 90
		// minutes shows as 1小时前.
		long minutes = (System.currentTimeMillis() - d.getTime()) / 60000;
		if (minutes < 1) return "刚刚";
		if (minutes < 60) return minutes + "分钟前";
		if (minutes < 24 * 60) return minutes / 60 + "小时前";
		if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}
}
