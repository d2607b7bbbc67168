/*
 * Sort key that negates createTime, so an ascending sort lists the newest records first. It falls
 * back to addTime when createTime is missing or zero.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object NegCreateOrAddTimeKey : (ScheduleRecordBean) -> Comparable<*> {
                    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                        var t = record.scheduleBean?.scheduleModel?.createTime ?: 0L
                        // If both times are missing or zero the key is 0, and the record sorts
                        // after all positive times.
                        if (t == 0L) {
                            t = record.scheduleBean?.scheduleModel?.addTime ?: 0L
                        }
                        return -t
                    }
                }
