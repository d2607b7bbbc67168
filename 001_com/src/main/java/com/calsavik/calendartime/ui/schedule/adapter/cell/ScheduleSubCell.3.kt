package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

import java.util.Date

import kotlin.math.max

class ScheduleSubCell : ScheduleCell(), CellCallback {

    var mDisplayState: Int = SLIDING_MENU_CLOSE_STATE
    lateinit var mScheduleTitleTv: TextView
    lateinit var mLeftFlagTv: TextView
    lateinit var mScheduleTimeTv: TextView// 日期时间
    lateinit var mTimeContainer: LinearLayout// 日期时间容器
    lateinit var slidingMenu: SlidingItemMenuLayout
    lateinit var mPutOffTv: TextView
    lateinit var recyclerView: RecyclerView

    override fun bindViews() {
        item ?: return
        slidingMenu.tag = item
        mScheduleTitleTv.tag = item
        mLeftFlagTv.tag = item
        when (mDisplayState) {
            SLIDING_MENU_CLOSE_STATE -> { //滑动菜单 close
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    item!!.scheduleDate,
                    false,
                    ColorUtils.getColor(parent.context, R.color.a2_font_title),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }

            SLIDING_MENU_OPEN_STATE, SLIDING_MENU_STRIKE_STATE -> { //滑动菜单 open
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    item!!.scheduleDate,
                    mDisplayState == SLIDING_MENU_STRIKE_STATE,
                    ColorUtils.getColor(parent.context, R.color.a3_font_assist),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }
        }
        // This runs after binding, so the strike state chosen here replaces the one used for the
        // content above. Detail-cell rows and the put-off strike setting force the strike state.
        if (itemView.tag == CellType.SCHEDULE_CELL || SpManager.getPutoffScheduleStrike()) {
            //日程细节信息框 点击完成日程
            setStrikeState(SLIDING_MENU_STRIKE_STATE)
        } else {
            //日程细节信息框 撤销日程
            setStrikeState(SLIDING_MENU_CLOSE_STATE)
        }
    }

