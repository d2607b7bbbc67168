package com.calsavik.calendartime

/** The VIP level changed. */
class VipChangeEvent
