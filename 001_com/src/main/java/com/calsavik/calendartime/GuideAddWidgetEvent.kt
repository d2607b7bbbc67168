package com.calsavik.calendartime

/** Asks the punch tab to offer adding its home-screen widget after the first target; [source] says whether the tip shows. */
class GuideAddWidgetEvent(val source: Boolean = true)
