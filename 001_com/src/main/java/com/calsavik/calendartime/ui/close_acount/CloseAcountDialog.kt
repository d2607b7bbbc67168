/*
 * Shows a centered, full-width dialog with a transparent background and two buttons. Cancel tells
 * the listener and then dismisses the dialog, while confirm only tells the listener.
 */
package com.calsavik.calendartime.ui.close_acount

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogCloseAcountBinding

class CloseAcountDialog(var mActivity: Activity,var clickListener: ClickListener) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen){
    private lateinit var binding: DialogCloseAcountBinding

    interface ClickListener {
        fun onConfirm(dialog: CloseAcountDialog)
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCloseAcountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            (WindowManager.LayoutParams.MATCH_PARENT),
            (WindowManager.LayoutParams.WRAP_CONTENT)
        )
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        // Back can still cancel the dialog without onCancel being called, because only the cancel
        // button calls it.
        setCancelable(true)
        binding.cancel.setOnClickListener {
            clickListener?.onCancel()
            dismiss()
        }
        binding.affirm.setOnClickListener {
            // The dialog is passed to onConfirm and left open, so the listener decides when to
            // dismiss it.
            clickListener?.onConfirm(this)
        }
    }
}
