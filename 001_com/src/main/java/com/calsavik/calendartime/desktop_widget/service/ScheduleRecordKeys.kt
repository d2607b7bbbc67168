package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ChildSortHelper
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/*
 * Sort fields of a widget list row. The widget lists the day's schedules and its to-dos apart; [todo] true reads
 * the row's to-do (uncomingModel), false its schedule (scheduleModel). A missing value counts as 0.
 */

fun ScheduleRecordBean.getClassName(todo: Boolean): String? =
    if (todo) scheduleBean?.uncomingModel?.className else scheduleBean?.scheduleModel?.className

fun ScheduleRecordBean.getShowBeginDate(todo: Boolean): Long =
    (if (todo) scheduleBean?.uncomingModel?.showBeginDate else scheduleBean?.scheduleModel?.showBeginDate) ?: 0L

fun ScheduleRecordBean.getCreateTime(todo: Boolean): Long =
    (if (todo) scheduleBean?.uncomingModel?.createTime else scheduleBean?.scheduleModel?.createTime) ?: 0L

fun ScheduleRecordBean.getPriorityType(todo: Boolean): Int =
    (if (todo) scheduleBean?.uncomingModel?.priorityType else scheduleBean?.scheduleModel?.priorityType) ?: 0

/** When the row's reminder goes off (a to-do is read as the schedule it lists as). */
fun ScheduleRecordBean.triggerTime(): Long {
    val todo = scheduleBean?.uncomingModel
    if (scheduleBean?.scheduleModel != null || todo == null) return ScheduleListBindService.getRemindTimeMillis(this)
    val model = ChildSortHelper.toScheduleModel(todo, true, true)
    return ScheduleListBindService.getRemindTimeMillis(ScheduleRecordBean(1, ScheduleAndBirthBean(model, null)))
}
