/*
 * Returns true when className is null or empty, so as a sort key named entries come first, because
 * false orders before true.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal object ClassNameEmptyPredicate : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = it.className.isNullOrEmpty()
}
