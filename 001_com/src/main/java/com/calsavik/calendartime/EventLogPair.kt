/*
 * Produces a tag and message pair for an analytics event, for example "eventId:e1,operate:click".
 */
package com.calsavik.calendartime

class EventLogPair(private val eventId: String, private val label: String) : Function0<Pair<String, String>> {
    override fun invoke(): Pair<String, String> {
        return "AnalysisManager" to "eventId:$eventId,operate:$label"
    }
}
