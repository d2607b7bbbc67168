package com.calsavik.calendartime

/** The user signed in. */
class LoginSuccessEvent
