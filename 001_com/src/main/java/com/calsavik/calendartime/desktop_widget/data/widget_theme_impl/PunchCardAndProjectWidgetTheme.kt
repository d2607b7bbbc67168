package com.calsavik.calendartime.desktop_widget.data.widget_theme_impl

import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean

/** Theme of the punch status + projects widget. */
class PunchCardAndProjectWidgetTheme(
    var bigTextColor: String = "#333333",
    var smallTextColor: String = "#999999",
    var itemBg: String = "bg_desktop_widget_item",
    var itemTextColor: String = "#333333",
    var itemTipTextColor: String = "#999999",
) : BaseWidgetThemeBean()
