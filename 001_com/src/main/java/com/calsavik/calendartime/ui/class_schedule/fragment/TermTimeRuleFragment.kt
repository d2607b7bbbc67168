/*
 * Edits a class-time rule passed in as JSON: lesson length, break length, morning start time,
 * morning lesson count and afternoon start time, with all times held in seconds. onViewCreated
 * parses the "termRule" argument into rule. Each row click opens a bottom wheel dialog, and its
 * confirm callback writes the chosen value back into rule and calls refreshTimeLabels. The confirm
 * view and the save path of back serialize rule and return it under "rule" with result code 1111.
 * Only one picker is tracked, in dialog, and clicks are ignored while it shows.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogTermHourSelectBinding
import com.calsavik.calendartime.databinding.DialogTermTimeSelectBinding
import com.calsavik.calendartime.databinding.FragmentTermTimeRuleBinding
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.bean.TermTimeRuleBean
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.widget.timepicker.view.WheelView

/**
 * 设置课程时长、课程节数、课程时段
 */
class TermTimeRuleFragment : BaseFragment(), View.OnClickListener {
    /**
     * View binding, non-null only between onCreateView and onDestroyView; every access is
     * null-safe, so late callbacks change nothing on screen.
     */
    private var binding: FragmentTermTimeRuleBinding? = null
    /**
     * Rule edited in place; null if the argument was missing or failed to parse, in which case
     * picker writes are skipped.
     */
    private var rule: TermTimeRuleBean? = null
    /**
     * Most recently opened picker; onClick uses it to block a second dialog, and onDestroyView
     * dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * Original JSON argument, kept unparsed so onBackPressed can detect edits by comparing it with
     * a fresh serialization of rule.
     */
    private var ruleText: String? = null

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Night mode uses bg_color_light for the status bar, otherwise b1_bg_main.
        val statusBarColor =
            if (AppConfig.isNightMode()) ColorUtils.getColor(
                ZjzyApplication.getAppContext(),
                R.color.bg_color_light
            ) else
                ZjzyApplication.getAppContext().getColorInt(R.color.b1_bg_main)
        // True only when a skin name is set and it differs from the CARTOON value; passed
        // unchanged to setStatusBarColor.
        val isCartoonTheme =
            SkinManager.getInstance().skinName.length>0 && SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value;
        setStatusBarColor(
            statusBarColor, isCartoonTheme
        )

