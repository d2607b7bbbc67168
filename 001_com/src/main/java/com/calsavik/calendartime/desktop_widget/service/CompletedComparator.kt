/*
 * Orders schedule records in ascending order of scheduleCompleted(), using that value's own
 * compareTo, so a stateful sort needs no other key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Comparator

internal class CompletedComparator : Comparator<ScheduleRecordBean> {
                    override fun compare(
                        o1: ScheduleRecordBean,
                        o2: ScheduleRecordBean
                    ): Int {
                        return o1.scheduleCompleted().compareTo(o2.scheduleCompleted())
                    }
                }
