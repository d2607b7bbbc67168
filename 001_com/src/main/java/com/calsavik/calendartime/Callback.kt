package com.calsavik.calendartime

/** Told when a sticker job is done: the sticker list refreshed or loaded, or a sticker bought. */
interface Callback {
    fun onComplete()
}
