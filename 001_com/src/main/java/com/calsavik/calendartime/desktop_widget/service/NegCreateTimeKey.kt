/*
 * Sort key returning the negated createTime, or 0 when it is missing, so an ascending sort goes
 * newest first. It never looks at addTime.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object NegCreateTimeKey : (ScheduleRecordBean) -> Comparable<*> {
                        override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                            val t = record.scheduleBean?.scheduleModel?.createTime ?: 0L
                            return -t
                        }
                    }
