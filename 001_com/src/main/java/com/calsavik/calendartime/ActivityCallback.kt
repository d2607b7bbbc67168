package com.calsavik.calendartime

import android.app.Activity

/** A step of the start-up dialog chain: show yourself on this activity when you apply (else hand on), or be skipped. */
interface ActivityCallback {
    fun handle(activity: Activity)
    fun skip(activity: Activity)
    /** The previous dialog is done: this one takes its turn. */
    fun onNext(activity: Activity) = handle(activity)
    /** The previous dialog ends the chain: this one and the rest are passed by. */
    fun onFinish(activity: Activity) = skip(activity)
}
