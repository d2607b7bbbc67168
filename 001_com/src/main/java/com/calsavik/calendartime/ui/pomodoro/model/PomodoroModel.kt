/*
 * Holds one pomodoro timer entry whose annotated fields map to columns of the "tb_pomodoro" table,
 * while operate carries no column annotation and defaults to -1. Every other field is nullable,
 * and getValue turns a stored amount into milliseconds according to unitValue.
 */
package com.calsavik.calendartime.ui.pomodoro.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 番茄钟
 */
@ModuleRoute("tb_pomodoro")
data class PomodoroModel(
    @Column("title") var title: String? = null,/*标题*/
    @Column("describe") var describe: String? = null,/*描述*/
    @Column("remind") var remind: Int? = null,
    @Column("remindString") var remindString: String? = null,
    @Column("addTime") var addTime: Long? = null,/*创建时间*/
    @Column("updateTime") var updateTime: Long? = null,/*更新时间*/
    @Column("state") var state: Int? = null,
    @Column("bellString") var bellString: String? = null,
    @Column("bellType") var bellType: String? = null,
    @Column("deleteState") var deleteState: Int? = null,/*删除状态*/
    @Column("logoNew") var logoNew: String? = null,
    @Column("logoBackground") var logoBackground: String? = null,
    @Column("priorityType") var priorityType: Int? = null,
    @Column("currentValue") var currentValue: Long? = null,
    @Column("maxValue") var maxValue: Long? = null,
    @Column("unitValue") var unitValue: String? = null,
    @Column("scheduleId") var scheduleId:Long? = null,
    /**
     * 白噪音
     */
    @Column("whiteNoise") var whiteNoise:String? = null,
    @Column("type") var type:Int? = null,

    @Column("tomatoType") var tomatoType:Int? = null,
    /**
     * 操作
     */
    var operate:Int = -1
) : BaseModel<PomodoroModel>() {

    /**
     * 将值换算为毫秒：单位为 5001 时按小时计，否则按分钟计
     */
    fun getValue(value:Long?):Long{
        // unitValue is matched against the text "5001", and a null value counts as 0; for example,
        // value 2 gives 2 × 3,600,000 = 7,200,000 ms when unitValue is "5001", and 2 × 60,000 =
        // 120,000 ms for any other unitValue, including null.
        return if(unitValue == 5001.toString()){
            (value ?: 0L) * 60 * 60 * 1000
        }else{
            (value ?: 0L) * 60 * 1000
        }
    }

    /**
     * This replaces the data class's generated toString, and its text leaves out type, tomatoType
     * and operate.
     */
    override fun toString(): String {
        return "PomodoroModel(title=$title, describe=$describe, remind=$remind, remindString=$remindString, addTime=$addTime, updateTime=$updateTime, state=$state, bellString=$bellString, bellType=$bellType, deleteState=$deleteState, logoNew=$logoNew, logoBackground=$logoBackground, priorityType=$priorityType, currentValue=$currentValue, maxValue=$maxValue, unitValue=$unitValue ,scheduleId=$scheduleId,whiteNoise=$whiteNoise)"
    }
}
