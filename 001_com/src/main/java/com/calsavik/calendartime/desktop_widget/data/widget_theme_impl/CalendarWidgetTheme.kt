package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the calendar widget. */
class CalendarWidgetTheme(
    var titleColor: String = "#333333",
    var weekColor: String = "#333333",
    var weekedColor: String = "#999999",
) : BaseWidgetThemeBean()
