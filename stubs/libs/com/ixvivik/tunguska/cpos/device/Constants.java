package com.ixvivik.tunguska.cpos.device;

/**
 * Stand-in for the terminal device SDK's Constants: a negative timeout waits without limit.
 */
public class Constants {
    public static final long WAIT_INFINITE = 0;

    public static long getWaitInMs(int timeout) {
        return timeout < 0 ? WAIT_INFINITE : timeout;
    }
}
