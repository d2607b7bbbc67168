/*
 * Lets the user build a custom repeat rule for a schedule: either a repeating pattern of days,
 * weeks, months or years, or a set of dates picked on a calendar. The rule is returned as Gson
 * JSON together with a readable summary. The caller sets the callback, schedule model and times
 * before the dialog is first shown, because onCreate runs initView. initView parses customStr into
 * the fields, checks the picked dates against the schedule's deleted-date list, and then builds
 * the calendar, the wheels, the month grid and the week buttons from those fields. After that,
 * every wheel, button and grid change goes through updateRepeatText, which recomputes the summary,
 * the visible panel, repeatType and subType; on confirm, buildRepeatJson reads the same state back
 * out.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.Internationalization
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CustomRepeatCallBack
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ShareInviteHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.getScreenHeightMetrics
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.setOnTextExtra
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.tintColorRes
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogSetScheduleCustomRepeatBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.dao.CalendarHolidayDao
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomTargetRepeateDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.calendarview.CalendarView
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

/**
 * customStr is JSON in the shape buildRepeatJson writes. When it is empty, every field keeps its
 * default and the dialog opens on the first repeat type with interval 1. The class handles its own
 * clicks through onClick.
 */
class ScheduleSetCustomRepeatDialog(private val mContext: Activity, var customStr: String = "") : Dialog(mContext, R.style.commonDialog) , View.OnClickListener {


    /**
     * Zero-based positions restored from customStr. intervalIndex is the interval minus one, and
     * typeIndex is the position in custom_repeat_type. initRepeatWheels places the interval wheel
     * and the type wheel at these rows, so both must be set before the first show.
     */
    private var intervalIndex: Int = 0
    private var typeIndex: Int = 0

    /**
     * Inflated in onCreate. Every method that touches widgets needs the dialog to have been
     * created first.
     */
    private lateinit var binding: DialogSetScheduleCustomRepeatBinding

    /**
     * initView reads the time zone, the begin time and the comma-separated deleted-date list from
     * this model, and the calendar listener edits that list when a deleted day is picked again. It
     * has to be set before the first show for those steps to see it.
     */
    private var scheduleModel: ScheduleModel? = null
    private var callBack: CustomRepeatCallBack? = null
    /**
     * Drives the default month day, weekday, yearly month/day positions and nth-week values.
     * setTimes replaces 0 or -1 with the current time.
     */
    private var beginTime = 0L
    private var anchorTime = 0L
    /**
     * First day of the rule. It is added to selectedDates unless listed as deleted, the calendar
     * scrolls to it, and the intercept listener blocks every day up to and including its day.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Cached result of the holiday table query. It is filled on the first holidayTags call and
     * reused afterwards, so later month changes run no new query.
     */
    private var holidayList: List<CalendarHolidayModel>? = null
    /**
     * Set in initView before initCalendar starts the background holiday load that uses it.
     */
    private var holidayDao: CalendarHolidayDao? = null

    /**
     * Filled from beginTime in initCalendar. addScheme compares a tag's month against this month
     * to choose between its two colors.
     */
    private var month = 1
    private var year = 2020
    private var day = 1

    /**
     * Numeric repeat kind that is written as customRepeatType. The parser maps the strings 2000 to
     * 2004 to the day, week, month, year and appointed-date branches. updateRepeatText rewrites it
     * from the current type on every refresh.
     */
    private var repeatType = 2000
    /**
     * Zero-based default rows for the yearly month and day wheels. setTimes moves them to
     * beginTime, and a parsed yearly entry overrides both.
     */
    private var monthIndex: Int = TimeUtils.getMonth(System.currentTimeMillis()) - 1
    private var dayIndex: Int = TimeUtils.getDayOfMonth(System.currentTimeMillis()) - 1

    /**
     * Label of the selected interval row. updateRepeatText compares it with the interval-one label
     * to choose the short wording, so it must come from the same string resource as the wheel
     * rows.
     */
    private var everyText = ZjzyApplication.instance.getString(R.string.text_customrepeat_every, "1")
    /**
     * The code treats entries 0 to 3 as the day, week, month and year types and compares
     * currentType against them. The order of this array therefore fixes the meaning of typeIndex.
     */
    private var customRepeatTypes: Array<String> = ZjzyApplication.instance.getResources().getStringArray(R.array.custom_repeat_type)
    private var currentType: String = customRepeatTypes[0]

    //月和日期的选中
    private var selectedMonthText: String = "1月"    //选中的月
    /**
     * Text of the yearly day wheel row, used directly in the yearly summary and JSON. The month
     * listener clamps it when a shorter month is chosen.
     */
    private var selectedDayText: String = "1"

    //周重复选中
    private var selectedWeekDays = mutableSetOf<Int>()

    //月重复选中
    private var selectedMonthDays = mutableSetOf<Int>()
    private val TAG = this::class.java.simpleName
    /**
     * Calendar tags keyed by the yyyyMMdd strings from the holiday table. addScheme merges both
     * labels into one entry when a day appears in both lists.
     */
    private var schemeMap: MutableMap<String, CalendarDate> = mutableMapOf<String, CalendarDate>()

    /**
     * Picked days for appointed-date mode, stored as start-of-day millis so that a day matches
     * whatever its time is. A set keeps each day only once.
     */
    private var selectedDates = mutableSetOf<Long>()

    //自定义日期的选中
    private var subType = CustomRepeateBean.SubType.CustomRepeatSubTypeNone.type
    /**
     * Stored wheel positions: one-based numbers joined by dashes. monthWeekValue is week-of-month
     * then weekday, monthWorkValue is the nth-workday row, and yearWeekValue is month,
     * week-of-month and weekday. showSubTypeDetail parses each part with toInt to place the
     * sub-type wheels, so every part must be numeric.
     */
    private var monthWeekValue = "1-1"
    private var monthWorkValue = "1"
    private var yearWeekValue = "1-1-1"


