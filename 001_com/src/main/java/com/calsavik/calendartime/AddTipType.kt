package com.calsavik.calendartime

/** Which first-add tip (and add-widget guide) to show: schedule, check-in, note, focus, other. */
enum class AddTipType {
    riCheng,
    daKa,
    biJi,
    zhuanZhu,
    other
}
