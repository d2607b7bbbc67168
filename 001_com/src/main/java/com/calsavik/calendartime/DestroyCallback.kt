package com.calsavik.calendartime

/** Called once when a VIP page or popup goes away. */
interface DestroyCallback {
    fun onDestroy()
}
