package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.app.ZjzyApplication
import android.annotation.SuppressLint
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.concurrent.ThreadFactory
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemMonthViewPresenter {
    private var displayView: MonthView? = null
    private var repeatOccurrenceRepository: RepeatOccurrenceRepository? = null

    constructor(view: MonthView?) {
        this.displayView = view
        this.repeatOccurrenceRepository = RepeatOccurrenceRepository()
    }

    constructor()

    @SuppressLint("CheckResult")
    fun initialize() {
    }

    fun getEvents(
        startTime: Long,
        endTime: Long,
        onEventsLoaded: Function2<MutableList<MonthViewModel>, String, Unit>,
        isPay: Boolean,
        checkPermission: Boolean,
        isCrmUser: Boolean
    ) {
        // When permission checking is on, unpaid users get no callback at all. The caller is never
        // told that nothing was loaded.
        if (checkPermission && !isPay) {
            return
        }

        try {
            // 启动异步查询协程
           scope.launch {
                try {
                    val resultList: MutableList<MonthViewModel> = withContext(Dispatchers.IO) {
                        // 1. 形成缓存key
                        val cacheKey: String = "CalendarCache_" + startTime + "_" + endTime + "_calendar"
                        // This is always false, so neither the cache load, the rebuild, nor the
                        // schedule query is ever forced.
                        val forceReload: Boolean = false
                        // 缓存回调中构建月视图事件时使用的日程id
                        val repeatScheduleIds: MutableList<Long> = mutableListOf()
                        var todoSortMap: MutableMap<Long, Long> = mutableMapOf<Long, Long>()
                        var scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>> = mutableMapOf<Long, MutableMap<Long, MutableMap<Long, Long>>>()

                        // 2. 异步并行查询待办和日程的排序数据
                        coroutineScope {
                            val todoEventsDeferred: Deferred<Unit> = async(Dispatchers.IO) {
                                queryTodoSortKeys(startTime, endTime, todoSortMap, calendarType = "calendar")
                            }
                            val scheduleEventsDeferred: Deferred<Unit> = async(Dispatchers.IO) {
                                queryScheduleSortKeys(startTime, endTime, scheduleSortMap)
                            }
                            // 等待并行查询完成
                            todoEventsDeferred.await()
                            scheduleEventsDeferred.await()
                        }
                        // 3. 加载日历缓存，缓存key匹配时在后台重新计算排序并构建月视图事件
                        CalendarCache.getInstance(ZjzyApplication.getContext()).load(
                                watcher = { cacheEvents: MutableList<MonthViewModel>, loadedCacheKey: String ->
                                    // 只处理与本次请求key一致的缓存
                                    if (loadedCacheKey == cacheKey) {
                                        // The rebuild runs on the task executor rather than in
                                        // this coroutine, so it can finish after the outer
                                        // withContext has already returned.
                                        ThreadUtils.runInBackground {
                                            // 更新待办/日程排序映射
                                            val sortMaps: Pair<MutableMap<Long, Long>, MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>> = buildSortMaps(startTime, endTime)
                                            // This reassigns the captured vars, but
                                            // loadScheduleEvents is called after load returns and
                                            // already holds the earlier map objects. It only sees
                                            // these maps if the watcher runs first.
                                            todoSortMap = sortMaps.first
                                            scheduleSortMap = sortMaps.second

                                            // 构建月视图事件
                                            buildMonthEvents(forceReload, repeatScheduleIds, scheduleSortMap, todoSortMap, cacheEvents)
                                        }
                                    }
                                },
                                params = CacheLoadParams(
                                        startDate = startTime,
                                        endDate = endTime,
                                        calendarType = "calendar",
                                        _forceReload = forceReload,
                                )
                        )

                        // 4. 加载并计算日程数据
                        return@withContext loadScheduleEvents(startTime, endTime, forceReload, todoSortMap, scheduleSortMap)
                    }

                    // 5. 查询其他日历的事件
                    if (isPay && isCrmUser) {
                        val otherEvents: MutableList<MonthViewModel> = mutableListOf()
                        loadCacheOtherCalendar(startTime, endTime, "assigned", 0, otherEvents, "calendarFragmentFromService", onEventsLoaded)
                        loadCacheOtherCalendar(startTime, endTime, "co", 0, otherEvents, "calendarFragmentFromService", onEventsLoaded)
                        loadCacheOtherCalendar(startTime, endTime, "participated", 0, otherEvents, "calendarFragmentFromService", onEventsLoaded)
                    }
                    else {
                        // 返回最终的集合
                        onEventsLoaded(resultList,"calendarFragmentFromService")
                    }
                } catch (e: Exception) {
                }
            }
        }
        catch (e: java.lang.Exception) {
            return
        }
    }

    class MonthViewComparator<T> : Comparator<MonthViewModel> {
        override fun compare(o1: MonthViewModel, o2: MonthViewModel): Int {
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }

    private suspend fun loadScheduleEvents(startTime: Long, endTime: Long, forceReload: Boolean, todoSortMap: MutableMap<Long, Long>, scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>): MutableList<MonthViewModel> {
        // 异步查询日程数据
        val deferred: Deferred<MutableList<ScheduleModel>> = scope.async(Dispatchers.IO) {
            query(startTime, forceReload)
        }

        // 预加载查询到的日程
        ScheduleRepository().preloadSchedules(startTime, deferred.await())

        // 查询到的日程
        val scheduleModels = deferred.await()
        // 用于存储扩展后的日程信息
        val resultList = mutableListOf<MonthViewModel>()
        var localList = mutableListOf<MonthViewModel>()

        // 更新日程和待办的排序映射
        updateSortMaps_MonthViewScheduleCalendar(scheduleSortMap, todoSortMap, 0, 0, startTime, scheduleModels)

        // expandByRepeatType from several coroutines appends to the same resultIds list.
        val loadedResultIds = withContext(Dispatchers.IO) {
            // 初始化结果存储列表
            val resultIds = mutableListOf<Long>()
            coroutineScope {
                // 每个日程启动一个协程展开重复日程
                val jobs = scheduleModels.map { model ->
                    scope.launch {processScheduleCoroutine(this@ItemMonthViewPresenter, model, scheduleModels, resultIds)}
                }
                // Each job is launched in the outer MainScope, not in this coroutineScope, so
                // these joins are the only thing that makes the ids complete before resultIds is
                // returned.
                jobs.forEach { it.join() } // 等待所有协程完成
                // Nothing in this method adds to resultList, so the move-and-clear leaves
                // localList empty here and leaves resultList empty when it is merged later.
                localList.addAll(resultList)
                resultList.clear()
                // 返回计算得到的日程id
                resultIds
            }
        }

        // 计算日历缓存数据
        CalendarCache.getInstance(ZjzyApplication.getContext()).calculateDate(startTime, endTime, localList as ArrayList<MonthViewModel>?)

        // 过滤掉无效的日程数据
        val finalMonthViewModels: List<MonthViewModel> = localList.filter { monthViewModel ->
            // 只保留开始时间早于结束时间的日程
            monthViewModel.getScheduleStartTime() < endTime
        }
        // 合并结果
        val resultSet = (finalMonthViewModels + resultList).toMutableList()

        // 为每个月视图模型设置预计算的sortKey
        scope.launch {
            // This runs in a separate launch on MainScope, so the sortKey values are written after
            // resultSet has been returned. A caller reading sortKey right away may still see the
            // old values.
            resultSet.forEach { monthViewModel ->
                var sortKeyValue = 0L
                // Only rows with a positive masterId are looked up, and all others get 0. The
                // lookup path is scheduleType, then masterId, then repeatScheduleId. A miss at any
                // level logs the ids and also falls back to 0.
                if (monthViewModel.masterId > 0) {
                    val sortKey = scheduleSortMap[monthViewModel.scheduleType]
                        ?.get(monthViewModel.masterId)
                        ?.get(monthViewModel.repeatScheduleId)
                    if (sortKey != null) {
                        sortKeyValue = sortKey
                    } else {
                        // 查不到预计算的sortKey时记录日志，使用0
                        val e: java.lang.Exception = java.lang.Exception()
                        LogUtils.log("最终 " + e + monthViewModel.masterId + ":" +  monthViewModel.repeatScheduleId +":"+ monthViewModel.sortKey, e)
                    }
                }
                monthViewModel.sortKey = sortKeyValue
            }
        }

        // 保存日程id
        scope.launch {
            insert(loadedResultIds)
        }

        return resultSet
    }

    private suspend fun CoroutineScope.computeScheduleCoroutine(
        expander: ScheduleRepeatExpander,
        presenter: ItemMonthViewPresenter,
        scheduleModels: MutableList<ScheduleModel>,
        expandedList: MutableList<MonthViewModel>,
        convertedList: MutableList<MonthViewModel>
    ) {
        // The expanded occurrences and the plain conversions are built in parallel. Each one
        // writes its own list, and the caller's lists are filled only after both awaits.
        val moreTimesDeferred: Deferred<List<MonthViewModel>> = async(Dispatchers.Default) {
            val expandMap: Map<ScheduleModel, List<Pair<Long, Long>>> = expander.getOccurrences()
            val allModels: MutableList<MonthViewModel> = mutableListOf<MonthViewModel>()
            for (entry in expandMap.entries) {
                val scheduleModel = entry.key
                val dateRange: List<Pair<Long, Long>> = entry.value
                // 转换失败的日程不产生任何结果
                val keptModels: List<MonthViewModel> = try {
                    val moreModelList: List<MonthViewModel> = scheduleModel.toMonthViewModel(
                            scheduleModel,
                            dateRange
                    )
                    val filtered: MutableList<MonthViewModel> = mutableListOf<MonthViewModel>()
                    for (monthViewModel in moreModelList) {
                        // Because of the repeated isCompletedShown check, an occurrence is dropped
                        // exactly when completed items are hidden and it is completed. When
                        // completed items are shown, every occurrence is kept.
                        if (!isCompletedShown(presenter) && (isCompletedShown(presenter) || monthViewModel.isCompleted)) {
                            continue
                        }
                        filtered.add(monthViewModel)
                    }
                    filtered
                } catch (e: Exception) {
                    emptyList()
                }
                allModels.addAll(keptModels)
            }
            allModels
        }

        // 异步把日程转换为月视图模型
        val convertedTempDeferred: Deferred<List<MonthViewModel>>  = async(Dispatchers.Default) {
            val converted: MutableList<MonthViewModel> = mutableListOf<MonthViewModel>()
            for (scheduleModel in scheduleModels) {
                var monthViewModel: MonthViewModel? = null
                try {
                    monthViewModel = scheduleModel.toMonthViewModel(scheduleModel)
                    if (!isCompletedShown(presenter) && monthViewModel.isCompleted) {
                        // 如果日程已完成且当前页面不显示已完成项，则跳过
                        monthViewModel = null
                    }
                } catch (e: Exception) {
                    monthViewModel = null
                }

                if (monthViewModel != null) {
                    converted.add(monthViewModel)
                }
            }

            converted
        }

        expandedList.addAll(moreTimesDeferred.await())
        convertedList.addAll(convertedTempDeferred.await())
    }

    private suspend fun processScheduleCoroutine(
        presenter: ItemMonthViewPresenter,
        model: ScheduleModel,
        scheduleModels: MutableList<ScheduleModel>,
        resultIds: MutableList<Long>
    ) {
        try {
            presenter.expandByRepeatType(model, scheduleModels, resultIds)
        } catch (e: Exception) {
            println("Error processing schedule: ${e.message}")
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCacheOtherCalendar(
        startTime: Long,
        endTime: Long,
        calendarType: String,
        pageIndex: Int,
        resultingList: MutableList<MonthViewModel>,
        cacheKey: String,
        onEventsLoaded: Function2<MutableList<MonthViewModel>, String, Unit>
    ) {
        //有双向同步的也不调用
        if (PgScheduleIssueProxy.getInstance().hasBidirectionalData()) {
            return
        }

        PgScheduleIssueProxy
            .getInstance()
            .getCalendarEvents(startTime, endTime, calendarType, pageIndex) { result: Result<List<PgCalendarEvent>> ->
                // 把返回的日历事件转换为月视图模型
                val events: List<PgCalendarEvent> = result.getOrNull() ?: ArrayList()
                for (event in events) {
                    val model = ScheduleModel.toScheduleModel(event)
                    resultingList.add(model.toMonthViewModel(model))
                }
                onEventsLoaded(resultingList, cacheKey)
            }
    }

    private fun query(startTime: Long, forceReload: Boolean): MutableList<ScheduleModel> {
        var scheduleModels: MutableList<ScheduleModel>

        // 当前用户id有效时按当前用户查询，否则按同步的用户id查询
        if (SyncDataSharedPreferences.getCurrentUserId() > 0) {
            scheduleModels = scheduleDao.queryScheduleCalendar(
                SyncDataSharedPreferences.getCurrentUserId(), -2, startTime, 0, forceReload, "calendar",
                typeGroup = 0
            )
        } else {
            scheduleModels = scheduleDao.queryScheduleCalendar(
                SyncDataSharedPreferences.getUserID(), -2, startTime, 0, forceReload, "calendar",
                typeGroup = 0
            )
        }
        return scheduleModels
    }

    class MonthViewThreadFactory : ThreadFactory {


        override fun newThread(r: Runnable): Thread {
            // Throwables escaping the task are swallowed so the thread ends quietly instead of
            // reaching the default uncaught handler.
            val myThread: Thread = object : Thread(r) {
                override fun run() {
                    try {
                        super.run()
                    } catch (t: Throwable) {
                    }
                }
            }
            // Minimum priority keeps month computations behind UI work.
            myThread.priority = Thread.MIN_PRIORITY
            return myThread
        }
    }

    @SuppressLint("CheckResult")
    private fun insert(
        resultSet: MutableList<Long>
    ) {
        // 保存日程ID到数据库
        try {
            // A null repository means no ids are stored, which is the case with the no-arg
            // constructor. Exceptions from starting the insert are ignored.
            repeatOccurrenceRepository?.insertScheduleIdsAsync(resultSet)
        } catch (e: Exception) {
        }
    }

    // 排序用的键选择器
    private class SortKeySelectorAlt : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.sortKey
        }
    }

    private class SortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.sortKey
        }
    }

    private class SecondarySortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.secondarySortKey
        }
    }

    private class AlternateSortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.alternateSortKey
        }
    }

    // 日程计算耗时的日志内容
    private class ScheduleCostMessage(
        private val model: ScheduleModel,
        private val startMillis: Long,
        private val count: Ref.IntRef
    ) : Lambda<String>(0), Function0<String> {
        override fun invoke(): String {
            // The elapsed time is measured when invoke is called, not when the object is created.
            return "schedule 17 " + model.listingContent + "->\u8017\u65f6" + (System.currentTimeMillis() - startMillis) +
                    ",\u8ba1\u7b97" + count.element + "\u6b21 }"
        }
    }

    // 协程作用域
    private val scope: CoroutineScope = MainScope()

    private val scheduleDao: ScheduleDao = ScheduleDao()

    // 日记Dao，首次使用时创建
    private val diaryDao: DiaryDao by lazy {
        DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java)
    }
}
