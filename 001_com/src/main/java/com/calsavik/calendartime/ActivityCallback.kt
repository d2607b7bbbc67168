package com.calsavik.calendartime

import android.app.Activity

/** A step of the start-up dialog chain: show yourself on this activity when you apply (else hand on), or be skipped. */
interface ActivityCallback {
    fun handle(activity: Activity)
    fun skip(activity: Activity)
}
