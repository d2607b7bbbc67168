package com.calsavik.calendartime

/** Shows or hides the red dot on the widget entry. */
class WidgetDotEvent(val show: Boolean)
