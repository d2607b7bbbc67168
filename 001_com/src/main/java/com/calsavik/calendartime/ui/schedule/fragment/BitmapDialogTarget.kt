package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.graphics.Bitmap
import com.calsavik.calendartime.BitmapDialog
import com.calsavik.calendartime.ki8
import com.calsavik.calendartime.sl9

internal class BitmapDialogTarget(
    private val activity: Activity,
    private val fragment: EnterScheduleFragment
) : ki8<Bitmap>() {
    /**
     * Opens the options dialog for the loaded bitmap; the transition is not used.
     */
    override fun b(resource: Bitmap, transition: sl9<in Bitmap>?) {
        BitmapDialog(activity, BitmapActionCallback(fragment, activity, resource)).show()
    }
}
