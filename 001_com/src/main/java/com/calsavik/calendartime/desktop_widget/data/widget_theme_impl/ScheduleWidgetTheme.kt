package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the today-schedule widgets. */
class ScheduleWidgetTheme(
    var itemTextColor: String = "#333333",
    var tipTextColor: String = "#999999",
) : BaseWidgetThemeBean()
