/*
 * Maps one tag-linked person record onto nullable fields and converts it into a SharePersonInfo.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * Every field defaults to null, so Kotlin also generates a no-argument constructor for this class.
 */
@ModuleRoute("tb_tag_associated_person")
data class TagAssociatedPersonnelModel(
    @field:Column(value = "state") var state: Int? = null,
    @field:Column(value = "addTime") var addTime: String? = null,
    @field:Column(value = "updateTime") var updateTime: Long? = null,
    @field:Column(value = "deleteState") var deleteState: Int? = null,
    @field:Column(value = "classAddTime") var classAddTime: String? = null,
    @field:Column(value = "userID") var userID: String? = null,
    @field:Column(value = "nickName") var nickName: String? = null,
    @field:Column(value = "photoUrl") var photoUrl: String? = null,
    @field:Column(value = "role") var role: String? = null,
) : BaseModel<TagAssociatedPersonnelModel>(){
    fun toSharePersonInfo(): SharePersonInfo {
        // Arguments are positional, so their order must match SharePersonInfo's constructor; the
        // fifth is always null, and state, addTime, updateTime and deleteState are dropped.
        return SharePersonInfo(userID,nickName,photoUrl, role,null,classAddTime)
    }
}
