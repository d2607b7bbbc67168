package com.calsavik.calendartime;

import android.os.Build;

/** Whether dangerous permissions are asked for at run time (Android 6.0 and later). */
public final class RuntimePermissionChecker {
    public static final RuntimePermissionChecker INSTANCE = new RuntimePermissionChecker();
    private RuntimePermissionChecker() {}
    public final boolean isRuntimePermissionRequired() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; }
}
