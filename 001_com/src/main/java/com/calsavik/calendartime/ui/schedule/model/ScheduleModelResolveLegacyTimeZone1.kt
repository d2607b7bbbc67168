/*
 * Builds the unknown-zone message only when invoked as a Function0.
 */
package com.calsavik.calendartime.ui.schedule.model

class ScheduleModelResolveLegacyTimeZone1(private val zoneId: String) :Function0<String> {
    override fun invoke(): String {
        return "Unknown time zone: ${zoneId}"
    }

}
