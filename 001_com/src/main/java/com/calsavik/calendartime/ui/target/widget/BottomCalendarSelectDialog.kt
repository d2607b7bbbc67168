/*
 * Shows a bottom-anchored month calendar dialog that marks days having schedules ("记"), holidays
 * ("休") and make-up workdays ("班"), and reports the picked date back. All marks live in one map
 * keyed by yyyyMMdd strings. Background loaders fill that map from the database while holding the
 * map's own lock. UI-thread callbacks then push the map into the CalendarView and redraw, after
 * checking that the activity is still alive. The view must be inflated in onCreate before any
 * listener runs, because every handler reaches the views through the binding.
 */
package com.calsavik.calendartime.ui.target.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateTextUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.OnCalendarSelectListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ShareInviteHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.data.ZHttpSchedule
import com.calsavik.calendartime.databinding.DialogBottomCalendarSelectBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.calendarview.CalendarView
import com.calsavik.calendartime.widget.material.CommonDialog
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * The selectYear, selectMonth and selectDay fields are the dialog's current date, with the month
 * 1-based (1 to 12), as the month rollover and label code show. They start as the constructor
 * values and are rewritten on each selection. showBottomLayout switches between confirm/cancel
 * mode with year arrows and a mode where tapping the date label opens a year/month/day picker.
 */
