package com.calsavik.calendartime

import android.content.Context

/** The application context for code that has no other way to reach one. */
object GlobalContext {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
