package com.calsavik.calendartime

/** Posted on EventBus when the VIP prices or the user's trial state changed, so price cards and VIP cards reload. */
class PriceChangedEvent
