package com.calsavik.calendartime.desktop_widget.data

/**
 * The "extra" JSON of an anniversary widget config: which item it shows ({"addTime":..,"type":0|1}, 1 = birthday).
 */
class LastDayWidgetConfigExtra(
    var addTime: Long = 0L,
    var type: Int = 0,
)
