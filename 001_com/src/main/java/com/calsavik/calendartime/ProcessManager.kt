package com.calsavik.calendartime

import android.content.Context

/** Knows the app's main process name, set once at start. */
object ProcessManager {
    private var mainProcessName = ""
    var tag = ""
        private set

    fun init(context: Context, tag: String, mainProcessName: String) {
        this.tag = tag
        this.mainProcessName = mainProcessName.ifEmpty { context.packageName }
    }

    fun getMainProcessName(): String = mainProcessName
}
