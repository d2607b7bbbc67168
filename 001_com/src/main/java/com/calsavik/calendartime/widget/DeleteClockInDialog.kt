/*
 * Shows a small delete-confirmation dialog with a cancel button and a delete button. Cancel
 * dismisses the dialog, while delete only calls onConfirmListener, so the caller decides when to
 * close it.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogDeleteClockinBinding
import com.calsavik.calendartime.dipToPxFloat
import androidx.core.content.ContextCompat

class DeleteClockInDialog(
        protected var mContext: Context
) : AppCompatDialog(mContext) {
    private lateinit var binding: DialogDeleteClockinBinding
    /**
     * Called on each tap of delete; when it is null the tap does nothing and the dialog stays
     * open.
     */
    var onConfirmListener: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogDeleteClockinBinding.inflate(layoutInflater)
        val params = WindowManager.LayoutParams().apply {
            width = dipToPxFloat(255f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root, params)
        // A transparent window background lets the rounded drawable on the container show its
        // corners.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window wraps its content, so the 255dp width set on the root above decides the
        // dialog's width.
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        window?.setWindowAnimations(R.style.AlarmEventAnim)

        binding.container.setBackground(ContextCompat.getDrawable(ZjzyApplication.getContext(), R.drawable.bg_dialog_radius_20))

        binding.tvCancel.setOnClickListener(this@DeleteClockInDialog::onCancelClick)
        binding.tvDelete.setOnClickListener(this@DeleteClockInDialog::onConfirmClick)
    }

    private fun onCancelClick(v: View?) {
        this@DeleteClockInDialog.dismiss()
    }

    private fun onConfirmClick(v: View?) {
        onConfirmListener?.invoke()
    }

}
