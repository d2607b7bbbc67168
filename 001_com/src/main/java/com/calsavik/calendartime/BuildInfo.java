/*
 * Compile-time constants describing a release build with debugging off.
 */
package com.calsavik.calendartime;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.airbnb.lottie";
    public static final String BUILD_TYPE = "release";
}
