/*
 * Holds one child schedule entry. Its annotations tie the class to "tb_schedule_child" and each
 * nullable property to a same-named column, while completed and initEdit carry no column
 * annotation. toUncomChild builds a new UncomingChildModel by assigning fields one by one, so the
 * two models match only in the fields that method lists.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 子日程
 */
@ModuleRoute("tb_schedule_child")
data class ScheduleChildModel (
    @Column("state") var state: Int?=null, //状态
    @Column("addTime") var addTime: String?=null, //添加时间
    @Column("updateTime") var updateTime:Long?=null, //修改时间
    @Column("sortTime") var sortTime:Long?=null, //排序时间
    @Column("deleteState") var deleteState:Int?=null, //是否删除
    @Column("pID") var pID:String?=null, //父级ID
    @Column("listingContent") var listingContent:String?=null, //事件内容
    @Column("finishedListingDateString") var finishedListingDateString:String?=null, //完成时间
    @Column("listingNote") var listingNote:String?=null, //备注
    @Column("allDay") var allDay:Int?=null, //是否全天
    @Column("remind") var remind:Int?=null, //是否提醒
    @Column("remindTypeString") var remindTypeString:String?=null, //提醒类型
    @Column("allDayRemindTime") var allDayRemindTime:String?=null, //提醒时间
    @Column("parentId") var parentId: String?=null, //父级日程id
    @Column("executorId") var executorId: String?=null, //执行人id
    @Column("beginTime") var beginTime: Long?=null, //开始时间
    @Column("schedulerSubID") var schedulerSubID: String?=null, //id
    @Column("endTime") var endTime: Long?=null, //结束时间
    var completed: Boolean = false,
    var initEdit: Boolean = false
) : BaseModel<ScheduleChildModel>(){

    /**
     * Copies seventeen fields onto a freshly constructed UncomingChildModel and carries nulls over
     * as nulls. schedulerSubID, completed and initEdit are not set on the result, so it keeps
     * whatever its no-argument constructor gives it for anything not listed here.
     */
    fun toUncomChild():UncomingChildModel{
        return UncomingChildModel().let {
            it.addTime = addTime
            it.deleteState = deleteState
            it.updateTime = updateTime
            it.sortTime = sortTime
            it.pID = pID
            it.listingContent = listingContent
            it.finishedListingDateString = finishedListingDateString
            it.state = state
            it.beginTime = beginTime
            it.endTime = endTime
            it.allDay = allDay
            it.remind = remind
            it.remindTypeString = remindTypeString
            it.allDayRemindTime = allDayRemindTime
            it.executorId = executorId
            it.parentId = parentId
            it.listingNote = listingNote
            // The last expression of a let block is its result, so yielding it returns the filled
            // instance rather than Unit.
            it
        }
    }


}
