package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** Shared handling of to-dos and sub-tasks in schedule lists: a to-do seen as a schedule, sub-tasks in their saved order. */
object ChildSortHelper {
    /**
     * The to-do as a ScheduleModel (all shared fields copied); [toCurrentZone] moves its times into the current time zone
     * first, and [keepShowDate] keeps its shown dates instead of starting them at its begin and end.
     */
    fun toScheduleModel(todo: UncomingScheduleModel, toCurrentZone: Boolean, keepShowDate: Boolean): ScheduleModel {
        val source = if (toCurrentZone) todo.copy().toCurZoneModel() else todo
        return ScheduleModel().apply {
            state = source.state
            addTime = source.addTime
            updateTime = source.updateTime
            listingContent = source.listingContent
            listingNote = source.listingNote
            className = source.className
            allDay = source.allDay
            finished = source.finished
            remind = source.remind
            remindTypeString = source.remindTypeString
            allDayRemindTime = source.allDayRemindTime
            repeatType = source.repeatType
            repeatText = source.repeatText
            customRepeatString = source.customRepeatString
            endRepeatDate = source.endRepeatDate
            bellString = source.bellString
            bellType = source.bellType
            finishedListingDateString = source.finishedListingDateString
            allDeleteListingDateString = source.allDeleteListingDateString
            notEnd = source.notEnd
            beginTime = source.beginTime
            endTime = source.endTime
            deleteState = source.deleteState
            systemFlag = source.systemFlag
            systemEvent = source.systemEvent
            noteString = source.noteString
            monthBackground = source.monthBackground
            role = source.role
            isShared = source.isShared
            userId = source.userId
            priorityType = source.priorityType
            timeZoneName = source.timeZoneName
            executorId = source.executorId
            fixedTime = source.fixedTime
            createTime = source.createTime
            operate = source.operate
            aiSubs = source.aiSubs
            showBeginDate = if (keepShowDate) source.showBeginDate else source.beginTime
            showEndDate = if (keepShowDate) source.showEndDate else source.endTime
        }
    }

    /** Orders [children] by [sortString], the comma-separated addTimes of their saved order; unlisted ones keep their order at the end. */
    fun applySortString(sortString: String, children: MutableList<ScheduleChildModel>) {
        val order = sortString.split(",").filter { it.isNotEmpty() }
        if (order.isEmpty()) return
        val sorted = children.sortedBy { order.indexOf(it.addTime).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        children.clear()
        children.addAll(sorted)
    }
}
