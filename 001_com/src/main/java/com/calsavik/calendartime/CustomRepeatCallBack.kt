package com.calsavik.calendartime

/**
 * Result of the custom repeat dialog: [repeatString] is the rule's text shown to the user ("" when
 * nothing was set) and [json] the rule as stored on the schedule.
 */
interface CustomRepeatCallBack {
    fun onCustomRepeat(repeatString: String, json: String)
}
