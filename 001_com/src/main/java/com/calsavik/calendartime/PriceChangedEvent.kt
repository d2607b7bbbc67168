package com.calsavik.calendartime

/** Posted when the VIP prices or trial state changed (e.g. a free trial was taken). */
class PriceChangedEvent
