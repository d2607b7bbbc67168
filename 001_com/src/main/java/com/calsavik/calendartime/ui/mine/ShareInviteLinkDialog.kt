/*
 * Shows a bottom-anchored, full-width dialog with three share choices and a cancel button. Each
 * choice forwards to the listener and passes the dialog itself, so the listener decides whether it
 * closes. The window is made transparent, bottom-aligned and animated once the content view is
 * set. When click is null, the three choices do nothing and only cancel or an outside tap closes
 * the dialog.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogShareInviteLinkBinding
import com.calsavik.calendartime.widget.material.CommonDialog

class ShareInviteLinkDialog(val activiy:Activity,var click:ShareInviteLinkListener? = null) : CommonDialog(activiy) {

    /**
     * The method names follow fixed buttons: copy link calls the first method, QR code the second
     * and shareWxLayout the third.
     */
    interface ShareInviteLinkListener{
        fun onFirstAction(dialog:ShareInviteLinkDialog)
        fun onSecondAction(dialog:ShareInviteLinkDialog)
        fun onThirdAction(dialog:ShareInviteLinkDialog)
    }


    /**
     * Assigned in onCreate, so it must not be read before the dialog is first created.
     */
    private lateinit var binding: DialogShareInviteLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogShareInviteLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)  // 透明背景
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)                                  // 底部对齐
            attributes?.run {
                windowAnimations = R.style.vip_dialogAnim               // 动画
            }
        }
        setCanceledOnTouchOutside(true)                                 // 设置点击外部可取消
        setCancelable(true)                                             // 是否可以取消
        initWidget()
    }

    private fun initWidget() {
        // The order in which the listeners are set does not follow the action numbers. This layout
        // triggers the third action.
        binding.shareWxLayout.setOnClickListener {
            notifyThirdAction(it)
        }
        binding.share2QrCodeLayout.setOnClickListener {
            notifySecondAction(it)
        }
        binding.shareCopyLink.setOnClickListener {
            notifyFirstAction(it)
        }
        binding.tvCancel.setOnClickListener {
            dismissDialog(it)
        }
    }

    /**
     * This is the only button handler that closes the dialog itself. The action handlers leave it
     * open.
     */
    private fun dismissDialog(it: View?) {
        dismiss()
    }

    private fun notifyFirstAction(it: View?) {
        click?.onFirstAction(this)
    }

    private fun notifySecondAction(it: View?) {
        click?.onSecondAction(this)
    }

    private fun notifyThirdAction(it: View?) {
        click?.onThirdAction(this)
    }


}
