/*
 * Shows a month of target check-in statistics as a vertical list: today's month loads first, and
 * wheel scrolling or the arrow and today buttons change the month shown. Each reload cancels the
 * previous background job, bumps a generation number and starts a synchronized load that clears
 * and refills the shared lists from the month's records and the base-class counts. The load then
 * posts the rows to the adapter on the UI thread and, 100 ms later, the total count, each step
 * skipped if a newer load has started. The header bean built during a load also drives the
 * next-arrow state and the month the arrow buttons step to.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.WheelScrollListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetStatisticsMonthBinding
import com.calsavik.calendartime.ui.target.adapter.TargetStatisticsAdapter
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsCompleteBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsDetailsBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsLogBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTitleBean
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future

class TargetStatisticsMonthFragment : TargetStatisticsBaseFragment() {
    /**
     * Created in initViews; its wheel callbacks are where selectedDate and the selected month
     * change after the first load.
     */
    var adapter: TargetStatisticsAdapter? = null
    /**
     * Any day inside the month to load; the load derives the month's first and last day from it,
     * so it must be set before reloadStatistics runs.
     */
    private var selectedDate: Date? = null
    /**
     * Today's month from 1 to 12; together with currentYear it marks how far forward the user may
     * go.
     */
    private var currentMonth = 0
    private var selectedMonth = 0
    private var currentYear = 0
    private var selectedYear = 0
    /**
     * Copied into each header bean, where it decides whether the next arrow and today button are
     * active.
     */
    private var isNextable = false
    /**
     * Set by notifyDataLoaded once a load completes; onPageResume reloads only while it is true
     * and then clears it.
     */
    var isDataChanged = false
    private var future: Future<*>? = null
    /**
     * Bumped by every reloadStatistics; a load and its posted UI steps act only while their
     * captured number still equals it. It is volatile so the background thread sees bumps made on
     * the UI thread.
     */
    @Volatile private var loadGeneration = 0
    /**
     * Header bean of the last load; the arrow clicks change its month and year in place before
     * handing them to the adapter.
     */
    var bean: TargetStatisticsTimeBean? = null
    var binding: FragmentTargetStatisticsMonthBinding?=null
    private var manager: LinearLayoutManager? = null
    /**
     * Rows for the adapter in display order, rebuilt by each load; the same instance goes to the
     * adapter and to the share view.
     */
    var list: MutableList<TargetStatisticsBaseBean> = ArrayList()
    /**
     * Targets with no check-in count this month; logTargetList holds those with one, in descending
     * count order.
     */
    var unLogtargetList: MutableList<TargetModel> = ArrayList()
    var logTargetList: MutableList<TargetModel> = ArrayList()

    /**
     * The share view gets the current rows; before the first load has filled them nothing happens.
     */
    override fun refreshData() {
        if (list.isEmpty()) {
            return
        }
        showStatisticsShare(list)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTargetStatisticsMonthBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Requests interruption of the last background load before the fragment is destroyed.
     */
    override fun onDestroy() {
        if (future != null && !future!!.isCancelled) {
            future!!.cancel(true)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone every view access goes through binding?., so later UI steps
        // become no-ops.
        binding=null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindNavigationClicks()
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "目标月统计页")
        // Reloads on return only after a load has completed since the last such reload, and only
        // once the views and a date exist.
        if (selectedDate != null && adapter != null&&isDataChanged) {
            reloadStatistics()
            isDataChanged=false
        }
    }

    //-------------------数据加载-----------
    private fun reloadStatistics() {
        // 取消尚未结束的上一次加载
        if (future == null || !future!!.isCancelled) {
            // A finished future ignores cancel, so this affects only a load still in progress.
            future?.cancel(true)
        }
        // cancel only interrupts a running load, which does not stop it, so each load carries its
        // number and only the newest one fills the lists and reaches the adapter.
        val generation = ++loadGeneration
        // The generation is captured by value, so the job compares its own number with
        // loadGeneration rather than the latest one.
        future = ThreadUtils.runInBackground { loadStatisticsInBackground(generation) }
    }

    /** Loads run one at a time; a load already replaced by a newer one leaves the lists alone. */
    @Synchronized
    private fun loadStatisticsInBackground(generation: Int) {
        // Checked once at entry: a load that passes here runs to the end, and only its posted UI
        // steps recheck the number.
        if (generation != loadGeneration) return
        // buildBeanList only appends, so without clearing first the previous month's rows would
        // remain.
        list.clear()
        logTargetList.clear()
        unLogtargetList.clear()
        // Throws if no date is set; initViews sets one before the first reload.
        val monthStart = TargetCalendarUtils.getMonthStart(selectedDate!!)
        val monthEnd = TargetCalendarUtils.getMonthEnd(selectedDate!!)
        // Widened to whole days: any date in March gives the start of March 1 to the end of March
        // 31.
        val startTime = ScheduleRepeatUtil.getStartOfDay(monthStart.time)
        val endTime = ScheduleRepeatUtil.getEndOfDayLocal(monthEnd.time)
        // Runs before the records are filtered against targetModels and before buildBeanList reads
        // the base-class counts.
        calculateStatistics(monthStart, monthEnd, 1)

        // Keeps only records whose targetId equals the addTime of a loaded target; the result is
        // null when targetRecordDao is null, and buildBeanList then skips the log section.
        val records = targetRecordDao?.listRecordsInRange(startTime,endTime,0,3,targetModels)?.filter { targetModels.map { it.addTime }.contains(it.targetId) }?.toMutableList()

        // addTime serves as the target id here: the map lets log rows find each record's target,
        // and a duplicate addTime keeps the last model.
        val targetMap= mutableMapOf<Long, TargetModel>()
        val targetIds = mutableListOf<Long>()
        records?.forEach {
            targetIds.add(it.targetId!!)
        }
        targetModels.forEach {
            targetIds.plus(it.addTime)
            targetMap[it.addTime!!] = it
        }
        // The longest streak is worked out before the bean list puts it on the completion card.
        updateTotalCount(monthStart, monthEnd)
        buildBeanList(records,targetMap)
        // Header and rows are set on the UI thread; a newer load started meanwhile suppresses
        // them.
        ThreadUtils.runOnUiThread { if (generation == loadGeneration) updateAdapterHeader(startTime, endTime) }

        // The total count reaches the adapter 100 ms after the rows, again only for the newest
        // load.
        ThreadUtils.postDelayed({
            if (generation == loadGeneration) notifyDataLoaded()
        }, 100)
    }

    private fun notifyDataLoaded() {
        // Also marks the page for a reload on its next resume.
        adapter?.totalCount = totalCount
        isDataChanged=true
    }

    private fun updateAdapterHeader(startTime: Long, endTime: Long) {
        // Skips all UI work when ActivityStateUtil reports the context as no longer alive.
        if (!ActivityStateUtil.isContextAlive(context)) return
        updateTimeHeader()
        // The label uses the 1-based selectedMonth after the year, e.g. year 2024 and month 3 for
        // March 2024.
        adapter?.setData(list, startTime, endTime,"${selectedYear}年${selectedMonth}月")
    }

    private fun bindNavigationClicks() {
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setOnClickListener{v -> onPreviousClick(v) }
        binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setOnClickListener{ v -> onNextClick(v) }
        binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.setOnClickListener{ v -> onResetClick(v) }
    }

    /**
     * Steps the header bean back one month, wrapping January to December of the previous year
     * (1/2024 becomes 12/2023), then tells the adapter; no reload is started here.
     */
    private fun onPreviousClick(view: View) {
        bean?.let {
            val prev = it
            prev.calendarNum = it.calendarNum - 1
            if (prev.calendarNum == 0) {
                prev.calendarNum = 12
                prev.calendarYear = prev.calendarYear - 1
            }
            adapter?.onRangeChanged(prev.calendarNum, prev.calendarYear)
            Analytics.onEvent("Targetstatisticsclick","切换时间")
        }
    }

    /**
     * The event is logged even when the next arrow is disabled.
     */
    private fun onNextClick(view: View) {
        Analytics.onEvent("Targetstatisticsclick","切换时间")

        bean?.let {
            val next = bean
            // Moves forward only while the header allows it; December wraps to January of the next
            // year (12/2023 becomes 1/2024).
            if (next!!.nextAble) {
                next.calendarNum = next.calendarNum + 1
                if (next.calendarNum == 13) {
                    next.calendarNum = 1
                    next.calendarYear = next.calendarYear + 1
                }
                adapter?.onRangeChanged(next.calendarNum, next.calendarYear)
            }
        }
    }

    /**
     * Leaves the reset to the adapter; the today button is shown here and hidden again by
     * updateTimeHeader when the shown month has no next month.
     */
    private fun onResetClick(view: View) {
        adapter?.onStart()
        val g = binding?.selectTimeLayout?.tvItemTargetStatisticsToday
        g?.visibility=View.VISIBLE
    }

    private fun initViews() {
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setColorFilter(ColorUtils.getColor(ZjzyApplication.instance(), R.color.a2_font_main))
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding one gives 1 to 12, the scale selectedMonth and the
        // wheel positions use.
        currentMonth = calendar[Calendar.MONTH] + 1
        currentYear = calendar[Calendar.YEAR]
        selectedMonth = currentMonth
        selectedYear = currentYear
        adapter=TargetStatisticsAdapter(requireContext())

        manager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding?.rvTargetStatisticsMonth?.setLayoutManager(manager)
        binding?.rvTargetStatisticsMonth?.adapter = adapter
        selectedDate=Date(System.currentTimeMillis())
        // The first load runs for today's month before the callback is set, so wheel events can
        // only start later loads.
        reloadStatistics()
        adapter?.setCallback(object : WheelScrollListener {
            override fun onScrollChanged(position: Int, selectedYear: Int) {
                this@TargetStatisticsMonthFragment.selectedYear = selectedYear
                selectedMonth = position
                // A month before today's month enables next; nothing in this callback turns it off
                // again.
                if (this@TargetStatisticsMonthFragment.selectedYear < currentYear || this@TargetStatisticsMonthFragment.selectedYear == currentYear && selectedMonth < currentMonth) {
                    isNextable = true
                }
                // Moves the loaded month back by one whatever the position, so the data follows
                // the number of calls while the header label follows position.
                selectedDate = DateUtils.addMonths(selectedDate, -1)
                reloadStatistics()
            }

            override fun onScrollStart() {
                if (!ActivityStateUtil.isContextAlive(context)) return
                // Resets both the selection and the loaded date to today and disables next.
                selectedMonth = currentMonth
                selectedYear = currentYear
                isNextable = false
                selectedDate = Date(System.currentTimeMillis())
                reloadStatistics()
            }

            override fun onScrollEnd(position: Int, selectedYear: Int) {
                this@TargetStatisticsMonthFragment.selectedYear = selectedYear
                selectedMonth = position
                // Same year: next is allowed only for earlier months (with today in June, May
                // gives true and June false); an earlier year gives true; a later year leaves the
                // flag as it was.
                if (currentYear == this@TargetStatisticsMonthFragment.selectedYear) {
                    isNextable = currentMonth > selectedMonth
                } else if (currentYear >= this@TargetStatisticsMonthFragment.selectedYear) {
                    isNextable = true
                }
                // Moves the loaded month forward by one, the counterpart of onScrollChanged.
                selectedDate = DateUtils.addMonths(selectedDate, 1)
                reloadStatistics()
            }
        })
    }

    /* --------------------- 数据加载 --------------------- */
    //构建页面显示数据
    fun buildBeanList(moduleList: MutableList<TargetRecordModel>?, targetMap: MutableMap<Long, TargetModel>) {
        val targetCount =
            if ((targetModels != null && targetModels.isNotEmpty())) targetModels.size else 0
        // Check-ins are the sum of the sizes of all lists in addTimeDayIndexes.
        val clockInCount = addTimeDayIndexes.entries.sumOf {
            it.value.size
        }
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, selectedYear)
            set(Calendar.MONTH, selectedMonth)
        }
        val currentTimeMillis = calendar.timeInMillis
        val time = TimeUtils.formatTime(
            currentTimeMillis,
            ZjzyApplication.instance().getString(R.string.text_format_time10)
        )
        //构建头部时间日历传递信息
        val format = ZjzyApplication.instance().getString(
            R.string.text_format_year_month,
            selectedYear,
            selectedMonth
        )
        // Row order is fixed: header (type 1), completion (2), heat-map title and map (4, 7), then
        // the optional log title and log (4, 6), then the details title and rows (4, 5).
        bean = TargetStatisticsTimeBean(1, format, selectedMonth, selectedYear, isNextable)
        list.add(TargetStatisticsBaseBean(1, bean, null, null, null, null, null))
        //构建完成占比
        val completeBean = TargetStatisticsCompleteBean(
            completionRate,
            clockInCount,
            totalCount,
            targetCount
        )
        list.add(
            TargetStatisticsBaseBean(2, null, null, completeBean, null, null, null)
        )
        //打卡热力图标题
        val clockInTitle = TargetStatisticsTitleBean(
            ZjzyApplication.instance().getString(R.string.monthly_clock_in_situation),
            false
        )
        list.add(
            TargetStatisticsBaseBean(4, null, clockInTitle, null, null, null, null)
        )
        //构建热力处理表数据
        list.add(
            TargetStatisticsBaseBean(
                7,
                null,
                null,
                null,
                null,
                null,
                null,
                targetModels,
                Pair(addTimeDayIndexes, addTimeCounts),
                1,
                selectedDate
            )
        )
        // The log section appears only when this month has matching records.
        if (moduleList != null && moduleList.isNotEmpty()) {
            //打卡记录标题
            val titleLogBean = TargetStatisticsTitleBean(
                ZjzyApplication.instance().getString(R.string.monthly_clock_in_log),
                true
            )
            list.add(
                TargetStatisticsBaseBean(4, null, titleLogBean, null, null, null, null)
            )
            //打卡记录
            val titleBean = TargetStatisticsLogBean(
                moduleList,
                targetMap
            )
            list.add(
                TargetStatisticsBaseBean(
                    6,
                    null,
                    null,
                    null,
                    null,
                    null,
                    titleBean,
                    statisticsType = 1
                )
            )
        }
        // The details section appears only when targets exist, and then lists every target, logged
        // ones first.
        if (!(targetModels == null || targetModels.isEmpty())) {
            //打卡详情标题
            val detailsTitle = TargetStatisticsTitleBean(
                ZjzyApplication.instance().getString(R.string.punch_in_details),
                false
            )
            list.add(
                TargetStatisticsBaseBean(4, null, detailsTitle, null, null, null, null)
            )

            //构建打卡详情列表数据
            var index = 0
            val targetCountsMap = targetCounts
            // sortedWith is stable, so targets with equal counts keep their order from
            // targetCounts.
            if (targetCountsMap.isNotEmpty()) {
                // 按打卡天数降序排序
                val sortedEntries = targetCountsMap.entries
                    .sortedWith(MonthDescendingCountComparator())

                // 将排序结果转换为Map
                val sortedTargetCounts = LinkedHashMap<TargetModel, Int>()
                for ((key, value) in sortedEntries) {
                    sortedTargetCounts[key] = value
                }
                // Replaces the base-class map with the sorted copy; toMutableMap keeps insertion
                // order, so the loop below walks counts from highest to lowest.
                this.targetCounts=sortedTargetCounts.toMutableMap()

                for ((key, value1) in targetCounts) {
                    index++
                    logTargetList.add(key)

                    var one = 1
                    //处理进度条显示
                    one = value1
                    // The denominator is the target's addTimeCounts entry, falling back to the
                    // count itself, which yields 100.
                    val two = addTimeCounts[key.addTime!!] ?: one
                    // E.g. 3 of 4 gives 75 and 5 of 4 is capped at 100; with a denominator of 0, a
                    // positive count gives infinity and then 100, while 0 over 0 gives NaN and
                    // then 0.
                    val v = value1.toFloat() / two * 100
                    val i = Math.min(v, 100f).toInt()
                    // index - 1 is the 0-based rank in count order.
                    val title = TargetStatisticsDetailsBean(
                        key.addTime!!,
                        key.logo,
                        key.logoNew,
                        key.logoBackground,
                        key.title!!,
                        value1,
                        i,
                        index - 1
                    )
                    list.add(
                        TargetStatisticsBaseBean(5, null, null, null, null, title, null, targetModels)
                    )
                }
            }

            //构建未打卡
            val all = targetModels
            // Starts from every target and removes the logged ones (remove deletes the first equal
            // element), leaving the targets without a count.
            unLogtargetList.addAll(all)
            if (logTargetList.isNotEmpty()) {
                for (e in logTargetList) {
                    if (unLogtargetList.contains(e)) {
                        unLogtargetList.remove(e)
                    }
                }
            }
            // Unlogged rows show 0 days and 0 percent; their positions continue after the logged
            // ones, so with 3 logged the first unlogged row is 3.
            var index2 = 0
            for (unLogTargetModel in unLogtargetList) {
                index2++
                val bean = TargetStatisticsDetailsBean(
                    unLogTargetModel.addTime!!,
                    unLogTargetModel.logo,
                    unLogTargetModel.logoNew,
                    unLogTargetModel.logoBackground,
                    unLogTargetModel.title!!,
                    0,
                    0,
                    index2 - 1 + logTargetList.size
                )
                list.add(
                    TargetStatisticsBaseBean(5, null, null, null, null, bean, null, targetModels)
                )
            }
        }
    }

    class MonthDescendingCountComparator : Comparator<Map.Entry<TargetModel, Int>> {
        /**
         * Comparing e2 with e1 reverses natural order, e.g. counts 2 and 5 sort as 5, 2.
         */
        override fun compare(
            e1: Map.Entry<TargetModel, Int>,
            e2: Map.Entry<TargetModel, Int>
        ): Int {
            // 降序排列：e2 在前，e1 在后
            return e2.value.compareTo(e1.value)
        }

    }


    /**
     * Shows the last header bean in the selector bar; nothing changes before the first load has
     * built one.
     */
    fun updateTimeHeader() {
        bean?.let {
            val headerBean = it
            binding?.selectTimeLayout?.tvItemTargetStatisticsTime?.text = headerBean.time
            // With a next month the arrow is active at full opacity and today is shown; otherwise
            // the arrow is grey at 0.4 alpha and today is hidden but keeps its space (INVISIBLE).
            if (bean?.nextAble == true) {
                binding?.selectTimeLayout?.let {
                    it.ivItemTargetStatisticsRight?.setImageResource(R.mipmap.date_next_1)
                    it.ivItemTargetStatisticsRight?.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
                    it.ivItemTargetStatisticsRight?.alpha = 1f
                    it.tvItemTargetStatisticsToday?.visibility = View.VISIBLE
                }
            } else {
                binding?.selectTimeLayout?.let {
                    it.ivItemTargetStatisticsRight?.setImageResource(R.mipmap.date_next_hui)
                    it.ivItemTargetStatisticsRight?.alpha = 0.4f
                    it.ivItemTargetStatisticsRight?.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
                    it.tvItemTargetStatisticsToday?.visibility = View.INVISIBLE
                }
            }
        }
    }
}
