/*
 * Converts a Gregorian date to its lunar day name. It counts whole days from a fixed base day,
 * then subtracts whole lunar years and then lunar months, with month lengths read from the bit
 * table. The remainder gives the day, rendered as a tens word plus a digit word, or as the month
 * name on the first day.
 */
package com.rentelor.empclient.helper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历日期转农历日名（1900-2100）
 */
public class LunarCalendarHelper {

    /**
     * 每年一项：低4位为闰月月份（0为无闰月），第16位为闰月大小，第15至第4位依次为正月至十二月大小（1为30天）
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    /**
     * Indexed by lunar month minus one.
     */
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Tens prefix, indexed by the day divided by ten.
     */
    private static final String[] TEN = {"初", "十", "廿", "三"};
    private static final String[] DIGIT = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * The table index is the year minus 1900, so a year outside the table throws.
     */
    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        return leapMonth(y) == 0 ? 0 : (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * The mask walks down from bit 15: month 1 tests 0x8000 and month 12 tests 0x10.
     */
    private static int monthDays(int y, int m) {
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /**
     * Twelve regular months plus the leap month when there is one; for example, twelve 29-day
     * months and no leap month give 348.
     */
    private static int yearDays(int y) {
        int sum = leapDays(y);
        for (int m = 1; m <= 12; m++) sum += monthDays(y, m);
        return sum;
    }

    /**
     * 农历日名，如 "初一"、"十五"、"廿三"；showMonth 为 true 时初一显示月名（如 "正月"）。
     * month 为 1-12，超出时顺延到上一年或下一年（0 为上年十二月，13 为下年一月）
     */
    public String getLunarText(int year, int month, int day, boolean showMonth) {
        // UTC has no daylight shifts, so every day is exactly 86400000 ms and the division below
        // is exact.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Clears the time fields so both instants fall at midnight.
        utc.clear();
        // Offset 0 maps to day 1 of month 1 of the table's first year.
        utc.set(1900, Calendar.JANUARY, 31);
        long base = utc.getTimeInMillis();
        utc.clear();
        // Calendar months count from zero, hence month - 1.
        utc.set(year, month - 1, day);
        // A date before the base day gives a negative offset, which later produces an array index
        // below zero.
        int offset = (int) ((utc.getTimeInMillis() - base) / 86400000L);
        int y = 1900;
        // Subtracts whole lunar years until the offset fits inside year y.
        while (offset >= yearDays(y)) {
            offset -= yearDays(y++);
        }
        int leap = leapMonth(y);
        int m = 1;
        boolean isLeap = false;
        // Walks the months in order, inserting the leap month right after the regular month of the
        // same number; with leap 4, the order is 1, 2, 3, 4, leap 4, 5.
        while (true) {
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) break;
            offset -= days;
            if (m == leap && !isLeap) {
                isLeap = true;
            } else {
                isLeap = false;
                m++;
            }
        }
        // The offset is zero-based within the month, so day numbers start at 1.
        int d = offset + 1;
        if (showMonth && d == 1) return (isLeap ? "闰" : "") + MONTHS[m - 1] + "月";
        // These three days would otherwise come out as a tens word plus "十"; for example, 10 would
        // give "十十".
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        // For 23, TEN[2] "廿" plus DIGIT[2] "三" gives "廿三"; for 5, "初" plus "五" gives "初五".
        return TEN[d / 10] + DIGIT[(d - 1) % 10];
    }
}
