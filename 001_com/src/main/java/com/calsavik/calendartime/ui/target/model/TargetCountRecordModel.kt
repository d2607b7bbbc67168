/*
 * Holds one count-record row. @field:Column binds each property's backing field to a column of
 * tb_target_count_record, and every property defaults to null, so an empty instance can be built
 * first and filled in later. The property targetID is stored under the column name targetId.
 */
package com.calsavik.calendartime.ui.target.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 *
 * 目标计数记录表
 *
 */
@ModuleRoute("tb_target_count_record")
data class TargetCountRecordModel(
    @field:Column("addTime")
    var addTime: Long? = null,
    @field:Column("updateTime")
    var updateTime: Long? = null,
    @field:Column("recordDate")
    var recordDate: String? = null,
    @field:Column("currentValue")
    var currentValue: Long? = null,
    @field:Column("maxValue")
    var maxValue: Long? = null,
    @field:Column("unitValue")
    var unitValue: String? = null,
    @field:Column("countRuleType")
    var countRuleType: String? = null,
    @field:Column("timeRecord")
    var timeRecord: String? = null,
    @field:Column("targetId")
    var targetID: Long? = null,
    @field:Column("state")
    var state: Int? = null,
    @field:Column("deleteState")
    var deleteState: Int? = null
) : BaseModel<TargetCountRecordModel>() {
    /**
     * Record type codes are in the 4000 range, and timing unit codes are in the 5000 range.
     */
    companion object {
        /**
         * 计数类、番茄钟类
         */
        const val COUNT_TYPE = 4000
        const val POMODORO_TYPE = 4001
        /**
         * 番茄钟计时单位：分钟、小时
         */
        const val POMODORO_MINUS = 5000
        /**
         * Unit codes stay apart from the type codes above, so a value from one group never equals
         * a value from the other.
         */
        const val POMODORO_HOUR = 5001
    }
}
