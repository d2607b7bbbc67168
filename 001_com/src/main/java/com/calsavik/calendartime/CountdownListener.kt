package com.calsavik.calendartime

/** Hears each tick of an offer countdown with the time left. */
fun interface CountdownListener {
    fun onTick(millisUntilFinished: Long)
}
