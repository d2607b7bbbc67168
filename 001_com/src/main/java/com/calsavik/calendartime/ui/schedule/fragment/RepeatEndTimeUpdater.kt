/*
 * Stores a new end time and repeat end date in shared references and mirrors both onto the
 * schedule when one is set, ignoring the start argument. It does the same work as
 * EndTimeAndRepeatDateUpdater but implements ThreeArgCallback.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.ThreeArgCallback
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

internal class RepeatEndTimeUpdater(
    private val endTimeRef: Ref.LongRef,
    private val repeatEndRef: Ref.LongRef,
    private val scheduleRef: Ref.ObjectRef<ScheduleModel?>
) : Lambda<Unit>(3), ThreeArgCallback {
    override fun invoke(startTime: Long, endTime: Long, repeatEndDate: Long) {
        endTimeRef.element = endTime
        repeatEndRef.element = repeatEndDate
        scheduleRef.element?.apply {
            endRepeatDate = repeatEndDate
            this.endTime = endTimeRef.element
        }
    }
}
