package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.databinding.DialogReceiveMsgBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.bean.NewGuide
import com.calsavik.calendartime.widget.material.CommonDialog

/** Tells the user customer service has replied; the button opens the help/feedback page like the Mine menu does. */
class ReceiveServiceMsgDialog(val activity: Activity) : CommonDialog(activity) {
    private lateinit var binding: DialogReceiveMsgBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogReceiveMsgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.closeDialog.setOnClickListener { dismiss() }
        binding.buttonText.setOnClickListener {
            dismiss()
            ZHttpUserData.getCommonProblemData { guide: NewGuide ->
                val bundle = Bundle()
                bundle.putSerializable("bean", guide)
                ContainerActivity.start(activity, NewGuideDetailFragment::class.java, bundle)
            }
        }
    }

    override fun show() {
        super.show()
        visible = true
    }

    override fun dismiss() {
        super.dismiss()
        visible = false
    }

    companion object {
        private var visible = false

        /** Whether the dialog is on screen: the VIP popups of the start-up chain wait while it is. */
        fun isVisible(): Boolean = visible
    }
}
