/*
 * Builds the event lists for a month calendar grid and for day, record and widget lists, drawing
 * on local schedules, to-dos, targets, birthdays, diaries, courses, lastDay events, the device
 * calendar and other calendars. Repeating schedules are expanded into per-occurrence copies by the
 * expand* methods, which expandByRepeatType picks by repeatType; the copies are then turned into
 * MonthViewModel rows. On the view path, loadEventsForRange works on a background thread: it waits
 * for cached other-calendar events, builds manual-order maps with buildSortMaps, and runs
 * buildMonthEvents, which hands the ordered list to the view. loadMonthDays builds the grid cells
 * separately. The show* flags, selectedTag and the caches are shared mutable state, so
 * loadMonthViewFilter or a widget entry point must set the flags before the getters read them, and
 * a reload clears the caches that the getters otherwise fill only once.
 */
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
import android.content.Context
import android.util.Log
import android.util.Range
import com.google.gson.Gson
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Implements the month-view presenter contract. The optional view receives results through
 * setMonthEvents and setMonthDays. Whether a view was given also decides whether the
 * repeat-occurrence repository exists.
 */
class ItemMonthViewPresenter(view: ItemMonthViewContract.View2? = null) : ItemMonthViewContract.Presenter {
    private var displayView: ItemMonthViewContract.View2? = null
    /**
     * Exists only for presenters built with a view. insert calls it through a safe call, so a
     * presenter without a view saves no schedule ids.
     */
    private var repeatOccurrenceRepository: RepeatOccurrenceRepository? = null

    /**
     * Display switches read by the getters. loadMonthViewFilter sets all of them from the
     * comma-separated month filter, while the widget and record entry points set only some. A flag
     * that the current entry point does not set keeps whatever value an earlier call left.
     */
    private var showLunarDate = false
    private var showTarget = false
    private var showCourse = false
    private var showBirthday = false
    private var showSchedule = false
    private var showTodo = false
    private var showDiary = false
    private var showCompleted = false

    /**
     * Fetched from DatabaseManager on the first getBirthEvents call and reused afterward.
     * uncomingDao below follows the same rule inside getUncomingEvents.
     */
    private var birthDao: BirthScheduleDao? = null

    private var uncomingDao: UncomingScheduleDao? = null
    /**
     * Receives setMonthEvents and setMonthDays. When it is null, the lists are still computed and
     * then simply dropped.
     */
    var view: ItemMonthViewContract.View2? = null
    /**
     * Records the reload flag of the most recent buildMonthEvents call.
     */
    var fullReload: Boolean = false

    private val logTag = "ItemMonthViewDay"

    init {
        this.view = view
        // A presenter built for a view also keeps it for display and stores the expanded ids.
        if (view != null) {
            this.displayView = view
            this.repeatOccurrenceRepository = RepeatOccurrenceRepository()
        }
    }

    /**
     * A value of 1 makes loadMonthDays put a week label on the first cell of each row.
     * loadMonthViewFilter refreshes it from SpManager.
     */
    private var monthShowWeek = 1
    /**
     * Tag filter applied to schedules and to-dos. Any filter other than "all" also suppresses
     * targets, birthdays, diaries, courses, lastDay events, other-calendar events and device
     * events in buildMonthEvents.
     */
    private var selectedTag: ScheduleFilter = CalendarPrefs.getScheduleMainUserChooseTag()

    /**
     * Class names of all schedule tags, reloaded by most entry points before they build a list.
     */
    private var tagNames: List<String> = emptyList()

    val diaryDao: DiaryDao? by lazy { DaoProvider.diaryDao }

    /**
     * Tag-filtered schedules from scheduleDao.queryAll. getScheduleEvents fills it only while it
     * is empty. getScheduleModels reloads it when isQueryFromMemory is false, getAllScheduleModels
     * reloads it on every call, and buildMonthEvents clears it on reload. A cache filled under one
     * tag stays in place after selectedTag changes, until one of those reloads happens.
     */
    var scheduleCache: MutableList<ScheduleModel> = ArrayList()

    /**
     * Filled by getTargetEvents only while empty, and cleared when buildMonthEvents runs with
     * reload set.
     */
    var targetCache: MutableList<TargetModel> = ArrayList()

    /**
     * Filled by getUncomingEvents only while empty, for the tag passed on that first call, and
     * cleared on reload.
     */
    var uncomingCache: MutableList<UncomingScheduleModel> = ArrayList()

    /**
     * Cleared together with the other caches when buildMonthEvents runs with reload set.
     */
    var birthCache: MutableList<BirthScheduleModel> = ArrayList()

    /**
     * Refreshes selectedTag, then on a background thread asks for cached other-calendar events
     * over the whole span of days and hands them to a CacheLoadCallback, which builds the sort
     * maps and the month list. days must not be empty, because min() and max() throw on an empty
     * list. The order of days does not matter for the span, since only its smallest and largest
     * values are used.
     */
    override fun loadEventsForRange(
        days: List<Long>,
        isFullRefresh: Boolean
    ) {
        this.selectedTag = CalendarPrefs.getScheduleMainUserChooseTag()

        val rangeStart = ScheduleRepeatUtil.getStartOfDay(days.min())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(days.max())
        // The key ties a callback to its request. For example, a span whose first day starts at
        // 1000 and whose last day ends at 5999 gives the key "1000-5999".
        val rangeKey = "$rangeStart-$rangeEnd"

        // These empty maps are placeholders only. The callback replaces them with freshly built
        // maps before building the list.
        val scheduleSubSortMap: Map<Long, Map<Long, Map<Long, Long>>> = LinkedHashMap()
        val uncomingSortMap: Map<Long, Long> = LinkedHashMap()

        ThreadUtils.runInBackground {
            fetchOtherCalendarEvents(
                rangeStart,
                rangeEnd,
                rangeKey,
                CacheLoadCallback(rangeKey, this, rangeStart, rangeEnd, scheduleSubSortMap, uncomingSortMap, isFullRefresh, days)
            )
        }
    }

    /**
     * A callable object that receives the other-calendar events together with the key they were
     * requested under. A key that differs from its own rangeKey makes it return without doing any
     * work. Otherwise it rebuilds both sort maps for its range and runs buildMonthEvents, passing
     * isFullRefresh as the reload flag. Any exception is caught and logged under the presenter's
     * logTag, so the background task itself does not fail.
     */
    class CacheLoadCallback(
        var rangeKey: String,
        val presenter: ItemMonthViewPresenter,
        var rangeStart: Long,
        var rangeEnd: Long,
        var scheduleSubSortMap: Map<Long, Map<Long, Map<Long, Long>>>,
        var uncomingSortMap: Map<Long, Long>,
        var isFullRefresh: Boolean,
        var days: List<Long>
    ) : (List<MonthViewModel>, String) -> Unit {
        override fun invoke(
            otherEvents: List<MonthViewModel>,
            requestRangeKey: String
        ) {
            if (requestRangeKey != rangeKey) {
                return
            }
            runCatching {
                val sortMaps = presenter.buildSortMaps(rangeStart, rangeEnd)
                // first holds to-do positions by id, and second holds schedule positions by id,
                // then timeKey, then day; this matches the parameter order of buildMonthEvents.
                uncomingSortMap = sortMaps.first
                scheduleSubSortMap = sortMaps.second
                presenter.buildMonthEvents(
                    isFullRefresh,
                    days,
                    scheduleSubSortMap,
                    uncomingSortMap,
                    otherEvents
                )
            }.exceptionOrNull()?.let { throwable ->
                Log.e(
                    presenter.logTag,
                    "loadEventsForRange end_error: ${throwable.message}"
                )
            }
        }
    }

    /**
     * Reads the chosen tag from preferences again instead of using selectedTag. Only the "all"
     * filter asks the other-calendar API for cached events. Any other filter, or a missing API,
     * calls bm at once with an empty list. bm always receives the rangeKey given here, so the
     * matching CacheLoadCallback accepts the result.
     */
    fun fetchOtherCalendarEvents(
        rangeStart: Long,
        rangeEnd: Long,
        rangeKey: String,
        bm: (otherEvents: List<MonthViewModel>, requestRangeKey: String) -> Unit
    ) {
        val tag = CalendarPrefs.getScheduleMainUserChooseTag()
        val otherEvents = mutableListOf<MonthViewModel>()

        if (tag.isAll) {
            val api: OtherCalendarFlutterApi? = CoreServiceManager.instance.otherCalendarApi
            // When otherCalendarApi is null, the safe call yields null and the elvis branch calls
            // bm directly with the empty list.
            api?.getCacheEvent(
                rangeStart,
                rangeEnd,
                OtherCalendarLoadCallback(bm, otherEvents, rangeKey)
            ) ?: bm.invoke(otherEvents, rangeKey)
        } else {
            bm.invoke(otherEvents, rangeKey)
        }
    }

    /**
     * Adapts the API's Result to bm. On success it converts the events and appends them to
     * otherEvents; on failure it passes otherEvents on unchanged. Both paths end by calling bm
     * with the same rangeKey, so the caller is answered even when loading fails.
     */
    class OtherCalendarLoadCallback(
        val bm: (otherEvents: List<MonthViewModel>, requestRangeKey: String) -> Unit,
        val otherEvents: MutableList<MonthViewModel>,
        val rangeKey: String,
    ) : (Result<List<PgCalendarEvent>>) -> Unit {
        override fun invoke(result: Result<List<PgCalendarEvent>>) {
            result.fold({ success(it) }, { error(it.message ?: "") })
        }

        fun success(result: List<PgCalendarEvent>) {
            try {
                // Events that toScheduleModel cannot convert come back as null and are dropped.
                // The batch is appended only after the whole mapping has finished, so an exception
                // during mapping leaves otherEvents without any of this batch.
                val convertedEvents: List<MonthViewModel> = result.mapNotNull { pgEvent ->
                    val model = ScheduleModel.toScheduleModel(pgEvent)
                    model?.let {
                        model.toMonthViewModel(model)
                    }
                }
                otherEvents.addAll(convertedEvents)
                bm.invoke(otherEvents, rangeKey)
            } catch (e: Exception) {
                Log.e("ItemMonthViewDay", "convert cache events error: ${e.message}")
                bm.invoke(otherEvents, rangeKey)
            }
        }

        /**
         * The error message is not passed on. bm gets whatever otherEvents holds, which is empty
         * for a callback created by fetchOtherCalendarEvents.
         */
        fun error(message: String) {
            bm.invoke(otherEvents, rangeKey)
        }
    }

