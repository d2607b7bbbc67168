/*
 * Shows a week of goal punch-in statistics in a RecyclerView and lets the user move between weeks.
 * Each week change sets the selected year and week, moves currentDate and calls loadData. On a
 * background thread, loadData queries the week's records, runs the base-class statistics and
 * rebuilds the items list through buildItems; the UI thread then refreshes the time bar and hands
 * that list to the adapter. The arrows only change the time bean's week and pass it to the
 * adapter's onRangeChanged. Reloads in this class come from initView, onPageResume and the
 * WheelScrollListener callbacks registered on the adapter.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetStatisticsWeekBinding
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ui.main.MainActivity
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
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.WheelScrollListener
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future
import kotlin.math.min

class TargetStatisticsWeekFragment : TargetStatisticsBaseFragment() {

    private var binding: FragmentTargetStatisticsWeekBinding? = null

    private var currentDate: Date? = null  // 当前显示的目标日期;

    /**
     * The week and year being shown. The scroll callbacks change them, and they are used for the
     * time bean and the title passed to the adapter.
     */
    private var selectedYear: Int = 0
    private var selectedWeek: Int = 0
    /**
     * Today's week and its week-based year, set once in initView. They limit forward navigation
     * and are restored by onScrollStart.
     */
    private var currentYear: Int = 0
    private var currentWeek: Int = 0
    private var loadTask: Future<*>? = null
    /**
     * Written on the calling thread and read on the background and UI threads, so it is volatile.
     */
    @Volatile private var loadGeneration = 0
    /**
     * Set only in the delayed step of a finished load. onPageResume reloads only while it is true,
     * so a resume during a load starts no second one.
     */
    private var dataLoaded: Boolean = false

    private var timeBean: TargetStatisticsTimeBean? = null

    /**
     * True only when the selected week is earlier than the current week. It is copied into the
     * time bean and decides whether the next-week arrow acts.
     */
    private var nextAllowed: Boolean = false


    private var adapter: TargetStatisticsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null


    /**
     * Rows for the adapter, rebuilt on each load. The same list object is passed to setData every
     * time.
     */
    private val items = mutableListOf<TargetStatisticsBaseBean>()
    private val targetList = mutableListOf<TargetModel>()
    /**
     * Targets taken from targetCounts in descending count order. targetList ends up holding the
     * remaining targets.
     */
    private var punchedTargets= mutableListOf<TargetModel>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTargetStatisticsWeekBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun refreshData() {
        // Nothing is shared before a load has filled the items list.
        if (items.isEmpty()) return
        this.showStatisticsShare(items)
    }

    override fun onDestroy() {
        // Cancels the running load when the fragment is destroyed. A load that goes on anyway
        // still meets the isFragmentAlive check in its UI step.
        if (loadTask == null || loadTask?.isCancelled == false) {
            loadTask?.cancel(true)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released while a load may still be running, so every later view access goes
        // through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "目标周统计页")
        // Reloads the current selection on resume only after initView has run and a previous load
        // has completed. The flag is cleared at once, so the next resume waits for this load.
        if (currentDate != null && adapter != null && dataLoaded) {
            loadData()
            dataLoaded = false
        }
    }

    /**
     * Init view.
     */
    private fun initView() {
        //ui处理
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setColorFilter(
            ColorUtils.getColor(
                ZjzyApplication.app,
                R.color.a2_font_main
            )
        )
        val calendar = Calendar.getInstance()
        // Calendar can report a week that belongs to the neighbouring year, so the year is
        // corrected. A January day reported as week 52 counts toward the previous year, and a
        // December day reported as week 1 counts toward the next year.
        currentWeek = calendar[Calendar.WEEK_OF_YEAR]
        currentYear =
            if (calendar[Calendar.MONTH] == Calendar.JANUARY && currentWeek > 50) calendar[Calendar.YEAR] - 1
            else if (calendar[Calendar.MONTH] == Calendar.DECEMBER && currentWeek < 5) calendar[Calendar.YEAR] + 1
            else calendar[Calendar.YEAR]

        // The screen starts on the current week, so nextAllowed stays false and the next arrow
        // starts disabled.
        selectedWeek = currentWeek
        selectedYear = currentYear
        val calendarActivity: Context = requireContext()
        adapter = TargetStatisticsAdapter(calendarActivity)
        val calendarActivity2: MainActivity? = mainActivity
        layoutManager = LinearLayoutManager(calendarActivity2, RecyclerView.VERTICAL, false)
        binding?.rvTargetStatisticsWeek?.setLayoutManager(layoutManager)
        binding?.rvTargetStatisticsWeek?.setAdapter(adapter)
        // loadData turns currentDate into the week range and dereferences it with !!, so it must
        // be set before the first load.
        currentDate = Date(System.currentTimeMillis())
        loadData()
        adapter?.setCallback(object : WheelScrollListener {
            override fun onScrollStart() {
                if (!ActivityStateUtil.isContextAlive(context)) return
                // Drops any earlier selection and returns to the current week and today's date.
                selectedWeek = currentWeek
                selectedYear = currentYear
                nextAllowed = false
                currentDate = Date(System.currentTimeMillis())
                loadData()
            }

            // Takes the week and year passed in, and moves currentDate one week forward
            // (onScrollChanged moves it one week back). The loaded range follows currentDate, not
            // the passed numbers.
            override fun onScrollEnd(selectedWeek: Int, selectedYear: Int) {
                this@TargetStatisticsWeekFragment.selectedYear = selectedYear
                this@TargetStatisticsWeekFragment.selectedWeek = selectedWeek
                nextAllowed =
                    checkBeforeCurrentWeek(this@TargetStatisticsWeekFragment.selectedYear, this@TargetStatisticsWeekFragment.selectedWeek)
                currentDate = DateUtils.addWeeks(currentDate, 1)
                loadData()
            }

            override fun onScrollChanged(selectedWeek: Int, selectedYear: Int) {
                this@TargetStatisticsWeekFragment.selectedYear = selectedYear
                this@TargetStatisticsWeekFragment.selectedWeek = selectedWeek
                nextAllowed =
                    checkBeforeCurrentWeek(this@TargetStatisticsWeekFragment.selectedYear, this@TargetStatisticsWeekFragment.selectedWeek)
                currentDate = DateUtils.addWeeks(currentDate, -1)
                loadData()
            }
        })

    }

    /**
     * 加载数据.
     */
    private fun loadData(){
        // A previous load that is still running is cancelled first. cancel only interrupts it, which
        // does not stop it, so each load also carries its number: loads run one at a time, and
        // only the newest one fills the lists and posts to the adapter.
        if(loadTask==null||loadTask?.isCancelled==false)
        {
            loadTask?.cancel(true)
        }
        val generation = ++loadGeneration
        loadTask = ThreadUtils.runInBackground { synchronized(this) {
            if (generation != loadGeneration) return@runInBackground
            // These lists are cleared by the load that refills them. The adapter gets the same
            // items list, so it must not be read while the list is being rebuilt.
            items.clear()
            punchedTargets.clear()
            targetList.clear()
            //查询周记录
            val weekStart = TargetCalendarUtils.getWeekStart(currentDate!!)
            val weekEnd = TargetCalendarUtils.getWeekEnd(currentDate!!)
            val startMillis = ScheduleRepeatUtil.getStartOfDay(weekStart.time)
            val endMillis = ScheduleRepeatUtil.getEndOfDayLocal(weekEnd.time)
            // A failure here is only printed. The load continues with whatever statistics the base
            // class holds, so the list is still rebuilt.
            try {
                calculateStatistics(weekStart, weekEnd, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A record is kept only when its targetId equals some target's addTime, the same key
            // used for targetMap. With a null DAO moduleList is null, and buildItems then adds no
            // log section.
            var moduleList = targetRecordDao?.listRecordsInRange(startMillis, endMillis,0,3, targetModels)?.filter{
                targetModels.map{ it.addTime }.contains(it.targetId)
            }?.toMutableList()
            // Maps addTime to a target, only for targets with a record in the week. The map is
            // passed with the records to the log bean.
            val targetMap = mutableMapOf<Long, TargetModel>()
            val targetIds = mutableListOf<Long>()
            moduleList?.forEach { targetIds.add(it.targetId!!) }
            targetModels.forEach {
                if (it.addTime in targetIds) {
                    targetMap[it.addTime!!] = it
                }
            }
            // buildItems reads the base-class counts and totals after calculateStatistics and
            // updateTotalCount have run in this same load.
            updateTotalCount(weekStart, weekEnd)
            buildItems(moduleList, targetMap)

            ThreadUtils.runOnUiThread {
                //ui更新 刷新列表
                if (!ActivityStateUtil.isFragmentAlive(this) || generation != loadGeneration) return@runOnUiThread
                refreshTimeBar()
                adapter?.setData(
                    items,
                    startMillis,
                    endMillis,
                    "${selectedYear}年第${selectedWeek}周"
                )
            }
            // Runs as a separate post 100 ms later, after the list has been handed over.
            // dataLoaded is set only here, so onPageResume treats a load as finished once this has
            // run.
            ThreadUtils.postDelayed({
                if (generation != loadGeneration) return@postDelayed
                adapter?.totalCount = totalCount
                dataLoaded = true
            }, 100)

        } }
    }

    /**
     *  构建item.(最终展示items).
     */
    private fun buildItems(moduleList: List<TargetRecordModel>?, targetMap: Map<Long, TargetModel>) {
        //目标数量
        val targetCount=if (targetModels.isNotEmpty()) targetModels.size else 0
        //计算打卡数量
        var allAdd=addTimeDayIndexes
        // Punches are the summed sizes of all day-index lists. For example, lists of 3, 0 and 2
        // entries give 5.
        var punches = 0
        for (entry in allAdd) {
            punches += entry.value.size
        }
        val strTime = ZjzyApplication.app.getString(
            R.string.text_format_year_week,
            selectedYear,
            selectedWeek
        )

        // Kept in a field because refreshTimeBar and both arrow listeners read and change it after
        // the load.
        timeBean = TargetStatisticsTimeBean(
            0,
            strTime,
            selectedWeek,
            selectedYear,
            nextAllowed
        )
        //时间
        val timeItem = TargetStatisticsBaseBean(
            1,
            timeBean,
            null,
            null,
            null,
            null,
            null
        )
        // Sections are appended in a fixed order: time, completion, chart title, daily chart, the
        // log when records exist, then details.
        items.add(timeItem)
        //完成度
        val completeItem = TargetStatisticsBaseBean(
            2,
            null,
            null,
            TargetStatisticsCompleteBean(completionRate, punches, totalCount,targetCount),
            null,
            null,
            null
        )
        items.add(completeItem)
        //折现图
        val chartTitles = ZjzyApplication.app.getString(R.string.weekly_clock_in_situation)
        val title = TargetStatisticsTitleBean(chartTitles, false)
        val headerItem = TargetStatisticsBaseBean(4, null, title, null, null, null, null, null, null, 0)
        items.add(headerItem)

        //计算每天目标完成情况
        val allAddTime = targetModels
        val allAddTimeDayIndexes = addTimeDayIndexes
        val allAddTimeCounts = addTimeCounts
        val g = Pair(allAddTimeDayIndexes, allAddTimeCounts)
        val targetCalListItem = TargetStatisticsBaseBean(
            7,
            null,
            null,
            null,
            null,
            null,
            null,
            allAddTime,
            g,
            0,
            currentDate
        )
        items.add(targetCalListItem)
        //打卡日志
        if(!moduleList.isNullOrEmpty())
        {
            val logTitles = ZjzyApplication.app.getString(R.string.text_target_punch_week_log)
            val logTitle = TargetStatisticsTitleBean(logTitles, true)
            val logTitleItem = TargetStatisticsBaseBean(4, null, logTitle, null, null, null, null)
            items.add(logTitleItem)
            val logBean = TargetStatisticsLogBean(moduleList, targetMap)
            val logItem = TargetStatisticsBaseBean(6, null, null, null, null, null, logBean, null, null, 0)
            items.add(logItem)
        }
        //打卡详情
        if (targetModels.isNotEmpty()) {
            val detailTitles = ZjzyApplication.app.getString(R.string.punch_in_details)
            val detailTitle = TargetStatisticsTitleBean(detailTitles, false)
            val detailTitleItem =
                TargetStatisticsBaseBean(4, null, detailTitle, null, null, null, null)
            items.add(detailTitleItem)
            if (!targetCounts.isNullOrEmpty()) {
                //排序 打卡次数多的在前面
                val sortedTargetCounts =
                    targetCounts.entries.sortedByDescending { it.value }.associate {
                        it.key to it.value
                    }
                targetCounts = sortedTargetCounts.toMutableMap()
                targetCounts.entries.forEachIndexed { index, entry ->
                    val targetModel = entry.key
                    punchedTargets.add(targetModel)
                    val count = entry.value
                    // The percentage is count over the target's addTimeCounts value, capped at
                    // 100. Count 3 over 4 gives 75; with no entry for the target, count is used as
                    // its own divisor and the result is 100.
                    val dayCount = addTimeCounts[targetModel.addTime!!] ?: count
                    val percentage = min((count / dayCount.toFloat()) * 100, 100f)
                    val detailsBean = TargetStatisticsDetailsBean(
                        targetModel.addTime!!,
                        targetModel.logo,
                        targetModel.logoNew,
                        targetModel.logoBackground,
                        targetModel.title!!,
                        count,
                        percentage.toInt(),
                        index
                    )
                    items.add(
                        TargetStatisticsBaseBean(
                            5,
                            null,
                            null,
                            null,
                            null,
                            detailsBean,
                            null,
                            targetModels
                        )
                    )
                }

            }
            // targetList becomes every target minus those already listed with counts, so those
            // targets are not repeated. Their indexes continue after punchedTargets: with 2
            // punched targets, the first one here gets index 2.
            targetList.addAll(targetModels)
            if (punchedTargets.isNotEmpty()) {
                for (target in punchedTargets) {
                    if (target in targetList) {
                        targetList.remove(target)
                    }
                }
            }

            // Targets without counts get a row with count 0 and percentage 0.
            targetList.forEachIndexed{ index, target ->
                val detailsBean = TargetStatisticsDetailsBean(
                    target.addTime!!,
                    target.logo,
                    target.logoNew,
                    target.logoBackground,
                    target.title!!,
                    0,
                    0,
                    index + punchedTargets.size
                )
                items.add(
                    TargetStatisticsBaseBean(
                        5,
                        null,
                        null,
                        null,
                        null,
                        detailsBean,
                        null,
                        targetModels
                    )
                )
            }

        }

    }

    /**
     * 刷新时间条和按钮状态.
     */
    private fun refreshTimeBar() {
        // When nextAble is true, the next arrow is fully opaque and the back-to-this-week text is
        // visible. Otherwise the arrow is grey at 0.4 alpha, and the text is hidden but keeps its
        // space.
        timeBean?.let { item ->
            binding?.selectTimeLayout?.tvItemTargetStatisticsTime?.text = item.time

            if (timeBean?.nextAble == true) {
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setImageResource(R.mipmap.date_next_1)
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setColorFilter(
                    ColorUtils.getColor(
                        context,
                        R.color.a2_font_main
                    )
                )
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.alpha = 1.0f
                binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.visibility = View.VISIBLE
            } else {
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setImageResource(R.mipmap.date_next_hui)
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.alpha = 0.4f
                binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
                binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 绑定点击监听器.
     */
    private fun bindClickListeners() {
        // 上一周
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setOnClickListener {
            // Week 1 steps back to week 52 of the previous year, so this arrow never produces a
            // week 53.
            timeBean?.let { item ->
                item.calendarNum--
                if (item.calendarNum == 0) {
                    item.calendarNum = 52
                    item.calendarYear--
                }
                adapter?.onRangeChanged(item.calendarNum, item.calendarYear)
                Analytics.onEvent("Targetstatisticsclick", "切换时间")
            }
        }

        // 下一周
        binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setOnClickListener {
            // The event is logged before the nextAble check, so a click on the disabled arrow is
            // counted too.
            Analytics.onEvent("Targetstatisticsclick", "切换时间")
            timeBean?.let { item ->
                if (item.nextAble) {
                    // Week 52 advances to week 1 of the next year.
                    item.calendarNum++
                    if (item.calendarNum == 53) {
                        item.calendarNum = 1
                        item.calendarYear++
                    }
                    adapter?.onRangeChanged(item.calendarNum, item.calendarYear)
                }
            }
        }

        // 回到本周
        binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.setOnClickListener {
            // The reset is delegated to the adapter's onStart, and the back-to-this-week text is
            // left visible.
            adapter?.onStart()
            binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.visibility = View.VISIBLE
        }
    }
    /**
     * Check before current week.
     *
     * @param changeYear   change year
     * @param changeWeek change week
     * @return boolean
     */
    fun checkBeforeCurrentWeek(changeYear: Int, changeWeek: Int): Boolean {
        // With current week 10 of year Y: (Y-1, 52) and (Y, 9) give true, while (Y, 10) and (Y+1,
        // 1) give false.
        return when {
            changeYear < currentYear -> true
            changeYear == currentYear -> changeWeek < currentWeek
            else -> false
        }
    }
}
