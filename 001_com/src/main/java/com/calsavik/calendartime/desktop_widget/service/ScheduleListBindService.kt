/*
 * Builds the ordered list of schedule records that the list widgets show, for one day (showType
 * 0), one week (1) or the current month (2). A client binds through LocalBinder and calls
 * loadWidgetData. That method works out the date range and a query key, then reads cached events
 * on a background thread and passes them, with the key, to CacheLoadedCallback. loadWidgetEvents
 * runs queryEvents for one widget and stores the result in that widget's companion list. It then
 * notifies AppWidgetManager and hands the caller a copy; when a tag is selected it fetches events
 * once more and repeats itself with them. queryEvents merges local schedules, to-dos, system
 * calendar records and fetched events, splits multi-day events into one copy per day, removes
 * duplicates and orders everything with sortByType.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.calsavik.calendartime.ChildSortHelper
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.ListingSortType
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleSorter
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TimeUtils.getEndOfDay
import com.calsavik.calendartime.TimeUtils.getStartOfDay
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.provider.AuthConfigDbUtil
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.GsonUtils
import java.util.Date
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * Clients reach the instance through LocalBinder; onStartCommand keeps the default Service
 * behaviour.
 */
class ScheduleListBindService: Service() {
    /**
     * Set in onCreate and read by loadWidgetData and loadWidgetEvents; reading it before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var appWidgetManager: AppWidgetManager
    /**
     * Holds the Intent from the most recent onBind call.
     */
    var intent: Intent?=null
    /**
     * Listener stored by setCallback; a later setCallback call replaces it.
     */
    private var callback: ListCallback? = null
    interface ListCallback {
        fun onSchedulesLoaded(schedules: List<ScheduleRecordBean>)
    }

    /**
     * Process-wide state shared by every instance of the service: one list per widget layout.
     * loadWidgetEvents locks each list on the list object itself while refilling or copying it.
     */
    companion object ListAccessor {
        //缓存Widget数据
        val widget42Events = mutableListOf<ScheduleRecordBean>()
        val widget44Events= mutableListOf<ScheduleRecordBean>()
        val widgetEvents= mutableListOf<ScheduleRecordBean>()
        /**
         * Runs in two passes that share queryDate as a token. The first pass (onlyNetLoad false)
         * queries with the events the caller already has, publishes them, then asks fetchNetEvents
         * for fresh events. Its callback recurses only when the returned key equals this
         * queryDate, so a reply meant for another range or widget is dropped. The nested pass has
         * onlyNetLoad true, so it publishes again without starting another fetch, which ends the
         * recursion. startTime and endTime are read only when the fetch starts.
         */
        fun loadWidgetEvents(
            widgetName: String,
            service: ScheduleListBindService,
            showType: Int,
            selTagModel: ScheduleFilter,
            ids: IntArray?,
            viewId: Int,
            callback: ((MutableList<ScheduleRecordBean>) -> Unit),
            startTime: Ref.LongRef,
            endTime: Ref.LongRef,
            queryDate: String,
            _netEvents: List<ScheduleRecordBean>,
            onlyNetLoad: Boolean = false
        ) {

            // Each widget type owns one shared list that is cleared and refilled in place. The
            // callback gets a copy of that list taken under its lock.
            if(widgetName == Schedule_44_Widget.widgetName){
                val list = service.queryEvents(
                    showType,
                    selTagModel,
                    Schedule_44_Widget.widgetConfig,
                    _netEvents
                )
                // Two loads can overlap (a second bind before the first connects): the list is swapped in one step.
                synchronized(widget44Events) { widget44Events.clear(); widget44Events.addAll(list) }
            }else if(widgetName == Schedule_42_Widget.widgetTag){

                val list =service.queryEvents(
                    showType,
                    selTagModel,
                    Schedule_42_Widget.widgetConfig,
                    _netEvents
                )
                // Two loads can overlap (a second bind before the first connects): the list is swapped in one step.
                synchronized(widget42Events) { widget42Events.clear(); widget42Events.addAll(list) }
            }else if(widgetName == ScheduleWidget.widgetTag){
                val list =service.queryEvents(
                    showType,
                    selTagModel,
                    ScheduleWidget.config,
                    _netEvents
                )
                // Two loads can overlap (a second bind before the first connects): the list is swapped in one step.
                synchronized(widgetEvents) { widgetEvents.clear(); widgetEvents.addAll(list) }
            }
            // ids comes from getAppWidgetIds in loadWidgetData; the notification makes the
            // collection view viewId of each listed widget reload its data.
            if(ids != null) {
                service.appWidgetManager.notifyAppWidgetViewDataChanged(ids, viewId)
            }

            // A name that matches none of the three widgets still gets a copy of widgetEvents,
            // which no branch above refreshed in that case.
            if(widgetName == Schedule_44_Widget.widgetName){
                callback.invoke(synchronized(widget44Events) { widget44Events.toMutableList() })
            } else if (widgetName == Schedule_42_Widget.widgetTag) {
                callback.invoke(synchronized(widget42Events) { widget42Events.toMutableList() })
            } else if (widgetName == ScheduleWidget.widgetTag) {
                callback.invoke(synchronized(widgetEvents) { widgetEvents.toMutableList() })
            }else{
                callback.invoke(synchronized(widgetEvents) { widgetEvents.toMutableList() })
            }
            if (!onlyNetLoad){
                //第一次加载才加载平台
                service.fetchNetEvents(startTime.element, endTime.element, selTagModel, queryDate) { events, qDate ->
                    if (qDate == queryDate) {
                        Log.i("日历组件", "load other calendar finish , key=${queryDate} , net size=${events.size}")
                        // The fetched events come in as _netEvents with onlyNetLoad true, so this
                        // nested call publishes once more and stops.
                        loadWidgetEvents(widgetName, service, showType, selTagModel, ids, viewId, callback, startTime, endTime, queryDate, events, true)
                    }
                }
            }
        }

        /**
         * Returns the reminder instant used as a sort key. When there is no scheduleModel or
         * remind is not 1, it falls back to TimeUtils.getDefaultRemindTime of showBeginDate, using
         * 0 when that is missing.
         */
        internal fun getRemindTimeMillis(schedule: ScheduleRecordBean): Long {
            val scheduleModel = schedule.scheduleBean?.scheduleModel
            if (scheduleModel != null && scheduleModel.remind == 1) {
                // Records with systemFlag -5 read otherCalendarEvent and subtract its first
                // reminder, treated as minutes, from its start. A start of 1,000,000 ms with a 10
                // minute reminder gives 1,000,000 − 600,000 = 400,000. A null start combined with
                // a reminder throws on the !!.
                if (schedule.scheduleBean?.scheduleModel?.systemFlag == -5) {
                    val startTime = schedule.scheduleBean?.otherCalendarEvent?.startTimeMillis
                    val minuteBefor = schedule.scheduleBean?.otherCalendarEvent?.reminders?.firstOrNull()

                    return if (minuteBefor != null) {
                        startTime!! - minuteBefor * 60 * 1000
                    } else {
                        // 没有提醒时返回 0
                        0
                    }
                }
                // split always returns at least one element, so the getDefaultRemindTime fallback
                // runs only when remindTypeString is null.
                val timeStrings = schedule.scheduleBean?.scheduleModel?.remindTypeString
                    ?.split(",")?.takeIf { it.isNotEmpty() }
                    ?: return scheduleModel.showBeginDate.let {
                        TimeUtils.getDefaultRemindTime(it ?: 0L)
                    }

                // Each comma-separated type is looked up in reminderOffsets, with unknown types
                // using offset 0. All-day records also pass allDayRemindTime. A null from
                // computeReminderTime throws on the !!.
                val times = timeStrings.map { type ->
                    val offset = TagLogoRepository.reminderOffsets[type] ?: 0L
                    if (schedule.scheduleBean?.scheduleModel?.allDay == 1) {
                        TimeUtils.computeReminderTime(
                            scheduleModel.showBeginDate ?: 0L,
                            offset,schedule.scheduleBean?.scheduleModel?.allDayRemindTime)!!
                    } else {
                        TimeUtils.computeReminderTime(
                            scheduleModel.showBeginDate ?: 0L,
                            offset,null)!!
                    }
                }

                // Only the time computed for the last listed type is kept: for "a,b" the result is
                // b's reminder time.
                return times.lastOrNull() ?: 0L
            }

            return scheduleModel?.showBeginDate.let { TimeUtils.getDefaultRemindTime(it ?: 0L) }
        }
    }


