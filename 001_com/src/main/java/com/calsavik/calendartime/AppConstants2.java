/*
 * Holds fixed build settings: debugging off, a release build type, and one package name string.
 */
package com.calsavik.calendartime;

public final class AppConstants2 {

    public static final boolean DEBUG = false;

    public static final String PERMISSION_HANDLER_PACKAGE = "com.baseflow.permissionhandler";

    public static final String BUILD_TYPE = "release";
}
