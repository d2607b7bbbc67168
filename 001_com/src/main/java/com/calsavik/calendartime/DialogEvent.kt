package com.calsavik.calendartime

/** Posted on EventBus to ask the home page for a dialog by name (e.g. "BottomScheduleCreateDialog"), with the day it should preset. */
data class DialogEvent(val name: String, val time: Long?)
