package com.calsavik.calendartime

/** Posted on EventBus after memo data changed, so memo pages reload. */
class DataChangedEvent
