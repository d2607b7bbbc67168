package com.calsavik.calendartime

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.calsavik.calendartime.databinding.DialogCompleteIntegralTaskBinding

/** The points dialogs. */
object DialogFactory {

    /** The card after a sign-in: "day [day] signed", the points it gave ([desc]) and the balance ([integral]); not yet shown. */
    @JvmStatic
    fun create(context: Context?, day: String, desc: String, integral: String, rootView: View?): Dialog? {
        val ctx = context ?: return null
        val binding = DialogCompleteIntegralTaskBinding.inflate(LayoutInflater.from(ctx))
        val dialog = Dialog(ctx)
        dialog.setContentView(binding.root)
        binding.tvCardTile.text = ctx.getString(R.string.task_sign_day_done, day)
        binding.tvGoldHint.text = ctx.getString(R.string.task_sign_gold_hint, desc, integral)
        binding.btnShare.visibility = View.GONE
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /** The points a finished task gave ([integral]) and the balance now ([total]); not yet shown. */
    @JvmStatic
    fun createIntegralDialog(context: Context?, integral: String, total: String): Dialog? {
        val ctx = context ?: return null
        val binding = DialogCompleteIntegralTaskBinding.inflate(LayoutInflater.from(ctx))
        val dialog = Dialog(ctx)
        dialog.setContentView(binding.root)
        binding.tvCardTile.text = ctx.getString(R.string.integral_task_done_title)
        binding.tvGoldHint.text = ctx.getString(R.string.task_sign_gold_hint, integral, total)
        binding.btnShare.visibility = View.GONE
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /** Task [unionName] can now be claimed: a hint under [anchor] (from any thread), while [context]'s screen is there. */
    @JvmStatic
    fun onTaskCompleted(context: Context?, unionName: String, anchor: View?) {
        ThreadUtils.runOnUiThread {
            if (com.calsavik.calendartime.utils.ActivityStateUtil.isContextAlive(context))
                ToastUtils.showAnchoredToast(context!!.getString(R.string.integral_task_complete_enter_hint), anchor, 0)
        }
    }
}
