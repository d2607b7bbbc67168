package com.calsavik.calendartime

/** The signed-in state changed; pages refresh what depends on the user. */
class LoginRefreshEvent
