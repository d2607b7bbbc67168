package com.calsavik.calendartime

/** Posted when a VIP payment was confirmed. */
class VipPaySuccessEvent
