package com.calsavik.calendartime

/** Posted on the EventBus after a target is created, changed, checked in or removed. */
class TargetChangedEvent
