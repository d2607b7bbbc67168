/*
 * Holds one person's finished state within a schedule as a data class; every property is nullable
 * with a null default, so an empty instance can be built and then filled in field by field.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * Unlike SchedulePersonnelModel, userID is Int and listingAddTime is Long here, so copying values
 * between the two models needs conversion.
 */
@ModuleRoute("tb_schedule_personnel_finished_state")
data class SchedulePersonnelFinishedStateModel (
    @Column(value = "state")
    var state: Int? = null,
    @Column(value = "addTime")
    var addTime: String? = null,
    @Column(value = "updateTime")
    var updateTime: Long? = null,
    @Column(value = "deleteState")
    var deleteState: Int? = null,
    @Column(value = "listingAddTime")
    var listingAddTime: Long? = null,
    @Column(value = "role")
    var role: String? = null,
    @Column(value = "finishedStr")
    var finishedStr: String? = null,
    @Column(value = "deleteStr")
    var deleteStr: String? = null,
    @Column(value = "userID")
    var userID: Int? = null,
    @Column(value = "nickName")
    var nickName: String? = null,
    @Column(value = "photoUrl")
    var photoUrl: String? = null,
): BaseModel<SchedulePersonnelFinishedStateModel>() {

}
