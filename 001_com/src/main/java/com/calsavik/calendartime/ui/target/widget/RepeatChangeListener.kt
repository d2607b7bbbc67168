/*
 * Applies a repeat rule picked in the schedule create dialog by reading and writing the dialog's
 * state through static accessors on BottomScheduleCreateDialog. It may first clear repeat spans in
 * the match-time view, then stores the label and value and shows or hides the repeat rows. For a
 * custom rule it moves the start and end times while keeping their span, reselects the calendar
 * day and resets the time controls. It finishes by updating the match-time edit, the date range
 * and the repeat days of the shown month; the listener itself keeps only the start and end millis
 * given at construction.
 */
package com.calsavik.calendartime.ui.target.widget

import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.RepeatSelectCallBack
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean

import java.util.Date

/**
 * Applies a selected repeat rule to the schedule create dialog and its calendar panel.
 */
class RepeatChangeListener(
    private val dialog: BottomScheduleCreateDialog,
    private val startMillis: Long,
    private val endMillis: Long
) : RepeatSelectCallBack {
    /**
     * Runs every step in order on each selection; the custom-rule branch must finish before the
     * date range and repeat days are computed from the dialog's start and end times.
     */
    override fun onRepeatSelected(
        repeatStr: String,
        repeatValue: String,
        index: Int
    ) {
        //清空匹配事件
        if (BottomScheduleCreateDialog.getTimeMatchMode() != 0) {
            // The current custom extra is serialized so it can be compared as text with the
            // incoming repeatValue.
            val customExtraJson = Gson().toJson(
                BottomScheduleCreateDialog.getMatchTimeView(dialog)?.curRepeatInfo?.customExtra ?: ""
            )
            // Spans are cleared when either the rule index or the serialized extra differs; a null
            // view or null type also makes the index test unequal.
            if (index != BottomScheduleCreateDialog.getMatchTimeView(dialog)?.curRepeatInfo?.type?.toInt()
                || repeatValue != customExtraJson
            ) {
                BottomScheduleCreateDialog.getMatchTimeView(dialog)?.clearRepeatSpans()
            }
        }
        BottomScheduleCreateDialog.setRepeatString(dialog, repeatStr)
        //刷新日历列表
        BottomScheduleCreateDialog.getCalendarPanel(dialog)?.setRepeatText(
            repeatStr,
            repeatValue
        )
        // The literal "无" is the no-repeat label; any other label counts as a repeat.
        if (repeatStr == "无") {
            BottomScheduleCreateDialog.getRepeatTextView(dialog)?.setText("无")
            BottomScheduleCreateDialog.getRepeatTextView(dialog)
                ?.setTextColor(
                    ColorUtils.getColor(
                        dialog.requireContext(),
                        R.color.a5_font_hint
                    )
                )
            BottomScheduleCreateDialog.getLayoutRepeat(dialog)?.setVisibility(View.GONE)
            //取消取消重复时，全天和 关闭 的显示效果隐藏
            BottomScheduleCreateDialog.getContentView(dialog)?.setVisibility(View.GONE)
            // Emptying the stored value means the match-time edit gets an empty custom repeat
            // string below.
            BottomScheduleCreateDialog.setLocationText(dialog,  "")
        } else {
            BottomScheduleCreateDialog.getLayoutRepeat(dialog)?.setVisibility(View.VISIBLE)
            //有重复时，全天和 关闭 的显示效果显示
            BottomScheduleCreateDialog.getContentView(dialog)?.setVisibility(View.VISIBLE)
            BottomScheduleCreateDialog.getRepeatTextView(dialog)?.setText(repeatStr)
            BottomScheduleCreateDialog.getRepeatTextView(dialog)?.setTextColor(
                ContextCompat.getColor(
                    ZjzyApplication.getContext(),
                    R.color.a2_font_main
                )
            )

            // The stored value is the custom repeat JSON that is parsed next.
            BottomScheduleCreateDialog.setLocationText(dialog,  repeatValue)

            // Parsing is skipped for empty values; malformed JSON makes Gson throw, and nothing
            // here catches it.
            if (!BottomScheduleCreateDialog.getLocationText(dialog).isNullOrEmpty()) {
                BottomScheduleCreateDialog.setCustomRepeat(dialog, Gson().fromJson(
                    BottomScheduleCreateDialog.getLocationText(dialog),
                    CustomRepeateBean::class.java
                ))

            }
            if (index == RepeatType.CUSTOM.value) {
                //当前选择重复规则 !=约定性重复 开始和结束时间显示选择日期最近时间
                if (BottomScheduleCreateDialog.getCustomRepeat(dialog)?.customRepeatType != CustomRepeateBean.RepeatType.Appoint.typeInt.toString()) {
                    //获取当前日期最近时间
                    val resolvedStart = try {
                        // Both a -1 result and an exception fall back to the original start.
                        val time = BottomScheduleCreateDialog.resolveStartMillis(dialog, startMillis)
                        if (time == -1L) startMillis else time
                    } catch (e: Exception) {
                        startMillis
                    }
                    // Shifting the end by the same offset keeps the duration: start 1000, end 4600
                    // and resolved 9000 give an end of 12600.
                    val endTime = resolvedStart - startMillis + endMillis

                    BottomScheduleCreateDialog.setStartMillis(dialog, resolvedStart)
                    BottomScheduleCreateDialog.setEndMillis(dialog, endTime)

                    // The Date fields are rebuilt from the dialog's time getters after the millis
                    // setters have run.
                    BottomScheduleCreateDialog.setStartDate(dialog, Date(BottomScheduleCreateDialog.getStartTime(dialog)))
                    BottomScheduleCreateDialog.setEndDate(dialog, Date(BottomScheduleCreateDialog.getEndTime(dialog)))
                } else {
                    // For the Appoint type the original start and end millis are restored
                    // unchanged.
                    BottomScheduleCreateDialog.setStartMillis(dialog, startMillis)
                    BottomScheduleCreateDialog.setEndMillis(dialog, endMillis)

                    BottomScheduleCreateDialog.setStartDate(dialog, Date(BottomScheduleCreateDialog.getStartTime(dialog)))
                    BottomScheduleCreateDialog.setEndDate(dialog, Date(BottomScheduleCreateDialog.getEndTime(dialog)))

                }
                // Year, month and day come from the new start time; the same day is passed as both
                // ends of the selection, and the calendar then scrolls to it.
                val year = TimeUtils.getYear(BottomScheduleCreateDialog.getStartTime(dialog))
                val month = TimeUtils.getMonth(BottomScheduleCreateDialog.getStartTime(dialog))
                val day = TimeUtils.getDay(BottomScheduleCreateDialog.getStartTime(dialog))
                val calendarDay = CalendarDate()
                calendarDay.setYear(year)
                calendarDay.setMonth(month)
                calendarDay.setDay(day)
                BottomScheduleCreateDialog.getCalendarPanel(dialog)?.calendarView
                    ?.selectDate(calendarDay, calendarDay)
                BottomScheduleCreateDialog.getCalendarPanel(dialog)?.calendarView
                    ?.scrollToCalendar(year, month, day)

                //重新设置时间控件  重新设置开始的时间
                //设置默认的开始和结束时间
                BottomScheduleCreateDialog.getCalendarPanel(dialog)?.applyInitialTimes(BottomScheduleCreateDialog.getStartTime(dialog), BottomScheduleCreateDialog.getStartMillis(dialog), BottomScheduleCreateDialog.getEndTime(dialog), BottomScheduleCreateDialog.getEndMillis(dialog), BottomScheduleCreateDialog.isAllDay(dialog), BottomScheduleCreateDialog.getSelectableIcon(dialog)?.isSelected ?: false, true)

                // Called after applyInitialTimes so the reset sees the time controls already
                // updated.
                BottomScheduleCreateDialog.performReset(dialog)

            }
        }
        //设置重复自定义请求参数
        BottomScheduleCreateDialog.getMatchTimeEdit(dialog).customRepeatString =
            BottomScheduleCreateDialog.getLocationText(dialog)
        // The label is applied first, and then the edit's repeat text is set to the dialog's none
        // label.
        BottomScheduleCreateDialog.applyTextAt(dialog, repeatStr, index)
        BottomScheduleCreateDialog.getMatchTimeEdit(dialog).repeatText = BottomScheduleCreateDialog.getNoneLabel(dialog)
        // Uses the start and end times as they stand after the custom-rule branch.
        BottomScheduleCreateDialog.updateDateRange(dialog, BottomScheduleCreateDialog.getStartTime(dialog), BottomScheduleCreateDialog.getEndTime(dialog))

        // The ninth entry of the month's calendar list supplies the reference time for computing
        // repeat dates; with fewer than nine entries nothing is updated.
        BottomScheduleCreateDialog.getCalendarPanel(dialog)?.calendarView?.currentMonthCalendars?.getOrNull(8)
            ?.let { calendarDay ->
                BottomScheduleCreateDialog.getCalendarPanel(dialog)?.calendarView
                    ?.setCurMonthRepeatDay(
                        BottomScheduleCreateDialog.getRepeatDates(dialog,
                            BottomScheduleCreateDialog.getScheduleModel(dialog), calendarDay.timeInMillis
                        )
                    )
                // Redraws the calendar so the new repeat days are shown.
                BottomScheduleCreateDialog.getCalendarPanel(dialog)?.calendarView?.update()
            }
    }
}
