package com.calsavik.calendartime

/** Posted by [MonthGuide] when the month view should start its guide. */
class MonthGuideEvent
