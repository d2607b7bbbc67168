/*
 * Builds a settings screen for daily reminders: a master switch, three reminder slots each with a
 * time and a task choice, weekday toggles and a holiday-skip switch. Each row is filled from
 * SpManager values when the view is created, and each edit writes straight back through an
 * SpManager setter. Time picks flow from HourPickerDialog through TimeSelectCallback into a
 * per-slot Remind callback. Task picks flow from a popup's dismissal into a per-slot Task
 * callback. Changes made through these handlers set dataChanged, which onBackPressed checks to
 * decide whether to call CalendarStatisticsUtil.refresh.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.CalendarStatisticsUtil
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.applySwitchStyle
import com.calsavik.calendartime.databinding.FragmentDayPushBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import org.joda.time.LocalDateTime

class DayPushFragment : BaseFragment() {

    private lateinit var mBinding: FragmentDayPushBinding
    /**
     * Set to true by the handlers that write a setting and never reset here, so one change during
     * this screen's life is enough to trigger the refresh in onBackPressed.
     */
    var dataChanged = false

    /**
     * When the fragment is attached, the status bar takes the screen's main background color and
     * is put in light mode.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.b1_bg_main)
        StatusBarHelper.setLightMode(containerActivity)
    }

    @SuppressLint("DefaultLocale")
    private fun setupContent() {
        mBinding.toolbar.mBack.setOnClickListener(::onBackClick)
        mBinding.toolbar.mTitle.text = getString(R.string.day_push_title)
        // The switch handler saves the new state, then shows or hides the reminder block below so
        // the visible rows follow the stored flag.
        bindSwitchRow(mBinding.dayPushState.root, null, getString(R.string.day_push_title), SpManager.dayPushState) { _, view ->
            SpManager.setDayPushState(view.isChecked)
            dataChanged = true
            if (view.isChecked) {
                mBinding.dayPushContent.visibility = View.VISIBLE
                Analytics.onEvent("DailyNotificationclick", "每日提醒手动开启")
            } else {
                mBinding.dayPushContent.visibility = View.GONE
                Analytics.onEvent("DailyNotificationclick", "每日提醒手动关闭")
            }
        }
        // Starting visibility has to be set here because bindSwitchRow assigns the switch value
        // before attaching its listener, so the handler above does not run for the initial state.
        if (SpManager.dayPushState) {
            mBinding.dayPushContent.visibility = View.VISIBLE
        } else {
            mBinding.dayPushContent.visibility = View.GONE
        }
        // Each slot pairs a time row that opens the hour picker with a task row that opens the
        // popup. The lambda's second argument is the row's value text, which the callbacks rewrite
        // after saving. Each slot reads its own SpManager key and uses its own callback classes,
        // so rows must not be mixed between slots.
        bindTextRow(mBinding.dayRemind1.root, null, getString(R.string.day_push_remind), formatRemind(SpManager.dayPushRemind1)) { _, view ->
            Analytics.onEvent("DailyNotificationtime", "点击第一个提醒时间")
            showHourPicker(view, SpManager.dayPushRemind1, Remind1Callback(this))
        }
        bindTextRow(mBinding.dayRemindTxt1.root, null, getString(R.string.day_push_task), formatTask(SpManager.dayPushTask1)) { _, view ->
            showTaskPopup(view, SpManager.dayPushTask1, Task1Callback(view, this))
        }
        bindTextRow(mBinding.dayRemind2.root, null, getString(R.string.day_push_remind), formatRemind(SpManager.dayPushRemind2)) { _, view ->
            Analytics.onEvent("DailyNotificationtime", "点击第二个提醒时间")
            showHourPicker(view, SpManager.dayPushRemind2, Remind2Callback(this))
        }
        bindTextRow(mBinding.dayRemindTxt2.root, null, getString(R.string.day_push_task), formatTask(SpManager.dayPushTask2)) { _, view ->
            showTaskPopup(view, SpManager.dayPushTask2, Task2Callback(view, this))
        }
        bindTextRow(mBinding.dayRemind3.root, null, getString(R.string.day_push_remind), formatRemind(SpManager.dayPushRemind3)) { _, view ->
            Analytics.onEvent("DailyNotificationtime", "点击第三个提醒时间")
            showHourPicker(view, SpManager.dayPushRemind3, Remind3Callback(this))
        }
        bindTextRow(mBinding.dayRemindTxt3.root, null, getString(R.string.day_push_task), formatTask(SpManager.dayPushTask3)) { _, view ->
            showTaskPopup(view, SpManager.dayPushTask3, Task3Callback(view, this))
        }
        refreshWeekDays()

        // Unlike the other rows, this switch does not hide any content; it only saves the flag,
        // logs an event and marks the screen changed.
        bindSwitchRow(
            mBinding.holidaySetting.root,
            null, getString(R.string.day_push_holiday_skip),
            SpManager.dayPushHolidaySkip
        ) { _, view ->
            SpManager.setDayPushHolidaySkip(view.isChecked)
            Analytics.onEvent("DailyNotificationpause", "法定节假日暂停提醒${if(view.isChecked) "开启" else "关闭"}")
            dataChanged = true
        }
        // The holiday row is still bound, but it is hidden for every region other than Region.CN.
        if (Internationalization.getRegion() != Region.CN) {
            mBinding.holidaySetting.root.visibility = View.GONE
        }
    }

    /**
     * Clears weekContent first, so calling this again rebuilds the row instead of appending to it.
     * Each weekday view is tagged with its 1-based position and highlighted when that number, as a
     * string, is in the stored comma list: "1,3" highlights the first and third entries, and an
     * empty stored value splits to [""], which matches no tag. One selWeek list is shared by all
     * click listeners, so each toggle edits and saves the full set.
     */
    fun refreshWeekDays() {
        mBinding.weekContent.removeAllViews()
        val weekDays = ZjzyApplication.appContext().resources.getStringArray(R.array.week_mon_start)
        var selWeek = SpManager.dayPushWeekDayState.split(",").toMutableList()
        // Read at the same index as weekDays, so it needs an entry for each day in that array; its
        // entries only label analytics events.
        val umWeek = listOf("周一","周二","周三","周四","周五","周六","周日")
        weekDays.forEachIndexed { index, s ->
            val intIndex = index + 1
            val view: View =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_day_push_week_time,
                    mBinding.weekContent,
                    false)
            val day1 = view.findViewById<TextView>(R.id.dayTxt)!!
            val dayBg1 = view.findViewById<CardView>(R.id.dayBg)!!
            day1.text = s
            view.tag = intIndex
            if (selWeek.contains(view.tag.toString())) {
                dayBg1.setCardBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a1_theme_main))
                day1.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.white))
            } else {
                dayBg1.setCardBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b1_bg_main))
                day1.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a5_font_hint))
            }
            mBinding.weekContent.addView(view)
            view.setOnClickListener(WeekDayClickListener(selWeek,umWeek,index,dayBg1,day1, this))
            // A spacer goes between items but not after the last one, so n days produce n - 1
            // spacers.
            if (index != weekDays.size - 1) {
                val viewWeight: View = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_day_push_week_weight, mBinding.weekContent, false)
                mBinding.weekContent.addView(viewWeight)
            }
        }
    }

    /**
     * Stored times have the form "HH:mm", so "08:30" opens the wheels at 8 and 30. With no stored
     * time, the hour is the current hour plus one and the minutes start at 0. At 23:40 this gives
     * hour 0, because plusHours rolls over into the next day.
     */
    fun showHourPicker(rightTxt: TextView, dayRemind: String, callBack: Function1<String, Unit>) {
        val (initHour, initMinute) = if (dayRemind.isNotBlank()) {
            val segments = dayRemind.split(":")
            Pair(segments[0].toInt(), segments[1].toInt())
        } else {
            // 手机时间+1小时
            val time = LocalDateTime.now().plusHours(1)
            Pair(time.hourOfDay, 0)
        }
        HourPickerDialog().showWithTime(initHour, initMinute, TimeSelectCallback(callBack, rightTxt, this))
    }

    /**
     * Bottom dialog with two wheels. callBack receives the hour, the minute and a clear flag, and
     * it is only set through showWithTime.
     */
    inner class HourPickerDialog : Dialog(requireContext(), R.style.commonDialog) {
        var callBack: ((Int, Int, Boolean) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_day_push_hour_select)
            window?.run {
                // Full-width window pinned to the bottom, with the dialog animation.
                setWindowAnimations(R.style.dialogAnim)
                setGravity(Gravity.BOTTOM)
                val params = attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                setAttributes(params)
            }
            bindClickListeners()
            initWheels()
        }

        fun bindClickListeners() {
            findViewById<TextView>(R.id.tvClear)!!.setOnClickListener(::onClearClick)
            findViewById<TextView>(R.id.dialog_bottom_cancel)!!.setOnClickListener(::onCancelClick)
            findViewById<TextView>(R.id.dialog_bottom_confirm)!!.setOnClickListener(::onConfirmClick)
        }

        fun initWheels() {
            // Labels are zero-padded so that wheel position i shows the value i; for example,
            // position 5 reads "05". This is why showWithTime and onConfirmClick can use
            // currentItem directly as the hour or minute.
            val hourAry = Array(24) {
                if (it < 10) {
                    "0$it"
                } else {
                    "$it"
                }
            }
            val minuteAry = Array(60) {
                if (it < 10) {
                    "0$it"
                } else {
                    "$it"
                }
            }
            findViewById<WheelView>(R.id.wheel_hours)?.let {
                // Cyclic wheels wrap around, so scrolling past 23 or 59 returns to 00.
                it.isCyclic = true
                it.adapter = ArrayWheelAdapter(hourAry.toList())
                it.setTextSize(23f)
                it.dividerType = WheelView.DividerType.NONE
                it.gravity = Gravity.CENTER
            }
            findViewById<WheelView>(R.id.wheel_minus)?.let {
                it.isCyclic = true
                it.adapter = ArrayWheelAdapter(minuteAry.toList())
                it.setTextSize(23f)
                it.dividerType = WheelView.DividerType.NONE
                it.gravity = Gravity.CENTER
            }
        }

        fun showWithTime(initHour: Int, initMinute: Int, callBack: (Int, Int, Boolean) -> Unit) {
            this.callBack = callBack
            // show() must come first. A Dialog runs onCreate on its first show, and with it
            // setContentView and initWheels; before that, the wheels cannot be found and have no
            // adapter.
            show()
            findViewById<WheelView>(R.id.wheel_hours)?.let {
                it.currentItem = initHour
            }
            findViewById<WheelView>(R.id.wheel_minus)?.let {
                it.currentItem = initMinute
            }
        }

        /**
         * Reports a clear as (0, 0, true), which TimeSelectCallback turns into an empty time
         * string.
         */
        private fun onClearClick(view: View) {
            callBack?.invoke(0, 0, true)
            dismiss()
        }

        /**
         * Closes without calling callBack, so the stored time stays unchanged.
         */
        private fun onCancelClick(view: View) {
            dismiss()
        }

        /**
         * The wheel positions are the chosen values because of the padded labels, so 14 and 30 are
         * reported as-is.
         */
        private fun onConfirmClick(view: View) {
            val wheelHours = findViewById<WheelView>(R.id.wheel_hours)
            val wheelMinus = findViewById<WheelView>(R.id.wheel_minus)
            val hour = wheelHours.currentItem
            val minute = wheelMinus.currentItem
            callBack?.invoke(hour, minute, false)
            dismiss()
        }

        /**
         * Clearing callBack here means that any other way of closing the dialog reports nothing.
         * It also means confirm and clear must invoke the callback before they call dismiss.
         */
        override fun dismiss() {
            callBack = null
            super.dismiss()
        }
    }

    /**
     * Shows the stored time unchanged, or the add-reminder label when the time is blank, as it is
     * after a clear.
     */
    fun formatRemind(remind: String): String {
        return remind.ifBlank {
            ZjzyApplication.appContext().getString(R.string.day_push_remind_add)
        }
    }

    /**
     * Labels follow a fixed order (current, then next, then previous) regardless of the stored
     * order, so "1,-1" and "-1,1" both render next, then previous, joined by "、". Codes other than
     * 0, 1 and -1 are ignored, and an input with none of them returns an empty string.
     */
    fun formatTask(task: String): String {
        val taskList = mutableListOf<String>()
        val split = task.split(",").toList()
        if (split.contains("0")) {
            taskList.add(ZjzyApplication.appContext().getString(R.string.day_push_task_cur))
        }
        if (split.contains("1")) {
            taskList.add(ZjzyApplication.appContext().getString(R.string.day_push_task_next))
        }
        if (split.contains("-1")) {
            taskList.add(ZjzyApplication.appContext().getString(R.string.day_push_task_pre))
        }
        return taskList.joinToString("、")
    }

    /**
     * Edits a local list of task codes and reports it only when the popup is dismissed, with the
     * codes in click order joined by commas: starting from "0" and tapping next gives "0,1". Each
     * row toggles its code, but a tap on the only selected code is ignored, so no click empties
     * the list.
     */
    fun showTaskPopup(anchorView: View, task: String, callBack: Function1<String, Unit>) {
        var taskList = task.split(",").map { it.toInt() }.toMutableList()
        val popupView =
            LayoutInflater.from(anchorView.context).inflate(R.layout.day_push_task_sel, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(anchorView.context, R.drawable.bg_shadow)
        )
        // The dismiss listener is the only place the result leaves this method, so every way the
        // popup closes saves the current selection.
        popupWindow.setOnDismissListener {
            callBack.invoke(taskList.joinToString(","))
        }
        // Measuring with unspecified specs (0, 0) gives the wrap-content size before the popup is
        // laid out, so its placement can be computed beforehand.
        popupView.measure(0, 0)
        val popupHeight = popupView.measuredHeight
        val popupWidth = popupView.measuredWidth
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val anchorRect = Rect(
            anchorLocation[0],
            anchorLocation[1],
            anchorLocation[0] + anchorView.width,
            anchorLocation[1] + anchorView.height
        )
        val displayMetrics = anchorView.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // Chooses the left edge that puts the popup's right edge 20dp from the screen's right
        // edge. For example, a 1080px screen, a 400px popup and 20dp of 60px give 620.
        val offsetX = (screenWidth - popupWidth - dipToPxFloat(20f)).toInt()
        // Drops below the anchor when the space under it fits the popup. showAsDropDown takes x
        // relative to the anchor's left edge, so anchorRect.left is subtracted to reach the same
        // screen x (620 - 40 = 580 for an anchor at 40). Otherwise the popup is placed in screen
        // coordinates with its bottom 10dp above the anchor's top.
        if (screenHeight - anchorRect.bottom >= popupHeight) {
            popupWindow.showAsDropDown(anchorView,
                offsetX - anchorRect.left,
                dipToPxFloat(10f).toInt())
        } else {
            val offsetY =
                (anchorRect.top - popupHeight - dipToPxFloat(10f)).toInt()
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY)
        }
        val ivPre = popupView.findViewById<ImageView>(R.id.ivPre)
        val ivCur = popupView.findViewById<ImageView>(R.id.ivCur)
        val ivNext = popupView.findViewById<ImageView>(R.id.ivNext)
        val llPre = popupView.findViewById<LinearLayout>(R.id.llPre)!!
        val llCur = popupView.findViewById<LinearLayout>(R.id.llCur)!!
        val llNext = popupView.findViewById<LinearLayout>(R.id.llNext)!!

        // Icons start from the stored codes and are updated after each toggle, so they always
        // match taskList.
        updateTaskIcon(ivPre, taskList.contains(-1))
        updateTaskIcon(ivCur, taskList.contains(0))
        updateTaskIcon(ivNext, taskList.contains(1))
        llPre.setOnClickListener {
            if (taskList.contains(-1) && taskList.size == 1) {
                // 不能所有都不选
                return@setOnClickListener
            }
            if (taskList.contains(-1)) {
                taskList.remove(-1)
            } else {
                taskList.add(-1)
            }
            updateTaskIcon(ivPre, taskList.contains(-1))
        }
        llCur.setOnClickListener {
            if (taskList.contains(0) && taskList.size == 1) {
                // 不能所有都不选
                return@setOnClickListener
            }
            if (taskList.contains(0)) {
                taskList.remove(0)
            } else {
                taskList.add(0)
            }
            updateTaskIcon(ivCur, taskList.contains(0))
        }
        llNext.setOnClickListener {
            if (taskList.contains(1) && taskList.size == 1) {
                // 不能所有都不选
                return@setOnClickListener
            }
            if (taskList.contains(1)) {
                taskList.remove(1)
            } else {
                taskList.add(1)
            }
            updateTaskIcon(ivNext, taskList.contains(1))
        }
    }

    /**
     * Selected codes get the checked icon tinted with the theme color, and unselected codes get
     * the unchecked icon in the neutral color. All three task rows use this method.
     */
    fun updateTaskIcon(ivPre: ImageView, select: Boolean) {
        if (select) {
            ivPre.setImageResource(R.mipmap.todo_icon_todo_sele)
            ivPre.setColorFilter(ColorUtils.getColor(context, R.color.a1_theme_main))
        } else {
            ivPre.setImageResource(R.mipmap.todo_icon_todo_nor)
            ivPre.setColorFilter(ColorUtils.getColor(context, R.color.e5))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit and only assigned here, so setupContent and refreshWeekDays must
        // not run before onCreateView.
        mBinding = FragmentDayPushBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }


    /**
     * Sets up the shared row layout as a tappable text row: the right arrow and the value text are
     * shown, and the switch is hidden. A tap passes the title and value views to clickBack, which
     * lets callers rewrite the value after an edit.
     */
    fun bindTextRow(
        view: View,
        @DrawableRes leftRes: Int?,
        leftTxt: String,
        rightTxt: String,
        clickBack: (TextView, TextView) -> Unit,
    ) {
        view.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        view.background = null
        view.findViewById<ImageView>(R.id.iv_img)!!.apply {
            if (leftRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageResource(leftRes)
            }
        }
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.run {
            setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
            text = leftTxt
        }
        view.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.VISIBLE
        view.findViewById<SwitchButton>(R.id.switch_right)!!.visibility = View.GONE
        val valueText = view.findViewById<TextView>(R.id.valueText)!!
        valueText.run {
            visibility = View.VISIBLE
            text = rightTxt
        }
        view.setOnClickListener {
            clickBack.invoke(tvTitle, valueText)
        }
    }

    /**
     * Uses the same row layout as bindTextRow, but shows the styled switch and hides the arrow and
     * the value text's row role.
     */
    fun bindSwitchRow(
        view: View,
        @DrawableRes leftRes: Int?,
        leftTxt: String,
        rightOpen: Boolean,
        clickBack: (TextView, SwitchButton) -> Unit,
    ) {
        view.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        view.background = null
        view.findViewById<ImageView>(R.id.iv_img)!!.apply {
            if (leftRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageResource(leftRes)
            }
        }
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.run {
            setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
            text = leftTxt
        }
        view.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
        val switchButton = view.findViewById<SwitchButton>(R.id.switch_right)!!
        switchButton.visibility = View.VISIBLE
        switchButton.applySwitchStyle(requireContext())
        // isChecked is assigned before the listener is attached, so the stored starting value
        // neither calls clickBack nor logs an event. After that, every change calls it, whether
        // from a tap or from code.
        switchButton.isChecked = rightOpen
        switchButton.setOnCheckedChangeListener { _, _ ->
            clickBack.invoke(tvTitle, switchButton)
        }
    }

    /**
     * Holds one weekday's index and views so the shared handler can recolor the right cell.
     */
    inner class WeekDayClickListener(val selWeek: MutableList<String>, val umWeek: List<String>, val index:Int, val dayBg1: CardView, val day1: TextView, val fragment: DayPushFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            onWeekDayClick(selWeek, umWeek, index, dayBg1, day1, fragment, v!!)
        }
    }
    fun onWeekDayClick(
        selWeek: MutableList<String>, umWeek: List<String>, index: Int, dayBg1: CardView, day1: TextView,
        fragment: DayPushFragment, v: View,
    ) {
        // The stored value is the tag set in refreshWeekDays (the 1-based position), so tapping
        // the third cell adds or removes "3".
        val viewIndex = v.tag.toString()
        if (selWeek.contains(viewIndex)) {
            selWeek.remove(viewIndex)
            Analytics.onEvent("DailyNotificationrepeat", "${umWeek[index]}关闭")
            dayBg1.setCardBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b1_bg_main))
            day1.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a5_font_hint))
        } else {
            selWeek.add(viewIndex)
            Analytics.onEvent("DailyNotificationrepeat", "${umWeek[index]}开启")
            dayBg1.setCardBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a1_theme_main))
            day1.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.white))
        }
        // The whole shared list is saved on every tap, not just the day that changed.
        fragment.dataChanged = true
        SpManager.setDayPushWeekDayState(selWeek, true)
    }

    /**
     * The toolbar back button goes through onBackPressed, so it gets the same refresh check as the
     * system back key.
     */
    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * The refresh runs after the base back handling, and only if some setting changed during this
     * screen's life.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (dataChanged) {
            CalendarStatisticsUtil.refresh()
        }
    }
}
