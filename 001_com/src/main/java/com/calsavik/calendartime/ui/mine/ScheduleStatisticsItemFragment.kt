/*
 * Builds one statistics page for a week, a month or a year. It computes the time range of the
 * selected period, reads the schedule records in that range on an IO coroutine, and turns them
 * into five rows for ScheduleStatisticsAdapter: time header, overview, completion trend, priority
 * groups and label groups. The adapter calls back to reset to now or to move to another period,
 * and each move runs loadData again. Rows, trends and ranges are cached under the key
 * type-year-number, so returning to a period binds without a query. The list can also be drawn
 * into a bitmap and shared.
 */
package com.calsavik.calendartime.ui.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AdapterCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemScheduleStatisticsFragmentBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.mine.adapter.ScheduleStatisticsAdapter
import com.calsavik.calendartime.ui.schedule.bean.SchduleStatisticsCompleteTrendBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.ShareHelper
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/** One page (week 0 / month 1 / year 2, argument "date_type") of the schedule statistics: time, overview, trend, priority, labels. */
class ScheduleStatisticsItemFragment(val parent: ScheduleStatisticsFragment? = null) : BaseFragment() {

    /** Rows, trend charts and ranges per period key; cleared by the adapter when the user leaves for the list. */
    val dataCache: MutableMap<String, List<ScheduleStatisticsBaseBean>> = ConcurrentHashMap()
    /**
     * Trend per period key, built once through getOrPut and reused after that.
     */
    val chartCache: MutableMap<String, SchduleStatisticsCompleteTrendBean> = ConcurrentHashMap()
    /**
     * Range per period key, stored with the rows so a cache hit binds the same range it was built
     * for.
     */
    val rangeCache: MutableMap<String, Pair<Long, Long>> = ConcurrentHashMap()

