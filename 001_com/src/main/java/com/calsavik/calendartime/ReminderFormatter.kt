/*
 * Shows a bottom-anchored dialog for picking a schedule's reminder offsets, and turns stored
 * reminder strings into display text. Each choice is a Long millisecond offset: presets come from
 * a fixed list matched by index to a string array, custom ones from "type_day_hour_minute" codes,
 * Long.MIN_VALUE is ticked when nothing else is, and -2 tags the recently used header. onCreate
 * calls setupItems, which fills remindTimes, timeLabels, selectedTimes and customRemindStrs and
 * adds one row per offset, tagged with that offset so taps, the custom dialog and the time picker
 * can find and redraw it. Confirm sends the selection as strings to the RemindTypeListener.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.DialogCustomScheduleTimeBinding
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import java.util.Locale
import java.util.concurrent.Future
import kotlin.math.min

/**
 * The activity is the dialog's host and is cast to FragmentActivity wherever a VIP popup is shown.
 * mHalfDayTimeString and mAllDayTimeString hold comma-separated preset labels as written under
 * Locale.CHINA, mAllDayTimes is an "HH:mm" time of day, and mCustomRemindStr holds comma-separated
 * custom codes. Only the preset string for the current isAllDay mode is read.
 */
class ReminderFormatter(
    private val mContext: Activity,
    private var mHalfDayTimeString: String,
    private var mAllDayTimeString: String,
    private var isAllDay: Boolean,
    private var mAllDayTimes: String,
    private var mCustomRemindStr: String,
    var scheduleTime: Long,
    var scheduleType: Int,
    val showConstantRemind: Boolean = true,
    var showRemindTimeItem: Boolean = true
) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    /**
     * Preset offsets in the same order as the active string array, so index i of one matches index
     * i of the other, and index 0 is Long.MIN_VALUE. Set in setupItems and replaced with shifted
     * values when the all-day time changes.
     */
    private lateinit var mDefaultTimes: List<Long>
    /**
     * Preset labels read under Locale.CHINA by resolveDefaultIndexes; confirm maps ticked presets
     * back to these strings, so the stored form does not depend on the display language.
     */
    private lateinit var mDefaultTimeDesc: Array<String>
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var resultCallback: RemindTypeListener? = null
    private var isVipUser = false
    private lateinit var binding: DialogCustomScheduleTimeBinding

    /**
     * Background load of the user info started by show or refreshVipState; dismiss cancels it.
     */
    private var refreshTask: Future<*>? = null

    /**
     * Display label for each offset, keyed by the same Long that tags the offset's row.
     */
    private var timeLabels: MutableMap<Long, String> = mutableMapOf()
    /**
     * Offsets in row order: the sorted main list, then, if recent entries exist, -2 followed by
     * the recent offsets. Only the part before -2 stays sorted, which the binary search in
     * onCustomRemindClick relies on.
     */
    private var remindTimes: MutableList<Long> = mutableListOf()
    /**
     * Ticked offsets. Kept non-empty: Long.MIN_VALUE fills it when nothing else is ticked and is
     * removed as soon as anything else is.
     */
    private var selectedTimes: MutableList<Long> = mutableListOf()
    /**
     * Custom codes used before, newest first; confirm saves the first ten back to CalendarPrefs
     * for the current mode.
     */
    private var recentRemindStrs: MutableList<String> = mutableListOf()
    /**
     * Custom code for each custom or recent offset; a key here is what marks a row as custom, both
     * for its label and for grouping on confirm.
     */
    private var customRemindStrs: MutableMap<Long, String> = mutableMapOf()

    /**
     * Receives constant-reminder switch changes once the VIP checks in setupItems let them
     * through.
     */
    fun setCheckedChangeCallBack(callBack: CompoundButton.OnCheckedChangeListener) {
        checkedChangeListener = callBack
    }

    fun setResultCallBack(callBack: RemindTypeListener) {
        resultCallback = callBack
    }

    /**
     * Dialog.onTouchEvent only sees touches that no view in the dialog handled, such as those
     * outside the window; each one stops the NotifierManager ringtone and closes the dialog. The
     * event counts as consumed when a view has focus, otherwise the default handling decides.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        NotifierManager.stopRingtone()
        if (currentFocus != null) {
            dismiss()
            return true
        }
        dismiss()
        return super.onTouchEvent(event)
    }

    /**
     * The binding must be inflated and set as content before setupItems reads its views; the
     * window is then pinned to the bottom at full width.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCustomScheduleTimeBinding.inflate(mContext.layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)
        setupItems()
    }

    /**
     * Builds every row and the first selection. Order matters: custom codes are parsed first,
     * presets added second, the list is deduplicated and sorted, up to three recent codes not
     * already listed are added, and only then are rows created, each inserted at its list index.
     */
    private fun setupItems() {
        binding.remindCustomItem.root.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.custom_icon_time)
        binding.remindCustomItem.root.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(mContext, R.color.e5))
        binding.remindCustomItem.root.findViewById<View>(R.id.rightArrow).visibility = View.VISIBLE
        binding.remindCustomItem.root.findViewById<TextView>(R.id.contentTxt).setText(R.string.remind_custom)
        val imageView = binding.remindCustomItem.root.findViewById<ImageView>(R.id.rightArrow)
        imageView.setColorFilter(ColorUtils.getColor(this.context, R.color.e8))
        // Clicks on the custom row go to onClick, which dispatches by view id.
        binding.remindCustomItem.root.setOnClickListener(this)

        // The switch starts checked only when scheduleType is 1 and the user already has the
        // Constant_REMIND VIP source.
        binding.longRemindItem.root.visibility = if (showConstantRemind) View.VISIBLE else View.GONE
        binding.longRemindItem.apply {
            root.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.custom_icon_time)
            root.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(mContext, R.color.e5))
            val switchRight = root.findViewById<View>(R.id.switch_right)
            root.findViewById<View>(R.id.rightArrow).visibility = View.GONE
            root.findViewById<View>(R.id.switch_right).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.contentTxt).setText(R.string.constant_reminder)
            root.findViewById<View>(R.id.vipFlag).visibility = View.VISIBLE
            val swRight = switchRight as CompoundButton
            swRight.isChecked = scheduleType == 1 && VipManager.getVipSources().contains(VipPopupSource.Constant_REMIND)
            swRight.setOnCheckedChangeListener { buttonView, isChecked ->
                     if (mContext !is FragmentActivity || !isChecked) {
                         // Turning the switch off, or a host that is not a FragmentActivity, skips
                         // every VIP check and passes the change straight on.
                         Analytics.onEvent("ScheduleContinuousClick", if (isChecked) "已开启" else "已关闭")
                         checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
                         return@setOnCheckedChangeListener
                     }
                     // Without the Constant_REMIND source, outside region CN an empty product list
                     // from GoogleBillingManager ends the handler with a toast, and a known VIP
                     // level opens the purchase dialog instead of forwarding the change.
                     if (!VipManager.getVipSources().contains(VipPopupSource.Constant_REMIND)) {
                         if (Internationalization.getRegion() != Region.CN && GoogleBillingManager.getSubscriptionDetails().isEmpty() && GoogleBillingManager.getInAppDetails().isEmpty()) {
                             mContext.showToast("获取商品失败，请检查Play商店")
                             return@setOnCheckedChangeListener
                         }
                         val vipLevel = VipProxy.getVipSourceType()
                         if (vipLevel != VipLevel.UNKNOW) {
                             // Unchecking here calls this listener again with isChecked false,
                             // which takes the first branch and forwards false to
                             // checkedChangeListener.
                             swRight.isChecked = false
                             VipDialogFragment.show((mContext as FragmentActivity).supportFragmentManager, PayParams(VipPopupSource.Constant_REMIND, vipLevel))
                             return@setOnCheckedChangeListener
                         }
                     }
                     if (isChecked) {
                         Analytics.onEvent("ScheduleContinuousClick", "已开启")
                         checkedChangeListener?.onCheckedChanged(buttonView, true)
                     } else {
                         Analytics.onEvent("ScheduleContinuousClick", "已关闭")
                         checkedChangeListener?.onCheckedChanged(buttonView, false)
                     }
            }
        }
        // Each custom code that yields both an offset and a label is listed and ticked; a code
        // failing either step is dropped.
        if (!mCustomRemindStr.isBlank()) {
            val split = mCustomRemindStr.split(",")
            for (string in split) {
                val remindTime = parseRemindMillis(string)
                val remindText = formatRemindText(string)
                if (remindTime != null && remindText != null) {
                    selectedTimes.add(remindTime)
                    remindTimes.add(remindTime)
                    customRemindStrs.put(remindTime, string)
                    timeLabels.put(remindTime, remindText)
                }
            }
        }
        if (isAllDay) {
            val timeArr = mAllDayTimes.split(":")
            // Minutes past midnight times 60000, reading the first and last colon-separated fields
            // as hour and minute; "09:00" gives 540 * 60000 = 32,400,000.
            val timeMills = (Integer.parseInt(timeArr.first()) * 60 + Integer.parseInt(timeArr.last())) * 60000L
            // Every preset after Long.MIN_VALUE is N days minus that time, the same formula
            // parseRemindMillis uses for type 1000. At 09:00 the one-day preset is 86,400,000 -
            // 32,400,000 = 54,000,000, so a custom "1000_1_9_0" gets the same value and the two
            // merge into one row.
            mDefaultTimes = listOf(
                Long.MIN_VALUE,
                0 - timeMills,
                1000 * 60 * 60 * 24 - timeMills,
                1000 * 60 * 60 * 24 * 2 - timeMills,
                1000 * 60 * 60 * 24 * 3 - timeMills,
                1000 * 60 * 60 * 24 * 5 - timeMills,
                1000 * 60 * 60 * 24 * 7 - timeMills
            )
            val defTimes: List<String> = ZjzyApplication.getAppContext().resources.getStringArray(R.array.all_day_remind).asList()
            // Index i of the string array is paired with mDefaultTimes[i], so the array can have
            // at most seven entries; the returned indexes say which presets start ticked.
            val selectI: List<Int> = resolveDefaultIndexes(this, R.array.all_day_remind, mAllDayTimeString)
            for ((i,o) in defTimes.withIndex()) {
                val timeLong = mDefaultTimes[i]
                remindTimes.add(timeLong)
                timeLabels.put(timeLong, o)
                if (selectI.contains(i)) {
                    selectedTimes.add(timeLong)
                }
            }
            // An extra row shows the all-day time of day. Its tag is the String "remindTime", not
            // a Long, so the tag loops and refreshRemindItem never treat it as an offset row.
            if (showRemindTimeItem) {
                val view = layoutInflater.inflate(R.layout.item_remind_time, binding.remindContentLayout, false)
                view.findViewById<TextView>(R.id.contentTxt).setText(R.string.text_remind_time)
                view.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.custom_icon_time)
                view.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(mContext, R.color.e5))
                view.findViewById<View>(R.id.rightArrow).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.rightArrow).setColorFilter(ColorUtils.getColor(this.context, R.color.e8))
                view.tag = "remindTime"
                view.findViewById<TextView>(R.id.rightTxt).text = TimeUtils.formatTimeText(mAllDayTimes, ZjzyApplication.isHour12)
                view.findViewById<TextView>(R.id.rightTxt).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.rightTxt).textSize = 15f
                view.findViewById<TextView>(R.id.rightTxt).setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
                binding.remindContentLayout.addView(view)
                // The picker opens at today's start of day plus the current all-day time.
                view.setOnClickListener { createTimePicker().apply { setDate(ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis()) + TimeUtils.parseTimeToSeconds(mAllDayTimes) * 1000) }.show() }
            }
            // Recent custom codes are stored separately for all-day and half-day schedules.
            recentRemindStrs = CalendarPrefs.getCustomRemindAllDay()
        } else {
            // Half-day presets are plain durations before the event: 0, 5 minutes, 30 minutes, 1
            // hour, 1 day and 2 days after Long.MIN_VALUE, matching type 1002 codes, so a custom
            // "1002_0_0_5" gives 300,000 and merges with the 5-minute preset.
            mDefaultTimes = listOf(
                Long.MIN_VALUE,
                0L,
                1000L * 60 * 5,
                1000L * 60 * 30,
                1000L * 60 * 60,
                1000L * 60 * 60 * 24,
                1000L * 60 * 60 * 24 * 2
            )
            val defTimes: List<String> = ZjzyApplication.getAppContext().resources.getStringArray(R.array.half_day_remind).asList()
            val selectI: List<Int> = resolveDefaultIndexes(this, R.array.half_day_remind, mHalfDayTimeString)
            for ((i, o) in defTimes.withIndex()) {
                val timeLong = mDefaultTimes[i]
                remindTimes.add(timeLong)
                timeLabels.put(timeLong, o)
                if (selectI.contains(i)) {
                    selectedTimes.add(timeLong)
                }
            }
            recentRemindStrs = CalendarPrefs.getCustomRemindHalfDay()
        }
        // A custom offset can equal a default one, so duplicates are removed, and the offsets are
        // put in ascending order, before any rows are built.
        remindTimes = remindTimes.distinct().sorted().toMutableList()
        // A recent code adds a row only if its offset is not already in the main list, and at most
        // three are taken; their codes and labels join the shared maps so the rows label and
        // confirm like custom ones.
        val recentTimes = mutableListOf<Long>()
        for (recentStr in recentRemindStrs) {
            val remindTime = parseRemindMillis(recentStr)
            val remindText = formatRemindText(recentStr)
            if (remindTime != null && remindText != null && !remindTimes.contains(remindTime) && recentTimes.size < 3) {
                recentTimes += remindTime
                customRemindStrs.put(remindTime, recentStr)
                timeLabels.put(remindTime, remindText)
            }
        }
        // Long.MIN_VALUE fills an empty selection and is dropped below if anything else is ticked,
        // so it is only ever ticked alone.
        if (selectedTimes.isEmpty()) {
            selectedTimes.add(Long.MIN_VALUE)
        }
        binding.bottomOptions.dialogBottomConfirm.setOnClickListener(this)
        binding.bottomOptions.dialogBottomCancel.setOnClickListener(this)
        if (selectedTimes.size > 1 && selectedTimes.contains(Long.MIN_VALUE)) {
            selectedTimes.remove(Long.MIN_VALUE)
        }
        // Rows are inserted at their list index, so in all-day mode the "remindTime" row added
        // earlier ends up after the offset rows.
        for ((i,time) in remindTimes.withIndex()) {
            addRemindItem(time, i)
        }
        // The recently used header goes after every existing child, followed by the recent rows;
        // -2 and the recent offsets are appended to remindTimes after the sorted part so later
        // loops over remindTimes reach these rows too.
        val itemSize = binding.remindContentLayout.childCount
        if (recentTimes.isNotEmpty()) {
            addRemindItem(-2, itemSize)
            remindTimes.add(-2)
            var index = itemSize + 1
            for (time in recentTimes) {
                addRemindItem(time, index, isRecent = true)
                index += 1
                remindTimes.add(time)
            }
        }
    }

    /**
     * Inflates one row tagged with its offset and inserts it at the given child index. The -2 tag
     * builds a header with no tick icon and no click handler. Half-day rows, the Long.MIN_VALUE
     * row and custom rows show their label through convertTimeInBrackets; all-day presets show the
     * label followed by the time of day in brackets.
     */
    private fun addRemindItem(time: Long, index: Int, isRecent: Boolean = false) {
        val view = layoutInflater.inflate(R.layout.item_remind_time, binding.remindContentLayout, false)
        view.tag = time
        if (time == -2L) {
            view.findViewById<ImageView>(R.id.leftSel).visibility = View.GONE
            view.findViewById<TextView>(R.id.contentTxt).text = ZjzyApplication.getAppContext().getString(R.string.recently_used)
            view.findViewById<TextView>(R.id.contentTxt).textSize = 13f
            view.findViewById<TextView>(R.id.contentTxt).setTextColor(ColorUtils.getColor(mContext, R.color.a3_font_auxiliary))
            binding.remindContentLayout.addView(view, index)
            return
        } else {
            view.findViewById<TextView>(R.id.contentTxt).text = if (!isAllDay || time == Long.MIN_VALUE || customRemindStrs.keys.contains(time)) {
                TimeUtils.convertTimeInBrackets(timeLabels[time], ZjzyApplication.isHour12)
            } else {
                "${timeLabels[time]}  (${TimeUtils.formatTimeText(mAllDayTimes, ZjzyApplication.isHour12)})"
            }
        }
        // The right-hand text is shown for custom rows in the main list only, not for recent rows.
        if (customRemindStrs.keys.contains(time) && !isRecent) {
            view.findViewById<TextView>(R.id.rightTxt).visibility = View.VISIBLE
        }
        if (selectedTimes.contains(time)) {
            view.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.todo_icon_todo_sele)
            view.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(context, R.color.a1_theme_main))
        } else {
            view.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.todo_icon_todo_nor)
            view.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(context, R.color.e5))
        }
        binding.remindContentLayout.addView(view, index)
        // The handler captures the offset the row was built with; refreshRemindItem rebinds it
        // after the time picker shifts offsets.
        view.setOnClickListener { v -> onRemindItemTap(time, v) }
    }

    /**
     * A tap ticks or unticks an offset. Adding is subject to canAddRemind, removing never is; a
     * tap on a custom or recent row also moves its code to the front of recentRemindStrs.
     */
    private fun onRemindItemTap(time: Long, v: View) {
        if (!selectedTimes.contains(time) && !canAddRemind(time)) {
            return
        }
        // Preset offsets never enter the recent list.
        if (!(mDefaultTimes.contains(time))) {
            val customStr = customRemindStrs[time]
            if (customStr != null) {
                addRecentRemind(customStr)
            }
        }
        toggleRemindTime(time)
    }

    /**
     * Allows at most three ticked offsets, or five when UserSessionHelper.canUseVipFeature returns
     * true for REMIND_MORE. With three ticked and the feature unavailable it returns false; with
     * five ticked it returns false and shows the limit toast. Long.MIN_VALUE is always allowed,
     * since it replaces the whole selection; called with no argument, as from the custom button,
     * the limit always applies.
     */
    private fun canAddRemind(time: Long? = null): Boolean {
        if (time != Long.MIN_VALUE && selectedTimes.size >= 3) {
            val canSelectMore = !showRemindMoreVip()
            if (canSelectMore) {
                return false
            }
            if (selectedTimes.size >= 5) {
                ToastUtils.showAnchoredToast(mContext.getString(R.string.reminder_select_limit), mContext.window.decorView, 0)
                return false
            }
        }
        return true
    }

    /**
     * Opens the custom picker after the same limit check; the listener below merges its result
     * into the shared state.
     */
    private fun onCustomRemindClick() {
        Analytics.onEvent("CustomizeReminderClick")
        if (!canAddRemind()) {
            return
        }
        val listener: ReminderCallback = object : ReminderCallback {
            override fun onSelected(customRemind: String) {
                val time = parseRemindMillis(customRemind)
                val text = formatRemindText(customRemind)
                if (time != null && text != null) {
                    val recentIndex = remindTimes.indexOf(-2L)
                    // New offsets are placed only within the sorted part before the -2 header, so
                    // recent rows stay below it.
                    val size = if (recentIndex == -1) remindTimes.size else min(recentIndex, remindTimes.size)
                    // An offset already listed, including one in the recent section, is only made
                    // sure to be ticked: removing it first lets toggleRemindTime add it back and
                    // untick Long.MIN_VALUE.
                    val oldIndex = remindTimes.indexOf(time)
                    if (oldIndex != -1) {
                        selectedTimes.remove(time)
                        toggleRemindTime(time)
                    } else {
                        // binarySearch returns -(insertion point) - 1 for a missing value, and
                        // inv() turns that back into the insertion point. In half-day mode a
                        // custom "1002_0_0_10" (600,000) gets -4 and is inserted at index 3,
                        // between the 5-minute and 30-minute presets.
                        val itemIndex = remindTimes.binarySearch(time, 0, size).inv()
                        remindTimes.add(itemIndex, time)
                        selectedTimes.add(time)
                        customRemindStrs.put(time, customRemind)
                        timeLabels.put(time, text)
                        // The list index is reused as the child index, which matches while the
                        // offset rows are the first children of the layout.
                        addRemindItem(time, itemIndex)
                        // The new offset was added directly rather than through toggleRemindTime,
                        // so Long.MIN_VALUE is unticked and its row redrawn here.
                        if (selectedTimes.size > 1 && selectedTimes.contains(Long.MIN_VALUE)) {
                            selectedTimes.remove(Long.MIN_VALUE)
                            refreshRemindItem(Long.MIN_VALUE)
                        }
                    }
                    if (!mDefaultTimes.contains(time)) {
                        addRecentRemind(customRemind)
                    }
                    Analytics.onEvent("Addcustomalerts")
                }
            }
        }
        // All-day schedules pass the start of the event day to CustomReminderDialog, and an
        // exception while creating or showing it is printed and ignored; half-day schedules pass
        // scheduleTime itself.
        if (isAllDay) {
            try {
                val customRemindDialog = CustomReminderDialog(
                    mContext,
                    DayBoundaryUtils.getStartOfDay(scheduleTime),
                    listener
                )
                customRemindDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val customRemindDialog = CustomRemindDialog(
                mContext,
                scheduleTime,
                listener
            )
            customRemindDialog.show()
        }
    }

    /**
     * Moves a code to the front of the recent list, first dropping every entry with the same
     * offset, so "1002_0_1_0" and "1002_0_0_60", both 3,600,000, are not kept twice.
     */
    private fun addRecentRemind(customStr: String) {
        val time = parseRemindMillis(customStr)
        recentRemindStrs.removeAll { parseRemindMillis(it) == time }
        recentRemindStrs.add(0, customStr)
    }

    /**
     * Same load as show: isVipUser becomes true once the user info loads non-null, and keeps its
     * earlier value until the load finishes.
     */
    fun refreshVipState() {
        refreshTask = ThreadUtils.runInBackground {
            isVipUser = UserManager.apiService.loadUserInfo() != null
        }
    }

    /**
     * Redraws one row's label and tick icon from the shared state; the -2 header and offsets with
     * no row are skipped. findViewWithTag compares tags with equals, so the boxed Long tag
     * matches.
     */
    fun refreshRemindItem(time: Long) {
        if (time == -2L) {
            return
        }
        val view = binding.remindContentLayout.findViewWithTag<View>(time)
        if (view == null) {
            return
        }
        view.setOnClickListener(null)
        view.setOnClickListener { v -> onRemindItemTap(time, v) }
        // For half-day rows, Long.MIN_VALUE and custom rows, the bracket content found by
        // TimeUtils.extractBracketContent is reformatted with toAmPmSuffixed, keeping the text up
        // to the last "(" and from the last ")"; a label with no such content is shown as stored.
        val viewText = if (!isAllDay || time == Long.MIN_VALUE || customRemindStrs.keys.contains(time)) {
            val remindTo = TimeUtils.extractBracketContent(timeLabels[time])
            if (remindTo != null) {
                val prefixText = timeLabels[time]?.let {
                    if (it.contains("(")) it.substring(0, it.lastIndexOf("(") + 1) else ""
                } ?: ""
                val suffix = timeLabels[time]?.let {
                    if (it.contains(")")) it.substring(it.lastIndexOf(")")) else ""
                } ?: ""
                "$prefixText${TimeUtils.toAmPmSuffixed(remindTo, ZjzyApplication.isHour12, true).trimStart()}$suffix"
            } else {
                timeLabels[time]
            }
        } else {
            "${timeLabels[time]}  (${TimeUtils.formatTimeText(mAllDayTimes, ZjzyApplication.isHour12)})"
        }
        view.findViewById<TextView>(R.id.contentTxt).text = viewText
        if (selectedTimes.contains(time)) {
            view.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.todo_icon_todo_sele)
            view.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(context, R.color.a1_theme_main))
        } else {
            view.findViewById<ImageView>(R.id.leftSel).setImageResource(R.mipmap.todo_icon_todo_nor)
            view.findViewById<ImageView>(R.id.leftSel).setColorFilter(ColorUtils.getColor(context, R.color.e5))
        }
    }

    /**
     * Builds the picker for the all-day time of day. A new time shifts every preset offset by the
     * difference, remaps all state keyed by preset offsets, and redraws the rows.
     */
    private fun createTimePicker(): TimePickerView {
        val picker = TimePickerBuilder(mContext) { _, _ -> }
            .setTimeSelectChangeListener { }
            .setDateSelectListener { date, _, isChecked ->
                // The wheels give the 24-hour hour in either clock mode; isChecked (the ignore-year flag) is no AM flag.
                val timeText = TimeUtils.formatHourMinute(date!!, isChecked, false)
                val preTime = TimeUtils.formatTimeText(timeText, ZjzyApplication.isHour12)
                // Picking the current time changes nothing.
                if (timeText == mAllDayTimes) {
                    return@setDateSelectListener
                }
                val oldTimeArr = mAllDayTimes.split(":")
                val stime = (Integer.parseInt(oldTimeArr.first()) * 60 + Integer.parseInt(oldTimeArr.last())) * 60000L
                // mAllDayTimes is updated before the rows are redrawn, since their labels read it.
                mAllDayTimes = timeText
                val timeArr = timeText.split(":")
                // delta is the new time minus the old one; presets are N days minus the time, so
                // each moves by -delta. From 09:00 to 10:00 delta is 3,600,000 and the one-day
                // preset goes from 54,000,000 to 50,400,000.
                val delta = (Integer.parseInt(timeArr.first()) * 60 + Integer.parseInt(timeArr.last())) * 60000L - stime
                val localRepeat = mutableListOf<Long>()
                // localRepeat holds the new presets, with Long.MIN_VALUE kept as is.
                for (time in mDefaultTimes) {
                    val targetTime = if (time == Long.MIN_VALUE) time else time - delta
                    localRepeat.add(targetTime)
                }

                // A custom or recent offset equal to one of the new presets would share its key,
                // so its code, label, list entry and row are removed first.
                val localRepeatSet = mutableListOf<Long>()
                for (time in remindTimes) {
                    if (localRepeat.contains(time) && time != Long.MIN_VALUE) {
                        localRepeatSet.add(time)
                    }
                }
                for (i in localRepeatSet) {
                    customRemindStrs.remove(i)
                    timeLabels.remove(i)
                    remindTimes.remove(i)
                    val recentView = binding.remindContentLayout.findViewWithTag<View>(i)
                    if (recentView != null) {
                        binding.remindContentLayout.removeView(recentView)
                    }
                }

                // Selection, labels, the list and every Long row tag are remapped the same way:
                // offsets found in the old mDefaultTimes, other than Long.MIN_VALUE, move by
                // -delta, and everything else keeps its value.
                val selList = mutableListOf<Long>()
                for (time in selectedTimes) {
                    val targetTime = if (!mDefaultTimes.contains(time) || time == Long.MIN_VALUE) time else time - delta
                    selList.add(targetTime)
                }
                // toSet drops duplicates while keeping first-seen order.
                selectedTimes = selList.toSet().toMutableList()
                val labels = mutableMapOf<Long, String>()
                for ((key, value) in timeLabels) {
                    val targetTime = if (!mDefaultTimes.contains(key) || key == Long.MIN_VALUE) key else key - delta
                    labels.put(targetTime, value)
                }
                timeLabels = labels.toMap().toMutableMap()
                val timeList = mutableListOf<Long>()
                for (time in remindTimes) {
                    val targetTime = if (!mDefaultTimes.contains(time) || time == Long.MIN_VALUE) time else time - delta
                    timeList.add(targetTime)
                }
                remindTimes = timeList.toMutableList()
                for (v in binding.remindContentLayout.children) {
                    if (v.tag is Long) {
                        val restTime = v.tag as Long
                        val targetTime = if (!mDefaultTimes.contains(restTime) || restTime == Long.MIN_VALUE) restTime else restTime - delta
                        v.tag = targetTime
                    }
                }
                // The old presets are replaced only now, because every remap above tests
                // membership against them.
                mDefaultTimes = localRepeat
                // Each row is redrawn from its new tag, which also rebinds its click handler to
                // the new offset.
                for (time in remindTimes) {
                    refreshRemindItem(time)
                }

                // The time-of-day row shows the newly picked time.
                binding.remindContentLayout.findViewWithTag<View>("remindTime")?.findViewById<TextView>(R.id.rightTxt)?.setText(preTime)
            }
            .setTargetEnabled(true)
            .setDividerColor(ColorUtils.getColor(mContext, R.color.a1_theme_main))
            .setOutSideCancelable(true)
            .build()
        return picker
    }

    /**
     * Ticking Long.MIN_VALUE clears every other choice and redraws every row. Any other offset is
     * flipped and Long.MIN_VALUE is unticked, and only that row and the Long.MIN_VALUE row are
     * redrawn.
     */
    private fun toggleRemindTime(time: Long) {
        if (time == Long.MIN_VALUE) {
            selectedTimes.clear()
            selectedTimes.add(time)
            for (recentTime in remindTimes) {
                refreshRemindItem(recentTime)
            }
            return
        }
        selectedTimes.remove(Long.MIN_VALUE)
        if (selectedTimes.contains(time)) {
            selectedTimes.remove(time)
        } else {
            selectedTimes.add(time)
        }
        if (selectedTimes.isEmpty()) { // 取消了全选，自动切换成不提醒
            selectedTimes.add(Long.MIN_VALUE)
        }
        refreshRemindItem(Long.MIN_VALUE)
        refreshRemindItem(time)
    }

    override fun onClick(v: View?) {
        // The view is taken as non-null; the id picks cancel, confirm or the custom row.
        when (v!!.id) {
            R.id.dialog_bottom_cancel -> this.dismiss()
            // Confirm saves up to ten recent codes for the current mode, then splits the ticked
            // offsets into custom, preset and other groups and builds the strings for
            // onRemindSelected.
            R.id.dialog_bottom_confirm -> {
                // 保存近期数目
                val recentList = recentRemindStrs.subList(0, min(10, recentRemindStrs.size))
                if (isAllDay) {
                    CalendarPrefs.setCustomRemindAllDay(recentList)
                } else {
                    CalendarPrefs.setCustomRemindHalfDay(recentList)
                }

                // 1. 自定义的
                // 2. 系统固定的
                // 3. 其他的
                val customKeys = customRemindStrs.keys
                // A ticked offset found in customRemindStrs counts as custom even if it equals a
                // preset; distinct keeps each offset once, in selection order.
                val resultMap = selectedTimes.distinct().groupBy { time ->
                    when {
                        customKeys.contains(time) -> "1"
                        mDefaultTimes.contains(time) -> "2"
                        else -> "3"
                    }
                }
                // Custom codes are joined as stored; blank or missing codes are skipped.
                val customRemindString = resultMap["1"]?.map { customRemindStrs[it] ?: "" }
                    ?.filterNot { it.isBlank() }
                    ?.joinToString(",") ?: ""
                // Presets are written as their Locale.CHINA labels from mDefaultTimeDesc at the
                // same index, the form resolveDefaultIndexes reads back; Long.MIN_VALUE maps to
                // index 0 like any preset.
                val defaultRemindString = resultMap["2"]?.map { mDefaultTimeDesc.getOrNull(mDefaultTimes.indexOf(it)) ?: "" }
                    ?.filterNot { it.isBlank() }
                    ?.joinToString(",") ?: ""
                // In all-day mode, presets other than Long.MIN_VALUE get the time of day in
                // brackets and other labels lose their spaces before convertTimeInBrackets; in
                // half-day mode labels are joined as they are.
                val remindTimeString = if (isAllDay) {
                    selectedTimes.distinct().map { time ->
                        if (mDefaultTimes.contains(time) && time != Long.MIN_VALUE) {
                            "${timeLabels[time]}(${TimeUtils.formatTimeText(mAllDayTimes, ZjzyApplication.isHour12)})"
                        } else {
                            val temp = timeLabels[time]?.replace(" ", "") ?: ""
                            TimeUtils.convertTimeInBrackets(temp, ZjzyApplication.isHour12)
                        }
                    }.joinToString(",")
                } else {
                    selectedTimes.distinct().map { timeLabels[it] }.joinToString(",")
                }
                // The fourth argument is 1 when any offset other than Long.MIN_VALUE is ticked,
                // otherwise 0.
                resultCallback?.onRemindSelected(
                    remindTimeString, defaultRemindString, mAllDayTimes, if (!selectedTimes.contains(Long.MIN_VALUE)) 1 else 0, customRemindString
                )
                dismiss()
            }
            R.id.remindCustom -> onCustomRemindClick()
        }
    }

    override fun show() {
        super.show()
        // Each show starts a fresh background load and keeps its Future so dismiss can cancel it.
        refreshTask = ThreadUtils.runInBackground {
            isVipUser = UserManager.apiService.loadUserInfo() != null
        }
    }

    /**
     * 显示更多提醒时间，会员功能
     */
    private fun showRemindMoreVip(): Boolean {
        // Asks UserSessionHelper whether REMIND_MORE may be used, passing the cached isVipUser;
        // canAddRemind treats false as a block.
        val supportManager = (mContext as FragmentActivity).supportFragmentManager
        return UserSessionHelper.canUseVipFeature(
            mContext,
            supportManager,
            VipPopupSource.REMIND_MORE,
            isVipUser
        )
    }
    override fun dismiss() {
        super.dismiss()
        // cancel(true) interrupts the load if it is still running.
        refreshTask?.cancel(true)
    }
    companion object {
        /**
         * Turns "type_day_hour_minute" into milliseconds, or null when blank, when any of the
         * first four fields is not an integer, or when the type is unknown; later fields are
         * ignored. Type 1000 is days minus a time of day, 1001 weeks minus a time of day, 1002
         * days plus hours and minutes. "1001_2_8_30" gives 2 * 604,800,000 - 510 * 60000 =
         * 1,179,000,000, and "1002_0_1_30" gives 5,400,000.
         */
        fun parseRemindMillis(customStr: String): Long? {
            if (customStr.isBlank()) {
                return null
            }
            val split = customStr.split("_")
            val type = split.getOrNull(0)?.toIntOrNull() ?: return null
            val day = split.getOrNull(1)?.toIntOrNull() ?: return null
            val hour = split.getOrNull(2)?.toIntOrNull() ?: return null
            val minute = split.getOrNull(3)?.toIntOrNull() ?: return null

            when (type) {
                1000 -> {
                    return 1000L * 60 * 60 * 24 * day - (hour * 60 + minute) * 60000L
                }
                1001 -> {
                    return 1000L * 60 * 60 * 24 * 7 * day - (hour * 60 + minute) * 60000L
                }
                1002 -> {
                    return 1000L * 60 * 60 * 24 * day + (hour * 60 + minute) * 60000L
                }
            }
            return null
        }

        /**
         * Builds the label for a code, parsed as in parseRemindMillis. Types 1000 and 1001 fill a
         * resource with the day or week count and "HH:mm" padded by padTwoDigits, sharing one
         * resource when the count is 0. Type 1002 picks one of seven resources by which fields are
         * non-zero, passing only those; all zero gives null, so callers needing both an offset and
         * a label reject "1002_0_0_0" though it parses to 0.
         */
        fun formatRemindText(customStr: String): String? {
            if (customStr.isBlank()) {
                return null
            }
            val split = customStr.split("_")
            val type = split.getOrNull(0)?.toIntOrNull() ?: return null
            val day = split.getOrNull(1)?.toIntOrNull() ?: return null
            val hour = split.getOrNull(2)?.toIntOrNull() ?: return null
            val minute = split.getOrNull(3)?.toIntOrNull() ?: return null
            return when (type) {
                1000 -> {
                    if (day == 0) {
                        ZjzyApplication.getAppContext().getString(R.string.custom_remind_0day_all_day, "${TimeUtils.padTwoDigits(hour.toString())}:${TimeUtils.padTwoDigits(minute.toString())}")
                    } else {
                        ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_all_day, day, "${TimeUtils.padTwoDigits(hour.toString())}:${TimeUtils.padTwoDigits(minute.toString())}")
                    }
                }
                1001 -> {
                    if (day == 0) {
                        ZjzyApplication.getAppContext().getString(R.string.custom_remind_0day_all_day, "${TimeUtils.padTwoDigits(hour.toString())}:${TimeUtils.padTwoDigits(minute.toString())}")
                    } else {
                        ZjzyApplication.getAppContext().getString(R.string.custom_remind_week_all_day, day, "${TimeUtils.padTwoDigits(hour.toString())}:${TimeUtils.padTwoDigits(minute.toString())}")
                    }
                }
                1002 -> {
                    when {
                        day != 0 && hour != 0 && minute != 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day3, day, hour, minute)
                        }
                        day != 0 && hour != 0 && minute == 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day2, day, hour)
                        }
                        day != 0 && hour == 0 && minute == 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day, day)
                        }
                        day != 0 && hour == 0 && minute != 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day4, day, minute)
                        }
                        day == 0 && hour != 0 && minute == 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day6, hour)
                        }
                        day == 0 && hour == 0 && minute != 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day5, minute)
                        }
                        day == 0 && hour != 0 && minute != 0 -> {
                            ZjzyApplication.getAppContext().getString(R.string.custom_remind_day_half_day7, hour, minute)
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Builds all-day display text from stored strings without the dialog. allDayStr holds
         * Locale.CHINA preset labels, matched against the array read under that locale and shown
         * with the current-locale label at the same index; customStr holds codes; remindTime is
         * the "HH:mm" time used for the presets, computed as in setupItems.
         */
        fun formatRemindSummary(allDayStr: String, customStr: String, remindTime: String): String {
            val split = remindTime.split(":")
            val timeMills = (Integer.parseInt(split.first()) * 60 + Integer.parseInt(split.last())) * 60000L
            val realList = listOf(
                Long.MIN_VALUE,
                0 - timeMills,
                1000 * 60 * 60 * 24 - timeMills,
                1000 * 60 * 60 * 24 * 2 - timeMills,
                1000 * 60 * 60 * 24 * 3 - timeMills,
                1000 * 60 * 60 * 24 * 5 - timeMills,
                1000 * 60 * 60 * 24 * 7 - timeMills
            )
            // The current-locale labels are read before the configuration is switched to
            // Locale.CHINA and back to Locale.getDefault().
            val textArray = ZjzyApplication.getAppContext().resources.getStringArray(R.array.all_day_remind).asList()
            val resources = ZjzyApplication.getAppContext().resources

            val config1 = Configuration().apply { locale = Locale.CHINA }//获取中文字符串
            resources.updateConfiguration(config1, null)
            val recentTexts = resources.getStringArray(R.array.all_day_remind)

            val config2 = Configuration().apply { locale = Locale.getDefault() }// 当前国家字符串
            resources.updateConfiguration(config2, null)

            val timesMap = mutableMapOf<Long, String>()
            val timesList = mutableListOf<Long>()
            val allDays = allDayStr.split(",")
            for (str in allDays) {
                // Labels not found in the Locale.CHINA array are skipped.
                val index = recentTexts.indexOf(str)
                if (index == -1) {
                    continue
                }
                val timeLong = realList[index]
                val timeText = textArray[index]
                timesMap.put(timeLong, timeText)
                timesList.add(realList[index])
            }
            val customeds = customStr.split(",")
            for (str in customeds) {
                val time = parseRemindMillis(str)
                val text = formatRemindText(str)
                if (time != null && text != null) {
                    timesMap.put(time, text)
                    timesList.add(time)
                }
            }
            // Long.MIN_VALUE is dropped when anything else was found, as in the dialog.
            if (timesMap.size > 1 && timesMap.containsKey(Long.MIN_VALUE)) {
                timesMap.remove(Long.MIN_VALUE)
            }
            if (timesList.size > 1 && timesList.contains(Long.MIN_VALUE)) {
                timesList.remove(Long.MIN_VALUE)
            }
            val is12Hour = TimeFormatType.judgeCurIsHour12(ZjzyApplication.getAppContext())
            // Presets other than Long.MIN_VALUE get the time of day in brackets. For other labels,
            // region USA trims leading space and collapses whitespace runs to one space, while
            // every other region removes all spaces.
            if (Internationalization.getRegion(true) == Region.USA) {
                return timesList.distinct().map { time ->
                    if (realList.contains(time) && time != Long.MIN_VALUE) {
                        val temp = timesMap[time]
                        "$temp(${TimeUtils.formatTimeText(remindTime, is12Hour)})"
                    } else {
                        val temp = TimeUtils.convertTimeInBrackets(timesMap[time], is12Hour).trimStart().replace("\\s+".toRegex(), " ")
                        temp
                    }
                }.joinToString(",")
            } else {
                return timesList.distinct().map { time ->
                    if (realList.contains(time) && time != Long.MIN_VALUE) {
                        val temp = timesMap[time]
                        "$temp(${TimeUtils.formatTimeText(remindTime, is12Hour)})"
                    } else {
                        val temp = TimeUtils.convertTimeInBrackets(timesMap[time], is12Hour).replace(" ", "")
                        temp
                    }
                }.joinToString(",")
            }
        }

        /**
         * Half-day counterpart of formatRemindSummary: preset labels are matched through the
         * Locale.CHINA array and shown in the current locale, codes are parsed, and each offset
         * appears once. Long.MIN_VALUE is kept even beside other entries, and no time of day is
         * appended.
         */
        fun formatHalfDaySummary(allDayStr: String, customStr: String): String {
            val realList = listOf(
                Long.MIN_VALUE,
                0L,
                1000L * 60 * 5,
                1000L * 60 * 30,
                1000L * 60 * 60,
                1000L * 60 * 60 * 24,
                1000L * 60 * 60 * 24 * 2
            )
            val textArray = ZjzyApplication.getAppContext().resources.getStringArray(R.array.half_day_remind).asList()
            val resources = ZjzyApplication.getAppContext().resources

            val config1 = Configuration().apply { locale = Locale.CHINA }//获取中文字符串
            resources.updateConfiguration(config1, null)
            val recentTexts = resources.getStringArray(R.array.half_day_remind)

            val config2 = Configuration().apply { locale = Locale.getDefault() }//当前系统字符串
            resources.updateConfiguration(config2, null)

            val timesMap = mutableMapOf<Long, String>()
            val timesList = mutableListOf<Long>()
            val halfDays = allDayStr.split(",")
            for (str in halfDays) {
                val index = recentTexts.indexOf(str)
                if (index == -1) {
                    continue
                }
                val timeLong = realList[index]
                val timeText = textArray[index]
                timesMap.put(timeLong, timeText)
                timesList.add(realList[index])
            }
            val customeds = customStr.split(",")
            for (str in customeds) {
                val time = parseRemindMillis(str)
                val text = formatRemindText(str)
                if (time != null && text != null) {
                    timesMap.put(time, text)
                    timesList.add(time)
                }
            }
            // Same spacing rule as formatRemindSummary: USA keeps single spaces, other regions
            // drop all spaces.
            if (Internationalization.getRegion(true) == Region.USA) {
                return timesList.distinct().map { time ->
                    val temp = timesMap[time]?.trimStart()?.replace("\\s+".toRegex(), " ") ?: ""
                    temp
                }.joinToString(",")
            } else {
                return timesList.distinct().map { time ->
                    val temp = timesMap[time]?.replace(" ", "") ?: ""
                    temp
                }.joinToString(",")
            }
        }

        /**
         * Reads the preset array under Locale.CHINA into formatter.mDefaultTimeDesc, restores
         * Locale.getDefault(), and returns the distinct indexes of the comma-separated labels in
         * defaultString that match an entry, skipping unknown ones. This write is what fills
         * mDefaultTimeDesc before confirm reads it; a label listed twice yields its index once.
         */
        private fun resolveDefaultIndexes(formatter: ReminderFormatter, arrayRes: Int, defaultString: String): List<Int> {
            val resources = ZjzyApplication.getAppContext().resources
            val config1 = Configuration().apply { locale = Locale.CHINA }//获取中文字符串
            resources.updateConfiguration(config1, null)
            formatter.mDefaultTimeDesc = resources.getStringArray(arrayRes)
            val config2 = Configuration().apply { locale = Locale.getDefault() }//当前系统字符串
            resources.updateConfiguration(config2, null)

            val defSelection = mutableListOf<Int>()
            defaultString.split(",").forEach {
                val index = formatter.mDefaultTimeDesc.indexOf(it)
                if (index != -1) {
                    defSelection.add(index)
                }
            }
            return defSelection.distinct()
        }
    }

}
