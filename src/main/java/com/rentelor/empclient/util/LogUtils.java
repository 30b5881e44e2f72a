/*
 * Writes Android log lines and, except in logException, prefixes the message with the caller's
 * simple class name, method name and line number. The static block records the name of every
 * method declared on LogUtils, which buildCallerMessage uses to skip its own frames while walking
 * the stack.
 */
package com.rentelor.empclient.util;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LogUtils {
    private static final String LOG_TAG = "staff_log";
    private static boolean enabled = true;

    private static String className;
    private static ArrayList<String> ownMethodNames;

    static {
        className = LogUtils.class.getName();
        ownMethodNames = new ArrayList<String>();
        // Only names are kept, so a caller method sharing a name with one here, such as log, is
        // skipped as well and the prefix names a frame further up.
        for (Method method : LogUtils.class.getDeclaredMethods()) {
            ownMethodNames.add(method.getName());
        }
    }

    public static void logTagged(String tag, String message) {
        if (enabled) {
            Log.e(tag, buildCallerMessage(message));
        }
    }

    /**
     * 打印错误日志
     */
    public static void logException(Throwable tr) {
        if (enabled) {
            Log.e(LOG_TAG, "出了错误:" + tr.getMessage() + "\n");
            Log.e(LOG_TAG, Log.getStackTraceString(tr));

        }
    }

    /**
     * 打印日志
     */
    public static void logDebug(String message) {
        if (enabled) {
            Log.d(LOG_TAG, buildCallerMessage(message));
        }
    }

    public static void log(String message) {
        logError(message);
    }

    /**
     * 打印日志
     */
    public static void logError(String message) {
        if (enabled) {
            Log.e(LOG_TAG, buildCallerMessage(message));
        }
    }

    /**
     * 返回包含调用者类名、方法名、行号以及给出的message的字符串。
     */
    public static String buildCallerMessage(String message) {
        try {
            Throwable throwable = new Throwable();
            for (StackTraceElement ste : throwable.getStackTrace()) {
                if (!className.equals(ste.getClassName()) && !ownMethodNames.contains(ste.getMethodName())) {
                    int index = ste.getClassName().lastIndexOf(".");
                    String callerClassName = ste.getClassName().substring(index + 1);
                    message = callerClassName + "->" + ste.getMethodName() + "():" + ste.getLineNumber() + "->" + message;
                    return message;
                }
            }
        } catch (Exception e) {
            return message;
        }
        return message;
    }
}
