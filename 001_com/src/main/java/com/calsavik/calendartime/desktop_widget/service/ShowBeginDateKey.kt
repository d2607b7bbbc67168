/*
 * Sort key for ascending start order. It returns showBeginDate, with 0 for a missing bean, model
 * or date, so those records come first.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object ShowBeginDateKey : (ScheduleRecordBean) -> Comparable<*> {
                    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                        val showBeginDate = record.scheduleBean?.scheduleModel?.showBeginDate
                        return (showBeginDate ?: 0L)
                    }
                }