    /**
     * Orders the records of the to-do bucket: unfinished records first, then finished ones grouped
     * by day. uncomingFor first looks the record object up in sortMap, which sortByType passes as
     * an IdentityHashMap filled before it cleared uncomingModel. Failing that, it maps the
     * record's own uncomingModel to the cached to-do with the same addTime, or keeps the raw
     * model. An empty input is returned as it is.
     */
    private fun sortTodos(
        list: List<ScheduleRecordBean>,
        sortType: ListingSortType,
        sortMap: Map<ScheduleRecordBean, UncomingScheduleModel?>,
        addTimeMap: Map<Long?, UncomingScheduleModel>,
        cacheTodos: List<UncomingScheduleModel>
    ): List<ScheduleRecordBean> {
        if (list.isEmpty()) return list
        fun uncomingFor(r: ScheduleRecordBean): UncomingScheduleModel? =
            sortMap[r] ?: r.scheduleBean?.uncomingModel?.let { addTimeMap[it.addTime] ?: it }
        // 同一 addTime 取缓存中首次出现的位置
        val cacheOrder = HashMap<Long?, Int>()
        // The rank is the first cache position for each addTime: cached addTimes [7, 9, 7] give
        // 7→0 and 9→1.
        cacheTodos.forEachIndexed { index, todo -> cacheOrder.putIfAbsent(todo.addTime, index) }
        // Unfinished records are put in cache order by AddTimeRankComparator first, and
        // ScheduleSorter.sort then applies the chosen sort type on top of that order.
        val todoList = list.filterNot { it.scheduleCompleted() }
            .sortedWith(
            AddTimeRankComparator(cacheOrder, ::uncomingFor)
        ).toMutableList()
        ScheduleSorter.sort(todoList, sortType, Integer.MAX_VALUE, ::uncomingFor)
        val finishedGroup = mutableListOf<ScheduleRecordBean>()
        val finishedList = list.filter { it.scheduleCompleted() }
        // Finished records are bucketed by the midnight of their showBeginDate, with 0 when it is
        // missing; toSortedMap then walks the days from earliest to latest.
        val finishedByDay = linkedMapOf<Long, MutableList<ScheduleRecordBean>>()
        for (record in finishedList) {
            val showBegin = record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
            val dayStart = getStartOfDay(showBegin)
            finishedByDay.getOrPut(dayStart) { mutableListOf() }.add(record)
        }
        for (dayList in finishedByDay.toSortedMap().values) {
            // Inside a day the largest addTime comes first, and a missing addTime counts as 0.
            // ScheduleSorter.sort then runs over that order.
            val sorted = dayList.sortedWith { o, n ->
                val oTodo = uncomingFor(o)
                val nTodo = uncomingFor(n)
                (nTodo?.addTime ?: 0).compareTo(oTodo?.addTime ?: 0)
            }.toMutableList()
            ScheduleSorter.sort(sorted, sortType, Integer.MAX_VALUE, ::uncomingFor)
            finishedGroup.addAll(sorted)
        }
        return todoList + finishedGroup
    }

