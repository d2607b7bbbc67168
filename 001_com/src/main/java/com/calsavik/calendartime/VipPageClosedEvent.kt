package com.calsavik.calendartime

/** Posted when a VIP page closes after its pay button was tapped. */
class VipPageClosedEvent
