package com.calsavik.calendartime.ui.schedule.bean

/** Push switches sent to the push server (as JSON): schedule reminders, target reminders, next-day reminders. */
data class PushMessageSwithStatus(val timeLine: Boolean, val delayLine: Boolean, val delayback: Boolean)
