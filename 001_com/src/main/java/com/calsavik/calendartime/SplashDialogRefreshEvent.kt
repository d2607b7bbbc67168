package com.calsavik.calendartime

/** A queued start dialog (by its key) must redraw, e.g. after a sign-in. */
class SplashDialogRefreshEvent(val key: Any?, val refresh: Boolean = false)
