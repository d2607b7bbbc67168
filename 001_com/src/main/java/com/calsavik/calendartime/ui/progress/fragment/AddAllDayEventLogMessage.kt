/*
 * Builds a log line for adding an all-day event, stamped with the current time in milliseconds.
 */
package com.calsavik.calendartime.ui.progress.fragment

object AddAllDayEventLogMessage : Function0<String> {
    override fun invoke(): String = "ItemDayFragment addAllDayEvent, curTime = ${System.currentTimeMillis()}"
}
