package com.calsavik.calendartime

import com.calsavik.calendartime.ui.calendar.RepeatRule

/** Told the repeat rule confirmed in RepeatCustomDialog. */
interface RepeatRuleListener {
    fun onRuleSelected(rule: RepeatRule)
}
