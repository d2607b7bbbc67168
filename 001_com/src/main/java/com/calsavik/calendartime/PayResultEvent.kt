package com.calsavik.calendartime

/** Posted after a VIP payment attempt; [success] is true only for a confirmed payment. */
class PayResultEvent @JvmOverloads constructor(val success: Boolean = false)
