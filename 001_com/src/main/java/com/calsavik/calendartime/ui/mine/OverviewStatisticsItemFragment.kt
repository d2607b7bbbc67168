/*
 * Shows statistics for one week, month or year: completed schedule records per day or month,
 * target completion percentages, and focus totals from pomodoro logs. The selected period is held
 * in selectedWeek, selectedYear and selectedDate. The adapter callbacks registered in initViews
 * move these fields and then call loadData, which queries the database on an IO coroutine and
 * passes three beans to bindData on the main thread. bindData rebuilds dataList as four rows in a
 * fixed order, refreshes the header controls and hands the rows to the adapter. buildShareView
 * later reads those rows by position to build an off-screen share view, draw it into a bitmap and
 * share it.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.DatabaseManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.calsavik.calendartime.AdapterCallback
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AxisLabel
import com.calsavik.calendartime.ChartPoint2
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.MonthlyRegularCounter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.WeeklyRegularCounter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemScheduleStatisticsFragmentBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.mine.adapter.ScheduleStatisticsAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.schedule.bean.OverviewStatisticsFocusBean
import com.calsavik.calendartime.ui.schedule.bean.OverviewStatisticsTargetBean
import com.calsavik.calendartime.ui.schedule.bean.SchduleStatisticsCompleteTrendBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.statistics_cell.OverviewStatisticsTargetCell
import com.calsavik.calendartime.ui.target.ShareHelper
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.graph.StatisticalCurve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * The DATE_TYPE_KEY argument fixes the kind of period for the fragment's lifetime. Every period
 * field below changes meaning with dateType, so the week, month and year branches must be kept in
 * step.
 */
class OverviewStatisticsItemFragment : BaseFragment() {

    /**
     * One of TYPE_WEEK, TYPE_MONTH or TYPE_YEAR. It is read from the arguments in onViewCreated
     * before initViews uses it.
     */
    private var dateType = TYPE_WEEK

    private var adapter: ScheduleStatisticsAdapter? = null

    /**
     * Today's period number in the unit of dateType: week of year, month 1–12, or the calendar
     * year itself in year mode.
     */
    private var currentWeek = 0

    /**
     * Displayed period number in the same unit as currentWeek. In year mode it holds the year,
     * which is why formatTitle prints it for TYPE_YEAR.
     */
    private var selectedWeek = 0

    /**
     * The year that currentWeek belongs to. In week mode it is adjusted when a week at the turn of
     * the year falls in the neighbouring year.
     */
    private var baseYear = 0

    private var selectedYear = 0

    /**
     * Set by the shift methods when the selected period lies before the current one. It is passed
     * into the TargetStatisticsTimeBean built in bindData.
     */
    private var isLatest = false

    /**
     * Header bean, rebuilt on every bindData. The prev and next handlers edit its calendarNum and
     * calendarYear in place before telling the adapter.
     */
    private var timeBean: TargetStatisticsTimeBean? = null

    /**
     * Rows handed to the adapter. bindData clears and refills them, and buildShareView reads them
     * back by index.
     */
    private var dataList: MutableList<ScheduleStatisticsBaseBean> = mutableListOf()

    /**
     * The last loading coroutine, kept so loadData can cancel a query that is still running when a
     * newer period is requested.
     */
    private var queryJob: Job? = null

    /**
     * A date inside the selected period. loadData derives every week and month query range from
     * it, so it must move together with selectedWeek and selectedYear.
     */
    private var selectedDate = Date()

    /**
     * Screen width in pixels, computed once on first access from the application context.
     */
    val screenWidth: Int by lazy { ZjzyApplication.INSTANCE.context.resources.displayMetrics.widthPixels }

    private lateinit var mBind: ItemScheduleStatisticsFragmentBinding

