package com.calsavik.calendartime

/** One bar of the week/month widget with the keys it is ordered by (see [EventSorter]). */
data class SortableEvent(
    val event: MonthViewModel,
    val regularStartTime: Long,
    val reminderTime: Long,
    val updatedAt: Long,
    val type: Int,
    val originTitle: Boolean,
    val priority: Int,
    val key2Start: Long?
)

/**
 * Order of the bars in the week/month widgets (rows are filled first-fit in this order): open items before
 * finished ones, then by visible start day, the day's manual order, higher priority, earlier reminder, then by id.
 */
object EventSorter {
    fun sort(events: List<SortableEvent>): List<MonthViewModel> = events.sortedWith(
        compareBy<SortableEvent>({ it.originTitle }, { it.regularStartTime }, { it.key2Start ?: Long.MAX_VALUE },
            { -it.priority }, { if (it.reminderTime < 0) Long.MAX_VALUE else it.reminderTime }, { it.updatedAt })
    ).map { it.event }
}
