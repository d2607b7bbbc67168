package com.calsavik.calendartime

/** Posted when a VIP offer popup opens on entry. */
class VipPopupShownEvent
