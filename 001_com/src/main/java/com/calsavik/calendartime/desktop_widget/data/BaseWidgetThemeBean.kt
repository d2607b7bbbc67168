package com.calsavik.calendartime.desktop_widget.data

/**
 * Colours and backgrounds of one widget theme (names of drawables, colours as #hex); read from assets/widgetTheme.json.
 */
open class BaseWidgetThemeBean(
    var widgetRootBg: String = "bg_desktop_widget",
)
