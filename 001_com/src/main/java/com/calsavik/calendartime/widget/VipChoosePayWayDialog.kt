/*
 * Bottom-anchored, full-width dialog for picking a payment method. Each of the two rows passes a
 * fixed string, "wxpay" or "alipay", to PayWayListener and then dismisses. setCancelable is never
 * called, so a back press can still cancel the dialog without the listener hearing of it.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogChoosePayWayBinding

class VipChoosePayWayDialog : AppCompatDialog {
    var listener:PayWayListener

    constructor(context: Context,listener:PayWayListener) : super(context, R.style.Dialog_FullScreen){
        this.listener = listener
    }

    private lateinit var binding: DialogChoosePayWayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChoosePayWayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        binding.wxPayWay.setOnClickListener { onWxPayClick(it) }
        binding.aliPayWay.setOnClickListener { onAliPayClick(it) }
    }

    private fun onWxPayClick(v: View) {
        onPayWaySelected("wxpay")
    }

    private fun onAliPayClick(v: View) {
        onPayWaySelected("alipay")
    }

    /**
     * The listener runs before dismiss, so the dialog is still showing during the callback; if the
     * listener throws, the dialog stays open.
     */
    private fun onPayWaySelected(payWay:String){
        listener.onPayWaySelected(payWay)
        dismiss()
    }

    interface PayWayListener{
        fun onPayWaySelected(payWay: String)
    }
}
