package com.calsavik.calendartime

/** Hears the ring key picked in SoundPickerDialog. */
interface OnSoundSelectedListener {
    fun onSoundSelected(ringName: String)
}
