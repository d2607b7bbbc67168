/*
 * Holds compile-time constants that describe a release, non-debug build of the com.yalantis.ucrop
 * library package, with an empty flavor and its version code and name.
 */
package com.calsavik.calendartime;

public final class UCropBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.yalantis.ucrop";
    /**
     * @deprecated For the library package name use LIBRARY_PACKAGE_NAME
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.yalantis.ucrop";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "2.2.5-non-native";
}
