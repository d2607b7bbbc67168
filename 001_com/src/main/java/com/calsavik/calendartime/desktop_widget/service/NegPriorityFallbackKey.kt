/*
 * Sort key returning the negated priorityType as an Int, so larger priority values come first in
 * an ascending sort. A missing bean, model or priority defaults to 4000, which gives the key
 * -4000.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object NegPriorityFallbackKey : (ScheduleRecordBean) -> Comparable<*> {
                        override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                            val priority = record.scheduleBean?.scheduleModel?.priorityType ?: Integer.valueOf(
                                4000
                            )
                            return -((priority as Number).toInt())
                        }
                    }