    /**
     * Hides the appointed-date tip when nothing is picked and otherwise shows how many days are
     * picked. It is called after each calendar tap and once after preselection.
     */
    private fun refreshAppointTip() {

        if (selectedDates.isEmpty()) {
            binding.tipTextAppoint.visibility = View.GONE
        } else {
            binding.tipTextAppoint.visibility = View.VISIBLE
            binding.tipTextAppoint.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_appoint_type_tip, selectedDates.size.toString())
        }

    }


    /**
     * Builds all five detail beans every time from the same widgets, so their interval, skip flags
     * and sub-type agree, and the reader picks one bean by customRepeatType. The day bean's
     * content is always empty, and the appointed bean uses interval 0 with both skip flags off.
     * Example: interval wheel row 2 gives interval 3, and week picks {5, 1} give content 1, 5 in
     * sorted order.
     */
    private fun buildRepeatJson(): String {
        val dayContent = mutableListOf<String>()
        val weekContent = selectedWeekDays.sorted().map {
            it.toString()
        }
        val monthContent = selectedMonthDays.sorted().map {
            it.toString()
        }
        // One entry: month wheel row plus one and the picked day text, joined with a dash, each
        // passed through padTwoDigits. initView splits it on the dash to restore monthIndex and
        // dayIndex.
        val yearContent = listOf(TimeUtils.padTwoDigits((binding.wheelMonthItem.currentItem + 1).toString()) + "-" + TimeUtils.padTwoDigits(selectedDayText))

        // Millis in the set's iteration order, written as decimal strings. The parser converts
        // each back with toLong.
        val appointContent = selectedDates.map { it.toString() }
        // Skip flags are stored as the strings 1 and 0, and the parser treats only 1 as on. Both
        // switches feed every repeat bean.
        val exSingleDay = if (binding.switchSkipHolidays.isChecked) {
            "1"
        } else {
            "0"
        }
        val exWeekDay = if (binding.switchSkipWeekend.isChecked) {
            "1"
        } else {
            "0"
        }
        // Interval is the wheel row plus one, so rows 0 to 98 give 1 to 99. The same value is
        // computed again for each bean.
        val dayString = (binding.wheelIntervel.currentItem + 1).toString()
        val subTypeValue = getSubTypeValue()
        val days = CustomRepeateBean.RepeateDetailBean(dayString, dayContent, exSingleDay, exWeekDay, subTypeValue)
        val weekString = (binding.wheelIntervel.currentItem + 1).toString()
        val weekTypeValue = getSubTypeValue()
        val weeks = CustomRepeateBean.RepeateDetailBean(weekString, weekContent, exSingleDay, exWeekDay, weekTypeValue)
        val monthString = (binding.wheelIntervel.currentItem + 1).toString()
        val monthTypeValue = getSubTypeValue()
        // These keep the defaults 1-1 and 1 unless month mode with the matching sub-type button is
        // active, so inactive modes store neutral values.
        val monthWeek = getMonthWeekValue()
        val monthWork = getMonthWorkValue()
        val months = CustomRepeateBean.RepeateDetailBean(monthString, monthContent, exSingleDay, exWeekDay, monthTypeValue, monthWeek, monthWork)
        val yearString = (binding.wheelIntervel.currentItem + 1).toString()
        val yearTypeValue = getSubTypeValue()
        val yearWeek = getYearWeekValue()
        // The named argument leaves the month-only fields of the yearly bean at the bean's
        // defaults.
        val years = CustomRepeateBean.RepeateDetailBean(yearString, yearContent, exSingleDay, exWeekDay, yearTypeValue, yearWeek = yearWeek)
        val appointType = getSubTypeValue()
        // The appointed bean carries only the picked days and the sub-type code.
        val appoint = CustomRepeateBean.RepeateDetailBean("0", appointContent, "0", "0", appointType)
        val repeateBean = CustomRepeateBean(repeatType.toString(), days, weeks, months, years, appoint)
        return Gson().toJson(repeateBean)
    }

    /**
     * Reads the nth-week and weekday wheels as one-based numbers, so rows 1 and 2 give 2-3. This
     * applies only when the month type is current and the week button is selected.
     */
    private fun getMonthWeekValue(): String {
        var value = "1-1"
        if (currentType == customRepeatTypes[2]) {
            if (binding.btnSubtypeWeek.isSelected) {
                value = "" + (binding.otherWheel1.currentItem + 1) + "-" + (binding.otherWheel2.currentItem + 1)
            }
        }
        return value
    }

    /**
     * In month mode with the workday button on, returns the workday wheel row plus one, so row 2
     * gives 3.
     */
    private fun getMonthWorkValue(): String {
        var value = "1"
        if (currentType == customRepeatTypes[2] ) {
            if (binding.btnSubtypeWorkday.isSelected) {
                value = (binding.otherWheel1.currentItem + 1).toString()
            }
        }
        return value
    }

    /**
     * Turns a time into a calendar tag for that day with the given label and color. addScheme uses
     * it only for days not yet in schemeMap.
     */
    private fun buildScheme(timeMillis: Long, name: String, color: Int): CalendarDate {
        val year = TimeUtils.getYear(timeMillis)
        val month = TimeUtils.getMonth(timeMillis)
        val day = TimeUtils.getDayOfMonth(timeMillis)
        val calendar = CalendarDate()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = name
        calendar.setSchemeColor(color)
        return calendar
    }


    /**
     * In month mode, the week button gives month-week, workday gives month-work, and otherwise
     * month-days is the fallback. In year mode, week gives year-week and otherwise year-days. The
     * day and week types give none. Returns the sub-type code as a string.
     */
    private fun getSubTypeValue(): String {
        val type = when (currentType) {
            customRepeatTypes[2] -> {
                if (binding.btnSubtypeWeek.isSelected) {
                    CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type.toString()
                } else if (binding.btnSubtypeWorkday.isSelected) {
                    CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type.toString()
                } else {
                    CustomRepeateBean.SubType.CustomRepeatSubTypeMonthDays.type.toString()
                }
            }
            customRepeatTypes[3] -> {
                if (binding.btnSubtypeWeek.isSelected) {
                    CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type.toString()
                } else {
                    CustomRepeateBean.SubType.CustomRepeatSubTypeYearDays.type.toString()
                }
            }
            else -> {
                CustomRepeateBean.SubType.CustomRepeatSubTypeNone.type.toString()
            }
        }
        return type
    }

    /**
     * Three one-based parts, month then week then weekday, so rows 4, 0, 6 give 5-1-7. It stays
     * 1-1-1 unless the yearly week sub-type is active.
     */
    private fun getYearWeekValue(): String {
        var value = "1-1-1"
        if (currentType == customRepeatTypes[3]) {
            if (binding.btnSubtypeWeek.isSelected) {
                value = "" + (binding.otherWheel1.currentItem + 1) + "-" + (binding.otherWheel2.currentItem + 1) + "-" + (binding.otherWheel3.currentItem + 1)

            }
        }
        return value
    }

    /**
     * Sets up the yearly month and day wheels at monthIndex and dayIndex. Day lists hold 31, 30 or
     * 29 entries, and February always gets 29, so a yearly rule can name its 29th day.
     */
    private fun initDateWheels() {
        val monthItems = mContext.getResources().getStringArray(R.array.month_string_array).toList()
        val dayItems31 = (1..31).map { "${it}" }
        val dayItems30 = (1..30).map { "${it}" }
        val dayItems29 = (1..29).map { "${it}" }

        val wlMonth = binding.wheelMonthItem
        // Touch binding keeps the scroll container from stealing drags on this wheel.
        bindWheelTouch(wlMonth)
        wlMonth.setCyclic(false)
        wlMonth.setLineSpacingMultiplier(2.0f)
        wlMonth.adapter = ArrayWheelAdapter(monthItems)
        wlMonth.setDividerColor(ColorUtils.getColor(ZjzyApplication.instance, R.color.b17_bg_card_α4))
        wlMonth.setDividerType(WheelView.DividerType.NONE)
        wlMonth.setGravity(Gravity.RIGHT)
        wlMonth.setRightOffSet(-50)
        wlMonth.currentItem = monthIndex
        wlMonth.refresh()
        selectedMonthText = binding.wheelMonthItem.adapter.getItem(wlMonth.currentItem) as String


        // When the month changes, the day wheel gets a list of that month's length and the
        // previous day row is clamped. Day 31 (row 30) moving to a 30-day month gives row 29 and
        // text 30; moving to February gives row 28 and text 29.
        wlMonth.setOnItemSelectedListener {
            selectedMonthText = binding.wheelMonthItem.adapter.getItem(it) as String
            val monthDays = when (it + 1) {
                1, 3, 5, 10, 12, 7, 8 -> dayItems31
                2 -> dayItems29
                else -> dayItems30
            }
            // The clamp uses the day wheel's row before its adapter is replaced, so the old
            // position is still readable here.
            val dayPos = minOf(binding.wheelDayItem.currentItem, monthDays.size - 1)
            selectedDayText = monthDays[dayPos]
            // Each branch below calls updateRepeatText after swapping the adapter, so the summary
            // already uses the clamped selectedDayText.
            binding.wheelDayItem.refresh()
            // 按所选月份切换日的可选范围
            when (it + 1) {
                1, 3, 5, 10, 12, 7, 8 -> {
                    binding.wheelDayItem.adapter = ArrayWheelAdapter(dayItems31)
                    updateRepeatText()
                }
                2 -> {
                    binding.wheelDayItem.adapter = ArrayWheelAdapter(dayItems29)
                    updateRepeatText()
                }
                else -> {
                    binding.wheelDayItem.adapter = ArrayWheelAdapter(dayItems30)
                    updateRepeatText()
                }
            }
            // Setting the adapter moves the day wheel back to its first row.
            binding.wheelDayItem.currentItem = dayPos
        }

        val wlDay = binding.wheelDayItem
        bindWheelTouch(wlDay)
        wlDay.setCyclic(false)
        wlDay.setLineSpacingMultiplier(2.0f)
        wlDay.setGravity(Gravity.LEFT)
        wlDay.setLeftOffSet(50)
        // The starting day list follows monthIndex with the same month lengths as the listener.
        if (monthIndex + 1 == 2) {
            wlDay.adapter = ArrayWheelAdapter(dayItems29)
        } else if (monthIndex + 1 in arrayOf(1, 3, 5, 7, 8, 10, 12)) {
            wlDay.adapter = ArrayWheelAdapter(dayItems31)
        } else {
            wlDay.adapter = ArrayWheelAdapter(dayItems30)
        }
        wlDay.setDividerColor(ColorUtils.getColor(ZjzyApplication.instance, R.color.b17_bg_card_α4))
        wlDay.setDividerType(WheelView.DividerType.NONE)
        // The row is set after the adapter so that it indexes the list chosen above, and
        // selectedDayText is then read from that row.
        wlDay.currentItem = dayIndex
        selectedDayText = binding.wheelDayItem.adapter.getItem(wlDay.currentItem) as String
        wlDay.refresh()
        // Only the day text is stored here. The month row is read straight from its wheel when the
        // summary and JSON are built.
        wlDay.setOnItemSelectedListener {
            selectedDayText = binding.wheelDayItem.adapter.getItem(it) as String
            binding.wheelDayItem.currentItem = it
            updateRepeatText()
        }

    }

    /**
     * Scrolls one month forward and then back, leaving the shown month unchanged while running the
     * calendar's page change once. Callers post it after layout or after making the month pages
     * visible.
     */
    private fun refreshCalendarLayout() {
        binding.mCalendarView.scrollToNext()
        binding.mCalendarView.scrollToPre()
    }

    /**
     * Sets up the appointed-date calendar. It applies the week start, header and arrows, loads
     * holiday tags in the background, sets a pick range starting today, toggles selectedDates with
     * a guard that keeps at least one day, preselects selectedDates, and blocks days up to
     * startTime's day. It runs after initView has settled selectedDates, because those are
     * preselected here.
     */
    private fun initCalendar() {

        year = TimeUtils.getYear(beginTime)
        month = TimeUtils.getMonth(beginTime)
        day = TimeUtils.getDayOfMonth(beginTime)
        val start = SpManager.getCalendarStartDate()
        // A stored start of 0 means the week starts on Sunday; any other value means Monday.
        if (start == 0) {
            binding.mCalendarView.setWeekStartSunday()
        } else {
            binding.mCalendarView.setWeekStartMonday()
        }

        binding.mCalendarView.findViewById<View>(R.id.vp_month)?.visibility = View.VISIBLE

        // The header starts at the current month and is then kept in step by the month-change
        // listener.
        binding.tvYearTime.text = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy.MM")
        binding.monthLeft.setOnClickListener {
            binding.mCalendarView.scrollToPre()
        }
        binding.monthRight.setOnClickListener {
            binding.mCalendarView.scrollToNext()
        }

        // Each month change reruns holidayTags in the background. With holidayList cached, that
        // re-merges schemeMap entries without another database query.
        binding.mCalendarView.setOnMonthChangeListener { year, month ->
            binding.tvYearTime.text = "${year}." + (if (month < 10) "0$month" else month.toString())
            ThreadUtils.runInBackground {
                holidayTags()
            }
        }

        // In appointed-date mode the repeat panel is swapped for the calendar panel right away.
        if (repeatType == CustomRepeateBean.RepeatType.Appoint.typeInt) {
            binding.repeatDateType.visibility = View.GONE
            binding.appointDateType.visibility = View.VISIBLE
            binding.repeatTypeText.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_type_appoint)
        }

        binding.mCalendarView.scrollToCalendar(
            TimeUtils.getYear(startTime),
            TimeUtils.getMonth(startTime),
            TimeUtils.getDayOfMonth(startTime)
        )
        // The holiday query and tag building run off the UI thread. The results are handed to the
        // calendar on the UI thread, and only while the activity is still alive.
        ThreadUtils.runInBackground {
            holidayTags()
            ThreadUtils.runOnUiThread {
                if (ActivityStateUtil.isActivityAlive(mContext)) {

                    // Applies the collected tags and the theme colors, then update redraws the
                    // calendar.
                    binding.mCalendarView.setSchemeDate(schemeMap)
                    binding.mCalendarView.setSchemeColor(
                        ColorUtils.getColor(context, R.color.a1_theme_main),
                        ColorUtils.getColor(context, R.color.a13_allways_white),
                        ColorUtils.getColor(context, R.color.a13_allways_white)
                    )
                    binding.mCalendarView.setWeekedColor(
                        ColorUtils.getColor(
                            context,
                            R.color.a1_theme_main
                        )
                    )
                    binding.mCalendarView.setWeekDayColor(ColorUtils.getColor(context, R.color.a2_font_main))
                    binding.mCalendarView.setWeekBarBg(ColorUtils.getColor(context, R.color.b9_bg_module))
                    binding.mCalendarView.setTextColor(
                        ColorUtils.getColor(context, R.color.a2_font_main),
                        ColorUtils.getColor(context, R.color.a2_font_main),
                        ColorUtils.getColor(context, R.color.a5_font_hint),
                        ColorUtils.getColor(context, R.color.a4_font_secondary),
                        ColorUtils.getColor(context, R.color.a5_font_hint)
                    )
                    binding.mCalendarView.update()
                }
            }
        }


        val maxDate = CalendarDate()
        maxDate.year = TimeUtils.getYear(System.currentTimeMillis())
        maxDate.month = TimeUtils.getMonth(System.currentTimeMillis())
        maxDate.day = TimeUtils.getDayOfMonth(System.currentTimeMillis())

        // Picking is limited to the range from today through the end date in this call.
        binding.mCalendarView.setRange(maxDate.year, maxDate.month, maxDate.day, 2099, 12, 31)

        binding.mCalendarView.setOnCalendarMultiSelectListener(object : CalendarView.OnCalendarMultiSelectListener {
            override fun onCalendarMultiSelect(calendar: CalendarDate?, curMonth: Int, curYear: Int) {
                // If calendar is null, only the tip refreshes.
                calendar?.run {
                    val longtime =
                        ScheduleRepeatUtil.getStartOfDay(calendar.timeInMillis)

                    // Tapping a picked day removes it unless it is the only one left. In that case
                    // it is put back into the view's multi-selection so at least one day stays
                    // picked.
                    if (selectedDates.contains(longtime)) {
                        if (selectedDates.size == 1) {
                            //如果选的只有一个时间,不允许删除
                            val list = listOf(calendar)
                            binding.mCalendarView.addMultiSelect(list)
                        } else {
                            selectedDates.remove(longtime)
                        }
                    } else {
                        selectedDates.add(longtime)

                        // A newly picked day that appears in the schedule's deleted-date string is
                        // taken out of that list. The comma-prefixed form is removed first, then
                        // the bare form: with X,Y and Y picked the list becomes X, and with X
                        // picked it becomes ,Y. Later splitting on commas skips the empty piece.
                        val tempDateString =
                            TimeUtils.formatTime(longtime, "yyyyMMdd") ?: ""


                        val removeDateString = scheduleModel?.allDeleteListingDateString ?: ""
                        if (removeDateString.length > 0 && removeDateString.contains(tempDateString)) {
                            val trimmedDateString = removeDateString.replace(",${tempDateString}", "")
                            scheduleModel?.allDeleteListingDateString = trimmedDateString.replace(tempDateString, "")
                        }

                    }


                }
                refreshAppointTip()
            }

            override fun onCalendarMultiSelectOutOfRange(calendar: CalendarDate?) {
            }

            override fun onMultiSelectOutOfSize(calendar: CalendarDate?, index: Int) {
            }

        })
        // selectedDates, already reconciled in initView, becomes calendar entries that are marked
        // as selected.
        val selectDate = selectedDates.map { mills ->
            CalendarDate().apply {
                year = TimeUtils.getYear(mills)
                month = TimeUtils.getMonth(mills)
                day = TimeUtils.getDayOfMonth(mills)
            }
        }
        binding.mCalendarView.addMultiSelect(selectDate)
        refreshAppointTip()
        //不可选日期
        binding.mCalendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarInterceptClick(calendar: CalendarDate?, isInterDate: Boolean) {
            }

            // Returns true to block a day. Every day whose start is at or before startTime's day
            // start is blocked, including startTime's own day.
            override fun onCalendarIntercept(calendar: CalendarDate): Boolean {

                return ScheduleRepeatUtil.getStartOfDay(calendar.timeInMillis) <= ScheduleRepeatUtil.getStartOfDay(
                    startTime
                )
            }


        })

        // Posted so the forward/back scroll runs after the first layout pass.
        binding.mCalendarView.post {
            refreshCalendarLayout()
        }
    }


    /**
     * Wires the click listeners, then restores state from customStr inside a try, so bad JSON only
     * logs and keeps the defaults; fields assigned before the failing step keep their parsed
     * values. Next it reconciles selectedDates with the deleted-date list. It then builds the
     * calendar, type wheels, month grid, week buttons and yearly wheels, and ends with one summary
     * refresh. The wheels read intervalIndex, typeIndex, monthIndex and dayIndex, so parsing must
     * come first.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {


        // Hides the skip-holidays row when the ShareInviteHelper implementation reports false for
        // showsCurrentDay.
        if (!Internationalization.getImplementation(ShareInviteHelper::class.java, false).showsCurrentDay()) {
            binding.skipHolidaysLayout.gone()
        }

        holidayDao =
            DatabaseManager.getInstance().getDao(CalendarHolidayDao::class.java, CalendarHolidayModel::class.java)

        binding.bottomCancelAndConfirm.dialogBottomCancel.setOnClickListener(this)
        binding.bottomCancelAndConfirm.dialogBottomConfirm.setOnClickListener(this)
        binding.btnSubtypeDate.setOnClickListener(this)
        binding.btnSubtypeWeek.setOnClickListener(this)
        binding.btnSubtypeWorkday.setOnClickListener(this)

        binding.setRepeatTypeLayout.setOnClickListener(this)

        binding.arrowImg.tintColorRes(R.color.e8)
        binding.monthLeft.tintColorRes(R.color.a2_font_main)
        binding.monthRight.tintColorRes(R.color.a2_font_main)
        binding.switchSkipHolidays.setOnTextExtra(mContext)
        binding.switchSkipWeekend.setOnTextExtra(mContext)


        // 解析传入的 customStr
        if (customStr.isNotEmpty()) {
            try {
                val gson = Gson()
                val repeatBean = gson.fromJson(customStr, CustomRepeateBean::class.java)

                // The type index is the text after the first three characters, so 2002 gives 2,
                // the month type. An index past the end of the type array falls back to 0.
                val type = repeatBean.customRepeatType.substring(3).toInt()
                typeIndex = if (type >= customRepeatTypes.size) { 0 } else { type }
                currentType = customRepeatTypes[typeIndex]

                var interval = 1
                var exSingleDay = false
                var exWeekDay = false
                // Each branch reads the interval, skip flags and any sub-type details from the
                // bean that matches the type. The week days, month days and yearly date are read
                // below for every type.
                when (repeatBean.customRepeatType) {
                    "2000" -> {
                        interval =  repeatBean.days.interval.toInt()
                        exSingleDay = repeatBean.days.skipHoliday == "1"
                        exWeekDay = repeatBean.days.skipWeekEnd == "1"
                    }

                    "2001" -> {
                        interval =  repeatBean.weeks.interval.toInt()
                        exSingleDay = repeatBean.weeks.skipHoliday == "1"
                        exWeekDay = repeatBean.weeks.skipWeekEnd == "1"
                    }

                    "2002" -> {
                        interval =  repeatBean.months.interval.toInt()
                        repeatBean.months?.monthWeek?.let {
                            if (it.contains("-")) {
                                monthWeekValue = it
                            }
                        }

                        repeatBean.months?.monthWork?.let {
                            if (it.isNotEmpty()) {
                                monthWorkValue = it
                            }
                        }
                        exSingleDay = repeatBean.months.skipHoliday == "1"
                        exWeekDay = repeatBean.months.skipWeekEnd == "1"

                        // A missing or non-numeric subType keeps the current one. The chosen
                        // button is marked and shown, and showSubTypeDetail sets the sub-type
                        // wheels from the monthWeekValue or monthWorkValue read just above.
                        val repeateType = repeatBean.months.subType?.toIntOrNull() ?: subType
                        subType = repeateType
                        if (repeateType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type) {
                            binding.btnSubtypeWeek.isSelected = true
                            showSubTypeDetail(binding.btnSubtypeWeek)
                        } else if (repeateType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type) {
                            binding.btnSubtypeWorkday.isSelected = true
                            showSubTypeDetail(binding.btnSubtypeWorkday)
                        } else {
                            binding.btnSubtypeDate.isSelected = true
                            showSubTypeDetail(binding.btnSubtypeDate)
                        }
                    }

                    "2003" -> {
                        interval =  repeatBean.years.interval.toInt()
                        repeatBean.years?.yearWeek?.let {
                            if (it.contains("-")) {
                                yearWeekValue = it
                            }
                        }

                        exSingleDay = repeatBean.years.skipHoliday == "1"
                        exWeekDay = repeatBean.years.skipWeekEnd == "1"

                        // Same as the month case, with only the week and date buttons for years.
                        val repeateType = repeatBean.years.subType?.toIntOrNull() ?: subType
                        subType = repeateType
                        if (repeateType == CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type) {
                            binding.btnSubtypeWeek.isSelected = true
                            showSubTypeDetail(binding.btnSubtypeWeek)
                        } else {
                            binding.btnSubtypeDate.isSelected = true
                            showSubTypeDetail(binding.btnSubtypeDate)
                        }
                    }

                    "2004" -> {
                        // Appointed days are shifted by correctTime with the schedule's time zone
                        // and kept only from the start of the schedule's begin day onwards. The
                        // interval is at least 1, so intervalIndex is never negative.
                        val tz = scheduleModel?.timeZoneName
                        interval = maxOf(repeatBean.appoint.interval.toInt(), 1)
                        val tempMillsTime = scheduleModel?.beginTime ?: 0L
                        val tempBeginTime = TimeUtils.correctTime(
                            tempMillsTime,
                            tz
                        )
                        val day =  ScheduleRepeatUtil.getStartOfDay(tempBeginTime)
                        selectedDates = repeatBean.appoint.content.map {
                                TimeUtils.correctTime(
                                    it.toLong(),
                                    tz
                                )
                            }.filter { it >= day }.toMutableSet()
                    }
                }

                // Interval 1 maps to wheel row 0.
                intervalIndex = interval - 1
                binding.switchSkipHolidays.isChecked = exSingleDay
                binding.switchSkipWeekend.isChecked = exWeekDay
                // Week and month day sets are restored whatever the type, dropping null or
                // non-numeric entries.
                selectedWeekDays = repeatBean.weeks.content.mapNotNull { it?.toIntOrNull() }.toMutableSet()
                selectedMonthDays = repeatBean.months.content.mapNotNull { it?.toIntOrNull() }.toMutableSet()
                // Falls back to the current repeatType if the type text is not a number.
                repeatType = repeatBean.customRepeatType?.toIntOrNull()?:repeatType
                // Restores the yearly month and day from the first entry when it has two dash
                // parts. A month part 03 loses its leading zero and gives monthIndex 2, and a day
                // part 05 parses as 5 and gives dayIndex 4.
                repeatBean.years.content.firstOrNull()?.split("-")?.run {
                    if (this.size == 2) {
                        this[0].removePrefix("0").toIntOrNull()?.let {
                            monthIndex = it - 1
                        }
                        this[1].toIntOrNull()?.let { dayIndex = it - 1 }
                    }
                }

            } catch (e: Exception) {
                LogUtils.log(TAG, "解析CustomString失败->\n" +
                    customStr+"  \n"+e)

            }

        }
        // startTime's day is added to selectedDates unless the deleted-date list contains its
        // yyyyMMdd text. Every listed day is then removed from selectedDates.
        val removeDateString = scheduleModel?.allDeleteListingDateString ?: ""
        val todayString = (TimeUtils.formatTime(startTime, "yyyyMMdd") ?: "-1")
        if (!removeDateString.contains(todayString)) {
           selectedDates.add(ScheduleRepeatUtil.getStartOfDay(startTime))
        }
        //可点击的开始日期
        binding.mCalendarView.setBeginTime(startTime)
        if(removeDateString.contains(todayString) ){
            binding.mCalendarView.setBeginTimeSelect(false)
        }
        // Empty pieces from leading, trailing or doubled commas are skipped, and pieces that fail
        // to parse are ignored.
        removeDateString.split(",").forEach loop@{
            if(it.isEmpty()) return@loop
            TimeUtils.parseTimeMillis(it, "yyyyMMdd")?.let {
                val cuTime = it
                val tempCuTime = ScheduleRepeatUtil.getStartOfDay(cuTime)
                if (selectedDates.contains(tempCuTime)) {
                    selectedDates.remove(tempCuTime)
                }
            }

        }

        // These steps read the fields settled above, so they must run after the parsing and
        // reconciling.
        initCalendar()
        initRepeatWheels()
        initMonthData()
        initWeekButtons()
        initDateWheels()

        updateRepeatText()
    }

    /**
     * Builds the interval wheel with 99 rows from the every-N label, and the type wheel from
     * custom_repeat_type, at intervalIndex and typeIndex. isInit makes the first switch to month
     * or year reuse the parsed sub-type button; every later switch to month or year resets to the
     * date sub-type.
     */
    private fun initRepeatWheels() {
        var isInit = true
        val wl_num = binding.wheelIntervel
        val numItems = mutableListOf<String>()
        for (i in 1..99) {
            numItems.add(mContext.getString(R.string.text_customrepeat_every, i.toString()))
        }
        val numAdapter = ArrayWheelAdapter(numItems)
        wl_num.setCyclic(false)
        wl_num.adapter = numAdapter
        wl_num.setDividerColor(ColorUtils.getColor(ZjzyApplication.instance, R.color.b17_bg_card_α4))
        wl_num.setDividerType(WheelView.DividerType.RECT)
        wl_num.setGravity(Gravity.RIGHT)
        wl_num.setRightOffSet(-50)
        wl_num.currentItem = intervalIndex
        wl_num.setLineSpacingMultiplier(2.0f)
        wl_num.setOnItemSelectedListener {
            // everyText changes only here, so the summary wording follows the last row the user
            // picked.
            everyText = wl_num.adapter.getItem(it) as String
            updateRepeatText()
        }
        bindWheelTouch(wl_num)
        wl_num.refresh()

        val wl_type = binding.wheelType

        val typeItems =
            ZjzyApplication.instance.getResources().getStringArray(R.array.custom_repeat_type).toList()
        val typeAdapter = ArrayWheelAdapter(typeItems)

        wl_type.setCyclic(false)
        wl_type.adapter = typeAdapter
        wl_type.currentItem = typeIndex
        wl_type.setDividerColor(ColorUtils.getColor(ZjzyApplication.instance, R.color.b17_bg_card_α4))
        wl_type.setDividerType(WheelView.DividerType.RECT)
        wl_type.setGravity(Gravity.LEFT)
        wl_type.setLeftOffSet(0)
        wl_type.setLineSpacingMultiplier(2.0f)
        wl_type.setOnItemSelectedListener {
            currentType = wl_type.adapter.getItem(it) as String
            // Rows 2 and above are month and year, the types that have sub-types.
            if (it >= 2) {
                // 首次切换到月/年时沿用解析出的子类型
                if (isInit) {
                    if (binding.btnSubtypeWorkday.isSelected) {
                        // The workday button is hidden in year mode, so a parsed workday choice
                        // falls back to the date sub-type there.
                        if (binding.btnSubtypeWorkday.visibility == View.GONE) {
                            showSubTypeDetail(binding.btnSubtypeDate)
                        } else {
                            showSubTypeDetail(binding.btnSubtypeWorkday)
                        }
                    } else if (binding.btnSubtypeWeek.isSelected) {
                        showSubTypeDetail(binding.btnSubtypeWeek)
                    } else {
                        showSubTypeDetail(binding.btnSubtypeDate)
                    }
                    isInit = false
                } else {
                    showSubTypeDetail(binding.btnSubtypeDate)
                }
            }
            updateRepeatText()
        }
        bindWheelTouch(wl_type)
        wl_type.refresh()


    }

    /**
     * Month-day grid of 32 cells in 7 columns with vertical scrolling off. Cells 1 to 31 are days
     * and 32 is the last day of the month. If nothing was parsed, beginTime's day is checked so
     * that at least one cell starts checked, which the adapter's count guard relies on.
     */
    private fun initMonthData() {
        binding.monthByDate.layoutManager = object : GridLayoutManager(context, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val dialogItems = ArrayList<BottomTargetRepeateDialog.RepeatItem>()
        // 确保 selectedMonthDays 至少有一天被选中
        if (selectedMonthDays.isEmpty()) {
            val today = TimeUtils.getDayOfMonth(beginTime)
            selectedMonthDays.add(today)
        }
        for (i in 1..32) {
            val isChecked = selectedMonthDays.contains(i)
            dialogItems.add(BottomTargetRepeateDialog.RepeatItem(i.toString(), isChecked))
        }
        // The adapter starts from the number of checked days. Its click handler flips the cell,
        // and this listener mirrors the change into selectedMonthDays, using position plus one as
        // the day.
        val repeatAdapter = MyRepeatAdapter(mContext, dialogItems, selectedMonthDays.size, object : OnRepeatItemClickListener {
            override fun onItemClick(position: Int) {
                if (selectedMonthDays.contains(position + 1)) {
                    selectedMonthDays.remove(position + 1)
                } else {
                    selectedMonthDays.add(position + 1)
                }
                updateRepeatText()
            }

        })
        binding.monthByDate.adapter = repeatAdapter
    }

    /**
     * Child i of weekLayout is weekday i+1, numbered 1 for Monday to 7 for Sunday. Its icon is
     * found by the id name iv_schedule_repeat_week plus that number. Taps toggle the day in
     * selectedWeekDays but refuse to clear the last one and show a toast instead. All icons start
     * unselected, and the parsed days, or beginTime's weekday if none, are then drawn selected.
     */
    private fun initWeekButtons() {
        val childCount = binding.weekLayout.childCount
        for (i in 0 until childCount) {
            val weekDay = i + 1
            val identifier = ZjzyApplication.instance.getResources()
                .getIdentifier("iv_schedule_repeat_week$weekDay", "id", ZjzyApplication.instance.packageName)
            // The !! requires each of these ids to exist in the dialog layout; a missing view
            // throws.
            val img = findViewById<ImageView>(identifier)!!
            img.setImageResource(R.mipmap.todo_icon_todo_nor)
            img.tintColorRes(R.color.e5)
            binding.weekLayout.getChildAt(i).setOnClickListener {
                if (selectedWeekDays.contains(weekDay)) {
                    if (selectedWeekDays.size != 1) {
                        selectedWeekDays.remove(weekDay)
                        img.setImageResource(R.mipmap.todo_icon_todo_nor)
                        img.tintColorRes(R.color.e5)
                    } else {
                        ToastUtils.showAnchoredToast(
                            ZjzyApplication.instance.getString(R.string.select_at_least_one_item),
                            binding.rootLayout,
                            500
                        )
                    }
                } else {
                    selectedWeekDays.add(weekDay)
                    img.setImageResource(R.mipmap.todo_icon_todo_sele)
                    img.tintColorRes(R.color.a1_theme_main)
                }
                updateRepeatText()
            }
        }
        if (selectedWeekDays.isEmpty()) {
            // 默认选中开始日期所在的星期
            val calendar = Calendar.getInstance()
            calendar.time = Date(beginTime)
            var weekDay = 7
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. Minus one gives 0 for Sunday,
            // which maps to 7, and 1 to 6 for Monday to Saturday; a Wednesday gives 4 - 1 = 3.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
            if (dayOfWeek != 0) {
                weekDay = dayOfWeek
            }
            val identifier = ZjzyApplication.instance.getResources()
                .getIdentifier("iv_schedule_repeat_week$weekDay", "id", ZjzyApplication.instance.packageName)
            findViewById<ImageView>(identifier)!!.setImageResource(R.mipmap.todo_icon_todo_sele)
            findViewById<ImageView>(identifier)!!.tintColorRes(R.color.a1_theme_main)
            selectedWeekDays.add(weekDay)
        } else {
            for (weekDay in selectedWeekDays) {
                val identifier = ZjzyApplication.instance.getResources()
                    .getIdentifier("iv_schedule_repeat_week$weekDay", "id", ZjzyApplication.instance.packageName)
                findViewById<ImageView>(identifier)!!.setImageResource(R.mipmap.todo_icon_todo_sele)
                findViewById<ImageView>(identifier)!!.tintColorRes(R.color.a1_theme_main)
            }
        }
    }

    /**
     * Loads the holiday rows once and turns each comma-separated yyyyMMdd list into calendar tags.
     * Holiday days get one label and color, and workdays get another. It runs on a background
     * thread and writes schemeMap, which the UI thread later hands to the calendar.
     */
    private fun holidayTags() {
        if (holidayList == null) {
            holidayList = holidayDao?.queryAll()
        }
        // A null dao or an empty table leaves schemeMap unchanged.
        if (holidayList.isNullOrEmpty()) {
            return
        }

        for (holidayM in holidayList!!) {
            val holidays = holidayM.holidays
            if (null != holidays) {

                val parseToList = holidays.split(",")
                for (holiday in parseToList) {
                    addScheme(holiday, "休", Color.rgb(109, 189, 16))
                }
            }
            val workdays = holidayM.workdays
            if (null != workdays) {
                val parseToList = workdays.split(",")
                for (holiday in parseToList) {
                    addScheme(holiday, "班", Color.rgb(253, 58, 82))
                }
            }
        }
    }

    /**
     * Empty strings are skipped. A day already in schemeMap gets the new label appended unless it
     * is already there, so a day in both lists carries both labels. Its color becomes the given
     * one when its month equals the month field, and otherwise a second fixed color chosen by the
     * label. A new day is parsed from yyyyMMdd, and no entry is added if parsing fails.
     */
    private fun addScheme(holiday: String, holidayTag: String, holidayTagColor: Int) {
        if (holiday.length > 0) {
            var calendarDate = schemeMap[holiday]
            if (null != calendarDate) {
                val oldTag = calendarDate.scheme
                if (!oldTag.contains(holidayTag)) {
                    calendarDate.scheme = calendarDate.scheme + holidayTag
                }
                if (calendarDate.month == month) {
                    calendarDate.setSchemeColor(holidayTagColor)
                } else {
                    calendarDate.setSchemeColor(
                        if (holidayTag == "休") Color.rgb(212, 236, 184) else Color.rgb(
                            255,
                            196,
                            204
                        )
                    )
                }
            } else {
                val time = TimeUtils.parseTimeMillis(holiday, "yyyyMMdd")
                if (time != null) {
                    calendarDate = buildScheme(
                        time,
                        holidayTag,
                        holidayTagColor
                    )
                }
            }

            if(calendarDate != null){
                schemeMap[holiday] = calendarDate
            }
        }
    }

    /**
     * 更新重复次数显示状态及相关数据
     */
    private fun updateRepeatText(isMonthWork: Boolean = true) {
        // The one place that turns the current widgets into the summary, detail panel, repeatType
        // and subType; when the appointed panel is visible, only repeatType changes.
        // showSubTypeDetail and the sub-type wheels pass isMonthWork false so that the week and
        // workday branches don't call showSubTypeDetail again, which would rebuild the wheels and
        // call back here. The interval-one label selects the short wording.
        val defaultEvery = mContext.getString(R.string.text_customrepeat_every, "1")
        try {
            when {
                binding.appointDateType.visibility == View.VISIBLE -> {
                    repeatType = CustomRepeateBean.RepeatType.Appoint.typeInt
                }

                // For an interval above one, the summary is the interval label followed by the
                // type name.
                currentType == customRepeatTypes[0] -> {
                    binding.skipWeekEndLayout.visibility = View.VISIBLE
                    showDetailView(binding.weekDetail, View.GONE)
                    binding.tipText.text = if (everyText == defaultEvery) {
                        mContext.getString(R.string.text_custom_repeat_day)
                    } else {
                        everyText + currentType
                    }
                    repeatType = CustomRepeateBean.RepeatType.CustomRepeatTypeDays.typeInt
                    binding.subTypeLayout.visibility = View.GONE
                }

                // A day set equal to 1..7 or to 1..5 gets its own wording, and other sets list
                // names through formatWeekDays. Sorting makes the set iterate in day order; set
                // equality ignores order.
                currentType == customRepeatTypes[1] -> {
                    val weekdaysSet = setOf(1, 2, 3, 4, 5)
                    val allWeekdaysSet = setOf(1, 2, 3, 4, 5, 6, 7)
                    binding.skipWeekEndLayout.visibility = View.INVISIBLE
                    showDetailView(binding.weekDetail)
                    selectedWeekDays = selectedWeekDays.sorted().toMutableSet()
                    binding.tipText.text =
                        if (everyText == defaultEvery) {
                            when {
                                selectedWeekDays == allWeekdaysSet -> {
                                    mContext.getString(R.string.text_repeat_every_week)
                                }
                                selectedWeekDays == weekdaysSet -> {
                                    mContext.getString(R.string.text_custom_repeat_week, ZjzyApplication.instance.getString(R.string.text_workday))
                                }
                                else -> {
                                    mContext.getString(R.string.text_custom_repeat_week, formatWeekDays(selectedWeekDays))
                                }
                            }
                        } else {
                            when {
                                selectedWeekDays == allWeekdaysSet -> {
                                    mContext.getString(
                                        R.string.text_allweek_repeat_num_tip,
                                        (binding.wheelIntervel.currentItem + 1).toString()
                                    )
                                }
                                selectedWeekDays == weekdaysSet -> {
                                    mContext.getString(
                                        R.string.text_custom_repeat_week_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        ZjzyApplication.instance.getString(R.string.text_workday)
                                    )
                                }
                                else -> {
                                    mContext.getString(
                                        R.string.text_custom_repeat_week_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        formatWeekDays(selectedWeekDays)
                                    )
                                }
                            }
                        }
                    repeatType = CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks.typeInt
                    binding.subTypeLayout.visibility = View.GONE
                }

                // With neither month sub-type button selected, only the common month settings
                // below are applied.
                currentType == customRepeatTypes[2] -> {
                    binding.skipWeekEndLayout.visibility = View.VISIBLE
                    when {
                        binding.btnSubtypeDate.isSelected -> {
                            showDetailView(binding.monthByDate)
                            binding.tipText.text =
                                if (everyText == defaultEvery) {
                                    mContext.getString(R.string.text_custom_repeat_month, formatMonthDays(selectedMonthDays))
                                } else {
                                    mContext.getString(
                                        R.string.text_custom_repeat_month_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        formatMonthDays(selectedMonthDays)
                                    )
                                }
                            subType = CustomRepeateBean.SubType.CustomRepeatSubTypeMonthDays.type
                        }
                        // The nth-weekday summary joins the labels of the two sub-type wheels, and
                        // the skip-weekend row is hidden for this sub-type.
                        binding.btnSubtypeWeek.isSelected -> {
                            binding.skipHolidaysLayout.visibility = View.VISIBLE
                            binding.skipWeekEndLayout.visibility = View.INVISIBLE
                            if (isMonthWork) {
                                showSubTypeDetail(binding.btnSubtypeWeek)
                            }
                            binding.tipText.text =
                                if (everyText == defaultEvery) {
                                    mContext.getString(
                                        R.string.text_custom_repeat_month,
                                        "" + binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem) +
                                            binding.otherWheel2.adapter.getItem(binding.otherWheel2.currentItem)
                                    )
                                } else {
                                    mContext.getString(
                                        R.string.text_custom_repeat_month_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        "" + binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem) +
                                            binding.otherWheel2.adapter.getItem(binding.otherWheel2.currentItem)
                                    )
                                }
                            subType = CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type
                        }
                        // Workday mode hides both skip rows and uses the workday wheel label.
                        binding.btnSubtypeWorkday.isSelected -> {
                            if (isMonthWork) {
                                showSubTypeDetail(binding.btnSubtypeWorkday)
                            }
                            binding.tipText.text =
                                if (everyText == defaultEvery) {
                                    mContext.getString(
                                        R.string.text_custom_repeat_month,
                                        binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem)
                                            .toString()
                                    )
                                } else {
                                    mContext.getString(
                                        R.string.text_custom_repeat_month_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem).toString()
                                    )
                                }
                            binding.skipWeekEndLayout.visibility = View.INVISIBLE
                            binding.skipHolidaysLayout.visibility = View.INVISIBLE
                            subType = CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type
                        }
                    }
                    // Month mode shows the sub-type row with all three buttons and the month
                    // wording on the week button.
                    repeatType = CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt
                    binding.subTypeLayout.visibility = View.VISIBLE
                    binding.btnSubtypeWorkday.visibility = View.VISIBLE
                    binding.btnSubtypeWeek.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_subtype_week)
                }

                currentType == customRepeatTypes[3] -> {
                    when {
                        binding.btnSubtypeDate.isSelected -> {
                            showDetailView(binding.yearDetail)
                            binding.tipText.text =
                                if (everyText == defaultEvery) {
                                    mContext.getString(
                                        R.string.text_custom_repeat_year,
                                        (binding.wheelMonthItem.currentItem + 1).toString(),
                                        selectedDayText
                                    )
                                } else {
                                    mContext.getString(
                                        R.string.text_custom_repeat_year_num,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        (binding.wheelMonthItem.currentItem + 1).toString(),
                                        selectedDayText
                                    )
                                }
                            binding.skipHolidaysLayout.visibility = View.VISIBLE
                            binding.skipWeekEndLayout.visibility = View.VISIBLE
                            subType = CustomRepeateBean.SubType.CustomRepeatSubTypeYearDays.type
                        }
                        binding.btnSubtypeWeek.isSelected -> {
                            if (isMonthWork) {
                                showSubTypeDetail(binding.btnSubtypeWeek)
                            }
                            binding.tipText.text =
                                if (everyText == defaultEvery) {
                                    mContext.getString(
                                        R.string.text_custom_repeat_year_by_week,
                                        "" + binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem) +
                                            binding.otherWheel2.adapter.getItem(binding.otherWheel2.currentItem) +
                                            binding.otherWheel3.adapter.getItem(binding.otherWheel3.currentItem)
                                    )
                                } else {
                                    mContext.getString(
                                        R.string.text_custom_repeat_year_num_by_week,
                                        (binding.wheelIntervel.currentItem + 1).toString(),
                                        "" + binding.otherWheel1.adapter.getItem(binding.otherWheel1.currentItem) +
                                            binding.otherWheel2.adapter.getItem(binding.otherWheel2.currentItem) +
                                            binding.otherWheel3.adapter.getItem(binding.otherWheel3.currentItem)
                                    )
                                }
                            binding.skipHolidaysLayout.visibility = View.VISIBLE
                            binding.skipWeekEndLayout.visibility = View.INVISIBLE
                            subType = CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type
                        }
                    }
                    // Year mode hides the workday button and relabels the week button for week
                    // numbers.
                    repeatType = CustomRepeateBean.RepeatType.CustomRepeatTypeYears.typeInt
                    binding.subTypeLayout.visibility = View.VISIBLE
                    binding.btnSubtypeWorkday.visibility = View.GONE
                    binding.btnSubtypeWeek.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_subtype_week_num)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * While a finger is on a wheel, the scroll container is asked not to intercept, so vertical
     * drags spin the wheel; ACTION_UP gives scrolling back. Returning false lets the wheel still
     * handle the event.
     */
    private fun bindWheelTouch(wheel: WheelView) {
        wheel.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.nestedView.requestDisallowInterceptTouchEvent(false)
            } else {
                binding.nestedView.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
    }

    /**
     * Passes the summary and the JSON to the callback. Appointed mode uses a fixed label instead
     * of the tip text. Nothing is sent if no callback was set.
     */
    private fun notifyResult(type: Int, content: String) {
        val tip = if (repeatType == CustomRepeateBean.RepeatType.Appoint.typeInt) {
            ZjzyApplication.instance.getString(R.string.text_customrepeat_type_appoint)
        } else {
            binding.tipText.text.toString()
        }
        callBack?.onCustomRepeat(tip, content)
    }

    fun setCallBack(callBack: CustomRepeatCallBack) {
        this.callBack = callBack
    }

    fun setScheduleModel(m: ScheduleModel) {
        scheduleModel = m
    }

    /**
     * Must run before the first show. It sets the yearly wheel defaults and the nth-week values
     * from beginTime, with 0 or -1 meaning now. Joda dayOfWeek is 1 for Monday to 7 for Sunday,
     * matching the week_start_mon wheel. Week of month is one plus DateUtils.weeksBetween from the
     * first of the month: a Monday in month 6 with weeksBetween 2 gives monthWeekValue 3-1 and
     * yearWeekValue 6-3-1.
     */
    fun setTimes(begin: Long, anchor: Long, start: Long) {
        this.beginTime = begin
        this.anchorTime = anchor
        this.startTime = start

        if (beginTime == 0L || beginTime == -1L) {
            beginTime = System.currentTimeMillis()
        }
        monthIndex = TimeUtils.getMonth(beginTime) - 1
        dayIndex = TimeUtils.getDayOfMonth(beginTime) - 1
        val startDate = DateTime(beginTime)
        val weekNumber = startDate.dayOfWeek
        val weekOfMonth = DateUtils.weeksBetween(startDate.withDayOfMonth(1).toDate(), Date(beginTime)) + 1
        val targetMonth = TimeUtils.getMonth(beginTime)

        monthWeekValue = weekOfMonth.toString() + "-" + weekNumber
        yearWeekValue = targetMonth.toString() + "-" + weekOfMonth + "-" + weekNumber
    }

    /**
     * Inflates the binding and anchors the window at the bottom with the dialog animation and full
     * width. It then runs initView; because initView needs binding, nothing that touches the
     * widgets may run before the first show.
     */
    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        binding = DialogSetScheduleCustomRepeatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var p: WindowManager.LayoutParams? = null
        window?.let { windows ->
            windows.setWindowAnimations(R.style.dialogAnim)
            windows.setGravity(Gravity.BOTTOM)
            p = windows.attributes
        }
        // 设置宽高
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Uses 642dp, but on a screen shorter than that the height becomes the screen height minus
        // 30dp.
        val dpHeight = mContext.dpToPxInt(642)
        if (dpHeight > mContext.getScreenHeightMetrics()) {
            p?.height = mContext.getScreenHeightMetrics() - mContext.dpToPxInt(30)
        } else {
            p?.height = dpHeight
        }
        window?.setAttributes(p)
        initView()
    }

    /**
     * Exactly one of the three buttons ends up selected, and that selected state is what
     * getSubTypeValue and updateRepeatText read. The cast requires the passed view to be a
     * TextView.
     */
    private fun selectSubTypeButton(selectedButton: View) {
        // 重置所有按钮的状态
        binding.btnSubtypeDate.isSelected = false
        binding.btnSubtypeDate.setTextColor(ColorUtils.getColor(ZjzyApplication.instance,R.color.a3_font_auxiliary))
        binding.btnSubtypeWeek.isSelected = false
        binding.btnSubtypeWeek.setTextColor(ColorUtils.getColor(ZjzyApplication.instance,R.color.a3_font_auxiliary))
        binding.btnSubtypeWorkday.isSelected = false
        binding.btnSubtypeWorkday.setTextColor(ColorUtils.getColor(ZjzyApplication.instance,R.color.a3_font_auxiliary))

        // 设置当前点击的按钮为选中状态
        selectedButton.isSelected = true
        (selectedButton as TextView).setTextColor(ColorUtils.getColor(ZjzyApplication.instance,R.color.a13_allways_white))
    }

    /**
     * Marks the button, hides every detail panel, then shows the panel for the current type and
     * button. The date button shows the week, month-day or yearly date panel. The week button
     * rebuilds the sub-type wheels from the stored dash values, two wheels for month and three for
     * year. The workday button acts only in month mode.
     */
    private fun showSubTypeDetail(subType: View) {
        selectSubTypeButton(subType)
        binding.monthByDate.visibility = View.GONE
        binding.weekDetail.visibility = View.GONE
        binding.yearDetail.visibility = View.GONE
        binding.subtypeWheelLayout.visibility = View.GONE
        when {
            subType == binding.btnSubtypeDate -> {
                if (currentType == customRepeatTypes[1]) {
                    binding.weekDetail.visibility = View.VISIBLE
                }
                if (currentType == customRepeatTypes[2]) {
                    binding.monthByDate.visibility = View.VISIBLE
                }
                if (currentType == customRepeatTypes[3]) {
                    binding.yearDetail.visibility = View.VISIBLE
                }

                updateRepeatText()

            }
            subType == binding.btnSubtypeWeek -> {
                binding.subtypeWheelLayout.visibility = View.VISIBLE
                if (currentType == customRepeatTypes[2]) {
                    val arr = monthWeekValue.split("-")
                    binding.wheel2Layout.visibility = View.VISIBLE
                    binding.wheel3Layout.visibility = View.GONE
                    val weekItems = ZjzyApplication.instance.getResources().getStringArray(R.array.custom_repeat_weekkey).toList()
                    val adapter = ArrayWheelAdapter(weekItems)
                    binding.otherWheel1.setCyclic(false)
                    binding.otherWheel1.adapter = adapter
                    binding.otherWheel1.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel1.setGravity(Gravity.CENTER)
                    // With monthWeekValue 2-3, the nth-week wheel goes to row 1 and the weekday
                    // wheel to row 2.
                    binding.otherWheel1.currentItem = arr[0].toInt() - 1
                    binding.otherWheel1.setLineSpacingMultiplier(2.0f)

                    binding.otherWheel1.setOnItemSelectedListener {
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel1)
                    binding.otherWheel1.refresh()

                    val dayItems = ZjzyApplication.instance.getResources().getStringArray(R.array.week_start_mon).toList()
                    val dayAdapter = ArrayWheelAdapter(dayItems)
                    binding.otherWheel2.setCyclic(false)
                    binding.otherWheel2.adapter = dayAdapter
                    binding.otherWheel2.currentItem = arr[1].toInt() - 1
                    binding.otherWheel2.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel2.setGravity(Gravity.CENTER)
                    binding.otherWheel2.setLeftOffSet(0)
                    binding.otherWheel2.setLineSpacingMultiplier(2.0f)

                    binding.otherWheel2.setOnItemSelectedListener {
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel2)
                    binding.otherWheel2.refresh()
                }

                if (currentType == customRepeatTypes[3]) {
                    val arr = yearWeekValue.split("-")
                    binding.wheel2Layout.visibility = View.VISIBLE
                    binding.wheel3Layout.visibility = View.VISIBLE
                    val monthItems = ZjzyApplication.instance.getResources()
                        .getStringArray(R.array.month_string_array).toList()
                    val adapter = ArrayWheelAdapter(monthItems)
                    binding.otherWheel1.setCyclic(false)
                    binding.otherWheel1.adapter = adapter
                    binding.otherWheel1.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel1.setGravity(Gravity.CENTER)
                    // With yearWeekValue 6-3-1, this gives month row 5, week row 2 and weekday row
                    // 0.
                    binding.otherWheel1.currentItem = arr[0].toInt() - 1
                    binding.otherWheel1.setLineSpacingMultiplier(2.0f)
                    binding.otherWheel1.setOnItemSelectedListener { _ ->
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel1)
                    binding.otherWheel1.refresh()

                    val weekItems =  ZjzyApplication.instance.getResources().getStringArray(R.array.custom_repeat_weekkey).toList()
                    val weekAdapter = ArrayWheelAdapter(weekItems)
                    binding.otherWheel2.setCyclic(false)
                    binding.otherWheel2.adapter = weekAdapter
                    binding.otherWheel2.currentItem = arr[1].toInt() - 1
                    binding.otherWheel2.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel2.setGravity(Gravity.CENTER)
                    binding.otherWheel2.setLeftOffSet(0)
                    binding.otherWheel2.setLineSpacingMultiplier(2.0f)
                    binding.otherWheel2.setOnItemSelectedListener { _ ->
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel2)
                    binding.otherWheel2.refresh()

                    val dayItems =  ZjzyApplication.instance.getResources().getStringArray(R.array.week_start_mon).toList()
                    val dayAdapter = ArrayWheelAdapter(dayItems)
                    binding.otherWheel3.setCyclic(false)
                    binding.otherWheel3.adapter = dayAdapter
                    binding.otherWheel3.currentItem = arr[2].toInt() - 1
                    binding.otherWheel3.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel3.setGravity(Gravity.CENTER)
                    binding.otherWheel3.setLeftOffSet(0)
                    binding.otherWheel3.setLineSpacingMultiplier(2.0f)
                    binding.otherWheel3.setOnItemSelectedListener {
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel3)
                    binding.otherWheel3.refresh()
                }
                updateRepeatText(false)
            }
            subType == binding.btnSubtypeWorkday -> {
                if (currentType == customRepeatTypes[2]) {
                    binding.subtypeWheelLayout.visibility = View.VISIBLE
                    binding.wheel2Layout.visibility = View.GONE
                    binding.wheel3Layout.visibility = View.GONE
                    val workdayItems = ZjzyApplication.instance.getResources().getStringArray(R.array.custom_repeat_workday).toList()
                    val adapter = ArrayWheelAdapter(workdayItems)
                    binding.otherWheel1.setCyclic(false)
                    binding.otherWheel1.adapter = adapter
                    binding.otherWheel1.setDividerType(WheelView.DividerType.NONE)
                    binding.otherWheel1.setGravity(Gravity.CENTER)
                    // monthWorkValue 1 gives row 0.
                    binding.otherWheel1.currentItem = monthWorkValue.toInt() - 1
                    binding.otherWheel1.setLineSpacingMultiplier(2.0f)
                    binding.otherWheel1.setOnItemSelectedListener {
                        updateRepeatText(false)
                    }
                    bindWheelTouch(binding.otherWheel1)
                    binding.otherWheel1.refresh()
                    updateRepeatText(false)
                }
            }
        }

    }


    override fun onClick(view: View?) {
        when {
            view == binding.bottomCancelAndConfirm.dialogBottomCancel -> dismiss()

            view == binding.btnSubtypeDate -> showSubTypeDetail(binding.btnSubtypeDate)

            view == binding.btnSubtypeWeek -> showSubTypeDetail(binding.btnSubtypeWeek)

            view == binding.btnSubtypeWorkday -> showSubTypeDetail(binding.btnSubtypeWorkday)

            // Opens the mode chooser. A true result switches to the appointed-date calendar, and
            // false switches back to repeat patterns.
            view == binding.setRepeatTypeLayout -> {
                CustomRepeatDialog(mContext, repeatType, object : CustomRepeatDialog.Callback {
                    override fun onResult(isDate: Boolean) {
                       if (isDate) {
                            if (repeatType != CustomRepeateBean.RepeatType.Appoint.typeInt) {
                              repeatType = CustomRepeateBean.RepeatType.Appoint.typeInt
                            }
                           binding.repeatDateType.visibility = View.GONE
                           binding.appointDateType.visibility = View.VISIBLE
                           // The month pages are made visible and, after layout, relaid and
                           // scrolled forward and back.
                           binding.mCalendarView.findViewById<View>(R.id.vp_month)?.visibility = View.VISIBLE
                           binding.mCalendarView.post {
                               binding.mCalendarView.monthViewPager.requestLayout()
                               refreshCalendarLayout()
                           }

                           binding.repeatTypeText.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_type_appoint)
                       } else {
                           // Leaving appointed mode resets repeatType to the value the parser
                           // reads as days. updateRepeatText then replaces it from the type wheel,
                           // because the appointed panel is now hidden.
                           if (repeatType == CustomRepeateBean.RepeatType.Appoint.typeInt) {
                               repeatType = 2000
                            }
                           binding.repeatDateType.visibility = View.VISIBLE
                           binding.appointDateType.visibility = View.GONE
                           binding.tipText.text = mContext.getString(R.string.text_custom_repeat_day)
                           binding.repeatTypeText.text = ZjzyApplication.instance.getString(R.string.text_customrepeat_type_date)
                           updateRepeatText()
                       }
                   }
                }).show()

            }

            // Dismisses the dialog, builds the JSON from the widgets and notifies the callback. It
            // then sends one event for appointed or repeat mode and, in month or year mode, one
            // for the sub-type; an unmatched sub-type sends no second event.
            view == binding.bottomCancelAndConfirm.dialogBottomConfirm -> {
                dismiss()
                val content: String = buildRepeatJson()
                notifyResult(repeatType, content)

                // 发送埋点
                var sType = if (repeatType == CustomRepeateBean.RepeatType.Appoint.typeInt) {
                    "指定日期"
                } else {
                    "重复日期"
                }
                Analytics.onEvent("RepeatTypeUsage",sType)


                if (repeatType == CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt) {
                    sType = if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthDays.type) {
                        "按日期"
                    } else if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type) {
                        "按工作日"
                    } else if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type) {
                        "按星期"
                    } else {
                        ""
                    }
                    if (sType.isNotEmpty()) {
                        Analytics.onEvent("MonthlyRepeatTypeUsage",sType)
                    }
                }

                if (repeatType == CustomRepeateBean.RepeatType.CustomRepeatTypeYears.typeInt) {
                     sType = if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeYearDays.type) {
                        "按日期"
                    } else if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type) {
                        "按周数"
                    }  else {
                        ""
                    }
                    if (sType.isNotEmpty()) {
                        Analytics.onEvent("YearlyRepeatTypeUsage",sType)
                    }
                }
            }
        }
    }


    /**
     * Hides every detail panel, including the sub-type wheels, then gives the view the requested
     * visibility, so passing GONE leaves all of them hidden.
     */
    private fun showDetailView(view: View, visibility: Int = View.VISIBLE) {
        // 隐藏所有视图
        binding.weekDetail.visibility = View.GONE
        binding.monthByDate.visibility = View.GONE
        binding.yearDetail.visibility = View.GONE
        binding.subtypeWheelLayout.visibility = View.GONE
        // 设置指定视图的可见性
        view.visibility = visibility
    }

    companion object {

        /**
         * 32 stands for the last day of the month. {15, 3, 32} gives 3, 15 through R.string.number
         * followed by and_the_last_day, {32} alone gives the last-day string, and {3} gives just
         * the number text.
         */
        fun formatMonthDays(array: Set<Int>): String {
            val hasZh = array.contains(32)
            val list = array.sorted().toMutableList()
            if (hasZh) {
                list.remove(32)
            }

            var dayStr = ""
            for (e in list) {
                dayStr += "${e}, "
            }
            return  if (hasZh) {
                if (array.size == 1) {
                    ZjzyApplication.instance.getString(R.string.last_day)
                } else {
                    ZjzyApplication.instance.getString(R.string.number, dayStr.removeSuffix(", ")) + ZjzyApplication.instance.getString(R.string.and_the_last_day)
                }
            } else {
                ZjzyApplication.instance.getString(R.string.number, dayStr.removeSuffix(", "))
            }


        }

        /**
         * Sorts the days and joins their names with comma and space, so {7, 1} gives the Monday
         * name followed by the Sunday name. An empty set gives an empty string.
         */
        fun formatWeekDays(array: Set<Int>): String {
            var weeksStr = ""
            array.sorted().forEach {
                weeksStr += "${getChineseWeekName(it)}, "
            }
            weeksStr = weeksStr.removeSuffix(", ")
            return weeksStr
        }

        /**
         * The week names start with Sunday at index 0, so Monday 1 to Saturday 6 map
         * directly and Sunday 7 maps to index 0; other values give an empty name.
         */
        private fun getChineseWeekName(day: Int): String {
            val weekStrings = listOf(R.string.text_sun, R.string.text_mon, R.string.text_tue, R.string.text_wed,
                R.string.text_thu, R.string.text_fri, R.string.text_saturday).map { ZjzyApplication.instance.getString(it) }
            return when(day) {
                in 1..6 -> weekStrings[day]
                7 -> weekStrings[0]
                else ->  ""
            }
        }
    }

    /**
     * Grid adapter for the month-day cells. mSelectNum counts checked cells so that the last one
     * can't be unchecked. Clicks flip the item's isChecked, forward the position to
     * mItemClickListener and rebind the cell.
     */
    inner class MyRepeatAdapter(
        var mCtx: Context,
        var mData: List<BottomTargetRepeateDialog.RepeatItem>,
        var mSelectNum: Int,
        var mItemClickListener: OnRepeatItemClickListener? = null
    ) : RecyclerView.Adapter<MyRepeatAdapter.RepeatViewHolder>() {

        var mInflater: LayoutInflater = LayoutInflater.from(mCtx)

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
            val bean = mData[position]
            // The 32nd cell shows the last-day string with 5dp of side padding, and other cells
            // have no padding.
            val isLastDay = bean.text == "32"
            holder.mContent?.isSelected = bean.isChecked
            holder.mContent.text = if (isLastDay) ZjzyApplication.instance.getString(R.string.last_day) else bean.text
            if (isLastDay) {
                val padding = DimenUtils.dipToPxFloat(5.0f).toInt()
                holder.mContent.setPadding(padding, 0, padding, 0)
            } else {
                holder.mContent.setPadding(0, 0, 0, 0)
            }
            // Binding a checked cell also adds its day to selectedMonthDays, keeping that set in
            // step with the items.
            if (bean.isChecked) {
                holder.mContent.setTextColor(this@ScheduleSetCustomRepeatDialog.context.getColorInt(R.color.text_white))
                selectedMonthDays.add(bean.text.toInt())
            } else {
                holder.mContent.setTextColorRes(R.color.a2_font_main)
            }
            holder.mContent?.setOnClickListener {
                if (bean.isChecked) {
                    // 至少保留一个选中项
                    if (--mSelectNum > 0) {
                        mData[position].isChecked = !bean.isChecked
                        mItemClickListener?.onItemClick(position)
                        notifyItemChanged(position, null)
                    } else {
                        mSelectNum++
                        ToastUtils.showAnchoredToast(
                            this@ScheduleSetCustomRepeatDialog.context.getString(R.string.select_at_least_one_item),
                            binding.rootLayout,
                            500
                        )
                    }
                } else {
                    mSelectNum++
                    mData[position].isChecked = !bean.isChecked
                    mItemClickListener?.onItemClick(position)
                    notifyItemChanged(position, null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
            val view = mInflater.inflate(R.layout.item_repeate_day_label_custom_schedule, parent, false)
            return RepeatViewHolder(view)
        }

        /**
         * Replaces the checked count that the click guard uses.
         */
        fun setSelectNum(num: Int) {
            mSelectNum = num
        }

        inner class RepeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cell layout must contain tv_content; !! throws otherwise.
             */
            var mContent = itemView.findViewById<TextView>(R.id.tv_content)!!
        }
    }

    /**
     * position is zero-based, and the month grid's listener adds one to get the day.
     */
    interface OnRepeatItemClickListener {
        fun onItemClick(position: Int)
    }
}
