package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the calendar + schedule list widget. */
class ScheduleAndCalendarWidgetTheme(
    var titleColor: String = "#333333",
    var weekColor: String = "#333333",
    var weekedColor: String = "#999999",
    var itemTextColor: String = "#333333",
    var lineColor: String = "#EEEEEE",
    var leftArrow: String = "widget_icon_left",
    var rightArrow: String = "widget_icon_right",
) : BaseWidgetThemeBean()
