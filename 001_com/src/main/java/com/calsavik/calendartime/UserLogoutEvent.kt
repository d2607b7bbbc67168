package com.calsavik.calendartime

/** The user signed out. */
class UserLogoutEvent
