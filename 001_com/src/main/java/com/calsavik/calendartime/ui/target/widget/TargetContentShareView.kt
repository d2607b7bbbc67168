/*
 * Builds an offscreen card for one target, showing its calendar, date range, remind and repeat
 * text and completeness pager, and turns the card into a bitmap for sharing. The companion share
 * creates the view and calls shareAsImage, which calls loadTargetAsync. That method reads the
 * model and its states on a background thread and then runs bindData on the UI thread; bindData
 * ends by invoking the capture callback. getTargetStates must run before bindData, because it
 * writes the year and month fields and fills dateStates, and bindData and updateArrowIcons read
 * them. The capture attaches the view invisibly to the activity, draws the container into a bitmap
 * and detaches it again.
 */
package com.calsavik.calendartime.ui.target.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.setRadius
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.databinding.FragmentTargetContentBinding
import com.calsavik.calendartime.databinding.ViewTargetShareTitleBinding
import com.calsavik.calendartime.ui.target.ShareHelper
import com.calsavik.calendartime.ui.target.adapter.TargetCompletenessAdapter
import com.calsavik.calendartime.ui.target.bean.TargetCompletenessBean
import com.calsavik.calendartime.ui.target.bean.TargetStateBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Date
import java.util.LinkedHashSet

/**
 * The addTime constructor property is stored, but loading uses the addTime argument of
 * shareAsImage; share passes the same value to both.
 */
class TargetContentShareView(val addTime: Long?, context: Context) : FrameLayout(context) {
    private var targetModel: TargetModel? = null
    /**
     * Set by loadTargetAsync to the model's beginTime, or to todayMillis when beginTime is null or
     * 0.
     */
    private var startTime: Long = 0  // 开始时间
    /**
     * The six year and month fields are written only by getTargetStates and read by
     * updateArrowIcons, so they hold defaults until a load has run.
     */
    private var startYear: Int = 0  //开始年
    private var startMonth: Int = 0 //开始月
    private var nowYear: Int = 0    //当前年
    private var nowMonth: Int = 0   //当前月
    private var endYear: Int = 0 //结束年
    private var endMonth: Int = 0 //结束月
    /**
     * Set to a 2099-12-31 fallback when the model has no end time, so later minOf comparisons
     * always have an upper bound.
     */
    private var endTime: Long = 0    //目标结束时间
    private var todayMillis: Long = 0 //当天开始的时间戳
    /**
     * Used by fillDateStates as the end of its record query, so day icons cover records up to the
     * moment the view was built.
     */
    private var createTime: Long? = null  //视图创建时的时间戳
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child during
     * construction and every later call can reach its views.
     */
    private val binding: FragmentTargetContentBinding =
        FragmentTargetContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Keyed by a yyyyMMdd string. Cleared at the start of getTargetStates, filled by
     * fillDateStates and handed to the calendar through setTargetDate in bindData.
     */
    private var dateStates = mutableMapOf<String, CalendarDate>()
    /**
     * Assigned in init before any load, so every later method can use it without a null check.
     */
    private lateinit var targetDao: TargetDao

