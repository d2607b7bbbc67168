package com.calsavik.calendartime

/** Posted on EventBus when the VIP dialog page was closed, whatever the reason. */
class DismissEvent
