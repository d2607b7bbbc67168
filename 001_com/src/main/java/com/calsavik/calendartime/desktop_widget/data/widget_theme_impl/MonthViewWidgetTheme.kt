package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the month-view and week-schedule widgets; contentViewAlpha is the event bar alpha in percent. */
class MonthViewWidgetTheme(
    var titleColor: String = "#333333",
    var weekColor: String = "#333333",
    var contentColor: String = "#333333",
    var weekedColor: String = "#FF8700",
    var contentViewAlpha: Int = 100,
    var lineColor: String = "#EEEEEE",
    var leftArrow: String = "widget_icon_left",
    var rightArrow: String = "widget_icon_right",
) : BaseWidgetThemeBean()
