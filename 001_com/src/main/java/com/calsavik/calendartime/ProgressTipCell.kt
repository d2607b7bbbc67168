/*
 * Renders one schedule or birthday row in the progress list and reports check-off taps back to the
 * ProgressOperator. createView must run first: it inflates the layout and caches the child views
 * that bind, showDoneState and the click handlers later write to. bind first resets the shared
 * styling, then applies overrides chosen by model.stateValue, and finally fills the title and time
 * text along one of three paths. Tapping the state icon shows the done look at once. The operator
 * is told after a short delay, while tapping the row goes through ScheduleClickListener.
 */
package com.calsavik.calendartime

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * Desc    进度页日程/生日标签Cell
 */
class ProgressTipCell(
    inflater: LayoutInflater, parent: ViewGroup, operate: ProgressOperator
) : ProgressCell(inflater, parent, operate) {

    /**
     * Assigned only in createView, so reading any of them before createView has run throws for an
     * uninitialised lateinit property.
     */
    lateinit var mRootView: View
    lateinit var mScheduleStateIv: ImageView
    lateinit var mScheduleBirthIv: ImageView
    lateinit var mScheduleTitleTv: TextView
    lateinit var mScheduleTimeTv: TextView
    lateinit var mContent: LinearLayout

    override fun createView(): View {
        // Inflated with attachToRoot false, so the list's parent stays in charge of adding the
        // returned view.
        val view = inflater.inflate(R.layout.cell_progress_schedule_label, parent, false)
        mRootView = view
        mScheduleStateIv = mRootView.findViewById(R.id.iv_schedule_state)
        mScheduleBirthIv = mRootView.findViewById(R.id.iv_schedule_birth_img)
        mScheduleTitleTv = mRootView.findViewById(R.id.tv_schedule_title)
        mScheduleTimeTv = mRootView.findViewById(R.id.tv_schedule_time)
        mContent = mRootView.findViewById(R.id.ll_content)
        return mRootView
    }

    /**
     * Both branches set the background and the bottom margin, so every call leaves a known layout
     * whatever an earlier bind set.
     */
    override fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>) {
        if (i != data.size - 1) {
            mContent.setBackgroundResource(R.color.white)
            val layoutParams = mContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = DimenUtils.dpToPxInt(0)
            mContent.layoutParams = layoutParams
        } else {
            mContent.setBackgroundResource(R.drawable.shape_white_cir_bottom_10)
            val layoutParams = mContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = DimenUtils.dpToPxInt(15)
            mContent.layoutParams = layoutParams
        }
        // Defaults for the time colour, icon visibility and title paint are restored here, because
        // the state branches below override only some of them and other states keep these values.
        mScheduleTimeTv.setTextColor(getColorInt(ZjzyApplication.getContext(), R.color.a4_font_secondary))
        val schedule = model.schedule?.scheduleModel
        val birthModel = model.schedule?.birthScheduleModel
        var textColor = mRootView.resources.getColor(R.color.a2_font_main)
        var isDone = false
        mScheduleStateIv.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        // Assigning the flags outright clears any strike-through left by an earlier state 5 bind
        // or by showDoneState.
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG

        when (model.stateValue) {
            5 -> {
                mScheduleTimeTv.setBackgroundResource(R.drawable.schedule_label_tag_gray_bg)
                isDone = true
                textColor = mRootView.resources.getColor(R.color.a4_font_secondary)
                mScheduleTitleTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            4 -> {
                mScheduleTimeTv.setBackgroundResource(R.drawable.schedule_label_tag_gray_bg)
                isDone = false
            }
            3 -> {
                mScheduleTimeTv.setTextColor(getColorInt(mScheduleTimeTv.context, R.color.a10_font_delete_overdue))
                mScheduleTimeTv.setBackgroundResource(R.drawable.schedule_label_tag_gray_bg)
                isDone = false
            }
            16 -> {
                mScheduleTimeTv.setBackgroundResource(R.drawable.schedule_label_tag_gray_bg)
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleStateIv.visibility = View.GONE
            }
        }

        // Skipped for state 16, which hid this icon. A null schedule or priority becomes 4000,
        // which matches no case and so shows the plain circle.
        if (mScheduleStateIv.visibility == View.VISIBLE) {
            if (!isDone) {
                // 未完成时按优先级显示圆圈图标
                when (model.schedule?.scheduleModel?.priorityType ?: 4000) {
                    4001 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_low)
                    }
                    4002 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_medium)
                    }
                    4003 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_high)
                    }
                    else -> {
                        mScheduleStateIv.setImageResource(R.mipmap.icon_circle_nol)
                    }
                }
            } else {
                mScheduleStateIv.setImageResource(R.mipmap.icon_circle_done)
            }
        }
        mScheduleTitleTv.setTextColor(textColor)

        // isDone and textColor are fixed when bind runs, so each tap sends the opposite of the
        // state seen at bind time. The listener needs a non-null schedule.
        mScheduleStateIv.setOnClickListener e@{
            if (LoadingHelper.isFastClick()) return@e
            // 先切换为完成样式，延迟后再通知状态变更
            showDoneState(textColor, schedule)
            // The position is looked up at tap time by equality, so it gives the first matching
            // entry, or -1 if the model has left the list.
            val index = data.indexOf(model)
            // The 200 ms delay lets the done styling from showDoneState appear before the operator
            // is notified.
            ThreadUtils.postDelayed({
                if (isDone) {
                    operate.onScheduleChecked(schedule!!, false, index)
                } else {
                    operate.onScheduleChecked(schedule!!, true, index)
                }
            }, 200)
        }

        mRootView.setOnClickListener(ScheduleClickListener(model, birthModel, this, schedule))
        when (model.stateValue) {
            16 -> {
                // State 16 needs both birthModel and its beginTime, and throws if either is null.
                val birthDate = birthModel!!.beginTime!!
                val isLunar = birthModel.isLunar == LunarFlag.HAS_LUNAR.value
                val isIgnoreYear = birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
                val currentYear = TimeUtils.getYear(model.selectTimeMillis).toInt()
                val currentMonth = TimeUtils.getMonth(model.selectTimeMillis).toInt()
                val currentDay = TimeUtils.getDayOfMonth(model.selectTimeMillis).toInt()
                val birthYear = TimeUtils.getYear(birthDate).toInt()
                // The age is the selected year minus the birth year, floored at 0. A birth year
                // two years after the selected year gives 0, not -2.
                val age = if (birthYear <= currentYear) currentYear - birthYear else 0
                // Only the month and day of this result are shown. The lunar text below pairs them
                // with the selected year, not with the year inside the result.
                val nextBirthdayMillis = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(
                    birthModel, birthDate, currentYear, currentMonth, currentDay, false
                )
                val nextMonth = TimeUtils.getMonth(nextBirthdayMillis).toInt()
                val nextDay = TimeUtils.getDayOfMonth(nextBirthdayMillis).toInt()
                mScheduleTitleTv.text = if (isIgnoreYear) {
                    mScheduleBirthIv.context.getString(R.string.birthday_tips, birthModel.birthTitle)
                } else {
                    mScheduleBirthIv.context.getString(
                        R.string.birthday_age_tips, birthModel.birthTitle, age
                    )
                }
                // The solar text is zero-padded month-day, so month 3 and day 7 give "03-07".
                mScheduleTimeTv.text = if (isLunar) {
                    LunarCalendar2.lunarFullText(currentYear, nextMonth, nextDay)
                } else {
                    "${if (nextMonth < 10) "0$nextMonth" else nextMonth}-${
                        if (nextDay < 10) "0$nextDay" else nextDay
                    }"
                }
            }
            3 -> {
                mScheduleTitleTv.text = schedule?.listingContent.toString()
                val endDate = schedule?.showEndDate
                val current = System.currentTimeMillis()
                // Whole hours since the end time, rounded toward zero. If the end is less than an
                // hour ago or still ahead, the result is 0 or negative, and the generic overdue
                // hint is shown.
                val hourLate = (current - endDate!!) / 3600000L
                mScheduleTimeTv.text = if (hourLate / 24 > 0) {
                    // Once at least 24 hours have passed, days are counted from the start of the
                    // end time's day instead. Example: the end was at 22:00 and it is now 08:00
                    // two days later. hourLate is 34, and 56 hours since that midnight give 2
                    // days.
                    val lateDays = (current - DayBoundaryUtils.getStartOfDay(endDate)) / 3600000L / 24
                    parent.context.resources.getString(R.string.schedule_overTime_days_hint, lateDays)
                } else {
                    if (hourLate > 0) {
                        parent.context.resources.getString(R.string.schedule_overTime_hours_hint, hourLate)
                    } else {
                        parent.context.resources.getString(R.string.schedule_overTime_hint)
                    }
                }
            }
            else -> {
                mScheduleTitleTv.text = schedule?.listingContent.toString()
                val showBeginDate = schedule?.showBeginDate
                val showEndDate = schedule?.showEndDate
                // Only the HALF_DAY value adds clock times. When the begin and end fall on the
                // same formatted date, the date is shown once, for example "<date> 09:00~10:00".
                // Otherwise both dates appear.
                val isSameDay = schedule?.allDay == AllDayType.HALF_DAY.value
                // Both show dates must be non-null on this path.
                val showBeginDateString = TimeUtils.formatDateWithYear(showBeginDate!!)
                val showEndDateString = TimeUtils.formatDateWithYear(showEndDate!!)

                mScheduleTimeTv.text = if (isSameDay) {
                    val startTime = TimeUtils.formatTime(showBeginDate!!, "HH:mm")
                    val endTime = TimeUtils.formatTime(showEndDate!!, "HH:mm")
                    if (showBeginDateString == showEndDateString) {
                        "$showBeginDateString $startTime~$endTime"
                    } else {
                        "$showBeginDateString $startTime~$showEndDateString $endTime"
                    }
                } else {
                    "${
                        if (showBeginDateString == showEndDateString) {
                            "$showBeginDateString"
                        } else {
                            "$showBeginDateString~$showEndDateString"
                        }
                    }"
                }
            }
        }
    }

    /**
     * Applies the done look right away, before the operator has updated any data. It rewrites the
     * title and time text in the same way as bind's default path, so a state 3 row takes the plain
     * date range here. It also needs a schedule with non-null show dates.
     */
    fun showDoneState(textColor: Int, schedule: ScheduleModel?) {
        mScheduleStateIv.setImageResource(R.mipmap.icon_circle_done)
        mScheduleTimeTv.setBackgroundResource(R.drawable.schedule_label_tag_gray_bg)
        // The title uses a different colour from the one bind gives a state 5 row.
        val textLightColor = mRootView.resources.getColor(R.color.a6_font_tabBar)
        mScheduleTitleTv.setTextColor(textLightColor)
        mScheduleTitleTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        mScheduleTimeTv.setTextColor(getColorInt(ZjzyApplication.getContext(), R.color.a4_font_secondary))
        mScheduleTitleTv.text = schedule?.listingContent.toString()
        val showBeginDate = schedule?.showBeginDate
        val showEndDate = schedule?.showEndDate
        val isSameDay = schedule?.allDay == AllDayType.HALF_DAY.value
        val showBeginDateString = TimeUtils.formatDateWithYear(showBeginDate!!)
        val showEndDateString = TimeUtils.formatDateWithYear(showEndDate!!)

        mScheduleTimeTv.text = if (isSameDay) {
            val startTime = TimeUtils.formatTime(showBeginDate!!, "HH:mm")
            val endTime = TimeUtils.formatTime(showEndDate!!, "HH:mm")
            if (showBeginDateString == showEndDateString) {
                "$showBeginDateString $startTime~$endTime"
            } else {
                "$showBeginDateString $startTime~$showEndDateString $endTime"
            }
        } else {
            "${
                if (showBeginDateString == showEndDateString) {
                    "$showBeginDateString"
                } else {
                    "$showBeginDateString~$showEndDateString"
                }
            }"
        }
    }
}
