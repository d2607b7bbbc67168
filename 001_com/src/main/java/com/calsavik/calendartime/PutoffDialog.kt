/*
 * Bottom-anchored dialog that lets the user pick when a target should end, relative to baseTime,
 * and hands the result to a PutoffListener on confirm. Three tab views choose between no end, a
 * period built from a count wheel and a unit wheel, and a custom date from a picker drawn into
 * customLayout. Every selection change goes through updateHint, which both rewrites the hint text
 * and stores targetEndTime, so the value confirmed is the one from the last change. onCreate must
 * run first, since it inflates the binding that every other method reads.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.calsavik.calendartime.databinding.TargetPutoffDialogBinding
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * baseTime is in milliseconds; cbk is called on each confirm that passes the end-time check.
 */
class PutoffDialog(
    private val mContext: Activity,
    val baseTime: Long, // 基准时间（取该时间的下一天）
    var cbk: PutoffListener // 回调监听
) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    /**
     * Must equal one of the unit wheel labels; the default matches the wheel's starting index 2.
     */
    private var unit = "月" // 天、周、月、年
    /**
     * Always the count wheel index plus one, so the default matches index 0.
     */
    private var count = 1 // 数目
    /**
     * Custom-tab end time; starts one day after baseTime, the same day the date picker opens on.
     */
    private var endTime: Long = DateUtils.addDays(Date(baseTime), 1).time // 日历时间的结束时间
    /**
     * Set only by updateHint and passed unchanged to the listener on confirm.
     */
    private var targetEndTime: Long = -2 // 选中的结束时间，-2 表示一直持续

    private lateinit var mBind: TargetPutoffDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = TargetPutoffDialogBinding.inflate(layoutInflater)
        setContentView(mBind.root)

        this.window?.setWindowAnimations(R.style.dialogAnim)
        this.window?.setGravity(Gravity.BOTTOM)
        val attributes = this.window?.attributes
        // Stretch the dialog to the full screen width so it spans the bottom edge.
        attributes?.width = mContext.getScreenWidth()
        this.window?.attributes = attributes
        setupViews()
    }

    private fun setupViews() {
        mBind.bottomView.dialogBottomCancel.setOnClickListener(this)
        mBind.bottomView.dialogBottomConfirm.setOnClickListener(this)
        mBind.noEndTimeView.setOnClickListener(this)
        mBind.periodView.setOnClickListener(this)
        mBind.customView.setOnClickListener(this)

        setupWheels()

        // The picker object is not kept; only the views it fills inside customLayout remain.
        createDatePicker().disableTargetMode()

        // Start in the no-end state, so targetEndTime is -2 until another tab or value is chosen.
        updateHint(0)
    }

    private fun selectTab(view: View) {
        mBind.noEndTimeView.isEnabled = true
        mBind.periodView.isEnabled = true
        mBind.customView.isEnabled = true
        // The disabled view marks the selected tab; onClick reads these flags to label the
        // analytics event.
        view.isEnabled = false

        mBind.noEndTimeLayout.visibility = View.GONE
        mBind.setPeriodLayout.visibility = View.GONE

        // Hide every panel first, then show only the one for the chosen tab.
        setMasksVisible(false)

        if (view === mBind.noEndTimeView) {
            updateHint(0)
            mBind.noEndTimeLayout.visibility = View.VISIBLE
        }
        if (view === mBind.periodView) {
            updateHint(1)
            mBind.setPeriodLayout.visibility = View.VISIBLE
        }
        if (view === mBind.customView) {
            updateHint(2)
            setMasksVisible(true)
        }
    }

    private fun setMasksVisible(visible: Boolean) {
        mBind.customLayout.setVisibleOrGone(visible)
        mBind.viewLtMask.setVisibleOrGone(visible)
        mBind.viewRtMask.setVisibleOrGone(visible)
    }

    override fun onClick(view: View) {
        if (view === mBind.bottomView.dialogBottomCancel) {
            dismiss()
        } else if (view === mBind.bottomView.dialogBottomConfirm) {
            // Reject any real end time earlier than baseTime; the -2 no-end value always passes.
            if (targetEndTime != -2L && targetEndTime < baseTime) {
                val message = context.getString(R.string.the_time_cannot_be_less_than_the_target_end_time)
                ToastUtils.showAnchoredToast(
                    message,
                    mContext.window.decorView,
                    Toast.LENGTH_SHORT
                )
                return
            }

            // If no tab view is disabled, no event is logged but the confirm still goes through.
            if (!mBind.noEndTimeView.isEnabled) {
                Analytics.onEvent("ExtendPopupclick","无期限")

            } else if (!mBind.periodView.isEnabled) {
                Analytics.onEvent("ExtendPopupclick","周月年")

            } else if (!mBind.customView.isEnabled) {
                Analytics.onEvent("ExtendPopupclick","自定义")
            }

            cbk.onConfirm(targetEndTime)
            dismiss()
        } else if (view === mBind.noEndTimeView || view === mBind.periodView || view === mBind.customView) {
            selectTab(view)
        }
    }

    interface PutoffListener {
        fun onConfirm(time: Long)
    }

    /**
     * Modes 0, 1 and 2 match the no-end, period and custom tabs; each branch sets the hint and
     * targetEndTime together, so the text shown matches the value that would be confirmed.
     */
    private fun updateHint(mode: Int) {
        when (mode) {
            0 -> {
                mBind.tipEndTimeText.text = SpannableBuilder.create(mContext)
                    .append("目标将一直").append("持续进行")
                    .foregroundColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                    .build()
                targetEndTime = -2
            }
            1 -> {
                // For example unit 周 with count 3 gives baseTime plus three weeks; an unknown unit
                // leaves baseTime unchanged.
                val time = when (unit) {
                    "年" -> DateUtils.addYears(Date(baseTime), count).time
                    "月" -> DateUtils.addMonths(Date(baseTime), count).time
                    "周" -> DateUtils.addWeeks(Date(baseTime), count).time
                    "天" -> DateUtils.addDays(Date(baseTime), count).time
                    else -> {
                        baseTime
                    }
                }
                // A null format result falls back to an empty date in the hint.
                val date: CharSequence = TimeUtils.formatTime(time, "yyyy年MM月dd日") ?: ""
                mBind.tipEndTimeText.text = SpannableBuilder.create(mContext)
                    .append("目标将结束于").append(date.toString())
                    .foregroundColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                    .build()
                targetEndTime = time
            }
            2 -> {
                val date: CharSequence = TimeUtils.formatTime(endTime, "yyyy年MM月dd日") ?: ""
                mBind.tipEndTimeText.text = SpannableBuilder.create(mContext)
                    .append("目标将结束于").append(date.toString())
                    .foregroundColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                    .build()
                targetEndTime = endTime
            }
        }
    }

    private fun setupWheels() {
        val minDay = 1
        val maxDay = 100
        val days: MutableList<String> = ArrayList()
        // until excludes maxDay, so the wheel holds 1 through 99 and index i shows i + 1.
        for (i in minDay until maxDay) {
            days.add(i.toString())
        }
        val daysAdapter = ArrayWheelAdapter(days)
        mBind.wheelNum.setCyclic(false)
        mBind.wheelNum.setAdapter(daysAdapter)
        mBind.wheelNum.setDividerColor(
            getColorInt(mBind.wheelNum.context, R.color.b6_bg_schedule_view_divider))
        mBind.wheelNum.setGravity(Gravity.RIGHT)
        mBind.wheelNum.setTextSize(21f)
        mBind.wheelNum.setRightOffSet(-50)
        mBind.wheelNum.setCurrentItem(0)
        mBind.wheelNum.setLineSpacingMultiplier(2f)
        mBind.wheelNum.setOnItemSelectedListener { index -> onCountSelected(index) }

        val units = listOf("天", "周", "月", "年")
        val unitsAdapter = ArrayWheelAdapter(units)
        mBind.wheelPeriod.setCyclic(false)
        mBind.wheelPeriod.setAdapter(unitsAdapter)
        // Index 2 is 月, matching the default value of unit.
        mBind.wheelPeriod.setCurrentItem(2)
        mBind.wheelPeriod.setDividerColor(
            getColorInt(mBind.wheelPeriod.context, R.color.b6_bg_schedule_view_divider )
        )
        mBind.wheelPeriod.setGravity(Gravity.LEFT)
        mBind.wheelPeriod.setTextSize(21f)
        mBind.wheelPeriod.setLeftOffSet(0)
        mBind.wheelPeriod.setLineSpacingMultiplier(2f)
        mBind.wheelPeriod.setOnItemSelectedListener { index -> onUnitSelected(index) }
    }

    private fun onCountSelected(index: Int) {
        // Wheel index 4 shows 5, so count becomes 5.
        count = index + 1
        updateHint(1)
    }

    private fun onUnitSelected(index: Int) {
        // Read the label from the adapter so unit holds exactly the strings updateHint compares
        // against.
        unit = (mBind.wheelPeriod.getAdapter().getItem(index) as String)
        updateHint(1)
    }

    @SuppressLint("SetTextI18n")
    private fun createDatePicker(): TimePickerView {
        val startDate = Calendar.getInstance()
        val date  = DateUtils.addDays(Date(baseTime), 1) // 从加期后的日子天开始
        startDate.time = date
        return TimePickerBuilder(context) { _, _ -> ignoreDate() }
            .setTimeSelectListener { target -> onDateSelected(date, target) }
            .setDate(startDate)
            .setOutSideCancelable(false)
            .setCustomLayout(mBind.customLayout)
            .isCenterLabel(false)
            .setTextSize(16)
            .addOnCancelClickListener { ignoreView() }
            .build()
    }

    private fun ignoreDate() {}

    private fun ignoreView() {}

    /**
     * Clamps the custom end time to startDate: with baseTime on the 10th the picker starts on the
     * 11th, and picking the 5th stores the 11th. Each createDatePicker call builds a fresh picker
     * over the same customLayout.
     */
    private fun onDateSelected(startDate: Date, targetDate: Date?) {
        if (targetDate != null) {
            endTime = if (targetDate.time >= startDate.time) {
                targetDate.time
            } else {
                createDatePicker().resetToMinDate()
                createDatePicker().disableTargetMode()
                startDate.time
            }
            // Refresh the hint and targetEndTime with the possibly clamped value.
            updateHint(2)
        }
    }
}
