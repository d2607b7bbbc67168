/*
 * Sort key returning showBeginDate, or 0 when the bean, model or date is missing, so those records
 * sort before any positive date in an ascending sort.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object ShowBeginDateFallbackKey : (ScheduleRecordBean) -> Comparable<*> {
                            override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                                return record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                            }
                        }
