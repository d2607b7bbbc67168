/*
 * Runs once at startup: it may queue the year-end entry on the UI thread, then marks a
 * bottom-dialog key as no longer first.
 */
package com.calsavik.calendartime.ui.main

import android.app.Activity
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.YearEndManager
import com.calsavik.calendartime.manager.SpManager

class FirstRunDialogRunnable(
    private val activity: Activity,
    private val mainActivity: MainActivity
): Runnable {
    override fun run() {
        val instance = YearEndManager.instance
        // Short-circuiting means commonCheckFirst is called only when the year-end feature is
        // enabled, and all three conditions must hold.
        if (instance.isYearEndEnabled() && SpManager.commonCheckFirst(instance.currentKey()) && activity is MainActivity) {
            ThreadUtils.runOnUiThread(YearEndEntryRunnable(mainActivity))
        }
        // Runs whether or not the entry was queued.
        SpManager.setKeyNotFirst("BottomScheuduleDialogFirstShow")
    }

}
