/*
 * Groups compile-time build constants: a debug flag that is off, the release build type, an empty
 * flavor, version code 8 and version name 1.1.0.
 */
package com.calsavik.calendartime;

public final class BuildInfo2 {
    public static final boolean DEBUG = false;

    /**
     * RoundCorners 模块所在的 packageName
     */
    public static final String ROUND_CORNERS_PACKAGE = "com.kproduce.roundcorners";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.1.0";
}
