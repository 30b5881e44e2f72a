/*
 * Validates and formats decimal text and parses numbers, turning bad input into zero values
 * instead of exceptions. Every formatting overload ends in formatDecimal(String, int). That method
 * rounds half up with BigDecimal, then cuts the text to the requested decimals.
 */
package com.rentelor.empclient.util;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 小数位数不能超过maxDecimals位
     */
    public static boolean hasMaxDecimals(String value, int maxDecimals) {
        value = value.trim();
        String[] values = value.split("\\.");
        // Text without exactly one dot passes, e.g. "12" or "1.2.3"; "1.234" with maxDecimals 2
        // fails. A null value throws at trim.
        if (values.length != 2) {
            return true;
        }
        if (values[1].length() > maxDecimals) {
            return false;
        }
        return true;
    }

    /**
     * 小数点格式
     *
     * @param value    待处理的字符串
     * @param decimals 小数点位数
     */
    public static String formatDecimal(String value, int decimals) {
        String flat = value;
        String result = "0.0";
        if (ListUtils.isEmpty(flat)) {
            flat = "0.0";
        }
        try {
            BigDecimal bd = new BigDecimal(flat);
            // "2.345" with 2 decimals gives "2.35", and "2.5" with 0 gives "3".
            bd = bd.setScale(decimals, 4);//ROUND_HALF_UP用于四舍五入,ROUND_DOWN数字截取
            result = bd.toString();
        } catch (Exception e) {
            // Unparsable text becomes zero, e.g. "abc" with 2 decimals gives "0.00"; with 0
            // decimals the result is "0.0" rather than "0".
            result = BigDecimal.ZERO.setScale(Math.max(decimals, 1)).toString();
        }
        switch (decimals) {
            case 0: {
                break;
            }
            default: {
                result = result.substring(0, result.indexOf(".") + 1 + decimals);
            }
        }
        return result;
    }

    public static String formatDecimal(Double value, int decimals) {
        value = value == null ? 0 : value;
        return formatDecimal("" + value, decimals);
    }

    /**
     * 小数点后保留一位小数点，本地小数四舍五入原则
     */
    public static String formatOneDecimal(String value) {
        return formatDecimal(value, 1);
    }

    /**
     * 小数点后保留一位小数点，本地小数四舍五入原则
     */
    public static String formatOneDecimal(Double value) {
        // A null value gives "0" here, while zero passed through formatDecimal gives "0.0".
        return value == null ? "0" : formatDecimal(value, 1);
    }

    /**
     * 小数点后保留2位小数点，本地小数四舍五入原则
     */
    public static String formatTwoDecimals(String value) {
        return formatDecimal(value, 2);
    }

    /**
     * 小数点后保留2位小数点，本地小数四舍五入原则
     */
    public static String formatTwoDecimals(Double value) {
        return value == null ? "0" : formatDecimal(value, 2);
    }

    public static int parseIntSafe(String integer) {
        // Text with a dot is truncated toward zero, "3.9" giving 3 and "-3.9" giving -3;
        // unparsable text gives 0, but null throws at contains.
        if (integer.contains(".")) {
            return (int) parseDoubleSafe(integer);
        } else {
            int value = 0;
            try {
                value = Integer.parseInt(integer);
            } catch (Exception e) {
            }
            return value;
        }

    }

    public static double parseDoubleSafe(String decimal) {
        double value = 0.0;
        try {
            // Any parse failure, null included, leaves 0.0.
            value = Double.parseDouble(decimal);
        } catch (Exception e) {
        }
        return value;
    }
}
