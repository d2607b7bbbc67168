package com.calsavik.calendartime

/** The actions of [BitmapDialog] on a loaded picture. */
interface BitmapOptionsCallback {
    fun onSaveLocal()
    fun onSaveSystem()
    fun onPreview()
}
