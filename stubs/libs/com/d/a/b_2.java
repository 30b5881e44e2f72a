package com.d.a;

import android.content.Context;

/**
 * Stand-in for the shrunk UMeng analytics agent (MobclickAgent under the name b_2): its switches,
 * scenario and events. No statistics are sent from here.
 */
public class b_2 {
    public enum a_2 {
        E_UM_NORMAL
    }

    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void a(Context context, a_2 scenario) {
    }

    public static void a(Context context, String eventId) {
    }
}
