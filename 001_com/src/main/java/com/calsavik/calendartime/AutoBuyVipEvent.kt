package com.calsavik.calendartime

/** An auto-renew purchase was confirmed. */
class AutoBuyVipEvent(val success: Boolean = false)
