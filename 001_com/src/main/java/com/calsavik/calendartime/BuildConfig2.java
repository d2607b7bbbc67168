/*
 * Build-time constants for the release build: debug logging switched off and the application id
 * string.
 */
package com.calsavik.calendartime;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zhihu.matisse";
  public static final String BUILD_TYPE = "release";

}
