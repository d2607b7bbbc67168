/*
 * Sort key returning negated priorityType, so ascending order on it equals descending order on
 * priority; for example, 5 gives -5 and comes before 3's -3.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * 优先级取负值，数值越大越靠前。
 * 缺失时按 4000 处理。
 */
object UncomingPriorityNegKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.priorityType ?: 4000)
}
