package com.calsavik.calendartime.ui.calendar

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ReminderFormatter
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentOtherCalendarEditBinding
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import java.util.Locale

/** Detail page of an event of a linked Google/Outlook calendar, opened from the schedule lists through [setEditEvent]. */
class OtherCalendarEditFragment : BaseFragment() {
    val binding: FragmentOtherCalendarEditBinding by lazy { FragmentOtherCalendarEditBinding.inflate(layoutInflater) }

    /** Reminder offsets of the event, in minutes before its start. */
    var reminders: List<Long>? = null

    private var event: PgCalendarEvent? = null

    companion object {
        private var editEvent: PgCalendarEvent? = null

        /** The event the next opened page shows. */
        fun setEditEvent(event: PgCalendarEvent) {
            editEvent = event
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mTitleLayout.mBack.setOnClickListener { closePage() }
        val e = editEvent ?: return closePage()
        event = e
        reminders = e.reminders
        binding.mTitleLayout.mTitle.text = e.title
        binding.etTitle.setText(e.title)
        binding.etMemo.setText(e.description ?: "")
        binding.tvStartDate.text = TimeUtils.formatTime(e.startTimeMillis, "yyyy-MM-dd")
        binding.tvEndDate.text = TimeUtils.formatTime(e.endTimeMillis, "yyyy-MM-dd")
        binding.tvStartTime.text = if (e.isAllDay) "" else TimeUtils.formatTime(e.startTimeMillis, "HH:mm")
        binding.tvEndTime.text = if (e.isAllDay) "" else TimeUtils.formatTime(e.endTimeMillis, "HH:mm")
        binding.tvReminderValue.text = if (e.reminders.isEmpty()) getString(R.string.text_no_remind)
        else e.reminders.joinToString(", ") { "-${it}min" }
        // The linked calendar's events are changed in that calendar; there is nothing here to save.
        binding.llSaveView.visibility = View.GONE
    }

    /** Closes the page (after a delete or from the back button). */
    fun closePage() {
        activity?.finish()
    }

    /*
     * The reminder picker's answer ([ReminderPickerCallback]) and back: its default entries are labels of the Chinese
     * half_day_remind / all_day_remind arrays, its custom ones "type_day_hour_minute" ([ReminderFormatter.parseRemindMillis]).
     */
    private val dayMs = 24 * 60 * 60 * 1000L

    private fun zhLabels(arrayId: Int): List<String> = requireContext().createConfigurationContext(
        Configuration(resources.configuration).apply { setLocale(Locale.CHINA) }).resources.getStringArray(arrayId).toList()

    private fun halfDayOffsets() = listOf(Long.MIN_VALUE, 0L, 5 * 60000L, 30 * 60000L, 60 * 60000L, dayMs, 2 * dayMs)

    private fun allDayOffsets(time: String): List<Long> {
        val t = time.split(":").let { (it.first().toInt() * 60 + it.last().toInt()) * 60000L }
        return listOf(Long.MIN_VALUE) + listOf(0, 1, 2, 3, 5, 7).map { it * dayMs - t }
    }

    private fun toMinutes(defaultStr: String, customStr: String, labels: List<String>, offsets: List<Long>): List<Long> =
        (defaultStr.split(",").mapNotNull { offsets.getOrNull(labels.indexOf(it)) }.filter { it != Long.MIN_VALUE } +
            customStr.split(",").mapNotNull { ReminderFormatter.parseRemindMillis(it) }).map { it / 60000 }.distinct()

    /** Timed event: the picked reminders as minutes before the start. */
    fun parseReminders(defaultStr: String, customStr: String): List<Long> =
        toMinutes(defaultStr, customStr, zhLabels(R.array.half_day_remind), halfDayOffsets())

    /** All-day event: the picked reminders as minutes before the day's start; default ones ring at [allDayTime] ("HH:mm"). */
    fun toReminderMinutes(defaultStr: String, customStr: String, allDayTime: String): List<Long> =
        toMinutes(defaultStr, customStr, zhLabels(R.array.all_day_remind), allDayOffsets(allDayTime))

    private fun customOf(type: Int, day: Long, minutes: Long) = "${type}_${day}_${minutes / 60}_${minutes % 60}"

    /** Timed event: (default labels, custom entries) for the picker's summary. */
    fun formatReminders(reminders: List<Long>): Pair<String, String> {
        val labels = zhLabels(R.array.half_day_remind)
        val (defaults, customs) = reminders.map { it * 60000 }.partition { it in halfDayOffsets() }
        return defaults.joinToString(",") { labels[halfDayOffsets().indexOf(it)] } to
            customs.joinToString(",") { customOf(1002, it / dayMs, it % dayMs / 60000) }
    }

    /** All-day event: (default labels, custom entries, "HH:mm" the default ones ring at) for the picker's summary. */
    fun formatAllDayReminders(reminders: List<Long>): Triple<String, String, String> {
        val labels = zhLabels(R.array.all_day_remind)
        // The time of day follows from the first reminder (an offset before midnight); 09:00 when there is none.
        val t = reminders.firstOrNull()?.let { Math.floorMod(-it * 60000, dayMs) / 60000 } ?: (9 * 60L)
        val time = "%02d:%02d".format(t / 60, t % 60)
        val (defaults, customs) = reminders.map { it * 60000 }.partition { it in allDayOffsets(time) }
        return Triple(defaults.joinToString(",") { labels[allDayOffsets(time).indexOf(it)] },
            customs.joinToString(",") { val day = Math.floorDiv(it + dayMs - 1, dayMs); customOf(1000, day, (day * dayMs - it) / 60000) }, time)
    }
}
