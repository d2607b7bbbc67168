package com.calsavik.calendartime

/** Callback without arguments, run when an animation or task ends. */
interface VoidCallback {
    fun onFinish()
}
