package com.stats.agent;

/**
 * Stand-in for the page statistics agent PageTracker. No statistics are sent from here.
 */
public class PageTracker {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
