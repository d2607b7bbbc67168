package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the punch-project widgets (today's projects and the 4x4 list). */
class PunchCardProjectWidgetTheme(
    var itemBg: String = "bg_desktop_widget_item",
    var itemTextColor: String = "#333333",
    var itemTipTextColor: String = "#999999",
) : BaseWidgetThemeBean()