class BottomCalendarSelectDialog(mCtx: Activity?,
                                 var selectYear: Int,
                                 var selectMonth: Int,
                                 var selectDay: Int,
                                 var calendarSelect: OnCalendarSelectListener,
                                 var fragmentManager: FragmentManager,
                                 var showBottomLayout:Boolean=false)
    : CommonDialog(mCtx), CalendarView.OnCalendarChangeListener, View.OnClickListener {

    /**
     * Assigned in onCreate; any access before that throws, so the click and calendar handlers only
     * work once the dialog has been created.
     */
    private lateinit var binding: DialogBottomCalendarSelectBinding
    var activity: Activity? = mCtx



    /**
     * Set through setOnTimeSelectListener; confirm tolerates it being null and just dismisses.
     */
    private var callback: OnTimeSelectListener? = null

    // 持有的日历数据：key=yyyyMMdd，value=CalendarDate
    private val schemes = mutableMapOf<String, CalendarDate>()

    // 节假日
    private var holidayModels: List<CalendarHolidayModel>? = null

    // 已加载的月份：年+月
    private val loadedMonths = mutableListOf<String>()

    // 是否有日程
    private var hasSchedules = false

    // 当前选中时间：只存一个时间戳
    private var selectedTimeMillis: Long = System.currentTimeMillis()

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate and set the content before setupWindow and setupViews, since both touch the
        // window or the binding.
        binding = DialogBottomCalendarSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
        setupViews()

    }

    private fun setupWindow() {
        // A transparent, full-width, wrap-height window docked to the bottom makes the dialog's
        // own layout act as a bottom sheet.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

    }

    // ==================== 初始化 ====================

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // 日期时间标签
        val mYearTime = binding.tvYearTime

        binding.ivSchedule.setOnClickListener(this)
        // The two modes are mutually exclusive. The bottom-button mode shows the year arrows and
        // confirm/cancel and hides the change-year icon. The other mode hides the arrows and
        // buttons and makes the date label open the picker instead.
        if(showBottomLayout){
            binding.ivYearLast.visibility=View.VISIBLE
            ViewUtils.setColorRes(binding.ivYearLast,R.color.a2_font_main)
            binding.ivYearNext.visibility=View.VISIBLE
            ViewUtils.setColorRes(binding.ivYearNext,R.color.a2_font_main)
            binding.ivYearChange.visibility=View.GONE
            binding.ivYearNext.setOnClickListener(this)
            binding.ivYearLast.setOnClickListener(this)

            binding.bottomLayout.root.visibility=View.VISIBLE
            binding.bottomLayout.dialogBottomConfirm.setOnClickListener(this)
            binding.bottomLayout.dialogBottomCancel.setOnClickListener(this)
        }else{
            // 底部按钮
            binding.bottomLayout.root.visibility=View.GONE
            binding.ivYearChange.visibility=View.VISIBLE
            binding.llDateTime.setOnClickListener(this)
            binding.ivYearLast.visibility=View.GONE
            binding.ivYearNext.visibility=View.GONE
        }



        // 设置CalendarView并初始化
        binding.mCalendarView.findViewById<View>(R.id.vp_month)?.visibility= View.VISIBLE
        // 日历起始日
        if (SpManager.getCalendarStartDate() == 0) {
            // A stored start-of-week value of 0 means Sunday-first; any other value gives
            // Monday-first.
            binding.mCalendarView.setWeekStartSunday()
        } else {
            binding.mCalendarView.setWeekStartMonday()
        }
        // When the calendar returns to month view, holiday marks are reapplied off the UI thread.
        // The cached map is then handed back to the view, so marks set while in another view are
        // shown again.
        binding.mCalendarView.setOnViewChangeListener { isMonthView: Boolean ->
            ThreadUtils.runInBackground(Runnable {
                if (isMonthView) {
                    loadHolidayMarks()
                    // 回到月视图，重新应用缓存
                    ThreadUtils.runOnUiThread(Runnable {
                        if (!ActivityStateUtil.isActivityAlive(activity)) {
                            return@Runnable
                        }
                        binding.mCalendarView.setSchemeDate(schemes)
                    })
                }
            })
        }
        // Builds the header as year, dot and a two-digit month, so 2024 and 3 become "2024.03".
        // The month's schedules are loaded here without going through loadedMonths, so scrolling
        // back to a month always reloads it.
        binding.mCalendarView.setOnMonthChangeListener { year: Int, month: Int ->
            mYearTime.text =
                year.toString() + "." + if (month < 10) "0$month" else month.toString()
            ThreadUtils.runInBackground(Runnable {
                loadHolidayMarks()
                loadMonthSchemes(year, month)
                postRefreshCalendar()
            })
        }
        binding.mCalendarView.setOnCalendarSelectListener(this)
        // Scroll first so the initial month change fires for the starting date. The header text is
        // also set explicitly below, in case no change event arrives.
        binding.mCalendarView.scrollToCalendar(selectYear, selectMonth, selectDay)



        // The "today" shortcut is only offered when the starting date is not today.
        if (DateUtils.isSameDay(DateUtils.createDate(selectYear, selectMonth,selectDay), Date())) {
            binding.flToday.visibility = View.GONE
        } else {
            binding.flToday.visibility = View.VISIBLE
        }
        mYearTime.text = selectYear.toString() + "." + if (selectMonth < 10) "0$selectMonth" else selectMonth.toString()
        binding.flToday.setOnClickListener(this)
        Internationalization.getImplementation(ShareInviteHelper::class.java, true)
            .setTodayLabel(binding.tvToday)


        // The first data load runs off the UI thread. Holiday marks come first so that
        // loadMonthSchemes can see "休"/"班" entries and keep them on days without schedules.
        // Colours and the map are then applied on the UI thread, with a final invalidateSchemes to
        // redraw.
        ThreadUtils.runInBackground(Runnable {
            // 加载节假日标记
            loadHolidayMarks()
            loadCurrentMonthSchemes()
            // 应用日历数据
            ThreadUtils.runOnUiThread(Runnable {
                if (!ActivityStateUtil.isActivityAlive(activity)) {
                    return@Runnable
                }
                binding.mCalendarView.setSchemeDate(schemes)
                binding.mCalendarView.setSelectedColor(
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
                binding.mCalendarView.setWeekDayColor(
                    ColorUtils.getColor(
                        context,
                        R.color.a2_font_main
                    )
                )
                binding.mCalendarView.setWeekBarBg(
                    ColorUtils.getColor(
                        context,
                        R.color.b9_bg_module
                    )
                )

                binding.mCalendarView.setTextColor(
                    ColorUtils.getColor(context, R.color.a2_font_main),
                    ColorUtils.getColor(context, R.color.a2_font_main),
                    ColorUtils.getColor(context, R.color.a5_font_hint),
                    ColorUtils.getColor(context, R.color.a4_font_secondary),
                    ColorUtils.getColor(context, R.color.a5_font_hint)
                )

                binding.mCalendarView.invalidateSchemes()
            })
        })
    }

    // ==================== 日历交互 ====================

    override fun onCalendarSelect(calendar: CalendarDate?, isClick: Boolean) {
        if (calendar != null) {
            // Hide the "today" button when the selected day is today, so it only appears when
            // there is somewhere to jump back to.
            if(calendar.isCurrentDay){
                binding.flToday.visibility = View.GONE
            }else{
                binding.flToday.visibility = View.VISIBLE
            }

            // 更新选中时间
            selectedTimeMillis = calendar.timeInMillis
            ThreadUtils.runInBackground(Runnable { // 查询数据库选中日期已缓存数据
                val year = calendar.year
                val month = calendar.month
                val day = calendar.day
                // Only a month or year change triggers reloading. selectMonth is assigned before
                // loadHolidayMarks so that markDay picks full or faded colours against the new
                // month.
                if (month != selectMonth || year != selectYear) {
                    selectMonth = month
                    // A year change clears the cached holiday list, forcing loadHolidayMarks to
                    // re-read the table. For example, moving from December 2024 to January 2025
                    // updates selectMonth to 1, requests 2025's rest days, reloads marks and sets
                    // selectYear to 2025.
                    if (year != selectYear) {
                        // Requests the new year's rest-day data before the cached holiday list is
                        // dropped and rebuilt from the database, under the lock the loaders hold.
                        ZHttpSchedule.getHolidayRestDay(year.toString())
                        synchronized(schemes) {
                            holidayModels = null
                            loadHolidayMarks()
                        }
                    }
                    selectYear = year
                    postRefreshCalendar()
                }
                if (day != selectDay) {
                    selectDay = day
                }

                // The listener is called on the UI thread with the updated fields, and only while
                // the activity is alive.
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isActivityAlive(activity)) {
                        return@runOnUiThread
                    }

                    calendarSelect.onCalendarSelect(selectYear, selectMonth, selectDay)

                }
                postRefreshCalendar()
            })
        }
    }

    override fun onCalendarOutOfRange(calendar: CalendarDate?) {}

    // ==================== 按钮点击 ====================

    override fun onClick(v: View?) {
        // Confirm passes the last selected day's millis to the callback, if one is set, and then
        // closes. Cancel closes without reporting.
        if (v == binding.bottomLayout.dialogBottomCancel) {
            dismiss()
        } else if (v == binding.bottomLayout.dialogBottomConfirm) {
            callback?.onTimeSelected(selectedTimeMillis)
            dismiss()
        } else if (v == binding.ivYearLast) {
            binding.mCalendarView.scrollToPreviousYear()
        } else if (v == binding.ivYearNext) {
            binding.mCalendarView.scrollToNextYear()
        } else if (v == binding.ivSchedule) {
            // Opens the schedule-creation dialog for the current selection and closes this one.
            showAddScheduleDialog()
            dismiss()
        } else if (v == binding.flToday) {
            binding.mCalendarView.scrollToToday()
        }else if (v == binding.llDateTime) {
            val pvTime = buildTimePicker()
            pvTime?.show()
            // Passes selectMonth minus one, the zero-based month numbering that the Calendar range
            // bounds in buildTimePicker also use. show() is called before setDate.
            pvTime?.setDate(selectYear, selectMonth - 1, selectDay)
        }
    }

    // ==================== 新增日程 ====================

    private fun showAddScheduleDialog() {
        // The new dialog is a DialogFragment shown full-screen through the supplied
        // FragmentManager under the tag "addSchedule".
        val sheet = BottomScheduleCreateDialog(activity, selectYear, selectMonth, selectDay)
        sheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        sheet.show(fragmentManager, "addSchedule")
    }

    override fun show() {
        super.show()
    }

    // ==================== 日历渲染 ====================

    /**
     * 每次日期选择后刷新页面
     */
    fun postRefreshCalendar() {
        // Safe to call from any thread because the work is posted to the UI thread. It is skipped
        // once the activity is gone, and exceptions from the view refresh are swallowed so a
        // failed redraw does not crash the dialog.
        ThreadUtils.runOnUiThread(Runnable {
            if (!ActivityStateUtil.isActivityAlive(activity)) {
                return@Runnable
            }
            try {
                binding.mCalendarView.invalidateSchemes()
                binding.mCalendarView.update()
            } catch (e: Exception) {
                // 刷新失败时忽略
            }
        })
    }


    /**
     * 构建自定义 CalendarDate
     */
    fun createCalendarScheme(timeMillis: Long, tag: String, color: Int): CalendarDate {
        // Year, month and day are taken from the millis. The resulting CalendarDate carries only
        // those three fields plus the mark text and colour.
        val year = TimeUtils.getYear(timeMillis)
        val month = TimeUtils.getMonth(timeMillis)
        val day = TimeUtils.getDayOfMonth(timeMillis)
        return CalendarDate().apply {
            this.year = year
            this.month = month
            this.day = day
            this.scheme = tag
            this.schemeColor = color
        }
    }


    /**
     * 向后加载一个月（从指定日期开始）
     */
    fun loadNextMonthSchemes(starDay:Int=1,endDay:Int=31) {
        // The next month rolls over the year, so a selection in December 2024 targets January 2025
        // with the key "20251". Keys join year and month without padding.
        var month = this.selectMonth
        var year = this.selectYear

        if(month == 12) year += 1
        if(month == 12) month = 1 else month += 1
        val monthsStr="$year$month"

        // Only whole-month loads (default days 1 to 31) are recorded in loadedMonths and skipped
        // when repeated. A partial day range is reloaded on every call and is never recorded.
        if(!loadedMonths.contains(monthsStr)&&starDay==1&&endDay==31){
            loadedMonths.add(monthsStr)
            loadMonthSchemes(year,month, starDay, endDay)
        }else if(loadedMonths.contains(monthsStr)&&starDay==1&&endDay==31){
            // 整月已加载，无需重复加载
        }else{
            loadMonthSchemes(year,month, starDay, endDay)
        }
    }

    /**
     * 向前加载一个月（从指定日期开始）
     */
    fun loadPrevMonthSchemes(starDay:Int=1,endDay:Int=31) {
        var month = this.selectMonth
        var year = this.selectYear

        // Mirrors loadNextMonthSchemes. A selection in January 2025 targets December 2024 with the
        // key "202412".
        if(month == 1) year -= 1
        if(month == 1) month = 12 else month -= 1
        val monthsStr="$year$month"

        if(!loadedMonths.contains(monthsStr)&&starDay==1&&endDay==31){
            loadedMonths.add(monthsStr)
            loadMonthSchemes(year,month, starDay, endDay)
        }else if(loadedMonths.contains(monthsStr)&&starDay==1&&endDay==31){
            // 整月已加载，无需重复加载
        }else{
            loadMonthSchemes(year,month, starDay, endDay)
        }
    }

    /**
     * 加载当前月份日程
     */
    fun loadCurrentMonthSchemes() {
        val monthsStr="$selectYear$selectMonth"
        // Loads the selected month only once per dialog; later calls for the same year and month
        // do nothing.
        if(!loadedMonths.contains(monthsStr)){
            loadedMonths.add(monthsStr)
            loadMonthSchemes(selectYear,selectMonth)
        }
    }

    /**
     * 加载某个月的日程数据
     * Holds the schemes lock, as CalendarView.setSchemeDate does while copying, since loaders run
     * on several background threads at once.
     */
    fun loadMonthSchemes(year: Int, month: Int,starDay: Int=1,endDay: Int=31): Unit = synchronized(schemes) {
        // Runs under the schemes lock, so it blocks other loaders and markDay updates for the
        // whole month scan.
        AlarmRefresher.refresh()

        // 查询当月事件日期
        var em: MutableSet<String> = mutableSetOf()
        // The DAO may be absent, in which case the month is treated as having no schedules, and
        // its "记" marks are stripped or its entries removed below.
        val scheduleModels = DbHelper.getScheduleDao()
            ?.let { it.queryScheduleDates(year, month,starDay,endDay ) }
            ?: emptyList()

        for (scheduleModel in scheduleModels) {
            em.add(scheduleModel)
        }

        // hasSchedules is only ever set to true here and is not reset by this code.
        if (em.isNotEmpty()) {
            hasSchedules = true
        }

        // 遍历当月每一天，筛选有缓存的日期

        val daysInMonth = TimeUtils.getDaysInMonth(year,month)
        // The loop is capped by both the month length and endDay, so February 2024 with endDay 31
        // walks days 1 to 29. starDay only narrows the database query; the loop still starts at
        // day 1.
        val endCount=daysInMonth.coerceAtMost(endDay)

        for (i in 1..endCount) {
            // 格式化日期字符串用于查询
            val dateStr =
                year.toString() + "" + (if (month < 10) "0${month}" else month.toString()) + "" + (if (i < 10) "0${i}" else i.toString())
            val timeMillis = TimeUtils.parseTimeMillis(dateStr, "yyyyMMdd")!!

            // 日程
            if (em.contains(year.toString() + ":" + (if (month < 10) "0$month" else month.toString()) + ":" +
                    (if (i < 10) "0${i}" else i.toString()))
            ) {
                // When the day already has an entry, usually a holiday mark, the "记," prefix is
                // added to it rather than replacing it.
                if (TimeUtils.formatTime(timeMillis!!, "yyyyMMdd")
                        ?.let { schemes.get(it) } != null
                ) {
                    val calendarScheme: CalendarDate =
                        TimeUtils.formatTime(timeMillis, "yyyyMMdd")
                            ?.let { schemes.get(it) }!!
                    // The check keeps repeated loads from stacking prefixes: "休" becomes "记,休"
                    // once, and later loads leave it unchanged.
                    if (calendarScheme.scheme?.contains("记") != true) {
                        calendarScheme.scheme = "记," + calendarScheme!!.scheme
                    }

                    schemes[calendarScheme.toString()] = calendarScheme
                } else {
                    // Days with a schedule but no existing mark get a new entry "记," with colour
                    // 0.
                    val calendarScheme = createCalendarScheme(timeMillis, "记,", 0)
                    schemes[calendarScheme.toString()] = calendarScheme
                }
            } else {
                // 检查是否有节假日标记
                val hasHoliday = schemes[TimeUtils.formatTime(timeMillis, "yyyyMMdd")]
                    ?.scheme?.contains("休") == true
                val hasWork = schemes[TimeUtils.formatTime(timeMillis, "yyyyMMdd")]
                    ?.scheme?.contains("班") == true

                // Days without a schedule keep their holiday or workday mark, with any "记," prefix
                // removed. For example, "记,休" goes back to "休".
                if (hasHoliday || hasWork) {
                    val calendarScheme =
                        TimeUtils.formatTime(timeMillis, "yyyyMMdd")
                            ?.let { schemes[it] }
                    val scheme = calendarScheme!!.scheme?.replace("记,", "")
                    calendarScheme.scheme = scheme
                    schemes[calendarScheme.toString()] = calendarScheme
                } else {
                    // Days with neither a schedule nor a holiday mark are dropped, which clears
                    // stale "记" entries after schedules are deleted.
                    val key = TimeUtils.formatTime(timeMillis, "yyyyMMdd")
                    schemes.remove(key)

                }
            }
        }
    }

    /**
     * 加载节假日标记
     * Holds the schemes lock, like loadMonthSchemes.
     */
    fun loadHolidayMarks(): Unit = synchronized(schemes) {
        // The holiday table is read once and cached. onCalendarSelect sets the cache back to null
        // on a year change to force a re-read.
        if (holidayModels == null) {
            holidayModels = DbHelper.getCalendarHolidayDao()?.queryAll()
        }

        // With no holiday rows there is nothing to mark, and existing map entries are left as they
        // are.
        if (holidayModels.isNullOrEmpty()) return

        for (model in holidayModels!!) {
            model.holidays?.let { holidays ->
                for (day in holidays.split(",")) {
                    markDay(day, "休", Color.rgb(109, 189, 16))
                }
            }
            model.workdays?.let { workdays ->
                for (day in workdays.split(",")) {
                    markDay(day, "班", Color.rgb(253, 58, 82))
                }
            }
        }
    }

    /**
     * 标记某日
     */
    fun markDay(day: String, mark: String, color: Int) {
        // Called from loadHolidayMarks while the schemes lock is held.
        if (day.isNotEmpty()) {
            var calendarScheme = schemes[day]
            if (calendarScheme != null) {
                // The mark is appended only when it is missing, so repeated loads do not duplicate
                // it. For example, "记," followed by "休" becomes "记,休".
                if (!calendarScheme.scheme!!.contains(mark)) {
                    calendarScheme.scheme = calendarScheme.scheme + mark
                }
                // Days in the selected month get the full colour and other months a paler tint.
                // With selectMonth 9, "20241001" marked "休" gets the light green rather than the
                // bright one.
                calendarScheme.schemeColor = if (calendarScheme.month == selectMonth)
                    color
                else
                    if (mark == "休") Color.rgb(212, 236, 184) else Color.rgb(255, 196, 204)
            } else {
                val timeMillis = TimeUtils.parseTimeMillis(day, "yyyyMMdd")
                // A day string that does not parse as yyyyMMdd yields no entry and is not stored.
                if (timeMillis != null) {
                    calendarScheme = createCalendarScheme(timeMillis, mark, color)
                }
            }
            if (calendarScheme != null) {
                schemes[day] = calendarScheme
            }
        }
    }

    // ==================== 时间选择器 ====================

    @SuppressLint("SetTextI18n")
    private fun buildTimePicker(): TimePickerView? {
        // The picker is limited to 1 January 1900 through 31 December 2099. Calendar months are
        // zero-based, so 0 is January and 11 is December.
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2099, 11, 31)

        val pickerView = TimePickerBuilder(context) { date: Date, v1: View? ->
                    /* Ignored */
                }
                .setTimeSelectChangeListener { date: Date? -> /* Ignored */
                }
                .setTimeSelectListener { date: Date? ->
                    var year = TimeUtils.getYear(date!!.time)
                    val month = TimeUtils.getMonth(date!!.time)
                    val day = TimeUtils.getDayOfMonth(date!!.time)
                    // 防止年份不在1900-2099范围内
                    if (year < 1900) year = 1900
                    // The year is clamped into that same range before scrolling the calendar.
                    if (year > 2099) year = 2099
                    binding.mCalendarView.scrollToCalendar(year, month, day)

                    binding.tvYearTime.text = year.toString() + "." + DateTextUtils.getDate(date)

                    // 加载所选月份及下一个月的数据
                    ThreadUtils.runInBackground(Runnable {
                        loadMonthSchemes(year, month)
                        // The chosen month and the month after it are reloaded directly, bypassing
                        // loadedMonths. December rolls over, so December 2030 also loads January
                        // 2031.
                        loadMonthSchemes(if (month == 12) year + 1 else year, if (month == 12) 1 else month + 1)
                        ThreadUtils.runOnUiThread(Runnable {
                            if (!ActivityStateUtil.isActivityAlive(activity)) {
                                return@Runnable
                            }
                            // Only the marks are redrawn here; scrolling the calendar above
                            // already moved the view.
                            binding.mCalendarView.invalidateSchemes()
                        })
                    })
                }
                .setRangDate(startDate, endDate)
                .setBackgroundVisible(true)
                .setMaskVisible(true)
                .isCyclic(false)
                .addOnCancelClickListener { v: View? -> /* Ignored */
                }
                .build()

        return pickerView
    }


    // ==================== 回调接口 ====================

    interface OnTimeSelectListener {
        /**
         * Receives the selected day's millis when the confirm button is pressed in bottom-button
         * mode.
         */
        fun onTimeSelected(timeMillis: Long)
    }

    /**
     * Replaces any previously set listener; only one is held at a time.
     */
    fun setOnTimeSelectListener(cbk: OnTimeSelectListener) {
        callback = cbk
    }


}