    /**
     * Set in onCreateView; touching it before then throws.
     */
    private lateinit var mBind: ItemScheduleStatisticsFragmentBinding
    private var adapter: ScheduleStatisticsAdapter? = null
    /**
     * 0 is week, 1 is month and 2 is year, read from the date_type argument with a default of 0.
     */
    private var dateType = 0
    /**
     * Holds the week of the year, the month from 1 to 12, or the year itself on the year page.
     */
    private var selectedNum = 0
    private var selectedYear = 0
    /**
     * The running query; it is cancelled whenever a new load starts, so a superseded period's
     * query is stopped.
     */
    private var queryJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = ItemScheduleStatisticsFragmentBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dateType = arguments?.getInt("date_type") ?: 0
        // Adapter callbacks go to the parent statistics fragment when one was given, otherwise to
        // this page.
        adapter = ScheduleStatisticsAdapter(requireContext(), parent ?: this)
        mBind.rvScheduleStatistics.layoutManager = LinearLayoutManager(context)
        mBind.rvScheduleStatistics.adapter = adapter
        adapter?.setAdapterCallback(object : AdapterCallback {
            // Refresh jumps back to the current period before loading.
            override fun onRefreshRequested() { resetToNow(); loadData() }
            override fun onCalendarChanged(calendarChangeNum: Int, calendarYear: Int) { select(calendarChangeNum, calendarYear) }
            override fun onCalendarYearChanged(calendarChangeNum: Int, calendarYear: Int) { select(calendarChangeNum, calendarYear) }
        })
        resetToNow()
        loadData()
    }

    private fun resetToNow() {
        // Weeks start on Monday, matching the week range that range() builds.
        val c = Calendar.getInstance().apply { clear(); firstDayOfWeek = Calendar.MONDAY; timeInMillis = System.currentTimeMillis() }
        val week = c.get(Calendar.WEEK_OF_YEAR)
        val month = c.get(Calendar.MONTH)
        // Week numbers near New Year belong to the neighbouring year. A late-December day that
        // falls in week 1 counts toward the next year, and a January day in week 52 or 53 counts
        // toward the previous one. Month and year pages keep the calendar year.
        selectedYear = c.get(Calendar.YEAR) + if (dateType != 0) 0 else if (week == 1 && month == Calendar.DECEMBER) 1 else if (week >= 52 && month == Calendar.JANUARY) -1 else 0
        // On the year page selectedNum holds the year itself, the same value as selectedYear.
        selectedNum = when (dateType) { 0 -> week; 1 -> month + 1; else -> selectedYear }
    }

    private fun select(num: Int, year: Int) {
        selectedNum = num
        // On the year page the chosen number is the year, so both fields take it.
        selectedYear = if (dateType == 2) num else year
        loadData()
    }

    /** Start and end (inclusive, millis) of the selected week, month or year. */
    private fun range(): Pair<Long, Long> {
        val c = Calendar.getInstance()
        // Clearing all fields makes the start the first instant of the period.
        c.clear()
        c.firstDayOfWeek = Calendar.MONDAY
        c.set(Calendar.YEAR, selectedYear)
        val field = when (dateType) {
            0 -> { c.set(Calendar.WEEK_OF_YEAR, selectedNum); c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); Calendar.WEEK_OF_YEAR }
            // Calendar months are 0-based, hence selectedNum - 1.
            1 -> { c.set(Calendar.MONTH, selectedNum - 1); Calendar.MONTH }
            else -> Calendar.YEAR
        }
        val start = c.timeInMillis
        c.add(field, 1)
        // The end is the start of the next period minus 1 ms. For example, the month page with
        // selectedNum 3 starts at the first instant of March and ends 1 ms before April begins.
        return start to c.timeInMillis - 1
    }

    /**
     * True while the selected period has not ended yet; its negation is passed into the time
     * header bean.
     */
    private fun isLatest(): Boolean = range().second >= System.currentTimeMillis()

    private fun title(): String {
        // Called from the IO coroutine as well as the main thread; it reads only the selected
        // fields and the application's context.
        val ctx = ZjzyApplication.INSTANCE.context
        return when (dateType) {
            0 -> ctx.getString(R.string.text_format_year_week, selectedYear, selectedNum)
            1 -> ctx.getString(R.string.text_format_year_month, selectedYear, selectedNum)
            else -> ctx.getString(R.string.text_format_year, selectedNum)
        }
    }

    fun loadData() {
        // Identifies one period; for example, March on the month page gives the key 1-year-3.
        val key = "$dateType-$selectedYear-$selectedNum"
        queryJob?.cancel()
        // A pending query is cancelled before this check, and a cached period binds at once
        // without a query; the range falls back to range() if none was stored.
        dataCache[key]?.let { bind(it, rangeCache[key] ?: range()); return }
        // Runs in the fragment's lifecycle scope, so the query is cancelled when the fragment is
        // destroyed.
        queryJob = lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val (start, end) = range()
            val records = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                ?.getRecordsBetween(start, end) ?: emptyList()
            val done = records.filter { it.scheduleCompleted() }
            // Trend buckets are months on the year page and days otherwise, giving 7 buckets for a
            // week and 12 for a year.
            val step = if (dateType == 2) Calendar.MONTH else Calendar.DAY_OF_MONTH
            val finishMap = mutableMapOf<Long, List<ScheduleRecordBean>>()
            val c = Calendar.getInstance().apply { timeInMillis = start }
            // Walks the range one bucket at a time; each key is a bucket's start and holds the
            // completed records whose showBeginDate falls from that start up to the next one.
            // Records without a bean get -1 and land in no bucket.
            while (c.timeInMillis <= end) {
                val from = c.timeInMillis
                c.add(step, 1)
                finishMap[from] = done.filter { (it.scheduleBean?.showBeginDate ?: -1L) in from until c.timeInMillis }
            }
            // getOrPut keeps the first trend built for a key, so a later query for the same key
            // reuses it instead of the new finishMap.
            val trend = chartCache.getOrPut(key) {
                SchduleStatisticsCompleteTrendBean().apply {
                    this.finishMap = finishMap
                    showTitle = ZjzyApplication.INSTANCE.context.getString(R.string.text_schedule_statistics)
                }
            }
            val tags: List<ScheduleTagTypeModel> = (DatabaseManager.getInstance()
                .getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java) as ScheduleTagTypeDao?)?.allTags() ?: emptyList()
            // Groups completed records by class name; records without one share a single group.
            val labels = done.groupBy { it.scheduleBean?.scheduleModel?.className ?: "" }
            val timeBean = TargetStatisticsTimeBean(dateType, title(), selectedNum, selectedYear, !isLatest())
            // Row types 1 to 5 in display order, each tagged with dateType.
            val rows = listOf(
                ScheduleStatisticsBaseBean(1, timeBean, statisticsType = dateType),
                ScheduleStatisticsBaseBean(2, overviewBean = records, statisticsType = dateType),
                ScheduleStatisticsBaseBean(3, completeTrend = trend, statisticsType = dateType),
                ScheduleStatisticsBaseBean(4, priorityBean = done.groupBy { it.scheduleBean?.scheduleModel?.priorityType ?: 0 }, statisticsType = dateType),
                ScheduleStatisticsBaseBean(5, labelBean = ScheduleStatisticsBaseBean.LabelBean(labels, tags), statisticsType = dateType)
            )
            // Stored before binding, so returning to this period skips the query.
            dataCache[key] = rows
            rangeCache[key] = start to end
            // The adapter is updated on the main thread.
            withContext(Dispatchers.Main) { bind(rows, start to end) }
        }
    }

    private fun bind(rows: List<ScheduleStatisticsBaseBean>, r: Pair<Long, Long>) {
        // The title is recomputed from the current selection at bind time.
        adapter?.setData(rows, r.first, r.second, title())
    }

    /** Shares the page as one picture of the statistics list. */
    fun onShareRequested() {
        val rv = mBind.rvScheduleStatistics
        // Before layout the list has no size and no bitmap can be created, so nothing is shared.
        if (rv.width == 0 || rv.height == 0) return
        val bitmap = Bitmap.createBitmap(rv.width, rv.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills the page background first; otherwise the parts the list leaves undrawn would stay
        // transparent in the picture.
        canvas.drawColor(ColorUtils.getColor(ZjzyApplication.INSTANCE.context, R.color.b1_bg_main))
        // Draws only what the list currently shows, not rows scrolled off screen.
        rv.draw(canvas)
        ShareHelper.shareBitmap(bitmap, requireActivity())
    }
}
