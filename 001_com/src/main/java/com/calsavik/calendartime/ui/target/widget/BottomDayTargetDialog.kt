/*
 * Shows a bottom-anchored dialog where the user picks a count between 1 and 100 in an editable
 * field with plus and minus buttons. onCreate inflates the binding and sizes the window, then
 * setupViews styles the title and confirm button, wires the cancel and confirm buttons, and calls
 * setupCounter to seed the field from dayTarget. The buttons, the text watcher and the confirm
 * handler all read or write the shared counter field, and each edit refreshes the button states
 * and the colored hint through updateCounterViews. Confirm only reports the value to the listener
 * when it lies in range; otherwise it resets the field and shows a toast.
 */
package com.calsavik.calendartime.ui.target.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.OnDayTargetSelectListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogBottomDayTargetBinding
import com.calsavik.calendartime.widget.material.CommonDialog

@StabilityInferred(parameters = 0)
class BottomDayTargetDialog(
    context: Context?,
    var dayTarget: Long,
    var unit: Int,
    var color: String? = null
) : CommonDialog(context) {

    private var listener: OnDayTargetSelectListener? = null
    fun setListener(listener: OnDayTargetSelectListener) { this.listener = listener }

    /**
     * Set in onCreate and cleared in onStop, so requireBinding throws if called outside that span.
     */
    private var binding: DialogBottomDayTargetBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Holds the live count; the initial 1 is overwritten by setupCounter with dayTarget.
     */
    private var counter: Long = 1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogBottomDayTargetBinding.inflate(layoutInflater)
        setContentView(requireBinding.root)

        configureWindow()
        setupViews()
    }

    override fun onStop() {
        super.onStop()
        binding = null
    }

    override fun show() {
        super.show()
    }

    //改变数值
    private fun increment(et: EditText) {
        // Once the watcher is attached, setText runs afterTextChanged, which re-parses the field
        // into counter and disables plus at 100, so the button cannot push past 100.
        counter += 1L
        et.setText("$counter")
        et.setSelection(et.length())
    }

    private fun decrement(et: EditText) {
        // Stops at 1: with counter at 1 a tap changes nothing. The minus button is also disabled
        // there by minusEnabled.
        if (counter == 1L) return
        counter -= 1L
        et.setText("$counter")
        et.setSelection(et.length())
    }

    private class CounterTextWatcher(
        private val etCounter: EditText,
        private val dialog: BottomDayTargetDialog,
        private val numPlus: ImageView,
        private val numMinus: ImageView,
        private val tvNumHint: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {}

        override fun afterTextChanged(s: Editable?) {
            val text = etCounter.text.toString()
            // Parses the whole field on each edit. A blank or whitespace-only field yields 0,
            // which disables minus and is later rejected by onConfirmClick.
            dialog.counter = if (text.trim().isNotBlank()) text.toLong() else 0L
            updateCounterViews(numPlus, dialog, numMinus, tvNumHint)
        }
    }

    private fun setupCounter() {
        val etCounter = requireBinding.etCounter
        val numPlus = requireBinding.numPlus
        val numMinus = requireBinding.numMinus
        val tvNumHint = requireBinding.tvBottomHint

        // 初始化默认值
        etCounter.setText("$dayTarget")
        // The watcher is not attached yet, so the setText above does not update counter, and it is
        // assigned by hand.
        counter = dayTarget
        etCounter.setSelection(etCounter.length())

        numPlus.setOnClickListener { increment(etCounter) }
        numMinus.setOnClickListener { decrement(etCounter) }

        // 根据最新 etCounter 同步 + - 可点击状态
        updateCounterViews(numPlus, this, numMinus, tvNumHint)

        // Re-reads the field so that dayTarget matches exactly what was written into it.
        dayTarget = etCounter.text.toString().toLong()

        // Attached last so the seeding setText above does not fire it.
        etCounter.addTextChangedListener(
            CounterTextWatcher(
                etCounter,
                this,
                numPlus,
                numMinus,
                tvNumHint
            )
        )

    }
    companion object {
        fun updateCounterViews(
            ivPlus: ImageView?, dialog: BottomDayTargetDialog,
            ivMinus: ImageView?, tvNumHint: TextView?
        ) {
            // 计算可点击状态
            // 最大为100
            plusEnabled(ivPlus, dialog)
            // 最小是1
            minusEnabled(ivMinus, dialog)
            // 更新描述文本颜色
            updateNumHintColor(tvNumHint, dialog)
        }
        // 加法有限制，不能超过100次
        private fun plusEnabled(ivPlus: ImageView?, dialog: BottomDayTargetDialog) {
            // Plus is enabled only below 100: at 99 it is enabled, and at 100 it is disabled.
            ivPlus?.isEnabled = dialog.counter < 100L
        }

        // 减法有限制，不能小于1次
        private fun minusEnabled(ivMinus: ImageView?, dialog: BottomDayTargetDialog) {
            ivMinus?.isEnabled = dialog.counter > 1L
        }

        private fun updateNumHintColor(tvNumHint: TextView?, dialog: BottomDayTargetDialog) {
            val counterValue = dialog.counter.toString()
            // Formats the hint string resource with the current counter.
            val hint = dialog.context.getString(R.string.target_day_counter_hint, counterValue)
            val spannable = SpannableString(hint)
            val dialogNumColor = ColorUtils.getColor(dialog.context, R.color.a1_theme_main)
            // Picks the highlight color from the theme main color and the dialog's optional color.
            val numColor = ImageLoader.resolveLogoColor(dialogNumColor, dialog.color)
            // In the CN region only parts of the hint are colored. Elsewhere the whole hint is
            // colored.
            if (Internationalization.getRegion() == Region.CN) {
                val tag1 = "打卡"
                val tag2 = "次"
                val tag3 = "完成"
                if (spannable.indexOf(tag1) != -1) {
                    // Colors the text from the first "打卡" through the character of the first "次",
                    // because the end index is indexOf(tag2) + 1.
                    spannable.setSpan(
                        ForegroundColorSpan(numColor), spannable.indexOf(tag1),
                        spannable.indexOf(tag2) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                if (spannable.indexOf(tag3) != -1) {
                    // Colors the text from "完成" to the end of the hint.
                    spannable.setSpan(
                        ForegroundColorSpan(numColor), spannable.indexOf(tag3),
                        spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                spannable.setSpan(
                    ForegroundColorSpan(numColor), 0,
                    spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tvNumHint?.text = spannable
        }
    }

    private fun configureWindow() {
        // A transparent background, full width, content height and bottom gravity make the dialog
        // sit as a sheet at the bottom of the screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
    }

    //初始化布局
    private fun setupViews() {
        val cancel = requireBinding.bottomOpt.dialogBottomCancel
        val confirm = requireBinding.bottomOpt.dialogBottomConfirm
        val rootLayout = requireBinding.llRoot
        val titleTv = requireBinding.tvTitle

        ImageLoader.applyThemeText(titleTv, color)
        ImageLoader.applyThemeText(confirm, color)

        cancel.setOnClickListener { v -> onCancelClick(v) }
        confirm.setOnClickListener { v -> onConfirmClick(rootLayout, v) }
        setupCounter()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    // 确认选择，处理确认事件
    private fun onConfirmClick(rootLayout: LinearLayout, v: View) {
        // Validates on confirm. For example, 0 resets the field to 1 with the minimum toast, 150
        // resets it to 100 with the maximum toast, and 5 is passed to the listener with unit
        // before the dialog closes.
        dayTarget = counter
        if (dayTarget <= 0L) {
            counter = 1L
            // This setText also runs the watcher, which re-parses the field so counter stays in
            // step with the displayed value.
            requireBinding.etCounter?.apply {
                setText(counter.toString())
                setSelection(length())
            }
            ToastUtils.showAnchoredToast(
                ZjzyApplication.getContext().getString(R.string.target_count_min),
                rootLayout,
                0
            )
            return
        }
        if (dayTarget > 100L) {
            counter = 100L
            requireBinding.etCounter?.apply {
                setText(counter.toString())
                setSelection(length())
            }
            ToastUtils.showAnchoredToast(
                ZjzyApplication.getContext().getString(R.string.target_count_max),
                rootLayout,
                0
            )
            return
        }

        // Reached only for counts from 1 to 100. Out-of-range values return early and leave the
        // dialog open.
        listener?.onSelect(4000, counter, unit)
        dismiss()
    }

}