    /**
     * Assembles the final list for the view. Items that carry a time are collected and sorted by
     * beginTime. Birthdays are then put in front, diaries right after them, and to-dos and courses
     * are appended at the end. For example, 2 birthdays, 1 diary, 5 timed items, 3 to-dos and 1
     * course come out as B B D T T T T T U U U C.
     */
    fun buildMonthEvents(
        reload: Boolean,
        days: List<Long>,
        scheduleSubSortMap: Map<Long, Map<Long, Map<Long, Long>>>,
        uncomingSortMap: Map<Long, Long>,
        otherEvents: List<MonthViewModel>,
        isFullRefresh: Boolean = false
    ) {
        val d = DaoProvider.scheduleTagTypeDao
        val list = d?.allTags()?.mapNotNull { it.className } ?: ArrayList()

        tagNames = list
        fullReload = reload
        // The flags must be refreshed before the getters below run, since every one of them reads
        // the show* fields.
        loadMonthViewFilter()

        val localEvents = ArrayList<MonthViewModel>()
        // A reload empties the caches, so the getters below query the database again instead of
        // reusing earlier rows.
        if (reload) {
            uncomingCache.clear()
            scheduleCache.clear()
            targetCache.clear()
            birthCache.clear()
        }

        // Targets are shown only under the "all" tag filter; getTargetEvents additionally checks
        // showTarget.
        val targetEvents = if (selectedTag.isAll) {
            getTargetEvents(days, showTarget)
        } else {
            mutableListOf()
        }
        localEvents.addAll(targetEvents)

        // 倒数日与其它事件一起参与排序
        if (selectedTag.isAll) {
            // The month_anniversary setting decides whether lastDay events are built; the month
            // filter flags play no part here.
            localEvents.addAll(getLastDayEvents(days, SpManager.getCommonBoolTrue("month_anniversary")))
        }
        try {
            // getScheduleEvents returns nothing when showSchedule is off. The device-calendar and
            // other-calendar additions below sit inside the same showSchedule check, so they are
            // tied to it as well.
            localEvents.addAll(getScheduleEvents(days, selectedTag))
            if (showSchedule) {
                val systemCalendarCanFinish = SpManager.systemCalendarCanFinish
                // Device-calendar events are added only when the system calendar is enabled and
                // the tag filter is "all".
                if (SpManager.systemCalendarOpen && selectedTag.isAll) {
                    val calendarEvents =
                        ScheduleEditLauncher.querySystemEvents(
                            ZjzyApplication.getContext(),
                            days.first(),
                            days.last()
                        )
                    calendarEvents?.forEach {
                        val model = ScheduleModel.toScheduleModel(it)

                        // When device events can be finished, a stored finish record keyed by the
                        // event's addTime is consulted. If its finishStr contains the occurrence's
                        // yyyyMMdd day, the event is marked finished; otherwise it is marked
                        // unfinished. With no record, or a null finishStr, the converted value
                        // stays.
                        if (systemCalendarCanFinish) {
                            val message = SysCalendarFinishStateDao.getInstance().findFinishState(model.addTime.toString())
                            if (message != null) {
                                val finishStr = message.finishStr
                                if (finishStr != null) {
                                    val date = TimeUtils.formatTime(model.beginTime!!, "yyyyMMdd")!!
                                    model.finished = if (finishStr.contains(date)) 1 else 0
                                }
                            }
                        }

                        // True when completed items are shown or the event is not finished.
                        if (showCompleted || !showCompleted && model.finished == 0) {
                            localEvents.add(model.toMonthViewModel(model))
                        }
                    }
                }

                // Other-calendar events join the timed block here, so they are sorted by beginTime
                // together with the rest.
                localEvents.addAll(otherEvents)

                // Only type 0 rows get a sortIndexMap. The lookup goes by queryId, then by
                // beginTime, and leaves the row untouched on a miss.
                localEvents.forEach { event ->
                    if (event.type == 0) {
                        val getSubMap = scheduleSubSortMap[event.queryId]
                        val getSortIndexTimeMap = getSubMap?.get(event.beginTime ?: 0L)
                        if (getSortIndexTimeMap != null) {
                            event.sortIndexMap = getSortIndexTimeMap
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in this block keeps whatever was added before it. To-dos, birthdays,
            // diaries and courses are still built afterward.
            Log.e("ItemMonthViewPresenter", "getOneMonthSchedule error:" + e.message)
        }

        val uncomingEvents = getUncomingEvents(days, tagModel = selectedTag, todoSwitchOpen = showTodo)

        if (uncomingEvents.isNotEmpty()) {
            uncomingEvents.forEach { event ->
                val getSortIndexValue = uncomingSortMap[event.queryId]
                // To-dos without a stored manual position get -1.
                event.sortIndex = getSortIndexValue ?: -1L
            }
        }

        val listBirth = if (selectedTag.isAll) {
            getBirthEvents(days, showBirthday = showBirthday)
        } else {
            mutableListOf()
        }

        if (localEvents.isNotEmpty()) {
            // compareBy places rows with a null beginTime before all others.
            localEvents.sortWith(compareBy { it.beginTime })
        }
        // 置顶的插入到最前
        localEvents.addAll(0, listBirth)
        if (showDiary) {
            val listDiary = if (selectedTag.isAll) {
                getDiaryEvents(days)
            } else {
                mutableListOf()
            }
            // Inserting at listBirth.size puts the diaries right after the birthdays and ahead of
            // the sorted block.
            localEvents.addAll(listBirth.size, listDiary)
        }

        // To-dos and courses are appended after sorting, so they keep their own order at the end
        // of the list.
        localEvents.addAll(uncomingEvents)

        if (showCourse) {
            val listCourse = if (selectedTag.isAll) {
                getCourseEvents(days)
            } else {
                mutableListOf()
            }
            localEvents.addAll(listCourse)
        }
        view?.setMonthEvents(localEvents)
    }

    /**
     * Builds one row per pair of lastDay model and day, by calling toMonthViewModel with that day.
     * It keeps rows whose beginTime lies within days.first()..days.last(), taken as given rather
     * than widened to whole days, so days must be ascending. Repeats sharing queryId and beginTime
     * are dropped, and the result is sorted by beginTime, then createTime.
     */
    fun getLastDayEvents(
        days: List<Long>,
        showLastDayEvents: Boolean
    ): MutableList<MonthViewModel> {
        val temp = ArrayList<MonthViewModel>()
        if (showLastDayEvents) {
            val models = DaoProvider.lastDayDao?.getAllSortedByAddTime()
            days.forEach { day ->
                models?.forEach { model ->
                    val monthViewModel = model.toMonthViewModel(model, day)
                    val timeWindow = days.first()..days.last()
                    val key = monthViewModel.beginTime
                    if (key != null && timeWindow.contains(key)) {
                        // Two days can yield the same occurrence. Only the first copy with this
                        // queryId and beginTime is kept.
                        if (temp.none { mvm ->
                                mvm.queryId == monthViewModel.queryId &&
                                        mvm.beginTime == monthViewModel.beginTime
                            }) {
                            temp.add(monthViewModel)
                        }
                    }
                }
            }
            temp.sortWith(compareBy<MonthViewModel>({ it.beginTime }, { it.createTime }))
        }
        return temp
    }

    /**
     * Queries titled diaries between the start of the first day and the end of the last day, and
     * turns each into a type 4 row at the diary's time. timeRange is a single instant, while
     * startTime and endTime span the whole diary day. A diary without addTime gets id 0; one
     * without diaryTime gets a 0..0 range and null start and end.
     */
    fun getDiaryEvents(days: List<Long>): MutableList<MonthViewModel> {
        val items = mutableListOf<MonthViewModel>()
        val start = ScheduleRepeatUtil.getStartOfDay(days.first())
        val end = ScheduleRepeatUtil.getEndOfDay(days.last())
        val diaries = diaryDao?.getDiariesBetweenWithTitles(start, end)
        if (diaries != null) {
            for (diary in diaries) {
                val m = MonthViewModel(diary.addTime ?: 0L)
                m.type = 4
                m.subType = 0
                m.sortWeight = 4000
                m.keyword = diary.diaryTitle ?: ""
                m.createTime = diary.diaryTime
                m.updateTime = diary.updateTime
                m.timeRange = Range(diary.diaryTime ?: 0L, diary.diaryTime ?: 0L)
                m.startTime = diary.diaryTime?.let { ScheduleRepeatUtil.getStartOfDay(it) }
                m.endTime = diary.diaryTime?.let { ScheduleRepeatUtil.getEndOfDay(it) }
                items.add(m)
            }
        }
        return items
    }

    /**
     * Walks the span one day at a time, asking courseSubDao for the reminders of each day start.
     * Each reminder becomes a type 5, subType 4 row keyed by createTime. For a three-day span the
     * loop runs for three day starts, since the third start is still below the end of the last
     * day. A missing DAO gives an empty list.
     */
    fun getCourseEvents(days: List<Long>): MutableList<MonthViewModel> {
        val items = mutableListOf<MonthViewModel>()
        val start = ScheduleRepeatUtil.getStartOfDay(days.first())
        val end = ScheduleRepeatUtil.getEndOfDay(days.last())
        var rangeStartDay = start
        val courseSubDao = DaoProvider.courseSubDao
        while (rangeStartDay < end) {
            val schedule = courseSubDao?.getCourseRemindsByDate(rangeStartDay)
            if (!schedule.isNullOrEmpty()) {
                for (model in schedule) {
                    val message = MonthViewModel(model.createTime)
                    message.type = 5
                    message.subType = 4
                    message.sortWeight = 4000
                    message.keyword = model.courseName ?: ""
                    message.createTime = model.createTime
                    message.updateTime = model.updateTime
                    // The range is zero-width at class start, while startTime and endTime carry
                    // the real class times.
                    message.timeRange = Range(model.classStartTime, model.classStartTime)
                    message.startTime = model.classStartTime
                    message.endTime = model.classEndTime
                    message.monthBackground = model.backgroundColor
                    items.add(message)
                }
            }
            rangeStartDay = TimeUtils.getNextDayMillis(rangeStartDay)
        }
        return items
    }

    /**
     * Returns birthdays whose showBirthTime falls between the start of the first day and the start
     * of the last day. Either showBirthday or forceFull enables the lookup. Before that filter,
     * birthdays with isIgnoreYear 0 whose beginTime day starts after the last day are removed.
     */
    fun getBirthEvents(
        days: List<Long>,
        isQueryFromMemory: Boolean = true,
        showBirthday: Boolean = true,
        forceFull: Boolean = false
    ): MutableList<MonthViewModel> {
        val items = mutableListOf<MonthViewModel>()
        if (showBirthday || forceFull) {
            if (birthDao == null) {
                birthDao = DatabaseManager.getInstance().getDao(
                    BirthScheduleDao::class.java,
                    BirthScheduleModel::class.java
                )
            }
            val models = birthDao?.getActiveBirthSchedules()?.toMutableList()

            val lastDay: Long? = days.lastOrNull()
            if (lastDay != null) {
                if (models != null) {
                    // Only birthdays with isIgnoreYear 0 are checked against their beginTime; all
                    // others stay regardless of it. The comparison uses days.last() exactly as
                    // given.
                    models.removeAll(models.filter {
                        if (it.isIgnoreYear == 0) {
                            val beginTime = it.beginTime!!
                            ScheduleRepeatUtil.getStartOfDay(
                                ScheduleRepeatUtil.getStartOfDay(beginTime)
                            ) > lastDay
                        } else {
                            false
                        }
                    })
                }
            }
            // showBirthTime is text holding milliseconds. A null or unparsable value becomes 0 and
            // so falls outside any span that starts after 0. Both bounds are day starts, so a
            // showBirthTime later than the start of the last day is excluded.
            val list = models?.filter {
                (it.showBirthTime?.toLongOrNull() ?: 0L) >= ScheduleRepeatUtil.getStartOfDay(
                    days.first()
                ) && (it.showBirthTime?.toLongOrNull() ?: 0L) <= ScheduleRepeatUtil.getStartOfDay(
                    days.last()
                )
            }
            list?.forEach { model ->
                items.add(
                    model.toMonthViewModel(model)
                )
            }
        }
        return items
    }

    /**
     * Expands every cached target into one row for each repeat state that targetDao reports
     * between the start of the first day and the start of the last day. Each row is a copy of the
     * target moved to the state's targetTime and ending at the end of that day. It is flagged with
     * the state's clock-in value, and its end flag is set when the target is finished.
     */
    fun getTargetEvents(days: List<Long>, showTarget: Boolean): MutableList<MonthViewModel> {
        System.currentTimeMillis()
        val tempList = mutableListOf<MonthViewModel>()
        if (showTarget) {
            // The target list is loaded once and reused until a reload clears it. A missing DAO
            // leaves it empty, so it is queried again on the next call.
            if (targetCache.isEmpty()) {
                val dao = DaoProvider.targetDao
                targetCache = dao?.queryTargets()?.toMutableList() ?: ArrayList()
            }

            targetCache.forEach { targetModel ->
                val dao = DaoProvider.targetDao
                if (dao != null) {
                    val repeatStates = dao.getRepeatStates(
                        targetModel,
                        ScheduleRepeatUtil.getStartOfDay(days.first()),
                        ScheduleRepeatUtil.getStartOfDay(days.last())
                    )

                    repeatStates?.forEach { repeatState ->
                        if (!repeatState.isSkinHoliday || !TimeUtils.isHoliday(repeatState.targetTime)) {
                            val targetModel1 = targetModel.copy()
                            targetModel1?.beginTime = repeatState.targetTime
                            targetModel1?.endTime =
                                ScheduleRepeatUtil.getEndOfDay(targetModel1.beginTime!!)
                            val monthViewModel = targetModel.toMonthViewModel(targetModel1!!)
                            monthViewModel?.setClockIn(repeatState.isClockIn)
                            monthViewModel?.setEnd(targetModel.finished == 1)

                            tempList.add(monthViewModel)
                        }
                    }
                }
            }
        }
        return tempList
    }

    fun getUncomingEvents(
        days: List<Long>,
        showUncoming: Boolean = false,
        tagModel: ScheduleFilter,
        todoSwitchOpen: Boolean? = null,
        sortFlag: Boolean = false
    ): MutableList<MonthViewModel> {
        val dd = mutableListOf<MonthViewModel>()
        if (todoSwitchOpen == false) {
            return dd
        }
        if (showTodo || showUncoming) {
            if (uncomingDao == null) {
                uncomingDao = DatabaseManager.getInstance().getDao(
                    UncomingScheduleDao::class.java,
                    UncomingScheduleModel::class.java
                )
            }

            // If the DAO is missing or the query throws, the catch leaves an empty list, and the
            // query is tried again on the next call.
            if (uncomingCache.isEmpty()) {
                uncomingCache = try {
                    val dao = uncomingDao
                    (if (dao != null) {
                        dao.getSchedulesByTagFilter(dao.getSchedulesByTag(tagModel), tagModel)
                    } else {
                        null
                    }) as MutableList<UncomingScheduleModel>
                } catch (e: Exception) {
                    ArrayList()
                }
            }

            val rangeStart = ScheduleRepeatUtil.getStartOfDay(days.first())
            val rangeEnd = ScheduleRepeatUtil.getEndOfDay(days.last())
            val now = System.currentTimeMillis()
            // For example, for a span covering the current week, pending to-dos get today's start
            // and end as their show dates. For a span in another month, no pending rows appear at
            // all.
            val pending: List<MonthViewModel> = if (now in rangeStart..rangeEnd) {
                uncomingCache.filter {
                    it.finishedListingDateString.isNullOrEmpty()
                }.map {
                    // With sortFlag set, the copy keeps its stored show dates.
                    if (!sortFlag) {
                        val copy = it.copy()
                        copy.showBeginDate = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
                        copy.showEndDate = ScheduleRepeatUtil.getEndOfDay(System.currentTimeMillis())
                        copy.toMonthViewModel(copy)
                    } else {
                        val copy = it.copy()
                        copy.toMonthViewModel(copy)
                    }
                }
            } else {
                ArrayList()
            }

            val completed: List<MonthViewModel> = if (showCompleted) {
                uncomingCache.filter {
                    val text = it.finishedListingDateString
                    if (!text.isNullOrEmpty()) {
                        // finishedListingDateString is parsed as yyyyMMdd. A value that fails to
                        // parse counts as 0 and is dropped for any span starting after 0, so the
                        // map below only sees values that parse.
                        val finishTime = TimeUtils.parseTimeMillis(text, "yyyyMMdd") ?: 0L
                        finishTime >= ScheduleRepeatUtil.getStartOfDay(days.first()) &&
                                (TimeUtils.parseTimeMillis(text, "yyyyMMdd") ?: 0L) <= ScheduleRepeatUtil.getEndOfDay(days.last())
                    } else {
                        false
                    }
                }.map {
                    val copy = it.copy()
                    copy?.showBeginDate = ScheduleRepeatUtil.getStartOfDay(
                        TimeUtils.parseTimeMillis(it.finishedListingDateString.orEmpty(), "yyyyMMdd")!!
                    )
                    copy.showEndDate = ScheduleRepeatUtil.getEndOfDay(
                        TimeUtils.parseTimeMillis(it.finishedListingDateString.orEmpty(), "yyyyMMdd")!!
                    )
                    copy.toMonthViewModel(copy)
                }
            } else {
                ArrayList()
            }
            dd.addAll(pending + completed)
        }
        return dd
    }

    /**
     * Loads all tag-filtered schedules from the database. Those with repeatType 10 are kept as
     * they are when they overlap the span, and every other schedule is expanded over days with
     * expandByRepeatType. A schedule whose overlap test or expansion throws is skipped silently.
     * The method is synchronized on the presenter, as the other loaders that expand schedules are.
     */
    @SuppressLint("NewApi")
    @Synchronized
    fun getRepeatedSchedules(days: List<Long>, tagModel: ScheduleFilter = ScheduleFilter()): MutableList<ScheduleModel> {
        System.currentTimeMillis()

        val dd = mutableListOf<ScheduleModel>()
        val scheduleDao = DaoProvider.scheduleDao
        val list = scheduleDao?.let { it.filterByTag(it.queryAll(), tagModel) } as MutableList<ScheduleModel>

        val s1 = ScheduleRepeatUtil.getStartOfDay(days.first())
        val s2 = ScheduleRepeatUtil.getEndOfDay(days.last())
        val r1 = Range(s1, s2)
        val tempR1 = list
            .filter {
                try {
                    it.repeatType == 10 && overlaps(
                        r1,
                        Range(it.beginTime ?: 0L, it.endTime ?: 0L)
                    )
                } catch (e: Exception) {
                    false
                }
            }
        dd.addAll(tempR1)

        list.filter {
            it.repeatType != 10
        }.forEach {
            try {
                expandByRepeatType(it, dd, days)
            } catch (e: Exception) {
            }
        }

        return dd
    }

    /**
     * Produces schedule rows for the span from scheduleCache. Each schedule whose repeatType is
     * not 10 and that begins before the end of the span goes through the expander's filter for its
     * kind. When that filter returns false, the schedule is expanded here into temp by
     * expandByRepeatType. Schedules with repeatType 10 enter temp only when they overlap the span.
     * temp is then passed to expandBasicRepeats and expandCustomRepeats, and their results are
     * converted to rows.
     */
    @SuppressLint("NewApi")
    @Synchronized
    @Throws(InterruptedException::class)
    fun getScheduleEvents(days: List<Long>, tagModel: ScheduleFilter = ScheduleFilter()): MutableList<MonthViewModel> {
        val temp = mutableListOf<ScheduleModel>()
        val tempList = mutableListOf<MonthViewModel>()

        if (showSchedule) {
            // The cache is refilled only when empty, so tagModel matters only for that first load.
            if (scheduleCache.isEmpty()) {
                val scheduleDao = DaoProvider.scheduleDao
                scheduleCache = scheduleDao?.let { it.filterByTag(it.queryAll(), tagModel) } as MutableList<ScheduleModel>
            }

            val s1 = ScheduleRepeatUtil.getStartOfDay(days.first())
            val s2 = ScheduleRepeatUtil.getEndOfDay(days.last())
            val r1 = Range(s1, s2)

            val expansionScheduler = ScheduleRepeatExpander()

            scheduleCache.forEach {
                if (it.repeatType != 10) {
                    // beginTime must be non-null here; the !! throws otherwise, and the exception
                    // leaves this method.
                    if (it.beginTime!! <= ScheduleRepeatUtil.getEndOfDay(days.last())) {
                        if (it.repeatType != RepeatType.CUSTOM.value) {
                            if (!expansionScheduler.filterBasicRepeatForTimes(it, days)) {
                                try {
                                    expandByRepeatType(it, temp, days)
                                } catch (e: Exception) {
                                }
                            }
                        } else if (!expansionScheduler.filterCustomRepeatForTimes(it, days)) {
                            try {
                                expandByRepeatType(it, temp, days)
                            } catch (e: Exception) {
                                Log.e("getOneMonthSchedule", "schedule add:$e")
                            }
                        }
                    }
                } else {
                    try {
                        // 仅在与区间重叠时加入
                        if (overlaps(r1, Range(it.beginTime ?: 0L, it.endTime ?: 0L))) {
                            temp.add(it)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            val indexListA = mutableListOf<MonthViewModel>()
            val indexListB = mutableListOf<MonthViewModel>()
            // runBlocking runs both async blocks on the calling thread's event loop, so they take
            // turns rather than running in parallel, and each writes to its own list. Results of
            // expandBasicRepeats come before those of expandCustomRepeats.
            runBlocking {
                val jobA = async {
                    expansionScheduler.expandBasicRepeats(temp)
                        .forEach {
                            indexListA.add(it.toMonthViewModel(it))
                        }
                }
                val jobB = async {
                    expansionScheduler.expandCustomRepeats(temp)
                        .forEach {
                            indexListB.add(it.toMonthViewModel(it))
                        }
                }

                listOf(jobA, jobB).awaitAll()
            }

            val tempCompose = ArrayList<MonthViewModel>()
            tempCompose.addAll(indexListA)
            tempCompose.addAll(indexListB)

            tempList.addAll(tempCompose)
        }
        return tempList
    }

    /**
     * Expands each schedule in order into tempList over list. There is no per-schedule catch, so
     * the first failure stops the loop and reaches the caller. runBlocking adds no concurrency,
     * because the loop never suspends.
     */
    @Throws(InterruptedException::class)
    fun expandSchedulesBlocking(
        schedules: List<ScheduleModel>,
        tempList: MutableList<ScheduleModel>,
        list: List<Long>
    ) {
        runBlocking {
            schedules.forEach {
                expandByRepeatType(it, tempList, list)
            }
        }
    }

    /**
     * Reads schedules straight from the database, not from scheduleCache. It keeps overlapping
     * repeatType 10 schedules, expands the rest and converts everything to rows. The
     * device-calendar month models are appended when isQueryFromMemory, the system-calendar switch
     * and the "all" filter all hold. A conversion failure skips only that single item.
     */
    @SuppressLint("NewApi")
    @Synchronized
    fun getEventsWithSystem(
        days: List<Long>,
        isQueryFromMemory: Boolean = true,
        tagModel: ScheduleFilter
    ): MutableList<MonthViewModel> {
        System.currentTimeMillis()
        val tempList = ArrayList<ScheduleModel>()
        val tempMonthViewList = mutableListOf<MonthViewModel>()

        val scheduleDao = DaoProvider.scheduleDao
        // The tag filter is applied once inside let and then again on its result.
        val allScheduleList = scheduleDao?.let { it.filterByTag(it.queryAll(), tagModel) }?.let {
            DaoProvider.scheduleDao?.filterByTag(
                it,
                tagModel
            )
        } as MutableList<ScheduleModel>

        val s1 = ScheduleRepeatUtil.getStartOfDay(days.first())
        val s2 = ScheduleRepeatUtil.getEndOfDay(days.last())
        val r1 = Range(s1, s2)

        val tempR1 = allScheduleList
            .filter {
                try {
                    it.repeatType == 10 && overlaps(
                        r1,
                        Range(it.beginTime ?: 0L, it.endTime ?: 0L)
                    )
                } catch (e: Exception) {
                    false
                }
            }
        tempList.addAll(tempR1)
        val scheduleList = allScheduleList.filter {
            it.repeatType != 10
        }
        scheduleList.forEach {
            try {
                expandByRepeatType(it, tempList, days)
            } catch (e: Exception) {
            }
        }
        tempList.forEach {
            try {
                tempMonthViewList.add(it.toMonthViewModel(it))
            } catch (e: Exception) {
            }
        }

        if (isQueryFromMemory && SpManager.systemCalendarOpen && tagModel.isAll) {
            val findCalendarModels = WidgetDataManager.getSystemCalendarMonthModels(
                ZjzyApplication.getContext(),
                days.first(),
                days.last()
            )
            tempMonthViewList.addAll(findCalendarModels)
        }
        return tempMonthViewList
    }

    /**
     * Returns ScheduleModel occurrences rather than rows. With isQueryFromMemory false, it reloads
     * scheduleCache from the database and ignores showSchedule; with true, it uses the cache and
     * requires showSchedule. Device-calendar events up to the end of the last day are added when
     * enabled under the "all" filter, using the same finish-state rule as buildMonthEvents.
     */
    @SuppressLint("NewApi")
    @Synchronized
    fun getScheduleModels(
        days: List<Long>,
        tagModel: ScheduleFilter,
        isQueryFromMemory: Boolean = true
    ): MutableList<ScheduleModel> {
        System.currentTimeMillis()
        val tempList = mutableListOf<ScheduleModel>()
        if (showSchedule || !isQueryFromMemory) {
            if (scheduleCache.isEmpty() || !isQueryFromMemory) {
                val scheduleDao = DaoProvider.scheduleDao
                scheduleCache = scheduleDao?.let { it.filterByTag(it.queryAll(), tagModel) } as MutableList<ScheduleModel>
            }

            val s1 = ScheduleRepeatUtil.getStartOfDay(days.first())
            val s2 = ScheduleRepeatUtil.getEndOfDay(days.last())
            val r1 = Range(s1, s2)

            val tempR1 = scheduleCache.filter {
                try {
                    it.repeatType == 10 && overlaps(
                        r1,
                        Range(it.beginTime ?: 0L, it.endTime ?: 0L)
                    )
                } catch (e: Exception) {
                    false
                }
            }
            tempList.addAll(tempR1)
            val scheduleList = scheduleCache.filter {
                it.repeatType != 10
            }
            scheduleList.forEach {
                try {
                    expandByRepeatType(it, tempList, days)
                } catch (e: Exception) {
                }
            }

            if (SpManager.systemCalendarOpen && tagModel.isAll) {
                // 添加系统日程
                val tempCalendar = mutableListOf<ScheduleModel>()
                val systemCalendar = SpManager.systemCalendarCanFinish
                val calendarEvents =
                    ScheduleEditLauncher.querySystemEvents(
                        ZjzyApplication.getContext(),
                        days.first(),
                        ScheduleRepeatUtil.getEndOfDay(days.last())
                    )
                calendarEvents?.forEach {
                    val model = ScheduleModel.toScheduleModel(it)

                    if (systemCalendar) {
                        val message =
                            SysCalendarFinishStateDao.getInstance()
                                .findFinishState(model.addTime.toString())
                        if (message != null) {
                            val finishStr = message.finishStr
                            if (finishStr != null) {
                                val date = TimeUtils.formatTime(model.beginTime!!, "yyyyMMdd")!!
                                if (finishStr.contains(date)) {
                                    model.finished = 1
                                } else {
                                    model.finished = 0
                                }
                            }
                        }
                    }
                    tempCalendar.add(model)
                }
                tempList.addAll(tempCalendar)
            }
        }
        return tempList
    }

    /**
     * Always reloads scheduleCache for tagModel and builds the span's occurrences as
     * getScheduleModels does, but without the device calendar and without checking showSchedule.
     * It then appends every to-do of that tag, converted by ChildSortHelper, with no date filter
     * applied to the to-dos.
     */
    fun getAllScheduleModels(
        days: List<Long>,
        tagModel: ScheduleFilter,
        isQueryFromMemory: Boolean = false
    ): MutableList<ScheduleModel> {
        System.currentTimeMillis()
        val tempList = mutableListOf<ScheduleModel>()

        val scheduleDao = DaoProvider.scheduleDao
        scheduleCache = scheduleDao?.let { it.filterByTag(it.queryAll(), tagModel) } as MutableList<ScheduleModel>

        val s1 = ScheduleRepeatUtil.getStartOfDay(days.first())
        val s2 = ScheduleRepeatUtil.getEndOfDay(days.last())
        val r1 = Range(s1, s2)

        val tempR1 = scheduleCache.filter {
            try {
                it.repeatType == 10 && overlaps(
                    r1,
                    Range(it.beginTime ?: 0L, it.endTime ?: 0L)
                )
            } catch (e: Exception) {
                false
            }
        }
        tempList.addAll(tempR1)

        val scheduleList = scheduleCache.filter {
            it.repeatType != 10
        }
        scheduleList.forEach {
            try {
                expandByRepeatType(it, tempList, days)
            } catch (e: Exception) {
            }
        }
        DaoProvider.uncomingScheduleDao?.getSchedulesByTag(tagModel)
            ?.map {
                ChildSortHelper.toScheduleModel(it, true, true)
            }?.let {
                tempList.addAll(it)
            }

        return tempList
    }

    /**
     * Builds record beans for a list of days. It sets four flags from the month filter and queries
     * schedule occurrences from the database for the days plus the two days before them. It then
     * adds cacheEvents and wraps each item as a type 9 record whose state is 5 when finished and 4
     * otherwise. Finished records are dropped unless completed items are shown.
     */
    fun getScheduleRecordsWithCache(days: List<Long>, cacheEvents: List<ScheduleModel>): MutableList<ScheduleRecordBean> {
        selectedTag = CalendarPrefs.getScheduleMainUserChooseTag()
        val templist = DaoProvider.scheduleTagTypeDao?.allTags()?.mapNotNull { it.className } ?: ArrayList()
        tagNames = templist
        val dd = mutableListOf<ScheduleRecordBean>()
        val indexListFilter = SpManager.monthViewFilter.split(",")
        showBirthday = indexListFilter.contains("2")
        showSchedule = indexListFilter.contains("0")
        showTodo = indexListFilter.contains("6")
        showCompleted = indexListFilter.contains("5")

        try {
            // Two days are prepended one at a time. If days starts at day D, queryDays becomes
            // D-2, D-1, D and so on, so occurrences that began up to two days earlier are still
            // found.
            val queryDays = days.toMutableList()
            queryDays.add(
                0,
                DateUtils.addDays(
                    Date(queryDays.first()), -1
                ).time
            )
            queryDays.add(
                0,
                DateUtils.addDays(
                    Date(queryDays.first()), -1
                ).time
            )
            val indexScheduleList = getScheduleModels(queryDays, selectedTag, false)
            indexScheduleList.addAll(cacheEvents)
            indexScheduleList.forEach {
                val date = TimeUtils.formatTime(it.showBeginDate!!, "yyyyMMdd") ?: ""
                // A finish list containing the occurrence's yyyyMMdd day marks it finished even
                // when finished is not 1.
                val itFinished = it.finishedListingDateString?.contains(date) ?: false
                // otherCalendar is moved from the model into the bean and cleared on the model
                // itself, which also changes the caller's cacheEvents items.
                val tempLocalModel = it.otherCalendar
                it.otherCalendar = null
                val m1 = ScheduleAndBirthBean(
                    it,
                    showBeginDate = it.showBeginDate,
                    showEndDate = it.showEndDate,
                    otherCalendarEvent = tempLocalModel
                )
                val message = ScheduleRecordBean(
                    type = 9,
                    scheduleBean = m1,
                    state = if (it.finished == 1 || itFinished) 5 else 4
                )
                if (showCompleted || !showCompleted && message.state == 4) {
                    dd.add(
                        message
                    )
                }
            }
        } catch (e: Exception) {
        }

        return dd
    }

    /**
     * Works like getScheduleRecordsWithCache but is driven by the home schedule settings instead
     * of the month filter. The locals shadow the presenter's flags, so those fields stay
     * untouched. It adds to-do records from QuadrantPresenter for the yyyyMMdd span, type 16
     * birthday records and type 17 diary records, each only when its setting is on; birthdays and
     * diaries also need the "all" filter.
     */
    fun getScheduleRecordsWithSettings(days: List<Long>): MutableList<ScheduleRecordBean> {
        val tagModel = CalendarPrefs.getScheduleMainUserChooseTag()
        val templist = DaoProvider.scheduleTagTypeDao?.allTags()?.mapNotNull { it.className } ?: ArrayList()
        this.tagNames = templist
        val dd = mutableListOf<ScheduleRecordBean>()
        val showSchedule = SpManager.getHomeScheduleSetting().contains("0")
        val showDiary = SpManager.getHomeScheduleSetting().contains("1")
        val showUncoming = SpManager.getCommonBoolTrue("schedule_todo") // 是否展示待办
        val showCompleted = SpManager.getCommonBoolTrue("schedule_completed") // 是否出现已完成

        try {
            val queryDays = days.toMutableList()

            queryDays.add(
                0,
                DateUtils.addDays(
                    Date(queryDays.first()), -1
                ).time
            )

            queryDays.add(
                0,
                DateUtils.addDays(
                    Date(queryDays.first()), -1
                ).time
            )
            // Passing false makes getScheduleModels reload from the database and run regardless of
            // the showSchedule field.
            val indexScheduleList = getScheduleModels(queryDays, tagModel, false)

            indexScheduleList.forEach {
                val date = TimeUtils.formatTime(it.showBeginDate!!, "yyyyMMdd") ?: ""
                val itFinished = it.finishedListingDateString?.contains(date) ?: false
                val m1 = ScheduleAndBirthBean(
                    it,
                    showBeginDate = it.showBeginDate,
                    showEndDate = it.showEndDate,
                )
                val message = ScheduleRecordBean(
                    type = 9,
                    scheduleBean = m1,
                    state = if (it.finished == 1 || itFinished) 5 else 4
                )
                if (showCompleted || !showCompleted && message.state == 4) {
                    dd.add(
                        message
                    )
                }
            }

            if (showUncoming) {
                // formatTime gives yyyyMMdd text that is turned into an Int. A null result makes
                // the !! below throw, which the outer catch absorbs along with every later
                // section.
                val startTime = TimeUtils.formatTime(days.first(), "yyyyMMdd")?.toInt()
                val endTime = TimeUtils.formatTime(days.last(), "yyyyMMdd")?.toInt()
                val uncomingRecords = QuadrantPresenter().getUncomingRecords(
                    startTime!!,
                    endTime!!, DaoProvider.uncomingScheduleDao, tagModel, showCompleted
                )

                dd.addAll(uncomingRecords)
            }

            // Birthdays here follow the schedule setting and use the same showBirthTime window as
            // getBirthEvents.
            if (showSchedule && tagModel.isAll) { // 生日
                val birthScheduleDao = DaoProvider.birthScheduleDao
                val dataList = birthScheduleDao?.getActiveBirthSchedules()

                val tempList = dataList?.filter {
                    val showBirthTime = it.showBirthTime?.toLongOrNull() ?: 0L
                    showBirthTime >= ScheduleRepeatUtil.getStartOfDay(days.first()) &&
                            (it.showBirthTime?.toLongOrNull() ?: 0L) <= ScheduleRepeatUtil.getStartOfDay(days.last())
                }
                tempList?.forEach {
                    val m = ScheduleAndBirthBean(
                        birthScheduleModel = it,
                    )
                    val message = ScheduleRecordBean(
                        type = 16,
                        scheduleBean = m,
                        state = 16
                    )
                    dd.add(
                        message
                    )
                }
            }
            if (showDiary && tagModel.isAll) { // 日记
                val startTime = ScheduleRepeatUtil.getStartOfDay(days.first())
                val endTime = ScheduleRepeatUtil.getEndOfDay(days.last())
                val dataList = diaryDao?.getDiariesBetweenWithTitles(startTime, endTime)

                dataList?.forEach {
                    val sb1 = ScheduleAndBirthBean(
                        diaryModel = it,
                    )
                    val message = ScheduleRecordBean(
                        type = 17,
                        scheduleBean = sb1,
                        state = 17
                    )
                    dd.add(
                        message
                    )
                }
            }
        } catch (e: Exception) {
        }

        return dd
    }

    /**
     * Builds type 9 records for all tags over days, without any month filter. Occurrences are
     * computed with two extra leading days, and getAllScheduleModels also appends to-dos. Only
     * items whose showBeginDate lies between the start of the first day and the end of the last
     * day are kept, so the extra days only help find occurrences and never show up. Calling this
     * replaces scheduleCache with schedules of all tags.
     */
    fun getScheduleRecordsInRange(days: List<Long>): MutableList<ScheduleRecordBean> {
        val rangeStart = days.first()
        val rangeEnd = days.last()
        val records = mutableListOf<ScheduleRecordBean>()
        try {
            val queryDays = days.toMutableList()
            queryDays.add(0, DateUtils.addDays(Date(queryDays.first()), -1).time)
            queryDays.add(0, DateUtils.addDays(Date(queryDays.first()), -1).time)
            val tagModel = ScheduleFilter()
            tagModel.isAll = true
            for (model in getAllScheduleModels(queryDays, tagModel, true)) {
                if ((model.showBeginDate ?: 0L) >= ScheduleRepeatUtil.getStartOfDay(rangeStart) &&
                    (model.showBeginDate ?: 0L) <= ScheduleRepeatUtil.getEndOfDay(rangeEnd)
                ) {
                    // 重复截止日期早于开始时间的日程不展示
                    if (model.endRepeatDate != null && model.endRepeatDate != 0L) {
                        if ((model.endRepeatDate ?: 0L) < (model.beginTime ?: 0L)) {
                            continue
                        }
                    }
                    val date = TimeUtils.formatTime(model.showBeginDate!!, "yyyyMMdd") ?: ""
                    val itFinished = model.finishedListingDateString?.contains(date) ?: false
                    val bean = ScheduleAndBirthBean(
                        model,
                        showBeginDate = model.showBeginDate,
                        showEndDate = model.showEndDate,
                    )
                    records.add(
                        ScheduleRecordBean(
                            type = 9,
                            scheduleBean = bean,
                            state = if (model.finished == 1 || itFinished) 5 else 4
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
        return records
    }

    /**
     * Widget variant that builds the list from a widget configuration. The timed block (targets,
     * schedule occurrences from the database and cacheEvents) is sorted by sortIndex, then
     * sortWeight, using whatever values the models already carry. Birthdays, lastDay events and
     * diaries are then put in front in that order, and to-dos are appended. Sort maps for the
     * original days are applied last.
     */
    fun getMonthEvents(
        days: List<Long>,
        tagModel: ScheduleFilter,
        widgetConfigrationModel: WidgetConfigrationModel?,
        cacheEvents: List<MonthViewModel>
    ): MutableList<MonthViewModel> {
        tagNames = DaoProvider.scheduleTagTypeDao?.allTags()?.mapNotNull { it.className } ?: ArrayList()
        val dd = ArrayList<MonthViewModel>()

        val indexListFilter = SpManager.monthViewFilter.split(",")
        showBirthday = indexListFilter.contains("2")
        showSchedule = indexListFilter.contains("0")
        showTodo = indexListFilter.contains("6")
        showCompleted = indexListFilter.contains("5")
        showDiary = indexListFilter.contains("8")

        // A null configuration counts as every widget switch being off.
        val showUncoming = widgetConfigrationModel?.todoSwitchOpen == 1

        val showLastDayEvents = widgetConfigrationModel?.showLastDay == 1

        try {
            val queryDays = days.toMutableList()
            // Two days are prepended so occurrences starting up to two days before the first day
            // are found; the final sort maps still use the original days.
            queryDays.add(0, DateUtils.addDays(Date(queryDays.first()), -1).time)
            queryDays.add(0, DateUtils.addDays(Date(queryDays.first()), -1).time)
            val indexScheduleList = getScheduleModels(queryDays, tagModel, false)

            if (widgetConfigrationModel?.targetOpen == 1 && tagModel.isAll) {
                dd.addAll(getTargetEvents(queryDays, true))
            }

            indexScheduleList.forEach {
                dd.add(it.toMonthViewModel(it))
            }
            dd.addAll(cacheEvents)

            val indexListB = getUncomingEvents(
                queryDays,
                true,
                tagModel,
                showUncoming
            )

            // 生日
            val indexList = if (widgetConfigrationModel?.birthOpen == 1 && tagModel.isAll) {
                getBirthEvents(
                    queryDays,
                    false,
                    widgetConfigrationModel?.birthOpen == 1
                )
            } else {
                mutableListOf()
            }

            if (dd.isNotEmpty()) {
                dd.sortWith(compareBy<MonthViewModel>({ it.sortIndex }, { it.sortWeight }))
            }

            // 倒数日
            val festItems = if (showLastDayEvents && tagModel.isAll) {
                getLastDayEvents(queryDays, showLastDayEvents)
            } else {
                mutableListOf()
            }

            // 置顶的插入到最前
            dd.addAll(0, indexList)
            dd.addAll(indexList.size, festItems)

            val listDiary = if (widgetConfigrationModel?.diaryOpen == 1 && tagModel.isAll) {
                getDiaryEvents(queryDays)
            } else {
                mutableListOf()
            }
            // Diaries go after the birthdays and lastDay events. For example, 2 birthdays and 3
            // lastDay events put the first diary at index 5.
            dd.addAll(indexList.size + festItems.size, listDiary)

            dd.addAll(indexListB)
        } catch (e: Exception) {
        }

        // 一次性建立 sortIndexMap 和 sortIndex 映射
        val maps = buildSortMaps(days.min(), days.max())
        val uncomingSortMap = maps.first
        val scheduleSubSortMap = maps.second
        dd.forEach { event ->
            if (event.type == 0) {
                scheduleSubSortMap[event.queryId]?.get(
                    event.beginTime ?: 0L
                )?.let { event.sortIndexMap = it }
            } else if (event.type == 3) {
                // Type 3 rows take their position from the to-do map, and -1 marks a row with no
                // stored position.
                event.sortIndex = uncomingSortMap[event.queryId] ?: -1L
            }
        }

        return dd
    }

    /**
     * Second widget variant. Schedules come from getEventsWithSystem, which may add
     * device-calendar rows, and the timed block is sorted by beginTime. Birthdays are requested
     * with forceFull, so the month filter's birthday flag has no effect here. The final sort-map
     * pass matches the other variant.
     */
    fun getMonthEvents(
        days: List<Long>,
        isQueryFromMemory: Boolean = true,
        selTagModel: ScheduleFilter,
        widgetConfigrationModel: WidgetConfigrationModel?,
        otherCalendarEvent: Boolean = true,
        cacheEvents: List<MonthViewModel> = ArrayList()
    ): List<MonthViewModel> {
        selectedTag = CalendarPrefs.getScheduleMainUserChooseTag()
        val dd = ArrayList<MonthViewModel>()

        val indexListFilter = SpManager.monthViewFilter.split(",")

        showBirthday = indexListFilter.contains("2")
        showSchedule = indexListFilter.contains("0")
        showCompleted = indexListFilter.contains("5")
        showDiary = indexListFilter.contains("8")

        val showUncoming = widgetConfigrationModel?.todoSwitchOpen == 1

        if (widgetConfigrationModel?.targetOpen == 1 && selTagModel.isAll) {
            dd.addAll(getTargetEvents(days, true))
        }

        try {
            dd.addAll(getEventsWithSystem(days, isQueryFromMemory, selTagModel))
            dd.addAll(cacheEvents)
        } catch (e: Exception) {
        }

        // The fifth argument is sortFlag. With otherCalendarEvent at its default of true, pending
        // to-dos keep their stored dates instead of being moved to today.
        val indexListB = getUncomingEvents(
            days,
            true,
            selTagModel,
            showUncoming,
            otherCalendarEvent
        )

        val indexList = if (widgetConfigrationModel?.birthOpen == 1 && selTagModel.isAll) {
            getBirthEvents(
                days,
                false,
                widgetConfigrationModel?.birthOpen == 1,
                true
            )
        } else {
            mutableListOf()
        }

        if (dd.isNotEmpty()) {
            dd.sortWith(compareBy { it.beginTime })
        }
        // 置顶的插入到最前
        dd.addAll(0, indexList)

        val lastDayEvents = if (widgetConfigrationModel?.showLastDay == 1 && selTagModel.isAll) {
            getLastDayEvents(days, true)
        } else {
            mutableListOf()
        }
        // lastDay events sit right after the birthdays, and diaries follow both groups.
        dd.addAll(indexList.size, lastDayEvents)

        val listDiary = if (widgetConfigrationModel?.diaryOpen == 1 && selTagModel.isAll) {
            getDiaryEvents(days)
        } else {
            mutableListOf()
        }
        dd.addAll(indexList.size + lastDayEvents.size, listDiary)

        dd.addAll(indexListB)

        // 一次性建立 sortIndexMap 和 sortIndex 映射
        val maps = buildSortMaps(days.min(), days.max())
        val uncomingSortMap = maps.first
        val scheduleSubSortMap = maps.second
        dd.forEach { event ->
            if (event.type == 0) {
                scheduleSubSortMap[event.queryId]?.get(
                    event.beginTime ?: 0L
                )?.let { event.sortIndexMap = it }
            } else if (event.type == 3) {
                event.sortIndex = uncomingSortMap[event.queryId] ?: -1L
            }
        }

        return dd
    }

    /**
     * 构建 uncoming 和 schedule 子日程排序映射
     */
    fun buildSortMaps(start: Long, end: Long): Pair<MutableMap<Long, Long>, MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>> {
        // A position is the index of an entry within its row's comma list, counted over all
        // entries, including those without an underscore. For "a,x_1,y_2" the two usable entries
        // get positions 1 and 2. A later entry with the same id overwrites the earlier position.
        val uncomingSortMap = LinkedHashMap<Long, Long>()
        val scheduleSubSortMap = LinkedHashMap<Long, MutableMap<Long, MutableMap<Long, Long>>>()

        // uncoming: sortString e.g. "id_dataString,id_dataString"
        DaoProvider.sortUncomingDao?.listActiveSortUncoming()?.forEach { sort ->
            val sortStr = sort.sortString?.trim()?.toString()
            val list = sortStr?.split(",")
            list?.forEachIndexed { idx, value ->
                if (value.contains("_")) {
                    val idStr = value.split("_")[0]
                    val dataString = value.split("_")[1]
                    // A sort entry is "id_dataString". A 19-character id is read as a raw Long;
                    // any other id is a timeFormat4 time plus the appended "0", which is dropped.
                    // If parsing yields null, the entry is stored under key 0L. Only the part
                    // before the first underscore is used for the key.
                    val id = if (idStr.length == 19) idStr.toLong() else TimeUtils.parseTimeMillis(idStr.dropLast(1), TimeUtils.timeFormat4)
                    uncomingSortMap[id ?: 0L] = idx.toLong()
                }
            }
        }

        // schedule: sortString e.g. "modelId_timeKey,modelId_timeKey"
        val dateFormat = "yyyyMMdd"
        // Schedule rows are limited to the yyyyMMdd dates of start and end. If either date cannot
        // be formatted, the schedule map stays empty.
        val startDate = TimeUtils.formatTime(start, dateFormat) ?: ""
        val endDate = TimeUtils.formatTime(end, dateFormat) ?: ""
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            DaoProvider.sortScheduleDao?.queryByDateRange(startDate, endDate)?.forEach { sort ->
                val sortStr = sort.sortString?.trim()?.toString()
                val list = sortStr?.split(",")
                list?.forEachIndexed { idx, value ->
                    try {
                        if (value.contains("_")) {
                            val parts = value.split("_")
                            val modelIdString = parts[0]
                            val timeKeyStr = parts[1]

                            // A 19-character id is read as a plain number, and one prefixed with
                            // "system" as the number after the prefix. Anything else is parsed as
                            // a timeFormat4 time after dropping its last character, and a null
                            // parse skips the entry. For example, the entry "system42_900" in a
                            // row whose dateString is 7 stores map[42][900][7] = position.
                            val id = when {
                                modelIdString.length == 19 -> modelIdString.toLong()
                                modelIdString.startsWith("system") -> modelIdString.removePrefix("system").toLong()
                                else -> TimeUtils.parseTimeMillis(modelIdString.dropLast(1), TimeUtils.timeFormat4)
                            }
                            id?.let {
                                val dayMap = scheduleSubSortMap.getOrPut(it) { LinkedHashMap() }
                                val timeMap = dayMap.getOrPut(timeKeyStr.toLong()) { LinkedHashMap() }
                                timeMap[sort.dateString?.toLong() ?: 0L] = idx.toLong()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        return uncomingSortMap to scheduleSubSortMap
    }

    /**
     * Overlays per-occurrence edits, stored in the schedule-sub table for the schedule's addTime
     * and the day key, onto model, and returns the same mutated instance. Only the first matching
     * sub row is used. A field of that row overrides the model only when it is non-empty, and
     * remind is recomputed from the row whenever a row exists. With no row, the model comes back
     * unchanged.
     */
    fun applySubSchedule(model: ScheduleModel, addTime: Long, dateKey: Long): ScheduleModel {
        val subList = DatabaseManager.getInstance().getDao(
            ScheduleSubDao::class.java,
            ScheduleSubModel::class.java
        ).queryBySchedule(addTime, dateKey)
        if (!subList.isNullOrEmpty()) {
            val subModel = subList.first()
            // "(@UserAutoSetting_Null^)" 表示用户主动清空
            if (!subModel.allDayRemindTime.isNullOrEmpty()) {
                model.allDayRemindTime = if (subModel.allDayRemindTime == "(@UserAutoSetting_Null^)") "" else subModel.allDayRemindTime
            }
            if (!subModel.bellString.isNullOrEmpty()) {
                model.bellString = if (subModel.bellString == "(@UserAutoSetting_Null^)") "" else subModel.bellString
            }
            if (!subModel.executorId.isNullOrEmpty()) {
                model.executorId = if (subModel.executorId == "(@UserAutoSetting_Null^)") "" else subModel.executorId
            }
            if (!subModel.listingNote.isNullOrEmpty()) {
                // The sub row's listingNote is written to the model's noteString.
                model.noteString = if (subModel.listingNote == "(@UserAutoSetting_Null^)") "" else subModel.listingNote
            }
            if (!subModel.remindTypeString.isNullOrEmpty()) {
                model.remindTypeString = if (subModel.remindTypeString != "(@UserAutoSetting_Null^)") subModel.remindTypeString else ""
            }
            model.remind = if (!subModel.remindTypeString.isNullOrEmpty()) 1 else 0
        }
        return model
    }

    /**
     * Flags are matched as whole comma-separated entries. For a stored value "0,2,5", schedules,
     * birthdays and completed items are on and every other flag is off; an entry "10" would not
     * turn on "1".
     */
    fun loadMonthViewFilter() {
        // 筛选项：0日程 1目标 2生日 3农历 5已完成 6待办 8日记 9课程
        val indexListFilter = SpManager.monthViewFilter.split(",")
        showLunarDate = indexListFilter.contains("3")
        showBirthday = indexListFilter.contains("2")
        showTarget = indexListFilter.contains("1")
        showSchedule = indexListFilter.contains("0")
        showCompleted = indexListFilter.contains("5")
        showTodo = indexListFilter.contains("6")
        showDiary = indexListFilter.contains("8")
        monthShowWeek = SpManager.getMonthShowWeek()
        showCourse = indexListFilter.contains("9")
    }

    /**
     * Builds the grid for the month containing timeMillis. It holds the trailing days of the
     * previous month that fill the first row, every day of the month with today marked, and
     * leading days of the next month that complete the last row, each with lunar and holiday
     * labels. The filter is reloaded first because getLunarText reads showLunarDate and the week
     * labels depend on monthShowWeek.
     */
    override fun loadMonthDays(timeMillis: Long) {
        loadMonthViewFilter()
        val monthDays = ArrayList<MonthDayItem>()
        val prevDays = ArrayList<MonthDayItem>()
        val nextDays = ArrayList<MonthDayItem>()
        val time = DateTime(timeMillis)
        val year = time.year
        val monthOfYear = time.monthOfYear
        // startOffset is the number of previous-month days placed before the 1st in the first row.
        val startOffset = CalendarMath.firstWeekdayOffset(year, monthOfYear, getWeekStartDay())
        val prevMonthDays = if (monthOfYear == 1) {
            TimeUtils.getDaysInMonth(year - 1, 12)
        } else {
            TimeUtils.getDaysInMonth(year, monthOfYear - 1)
        }
        val currentMonthDays = TimeUtils.getDaysInMonth(year, monthOfYear)
        val nextMonthDays = if (monthOfYear == 12) {
            TimeUtils.getDaysInMonth(year + 1, 1)
        } else {
            TimeUtils.getDaysInMonth(year, monthOfYear + 1)
        }
        for (day in 1..prevMonthDays) {
            // minusMonths(1) is computed from timeMillis, and withDayOfMonth then sets each day
            // within the previous month's own length, so every value is valid.
            val millis = time.minusMonths(1).withDayOfMonth(day).millis
            prevDays.add(MonthDayItem(millis, getLunarText(millis), getHolidayLabel(millis)))
        }
        for (day in 1..currentMonthDays) {
            val millis = time.withDayOfMonth(day).millis
            val currentTimeMillis = System.currentTimeMillis()
            // A cell is marked as today only when year, month and day all match the current time.
            val item = if (TimeUtils.getDayOfMonth(currentTimeMillis) == day && year == TimeUtils.getYear(currentTimeMillis)
                && monthOfYear == TimeUtils.getMonth(currentTimeMillis)
            ) {
                MonthDayItem(millis, getLunarText(millis), getHolidayLabel(millis), true, true)
            } else {
                MonthDayItem(millis, getLunarText(millis), getHolidayLabel(millis), false, true)
            }
            monthDays.add(item)
        }
        for (day in 1..nextMonthDays) {
            val millis = time.plusMonths(1).withDayOfMonth(day).millis
            nextDays.add(MonthDayItem(millis, getLunarText(millis), getHolidayLabel(millis)))
        }
        // 上月只保留补齐首周所需的天数
        monthDays.addAll(0, prevDays - prevDays.subList(0, prevMonthDays - startOffset))
        // Worked example: with a 31-day previous month and startOffset 3, the subtraction keeps
        // its last 3 days, giving 3 + 30 = 33 cells for a 30-day month. Padding is (7 - 33 % 7) %
        // 7 = 2, so the next month's 1st and 2nd complete the fifth row at 35 cells. A count
        // already divisible by 7 gives padding 0.
        val padding = (7 - monthDays.size % 7) % 7
        for (i in 0 until padding) {
            monthDays.add(nextDays[i])
        }
        // 每周第一天在无节日文字时显示周数
        for (index in 0 until monthDays.size step 7) {
            // Only the first cell of each row is checked. It gets the week label when week display
            // is on and its lunarText is empty or starts with one of the listed characters; any
            // other text keeps the cell as it is.
            val item = monthDays[index]
            if ((item.lunarText.isEmpty() || item.lunarText.startsWith("初")
                        || item.lunarText.startsWith("廿") || item.lunarText.startsWith("十")
                        || item.lunarText.startsWith("二") || item.lunarText.startsWith("三"))
                && monthShowWeek == 1
            ) {
                item.weekLabel = getWeekLabel(item.timeMillis)
                item.showWeek = true
            }
        }
        view?.setMonthDays(monthDays)
    }

    /**
     * Returns 2 when calendarStartDate is non-zero and 1 otherwise; the value is passed to
     * CalendarMath.firstWeekdayOffset to place the 1st of the month.
     */
    fun getWeekStartDay(): Int {
        return if (SpManager.calendarStartDate != 0) 2 else 1
    }

    /**
     * Computes the week of the year for weeks starting on Sunday, where week 1 is the week holding
     * January 1 because minimalDaysInFirstWeek is 1. The result is formatted with the week_one
     * string. The time is moved 1 ms forward before conversion.
     */
    fun getWeekLabel(timeMills: Long): String {
        val date = DateTime(timeMills, DateTimeZone.getDefault()).plus(1L).toDate()
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.minimalDaysInFirstWeek = 1
        calendar.time = date
        val week = calendar.get(Calendar.WEEK_OF_YEAR)
        val context: Context = ZjzyApplication.getContext()
        return context.getString(R.string.week_one, week.toString())
    }

    /**
     * 日期节假日标志
     */
    fun getHolidayLabel(timeMills: Long): String {
        // Without lunar support, no mark is shown for any date.
        if (!Internationalization.getImplementation(HolidayFeature::class.java, true).isLunarAvailable) {
            return ""
        }

        val y = TimeUtils.getYear(timeMills)
        val dateString = TimeUtils.formatTime(timeMills, "yyyyMMdd") ?: ""

        // A December date is also checked against next year's entries, and a January date against
        // the previous year's.
        val yearHolidays: MutableList<CalendarHolidayModel> = HolidayCacheManager.getHolidays(y)
        // 补充跨年邻近年份的节假日信息
        if (DateTime(timeMills).monthOfYear == 12) {
            yearHolidays.addAll(HolidayCacheManager.getHolidays(y + 1))
        } else if (DateTime(timeMills).monthOfYear == 1) {
            yearHolidays.addAll(HolidayCacheManager.getHolidays(y - 1))
        }

        // 无数据快速返回
        if (yearHolidays.isEmpty()) {
            return ""
        }

        // Each entry is checked for holidays before workdays, and the first entry that matches
        // decides the mark. When no entry lists the date, the result is empty.
        for (holiday in yearHolidays) {
            val holidays = holiday.holidays
            if (!holidays.isNullOrEmpty() && holidays.contains(dateString)) {
                return "休"
            }
            val workdays = holiday.workdays
            if (!workdays.isNullOrEmpty() && workdays.contains(dateString)) {
                return "班"
            }
        }
        return ""
    }

    /**
     * 显示农历
     */
    fun getLunarText(timeMills: Long): String {
        // With showLunarDate off, the text comes from getDateLabel of the implementation obtained
        // with false. Otherwise it comes from getLunarText of the implementation obtained with
        // true.
        if (!showLunarDate) {
            return Internationalization.getImplementation(HolidayFeature::class.java, false).getDateLabel(timeMills)
        }
        val getYear = TimeUtils.getYear(timeMills)
        val getMonth = TimeUtils.getMonth(timeMills)
        val getDayMonth = TimeUtils.getDayOfMonth(timeMills)

        return Internationalization.getImplementation(HolidayFeature::class.java, true)
            .getLunarText(getYear, getMonth, getDayMonth)
    }

    /**
     * Collects the occurrences that touch the span by stepping from occurrence to occurrence with
     * EbbinghausRepeatCalculator. Each found occurrence becomes a copy of scheduleDay carrying its
     * show dates. The walk ends at the span's end, when no further occurrence exists, or when
     * RepeatLoopGuard rejects the next cursor.
     */
    fun expandEbbinghausRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val rangeStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(timeRange.last())
        val duration = scheduleDay.endTime!! - scheduleDay.beginTime!!
        // The cursor starts at the first occurrence shifted forward from the span start, or at
        // beginTime when there is none.
        var cursor = EbbinghausRepeatCalculator.shiftOccurrence(scheduleDay, Date(rangeStart), 1)?.time ?: scheduleDay.beginTime!!
        val previous = EbbinghausRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), -1)?.time ?: scheduleDay.beginTime!!
        // Steps back one occurrence when that earlier one still reaches into the span. For
        // example, with a two-day duration and the span starting on day 10, a forward shift to day
        // 12 and a previous occurrence on day 8 give 8 + 2 = 10 >= 10, so the walk starts at day
        // 8.
        if (duration + previous >= rangeStart) {
            cursor = previous
        }
        val guard = RepeatLoopGuard("EbbingHausRule", scheduleDay)
        while (cursor <= rangeEnd) {
            val occurrence = EbbinghausRepeatCalculator.findOccurrence(scheduleDay, cursor, ScheduleFilterType.ALL)
            if (occurrence != null) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = occurrence.showBeginDate
                schedule.showEndDate = occurrence.showEndDate
                // Continuing from the found occurrence's start makes the next shift step from that
                // occurrence rather than from the probed time.
                cursor = occurrence.showBeginDate
                dataList.add(schedule)
            }
            // A null shift means there is no further occurrence and ends the walk.
            cursor = EbbinghausRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), 1)?.time ?: break
            if (!guard.isValid(cursor)) {
                break
            }
        }
        return dataList
    }

    /**
     * Same walk as expandEbbinghausRepeat, including stepping back to an earlier occurrence that
     * still reaches into the span, but driven by WeeklyRepeatCalculator.
     */
    fun expandWeekRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val rangeStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(timeRange.last())
        val duration = scheduleDay.endTime!! - scheduleDay.beginTime!!
        var cursor = WeeklyRepeatCalculator.shiftOccurrence(scheduleDay, Date(rangeStart), 1)?.time ?: scheduleDay.beginTime!!
        val previous = WeeklyRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), -1)?.time ?: scheduleDay.beginTime!!
        if (duration + previous >= rangeStart) {
            cursor = previous
        }
        val guard = RepeatLoopGuard("WeekRecuRule", scheduleDay)
        while (cursor <= rangeEnd) {
            val occurrence = WeeklyRepeatCalculator.findOccurrence(scheduleDay, cursor, ScheduleFilterType.ALL)
            if (occurrence != null) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = occurrence.showBeginDate
                schedule.showEndDate = occurrence.showEndDate
                cursor = occurrence.showBeginDate
                dataList.add(schedule)
            }
            cursor = WeeklyRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), 1)?.time ?: break
            if (!guard.isValid(cursor)) {
                break
            }
        }
        return dataList
    }

    /**
     * Same walk as expandEbbinghausRepeat, driven by MonthlyCalculatorRule.
     */
    fun expandMonthRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val rangeStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(timeRange.last())
        val duration = scheduleDay.endTime!! - scheduleDay.beginTime!!
        var cursor = MonthlyCalculatorRule.shiftOccurrence(scheduleDay, Date(rangeStart), 1)?.time ?: scheduleDay.beginTime!!
        val previous = MonthlyCalculatorRule.shiftOccurrence(scheduleDay, Date(cursor), -1)?.time ?: scheduleDay.beginTime!!
        if (duration + previous >= rangeStart) {
            cursor = previous
        }
        val guard = RepeatLoopGuard("MonthRecuRule", scheduleDay)
        while (cursor <= rangeEnd) {
            val occurrence = MonthlyCalculatorRule.findOccurrence(scheduleDay, cursor, ScheduleFilterType.ALL)
            if (occurrence != null) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = occurrence.showBeginDate
                schedule.showEndDate = occurrence.showEndDate
                cursor = occurrence.showBeginDate
                dataList.add(schedule)
            }
            cursor = MonthlyCalculatorRule.shiftOccurrence(scheduleDay, Date(cursor), 1)?.time ?: break
            if (!guard.isValid(cursor)) {
                break
            }
        }
        return dataList
    }

    /**
     * Walks yearly occurrences from the start of the span. A finite series (notEnd 0) that ended
     * before the span gives nothing, and a missing endRepeatDate is read as the current time. Each
     * occurrence inside the span is copied, and the search resumes one year after it. The loop
     * runs at most days + 1 times, so a 35-day span allows 36 tries.
     */
    fun expandYearRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        // pureSchedule has an empty finish list and tracks the last occurrence found. Only it is
        // passed to the calculator, while the copies added to the result keep the original finish
        // data.
        val pureSchedule = scheduleDay.copy(finishedListingDateString = "")
        System.currentTimeMillis()
        var startDate = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < startDate) {
            return dataList
        }

        var iterationCount = 0
        while (iterationCount < timeRange.size + 1) {
            iterationCount++
            val yearNext = YearRepeatCalculator.findNextOccurrence(pureSchedule, startDate)
            if (yearNext != null && yearNext.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = yearNext.showBeginDate
                schedule.showEndDate = yearNext.showEndDate
                dataList.add(schedule)
                pureSchedule.showBeginDate = yearNext.showBeginDate
                pureSchedule.showEndDate = yearNext.showEndDate
                startDate = DateUtils.addYears(Date(yearNext.showBeginDate), 1).time
            } else if (yearNext == null) {
                if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < startDate) {
                    return dataList
                }
                // No occurrence was found from startDate: stop if the series has ended, otherwise
                // try again one year later.
                startDate = DateUtils.addYears(Date(startDate), 1).time
            } else if (yearNext.showBeginDate > ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                break
            }
        }
        return dataList
    }

    /**
     * Collects WorkDayRepeatRule occurrences across the span, resuming one minute after the end of
     * each found occurrence. A null result leaves cycleStart unchanged, so in that case only the
     * iteration cap of days + 1 ends the loop.
     */
    fun expandDailyRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        System.currentTimeMillis()
        val pureSchedule = scheduleDay.copy(finishedListingDateString = "")
        var cycleStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < cycleStart) {
            return dataList
        }

