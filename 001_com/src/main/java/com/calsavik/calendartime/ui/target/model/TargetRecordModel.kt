package com.calsavik.calendartime.ui.target.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 目标打卡记录表 tb_target_record：目标（targetId）在 cardTime 的一次打卡及其内容、图片。
 */
@ModuleRoute("tb_target_record")
data class TargetRecordModel(
    @Column("addTime") var addTime: Long? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("cardTime") var cardTime: Long? = null,
    @Column("content") var content: String? = null,
    @Column("type") var type: String? = null,
    @Column("imageUrl") var imageUrl: String? = null,
    @Column("targetId") var targetId: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("timeZoneName") var timeZoneName: String? = null,
    @Column("deleteState") var deleteState: Int? = null
) : BaseModel<TargetRecordModel>() {
    /** cardTime as stored, in the target's own time zone, kept when cardTime is converted to the device zone. */
    var oriCardTime: Long? = null
}
