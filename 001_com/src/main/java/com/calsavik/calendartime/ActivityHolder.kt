package com.calsavik.calendartime

import android.app.Activity

/** The activity of the diary preview while its view exists (set and cleared by PreviewDiaryFragment). */
object ActivityHolder {
    @JvmField
    var activity: Activity? = null
}
