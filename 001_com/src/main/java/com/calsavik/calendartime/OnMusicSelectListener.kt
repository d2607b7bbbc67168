package com.calsavik.calendartime

/** The reminder ringtone chosen in MusicSelectDialog: its id ("LovelyDays-16s") and shown name ("LovelyDays"). */
interface OnMusicSelectListener {
    fun onSelect(soundID: String, soundName: String)
}
