/*
 * Holds one row of the tb_schedule_sub table as a mutable data class. Each property is bound by
 * its @Column annotation to the column of the same name and defaults to null, so an instance can
 * be built empty and filled in field by field. The class extends BaseModel typed with itself, and
 * its scheduleId field carries a schedule's id as a string.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

@ModuleRoute("tb_schedule_sub")
data class ScheduleSubModel(

    @Column("state")
    var state:Int? =null,

    @Column("addTime")
    var addTime:String? =null,

    @Column("updateTime")
    var updateTime:Long? =null,

    @Column("deleteState")
    var deleteState:Int? =null,

    @Column("scheduleId")
    var scheduleId:String? =null,

    @Column("modifyDate")
    var modifyDate:String? =null,

    @Deprecated("不使用这个值做判断了")
    @Column("remind")
    var remind:Int? =null,

    @Column("remindTypeString")
    var remindTypeString:String? =null,

    @Column("allDayRemindTime")
    var allDayRemindTime:String? =null,

    @Column("bellString")
    var bellString:String? =null,

    @Column("executorId")
    var executorId:String? =null,

    @Column("listingNote")
    var listingNote:String? =null,

    //这个是标识自定义提醒的
    @Column("selectedCustomRemindTypeString")
    var selectedCustomRemindTypeString:String? =null,

    @Column("longRemind")
    var longRemind:Int? =null,

) : BaseModel<ScheduleSubModel>() {
    companion object {
        /**
         * A fixed sentinel text, declared as a compile-time constant so other code can compare
         * field values against it by equality.
         */
        const val TAG_USER_SET_EMPTY = "(@UserAutoSetting_Null^)"
    }
}
