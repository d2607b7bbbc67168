package com.calsavik.calendartime

import java.util.Collections

/** Ids of the schedules whose repeats the month view has expanded, kept for the session. */
class RepeatOccurrenceRepository {
    /** Adds [ids] on a background thread. */
    fun insertScheduleIdsAsync(ids: MutableList<Long>) {
        val copy = ids.toList()
        ThreadUtils.runInBackground { expandedIds.addAll(copy) }
    }

    companion object {
        private val expandedIds: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())
    }
}
