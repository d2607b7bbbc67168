package com.calsavik.calendartime

/** Told by the Targets home list where the first row's check button is on screen (for the check-in guide). */
interface TargetAdapterCallback {
    fun onGuidePosition(x: Int, y: Int)
}
