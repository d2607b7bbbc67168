/*
 * Handles a repeat choice by recording the new type and text in shared references, in the dialog
 * and on the schedule, and by rebuilding the custom-repeat bean from JSON. For custom repeats that
 * are not Appoint, it may move the start to a computed date and reapply the dialog's times. It
 * then asks the fragment to recompute the repeat end, passing a supplier and an updater bound to
 * the same references, and repaints the current month's repeat days. Old values are read first, so
 * the closing check can report a modification only when the type or the custom JSON actually
 * changed.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.RepeatSelectCallBack
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.google.gson.Gson

internal class RepeatChangeHandler(
    private val repeatTypeRef: Ref.IntRef,
    private val customRepeatJsonRef: Ref.ObjectRef<String?>,
    private val repeatTextRef: Ref.ObjectRef<String?>,
    private val fragment: AiScheduleResultFragment,
    private val scheduleRef: Ref.ObjectRef<ScheduleModel?>,
    private val customRepeatBeanRef: Ref.ObjectRef<CustomRepeateBean?>,
    private val startTime: Long,
    private val timeOffset: Long,
    private val startTimeRef: Ref.LongRef,
    private val endTimeRef: Ref.LongRef,
    private val isAllDayRef: Ref.BooleanRef,
    private val keepRange: Boolean,
    private val repeatEndRef: Ref.LongRef
) : RepeatSelectCallBack {
    override fun onRepeatSelected(repeatString: String, customRepeatJsonStr: String, repeatType: Int) {
        val oldRepeatType = repeatTypeRef.element
        val oldCustomRepeatJson = customRepeatJsonRef.element
        repeatTextRef.element = repeatString
        repeatTypeRef.element = repeatType
        fragment.timeSelectDialog?.setRepeatText(repeatString, customRepeatJsonStr)
        scheduleRef.element?.apply {
            this.repeatType = repeatType
            this.repeatText = repeatString
            customRepeatString = customRepeatJsonStr
        }

        // Type 10 clears the custom JSON and bean, although the schedule above has already
        // received customRepeatJsonStr unchanged.
        if (repeatType == 10) {
            customRepeatJsonRef.element = ""
            customRepeatBeanRef.element = null
        } else {
            customRepeatJsonRef.element = customRepeatJsonStr
            // An empty string, or JSON that Gson cannot parse, leaves the bean null.
            customRepeatBeanRef.element = if (customRepeatJsonStr.isNotEmpty()) {
                try {
                    Gson().fromJson(customRepeatJsonStr, CustomRepeateBean::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

            if (repeatType == RepeatType.CUSTOM.value) {
                val customType =
                    customRepeatBeanRef.element?.customRepeatType?.toIntOrNull()
                // A null bean or a non-numeric customRepeatType makes customType null, which also
                // takes this branch.
                if (customType != CustomRepeateBean.RepeatType.Appoint.typeInt) {
                    val endTime = try {
                        val calculated = fragment.getEndRepeatTime(startTime, customRepeatBeanRef.element)
                        // A result of -1 or an exception falls back to startTime, so the check
                        // below passes only when a distinct date was computed.
                        if (calculated == -1L) startTime else calculated
                    } catch (e: Exception) {
                        startTime
                    }
                    if (endTime != -1L && endTime != startTime) {
                        // Example: startTime 1000, computed 5000 and timeOffset 1600 give start
                        // 5000 and end 5000 - 1000 + 1600 = 5600.
                        val newEndTime = endTime - startTime + timeOffset
                        startTimeRef.element = endTime
                        endTimeRef.element = newEndTime
                        val year = TimeUtils.getYear(startTimeRef.element)
                        val month = TimeUtils.getMonth(startTimeRef.element)
                        val day = TimeUtils.getDayOfMonth(startTimeRef.element)
                        val calendarDate = CalendarDate().apply {
                            this.year = year
                            this.month = month
                            this.day = day
                        }
                        // Selects and scrolls to the moved start day before the dialog's times are
                        // reapplied with the new start and end.
                        fragment.timeSelectDialog?.calendarView?.selectDate(calendarDate, calendarDate)
                        fragment.timeSelectDialog?.calendarView?.scrollToCalendar(year, month, day)
                        fragment.timeSelectDialog?.applyInitialTimes(
                            startTimeRef.element,
                            startTimeRef.element,
                            endTimeRef.element,
                            endTimeRef.element,
                            isAllDayRef.element,
                            keepRange,
                            true
                        )
                    }
                }
            }
        }

        // This runs on every path. When invoked, the updater writes the resulting end time and
        // repeat end back into endTimeRef, repeatEndRef and the schedule.
        fragment.updateRepeatEnd(
            startTimeRef.element,
            endTimeRef.element,
            repeatTypeRef.element,
            customRepeatBeanRef.element,
            isAllDayRef.element,
            StartTimeSupplier(repeatEndRef),
            EndTimeAndRepeatDateUpdater(endTimeRef, repeatEndRef, scheduleRef)
        )

        // Index 8 of currentMonthCalendars is the reference day. With fewer than nine entries or
        // no dialog, the month's repeat days are not refreshed.
        val firstCalendar = fragment.timeSelectDialog?.calendarView?.currentMonthCalendars
            ?.getOrNull(8)
        if (firstCalendar != null) {
            val selectedDays = fragment.buildScheduleModel(
                scheduleRef.element,
                startTimeRef.element,
                endTimeRef.element,
                repeatTypeRef.element,
                repeatEndRef.element,
                customRepeatJsonRef.element
            )
            val repeatDays = fragment.getRepeatDates(selectedDays, firstCalendar.timeInMillis)
            fragment.timeSelectDialog?.calendarView?.setCurMonthRepeatDay(repeatDays)
            fragment.timeSelectDialog?.calendarView?.update()
        }
        // This compares against the updated customRepeatJsonRef, so for type 10 the old JSON is
        // checked against an empty string.
        if (oldRepeatType != repeatType || oldCustomRepeatJson != customRepeatJsonRef.element) {
            fragment.reportModifyList()
        }
    }
}