    companion object {
        const val DATE_TYPE_KEY = "date_type"
        const val TYPE_WEEK = 0
        const val TYPE_MONTH = 1
        const val TYPE_YEAR = 2

        /** Shows loaded statistics on the page (a part not loaded leaves the page as it is). */
        fun updateData(
            fragment: OverviewStatisticsItemFragment, trendBean: SchduleStatisticsCompleteTrendBean?,
            targetBean: OverviewStatisticsTargetBean?, focusBean: OverviewStatisticsFocusBean?
        ) {
            // This calls the private bindData, which updates views and the adapter, so it must run
            // on the main thread just like loadData's own delivery.
            if (trendBean != null && targetBean != null && focusBean != null) fragment.bindData(trendBean, targetBean, focusBean)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in mBind and every later view access goes through it, so methods
        // that use mBind must only run after onCreateView.
        mBind = ItemScheduleStatisticsFragmentBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, and 0 equals TYPE_WEEK. The elvis
        // fallback therefore only matters when there are no arguments at all.
        dateType = arguments?.getInt(DATE_TYPE_KEY) ?: TYPE_WEEK
        // initViews must run first because it creates the adapter and starts the first loadData.
        // setListeners only wires the header controls.
        initViews()
        setListeners()
    }


    private fun initViews() {
        // Without a host activity the adapter is never created and nothing is loaded. Later
        // adapter?. calls then do nothing.
        if (containerActivity == null) return
        mBind.selectTimeLayout.ivItemTargetStatisticsLeft.setColorFilter(
            ColorUtils.getColor(ZjzyApplication.INSTANCE.context, R.color.a2_font_main))
        adapter = ScheduleStatisticsAdapter(containerActivity!!, this)
        mBind.rvScheduleStatistics.adapter = adapter
        // With a cache size of zero, rows that scroll off screen are rebound through the adapter
        // instead of being reused from the view cache.
        mBind.rvScheduleStatistics.setItemViewCacheSize(0)
        mBind.rvScheduleStatistics.layoutManager = LinearLayoutManager(containerActivity)
        // The adapter reports navigation through this callback. Each handler updates the period
        // fields first and then calls loadData, which reads them.
        adapter?.setAdapterCallback(object : AdapterCallback {
            // Returns to today's period. The selected numbers go back to currentWeek and baseYear
            // and selectedDate is reset to now, so week and month ranges are recomputed from
            // today.
            override fun onRefreshRequested() {
                if (!ActivityStateUtil.isContextAlive(context)) return
                selectedWeek = currentWeek
                selectedYear = baseYear
                isLatest = false
                selectedDate = Date(System.currentTimeMillis())
                loadData()
            }

            // onCalendarChanged applies shiftForward and onCalendarYearChanged applies
            // shiftBackward. The two differ in which way selectedDate moves and in how isLatest is
            // set.
            override fun onCalendarChanged(calendarChangeNum: Int, calendarYear: Int) {
                shiftForward(calendarChangeNum, calendarYear)
                loadData()
            }

            override fun onCalendarYearChanged(calendarChangeNum: Int, calendarYear: Int) {
                shiftBackward(calendarChangeNum, calendarYear)
                loadData()
            }

        })
        // Computed only here. currentWeek and baseYear are not refreshed later, so a page left
        // open past a period boundary keeps comparing against the old current period.
        val calendar = Calendar.getInstance()
        currentWeek = when (dateType) {
            TYPE_WEEK -> calendar.get(Calendar.WEEK_OF_YEAR)
            TYPE_MONTH -> calendar.get(Calendar.MONTH) + 1
            else -> calendar.get(Calendar.YEAR)
        }
        // the first and last weeks of a year may belong to the neighbouring year
        baseYear = if (dateType == TYPE_WEEK) {
            // Example: on 2 January WEEK_OF_YEAR can report 52 or 53, so the week is counted in
            // the previous year. On 30 December it can report 1, so the year becomes the next one.
            if (calendar.get(Calendar.MONTH) == 0 && currentWeek > 50) calendar.get(Calendar.YEAR) - 1 else if (calendar.get(
                    Calendar.MONTH) == 11 && currentWeek < 5
            ) calendar.get(Calendar.YEAR) + 1 else calendar.get(Calendar.YEAR)
        } else {
            calendar.get(Calendar.YEAR)
        }
        // The selection starts at the current period. loadData uses the selectedDate field, which
        // was initialised to now.
        selectedWeek = currentWeek
        selectedYear = baseYear
        loadData()
    }

    private fun setListeners() {
        // The left and right arrows step the period through the adapter. The third control is
        // handled by onMoreClick.
        mBind.selectTimeLayout.ivItemTargetStatisticsLeft.setOnClickListener { v -> onPrevClick(v) }
        mBind.selectTimeLayout.ivItemTargetStatisticsRight.setOnClickListener { v -> onNextClick(v) }
        mBind.selectTimeLayout.tvItemTargetStatisticsToday.setOnClickListener { v -> onMoreClick(v) }
    }

    /**
     * Steps the header back one period by editing timeBean in place and passing the new number and
     * year to adapter.onRangeUpdated. This method does not call loadData itself.
     */
    private fun onPrevClick(v: View?) {
        timeBean?.let {
            // Week and month numbers wrap at zero. For example, week 1 of 2024 becomes week 52 of
            // 2023, and month 1 becomes month 12 of the previous year.
            it.calendarNum -= 1

            when (dateType) {
                TYPE_WEEK -> {
                    if (it.calendarNum == 0) {
                        it.calendarNum = 52
                        it.calendarYear -= 1
                    }
                    adapter?.onRangeUpdated(it.calendarNum, it.calendarYear)
                }

                TYPE_MONTH -> {
                    if (it.calendarNum == 0) {
                        it.calendarNum = 12
                        it.calendarYear -= 1
                    }
                    adapter?.onRangeUpdated(it.calendarNum, it.calendarYear)
                }

                TYPE_YEAR -> {
                    // In year mode calendarNum is the year itself, so calendarYear is left
                    // unchanged and only years of 1900 or later are passed to the adapter.
                    if (it.calendarNum >= 1900) {
                        adapter?.onRangeUpdated(it.calendarNum, it.calendarYear)
                    }
                }
            }

            // The analytics event is sent only when timeBean exists. onNextClick instead sends it
            // before any check.
            Analytics.onEvent("Targetstatisticsclick", "切换时间")
        }
    }

    /**
     * Moves one period forward only when timeBean.nextAble is true. The analytics event is sent
     * even when the move is refused.
     */
    private fun onNextClick(v: View?) {
        Analytics.onEvent("Targetstatisticsclick", "切换时间")
        timeBean?.let {
            if (it.nextAble) {
                it.calendarNum += 1

                when (dateType) {
                    TYPE_WEEK -> {
                        // Week 53 wraps to week 1 of the next year and month 13 to month 1,
                        // mirroring the wrap in onPrevClick.
                        if (it.calendarNum == 53) {
                            it.calendarNum = 1
                            it.calendarYear += 1
                        }
                        adapter?.onRangeChanged(it.calendarNum, it.calendarYear)
                    }

                    TYPE_MONTH -> {
                        if (it.calendarNum == 13) {
                            it.calendarNum = 1
                            it.calendarYear += 1
                        }
                        adapter?.onRangeChanged(it.calendarNum, it.calendarYear)
                    }

                    TYPE_YEAR -> {
                        if (it.calendarNum >= 1900) {
                            adapter?.onRangeChanged(it.calendarNum, it.calendarYear)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a period chosen through onCalendarYearChanged. Week and month modes step
     * selectedDate back by one unit, while year mode jumps to 1 January of the given year.
     */
    private fun shiftBackward(calendarChangeNum: Int, calendarYear: Int) {
        when (dateType) {
            TYPE_WEEK -> {
                selectedYear = calendarYear
                selectedWeek = calendarChangeNum
                // Example: with baseYear 2024 and currentWeek 20, week 19 of 2024 or any week of
                // 2023 gives true. Week 20 or later of 2024 gives false.
                isLatest = isBeforeCurrent(calendarYear, calendarChangeNum)
                selectedDate = DateUtils.addWeeks(selectedDate, -1)
            }
            TYPE_MONTH -> {
                selectedYear = calendarYear
                selectedWeek = calendarChangeNum
                // Here isLatest is only ever set to true. A month at or after the current one
                // leaves the previous value in place.
                if(calendarYear < baseYear || (calendarYear == baseYear && calendarChangeNum < currentWeek)) isLatest = true
                selectedDate = DateUtils.addMonths(selectedDate, -1)
            }
            else -> {
                selectedWeek = calendarChangeNum
                // In year mode the chosen number is a year, so it is stored in both fields.
                // formatTitle and the year range in loadData read it from there.
                selectedYear = calendarChangeNum
                if(calendarChangeNum < currentWeek) isLatest = true
                // getYearStartDate falls back to the current selectedDate if the year string
                // cannot be parsed.
                selectedDate = getYearStartDate(calendarChangeNum)
            }
        }
    }

    /**
     * Applies a period chosen through onCalendarChanged. Week and month modes step selectedDate
     * forward by one unit, and year mode jumps to 1 January of the given year.
     */
    private fun shiftForward(calendarChangeNum: Int, calendarYear: Int) {
        when (dateType) {
            TYPE_WEEK -> {
                selectedYear = calendarYear
                selectedWeek = calendarChangeNum
                isLatest = isBeforeCurrent(calendarYear, calendarChangeNum)
                selectedDate = DateUtils.addWeeks(selectedDate, 1)
            }
            TYPE_MONTH -> {
                selectedYear = calendarYear
                selectedWeek = calendarChangeNum
                // Example: with baseYear 2024 and currentWeek 6, moving to month 5 of 2024 sets
                // true and month 6 sets false. A year later than baseYear leaves isLatest
                // unchanged.
                if(baseYear == calendarYear){
                    isLatest = currentWeek > calendarChangeNum
                }else if(baseYear >= calendarYear){
                    isLatest = true
                }
                selectedDate = DateUtils.addMonths(selectedDate, 1)
            }

            else -> {
                selectedWeek = calendarChangeNum
                selectedYear = calendarChangeNum
                // Unlike shiftBackward, year mode here also resets isLatest to false when the year
                // is not before the current one.
                isLatest = calendarChangeNum < currentWeek
                selectedDate = getYearStartDate(calendarChangeNum)
            }

        }
    }

    /**
     * True only when the given period is strictly earlier than the current one. The year is
     * compared first and the period number second.
     */
    private fun isBeforeCurrent(changeYear: Int, changeWeek: Int): Boolean =
        changeYear < baseYear || (changeYear == baseYear && changeWeek < currentWeek)

    /**
     * Reloads every statistic for the selected period: focus totals, completed schedules per day
     * or month, and target completion percentages. The results are then bound on the main thread.
     */
    fun loadData() {
        // A still-running earlier query is cancelled. Its withContext switch to the main thread
        // checks for cancellation, so stale results are not bound over newer ones.
        if (queryJob != null && !queryJob!!.isCompleted) {
            queryJob!!.cancel()
        }
        // Runs in the lifecycle's coroutine scope, so the work is cancelled when the lifecycle is
        // destroyed.
        queryJob = lifecycle.coroutineScope.launch(Dispatchers.IO) {

            // Focus data depends only on selectedDate, not on selectedWeek or selectedYear.
            val focusBean = when (dateType) {
                TYPE_WEEK -> buildWeekFocus(selectedDate)
                TYPE_MONTH -> buildMonthFocus(selectedDate)
                else -> buildYearFocus(selectedDate)
            }

            // Range boundaries for the schedule query. A week gives seven day timestamps from day
            // 1 of the week; a month gives its first and last day; a year gives 1 January and 31
            // December of selectedYear.
            val timeList: List<Long> = when (dateType) {
                TYPE_WEEK -> {
                    // Both the trend map and the week percent list start from this day-1-of-week
                    // date.
                    val monday = DateUtils.withDayOfWeek(selectedDate, 1)
                    (0..6).map { DateUtils.addDays(monday, it).time }
                }

                TYPE_MONTH -> listOf(
                    DateUtils.withDayOfMonth(selectedDate, 1).time,
                    DateUtils.withDayOfMonth(selectedDate, DateUtils.getMaxDayOfMonth(selectedDate)).time
                )

                else -> {
                    // The year range comes from selectedYear, while the week and month ranges come
                    // from selectedDate.
                    listOf(
                        TimeUtils.parseTimeMillis("${selectedYear}0101", "yyyyMMdd")!!,
                        TimeUtils.parseTimeMillis("${selectedYear}1231", "yyyyMMdd")!!
                    )
                }
            }

            val scheduleDao: ScheduleDao? = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            // One query covers the whole range, and the records are then grouped in memory. A
            // missing DAO leaves scheduleList null and dayMap empty.
            val scheduleList = scheduleDao?.getRecordsBetween(timeList.first(), timeList.last())
            // Keys are inserted below in ascending date order. renderBarChart relies on that order
            // when it maps bar positions back to keys.
            val dayMap = mutableMapOf<Long, List<ScheduleRecordBean>>()
            if (scheduleList != null) {
                when (dateType) {
                    TYPE_WEEK -> {
                        // Every day of the week gets an entry, even one with no completed records,
                        // so the trend has seven bars.
                        for (i in 0..6) {
                            val day = DateUtils.addDays(Date(timeList[0]), i).time
                            val completedRecords = scheduleList.filter {
                                // Only completed records count. Each record is matched to a day by
                                // the day of its showBeginDate.
                                it.scheduleCompleted() && DateUtils.isSameDay(Date(it.scheduleBean!!.showBeginDate!!), Date(day))
                            }
                            dayMap[day] = completedRecords.toMutableList()
                        }
                    }

                    TYPE_MONTH -> {
                        // The day count comes from the month's last day, for example 29 for
                        // February 2024, giving one map entry per day.
                        val days = DateUtils.getMaxDayOfMonth(Date(timeList[1]))
                        for (i in 0 until days) {
                            val day = DateUtils.addDays(Date(timeList[0]), i).time
                            val list = scheduleList.filter {
                                it.scheduleCompleted() && DateUtils.isSameDay(Date(it.scheduleBean!!.showBeginDate!!), Date(day))
                            }
                            dayMap[day] = list.toMutableList()
                        }
                    }

                    else -> {
                        // Year mode groups by month. Each key is a first-of-month timestamp, and
                        // the inclusive bounds run from the start of that month's first day to the
                        // end of its last day.
                        for (i in 0 until 12) {
                            val month = DateUtils.addMonths(Date(timeList[0]), i).time
                            val monthFirst = ScheduleRepeatUtil.getStartOfDay(month)
                            val monthLast = ScheduleRepeatUtil.getEndOfDay(
                                DateUtils.withDayOfMonth(Date(month), DateUtils.getMaxDayOfMonth(Date(month))).time
                            )

                            dayMap[month] = scheduleList.filter {
                                it.scheduleCompleted() && it.scheduleBean!!.showBeginDate!!.let { d -> monthFirst <= d && d <= monthLast }
                            }.toMutableList()
                        }
                    }
                }
            }
            // The trend bean carries the grouped map and the title. renderBarChart turns the size
            // of each list into a bar height.
            val trendBean = SchduleStatisticsCompleteTrendBean().apply {
                this.finishMap = dayMap
                this.showTitle = ZjzyApplication.INSTANCE.context.getString(R.string.text_schedule_statistics)
            }

            // Each pair holds a completion percentage from 0 to 100 and the timestamp of the day
            // or month it belongs to.
            val percentList = mutableListOf<Pair<Int, Long>>()
            when (dateType) {
                TYPE_WEEK -> {
                    // Week mode passes type 0, so calcCompletionPercent leaves out monthly-random
                    // targets and indexes punches by weekday.
                    for (day in timeList) {
                        val preDayFirst = ScheduleRepeatUtil.getStartOfDay(day)
                        val preDayLast = ScheduleRepeatUtil.getEndOfDay(day)
                        percentList += Pair(
                            calcCompletionPercent(
                                Date(preDayFirst), Date(preDayLast), 0
                            ), day
                        )
                    }
                }
                // Month mode uses the default type, so monthly-random targets are kept.
                TYPE_MONTH -> {
                    val monthStart = timeList[0]
                    val days = DateUtils.getMaxDayOfMonth(Date(monthStart))
                    for (i in 0 until days) {
                        val day = DateUtils.addDays(Date(monthStart), i).time
                        val dayFirst = ScheduleRepeatUtil.getStartOfDay(day)
                        val dayLast = ScheduleRepeatUtil.getEndOfDay(day)
                        percentList += Pair(
                            calcCompletionPercent(
                                Date(dayFirst), Date(dayLast)
                            ), day
                        )
                    }
                }
                else -> {
                    // One percentage per month, with type 1. For example, i = 3 becomes "03",
                    // giving a start of "20240301" and an end of "20240331" for 2024.
                    for (i in 1..12) {
                        val month = TimeUtils.padTwoDigits(i.toString())
                        val mTmp2Start = TimeUtils.parseTimeMillis("${selectedYear}${month}01", "yyyyMMdd")!!
                        val days = DateUtils.getMaxDayOfMonth(Date(mTmp2Start))
                        // The day count comes from the month start, so the end string uses that
                        // month's real last day.
                        val mTmp2End = TimeUtils.parseTimeMillis("${selectedYear}${month}$days", "yyyyMMdd")!!
                        val monthFirst = ScheduleRepeatUtil.getStartOfDay(mTmp2Start)
                        val monthLast = ScheduleRepeatUtil.getEndOfDay(mTmp2End)
                        percentList += Pair(
                            calcCompletionPercent(
                                Date(monthFirst), Date(monthLast), 1
                            ), mTmp2Start
                        )
                    }
                }

            }

            // All three beans are built off the main thread; only the binding below touches views.
            val targetBean = OverviewStatisticsTargetBean(percentList)

            // View and adapter updates must happen on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                bindData(trendBean, targetBean, focusBean)
            }
        }
    }

    /**
     * Sets the header text from timeBean and styles the next arrow. With nextAble it is fully
     * opaque and the today control is visible; otherwise it is at 40% alpha and the today control
     * is hidden.
     */
    private fun updateNextButton() {
        timeBean?.let {
            mBind.selectTimeLayout.timeText.text = timeBean?.time
            if (timeBean?.nextAble == true) {
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.setImageResource(R.mipmap.date_next_1)
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.alpha = 1f
                mBind.selectTimeLayout.tvItemTargetStatisticsToday.visibility = View.VISIBLE
            } else {
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.setImageResource(R.mipmap.date_next_hui)
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.alpha = 0.4f
                mBind.selectTimeLayout.ivItemTargetStatisticsRight.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
                mBind.selectTimeLayout.tvItemTargetStatisticsToday.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Asks the adapter to start and makes the today control visible. No period fields change here.
     */
    private fun onMoreClick(v: View?) {
        adapter?.onStart()
        mBind.selectTimeLayout.tvItemTargetStatisticsToday.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the four page rows from the loaded beans. It touches views, so it must run on the
     * main thread.
     */
    private fun bindData(
        trendBean: SchduleStatisticsCompleteTrendBean, targetBean: OverviewStatisticsTargetBean, focusBean: OverviewStatisticsFocusBean
    ) {
        dataList.clear()
        // The header bean is rebuilt from the selected period at bind time, so the prev and next
        // handlers always edit a bean that matches what was just loaded.
        timeBean = TargetStatisticsTimeBean(
            dateType, formatTitle(), selectedWeek, selectedYear, isLatest
        )
        // Rows are added in a fixed order: header, completion trend, target percentages, focus
        // chart. buildShareView reads them back by positions 0 to 3.
        dataList.add(
            ScheduleStatisticsBaseBean(
                1, timeBean, null, null, null, null, null, null, dateType
            )
        )
        dataList.add(
            ScheduleStatisticsBaseBean(
                3, null, null, trendBean, null, null, null, null, dateType
            )
        )
        dataList.add(
            ScheduleStatisticsBaseBean(
                6, null, null, null, null, null, targetBean, null, dateType
            )
        )
        dataList.add(
            ScheduleStatisticsBaseBean(
                7, null, null, null, null, null, null, focusBean, dateType
            )
        )
        // updateNextButton reads the new timeBean, so it must come after the bean is created
        // above.
        updateNextButton()
        // The selected date's timestamp is passed twice, together with an empty string.
        adapter?.setData(dataList, selectedDate.time, selectedDate.time, "")
    }

    /**
     * Builds the header text from string resources. In year mode the single argument is
     * selectedWeek, which holds the year there.
     */
    fun formatTitle(): String {
        return when (dateType) {
            TYPE_WEEK -> ZjzyApplication.INSTANCE.context.getString(R.string.text_format_year_week, selectedYear, selectedWeek)
            TYPE_MONTH -> ZjzyApplication.INSTANCE.context.getString(R.string.text_format_year_month, selectedYear, selectedWeek)
            else -> ZjzyApplication.INSTANCE.context.getString(R.string.text_format_year, selectedWeek)
        }
    }

    /**
     * Returns pomodoro focus totals keyed by timestamp, grouped by day or, when groupByMonth is
     * true, by month. An unavailable DAO yields an empty map and therefore empty charts.
     */
    fun queryPomodoroMinutes(
        startTime: Long,
        endTime: Long,
        groupByMonth: Boolean = false
    ): Map<Long, Long> {
        val pomodoroLogDao: PomodoroLogDao? = DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
        return pomodoroLogDao?.getFocusTimeByDate(
            startTime,
            endTime,
            groupByMonth
        ) ?: mutableMapOf()
    }

    /**
     * Builds the month focus chart: one bar per day that has focus data, one x label for every day
     * of the month, and y labels scaled to the largest bar.
     */
    private fun buildMonthFocus(monthDay: Date): OverviewStatisticsFocusBean {
        val monthStart = DateUtils.withDayOfMonth(monthDay, 1).time
        val monthEnd = DateUtils.withDayOfMonth(monthDay, DateUtils.getMaxDayOfMonth(monthDay)).time
        // startOfRange and endOfRange widen the first and last day so both are covered completely.
        val dateMMap = queryPomodoroMinutes(
            TimeUtils.startOfRange(monthStart),
            TimeUtils.endOfRange(monthEnd)
        )

        var maxMinutes = 0
        val xAxisLabelList = mutableListOf<AxisLabel>()
        val barChartPointList = mutableListOf<ChartPoint2>()
        // Only days returned by the query get a point. Days without focus have no entry at all
        // rather than a zero bar.
        for (entry in dateMMap) {
            val date = DateUtils.getDayOfMonth(Date(entry.key)).toString()
            // The stored value is divided by 60 and truncated; for example, 5430 becomes 90.
            val minutes = (entry.value / 60).toInt()
            if (maxMinutes <= minutes) maxMinutes = minutes
            barChartPointList.add(ChartPoint2(date, minutes))
        }
        // The y scale is derived from the largest value seen. An empty month gives maxMinutes 0
        // and the smallest scale.
        val yAxisLabelList = buildYAxisLabels(maxMinutes)
        // x labels cover every day, so a 30-day month always gets 30 labels whatever the data.
        for (day in 1..DateFormatter.getDaysInMonth(monthDay)) {
            xAxisLabelList.add(monthDayLabel(day))
        }
        return OverviewStatisticsFocusBean(
            xAxisLabelList,
            yAxisLabelList,
            barChartPointList
        )
    }
    /**
     * Odd days get the flag true and even days false; for example, days 1, 3 and 5 are true.
     */
    private fun monthDayLabel(day: Int): AxisLabel {
        return if (day % 2 != 0) {
            AxisLabel("$day", true)
        } else {
            AxisLabel("$day", false)
        }
    }


    /**
     * Builds the week focus chart: for each day with data, a bar labelled with the weekday name
     * and date, plus seven x labels starting from day 1 of the week.
     */
    private fun buildWeekFocus( week: Date): OverviewStatisticsFocusBean {
        val startOfWeek = DateUtils.withDayOfWeek(week, 1)
        val endOfWeek = DateUtils.addDays(startOfWeek, 6).time

        // The query range runs from the start of the first day to the end of the seventh day.
        val startOfWeekTime = TimeUtils.startOfRange(startOfWeek.time)
        val endOfWeekTime = TimeUtils.endOfRange(endOfWeek)
        val dateMMap = queryPomodoroMinutes(startOfWeekTime, endOfWeekTime)

        var maxMinutes = 0
        val xAxisLabelList = mutableListOf<AxisLabel>()
        val barChartPointList = mutableListOf<ChartPoint2>()
        for (entry in dateMMap) {
            // Bar labels combine the weekday name and the date on two lines. The date uses the
            // same format pattern as the x labels.
            val weekDayCN = TimeUtils.getChineseWeekName(entry.key)
            val minutes = (entry.value / 60).toInt()
            if (maxMinutes <= minutes) maxMinutes = minutes
            barChartPointList.add(
                ChartPoint2(
                    "${weekDayCN}\n${TimeUtils.formatTime(entry.key, ZjzyApplication.INSTANCE.context.getString(R.string.text_format_time16))}",
                    minutes
                )
            )
        }
        val yAxisLabelList = buildYAxisLabels(maxMinutes)

        // Labels are built for all seven days, whichever days have data.
        for (day in 0 until 7) {
            val time = DateUtils.addDays(Date(startOfWeekTime), day).time
            xAxisLabelList.add(
                weekDayLabel(
                    day, TimeUtils.formatTime(time, ZjzyApplication.INSTANCE.context.getString(R.string.text_format_time16))
                )
            )
        }
        return OverviewStatisticsFocusBean(
            xAxisLabelList,
            yAxisLabelList,
            barChartPointList
        )
    }
    private fun weekDayLabel(day: Int, date: String?): AxisLabel {
        // weekStartNames is indexed 0 to 6 from the start of the week, and the date string goes on
        // a second line.
        val weekLabel = TagLogoRepository.weekStartNames[day]
        return AxisLabel("$weekLabel\n${date}", true)
    }

    /**
     * Builds the year focus chart from monthly totals: one bar per month with data and twelve x
     * labels, 1 to 12.
     */
    private fun buildYearFocus(selectMonthDate: Date): OverviewStatisticsFocusBean {
        val startOfYear = TimeUtils.startOfYear(selectMonthDate)
        val endOfYear = TimeUtils.endOfYear(selectMonthDate)
        // With groupByMonth true, the query returns one total per month of the year that contains
        // the selected date.
        val dateMMap = queryPomodoroMinutes(startOfYear.time, endOfYear.time, true)

        var maxMinutes = 0
        val xAxisLabelList = mutableListOf<AxisLabel>()
        val barChartPointList = mutableListOf<ChartPoint2>()
        for (entry in dateMMap) {
            // The month number of each key becomes the bar label, matching the "1" to "12" x
            // labels below.
            val date = TimeUtils.getMonth(entry.key).toString()
            val minutes = (entry.value / 60).toInt()
            if (maxMinutes <= minutes) maxMinutes = minutes
            barChartPointList.add(ChartPoint2(date, minutes))
        }
        val yAxisLabelList = buildYAxisLabels(maxMinutes)

        for (month in 1..12) {
            xAxisLabelList.add(
                AxisLabel("$month", true)
            )
        }

        return OverviewStatisticsFocusBean(
            xAxisLabelList,
            yAxisLabelList,
            barChartPointList
        )
    }

    /**
     * Picks a step so that five or six steps span the largest value. Maximums above 180 get the
     * unit "h", others "m".
     */
    private fun buildYAxisLabels(yMaxNum: Int): List<AxisLabel> {
        // Example: 45 gives step 10. 500 gives ((500 + 299) / 300) * 60 = 120, so the labels run
        // 0, 120, up to 600.
        val interval = when {
            yMaxNum <= 30 -> 5
            yMaxNum <= 60 -> 10
            yMaxNum <= 120 -> 20
            yMaxNum <= 180 -> 30
            yMaxNum <= 360 -> 60
            else -> ((yMaxNum + 299) / 300) * 60
        }
        val yAxisLabelList = mutableListOf<AxisLabel>()
        // A sixth step is added when five would not reach the maximum; for example, 58 with step
        // 10 gives labels 0 to 60. A maximum of 0 gives step 5 and labels 0 to 25.
        val len = if (yMaxNum > interval * 5) 6 else 5
        val unit = if (yMaxNum > 180) "h" else "m"
        // The range is inclusive, so len + 1 labels are produced, starting at 0.
        for (i in 0..len) {
            yAxisLabelList.add(
                AxisLabel("${i * interval}", true, unit)
            )
        }
        return yAxisLabelList
    }

    // a missing or zero end time means the target has no end
    private fun toEndTimeOrMax(time: Long?): Long {
        // Passing this value to min() leaves the other bound, so in calcCompletionPercent a target
        // without an end is clipped to the period end.
        return if (time != null && time != 0L) time else 4611686018427387903L
    }

    /**
     * Returns the share of planned target punches actually done between begin and end, as an
     * integer from 0 to 100. Type 0 is week mode, type 1 indexes punches by day of month, and any
     * other value by day of year.
     */
    private fun calcCompletionPercent(
        begin: Date,
        end: Date,
        type: Int = -1
    ): Int {
        // Runs on every call, so loadData triggers it once per day or month of the period.
        AlarmRefresher.refresh()
        val targets: MutableList<TargetModel> = mutableListOf()
        val mTargetCard: MutableMap<TargetModel, Int> = mutableMapOf()
        val mTargetCardNum: MutableMap<Long, Int> = mutableMapOf()
        val mTargetPunchDayNum: MutableMap<Long, MutableList<Int>> = mutableMapOf()

        // Targets come from the DAO for the range, sorted by descending addTime. A missing DAO or
        // an empty result leads to a percentage of 0.
        val targetDao: TargetDao? = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        // 周统计：排除月随机目标
        val sortedTargets = targetDao?.getTargetsInRange(begin, end)
            ?.filterNot { type == 0 && it.repeatType == TargetRepeatType.TargetRepeatTypeMonthlyRandom.value }
            ?.sortedWith(compareByDescending<TargetModel> { it.addTime })
        if (!sortedTargets.isNullOrEmpty()) {
            targets.addAll(sortedTargets)
        }

        // 获取开始和结束的天
        val mTmp1 = DateUtils.startOfDay(begin)
        // Both bounds are cut to the start of their day. If begin's day is after end's day the
        // result is 0 without looking at any target.
        val mTmp2 = DateUtils.startOfDay(end)
        if(mTmp1.compareTo(mTmp2) > 0) return 0
        var mTotalPunchNum = 0
        var mPunchNum = 0
        // Each target adds the punches counted inside its clipped range to mPunchNum and its
        // planned days to mTotalPunchNum.
        for (target in targets) {
            // A target starting after the period's last day is skipped entirely, contributing
            // neither punches nor planned days.
            val mStartOfDay = DateUtils.startOfDay(Date(target.beginTime!!))
            if (mStartOfDay > mTmp2) {
                continue
            }
            // The effective end is the earliest of the target end, the forced end and the period's
            // last day.
            val endDate = min(toEndTimeOrMax(target.endTime), mTmp2.time)
            val forcedEndDate = min(toEndTimeOrMax(target.forcedEndTime), endDate)

            // 获得开始或者结束时间
            val startDate = max(mStartOfDay.time, mTmp1.time)
            // startDate and realEndDate bound the punches counted for this target; both are
            // start-of-day timestamps.
            val realEndDate = DateUtils.startOfDay(Date(forcedEndDate)).time
            // Both bounds are turned into yyyyMMdd strings, the same form as the entries in the
            // stored punch list.
            val startDateStr = TimeUtils.formatTime(startDate, "yyyyMMdd")!!
            val endDateStr = TimeUtils.formatTime(realEndDate, "yyyyMMdd")
            // Punch dates come from a comma-separated string. A null string skips punch counting,
            // but the target's planned days are still added below.
            val punchDayStr = target.punchCardDateString?.split(",")?.toMutableList()
            // A trailing or doubled comma in the stored string yields empty entries; the empty
            // entries are all dropped here so toInt() in the sort does not meet them.
            punchDayStr?.removeAll { it.isEmpty() }
            if(!punchDayStr.isNullOrEmpty()) {
                if(punchDayStr.size > 1)
                    // yyyyMMdd values fit in an Int and their numeric order matches date order, so
                    // this sort puts punches in chronological order.
                    punchDayStr.sortWith { s, t -> s.toInt() - t.toInt() }
                var startIndex = punchDayStr.indexOf(startDateStr)
                var endIndex = punchDayStr.indexOf(endDateStr)
                // a missing date is replaced by the position it would be inserted at
                if (startIndex < 0) {
                    // Example: for ["20240103", "20240110"] and start "20240105", binarySearch
                    // returns -2, giving index 1. A start after every entry is clamped to the last
                    // index.
                    startIndex = -punchDayStr.binarySearch(startDateStr, Comparator { s, t -> s.toInt() - t.toInt() }) - 1
                    if(startIndex >= punchDayStr.size) startIndex = punchDayStr.size - 1
                }
                if (endIndex < 0) {
                    // The same insertion-point lookup is used for the end date. If endIndex ends
                    // up below startIndex, the loop below runs zero times.
                    endIndex = -punchDayStr.binarySearch(endDateStr!!, Comparator { s, t -> s.toInt() - t.toInt() }) - 1
                    if(endIndex >= punchDayStr.size) endIndex = punchDayStr.size - 1
                }
                // Each index in the window is checked again against the exact bounds, because
                // inserted or clamped indexes can point at dates outside the range.
                for (index in startIndex..endIndex) {
                    val punchTime = TimeUtils.parseTimeMillis(punchDayStr[index], "yyyyMMdd")!!
                    if (startDate <= punchTime && punchTime <= realEndDate) {
                        // Each punch in range adds one to mPunchNum. It also records the weekday,
                        // day of month or day of year, minus one, under the target's addTime.
                        mPunchNum++
                        val dayIndex = (if (type == 0) TimeUtils.getIsoDayOfWeek(punchTime)
                        else if (type == 1) TimeUtils.getDayOfMonth(punchTime)
                        else TimeUtils.getDayOfYear(punchTime)) - 1
                        // The lists are keyed by addTime, so two targets with the same addTime
                        // share one list.
                        val punchDays = mTargetPunchDayNum[target.addTime!!] ?: mutableListOf()
                        punchDays.add(dayIndex)
                        mTargetPunchDayNum[target.addTime!!] = punchDays
                        accumulateTargetCard(target, mTargetCard)
                    }
                }
            }

            // 得到目标在开始时间和结束时间中的所有任务完成数量
            val needPunch = when (target.repeatType) {
                // Planned days are counted by the counter for the target's repeat type, over the
                // unclipped begin and end. Any other repeat type counts 0 planned days.
                TargetRepeatType.TargetRepeatTypeMonthlyRegular.value ->
                    MonthlyRegularCounter.countPlannedDays(begin.time, end.time, target)

                TargetRepeatType.TargetRepeatTypeMonthlyRandom.value ->
                    MonthlyRandomCounter.countPlannedDays(begin.time, end.time, target)

                TargetRepeatType.TargetRepeatTypeWeeklyRegular.value ->
                    WeeklyRegularCounter.countPlannedDays(begin.time, end.time, target)

                TargetRepeatType.TargetRepeatTypeWeeklyRandom.value ->
                    WeeklyRandomCounter.countPlannedDays(begin.time, end.time, target)
                else -> 0
            }
            // Totals are summed across all targets before the single division below.
            mTotalPunchNum += needPunch
            mTargetCardNum[target.addTime!!] = needPunch
        }

        // Uses integer division: 3 punches out of 4 planned give 75. Results above 100 are capped
        // at 100, and zero planned days give 0.
        return (if (mTotalPunchNum == 0) 0 else mPunchNum.times(100) / max(mTotalPunchNum, 1)).coerceAtMost(100)
    }
    /**
     * Counts punches per target in the given map, starting at 1 the first time a target is seen.
     * TargetModel's equals and hashCode decide which keys are the same.
     */
    fun accumulateTargetCard(model: TargetModel, mTargetCard: MutableMap<TargetModel, Int>) {
        if (mTargetCard.containsKey(model)) {
            val value = mTargetCard[model]!!
            mTargetCard[model] = value + 1
        } else {
            mTargetCard[model] = 1
        }
    }

    /**
     * Sets up a bar chart with one bar per entry of the trend bean's map, each bar's height being
     * the size of that entry's list. Returns without changes when the chart or the bean is null.
     */
    fun renderBarChart(barChart: BarChart? , tmp2 : SchduleStatisticsCompleteTrendBean?){
        if (barChart == null) return
        if(tmp2 == null) return
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        // The extra bottom offset leaves room below the x axis for the date labels.
        barChart.setExtraBottomOffset(30f)

        barChart.legend.isEnabled = false
        val xAxis: XAxis = barChart.xAxis
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 11f
        xAxis.granularity = 1f
        // Month mode keeps the library's default label count.
        if (dateType == TYPE_WEEK)
            xAxis.setLabelCount(7)
        else if (dateType == TYPE_YEAR)
            xAxis.setLabelCount(12)
        xAxis.textColor =
            ColorUtils.getColor(ZjzyApplication.INSTANCE.context, R.color.a4_font_secondary)
        // An anonymous subclass of the library's x-axis renderer with no overrides, using the left
        // axis transformer.
        barChart.setXAxisRenderer(
            object : XAxisRenderer(
                barChart.viewPortHandler,
                barChart.xAxis,
                barChart.getTransformer(YAxis.AxisDependency.LEFT)
            ) {}
        )
        // Only the left axis is drawn, and both axes start at 0 so bars rise from the baseline.
        val rightAxis: YAxis = barChart.axisRight
        rightAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        rightAxis.isEnabled = false
        val leftAxis: YAxis = barChart.axisLeft
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.gridColor = ColorUtils.getColor(
            ZjzyApplication.INSTANCE.context,
            R.color.b6_bg_schedule_view_divider
        )
        leftAxis.gridLineWidth = 1f
        leftAxis.labelCount = 5
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.textSize = 11f
        leftAxis.textColor =
            ColorUtils.getColor(ZjzyApplication.INSTANCE.context, R.color.a4_font_secondary)
        // With touch disabled, the chart is display-only.
        barChart.setTouchEnabled(false)

        val values: ArrayList<BarEntry> = ArrayList()
        (tmp2.finishMap)?.apply {
            // Entries are sorted by key and given x positions 0, 1, 2 and so on in that order.
            toSortedMap().apply {
                var x = 0
                for (entry in this) {
                    val count = entry.value.size.toFloat()
                    values.add(BarEntry(x++.toFloat(), count))
                }
            }
        }
        // A standard bar renderer is set explicitly for this chart.
        val renderer = BarChartRenderer(
            barChart, barChart.animator,
            barChart.viewPortHandler
        )
        barChart.setRenderer(renderer)

        val set = BarDataSet(values, "")
        set.color = ColorUtils.getColor(ZjzyApplication.INSTANCE.context, R.color.a1_theme_main)
        set.setDrawValues(false)
        // The axis maximum comes from the longest list. A map whose lists are all empty counts as
        // 1, and an empty or null map as 5.
        val leftAxisMaxNum = if ((tmp2.finishMap)?.isNotEmpty() == true) {
            tmp2.finishMap!!.maxBy { it.value.size }.value.size
                .let {
                    if (it == 0) 1 else it
                }
        } else {
            5
        }
        // round the axis maximum up to a multiple of 5
        val leftAxisMaxNumDg =
            if (leftAxisMaxNum % 5 == 0) leftAxisMaxNum else (5 - (leftAxisMaxNum % 5)) + leftAxisMaxNum
        // Example: a peak of 7 rounds up to 10, so dg is 2. A peak of 1 rounds up to 5.
        barChart.axisLeft.axisMaximum = leftAxisMaxNumDg.toFloat()
        val dg = leftAxisMaxNumDg / 5
        // Holds the five multiples of dg, for example 2, 4, 6, 8 and 10.
        val numList = arrayListOf<Int>()
        (1..5).forEach {
            numList.add(it * dg)
        }
        barChart.xAxis.apply {
           valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // x labels map bar positions back to map keys. Out-of-range positions and a
                    // null map give empty labels.
                    val finishMap = tmp2.finishMap ?: return ""
                    return if (value.toInt() < 0 || value.toInt() > finishMap.size - 1) "" else {
                        // Keys are taken in the map's own order. This matches the sorted order
                        // used for the bars when the keys were inserted ascending, as loadData
                        // does.
                        val keys = finishMap.keys.toList()
                        // requireContext throws when the fragment is not attached, so this
                        // formatter only works while the fragment is attached.
                        TimeUtils.formatTime(keys[value.toInt()], requireContext().getString(R.string.text_format_time16)) ?: ""
                    }
                }
            }
        }
        val data = BarData(set)
        // Each bar takes half of its x slot.
        data.barWidth = 0.5f
        barChart.data = data
    }

    /**
     * Returns 1 January of the given year, or the current selectedDate if the string cannot be
     * parsed.
     */
    fun getYearStartDate(year : Int): Date {
        return Date(TimeUtils.parseTimeMillis("${year}0101", "yyyyMMdd") ?: selectedDate.time)
    }

    /**
     * Draws the share layout into a bitmap, hands it to ShareHelper, and then removes the
     * temporary view from rootView.
     */
    private fun captureAndShare(
        curve: StatisticalCurve,
        focusBean: OverviewStatisticsFocusBean,
        view: View,
        _this: OverviewStatisticsItemFragment,
        rootView: ViewGroup
    ) {
        // The focus curve is filled without animation, so the captured frame shows the finished
        // lines.
        curve.updateCurves(
            focusBean.xPoint,
            focusBean.yPoint.toMutableList(),
            focusBean.linePoint,
            lineAnim = false
        )
        // The share layout must be a ScrollView. Its first child is drawn at its full height
        // rather than only the visible viewport.
        val child = (view as ScrollView).getChildAt(0)
        // The bitmap takes the child's laid-out size, so the capture has to run after layout.
        val bitmap = Bitmap.createBitmap(child.width, child.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background colour is painted first so that transparent parts of the child show it.
        canvas.drawColor( ColorUtils.getColor(
            ZjzyApplication.INSTANCE.context,
            R.color.b1_bg_main
        ))
        child.draw(canvas)
        val iActivity = _this.requireActivity()
        ShareHelper.shareBitmap(bitmap, iActivity)

        // The temporary view is removed only after the bitmap has been drawn.
        rootView.removeView(view)
    }

    /**
     * Inflates a share layout into the share container, fills it from dataList, and schedules the
     * capture on the focus curve view.
     */
    fun buildShareView() {
        val rootView: ViewGroup = mBind.shareContent
        val view = layoutInflater.inflate(R.layout.item_statistics_share, rootView, false)
        // The width is the screen width in portrait and the display's height value in landscape.
        view.layoutParams.width = (if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) resources.displayMetrics.widthPixels
        else resources.displayMetrics.heightPixels)
        // Earlier share views are cleared, so the container holds only this one.
        rootView.removeAllViews()
        rootView.addView(view, 0)
        // Rows are read by position, matching the order bindData adds them: 0 header, 1 trend, 2
        // targets, 3 focus. A missing row leaves that part empty.
        val mTmp1 = dataList.getOrNull(0)
        view.findViewById<TextView>(R.id.timeText)!!.text =
            mTmp1?.timeBean?.time
        val mTmp2 = dataList.getOrNull(1)
        renderBarChart(view.findViewById<BarChart?>(R.id.barChart),
            mTmp2?.completeTrend)
        val mTmp3 = dataList.getOrNull(2)
        val targetBean = mTmp3?.targetBean
        view.findViewById<RecyclerView>(R.id.targetRecy)!!.apply {
            // Six columns for the twelve months of a year; seven for the days of a week or month.
            layoutManager = GridLayoutManager(containerActivity, if(dateType == TYPE_YEAR)  6 else 7)
            val list = targetBean?.datas
            // Without target data the grid gets no adapter.
            if(list!=null){
                adapter = OverviewStatisticsTargetCell.TargetStatisticsAdapter(
                    list, dateType
                )
            }
        }
        val mTmp4 = dataList.getOrNull(3)
        val mTmp5 = mTmp4?.focusBean
        // The capture only happens when both the focus data and the curve view exist. Otherwise
        // nothing is shared and the view stays in the container.
        view.findViewById<StatisticalCurve?>(R.id.sc_focus_longer_tendency).also { sc ->
            if(mTmp5 != null && sc != null){
                // post delays the capture until the newly added view has had a layout pass.
                sc.post {
                    captureAndShare(sc, mTmp5, view, this, rootView)
                }
            }
        }
    }

    /** The period shown: TYPE_WEEK, TYPE_MONTH or TYPE_YEAR. */
    fun getDateType(): Int = dateType
}
