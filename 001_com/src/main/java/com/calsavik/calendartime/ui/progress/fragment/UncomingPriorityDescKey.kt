/*
 * Negated priorityType key, so ascending order ranks larger values first; for example, 2 becomes
 * -2 and comes before 1's -1.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * 优先级取负值，缺失时按 4000 处理。
 */
object UncomingPriorityDescKey : (UncomingScheduleModel) -> Comparable<*>? {
    override fun invoke(it: UncomingScheduleModel): Comparable<*>? = -(it.priorityType ?: 4000)
}
