package com.calsavik.calendartime.ui.target.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogBottomTargetRepeatBinding

/**
 * Bottom sheet for a target's repeat rule (target create/edit): four tabs (weekly fixed days, weekly random count,
 * monthly fixed days, monthly random count) over a TargetRepeateView; confirm hands the chosen page's rule to the listener.
 */
class BottomTargetRepeateDialog(
    context: Context,
    private val repeatTypeIndex: Int,
    private val weekRegularList: ArrayList<String>,
    private val weekRandomString: String,
    private val monthRegularList: ArrayList<String>,
    private val monthRandomString: String,
    private val logoBackground: String?,
) : Dialog(context, R.style.commonDialog) {
    /** One day of a repeat list: text = day number ("32" = last day of the month). */
    class RepeatItem(var text: String, var isChecked: Boolean)

    private var listener: TargetRepeateView.OnRepeatResultListener? = null

    fun setOnRepeatSelectListener(listener: TargetRepeateView.OnRepeatResultListener): BottomTargetRepeateDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBottomTargetRepeatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val repeatView = TargetRepeateView(context, weekRegularList, weekRandomString, monthRegularList, monthRandomString,
            "targetCreateClick", logoBackground)
        // the repeat view sizes itself with FrameLayout params (one height per page), so it sits in a FrameLayout
        binding.llRoot.addView(android.widget.FrameLayout(context).apply { addView(repeatView) })
        val tabs = listOf<TextView>(binding.tvWeekRegular, binding.tvWeekRandom, binding.tvMonthRegular, binding.tvMonthRandom)
        fun select(page: Int) {
            tabs.forEachIndexed { i, tab -> tab.isSelected = i == page }
            ImageLoader.applyThemeText(tabs[page], logoBackground)
            repeatView.setPagePos(page)
        }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        repeatView.post { select(repeatTypeIndex.coerceIn(0, 3)) }
        binding.tvClose.setOnClickListener { dismiss() }
        binding.tvEnter.setOnClickListener {
            listener?.let { repeatView.dispatchResult(it) }
            dismiss()
        }
    }
}
