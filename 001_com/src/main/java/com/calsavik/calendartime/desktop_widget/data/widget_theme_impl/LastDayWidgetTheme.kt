package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the anniversary widgets. */
class LastDayWidgetTheme(
    var itemTextColor: String = "#333333",
    var tipTextColor: String = "#999999",
) : BaseWidgetThemeBean()
