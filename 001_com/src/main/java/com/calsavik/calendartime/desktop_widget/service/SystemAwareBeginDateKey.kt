/*
 * Sort key built from showBeginDate, using 0 when it is missing. Records with systemFlag equal to
 * -3 sort by the value ScheduleRepeatUtil.getEndOfDayLocal returns for that date. All other
 * records sort by the raw date.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

internal object SystemAwareBeginDateKey : (ScheduleRecordBean) -> Comparable<*> {
                    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
                        // A missing bean or model makes this comparison false, so the record takes
                        // the plain branch.
                        val isSystem = record.scheduleBean?.scheduleModel?.systemFlag == -3
                        return if (isSystem) {
                            val show = record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                            ScheduleRepeatUtil.getEndOfDayLocal(show)
                        } else {
                            record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                        }
                    }
                }
