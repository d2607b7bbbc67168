/*
 * Holds one schedule participant as a data class with nullable fields, and converts it into a
 * SharePersonInfo that carries its identity, display and role data.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

@ModuleRoute("tb_schedule_person")
data class SchedulePersonnelModel(
    @Column(value = "state")
    var state: Int? = null,
    @Column(value = "addTime")
    var addTime: String? = null,
    @Column(value = "updateTime")
    var updateTime: Long? = null,
    @Column(value = "deleteState")
    var deleteState: Int? = null,
    @Column(value = "listingAddTime")
    var listingAddTime: String? = null,
    @Column(value = "userID")
    var userID: String? = null,
    @Column(value = "nickName")
    var nickName: String? = null,
    @Column(value = "photoUrl")
    var photoUrl: String? = null,
    @Column(value = "schedulerSubID")
    var schedulerSubID: String? = null,
    @Column(value = "role")
    var role: String? = null,
): BaseModel<SchedulePersonnelModel>() {
    /**
     * Builds the result positionally, so the argument order must follow SharePersonInfo's
     * parameter order; null fields are passed on unchanged.
     */
    fun toSharePersonInfo(): SharePersonInfo {
        // All five arguments are String?, so swapping two of them would still compile but would
        // put values in the wrong fields.
        return SharePersonInfo(userID,nickName,photoUrl,role,listingAddTime)
    }
}
