/*
 * Bottom-sheet dialog for schedules in a list that offers today, tomorrow, a start-date picker and
 * conversion to a to-do, reporting each choice to a ChooseTimeCallback. onCreate inflates the
 * layout, stretches the window along the bottom of the screen and routes five rows to the single
 * onClick handler. Every row except the dismiss text logs a BatchProcessingtime analytics event
 * and then calls one callback method. Each callback gets this still-showing dialog, so the caller
 * decides when to close it.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.databinding.DialogScheduleListChangeTimeBinding
import com.calsavik.calendartime.getScreenWidth
import java.util.Date

/**
 * 日历列表修改日期日期选择
 */
class ScheduleListChooseTimeDialog(private val mContext: Activity, val cbk: ChooseTimeCallback) : AppCompatDialog(mContext, R.style.commonDialog), View.OnClickListener {
    /**
     * Assigned only in onCreate, so onClick relies on the dialog having been shown before any
     * click arrives.
     */
    private lateinit var binding: DialogScheduleListChangeTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleListChangeTimeBinding.inflate(mContext.layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        val lp = window?.attributes
        lp?.width = mContext.getScreenWidth()
        window?.attributes = lp
        // This second call leaves dialogNotAnim as the animation in effect for the window.
        window?.setWindowAnimations(R.style.dialogNotAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // This changes the soft input mode of the host activity's window, not the dialog's, and it
        // stays set after the dialog is dismissed.
        mContext.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.todayLayout.setOnClickListener(this)
        binding.tomorrowLayout.setOnClickListener(this)
        binding.showTimeDialogLayout.setOnClickListener(this)
        binding.toTodoLayout.setOnClickListener(this)
        binding.dismissText.setOnClickListener(this)
    }

    interface ChooseTimeCallback {
        fun onDateChosen(date: Long, dialog: Dialog)
        fun onModifyStartDate(dialog: Dialog)
        fun onPendingClick(dialog: Dialog)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.todayLayout -> {
                Analytics.onEvent("BatchProcessingtime", "今天")
                // Today and tomorrow both reach onDateChosen with a millisecond value from
                // ScheduleRepeatUtil.getStartOfDay, so the callback sees only the timestamp and
                // not which row was tapped.
                val startOfDay = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
                cbk.onDateChosen(startOfDay, this)
            }
            binding.tomorrowLayout -> {
                Analytics.onEvent("BatchProcessingtime", "明天")
                // Adds one day to the current moment before the value goes through getStartOfDay,
                // so the time passed in is exactly 24 hours after now.
                val tomorrowDate = DateUtils.addDays(Date(), 1)
                val startOfDay = ScheduleRepeatUtil.getStartOfDay(tomorrowDate.time)
                cbk.onDateChosen(startOfDay, this)
            }
            binding.showTimeDialogLayout -> {
                Analytics.onEvent("BatchProcessingtime", "修改开始日期")
                cbk.onModifyStartDate(this)
            }
            binding.toTodoLayout -> {
                //日历-日程-批量编辑-转待办
                Analytics.onEvent("BatchProcessingtime", "转待办")
                cbk.onPendingClick(this)
            }
            binding.dismissText -> {
                dismiss()
            }
        }
    }
}
