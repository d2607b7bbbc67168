package com.calsavik.calendartime

/** Told when a view animation has finished. */
interface AnimationEndListener {
    fun end()
}
