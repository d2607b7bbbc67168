/*
 * A bottom dialog for picking a schedule's start and end: day cells come from a CalendarView
 * range, clock times from a ChooseTimeDialog, and repeat, reminder and deferral rows are shown and
 * forwarded to a TimeSelectCallback. A caller shows the dialog, which creates the binding and
 * calendar, then seeds it with applyInitialTimes and the set*Text methods. After that, tab taps,
 * calendar range events and picker confirmations all rewrite the shared startDay/endDay and
 * startDate/endDate fields. isSelectingEnd decides whether a calendar tap moves the start or the
 * end, and isAllDay, isHalfHourStep, isEndTimeFixed and isRangeEdited decide how the end is
 * derived. Holiday markers are loaded on a background thread into schemeMap and pushed to the
 * calendar on the UI thread.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleTimeSelectBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.calendarview.CalendarView
import org.joda.time.DateTime
import java.util.Collections
import java.util.Date
import java.util.concurrent.Future

/**
 * 日程时间选择弹窗
 */
class TimeSelectDialog(
    private val context: Activity,
    private val canShowReminder: Boolean = true,
    private val sourceType: String = SOURCE_TYPE_FIRST
) : Dialog(context, R.style.commonDialog), View.OnClickListener,
    CalendarView.OnCalendarChangeListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Receiver of every outcome; each call goes through ?. so with no callback set, the events are
     * dropped.
     */
    private var listener: TimeSelectCallback? = null
    /**
     * The holiday load now running; scheduleSchemeRefresh cancels it before starting the next one.
     */
    private var refreshTask: Future<*>? = null
    /**
     * Holiday rows cached after the first query; it stays null until queried, and is queried again
     * if the DAO gave null.
     */
    private var holidayModels: List<CalendarHolidayModel>? = null
    /**
     * Month shown by the calendar; addHolidayScheme compares against it to choose full or faded
     * marker colours, and it is null until initViews runs.
     */
    private var curYear: Int? = null
    private var curMonth: Int? = null
    /**
     * True while the end tab is active: calendar taps then move the end day, and the time picker
     * gets startDate as its minimum.
     */
    private var isSelectingEnd = false
    /**
     * Day cells of the selected range; a null endDay is replaced by startDay when a tab is
     * selected.
     */
    private var startDay: CalendarDate? = null
    private var endDay: CalendarDate? = null
    /**
     * Set only by the clear action and reported through onTimeConfirm; dismiss and every handled
     * range event set it back to false.
     */
    private var isCleared = false

    /**
     * Full timestamps: the date part follows startDay/endDay and the clock part comes from the
     * picker. refreshTimeLabels and computeReminderDate require both to be non-null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * End timestamp kept for an edited range; when the start day moves in all-day mode, endDate is
     * restored from it.
     */
    private var pendingEndDate: Date? = null
    private var isAllDay = true
    /**
     * Copied from isAllDay in applyInitialTimes and not changed later, so it records the mode the
     * dialog opened in; computeReminderDate uses it to give a 30-minute end after a switch from
     * all-day to timed.
     */
    private var isHalfHourStep = true
    /**
     * True once the end day was chosen apart from the start day; while false, moving the start
     * drags the end along to the same day.
     */
    private var isRangeEdited = false
    /**
     * True after the user picks an end time on the end tab; computeReminderDate then returns
     * endDate unchanged.
     */
    private var isEndTimeFixed = false
    private var isDeferred = false
    /**
     * Clock text put into the all-day reminder label, for example 当天(09:00).
     */
    private var allDayRemindTime = "09:00"
    /**
     * Parsed from JSON in setRepeatText; an empty JSON string keeps the earlier value.
     */
    private var customRepeatBean: CustomRepeateBean? = null
    /**
     * Passed to the VIP check for the end tab; show overwrites it from a background user-info
     * load.
     */
    private var hasExistingSchedule = false
    /**
     * Repeat code set by parseRepeatType: 10 none, 11 to 16 and 18 to 20 for the named rules, 17
     * for any other text.
     */
    private var repeatType: Int = 10
    private var repeatString: String = ""
    /**
     * Whether a reminder is set; when true, switching between all-day and timed rewrites the
     * reminder label.
     */
    private var hasCustomRemind = false
    /**
     * Holiday markers keyed by yyyyMMdd text. loadHolidays writes it on a background thread while
     * holding this map's lock.
     */
    private val schemeMap: MutableMap<String, CalendarDate> = Collections.synchronizedMap(linkedMapOf())

    private var remindDayLabel = "当天"
    private var remindTimeLabel = "准时"
    private var remindDayDetail = ""
    private var remindTimeDetail = ""
    /**
     * Created on the first tap of the time row and reused afterwards, so its callbacks read the
     * dialog's fields live.
     */
    private var reminderPicker: ChooseTimeDialog? = null
    /**
     * True after setDetailVisible(false); confirm then runs the clear action instead of reporting
     * times.
     */
    private var isDetailHidden = false
    /**
     * When true, cancel (and a tap above the content) performs the clear action instead of a plain
     * dismiss.
     */
    private var isCancelDelegated: Boolean = false


    /**
     * Source types: SOURCE_TYPE_FIRST shows the time tip and divider lines, SOURCE_TYPE_SECOND
     * shows the deferral row instead.
     */
    companion object {
        const val SOURCE_TYPE_FIRST = "1"
        const val SOURCE_TYPE_SECOND = "2"
    }

    /**
     * Assigned in onCreate, which Dialog runs on the first show or create; any method touching
     * views needs that first.
     */
    private lateinit var binding: DialogScheduleTimeSelectBinding
    lateinit var calendarView: CalendarView

    /**
     * Starts the first holiday load and wires the calendar callbacks to this dialog. A month
     * change updates curYear/curMonth and the title, then reloads holidays so markers are
     * recoloured for the new month, and finally tells the callback.
     */
    private fun bindCalendarListeners() {
        scheduleSchemeRefresh()
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnCalendarRangeSelectListener(this)
        calendarView.setOnCalendarInterceptListener(this)
        calendarView.setOnMonthChangeListener { year, month ->
            curYear = year
            curMonth = month
            binding.topTime.text = "$year.$month"
            scheduleSchemeRefresh()
            this.listener?.let { cb ->
                cb.onMonthChanged(year, month)
            }
        }
    }

    /**
     * Measures the span from startDate to endDate (0 when endDate is null) against one day, 7, 30
     * and 365 days. For each threshold reached it checks the matching repeat code or custom code
     * 2000 to 2003 and calls noopRepeatHook. For example, a 2-day span checks only the daily
     * branch. startDate must already be set, since parseRepeatType and setRepeatText lead here and
     * the !! throws on null.
     */
    fun adjustRepeatType() {
        val diff = (endDate?.time ?: startDate!!.time) - startDate!!.time
        val dayMs = 24 * 60 * 60 * 1000L
        // 每天 / 每个工作日 / 法定工作日
        if (diff >= dayMs) {
            // The custom type is a string; a value that is not numeric counts as no match.
            if (repeatType == 11 || repeatType == 12 || repeatType == 16 ||
                        (
                                (customRepeatBean?.customRepeatType)
                                    ?.let { str -> str.toIntOrNull()?.let { it == 2000 } } ?: false
                            )
            ) {
                noopRepeatHook()
            }
        }
        // 每周
        if (diff >= dayMs * 7) {
            if (repeatType == 13 ||
                        (
                                (customRepeatBean?.customRepeatType)
                                    ?.let { str -> str.toIntOrNull()?.let { it == 2001 } } ?: false
                            )
            ) {
                noopRepeatHook()
            }
        }
        // 每月
        if (diff >= dayMs * 30) {
            if (repeatType == 14 ||
                        (
                                (customRepeatBean?.customRepeatType)
                                    ?.let { str -> str.toIntOrNull()?.let { it == 2002 } } ?: false
                            )
            ) {
                noopRepeatHook()
            }
        }
        // 每年
        if (diff >= dayMs * 365) {
            if (repeatType == 15 ||
                        (
                                (customRepeatBean?.customRepeatType)
                                    ?.let { str -> str.toIntOrNull()?.let { it == 2003 } } ?: false
                            )
            ) {
                noopRepeatHook()
            }
        }
    }

    fun noopRepeatHook() {}

    /**
     * The end tab first needs the VIP check to pass and a start day to exist. Then both tabs are
     * reset to the inactive colour and the chosen one is highlighted. The start tab shows the
     * start time, marks the start..end span, and selects only the start day so the next tap picks
     * a new start. The end tab shows the end time, selects start..end and scrolls to the end day.
     */
    fun onTimeTabSelected(view: View) {
        if (view == binding.endBtn) {
            val activity = context as FragmentActivity
            val allowed = UserSessionHelper.canUseVipFeature(activity, activity.supportFragmentManager, VipPopupSource.SCHEDULE_OPERATE, hasExistingSchedule, true, true)
            if (!allowed) return
            if (startDay == null) return
        }
        binding.startLine.visibility = View.INVISIBLE
        binding.endLine.visibility = View.INVISIBLE
        binding.endTv.setTextColor(ColorUtils.getColor(context, R.color.a6_font_tabBar))
        binding.startTv.setTextColor(ColorUtils.getColor(context, R.color.a6_font_tabBar))
        if (view == binding.startBtn) {
            binding.startTv.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            binding.startLine.visibility = View.VISIBLE
            isSelectingEnd = false
            // With no startDate yet the label falls back to the current time; the end tab uses now
            // plus 30 minutes.
            updateTimeText(startDate?.time ?: TimeUtils.currentTimeMillis())
            if (endDay == null) {
                endDay = startDay
            }
            val startTime = startDate?.time
            val endTime = endDate?.time
            if (startTime != null && endTime != null) {
                calendarView.setCurMonthRepeatDay(arrayListOf(RepeatScheduleDate(startTime, endTime)))
            }
            calendarView.selectDate(startDay, startDay)
            listener?.onRepeatRefresh()
        } else {
            binding.endTv.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            binding.endLine.visibility = View.VISIBLE
            isSelectingEnd = true
            updateTimeText(endDate?.time ?: TimeUtils.currentTimeMillis() + 30 * 60 * 1000)
            if (endDay == null) {
                endDay = startDay
            }
            calendarView.selectDate(startDay, endDay)
            // Non-null here: on the end-tab path startDay was checked above and endDay was just
            // defaulted to it.
            val day = endDay!!
            calendarView.scrollToCalendar(day.year, day.month, day.day)
        }
    }

    /**
     * Adds 30 minutes but never passes 23:59 of the same day. 10:00 gives 10:30; 23:45 would reach
     * 00:15 the next day, so it returns 23:59.
     */
    private fun addHalfHour(date: Date): Date {
        val added = DateTime(date).plusMinutes(30)
        val endOfDay = DateTime(date).withTime(23, 59, 0, 0)
        return if (added.isAfter(endOfDay)) endOfDay.toDate() else added.toDate()
    }

    /**
     * Returns the canShowReminder constructor flag, which also hides the cancel button in
     * initViews when false.
     */
    fun isAllDayEnabled(): Boolean = canShowReminder

    fun getSourceType(): String = sourceType

    /**
     * Shows the repeat-end date as yyyy-MM-dd, or 无 when status is false. Date.year counts years
     * from 1900, so 2024 is stored as 124.
     */
    fun updateRepeatText(repeatTime: Date, status: Boolean, isShow: Boolean = true) {
        ViewUtils.visibleOrGone(binding.tvScheduleAddOverRepeat, isShow)
        if (status) {
            binding.tvScheduleAddOverRepeat.text =
                "${(repeatTime.year + 1900)}-${DateFormatter.getMonthPadded(repeatTime)}-${DateFormatter.getDayPadded(repeatTime)}"
        } else {
            binding.tvScheduleAddOverRepeat.text = "无"
        }
    }

    /**
     * Updates the local flag, the switch and the row's visibility; it does not call the callback,
     * which initViews wires only to the switch listener.
     */
    fun setDeferredChecked(checked: Boolean, isShow: Boolean) {
        isDeferred = checked
        binding.switchPutoff.setCheckedNoEvent(checked)
        ViewUtils.visibleOrGone(binding.llScheduleDeferred, isShow)
    }

    /**
     * Left empty; selection changes are handled in onCalendarRangeSelect.
     */
    override fun onCalendarSelect(calendar: CalendarDate?, isClick: Boolean) {}

    /**
     * A timer text of 无 or empty, together with a blank custom text, clears every reminder label
     * and marks no reminder. Any other value shows the text, stores the all-day clock and marks a
     * reminder as set.
     */
    fun setReminderText(timerString: String, customRemind: String, allDayTimes: String = "09:00") {
        if ((timerString == "无" || timerString.isEmpty()) && customRemind.isBlank()) {
            binding.tvScheduleAddNotification.text = "无"
            hasCustomRemind = false
            remindDayLabel = ""
            remindTimeLabel = ""
            remindDayDetail = ""
            remindTimeDetail = ""
        } else {
            binding.tvScheduleAddNotification.text = timerString
            allDayRemindTime = allDayTimes
            hasCustomRemind = true
        }
    }

    /**
     * Gson turns the JSON into customRepeatBean and throws on malformed input. The end-repeat row
     * is hidden for no repeat and for the Appoint custom type. parseRepeatType then sets
     * repeatType from the text.
     */
    fun setRepeatText(repeatString: String, customRepeatJson: String) {
        if (customRepeatJson.isNotEmpty()) {
            customRepeatBean = Gson().fromJson(customRepeatJson, CustomRepeateBean::class.java)
        }
        if (repeatString == "无" || repeatString == "无重复") {
            binding.tvScheduleAddRepeat.text = context.getString(R.string.no)
            binding.llAddOverRepeat.visibility = View.GONE
        } else {
            binding.llAddOverRepeat.visibility = View.VISIBLE
            binding.tvScheduleAddRepeat.text = repeatString
            if (customRepeatBean?.customRepeatType == CustomRepeateBean.RepeatType.Appoint.typeInt.toString()) {
                binding.llAddOverRepeat.visibility = View.GONE
            }
        }
        parseRepeatType(repeatString)
    }

    /**
     * Resets the cleared flag so the next session starts uncleared; all other state stays for the
     * next show.
     */
    override fun dismiss() {
        super.dismiss()
        isCleared = false
    }

    /**
     * Hides or shows the clear, repeat, reminder and time rows together. Hiding also hides the
     * end-repeat row and sets the tip to the no-time text; showing does not bring the end-repeat
     * row back.
     */
    fun setDetailVisible(visible: Boolean) {
        binding.apply {
            val vis = if (visible) {
                isDetailHidden = false
                View.VISIBLE
            } else {
                isDetailHidden = true
                llAddOverRepeat.visibility = View.GONE
                View.GONE
            }
            clearTime.visibility = vis
            llAddRepeat.visibility = vis
            llAddNotification.visibility = vis
            llAddTime.visibility = vis
        }
        if (!visible) {
            refreshTimeLabels(true)
        }
    }

    /**
     * A non-blank title is shown and the time tip hidden; a null or blank title hides the title
     * row.
     */
    fun showAiItemTitle(title: String?) {
        if (title == null || title.isBlank()) {
            ViewUtils.gone(binding.layoutAiItemTitle)
        } else {
            ViewUtils.visible(binding.layoutAiItemTitle)
            binding.tvAiItemTitle.text = title
            ViewUtils.gone(binding.tvTimeTip)
        }
    }

    fun setCallback(cbk: TimeSelectCallback) {
        listener = cbk
    }

    /**
     * Runs only when flag is true. It drops the calendar range and day cells but keeps
     * startDate/endDate, so a later tap reuses their clock times.
     */
    fun resetSelection(flag: Boolean) {
        if (flag) {
            calendarView.clearSelectRange()
            startDay = null
            endDay = null
            setDetailVisible(false)
            refreshTimeLabels(true)
        }
    }

    /**
     * Acts only while the end-repeat row is visible and the time is non-null and non-zero.
     */
    fun saveNotifyTime(notifyTime: Long?) {
        if (binding.llAddOverRepeat.visibility == View.VISIBLE && notifyTime != null && notifyTime != 0L) {
            updateRepeatText(Date(notifyTime), true)
        }
    }

    /**
     * Seeds the dialog. startDate and endDate are replaced only when unset or newSet is true. The
     * day cells are rebuilt with endDate, and endDay is set only for a multi-day span, which marks
     * the range as edited. The start tab is then selected, the labels refreshed, and for a
     * cancel-delegated dialog the selection is cleared.
     */
    fun applyInitialTimes(
        scheduleStartTime: Long,
        firstEndTime: Long,
        endDragStartTime: Long,
        endDragEndTime: Long,
        isAllDay: Boolean = true,
        isCancelDelegate: Boolean = false,
        newSet: Boolean = false
    ) {
        this.isAllDay = isAllDay
        // Fixed for the whole session from the opening mode; see computeReminderDate.
        isHalfHourStep = isAllDay
        isCancelDelegated = isCancelDelegate

        if (startDate == null || newSet) {
            val start = Date(scheduleStartTime)
            // A start at exactly midnight takes its clock from firstEndTime: start 10 May 00:00
            // with firstEndTime at 14:30 gives 10 May 14:30. A cancel-delegated dialog starts at
            // the current time instead.
            if (start.hours == 0 && start.minutes == 0) {
                start.hours = Date(firstEndTime).hours
                start.minutes = Date(firstEndTime).minutes
            }
            startDate = if (isCancelDelegate) Date(TimeUtils.currentTimeMillis()) else start
        }

        // Compares the raw arguments, not the adjusted dates, to decide whether the end sits on
        // another day.
        val sameDay = DateUtils.isSameDay(Date(scheduleStartTime), Date(endDragStartTime))
        if (endDate == null || newSet) {
            val end = if (isAllDay) {
                // In all-day mode the end takes endDragEndTime's clock only when that falls on the
                // same day as endDragStartTime.
                Date(endDragStartTime).also {
                    if (DateUtils.isSameDay(it, Date(endDragEndTime))) {
                        it.hours = Date(endDragEndTime).hours
                        it.minutes = Date(endDragEndTime).minutes
                    }
                }
            } else {
                Date(endDragStartTime)
            }
            endDate = end
            pendingEndDate = end
            startDay = CalendarDate().apply {
                year = TimeUtils.getYear(scheduleStartTime)
                month = TimeUtils.getMonth(scheduleStartTime)
                day = TimeUtils.getDayOfMonth(scheduleStartTime)
            }
            isRangeEdited = false
            endDay = null
            if (!sameDay) {
                isRangeEdited = true
                endDay = CalendarDate().apply {
                    year = TimeUtils.getYear(endDragStartTime)
                    month = TimeUtils.getMonth(endDragStartTime)
                    day = TimeUtils.getDayOfMonth(endDragStartTime)
                }
            }
        }
        onTimeTabSelected(binding.startBtn)
        refreshTimeLabels(isCancelDelegate)
        resetSelection(isCancelDelegate)
    }

    override fun onSelectOutOfRange(calendar: CalendarDate?, isOutOfMinRange: Boolean) {}

    /**
     * The view is forced non-null; each row id maps to one branch.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ll_add_notification -> {
                startDate?.let { listener?.onRemindClick(it.time, isAllDay) }
            }
            R.id.ll_add_repeat -> {
                // Both dates must be set by applyInitialTimes before the repeat row is tapped.
                listener?.onRepeatClick(startDate!!.time, endDate!!.time)
            }
            R.id.ll_add_over_repeat -> {
                listener?.onEndRepeatClick()
            }
            R.id.nextPage -> calendarView.scrollToNext()
            R.id.prePage -> calendarView.scrollToPre()
            R.id.ll_add_time -> {
                Analytics.onEvent("EditscheduleClickB", "时间点")
                if (reminderPicker == null) {
                    // On the end tab the picker is told to enforce startDate as the minimum time.
                    reminderPicker = ChooseTimeDialog(context, object : ChooseTimeDialog.TargetShareDialog {
                        override fun hasMinTime(): Boolean = isSelectingEnd
                        override fun getMinTime(): Long = startDate!!.time
                        // needExtendEnd is true only when switching from all-day to timed; that
                        // switch rebuilds the other end of the range so the span keeps its day
                        // count plus 30 minutes.
                        override fun onConfirm(time: Long, allDay: Boolean, continuous: Boolean?, extendDay: Boolean) {
                            val wasAllDay = isAllDay
                            isAllDay = allDay
                            val needExtendEnd = wasAllDay && !isAllDay

                            // All-day keeps the dates and only relabels; an existing reminder
                            // becomes 当天 with the all-day clock.
                            if (allDay) {
                                binding.tvScheduleAddTime.text = "全天"
                                if (hasCustomRemind) {
                                    setReminderText("当天($allDayRemindTime)", remindDayDetail, allDayRemindTime)
                                    remindDayLabel = "当天"
                                } else {
                                    remindDayLabel = ""
                                    remindDayDetail = ""
                                }
                                listener?.onRemindTextChanged(remindDayLabel, remindDayDetail, true)
                            } else {
                                var startMillis = time
                                // Setting the end fixes it. If the dialog was all-day, the start
                                // moves to dayDiff days before the end minus 30 minutes: with
                                // start 10 May, end picked at 12 May 15:00 and dayDiff 2, the
                                // start becomes 10 May 14:30.
                                if (isSelectingEnd) {
                                    isEndTimeFixed = true
                                    endDate = Date(time)
                                    if (needExtendEnd) {
                                        val dayDiff = DateUtils.daysBetween(startDate!!, endDate!!)
                                        startDate = DateTime(endDate).plusDays(-dayDiff).plusMinutes(-30).toDate()
                                    }
                                } else {
                                    isEndTimeFixed = false
                                    // 23:00 on the chosen day; picks at or after it are pushed
                                    // into the last half hour when leaving all-day with extendDay.
                                    val endOfDay = DateTime(time).withHourOfDay(23).withMinuteOfHour(0).withSecondOfMinute(0).toDate()
                                    // For example, picking 23:15 gives start 23:30 and end 23:59,
                                    // and the label shows 23:30.
                                    if (time >= endOfDay.time && needExtendEnd && extendDay) {
                                        startDate = DateTime(time).withHourOfDay(23).withMinuteOfHour(30).withSecondOfMinute(0).toDate()
                                        endDate = DateTime(time).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0).toDate()
                                        startMillis = startDate?.time ?: 0
                                    } else {
                                        // Otherwise the start takes the picked time. Leaving
                                        // all-day rebuilds the end as start + dayDiff days + 30
                                        // minutes, or addHalfHour on the same day. Staying timed
                                        // only pushes the end forward when the start has reached
                                        // it.
                                        startDate = Date(time)
                                        if (needExtendEnd) {
                                            val dayDiff = DateUtils.daysBetween(startDate!!, endDate!!)
                                            endDate = if (dayDiff == 0) addHalfHour(startDate!!) else DateTime(startDate).plusDays(dayDiff).plusMinutes(30).toDate()
                                        } else if (startDate!!.time >= endDate!!.time) {
                                            endDate = addHalfHour(startDate!!)
                                        }
                                    }
                                }
                                updateTimeText(startMillis)
                                // An existing reminder is reset to the second half_day_remind
                                // entry and labelled 准时.
                                if (hasCustomRemind) {
                                    val onTimeText = context.resources.getStringArray(R.array.half_day_remind)[1]
                                    setReminderText(onTimeText, remindTimeDetail, allDayRemindTime)
                                    remindTimeLabel = "准时"
                                } else {
                                    remindTimeLabel = ""
                                    remindTimeDetail = ""
                                }
                                listener?.onRemindTextChanged(remindTimeLabel, remindTimeDetail, false)
                            }
                            refreshTimeLabels()
                        }
                    })
                }
                // On the end tab in all-day mode, the picker opens at the end rounded by
                // getHalfHourTimestamp plus 30 minutes; timed mode opens at endDate, or now plus
                // 30 minutes. The start tab opens at startDate or now with no minimum.
                if (isSelectingEnd) {
                    val editTime = if (isAllDay) {
                        (endDate?.let { DateFormatter.getHalfHourTimestamp(it) } ?: DateFormatter.getHalfHourTimestamp(endDate)) + 30 * 60 * 1000
                    } else {
                        endDate?.time ?: TimeUtils.currentTimeMillis() + 30 * 60 * 1000
                    }
                    reminderPicker?.showAt(editTime, isAllDay, startDate?.time ?: 0L)
                } else {
                    reminderPicker?.showAt(startDate?.time ?: TimeUtils.currentTimeMillis(), isAllDay, 0L)
                }
            }
            // Clears the calendar range and day cells, hides the detail rows, and then reports
            // cleared=true with the still-held startDate and computed end before dismissing.
            R.id.clearTime -> {
                calendarView.clearSelectRange()
                startDay = null
                endDay = null
                isCleared = true
                setDetailVisible(false)
                refreshTimeLabels(true)
                listener?.onRepeatCleared()
                val finalEndTime = computeReminderDate()
                listener?.onTimeConfirm(startDate, finalEndTime, isAllDay, isDetailHidden, isCleared, false)
                dismiss()
            }
            R.id.dialog_bottom_cancel -> {
                // Plain dismiss reports nothing; the delegated path goes through the clear action
                // and so reports a cleared result.
                if (isCancelDelegated) binding.clearTime.performClick() else dismiss()
            }
            R.id.dialog_bottom_confirm -> {
                // With the detail rows hidden, confirm becomes the clear action; otherwise it
                // reports the current dates with the last argument false.
                if (isDetailHidden) {
                    binding.clearTime.performClick()
                } else {
                    val timeResult = computeReminderDate()
                    listener?.onTimeConfirm(startDate, timeResult, isAllDay, isDetailHidden, isCleared, false)
                }
                dismiss()
            }
            // Logs which tab was tapped, adds a second event for user type B, and logs the
            // first-ever end-tab tap once by setting the SpManager key.
            R.id.startBtn, R.id.endBtn -> {
                Analytics.onEvent("SelectTimeClick", if (view == binding.endBtn) "点击结束时间" else "点击开始时间")
                if (AbTestHelper().resolveUserType() == PayChannelType.UserType.B) {
                    if (view == binding.endBtn) {
                        Analytics.onEvent("EditscheduleClickB", "结束时间")
                    } else {
                        Analytics.onEvent("EditscheduleClickB", "开始时间")
                    }
                }
                if (view == binding.endBtn && SpManager.commonCheckFirst("editcreateclickendtime")) {
                    SpManager.setKeyNotFirst("editcreateclickendtime")
                    Analytics.onEvent("editcreateclickendtime")
                }
                onTimeTabSelected(view)
            }
        }
    }

    /**
     * Inflates the layout and sets the window to a full-width, content-height bottom sheet on a
     * transparent background before initViews wires the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleTimeSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = window?.attributes
        attributes?.width = context.getScreenWidth()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        initViews()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A press more than 10px above the content acts as a tap on cancel, so outside taps follow
        // the same delegated-clear rule.
        if (event.action == MotionEvent.ACTION_DOWN && event.y < binding.llContent.y - 10) {
            binding.bottomOpt.dialogBottomCancel.performClick()
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setHasExistingSchedule(value: Boolean) {
        hasExistingSchedule = value
    }

    /**
     * Holds the schemeMap lock while filling it. Each holiday row lists comma-separated yyyyMMdd
     * dates: holidays are marked 休 in green and workdays 班 in red.
     */
    private fun loadHolidays(): Unit = synchronized(schemeMap) {
        if (holidayModels == null) {
            holidayModels = DbHelper.getCalendarHolidayDao()?.queryAll()
        }
        val list = holidayModels
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                item.holidays?.split(",")?.forEach {
                    addHolidayScheme(it, "休", Color.rgb(109, 189, 16))
                }
                item.workdays?.split(",")?.forEach {
                    addHolidayScheme(it, "班", Color.rgb(253, 58, 82))
                }
            }
        }
    }

    fun hideRepeatCancel() {
        binding.clearTime.visibility = View.GONE
    }

    /**
     * Keys on the text before the first "(", trimmed: 每周(周三) becomes 每周, so repeatType is 13 and
     * repeatString keeps the full input. Unknown non-empty text gives 17. Empty text leaves both
     * fields unchanged. adjustRepeatType then checks the result against the date span.
     */
    fun parseRepeatType(input: String) {
        val title = (if (input.contains("(")) input.substring(0, input.indexOf("(")) else input)
            .trim().toString()

        when (title) {
            "无" -> { repeatString = "无重复"; repeatType = 10 }
            "每天" -> { repeatString = input; repeatType = 11 }
            "每个工作日" -> { repeatString = input; repeatType = 12 }
            "每周" -> { repeatString = input; repeatType = 13 }
            "每月" -> { repeatString = input; repeatType = 14 }
            "每年" -> { repeatString = input; repeatType = 15 }
            "法定工作日" -> { repeatString = input; repeatType = 16 }
            "农历每年" -> { repeatString = input; repeatType = 19 }
            "农历每月" -> { repeatString = input; repeatType = 20 }
            "艾宾浩斯记忆曲线" -> { repeatString = input; repeatType = 18 }
            else -> {
                if (input.isNotEmpty()) {
                    repeatString = input
                    repeatType = 17
                }
            }
        }
        adjustRepeatType()
    }

    override fun show() {
        // super.show must run first: it creates the dialog, which sets binding, calendarView and
        // curYear/curMonth used below.
        super.show()

        // A stored preference of 0 starts weeks on Sunday; any other value starts them on Monday.
        if (SpManager.getCalendarStartDate() == 0) {
            calendarView.setWeekStartSunday()
        } else {
            calendarView.setWeekStartMonday()
        }

        ThreadUtils.runInBackground(Runnable {
            // Runs off the UI thread; the result replaces whatever setHasExistingSchedule stored.
            hasExistingSchedule = UserManager.apiService.loadUserInfo() != null
        })

        binding.topTime.text = "${curYear}.${curMonth}"
        // After layout the calendar scrolls forward and back once, ending on the month it started
        // on.
        calendarView.post {
            calendarView.scrollToNext()
            calendarView.scrollToPre()
        }
    }


    private fun buildCalendarDay(millis: Long, scheme: String, scheduleColor: Int): CalendarDate {
        return CalendarDate().apply {
            year = TimeUtils.getYear(millis)
            month = TimeUtils.getMonth(millis)
            day = TimeUtils.getDayOfMonth(millis)
            this.scheme = scheme
            schemeColor = scheduleColor
        }
    }

    /**
     * Adds or updates the marker for one yyyyMMdd date. A date that is both a holiday and a
     * workday ends with both letters, for example 休班. Colours are full for curMonth and faded
     * otherwise: 20240501 is green when curMonth is 5 and pale green when it is 4. Text that
     * cannot be parsed adds nothing, and empty text returns at once.
     */
    private fun addHolidayScheme(dateText: String, scheme: String, scheduleColor: Int) {
        if (dateText.length <= 0) return
        var calendarDate = schemeMap[dateText]

        if (calendarDate != null) {
            if (!calendarDate.scheme.contains(scheme)) {
                calendarDate.scheme += scheme
            }
            // Existing entries are recoloured on every load, which is how a month change updates
            // the colours.
            if (calendarDate.month == curMonth) {
                calendarDate.schemeColor = scheduleColor
            } else {
                calendarDate.schemeColor =
                        if (scheme == "休") Color.rgb(212, 236, 184) else Color.rgb(255, 196, 204)
            }
        } else {
            val timeMillis = TimeUtils.parseTimeMillis(dateText, "yyyyMMdd")
            if (timeMillis != null) {
                calendarDate = buildCalendarDay(timeMillis, scheme, scheduleColor)
                if (calendarDate.month != curMonth) {
                    calendarDate.schemeColor =
                            if (scheme == "休") Color.rgb(212, 236, 184) else Color.rgb(255, 196, 204)
                }
            }
        }
        calendarDate?.let { schemeMap[dateText] = it }
    }

    /**
     * Sets up the calendar with the range 1900 to 2099 and its colours, then wires the listeners,
     * click handlers, switch and source-type layout.
     */
    private fun initViews() {
        calendarView = binding.mCalendarViewDialog
        calendarView.setRange(1900, 1, 1, 2099, 1, 1)
        calendarView.findViewById<View>(R.id.vp_month).apply {
            visibility = View.VISIBLE
            // Shifts the content under the calendar by bottom minus the calendar height, so it
            // follows the month pager: bottom 600 with height 700 gives translationY -100.
            addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                val totalHeight = calendarView.height
                if (totalHeight > 0) {
                    binding.llDateContent.translationY = (bottom - totalHeight).toFloat()
                }
            }
        }
        calendarView.setRangedColor(ColorUtils.getColor(getContext(), R.color.a1_theme_main_α10))
        calendarView.setWeekBarBg(ColorUtils.getColor(getContext(), R.color.b9_bg_module))
        calendarView.setSelectedColor(
            ColorUtils.getColor(getContext(), R.color.a1_theme_main),
            ColorUtils.getColor(getContext(), R.color.a13_allways_white),
            ColorUtils.getColor(getContext(), R.color.a13_allways_white)
        )
        calendarView.setWeekedColor(ColorUtils.getColor(getContext(), R.color.a1_theme_main))
        calendarView.setWeekDayColor(ColorUtils.getColor(getContext(), R.color.a2_font_main))
        calendarView.setTextColor(
            ColorUtils.getColor(getContext(), R.color.a2_font_main),
            ColorUtils.getColor(getContext(), R.color.a2_font_main),
            ColorUtils.getColor(getContext(), R.color.a5_font_hint),
            ColorUtils.getColor(getContext(), R.color.a4_font_secondary),
            ColorUtils.getColor(getContext(), R.color.a5_font_hint)
        )
        // Listeners are bound before curMonth/curYear are read, so the first holiday load is
        // queued before those fields are set.
        bindCalendarListeners()
        curMonth = calendarView.curMonth
        curYear = calendarView.curYear

        binding.bottomOpt.dialogBottomConfirm.setOnClickListener(this)
        binding.bottomOpt.dialogBottomCancel.setOnClickListener(this)
        binding.startBtn.setOnClickListener(this)
        binding.endBtn.setOnClickListener(this)
        binding.prePage.setOnClickListener(this)
        binding.prePage.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main))
        binding.nextPage.setOnClickListener(this)
        binding.nextPage.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main))
        binding.llAddTime.setOnClickListener(this)
        binding.llAddNotification.setOnClickListener(this)
        binding.llAddRepeat.setOnClickListener(this)
        binding.clearTime.setOnClickListener(this)
        binding.llAddOverRepeat.setOnClickListener(this)

        ViewUtils.applySwitchStyle(binding.switchPutoff, context)
        // The switch is the only path that forwards deferral changes to the callback.
        binding.switchPutoff.setOnCheckedChangeListener { _, checked ->
            isDeferred = checked
            listener?.onSwitchChanged(checked)
        }

        // Without reminder support the cancel button and its divider are hidden.
        if (!canShowReminder) {
            binding.bottomOpt.dialogBottomCancel.visibility = View.GONE
            binding.bottomOpt.lineView.visibility = View.GONE
        }

        if (sourceType == SOURCE_TYPE_FIRST) {
            binding.llScheduleDeferred.visibility = View.GONE
            binding.viewLine1.visibility = View.VISIBLE
            binding.viewLine2.visibility = View.VISIBLE
            binding.viewLine3.visibility = View.VISIBLE
            ViewUtils.visible(binding.tvTimeTip)
        } else if (sourceType == SOURCE_TYPE_SECOND) {
            binding.llScheduleDeferred.visibility = View.VISIBLE
            binding.viewLine1.visibility = View.GONE
            binding.viewLine2.visibility = View.GONE
            binding.viewLine3.visibility = View.GONE
            ViewUtils.gone(binding.tvTimeTip)
        }

        val labelTint = ColorStateList.valueOf(ColorUtils.getColor(context, R.color.e2))
        binding.img1.imageTintList = labelTint
        binding.img2.imageTintList = labelTint
        binding.img3.imageTintList = labelTint
        binding.img4.imageTintList = labelTint
        binding.img5.imageTintList = labelTint
        val rightTint = ColorStateList.valueOf(ColorUtils.getColor(context, R.color.e8))
        binding.imgRight1.imageTintList = rightTint
        binding.imgRight2.imageTintList = rightTint
        binding.imgRight3.imageTintList = rightTint
        binding.imgRight4.imageTintList = rightTint
        binding.imgRight1.imageTintList = rightTint
    }

    override fun onCalendarOutOfRange(calendar: CalendarDate?) {}

    override fun onCalendarSelectOutOfRange(calendar: CalendarDate?) {}

    override fun onCalendarInterceptClick(calendar: CalendarDate?, isClick: Boolean) {}

    // 选择结束日期时，把结束日期回退到开始日期
    override fun onCalendarRangeReset() {
        // The end keeps its clock time and only its date is replaced by startDay; startDay must be
        // non-null here.
        if (isSelectingEnd) {
            endDay = startDay
            endDate = DateTime(endDate)
                .withYear(startDay!!.year)
                .withMonthOfYear(startDay!!.month)
                .withDayOfMonth(startDay!!.day)
                .toDate()
            refreshTimeLabels()
        }
    }

    /**
     * All-day shows the all-day label; timed formats the clock in 12- or 24-hour form per the app
     * setting.
     */
    private fun updateTimeText(timeInMillis: Long) {
        if (isAllDay) {
            binding.tvScheduleAddTime.text = context.getString(R.string.pickerview_allday)
        } else {
            binding.tvScheduleAddTime.text = TimeUtils.formatTimeOfDay(timeInMillis, ZjzyApplication.isHour12)
        }
    }

    // 选择结束日期时，拦截早于开始日期的日子
    override fun onCalendarIntercept(calendarDate: CalendarDate?): Boolean {
        // Compares against the start of the start day, so the start day itself can still be picked
        // as the end.
        return isSelectingEnd && calendarDate != null && startDay != null &&
                calendarDate.timeInMillis < DayBoundaryUtils.getStartOfDay(startDay!!.timeInMillis)
    }

    /**
     * Runs on the UI thread. In start mode an event with selected=true and isEnd=false is ignored;
     * any other event moves the start day, keeps its clock, and rebuilds the end. In end mode a
     * selected day becomes the new end with the same clock and marks the range as edited. Every
     * handled event then reports the live dates with the last argument true and shows the detail
     * rows.
     */
    override fun onCalendarRangeSelect(calendarDate: CalendarDate?, selected: Boolean, isEnd: Boolean) {
        ThreadUtils.runOnUiThread(Runnable {
            if (!isSelectingEnd) {
                if (selected && !isEnd) return@Runnable
                calendarDate!!
                startDay = calendarDate
                startDate = DateTime(startDate)
                    .withYear(calendarDate.year)
                    .withMonthOfYear(calendarDate.month)
                    .withDayOfMonth(calendarDate.day)
                    .toDate()
                // An unedited range drags the end along. All-day copies the start's date with the
                // end's clock; timed uses start plus 30 minutes: start 10 May 09:00 moved to 12
                // May gives end 12 May 09:30.
                if (!isRangeEdited) {
                    endDate = if (isAllDay) {
                        deepCopy(startDate)!!.also {
                            it.hours = endDate!!.hours
                            it.minutes = endDate!!.minutes
                        }
                    } else {
                        addHalfHour(startDate!!)
                    }
                } else {
                    // An edited all-day range restores pendingEndDate; a timed one keeps its end
                    // unless the start has reached it.
                    endDate = if (isAllDay) {
                        pendingEndDate
                    } else if (startDate!!.time >= endDate!!.time) {
                        addHalfHour(startDate!!)
                    } else {
                        endDate
                    }
                }
                endDay = CalendarDate().apply {
                    year = DateTime(endDate).year
                    month = DateTime(endDate).monthOfYear
                    day = DateTime(endDate).dayOfMonth
                }
                // Both branches keep only the start day highlighted while in start mode.
                if (isEnd) {
                    if (startDay!!.compareTo(endDay!!) < 0) {
                        calendarView.selectDate(startDay, startDay)
                    } else {
                        calendarView.selectDate(startDay, startDay)
                    }
                }
                refreshTimeLabels()
            }
            if (isSelectingEnd) {
                if (selected) {
                    // Re-tapping the current end day, or deselecting the start day, changes
                    // nothing.
                    if (calendarDate == endDay) return@Runnable
                    endDay = calendarDate
                    pendingEndDate = DateTime(endDate)
                        .withYear(endDay!!.year)
                        .withMonthOfYear(endDay!!.month)
                        .withDayOfMonth(endDay!!.day)
                        .toDate()
                    endDate = pendingEndDate
                    isRangeEdited = true
                    calendarView.selectDate(startDay, endDay)
                    refreshTimeLabels()
                } else {
                    if (calendarDate == startDay) return@Runnable
                    // Tapping another day that is deselected is re-dispatched as a selection of
                    // that day.
                    onCalendarRangeSelect(calendarDate, true, false)
                }
                val schedule = endDay!!
                calendarView.scrollToCalendar(schedule.year, schedule.month, schedule.day)
            }
            isCleared = false
            val finalEndDate = computeReminderDate()
            listener?.onTimeConfirm(startDate, finalEndDate, isAllDay, isDetailHidden, isCleared, true)
            setDetailVisible(true)
        })
    }

    /**
     * Gives the end reported to the callback. All-day or a fixed end time returns endDate. A
     * dialog opened all-day but now timed uses start plus dayDiff days plus 30 minutes: start 10
     * May 14:00 with end on 11 May gives 11 May 14:30. Otherwise endDate is returned.
     */
    fun computeReminderDate(): Date? {
        return when {
            isAllDay -> endDate
            isEndTimeFixed -> endDate
            isHalfHourStep -> {
                val dayDiff = DateUtils.daysBetween(startDate, endDate)
                if (dayDiff == 0) addHalfHour(startDate!!)
                else DateTime(startDate).plusDays(dayDiff).plusMinutes(30).toDate()
            }
            else -> endDate
        }
    }

    /**
     * Both dates must be set. An end at or before the start is moved to start plus 30 minutes:
     * all-day adds without a limit, while timed is clamped at 23:59 and its time label shows that
     * end. Start 14:00 with end 13:00 becomes end 14:30. The range tip and the weekly, monthly or
     * annual repeat text are rebuilt from startDate and sent to the callback. needReset then
     * replaces the tip with the no-time text.
     */
    fun refreshTimeLabels(needReset: Boolean = false) {
        if (endDate!!.time <= startDate!!.time) {
            endDate = if (isAllDay) {
                Date(startDate!!.time + 30 * 60 * 1000L)
            } else {
                addHalfHour(startDate!!)
            }
            if (!isAllDay) {
                val timeText = TimeUtils.formatTime(endDate!!.time, "HH:mm")
                binding.tvScheduleAddTime.text = TimeUtils.formatTimeText(timeText, ZjzyApplication.isHour12)
            }
        }
        binding.tvTimeTip.text = DateFormatter.formatTimeRangeMillis(startDate!!.time, endDate!!.time, isAllDay)
        startDate?.let { start ->
            if (repeatType == 13) {
                val weeklyText = context.getString(R.string.weekly_time, DateFormatter.getChineseWeekdayText(start))
                binding.tvScheduleAddRepeat.text = weeklyText
                listener?.onRepeatTextChanged(weeklyText)
            }
            if (repeatType == 14) {
                val monthlyText = context.getString(R.string.monthly_time, DateFormatter.getDayOfMonthText(start))
                binding.tvScheduleAddRepeat.text = monthlyText
                listener?.onRepeatTextChanged(monthlyText)
            }
            if (repeatType == 15) {
                val annuallyText = context.getString(
                    R.string.annually_time,
                    DateFormatter.getMonthNumberText(start),
                    DateFormatter.getDayOfMonthText(start)
                )
                binding.tvScheduleAddRepeat.text = annuallyText
                listener?.onRepeatTextChanged(annuallyText)
            }
        }
        if (needReset) {
            binding.tvTimeTip.text = context.getString(R.string.text_no_time)
        }
    }

    /**
     * Cancels any earlier load that is not already cancelled, then loads holidays on a background
     * thread and hands the shared map to the calendar on the UI thread.
     */
    fun scheduleSchemeRefresh() {
        if (refreshTask == null || !refreshTask!!.isCancelled) {
            refreshTask?.cancel(true)
        }
        refreshTask = ThreadUtils.runInBackground(Runnable {
            loadHolidays()
            ThreadUtils.runOnUiThread(Runnable {
                calendarView.setSchemeDate(schemeMap)
            })
        })
    }
}
