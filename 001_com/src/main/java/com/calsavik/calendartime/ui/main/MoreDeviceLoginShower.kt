/*
 * Shows the multi-device login dialog when invoked, as a zero-argument function that reports
 * whether it was shown.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.utils.ActivityStateUtil
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.widget.MoreDeviceLoginDialog

internal class MoreDeviceLoginShower(private val activity: MainActivity):Lambda<Boolean>(0),Function0<Boolean> {
    override fun invoke():Boolean {
        // Returns false without showing anything if the activity is no longer alive.
        return if(!ActivityStateUtil.isActivityAlive(activity)) false else{
            MoreDeviceLoginDialog(activity).show()
            true
        }
    }
}
