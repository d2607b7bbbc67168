package com.calsavik.calendartime.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentOtherCalendarEditBinding
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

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
        binding.mTitleLayout.mBack.setOnClickListener { b1() }
        val e = editEvent ?: return b1()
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
    fun b1() {
        activity?.finish()
    }
}
