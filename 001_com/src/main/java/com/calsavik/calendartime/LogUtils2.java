/*
 * Logging facade in which logCode always answers -1 and truncate is the only method that computes
 * a result.
 */
package com.calsavik.calendartime;

import java.util.concurrent.atomic.AtomicInteger;

// Logging is disabled: the methods below do nothing.
public final class LogUtils2 {
    public static final AtomicInteger counter = null;
    public static final int MAX_LENGTH = 127;
    public static final boolean ENABLED = false;

    public static void logInfo(String msg) {
    }

    /**
     * Every message gets -1, whatever its content.
     */
    public static int logCode(String msg) {
        return -1;
    }

    public static void logWithArg(String format, Object arg) {
    }

    public static void logWithTwoArgs(String format, Object arg1, Object arg2) {
    }

    public static void logWithThreeArgs(String format, Object arg1, Object arg2, Object arg3) {
    }

    public static void flush() {
    }

    public static void logWithInt(String str, int value) {
    }

    /**
     * A string no longer than MAX_LENGTH comes back as the same object, and a null msg throws
     * NullPointerException.
     */
    public static String truncate(String msg) {
        return msg.length() > MAX_LENGTH ?
                msg.substring(0, MAX_LENGTH-1) : msg;
    }
}
