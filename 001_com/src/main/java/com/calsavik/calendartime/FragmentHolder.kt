package com.calsavik.calendartime

import android.app.Activity

/** The activity hosting the diary preview fragment while its view exists (set and cleared by PreviewDiaryFragment). */
object FragmentHolder {
    @JvmField
    var activity: Activity? = null
}
