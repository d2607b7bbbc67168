package com.calsavik.calendartime

/** The WeChat reminder was switched on; the mine page opens the device-sync page. */
class WxRemindOpenEvent
