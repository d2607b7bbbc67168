/*
 * Holds fixed build constants: debugging off, a release build type, and a library package name.
 */
package com.calsavik.calendartime;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.github.ihsg.patternlocker";
}
