package com.calsavik.calendartime.widget.timepicker.view

import android.content.Context
import android.view.View
import java.util.Date

/** Options of a [ReminderTimePicker]; [selectListener] hears the confirmed time with the target view. */
class ReminderTimePickerBuilder(val context: Context?, val selectListener: (Date?, View?) -> Unit) {
    internal var selectChangeListener: ((Date?) -> Unit)? = null
    internal var timeChangeListener: ((Date?, View?, Boolean) -> Unit)? = null
    internal var deleteListener: ((View) -> Unit)? = null
    internal var cancelListener: ((View?) -> Unit)? = null
    internal var loop = false
    internal var outSideCancelable = true
    internal var showDelete = false
    internal var dividerColor: Int? = null
    internal var dividerType: WheelView.DividerType? = null

    /** Each time the wheels settle on a new time. */
    fun setOnTimeSelectChangeListener(l: (Date?) -> Unit) = apply { selectChangeListener = l }

    /** On confirm: the time (its hour as the wheel shows it, 1..12 in 12-hour mode), the target view and whether the 12-hour wheel is on AM. */
    fun setOnTimeChangeListener(l: (Date?, View?, Boolean) -> Unit) = apply { timeChangeListener = l }

    fun setOnDeleteListener(l: (View) -> Unit) = apply { deleteListener = l }

    fun setOnCancelListener(l: (View?) -> Unit) = apply { cancelListener = l }

    fun setLoop(loop: Boolean) = apply { this.loop = loop }

    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }

    fun setShowDelete(show: Boolean) = apply { showDelete = show }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun setDividerType(type: WheelView.DividerType) = apply { dividerType = type }

    /** Always shown as a bottom dialog. */
    fun setDialog(dialog: Boolean) = this

    fun build() = ReminderTimePicker(this)
}
