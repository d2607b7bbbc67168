package com.calsavik.calendartime

import com.calsavik.calendartime.flutter.api.PgCalendarAccount

/** Posted on EventBus when an external calendar account was added (resultCode 0) or removed (RESULT_OK, -1). */
data class CalendarAccountEvent(val account: PgCalendarAccount, val resultCode: Int = 0)
