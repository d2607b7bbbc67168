package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/** Date range of the four-quadrant and label schedule lists; value is stored in widget configs, label is the tab text. */
enum class DateRangeType(val value: Int, private val labelRes: Int) {
    ALL(-1, R.string.text_all),
    TODAY(0, R.string.text_today),
    WEEK(1, R.string.text_this_week),
    MONTH(2, R.string.text_this_month),
    TOMORROW(3, R.string.text_tomorrow),
    CUSTOM_DATE(4, 0);

    val label: String get() = if (labelRes == 0) "" else ZjzyApplication.getContext().getString(labelRes)
}
