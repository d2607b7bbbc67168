package com.calsavik.calendartime

/** Posted when the auto-renew choice of the VIP page was reset. */
class AutoBuyResetEvent
