package com.calsavik.calendartime.service

import android.content.Context

/** Keeps the time service bound while the app is in the foreground. */
object ServiceLauncher {
    fun start(context: Context) = TimeServiceConnector.forceBind(context)

    fun stop(context: Context) = TimeServiceConnector.releaseForced(context)
}