    // MonthViewModel 转换为 ScheduleRecordBean
    fun toScheduleRecord(view: MonthViewModel): ScheduleRecordBean {
        // view.type picks the model. 3 builds an UncomingScheduleModel, 2 a BirthScheduleModel, 4
        // a DiaryContentModel and 6 a LastDayModel; every other value builds a ScheduleModel.
        // Every branch copies view.queryId into addTime, which buildBeanKey and the to-do cache
        // lookups in sortByType key on.
        val scheduleModel: ScheduleAndBirthBean ;
        val recordType: Int
        val sortOrder: Int
        when {
            view.type == 3 -> {
                val uncomingModel = UncomingScheduleModel()
                uncomingModel.showEndDate = view.endTime
                uncomingModel.showBeginDate = view.beginTime
                uncomingModel.listingContent = view.listingContent
                uncomingModel.finished = if (view.isFinished) 1 else 0
                uncomingModel.addTime = view.queryId
                uncomingModel.priorityType = view.priorityType
                uncomingModel.remind = view.remind
                uncomingModel.className = view.className
                uncomingModel.createTime = view.createTime
                uncomingModel.allDayRemindTime = view.allDayRemindTime
                uncomingModel.remindTypeString = view.remindTypeString
                scheduleModel = ScheduleAndBirthBean(null, null, null, uncomingModel = uncomingModel)
                recordType = 18
                // Finished and unfinished records get different sortOrder values (5 and 4), the
                // same pair the ScheduleModel branch uses.
                sortOrder = if (view.isFinished) 5 else 4
            }

            view.type == 2 -> {
                val birthModel = BirthScheduleModel()
                birthModel.beginTime = view.beginTime
                birthModel.birthTitle = view.listingContent
                birthModel.addTime = view.queryId
                scheduleModel = ScheduleAndBirthBean(null, birthModel, null, uncomingModel = null)
                recordType = 16
                sortOrder = 16
            }

            view.type == 4 -> {
                val diaryModel = DiaryContentModel()
                diaryModel.diaryTime = view.beginTime
                diaryModel.diaryTitle = view.listingContent
                diaryModel.addTime = view.queryId
                scheduleModel = ScheduleAndBirthBean(null, null, null, diaryModel = diaryModel)
                recordType = 17
                sortOrder = 17
            }

            view.type == 6 -> {
                val lastDayModel = LastDayModel()
                lastDayModel.addTime = view.queryId
                lastDayModel.lastDayTitle = view.listingContent
                // A missing beginTime becomes 0 here, while the other branches copy beginTime
                // through as it is.
                lastDayModel.showTime = view.beginTime ?: 0L
                scheduleModel = ScheduleAndBirthBean(null, null, null, lastDayModel = lastDayModel)
                recordType = 49
                sortOrder = 49
            }

            else -> {
                val normalModel = ScheduleModel()
                normalModel.showEndDate = view.endTime
                normalModel.showBeginDate = view.beginTime
                normalModel.listingContent = view.listingContent
                normalModel.addTime = view.queryId
                normalModel.finished = if (view.isFinished) 1 else 0
                normalModel.allDay = view.repeatType
                normalModel.priorityType = view.priorityType
                normalModel.remind = view.remind
                normalModel.className = view.className
                normalModel.createTime = view.createTime
                normalModel.allDayRemindTime = view.allDayRemindTime
                normalModel.remindTypeString = view.remindTypeString
                scheduleModel = ScheduleAndBirthBean(normalModel, null, null, uncomingModel = null)
                recordType = 4
                sortOrder = if (view.isFinished) 5 else 4
            }
        }
        return ScheduleRecordBean(recordType, scheduleModel, null, sortOrder)
    }

    /**
     * 生成条目的键，用于去重（基于业务字段而非对象引用）。
     *
     * addTime 依次取：
     * 1. scheduleModel.addTime
     * 2. uncomingModel.addTime
     * 3. birthScheduleModel.addTime
     * 4. diaryModel.addTime
     * 5. lastDayModel.addTime
     */
    private fun buildBeanKey(
        schedule: ScheduleRecordBean
    ): String {
        val model = schedule.scheduleBean?.scheduleModel
        val todo = schedule.scheduleBean?.uncomingModel
        val birth = schedule.scheduleBean?.birthScheduleModel
        val diary = schedule.scheduleBean?.diaryModel
        val lastDay = schedule.scheduleBean?.lastDayModel
        val addTime = model?.addTime 
            ?: todo?.addTime 
            ?: birth?.addTime 
            ?: diary?.addTime 
            ?: lastDay?.addTime
            ?: 0L
        // showBegin falls back from the schedule model to the to-do model to the bean's own
        // showBeginDate. finished is -1 when neither model carries it, so such records never share
        // a key with finished 0 or 1 records.
        val showBegin = model?.showBeginDate ?: todo?.showBeginDate ?: schedule.scheduleBean?.showBeginDate ?: 0L
        val finished = model?.finished ?: todo?.finished ?: -1
        val title = model?.listingContent
            ?: todo?.listingContent
            ?: birth?.birthTitle
            ?: diary?.diaryTitle
            ?: lastDay?.lastDayTitle
            ?: ""

        // With type 4, state 0, addTime 100, showBegin 200, finished 0 and title Gym, the key
        // reads type=4,state=0,addTime=100,showBegin=200,finished=0,title=Gym.
        return buildString {
            append("type=${schedule.type},")
            append("state=${schedule.state},")
            append("addTime=$addTime,")
            append("showBegin=$showBegin,")
            append("finished=$finished,")
            append("title=$title")
        }
    }

