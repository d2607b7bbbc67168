/*
 * Holds one schedule media record as a mutable data class with thirteen nullable properties, each
 * tagged with a @Column name equal to its own name. The class passes itself as BaseModel's type
 * argument.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, letting an
 * empty instance be created and filled one property at a time.
 */
@ModuleRoute("tb_schedule_media")
data class ScheduleMediaModel(
    @Column("addTime")
    var addTime: Long? = null,
    @Column("updateTime")
    var updateTime: Long? = null,
    @Column("listingAddTime")
    var listingAddTime: Long? = null,
    @Column("type")
    var type:Int? = null,
    @Column("sortNum")
    var sortNum:Int? = null,
    @Column("serverUrl")
    var serverUrl:String? = null,
    @Column("state")
    var state:Int? = null,
    @Column("delState")
    var delState: Int? = null,
    @Column("foreignTableInt")
    var foreignTableInt: Int? = null,
    @Column("useType")
    var useType: String? = null,
    @Column("shared")
    var shared: String? = null,
    @Column("schedulerSubID")
    var schedulerSubID: String? = null,
    @Column("userId")
    var userId:String? = null
) : BaseModel<ScheduleMediaModel>() {

}
