/*
 * Holds compile-time constants for a release, non-debug library build. As static final strings,
 * booleans and ints, they are inlined into the code that reads them.
 */
package com.calsavik.calendartime;

public final class LibraryBuildConfig2 {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.chad.library";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.chad.library";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "unspecified";
}
