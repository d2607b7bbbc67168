/*
 * Orders items ascending by the add time of the model that the selector returns for each item.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import java.util.Comparator

class AddTimeSelectorComparator<T>(
    private val selector: Function1<T, UncomingScheduleModel?>
) : Comparator<T> {

    /**
     * A null model or null add time counts as 0.
     */
    override fun compare(a: T, b: T): Int =
        compareValues(selector(a)?.addTime ?: 0L, selector(b)?.addTime ?: 0L)
}