    /**
     * 去重工具方法：
     * - 按业务键（类型、状态、addTime、开始时间、完成状态、标题及所在日）去重
     * - 保留首个出现的条目，避免重复渲染
     *
     * @param list 待处理列表
     * @param dayOf 条目所在日
     * @return 去重后的列表
     */
    private fun dedupeSchedules(
        list: List<ScheduleRecordBean>,
        dayOf: Map<ScheduleRecordBean, Long> = emptyMap()
    ): List<ScheduleRecordBean> {
        // An empty input returns a new empty list, not the argument itself.
        if (list.isEmpty()) return mutableListOf()
        val seen = LinkedHashSet<String>()
        val result = mutableListOf<ScheduleRecordBean>()
        for (item in list) {
            // queryEvents passes an IdentityHashMap here, so only the exact objects registered by
            // expandMultiDayEvents find a day, and all others get an empty day part. The day part
            // keeps the per-day copies of one multi-day event apart, because all their other key
            // fields match.
            val dayKey = dayOf[item]
            val key = "${buildBeanKey(item)},day=${dayKey ?: ""}"
            // LinkedHashSet.add returns false for a key already seen, so the first occurrence wins
            // and input order is kept.
            if (seen.add(key)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Splits a schedule spanning several days into one record per day inside rangeStart..rangeEnd
     * and stores each record's day in dayOf. Some records pass through once with no dayOf entry:
     * those without a scheduleModel or dates, those still carrying an uncomingModel, systemFlag -3
     * records and records ending before they begin.
     */
    private fun expandMultiDayEvents(
        list: List<ScheduleRecordBean>,
        rangeStart: Long,
        rangeEnd: Long,
        dayOf: MutableMap<ScheduleRecordBean, Long>
    ): List<ScheduleRecordBean> {
        val result = mutableListOf<ScheduleRecordBean>()
        for (item in list) {
            val schedule = item.scheduleBean
            val model = schedule?.scheduleModel
            val begin = model?.showBeginDate
            val end = model?.showEndDate
            
            // 缺少日程数据或为待办时不展开
            if (schedule == null || model == null || begin == null || end == null || schedule.uncomingModel != null) {
                result.add(item)
                continue
            }
            // systemFlag == -3 的日程不展开
            if (model.systemFlag == -3) {
                result.add(item)
                continue
            }
            
            // 跳过无效日程
            if (end < begin) {
                result.add(item)
                continue
            }
            
            // Walks midnights from the later of the event's first day and rangeStart's day, up to
            // the day of the earlier of the event end and rangeEnd.
            val startDay = getStartOfDay(begin)
            val endDay = getStartOfDay(min(end, rangeEnd))
            val start = max(startDay, getStartOfDay(rangeStart))
            var day = start
            var index = 0
            while (day <= endDay) {
                // 仅当命中起始日或者该条日程持续到该天且未在该天结束时才算作参与天
                // 关键：不在结束天显示（避免多一天）
                val shouldProcess = day == startDay || end > day
                // Begin Monday 10:00 and end Wednesday 00:00 give Monday, the start day, and
                // Tuesday, since end is after Tuesday 00:00. Wednesday is not included, because
                // end equals its midnight.
                if (shouldProcess) {
                    // The first qualifying day reuses the original object. Each later day gets a
                    // new record wrapping scheduleBean.copy(), so every day has its own key object
                    // in the identity map dayOf.
                    val copy = if (index == 0) item else item.copy(scheduleBean = schedule.copy())
                    dayOf[copy] = day
                    result.add(copy)
                    index++
                }
                // Each step moves to the next calendar day with DateUtils.addDays, then snaps to
                // that day's midnight.
                day = getStartOfDay(DateUtils.addDays(Date(day), 1).time)
            }
            // When no day qualified, for example an event lying wholly before rangeStart, the
            // record is still kept once, without a dayOf entry.
            if (index == 0) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * -3 is the systemFlag that expandMultiDayEvents leaves unexpanded and that sortByType routes
     * through sortTodos.
     */
    fun isSystemFlagged(r: ScheduleRecordBean): Boolean = r.scheduleBean?.scheduleModel?.systemFlag == -3
    /**
     * 按日程类型排序：
     * - 生日、纪念日、日记排在前面，其余日程按用户设定的排序规则排序。
     */
    private fun sortByType(
        list: List<ScheduleRecordBean>,
        selectType: Int,
        dayOf: Map<ScheduleRecordBean, Long> = emptyMap()
    ): List<ScheduleRecordBean> {
        // 生日
        val birth = list.filter { it.scheduleBean?.birthScheduleModel != null }
        // 纪念日
        val anniversary = list.filter { it.scheduleBean?.lastDayModel != null }
        // 日记
        val diary = list.filter { it.scheduleBean?.diaryModel != null }
        // 按用户设定的排序类型排序

        val sortValue = SpManager.getCommonInt("listing_sort_sync")

        // The sort type comes from the listing_sort_sync preference, and the loop looks for the
        // ListingSortType with that code. If no code matches, the method throws
        // NoSuchElementException instead of returning.
        for (i in ListingSortType.values()) {
            if (i.code == sortValue) {
                var otherList = list.toMutableList()
                // Birthday, diary and anniversary records are put back in front at the end.
                // removeAll matches by equals, so any record equal to one of them is removed as
                // well.
                otherList.removeAll((birth + diary + anniversary))
                val cacheTodos = CacheManager.getAll()
                val addTimeMap =
                    cacheTodos.associateBy<UncomingScheduleModel, Long?> { it.addTime }
                val todoMap = IdentityHashMap<ScheduleRecordBean, UncomingScheduleModel?>()
                otherList.forEach { schedule ->
                    schedule.scheduleBean?.uncomingModel?.let { raw ->
                        todoMap[schedule] = addTimeMap[raw.addTime] ?: raw
                    }
                }

                // Used only for its side effect: each to-do record is rewritten in place as a
                // ScheduleModel carrying the to-do's show dates, and uncomingModel is set to null.
                // The comparators below therefore read scheduleModel, and these changes reach the
                // caller's record objects too.
                otherList.map { schedule ->
                    if (schedule.scheduleBean?.uncomingModel != null) { //待办转换为日程数据后清除待办
                        schedule.scheduleBean?.scheduleModel =
                            ChildSortHelper.toScheduleModel(schedule.scheduleBean?.uncomingModel!!, true, true)
                        schedule.scheduleBean?.scheduleModel?.run {
                            showBeginDate = schedule.scheduleBean?.uncomingModel?.showBeginDate
                            showEndDate = schedule.scheduleBean?.uncomingModel?.showEndDate
                        }
                        schedule.scheduleBean?.uncomingModel = null
                    }
                }
                when (i) {
                    // Keys in order: start date (a missing date sorts first for systemFlag -5 and
                    // last otherwise), higher priorityType first, reminder time, then the
                    // create-time key. The second sortWith is stable, so it only moves unfinished
                    // records ahead of finished ones and non -3 records ahead of -3 ones, keeping
                    // the start-time order inside each group.
                    ListingSortType.START_TIME -> otherList.apply {
                        this.sortWith(compareBy({ schedule ->
                            val sm = schedule.scheduleBean?.scheduleModel
                            val showBegin = sm?.showBeginDate ?: schedule.scheduleBean?.showBeginDate
                            if (schedule.scheduleBean?.scheduleModel?.systemFlag == -5) {
                                showBegin ?: Long.MIN_VALUE
                            } else {
                                showBegin ?: Long.MAX_VALUE
                            }
                        }, { -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) }, {
                            getRemindTimeMillis(it)
                        }, {
                            -(it.scheduleBean?.scheduleModel?.createTime
                                ?: -((it.scheduleBean?.uncomingModel?.createTime)
                                    ?: -(it.scheduleBean?.uncomingModel?.addTime ?: 0L)))
                        }))
                        this.sortWith(compareBy({ schedule ->
                            schedule.scheduleBean?.scheduleModel?.finished == 1 ||
                                    schedule.scheduleBean?.uncomingModel?.finished == 1
                        }, { it.scheduleBean?.scheduleModel?.systemFlag == -3}))
                    }

                    // Same two-step pattern, with CreateTimeComparator as the first pass. The
                    // elvis binds before ==, so the key is (systemFlag ?: -3) == -3 and a record
                    // without a systemFlag groups with the -3 records.
                    ListingSortType.CREATE_TIME -> otherList.apply {
                        this.sortWith(CreateTimeComparator())
                        this.sortWith(compareBy({ schedule ->
                            schedule.scheduleBean?.scheduleModel?.finished == 1 ||
                                    schedule.scheduleBean?.uncomingModel?.finished == 1
                        }, { it.scheduleBean?.scheduleModel?.systemFlag ?: -3 == -3 }))
                    }

                    // Priority leads here, followed by the same start-date, reminder and
                    // create-time keys as START_TIME. The grouping pass treats a missing
                    // systemFlag like -3, as in CREATE_TIME.
                    ListingSortType.PRIORITY -> otherList.apply {
                        this.sortWith(compareBy({ -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) }, { schedule ->
                            val sm = schedule.scheduleBean?.scheduleModel
                            val showBegin = sm?.showBeginDate ?: schedule.scheduleBean?.showBeginDate
                            if (schedule.scheduleBean?.scheduleModel?.systemFlag == -5) {
                                showBegin ?: Long.MIN_VALUE
                            } else {
                                showBegin ?: Long.MAX_VALUE
                            }
                        }, { getRemindTimeMillis(it) }, {
                            -(it.scheduleBean?.scheduleModel?.createTime
                                ?: -((it.scheduleBean?.uncomingModel?.createTime)
                                    ?: -(it.scheduleBean?.uncomingModel?.addTime ?: 0L)))
                        }))
                        this.sortWith(compareBy({ schedule ->
                            schedule.scheduleBean?.scheduleModel?.finished == 1 ||
                                    schedule.scheduleBean?.uncomingModel?.finished == 1
                        }, {  schedule ->
                            schedule.scheduleBean?.scheduleModel?.systemFlag ?: -3 == -3
                        }))
                    }

                    // ClassNameRank gets the addTime of every tag, joined with commas, or an empty
                    // string when the DAO is null. compareBy applies the selectors in the order
                    // listed, so EmptyClassNameSelector decides first and CreateTimeDescending
                    // last; CompletedKey and SystemFlagSortKey then regroup the result with a
                    // stable sort.
                    ListingSortType.LABEL -> otherList.apply {
                        val list = DbHelper.getTagTypeDao()?.allTags()
                        val ids =
                            (list?.map { it.addTime } ?: listOf<Long>()).joinToString(",")
                        val sortRank = ClassNameRank(ids, otherList)
                        this.sortWith(compareBy(EmptyClassNameSelector,
                            sortRank, PriorityDescending, ShowBeginDateKey2,
                            {
                                getRemindTimeMillis(it)
                            },
                            CreateTimeDescending))
                        this.sortWith(compareBy(CompletedKey, SystemFlagSortKey))
                    }

                    else -> {
                        // Handles every other sort type, DEF included. selectType is the showType
                        // passed by queryEvents: a positive value uses the first key set and any
                        // other value the second.
                        val dataList = mutableListOf<ScheduleRecordBean>()
                        if (selectType > 0) {
                            otherList.sortWith(
                                compareBy(NegPriorityKey, ShowBeginDateKey, {
                                    getRemindTimeMillis(it)
                                }, NegCreateOrAddTimeKey)
                            )
                        } else {
                            otherList.sortWith(
                                compareBy(NegPriorityFallbackKey, SystemAwareBeginDateKey,
                                    {
                                        getRemindTimeMillis(it)
                                    }, NegCreateTimeKey)
                            )
                        }
                        // Groups records by day. Unfinished systemFlag -3 records go under today's
                        // midnight, and all others under their dayOf day or the midnight of
                        // showBeginDate. LongKeyComparator then orders the days.
                        val grouped = linkedMapOf<Long, MutableList<ScheduleRecordBean>>()
                        otherList.forEach { record ->
                            val systemFlag = record.scheduleBean?.scheduleModel?.systemFlag
                            val dayKey = if (record.scheduleBean?.scheduleModel != null && systemFlag != null && systemFlag == -3 && !record.scheduleCompleted()) {
                                getStartOfDay(System.currentTimeMillis())
                            } else {
                                dayOf[record] ?: getStartOfDay(record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
                            }
                            grouped.getOrPut(dayKey) { mutableListOf() }.add(record)
                        }
                        val groupedSorted = grouped.toList().sortedWith(LongKeyComparator()).toMap()
                        groupedSorted.forEach { (dayTag, groupList) ->
                            val systemFlagBuckets = linkedMapOf<Int?, MutableList<ScheduleRecordBean>>()
                            groupList.forEach { r ->
                                val sf = r.scheduleBean?.scheduleModel?.systemFlag
                                systemFlagBuckets.getOrPut(sf) { mutableListOf() }.add(r)
                            }
                            systemFlagBuckets.toList().sortedWith(DescendingIntegerKeyComparator()).toMap().forEach { (sf, bucket) ->
                                var sublist = bucket.toMutableList()
                                if (sf == 1 || sf == null) {
                                    WidgetDataManager.sortScheduleRecords(dayTag, sublist, 0)
                                }
                                if (sf != -3) {
                                    dataList.addAll(sublist)
                                } else {
                                    //如果是待办排序
                                    val ordered = sortTodos(sublist, i, todoMap, addTimeMap, cacheTodos)
                                    dataList.addAll(ordered)
                                }
                            }
                        }
                        // CompletedComparator runs last over the whole list; as a stable sort it
                        // keeps the day and bucket order inside each group it forms.
                        dataList.sortWith(CompletedComparator())
                        otherList.clear()
                        otherList.addAll(dataList)
                    }
                }

                // For every type except DEF, unfinished and finished records are handled as two
                // halves. In each half the -3 records are taken out, ordered by sortTodos and
                // appended after the rest.
                if (i != ListingSortType.DEF) {
                    fun mixTodos(term: List<ScheduleRecordBean>): List<ScheduleRecordBean> {
                        // 待办顺序跟随当前列表选择的排序规则
                        val todos = term.filter { !isSystemFlagged(it) }
                        val sortedTodos = term.filter { isSystemFlagged(it) }
                        val other = sortTodos(sortedTodos, i, todoMap, addTimeMap, cacheTodos)
                        return todos + other
                    }

                    val topList = mixTodos(otherList.filter { !it.scheduleCompleted() })
                    val bottomList = mixTodos(otherList.filter { it.scheduleCompleted() })
                    otherList.clear()
                    otherList.addAll(topList)
                    otherList.addAll(bottomList)
                }
                // Final order: birthdays, anniversaries, diaries, then the sorted remainder.
                return (birth + anniversary + diary + otherList) as MutableList<ScheduleRecordBean>
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * onBind hands this out, so a client in the same process gets the service object directly and
     * can call loadWidgetData on it.
     */
    inner class LocalBinder : Binder() {
        val service: ScheduleListBindService get() = this@ScheduleListBindService
    }

    /**
     * Returns a new LocalBinder on each call and keeps the binding intent in the intent field.
     */
    override fun onBind(intent: Intent): IBinder? {
        this.intent = intent
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any client calls into the service, because loadWidgetData and
        // loadWidgetEvents both use appWidgetManager.
        appWidgetManager = AppWidgetManager.getInstance(this)
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    fun setCallback(cbk: ListCallback) {
        callback = cbk
    }

        /**
     * 查询日程列表
     *
     * @param showType 展示类型
     * @return 综合处理后的日程列表
     */
    fun queryEvents(
        showType: Int,
        selTagModel: ScheduleFilter,
        themeConfigrationModel: WidgetConfigrationModel?,
        _netEvents: List<ScheduleRecordBean>): List<ScheduleRecordBean> {
        // targetOpen is set to 0 on the copy() result rather than on the passed model; a null
        // model leaves config null.
        val config = themeConfigrationModel?.copy()
        config?.targetOpen = 0
        // 查询前按需执行顺延
        WidgetDataManager.resetPutoffIfNeeded()
        return when (showType) {
            // Day view. systemCalendarEvents (source 4) and netEvents (source 5) are requested
            // only when a tag is selected, with start and end both set to the current time. A
            // failing to-do load is caught and treated as empty.
            0 -> {
                val scheduleEvents = WidgetDataManager.loadScheduleRecords(
                    selTagModel = selTagModel,
                    model = config)
               val systemCalendarEvents = if (selTagModel.isTagSelected()){
                   WidgetDataManager.getSystemCalendarRecords(this, 4, rangeStart = System.currentTimeMillis(), rangeEnd = System.currentTimeMillis())}else emptyList<ScheduleRecordBean>().toMutableList()
                val _todoEvents = try {
                    WidgetDataManager.loadUncomingRecords(selTagModel = selTagModel, configrationModel = config)
                } catch (e: Exception) {
                    emptyList<ScheduleRecordBean>().toMutableList()
                }
                val netEvents = if (selTagModel.isTagSelected()){
                    WidgetDataManager.getSystemCalendarRecords(this, 5, rangeStart = System.currentTimeMillis(), rangeEnd = System.currentTimeMillis())}else emptyList<ScheduleRecordBean>().toMutableList()
                val mutableList = netEvents.toMutableList()
                mutableList.addAll(_netEvents)
                // mergedList is the very list returned by loadScheduleRecords, so the other
                // sources are appended to it in place. The order is schedules, system calendar,
                // to-dos, netEvents and then the caller's _netEvents, and that order decides which
                // duplicate survives.
                val mergedList = scheduleEvents
                mergedList.addAll(systemCalendarEvents)
                mergedList.addAll(_todoEvents)
                mergedList.addAll(mutableList)
                // Deduplication runs before sorting and again after. sortByType turns to-do
                // records into schedule models, which changes their keys, so the second pass can
                // find duplicates the first one missed.
                val result = dedupeSchedules(sortByType(dedupeSchedules(mergedList), showType))
                // The result is also stored as JSON under data22List.
                AuthConfigDbUtil.saveAuthentication("data22List", GsonUtils.toJson(result))
                result
            }
            1 -> {
                // Week view: seven day starts beginning at the week start taken from the calendar
                // start-day setting.
                val dateList = ArrayList<Long>()
                // 获取从SpManager中读取的用户设置的星期首日
                val weekStartDate = DateUtils.weekStart(SpManager.getCalendarStartDate())
                for (i in 0 until 7) {
                    dateList.add(DateUtils.addDays(weekStartDate, i).time)
                }

                // 使用 getMonthEventsDefault 查询多天数据（查询一周的数据）
                val monthPresenter = ItemMonthViewPresenter()
                val schedules = monthPresenter.getMonthEvents(dateList, false, selTagModel, config)
                // 转换为 ScheduleRecordBean
                val tmpList = mutableListOf<MonthViewModel>()
                for (bean in schedules) {
                    // Records of type 3 are kept whatever their dates. All others are dropped when
                    // they end before the first day's midnight or start after the last day's end;
                    // a record ending on the evening before the week starts is dropped. A null
                    // endTime or startTime on a checked record throws on the !!.
                    if (bean.type != 3 || (bean.type == -3 && bean.systemFlag == 1)) {
                        if (bean.endTime!! < getStartOfDay((dateList.first()))) {
                            continue
                        }
                        if (bean.startTime!! > getEndOfDay((dateList.last()))) {
                            continue
                        }
                        tmpList.add(bean)
                    } else tmpList.add(bean)
                }

                 val scheduleEvents = tmpList.map {
                     toScheduleRecord(it)
                }
                val mergedList = scheduleEvents.toMutableList()
                val systemCalendarEvents = if (selTagModel.isTagSelected()){ WidgetDataManager.getSystemCalendarRecords(this, 4, rangeStart = dateList.first(), rangeEnd = dateList.last())}else emptyList<ScheduleRecordBean>().toMutableList()
                val netEvents = if (selTagModel.isTagSelected()) {
                    WidgetDataManager.getSystemCalendarRecords(this, 5, rangeStart = dateList.first(), rangeEnd = dateList.last())
                } else {
                    emptyList<ScheduleRecordBean>().toMutableList()
                }
                // The caller's _netEvents are added whether or not a tag is selected; only the two
                // getSystemCalendarRecords sources depend on the tag.
                val mutableList = systemCalendarEvents.toMutableList()
                mutableList.addAll(_netEvents)
                mergedList.addAll(mutableList)
                mergedList.addAll(netEvents)
                // sortDayMap is an IdentityHashMap because per-day copies from
                // expandMultiDayEvents carry equal fields. The same map feeds both deduplication
                // passes and the day grouping in sortByType, and the result is stored under
                // data42List.
                val sortDayMap = IdentityHashMap<ScheduleRecordBean, Long>()
                val expanded = expandMultiDayEvents(mergedList, getStartOfDay(dateList.first()), getEndOfDay(dateList.last()), sortDayMap)
                val unique = dedupeSchedules(expanded, sortDayMap)
                val result = dedupeSchedules(sortByType(unique, showType,sortDayMap), sortDayMap)
                AuthConfigDbUtil.saveAuthentication("data42List", GsonUtils.toJson(result))
                result
            }
            2 -> {//一月一屏模式,需要获取一个月整数据
                // Month view: one entry per day of the current month, built with withDayOfMonth,
                // so a 30-day month gives 30 entries. Filtering, expansion, deduplication and
                // sorting follow the week path, and the result is stored under data44List.
                val dateList = ArrayList<Long>()
                for (i in 1..DateUtils.getMaxDayOfMonth(Date())) {
                    dateList.add(DateUtils.withDayOfMonth(Date(), i).time)
                }
                // 使用 getMonthEventsDefault 查询多天数据（查询一个月的数据）
                val monthPresenter = ItemMonthViewPresenter()
                val schedules = monthPresenter.getMonthEvents(dateList, false, selTagModel, config)
                var tmpList = mutableListOf<MonthViewModel>()
                for (bean in schedules) {
                    //非待办按日期范围过滤
                    if (bean.type != 3 || (bean.type == -3 && bean.systemFlag == 1)) {
                       if (bean.endTime!! < getStartOfDay((dateList.first()))) {
                           continue
                       }
                        if (bean.startTime!! > getEndOfDay((dateList.last()))) {
                            continue
                        }
                        tmpList.add(bean)
                    } else tmpList.add(bean)
                }

                // 转换为 ScheduleRecordBean
                val mergedList = tmpList.map {
                    toScheduleRecord(it)
                }.toMutableList()
                // As in the week path, a selected tag brings in source 4 and source 5 records,
                // while _netEvents are added either way.
                val series= if (selTagModel.isTagSelected()){ WidgetDataManager.getSystemCalendarRecords(this, 4, rangeStart = dateList.first(), rangeEnd = dateList.last())}else emptyList<ScheduleRecordBean>().toMutableList()
                val systemCalendarEvents = series
                val netEvents = if (selTagModel.isTagSelected()) {
                    WidgetDataManager.getSystemCalendarRecords(this, 5, rangeStart = dateList.first(), rangeEnd = dateList.last())
                } else {
                    emptyList<ScheduleRecordBean>().toMutableList()
                }
                val mutableList = systemCalendarEvents.toMutableList()
                mutableList.addAll(_netEvents)
                mergedList.addAll(mutableList)
                mergedList.addAll(netEvents)
                val sortDayMap = IdentityHashMap<ScheduleRecordBean, Long>()
                val expanded = expandMultiDayEvents(mergedList, getStartOfDay(dateList.first()), getEndOfDay(dateList.last()), sortDayMap)
                val unique = dedupeSchedules(expanded, sortDayMap)
                val result = dedupeSchedules(sortByType(unique, showType, sortDayMap), sortDayMap)
                AuthConfigDbUtil.saveAuthentication("data44List", GsonUtils.toJson(result))
                result
            }
            else -> mutableListOf()
        }
    }

    /**
     * 通过类型判断,来确定当前请求的数据类型
     * @param callBack 数据回调
     */
    fun loadWidgetData(showType:Int,
                       id: Int,
                       widgetConfigrationName:String,
                       selTagModel: String, callBack: (MutableList<ScheduleRecordBean>) -> Unit) {
        // Widget ids are looked up for the provider class named package + .desktop_widget. +
        // widgetConfigrationName, so that name has to match the provider's class name.
        var appWidgetIds =  appWidgetManager.getAppWidgetIds(ComponentName(ZjzyApplication.getAppContext(), AppConstants.packageName+".desktop_widget."+widgetConfigrationName))
        // The selTagModel string is parsed into a ScheduleFilter that shadows the parameter from
        // here on.
        val selTagModel =  WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(selTagModel)
        val startTime = Ref.LongRef().apply { element = 0L }
        val endTime = Ref.LongRef().apply { element = 0L }
        val calender = Date()
        // Ranges are today for 0, the seven days from the configured week start for 1, and the
        // whole current month for 2. A week starting at Monday midnight ends at the end of Sunday,
        // which is Monday plus 6 days.
        when(showType) {
            0 ->
            {
                startTime.element = getStartOfDay(calender.time)
                endTime.element = getEndOfDay(calender.time)

            }
            1 -> {
                val weekStart = DateUtils.weekStart(SpManager.getCalendarStartDate())
                startTime.element = TimeUtils.getStartOfDay(weekStart.time)
                endTime.element = getEndOfDay((DateUtils.addDays(weekStart,6).time))
            }
            2-> {
                val maxDay = DateUtils.getMaxDayOfMonth(Date())
                startTime.element= getStartOfDay((DateUtils.withDayOfMonth(Date(),1).time))
                endTime.element = getEndOfDay((DateUtils.withDayOfMonth(Date(),maxDay).time))
            }
        }
        // The key joins start, end and widget name: start 100, end 200 and name W give 100-200-W.
        // Events fetched later are accepted only when their key matches it.
        val queryDate = "${startTime.element }-${endTime.element}-" + widgetConfigrationName
        val start  = startTime.element
        // Any other showType leaves start at 0 and returns without loading anything or calling
        // callBack.
        if (start == 0L) return

        // The cache read runs on a background thread inside fetchWithCache, and
        // CacheLoadedCallback receives the cached events together with queryDate.
        fetchWithCache(startTime.element, endTime.element, selTagModel, queryDate,
            CacheLoadedCallback(queryDate, widgetConfigrationName, this, showType, selTagModel, appWidgetIds, id, callBack, startTime, endTime))
    }

    /**
     * 加载缓存日程
     */
    private fun fetchCacheEvents(
        selTagModel: ScheduleFilter,
        startTime: Long,
        endTime: Long,
        callBack: (List<ScheduleRecordBean>, String) -> Unit,
        _netEvents: List<ScheduleRecordBean>,
        queryDate: String
    ) {
        // With no tag selected, or when otherCalendarApi is null, callBack gets _netEvents at once
        // on the current thread. Otherwise CalendarEventsConverter wraps callBack together with a
        // copy of _netEvents and queryDate.
        if (selTagModel.isTagSelected()) {
            val otherList = CoreServiceManager.otherCalendarApi
            otherList?.getCacheEvent(startTime, endTime, CalendarEventsConverter(callBack, _netEvents.toMutableList(), queryDate))
                ?: callBack.invoke(_netEvents, queryDate)
            } else
            callBack.invoke(_netEvents, queryDate)

    }

    /**
     * 拉取平台日程
     */
    private fun fetchEvents(
        startTime: Long,
        endTime: Long,
        callBack: (List<ScheduleRecordBean>, String) -> Unit,
        queryDate: String) {

            // When otherCalendarApi is null nothing is requested and callBack never runs, so
            // loadWidgetEvents gets no second pass.
            val otherList = CoreServiceManager.otherCalendarApi
            otherList?.getEvents(startTime, endTime, OtherCalendarEventsConverter(callBack,queryDate))
    }

    /**
     * 选中标签时在后台线程拉取平台日程
     */
    fun fetchNetEvents(
        startTime: Long,
        endTime: Long,
        selTagModel: ScheduleFilter,
        queryDate: String,
        callBack: (List<ScheduleRecordBean>, String) -> Unit) {
        // With no tag selected, callBack is never called and nothing is fetched.
        if (selTagModel.isTagSelected()) {
            ThreadUtils.runInBackground {
                fetchEvents(startTime, endTime, callBack, queryDate)
            }
        }
    }

    /**
     * 在后台线程加载缓存日程
     */
    private fun fetchWithCache(
        startTime: Long,
        endTime: Long,
        selTagModel: ScheduleFilter,
        queryDate: String,
        callBack: (List<ScheduleRecordBean>, String) -> Unit) {
            // The cache read always starts from an empty _netEvents list and runs off the calling
            // thread, so fetchWithCache returns before callBack runs.
            val cacheEvents = mutableListOf<ScheduleRecordBean>()
            ThreadUtils.runInBackground {
                fetchCacheEvents(selTagModel, startTime, endTime,callBack,cacheEvents,queryDate)
            }
    }
}
