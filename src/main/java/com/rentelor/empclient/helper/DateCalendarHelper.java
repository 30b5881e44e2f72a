/*
 * Calendar helpers for a month grid: a Gregorian leap-year test, the day count of a month numbered
 * 1 to 12, and the weekday of its first day with Sunday as 0.
 */
package com.rentelor.empclient.helper;

import java.util.Calendar;

/**
 * 日历控件公共类
 *
 */
public class DateCalendarHelper {

    private int daysInMonth = 0;        // 每月包含的天数
    private int firstWeekday = 0;       // 每月第一天是周几（Sunday is 0, Saturday is 6）

    /**
     * 是不是闰年
     */
    public boolean isLeapYear(int year) {
        // Divisible by 400 is leap; otherwise divisible by 100 is not; otherwise divisible by 4 is
        // leap.
        return ((year % 100 == 0) && (year % 400 == 0)) || ((year % 100 != 0) && (year % 4 == 0));
    }

    /**
     * 获取每月包含的天数
     */
    public int getDaysInMonth(boolean isLeapYaer, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if (isLeapYaer) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
        }
        // A month outside 1 to 12 matches no case and returns the value from the previous call, 0
        // on a new instance.
        return daysInMonth;
    }

    /**
     * 获取每月第一天是周几
     */
    public int getFirstWeekday(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0 and DAY_OF_WEEK starts at 1 for Sunday, hence both
        // adjustments.
        cal.set(year, month - 1, 1);
        firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return firstWeekday;
    }

}
