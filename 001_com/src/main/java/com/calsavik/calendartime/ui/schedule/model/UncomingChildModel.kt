/*
 * Describes one child row of the table "tb_uncoming_child", with a nullable property for each
 * annotated column. toScheduleChild copies all seventeen values onto a new ScheduleChildModel, so
 * callers can turn a stored row into the schedule child type.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * Every constructor parameter has a null default, so a row object can be created empty and filled
 * in later. Note that addTime is a String while updateTime and sortTime are Long.
 */
@ModuleRoute("tb_uncoming_child")
data class UncomingChildModel(
    @Column("state")
    var state: Int? = null,
    @Column("addTime")
    var addTime: String? = null,
    @Column("updateTime")
    var updateTime: Long?= null,
    @Column("sortTime")
    var sortTime: Long? = null,
    @Column("deleteState")
    var deleteState: Int? = null,
    @Column("pID")
    var pID: String? = null,
    @Column("listingContent")
    var listingContent: String? = null,
    @Column("finishedListingDateString")
    var finishedListingDateString: String? = null,
    @Column("listingNote")
    var listingNote: String? = null,
    //是否全天
    @Column("allDay")
    var allDay: Int? = null,
    @Column("remind")
    var remind: Int? = null,
    //提醒类型
    @Column("remindTypeString")
    var remindTypeString: String? = null,
    @Column("allDayRemindTime")
    var allDayRemindTime: String? = null,
    @Column("parentId")
    var parentId: String? = null,
    @Column("executorId")
    var executorId: String? = null,
    @Column("beginTime")
    var beginTime: Long? = null,
    @Column("endTime")
    var endTime: Long? = null,

    ) :
    BaseModel<UncomingChildModel>() {

    /**
     * Copies one property at a time, and null values pass through unchanged. A column added to
     * this class must also be copied here, or its value is dropped in the conversion.
     */
    fun toScheduleChild(): ScheduleChildModel {
        val scheduleChildModel = ScheduleChildModel()
        scheduleChildModel.addTime = this.addTime
        scheduleChildModel.deleteState = this.deleteState
        scheduleChildModel.updateTime = this.updateTime
        scheduleChildModel.sortTime = this.sortTime
        scheduleChildModel.pID = this.pID
        scheduleChildModel.listingContent = this.listingContent
        scheduleChildModel.finishedListingDateString = this.finishedListingDateString
        scheduleChildModel.state = this.state
        scheduleChildModel.beginTime = this.beginTime
        scheduleChildModel.endTime = this.endTime
        scheduleChildModel.allDay = this.allDay
        scheduleChildModel.remind = this.remind
        scheduleChildModel.remindTypeString = this.remindTypeString
        scheduleChildModel.allDayRemindTime = this.allDayRemindTime
        scheduleChildModel.executorId = this.executorId
        scheduleChildModel.parentId = this.parentId
        scheduleChildModel.listingNote = this.listingNote
        // The result is a separate object, so later changes to either model do not affect the
        // other.
        return scheduleChildModel
    }
}
