package com.calsavik.calendartime.ui.target.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleRepeatDialog
import com.calsavik.calendartime.ScheduleTextParser
import com.calsavik.calendartime.ScheduleTimeEditHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeSelectDialog
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import java.util.Date

/**
 * Quick "add schedule" sheet at the bottom of the calendar pages: a title, the day (or the dragged time range),
 * a save action that writes the schedule through ScheduleDao and tells the pages to refresh, and a repeat row.
 * The whole day is used unless a time range was set (drag on the day/week views) or the title names a time
 * ("明天下午3点", "15:00"): that phrase is highlighted and sets the time (a tap on it goes back to all-day).
 */
class BottomScheduleCreateDialog(
    private val host: Context? = null,
    private val year: Int = 0,
    private val month: Int = 0,
    private val day: Int = 0
) : DialogFragment() {

    /** How the sheet was opened: from a "+" button or by dragging out a time range. */
    enum class Mode { NORMAL, DRAG }

    fun interface DismissCallback {
        fun onDismiss()
    }

    private var mode = Mode.NORMAL
    private var defaultTag: String? = null
    private var priorityType: Int? = null
    private var rangeStart: Date? = null
    private var rangeEnd: Date? = null
    private var allDay = true
    private var dismissCallback: DismissCallback? = null
    private var titleEdit: MatchTimeEditTextView? = null
    private var timeText: TextView? = null
    /** The day the sheet was opened for: a recognised time with no day of its own falls on it. */
    private var openTime = 0L
    /** The recognised phrase of the title. */
    private var subtitle: String? = null
    /** The repeat row ("无" or the picked rule); a tap opens the repeat sheet, whose answer RepeatChangeListener applies. */
    private var repeatText: TextView? = null
    /** "关闭", shown while a repeat is set: turns the repeat off. */
    private var repeatOff: TextView? = null
    /** The picked repeat rule (type, text, custom JSON) the new schedule gets. */
    private val repeatRule = ScheduleModel().apply { repeatType = 10; repeatText = "无"; customRepeatString = "" }
    private var repeatString = "无"
    private var customRepeatJson: String? = ""
    private var customRepeat: CustomRepeateBean? = null

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    /** Tag (className) the new schedule gets, e.g. the one tag the list is filtered by. */
    fun setDefaultTag(tagId: String?) {
        defaultTag = tagId
    }

    fun setPriorityType(priority: Int) {
        priorityType = priority
    }

    /** Time range of the new schedule; allDay keeps whole days from start to end. */
    fun setDateRange(start: Date, end: Date, allDay: Boolean = true) {
        rangeStart = start
        rangeEnd = end
        this.allDay = allDay
        timeText?.text = timeLabel()
    }

    fun setDismissListener(callback: DismissCallback?) {
        dismissCallback = callback
    }

    /** Shows the sheet even after the host saved its state (the transaction may then be lost). */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    private fun startOfRange(): DateTime {
        val start = rangeStart?.let { DateTime(it) } ?: (if (year > 0) DateTime(year, month, day, 0, 0) else DateTime())
        return if (allDay) start.withTimeAtStartOfDay() else start
    }

    private fun endOfRange(): DateTime {
        val end = rangeEnd?.let { DateTime(it) } ?: startOfRange()
        return if (allDay) end.withTimeAtStartOfDay().plusDays(1).minusMillis(1) else end
    }

    private fun timeLabel(): String {
        val start = startOfRange()
        val end = endOfRange()
        return if (allDay) {
            if (start.toLocalDate() == end.toLocalDate()) start.toString("yyyy-MM-dd")
            else start.toString("yyyy-MM-dd") + " ~ " + end.toString("yyyy-MM-dd")
        } else start.toString("yyyy-MM-dd HH:mm") + " ~ " + end.toString("HH:mm")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        openTime = startOfRange().millis
        ScheduleTextParser.clearIgnored()
        val edit = MatchTimeEditTextView(ctx, null, android.R.attr.editTextStyle).apply {
            hint = ctx.getString(R.string.add_schedule)
            imeOptions = EditorInfo.IME_ACTION_DONE
            isSingleLine = true
            setOnEditorActionListener { _, actionId, _ -> if (actionId == EditorInfo.IME_ACTION_DONE) { save(); true } else false }
            addTextChangedListener(TextChangeWatcher { recogniseTime() })
        }
        val time = TextView(ctx).apply { text = timeLabel(); setPadding(0, pad / 2, 0, pad / 2) }
        val saveButton = TextView(ctx).apply {
            text = ctx.getString(android.R.string.ok)
            gravity = Gravity.END
            setTextColor(ctx.resources.getColor(R.color.a1_theme_main, null))
            setOnClickListener { save() }
        }
        root.addView(edit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(time)
        root.addView(saveButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val repeat = TextView(ctx).apply {
            text = repeatString
            setPadding(0, pad / 2, 0, pad / 2)
            setOnClickListener { pickRepeat() }
        }
        val off = TextView(ctx).apply {
            text = "关闭"
            visibility = View.GONE
            setPadding(pad, pad / 2, 0, pad / 2)
            setOnClickListener { RepeatChangeListener(this@BottomScheduleCreateDialog, startOfRange().millis, endOfRange().millis).onRepeatSelected("无", "", 10) }
        }
        root.addView(LinearLayout(ctx).apply {
            addView(repeat, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(off)
        })
        repeatText = repeat
        repeatOff = off
        titleEdit = edit
        timeText = time
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        titleEdit?.requestFocus()
    }

    /** Sets the time from the time phrase of the title (through the page recogniser in time-match mode 1). */
    private fun recogniseTime() {
        val edit = titleEdit ?: return
        mTitleStr = edit.text.toString()
        if (timeMatchMode == 1) {
            edit.matchTime(openTime) {
                edit.curTimePoints?.let {
                    setStartTime(this, it.startTime)
                    setEndTime(this, it.startTime + 30 * 60 * 1000)
                    setAllDay(this, false)
                    performReset(this)
                }
            }
            return
        }
        val phrase = ScheduleTextParser.find(mTitleStr) ?: return
        UpdateScheduleTimeAction(phrase, this, edit.text!!).invoke()
    }

    /** Saves the typed title as a new schedule; an empty title saves nothing. */
    private fun save() {
        val title = titleEdit?.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) return
        val now = System.currentTimeMillis()
        val model = ScheduleModel().apply {
            listingContent = title
            className = defaultTag ?: ""
            beginTime = startOfRange().millis
            endTime = endOfRange().millis
            this.allDay = if (this@BottomScheduleCreateDialog.allDay) 1 else 0
            priorityType = this@BottomScheduleCreateDialog.priorityType ?: 4000
            repeatType = repeatRule.repeatType
            repeatText = repeatRule.repeatText
            customRepeatString = repeatRule.customRepeatString
            remind = 0
            createTime = now
        }
        ThreadUtils.runInBackground {
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).saveSchedule(model)
            ThreadUtils.runOnUiThread {
                EventBus.getDefault().post(ScheduleEvent().apply { action = "add" })
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
        dismissAllowingStateLoss()
    }

    /** Opens the repeat sheet for the sheet's current time; the picked rule comes back through RepeatChangeListener. */
    private fun pickRepeat() {
        val start = startOfRange().millis
        val end = endOfRange().millis
        ScheduleRepeatDialog(requireActivity(), repeatRule.repeatType ?: 10, start, end, start, repeatRule).apply {
            setCallBack(RepeatChangeListener(this@BottomScheduleCreateDialog, start, end))
            show()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
    }

    companion object {
        /** Where the sheet was opened from (analytics page name), kept for the next save. */
        private var source: String = ""
        /** Launch resource of the control-center shortcut ("" otherwise). */
        private var resource: String = ""
        /** Debug switch: 1 = match times typed in the title through the recognition page (MatchTimeRecognizer). */
        private var timeMatchMode: Int = 0

        /** The title as last typed. */
        @JvmField
        var mTitleStr: String = ""

        @JvmStatic
        fun getInstance(host: Context?, year: Int, month: Int, day: Int) = BottomScheduleCreateDialog(host, year, month, day)

        @JvmStatic
        fun setSource(value: String) {
            source = value
        }

        @JvmStatic
        fun setResource(value: String) {
            resource = value
        }

        @JvmStatic
        fun getResource(): String = resource

        @JvmStatic
        fun getTimeMatchMode(): Int = timeMatchMode

        @JvmStatic
        fun setTimeMatchMode(mode: Int) {
            timeMatchMode = mode
        }

        fun performSave(dialog: BottomScheduleCreateDialog) = dialog.save()

        fun applyAllDay(dialog: BottomScheduleCreateDialog, allDay: Boolean) {
            setAllDay(dialog, allDay)
            performReset(dialog)
        }

        fun getOpenTime(dialog: BottomScheduleCreateDialog) = dialog.openTime

        fun getTitleEdit(dialog: BottomScheduleCreateDialog): EditText? = dialog.titleEdit

        fun getSubtitle(dialog: BottomScheduleCreateDialog) = dialog.subtitle

        fun setSubtitle(dialog: BottomScheduleCreateDialog, subtitle: String) {
            dialog.subtitle = subtitle
        }

        /** The time line is hidden while a recognised time is being set. */
        fun setShowReminder(dialog: BottomScheduleCreateDialog, show: Boolean) {
            dialog.timeText?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }

        fun isAllDay(dialog: BottomScheduleCreateDialog) = dialog.allDay

        fun setAllDay(dialog: BottomScheduleCreateDialog, allDay: Boolean) {
            dialog.allDay = allDay
        }

        fun setStartTime(dialog: BottomScheduleCreateDialog, time: Long) {
            dialog.rangeStart = Date(time)
        }

        fun setEndTime(dialog: BottomScheduleCreateDialog, time: Long) {
            dialog.rangeEnd = Date(time)
        }

        /** Shows the sheet's times again after they were changed. */
        fun performReset(dialog: BottomScheduleCreateDialog) {
            dialog.timeText?.text = dialog.timeLabel()
        }

        /** The title as typed (null before the sheet's view is made). */
        fun getTitleText(dialog: BottomScheduleCreateDialog): String? = dialog.titleEdit?.text?.toString()

        /** Where the sheet was opened from (set by [setSource]). */
        fun getShareSource(dialog: BottomScheduleCreateDialog): String = source

        // Members of the repeat choice (RepeatChangeListener).
        fun getMatchTimeView(dialog: BottomScheduleCreateDialog): MatchTimeEditTextView? = dialog.titleEdit

        /** The rule the new schedule is saved with. */
        fun getMatchTimeEdit(dialog: BottomScheduleCreateDialog): ScheduleModel = dialog.repeatRule

        fun getScheduleModel(dialog: BottomScheduleCreateDialog): ScheduleModel = ScheduleTimeEditHelper.applyRepeatToModel(
            null, getStartTime(dialog), getEndTime(dialog), dialog.repeatRule.repeatType ?: 10, 0L, dialog.customRepeatJson.orEmpty()
        )

        fun setRepeatString(dialog: BottomScheduleCreateDialog, repeat: String) {
            dialog.repeatString = repeat
        }

        fun getNoneLabel(dialog: BottomScheduleCreateDialog): String = dialog.repeatString

        fun applyTextAt(dialog: BottomScheduleCreateDialog, repeat: String, repeatType: Int) {
            dialog.repeatRule.repeatText = repeat
            dialog.repeatRule.repeatType = repeatType
        }

        /** The sheet shows no calendar panel (TimeSelectDialog) of its own. */
        fun getCalendarPanel(dialog: BottomScheduleCreateDialog): TimeSelectDialog? = null

        /** The sheet has no to-do switch. */
        fun getSelectableIcon(dialog: BottomScheduleCreateDialog): View? = null

        fun getRepeatTextView(dialog: BottomScheduleCreateDialog): TextView? = dialog.repeatText

        fun getLayoutRepeat(dialog: BottomScheduleCreateDialog): View? = dialog.repeatOff

        fun getContentView(dialog: BottomScheduleCreateDialog): View? = dialog.repeatOff

        /** The custom repeat rule as JSON ("" when none). */
        fun setLocationText(dialog: BottomScheduleCreateDialog, json: String?) {
            dialog.customRepeatJson = json
        }

        fun getLocationText(dialog: BottomScheduleCreateDialog): String? = dialog.customRepeatJson

        fun setCustomRepeat(dialog: BottomScheduleCreateDialog, bean: CustomRepeateBean?) {
            dialog.customRepeat = bean
        }

        fun getCustomRepeat(dialog: BottomScheduleCreateDialog): CustomRepeateBean? = dialog.customRepeat

        /** The custom rule's next day from start (-1 when none). */
        fun resolveStartMillis(dialog: BottomScheduleCreateDialog, start: Long): Long =
            ScheduleTimeEditHelper.computeNextRepeatTime(start, dialog.customRepeat)

        fun getStartTime(dialog: BottomScheduleCreateDialog): Long = dialog.startOfRange().millis

        fun getEndTime(dialog: BottomScheduleCreateDialog): Long = dialog.endOfRange().millis

        fun getStartMillis(dialog: BottomScheduleCreateDialog): Long = getStartTime(dialog)

        fun getEndMillis(dialog: BottomScheduleCreateDialog): Long = getEndTime(dialog)

        fun setStartMillis(dialog: BottomScheduleCreateDialog, time: Long) = setStartTime(dialog, time)

        fun setEndMillis(dialog: BottomScheduleCreateDialog, time: Long) = setEndTime(dialog, time)

        fun setStartDate(dialog: BottomScheduleCreateDialog, date: Date) {
            dialog.rangeStart = date
        }

        fun setEndDate(dialog: BottomScheduleCreateDialog, date: Date) {
            dialog.rangeEnd = date
        }

        fun updateDateRange(dialog: BottomScheduleCreateDialog, start: Long, end: Long) {
            setStartTime(dialog, start)
            setEndTime(dialog, end)
            performReset(dialog)
        }

        fun getRepeatDates(dialog: BottomScheduleCreateDialog, model: ScheduleModel, monthTime: Long): List<RepeatScheduleDate> =
            ScheduleTimeEditHelper.getRepeatScheduleDates(model, monthTime)
    }
}
