/*
 * Both static checks unconditionally return true, for every caller.
 */
package com.calsavik.calendartime;

public class FeatureFlags2 {
    public static boolean isSupported() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }
}
