/*
 * Shows a full-width share dialog anchored to the bottom of the screen for a TargetModel. It
 * offers a different set of actions depending on the model's finished value and sends every tap to
 * one callback. onCreate inflates the layout, styles the window, hides views, and then points all
 * six text views at this listener.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogTargetContentShareBinding
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.material.CommonDialog

class TargetContentShareDialog(
    mContext: Context, val model: TargetModel?
) : CommonDialog(mContext), View.OnClickListener {
    var mContext: Context
    private lateinit var binding: DialogTargetContentShareBinding
    var clickCallback: ((view: View?) -> Unit)? = null
    /**
     * Callers receive the tapped view itself and must tell the actions apart from it. If no
     * callback is set, taps do nothing.
     */
    override fun onClick(v: View?) {
        clickCallback?.invoke(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTargetContentShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        // 动态设置 View 的可见性
        if (model?.finished == 0) {
            binding.tvPutoff.visibility = View.GONE
            binding.viewPutoff.visibility = View.GONE
        } else {
            binding.tvEdit.visibility = View.GONE
            binding.viewEdit.visibility = View.GONE
            binding.tvEnd.visibility = View.GONE
            binding.viewEnd.visibility = View.GONE
        }
        binding.tvEdit.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.tvEnd.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvPutoff.setOnClickListener(this)
    }

    init {
        this.mContext = mContext
    }
}
