package com.calsavik.calendartime

/** A custom reminder picked in CustomReminderDialog, as its "type_lead_hour_minute" key. */
interface ReminderCallback {
    fun onSelected(customRemind: String)
}
