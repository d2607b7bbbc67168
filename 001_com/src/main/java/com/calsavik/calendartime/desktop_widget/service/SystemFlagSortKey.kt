/*
 * Sort key that maps systemFlag -3 to 1 and everything else, including a missing bean or model, to
 * 0. An ascending sort therefore puts the -3 records last.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object SystemFlagSortKey : (ScheduleRecordBean) -> Comparable<*> {
                    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                        val isSystem = record.scheduleBean?.scheduleModel?.systemFlag == -3
                        return if (isSystem) 1 else 0
                    }
                }
