/*
 * Bottom-sheet dialog offering copy, finish and put-off actions for schedules in the list, each
 * forwarded to an OperateMoreCallback. onCreate builds a full-width bottom window and routes four
 * rows to onClick. The three action rows do not dismiss the sheet themselves, so each callback
 * gets this dialog and must close it. The dismiss text is the only row that closes the sheet here.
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogScheduleMoreBinding
import com.calsavik.calendartime.getScreenWidth

/**
 * 日历列表更多操作对话框
 */
class ScheduleListOperateMoreDialog(private val mContext: Activity, val cbk: OperateMoreCallback) : AppCompatDialog(mContext, R.style.commonDialog), View.OnClickListener {
    private lateinit var binding: DialogScheduleMoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleMoreBinding.inflate(mContext.layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        val lp = window?.attributes
        lp?.width = mContext.getScreenWidth()
        window?.attributes = lp
        window?.setWindowAnimations(R.style.dialogNotAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // This sets the host activity's window, so the pan mode stays in place after this dialog
        // closes.
        mContext.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.copyLayout.setOnClickListener(this)
        binding.finishLayout.setOnClickListener(this)
        binding.putoffLayout.setOnClickListener(this)
        binding.dismissText.setOnClickListener(this)

    }

    /**
     * Each method receives the dialog while it is still showing.
     */
    interface OperateMoreCallback {
        fun onCopy(dialog: Dialog)
        fun onFinish(dialog: Dialog)
        fun onPutOff(dialog: Dialog)
    }

    /**
     * A null view, or any view other than the four wired rows, matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.copyLayout -> {
                cbk.onCopy(this)
            }
            binding.putoffLayout -> {
                cbk.onPutOff(this)
            }
            binding.finishLayout -> {
                cbk.onFinish(this)
            }
            binding.dismissText -> {
                dismiss()
            }
        }
    }
}
