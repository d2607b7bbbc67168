/*
 * Builds lists of ScheduleRecordBean entries from three sources: per-day schedules read through
 * ScheduleDao, "uncoming" schedule models, and, in loadAllRecords, system calendar events.
 * loadScheduleRecords is the shared per-day step, and loadAllRecords and loadRecordsForRange both
 * build on its result. loadRecordsForRange first reloads the uncoming records into
 * uncomingRecords, then fills the cache set for the chosen range. While doing so, it filters those
 * uncoming records by day through getCachedRecordsBetween. getUncomingRecords is separate and
 * reads no fields. clearCache empties the cache set and uncomingRecords.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import java.util.Date
import org.joda.time.DateTime

class QuadrantPresenter {

    private var lastLoadTime: Long = 0
    /**
     * Insertion-ordered set, since mutableSetOf is a LinkedHashSet. A record equal to one already
     * present, under ScheduleRecordBean's equality, is kept once. It is cleared at the start of
     * every loadRecordsForRange call and by clearCache.
     */
    private val cache = mutableSetOf<ScheduleRecordBean>()
    /**
     * Replaced on each loadRecordsForRange call before any range branch runs, so
     * getCachedRecordsBetween always sees the current tag filter's uncoming records.
     */
    private var uncomingRecords: List<ScheduleRecordBean> = emptyList()
    private var hideFinished: Boolean = false

    /**
     * Assembles one day's records in three appended groups, in this order: normal (state 5), now
     * (state 3) and later (state 4). Each group merges a DAO query with one expander group (keys
     * 1, -1 and 0). The group is sorted by addTime and then passed through filterByTag. A null
     * scheduleDao leaves every query result empty. When noDeadLine is false or null, every record
     * from the now and later groups is kept.
     */
    @Synchronized
    fun loadScheduleRecords(
        day: Long,
        scheduleDao: ScheduleDao?,
        filterEvent: ScheduleFilter,
        noDeadLine: Boolean? = null,
        isContainUnfinished: Boolean = true,
        cacheEvents: MutableList<ScheduleModel> = mutableListOf()
    ): MutableList<ScheduleRecordBean> {
        val records = mutableListOf<ScheduleRecordBean>()


        val alarmRegs = mutableListOf<ScheduleModel>()
        val alarmNoNeedRegs = mutableListOf<ScheduleModel>()

        val expander = ScheduleRepeatExpander()
        // rawSchedules is a lazy Sequence, so each filter and toList below walks the expander's
        // result again. The normal query gets every raw schedule, while the now and later queries
        // get only those with finished == 0.
        val rawSchedules = expander.querySchedulesForDay(day)?.asSequence()
        val normalEvents = scheduleDao?.queryNormalSchedules(day, alarmRegs, null, false, cacheEvents = expander.copyList(rawSchedules?.toList()))
            ?.toMutableList()
            ?: mutableListOf()
        normalEvents.addAll(expander.groupedSchedules[1] ?: mutableListOf())
        // sortBy is stable, so entries with equal addTime keep their merged order. The guard only
        // skips sorting for zero or one entry.
        if (normalEvents.size > 1)
            normalEvents.sortBy { it.addTime }
        val scheduleAndBirthBeans = (scheduleDao?.filterByTag(normalEvents, filterEvent)
            ?: emptyList())
        // The normal group is dropped entirely when isContainUnfinished is false. In that case the
        // now and later groups are still added.
        if (scheduleAndBirthBeans.isNotEmpty() && isContainUnfinished) {
            val list = scheduleAndBirthBeans.map {
                val scheduleAndBirthBean = ScheduleAndBirthBean(
                    scheduleModel = it,
                    showBeginDate = it.showBeginDate,
                    showEndDate = it.showEndDate

                )
                ScheduleRecordBean(
                    type = 9,
                    scheduleBean = scheduleAndBirthBean,
                    state = 5
                )
            }
            records.addAll(list)
        }

        val normalNowEvents =
            scheduleDao?.queryNowSchedules(
                day,
                alarmNoNeedRegs,
                null,
                cacheEvents = expander.copyList(rawSchedules?.filter { it.finished == 0 }?.toList())
            )?.toMutableList()
                ?: mutableListOf()
        normalNowEvents.addAll(expander.groupedSchedules[-1] ?: mutableListOf())
        if (normalNowEvents.size > 1)
            normalNowEvents.sortBy { it.addTime }
        val normalNowScheduleRecords = scheduleDao?.filterByTag(normalNowEvents, filterEvent)
            ?: emptyList()

        if (normalNowScheduleRecords.isNotEmpty()) {
            normalNowScheduleRecords.forEach {
                val scheduleAndBirthBean = ScheduleAndBirthBean(
                    scheduleModel = it,
                    showBeginDate = it.showBeginDate,
                    showEndDate = it.showEndDate
                )
                val scheduleRecordBean = ScheduleRecordBean(
                    type = 9,
                    scheduleBean = scheduleAndBirthBean,
                    state = 3
                )
                // With noDeadLine == true, a record passes only if its model has finished == 0,
                // unless hideFinished is true. loadAllRecords passes true, while
                // loadRecordsForRange leaves the default null.
                if (noDeadLine == true) {
                    if (hideFinished || scheduleRecordBean.scheduleBean?.scheduleModel?.finished == 0) {
                        records.add(scheduleRecordBean)
                    }
                } else {
                    records.add(scheduleRecordBean)
                }
            }
        }

        //正序
        val laterEvents = (rawSchedules?.filter { it.finished == 0 })?.toList()
        val laterModifiableEvents = scheduleDao?.queryLaterSchedules(day, null, cacheEvents = expander.copyList(laterEvents))?.toMutableList()
            ?: mutableListOf()
        laterModifiableEvents.addAll(expander.groupedSchedules[0] ?: mutableListOf())
        if (laterModifiableEvents.size > 1)
            laterModifiableEvents.sortBy { it.addTime }
        // cacheEvents are appended after the sort, so they follow the sorted entries in the order
        // given. They still go through filterByTag.
        laterModifiableEvents.addAll(cacheEvents)
        val laterScheduleRecords = scheduleDao?.filterByTag(laterModifiableEvents, filterEvent)
            ?: emptyList()

        if (laterScheduleRecords.isNotEmpty()) {
            laterScheduleRecords.forEach {
                // The model's otherCalendar is moved into the bean's otherCalendarEvent. The model
                // object itself is left with null in that field.
                val otherCalendar = it.otherCalendar
                it.otherCalendar = null
                val scheduleAndBirthBean = ScheduleAndBirthBean(
                    scheduleModel = it,
                    showBeginDate = it.showBeginDate,
                    showEndDate = it.showEndDate,
                    otherCalendarEvent = otherCalendar
                )
                val scheduleRecordBean = ScheduleRecordBean(
                    type = 9,
                    scheduleBean = scheduleAndBirthBean,
                    state = 4
                )
                if (noDeadLine == true) {
                    if (hideFinished || scheduleRecordBean.scheduleBean?.scheduleModel?.finished == 0) {
                        records.add(scheduleRecordBean)
                    }
                } else {
                    records.add(scheduleRecordBean)
                }
            }
        }

        return records
    }

    /**
     * Returns type-18 records for the uncoming models matching the tag. It keeps those with no
     * finish day, and those whose finish day, read as an integer, lies in startDay..endDay
     * inclusive. For example, with a range of 100..200, the value "150," becomes 150 and passes.
     */
    @Synchronized
    fun getUncomingRecords(
        startDay: Int,
        endDay: Int,
        uncomingScheduleDao: UncomingScheduleDao?,
        mTagId: ScheduleFilter,
        forHidden: Boolean
    ): List<ScheduleRecordBean> {
        val elements = mutableListOf<ScheduleRecordBean>()
        val scheduleModels = (uncomingScheduleDao?.getSchedulesByTag(mTagId)
            ?: emptyList())
        val records =
            scheduleModels.filter {
                var finishedDay = it.finishedListingDateString
                // Only one trailing comma is stripped. A value that is still not a plain integer,
                // such as two comma-joined days, makes toInt throw.
                if (!finishedDay.isNullOrEmpty() && finishedDay.endsWith(","))
                    finishedDay = finishedDay.removeSuffix(",")
                if (finishedDay.isNullOrEmpty() || finishedDay.isEmpty())
                    true
                else
                    finishedDay.toInt() in startDay..endDay
            }
        val records2 = records.map {
            var finishedDay = it.finishedListingDateString
            if (!finishedDay.isNullOrEmpty()) {
                if (finishedDay.endsWith(","))
                    finishedDay = finishedDay.removeSuffix(",")
            }
            // Unfinished models show at today 23:58:00.000 in local time. Finished ones show at
            // 23:58 on their finish day, which is parsed as yyyyMMdd plus "2358". A failed parse
            // or a null day gives 0. The end is always 60000 ms (one minute) later.
            val recordType = if (it.finished == 1) 5 else 4
            val displayDate = if (it.finished != 1) DateTime()
                .withHourOfDay(23)
                .withMinuteOfHour(58)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0).millis
            else if (finishedDay != null) {
                TimeUtils.parseTimeMillis(finishedDay + "2358", "yyyyMMddHHmm") ?: 0L
            } else 0L
            val scheduleAndBirthBean = ScheduleAndBirthBean(
                uncomingModel = it,
                showBeginDate = displayDate,
                showEndDate = displayDate + 60000L
            )
            ScheduleRecordBean(
                type = 18,
                scheduleBean = scheduleAndBirthBean,
                state = recordType
            )
        }

        // Models with finished == 0 are always kept. Those with finished == 1 are kept only when
        // forHidden is true, and any other finished value is dropped.
        records2.forEach {
            if (forHidden && it.scheduleBean?.uncomingModel?.finished == 1) {
                elements.add(it)
            } else if (it.scheduleBean?.uncomingModel?.finished == 0) {
                elements.add(it)
            }
        }
        return elements
    }

    /**
     * Converts both bounds and today to yyyyMMdd integers, so matching is by calendar day and
     * ignores time of day. A null format result counts as 0. Records with no finish day are added
     * only when today lies inside the range. Dated records are added when their day lies in
     * start..end inclusive.
     */
    private fun getCachedRecordsBetween(from: Long, to: Long): List<ScheduleRecordBean> {
        val result = mutableListOf<ScheduleRecordBean>()


        if (uncomingRecords.isNotEmpty()) {
            val start = (TimeUtils.formatTime(from, "yyyyMMdd") ?: "0").toInt()
            val end = (TimeUtils.formatTime(to, "yyyyMMdd") ?: "0").toInt()
            val today = (TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") ?: "0").toInt()

            // Records without a finish date only show when the range includes today
            if (start <= today && today <= end) {
                val undisplay = uncomingRecords.filter {
                    it.scheduleBean?.scheduleModel?.finishedListingDateString.isNullOrEmpty()
                }
                result.addAll(undisplay)
            }

            val others = uncomingRecords.filter {
                // removeSuffix drops a single trailing comma. A value that still is not an integer
                // makes toInt throw.
                val finishedDay = it.scheduleBean?.scheduleModel?.finishedListingDateString?.removeSuffix(",")
                !finishedDay.isNullOrEmpty() && finishedDay.toInt() in (start..end)
            }
            result.addAll(others)
        }

        return result.toList()
    }

    /**
     * Runs loadScheduleRecords with noDeadLine = true. It then appends that day's system calendar
     * events, but only when the system calendar setting is on and the filter includes it. The
     * returned list is the same mutable list that loadScheduleRecords produced.
     */
    fun loadAllRecords(
        scheduleDao: ScheduleDao?,
        day: Long,
        mTagId: ScheduleFilter,
        isContainUnfinished: Boolean = true,
       cacheEvents: MutableList<ScheduleModel> = mutableListOf()
    ): List<ScheduleRecordBean> {
        val scheduleModels = loadScheduleRecords(
            day,
            scheduleDao,
            mTagId,
            true,
            isContainUnfinished,
            cacheEvents
            )

        //系统日程
        val systemCalendarCanFinish = SpManager.getSystemCalendarCanFinish()//开启系统日历 并且 在 设置里是否开启 处理 系统日程
        if (SpManager.getSystemCalendarOpen() && mTagId.includesSystemCalendar()) {
            val application = ZjzyApplication.getApplication()
            val events = ScheduleEditLauncher.querySystemEvents(
                application,
                ScheduleRepeatUtil.getStartOfDay(day),//当天的0点
                ScheduleRepeatUtil.getEndOfDay(day)   //当天的24点
            )
            if (events != null) {
                for (i in events.indices) {
                    val calendarEventEntity: CalendarEvent = events[i]
                    val scheduleModel: ScheduleModel = ScheduleModel.toScheduleModel(calendarEventEntity)
                    // A stored finish string exists only when finishing system events is enabled.
                    // The event counts as finished if that comma-separated string contains its
                    // begin day as yyyyMMdd, found by substring match and looked up by addTime.
                    // Otherwise the finished value from toScheduleModel stays. A null beginTime
                    // makes the !! throw.
                    if (systemCalendarCanFinish) {
                        val calendarFinishState = SysCalendarFinishStateDao.getInstance().findFinishState(scheduleModel.addTime.toString()) //完成状态 数据库用 0,1 表示
                        if (calendarFinishState != null) {
                            val finishStr: String? = calendarFinishState.finishStr //yyyyMMdd   多个 逗号分隔
                            if (finishStr != null) {
                                scheduleModel.finished = if (finishStr.contains(TimeUtils.formatTime(scheduleModel.beginTime!!, "yyyyMMdd")!!)) 1 else 0
                            }
                        }
                    }
                    // Each event becomes state 5 when finished == 1 and state 4 otherwise.
                    // Finished events are skipped when isContainUnfinished is false.
                    if (isContainUnfinished || scheduleModel.finished == 0) {
                        scheduleModels.add( ScheduleRecordBean(
                            type = 9,
                            scheduleBean = ScheduleAndBirthBean(
                                scheduleModel = scheduleModel,
                                showBeginDate = scheduleModel.showBeginDate,
                                showEndDate = scheduleModel.showEndDate
                            ),
                            state =  if (scheduleModel.finished == 1) 5 else 4
                        ))
                    }
                }
            }

        }
        
        return scheduleModels
    }


     /**
      * Clears and refills the cache for one range and returns it as a new list in insertion order.
      * A range that matches no branch, or CUSTOM_DATE with a null startDate, returns only an empty
      * list.
      */
     fun loadRecordsForRange(
        dao: ScheduleDao,
        range: DateRangeType,
        mTagSels: ScheduleFilter,
        startDate: DateTime? = null
    ): List<ScheduleRecordBean> {
        cache.clear()

        // 未来安排
        val uncomingScheduleModels = DaoProvider.uncomingScheduleDao?.getSchedulesByTag(mTagSels) as MutableList<UncomingScheduleModel>
        val allUncomingRecords = uncomingScheduleModels.map {
            ScheduleRecordBean(
                type = 18,
                scheduleBean = ScheduleAndBirthBean(
                    scheduleModel = ChildSortHelper.toScheduleModel(it, true, true)
                ),
                state = if (it.finishedListingDateString.isNullOrEmpty()) 4 else 5
            )
        }


        uncomingRecords = if (allUncomingRecords.isNotEmpty()) allUncomingRecords else listOf()
        lastLoadTime = System.currentTimeMillis()
        val presenter = ItemMonthViewPresenter()
        when {
            range == DateRangeType.CUSTOM_DATE && startDate != null -> {
                val date = startDate.toDate().time
                // Single-day branches pass the same instant as both bounds, so only that calendar
                // day's uncoming records are added.
                val scheduleRecordBeans1 = loadScheduleRecords(date, dao, mTagSels)
                cache.addAll(scheduleRecordBeans1)
                cache.addAll(getCachedRecordsBetween(date, date))
            }
            range == DateRangeType.TODAY -> {
                val scheduleRecordBeans = loadScheduleRecords(System.currentTimeMillis(), dao, mTagSels)
                cache.addAll(scheduleRecordBeans)
                cache.addAll(getCachedRecordsBetween(System.currentTimeMillis(), System.currentTimeMillis()))
            }
            range == DateRangeType.TOMORROW -> {
                val date = DateUtils.addDays(Date(),1)
                val scheduleRecordBeans = loadScheduleRecords(date.time, dao, mTagSels)
                cache.addAll(scheduleRecordBeans)
                cache.addAll(getCachedRecordsBetween(date.time, date.time))
            }
            range == DateRangeType.WEEK -> {
                val timeStamps = arrayListOf<Long>()
                // Collects seven consecutive day timestamps, starting at the week start derived
                // from the calendar start setting.
                val startOfCurrentWeek = DateUtils.weekStart(SpManager.getCalendarStartDate())
                var i = 0
                while (i < 7) {
                    val day = DateUtils.addDays(startOfCurrentWeek, i)
                    timeStamps.add(day.time)
                    i++
                }
                val scheduleRepeatModels = presenter.getRepeatedSchedules(timeStamps, mTagSels)
                scheduleRepeatModels.forEach {
                    val nowTime = System.currentTimeMillis()
                    val beginDate = it.showBeginDate ?: it.beginTime!!
                    var day = TimeUtils.formatTime(beginDate,"yyyyMMdd").toString()
                    val endTime = it.showEndDate ?: it.endTime!!
                    // toString on a null field yields the text "null", so the contains checks
                    // below simply fail for a yyyyMMdd day.
                    var finishedDay = it.finishedListingDateString.toString()
                    val finished = it.finished
                    val entire = it.allDeleteListingDateString
                    // State 3 requires four things at once. The model is unfinished or this day is
                    // not in its finished list, and it began at or before now. It has also ended
                    // before now, and its delete list is non-null and lacks this day. Any other
                    // case gives 4. For example, an unfinished occurrence that ended an hour ago,
                    // with this day absent from a non-null delete list, gets 3.
                    val recordType = if (((finished == 0) || !finishedDay.contains(day)) && (beginDate <= nowTime) && endTime < System.currentTimeMillis() && entire != null && !entire.contains(day)) 3 else 4
                    // State 5 overrides the above when the model is finished or this day appears
                    // in its finished list.
                    val finishType = if (it.finished == 1) 5 else if (finishedDay.contains(day)) 5 else recordType

                    val scheduleRecordBean = ScheduleRecordBean(9,
                        scheduleBean = ScheduleAndBirthBean(
                            scheduleModel = it,
                            showBeginDate = it.showBeginDate,
                            showEndDate = it.showEndDate
                        ),
                        state =  finishType
                    )
                    cache.add(scheduleRecordBean)
                }
                // The uncoming day range here is taken from day 1 through day 7 of the current
                // date's week.
                val start = DateUtils.withDayOfWeek(Date(), 1).time
                val end = DateUtils.withDayOfWeek(Date(), 7).time
                cache.addAll(getCachedRecordsBetween(start, end))
            }
            range == DateRangeType.MONTH -> {
                // One timestamp per day of the current month, so a 30-day month yields 30 entries.
                val daysInMonth = DateUtils.getMaxDayOfMonth(Date())
                val timeStamps = arrayListOf<Long>()

                var i = 1
                while (i <= daysInMonth) {
                    val day = DateUtils.withDayOfMonth(Date(), i)
                    timeStamps.add(day.time)
                    i++
                }
                val scheduleRepeatModels = presenter.getRepeatedSchedules(timeStamps, mTagSels)
                scheduleRepeatModels.forEach {
                    val nowTime = System.currentTimeMillis()
                    val beginDate = it.showBeginDate ?: it.beginTime!!
                    var day = TimeUtils.formatTime(beginDate,"yyyyMMdd").toString()
                    val endTime = it.showEndDate ?: it.endTime!!
                    var finishedDay = it.finishedListingDateString.toString()
                    val finished = it.finished
                    val entire = it.allDeleteListingDateString
                    val recordType = if (((finished == 0) || !finishedDay.contains(day)) && (beginDate <= nowTime) && endTime < System.currentTimeMillis() && entire != null && !entire.contains(day)) 3 else 4
                    val finishType = if (it.finished == 1) 5 else if (finishedDay.contains(day)) 5 else recordType

                    val scheduleRecordBean = ScheduleRecordBean(9,
                        scheduleBean = ScheduleAndBirthBean(
                            scheduleModel = it,
                            showBeginDate = it.showBeginDate,
                            showEndDate = it.showEndDate
                        ),
                        state = finishType,
                    )
                    cache.add(scheduleRecordBean)
                }

                val start = DateUtils.withDayOfMonth(Date(), 1).time
                val end = DateUtils.withDayOfMonth(Date(), daysInMonth).time
                cache.addAll(getCachedRecordsBetween(start, end))
            }
        }

        return cache.toMutableList()
    }

    /**
     * Leaves lastLoadTime unchanged. The next loadRecordsForRange call rebuilds both cleared
     * fields.
     */
    fun clearCache() {
        cache.clear()
        uncomingRecords = emptyList()
    }
}
