package com.calsavik.calendartime

/** Posted when the VIP dialog's view is torn down. */
class DismissEvent
