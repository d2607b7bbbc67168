package com.calsavik.calendartime.ui.pomodoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DeleteState
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleListItem
import com.calsavik.calendartime.ScheduleRepeatExpander
import com.calsavik.calendartime.ScheduleRepeatUtil
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPomodoroScheduleBinding
import com.calsavik.calendartime.ui.pomodoro.adapter.SchedulePomodoroAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.Future

class PomodoroScheduleListFragment : Fragment() {
    private lateinit var mRootView: FragmentPomodoroScheduleBinding
    /**
     * Load currently in flight; each new loadScheduleData call cancels it and replaces it.
     */
    private var refreshTask: Future<*>? = null
    /**
     * Incremented per load; a finished load publishes only if its captured value still equals this
     * field, so the newest request wins even when cancelling the old task comes too late.
     */
    private var loadGeneration = 0
    var adapter: SchedulePomodoroAdapter? = null
    private var scheduleDao: ScheduleDao? = null
    /**
     * Handed to the adapter when it is built; a later setOnSelectListener call leaves an existing
     * adapter unchanged.
     */
    private var selectCallback: ((Long?, Boolean, Boolean) -> Unit)? = null
    /**
     * Set once onViewCreated has built the view, so setOnSelectListener knows whether it may start
     * a load itself.
     */
    private var viewReady = false
    private lateinit var mSelectEvent: PomodoroListDialog.SelectEvent
    val sortDao: SortUncomingDao? by lazy {
        DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
    }

    var lastLoadTime: Long = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootView = FragmentPomodoroScheduleBinding.inflate(inflater, container, false)
        // loadScheduleData dereferences this with !!, so a load must never start before
        // onCreateView has run.
        scheduleDao = DatabaseManager.getInstance()
            .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        return mRootView.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens on each view creation but unregistration only in onDestroy, so the
        // check keeps a recreated view on the same instance from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        viewReady = true
        loadScheduleData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullComplate(event: PullCompleteEvent) {
        // A null tableName fails both checks, so it triggers no reload.
        if (event.tableName?.contains("schedule") == true || event.tableName?.contains("uncoming") == true) {
            loadScheduleData()
        }
    }

    private fun initView() {
        // Returns early until both setOnSelectListener and onCreateView have run; the second of
        // them to run builds the adapter.
        if (!::mSelectEvent.isInitialized || !::mRootView.isInitialized) return
        adapter = SchedulePomodoroAdapter(selectCallback, mSelectEvent)
        mRootView.scheduleList.layoutManager = object : LinearLayoutManager(context) {}
        mRootView.scheduleList.adapter = adapter
    }

