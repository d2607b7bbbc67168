/*
 * Bottom-sheet dialog that asks whether deleting a repeating schedule removes every occurrence or
 * only this one, and reports the answer through DelRepeatCallback. The window setup matches the
 * other list dialogs: full width, transparent background and pinned to the bottom. Unlike the
 * choose-time dialog, both delete rows dismiss the dialog before calling back.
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
import com.calsavik.calendartime.databinding.DialogScheduleDelRepeatScheduleBinding
import com.calsavik.calendartime.getScreenWidth

/**
 * 重复日程删除对话框
 */
class ScheduleListDelRepeatScheduleDialog(private val mContext: Activity, val cbk: DelRepeatCallback) : AppCompatDialog(mContext, R.style.commonDialog), View.OnClickListener {
    private lateinit var binding: DialogScheduleDelRepeatScheduleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleDelRepeatScheduleBinding.inflate(mContext.layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        val lp = window?.attributes
        lp?.width = mContext.getScreenWidth()
        window?.attributes = lp
        window?.setWindowAnimations(R.style.dialogNotAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        mContext.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.delAllLayout.setOnClickListener(this)
        binding.delOnlyLayout.setOnClickListener(this)
        binding.dismissText.setOnClickListener(this)
    }

    /**
     * Callers implement both methods. The dialog argument is this instance, and it is already
     * dismissed when either method is called.
     */
    interface DelRepeatCallback {
        fun onDeleteAll(dialog: Dialog)
        fun onDeleteThis(dialog: Dialog)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Because the dialog is dismissed first, a callback that refreshes the list or opens
            // another dialog does so with this sheet already closed, and it need not dismiss the
            // sheet itself.
            binding.delAllLayout -> {
                dismiss()
                cbk.onDeleteAll(this)
            }
            binding.delOnlyLayout -> {
                dismiss()
                cbk.onDeleteThis(this)
            }
            binding.dismissText -> {
                dismiss()
            }
        }
    }
}
