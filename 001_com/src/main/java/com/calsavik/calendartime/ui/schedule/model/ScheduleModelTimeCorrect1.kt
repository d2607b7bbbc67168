/*
 * Builds, only when invoked, a message naming the source zone ID, the target TimeZone's ID and the
 * exception's message.
 */
package com.calsavik.calendartime.ui.schedule.model

import java.util.TimeZone

class ScheduleModelTimeCorrect1(private val zoneId: String,
                          private val curZone: TimeZone,
                          private val e: Exception) :Function0<String> {
    override fun invoke(): String {
        return "Cannot convert ${zoneId} to ${curZone.id}: ${e.message}"
    }
}
