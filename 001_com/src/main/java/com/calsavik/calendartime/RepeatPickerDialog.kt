/*
 * A bottom-anchored, full-width dialog for choosing how an item repeats. One wheel shows a single
 * fixed "every" label, and the other offers four choices: no repeat, weekly, monthly and yearly.
 * `onCreate` binds the views, then `initViews` turns `repeatMode` into a starting row before
 * `setupWheels` reads that row. Each selection is turned back into a `DateCalculator` repeat value
 * by matching the row's text. Confirm passes that value and its label to the listener and
 * dismisses; cancel only dismisses.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.widget.timepicker.view.WheelView

class RepeatPickerDialog(private val activity: Activity, repeatMode: Int) :
    Dialog(activity, R.style.commonDialog), View.OnClickListener {

    private var intervalWheel: WheelView? = null
    private var typeWheel: WheelView? = null

    private var cancelButton: View? = null
    private var confirmButton: View? = null

    /**
     * The label and result start as weekly and are set from the initial wheel row in setupWheels.
     */
    private var repeatText: String = activity.getString(R.string.text_repeat_week)
    /**
     * This is read only in `initViews`, so changing it after the dialog is created does not move
     * the wheel.
     */
    var repeatMode: Int = repeatMode
    /**
     * Row in the type wheel: 0 no repeat, 1 weekly, 2 monthly, 3 yearly.
     */
    private var typeIndex = 0

    /**
     * The `DateCalculator` repeat value that confirm delivers; it always follows the current
     * `repeatText`.
     */
    private var repeatResult = DateCalculator.repeatWeekly()
    private var listener: OnRepeatSelectListener? = null

    fun setOnRepeatSelectListener(cbk: OnRepeatSelectListener) {
        listener = cbk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_lastday_repeat)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        // Setting the width to the screen width, together with bottom gravity, makes the dialog
        // span the bottom edge.
        lp?.width = DimenUtils.getScreenWidth(activity)
        window?.attributes = lp

        cancelButton = findViewById(R.id.dialog_bottom_cancel)
        confirmButton = findViewById(R.id.dialog_bottom_confirm)

        intervalWheel = findViewById(R.id.wheelIntervel)
        typeWheel = findViewById(R.id.wheelType)

        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        // Any mode other than weekly, monthly or yearly starts on row 0 (no repeat). For example,
        // a mode equal to `repeatMonthly()` gives row 2.
        when (repeatMode) {
            DateCalculator.repeatWeekly() -> {
                typeIndex = 1
            }
            DateCalculator.repeatMonthly() -> {
                typeIndex = 2
            }
            DateCalculator.repeatYearly() -> {
                typeIndex = 3
            }
            else -> {
                typeIndex = 0
            }
        }
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        // Must run after `typeIndex` is set, because `setupWheels` selects that row.
        setupWheels()
    }

    fun setupWheels() {
        val intervalText = activity.getString(R.string.text_every)
        val intervalData = mutableListOf<String>()
        // The interval wheel holds this single item, so it acts as a fixed label.
        intervalData.add(intervalText)
        val intervalAdapter = ArrayWheelAdapter(intervalData)
        intervalWheel?.run {
            isCyclic = false
            adapter = intervalAdapter
            dividerColor = ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.b17_bg_card_α4)
            dividerType = WheelView.DividerType.RECT
            gravity = Gravity.RIGHT
            rightOffSet = -50
            currentItem = 0
            lineSpacingMultiplier = 2.0F
        }

        // The order of this list must match the indices chosen in `initViews`.
        val typeText = listOf(
            context.getString(R.string.text_no_repeat),
            context.getString(R.string.text_repeat_week),
            context.getString(R.string.text_repeat_month),
            context.getString(R.string.text_repeat_year)
        )
        val typeAdapter = ArrayWheelAdapter(typeText)
        typeWheel?.run {
            isCyclic = false
            adapter = typeAdapter
            // Setting currentItem here does not fire the listener, so the label and result are
            // synced to the initial row directly.
            currentItem = typeIndex
            repeatText = typeAdapter.getItem(typeIndex)
            updateRepeatResult()
            dividerColor = ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.b17_bg_card_α4)
            dividerType = WheelView.DividerType.RECT
            gravity = Gravity.LEFT
            leftOffSet = 0
            lineSpacingMultiplier = 2.0F
            // Every later scroll re-derives the label and result from the selected row's text.
            setOnItemSelectedListener { index ->
                val text = typeAdapter.getItem(index)
                repeatText = text
                updateRepeatResult()
            }
            invalidate()
        }
    }

    /**
     * Maps the label back by comparing it with the localized strings. Picking row 3 gives the
     * "year" text, which gives `repeatYearly()`. Text that matches no branch leaves `repeatResult`
     * unchanged.
     */
    fun updateRepeatResult() {
        when (repeatText) {
            context.getString(R.string.text_no_repeat) -> {
                repeatResult = DateCalculator.repeatNone()
            }
            context.getString(R.string.text_repeat_week) -> {
                repeatResult = DateCalculator.repeatWeekly()
            }
            context.getString(R.string.text_repeat_month) -> {
                repeatResult = DateCalculator.repeatMonthly()
            }
            context.getString(R.string.text_repeat_year) -> {
                repeatResult = DateCalculator.repeatYearly()
            }
        }
    }

    /**
     * Views are matched by identity; a click from any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            cancelButton -> this.dismiss()
            confirmButton -> {
                // With no listener set, confirm simply dismisses.
                listener?.onRepeatSelected(repeatResult, repeatText)
                this.dismiss()
            }
        }
    }

    interface OnRepeatSelectListener {
        /**
         * Receives the `DateCalculator` repeat value and the label that was shown for it.
         */
        fun onRepeatSelected(repeat: Int, text: String)
    }
}