        var iterationCount = 0
        while (iterationCount < timeRange.size + 1) {
            iterationCount++
            val nextCycle = WorkDayRepeatRule.findNextOccurrence(pureSchedule, cycleStart)
            if (nextCycle != null && nextCycle.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = nextCycle.showBeginDate
                schedule.showEndDate = nextCycle.showEndDate
                dataList.add(schedule)
                pureSchedule.showBeginDate = nextCycle.showBeginDate
                pureSchedule.showEndDate = nextCycle.showEndDate
                // For example, an occurrence ending at 10:00 makes the next search start at 10:01
                // on the same day, so several occurrences on one day can be found.
                cycleStart = DateUtils.addMinutes(Date(nextCycle.showEndDate), 1).time
                continue
            }
            if (nextCycle != null && nextCycle.showBeginDate > ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                break
            }
        }

        return dataList
    }

    /**
     * Same walk as expandEbbinghausRepeat, driven by LunarMonthRepeatCalculator.
     */
    fun expandLunarMonthRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val rangeStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(timeRange.last())
        val duration = scheduleDay.endTime!! - scheduleDay.beginTime!!
        var cursor = LunarMonthRepeatCalculator.shiftOccurrence(scheduleDay, Date(rangeStart), 1)?.time ?: scheduleDay.beginTime!!
        val previous = LunarMonthRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), -1)?.time ?: scheduleDay.beginTime!!
        if (duration + previous >= rangeStart) {
            cursor = previous
        }
        val guard = RepeatLoopGuard("LunarMonthRule", scheduleDay)
        while (cursor <= rangeEnd) {
            val occurrence = LunarMonthRepeatCalculator.findOccurrence(scheduleDay, cursor, ScheduleFilterType.ALL)
            if (occurrence != null) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = occurrence.showBeginDate
                schedule.showEndDate = occurrence.showEndDate
                cursor = occurrence.showBeginDate
                dataList.add(schedule)
            }
            cursor = LunarMonthRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), 1)?.time ?: break
            if (!guard.isValid(cursor)) {
                break
            }
        }
        return dataList
    }

    /**
     * Same walk as expandEbbinghausRepeat, driven by LunarYearRepeatCalculator.
     */
    fun expandLunarYearRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val rangeStart = ScheduleRepeatUtil.getStartOfDay(timeRange.first())
        val rangeEnd = ScheduleRepeatUtil.getEndOfDay(timeRange.last())
        val duration = scheduleDay.endTime!! - scheduleDay.beginTime!!
        var cursor = LunarYearRepeatCalculator.shiftOccurrence(scheduleDay, Date(rangeStart), 1)?.time ?: scheduleDay.beginTime!!
        val previous = LunarYearRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), -1)?.time ?: scheduleDay.beginTime!!
        if (duration + previous >= rangeStart) {
            cursor = previous
        }
        val guard = RepeatLoopGuard("LunarYearRule", scheduleDay)
        while (cursor <= rangeEnd) {
            val occurrence = LunarYearRepeatCalculator.findOccurrence(scheduleDay, cursor, ScheduleFilterType.ALL)
            if (occurrence != null) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = occurrence.showBeginDate
                schedule.showEndDate = occurrence.showEndDate
                cursor = occurrence.showBeginDate
                dataList.add(schedule)
            }
            cursor = LunarYearRepeatCalculator.shiftOccurrence(scheduleDay, Date(cursor), 1)?.time ?: break
            if (!guard.isValid(cursor)) {
                break
            }
        }
        return dataList
    }

    /**
     * Walks occurrences from RepeatScheduleCalculator.nextVisibleOccurrence, resuming one day
     * after each found start. For example, a found start on day 5 makes the next search begin on
     * day 6. A null result stops a finite series that has ended and otherwise moves on one day.
     * The loop is capped at days + 1 tries.
     */
    fun expandDayRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        System.currentTimeMillis()
        val dataList = mutableListOf<ScheduleModel>()
        val pureSchedule = scheduleDay.copy(finishedListingDateString = "")
        var repeatStartDate = ScheduleRepeatUtil.getStartOfDay(timeRange.first())

        if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < repeatStartDate) {
            return dataList
        }

        var iterationCount = 0
        while (iterationCount < timeRange.size + 1) {
            iterationCount++
            val nextDay = RepeatScheduleCalculator.INSTANCE.nextVisibleOccurrence(pureSchedule, repeatStartDate)
            if (nextDay != null && nextDay.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = nextDay.showBeginDate
                schedule.showEndDate = nextDay.showEndDate
                dataList.add(schedule)
                pureSchedule.showBeginDate = nextDay.showBeginDate
                pureSchedule.showEndDate = nextDay.showEndDate
                repeatStartDate = DateUtils.addDays(Date(nextDay.showBeginDate), 1).time
            } else if (nextDay == null) {
                if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < repeatStartDate) {
                    return dataList
                }
                repeatStartDate = DateUtils.addDays(Date(repeatStartDate), 1).time
            } else if (nextDay.showBeginDate > ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                break
            }
        }

        return dataList
    }

    /**
     * Expands a custom rule over the span. Monthly rules by week or by workday are handed entirely
     * to ScheduleRepeatExpander. Other rules are walked pass by pass: a pass either takes the
     * day's schedules from the expander or asks CustomRepeatCalculator for the next date, and the
     * loop is capped at the span length + 1 passes. Copies equal to one already collected are
     * skipped.
     */
    fun expandCustomRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        val startTime = System.currentTimeMillis()
        var iterationCount = 0

        val timeList = timeRange.toMutableList()
        val pureSchedule = scheduleDay.copy(finishedListingDateString = "")

        // The rule is parsed from customRepeatString with Gson, and a null result returns an empty
        // list. A parse exception reaches expandByRepeatType, which catches it for this type.
        val repeatRule = Gson().fromJson(
            scheduleDay.customRepeatString,
            CustomRepeateBean::class.java
        ) ?: return dataList

        // 按月的第几周/第几个工作日重复，直接按区间展开
        if (repeatRule.customRepeatType == CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt.toString()) {
            val subType = repeatRule.months?.subType
            if (subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type.toString() ||
                subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type.toString()
            ) {
                // A finite series ending before the span start returns nothing, and a null
                // endRepeatDate means no end. The expander's occurrence pairs become copies
                // carrying those show dates.
                val repeatEndBoundary = scheduleDay.endRepeatDate ?: Long.MAX_VALUE

                if (scheduleDay.notEnd == 0 && repeatEndBoundary < ScheduleRepeatUtil.getStartOfDay(timeList.min())) {
                    return dataList
                }

                val scheduleRepeatExpander = ScheduleRepeatExpander()
                scheduleRepeatExpander.filterCustomRepeatForTimes(scheduleDay, timeList.toList())

                scheduleRepeatExpander.getOccurrences().values.flatten().forEach {
                    val (occurStart, occurEnd) = it
                    val newSchedule = scheduleDay.copy()
                    newSchedule.showBeginDate = occurStart
                    newSchedule.showEndDate = occurEnd
                    if (!dataList.contains(newSchedule)) {
                        dataList.add(newSchedule)
                    }
                }

                return dataList
            }
        }

        // When the span starts on the 1st, seven earlier days are prepended so that occurrences
        // beginning in the previous week are found. For example, a 31-day span grows to 38 days,
        // which also raises the loop cap to 39.
        if (DateTime(timeList.first()).dayOfMonth == 1) {
            repeat(7) {
                timeList.add(0, DateUtils.addDays(Date(timeList.first()), -1).time)
            }
        }

        var traversalStartDate = ScheduleRepeatUtil.getStartOfDay(timeList.first())
        // AppointRepeatPolicy gives the series end for this rule type. An end before the traversal
        // start returns nothing.
        val repeatEndDate = AppointRepeatPolicy.getRepeatEndDate(
            scheduleDay,
            repeatRule.customRepeatType
        )

        if (repeatEndDate != null && repeatEndDate < traversalStartDate) {
            return dataList
        }

        val scheduleRepeatExpander = ScheduleRepeatExpander()
        var currentDate = traversalStartDate

        while (iterationCount < timeList.size + 1) {
            iterationCount++

            scheduleRepeatExpander.groupedSchedules.clear()
            val processed = scheduleRepeatExpander.filterCustomRepeatForDay(scheduleDay, currentDate)
            // When the expander handles the day, its schedules are added and only currentDate
            // advances; traversalStartDate stays where it was.
            if (processed) {
                scheduleRepeatExpander.getGroupedSchedules().values.forEach { schedules ->
                    schedules.forEach { schedule ->
                        if (!dataList.contains(schedule)) {
                            dataList.add(schedule)
                        }
                    }
                }
                // 推进到下一天
                currentDate = DateUtils.addDays(Date(currentDate), 1).time
                continue
            }

            // 查找下一个重复日期
            val nextRepeatSchedule = CustomRepeatCalculator.findNextDate(
                pureSchedule,
                traversalStartDate
            )

            // A next date inside the span is added and the search moves on, a next date after the
            // span ends the loop, and no next date steps the start forward unless the series end
            // has passed.
            when {
                nextRepeatSchedule != null &&
                        nextRepeatSchedule.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(timeList.last()) -> {
                    val previousStartDate = traversalStartDate
                    val schedule = scheduleDay.copy()
                    schedule.showBeginDate = nextRepeatSchedule.showBeginDate
                    schedule.showEndDate = nextRepeatSchedule.showEndDate

                    // 避免重复添加
                    if (!dataList.contains(schedule)) {
                        dataList.add(schedule)
                    }
                    // The next start depends on the rule type. For type "2000" it is one minute
                    // after the occurrence ends, allowing several occurrences per day; for other
                    // types it is one day after the occurrence starts.
                    pureSchedule.showBeginDate = nextRepeatSchedule.showBeginDate
                    pureSchedule.showEndDate = nextRepeatSchedule.showEndDate
                    // 根据重复类型决定下一次查找的起点
                    traversalStartDate = if (repeatRule.customRepeatType == "2000") {
                        DateUtils.addMinutes(Date(nextRepeatSchedule.showEndDate), 1).time
                    } else {
                        DateUtils.addDays(Date(nextRepeatSchedule.showBeginDate), 1).time
                    }

                    // 起点没有前进时强制前进，避免死循环
                    if (traversalStartDate <= previousStartDate) {
                        // If the start did not move forward, it jumps to the span day at
                        // iterationCount when one exists, or else one day on. For example, on the
                        // third pass it takes timeList[3].
                        traversalStartDate = if (iterationCount < timeList.size) {
                            Date(timeList[iterationCount]).time
                        } else {
                            DateUtils.addDays(Date(traversalStartDate), 1).time
                        }
                    }
                }
                nextRepeatSchedule != null -> {
                    break
                }
                else -> {
                    // No next date was found: a passed series end stops the loop; otherwise the
                    // start steps one minute for type "2000" or one day for other types.
                    if (repeatEndDate != null && repeatEndDate < traversalStartDate) {
                        break
                    }
                    val previousStartDate = traversalStartDate
                    traversalStartDate = if (repeatRule.customRepeatType == "2000") {
                        DateUtils.addMinutes(Date(previousStartDate), 1).time
                    } else {
                        DateUtils.addDays(Date(previousStartDate), 1).time
                    }

                    // 防止死循环
                    if (traversalStartDate == previousStartDate) {
                        traversalStartDate = DateUtils.addDays(Date(traversalStartDate), 1).time
                    }
                }
            }
        }

        // The log records the elapsed milliseconds, the number of passes and the rule string.
        Logger.log("getOneMonthSchedule") {
            "custom repeat cost ${System.currentTimeMillis() - startTime}ms, loops $iterationCount, ${scheduleDay.customRepeatString}"
        }

        return dataList
    }

    /**
     * Appends the occurrences of data over list to tempList, using the expander that matches its
     * repeatType. WORK_DAY goes to expandWorkDayRepeat and ALL_WORK_DAYS to expandDailyRepeat.
     * Only the CUSTOM branch catches its own exceptions; the others pass them to the caller. A
     * repeatType matching no branch adds nothing.
     */
    fun expandByRepeatType(data: ScheduleModel, tempList: MutableList<ScheduleModel>, list: List<Long>) {
        when (data.repeatType) {
            RepeatType.DAY.value -> tempList.addAll(
                expandDayRepeat(list, data)
            )

            RepeatType.WORK_DAY.value -> tempList.addAll(
                expandWorkDayRepeat(list, data)
            )

            RepeatType.WEEK.value -> tempList.addAll(
                expandWeekRepeat(list, data)
            )

            RepeatType.MONTH.value -> tempList.addAll(
                expandMonthRepeat(list, data)
            )

            RepeatType.YEAR.value -> tempList.addAll(
                expandYearRepeat(list, data)
            )

            RepeatType.ALL_WORK_DAYS.value -> tempList.addAll(
                expandDailyRepeat(list, data)
            )

            RepeatType.CUSTOM.value -> {
                try {
                    tempList.addAll(
                        expandCustomRepeat(list, data)
                    )
                } catch (e: Exception) {
                }
            }

            RepeatType.LunarMonth.value -> tempList.addAll(
                expandLunarMonthRepeat(list, data)
            )

            RepeatType.LunarYear.value -> tempList.addAll(
                expandLunarYearRepeat(list, data)
            )

            RepeatType.Ebbinghaus.value -> tempList.addAll(
                expandEbbinghausRepeat(list, data)
            )
        }
    }

    /**
     * Same walk as expandDayRepeat, but using DailyRepeatCalculator. Each occurrence inside the
     * span is copied and the search moves to the day after its start. A null result either ends a
     * finished series or moves the search on by one day.
     */
    fun expandWorkDayRepeat(timeRange: List<Long>, scheduleDay: ScheduleModel): MutableList<ScheduleModel> {
        val dataList = mutableListOf<ScheduleModel>()
        System.currentTimeMillis()
        val pureSchedule = scheduleDay.copy(finishedListingDateString = "")
        var repeatStartDate = ScheduleRepeatUtil.getStartOfDay(timeRange.first())

        // 边界条件检查
        if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < repeatStartDate) {
            return dataList
        }

        var iterationCount = 0
        while (iterationCount < timeRange.size + 1) {
            iterationCount++
            val nextRepeat = DailyRepeatCalculator.findNextOccurrence(pureSchedule, repeatStartDate)

            if (nextRepeat != null && nextRepeat.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                val schedule = scheduleDay.copy()
                schedule.showBeginDate = nextRepeat.showBeginDate
                schedule.showEndDate = nextRepeat.showEndDate
                dataList.add(schedule)

                pureSchedule.showBeginDate = nextRepeat.showBeginDate
                pureSchedule.showEndDate = nextRepeat.showEndDate

                repeatStartDate = DateUtils.addDays(Date(nextRepeat.showBeginDate), 1).time
            } else if (nextRepeat == null) {
                if (scheduleDay.notEnd == 0 && (scheduleDay.endRepeatDate ?: System.currentTimeMillis()) < repeatStartDate) {
                    return dataList
                }
                repeatStartDate = DateUtils.addDays(Date(repeatStartDate), 1).time
            } else if (nextRepeat.showBeginDate > ScheduleRepeatUtil.getEndOfDay(timeRange.last())) {
                break
            }
        }
        return dataList
    }

    @SuppressLint("CheckResult")
    fun initialize() {
    }

    /**
     * Loads a date span asynchronously and reports through onEventsLoaded. If checkPermission is
     * set and isPay is not, nothing loads and the callback never fires. Otherwise it switches to
     * IO, fills both sort maps in parallel, starts a cache load whose matching result rebuilds the
     * month through buildMonthEvents, and computes schedule rows with loadScheduleEvents. Those
     * rows then go either straight to onEventsLoaded or through the other-calendar loads.
     */
    fun getEvents(
        startTime: Long,
        endTime: Long,
        onEventsLoaded: Function2<MutableList<MonthViewModel>, String, Unit>,
        isPay: Boolean,
        checkPermission: Boolean,
        isCrmUser: Boolean
    ) {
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
                        val forceReload: Boolean = false
                        // 缓存回调中构建月视图事件时使用的日期列表（区间内每天的开始时间）
                        val repeatScheduleIds: MutableList<Long> = daysInRange(startTime, endTime)
                        var todoSortMap: MutableMap<Long, Long> = mutableMapOf<Long, Long>()
                        var scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>> = mutableMapOf<Long, MutableMap<Long, MutableMap<Long, Long>>>()

                        // 2. 异步并行查询待办和日程的排序数据
                        coroutineScope {
                            // Both tasks call buildSortMaps over the same span and each keeps one
                            // half. coroutineScope waits for both before the cache load starts, so
                            // the maps are filled by the time loadScheduleEvents reads them.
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
                                        // The watcher may run after this block has returned. It
                                        // builds fresh maps instead of relying on the local ones,
                                        // and reload is always false here, so the presenter's
                                        // caches are reused.
                                        ThreadUtils.runInBackground {
                                            // 更新待办/日程排序映射
                                            val sortMaps: Pair<MutableMap<Long, Long>, MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>> = buildSortMaps(startTime, endTime)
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
                    if (isPay && isCrmUser && !PgScheduleIssueProxy.getInstance().hasBidirectionalData()) {
                        // When isPay and isCrmUser hold, all three loads append to the same list,
                        // which starts with the schedule rows. Each load calls onEventsLoaded with
                        // that list when its page arrives, so the callback can fire up to three
                        // times with a growing list.
                        val otherEvents: MutableList<MonthViewModel> = resultList.toMutableList()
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
            // Exceptions inside the coroutine are swallowed without any callback; this outer catch
            // only covers starting the coroutine.
            return
        }
    }

    /**
     * Orders rows by ascending sortIndex.
     */
    class MonthViewComparator<T> : Comparator<MonthViewModel> {
        override fun compare(o1: MonthViewModel, o2: MonthViewModel): Int {
            return compareValues(o1.sortIndex, o2.sortIndex)
        }
    }

    /**
     * Loads all schedules, makes sure the sort maps hold data, expands every schedule over the
     * span's days, and converts the expanded occurrences plus the overlapping repeatType 10
     * schedules into rows. The rows are stored in CalendarCache, and those beginning before
     * endTime are returned. Setting sortIndex and saving the processed ids are launched on the
     * main scope without being awaited, so both land after the list has been returned.
     */
    private suspend fun loadScheduleEvents(startTime: Long, endTime: Long, forceReload: Boolean, todoSortMap: MutableMap<Long, Long>, scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>): MutableList<MonthViewModel> {
        // 异步查询日程数据
        val deferred: Deferred<MutableList<ScheduleModel>> = scope.async(Dispatchers.IO) {
            // The query runs on IO through the presenter scope; the same deferred is awaited twice
            // and yields the same list both times.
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

        // Each schedule's coroutine expands it over the range's days into expandedModels and appends its id to the same resultIds list.
        val loadedResultIds = withContext(Dispatchers.IO) {
            // 初始化结果存储列表
            val resultIds = mutableListOf<Long>()
            val expandedModels = mutableListOf<ScheduleModel>()
            val days: List<Long> = daysInRange(startTime, endTime)
            coroutineScope {
                // 每个日程启动一个协程展开重复日程
                val jobs = scheduleModels.map { model ->
                    scope.launch {processScheduleCoroutine(this@ItemMonthViewPresenter, model, expandedModels, resultIds, days)}
                }
                // The jobs are launched on the presenter's MainScope, not as children of
                // coroutineScope, so this explicit join is what waits for them. On the main
                // dispatcher they run one at a time, each appending to the shared expandedModels
                // and resultIds lists.
                jobs.forEach { it.join() } // 等待所有协程完成
                // The single schedules that overlap the range and the occurrences of the repeating
                // ones become the month's events, which are then moved to localList.
                (scheduleModels.filter { it.repeatType == 10 && (it.endTime ?: 0L) >= startTime && (it.beginTime ?: 0L) <= endTime } + expandedModels).forEach {
                    try {
                        resultList.add(it.toMonthViewModel(it))
                    } catch (e: Exception) {
                    }
                }
                // resultList is emptied after the copy, so the later merge of finalMonthViewModels
                // with resultList adds nothing from it.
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
            (monthViewModel.getBeginTime() ?: 0L) < endTime
        }
        // 合并结果
        val resultSet = (finalMonthViewModels + resultList).toMutableList()

        // 为每个月视图模型设置预计算的sortKey
        scope.launch {
            resultSet.forEach { monthViewModel ->
                var sortKeyValue = 0L
                // Only rows with a positive masterId are looked up, and all others get 0. The
                // lookup path is masterId, then timeKey, then the yyyyMMdd date. A miss at any
                // level logs the ids and also falls back to 0.
                if (monthViewModel.queryId > 0) {
                    val sortKey = scheduleSortMap[monthViewModel.queryId]
                        ?.get(monthViewModel.beginTime ?: 0L)
                        ?.get(TimeUtils.formatTime(monthViewModel.beginTime ?: 0L, "yyyyMMdd")?.toLongOrNull() ?: 0L)
                    if (sortKey != null) {
                        sortKeyValue = sortKey
                    } else {
                        // 查不到预计算的sortKey时记录日志，使用0
                        val e: java.lang.Exception = java.lang.Exception()
                        LogUtils.log("最终 " + e + monthViewModel.queryId + ":" +  monthViewModel.beginTime +":"+ monthViewModel.sortIndex, e)
                    }
                }
                // Every row ends up with a sortIndex, 0 when no stored position was found,
                // overwriting any earlier value.
                monthViewModel.sortIndex = sortKeyValue
            }
        }

        // 保存日程id
        scope.launch {
            // Saves the addTime of each schedule whose expansion succeeded, through the repository
            // when one exists.
            insert(loadedResultIds)
        }

        return resultSet
    }

    /**
     * Runs two conversions in parallel on the default dispatcher. One turns each occurrence list
     * recorded by the expander into rows through the list form of toMonthViewModel; the other
     * converts scheduleModels one by one. Finished rows are dropped when completed items are
     * hidden, and a failing schedule is skipped. Results go to expandedList and convertedList in
     * that order.
     */
    private suspend fun CoroutineScope.computeScheduleCoroutine(
        expander: ScheduleRepeatExpander,
        presenter: ItemMonthViewPresenter,
        scheduleModels: MutableList<ScheduleModel>,
        expandedList: MutableList<MonthViewModel>,
        convertedList: MutableList<MonthViewModel>
    ) {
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
                            dateRange.toMutableList()
                    )
                    val filtered: MutableList<MonthViewModel> = mutableListOf<MonthViewModel>()
                    for (monthViewModel in moreModelList) {
                        // The condition reduces to: completed items are hidden and this row is
                        // finished.
                        if (!isCompletedShown(presenter) && (isCompletedShown(presenter) || monthViewModel.isFinished)) {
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
                    if (!isCompletedShown(presenter) && monthViewModel.isFinished) {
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

    /**
     * Expands one schedule into the shared list and then records its addTime. A null addTime
     * throws after the occurrences were already added, so they stay while the id is missing; the
     * error is only printed.
     */
    private suspend fun processScheduleCoroutine(
        presenter: ItemMonthViewPresenter,
        model: ScheduleModel,
        scheduleModels: MutableList<ScheduleModel>,
        resultIds: MutableList<Long>,
        days: List<Long>
    ) {
        try {
            presenter.expandByRepeatType(model, scheduleModels, days)
            resultIds.add(model.addTime!!)
        } catch (e: Exception) {
            println("Error processing schedule: ${e.message}")
        }
    }

    /**
     * Fetches one page of other-calendar events of calendarType for the span, converts each with
     * ScheduleModel.toScheduleModel, appends them to resultingList, and calls onEventsLoaded with
     * the shared list and cacheKey. A failed result counts as no events, so the callback still
     * fires. It never fires when bidirectional data exists.
     */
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
            // The local table holds the signed-in user's schedules only.
            scheduleModels = scheduleDao.queryAll().toMutableList()
        } else {
            scheduleModels = scheduleDao.queryAll().toMutableList()
        }
        return scheduleModels
    }

    /**
     * Creates minimum-priority threads whose run swallows any Throwable, so a failing task ends
     * its thread quietly without reaching the uncaught-exception handler.
     */
    class MonthViewThreadFactory : ThreadFactory {


        override fun newThread(r: Runnable): Thread {
            val myThread: Thread = object : Thread(r) {
                override fun run() {
                    try {
                        super.run()
                    } catch (t: Throwable) {
                    }
                }
            }
            myThread.priority = Thread.MIN_PRIORITY
            return myThread
        }
    }

    /**
     * Passes the processed schedule ids to repeatOccurrenceRepository. When the presenter was
     * built without a view, the repository is null and nothing is saved. Exceptions thrown while
     * starting the save are swallowed.
     */
    @SuppressLint("CheckResult")
    private fun insert(
        resultSet: MutableList<Long>
    ) {
        // 保存日程ID到数据库
        try {
            repeatOccurrenceRepository?.insertScheduleIdsAsync(resultSet)
        } catch (e: Exception) {
        }
    }

    // 排序用的键选择器
    private class SortKeySelectorAlt : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        /**
         * Key selectors written as lambda classes. This one and SortKeySelector return sortIndex,
         * SecondarySortKeySelector returns sortWeight, and AlternateSortKeySelector returns
         * beginTime.
         */
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.sortIndex
        }
    }

    private class SortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.sortIndex
        }
    }

    private class SecondarySortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.sortWeight
        }
    }

    private class AlternateSortKeySelector : Lambda<Comparable<*>?>(1), Function1<MonthViewModel, Comparable<*>?> {
        override fun invoke(it: MonthViewModel): Comparable<*>? {
            return it.beginTime
        }
    }

    // 日程计算耗时的日志内容
    private class ScheduleCostMessage(
        private val model: ScheduleModel,
        private val startMillis: Long,
        private val count: Ref.IntRef
    ) : Lambda<String>(0), Function0<String> {
        /**
         * Builds the text only when invoked, from listingContent, the milliseconds elapsed since
         * startMillis, and the current value of the shared IntRef.
         */
        override fun invoke(): String {
            return "schedule 17 " + model.listingContent + "->\u8017\u65f6" + (System.currentTimeMillis() - startMillis) +
                    ",\u8ba1\u7b97" + count.element + "\u6b21 }"
        }
    }

    /** Fills [todoSortMap] with the manual order of the to-dos (to-do id -> position). */
    private fun queryTodoSortKeys(startTime: Long, endTime: Long, todoSortMap: MutableMap<Long, Long>, calendarType: String) {
        // buildSortMaps builds both maps on every call. Only the first map is kept here, and
        // calendarType does not change the result.
        todoSortMap.putAll(buildSortMaps(startTime, endTime).first)
    }

    /** Fills [scheduleSortMap] with the manual order of the schedules (id -> occurrence -> day -> position). */
    private fun queryScheduleSortKeys(startTime: Long, endTime: Long, scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>) {
        // Only the second map of buildSortMaps is kept, and its nested maps are shared rather than
        // copied.
        scheduleSortMap.putAll(buildSortMaps(startTime, endTime).second)
    }

    /** Adds the order of the month starting at [startTime] to both maps when the parallel queries left them empty. */
    private fun updateSortMaps_MonthViewScheduleCalendar(
        scheduleSortMap: MutableMap<Long, MutableMap<Long, MutableMap<Long, Long>>>,
        todoSortMap: MutableMap<Long, Long>,
        todoType: Int,
        scheduleType: Int,
        startTime: Long,
        scheduleModels: List<ScheduleModel>
    ) {
        // Does nothing for an empty schedule list or when both maps already hold entries.
        // Otherwise it builds the maps from startTime to the end of that month and copies each one
        // only into a map that is still empty.
        if (scheduleModels.isEmpty() || (scheduleSortMap.isNotEmpty() && todoSortMap.isNotEmpty())) return
        val maps = buildSortMaps(startTime, ScheduleRepeatUtil.getEndOfMonth(TargetCalendarUtils.getMonthEnd(Date(startTime)).time))
        if (todoSortMap.isEmpty()) todoSortMap.putAll(maps.first)
        if (scheduleSortMap.isEmpty()) scheduleSortMap.putAll(maps.second)
    }

    /** Whether two time ranges share at least one instant (bounds inclusive). */
    private fun overlaps(a: Range<Long>, b: Range<Long>): Boolean = a.lower <= b.upper && b.lower <= a.upper

    /** Start of each day from [start] through [end]. */
    private fun daysInRange(start: Long, end: Long): MutableList<Long> {
        // For example, a start at noon on one day and an end at 23:59:59 two days later give three
        // day starts. A day start equal to end is included.
        val days = mutableListOf<Long>()
        var day = ScheduleRepeatUtil.getStartOfDay(start)
        while (day <= end) {
            days.add(day)
            day = TimeUtils.getNextDayMillis(day)
        }
        return days
    }

    /** Whether the month view shows completed items (filter option "5"). */
    private fun isCompletedShown(presenter: ItemMonthViewPresenter): Boolean = presenter.showCompleted

    // 协程作用域
    private val scope: CoroutineScope = MainScope()

    /**
     * Resolved from DaoProvider on first use; query reads every schedule through it.
     */
    private val scheduleDao: ScheduleDao by lazy { DaoProvider.scheduleDao }


}
