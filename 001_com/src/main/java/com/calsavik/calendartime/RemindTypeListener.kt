package com.calsavik.calendartime

/** Result of the reminder picker (ReminderFormatter): the chosen reminders, as text and as keys. */
interface RemindTypeListener {
    /** [remind] is 1 when a reminder is set, 0 for "no reminder". */
    fun onRemindSelected(timerString: String, noTimeAllDayString: String, allDayTimer: String, remind: Int, customRemindTime: String)
}
