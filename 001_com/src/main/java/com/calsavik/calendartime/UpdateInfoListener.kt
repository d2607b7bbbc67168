package com.calsavik.calendartime

/** Hears the buttons of the update-notes dialog (widget.UpdateInfoDialog). */
interface UpdateInfoListener {
    fun onUpdate()
    fun onClose()
}
