package com.calsavik.calendartime.ui.pomodoro.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 番茄钟每日记录表 tb_pomodoro_record：番茄钟（tomatoID）某天（tomatoDate）的最长专注秒数。
 */
@ModuleRoute("tb_pomodoro_record")
data class PomodoroRecordModel(
    @Column("addTime") var addTime: Long? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("tomatoID") var tomatoID: Long? = null,
    @Column("tomatoDate") var tomatoDate: String? = null,
    @Column("maxSecondsValue") var maxSecondsValue: Long? = null
) : BaseModel<PomodoroRecordModel>()
