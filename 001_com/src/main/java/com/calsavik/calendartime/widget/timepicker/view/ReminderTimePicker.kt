/*
 * Builds the dialog's views in code from the builder's options and keeps the selection only in the
 * wheels' current items, which are mapped to and from the hour of day. setDate fills the wheels,
 * and each settle reports a 24-hour time to the builder's change listener. confirm hands the
 * 24-hour time to selectListener and the wheel's hour with the AM flag to timeChangeListener, then
 * closes the dialog. The 12-hour choice is read once, when the picker is made.
 */
package com.calsavik.calendartime.widget.timepicker.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.WheelAdapter
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.Calendar
import java.util.Date

/** Bottom dialog with hour and minute wheels (and AM/PM in 12-hour mode); cancel, optional delete, confirm. */
class ReminderTimePicker(private val builder: ReminderTimePickerBuilder) {
    /**
     * Plain list adapter: position i shows items[i], so a wheel's current item is an index into
     * its list.
     */
    private class Items(private val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount() = items.size
        override fun getItem(index: Int) = items[index]
        override fun indexOf(t: String) = items.indexOf(t)
    }

    private val context: Context = builder.context ?: ZjzyApplication.getContext()
    private val hour12 = ZjzyApplication.isHour12
    private val hourWheel = WheelView(context)
    private val minuteWheel = WheelView(context)
    private val amPmWheel = WheelView(context)
    private val dialog = Dialog(context)
    private var targetView: View? = null

    init {
        // Item i is hour i + 1 in 12-hour mode (1..12) and hour i, zero-padded, otherwise.
        hourWheel.adapter = Items(if (hour12) (1..12).map { it.toString() } else (0..23).map { "%02d".format(it) })
        minuteWheel.adapter = Items((0..59).map { "%02d".format(it) })
        // Index 0 is the morning item; isAm and setDate rely on that order.
        amPmWheel.adapter = Items(listOf(context.getString(R.string.morning), context.getString(R.string.afternoon)))
        hourWheel.setCyclic(builder.loop)
        minuteWheel.setCyclic(builder.loop)
        amPmWheel.setCyclic(false)
        val onChange = WheelView.OnItemSelectedListener { builder.selectChangeListener?.invoke(selectedDate()) }
        listOf(hourWheel, minuteWheel, amPmWheel).forEach { it.setOnItemSelectedListener(onChange) }
        builder.dividerColor?.let { c -> listOf(hourWheel, minuteWheel, amPmWheel).forEach { it.setDividerColor(c) } }
        builder.dividerType?.let { t -> listOf(hourWheel, minuteWheel, amPmWheel).forEach { it.setDividerType(t) } }

        val dp = context.resources.displayMetrics.density
        fun button(text: String, onClick: (View) -> Unit) = TextView(context).apply {
            this.text = text
            textSize = 16f
            setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
            setOnClickListener(onClick)
        }
        val bar = LinearLayout(context).apply {
            addView(button(context.getString(R.string.cancel)) { v -> builder.cancelListener?.invoke(v); dialog.dismiss() })
            // The zero-width spacer with weight 1 takes the spare width, keeping cancel at the
            // left and delete and OK at the right.
            addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
            // The delete listener gets the edited row when one was set, else the delete button
            // itself.
            if (builder.showDelete) addView(button(context.getString(R.string.delete)) { v -> builder.deleteListener?.invoke(targetView ?: v); dialog.dismiss() })
            addView(button(context.getString(android.R.string.ok)) { v -> confirm(v) })
        }
        val wheels = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            if (hour12) addView(amPmWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(hourWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(minuteWheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            addView(wheels)
        }
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The wheels start at the current time until setDate is called.
        setDate(Calendar.getInstance())
    }

    /** Shows [calendar]'s hour and minute on the wheels. */
    fun setDate(calendar: Calendar?) {
        val c = calendar ?: return
        val hour = c.get(Calendar.HOUR_OF_DAY)
        if (hour12) {
            amPmWheel.currentItem = if (hour < 12) 0 else 1
            // Hours 0 and 12 both land on item 11 ("12") and hour 13 on item 0 ("1"); the AM/PM
            // wheel tells them apart.
            hourWheel.currentItem = (if (hour % 12 == 0) 12 else hour % 12) - 1
        } else {
            hourWheel.currentItem = hour
        }
        minuteWheel.currentItem = c.get(Calendar.MINUTE)
    }

    /** The view whose time is being edited; it is passed back to the listeners. */
    fun setTargetView(view: View?) {
        targetView = view
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /**
     * In 24-hour mode this is true whatever the hour, since no AM/PM wheel is shown.
     */
    private fun isAm() = !hour12 || amPmWheel.currentItem == 0

    private fun selectedDate(): Date {
        // Inverse of setDate: item 11 ("12") gives 0 with AM and 12 with PM, and item 0 ("1") with
        // PM gives 13. The date part is today, with seconds zeroed.
        val hour = if (hour12) (hourWheel.currentItem + 1) % 12 + if (isAm()) 0 else 12 else hourWheel.currentItem
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minuteWheel.currentItem)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    private fun confirm(v: View) {
        val date = selectedDate()
        builder.selectListener(date, targetView ?: v)
        // The time-change listeners take the hour as the wheel shows it (1..12 in 12-hour mode) with the AM flag,
        // and make the 24-hour hour of both themselves (TimeUtils.formatHourMinute).
        val wheelDate = if (hour12) Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, hourWheel.currentItem + 1) }.time else date
        builder.timeChangeListener?.invoke(wheelDate, targetView ?: v, isAm())
        dialog.dismiss()
    }
}
