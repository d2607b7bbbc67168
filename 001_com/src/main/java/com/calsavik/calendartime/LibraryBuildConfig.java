/*
 * Fixed build constants: release build type, debugging off, and the library package name.
 */
package com.calsavik.calendartime;

public final class LibraryBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cc.shinichi.library";
    public static final String BUILD_TYPE = "release";
}
