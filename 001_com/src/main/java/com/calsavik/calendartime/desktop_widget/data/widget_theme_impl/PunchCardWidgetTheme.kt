package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the punch status and weekly rate widgets. */
class PunchCardWidgetTheme(
    var bottomBg: String = "bg_desktop_widget_item",
    var bigTextColor: String = "#333333",
    var smallTextColor: String = "#999999",
) : BaseWidgetThemeBean()
