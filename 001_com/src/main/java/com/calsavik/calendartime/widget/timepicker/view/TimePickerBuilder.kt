package com.calsavik.calendartime.widget.timepicker.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.PickerConfig
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.Calendar
import java.util.Date

/**
 * Options of a [TimePickerView] (the date wheels), written into a [PickerConfig]. [selectListener] keeps the
 * picker library's signature; the picked date reaches the caller through the listeners set below.
 */
class TimePickerBuilder(context: Context?, val selectListener: (Date, View) -> Unit) {
    private val config = PickerConfig(context ?: ZjzyApplication.getContext())
    private var decorView: ViewGroup? = null
    private var submitVisible = true
    private var titleBgColor: Int? = null

    /** Each time the wheels settle on a new date. */
    fun setTimeSelectChangeListener(l: (Date) -> Unit) = apply { config.timeChangedCallback = PickerConfig.TimeChangedCallback { l(it) } }

    /** On confirm: the date on the wheels. */
    fun setTimeSelectListener(l: (Date) -> Unit) = apply { config.timeSelectListener = PickerConfig.TimeSelectListener { l(it) } }

    /** On confirm: the selected date, whether it is lunar and whether the year is ignored. */
    fun setDateSelectListener(l: (Date, Boolean, Boolean) -> Unit) = apply {
        config.dateSelectListener = PickerConfig.DateSelectListener { d, lunar, ignoreYear -> l(d, lunar, ignoreYear) }
    }

    /** Cancel button, back or a tap outside. */
    fun addOnCancelClickListener(l: (View) -> Unit) = apply { config.cancelListener = View.OnClickListener { l(it) } }

    fun setSubmitColor(color: Int) = apply { config.confirmTextColor = color }

    fun setOutSideCancelable(cancelable: Boolean) = apply { config.cancelable = cancelable }

    fun isCyclic(cyclic: Boolean) = apply { config.cyclic = cyclic }

    fun setRangDate(start: Calendar?, end: Calendar?) = apply { config.startDate = start; config.endDate = end }

    fun setDate(date: Calendar?) = apply { config.selectedCalendar = date }

    /** Always shown as a bottom dialog, or inside the view given to [setCustomLayout]. */
    fun isDialog(dialog: Boolean) = this

    fun isCenterLabel(center: Boolean) = apply { config.centerLabel = center }

    /** Shows the lunar switch, set to [lunar]. */
    fun setLunar(lunar: Boolean) = apply { config.showLunar = true; config.lunar = lunar }

    /** Shows the ignore-year switch (with the lunar one), set to [ignore]. */
    fun setIgnoreYear(ignore: Boolean) = apply { config.showLunarYear = true; config.lunarYear = ignore }

    /** The unit labels (year, month, day) beside the wheels. */
    fun setLabelVisible(visible: Boolean) = apply { config.labelVisible = visible }

    fun setTitleText(title: String) = apply { config.title = title }

    fun setTitleSize(size: Int) = apply { config.titleTextSize = size }

    fun setTitleColor(color: Int) = apply { config.titleColor = color }

    fun setCancelColor(color: Int) = apply { config.cancelTextColor = color }

    /** On confirm of a repeat end: the date and whether the repeat ends at all. */
    fun setRepeatEndSelectListener(l: (Date, Boolean) -> Unit) = apply {
        config.rangeSelectListener = PickerConfig.RangeSelectListener { d, overRepeat -> l(d, overRepeat) }
    }

    /** The frame draws no background image of its own. */
    fun setDrawable(drawable: Boolean) = this

    /** The dialog frame always dims what lies behind it. */
    fun setBackgroundVisible(visible: Boolean) = this

    fun setMaskVisible(visible: Boolean) = this

    /** Shows the wheels inside [parent] instead of a dialog. */
    fun setCustomLayout(parent: ViewGroup) = apply { decorView = parent }

    fun setTextSize(size: Int) = apply { config.wheelTextSize = size }

    fun setTitleVisible(visible: Boolean) = apply { config.showTopBar = visible }

    fun setYearVisible(visible: Boolean) = apply { config.wheelType[0] = visible }

    /** Month granularity when false: the day wheel is hidden. */
    fun setMonthVisible(visible: Boolean) = apply { config.hideDay = !visible }

    fun setSubmitVisible(visible: Boolean) = apply { submitVisible = visible }

    /** On confirm of a start/end range: the start, the end and whether the range is all-day. */
    fun setScheduleTimeListener(l: (Date, Date?, Boolean) -> Unit) = apply {
        config.dateRangeCallback = PickerConfig.DateRangeCallback { start, end, allDay -> l(start, end, allDay) }
    }

    /** Start/end tabs with the all-day switch above the wheels. */
    fun setScheduleRangeMode(range: Boolean) = apply { config.showRangeTabs = range }

    fun setAllDay(allDay: Boolean) = apply { config.allDay = allDay }

    fun setLunarVisible(visible: Boolean) = apply { config.showLunar = visible }

    fun setShowIgnoreYear(show: Boolean) = apply { config.showLunarYear = show }

    /** The "repeat never ends" switch (see TimePickerView: shown when on). */
    fun setRepeatEndMode(repeatEnd: Boolean) = apply { config.overRepeat = repeatEnd }

    /** On confirm of a time row: the time, the row's text view and the wheel index. */
    fun setOnTimeConfirmListener(l: PickerConfig.TargetSelectListener) = apply { config.targetSelectListener = l }

    /** On confirm of a target start or end date: the date, whether the end was edited and the chosen quick range. */
    fun setOnDateConfirmListener(l: PickerConfig.RunTimeSelectListener) = apply { config.runTimeSelectListener = l }

    /** The delete button (shown in place of cancel with [setDeleteEnabled]); hears the row's text view. */
    fun setOnDeleteClickListener(l: View.OnClickListener) = apply { config.deleteListener = l }

    fun setDeleteEnabled(enabled: Boolean) = apply { config.editMode = enabled }

    /** Hour and minute wheels only. */
    fun setHourMinuteMode(hourMinute: Boolean) = apply { if (hourMinute) config.wheelType = booleanArrayOf(false, false, false, true, true, false) }

    fun setShowTime(show: Boolean) = apply { config.wheelType[3] = show; config.wheelType[4] = show }

    /** The picker edits a target's end (the quick-range chips); TimePickerView.disableTargetMode turns it off. */
    fun setRangeMode(range: Boolean) = apply { config.targetMode = range }

    fun setTargetEnabled(enabled: Boolean) = apply { config.targetMode = enabled }

    /** The title row above the target chips. */
    fun setShowEndOptions(show: Boolean) = apply { config.showTargetTitle = show }

    fun setDividerColor(color: Int) = apply { config.dividerColor = color }

    fun setTitleBgColor(color: Int) = apply { titleBgColor = color }

    /** The wheels are always shown. */
    fun setContentVisible(visible: Boolean) = this

    /** Taps on the wheel area do nothing (TimePickerView.onClick). */
    fun setLayoutClickListener(l: (View) -> Unit) = this

    fun build(): TimePickerView {
        val picker = TimePickerView(config)
        if (!submitVisible) picker.findView(R.id.dialog_bottom_confirm)?.visibility = View.GONE
        titleBgColor?.let { picker.findView(R.id.rl_picker_top)?.setBackgroundColor(it) }
        decorView?.let { picker.attachTo(it) }
        return picker
    }
}
