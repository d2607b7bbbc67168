package com.calsavik.calendartime

/** Told once when an expand or collapse animation of a view has finished. */
interface AnimationEndListener {
    fun end()
}
