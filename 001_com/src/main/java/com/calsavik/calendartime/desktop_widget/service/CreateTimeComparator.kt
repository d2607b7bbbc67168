/*
 * Orders records newest first by comparing negated createTime values. A missing bean, model or
 * createTime counts as 0, so that record sorts after every positive time.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Comparator

internal class CreateTimeComparator : Comparator<ScheduleRecordBean> {
                    override fun compare(
                        o1: ScheduleRecordBean,
                        o2: ScheduleRecordBean
                    ): Int {
                        // Example: times 100 and 200 become -100 and -200, so the record with 200
                        // comes first.
                        return (-(o1.scheduleBean?.scheduleModel?.createTime
                            ?: 0L)).compareTo(-(o2.scheduleBean?.scheduleModel?.createTime
                            ?: 0L))
                    }
                }
