/*
 * Bottom sheet with three wheels for the days, hours and minutes before a timed schedule. Each
 * wheel change rebuilds the key from the current positions and shows its text through
 * ReminderFormatter. Confirm passes the same key to the callback, and cancel only closes the
 * dialog.
 */
package com.calsavik.calendartime

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.DialogHalfDayReminderCustomBinding

/**
 * Custom reminder of a timed schedule: days, hours and minutes before it, sent to [callback] as
 * "1002_day_hour_minute" (the all-day one is CustomReminderDialog).
 */
class CustomRemindDialog(
    context: Context,
    private val time: Long,
    private val callback: ReminderCallback?,
) : Dialog(context, R.style.commonDialog) {
    /**
     * Set in onCreate; remindKey and updateRemindLabel read it, so they work only after the dialog
     * has been created.
     */
    private lateinit var binding: DialogHalfDayReminderCustomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHalfDayReminderCustomBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        // Full width; together with bottom gravity, the sheet spans the bottom edge of the screen.
        window?.attributes = window?.attributes?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        // The counts give the ranges: days 0-60, hours 0-23 and minutes 0-59, each starting at
        // position 0.
        listOf(binding.item1 to 61, binding.item2 to 24, binding.item3 to 60).forEach { (wheel, count) ->
            wheel.setAdapter(ArrayWheelAdapter((0 until count).map { it.toString() }.toMutableList()))
            wheel.setCurrentItem(0)
            wheel.setOnItemSelectedListener { updateRemindLabel() }
        }
        binding.bottomOpt.dialogBottomCancel.setOnClickListener { dismiss() }
        binding.bottomOpt.dialogBottomConfirm.setOnClickListener {
            callback?.onSelected(remindKey())
            dismiss()
        }
        // Fills the label for the starting positions before any wheel has moved.
        updateRemindLabel()
    }

    /**
     * Positions equal the values because the labels start at 0, e.g. 2 days, 3 hours and 15
     * minutes give 1002_2_3_15.
     */
    private fun remindKey(): String =
        "1002_${binding.item1.currentItem}_${binding.item2.currentItem}_${binding.item3.currentItem}"

    private fun updateRemindLabel() {
        // The label is empty when the formatter returns null.
        binding.tvRemind.text = ReminderFormatter.formatRemindText(remindKey()).orEmpty()
    }
}
