/*
 * Builds the same conversion-failure text lazily, but takes the target zone as an ID string rather
 * than a TimeZone.
 */
package com.calsavik.calendartime.ui.schedule.model

class ScheduleModelTimeCorrect2(private val oriZoneId: String,
                          private val tarZoneId: String,
                          private val e: Exception) :Function0<String> {
    override fun invoke(): String {
        // If the exception has no message, the template inserts the text null.
        return "Cannot convert ${oriZoneId} to ${tarZoneId}: ${e.message}"
    }
}
