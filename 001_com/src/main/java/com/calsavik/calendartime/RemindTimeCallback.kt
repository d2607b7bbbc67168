package com.calsavik.calendartime

/** Answer of RemindDialog: the text to show, the remind type keys, the all-day remind time and whether to remind (1). */
interface RemindTimeCallback {
    fun onRemindSelected(showString: String, remindTypeString: String, remindTime: String, remind: Int)
}
