/*
 * Fixed build constants: application id, release build type, debugging off.
 */
package com.calsavik.calendartime;

public final class BuildConfig3 {
    public static final String APPLICATION_ID = "com.calsavik.pushlibrary";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
