/*
 * Holds one row of tb_uncoming_scheduler, with each @Column property matching a column, while
 * operate and aiSubs carry no column annotation. toCurZoneModel rewrites four time fields of this
 * object in place through ScheduleModel.timeCorrect with the row's timeZoneName, then returns the
 * same object. toMonthViewModel reads only its argument, not the receiver, and builds a
 * MonthViewModel from the show dates as they stand, so zone conversion must run on that model
 * first if converted times are wanted. toScheduleModel copies each field across, dropping addTime
 * unless keepIdentity is true and giving aiSubs a fresh list.
 */
package com.calsavik.calendartime.ui.schedule.model

import android.util.Range
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.ScheduleRepeatUtil

/**
 * 未来日程实体，对应表 tb_uncoming_scheduler
 */
@ModuleRoute("tb_uncoming_scheduler")
data class UncomingScheduleModel(
        @Column("state")
        var state: Int? = null,
        @Column("addTime")
        var addTime: Long? = null,
        @Column("updateTime")
        var updateTime: Long? = null,
        @Column("listingContent")
        var listingContent: String? = null,
        @Column("listingNote")
        var listingNote: String? = null,
        @Column("className")
        var className: String? = null,
        @Column("allDay")
        var allDay: Int? = null,
        @Column("finished")
        var finished: Int? = null,

        @Column("remind")
        var remind: Int? = null,
        @Column("remindTypeString")
        var remindTypeString: String? = null,
        @Column("allDayRemindTime")
        var allDayRemindTime: String? = null,
        @Column("repeatType")
        var repeatType: Int? = null,
        @Column("repeatText")
        var repeatText: String? = null,
        @Column("customRepeatString")
        var customRepeatString: String? = null,
        @Column("endRepeatDate")
        var endRepeatDate: Long? = null,
        @Column("bellString")
        var bellString: String? = null,
        @Column("bellType")
        var bellType: String? = null,
        @Column("finishedListingDateString")
        var finishedListingDateString: String? = null,
        @Column("allDeleteListingDateString")
        var allDeleteListingDateString: String? = null,
        @Column("notEnd")
        var notEnd: Int? = null,
        @Column("beginTime")
        var beginTime: Long? = null,
        @Column("endTime")
        var endTime: Long? = null,
        @Column("showBeginDate")
        var showBeginDate: Long? = null,
        @Column("showEndDate")
        var showEndDate: Long? = null,
        @Column("deleteState")
        var deleteState: Int? = null,
        @Column("systemFlag")
        var systemFlag: Int? = null,
        @Column("systemEvent")
        var systemEvent: String? = null,
        @Column("noteString")
        var noteString: String? = null,
        @Column("monthBackground")
        var monthBackground: String? = null,


        @Column("role")
        var role: String? = null,
        @Column("isShared")
        var isShared: String? = null,

        @Column("userId")
        var userId: String? = null,
        @Column("priorityType")
        var priorityType: Int? = null,
        @Column("timeZoneName")
        var timeZoneName: String? = null,
        @Column("executorId")
        var executorId: String? = null,
        @Column("fixedTime")
        var fixedTime: Int? = null,


        @Column("createTime")
        var createTime: Long? = null,//创建时间
        var operate: Int = -1,
        var aiSubs: MutableList<String> = mutableListOf()

 ) : BaseModel<UncomingScheduleModel>() {

    /**
     * 转换成当前时区对象
     */
    fun toCurZoneModel(): UncomingScheduleModel = apply {

        /**
         * 转换到当前时区
         */
        fun correct(time: Long?): Long? {
            // Null and non-positive timestamps pass through unchanged, so unset or zero values are
            // never shifted; for example, showEndDate = 0 stays 0.
            if (time == null || time <= 0L) {
                return time
            }
            return ScheduleModel.timeCorrect(time, timeZoneName)
        }

        // The fields are overwritten on this object, so a second call to toCurZoneModel sends
        // already converted values through timeCorrect again.
        beginTime = correct(beginTime)
        endTime = correct(endTime)
        showBeginDate = correct(showBeginDate)
        showEndDate = correct(showEndDate)
    }
    fun toMonthViewModel(model: UncomingScheduleModel): MonthViewModel {
        // addTime must be non-null here, or the !! throws NullPointerException before any field is
        // copied.
        val viewModel = MonthViewModel(model.addTime!!)
        viewModel.setBeginTime(model.showBeginDate)
        viewModel.setEndTime(model.showEndDate)
        viewModel.setClassName(model.className)
        // A null or empty monthBackground falls back to "monthbg_color_22".
        viewModel.setMonthBackground(if (!model.monthBackground.isNullOrEmpty()) {
            model.monthBackground
        } else {
            "monthbg_color_22"
        })
        viewModel.setListingContent(model.listingContent ?: "")

        // A null priorityType becomes 4000.
        viewModel.setPriorityType(model.priorityType ?: 4000)

        // State and item type are fixed constants for every item built here, whatever the model's
        // own state field holds.
        viewModel.setState(3)
        viewModel.setItemType(2)

        // Only finished == 1 counts as finished; null or any other value gives false.
        viewModel.setFinished(model.finished == 1)
        // updateTime and createTime are handed over as they are, including null.
        viewModel.setUpdateTime(model.updateTime)
        try {
            // android.util.Range throws IllegalArgumentException when lower exceeds upper, and a
            // missing bound reads as 0L. For example, begin 1000 with a null end gives Range(1000,
            // 0), which throws and sends control to the fallback below.
            viewModel.setTimeRange(Range(viewModel.getBeginTime() ?: 0L, viewModel.getEndTime() ?: 0L))
        } catch (e: Exception) {
            // 区间无效时退回到开始日期所在的整天
            viewModel.setBeginTime(ScheduleRepeatUtil.getStartOfDay(model.showBeginDate
                ?: System.currentTimeMillis()))
            // When showBeginDate is null, the current time picks the day, so the item still gets
            // bounds from ScheduleRepeatUtil.
            viewModel.setEndTime(ScheduleRepeatUtil.getEndOfDay(model.showBeginDate
                ?: System.currentTimeMillis()))
            // The range is rebuilt from the view model's getters after both bounds have been reset
            // from the same day.
            viewModel.setTimeRange(Range(viewModel.getBeginTime() ?: 0L, viewModel.getEndTime() ?: 0L))
        }
        viewModel.setCreateTime(model.createTime)


        return viewModel
    }


    /** 把待办转成日程模型；keepIdentity 为 false 时不带 addTime（拖到日历上新建日程时由调用方重新生成） */
    fun toScheduleModel(keepIdentity: Boolean): ScheduleModel = ScheduleModel(
        state = state, addTime = if (keepIdentity) addTime else null, updateTime = updateTime,
        listingContent = listingContent, listingNote = listingNote, className = className, allDay = allDay,
        finished = finished, remind = remind, remindTypeString = remindTypeString, allDayRemindTime = allDayRemindTime,
        repeatType = repeatType, repeatText = repeatText, customRepeatString = customRepeatString,
        endRepeatDate = endRepeatDate, bellString = bellString, bellType = bellType,
        finishedListingDateString = finishedListingDateString, allDeleteListingDateString = allDeleteListingDateString,
        notEnd = notEnd, beginTime = beginTime, endTime = endTime, showBeginDate = showBeginDate, showEndDate = showEndDate,
        deleteState = deleteState, systemFlag = systemFlag, systemEvent = systemEvent, noteString = noteString,
        monthBackground = monthBackground, priorityType = priorityType, role = role, isShared = isShared, userId = userId,
        timeZoneName = timeZoneName, executorId = executorId, fixedTime = fixedTime, createTime = createTime,
        operate = operate, aiSubs = aiSubs.toMutableList()
    )

    // Replaces the data class's generated toString and prints only a subset of fields:
    // customRepeatString, monthBackground, role, isShared, userId, priorityType, timeZoneName,
    // executorId, fixedTime, createTime, operate and aiSubs are left out.
    override fun toString(): String {
        return "UncomingScheduleModel(state=$state, addTime=$addTime, updateTime=$updateTime, listingContent=$listingContent, listingNote=$listingNote, className=$className, allDay=$allDay, finished=$finished, remind=$remind, remindTypeString=$remindTypeString, allDayRemindTime=$allDayRemindTime, repeatType=$repeatType, repeatText=$repeatText, endRepeatDate=$endRepeatDate, bellString=$bellString, bellType=$bellType, finishedListingDateString=$finishedListingDateString, allDeleteListingDateString=$allDeleteListingDateString, notEnd=$notEnd, beginTime=$beginTime, endTime=$endTime, showBeginDate=$showBeginDate, showEndDate=$showEndDate, deleteState=$deleteState, systemFlag=$systemFlag, systemEvent=$systemEvent, noteString=$noteString)"
    }

}
