/*
 * Provides a static method that does nothing, usable wherever an action is required.
 */
package com.calsavik.calendartime;

public final class EmptyUtils {
    public static void noOp() {
    }
}
