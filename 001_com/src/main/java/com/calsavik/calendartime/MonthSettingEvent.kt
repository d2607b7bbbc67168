package com.calsavik.calendartime

/** Posted on EventBus after a month view setting changed, so the calendar views reload. */
class MonthSettingEvent
