/*
 * Formats, parses and compares dates with SimpleDateFormat and Calendar in the default time zone,
 * and derives month boundaries, weekdays and day differences. The string helpers route through
 * format3 and parse2, which build a fresh formatter on each call, and parse2 substitutes the
 * current time for anything it cannot parse. The comparison helpers clear seconds and milliseconds
 * first, so they work at minute precision. The Calendar-based month helpers keep the input's time
 * of day.
 */
package com.rentelor.empclient.util;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具类
 * 
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils implements Serializable {
	/**
	 * Elapsed seconds pick the bucket. Up to 10 reads as just now, and so does any future ts,
	 * which gives a negative count. Then come seconds, minutes, hours, and whole days up to three
	 * days inclusive; older stamps fall back to month-day and time. For example, 90 seconds gives
	 * 90/60 = 1 minute.
	 */
	public static String formatTimeAgo(long ts) {
		int timeElapsed = (int) ((System.currentTimeMillis() - ts) / 1000L);

		String timeStr = "";
		if (timeElapsed <= 10) {
			timeStr = "刚刚";
		} else if (timeElapsed < 60) {
			timeStr = timeElapsed + "秒前";
		} else if (timeElapsed < 60 * 60) {
			timeStr = (timeElapsed / 60) + "分钟前";
		} else if (timeElapsed < 60 * 60 * 24) {
			timeStr = (timeElapsed / 60 / 60) + "小时前";
		} else if (timeElapsed <= 60 * 60 * 24 * 3) {
			timeStr = (timeElapsed / 60 / 60 / 24) + "天前";
		} else {
			timeStr = DateUtils.format2(ts, "MM-dd HH:mm");
		}
		return timeStr;
	}

	public static String format3(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINESE);
		return formatter.format(date);
	}

	public static String format2(long timestamp, String format) {
		return DateUtils.format3(new Date(timestamp), format);
	}

	/**
	 * Any parse failure, including a null string or a bad pattern, returns the current time
	 * instead of throwing, so callers cannot tell bad input from now.
	 */
	public static Date parse2(String date, String format) {
		Date result;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINESE);
			result = formatter.parse(date);
		} catch (Exception e) {
			result = new Date();
		}
		return result;
	}

	public static String currentTimeString() {
		String result = format3(new Date(), "MM月dd日 HH:mm");
		LogUtils.logError("当前时间:" + result);
		return result;
	}

	/**
	 * 日期转换成字符串 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param date
	 * @return str
	 */
	public static String formatDateTime(Date date) {
		return DateUtils.format3(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 当前日期+时间
	 * 
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String nowDateTime() {
		return formatDateTime(new Date());
	}

	/**
	 * 日期转换为字符串 yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		return format3(date, "yyyy-MM-dd");
	}

	/**
	 * 当前日期
	 * 
	 * @return "yyyy-MM-dd"
	 */
	public static String today() {
		return formatDate(new Date());
	}

	public static String formatDate(long ts) {
		return formatDate(new Date(ts));
	}

	/**
	 * 字符串转换为日期
	 * 
	 * @param date
	 *            yyyy-MM-dd
	 * @return Date
	 */
	public static Date parseDate(String date) {
		return parse2(date, "yyyy-MM-dd");
	}

	/**
	 * Only an eight-character value is reformatted, by inserting dashes after the fourth and sixth
	 * characters, so "12345678" becomes "1234-56-78". Other lengths come back unchanged, and a
	 * value that ListUtils.isEmpty reports empty becomes an empty string.
	 */
	public static String toDashedDate(String date) {
		if (ListUtils.isEmpty(date)) {
			date = "";
		} else if (date.length() == 8) {
			date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
		}
		return date;
	}

	/**
	 * 上个月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastDayOfPreviousMonth(Date date) {
		// 获取Calendar
		Calendar calendar = Calendar.getInstance();
		// 设置为当前时间
		calendar.setTime(date);
		// 设置为上个月1号
		calendar.add(Calendar.MONTH, -1);
		// roll changes only the day field and wraps within the month without touching the month,
		// so rolling day 1 back by one lands on the last day of this already-previous month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// 日期回滚一天，即得到上个月最后一天
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		return calendar.getTime();
	}

	/**
	 * 获取最大天数
	 * 
	 * @param date
	 * @return
	 */
	public static int getMaxDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// getActualMaximum reflects the month and year of date, so a leap-year February yields 29;
		// setting the field and then reading it returns that same number.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 某一月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastDayOfMonth(Date date) {
		// 获取Calendar
		Calendar calendar = Calendar.getInstance();
		// 设置为当前时间
		calendar.setTime(date);
		// 设置为最大天数
		calendar.set(Calendar.DAY_OF_MONTH, DateUtils.getMaxDayOfMonth(date));
		return calendar.getTime();
	}

	/**
	 * 第一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getFirstDayOfMonth(Date date) {
		// 获取Calendar
		Calendar calendar = Calendar.getInstance();
		// 设置为当前时间
		calendar.setTime(date);
		// 设置为1号
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * 判断end是否在target与start之间（target <= end <= start）
	 * 
	 * @param target
	 * @param start
	 * @param end
	 * @return
	 */
	public static boolean isBetween(Date target, Date start, Date end) {
		// Both ends are inclusive and compared at minute precision, since seconds and milliseconds
		// are zeroed first; for example, end equal to target gives a zero difference, which still
		// passes the >= 0 check.
		Calendar ca = Calendar.getInstance();
		Calendar cb = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		ca.setTime(target);
		cb.setTime(start);
		cc.setTime(end);
		ca.set(Calendar.SECOND, 0);
		cb.set(Calendar.SECOND, 0);
		cc.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		cb.set(Calendar.MILLISECOND, 0);
		cc.set(Calendar.MILLISECOND, 0);
		Date aD = ca.getTime();
		Date bD = cb.getTime();
		Date cD = cc.getTime();
		boolean _return = false;
		long days = (cD.getTime() - aD.getTime()) / 1000;
		if (days >= 0) {
			days = (bD.getTime() - cD.getTime()) / 1000;
			if (days >= 0) {
				_return = true;
			}
		}
		return _return;
	}

	/**
	 * 获取星期（星期日至星期六）
	 * 
	 * @param date
	 * @return
	 */
	public static String getEnglishWeekdayName(Date date) {
		String arrayDays[] = { "星期日".toString(), "星期一".toString(), "星期二".toString(), "星期三".toString(), "星期四".toString(), "星期五".toString(), "星期六".toString() };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// seven-entry array from 0.
		int day = DateUtils.getDayOfWeek(date) - 1;
		return arrayDays[day];
	}

	/**
	 * 获取中文星期
	 * 
	 * @param date
	 * @return
	 */
	public static String getChineseWeekdayName(Date date) {
		String arrayDays[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		int day = DateUtils.getDayOfWeek(date) - 1;
		return arrayDays[day];
	}

	/**
	 * 获取星期
	 * 
	 * @param date
	 * @return
	 */
	public static int getDayOfWeek(Date date) {
		// 获取Calendar
		Calendar calendar = Calendar.getInstance();
		// 设置为当前时间
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * @param date
	 *            每月某天
	 * @param days
	 *            增加或减去天数
	 * @return
	 */
	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar is lenient by default, so a day past the month's end or below 1 moves into the
		// adjacent month; for example, day 30 plus 5 in a 30-day month becomes day 5 of the next
		// month.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + days);
		return cal.getTime();
	}

	/**
	 * 当月最后一天
	 * 
	 * @return
	 */
	public static Date getEndOfThisMonth() {
		Calendar cal = Calendar.getInstance();
		// Starts from the current date and time and keeps the time of day, moving only the day to
		// the month's last.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	/**
	 * 本月第一天
	 * 
	 * @return
	 */
	public static Date getFirstDayOfThisMonth() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, 0);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	/**
	 * 上个月最后一天
	 * 
	 * @return
	 */
	public static Date getLastDayOfPreviousMonthFromNow() {
		Calendar cal = Calendar.getInstance();
		// Day 0 means one day before day 1, which the lenient Calendar normalizes to the last day
		// of the previous month at the current time of day.
		cal.set(Calendar.DAY_OF_MONTH, 0);
		return cal.getTime();
	}

	/**
	 * 上个月第一天
	 * 
	 * @return
	 */
	public static Date getFirstDayOfPreviousMonth() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	/**
	 * 两个日期相差的天数（second - first）
	 * 
	 * @param first
	 * @param second
	 * @return int
	 */
	public static int daysBetween(Date first, Date second) {
		long result = 0;
		// Both dates are cut to midnight by formatting and reparsing as yyyy-MM-dd, so only
		// calendar days count: 23:59 on one day and 00:01 on the next differ by 1, while two times
		// on the same day give 0.
		first = DateUtils.parseDate(DateUtils.formatDate(first));
		second = DateUtils.parseDate(DateUtils.formatDate(second));
		Calendar cDate = Calendar.getInstance();
		cDate.setTime(first);
		long time1 = cDate.getTimeInMillis();
		cDate.setTime(second);
		long time2 = cDate.getTimeInMillis();
		// The millisecond difference is divided by 86,400,000 and truncated toward zero; a later
		// second date gives a positive count.
		result = (time2 - time1) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(result));
	}

	/**
	 * 获得与今天的天数差
	 * 
	 * @return 返回与今天的天数差
	 */
	public static int daysFromToday(String date, String format) {
		// Counts from today to the parsed date; any parse failure returns -1, the same value that
		// a date one day before today yields.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINESE);
			Date myDate = new Date();
			Date yourDate = formatter.parse(date);
			return daysBetween(myDate, yourDate);
		} catch (Exception ex) {
			return -1;
		}
	}

	/**
	 * 获取相对天数描述
	 * 
	 * @param date
	 * @return
	 */
	public static String describeRelativeDay(Date date) {
		// A same-day date gives today, one to six days ahead gives that count, exactly seven gives
		// one week, and past dates or dates more than a week ahead fall back to yyyy-MM-dd.
		int between = daysBetween(new Date(), date);
		String text = "";
		if (between == 0)
			text = "今天";
		else if (between > 0 && between < 7)
			text = (between + "天") + "后";
		else if (between == 7)
			text = "一周后";
		else
			text = DateUtils.formatDate(date);
		return text;
	}

	/**
	 * 获取相对天数描述
	 * 
	 * @param src
	 * @param format
	 * @return
	 */
	public static String describeRelativeDay(String src, String format) {
		// parse2 replaces an unparseable src with the current time, so it reads as today.
		return describeRelativeDay(parse2(src, format));
	}

	/**
	 * 判断dest是否晚于date
	 * 
	 * @param date
	 * @param dest
	 * @return
	 */
	public static boolean isAfter(Date date, Date dest) {
		Calendar ca = Calendar.getInstance();
		Calendar cb = Calendar.getInstance();
		ca.setTime(date);
		cb.setTime(dest);
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		cb.set(Calendar.SECOND, 0);
		cb.set(Calendar.MILLISECOND, 0);
		// Only a strictly later minute counts; equal minutes return false.
		return cb.getTime().getTime() > ca.getTime().getTime();
	}

	/**
	 * 判断当天时间dest是否晚于date
	 * 
	 * @param date
	 * @param dest
	 * @return
	 */
	public static boolean isAfterTimeOfDay(Date date, Date dest) {
		Calendar ca = Calendar.getInstance();
		Calendar cb = Calendar.getInstance();
		ca.setTime(date);
		cb.setTime(dest);
		// Copying dest's year, month and day onto date leaves only the time of day to compare, so
		// dates on different days compare by clock time alone.
		ca.set(Calendar.YEAR, cb.get(Calendar.YEAR));
		ca.set(Calendar.MONTH, cb.get(Calendar.MONTH));
		ca.set(Calendar.DATE, cb.get(Calendar.DATE));
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		cb.set(Calendar.SECOND, 0);
		cb.set(Calendar.MILLISECOND, 0);
		return cb.getTime().getTime() > ca.getTime().getTime();
	}

	/**
	 * 当天时间dest与date的毫秒差（dest - date）
	 * 
	 * @param date
	 * @param dest
	 * @return
	 */
	public static long timeOfDayDiffMillis(Date date, Date dest) {
		Calendar ca = Calendar.getInstance();
		Calendar cb = Calendar.getInstance();
		ca.setTime(date);
		cb.setTime(dest);
		ca.set(Calendar.YEAR, cb.get(Calendar.YEAR));
		ca.set(Calendar.MONTH, cb.get(Calendar.MONTH));
		ca.set(Calendar.DATE, cb.get(Calendar.DATE));
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		cb.set(Calendar.SECOND, 0);
		cb.set(Calendar.MILLISECOND, 0);
		// For example, date at 08:30 and dest at 09:15 on any days give 45 minutes, or 2,700,000
		// ms; a negative result means dest is earlier in the day.
		return (cb.getTime().getTime() - ca.getTime().getTime());
	}

}
