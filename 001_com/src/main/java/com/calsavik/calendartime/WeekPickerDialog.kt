/*
 * Shows a bottom dialog with a non-looping wheel of week counts from 1 to MAX_WEEKS, starting at
 * the given count. Confirm reports the chosen count to the listener, and cancel only dismisses.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.DialogSetTermWeeknumBinding
import com.calsavik.calendartime.widget.timepicker.view.WheelView

/** Bottom wheel dialog choosing the number of study weeks (1-30) of a timetable. */
class WeekPickerDialog(private val activity: Activity, private val weeks: Int) : Dialog(activity, R.style.commonDialog) {

    interface OnWeekSelectListener {
        fun onWeekSelected(weekCount: Int)
    }

    private var listener: OnWeekSelectListener? = null

    fun setOnWeekSelectListener(l: OnWeekSelectListener) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DialogSetTermWeeknumBinding.inflate(layoutInflater)
        setContentView(b.root)
        window?.apply {
            setWindowAnimations(R.style.dialogAnim)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        b.wheelName.apply {
            setCyclic(false)
            // Item i holds the label for i+1 weeks, which keeps the index and the count one apart.
            setAdapter(ArrayWheelAdapter((1..MAX_WEEKS).map { context.getString(R.string.text_week_size, it) }))
            setTextSize(23f)
            setDividerColor(ColorUtils.getColor(activity, R.color.b17_bg_card_α4))
            setDividerType(WheelView.DividerType.RECT)
            setGravity(Gravity.CENTER)
            // Values outside 1..30 are clamped first, so 0 shows 1 and 45 shows 30; weeks = 18
            // selects index 17.
            currentItem = weeks.coerceIn(1, MAX_WEEKS) - 1
        }
        b.bottomOpt.dialogBottomCancel.setOnClickListener { dismiss() }
        b.bottomOpt.dialogBottomConfirm.setOnClickListener {
            // The count is read before dismissing, and index 17 gives 18; without a listener the
            // choice is dropped.
            val count = b.wheelName.currentItem + 1
            dismiss()
            listener?.onWeekSelected(count)
        }
    }

    companion object {
        const val MAX_WEEKS = 30
    }
}
