package com.calsavik.calendartime

/** Posted on EventBus when a VIP purchase flow ends; [success] is true only for a completed payment. */
class PayResultEvent(val success: Boolean = false)
