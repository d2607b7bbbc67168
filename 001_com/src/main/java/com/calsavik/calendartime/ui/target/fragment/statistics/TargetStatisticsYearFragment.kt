/*
 * Shows one calendar year's check-in statistics for the current targets in a RecyclerView. Year
 * changes arrive through the adapter's wheel callbacks, which set selectedYear and call
 * reloadData. reloadData cancels any running load and starts loadYearData on a background thread
 * under a new generation number. loadYearData rebuilds the shared items list through buildItems,
 * then posts the header and adapter update to the UI thread and, 100 ms later, the total count.
 * Each step checks its captured generation, so only the newest load reaches the screen.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WheelScrollListener
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetStatisticsYearBinding
import com.calsavik.calendartime.databinding.ItemCellStatisticsTimeBinding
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

class TargetStatisticsYearFragment : TargetStatisticsBaseFragment() {

    /**
     * Device's current year, read once in initViews; scroll callbacks compare the chosen year
     * against it.
     */
    private var baseYear = 0
    private var selectedYear = 0

    /**
     * Goes into the year's time bean; the callbacks set it true only for years before baseYear.
     */
    private var needRefresh = false
    /**
     * Set true by the delayed step at the end of a load and cleared when onPageResume reloads, so
     * a resume reloads only after an earlier load has finished.
     */
    private var dataReady = false

    private var loadTask: Future<*>? = null
    /**
     * Bumped by every reloadData and read on both the background and main threads; a load and its
     * posted steps act only while their captured number still equals it.
     */
    @Volatile private var loadGeneration = 0

    /**
     * Header bean from the last built year; stays null until the first load builds its items, and
     * the arrow clicks return early while it is null.
     */
    private var timeBean: TargetStatisticsTimeBean? = null

    private var binding: FragmentTargetStatisticsYearBinding? = null

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: TargetStatisticsAdapter? = null

    /**
     * Rows for the adapter, cleared and refilled by each load on the background thread.
     */
    private var items: MutableList<TargetStatisticsBaseBean> = mutableListOf()

    /**
     * Targets that had counts in the last load, in descending count order.
     */
    private var selectedTargets: MutableList<TargetModel> = mutableListOf()

    /**
     * Current targets that had no count, listed after the counted ones.
     */
    private var remainingTargets: MutableList<TargetModel> = mutableListOf()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTargetStatisticsYearBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindNavigationClicks()
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "目标年统计页")
        // selectedYear is non-zero and the adapter exists only after initViews has run.
        if (selectedYear != 0 && adapter != null) {
            if (dataReady) {
                reloadData()
                dataReady = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding?. calls from posted work become no-ops once the view is gone.
        binding = null
    }

    override fun onDestroy() {
        val task = loadTask
        // cancel is skipped when the task is already cancelled; with no task, the safe call does
        // nothing.
        if (task == null || !task.isCancelled) {
            loadTask?.cancel(true)
        }
        super.onDestroy()
    }

    private fun initViews() {
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setColorFilter(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main))
        // Both years start at the current year, so the first load covers it.
        baseYear = Calendar.getInstance().get(Calendar.YEAR)
        selectedYear = baseYear
        adapter = TargetStatisticsAdapter(requireContext())
        layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding?.rvTargetStatisticsYear?.layoutManager = layoutManager
        binding?.rvTargetStatisticsYear?.adapter = adapter
        // First load starts before the callback is set and reads the year assigned above.
        reloadData()
        adapter?.setCallback(object : WheelScrollListener {
            override fun onScrollStart() {
                if (!ActivityStateUtil.isContextAlive(context)) return
                // Returns to the current year and clears needRefresh before reloading.
                selectedYear = baseYear
                needRefresh = false
                reloadData()
            }

            override fun onScrollEnd(caldNum: Int, calcYear: Int) {
                selectedYear = caldNum
                // Recomputed on every end, so choosing baseYear - 1 sets it true and returning to
                // baseYear clears it.
                needRefresh = caldNum < baseYear
                reloadData()
            }

            override fun onScrollChanged(calcNum: Int, calcYear: Int) {
                selectedYear = calcNum
                // Only ever sets it true; it stays true until onScrollEnd or onScrollStart
                // recomputes it.
                if (calcNum < baseYear) needRefresh = true
                reloadData()
            }
        })
    }

    private fun bindNavigationClicks() {
        binding?.selectTimeLayout?.ivItemTargetStatisticsLeft?.setOnClickListener { onPreviousYearClick() }
        binding?.selectTimeLayout?.ivItemTargetStatisticsRight?.setOnClickListener { onNextYearClick() }
        binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.setOnClickListener { onExpandClick() }
    }

    private fun reloadData() {
        // A running load is cancelled before a new one starts. cancel only interrupts it, which
        // does not stop it, so each load carries its number and a slower result for an earlier
        // year cannot overwrite items for the year now selected.
        if (loadTask == null || !loadTask!!.isCancelled) {
            loadTask?.cancel(true)
        }
        // The new number is captured before the task starts, so the task checks its own number
        // against later reloads.
        val generation = ++loadGeneration
        loadTask = ThreadUtils.runInBackground {
            loadYearData(generation)
        }
    }

    /** Loads run one at a time; a load already replaced by a newer one leaves the lists alone. */
    @Synchronized
    private fun loadYearData(generation: Int) {
        // A load queued behind the synchronized lock that was superseded while waiting exits
        // before touching the lists.
        if (generation != loadGeneration) return
        // The lists are cleared first because buildItems only appends to them.
        items.clear()
        selectedTargets.clear()
        remainingTargets.clear()
        // The !! makes the load throw if the year string cannot be parsed.
        val startTime = Date(TimeUtils.parseTimeMillis("$selectedYear:01:01", TimeUtils.timeFormat2)!!)
        val endTime = Date(TimeUtils.parseTimeMillis("$selectedYear:12:31", TimeUtils.timeFormat2)!!)

        // Widened to the first and last instants of those days for the record query.
        val startDay: Long = ScheduleRepeatUtil.getStartOfDay(startTime.time)
        val endDay: Long = ScheduleRepeatUtil.getEndOfDayLocal(endTime.time)

        // Runs before the records are fetched and the items are built.
        calculateStatistics(startTime, endTime, 2)
        // 只保留属于当前目标列表的打卡记录
        val moduleList: List<TargetRecordModel>? = targetRecordDao?.listRecordsInRange(
            startDay,
            endDay,
            0,
            3,
            targetModels
        )?.let { recordList ->
            recordList.filter { targetModels.map { it.addTime }.contains(it.targetId) }.toMutableList()
        }
        // Keyed by addTime, the value records use as targetId; kept in targetModels order, and a
        // repeated addTime keeps the later model.
        val targetMap: MutableMap<Long, TargetModel> = LinkedHashMap()
        val targetIds = mutableListOf<Long>()
        moduleList?.forEach { recordModel ->
            targetIds.add(recordModel.targetId!!)
        }
        targetModels.forEach { targetModel ->
            targetIds.add(targetModel.addTime!!)
            targetMap[targetModel.addTime!!] = targetModel
        }

        // The longest streak is worked out before buildItems puts it on the summary bean.
        updateTotalCount(startTime, endTime)
        // Uses the two maps built above and the records already filtered to the current targets.
        buildItems(moduleList, targetMap)

        ThreadUtils.runOnUiThread {
            // Dropped when the fragment is gone or a newer load has started since this one.
            if (!ActivityStateUtil.isFragmentAlive(this) || generation != loadGeneration) return@runOnUiThread
            updateYearHeader()
            // The label is built from selectedYear at posting time.
            adapter?.setData(items, startDay, endDay, "${selectedYear}年")
        }

        // Runs 100 ms after posting, on the same generation rule; dataReady marks this load as
        // finished for onPageResume.
        ThreadUtils.postDelayed({
            if (generation != loadGeneration) return@postDelayed
            adapter?.totalCount = totalCount
            dataReady = true
        }, 100)
    }

    private fun buildItems(moduleList: List<TargetRecordModel>?, targetMap: Map<Long, TargetModel>) {
        // Always equals targetModels.size.
        val activeTargetCount: Int = if (targetModels.isNotEmpty()) targetModels.size else 0
        var totalSignInDays = 0
        // Sums the sizes of all day-index lists: targets with 3 and 5 indexes give 8.
        addTimeDayIndexes.forEach { entry -> totalSignInDays += entry.value.size }
        timeBean = TargetStatisticsTimeBean(2, ZjzyApplication.getAppContext().getString(R.string.text_format_year, selectedYear), selectedYear, 0, needRefresh)
        // Rows go in order: time header, summary, year title, year grid, optional log, then
        // per-target details.
        items.add(TargetStatisticsBaseBean(1, timeBean, null, null, null, null, null))
        items.add(TargetStatisticsBaseBean(
            2, null, null,
            TargetStatisticsCompleteBean(completionRate, totalSignInDays, totalCount, activeTargetCount),
            null, null, null
        ))

        val targetDetail = TargetStatisticsTitleBean(ZjzyApplication.getAppContext().getString(R.string.yearly_clock_in_situation), false)
        items.add(TargetStatisticsBaseBean(4, null, targetDetail, null, null, null, null))
        // The grid gets the same 2 passed to calculateStatistics, plus this year's first day.
        val yearRealStart = Date(TimeUtils.parseTimeMillis("$selectedYear:01:01", TimeUtils.timeFormat2)!!)
        items.add(TargetStatisticsBaseBean(
            7, null, null, null, null, null, null,
            targetModels,
            Pair(addTimeDayIndexes, addTimeCounts),
            2,
            yearRealStart
        ))

        // The log title and log rows appear only when the year has filtered records.
        if (!moduleList.isNullOrEmpty()) {
            val bean1 = TargetStatisticsTitleBean(ZjzyApplication.getAppContext().getString(R.string.text_target_punch_year_log), true)
            items.add(TargetStatisticsBaseBean(4, null, bean1, null, null, null, null))
            items.add(TargetStatisticsBaseBean(6, null, null, null, null, null, TargetStatisticsLogBean(moduleList, targetMap), statisticsType = 2))
        }

        if (targetModels.isNotEmpty()) {
            val bean2 = TargetStatisticsTitleBean(ZjzyApplication.getAppContext().getString(R.string.punch_in_details), false)
            items.add(TargetStatisticsBaseBean(4, null, bean2, null, null, null, null))
            if (targetCounts.isNotEmpty()) {
                // Reassembled into an insertion-ordered map, so the loop below walks targets from
                // highest count down and index gives their rank.
                targetCounts = targetCounts.entries.sortedByDescending { it.value }
                    .associate { it.key to it.value }.toMutableMap()
                targetCounts.values.first()
                for ((index, entry) in targetCounts.entries.withIndex()) {
                    val model: TargetModel = entry.key
                    val value: Int = entry.value

                    selectedTargets.add(model)

                    // 完成比例，封顶100%
                    val addTimeDayCount = addTimeCounts[model.addTime!!] ?: value
                    // A value of 30 over an addTime count of 40 gives 75; with no count the value
                    // divides by itself for 100, and a zero count with a positive value gives
                    // infinity, capped at 100.
                    val proportion = minOf(value.toFloat() / addTimeDayCount * 100, 100f)

                    val target = TargetStatisticsDetailsBean(
                        model.addTime!!, model.logo, model.logoNew, model.logoBackground,
                        model.title!!, value, proportion.toInt(), index
                    )
                    items.add(TargetStatisticsBaseBean(
                        5, null, null, null, null, target, null,
                        targetModels
                    ))
                }
            }
            // Starts from every target and removes the ranked ones, leaving those that had no
            // count.
            remainingTargets.addAll(targetModels)
            if (selectedTargets.isNotEmpty()) {
                for (selectedTarget in selectedTargets) {
                    // remove relies on TargetModel equality and drops the first equal entry.
                    if (remainingTargets.contains(selectedTarget)) remainingTargets.remove(selectedTarget)
                }
            }
            // Indexes continue after the ranked rows: with 3 ranked targets, the first remaining
            // one gets 3, and it shows 0 and 0%.
            for ((index, model) in remainingTargets.withIndex()) {
                val target = TargetStatisticsDetailsBean(
                    model.addTime!!, model.logo, model.logoNew, model.logoBackground,
                    model.title!!, 0, 0, index + selectedTargets.size
                )
                items.add(TargetStatisticsBaseBean(
                    5, null, null, null, null, target, null,
                    targetModels
                ))
            }
        }
    }

    private fun updateYearHeader() {
        val timeBean = this.timeBean ?: return
        binding?.selectTimeLayout?.let { hd: ItemCellStatisticsTimeBinding ->
            hd.tvItemTargetStatisticsTime.text = timeBean.time
            // nextAble picks between the active and the greyed next arrow and controls whether the
            // Today view shows.
            if (timeBean.nextAble) {
                hd.ivItemTargetStatisticsRight.setImageResource(R.mipmap.date_next_1)
                hd.ivItemTargetStatisticsRight.setColorFilter(ColorUtils.getColor(getContext(), R.color.a2_font_main))
                hd.ivItemTargetStatisticsRight.alpha = 1.0f
                hd.tvItemTargetStatisticsToday.visibility = View.VISIBLE
            } else {
                hd.ivItemTargetStatisticsRight.setImageResource(R.mipmap.date_next_hui)
                hd.ivItemTargetStatisticsRight.alpha = 0.4f
                hd.ivItemTargetStatisticsRight.setColorFilter(ColorUtils.getColor(getContext(), R.color.a2_font_main))
                hd.tvItemTargetStatisticsToday.visibility = View.INVISIBLE
            }
        }
    }

    private fun onPreviousYearClick() {
        val timeBean = this.timeBean ?: return
        // The bean's year drops even below 1900, but only years from 1900 up are passed to the
        // adapter; selectedYear is changed only by the wheel callbacks.
        timeBean.calendarNum = timeBean.calendarNum - 1
        if (timeBean.calendarNum >= 1900) {
            adapter?.onRangeChanged(timeBean.calendarNum, timeBean.calendarYear)
        }
        Analytics.onEvent("Targetstatisticsclick", "切换时间")
    }

    private fun onNextYearClick() {
        // Logged before the guards, so a tap counts even when the next arrow is disabled.
        Analytics.onEvent("Targetstatisticsclick", "切换时间")
        val timeBean = this.timeBean ?: return
        // A disabled next arrow leaves the bean's year unchanged.
        if (!timeBean.nextAble) return
        timeBean.calendarNum = timeBean.calendarNum + 1
        if (timeBean.calendarNum < 1900) return
        adapter?.onRangeChanged(timeBean.calendarNum, timeBean.calendarYear)
    }

    private fun onExpandClick() {
        // Shows the Today view after telling the adapter to start.
        adapter?.onStart()
        binding?.selectTimeLayout?.tvItemTargetStatisticsToday?.visibility = View.VISIBLE
    }

    override fun refreshData() {
        // Sharing needs at least one built row, so nothing is shared before the first load fills
        // items.
        if (items.isEmpty()) return
        showStatisticsShare(items)
    }

}
