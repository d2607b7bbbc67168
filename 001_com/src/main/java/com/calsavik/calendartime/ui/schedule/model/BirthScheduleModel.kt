/*
 * Maps one birthday record to database columns and turns it into display data. getTime formats the
 * record's own beginTime as a schedule string. toMonthViewModel builds a month-view entry from
 * whichever record is passed in, placing it on the day given by showBirthTime. Its listing text is
 * either the plain birthday text or the age text, with the age taken from the lunar or the solar
 * calendar depending on isLunar.
 */
package com.calsavik.calendartime.ui.schedule.model

import android.util.Range
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import kotlin.math.max

@ModuleRoute("tb_birth_scheduler")
data class BirthScheduleModel(
    @Column("state")
    var state: Int? = null,
    @Column("addTime")
    var addTime: Long? = null,
    @Column("updateTime")
    var updateTime: Long? = null,
    @Column("birthTitle")
    var birthTitle: String? = null,
    @Column("beginTime")
    var beginTime: Long? = null,
    @Column("isLunar")
    var isLunar: Int? = null,
    @Column("isIgnoreYear")
    var isIgnoreYear: Int? = null,
    @Column("remind")
    var remind: Int? = null,
    @Column("remindTypeString")
    var remindTypeString: String? = null,      //提醒类型
    @Column("birthRemindTime")
    var birthRemindTime: String? = null,    //循环提醒时间
    @Column("noteString")
    var noteString: String? = null,
    @Column("tel")
    var tel: String? = null,           //电话号码
    @Column("bellString")
    var bellString: String? = null,
    @Column("bellType")
    var bellType: String? = null,
    @Column("showBirthTime")
    var showBirthTime: String? = null,

    @Column("deleteState")
    var deleteState: Int? = null,

    @Column("sex")
    var sex: Int? = null,

    @Column("timeZoneName")
    var timeZoneName: String? = null,
) : BaseModel<BirthScheduleModel>() {
    /**
     * beginTime must be set, or the !! throws a NullPointerException. Start and end labels both
     * come from beginTime, so the formatted span opens and closes on the same day.
     */
    fun getTime(showEnd: Boolean = true): String {
        val startTimeStr = TimeUtils.formatMonthDay(beginTime!!, true)
        val endTimeStr = TimeUtils.formatMonthDay(beginTime!!, true)
        val timeStr = TimeUtils.formatScheduleTime(
            false,
            beginTime!!, beginTime!!, startTimeStr, endTimeStr,true
        )
        // With showEnd false, only the text before the first "~" is kept, so just the start part
        // of a range is shown. Text without "~" is returned as it is.
        return if (!showEnd && timeStr.contains("~")) timeStr.split("~").get(0) else timeStr
    }
    /**
     * timeZoneName is left out, and sex is appended after the closing parenthesis.
     */
    override fun toString(): String {
        return "BirthScheduleModel(state=$state, addTime=$addTime, updateTime=$updateTime, birthTitle=$birthTitle" +
                ", beginTime=$beginTime, isLunar=$isLunar, isIgnoreYear=$isIgnoreYear, remind=$remind, " +
                "remindTypeString=$remindTypeString, birthRemindTime=$birthRemindTime, noteString=$noteString" +
                ", tel=$tel, bellString=$bellString, bellType=$bellType, showBirthTime=$showBirthTime" +
                ", deleteState=$deleteState"+
                ")，sex = $sex"
    }

    /**
     * Reads every value from the model argument, not from the receiver. model.addTime must be
     * non-null.
     */
    fun toMonthViewModel(model: BirthScheduleModel): MonthViewModel {
        val isIgnoreYear = model.isIgnoreYear == YearFlag.IGNORE_YEAR.value
        val monthViewModel = MonthViewModel(model.addTime!!).apply {
            // showBirthTime holds epoch milliseconds as text. Text that does not parse gives a
            // null bound, and the entry then covers that whole day otherwise.
            setBeginTime(model.showBirthTime?.toLongOrNull()?.let { ScheduleRepeatUtil.getStartOfDay(it) })
            setEndTime(model.showBirthTime?.toLongOrNull()?.let { ScheduleRepeatUtil.getEndOfDay(it) })
            setMonthBackground("monthbg_color_18")
            // When the year is ignored, no age is computed and only the title goes into the text.
            setListingContent(if (isIgnoreYear) {
                ZjzyApplication.INSTANCE.context.getString(
                    R.string.birthday_tips,
                    model.birthTitle ?: "",
                )
            } else {
                // The age is measured at the shown day. If that day is missing, the current time
                // is used instead.
                val curTime = model.showBirthTime?.toLongOrNull() ?:System.currentTimeMillis()
                // For lunar records, both dates are converted and element 0 of each result is
                // compared as the lunar year. A missing element counts as 0.
                val age = if (model.isLunar == LunarFlag.HAS_LUNAR.value){
                    val curLunarDate = LunarCalendar.solarToLunar(
                        TimeUtils.getYear(curTime), TimeUtils.getMonth(curTime),
                        TimeUtils.getDayOfMonth(curTime)
                    )
                    val curLunarYear = curLunarDate.getOrNull(0) ?: 0
                    val lastLunarDate = LunarCalendar.solarToLunar(
                        TimeUtils.getYear(model.beginTime!!), TimeUtils.getMonth(model.beginTime!!),
                        TimeUtils.getDayOfMonth(model.beginTime!!)
                    )
                    val lastLunarYear = lastLunarDate.getOrNull(0) ?: 0
                    // Only years are subtracted, so the age rises at the turn of the year, not on
                    // the birthday itself. max clamps a shown day before the birth year, so a
                    // difference of -3 becomes 0.
                    max(0,curLunarYear - lastLunarYear)
                }else {
                    // The solar branch is a plain calendar-year difference with the same zero
                    // floor.
                    val curYear = TimeUtils.getYear(curTime)
                    val lastYear = TimeUtils.getYear(model.beginTime!!)
                    max(0,curYear - lastYear)
                }
                ZjzyApplication.INSTANCE.context.getString(
                    R.string.birthday_age_tips,
                    model.birthTitle ?: "",age
                )
            })
            setItemType(2)
            setState(2)
            setUpdateTime(model.updateTime)
            // If showBirthTime is missing or not a number, the bounds stay null and the range
            // falls back to 0..0.
            setTimeRange(Range(getBeginTime() ?: 0L, getEndTime() ?: 0L))
        }
        return monthViewModel
    }
}
