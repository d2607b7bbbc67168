/*
 * Holds one pomodoro log record. The fields with @Column map to columns of tb_pomodoro_log, and
 * action, title, resting, restTime, status and operate have no column. status starts as "INIT" and
 * operate as -1.
 */
package com.calsavik.calendartime.ui.pomodoro.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

@ModuleRoute("tb_pomodoro_log")
data class PomodoroLogModel(
    /** 添加时间 */
    @Column("addTime")
    var addTime: Long? = null,
    /** 更新时间 */
    @Column("updateTime")
    var updateTime: Long? = null,
    /** 同步状态 */
    @Column("state")
    var state: Int? = null,
    /** 删除状态 */
    @Column("deleteState")
    var deleteState: Int? = null,
    /** 番茄钟数量 */
    @Column("pomodoroCount")
    var pomodoroCount: Long? = null,
    /** 日期 */
    @Column("date")
    var date: Long? = null,
    /** 专注时间 */
    @Column("focustime")
    var focustime: Long? = null,
    /** 单位 */
    @Column("unitValue")
    var unitValue: String? = null,
    /** 日志对应番茄钟 id */
    @Column("pomodoroId")
    var pomodoroId: Long? = null,
    /** 类型 */
    @Column("type")
    var type: Int? = null,

    var action: String? = null,
    var title: String? = null,
    var resting: Boolean = false,


    /** 休息时长 */
    var restTime: Long = 0L,
    /** 专注状态 */
    var status: String = "INIT",
    var operate: Int =-1
) : BaseModel<PomodoroLogModel>()
