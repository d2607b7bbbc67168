package com.calsavik.calendartime

import android.content.Context
import android.content.pm.ApplicationInfo
import com.calsavik.calendartime.app.AppConstants

/** Loads the app's build config at start: a debuggable build turns on AppConstants.debugMode. */
object AppConfigLoader {
    fun load(context: Context) {
        AppConstants.debugMode = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
