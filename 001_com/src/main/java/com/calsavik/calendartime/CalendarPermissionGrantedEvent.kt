package com.calsavik.calendartime

/** EventBus event: the user granted the calendar permission (write to the system calendar). */
class CalendarPermissionGrantedEvent