        StatusBarHelper.applyTo(containerActivity)
    }


    /**
     * 数字转换为 string
     */
    fun Int.toNumberString(): String {
        // Plain decimal text; callers below convert it straight back to Int before formatting.
        return this.toString()
    }

    /**
     * 上午课程最多可设置的节数（上午 12 点前能排下的节数）
     */
    fun computeMaxCourseNum(): Int {
        // Without a rule the limit is 1.
        val rule = rule ?: return 1
        // Walks lesson start times from the morning start, one step of lesson length plus break at
        // a time, counting the starts that fall before 12:00 (43200 s). Example: a start of 08:00
        // (28800) with a 45 minute lesson and a 10 minute break gives a 3300 s step; the starts at
        // 28800, 32100, 35400, 38700 and 42000 count 5, and 45300 ends the walk.
        var timeSeconds = rule.amfirsttime
        var count = 1
        // A start at or after noon skips the loop and still returns 1, so the count picker always
        // has at least one item.
        while (timeSeconds < 12 * 3600L) {
            timeSeconds += rule.courselength + rule.resttime
            if (timeSeconds >= 12 * 3600L) return count
            count++
        }
        return count
    }

    @SuppressLint("SetTextI18n")
    fun refreshTimeLabels() {
        // Stored durations are seconds, shown as whole minutes.
        binding?.lessonTime?.text = ZjzyApplication.getAppContext().getString(R.string.text_minutes_size, rule?.courselength?.let { it / 60 })
        binding?.lessonRestTime?.text = ZjzyApplication.getAppContext().getString(R.string.text_minutes_size, rule?.resttime?.let { it / 60 })
        // Seconds since midnight are shown as HH:mm; a missing value shows 00:00.
        binding?.lessonAmTime?.text = String.format("%02d:%02d", (rule?.amfirsttime ?: 0L) / 3600, (rule?.amfirsttime ?: 0L) % 3600 / 60)
        // The morning lesson count shows 1 when the rule has none.
        binding?.lessonCount?.text = ZjzyApplication.getAppContext().getString(R.string.text_section_size, (rule?.amcoursenum?.toInt() ?: 1)?.toNumberString()?.toInt())
        binding?.lessonPmTime?.text = String.format("%02d:%02d", (rule?.pmfirsttime ?: 0L) / 3600, (rule?.pmfirsttime ?: 0L) % 3600 / 60)
    }

    override fun onBackPressed() {
        // Serialization of the current rule, compared with ruleText and also used as the payload
        // if the user chooses to save.
        val json = GsonUtils.toJson(rule)
        // Same result as the confirm view: JSON under "rule", result code 1111, the page closed
        // and the update broadcast sent.
        val saveAction: () -> Unit = {
            val intent = Intent()
            Analytics.onEvent("Resettime")
            intent.putExtra("rule", json)
            setResultWithData(1111, intent)
            finishPage(3)
            // 发送广播
            UpdateDataReceiver.sendUpdateBroadcast()
        }
        // Leaves with result code 1111 but no "rule" extra.
        val exitAction: () -> Unit = {
            setResultCode(1111)
            finishPage(3)
        }
        // Asks only when original text exists and differs from the current JSON; a missing or
        // blank argument, or identical text, exits directly.
        if (ruleText!=null&& !ruleText!!.isBlank() && !ruleText.equals(json)){
            DialogUtils.showConfirmDialog(
                context,
                ZjzyApplication.getAppContext().getString(R.string.text_if_need_save_schedule_time),
                confirmText = ZjzyApplication.getAppContext().getString(R.string.Save),
                cancelText = ZjzyApplication.getAppContext().getString(R.string.text_cancel_and_back),
                confirmListener = { saveAction() },
                cancelListener = { exitAction() }
            )
        }else{
            exitAction()
        }
    }

    override fun onClick(v: View?) {
        // Clicks are ignored while a picker is open, so two dialogs never stack.
        if (dialog?.isShowing == true) return

        when {
            v == binding?.titleBar?.mBack -> {
                onBackPressed()
            }
            // Lesson length offers 24 choices from 5 to 120 minutes in steps of 5; index i means 5
            // + 5i minutes.
            v == binding?.item1 -> {
                // 单课时长
                val durationStrings = Array(24) { i ->
                    ZjzyApplication.getAppContext().getString(R.string.text_minutes_size, 5 + i * 5)
                }
                // Stored seconds become minutes, and minutes / 5 is one past the wheel index,
                // because DurationPickerDialog subtracts 1. Example: 2700 s is 45 min, 45 / 5 = 9,
                // giving wheel index 8, the 45 minute entry.
                val initialSelection = (rule?.courselength ?: 0L) / 60
                val title = ZjzyApplication.getAppContext().getString(R.string.text_one_class_timelong)
                val picker = DurationPickerDialog(title, durationStrings.toList())
                dialog = picker
                picker.showWithSelection(initialSelection.toInt() / 5) { index ->
                    picker.dismiss()
                    // Converts the index back to seconds: index 8 gives 60 * 45 = 2700.
                    rule?.courselength = 60L * (5 + index * 5)
                    refreshTimeLabels()
                }
            }
            // Break length uses the same 5 to 120 minute list and the same index mapping as lesson
            // length.
            v == binding?.item2 -> {
                // 课间休息
                val durationStrings = Array(24) { i ->
                    ZjzyApplication.getAppContext().getString(R.string.text_minutes_size, 5 + i * 5)
                }
                val initialSelection = (rule?.resttime ?: 0L) / 60
                val title = ZjzyApplication.getAppContext().getString(R.string.text_playtime_timelong)
                val picker = DurationPickerDialog(title, durationStrings.toList())
                dialog = picker
                picker.showWithSelection(initialSelection.toInt() / 5) { index ->
                    picker.dismiss()
                    rule?.resttime = 60L * (5 + index * 5)
                    refreshTimeLabels()
                }
            }
            // Morning start: the wheels return an hour and a minute index in 5 minute steps.
            v == binding?.item3 -> {
                // 上午第一节课开始时间
                val title = ZjzyApplication.getAppContext().getString(R.string.text_morning_first_class_start_time)
                val picker = HourPickerDialog(title)
                dialog = picker
                val initialHour = (rule?.amfirsttime ?: 0L) / 3600
                // The minute wheel takes an index, so stored minutes are divided by 5; unlike
                // DurationPickerDialog, HourPickerDialog uses these values as indexes directly.
                picker.showWithSelection(
                    initialHour.toInt(),
                    ((rule?.amfirsttime ?: 0L) % 3600 / 60).toInt() / 5
                ) { hour, minute ->
                    if (hour * 3600L + minute * 5 * 60 < 43200L) {
                        // Reached only for a time strictly before noon; for example, hour 8 with
                        // minute index 6 gives 28800 + 1800 = 30600, which is 08:30.
                        picker.dismiss()
                        rule?.amfirsttime = hour * 3600L + minute * 5 * 60
                        // A later start fits fewer lessons before noon, so the count is lowered to
                        // the new maximum; it is never raised here.
                        val maxCourseNum = computeMaxCourseNum()
                        if ((rule?.amcoursenum ?: 0L) > maxCourseNum) {
                            rule?.amcoursenum = maxCourseNum.toLong()
                        }
                        refreshTimeLabels()
                    } else {
                        // An out-of-range choice leaves the dialog open and shows a hint anchored
                        // to the back button.
                        AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.hint_class_set_time_limit), binding?.titleBar?.mBack!!,500)
                    }
                }
            }
            // Morning lesson count offers choices from 1 to computeMaxCourseNum(); index i means i
            // + 1 lessons.
            v == binding?.item4 -> {
                // 上午课程节数
                val items = Array(computeMaxCourseNum()) { i ->
                    ZjzyApplication.getAppContext().getString(R.string.text_section_size, (i + 1).toNumberString()!!.let {
                        it.toInt()
                    })
                }
                val initialSelection = rule?.amcoursenum ?: 1L
                val title = ZjzyApplication.getAppContext().getString(R.string.text_morning_class_num)
                val picker = DurationPickerDialog(title, items.toList())
                dialog = picker
                // The count itself is passed because DurationPickerDialog subtracts 1, so a count
                // of 3 selects index 2.
                picker.showWithSelection(initialSelection.toInt()) { index ->
                    picker.dismiss()
                    rule?.amcoursenum = index + 1L
                    refreshTimeLabels()
                }
            }
            // Afternoon start follows the morning flow but must be strictly after noon, so 12:00
            // itself is rejected; no lesson count is adjusted afterwards.
            v == binding?.item5 -> {
                // 下午第一节课开始时间
                val title = ZjzyApplication.getAppContext().getString(R.string.text_afternoon_first_class_start_time)
                val picker = HourPickerDialog(title)
                dialog = picker
                val initialHour = (rule?.pmfirsttime ?: 0L) / 3600
                picker.showWithSelection(
                    initialHour.toInt(),
                    ((rule?.pmfirsttime ?: 0L) % 3600 / 60).toInt() / 5
                ) { hour, minute ->
                    if (hour * 3600L + minute * 5 * 60 > 43200L) {
                        picker.dismiss()
                        rule?.pmfirsttime = hour * 3600L + minute * 5 * 60
                        refreshTimeLabels()
                    } else {
                        AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.hint_class_set_time_limit), binding?.titleBar?.mBack!!,500)
                    }
                }
            }
            // Confirm returns the serialized rule only when serialization yields non-blank text;
            // otherwise the click does nothing.
            v == binding?.enterView -> {
                val json = GsonUtils.toJson(rule)
                if (json != null && !json.isBlank()) {
                    Analytics.onEvent("Resettime")
                    val intent = Intent()
                    intent.putExtra("rule", json)
                    setResultWithData(1111, intent)
                    finishPage(3)
                    // 发送广播
                    UpdateDataReceiver.sendUpdateBroadcast()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTermTimeRuleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Any open picker is dismissed first, so its window does not outlive the fragment view
        // that its callbacks update.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The raw text is kept for change detection in onBackPressed before it is parsed.
        ruleText = arguments?.getString("termRule")
        rule = GsonUtils.fromJson(
            ruleText,
            TermTimeRuleBean::class.java
        )

        binding?.titleBar?.layout?.setBackgroundResource(R.color.b1_bg_main)
        binding?.titleBar?.mBack?.setImageResource(R.mipmap.icon_nav_close)
        binding?.titleBar?.mBack?.setOnClickListener(this)
        binding?.titleBar?.mTitle?.text = ZjzyApplication.getAppContext().getString(R.string.text_class_time_rule)
        binding?.enterView?.let { ViewUtils.setDescription(it, getString(R.string.text_term_genarate_time)) }

        // Labels are filled before the click listeners are attached.
        refreshTimeLabels()

        binding?.item1?.setOnClickListener(this)
        binding?.item2?.setOnClickListener(this)
        binding?.item3?.setOnClickListener(this)
        binding?.item4?.setOnClickListener(this)
        binding?.item5?.setOnClickListener(this)
        binding?.enterView?.setOnClickListener(this)
        applyTitleColor()
    }


    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.titleBar?.mBack?.let {
            ViewUtils.setTintColor(it, R.color.a2_font_main)
        }
        // Each arrow icon present in the binding is tinted e8.
        arrayOf(
            binding?.lessonTimeArrow,
            binding?.lessonRestTimeArrow,
            binding?.lessonCountArrow,
            binding?.lessonAmTimeArrow,
            binding?.lessonPmTimeArrow
        ).forEach { view ->
            view?.let { ViewUtils.setIconTintColor(it, R.color.e8) }
        }
    }

    /**
     * Bottom sheet with a cyclic 24 hour wheel and a 12 entry minute wheel in 5 minute steps;
     * confirm reports the raw wheel indexes and leaves conversion and range checks to the
     * callback.
     */
    inner class HourPickerDialog(val title: String) : Dialog(requireContext(), R.style.commonDialog) {

        private var binding: DialogTermHourSelectBinding? = null
        var callback: ((Int, Int) -> Unit)? = null

        /**
         * show() must come first: Dialog runs onCreate on its first show, and that is where
         * binding is inflated, so setting currentItem earlier would reach a null binding.
         */
        fun showWithSelection(initialHour: Int, initialMinute: Int, callback: (Int, Int) -> Unit) {
            this.callback = callback
            show()
            binding?.wheelHours?.currentItem = (initialHour)
            binding?.wheelMinus?.currentItem = (initialMinute)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogTermHourSelectBinding.inflate(LayoutInflater.from(context))
            setContentView(binding!!.root)

            window?.setWindowAnimations(R.style.dialogAnim)
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes = window?.attributes?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }

            bindButtons()
            setupWheels()
        }

        fun bindButtons() {
            binding?.mTermHourTitle?.text = title
            binding?.bottomOpt?.dialogBottomCancel?.setOnClickListener { dismiss() }
            binding?.bottomOpt?.dialogBottomConfirm?.setOnClickListener {
                // Confirm does not dismiss; the callback decides, so an invalid time keeps the
                // dialog open.
                callback?.invoke(binding?.wheelHours?.currentItem ?: 0, binding?.wheelMinus?.currentItem ?: 0)
            }
        }

        fun setupWheels() {
            // Labels are zero-padded: hours run from 00 to 23, minutes from 00 to 55.
            val hours = Array(24) { index -> if (index < 10) "0$index" else "$index" }
            val minutes = Array(12) { index -> "${if (5 * index < 10) "0" else ""}${5 * index}" }

            binding?.wheelHours?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(hours.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
            }

            binding?.wheelMinus?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(minutes.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
            }
        }

        /**
         * Clearing callback and binding turns late button events into no-ops; every click in the
         * fragment builds a new dialog instead of reusing one.
         */
        override fun dismiss() {
            callback = null
            super.dismiss()
            binding = null
        }
    }

    /**
     * Single-wheel bottom sheet listing the given labels; confirm reports the selected index.
     */
    inner class DurationPickerDialog(
        val title: String,
        val items: List<String>,
    ) :
        Dialog(requireContext(), R.style.commonDialog) {
        private var binding: DialogTermTimeSelectBinding? = null
        var callback: ((Int) -> Unit)? = null


        fun showWithSelection(initialSelection: Int, callback: (Int) -> Unit) {
            this.callback = callback
            show()
            // Callers pass a position counted from 1, so 1 is subtracted to get the wheel index.
            binding?.classNumWheel?.currentItem = (initialSelection - 1)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogTermTimeSelectBinding.inflate(LayoutInflater.from(context))
            setContentView(binding!!.root)
            window?.setWindowAnimations(R.style.dialogAnim)
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes = window?.attributes?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }

            bindButtons()
            setupWheel(items)
        }

        fun bindButtons() {
            binding?.mTermTimeTitle?.text = title
            binding?.bottomOpt?.dialogBottomCancel?.setOnClickListener { dismiss() }
            binding?.bottomOpt?.dialogBottomConfirm?.setOnClickListener {
                // Reports index 0 when the binding is gone.
                callback?.invoke(binding?.classNumWheel?.currentItem ?: 0)
            }
        }

        fun setupWheel(items: List<String>) {
            val adapter = ArrayWheelAdapter(items)
            binding?.classNumWheel?.apply {
                setCyclic(true)
                setAdapter(adapter)
                setTextSize(23f)
                // Unlike the hour picker, this wheel draws a rectangular divider in
                // b17_bg_card_α4.
                setDividerColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.b17_bg_card_α4))
                setDividerType(WheelView.DividerType.RECT)
                setGravity(Gravity.CENTER)
            }
        }

        override fun dismiss() {
            callback = null
            super.dismiss()
            binding = null
        }
    }
}
