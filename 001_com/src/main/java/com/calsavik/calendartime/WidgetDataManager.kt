/*
 * Collects the data behind the app's home-screen widgets and tells those widgets to redraw. It
 * counts target punch-ins over a date range into per-day card statistics and a completion percent,
 * and builds per-day record lists from schedules, repeats, birthdays, countdown days, diaries and
 * to-dos. It also builds month grids, resolves each widget's stored configuration and theme, and
 * sends refresh broadcasts to the widget providers. DAO fields and the target buffers are shared
 * object state. computeTargetStatistics must run before getTargetStatisticsComplete or
 * updateCurrentCardIndex read the buffers it fills. The main read paths are @Synchronized on this
 * one object.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.ClassSchedule42Widget
import com.calsavik.calendartime.desktop_widget.ClassSchedule44Widget
import com.calsavik.calendartime.desktop_widget.ClockRateWidget
import com.calsavik.calendartime.desktop_widget.FourQuadrantWidget
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.LastDayWidget
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.desktop_widget.Pomodoro22Widget
import com.calsavik.calendartime.desktop_widget.Pomodoro42Widget
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardWidget
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.CalendarWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.LastDayWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.MonthViewWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.PunchCardAndProjectWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.PunchCardProjectWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.PunchCardWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.ScheduleAndCalendarWidgetTheme
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.ScheduleWidgetTheme
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.provider.ProviderPrefs
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleVerifyBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.CardStatisticsBean
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsCompleteBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.desktop_widget.dialog.GuideWidgetDialog
import com.calsavik.calendartime.desktop_widget.ui.GuideAddWidgetFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import android.app.Dialog
import com.calsavik.calendartime.utils.GsonUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

object WidgetDataManager {

    // ==================== 常量 ====================
    val version = 1
    /**
     * Preference key under which resetPutoffIfNeeded stores the millis of its last reset, so the
     * reset runs at most once per calendar day.
     */
    private var RESET_TIME_KEY = "key_last_reset_putoff"

    /**
     * Base names of the three countdown-day widgets; getWidgetConfig checks membership here to
     * give them their own default theme, text colour and background.
     */
    val lastDayWidgetNames = arrayOf(
        LastDayWidget.tag,
        LastDay42Widget.widgetName,
        LastDay44Widget.widgetTag,
    )

    // ==================== 数据缓存（用于 computeTargetStatistics） ====================
    @JvmField var currentCardIndex: Int = 0
    /**
     * Written only by computeTargetStatistics as a whole percent from 0 to 100, and read back by
     * getTargetStatisticsComplete.
     */
    @JvmField var completionPercent: Int = 0
    val defaultValue: Int = 0
    /**
     * Plain flag exposed through isRefreshing and setRefreshing; no method in this object sets it
     * on its own.
     */
    private var refreshing = false
    fun isRefreshing() = refreshing
    fun setRefreshing(value: Boolean) { refreshing = value }

    /**
     * 计算目标打卡统计：每天的打卡次数、目标次数
     */
    fun computeTargetStatistics(startDate: Date, endDate: Date, type: Int = 0) {
        // All shared buffers are cleared first, so each call starts from nothing; if the range is
        // empty the early return leaves card statistics empty and the percent at 0.
        completionPercent = 0
        cardStatistics.clear()
        targetModels.clear()
        dayTargetValues.clear()
        dayTargetCounts.clear()
        // A null DAO gives null targets, which the null-safe filter and isNullOrEmpty check turn
        // into an empty targetModels.
        val targets = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
            ?.getTargetsInRange(startDate, endDate)
        // With type 0 targets repeating monthly at random are dropped; any other type keeps every
        // target.
        val targetNotRandoms = targets?.filter { target ->
            type != 0 || target.repeatType != TargetRepeatType.TargetRepeatTypeMonthlyRandom.value
        }
        if (!targetNotRandoms.isNullOrEmpty()) {
            targetModels.addAll(targetNotRandoms)
        }

        // 第一次遍历：计算每天的打卡次数
        var currentDay = DateUtils.startOfDay(startDate)
        val lastDay = DateUtils.startOfDay(endDate)
        // A start day after the end day returns here, with targetModels already filled but no
        // per-day beans and a percent of 0.
        if (currentDay > lastDay) {
            return
        }
        var targetSum = 0
        for (target in targetModels) {
            // beginTime must be set on every target, or the non-null assertion throws.
            val beginDate = DateUtils.startOfDay(Date(target.beginTime!!))
            // A target that begins after the last day of the range adds neither punches nor
            // planned days.
            if (beginDate <= lastDay) {
                // A null or zero end time becomes a very large sentinel, so Math.min clips it to
                // the range's last day; an open-ended target in a 1–31 range ends on the 31st.
                val endTime = Math.min(toLongOrMax(target.endTime), lastDay.time)
                // forcedEndTime can only shorten the end further; a null or zero value again falls
                // back to the already clipped end.
                val forcedEndTime = Math.min(toLongOrMax(target.forcedEndTime), endTime)
                // The counted window starts at the later of the target's first day and the range's
                // first day.
                val rangeStart = Math.max(beginDate.time, currentDay.time)
                val rangeEnd = DateUtils.startOfDay(Date(forcedEndTime)).time
                val startString = TimeUtils.formatTime(rangeStart, "yyyyMMdd")!!
                val endString = TimeUtils.formatTime(rangeEnd, "yyyyMMdd")
                // punchCardDateString holds comma-separated yyyyMMdd days; remove("") drops the
                // first empty piece, such as one left by a trailing comma.
                val list = target.punchCardDateString?.split(",")?.toMutableList()
                list?.remove("")
                if (!list.isNullOrEmpty()) {
                    // Sorting the fixed-width yyyyMMdd strings as text also sorts them by date,
                    // which the binary searches below rely on.
                    list.sortBy { it }
                    // An exact match of the window's first day gives its index directly; otherwise
                    // the insertion point from binarySearch is used.
                    var startIndex = list.indexOf(startString)
                    var endIndex = list.indexOf(endString)
                    // binarySearch returns -(insertion point)-1 when absent, so negating and
                    // subtracting 1 yields the first entry later than startString; e.g. [20240103,
                    // 20240110] searched for 20240105 returns -2, giving index 1. A point past the
                    // end is clamped to the last index.
                    if (startIndex < 0) {
                        startIndex = -list.binarySearch(startString, Comparator<String> { a, b -> a.compareTo(b) }) - 1
                        if (startIndex >= list.size) {
                            startIndex = list.size - 1
                        }
                    }
                    // Same insertion-point step for the window's last day; this can land on the
                    // first entry after endString, which the range check inside the loop then
                    // rejects.
                    if (endIndex < 0) {
                        endIndex = -list.binarySearch(endString!!, Comparator<String> { a, b -> a.compareTo(b) }) - 1
                        if (endIndex >= list.size) {
                            endIndex = list.size - 1
                        }
                    }
                    // When startIndex exceeds endIndex the range is empty and no punches are
                    // counted.
                    for (index in startIndex..endIndex) {
                        val punchTime = TimeUtils.parseTimeMillis(list[index], "yyyyMMdd")!!
                        // Only punches inside [rangeStart, rangeEnd] count; the keys are parsed
                        // yyyyMMdd millis, and the second pass finds them by currentDay.time, so
                        // both must give the same midnight value.
                        if (rangeStart <= punchTime && punchTime <= rangeEnd) {
                            // Counts are summed over all targets, so two targets punched on the
                            // same day give that day a count of 2.
                            val cur = dayTargetCounts[punchTime]
                            if (cur == null) {
                                dayTargetCounts[punchTime] = 1
                            } else {
                                dayTargetCounts[punchTime] = cur + 1
                            }
                        }
                    }
                }
                // Planned days come from the counter for the target's repeat type, using the full
                // startDate..endDate rather than the clipped window; any other repeat type plans 0
                // days.
                val targetCount: Int = when (target.repeatType) {
                    TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                        MonthlyRegularCounter.countPlannedDays(startDate.time, endDate.time, target)
                    }
                    TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                        MonthlyRandomCounter.countPlannedDays(startDate.time, endDate.time, target)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                        WeeklyRegularCounter.countPlannedDays(startDate.time, endDate.time, target)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                        WeeklyRandomCounter.countPlannedDays(startDate.time, endDate.time, target)
                    }
                    else -> {
                        0
                    }
                }

                // targetSum is the denominator of the completion percent.
                targetSum += targetCount
                // Keyed by the target's addTime, not by day; addTime must be non-null.
                dayTargetValues[target.addTime!!] = targetCount
            }
        }
        // 第二次遍历：生成卡片状态
        var totalPunchCount = 0
        // One bean is added for every day from the first to the last day inclusive, with a count
        // of 0 for days that have no punches, so a 30-day month always gives 30 beans.
        while (currentDay <= lastDay) {
            val valueOrNull = dayTargetCounts[currentDay.time]
            totalPunchCount += (valueOrNull ?: 0)
            if (valueOrNull != null) {
                cardStatistics.add(CardStatisticsBean(currentDay, valueOrNull))
            } else {
                cardStatistics.add(CardStatisticsBean(currentDay, 0))
            }
            currentDay = DateUtils.addDays(currentDay, 1)
        }

        // 计算完成度百分比
        val completeRate = if (targetSum == 0) 0 else (totalPunchCount * 100) / targetSum.coerceAtLeast(1)
        // Integer percent of punches over planned days, capped at 100 and 0 when nothing is
        // planned; 7 punches over 10 planned gives 70, 12 over 10 gives 120, capped to 100.
        completionPercent = completeRate.coerceAtMost(100)
    }
    /**
     * Per-day beans in date order, refilled by each computeTargetStatistics call.
     */
    private var cardStatistics: MutableList<CardStatisticsBean> = ArrayList()
    /**
     * Targets kept by the last computeTargetStatistics filter; updateCurrentCardIndex and
     * getTargetStatisticsComplete read it.
     */
    private var targetModels: MutableList<TargetModel> = ArrayList()
    /**
     * Punch counts keyed by day-start millis, summed over targets.
     */
    private val dayTargetCounts: MutableMap<Long, Int> = LinkedHashMap()
    /**
     * Planned-day counts keyed by target addTime.
     */
    private var dayTargetValues: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * Fills the buffers for the current calendar month with type 0, so monthly-random targets are
     * left out of both the percent and the target count.
     */
    @Synchronized
    fun getTargetStatisticsComplete(): TargetStatisticsCompleteBean? {
        initTargetDaos()
        val date = Date(System.currentTimeMillis())
        computeTargetStatistics(TargetCalendarUtils.getMonthStart(date), TargetCalendarUtils.getMonthEnd(date), 0)
        // Counts every target kept by the filter, whether or not it has punches this month.
        val targetCount = targetModels.size
        var maxSize = 0
        currentCardIndex = 0
        // Must run after computeTargetStatistics, because it reads the targetModels just filled.
        updateCurrentCardIndex(TargetCalendarUtils.getMonthStart(date), TargetCalendarUtils.getMonthEnd(date))
        var totalSize = 0
        // totalSize adds up the size of every day's bean over the month.
        for (bean in cardStatistics) {
            val size = bean.size
            if (maxSize <= size) {
                maxSize = size
            }
            totalSize += size
        }

        // Bundles the percent, the summed size, the card index and the target count into one
        // result.
        return TargetStatisticsCompleteBean(completionPercent, totalSize, currentCardIndex, targetCount)
    }
    /**
     * Stores element 0 of TargetColorHelper.computeDayValues, computed over the current
     * targetModels between the start days of date1 and date2.
     */
    fun updateCurrentCardIndex(date1: Date, date2: Date) {
        val endDay = DateUtils.startOfDay(date2)
        val dayTimestamps = TargetColorHelper.computeDayValues(targetModels, endDay.time, DateUtils.startOfDay(date1), false)[0]
        currentCardIndex = dayTimestamps
    }

    /**
     * With type 0 returns seven day-start timestamps starting on the day of time; any other type
     * returns the seven days of the week that holds time.
     */
    fun getDayTimestamps(time: Long, type: Int = 0): List<Long> {
        var list: MutableList<Long> = ArrayList()
        if (type == 0) {
            val dayOfMonth = TimeUtils.getDayOfMonth(time)
            val currentMonth = TimeUtils.getMonth(time)
            var currentYear = TimeUtils.getYear(time)
            val daysInMonth = TimeUtils.getDaysInMonth(currentYear, currentMonth)
            // How many days must come from the next month to reach seven; on the 28th of a 31-day
            // month, 4 days remain, so 3 more are needed. A negative value makes the loop below
            // empty.
            val daysNeededFromNextMonth = 7 - (daysInMonth - dayOfMonth + 1)
            for (dayIndex in dayOfMonth..daysInMonth) {
                // Builds a yyyyMMdd string from zero-padded month and day and parses it to millis.
                val timestamp = TimeUtils.parseTimeMillis("" + currentYear + padZero(currentMonth.toString()) + padZero(dayIndex.toString()), "yyyyMMdd")!!
                list.add(timestamp)
            }

            // Fewer than seven days left in the month means the rest come from the start of the
            // next month; December rolls over to January of the next year.
            if (list.size < 7) {
                val nextMonth: Int
                if (currentMonth == 12) {
                    currentYear++
                    nextMonth = 1
                } else {
                    nextMonth = currentMonth + 1
                }
                for (dayIndex in 1..daysNeededFromNextMonth) {
                    val timestamp = TimeUtils.parseTimeMillis("" + currentYear + padZero(nextMonth.toString()) + padZero(dayIndex.toString()), "yyyyMMdd")!!
                    list.add(timestamp)
                }
            } else {
                // With seven or more days left only the first seven are kept.
                list = list.subList(0, 7)
            }
        } else {
            // A calendarStartDate of 0 starts the week on Sunday, any other value on Monday.
            val calendarStartDate = SpManager.getCalendarStartDate()
            val dateTime = DateTime(time, DateTimeZone.getDefault())
            val date = if (calendarStartDate == 0) {
                // Joda's day 7 is the Sunday closing the Monday-based ISO week, which falls on or
                // after time. If time is that Sunday it is used as given, not moved to midnight;
                // otherwise one week back gives the Sunday before. A Wednesday yields the Sunday
                // three days earlier.
                val withDayOfWeek = dateTime.withDayOfWeek(7).withTimeAtStartOfDay()
                if (DateUtils.isSameDay(withDayOfWeek.toDate(), Date(time))) {
                    Date(time)
                } else {
                    withDayOfWeek.minusWeeks(1).toDate()
                }
            } else {
                // Monday of the ISO week at local midnight.
                dateTime.withDayOfWeek(1).withTimeAtStartOfDay().toDate()
            }

            // Seven consecutive days from the chosen first day.
            for (dayOffset in 0 until 7) {
                list.add(DateUtils.addDays(date, dayOffset).time)
            }
        }
        return list
    }
    /**
     * Left-pads one-character strings with a zero, so "5" becomes "05" and "12" is unchanged.
     */
    fun padZero(s: String): String {
        if (s.length == 1) {
            return "0" + s
        }
        return s
    }
    // ==================== 目标 ====================
    private var targetDao: TargetDao? = null
    /**
     * Filled on first use by getScheduleDays.
     */
    private var diaryDao: DiaryDao? = null
    /**
     * Filled by initTargetDaos and used by getTargetAimRecords to fetch each target's count
     * record.
     */
    private var targetCountRecordDao: TargetCountRecordDao? = null
    /**
     * Each field is filled only while it is still null, so later calls keep the first DAO they
     * got; a null from DaoProvider is retried on the next call.
     */
    fun initTargetDaos() {
        if (targetDao == null) {
            targetDao = DaoProvider.targetDao
        }
        if (targetCountRecordDao == null) {
            targetCountRecordDao = DaoProvider.targetCountRecordDao
        }
    }

    /**
     * Splits the targets for the day of time into complete and pending sets, ordering the pending
     * ones by the user's stored sort.
     */
    @Synchronized
    fun getTargetAimRecords(time: Long = System.currentTimeMillis()): Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>> {
        // Both sets are new on every call, so the clear calls leave them unchanged.
        val pendingSet = Collections.synchronizedSet(LinkedHashSet<TargetAimRecordBean>())
        val completeSet = Collections.synchronizedSet(LinkedHashSet<TargetAimRecordBean>())
        completeSet.clear()
        pendingSet.clear()
        initTargetDaos()
        // todayString is built as year plus padded month and day, the same yyyyMMdd form stored in
        // punchCardDateString.
        val dayStart = ScheduleRepeatUtil.withTimeAtStartOfDay(time)
        val date = TimeUtils.toDate(dayStart)
        val todayString = TimeUtils.getYear(dayStart).toString() +
            TargetCalendarUtils.getMonthPadded(date) + TargetCalendarUtils.getDayPadded(date)
        val dao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        val targets = dao?.getTargetsByDate(TimeUtils.toDate(time))
        // recordDate is taken from the system clock, and each target's count record is looked up
        // under it.
        val recordDate = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")!!
        if (targets != null && targets.size > 0) {
            for (target in targets) {
                val countRecord = targetCountRecordDao?.getOrCreateByDate(target.addTime!!, recordDate)
                val punchCardDateString = target.punchCardDateString
                // A target counts as complete when its punch string contains todayString as a
                // substring.
                if (punchCardDateString != null && punchCardDateString.contains(todayString)) {
                    completeSet.add(
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL, target, countRecord, TargetAimRecordBean.TARGET_COMPLETE
                        )
                    )
                } else {
                    pendingSet.add(
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL, target, countRecord, TargetAimRecordBean.TARGET_PENDING
                        )
                    )
                }
            }
        }
        // Pending target ids, with -1 standing in for a missing addTime.
        val targetIds = pendingSet.map { it.targetModel?.addTime ?: -1L }
        val sortDao = targetSortDao
        if (sortDao != null) {
            // targetSortDao is the lazily created DAO below, and it may be null.
            val sortModels = sortDao.queryByTargetIds(targetIds)
            if (sortModels != null) {
                for (sortModel in sortModels) {
                    // Each stored sort row is matched to the pending bean with the same addTime; a
                    // null sort value becomes -1.
                    val bean = pendingSet.firstOrNull { it.targetModel?.addTime == sortModel.targetId }
                    if (bean != null) {
                        bean.sort = sortModel.sort ?: -1
                    }
                }
            }
        }
        // Pending beans are ordered by sort, then repeat type, begin time, end time and addTime;
        // compareBy puts null keys first.
        val sorted = pendingSet.sortedWith(
            compareBy<TargetAimRecordBean>(
                { it.sort },
                { it.targetModel?.repeatType },
                { it.targetModel?.beginTime },
                { it.targetModel?.endTime },
                { it.targetModel?.addTime }
            )
        )
        // toMutableSet keeps the sorted order because it returns a LinkedHashSet; the complete set
        // comes first in the pair.
        return Pair(completeSet, sorted.toMutableSet())
    }

    // ==================== 日程 ====================
    private var scheduleDao: ScheduleDao? = null
    private var uncomingScheduleDao: UncomingScheduleDao? = null
    private var birthScheduleDao: BirthScheduleDao? = null
    private var recycleBinDao: RecycleBinDao? = null
    private var scheduleTagTypeDao: ScheduleTagTypeDao? = null
    /**
     * Filled on first use by getWidgetThemeByName.
     */
    private var widgetConfigrationDao: WidgetConfigrationDao? = null
    /**
     * This field and the next are filled on first use by sortScheduleRecords, for type 0 and the
     * other types respectively.
     */
    private var sortScheduleDao: SortScheduleDao? = null
    private var sortUncomingDao: SortUncomingDao? = null

    /**
     * Unlike the other init methods, this reassigns all four fields on every call.
     */
    fun initDaos() {
        scheduleDao = DaoProvider.scheduleDao
        uncomingScheduleDao = DaoProvider.uncomingScheduleDao
        birthScheduleDao = DaoProvider.birthScheduleDao
        recycleBinDao = DaoProvider.recycleBinDao
    }

    fun initScheduleTagTypeDao() {
        if (scheduleTagTypeDao == null) {
            scheduleTagTypeDao = DaoProvider.scheduleTagTypeDao
        }
    }

    /**
     * Returns the DAO straight from DatabaseManager; initDaos only refreshes the cached fields as
     * a side effect.
     */
    fun getScheduleDao(): ScheduleDao {
        initDaos()
        return DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    }

    fun getUncomingScheduleDao(): UncomingScheduleDao {
        initDaos()
        return DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    }

    fun getBirthScheduleDao(): BirthScheduleDao {
        initDaos()
        return DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
    }

    /**
     * Returns the cached field, so a null from DaoProvider makes the non-null assertion throw.
     */
    fun getRecycleBinDao(): RecycleBinDao {
        initDaos()
        return recycleBinDao!!
    }

    /**
     * First tag type whose class name matches, or null when the DAO or the match is missing.
     */
    fun findScheduleTagType(className: String): ScheduleTagTypeModel? {
        initScheduleTagTypeDao()
        val dao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
        return dao?.findByClassName(className)?.firstOrNull()
    }

    /**
     * 查询指定日期的日程记录列表
     */
    @Synchronized
    fun loadScheduleRecords(
        time: Long = System.currentTimeMillis(),
        selTagModel: ScheduleFilter,
        model: WidgetConfigrationModel?
    ): MutableList<ScheduleRecordBean> {
        // Gathers one day's schedules with finished state 5 or unfinished state 4. When the
        // widget's to-do switch is on, it also adds that day's finished to-dos.
        val records = mutableListOf<ScheduleRecordBean>()
        initDaos()

        // All schedule lookups use the day's local midnight.
        val date = ScheduleRepeatUtil.withTimeAtStartOfDay(time)
        val dao = DaoProvider.scheduleDao
        // A null DAO gives null schedules and skips the first loop; otherwise the day's schedule
        // list is narrowed by the tag filter.
        val schedules = if (dao != null) {
            dao.filterByTag(
                DaoProvider.scheduleDao?.queryScheduleList(date, ArrayList(), null, false, false) ?: ArrayList(),
                selTagModel
            )
        } else {
            null
        }
        if (!schedules.isNullOrEmpty()) {
            for (item in schedules) {
                // State 5 marks a finished occurrence, 4 an unfinished one. Uncoming rows below
                // use item type 18.
                records.add(ScheduleRecordBean(1, ScheduleAndBirthBean(item, null), null, if (dao!!.isFinished(item.addTime!!, item.showBeginDate)) 5 else 4))
            }
        }
        // Finished to-dos on time, narrowed by tag and deduplicated, are added only when the
        // configuration's to-do switch is 1.
        val uncomingDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        val list = if (model != null && model.todoSwitchOpen == 1) {
            distinctUncomingSchedules(
                uncomingDao.getSchedulesByTagFilter(uncomingDao?.getFinishedSchedulesOnDate(time, false) ?: ArrayList(), selTagModel)
            )
        } else {
            ArrayList()
        }
        if (list.isNotEmpty()) {
            for (item in list) {
                records.add(
                    ScheduleRecordBean(18, ScheduleAndBirthBean(null, null, null, null, uncomingModel = item), null, 5)
                )
            }
        }

        return records
    }

    /**
     * The open to-dos of the widgets whose to-do switch is on, from the cache, filtered by tag and sorted by show date.
     */
    fun loadUncomingRecords(selTagModel: ScheduleFilter, configrationModel: WidgetConfigrationModel?): MutableList<ScheduleRecordBean> {
        // A missing configuration or a closed to-do switch yields an empty list without touching
        // the cache.
        if (configrationModel == null || configrationModel.todoSwitchOpen != 1) return mutableListOf()
        // Keeps cached to-dos that are unfinished and not marked deleted, regardless of date.
        val todos = CacheManager.getAll()
            .filter { it.finished == 0 && it.deleteState == DeleteState.DEFAULT.value }
            .toMutableList()
        // Duplicates by addTime and show date are dropped before sorting.
        val uncomingModels = distinctUncomingSchedules(DaoProvider.uncomingScheduleDao?.getSchedulesByTagFilter(todos, selTagModel))
        // Ordered by show date, then by addTime for equal dates.
        uncomingModels.sortWith(compareBy<UncomingScheduleModel>({ it.showBeginDate }, { it.addTime }))
        return uncomingModels.map {
            ScheduleRecordBean(18, ScheduleAndBirthBean(null, null, null, null, uncomingModel = it), null, 4)
        }.toMutableList()
    }

    /**
     * 查询指定日期的日程记录列表（widget 专用简洁版）
     *
     * @param time 目标日期时间戳
     * @param maxCount 最大数量（不大于 0 表示不限制）
     * @return 满足条件的日程记录列表
     */
    @Synchronized
    fun loadWidgetScheduleRecords(
        time: Long = System.currentTimeMillis(),
        maxCount: Int = 3,
        selTagModel: ScheduleFilter,
        model: WidgetConfigrationModel?
    ): MutableList<ScheduleRecordBean> {
        // Builds one day's widget list in seven passes. Day schedules and schedules running in
        // from an earlier day come first, sorted by time. Birthdays, countdown days and diaries
        // are then placed at the top, to-dos are appended for today, and the result is cut to
        // maxCount.
        initDaos()
        val results = mutableListOf<ScheduleRecordBean>()
        // Holds the (addTime, showBeginDate) pairs already added, so a schedule seen in both the
        // day pass and the overlap pass appears once.
        val existSet = mutableSetOf<ScheduleVerifyBean>()

        val startTimeInMills = ScheduleRepeatUtil.withTimeAtStartOfDay(time)
        val endTimeInMills = ScheduleRepeatUtil.getEndOfDay(time)
        // One expander serves both schedule passes; its offset map is read for day 0 in the first
        // pass and for day -1 in the second.
        val expander = ScheduleRepeatExpander()
        val schedulesForTodayFromExpander = expander.querySchedulesForDay(startTimeInMills)

        // ---- 1. 当天日程 ----
        val daySchedules: List<ScheduleModel> = try {
            // Any exception in this pass leaves the day's schedules empty instead of failing the
            // whole list.
            val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            // Only unfinished entries from the expander are expanded into repeat occurrences.
            val repeatSchedules = expander.expandRepeatSchedules(
                schedulesForTodayFromExpander.filter { it.finished == 0 }.toMutableList()
            )
            // The day's stored schedules are merged with the expanded repeats and the offset-0
            // entries, sorted by begin time and then narrowed by tag.
            val schedules = dao.queryScheduleByDate(startTimeInMills, null, false, repeatSchedules).toMutableList()
            schedules.addAll(expander.getDayOffsetSchedules()[0] ?: ArrayList())
            schedules.sortBy { it.beginTime }
            dao.filterByTag(schedules, selTagModel)
        } catch (e: Exception) {
            ArrayList<ScheduleModel>()
        }

        if (daySchedules.isNotEmpty()) {
            for (scheduleModel in daySchedules) {
                val verifyBean = ScheduleVerifyBean(scheduleModel.addTime!!, scheduleModel.showBeginDate!!)
                if (!existSet.contains(verifyBean)) {
                    existSet.add(verifyBean)
                    results.add(ScheduleRecordBean(1, ScheduleAndBirthBean(scheduleModel, null), null, 4))
                }
            }
        }

        // ---- 2. 与当天相交的其余日程 ----
        val rangeSchedules: List<ScheduleModel> = try {
            // The non-null assertion sits inside the try, so a missing DAO ends in the catch and
            // an empty list.
            val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)!!
            // The day's one-off schedules came with section 1; here only the repeats begun on an earlier day.
            val schedules = (expander.getDayOffsetSchedules()[-1] ?: ArrayList()).toMutableList()
            schedules.sortBy { it.beginTime }
            dao.filterByTag(schedules, selTagModel)
        } catch (e: Exception) {
            ArrayList<ScheduleModel>()
        }

        val tempList: MutableList<ScheduleModel> = mutableListOf()
        for (scheduleModel in rangeSchedules) {
            // Keeps schedules that overlap the day: starting no later than the day's end and
            // ending after its start. An event from 22:00 the day before to 01:00 is kept; one
            // ending exactly at midnight is not.
            if (scheduleModel.showBeginDate!! <= endTimeInMills &&
                scheduleModel.showEndDate!! > startTimeInMills) {
                tempList.add(scheduleModel)
            }
        }
        if (tempList.isNotEmpty()) {
            for (scheduleModel in tempList) {
                val verifyBean = ScheduleVerifyBean(scheduleModel.addTime!!, scheduleModel.showBeginDate!!)
                // add returns false for a pair already taken by the day pass, so overlaps appear
                // once, here with state 3.
                if (existSet.add(verifyBean)) {
                    results.add(ScheduleRecordBean(1, ScheduleAndBirthBean(scheduleModel, null), null, 3))
                }
            }
        }

        // ---- 3. 排序 ----
        results.sortWith(
            compareBy<ScheduleRecordBean>(
                { it.scheduleBean?.scheduleModel?.showBeginDate },
                { it.scheduleBean?.scheduleModel?.beginTime }
            )
        )

        // ---- 4. 生日日程（插入到列表顶部） ----
        var insertIndex = 0
        // Runs after the schedules have been sorted by show date and begin time, so the inserts
        // below keep their own places at the top. Birthdays, countdown days and diaries are only
        // shown under the all-tags filter with their switch on.
        if (selTagModel.isAll() && model != null && model.birthOpen == 1) {
            val birthSchedules = DatabaseManager.getInstance()
                .getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
                ?.getActiveBirthSchedules(false)
            if (!birthSchedules.isNullOrEmpty()) {
                val birthAndFesContainer = BirthScheduleUtil.INSTANCE.filterBirthSchedulesForDate(birthSchedules, time)
                if (!birthAndFesContainer.isNullOrEmpty()) {
                    for (bs in birthAndFesContainer) {
                        // Each birthday goes to index 0, so they end up in the reverse of the
                        // container's order.
                        results.add(0, ScheduleRecordBean(1, ScheduleAndBirthBean(null, bs), null, 16))
                    }
                }
                // Later inserts start after the birthdays; with no birthday records this stays 0.
                insertIndex = birthAndFesContainer.size
            }
        }

        // ---- 5. 倒数日（插入到生日数据之后） ----
        val lastdays = if (selTagModel.isAll() && model != null && model.showLastDay == 1) {
            // Countdown days for the day of time come from DaoProvider's DAO and may be null.
            DaoProvider.lastDayDao?.getLastDaysOnDay(time)
        } else {
            ArrayList<LastDayModel>()
        }
        if (!lastdays.isNullOrEmpty()) {
            // Countdown days go right after the birthdays, with state 49.
            results.addAll(insertIndex, lastdays.map { lastDay ->
                ScheduleRecordBean(1, ScheduleAndBirthBean(null, null, lastDayModel = lastDay), null, 49)
            })
            // Moving the insert point keeps the diaries after the countdown days.
            insertIndex += lastdays.size
        }

        // ---- 6. 日记（插入到生日与倒数日之后） ----
        val diaries = if (selTagModel.isAll() && model != null && model.diaryOpen == 1) {
            // Diaries written between the day's start and end, inserted after birthdays and
            // countdown days with state 17 and ahead of all schedules.
            DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java)
                ?.getDiariesBetweenWithTitles(startTimeInMills, endTimeInMills)
        } else {
            ArrayList<DiaryContentModel>()
        }
        if (!diaries.isNullOrEmpty()) {
            results.addAll(insertIndex, diaries.map { diary ->
                ScheduleRecordBean(1, ScheduleAndBirthBean(null, null, diaryModel = diary), null, 17)
            })
        }

        // To-dos are appended only when time is today and the to-do switch is on, and they are
        // taken from the whole cache rather than from that day.
        if (DateUtils.isSameDay(Date(time), Date()) && model != null && model.todoSwitchOpen == 1) {
            // 七：待办，直接取缓存中的全部待办，不筛选日期
            val todos = CacheManager.getAll()
                .filter { it.finished == 0 && it.deleteState == DeleteState.DEFAULT.value }
                .sortedBy { it.beginTime }
                .toMutableList()
            // Tag filtering and deduplication run before the final sort by show date and addTime.
            val filtered = DaoProvider.uncomingScheduleDao?.getSchedulesByTagFilter(todos, selTagModel)?.toMutableList()
            val uncomingModels = distinctUncomingSchedules(filtered)
            if (uncomingModels.isNotEmpty()) {
                uncomingModels.sortWith(compareBy<UncomingScheduleModel>({ it.showBeginDate }, { it.addTime }))
                for (uncoming in uncomingModels) {
                    results.add(
                        ScheduleRecordBean(18, ScheduleAndBirthBean(null, null, null, null, uncomingModel = uncoming), null, 4)
                    )
                }
            }
        }

        // ---- 7. 截取到 maxCount 数量（不大于 0 表示不限制） ----
        return if (maxCount > 0 && results.size > maxCount) {
            // subList returns a view of the first maxCount records; 5 records with maxCount 3 give
            // 3, while 0 or less keeps all.
            results.subList(0, maxCount)
        } else {
            results
        }
    }

    /**
     * Created on first access; a null result from getDao is kept as well, so later reads return
     * null without asking again.
     */
    val targetSortDao: TargetSortDao? by lazy {
        DatabaseManager.getInstance().getDao(TargetSortDao::class.java, TargetSortModel::class.java)
    }

    /**
     * Null or 0 becomes half of Long.MAX_VALUE, a value later than any real time; the callers clip
     * it with Math.min.
     */
    fun toLongOrMax(value: Long?): Long {
        if (value != null && value != 0L) {
            return value
        } else {
            return Long.MAX_VALUE / 2L
        }
    }

    /**
     * Keeps the first to-do for each (addTime, showBeginDate) pair in input order, with null parts
     * read as 0; null or empty input gives a new empty list.
     */
    fun distinctUncomingSchedules(list: List<UncomingScheduleModel>?): MutableList<UncomingScheduleModel> {
        if (!list.isNullOrEmpty()) {
            val keys = LinkedHashSet<Pair<Long, Long>>()
            val result = ArrayList<UncomingScheduleModel>()
            for (uncoming in list) {
                // add on the LinkedHashSet returns false for a key already seen, so later copies
                // are skipped.
                if (keys.add(Pair(uncoming.addTime ?: 0L, uncoming.showBeginDate ?: 0L))) {
                    result.add(uncoming)
                }
            }
            return result
        }
        return ArrayList()
    }

    /**
     * Turns system calendar events into schedule records with the state in recordType. Records
     * with state 5 hold finished events and any other state holds unfinished ones.
     */
    fun getSystemCalendarRecords(
        context: Context,
        recordType: Int,
        rangeStart: Long,
        rangeEnd: Long,
    ): List<ScheduleRecordBean> {
        val finishedEnabled = SpManager.getSystemCalendarCanFinish()
        // Without finish tracking, state 5 returns an empty list and every other state becomes 4;
        // with it recordType is used as given, so 3 stays 3.
        val type = if (recordType == 5 && !finishedEnabled) {
            return ArrayList()
        } else {
            if (finishedEnabled) recordType else 4
        }
        return buildList {
            // With the system calendar switch off the list stays empty.
            if (!SpManager.getSystemCalendarOpen()) return@buildList
            // Queries from the local midnight of rangeStart to the end of the month of rangeEnd; a
            // null result returns the empty list.
            val events = ScheduleEditLauncher.queryEvents(
                context,
                ScheduleRepeatUtil.withTimeAtStartOfDay(rangeStart),
                ScheduleRepeatUtil.getEndOfMonth(rangeEnd),
            ) ?: return@buildList
            events.forEach { event ->
                val schedule = ScheduleModel.toScheduleModel(event!!)
                var show = true
                // An event counts as finished when its stored finish string contains the yyyyMMdd
                // of its begin time.
                if (finishedEnabled) {
                    val state = SysCalendarFinishStateDao.getInstance()
                        .findFinishState(schedule.addTime.toString())
                    val dateString = TimeUtils.formatTime(schedule.beginTime!!, "yyyyMMdd")
                    val isFinished = state?.finishStr?.contains(dateString!!) ?: false
                    // State 5 shows only finished events and marks them finished; other states
                    // hide finished events.
                    if (type == 5) {
                        schedule.finished = 1
                        show = isFinished
                    } else if (isFinished) {
                        show = false
                    }
                }
                // Events ending before they begin are dropped.
                if (schedule.endTime!! >= schedule.beginTime!! && show) {
                    add(ScheduleRecordBean(1, ScheduleAndBirthBean(schedule, null), null, type))
                }
            }
        }
    }

    /**
     * Same query window as getSystemCalendarRecords, but every valid event is kept, with finished
     * set to 1 or 0, and converted to a month view model.
     */
    fun getSystemCalendarMonthModels(context: Context, rangeStart: Long, rangeEnd: Long): List<MonthViewModel> {
        val finishedEnabled = SpManager.getSystemCalendarCanFinish()
        return buildList {
            if (!SpManager.getSystemCalendarOpen()) return@buildList
            val events = ScheduleEditLauncher.queryEvents(
                context,
                ScheduleRepeatUtil.withTimeAtStartOfDay(rangeStart),
                ScheduleRepeatUtil.getEndOfMonth(rangeEnd),
            ) ?: return@buildList

            events.forEach { event ->
                val schedule = ScheduleModel.toScheduleModel(event!!)
                // Without finish tracking every event is unfinished.
                val isFinished = if (finishedEnabled) {
                    val state = SysCalendarFinishStateDao.getInstance()
                        .findFinishState(schedule.addTime.toString())
                    val dateString = TimeUtils.formatTime(schedule.beginTime!!, "yyyyMMdd")
                    state?.finishStr?.contains(dateString!!) ?: false
                } else false

                if (schedule.endTime!! >= schedule.beginTime!!) {
                    schedule.finished = if (isFinished) 1 else 0
                    add(schedule.toMonthViewModel(schedule))
                }
            }
        }
    }

    /**
     * Picks a theme bean by widget name. Night mode overrides all else; chooseTheme 1 loads the
     * theme from the JSON asset, falling back to a default bean. Other cases use the default bean
     * with white text when fontColor is 1. Unknown names give null.
     */
    fun buildWidgetTheme(model: WidgetConfigrationModel): BaseWidgetThemeBean? {
        var themeStr: String? = null
        // The asset is read and parsed on every call; an empty string from a failed read makes the
        // JSONObject constructor throw.
        val themeJsonStr = readWidgetThemeJson()
        val obj = JSONObject(themeJsonStr)
        // Looks up the entry for the widget's name, then the one for its themeType; when either is
        // missing themeStr stays null.
        val oneObj = obj.optJSONObject(model.widgetName)
        if (oneObj != null) {
            val twoObj = oneObj.optJSONObject(model.themeType)
            if (twoObj != null) {
                themeStr =  twoObj.toString()
            }
        }
        when(model.widgetName) {
            // Calendar widget; night mode sets a fixed background and grey title and week colours.
            CalendarWidget.TAG -> {
                if (model.nightModel == 1) {
                    return CalendarWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        titleColor = "#D2D2D2"
                        weekColor = "#D2D2D2"
                        weekedColor = "#6C6C6C"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, CalendarWidgetTheme::class.java)
                        } else {
                            return CalendarWidgetTheme()
                        }
                    } else { // 默认主题
                        return CalendarWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                titleColor = "#ffffff"
                                weekColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // The project punch-card and Target44 widgets share one theme type.
            PunchCardProjectWidget.getClassName(),
            Target44Widget.keyPrefix -> {
                if (model.nightModel == 1) {
                    return PunchCardProjectWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        itemBg = "bg_desktop_widget_item_night"
                        itemTextColor = "#D2D2D2"
                        itemTipTextColor = "#6C6C6C"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, PunchCardProjectWidgetTheme::class.java)
                        } else {
                            return PunchCardProjectWidgetTheme()
                        }
                    } else { // 默认主题
                        return PunchCardProjectWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                itemBg = "bg_desktop_widget_item_night"
                                itemTextColor = "#ffffff"
                                itemTipTextColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // The punch-card and clock-rate widgets share one theme type.
            PunchCardWidget.TAG,
            ClockRateWidget.tag -> {
                if (model.nightModel == 1) {
                    return PunchCardWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        bottomBg = "bg_desktop_widget_item_night"
                        bigTextColor = "#D2D2D2"
                        smallTextColor = "#A6A6A6"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, PunchCardWidgetTheme::class.java)
                        } else {
                            return PunchCardWidgetTheme()
                        }
                    } else { // 默认主题
                        return PunchCardWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                bottomBg = "bg_desktop_widget_item_night"
                                bigTextColor = "#ffffff"
                                smallTextColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // All three list schedule widgets share one theme type.
            ScheduleWidget.widgetTag,
            Schedule_42_Widget.widgetTag,
            Schedule_44_Widget.widgetName -> {
                if (model.nightModel == 1) {
                    return ScheduleWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        itemTextColor = "#F4F4F4"
                        tipTextColor = "#6C6C6C"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, ScheduleWidgetTheme::class.java)
                        } else {
                            return ScheduleWidgetTheme()
                        }
                    } else { // 默认主题
                        return ScheduleWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                itemTextColor = "#ffffff"
                                tipTextColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // All three countdown-day widgets share one theme type.
            LastDayWidget.tag,
            LastDay42Widget.widgetName,
            LastDay44Widget.widgetTag -> {
                if (model.nightModel == 1) {
                    return LastDayWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        itemTextColor = "#F4F4F4"
                        tipTextColor = "#6C6C6C"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, LastDayWidgetTheme::class.java)
                        } else {
                            return LastDayWidgetTheme()
                        }
                    } else { // 默认主题
                        return LastDayWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                itemTextColor = "#ffffff"
                                tipTextColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // The week schedule and month view widgets share the month view theme type.
            WeekScheduleWidget.TAG,
            MonthViewWidget.widgetName -> {
                if (model.nightModel == 1) {
                    return MonthViewWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        titleColor = "#D2D2D2"
                        weekColor = "#D2D2D2"
                        contentColor = "#D2D2D2"
                        weekedColor = "#FF8700"
                        contentViewAlpha = 50
                        lineColor = "#2C2C2C"
                        leftArrow = "widget_icon_left_night"
                        rightArrow = "widget_icon_right_night"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, MonthViewWidgetTheme::class.java)
                        } else {
                            return MonthViewWidgetTheme()
                        }
                    } else { // 默认主题
                        return MonthViewWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                contentColor = "#ffffff"
                                weekColor = "#ffffff"
                                titleColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            // The punch-card status-and-project widget has its own combined theme type.
            PunchCardStatusAndProjectWidget.TAG -> {
                if (model.nightModel == 1) {
                    return PunchCardAndProjectWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        bigTextColor = "#D2D2D2"
                        smallTextColor = "#A6A6A6"
                        itemBg = "bg_desktop_widget_item_night"
                        itemTextColor = "#D2D2D2"
                        itemTipTextColor = "#6C6C6C"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, PunchCardAndProjectWidgetTheme::class.java)
                        } else {
                            return PunchCardAndProjectWidgetTheme()
                        }
                    } else { // 默认主题
                        return PunchCardAndProjectWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                bigTextColor = "#ffffff"
                                itemTextColor = "#ffffff"
                                itemBg = "bg_desktop_widget_item_night"
                            }
                        }
                    }
                }
            }
            // The schedule-and-calendar widget; night mode also swaps in night arrow icons.
            ScheduleAndCalendarWidget.logTag -> {
                if (model.nightModel == 1) {
                    return ScheduleAndCalendarWidgetTheme().apply {
                        widgetRootBg = "bg_desktop_widget_night_model"
                        titleColor = "#D2D2D2"
                        weekColor = "#D2D2D2"
                        weekedColor = "#6C6C6C"
                        itemTextColor = "#F4F4F4"
                        lineColor = "#2C2C2C"
                        leftArrow = "widget_icon_left_night"
                        rightArrow = "widget_icon_right_night"
                    }
                } else {  // 非夜间模式
                    if (model.chooseTheme == 1) {  // 选择小组件主题
                        if (!themeStr.isNullOrEmpty()) {
                            return Gson().fromJson(themeStr, ScheduleAndCalendarWidgetTheme::class.java)
                        } else {
                            return ScheduleAndCalendarWidgetTheme()
                        }
                    } else { // 默认主题
                        return ScheduleAndCalendarWidgetTheme().apply {
                            if (model.fontColor != null && model.fontColor == 1) { // 白色
                                titleColor = "#ffffff"
                                weekColor = "#ffffff"
                                itemTextColor = "#ffffff"
                            }
                        }
                    }
                }
            }
            else -> return null

        }
    }
    /**
     * Builds the theme from the first stored configuration with this name, or returns null when
     * there is none.
     */
    fun getWidgetThemeByName(name: String): BaseWidgetThemeBean? {
        if (widgetConfigrationDao == null) {
            widgetConfigrationDao = DaoProvider.widgetConfigrationDao
        }
        // The non-null assertion throws when DaoProvider gives no DAO.
        return widgetConfigrationDao!!.findByName(name).firstOrNull()?.let {
            buildWidgetTheme(it)
        }
    }

    /**
     * Reads the widget theme asset into one string. Line breaks are lost because readLine strips
     * them, which leaves the JSON intact.
     */
    fun readWidgetThemeJson(): String {
        // open runs outside the try, so a missing asset throws to the caller instead of returning
        // "".
        val stream = ZjzyApplication.Companion.appContext().assets.open("widgetTheme.json")
        var str: String
        // On a read error "" is returned. The stream is closed in every case.
        try {
            val reader = BufferedReader(InputStreamReader(stream))
            val sb = StringBuffer()
            while (true) {
                val line = reader.readLine() ?: break
                sb.append(line)
            }
            str = sb.toString()
        } catch (e: Exception) {
            str = ""
        } finally {
            stream.close()
        }
        return str
    }

    /**
     * Resolves a widget's configuration in order: stored preferences when there is no DAO, an
     * exact-name row, a row under the base name, stored preferences, and finally a new default
     * row.
     */
    fun getWidgetConfig(nameString: String): WidgetConfigrationModel? {
        var baseName = nameString
        val dao = DatabaseManager.getInstance().getDao(WidgetConfigrationDao::class.java, WidgetConfigrationModel::class.java)
        // With no DAO the configuration can only come from the JSON stored under nameString +
        // "_theme"; otherwise null.
        if (dao == null) {
            val json = ProviderPrefs.getString(nameString + "_theme")
            if (!json.isNullOrEmpty()) {
                val model = GsonUtils.fromJson(json, WidgetConfigrationModel::class.java)
                if (model != null) {
                    return model
                }
            }
            return null
        }
        // An exact-name match wins, and nothing is written.
        val list = dao.findByName(nameString)
        val model: WidgetConfigrationModel?
        if (list.isNotEmpty()) {
            model = list.first()
        } else {
            // Names of the form base|suffix fall back to the part before the first "|", so "abc|7"
            // is looked up as "abc".
            if (nameString.contains("|")) {
                baseName = nameString.split("|")[0]
            }
            val baseList = dao.findByName(baseName)
            if (baseList.isNotEmpty()) {
                model = baseList.first()
                // The base row is saved again under the full name and the old row is deleted, so
                // the next call finds it by exact name.
                dao.saveOrUpdate(model.copy(nameString))
                // The delete is passed a blank model that carries only the base row's widgetName.
                val oldModel = WidgetConfigrationModel()
                oldModel.widgetName = model.widgetName
                dao.delete(oldModel)
            } else {
                val json = ProviderPrefs.getString(nameString + "_theme")
                if (!json.isNullOrEmpty()) {
                    // A configuration from preferences is returned without being saved; a failed
                    // parse returns null.
                    model = GsonUtils.fromJson(json, WidgetConfigrationModel::class.java)
                } else {
                    // No stored configuration anywhere, so a default one is built, saved and
                    // returned.
                    model = WidgetConfigrationModel()
                    val showRuleType: Int
                    // The 4x2 schedule widget gets rule 1, the 4x4 one rule 2, and all others 0.
                    if (baseName == Schedule_42_Widget.widgetTag) {
                        showRuleType = 1
                    } else if (baseName == Schedule_44_Widget.widgetName) {
                        showRuleType = 2
                    } else if (baseName == LastDayWidget.tag || baseName == LastDay42Widget.widgetName) {
                        // A pending countdown-day addTime is written into extra as JSON and then
                        // reset to -1, so only the first new countdown configuration gets it.
                        val lastDayAddTime = SpManager.getAawitAdd2WidgetLastDayAddTime()
                        if (lastDayAddTime != -1L) {
                            model.extra = "{\"addTime\":" + lastDayAddTime + ",\"type\":0}"
                            SpManager.setAawitAdd2WidgetLastDayAddTime(-1L)
                        }
                        showRuleType = 0
                    } else {
                        showRuleType = 0
                    }
                    model.showRuleType = showRuleType
                    model.widgetName = nameString
                    model.nightModel = 0
                    model.scheduleStatus = 1
                    model.furloughStatus = if (!FurloughHelper.isClosed()) 1 else 0
                    model.localUri = ""
                    model.themeType = "默认"
                    // Countdown widgets default to chooseTheme 0, white text and their own
                    // background; all others use chooseTheme 1, dark text and the standard
                    // background.
                    model.chooseTheme = if (baseName in lastDayWidgetNames) 0 else 1
                    model.fontColorStr = if (baseName in lastDayWidgetNames) "widget_textcolor_FFFFFF" else "widget_textcolor_282828"
                    model.alpha = 100
                    model.drawableResStr = if (baseName in lastDayWidgetNames) "widget_set_bg_20" else "bg_desktop_widget"
                    model.targetThemeType = 0
                    model.isDefault = 1
                    // This shared flag changes the defaults for some widget kinds.
                    val commonBool = SpManager.getCommonBool("widgetdefValue")
                    // Week and month widgets always start with to-dos off, and with schedule
                    // status 0 when the flag is set.
                    if (baseName in arrayOf(WeekScheduleWidget.TAG, MonthViewWidget.widgetName)) {
                        model.setTodoSwitchOpen(false)
                        if (commonBool) {
                            model.scheduleStatus = 0
                        }
                    }
                    // With the flag set, the list schedule widgets and the schedule-and-calendar
                    // widget start with to-dos, birthdays and diaries on.
                    if (commonBool && baseName in arrayOf(
                            ScheduleWidget.widgetTag, Schedule_42_Widget.widgetTag,
                            Schedule_44_Widget.widgetName, ScheduleAndCalendarWidget.logTag
                        )
                    ) {
                        model.setTodoSwitchOpen(true)
                        model.birthOpen = 1
                        model.diaryOpen = 1
                    }
                    // Saving means later calls return this row by exact name instead of building
                    // defaults again.
                    dao.saveOrUpdate(model)
                }
            }
        }
        return model
    }

    /**
     * Reads a boolean preference keyed by the widget name; setWidgetBool writes it.
     */
    fun getWidgetBool(widgetName: String): Boolean {
        return SpManager.getCommonBool(widgetName)
    }

    fun setWidgetBool(widgetName: String, value: Boolean) {
        SpManager.commonSetBool(widgetName, value)
    }

    /**
     * Reads a long preference keyed by the widget name; setWidgetTime writes it.
     */
    fun getWidgetTime(widgetName: String): Long {
        return SpManager.getCommontLong(widgetName)
    }

    fun setWidgetTime(widgetName: String, time: Long) {
        SpManager.setCommontLong(widgetName, time)
    }

    /**
     * True as soon as any of the 20 listed provider classes has at least one placed instance; any
     * stops at the first match.
     */
    fun hasAnyWidget(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        return listOf(
            PunchCardWidget::class.java, ClockRateWidget::class.java,
            PunchCardProjectWidget::class.java, PunchCardStatusAndProjectWidget::class.java, CalendarWidget::class.java,
            Target44Widget::class.java, LastDayWidget::class.java, LastDay42Widget::class.java, LastDay44Widget::class.java,
            ScheduleWidget::class.java, Schedule_42_Widget::class.java, Schedule_44_Widget::class.java,
            WeekScheduleWidget::class.java, ScheduleAndCalendarWidget::class.java, MonthViewWidget::class.java,
            FourQuadrantWidget::class.java, ClassSchedule42Widget::class.java, ClassSchedule44Widget::class.java,
            Pomodoro42Widget::class.java, Pomodoro22Widget::class.java
        ).any { widgetClass ->
            manager.getAppWidgetIds(ComponentName(context, widgetClass)).isNotEmpty()
        }
    }

    /**
     * After a 200 ms delay shows either the picture guide for fromType or the source tip; the
     * catch only covers posting, not the delayed code.
     */
    fun showWidgetDialog(act: Activity, source: String, fromType: AddTipType, showTip: Boolean = true) {
        try {
            ThreadUtils.postDelayed({
                // A source containing "小组件" always gets the source tip; otherwise the source tip
                // shows only when showFromTypeDialog declines.
                if (source.contains("小组件") || !showFromTypeDialog(act, showTip, fromType)) {
                    showSourceDialog(act, source)
                }
            }, 200L)
        } catch (e: Exception) {
        }
    }

    /** The picture guide for the kind of item just added (none for other); showTip puts the add button on it, else "I know". */
    private fun showFromTypeDialog(act: Activity, showTip: Boolean, fromType: AddTipType): Boolean {
        // Notes use the generic guide; the other type shows nothing and returns false.
        val type = when (fromType) {
            AddTipType.riCheng -> WidgetType.riCheng
            AddTipType.daKa -> WidgetType.daKa
            AddTipType.zhuanZhu -> WidgetType.zhuanZhu
            AddTipType.biJi -> WidgetType.other
            AddTipType.other -> return false
        }
        // The guide's add button opens the widget page through the same listener the source tip
        // uses.
        GuideWidgetDialog(act, openWidgetPage(act), false, type).showWithButtonText(showTip)
        return true
    }

    /** A tip naming where the user came from, with a button to the widget page. */
    private fun showSourceDialog(act: Activity, source: String) {
        DialogUtils.showAddWidgetTip(act, source, object : DialogUtils.AddWidgetCallback {
            // Adding from the tip opens the same widget page as the guide.
            override fun onAdd(dialog: Dialog) = openWidgetPage(act).onAddWidget()
        })
    }

    /**
     * onAddWidget opens GuideAddWidgetFragment in ContainerActivity; onClose does nothing.
     */
    private fun openWidgetPage(act: Activity) = object : GuideWidgetDialog.GuideClickListener {
        override fun onAddWidget() { ContainerActivity.startFragment(act, GuideAddWidgetFragment::class.java, null) }
        override fun onClose() {}
    }

    /**
     * Collects the days of one month that have content, as colon-separated year, month and day
     * strings that buildCalendarDays reads. Schedules always count; birthdays and diaries count
     * when switched on and all tags are selected. To-dos count when their switch is on, whatever
     * the tag.
     */
    fun getScheduleDays(year: Int, month: Int, model: WidgetConfigrationModel?): Set<String> {
        ScheduleCacheHelper.init()
        initDaos()
        if (diaryDao == null) {
            diaryDao = DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java)
        }
        val set = LinkedHashSet<String>()
        val daysInMonth = TimeUtils.getDaysInMonth(year, month)
        val scheduleDays = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            ?.getScheduleDays(year, month, 1, daysInMonth)
        scheduleDays?.forEach { set.add(it) }
        val birthOpen = model != null && model.birthOpen == 1
        val diaryOpen = model != null && model.diaryOpen == 1
        val todoOpen = model != null && model.todoSwitchOpen == 1
        // A missing configuration or tag name gives "", which is turned into a tag filter.
        val tagName = model?.curWidgetTagName?.second ?: ""
        val selTagModel = WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(tagName)
        if (birthOpen && selTagModel.isAll()) {
            DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
                ?.getBirthDays(year, month, 1, daysInMonth)
                ?.forEach { set.add(it) }
        }
        if (diaryOpen && selTagModel.isAll()) {
            DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java)
                ?.getDiaryDatesInRange(year, month, 1, daysInMonth)
                ?.forEach { set.add(it) }
        }
        if (todoOpen) {
            DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                ?.getScheduleDatesInMonth(year, month, 1, daysInMonth)
                ?.forEach { day ->
                    val parts = day.split(":")
                    // Only to-do days whose year and two-digit month match the request are kept.
                    if (parts[0] == year.toString() && parts[1] == TimeUtils.toTwoDigits(month.toString())) {
                        set.add(day)
                    }
                }
        }
        return set
    }

    /**
     * Reorders records in place using stored manual orders. With type 0 the order comes from
     * schedule sort strings for the date of time; other types use to-do sort strings. Records
     * listed in a sort string move to the end in listed order, and the rest stay in front.
     */
    @Synchronized
    fun sortScheduleRecords(time: Long = System.currentTimeMillis(), list: MutableList<ScheduleRecordBean>, type: Int = 0) {
        if (list.size != 0) {
            if (type == 0) {
                if (sortScheduleDao == null) {
                    sortScheduleDao = DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java)
                }
                val sortedRecords = ArrayList<ScheduleRecordBean>()
                val dateString = TimeUtils.formatTime(time, "yyyyMMdd") ?: ""
                // Every sort row for the day is read; each sort string is a comma list of id_begin
                // entries.
                val sortModels = sortScheduleDao?.queryByDate(dateString)
                if (sortModels != null) {
                    for (sortModel in sortModels) {
                        val sortString = sortModel.sortString?.trim()
                        if (sortString != null) {
                            for (item in sortString.split(",")) {
                                try {
                                    if (item.contains("_")) {
                                        val idString = item.split("_")[0]
                                        val beginString = item.split("_")[1]
                                        // A 19-digit id is used as a numeric addTime, a "system"
                                        // prefix marks a system calendar event id, and anything
                                        // else is a timeFormat4 time with a trailing "0" (as the touch helper writes it).
                                        val addTime = if (idString.length == 19) {
                                            idString.toLong()
                                        } else if (idString.startsWith("system")) {
                                            idString.removePrefix("system").toLong()
                                        } else {
                                            TimeUtils.parseTimeMillis(idString.dropLast(1), TimeUtils.timeFormat4)
                                        }
                                        // A record matches when both its addTime and its
                                        // showBeginDate equal the entry's values.
                                        val matched = list.filter { bean ->
                                            bean.scheduleBean?.scheduleModel?.addTime == addTime &&
                                                bean.scheduleBean?.scheduleModel?.showBeginDate == beginString.toLongOrNull()
                                        }
                                        // Matched records leave the list, so a record listed twice
                                        // moves only once.
                                        list.removeAll(matched)
                                        sortedRecords.addAll(matched)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                // Records with a manual place go after all the unlisted ones, in the order the
                // sort strings give.
                list.addAll(sortedRecords)
            } else {
                if (sortUncomingDao == null) {
                    sortUncomingDao = DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
                }
                val sortedRecords = ArrayList<ScheduleRecordBean>()
                // Keys gather across all active sort rows in first-seen order, and that order
                // becomes the final order.
                val sortKeys = LinkedHashSet<Pair<Long, Long>>()
                val dao = sortUncomingDao
                if (dao != null) {
                    val sortModels = dao.listActiveSortUncoming()
                    if (sortModels != null) {
                        for (sortModel in sortModels) {
                            val sortString = sortModel.sortString?.trim()
                            if (sortString != null) {
                                for (item in sortString.split(",")) {
                                    try {
                                        if (item.contains("_")) {
                                            val idString = item.split("_")[0]
                                            val beginString = item.split("_")[1]
                                            val addTime = if (idString.length == 19) {
                                                idString.toLong()
                                            } else {
                                                TimeUtils.parseTimeMillis(idString.dropLast(1), TimeUtils.timeFormat4)
                                            }
                                            // A null time or an unparsable begin becomes 0 in the
                                            // key.
                                            sortKeys.add(Pair(addTime ?: 0L, beginString.toLongOrNull() ?: 0L))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                if (sortKeys.isNotEmpty()) {
                                    val addTimes = HashSet<Long>()
                                    for (key in sortKeys) {
                                        addTimes.add(key.first)
                                    }
                                    // Beans are keyed by addTime plus showBeginDate, so each
                                    // listed occurrence of a to-do is matched to its own record.
                                    val recordMap = list.associateBy { Pair(it.scheduleBean?.uncomingModel?.addTime ?: 0L, it.scheduleBean?.uncomingModel?.showBeginDate ?: 0L) }
                                    // Records are first narrowed by addTime, then by the exact
                                    // (addTime, showBeginDate) key.
                                    val matchedByAddTime = recordMap.filter { addTimes.contains(it.key.first) }
                                    val matched = matchedByAddTime.filter {
                                        sortKeys.contains(it.key)
                                    }
                                    // Walks the keys in stored order, so sortedRecords follows the
                                    // user's order and not the list's.
                                    for (key in sortKeys) {
                                        val bean = matched[key]
                                        if (bean != null) {
                                            sortedRecords.add(bean)
                                        }
                                    }
                                    // The listed records are removed from the list so they appear
                                    // only once, among the appended records.
                                    val iterator = list.iterator()
                                    while (iterator.hasNext()) {
                                        val bean = iterator.next()
                                        val addTime = bean.scheduleBean?.uncomingModel?.addTime
                                        val showBeginDate = bean.scheduleBean?.uncomingModel?.showBeginDate
                                        if (Pair(addTime, showBeginDate) in sortKeys) {
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Unlisted to-dos are sorted by finished state, then show date, then addTime, with
                // nulls first.
                list.sortWith(
                    compareBy<ScheduleRecordBean>(
                        { it.scheduleBean?.uncomingModel?.finished },
                        { it.scheduleBean?.uncomingModel?.showBeginDate },
                        { it.scheduleBean?.uncomingModel?.addTime }
                    )
                )
                // The manually ordered to-dos follow all the others.
                list.addAll(sortedRecords)
            }
        }
    }

    /**
     * 构建日历日期列表
     */
    @Synchronized
    fun buildCalendarDays(weekStart: Int, scheduleDays: Set<String>, selectedDate: Long = System.currentTimeMillis(), textColor: String = "#333333", otherMonthTextColor: String = "#888888", backgroundColor: Int = 0): List<CalendarDayBean> {
        // Builds a 35- or 42-cell month grid for the month of selectedDate: trailing days of the
        // previous month, every day of this month, and enough next-month days to fill the grid.
        // Days of this month that appear in scheduleDays are marked.
        val intDays = ArrayList<Int>()
        if (scheduleDays.isNotEmpty()) {
            for (s in scheduleDays) {
                val strings = s.split(":")
                // Takes the third colon-separated part as the day number without checking its
                // month, so the strings must be for the month shown.
                intDays.add(strings.get(2).toInt())
            }
        }
        // 结果 列表
        val calendarDays = ArrayList<CalendarDayBean>()
        // 上月
        val lastMonthContainer = ArrayList<CalendarDayBean>()
        // 下月
        val nextMonthContainer = ArrayList<CalendarDayBean>()
        val year = TimeUtils.getYear(selectedDate)
        // month+1
        val currentMonth = TimeUtils.getMonth(selectedDate)
        // 上月
        var monthOfLast = currentMonth - 1
        // 上月所在年份
        var yearOfLast = year - 1
        // 下月
        var monthOfNext = currentMonth + 1
        // 下月所在年份
        var yearOfNext = year + 1

        // The number of previous-month days shown before the 1st, for the chosen first weekday.
        val number = CalendarMath.firstWeekdayOffset(year, currentMonth, weekStart)

        val monthDaysLast: Int
        // January takes December of the previous year as its previous month.
        if (currentMonth == 1) {
            monthDaysLast = TimeUtils.getDaysInMonth(yearOfLast, 12)
            monthOfLast = 12
        } else {
            monthDaysLast = TimeUtils.getDaysInMonth(year, monthOfLast)
            yearOfLast = year
        }

        val monthDaysCurrent = TimeUtils.getDaysInMonth(year, currentMonth)
        val monthDaysNext: Int
        // December takes January of the next year as its next month.
        if (currentMonth == 12) {
            monthDaysNext = TimeUtils.getDaysInMonth(yearOfNext, 1)
            monthOfNext = 1
        } else {
            monthDaysNext = TimeUtils.getDaysInMonth(year, monthOfNext)
            yearOfNext = year
        }

        // 上个月
        val calendar1 = DateTime(DateTimeZone.getDefault())
            .withYear(yearOfLast)
            .withMonthOfYear(monthOfLast)
        for (i in 1..monthDaysLast) {
            // Each cell is stamped at 01:00 local time; if that hour does not exist on the day in
            // the default zone, as in a daylight-saving gap, Joda throws and 02:00 is used.
            val millis = try {
                calendar1.withDayOfMonth(i).withHourOfDay(1).millis
            } catch (e: Exception) {
                calendar1.withDayOfMonth(i).withHourOfDay(2).millis
            }
            val item = CalendarDayBean(
                otherMonthTextColor,
                i.toString(),
                11,
                millis
            )
            lastMonthContainer.add(item)
        }

        // 本月
        val calendar2 = DateTime(DateTimeZone.getDefault())
            .withYear(year)
            .withMonthOfYear(currentMonth)
        val nowY1 = Calendar.getInstance()
        nowY1.time = Date(System.currentTimeMillis())
        val nowYear = nowY1.get(Calendar.YEAR)
        val nowMonth = nowY1.get(Calendar.MONTH)+1
        // Today is highlighted only when the grid shows the current year and month.
        val isCurrentMonth = nowYear == year && nowMonth == currentMonth
        for (i in 1..monthDaysCurrent) {
            val millis = try {
                calendar2.withDayOfMonth(i).withHourOfDay(1).millis
            } catch (e: Exception) {
                calendar2.withDayOfMonth(i).withHourOfDay(2).millis
            }
            val todayOfMonth = if (year == nowYear && currentMonth == nowMonth) {
                TimeUtils.getDayOfMonth(System.currentTimeMillis())
            } else {
                1
            }
            calendarDays.add(
                if (todayOfMonth == i && isCurrentMonth) {
                    // A non-zero backgroundColor becomes a hex colour for today, otherwise white.
                    // toHexString includes any alpha byte.
                    val colorString = if (backgroundColor != 0) "#" + Integer.toHexString(backgroundColor) else "#ffffff"
                    CalendarDayBean(
                        colorString, i.toString(), 11, millis, true, intDays.contains(i),
                    )
                } else {
                    CalendarDayBean(
                        textColor, i.toString(), 11, millis, false, intDays.contains(i),
                    )
                }
            )
        }
        // 下月
        val calendar3 = DateTime(DateTimeZone.getDefault())
            .withYear(yearOfNext)
            .withMonthOfYear(monthOfNext)
        // Next-month cells fall back to 01:00 UTC when 01:00 local time cannot be built.
        for (i in 1..monthDaysNext) {
            val millis = try{
                calendar3.withDayOfMonth(i).withHourOfDay(1).millis
            }catch (e: Exception){
                DateTime(DateTimeZone.UTC).withYear(yearOfNext).withMonthOfYear(monthOfNext).withDayOfMonth(i).withHourOfDay(1).millis
            }
            val item = CalendarDayBean(
                otherMonthTextColor,
                i.toString(),
                11,
                millis
            )
            nextMonthContainer.add(item)
        }
        // 上月末尾需要显示的日期
        val lastMonthDays = lastMonthContainer - lastMonthContainer.subList(0, monthDaysLast - number)
        val shownCount = calendarDays.size + lastMonthDays.size
        // Pads to 35 cells, or 42 when more than 35 are filled; an offset of 3 plus 31 days needs
        // 1 next-month day, and 6 plus 31 needs 5.
        val nextCount = (if (shownCount > 35) 42 else 35) - shownCount

        val subList = nextMonthContainer.subList(0, if (nextCount < 0) 0 else nextCount)
        // Previous-month days go before the 1st and next-month days after the last day.
        calendarDays.addAll(0, lastMonthDays)
        calendarDays.addAll(calendarDays.size, subList)
        return calendarDays
    }

    /**
     * 重置延期状态（如果需要）
     */
    @Synchronized
    fun resetPutoffIfNeeded() {
        // A stored 0 never matches today, so the first call always resets.
        val lastResetTime = SpManager.getCommontLong(RESET_TIME_KEY, 0L)
        if (!DateUtils.isSameDay(Date(), Date(lastResetTime))) {
            initDaos()
            // Resets finish state on the schedule DAO once per calendar day, then records the
            // time.
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                ?.resetFinishState(false, true)
            SpManager.setCommontLong(RESET_TIME_KEY, System.currentTimeMillis())
        }
    }

    // ==================== Widget 更新相关 ====================

    val punchCardWidgetNames = arrayOf(
        PunchCardProjectWidget.getClassName(),
        PunchCardWidget.TAG,
        ClockRateWidget.tag,
        PunchCardStatusAndProjectWidget.TAG,
        Target44Widget.keyPrefix,
    )

    /**
     * 更新打卡相关 Widget
     */
    fun updatePunchCardWidgets(context: Context) {
        // Sends a refresh broadcast, with the refresh action and type extra, to each listed
        // provider that has placed instances. The calendar widget is included here, and the notify
        // task is rescheduled in every case.
        val intents = listOf(
            Intent(context, PunchCardWidget::class.java),
            Intent(context, ClockRateWidget::class.java),
            Intent(context, PunchCardProjectWidget::class.java),
            Intent(context, PunchCardStatusAndProjectWidget::class.java),
            Intent(context, CalendarWidget::class.java),
            Intent(context, Target44Widget::class.java)
        )
        val manager = AppWidgetManager.getInstance(context)
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            // Providers with no placed instance get no broadcast.
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                val extras = Bundle()
                extras.putString("type", AlphaUtils.getRefreshType())
                intent.putExtras(extras)
                context.sendBroadcast(intent)
            }
        }
        CalendarStatisticsUtil.rescheduleNotifyTask()
    }

    /**
     * The same refresh for the schedule, week, month and four-quadrant providers, then the notify
     * task is rescheduled and the foreground service is asked to restart.
     */
    fun updateScheduleWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val intents = listOf(
            Intent(context, ScheduleWidget::class.java),
            Intent(context, Schedule_42_Widget::class.java),
            Intent(context, Schedule_44_Widget::class.java),
            Intent(context, WeekScheduleWidget::class.java),
            Intent(context, ScheduleAndCalendarWidget::class.java),
            Intent(context, MonthViewWidget::class.java),
            Intent(context, FourQuadrantWidget::class.java)
        )
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                val extras = Bundle()
                extras.putString("type", AlphaUtils.getRefreshType())
                intent.putExtras(extras)
                context.sendBroadcast(intent)
            }
        }
        CalendarStatisticsUtil.rescheduleNotifyTask()
        ForegroundShowService.Companion.requestRestart()
    }

    /**
     * Refreshes only the list schedule and schedule-and-calendar providers, without rescheduling
     * or restarting anything.
     */
    fun updateScheduleFamilyWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val intents = listOf(
            Intent(context, ScheduleWidget::class.java),
            Intent(context, Schedule_42_Widget::class.java),
            Intent(context, Schedule_44_Widget::class.java),
            Intent(context, ScheduleAndCalendarWidget::class.java)
        )
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                val extras = Bundle()
                extras.putString("type", AlphaUtils.getRefreshType())
                intent.putExtras(extras)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Class schedule providers get the refresh action but no type extra.
     */
    fun updateClassScheduleWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val intents = listOf(
            Intent(context, ClassSchedule42Widget::class.java),
            Intent(context, ClassSchedule44Widget::class.java)
        )
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Cached countdown-day DAO, filled only while still null by initLastDayDao.
     */
    private var lastDayDao: LastDayDao? = null
    fun initLastDayDao() {
        if (lastDayDao == null) {
            lastDayDao = DaoProvider.lastDayDao
        }

    }
    val getLastDayDao1: LastDayDao
        get() {
            initLastDayDao()
            // The non-null assertion throws when DaoProvider gives no DAO.
            return lastDayDao!!
        }
    /**
     * Returns the countdown day with this addTime, or when there is none, or addTime is null, the
     * first one by addTime order; null when there are none.
     */
    fun getLastDayModel(addTime: Long? = null): LastDayModel? {
        initLastDayDao()
        return if (addTime != null) {
            DatabaseManager.getInstance().getDao(
                LastDayDao::class.java,
                LastDayModel::class.java
            )?.getLastDayByAddTime(addTime) ?: DatabaseManager.getInstance().getDao(
                LastDayDao::class.java,
                LastDayModel::class.java
            )?.getAllSortedByAddTime()?.firstOrNull()
        } else {
            DatabaseManager.getInstance().getDao(
                LastDayDao::class.java,
                LastDayModel::class.java
            )?.getAllSortedByAddTime()?.firstOrNull()
        }

    }

    /**
     * Refreshes the three countdown-day providers that have placed instances.
     */
    fun updateLastDayWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val intents = listOf(
            Intent(context, LastDayWidget::class.java),
            Intent(context, LastDay42Widget::class.java),
            Intent(context, LastDay44Widget::class.java)
        )
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                val extras = Bundle()
                extras.putString("type", AlphaUtils.getRefreshType())
                intent.putExtras(extras)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Refreshes the two Pomodoro providers that have placed instances.
     */
    fun updatePomodoroWidgets(context: Context) {
        val intents = listOf(
            Intent(context, Pomodoro42Widget::class.java),
            Intent(context, Pomodoro22Widget::class.java)
        )
        val manager = AppWidgetManager.getInstance(context)
        intents.forEach { intent ->
            val awIds = manager.getAppWidgetIds(intent.component)
            if (awIds.isNotEmpty()) {
                intent.action = AlphaUtils.getRefreshAction()
                val extras = Bundle()
                extras.putString("type", AlphaUtils.getRefreshType())
                intent.putExtras(extras)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Refreshes every group through the application context; the notify task is rescheduled twice,
     * once by the punch-card group and once by the schedule group.
     */
    fun updateAllWidgets() {
        updatePunchCardWidgets(ZjzyApplication.Companion.appContext())
        updateLastDayWidgets(ZjzyApplication.Companion.appContext())
        updateScheduleWidgets(ZjzyApplication.Companion.appContext())
        updateClassScheduleWidgets(ZjzyApplication.Companion.appContext())
        updatePomodoroWidgets(ZjzyApplication.Companion.appContext())
    }

}
