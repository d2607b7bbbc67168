package com.calsavik.calendartime

/** Answer of ScheduleRepeatDialog: the rule's text, its custom-repeat JSON ("" when none) and the repeat type (10 = none). */
interface RepeatSelectCallBack {
    fun onRepeatSelected(repeatText: String, customRepeat: String, repeatType: Int)
}
