package com.calsavik.calendartime

/** The system-calendar switch or its calendars changed; views that show system events reload. */
class SystemCalendarEvent
