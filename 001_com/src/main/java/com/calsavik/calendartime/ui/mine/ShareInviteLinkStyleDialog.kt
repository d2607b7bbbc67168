/*
 * Shows a bottom-anchored, full-width dialog with two share choices, share2More and share2Wx,
 * which forward to the listener's first and second methods. The dialog is passed along so the
 * listener decides whether to close it. The window is made transparent, bottom-aligned and
 * animated, and the dialog can be cancelled by an outside tap or by back. The binding is held as a
 * nullable field, released in onStop, and read through a non-null getter.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogShareInviteLinkStyleBinding
import com.calsavik.calendartime.widget.material.CommonDialog

class ShareInviteLinkStyleDialog(val activiy:Activity,var click:ShareInviteLinkStyleListener? = null) : CommonDialog(activiy) {

    interface ShareInviteLinkStyleListener{
        fun onFirstAction(dialog:ShareInviteLinkStyleDialog)
        fun onSecondAction(dialog:ShareInviteLinkStyleDialog)
    }


    private var _binding: DialogShareInviteLinkStyleBinding? = null

    /**
     * The getter throws a NullPointerException whenever _binding is null, that is, before onCreate
     * or after onStop.
     */
    private val binding: DialogShareInviteLinkStyleBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflation must come before setContentView, because the getter on the next line
        // throws while _binding is null.
        _binding = DialogShareInviteLinkStyleBinding.inflate(layoutInflater)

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

        // The order is swapped here: share2Wx triggers the second action and share2More the first.
        binding.share2Wx.setOnClickListener {
            notifySecondAction(it)
        }
        binding.share2More.setOnClickListener {
            notifyFirstAction(it)
        }
    }

    /**
     * When click is null, the tap does nothing and the dialog stays open.
     */
    private fun notifyFirstAction(it: View?) {
        click?.onFirstAction(this)
    }

    private fun notifySecondAction(it: View?) {
        click?.onSecondAction(this)
    }

    override fun onStop() {
        super.onStop()
        // After this, no code may read binding. The click listeners set in initWidget do not read
        // it.
        _binding = null  // 必须释放
    }


}
