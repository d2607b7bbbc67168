/*
 * ScheduleModel is a mutable row of the tb_scheduler table that also converts itself into display
 * and helper objects. Its time fields hold epoch milliseconds, and ensureTimeFieldsCorrected
 * shifts them once from the zone named in timeZoneName to the device zone through the companion's
 * timeCorrect. The timeFieldsCorrected flag keeps a second call from shifting them again. The text
 * builders read the show dates, beginTime, repeatType and the JSON in customRepeatString, and
 * build localized strings from the application's resources. The converters copy fields into
 * MonthViewModel, UncomingScheduleModel and PomodoroModel objects, and the companion builds new
 * models from CalendarEvent and PgCalendarEvent sources.
 */
package com.calsavik.calendartime.ui.schedule.model

import android.graphics.Color
import android.os.Build
import android.util.Range
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.CalendarEvent
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleSetCustomRepeatDialog
import com.calsavik.calendartime.utils.GsonUtils
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * 日程表 tb_scheduler 的数据模型。
 *
 * 时间字段 [endRepeatDate]、[beginTime]、[endTime]、[showBeginDate]、[showEndDate]、
 * [oriBeginTime]、[oriEndTime] 可通过 [ensureTimeFieldsCorrected] 按 [timeZoneName]
 * 校正到当前系统时区。
 */
