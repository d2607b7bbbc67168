package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 延迟（稍后提醒）表 tb_delay_alarm：一条被推迟的 [AlarmModel]。
 */
@ModuleRoute("tb_delay_alarm")
data class DelayAlarmModel(
    @Column("addTime") var addTime: Long? = null,
    @Column("alarmTime") var alarmTime: Long? = null,
    @Column("type") var type: Int? = null,
    @Column("notifyId") var notifyId: Int? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("showBeginTime") var showBeginTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("isShare") var isShare: Int? = null,
    @Column("sound") var sound: String? = null,
    @Column("extra") var extra: String? = null
) : BaseModel<DelayAlarmModel>() {
    /** The push sync's key for the row (its addTime as text); not a stored column. */
    var fk: String? = null
}
