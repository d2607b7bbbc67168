package com.calsavik.calendartime

import java.util.Date

/** What the schedule time dialog (TimeSelectDialog) reports to its page; a page overrides what it needs. */
interface TimeSelectCallback {
    fun onRemindClick(time: Long, allDay: Boolean) {}
    fun onRepeatClick(start: Long, end: Long) {}
    fun onEndRepeatClick() {}
    fun onMonthChanged(year: Int, month: Int) {}
    fun onRemindTextChanged(label: String, customRemind: String, allDay: Boolean) {}
    /** The time (and so its repeat marks) was cleared. */
    fun onRepeatCleared() {}
    /** The start tab was shown again; the page redraws the repeat marks. */
    fun onRepeatRefresh() {}
    fun onRepeatTextChanged(text: String) {}
    fun onSwitchChanged(checked: Boolean) {}
    fun onTimeConfirm(startDate: Date?, endDate: Date?, allDay: Boolean, isEdited: Boolean, toUncoming: Boolean, isConfirm: Boolean) {}
}