@ModuleRoute("tb_scheduler")
data class ScheduleModel(
        @field:Column("state") var state: Int? = null,
        @field:Column("addTime") var addTime: Long? = null,
        @field:Column("updateTime")
        var updateTime: Long? = null,
        @field:Column("listingContent") var listingContent: String? = null,
        @field:Column("listingNote") var listingNote: String? = null,
        @field:Column("className") var className: String? = null,
        @field:Column("allDay") var allDay: Int? = null,
        @field:Column("finished") var finished: Int? = null,
        @field:Column("remind") var remind: Int? = null,
        @field:Column("remindTypeString")
        var remindTypeString   //默认提醒时间的string 用逗号分割
        : String? = null,
        @field:Column("allDayRemindTime")
        var allDayRemindTime //全天提醒的提醒时间
        : String? = null,
        @field:Column("repeatType") var repeatType: Int? = null,
        @field:Column("repeatText") var repeatText: String? = null,
        @field:Column("customRepeatString")
        var customRepeatString: String? = null,
        @field:Column("endRepeatDate")
        var endRepeatDate: Long? = null,
        @field:Column("bellString") var bellString: String? = null,
        @field:Column("bellType") var bellType: String? = null,
        @field:Column("finishedListingDateString") var finishedListingDateString: String? = null,
        @field:Column("allDeleteListingDateString") var allDeleteListingDateString: String? = null,
        @field:Column("notEnd") var notEnd: Int? = null,
        @field:Column("beginTime") var beginTime: Long? = null,
        @field:Column("endTime") var endTime: Long? = null,
        @field:Column("showBeginDate") var showBeginDate: Long? = null,
        @field:Column("showEndDate") var showEndDate: Long? = null,
        @field:Column("deleteState") var deleteState: Int? = null, //本地删除标记
        //系统事件标记位
        @field:Column("systemFlag") var systemFlag: Int? = null,
        //系统事件字符串
        @field:Column("systemEvent") var systemEvent: String? = null,
        @field:Column("noteString") var noteString: String? = null,

        //外观配置存储
        @field:Column("monthBackground") var monthBackground: String? = null,
        @field:Column("priorityType") var priorityType: Int? = null, //优先级
        @field:Column("autoPutOff")
        var autoPutOff: Int? = null, //周期任务自动顺延
        @field:Column("oriBeginTime") var oriBeginTime: Long? = null,
        @field:Column("role")
        var role: String? = null, //创建者是owner 编辑者是edit 查看者是View
        @field:Column("isShared")
        var isShared: String? = null, //0本地备份, 1我共享事件给别人 2别人共享给我事件
        @field:Column("userId") var userId: String? = null, //用户ID
        @field:Column("oriEndTime") var oriEndTime: Long? = null,
        @field:Column("buildCron")
        var buildCron              //固定格式文件导入事件是否进行了cron标记
        : Int? = null,
        @field:Column("timeZoneName")
        var timeZoneName: String? = null, // 时区
        @field:Column("executorId") var executorId: String? = null,
        @field:Column("fixedTime") var fixedTime: Int? = null, //固定格式文件导入事件是否进行了固定时间标记
        @field:Column("createTime") var createTime: Long? = null, //创建时间
        @field:Column("selectedCustomRemindTypeString") var selectedCustomRemindTypeString: String? = null,//选中的自定义提醒
        @field:Column("longRemind") var longRemind: Int? = null, // 是否是长期提醒
        var updateType: Int = -1,       //更新标记
        var operate: Int = -1,       //操作标记
        var otherCalendar: PgCalendarEvent? = null,
        // ai子任务
        var aiSubs:MutableList<String> = mutableListOf(),
        var timeFieldsCorrected: Boolean = false
) : BaseModel<ScheduleModel>() {
    // Guarded by timeFieldsCorrected. The flag is a constructor property, so copy() carries it and
    // equals compares it, which means a copy of a corrected model is never shifted again. Clearing
    // the flag on a model that was already shifted would shift every field a second time.
    fun ensureTimeFieldsCorrected() {
        fun correct(value: Long?): Long? {
            // Null, zero and negative values are kept as they are, so unset time fields stay unset
            // instead of being moved by a zone offset.
            if (value == null || value <= 0L) return value
            return timeCorrect(value, timeZoneName)
        }
        // Checked before any field is touched, so a repeated call returns without changing
        // anything.
        if (timeFieldsCorrected) return
        // Each field goes through the one-zone timeCorrect. When timeZoneName is null, empty or
        // equal to the device zone id, every value comes back unchanged, but the flag below is
        // still set.
        endRepeatDate = correct(endRepeatDate)
        beginTime = correct(beginTime)
        endTime = correct(endTime)
        showBeginDate = correct(showBeginDate)
        showEndDate = correct(showEndDate)
        // An exception from these two assignments is swallowed, and the flag below is still set
        // afterwards.
        try {
            oriBeginTime = correct(oriBeginTime)
            oriEndTime = correct(oriEndTime)
        }catch (e:Exception){
        }
        // Set even when timeCorrect returned the inputs unchanged because the zone could not be
        // resolved, so no later call retries the shift.
        timeFieldsCorrected = true
    }

    // Builds a JSON array of reminder clock texts from the passed model, not from this. Each
    // comma-separated key of remindTypeString is looked up in TagLogoRepository.reminderOffsets.
    // TimeUtils.computeReminderTime applies the offset to showBeginDate, and the result is
    // formatted with "hh:mm". Keys missing from the map and null results are skipped. For
    // remindTypeString "a,b" where only "a" has an offset, the array holds one entry.
    private fun getRemindTime(it: ScheduleModel): String {
        var remindTime: String = ""
        val list = it.remindTypeString?.split(",")
        // Splitting a non-null string never yields an empty list, so an empty remindTypeString
        // reaches the loop as a single empty key. Only a null string returns here.
        if (list.isNullOrEmpty()) {
            return remindTime
        }
        val timeList = mutableListOf<String>()
        // For any allDay value other than 1, the offset alone fixes the time. showBeginDate must
        // be non-null whenever a key matches, or the !! throws.
        if (it.allDay != 1) {
            list.forEach { key ->
                TagLogoRepository.reminderOffsets[key]?.let { j ->
                    TimeUtils.computeReminderTime(it.showBeginDate!!, j, null)?.let { j ->
                        TimeUtils.formatTime(j, "hh:mm")?.let { it ->
                            timeList.add(it)
                        }
                    }
                }
            }
        } else {
            // All-day schedules also pass allDayRemindTime to computeReminderTime. When it is
            // null, no entry is added for any key.
            list.forEach { key ->
                TagLogoRepository.reminderOffsets[key]?.let { j ->
                    it.allDayRemindTime?.let { day ->
                        TimeUtils.computeReminderTime(it.showBeginDate!!, j, day)?.let { j ->
                            TimeUtils.formatTime(j, "hh:mm")?.let { it ->
                                timeList.add(it)
                            }
                        }
                    }
                }
            }
        }
        // An empty list is returned as "" rather than as an empty JSON array.
        if (timeList.isNotEmpty()) {
            remindTime = GsonUtils.toJson(timeList)
        }
        return remindTime
    }

    // Formats the visible time span. The show dates are preferred, and the stored beginTime and
    // endTime are the fallback. Both ends are turned into month-day texts and passed with the
    // half-day flag to TimeUtils.formatScheduleTime. Any failure returns an empty string instead
    // of an exception, including a null begin or end left after the fallback, which the !! below
    // rejects.
    fun getTime(showEnd: Boolean = true, is12Hour: Boolean? = false): String {
        var time = ""
        var beginTime = this.showBeginDate
        if (beginTime == null) {
            beginTime = this.beginTime
        }
        var endTime = this.showEndDate
        if (endTime == null) {
            endTime = this.endTime
        }
        // True only when allDay equals AllDayType.HALF_DAY.value; every other allDay value is
        // formatted as an ordinary span.
        val isHalfDay: Boolean =
                this.allDay != null && this.allDay == AllDayType.HALF_DAY.value
        try {
            val str1 = TimeUtils.formatMonthDay(beginTime!!, true)
            val str2 = TimeUtils.formatMonthDay(endTime!!, true)
            time = TimeUtils.formatScheduleTime(
                    isHalfDay,
                    beginTime,
                    endTime,
                    str1,
                    str2,
                    true
            )
            // With showEnd false, only the part before the first "~" is kept, so a text "A~B"
            // becomes "A". A text without "~" is returned whole.
            if (!showEnd && time.contains("~")) {
                time = time.split("~")[0]
            }
        } catch (e: Exception) {
        }
        return time
    }

    /** True when the schedule spans less than a day (beginTime to endTime). */
    fun isWithinOneDayInclusive(): Boolean = ScheduleRepeatUtil.isWithinOneDayInclusive((endTime ?: beginTime ?: 0L) - (beginTime ?: 0L))

    // Builds the localized repeat description from repeatType, reading the weekday, day of month,
    // month and lunar date from beginTime. It returns "" when beginTime is null, when repeatType
    // matches no branch, or when a custom repeat has no JSON. Custom repeats decode
    // customRepeatString into CustomRepeateBean. A null decode result or a non-numeric
    // customRepeatType throws, and toString calls this method as well.
    fun getRepeatTextStr(): String {
        var repeatText = ""
        if (beginTime == null) return ""
        // Every fixed-period text (week, month, year, lunar) is derived from this one date, so it
        // describes beginTime, not showBeginDate.
        val date = TimeUtils.toDate2(beginTime!!)
        // The lunar calendar and the Joda DateTime are read only by the LunarYear and LunarMonth
        // branches.
        val yy = LunarCalendar2()
        val time = DateTime(date)
        // repeatType is a nullable Int compared against each enum value in turn, so null falls
        // through every branch and leaves the empty text.
        if (repeatType == RepeatType.DAY.value) {
            repeatText = ZjzyApplication.getApp().getString(R.string.text_repeat_day)
        } else if (repeatType == RepeatType.WORK_DAY.value) {
            repeatText = ZjzyApplication.getApp().getString(R.string.text_repeat_workday_m_f)
        } else if (repeatType == RepeatType.WEEK.value) {
            repeatText =
                    ZjzyApplication.getApp().getString(
                            R.string.weekly_time,
                            TargetCalendarUtils.getChineseWeekdayText(date)
                    )
        } else if (repeatType == RepeatType.MONTH.value) {
            repeatText =
                    ZjzyApplication.getApp().getString(
                            R.string.monthly_time,
                            TargetCalendarUtils.getDayOfMonthText(date)
                    )
        } else if (repeatType == RepeatType.YEAR.value) {
            repeatText =
                    ZjzyApplication.getApp().getString(
                            R.string.annually_time,
                            TargetCalendarUtils.getMonthNumberText(date),
                            TargetCalendarUtils.getDayOfMonthText(date)
                    )
        } else if (repeatType == RepeatType.ALL_WORK_DAYS.value) {
            repeatText = ZjzyApplication.getApp().getString(R.string.text_repeat_legal_working_day)
        } else if (repeatType == RepeatType.Ebbinghaus.value) {
            repeatText = ZjzyApplication.getApp().getString(R.string.ebbing_haus_hint)
        } else if (repeatType == RepeatType.LunarYear.value) {
            repeatText = ZjzyApplication.getApp().getString(
                    R.string.text_lunar_year,
                    yy.getLunarDateText(
                            time.year,
                            time.monthOfYear,
                            time.dayOfMonth
                    )
            )
        } else if (repeatType == RepeatType.LunarMonth.value) {
            repeatText = ZjzyApplication.getApp().getString(
                    R.string.text_lunar_month,
                    yy.getLunarDayText(
                            time.year,
                            time.monthOfYear,
                            time.dayOfMonth
                    )
            )
        } else if (repeatType == RepeatType.CUSTOM.value) {
            //自定义重复
            if (customRepeatString.isNullOrEmpty()) return ""
            val customRepeat =
                    GsonUtils.fromJson(customRepeatString, CustomRepeateBean::class.java)!!
            val repeaType =
                    Integer.parseInt(customRepeat.customRepeatType)
            // customRepeatType is stored as a string and parsed above. Its integer is compared
            // with each CustomRepeateBean.RepeatType typeInt in turn, and no match leaves the text
            // empty.
            if (repeaType == CustomRepeateBean.RepeatType.CustomRepeatTypeDays.typeInt) {
                val d = customRepeat.days
                val i = d.interval
                // Intervals are compared with the exact string "1". Any other value, including
                // "01", is shown with the template that takes the number.
                if (i == "1") repeatText =
                        ZjzyApplication.getApp()
                                .getString(R.string.text_custom_repeat_day) else repeatText =
                        ZjzyApplication.getApp().getString(
                                R.string.text_custom_repeat_day_num,
                                i
                        )
            } else if (repeaType == CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks.typeInt) {
                val d = customRepeat.weeks
                // Weekdays are stored as numeric strings. Turning them into a set makes the checks
                // below ignore order and duplicates, so ["5","1","2","3","4","4"] matches
                // workList.
                val list = d.content.map { it.toInt() }.toSet()
                // Only these two exact sets get the dedicated every-week and workday texts. Any
                // other selection is spelled out by ScheduleSetCustomRepeatDialog.formatWeekDays.
                val workList = setOf(1, 2, 3, 4, 5)
                val weekList = setOf(1, 2, 3, 4, 5, 6, 7)
                if (d.interval == "1") {
                    if (list == weekList) {
                        repeatText =
                                ZjzyApplication.getApp()
                                        .getString(R.string.text_repeat_every_week);
                    } else if (list == workList) {
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_week,
                                        ZjzyApplication.getApp()
                                                .getString(R.string.text_workday)
                                )
                    } else {
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_week,
                                        ScheduleSetCustomRepeatDialog.formatWeekDays(list)
                                )
                    }
                } else {
                    // For intervals other than "1", the same three cases use templates that also
                    // receive the interval text.
                    if (list == weekList) {
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_allweek_repeat_num_tip,
                                        d.interval
                                );
                    } else if (list == workList) {
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_week_num,
                                        d.interval,
                                        ZjzyApplication.getApp()
                                                .getString(R.string.text_workday)
                                )
                    } else {
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_week_num,
                                        d.interval,
                                        ScheduleSetCustomRepeatDialog.formatWeekDays(list)
                                )
                    }

                }
            } else if (repeaType == CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt) {
                val d = customRepeat.months
                // subType is a string, so it is compared with the enum's type converted to text.
                if (d.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type.toString()) {
                    var monthWeek = d.monthWeek
                    // monthWeek must have exactly two dash-separated parts; anything else falls
                    // back to "1-1". Both parts are 1-based indexes, so "2-3" joins item 1 of
                    // custom_repeat_weekkey and item 2 of week_start_mon with no separator.
                    if (monthWeek.split("-").size != 2)
                        monthWeek = "1-1"
                    val weekList = monthWeek.split("-")
                    if (d.interval == "1")
                        repeatText = ZjzyApplication.getApp().getString(
                                R.string.text_custom_repeat_month,
                                ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_weekkey)[weekList[0].toInt() - 1] + ZjzyApplication.getApp().resources
                                        .getStringArray(R.array.week_start_mon)[weekList[1].toInt() - 1],
                        )
                    else
                        repeatText = ZjzyApplication.getApp().getString(
                                R.string.text_custom_repeat_month_num,
                                d.interval,
                                ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_weekkey)[weekList[0].toInt() - 1] +
                                        ZjzyApplication.getApp().resources
                                                .getStringArray(R.array.week_start_mon)[weekList[1].toInt() - 1]
                        )
                } else if (d.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type.toString()) {
                    val monthW = d.monthWork
                    var day = monthW
                    // monthWork falls back to "1" when it is empty, non-numeric or above 2. It is
                    // then used as a 1-based index into custom_repeat_workday, so "2" selects the
                    // second item.
                    if (monthW.isEmpty() || monthW.toIntOrNull() == null || monthW.toInt() > 2)
                        day = "1"
                    if (d.interval == "1")
                        repeatText = ZjzyApplication.getApp().getString(
                                R.string.text_custom_repeat_month,
                                ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_workday)[day.toInt() - 1].toString(),
                        )
                    else
                        repeatText = ZjzyApplication.getApp().getString(
                                R.string.text_custom_repeat_month_num,
                                d.interval,
                                ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_workday)[day.toInt() - 1].toString()
                        )
                } else {
                    // For plain month-day repeats, the stored day strings become an Int set
                    // rendered by ScheduleSetCustomRepeatDialog.formatMonthDays. A non-numeric
                    // entry throws NumberFormatException.
                    val set = d.content.map { it.toInt() }.toSet()
                    if (d.interval == "1")
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_month,
                                        ScheduleSetCustomRepeatDialog.formatMonthDays(set).toString()
                                )
                    else
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_month_num,
                                        d.interval,
                                        ScheduleSetCustomRepeatDialog.formatMonthDays(set).toString()
                                )
                }

            } else if (repeaType == CustomRepeateBean.RepeatType.CustomRepeatTypeYears.typeInt) {
                var repeatYears = customRepeat.years
                if (repeatYears.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type.toString()) {
                    var yearweek = repeatYears.yearWeek
                    // yearWeek must have three dash-separated parts; otherwise "1-1-1" is used.
                    // Each part is a 1-based index into month_string_array, custom_repeat_weekkey
                    // and week_start_mon, in that order, and the three texts are concatenated.
                    if (yearweek.split("-").size != 3)
                        yearweek = "1-1-1"
                    val yearweekList = yearweek.split("-")
                    if (repeatYears.interval == "1")
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_year_by_week,
                                        ZjzyApplication.getApp().resources.getStringArray(R.array.month_string_array)[yearweekList[0].toInt() - 1] +
                                                ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_weekkey)[yearweekList[1].toInt() - 1] +
                                                ZjzyApplication.getApp().resources.getStringArray(R.array.week_start_mon)[yearweekList[2].toInt() - 1],
                                )
                    else repeatText =
                            ZjzyApplication.getApp().getString(
                                    R.string.text_custom_repeat_year_num_by_week,
                                    repeatYears.interval, ZjzyApplication.getApp().resources.getStringArray(R.array.month_string_array)[yearweekList[0].toInt() - 1] +
                                            ZjzyApplication.getApp().resources.getStringArray(R.array.custom_repeat_weekkey)[yearweekList[1].toInt() - 1] +
                                            ZjzyApplication.getApp().resources.getStringArray(R.array.week_start_mon)[yearweekList[2].toInt() - 1]
                            )
                } else {
                    // Only the first content entry is read. Its two dash-separated parts are
                    // passed to the template unchanged, so "3-15" fills the placeholders with "3"
                    // and "15". An empty content list, or an entry without a dash, throws.
                    val str = repeatYears.content[0].split("-")
                    val num1 = str[0]
                    val num2 = str[1]
                    if (repeatYears.interval == "1")
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_year,
                                        num1.toString(),
                                        num2.toString()
                                )
                    else
                        repeatText =
                                ZjzyApplication.getApp().getString(
                                        R.string.text_custom_repeat_year_num,
                                        repeatYears.interval,
                                        num1.toString(),
                                        num2.toString()
                                )
                }
            } else if (repeaType == CustomRepeateBean.RepeatType.Appoint.typeInt) {
                // Appoint repeats get a fixed text, and the rest of the bean is ignored.
                repeatText = ZjzyApplication.getApp().getString(R.string.text_customrepeat_type_appoint)
            }
        }
        return repeatText
    }

    // Converts the passed model, not this, into one MonthViewModel for its current show dates.
    // addTime must be non-null because it is the constructor argument. When autoPutOff is 1 and
    // repeatType is 10, the stored beginTime and endTime replace the show dates.
    fun toMonthViewModel(model: ScheduleModel): MonthViewModel {
        val monthViewModel = MonthViewModel(model.addTime!!)
        monthViewModel.setBeginTime(
                if (model.autoPutOff == 1 && model.repeatType == 10)
                    model.beginTime
                else
                    model.showBeginDate
        )
        monthViewModel.setEndTime(
                if (model.autoPutOff == 1 && model.repeatType == 10)
                    model.endTime
                else
                    model.showEndDate
        )
        monthViewModel.setClassName(model.className)
        monthViewModel.setMonthBackground(model.monthBackground)
        monthViewModel.setListingContent(model.listingContent ?: "")
        // A missing priority becomes 4000.
        monthViewModel.setPriorityType(
                model.priorityType ?: 4000
        )
        monthViewModel.setState(0)
        monthViewModel.setItemType(1)
        monthViewModel.setAllDay(model.allDay)
        monthViewModel.setUpdateTime(model.updateTime)
        monthViewModel.setRemindTypeString(model.remindTypeString)
        monthViewModel.setCreateTime(model.createTime)
        monthViewModel.setAllDayRemindTime(model.allDayRemindTime)
        // Completion is keyed by the yyyyMMdd text of showBeginDate. A null showBeginDate is
        // formatted as epoch 0.
        val time = TimeUtils.formatTime(model.showBeginDate ?: 0L, "yyyyMMdd")
        // This is a substring test on the whole stored string, and finished 1 marks the item done
        // whatever the date. hasFinished below is computed the same way.
        val isFinished = (time != null && (model.finishedListingDateString?.contains(time) == true))
                || (model.finished == 1)
        monthViewModel.setFinished(isFinished)
        monthViewModel.setRemind(model.remind)
        val hasFinished = (time != null && (model.finishedListingDateString?.contains(time) == true))
                || model.finished == 1
        monthViewModel.setHasFinished(hasFinished)
        // The range widens the shown span to whole days, using getStartOfDay on the begin and
        // getEndOfDay on the end. A missing time becomes 0.
        val startOfDay = ScheduleRepeatUtil.getStartOfDay(monthViewModel.getBeginTime() ?: 0L)
        val endOfDay = ScheduleRepeatUtil.getEndOfDay(monthViewModel.getEndTime() ?: 0L)
        monthViewModel.setTimeRange(Range(startOfDay, endOfDay))
        // A null systemFlag is reported as 1.
        monthViewModel.setSystemFlag(model.systemFlag ?: 1)
        // Reminders come only from a PgCalendarEvent kept in otherCalendar; other models pass
        // null.
        val other = model.otherCalendar?.reminders
        monthViewModel.setReminders(other)
        return monthViewModel
    }

    /**
     * 日程可能有多个时间，这里单独处理
     */
    fun toMonthViewModel(model: ScheduleModel, time: MutableList<Pair<Long, Long>>): MutableList<MonthViewModel> {
        // Builds one MonthViewModel per (begin, end) pair in time, sharing the model's other
        // fields, and an empty list gives an empty result. Unlike the single-item version, it sets
        // neither systemFlag nor reminders.
        val monthViewModels = mutableListOf<MonthViewModel>()
        // Finished dates are split once into a set for all pairs. A date text must equal one
        // comma-separated entry exactly, rather than appear anywhere inside the string.
        val finishedList = model.finishedListingDateString?.split(",")?.toSet() ?: setOf()
        time.forEach {
            val begin =it.first
            val end = it.second
            val monthViewModel = MonthViewModel(model.addTime!!)
            // Same rule as the single version. With autoPutOff 1 and repeatType 10, every item
            // shows the stored beginTime and endTime and ignores its pair.
            monthViewModel.setBeginTime(
                   if(model.autoPutOff==1&&model.repeatType==10)
                       model.beginTime
                   else
                        begin
            )
            monthViewModel.setEndTime(
                if(model.autoPutOff==1&&model.repeatType==10)
                    model.endTime
                else
                    end
            )

            monthViewModel.setClassName(model.className)
            monthViewModel.setMonthBackground(model.monthBackground)
            monthViewModel.setListingContent(model.listingContent ?: "")
            monthViewModel.setPriorityType(
                    model.priorityType ?: 4000
            )
            monthViewModel.setState(0)
            monthViewModel.setItemType(1)
            monthViewModel.setAllDay(model.allDay)
            monthViewModel.setUpdateTime(model.updateTime)
            monthViewModel.setRemindTypeString(model.remindTypeString)
            monthViewModel.setCreateTime(model.createTime)
            monthViewModel.setAllDayRemindTime(model.allDayRemindTime)
            // Shadows the list parameter inside the loop. This value is the yyyyMMdd text of this
            // pair's begin.
            val time = TimeUtils.formatTime(begin, "yyyyMMdd")
            // finished 1 decides the result only when formatTime returns null. Otherwise, only the
            // set of finished dates counts.
            val isFinished =
                    if (time != null)
                        finishedList.contains(time)
                    else model.finished == 1
            monthViewModel.setFinished(isFinished)
            monthViewModel.setRemind(model.remind)
            val hasFinished = if (time != null)
                finishedList.contains(time)
            else model.finished == 1
            monthViewModel.setHasFinished(hasFinished)
            // Computed from the times set above, so under the autoPutOff rule the range spans the
            // stored times, not the pair.
            val startOfDay = ScheduleRepeatUtil.getStartOfDay(monthViewModel.getBeginTime() ?: 0L)
            val endOfDay = ScheduleRepeatUtil.getEndOfDay(monthViewModel.getEndTime() ?: 0L)
            monthViewModel.setTimeRange(Range(startOfDay, endOfDay))
            monthViewModels.add(monthViewModel)

        }
        return monthViewModels
    }


    // Builds an UncomingScheduleModel for the occurrence at showTime, always marked all-day.
    // finished is 1 only when showTime's yyyyMMdd text appears in the source's
    // finishedListingDateString, and that one date is the only entry carried over. Display and
    // sharing fields (role, userId, isShared, executorId, operate) are copied as they are.
    fun toUncomingModel(
            scheduleModel: ScheduleModel,
            showTime: Long
    ): UncomingScheduleModel {
        // Only the fields assigned below are taken from scheduleModel.
        val uncomingScheduleModel = UncomingScheduleModel()
        uncomingScheduleModel.allDay=(1)
        // A null date text leaves finishedListingDateString empty, and the occurrence is then
        // unfinished.
        val dateString = TimeUtils.formatTime(showTime, "yyyyMMdd")
        uncomingScheduleModel.finishedListingDateString = if (dateString != null) {
            if (scheduleModel.finishedListingDateString?.contains(dateString) == true) dateString else ""
        } else ""
        // Derived from the string just set, so the two stay consistent: an empty string gives 0,
        // and a date gives 1.
        uncomingScheduleModel.finished=(if (uncomingScheduleModel.finishedListingDateString.isNullOrEmpty()) 0 else 1)
        uncomingScheduleModel.beginTime=(scheduleModel.beginTime)
        // The end is set to the end of the begin time's day, not the source end time, and
        // beginTime must be non-null.
        uncomingScheduleModel.endTime=(ScheduleRepeatUtil.getEndOfMonth(scheduleModel.beginTime!!))
        uncomingScheduleModel.allDayRemindTime=(scheduleModel.allDayRemindTime)
        uncomingScheduleModel.className=(scheduleModel.className)
        uncomingScheduleModel.listingContent=(scheduleModel.listingContent)
        uncomingScheduleModel.listingNote=(scheduleModel.listingNote)
        uncomingScheduleModel.monthBackground=(scheduleModel.monthBackground)
        uncomingScheduleModel.priorityType=(scheduleModel.priorityType)
        uncomingScheduleModel.role=(scheduleModel.role)
        uncomingScheduleModel.userId=(scheduleModel.userId)
        uncomingScheduleModel.isShared=(scheduleModel.isShared)
        uncomingScheduleModel.executorId=(scheduleModel.executorId)
        uncomingScheduleModel.operate=(scheduleModel.operate)
        return uncomingScheduleModel
    }

    // Creates a new PomodoroModel linked to this schedule through scheduleId = addTime. Title,
    // priority and bell are copied, and the rest gets fixed starting values: zero progress,
    // maxValue 25, no reminder and the default delete state.
    fun toTomato(): PomodoroModel {
        val p = PomodoroModel()
        p.priorityType = priorityType
        p.scheduleId = addTime
        p.maxValue = 25L
        p.deleteState = DeleteState.DEFAULT.value
        p.currentValue = 0L
        p.unitValue = "5000"
        p.bellString = bellString
        p.describe = ""
        p.title = listingContent
        p.remind = 0
        p.tomatoType = 1001
        p.remindString = ""
        p.logoNew = "target_study_icon_1"
        p.logoBackground = "targetbgcolor_8"
        return p
    }

    // repeatText is printed from getRepeatTextStr, not from the stored field. Printing therefore
    // needs the application resources, decodes customRepeatString, and can raise the same
    // exceptions. updateType, operate, otherCalendar, aiSubs and timeFieldsCorrected are left out.
    override fun toString(): String {
        return "ScheduleModel(state=$state, addTime=$addTime, updateTime=$updateTime" +
                ", listingContent=$listingContent, listingNote=$listingNote, className=$className" +
                ", allDay=$allDay, finished=$finished, remind=$remind, remindTypeString=$remindTypeString" +
                ", allDayRemindTime=$allDayRemindTime, repeatType=$repeatType" +
                ", repeatText=${getRepeatTextStr()}, customRepeatString=$customRepeatString" +
                ", endRepeatDate=$endRepeatDate, bellString=$bellString, bellType=$bellType" +
                ", finishedListingDateString=$finishedListingDateString" +
                ", allDeleteListingDateString=$allDeleteListingDateString, notEnd=$notEnd" +
                ", beginTime=$beginTime, endTime=$endTime, showBeginDate=$showBeginDate" +
                ", showEndDate=$showEndDate, deleteState=$deleteState, systemFlag=$systemFlag" +
                ", systemEvent=$systemEvent, noteString=$noteString, monthBackground=$monthBackground" +
                ", priorityType=$priorityType, autoPutOff=$autoPutOff, oriBeginTime=$oriBeginTime" +
                ", role=$role, isShared=$isShared, userId=$userId, oriEndTime=$oriEndTime" +
                ", buildCron=$buildCron, timeZoneName=$timeZoneName, executorId=$executorId" +
                ", fixedTime=$fixedTime, createTime=$createTime)"
    }

    // Holds the zone conversion helpers and the factories that build models from external calendar
    // events.
    companion object {
        /**
         * 按 zoneId 解析旧版时区。
         *
         * @param zoneId 目标时区 ID
         *
         * @return 解析成功返回 TimeZone，失败返回 null
         */
        private fun resolveLegacyTimeZone(zoneId: String): TimeZone? {
            // TimeZone.getTimeZone returns GMT for an id it does not recognize instead of failing.
            // A GMT result for any other input therefore means the id was unknown; for example,
            // "Nowhere/Zone" resolves to GMT, so null is returned after logging.
            val ori = TimeZone.getTimeZone(zoneId)
            if (ori.id == "GMT" && zoneId != "GMT") {
                LogUtils.log("ScheduleTimeZone") {
                    "ChromeTimeZoneParse normalize=invalidZoneId value=$zoneId"
                }
                return null
            }
            return ori
        }

        /**
         * 将来源时区的时间戳校正为当前系统时区下的同一本地时间。
         *
         * @param time 原始毫秒时间戳
         * @param zoneId 来源时区 ID
         *
         * @return 校正后的毫秒时间戳
         */
        @Synchronized
        fun timeCorrect(time: Long, zoneId: String?): Long {
            val timeZoneID = zoneId
            // Compared by id with the device default. A null or empty zone, or one equal to the
            // default, returns the input untouched.
            val curTimeZonId: String = TimeZone.getDefault().id
            var resultTime = time
            if (!timeZoneID.isNullOrEmpty() && timeZoneID != curTimeZonId) {
                try {
                    // Keeps the same wall-clock time in the device zone. An instant that reads
                    // 09:00 in Asia/Tokyo becomes the instant that reads 09:00 in the default
                    // zone, so with a UTC default the result is nine hours later. An unknown id
                    // makes ZoneId.of throw, and the catch below returns the unchanged input.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val timeOri = Instant.ofEpochMilli(resultTime)
                        val zdtOrig: ZonedDateTime =
                                timeOri.atZone(ZoneId.of(timeZoneID)).withZoneSameLocal(
                                        ZoneId.systemDefault()
                                )
                        return zdtOrig.toInstant().toEpochMilli()
                    } else {
                        // Below API 26, the same shift is done through text. The instant is
                        // printed in the source zone with milliseconds, then parsed back by
                        // TimeUtils.parseTimeMillis.
                        val sdf: SimpleDateFormat = TimeUtils.getDateFormat("yyyy-MM-dd HH:mm:ssSSS", Locale.ENGLISH)
                        // An unrecognized source zone returns the original time.
                        val ori = resolveLegacyTimeZone(timeZoneID) ?: return time
                        sdf.timeZone = ori
                        val tarDate = sdf.format(resultTime)
                        val tarTime = TimeUtils.parseTimeMillis(
                                tarDate,
                                "yyyy-MM-dd HH:mm:ssSSS"
                        )!!
                        resultTime = tarTime
                    }
                } catch (e: Exception) {
                    // resultTime is changed only after a successful parse, so every failing path
                    // logs and returns the input.
                    LogUtils.log("ScheduleTimeZone") {
                        "ChromeTimeZoneCompare source=timeCorrect ori=$timeZoneID default=$curTimeZonId reason=${e.message}"
                    }
                }

            }
            return resultTime
        }

        /**
         * Two-zone variant: it keeps the wall-clock time that time has in oriZoneId and returns
         * the instant with that wall-clock time in tarZoneId. Null stays null, and equal ids
         * return the input. Any failure, including an unresolved zone on the older path, also
         * returns the input unchanged.
         */
        @Synchronized
        fun timeCorrect(time: Long?, oriZoneId: String, tarZoneId: String): Long? {
            if(time==null) return null
            var resultTime = time
            if (oriZoneId == tarZoneId) return resultTime
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val timeOri = Instant.ofEpochMilli(time)
                    val zdtOrig: ZonedDateTime =
                            timeOri.atZone(ZoneId.of(oriZoneId)).withZoneSameLocal(
                                    ZoneId.of(tarZoneId)
                            )
                    return zdtOrig.toInstant().toEpochMilli()
                } else {
                    val sdf: SimpleDateFormat = TimeUtils.getDateFormat("yyyy-MM-dd HH:mm:ssSSS", Locale.ENGLISH)
                    val ori = resolveLegacyTimeZone(oriZoneId) ?: return time
                    val tar = resolveLegacyTimeZone(tarZoneId)
                    // Both zones must resolve before anything is formatted. The text is then
                    // parsed in tarZoneId through TimeUtils.parseTimeMillisInZone.
                    if (tar == null) return time
                    sdf.timeZone = ori
                    val tarDate = sdf.format(resultTime)
                    val tarTime = TimeUtils.parseTimeMillisInZone(
                            tarDate,
                            "yyyy-MM-dd HH:mm:ssSSS",
                            tarZoneId
                    )!!
                    resultTime = tarTime
                }
            } catch (e: Exception) {
                LogUtils.log("ScheduleTimeZone") {
                    "ChromeTimeZoneCompare source=timeCorrect ori=$oriZoneId default=$tarZoneId reason=${e.message}"
                }
            }
            return resultTime
        }


        /**
         * Corrects the passed model in place and returns the same instance, so callers holding the
         * original also see the shifted times.
         */
        fun toCurZoneModel(model: ScheduleModel): ScheduleModel {
            model.ensureTimeFieldsCorrected()
            return model
        }

        /**
         * Maps a CalendarEvent into a new local model. The event id becomes addTime, and fixed
         * defaults are set: systemFlag 0, remind 1, finished 0 and isShared "0". All-day events
         * are aligned to day boundaries, while other events keep the raw begin and end.
         */
        fun toScheduleModel(event: CalendarEvent): ScheduleModel {
            val scheduleModel = ScheduleModel()
            scheduleModel.addTime=event.getEventId().toLong()
            scheduleModel.updateTime=0L
            scheduleModel.listingContent=event.getTitle()
            scheduleModel.listingNote= event.getDescription()
            scheduleModel.allDay=event.getAllDay()

            // 时间处理：
            // 全天事件：从「起始日期 + 跨越天数」换算
            // 非全天事件：使用 CalendarEvent 已有的 getBegin() / getEnd()
            if (scheduleModel.allDay == 1) {
                val startDay = event.getStartDay().toInt()
                val endDay = event.getEndDay().toInt()
                // The difference of the start and end day numbers. With startDay N and endDay N+2,
                // two days are added to the aligned begin before the end boundary is taken.
                val durationDays = endDay - startDay

                // The all-day begin is moved to the start of the day that contains the event's
                // begin.
                scheduleModel.beginTime =
                    ScheduleRepeatUtil.getStartOfDay(event.getBegin().toLong())

                // The end is taken as the end of the shifted date's day.
                scheduleModel.endTime =
                    ScheduleRepeatUtil.getEndOfMonth(
                        DateUtils.addDays(Date(scheduleModel.beginTime!!), durationDays).time
                    )
            } else {
                // 非全天事件直接使用 CalendarEvent 原始时间
                scheduleModel.beginTime = event.getBegin().toLong()
                scheduleModel.endTime = event.getEnd().toLong()
            }
            // The show dates start equal to the computed times, while the ori fields below keep
            // the raw event values, even for all-day events.
            scheduleModel.showBeginDate=scheduleModel.beginTime
            scheduleModel.showEndDate=scheduleModel.endTime
            scheduleModel.oriBeginTime= event.getBegin().toLong()
            scheduleModel.oriEndTime= event.getEnd().toLong()
            // The colour integer from getColor is stored as its decimal text.
            scheduleModel.monthBackground= event.getColor().toString()
            scheduleModel.systemFlag= 0
            scheduleModel.className=""
            scheduleModel.finished= 0
            scheduleModel.remind= 1
            scheduleModel.isShared= "0"
            scheduleModel.deleteState= DeleteState.DEFAULT.value
            return scheduleModel
        }

        /**
         * Maps a PgCalendarEvent into a new model. createTimeMillis serves as both addTime and
         * createTime, and the times are copied unchanged into the begin, show and ori fields. The
         * source event is kept in otherCalendar, so toMonthViewModel can pass its reminders on.
         * systemFlag is set to -5, unlike the 0 set for CalendarEvent sources.
         */
        fun toScheduleModel(event: PgCalendarEvent): ScheduleModel {
            val scheduleModel = ScheduleModel()

            scheduleModel.addTime = event.createTimeMillis
            scheduleModel.createTime = event.createTimeMillis
            scheduleModel.updateTime = 0L
            scheduleModel.listingContent = event.title
            scheduleModel.listingNote = event.description
            scheduleModel.allDay = if (event.isAllDay)
                1
            else 0

            scheduleModel.beginTime = event.startTimeMillis
            scheduleModel.endTime = event.endTimeMillis
            scheduleModel.showBeginDate = scheduleModel.beginTime
            scheduleModel.showEndDate = scheduleModel.endTime
            scheduleModel.oriBeginTime = scheduleModel.beginTime
            scheduleModel.oriEndTime = scheduleModel.endTime

            // Color.parseColor throws IllegalArgumentException for text it cannot parse. Any
            // exception falls back to the a1_theme_main colour, stored as its integer text.
            scheduleModel.monthBackground = try {
                Color.parseColor(event.labelColor).toString()
            } catch (e: Exception) {
                ColorUtils.getColor(R.color.a1_theme_main)
                        .toString()
            }
            scheduleModel.systemFlag = -5
            scheduleModel.className = ""
            scheduleModel.finished = 0
            // remind is 1 exactly when the event carries at least one reminder.
            scheduleModel.remind = if (event.reminders.isNotEmpty()) 1 else 0
            scheduleModel.isShared = "0"
            scheduleModel.deleteState = DeleteState.DEFAULT.value
            scheduleModel.otherCalendar = event
            return scheduleModel
        }
    }
}
