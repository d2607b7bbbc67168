/*
 * Sort key returning the negated priorityType, with 4000 as the default. For example, priority 1
 * gives -1, which sorts after the default's -4000 in an ascending sort.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object NegPriorityKey : (ScheduleRecordBean) -> Comparable<*> {
                override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                    val priority = record.scheduleBean?.scheduleModel?.priorityType ?: Integer.valueOf(4000)
                    return -((priority as Number).toInt())
                }
            }