    /**
     * Binds the title, the left flag and the time text for one record according to its state code.
     * Each branch returns after binding, so only one layout applies.
     */
    private fun bindScheduleContent(
        bean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        timeMillis: Long,
        strikeDone: Boolean,//是否变成划线模式
        putOffColor: Int,
        targetBean: TargetAimRecordBean?,
    ) {
        // State 16 is a birthday record. The birth model and its beginTime must be non-null or
        // this throws.
        if (bean.state == 16) {
            val birthTime = birthModel!!.beginTime!!
            val isLunarFlag =
                birthModel.isLunar == LunarFlag.HAS_LUNAR.value
            val useBirthdayTitle =
                birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            val selectYear = TimeUtils.getYear(timeMillis)
            val selectMonth = TimeUtils.getMonth(timeMillis)
            val selectDay = TimeUtils.getDayOfMonth(timeMillis)
            val birthYear = TimeUtils.getYear(birthTime)
            val age = if (isLunarFlag) {
                val selectLunarArr = LunarCalendar.solarToLunar(
                    selectYear,
                    selectMonth,
                    selectDay
                )
                // The lunar year of a date near the solar new year can differ from its solar year,
                // so the age is computed from lunar years on both sides.
                val selectLunarYear = selectLunarArr.getOrNull(0) ?: 0
                //获取原始出生日期（阴历）
                val birthLunarArr =
                    LunarCalendar.solarToLunar(
                        birthYear,
                        TimeUtils.getMonth(birthTime),
                        TimeUtils.getDayOfMonth(birthTime)
                    )
                val birthLunarYear = birthLunarArr.getOrNull(0) ?: 0
                // Age is clamped at 0 so a selected date before the birth year never shows a
                // negative age. Lunar years that are missing from the conversion count as 0.
                max(0, selectLunarYear - birthLunarYear)
            } else {
                max(0, selectYear - birthYear)
            }
            //矫正日期（忽略年份，则查询日期则变为查询月份，因此需要矫正日期）
            val correctBirthDate =
                LunarCalendarUtil.correctDate(
                    birthModel,
                    birthTime,
                    selectYear,
                    selectMonth,
                    selectDay
                )
            val customMonthSource = TimeUtils.getMonth(correctBirthDate)
            val customDaySource = TimeUtils.getDayOfMonth(correctBirthDate)
            if (useBirthdayTitle) {
                //生日
                mScheduleTitleTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_tips,
                            birthModel.birthTitle
                        )
                mLeftFlagTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_tips,
                            birthModel.birthTitle
                        )
            } else {
                //生件年份
                mScheduleTitleTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_age_tips,
                            birthModel.birthTitle,
                            age
                        )
                mLeftFlagTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_age_tips,
                            birthModel.birthTitle,
                            age
                        )
            }
            if (isLunarFlag) {
                //农历生日
                mScheduleTimeTv.text =
                    LunarCalendar2.lunarFullText(
                        selectYear,
                        customMonthSource,
                        customDaySource
                    )
            } else {
                //阳历生日
                val month =
                    if (customMonthSource < 10) "0$customMonthSource" else "$customMonthSource"
                val day =
                    if (customDaySource < 10) "0$customDaySource" else "$customDaySource"
                mScheduleTimeTv.text = TimeUtils.formatDateWithYear(
                    correctBirthDate,
                    "$month-$day"
                )
            }
            // This overwrites the lunar or solar text set just above, so the birthday row always
            // ends up showing the stored begin time as MM-dd, not the corrected date for the
            // selected year.
            val scheduleModel = bean.scheduleBean?.birthScheduleModel
            val beginTime = scheduleModel!!.beginTime!!
            mTimeContainer.setVisibility(View.VISIBLE)
            val formatTime = TimeUtils.formatTime(beginTime, "MM-dd")

            mScheduleTimeTv.text = if (formatTime != null) {
                TimeUtils.formatDateWithYear(beginTime, formatTime)
            } else {
                null
            }
            return
        }
        // State 17 is a diary entry. diaryTime is force-unwrapped further down, so a null time
        // shows the recall text here and then throws.
        if (bean.state == 17) {
            mTimeContainer.setVisibility(View.VISIBLE)
            val diaryTime: Long? = bean.scheduleBean?.diaryModel?.diaryTime
            var content: CharSequence? = if (diaryTime != null) {
                ZjzyApplication.getContext()
                    .getString(
                        R.string.journal_time,
                        TimeUtils.formatTime(diaryTime, "yyyy.MM.dd HH.mm")
                    )
            } else {
                ZjzyApplication.getContext().getString(R.string.you_recall_a_diary)
            }
            // With no title, the preview is built from the text blocks (type 1) of the JSON
            // content. Any parse failure keeps the default time or recall text.
            if (bean.scheduleBean?.diaryModel?.diaryTitle.isNullOrEmpty()) {
                //取前200个字符
                if (!bean.scheduleBean?.diaryModel?.diaryContent.isNullOrEmpty()) {
                    try {
                        val diaryContent = bean.scheduleBean?.diaryModel?.diaryContent

                        val type = object : TypeToken<MutableList<HyperEditDataNew>>() {}.type
                        val listData =
                            Gson().fromJson<MutableList<HyperEditDataNew>>(diaryContent, type)
                        val first200 = StringBuilder()
                        for (t in listData) {
                            if (t.type == 1) {
                                first200.append(t.inputStr)
                                // Appending stops once 200 characters are reached, but the last
                                // block can overshoot, so the result is trimmed to 200 below.
                                if (first200.length >= 200)
                                    break
                            }
                        }
                        val text = first200.take(200).toString()
                        // An entry with no text blocks keeps the default content rather than
                        // showing an empty title.
                        if (text.isNotEmpty()) content = text
                    } catch (e: Exception) {
                    }
                }
            } else {
                content = bean.scheduleBean?.diaryModel?.diaryTitle
            }
            mScheduleTitleTv.maxLines = 1
            mLeftFlagTv.maxLines = 1
            mScheduleTitleTv.setText(content)
            mLeftFlagTv.setText(content)
            val formatTime = TimeUtils.formatTime(diaryTime!!, "MM-dd")
            mScheduleTimeTv.text = if (formatTime != null) {
                TimeUtils.formatDateWithYear(diaryTime, formatTime)
            } else {
                null
            }
            return
        }
        // State 3 shows overdue text only when the "schedule_overdue_day" setting is on. Otherwise
        // it shows the normal time range.
        if (bean.state == 3) {
            mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
            mLeftFlagTv.text = scheduleModel?.listingContent.toString()
            if (SpManager.getCommonBoolTrue("schedule_overdue_day")) {
                //红色提示
                mScheduleTimeTv.setTextColor(
                    ColorUtils.getColor(
                        parent.context,
                        R.color.a10_font_delete_overdue
                    )
                )
                val showEndDate = scheduleModel?.showEndDate!!
                val currentTime = System.currentTimeMillis()
                // Whole hours since the end time, truncated toward zero. Example: 50 hours overdue
                // gives 50; 50 / 24 = 2, so the days branch is taken.
                val diffHour = (currentTime - showEndDate) / 3600000
                val scheduleStr = if (diffHour / 24 > 0) {
                    // The day count is measured from midnight of the end day, not from the end
                    // time itself, so it counts calendar days. Example: ended 23:00 yesterday, now
                    // 00:30 two days later is 25.5 hours (one day by hours) but 48.5 hours from
                    // midnight, which shows 2.
                    val startOfDay =
                        ScheduleRepeatUtil.getStartOfDay(showEndDate)
                    parent.context.resources.getString(
                        R.string.schedule_overTime_days_hint,
                        (currentTime - startOfDay) / 3600000 / 24
                    )
                } else if (diffHour > 0) {
                    parent.context.resources.getString(
                        R.string.schedule_overTime_hours_hint,
                        diffHour
                    )
                } else {
                    parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
                mScheduleTimeTv.text = scheduleStr
                //待顺延
                bindPutOffText(scheduleModel!!, putOffColor)
            } else {
                val beginDate = scheduleModel?.showBeginDate
                val endDate = scheduleModel?.showEndDate
                val allDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                val timeStr = TimeUtils.formatScheduleTime(
                    allDay,
                    beginDate!!, endDate!!, TimeUtils.formatMonthDay(beginDate),
                    TimeUtils.formatMonthDay(endDate)
                )
                mScheduleTimeTv.text = timeStr
            }
            return
        }
        // Either the state or the type being 18 selects the to-do layout.
        if (bean.state == 18 || bean.type == 18) {
            val uncomingText =
                bean.scheduleBean?.uncomingModel?.listingContent.toString()
            //开启分割线划线及字体不加深模式
            mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                uncomingText,
                strikeDone && bean.scheduleBean?.uncomingModel?.finished == 1
            )
            mLeftFlagTv.text = ResourceUtils.strikeThrough(
                uncomingText,
                strikeDone && bean.scheduleBean?.uncomingModel?.finished == 1
            )
            mTimeContainer.visibility = View.VISIBLE
            mScheduleTimeTv.visibility = View.VISIBLE
            mScheduleTimeTv.text =
                ZjzyApplication.getContext().getString(R.string.mine_todo_str)
            return
        }
        // State 37 is a target record. With no target bean the row is left as it was bound before,
        // since cells are reused.
        if (bean.state == 37) {
            targetBean ?: return
            bindTargetAim(targetBean)
        } else {
            mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                scheduleModel?.listingContent.toString(),
                strikeDone && bean.state == 5
            )
            mLeftFlagTv.text = ResourceUtils.strikeThrough(
                scheduleModel?.listingContent.toString(),
                strikeDone && bean.state == 5
            )
            val beginDate = scheduleModel?.showBeginDate
            val endDate = scheduleModel?.showEndDate
            // HALF_DAY means the times are shown. Any other allDay value shows dates only.
            val allDay = scheduleModel != null && scheduleModel.allDay == AllDayType.HALF_DAY.value
            val timeStr = if (allDay) {
                //半天时间设置
                val std =
                    TimeUtils.toAmPmHourMinute(
                        TimeUtils.formatTime(
                            beginDate!!,
                            "HH:mm"
                        ), ZjzyApplication.isHour12
                    )
                val etd = TimeUtils.toAmPmHourMinute(
                    TimeUtils.formatTime(endDate!!, "HH:mm"),
                    ZjzyApplication.isHour12
                )
                val sd =
                    TimeUtils.formatMonthDay(beginDate)
                val ed =
                    TimeUtils.formatMonthDay(endDate)
                // A range that starts and ends on the same date shows the date once, followed by
                // the two clock times.
                if (sd == ed) {
                    //非跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        "$sd $std",
                        null,
                        etd
                    )//半天格式
                } else {
                    //跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        "$sd $std",
                        endDate,
                        "$ed $etd"
                    )//半天格式
                }
            } else {
                //全天
                val sd =
                    TimeUtils.formatMonthDay(beginDate!!)
                val ed =
                    TimeUtils.formatMonthDay(endDate!!)
                if (sd == ed) {
                    //非跨天
                    TimeUtils.formatDateWithYear(
                        beginDate,
                        sd
                    )
                } else {
                    //跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        sd,
                        endDate,
                        ed
                    )
                }
            }
            mScheduleTimeTv.text = timeStr
            //待顺延
            bindPutOffText(scheduleModel!!, putOffColor)
        }
    }

    private fun bindPutOffText(model: ScheduleModel, putOffColor: Int) {
        val oriEndDate =
            ScheduleRepeatUtil.getStartOfDay(model.oriEndTime!!)
        // The put-off length is counted in whole days between the starts of the original and
        // current end days. Example: original end on the 3rd, current end on the 5th gives 2.
        val putOffDuration = DateUtils.daysBetween(
            Date(oriEndDate),
            Date(ScheduleRepeatUtil.getStartOfDay(model.endTime!!))
        )
        // The label shows only when the schedule has moved later and auto put-off is enabled.
        // Otherwise it is hidden, because the view is reused.
        if (putOffDuration > 0 && model.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
            val context = ZjzyApplication.getContext()
            val putOffText = context.getString(
                R.string.it_has_been_postponed, putOffDuration
            )

            mPutOffTv.text = putOffText
            mPutOffTv.setTextColor(putOffColor)
        } else {
            mPutOffTv.visibility = View.GONE
        }
    }

    /**
     * 设置目标
     * @param bean
     */
    private fun bindTargetAim(bean: TargetAimRecordBean) {
        mScheduleTimeTv.visibility = View.VISIBLE
        val targetModel = bean.targetModel
        val targetCountRecordModel = bean.targetCountRecordModel
        // States other than pending or complete leave the target views unchanged.
        when (bean.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                bindTargetView(targetModel, targetCountRecordModel)
            }

            TargetAimRecordBean.TARGET_COMPLETE -> {
                bindTarget(targetModel)
            }
        }
    }

    companion object {
        /**
         * 划线状态
         */
        const val SLIDING_MENU_STRIKE_STATE = 0 //点击完成日程 目标checkBox不勾选

        const val SLIDING_MENU_OPEN_STATE = 1 //滑动状态

        const val SLIDING_MENU_CLOSE_STATE = 3 //正常状态

    }
}
