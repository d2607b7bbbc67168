package com.calsavik.calendartime

/** Posted on EventBus after the holiday data of [year] was downloaded and stored. */
class HolidayUpdateEvent(val year: Int)
