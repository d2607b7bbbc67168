package com.calsavik.calendartime

import com.calsavik.calendartime.service.ForegroundShowService

/** On each return to the foreground, brings the persistent notification service back if the user keeps it on. */
object KeepAliveChecker {
    fun check() = ForegroundShowService.requestRestart()
}