    /**
     * 加载当前需要提醒的日程数据
     */
    private fun loadScheduleData() {
        // 只加载当天的数据
        val generation = ++loadGeneration
        // cancel(true) may interrupt the old task, but any result it still posts is filtered by
        // generation anyway.
        if (refreshTask?.isCancelled != true) {
            refreshTask?.cancel(true)
        }
        refreshTask = ThreadUtils.runInBackground {
            // 当前时间
            val currentTime = System.currentTimeMillis()
            // 当天开始时间
            val startTime = TimeUtils.getStartOfDay(currentTime)
            val repeatExpander = ScheduleRepeatExpander()
            val scheduleData = repeatExpander.querySchedulesForDay(startTime)

            // Only instances with finished == 0 are passed on, each time through copyList.
            val localList = scheduleData?.filter { it.finished == 0 }?.toMutableList()
            val localSchedules = scheduleDao!!.queryDaySchedules(
                startTime,
                null,
                repeatList = repeatExpander.copyList(localList)
            ).toMutableList()
            // Group key 0 from the expander joins the timed list; key -1 is used for all-day
            // schedules below. Duplicates are then removed by equals/hashCode through a
            // LinkedHashSet, which keeps each first occurrence in place.
            val remindTransport = repeatExpander.getGroupedSchedules()[0]
            localSchedules.addAll(remindTransport ?: ArrayList())
            //去重
            val localRemminSchedules: MutableList<ScheduleModel> =
                LinkedHashSet<ScheduleModel>(localSchedules).toMutableList()

            // End of the day that starts at startTime, the upper bound of the all-day overlap
            // test.
            val tomorrowend = scheduleDao?.getDayEndTime(startTime)

            val allDayList = scheduleData?.filter { it.finished == 0 }?.toMutableList()
            val allDaySchedules = scheduleDao!!.queryAllDaySchedules(
                startTime,
                isAllDay = null,
                repeatList = repeatExpander.copyList(allDayList)
            ).toMutableList()
            val allDayTransport =
                repeatExpander.getGroupedSchedules()[-1]
            allDaySchedules.addAll(allDayTransport ?: ArrayList())
            var allDayRemindTransportNew = scheduleDao!!.filterByTag(allDaySchedules, ScheduleFilter())

            var allDayRemindTransport =
                ArrayList<ScheduleModel>() //存放当天跨度的全天日程
            for (allDForList in allDayRemindTransportNew) {
                // Keeps schedules overlapping the day: one ending exactly at startTime is
                // excluded, one starting exactly at the day end is kept; a null date or end time
                // throws here.
                if (allDForList.showBeginDate!! <= tomorrowend!! && allDForList.showEndDate!! > startTime) {
                    allDayRemindTransport.add(allDForList)
                }
            }
            localRemminSchedules.addAll(allDayRemindTransport)

            // Ordered by allDay value, then start, then the computed reminder time, then addTime;
            // compareBy puts null keys first.
            localRemminSchedules.sortWith(
                compareBy<ScheduleModel>(
                    { it.allDay },
                    { it.showBeginDate },
                    { calcRemindTime(it) },
                    { it.addTime }
                )
            )

            // 新的列表
            val allData = mutableListOf<ScheduleListItem>()
            val localList1 = ArrayList<ScheduleListItem>()
            for (localScheduleList in localRemminSchedules) {
                // 显示时间
                val showTime = (localScheduleList.showBeginDate?:0L).let {
                    // Rows default to the localized today label; only HALF_DAY schedules get an
                    // explicit time range.
                    var desc = requireContext().getString(R.string.text_today)
                    if (localScheduleList.allDay == AllDayType.HALF_DAY.value) {
                        val startTime = TimeUtils.formatTime(localScheduleList.showBeginDate ?: 0L, "HH:mm")
                        val endTime = TimeUtils.formatTime(localScheduleList.showEndDate ?: 0L, "HH:mm")
                        val beginDay = TimeUtils.formatDate(localScheduleList.showBeginDate?:0L)
                        val endDay = TimeUtils.formatDate(localScheduleList.showEndDate?:0L)
                        // For example, 09:00 to 10:30 on one date gives "<date> 09:00~10:30"; a
                        // range crossing midnight repeats the date before the end time.
                        val dt = if (beginDay == endDay) {
                            "${beginDay} ${startTime}~${endTime}"
                        } else {
                            "${beginDay} ${startTime}~${endDay} ${endTime}"
                        }
                        desc = dt
                    }
                    desc
                }
                // The row id is the schedule's addTime, which is also the key for matching
                // pomodoros below; current rows pass false for the flag.
                localList1.add(
                    ScheduleListItem(
                        localScheduleList.addTime,
                        false,
                        localScheduleList.listingContent ?: "",
                        showTime,
                        groupViewType = 1
                    )
                )
            }
            val unfinishedSchedules = ArrayList<ScheduleModel>()
            // Past schedules before startTime become rows with the flag set to true, also labeled
            // with the today string.
            val data = scheduleDao!!.queryPastSchedules(startTime, unfinishedSchedules, null, false)
            val oldList = ArrayList<ScheduleListItem>()
            for (cdl in data) {
                oldList.add(
                    ScheduleListItem(
                        cdl.addTime,
                        true,
                        cdl.listingContent ?: "",
                        requireContext().getString(R.string.text_today),
                        groupViewType = 1
                    )
                )
            }
            // Current schedules always precede past ones in the group.
            val localAll = localList1 + oldList
            // 加上零碎时间事项
            val uncomingAll = buildUncomingItems(startTime)
            if (localAll.isEmpty() && uncomingAll.isEmpty()) {
                allData.add(ScheduleListItem(groupViewType = 2))
            } else {
                // Maps each pomodoro's scheduleId to its addTime; if several share a scheduleId,
                // associate keeps the last one. Rows look it up by their addTime id.
                val pomodoroMap = DaoProvider.pomodoroDao?.queryFiltered()?.filter { it.scheduleId != null }?.associate { it.scheduleId to it.addTime }
                if (localAll.isNotEmpty()) {
                    localAll.forEach {
                        it.pomodoroAddTime = pomodoroMap?.get(it.id)
                    }
                    // Header row of groupViewType 3 whose time field carries the child count, e.g.
                    // "5" for five schedules.
                    val scheduleParentData = ScheduleListItem(
                        title =  ZjzyApplication.getAppContext().getString(R.string.today_s_schedule),
                        time = localAll.size.toString(),
                        groupViewType = 3
                    )
                    scheduleParentData.children.addAll(localAll)
                    allData.add(scheduleParentData)
                }
                if (uncomingAll.isNotEmpty()) {
                    val desc = ZjzyApplication.getAppContext().getString(R.string.mine_todo_str)
                    uncomingAll.forEach {
                        it.category = desc
                        it.pomodoroAddTime = pomodoroMap?.get(it.id)
                    }
                    val uncomingParentData = ScheduleListItem(
                        title =  ZjzyApplication.getAppContext().getString(R.string.today_todo_title),
                        time = uncomingAll.size.toString(),
                        groupViewType = 3
                    )
                    uncomingParentData.children.addAll(uncomingAll)
                    allData.add(uncomingParentData)
                }
            }

            // 更新到主线程更新
            ThreadUtils.runOnUiThread {
                // Drops results if the fragment is gone or a newer load has started since this
                // one.
                if (!ActivityStateUtil.isFragmentAlive(this) || generation != loadGeneration) {
                    return@runOnUiThread
                }
                adapter?.submitData(allData)
            }
        }
    }

