/*
 * Holds one record of table tb_lastday, with each annotated field mapped to a column and showTime
 * left unmapped. getTime turns one instant into a single-day schedule label. toMonthViewModel
 * places a record on a whole calendar day as a MonthViewModel.
 */
package com.calsavik.calendartime.ui.lastday.model

import android.util.Range
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.MonthViewModel

@ModuleRoute("tb_lastday")
data class LastDayModel(
    /**
     * 创建时间
     */
    @field:Column("addTime")
    var addTime: Long? = null,
    /**
     * 修改时间
     */
    @field:Column("updateTime")
    var updateTime: Long? = null,
    /**
     * 记录标题
     */
    @field:Column("lastDayTitle")
    var lastDayTitle: String? = null,


    /**
     * 记录日期
     */
    @field:Column("lastDayDate")
    var lastDayDate: String? = null,
    /**
     * 是否置顶
     */
    @field:Column("isTop")
    var isTop: Int? = null,
    /**
     * 重复类型
     */
    @field:Column("repeatType")
    var repeatType: Int? = null,
    /**
     * 提醒类型说明
     */
    @field:Column("remindTypeString")
    var remindTypeString: String?=null,
    /**
     * 提醒时间
     */
    @field:Column("remindTime")
    var remindTime: String?=null,
    /**
     * 是否提醒
     */
    @field:Column("isRemind")
    var isRemind: Int?=null,

    /**
     * 是否农历
     */
    @field:Column("isLunar")
    var isLunar: Int? = null,

    /**
     * 数据状态
     */
    @field:Column("state")
    var state: Int? = null,

    /**
     * 删除状态
     */
    @field:Column("delState")
    var delState: Int? = null,

    var showTime : Long = 0L
) : BaseModel<LastDayModel>(){

    /**
     * Passes beginTime as both start and end, with the same month-day label for each. When showEnd
     * is false, only the text before the first "~" is kept, so "A~B" becomes "A".
     */
    fun getTime(beginTime: Long, showEnd: Boolean = true): String {
        var schedule = TimeUtils.formatScheduleTime(false, beginTime, beginTime,
            TimeUtils.formatMonthDay(beginTime, true), TimeUtils.formatMonthDay(beginTime, true), true)
        if (!showEnd && schedule.contains("~")) {
            schedule = schedule.split("~")[0]
        }
        return schedule
    }


    /**
     * Reads everything from the model parameter rather than the receiver. addTime must be
     * non-null, or the !! throws a NullPointerException.
     */
    fun toMonthViewModel(model: LastDayModel, time: Long): MonthViewModel {
        val calculatedTime = DateCalculator.calculateDate(model, time)
        val integerObjectMap = MonthViewModel(model.addTime!!)
        // Both bounds come from the date computed by calculateDate, so the view spans that entire
        // day.
        integerObjectMap.startTime = DayBoundaryUtils.getStartOfDay(calculatedTime)
        integerObjectMap.endTime = DayBoundaryUtils.getEndOfDay(calculatedTime)
        integerObjectMap.categoryName = ""
        integerObjectMap.location = ""
        integerObjectMap.keyword = model.lastDayTitle?:""
        integerObjectMap.sortType = 4500
        integerObjectMap.viewMode = 6
        integerObjectMap.colorStyle = -1
        integerObjectMap.updateTime = model.updateTime
        integerObjectMap.isAllDay = false
        integerObjectMap.isShowHoliday = false
        integerObjectMap.repeatType = model.repeatType?:0
        // This overwrites the empty location set above, so location ends up holding lastDayDate,
        // or "" when it is null.
        integerObjectMap.location = model.lastDayDate?:""
        // Reads startTimeMillis and endTimeMillis, falling back to 0 when null. android.util.Range
        // throws if start exceeds end.
        val start = integerObjectMap.startTimeMillis?:0L
        val end = integerObjectMap.endTimeMillis?:0L
        integerObjectMap.timeRange = Range(start, end)
        return integerObjectMap
    }


    companion object {
        private const val serialVersionUID = 8435341595660409130L
    }
}
