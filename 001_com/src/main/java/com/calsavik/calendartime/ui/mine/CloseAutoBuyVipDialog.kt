/*
 * Shows a centred, full-width dialog about turning off automatic renewal and passes the user's
 * choice to an ActionListener. The cancel button calls onConfirm with the dialog itself and does
 * not dismiss it, so closing is left to the listener. The confirm button calls onRetain and then
 * dismisses. The close icon only dismisses, with no callback. Texts and window settings are
 * applied in onCreate, which runs when the dialog is first shown.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogAlertStyleBinding

class CloseAutoBuyVipDialog( mActivity:Activity, clickListener: ActionListener): AppCompatDialog(mActivity,R.style.Dialog_FullScreen) {
    private lateinit var binding: DialogAlertStyleBinding
    var clickListener:ActionListener
    var activity:Activity

    init {
        activity = mActivity
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAlertStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // btnCancel gets the label for confirming the close and btnConfirm the label for keeping
        // renewal, which matches the callbacks wired to each button below.
        binding.dialogTitle.text =ZjzyApplication.getContext().resources.getString(R.string.text_submit_close_autobuy)
        binding.dialogMsg.text =ZjzyApplication.getContext().resources.getString(R.string.text_close_autobuy_dialog_tip)
        binding.btnCancel.text =ZjzyApplication.getContext().resources.getString(R.string.text_submit_close)
        binding.btnConfirm.text =ZjzyApplication.getContext().resources.getString(R.string.text_retain_autobuy)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // These window calls come after setContentView, so the window is set up by the time they
        // run; width fills the screen and height wraps the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)

        setCancelable(true)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            clickListener.onConfirm(this)
        }
        binding.btnConfirm.setOnClickListener {
            clickListener.onRetain()
            dismiss()
        }
    }

    interface ActionListener{
        fun onConfirm(dialog: CloseAutoBuyVipDialog)
        fun onRetain()
    }
}
