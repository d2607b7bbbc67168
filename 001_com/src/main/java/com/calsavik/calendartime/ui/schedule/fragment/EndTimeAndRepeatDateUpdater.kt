/*
 * Writes a new end time and repeat end date into shared references and, when a schedule is set,
 * copies both onto it. RepeatChangeHandler passes it to updateRepeatEnd, and it ignores its
 * start-time argument.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * Updates the end time and the repeat end date, also on the schedule.
 */
internal class EndTimeAndRepeatDateUpdater(
    private val endTimeRef: Ref.LongRef,
    private val repeatEndRef: Ref.LongRef,
    private val scheduleRef: Ref.ObjectRef<ScheduleModel?>
) : Lambda<Unit>(3), Function3<Long, Long, Long, Unit> {
    override fun invoke(startTime: Long, endTime: Long, repeatEndDate: Long) {
        endTimeRef.element = endTime
        repeatEndRef.element = repeatEndDate
        scheduleRef.element?.apply {
            endRepeatDate = repeatEndDate
            this.endTime = endTimeRef.element
        }
    }
}
