/*
 * Applies a reminder choice to the dialog text, the shared reminder references and whichever
 * schedule models are present, then reports a modification if the choice changed. The old reminder
 * value and text are captured before any writes, so the final check compares against the state
 * before the change. isAllDayMode decides which set of string references receives the new texts,
 * and remind 0 then clears the no-time and custom texts in both sets.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.RemindTypeListener
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

internal class RemindTypeChangeHandler(
    private val remindTypeRef: Ref.IntRef,
    private val scheduleRef: Ref.ObjectRef<ScheduleModel?>,
    private val uncomingScheduleRef: Ref.ObjectRef<UncomingScheduleModel?>,
    private val fragment: AiScheduleResultFragment,
    private val isAllDayMode: Boolean,
    private val noTimeAllDayRef: Ref.ObjectRef<String>,
    private val allDayTimerRef: Ref.ObjectRef<String>,
    private val customRemindRef: Ref.ObjectRef<String>,
    private val noTimeAllDayAltRef: Ref.ObjectRef<String>,
    private val customRemindAltRef: Ref.ObjectRef<String>
) : RemindTypeListener {
    override fun onRemindSelected(
        timerString: String,
        noTimeAllDayString: String,
        allDayTimer: String,
        remind: Int,
        customRemindTime: String
    ) {
        val oldRemind = remindTypeRef.element
        // The old text falls back from the schedule to the upcoming-schedule model to empty, so
        // with neither model any non-empty timerString counts as a change.
        val oldRemindText = scheduleRef.element?.remindTypeString
            ?: uncomingScheduleRef.element?.remindTypeString
            ?: ""

        fragment.timeSelectDialog?.setReminderText(
            timerString,
            customRemindTime,
            allDayTimer
        )
        if (isAllDayMode) {
            noTimeAllDayRef.element = noTimeAllDayString
            allDayTimerRef.element = allDayTimer
            customRemindRef.element = customRemindTime
        } else {
            noTimeAllDayAltRef.element = noTimeAllDayString
            customRemindAltRef.element = customRemindTime
        }
        remindTypeRef.element = remind
        // This overwrites what the branch above just stored, but allDayTimerRef keeps its new
        // value.
        if (remind == 0) {
            noTimeAllDayRef.element = ""
            noTimeAllDayAltRef.element = ""
            customRemindAltRef.element = ""
            customRemindRef.element = ""
        }
        scheduleRef.element?.apply {
            this.remind = remind
            remindTypeString = timerString
            allDayRemindTime = allDayTimer
            selectedCustomRemindTypeString = customRemindTime
        }
        // The upcoming model gets no custom remind text, unlike the schedule above.
        uncomingScheduleRef.element?.apply {
            this.remind = remind
            remindTypeString = timerString
            allDayRemindTime = allDayTimer
        }
        if (oldRemind != remind || oldRemindText != timerString) {
            fragment.reportModifyList()
        }
    }
}
