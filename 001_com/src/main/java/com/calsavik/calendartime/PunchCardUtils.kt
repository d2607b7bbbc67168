package com.calsavik.calendartime

/** Check-in dates of a target are kept as one comma-separated text of yyyyMMdd days. */
object PunchCardUtils {

    /** The dates of logDates not yet in the check-in text, each once. */
    @JvmStatic
    fun findNewDates(punchCardDateString: String?, logDates: Collection<String>): List<String> {
        val known = punchCardDateString?.split(",")?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        return logDates.filter { it.isNotEmpty() && it !in known }.distinct()
    }

    /** The check-in text with the new dates appended. */
    @JvmStatic
    fun mergeDates(punchCardDateString: String?, newDates: Collection<String>): String =
        (punchCardDateString?.split(",")?.filter { it.isNotEmpty() }.orEmpty() + newDates).joinToString(",")
}