    /**
     * 构建零碎时间事项：即刻待办和非即刻待办
     */
    fun buildUncomingItems(startTime: Long): List<ScheduleListItem> {
        val items = mutableListOf<ScheduleListItem>()
        val uncomingList = ArrayList<UncomingScheduleModel>()
        val outList = ArrayList<UncomingScheduleModel>()
        if (DateUtils.isSameDay(Date(startTime), Date())) {
            // 即刻待办数据
            val uncomingData = CacheManager.getAll().filter {
                it.finished==0 && it.deleteState == DeleteState.DEFAULT.value
            }
            val filtered: List<UncomingScheduleModel> =
                DaoProvider.uncomingScheduleDao?.getSchedulesByTagFilter(uncomingData, ScheduleFilter())
                    ?: ArrayList()
            if (!filtered.isNullOrEmpty()) {
                uncomingList.addAll(filtered)
                // Base order is start time, then content, then addTime; manual order records
                // adjust it next.
                uncomingList.sortWith(
                    compareBy<UncomingScheduleModel>(
                        { it.showBeginDate },
                        { it.listingContent },
                        { it.addTime }
                    )
                )
                val routerlist = sortDao?.listActiveSortUncoming()
                if (routerlist != null) {
                    for (uncomingSort in routerlist) {
                        val sortStr = uncomingSort.sortString?.trim()
                        if (sortStr != null) {
                            // Each record holds comma-separated entries; entries without '_' are
                            // ignored.
                            val sortArr = sortStr.split(",")
                            if (sortArr != null) {
                                for (sortSort in sortArr) {
                                    // An entry that fails to parse is skipped by the empty catch
                                    // and the remaining entries still apply.
                                    try {
                                        // Part 0 is the addTime: a 19-character string is read as
                                        // a number, anything else has its last character dropped
                                        // and is parsed with timeFormat4. Part 1 is showBeginDate;
                                        // a non-numeric part becomes null and then matches only
                                        // items without a start.
                                        if (sortSort.contains("_")) {
                                            val sortData = sortSort.split("_")
                                            //长度为19的按数字时间戳处理，其余按格式化时间解析
                                            val addTime: Long?
                                            if (sortData[0].length == 19) {
                                                addTime = sortData[0].toString().toLong()
                                            } else {
                                                addTime = TimeUtils.parseTimeMillis(
                                                    sortData[0].toString().dropLast(1),
                                                    TimeUtils.timeFormat4
                                                )
                                            }
                                            val showBeginDate = sortData[1].toLongOrNull()
                                            val moveSelected =
                                                uncomingList.filter { item -> item.addTime == addTime && item.showBeginDate == showBeginDate }
                                            // Moved items leave uncomingList, so a later entry
                                            // naming them again finds nothing; outList keeps
                                            // record and entry order.
                                            uncomingList.removeAll(moveSelected)
                                            outList.addAll(moveSelected)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
                // Manually ordered items go after the others: with A, B, C sorted and one entry
                // naming A, the result is B, C, A.
                uncomingList.addAll(outList)
            }

            val uncomingShowList = ArrayList<ScheduleListItem>()
            val uncomingShowListModels = uncomingList

            for (cdl in uncomingShowListModels) {
                uncomingShowList.add(
                    ScheduleListItem(
                        cdl.addTime,
                        false,
                        cdl.listingContent ?: "",
                        groupViewType = 1
                    )
                )
            }
            items.addAll(uncomingShowList)
        }

        val noUncomingContentBeans = DaoProvider.uncomingScheduleDao?.queryByDate(startTime)

        // 过滤出当前的非即刻待办
        val unContentBeanFilter =
            noUncomingContentBeans?.let { DaoProvider.uncomingScheduleDao?.getSchedulesByTagFilter(it, ScheduleFilter()) }?.toMutableList() ?: mutableListOf();
        if (unContentBeanFilter.isNotEmpty()) {
            // Ordered by start, then addTime.
            unContentBeanFilter.sortWith(compareBy<UncomingScheduleModel>({ it.showBeginDate }, { it.addTime }))
        }

        val noUncomingShowList = ArrayList<ScheduleListItem>()
        val noUncomingShowListModels = unContentBeanFilter
        for (cdl in noUncomingShowListModels) {
            noUncomingShowList.add(
                ScheduleListItem(
                    cdl.addTime,
                    true,
                    cdl.listingContent ?: "",
                    groupViewType = 1
                )
            )
        }
        items.addAll(noUncomingShowList)

        return items
    }

    fun setOnSelectListener(
        callback: (Long?, Boolean, Boolean) -> Unit,
        selectEvent: PomodoroListDialog.SelectEvent
    ) {
        this.selectCallback = callback
        this.mSelectEvent = selectEvent
        // Builds the adapter only once; a load starts here only if onViewCreated already ran,
        // otherwise onViewCreated starts it.
        if (adapter == null) {
            initView()
            if (viewReady) loadScheduleData()
        }
    }

    // 计算每个日程实际的预定时间
    private fun calcRemindTime(item: ScheduleModel?): Long {
        // 日程时间
        val itemTime = item?.showBeginDate?: 0L
        // Reminder offsets apply only when remind == 1 and remindTypeString is present; otherwise
        // the end of the schedule's day is used, so such schedules sort after reminded ones
        // starting at the same time only if their reminder falls earlier.
        var remindTime = if (item != null && item.remind == 1) {
            item.remindTypeString?.split(",")
        } else {
            null
        }?.let { types ->
            if (types.isNotEmpty()) {
                val remindTimes = mutableListOf<Long>()
                types.forEach { type ->
                    // 计算出提醒时长
                    val remind = TagLogoRepository.reminderOffsets[type] ?: 0L
                    // 所有计算出来的提醒时间
                    val computeReminderTime =
                        if (item?.allDay == 1) { // 全天
                            // All-day schedules (allDay == 1) also pass allDayRemindTime to the
                            // computation.
                            TimeUtils.computeReminderTime(
                                itemTime,
                                remind,
                                item?.allDayRemindTime
                            )
                        } else {
                            TimeUtils.computeReminderTime(
                                itemTime,
                                remind,
                                null
                            )
                        }
                    // A null result from computeReminderTime throws here.
                    remindTimes.add(computeReminderTime!!)
                }
                // Every listed type is computed, but only the first type's time is used; for a
                // two-entry string the second is ignored.
                remindTimes.first()
            } else {
                ScheduleRepeatUtil.getEndOfDayLocal(itemTime)
            }
        } ?: ScheduleRepeatUtil.getEndOfDayLocal(itemTime)
        return remindTime ?: 0L
    }
}