    /**
     * todayMillis and createTime are captured once here and reused by every later load on this
     * instance.
     */
    init {
        // Start of the current day, used as "now" in getTargetStates and as the fallback start
        // time.
        todayMillis = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
        createTime = System.currentTimeMillis()
        targetDao = DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        )
        //初始化头部分享图和底部图标不可见
        initVisibility()
        //初始化日历视图
        initCalendarView()
    }

    /**
     * 时间为空或为0时返回一个极大值，否则返回该时间
     */
    fun getTimeOrMax(time: Long?): Long {
        // Meant for use inside minOf, so a missing time never becomes the minimum. For example, a
        // null forcedEndTime yields a huge value, and endTime or the 2099 bound decides the
        // result.
        return if (time == null || time == 0L) Long.MAX_VALUE / 2 else time
    }


    /**
     * The view must be attached to a window to be measured, so the capture happens only after
     * loadTargetAsync has bound the data and invoked this block.
     */
    fun shareAsImage(addTime: Long?, activity: FragmentActivity, callback: (Bitmap) -> Unit) {
        loadTargetAsync(addTime) {
            // The activity's content frame gives the view a parent that runs measure and layout,
            // with no visible dialog.
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Uses widthPixels in portrait and heightPixels in landscape, so the card gets the
            // portrait width whichever way the device is held; the height wraps the content.
            val layoutParams = ViewGroup.LayoutParams(
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    resources.displayMetrics.widthPixels
                else
                    resources.displayMetrics.heightPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.layoutParams = layoutParams
            // INVISIBLE keeps the view in layout so it gets real dimensions while nothing shows on
            // screen; GONE would skip layout and leave the size at zero.
            this.visibility = View.INVISIBLE
            rootView.addView(this)
            // Posting defers the capture to a later main-thread message, after addView has
            // triggered measure and layout, so the container's width and height are set.
            binding.targetDetailsContainer.postDelayed({
                // The bitmap matches the container's laid-out size; Bitmap.createBitmap throws if
                // either dimension is zero.
                val bitmap = Bitmap.createBitmap(
                    binding.targetDetailsContainer.width,
                    binding.targetDetailsContainer.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.save()
                // Calling draw directly renders the container and its children into the bitmap
                // even though the outer view is INVISIBLE.
                binding.targetDetailsContainer.draw(canvas)
                canvas.restore()
                callback(bitmap)
                // Detached right after the callback, so the offscreen card does not stay in the
                // activity's hierarchy.
                rootView.removeView(this)
            }, 0)
        }
    }

    /**
     * When addTime is null, or no model matches it, the method returns without invoking callback,
     * so shareAsImage produces no bitmap.
     */
    fun loadTargetAsync(
        addTime: Long?,
        callback: () -> Unit
    ) {
        if (addTime == null) return
        // The database reads and state computation stay off the main thread; all view work is
        // switched back through runOnUiThread.
        ThreadUtils.runInBackground {
            targetModel = targetDao.getTargetByAddTime(addTime)
            if(targetModel != null){
                startTime = if (targetModel?.beginTime == null || targetModel?.beginTime == 0L) todayMillis else targetModel?.beginTime!!
                // The fallback string is parsed with timeFormat2, the same year:month:day pattern
                // that startOfMonth uses.
                endTime = if (targetModel?.endTime == null || targetModel?.endTime == 0L) TimeUtils.parseTimeMillis("2099:12:31", TimeUtils.timeFormat2)!! else targetModel?.endTime!!
                // Takes the earliest of forcedEndTime, endTime and the 2099 bound. For example,
                // with endTime 500 and forcedEndTime 300 the calendar range stops at 300; with a
                // null forcedEndTime it stops at 500.
                val midEndTime = minOf(getTimeOrMax(targetModel?.forcedEndTime), endTime, DateUtils.createDate(2099, 12, 31).time)
                //获取目标在指定日期范围内的状态
                val targetStates: List<TargetStateBean> = getTargetStates(startTime, todayMillis, midEndTime)
                // One summary bean and one list for the pager, both looked up by the model's
                // addTime, which the !! requires to be non-null.
                val targetCompleteness = targetDao.getCompletenessById(targetModel!!.addTime!!)
                val targetCompletenessList = targetDao.getCompletenessList(targetModel!!.addTime!!)
                ThreadUtils.runOnUiThread {
                    // Inflated with no parent, so the layout params are set explicitly before the
                    // header is inserted.
                    val titleBinding = ViewTargetShareTitleBinding.inflate(LayoutInflater.from(context))
                    ImageLoader.loadLogo(
                        titleBinding.iconView,
                        targetModel!!.logo,
                        targetModel!!.logoNew,
                        targetModel!!.logoBackground
                    )
                    titleBinding.titleText.text = targetModel?.title ?: ""
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    // 15 dp is converted to pixels for the gap above the header.
                    layoutParams.topMargin = 15f.dpToPx().toInt()
                    titleBinding.root.layoutParams = layoutParams
                    // Index 0 puts the icon and title header above the existing content, so it
                    // appears at the top of the captured image.
                    binding.targetDetailsContainer.addView(titleBinding.root
                        , 0
                    )
                    // bindData finishes by calling callback, which starts the bitmap capture in
                    // shareAsImage.
                    bindData(targetStates, midEndTime, targetCompleteness, targetCompletenessList, callback)
                }
            }
        }
    }
    /**
     * Fills the four counters from one bean. A null bean leaves the texts as they are.
     */
    private fun setTargetCompleteness(targetCompletenessBean: TargetCompletenessBean?) {
        if (targetCompletenessBean == null){
            return
        }
        // Negative creation-day counts are shown as 0.
        val targetCreateDays = if (targetCompletenessBean.targetCreateDays < 0) 0 else targetCompletenessBean.targetCreateDays
        binding.targetCreateDays.text = targetCreateDays.toString()
        binding.targetCompleteDays.text = targetCompletenessBean.targetCompleteDays.toString()
        binding.targetContinuousDays.text = targetCompletenessBean.targetContinuousDays.toString()
        binding.targetMaxContinuousDays.text = targetCompletenessBean.targetMaxContinuousDays.toString()
    }
    /**
     * An empty list hides both the section title and the pager container, so no empty block
     * appears in the image.
     */
    private fun setTargetTotalAndMonthCompleteness(targetCompletenessList: List<TargetCompletenessBean>) {
        if (targetCompletenessList.isEmpty()) {
            binding.targetCompletenessTitle.setVisible(false)
            binding.targetCompletenessContainer.setVisible(false)
            return
        }
        val adapter = TargetCompletenessAdapter(targetCompletenessList)
        binding.targetCompletenessViewPager.adapter = adapter
        // The page indicator is hidden whenever the pager is shown.
        binding.circleIndicator.setVisible(false)
    }

    /**
     * 更新左右箭头图标
     */
    fun updateArrowIcons(nowYear: Int, nowMonth: Int) {
        // The cases are checked in order and the first match wins; "dis" icons are the disabled
        // arrows and "nol" the enabled ones. Example: start year Y in month 11, end year Y+1 in
        // month 3, now Y+1 in month 1. Case 2 fails and case 3 fails, case 4 matches, and 3 is not
        // 1, so both arrows are enabled. When no case matches, as when now lies in a year strictly
        // between start and end, the icons stay unchanged.
        when {
            // 情况1：同年同月 - 禁用左右箭头
            startYear == endYear && startMonth == endMonth -> {
                binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_dis)
                binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_dis)
            }

            // 情况2：同年不同月
            startYear == endYear -> {
                when {
                    startMonth == nowMonth -> {
                        binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_dis)
                        binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_nol)
                    }

                    endMonth == nowMonth -> {
                        binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_nol)
                        binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_dis)
                    }

                    else -> {
                        binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_nol)
                        binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_nol)
                    }
                }
            }

            // 情况3：开始年份为当前年份 - 当前月为开始月时禁用左箭头
            startYear == nowYear -> {
                if (startMonth == nowMonth) {
                    binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_dis)
                    binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_nol)
                } else {
                    binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_nol)
                    binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_nol)
                }
            }

            // 情况4：结束年份为当前年份 - 当前月为结束月时禁用右箭头
            endYear == nowYear -> {
                if (endMonth == nowMonth) {
                    binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_nol)
                    binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_dis)
                } else {
                    binding.ivTargetContentLeft.setImageResource(R.mipmap.icon_date_left_nol)
                    binding.ivTargetContentRight.setImageResource(R.mipmap.icon_date_right_nol)
                }
            }
        }
    }

    /**
     * 获取目标的真实状态
     * @param startTime 目标开始时间
     * @param nowTime   当前时间
     * @param endTime   目标结束时间
     * */
    fun getTargetStates(
        startTime: Long,    //目标开始时间
        nowTime: Long,      //当前时间
        endTime: Long,      //目标结束时间
    ): List<TargetStateBean> {
        // Chooses the window of at most about one month that the calendar shows and returns its
        // repeat states. On the way, it records the year and month of start, now and end for
        // updateArrowIcons and fills dateStates through fillDateStates.
        startYear = TimeUtils.getYear(startTime)
        startMonth = TimeUtils.getMonth(startTime)
        nowYear = TimeUtils.getYear(nowTime)
        nowMonth = TimeUtils.getMonth(nowTime)
        endYear = TimeUtils.getYear(endTime)
        endMonth = TimeUtils.getMonth(endTime)
        // Clearing drops day states from any earlier load before the window is refilled.
        dateStates.clear()
        //按每月最多31天计算
        val swipeTimes: Long = 24 * 60 * 60 * 1000L * 31
        //1、结束时间小于当前时间时，显示结束时间所在的最后一段时间
        //2、开始年份小于当前年份时，从当前月初开始显示
        //3、开始年份等于当前年份，开始月份小于当前月份时，从当前月初开始显示
        //4、其他情况从目标开始时间开始显示
        when {
            // The target ended before today, so the window ends at endTime.
            endTime < nowTime -> {
                // When start and end fall in the same month, the whole start-to-end span is
                // returned.
                if (startYear == endYear && startMonth == endMonth) {
                    // fillDateStates queries from startTime up to createTime, while the returned
                    // states use endTime as their upper bound.
                    fillDateStates(targetModel!!, startTime, createTime!!)
                    return targetDao.getRepeatStates(targetModel!!, startTime, endTime)
                }else{
                    // Stepping back 31 days (2,678,400,000 ms) from endTime and taking that
                    // month's first day gives a start that always lies in an earlier month. For an
                    // end on the 10th of month M the window starts on the 1st of M-1. The name
                    // endOfMonth holds that month start.
                    val lastMonthTime = endTime - swipeTimes
                    val endOfMonth =startOfMonth(TimeUtils.getMonth(lastMonthTime), TimeUtils.getYear(lastMonthTime))
                    fillDateStates(targetModel!!, endOfMonth, createTime!!)
                    return targetDao.getRepeatStates(targetModel!!, endOfMonth, endTime)
                }
            }
            // The start is in an earlier year, so the window begins on the first of the current
            // month.
            startYear < nowYear -> {
                // 获取当前月份的开始和结束时间
                val startOfCurrentMonth = startOfMonth(nowMonth, nowYear)
                // The window lasts 31 days from the month start, or ends at endTime if that comes
                // sooner.
                val endOfCurrentMonth = startOfCurrentMonth + swipeTimes
                fillDateStates(targetModel!!, startOfCurrentMonth, createTime!!)
                return if (endTime > endOfCurrentMonth) {
                    targetDao.getRepeatStates(targetModel!!, startOfCurrentMonth, endOfCurrentMonth)
                } else {
                    targetDao.getRepeatStates(
                        targetModel!!,
                        startOfCurrentMonth,
                        endTime
                    )
                }
            }
            // Same year with an earlier start month gives the same window as the previous branch,
            // beginning on the first of the current month.
            startYear == nowYear && startMonth < nowMonth -> {
                // 同一年份，从当前月初开始
                val startOfStartMonth = startOfMonth(nowMonth, nowYear)
                val endOfCurrentMonth = startOfStartMonth + swipeTimes
                fillDateStates(targetModel!!, startOfStartMonth, createTime!!)
                return if (endTime > endOfCurrentMonth) {
                    targetDao.getRepeatStates(targetModel!!, startOfStartMonth, endOfCurrentMonth)
                } else {
                    targetDao.getRepeatStates(targetModel!!, startOfStartMonth, endTime)
                }
            }
            else -> {
                // 从目标开始时间起显示
                val startOfCurrentMonth = startTime
                // Here the start is in the current month or later, so the window begins at
                // startTime itself rather than at a month start.
                val endOfCurrentMonth = startOfCurrentMonth + swipeTimes
                fillDateStates(targetModel!!, startOfCurrentMonth, createTime!!)
                return if (endTime > endOfCurrentMonth) {
                    targetDao.getRepeatStates(targetModel!!, startOfCurrentMonth, endOfCurrentMonth)
                } else {
                    targetDao.getRepeatStates(
                        targetModel!!,
                        startOfCurrentMonth,
                        endTime
                    )
                }
            }
        }

    }

    /**
     * 填充日历日期状态（图标显示）
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    fun fillDateStates(
        module: TargetModel,
        startTime: Long,    //开始时间
        endTime: Long,      //结束时间
    ) {
        // Runs on every call, before the records are read.
        AlarmRefresher.refresh()
        val list = targetDao?.getRepeatStates(module, startTime, endTime)
        // Records which days have a real record; the generation loop below uses it to mark every
        // other day as type 3.
        val stateKeys: MutableSet<String> = LinkedHashSet()
        if (list != null) {
            for (item in list) {
                val d = TimeUtils.toDate2(item.getTargetTime())
                // Builds the yyyyMMdd key from Date.getYear() plus 1900 and the padded month and
                // day. For example, year Y, month 3, day 7 gives Y followed by "0307".
                val k = (d.getYear() + 1900).toString() + TargetCalendarUtils.getMonthPadded(d) + TargetCalendarUtils.getDayPadded(d)
                stateKeys.add(k)
                // An existing entry for the key is updated in place. Otherwise a new CalendarDate
                // is created from the key parsed back to milliseconds.
                var v = dateStates.get(k)
                // 1：已打卡，2：未打卡
                if (v != null) {
                    v.setTargetType(if (item.isClockIn()) 1 else 2)
                } else {
                    // If the key fails to parse, v stays null and the day is skipped.
                    val t = TimeUtils.parseTimeMillis(k, "yyyyMMdd")
                    if (t != null) {
                        v = if (item.isClockIn()) createCalendarDay(t, 1) else createCalendarDay(t, 2)
                    }
                }
                if (v != null) {
                    dateStates.put(k, v)
                }
            }
        }
        //根据目标的重复类型生成对应的没有真实记录的日期状态
        if (listOf(
                TargetRepeatType.TargetRepeatTypeWeeklyRandom.value,
                TargetRepeatType.TargetRepeatTypeMonthlyRandom.value,
            ).contains(module.repeatType)
        ) {
            // Only the weekly-random and monthly-random repeat types generate placeholder days.
            // For them the model's beginTime must be non-null, or the !! throws.
            val targetBeginTime = module.beginTime!!
            // 从开始时间与目标开始时间中较晚的一天起，到当月月末（不超过目标结束时间）
            val longStart = maxOf(startTime, targetBeginTime)
            var dateCursor: Date =
                DateUtils.startOfDay(Date(longStart))
            // Takes the earliest of the last day of the cursor's month, the model's endTime and
            // its forcedEndTime; a missing endTime or forcedEndTime counts as unbounded through
            // getTimeOrMax.
            val longEnd = minOf(
                DateUtils.withDayOfMonth(
                    dateCursor,
                    DateUtils.getMaxDayOfMonth(dateCursor)
                ).time,
                getTimeOrMax(module.endTime),
                getTimeOrMax(module.forcedEndTime)
            )
            // Counts days inclusive of both ends. A cursor on the 10th of a 30-day month with no
            // earlier end gives 21.
            val expectedSize: Int =
                (DateUtils.daysBetween(dateCursor, DateUtils.startOfDay(Date(longEnd))) + 1)
            // When the record count equals the expected day count, generation is skipped. A null
            // list compares as -1, so generation still runs.
            if (expectedSize != (list?.size ?: -1)) {
                for (i in 0..<expectedSize) {
                    val day =
                        (dateCursor.getYear() + 1900).toString() + TargetCalendarUtils.getMonthPadded(
                            dateCursor
                        ) + TargetCalendarUtils.getDayPadded(dateCursor)
                    // Days that already have an entry keep their object; only days absent from
                    // stateKeys are forced to type 3, so real records are never overwritten.
                    var v = dateStates.get(day)
                    // 3：无记录
                    if (v == null) {
                        v = createCalendarDay(dateCursor.time, 3)
                    }
                    if (!stateKeys.contains(day)) {
                        v.setTargetType(3)
                    }
                    dateStates.put(day, v)
                    // Moves to the next day; the loop runs exactly expectedSize times.
                    dateCursor = DateUtils.addDays(dateCursor, 1)
                }
            }
        }
    }

    /**
     * 指定年月的月初时间戳
     * @param month 月份
     * @param year 年份
     */
    private fun startOfMonth(month: Int, year: Int): Long {
        // The month is not zero-padded, so the string looks like "Y:3:01". The !! throws if
        // parsing with timeFormat2 fails.
        return TimeUtils.parseTimeMillis(
            "$year:$month:01",
            TimeUtils.timeFormat2
        )!!
    }

    /**
     * Scrolls the calendar to the earlier of its current month and the month of time, and sets the
     * title to "year.MM". When the calendar's current time lies before the target's beginTime, the
     * begin date wins instead. Since bindData passes midEndTime, a target that has already ended
     * moves the header back to its end month.
     */
    @SuppressLint("SetTextI18n")
    fun updateHeaderDate(time: Long) {
        val currentCalendarYear: Int = binding.cvTargetContent.getCurYear()
        val currentCalendarMonth: Int = binding.cvTargetContent.getCurMonth()
        val currentCalendarDay: Int = binding.cvTargetContent.getCurDay()
        val year: Int = TimeUtils.getYear(time)
        val month: Int = TimeUtils.getMonth(time)
        val day: Int = TimeUtils.getDayOfMonth(time)
        // The beginTime check runs first, so the calendar never shows a month before the target
        // began.
        if (targetModel?.beginTime != null && binding.cvTargetContent.getCurTime() < (targetModel?.beginTime ?: 0)) {
            val beginYear: Int = TimeUtils.getYear((targetModel?.beginTime ?: 0))
            val beginMonth: Int = TimeUtils.getMonth(targetModel?.beginTime ?: 0)
            val beginDay: Int = TimeUtils.getDayOfMonth(targetModel?.beginTime ?: 0)
            binding.cvTargetContent.scrollToCalendar(beginYear, beginMonth, beginDay)
            // Months below 10 get a leading zero, so 3 becomes "03".
            binding.tvTargetContentTimeTitle.text = beginYear.toString() + "." + (if (beginMonth < 10) "0$beginMonth" else beginMonth.toString())
        } else {
            // Same year: the calendar moves to time only when its current month is later. A
            // calendar in an earlier year stays put, and one in a later year moves to time.
            if (currentCalendarYear == year) {
                if (currentCalendarMonth > month) {
                    binding.cvTargetContent.scrollToCalendar(year, month, day)
                    binding.tvTargetContentTimeTitle.text =
                        year.toString() + "." + (if (month < 10) "0$month" else month.toString())
                } else {
                    binding.cvTargetContent.scrollToCalendar(
                        currentCalendarYear,
                        currentCalendarMonth,
                        currentCalendarDay
                    )
                    binding.tvTargetContentTimeTitle.text =
                        currentCalendarYear.toString() + "." + (if (currentCalendarMonth < 10) "0$currentCalendarMonth" else currentCalendarMonth.toString())
                }
            } else if (currentCalendarYear < year) {
                binding.cvTargetContent.scrollToCalendar(
                    currentCalendarYear,
                    currentCalendarMonth,
                    currentCalendarDay
                )
                binding.tvTargetContentTimeTitle.text =
                    currentCalendarYear.toString() + "." + (if (currentCalendarMonth < 10) "0$currentCalendarMonth" else currentCalendarMonth.toString())
            } else {
                binding.cvTargetContent.scrollToCalendar(year, month, day)
                binding.tvTargetContentTimeTitle.text =
                    year.toString() + "." + (if (month < 10) "0$month" else month.toString())
            }
        }
    }

    /**
     * Hides the title bar, arrows, share button, statistics and the part not meant for sharing, so
     * the captured image holds only the share content.
     */
    fun initVisibility() {
        binding.mContainRv.visibility = INVISIBLE
        binding.titleLayout.root.setVisible(false)
        binding.targetNotSharePart.setVisible(false)
        binding.ivTargetContentLeft.setVisible(false)
        binding.ivTargetContentRight.setVisible(false)
        binding.btnShare.setVisible(false)
        binding.targetStatisticsContainer.setVisible(false)
        binding.targetDetailsContainer.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.b1_bg_main
            )
        )
        // The 20 dp radius and the main background color apply to the container that shareAsImage
        // draws.
        binding.targetDetailsContainer.setRadius(  20f.dpToPx())
    }

    /**
     * 创建日期
     * @param time 日期
     * @param targetType 目标类型（1：已打卡，2：未打卡，3：无记录）
     */
    fun createCalendarDay(time: Long, targetType: Int): CalendarDate {
        // Builds a CalendarDate for the day of time and calls refresh after all fields are set.
        val year = TimeUtils.getYear(time)
        val month = TimeUtils.getMonth(time)
        val day = TimeUtils.getDayOfMonth(time)
        val date = CalendarDate()
        date.setYear(year)
        date.setMonth(month)
        date.setDay(day)
        // Type 2 (no clock-in) is not set explicitly, so such days keep CalendarDate's default
        // type.
        if (targetType != 2) {
            date.setTargetType(targetType)
        }
        date.refresh()
        return date
    }

    /**
     * 绑定数据
     * @param clock 打卡信息
     * @param midEndTime 日历显示范围的结束时间
     * @param targetCompletenessBean 目标完成信息
     */
    fun bindData(
        clock: List<TargetStateBean>,
        midEndTime: Long,
        targetCompletenessBean: TargetCompletenessBean?,
        targetCompletenessList: List<TargetCompletenessBean>,
        callback: () -> Unit
    ) {
        // Resetting first keeps targets bound by an earlier call from mixing with this one.
        binding.cvTargetContent.resetTarget()
        //设置头部右上角对应的文字
        if (targetModel?.finished != null && targetModel?.finished == 0) {
            // finished equal to 0 shows the edit hint in the main font color; a null or any other
            // value shows the put-off text in the theme color.
            binding.titleLayout.mRightGuide.visibility = VISIBLE
            binding.titleLayout.mRightGuide.text = context.getString(R.string.sliding_target_edit_hint)
            binding.titleLayout.mRightGuide.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.a2_font_main
                )
            )
        } else {
            binding.titleLayout.mRightGuide.visibility = VISIBLE
            binding.titleLayout.mRightGuide.text = context.getString(R.string.text_set_putoff)
            binding.titleLayout.mRightGuide.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.a1_theme_main
                )
            )
        }
        binding.titleLayout.mTitle.text = targetModel?.title
        // The range text uses startTime and endTime after their fallbacks, not midEndTime.
        binding.tvTargetContentStartEndTime.text = TargetCalendarUtils.formatDateRange(startTime, endTime)
        // The remind time is shown only when remindString is non-empty and remind equals 1; every
        // other combination shows the no-remind text.
        if (targetModel?.remindString != null && targetModel?.remindString!!.isNotEmpty()) {
            if (targetModel?.remind != null && targetModel?.remind == 1) {
                binding.tvTargetContentAlarmTime.text =
                    TargetCalendarUtils.formatRemind(targetModel?.remindString!!)
            } else {
                binding.tvTargetContentAlarmTime.text = context.getString(R.string.text_no_remind)
            }
        } else {
            binding.tvTargetContentAlarmTime.text = context.getString(R.string.text_no_remind)
        }
        // Both repeatString and repeatType must be non-null here, or the !! throws.
        binding.tvTargetContentRepeatTime.text =
            TargetCalendarUtils.formatRepeat(targetModel?.repeatString!!, targetModel?.repeatType!!)
        //绑定日历数据（从指定月份开始填充日期）
        binding.cvTargetContent.setTargetList(
            clock
        )
        // The range runs from day 1 of the start month to the exact day of midEndTime, which
        // limits how far the calendar can show.
        binding.cvTargetContent.setRange(
            TimeUtils.getYear(startTime),
            TimeUtils.getMonth(startTime),
            1,                                                  //月初
            TimeUtils.getYear(midEndTime),
            TimeUtils.getMonth(midEndTime),
            TimeUtils.getDayOfMonth(midEndTime)                 //日历可显示范围的结束日期
        )
        //更新头部日期
        updateHeaderDate(
            midEndTime
        )
        //更新左右箭头图标
        updateArrowIcons(nowYear, nowMonth)
        //填充日期状态（图标显示）
        binding.cvTargetContent.setTargetDate(
            dateStates
        )
        //设置目标按月的完成情况
        setTargetTotalAndMonthCompleteness(targetCompletenessList)
        // All four round views get the theme color.
        binding.ronundView1.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            )
        )
        binding.ronundView2.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            )
        )
        binding.ronundView3.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            )
        )
        binding.ronundView4.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            )
        )
        // Called last, so the capture in shareAsImage sees a fully bound card.
        callback()
    }

    /**
     * 初始化日历视图
     */
    fun initCalendarView() {
        // Sets up a static calendar: expanded, themed colors, and no date selection or scrolling,
        // so the snapshot shows the chosen month unchanged.
        binding.clTargetContent.expand()
        binding.cvTargetContent.setWeekedColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            )
        )
        //设置日历选中颜色
        binding.cvTargetContent.setSelectedColor(
            ColorUtils.getColor(
                context,
                R.color.a1_theme_main
            ),
            ColorUtils.getColor(
                context,
                R.color.bg_color_light
            ),
            ColorUtils.getColor(
                context,
                R.color.bg_color_light
            )
        )
        // With selection and scrolling turned off, only scrollToCalendar in updateHeaderDate
        // decides which month is drawn.
        binding.cvTargetContent.disableDateSelect()
        binding.cvTargetContent.disableScroll()
    }

    companion object {
        /**
         * 截图分享
         */
        fun share(addTime: Long, activity: FragmentActivity) {
            // Uses the activity as context, so the view can be attached to that activity's content
            // frame in shareAsImage. The finished bitmap goes to ShareHelper.shareBitmap.
            val contentView = TargetContentShareView(addTime, activity)
            contentView.shareAsImage(addTime,
                activity,
                { bitmap: Bitmap -> ShareHelper.shareBitmap(bitmap, activity) })
        }
    }

}
