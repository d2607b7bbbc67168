package com.calsavik.calendartime

/** Posted on EventBus when the bottom tab setting was chosen; [bottomInfoJson] is the tab list as saved in the settings. */
class BottomTabEvent(val bottomInfoJson: String)
