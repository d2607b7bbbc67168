/*
 * Applies a choice from the reminder picker to the event edit page. Type 1 turns the picked
 * strings into reminder values on the fragment and shows their summary; any other type clears the
 * reminders and shows the no-reminder text.
 */
package com.calsavik.calendartime.ui.calendar

import android.util.Log
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemindTypeListener
import com.calsavik.calendartime.ReminderFormatter
import com.calsavik.calendartime.flutter.api.PgCalendarEvent

class ReminderPickerCallback(private val event: PgCalendarEvent, private val fragment: OtherCalendarEditFragment) : RemindTypeListener {
    override fun onRemindSelected(timerString: String, noTimeAllDayString: String, allDayTimer: String, type: Int, customRemindTime: String) {
        Log.i("选择的提醒", "$timerString  $noTimeAllDayString  $allDayTimer $type $customRemindTime")
        if (type == 1) {
            //提醒
            if (event.isAllDay) {
                // All-day events pass allDayTimer to the conversion as well; timed events convert
                // only the picked string and the custom time.
                fragment.reminders = fragment.toReminderMinutes(
                    noTimeAllDayString, customRemindTime,
                    allDayTimer
                )
            } else {
                fragment.reminders = fragment.parseReminders(noTimeAllDayString, customRemindTime)
            }
            // The summary reads the reminders back from the fragment after they are set, using an
            // empty list if they are null. All-day summaries are built from three formatted parts
            // and timed ones from two.
            fragment.binding.tvReminderValue.setText(
                if (event.isAllDay) {
                    val allDay = fragment.formatAllDayReminders(fragment.reminders ?: emptyList())
                    ReminderFormatter.formatRemindSummary(allDay.first, allDay.second, allDay.third)
                } else {
                    val timed = fragment.formatReminders(fragment.reminders ?: emptyList())
                    ReminderFormatter.formatHalfDaySummary(timed.first, timed.second)
                }
            )
        } else {
            //不提醒
            fragment.reminders = ArrayList()
            fragment.binding.tvReminderValue.setText(fragment.getString(R.string.text_no_remind))
        }
    }
}
