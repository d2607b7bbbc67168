package com.calsavik.calendartime

/** Timed events of one day column that overlap one another, directly or through others. */
class EventGroup(val layoutItems: List<TimedScheduleItem>)
