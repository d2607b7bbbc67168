/*
 * Builds the list shown for one day of a month view from birthday schedules, schedules,
 * system-calendar events, uncoming schedules and targets. refreshData reads the current tag filter
 * and submits loadRecords through MainThreadPoster. loadRecords clears the shared records list and
 * appends one group per flag in monthSet. It then posts updateAdapter, which hands the list and
 * the personnel lists to the adapter and clears the loading flag. The adapter must already exist
 * from onViewCreated, because every adapter call is null-safe and silently does nothing before
 * then; the touch helper is attached later, in onResume.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.BirthScheduleUtil
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DateStringHelper
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DayDetailOperate
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleTimeBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleVerifyBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.utils.CalendarScheduleTouchHelper
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import java.util.concurrent.Future

// Every parameter has a default, so the system can re-create the fragment through the
// no-argument constructor; a re-created page has no host callback.
class DayDetailFragment(
    val pos: Int = 0,
    val date: Long = 0L,
    var mScheduleDao: ScheduleDao? = null,
    var mUncomingDao: UncomingScheduleDao? = null,
    var mTargetDao: TargetDao? = null,
    var mBirthDao: BirthScheduleDao? = null,
    var mTargetCountRecordDao: TargetCountRecordDao? = null,
    var monthSet: String = "",
    var operate: DayDetailOperate? = null
) : Fragment() {
    // The views of fragment_day_detial (they were Kotlin synthetics).
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)



    /**
     * Set to true by updateAdapter once a load has reached the adapter, and reset to false by
     * onVisibleChanged(false); onResume only starts a refresh while it is false.
     */
    private var dataLoaded = false

    /**
     * Created once in onViewCreated and kept afterwards; every use goes through ?., so a load that
     * finishes before the adapter exists updates nothing.
     */
    private var adapter: MonthViewDayDetailAdapter? = null


    /**
     * Future of the most recently submitted loadRecords task; refreshData cancels it before
     * submitting a new one, and onDestroyView cancels it and drops it.
     */
    private var loadFuture: Future<*>? = null

    /**
     * Set to true at the start of loadRecords and back to false only in updateAdapter; while it is
     * true, refreshData returns at once, so a refresh requested during a load is dropped rather
     * than queued.
     */
    private var loading = false


    /**
     * Obtained in onCreateView; applySortOrder reads the stored order strings for the shown date
     * from it.
     */
    private var sortScheduleDao: SortScheduleDao? = null


    /**
     * Obtained in onCreateView; getUncomingRecords reads the active order strings for today's
     * uncoming list from it.
     */
    private var sortUncomingDao: SortUncomingDao? = null


    /**
     * Built in onResume the first time an adapter exists, and never rebuilt afterwards.
     */
    private var touchHelper: CalendarScheduleTouchHelper? = null

    // 标签筛选条件：-1=全部, -2=未标签, 其他=指定标签
    private var classFilter: String = "-1"
    // 有效标签ID列表（用于判断日程className是否属于当前标签列表）
    private var tagClassNames: List<String> = emptyList()


    /**
     * The same list object is cleared, refilled and passed to updateData on every load, so the
     * builders below return fresh lists that are only appended to it.
     */
    private var records: MutableList<ScheduleRecordBean> = mutableListOf()

    /**
     * Runs inside the task submitted by refreshData; every group builder reads classFilter and
     * tagClassNames as set just before that submit.
     */
    private fun loadRecords() {
        loading = true
        records.clear()
        // 非 -1 标签筛选时，不查询生日和目标数据
        val isAllOrNull = classFilter == "-1"
        // monthSet flags are matched as substrings: "2" adds birthdays, "0" schedules, "6"
        // uncoming schedules and "1" targets, always in that order. With monthSet "012" and
        // classFilter "-1", the list becomes birthdays, then schedules, then targets.
        if (monthSet.contains("2") && isAllOrNull) {
            records.addAll(getBirthdayRecords(date))
        }
        if (monthSet.contains("0")) {
            records.addAll(getScheduleRecords(date))
        }
        if (monthSet.contains("6")) {
            records.addAll(getUncomingRecords(date))
        }
        if (monthSet.contains("1") && isAllOrNull) {
            records.addAll(getTargetRecords(date))
        }

        // Both personnel tables are read in full on every load, in the same task as the records,
        // and are passed to the adapter unchanged.
        val sPerson = DatabaseManager.getInstance()
            .getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).queryAll().toMutableList()
        val tPerson = DatabaseManager.getInstance()
            .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).queryAll()
            .toMutableList()

        // The adapter update is posted rather than run here, so loading stays true until the
        // posted block executes.
        MainThreadPoster.post {
            updateAdapter(sPerson, tPerson)
        }
    }

    private fun updateAdapter(
        sPerson: List<SchedulePersonnelModel>,
        tPerson: List<TagAssociatedPersonnelModel>,
    ) {
        // showEmpty runs before every updateData; the remaining arguments are an empty list and
        // the year, month and day taken from date.
        adapter?.showEmpty()
        adapter?.updateData(
            records,
            sPerson,
            tPerson,
            ArrayList(),
            TimeUtils.getYear(date),
            TimeUtils.getMonth(date),
            TimeUtils.getDayOfMonth(date)
        )
        // The only place both flags change after a load, so a load that never reaches this point
        // leaves them as they were.
        dataLoaded = true
        loading = false
    }

    /**
     * Active birth schedules are filtered to the given day by BirthScheduleUtil, and each match
     * becomes a record with last argument 16. A record carrying the R.string.my_birthday text,
     * with first argument 2 and last argument 5, is put at index 0 only when at least one match
     * exists, so a day without birthdays returns an empty list.
     */
    fun getBirthdayRecords( time: Long): MutableList<ScheduleRecordBean> {
        var resultBeans = mutableListOf<BirthScheduleModel>()
        val birthdayRecords = mutableListOf<ScheduleRecordBean>()
        val models = mBirthDao?.getActiveBirthSchedules()
        if (!models.isNullOrEmpty()) {
            var scheduleModels = BirthScheduleUtil.INSTANCE.filterBirthSchedulesForDate(models, time)
            scheduleModels?.let {
                if (scheduleModels?.isNotEmpty() == true) {
                    resultBeans.addAll(scheduleModels)
                }
            }
        }
        if (resultBeans.isNotEmpty()) {
            for (birthbean in resultBeans) {
                val scheduleAndBirthBean = ScheduleAndBirthBean(null, birthbean)
                birthdayRecords.add(ScheduleRecordBean(1, scheduleAndBirthBean, null, 16))
            }
            if (birthdayRecords.isNotEmpty()) {
                birthdayRecords.add(
                    0, ScheduleRecordBean(
                        2,
                        null,
                        ScheduleTimeBean(ZjzyApplication.instance.getString(R.string.my_birthday)),
                        5
                    )
                )
            }
        }
        return birthdayRecords
    }


    /**
     * Gathers the queryNowSchedules and queryLaterSchedules results plus state-4 system events,
     * then sorts them, applies the stored order, optionally appends state-5 items, filters the
     * result by tag and puts the R.string.my_schedule record first when anything remains.
     */
    fun getScheduleRecords( time: Long): MutableList<ScheduleRecordBean> {
        var driftRecords = mutableListOf<ScheduleRecordBean>()
        val drifts = mutableSetOf<ScheduleVerifyBean>()
        // queryNowSchedules results get last argument 3. drifts remembers each addTime and
        // showBeginDate pair, so a model whose pair is already present (by ScheduleVerifyBean
        // equality) is skipped and keeps only its first placement.
        val timerModel = mScheduleDao?.queryNowSchedules(time, mutableListOf<ScheduleModel>(), null)
        if (timerModel?.isNotEmpty() == true) {
            for (timer in timerModel) {
                if (drifts.contains(ScheduleVerifyBean(timer.addTime!!, timer.showBeginDate!!))) {
                    continue
                }
                drifts.add(ScheduleVerifyBean(timer.addTime!!, timer.showBeginDate!!))
                val scheduleAndBirthBean = ScheduleAndBirthBean(timer, null)
                driftRecords.add(ScheduleRecordBean(1, scheduleAndBirthBean, null, 3))
            }
        }
        // queryLaterSchedules results get last argument 4, and they are deduplicated against the
        // same drifts set as the earlier query.
        val remindModel = mScheduleDao?.queryLaterSchedules(time, null)

        if (remindModel?.isNotEmpty() == true) {
            for (remind in remindModel) {
                if (drifts.contains(ScheduleVerifyBean(remind.addTime!!, remind.showBeginDate!!))) {
                    continue
                }
                drifts.add(ScheduleVerifyBean(remind.addTime!!, remind.showBeginDate!!))
                val scheduleAndBirthBean = ScheduleAndBirthBean(remind, null)
                driftRecords.add(ScheduleRecordBean(1, scheduleAndBirthBean, null, 4))
            }
        }
        // System events join before sorting, so they are ordered by the same keys as the app's own
        // schedules.
        driftRecords.addAll(getSystemCalendarRecords(4, time))
        if (driftRecords.isNotEmpty()) {
            // Keys in order: negated priorityType (missing counts as 4000), showBeginDate
            // ascending, computeRemindTime ascending, createTime descending. With priorities 3, 1
            // and a missing one, the keys are -3, -1 and -4000, so the order becomes missing, 3,
            // 1.
            driftRecords.sortWith(
                compareBy(
                    {
                        -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000)
                    },
                    {
                        it.scheduleBean?.scheduleModel?.showBeginDate ?: 0
                    },
                    {
                        computeRemindTime(it)
                    },
                    {
                        -(it.scheduleBean?.scheduleModel?.createTime ?: 0L)
                    },
                )

            )
        }
        // Records named in a stored order string for this date are moved behind all the others, in
        // the stored order.
        applySortOrder(driftRecords)
        // With "5" in monthSet, queryNormalSchedules results (last argument 5) and state-5 system
        // events are appended after the sorted and reordered part. They are not sorted and are
        // still deduplicated against drifts.
        if (monthSet.contains("5")) {
            val expire = mScheduleDao?.queryNormalSchedules(time, mutableListOf<ScheduleModel>(), null, false)

            if (expire?.isNotEmpty() == true) {
                for (expire in expire) {
                    if (drifts.contains(
                            ScheduleVerifyBean(
                                expire.addTime!!,
                                expire.showBeginDate!!
                            )
                        )
                    ) {
                        continue
                    }
                    drifts.add(ScheduleVerifyBean(expire.addTime!!, expire.showBeginDate!!))
                    val scheduleAndBirthBean = ScheduleAndBirthBean(expire, null)
                    driftRecords.add(
                        ScheduleRecordBean(
                            1,
                            scheduleAndBirthBean,
                            null,
                            5
                        )
                    )
                }
            }
            driftRecords.addAll(getSystemCalendarRecords(5, time))
        }
        // 根据标签筛选条件过滤日程列表
        val filterRecords = when (classFilter) {
            "-1" -> driftRecords  // 全部：不过滤
            "-2" -> driftRecords.filter { sr ->
                val cn = sr.scheduleBean?.scheduleModel?.className
                // With "-2" and tagClassNames ["a", "b"], records whose className is null, empty
                // or "c" are kept and those with "a" are dropped. If tagClassNames is empty, every
                // record is kept. Any other filter keeps only exact className matches, and
                // filtering keeps the relative order.
                cn.isNullOrEmpty() || !tagClassNames.contains(cn)
            }.toMutableList()
            else -> driftRecords.filter { it.scheduleBean?.scheduleModel?.className == classFilter }.toMutableList()
        }
        // The R.string.my_schedule record is added only after filtering, so a day whose schedules
        // are all filtered out gets no such record.
        driftRecords = filterRecords
        if (driftRecords.isNotEmpty()) {
            driftRecords.add(
                0, ScheduleRecordBean(
                    2,
                    null,
                    ScheduleTimeBean(ZjzyApplication.instance.getString(R.string.my_schedule)),
                    5
                )
            )
        }

        return driftRecords
    }

    /**
     * Called from onVisibleChanged(true) and from onResume while nothing is loaded; it returns at
     * once while a load is in progress.
     */
    fun refreshData() {
        if (loading) return
        loadFuture?.let {
            if (!it.isCancelled) {
                it.cancel(true)
            }
        }
        // The filter and the list of valid tag class names are read before submitting the task and
        // stay fixed for the whole load; when allTags gives null, the class-name list is empty.
        classFilter = DateStringHelper.getSelectedTag()
        tagClassNames = DaoProvider.scheduleTagTypeDao?.allTags()?.mapNotNull { it.className } ?: emptyList()
        // The returned Future replaces the previous one, which was cancelled just above if it had
        // not been cancelled already.
        loadFuture = MainThreadPoster.submit {
            loadRecords()
        }
    }

    /**
     * Turns system-calendar events of the selected day into records tagged with a state of 4 or 5.
     * It is called with 4 for the main schedule group and with 5 for the appended group.
     */
    fun getSystemCalendarRecords( listState: Int, mSelectTime: Long): MutableList<ScheduleRecordBean> {
        var calendarRecords = mutableListOf<ScheduleRecordBean>()
        val isFinish = SpManager.systemCalendarCanFinish
        // When finishing system events is turned off, state 5 yields nothing, and state 4 below
        // shows every event regardless of finish records.
        if (listState == 5 && !isFinish) {
            return calendarRecords
        }
        // finalState equals listState here unless finishing is off, in which case the 5 case has
        // already returned, so the value is effectively listState.
        val finalState = if (isFinish) listState else 4

        // System events are only queried with classFilter "-1", so any tag filter hides them
        // entirely; the query spans the start to the end of the selected day.
        if (SpManager.systemCalendarOpen && classFilter == "-1") {
            ScheduleEditLauncher.querySystemEvents(
                context,
                DayBoundaryUtils.getStartOfDay(mSelectTime),
                DayBoundaryUtils.getEndOfDay(mSelectTime)
            )
                ?.let { systemCalendarDatas ->
                    for (systemCalendarData in systemCalendarDatas) {
                        // 完成功能关闭时显示全部系统日程
                        val scheduleModel = ScheduleModel.toScheduleModel(systemCalendarData)
                        // With finishing on, an event counts as finished when its stored finishStr
                        // contains the selected date as yyyyMMdd. State 5 keeps only finished
                        // events and state 4 only unfinished ones, so each event lands in exactly
                        // one of the two calls.
                        val isShow = if (isFinish) {
                            val finishedId = scheduleModel.addTime.toString()
                            val finished = SysCalendarFinishStateDao.getInstance().findFinishState(finishedId)
                            val finishedDate = TimeUtils.formatTime(
                                mSelectTime,
                                "yyyyMMdd"
                            )

                            val isFinished = finished?.finishStr?.contains(finishedDate!!) == true
                            if (finalState == 5) isFinished else !isFinished
                        } else true

                        // Only events whose end is after their begin and not before the start of
                        // the selected day are kept.
                        if (scheduleModel.endTime!! > scheduleModel.beginTime!!
                            && scheduleModel.endTime!! >= DayBoundaryUtils.getStartOfDay(mSelectTime)
                            && isShow
                        ) {
                            calendarRecords.add(
                                ScheduleRecordBean(
                                    1,
                                    ScheduleAndBirthBean(scheduleModel, null),
                                    null,
                                    finalState
                                )
                            )
                        }

                    }
                }
        }

        return calendarRecords
    }

    /**
     * Splits the targets of the given day into a completed group (last argument 21,
     * TARGET_COMPLETE) and a pending group (last argument 20, TARGET_PENDING), sorts each one, and
     * puts the pending group first with an R.string.my_goal record at index 0 when any exist.
     */
    fun getTargetRecords( time: Long): MutableList<ScheduleRecordBean> {
        val targetRecords = mutableListOf<ScheduleRecordBean>()
        val weekTargetRecords = mutableListOf<ScheduleRecordBean>()
        val repeatTargetRecords = mutableListOf<ScheduleRecordBean>()
        val yearDate = TimeUtils.toDate(time)
        val monthOne = TimeUtils.getYear(time)
        // Builds year + padded month + padded day, for example 2024, 03 and 07 giving "20240307";
        // a target counts as completed for the day when its punchCardDateString contains this
        // text.
        val countMonth = (
                monthOne.toString() + DateFormatter.getMonthPadded(yearDate) + DateFormatter.getDayPadded(yearDate)
                )
        val dailys = mTargetDao?.getTargetsByDate(yearDate)
        val selectDate = TimeUtils.formatTime(
            time,
            "yyyyMMdd"
        )!!
        if (dailys != null && dailys.size > 0) {
            for (daily in dailys) {
                // A count record for the target and the yyyyMMdd day is fetched for every target,
                // whichever group it ends up in.
                val countList =
                    mTargetCountRecordDao?.getOrCreateByDate(daily.addTime!!, selectDate)
                if (daily.punchCardDateString != null && daily.punchCardDateString!!.contains(
                        countMonth
                    )
                ) {
                    val weekTargetBean =
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL,
                            daily,
                            countList,
                            TargetAimRecordBean.TARGET_COMPLETE
                        )
                    weekTargetRecords.add(
                        ScheduleRecordBean(
                            1,
                            null,
                            null,
                            21,
                            targetBean = weekTargetBean
                        )
                    )
                } else {
                    val weekTargetBean =
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL,
                            daily,
                            countList,
                            TargetAimRecordBean.TARGET_PENDING
                        )
                    repeatTargetRecords.add(
                        ScheduleRecordBean(
                            1,
                            null,
                            null,
                            20,
                            targetBean = weekTargetBean
                        )
                    )
                }
            }
        }

        // Completed targets sort by priority descending, the first reminder as HHmm ascending,
        // beginTime, then addTime ascending.
        if (weekTargetRecords.size > 0) {
            targetRecords.addAll(
                weekTargetRecords.sortedWith(
                    compareBy(
                        TargetPriorityKey,
                        TargetRemindKey,
                        TargetBeginKey,
                        TargetAddTimeKey
                    )
                ).toMutableList()
            )
        }
        if (repeatTargetRecords.size > 0) {
            // Targets without an addTime look up -1; the stored sort values found for these ids
            // are copied onto the records below.
            val sortIds = repeatTargetRecords.map { it.targetBean?.targetModel?.addTime ?: -1L }
            val sortList = targetSortDao.queryByTargetIds(sortIds)
            // Each stored sort is written onto the first record with a matching addTime, and a
            // null value becomes -1; records with no stored entry keep their existing sort value.
            sortList?.forEach { sort ->
                repeatTargetRecords.firstOrNull { it.targetBean?.targetModel?.addTime == sort.targetId }?.targetBean?.sort = sort.sort?:-1
            }
            // Pending targets are inserted at index 0, ahead of the completed ones, and ordered by
            // sort ascending, then priority descending, first reminder, beginTime and addTime
            // descending; a record with sort -1 sorts before one with 0.
            targetRecords.addAll(
                0, repeatTargetRecords.sortedWith(
                    compareBy(
                        TargetSortKey,
                        TargetPriorityDescKey,
                        TargetRemindMinuteKey,
                        TargetBeginTimeKey,
                        TargetAddTimeDescKey
                    )
                )
            )
        }


        // The R.string.my_goal record goes first only when at least one target was added.
        if (targetRecords.size > 0) {
            targetRecords.add(
                0,
                ScheduleRecordBean(
                    2,
                    null,
                    ScheduleTimeBean(ZjzyApplication.instance.getString(R.string.my_goal)),
                    5
                )
            )
        }


        return targetRecords
    }

    /**
     * Resolved on first use, which happens only when a day has pending targets.
     */
    private val targetSortDao: TargetSortDao by lazy {
        DatabaseManager.getInstance().getDao(TargetSortDao::class.java, TargetSortModel::class.java)
    }

    /**
     * Builds the uncoming group. Only when the selected day is today does it include every
     * unfinished, non-deleted uncoming schedule, reordered by stored order strings. The schedules
     * returned by queryByDate for the day are always appended after them, then everything is
     * filtered by tag.
     */
    fun getUncomingRecords( selectTime: Long): MutableList<ScheduleRecordBean> {
        val unComingBean = mutableListOf<ScheduleRecordBean>()
        var unComing = mutableListOf<UncomingScheduleModel>()
        val tempComings = mutableListOf<UncomingScheduleModel>()

        //如果是当天等逾期的日程
        if (DateUtils.isSameDay(
                Date(selectTime),
                Date()
            )
        ) {
            // Raw query: rows with finished 0 and deleteState equal to DeleteState.DEFAULT's
            // value, whatever their date.
            val uncomingsStr =
                "select * from tb_uncoming_scheduler where finished==0 and deleteState == " + DeleteState.DEFAULT.value + " "
            val uncoming = mUncomingDao?.query(uncomingsStr)
            if (uncoming?.isNotEmpty() == true) {
                unComing = uncoming.toMutableList()
                // Default order is priority descending (missing counts as 4000), showBeginDate
                // ascending, then createTime descending.
                unComing.sortWith(
                    compareBy(
                        UncomingPriorityKey,
                        UncomingBeginKey,
                        UncomingCreateTimeKey
                    )
                )
                //未完成的日程排序
                val sorts = sortUncomingDao?.listActiveSortUncoming()
                sorts?.let {
                    for (i in it) {
                        val sortStr = i.sortString?.trim()
                        if (sortStr != null) {
                            // Each comma-separated entry is "addTime_beginTime". A 19-character
                            // addTime is read as a number and any other as a yyyyMMddHHmmssSSS
                            // time, and an entry that fails to parse is skipped by the empty
                            // catch.
                            val split = sortStr.split(",")
                            for (j in split) {
                                try {
                                    if (j.contains("_")) {
                                        val addTimeStr = j.split("_")[0]
                                        val beginTimeStr = j.split("_")[1]
                                        val addTime = if (addTimeStr.length == 19) {
                                            addTimeStr.toLong()
                                        } else {
                                            TimeUtils.parseTimeMillis(
                                                addTimeStr,
                                                "yyyyMMddHHmmssSSS"
                                            )
                                        }
                                        val beginTime = beginTimeStr.toLongOrNull()
                                        val tempSorts =
                                            mutableListOf<UncomingScheduleModel>()
                                        for (unComind in unComing) {
                                            if (unComind.addTime == addTime && unComind.showBeginDate == beginTime) {
                                                tempSorts.add(unComind)
                                            }
                                        }
                                        // Matched models are taken out and collected in
                                        // tempComings in stored order, then appended after the
                                        // unmatched ones; for entries A and C over [A, B, C], the
                                        // result is [B, A, C].
                                        unComing.removeAll(tempSorts)
                                        tempComings.addAll(tempSorts)
                                    }
                                } catch (iae: Exception) {
                                }
                            }
                        }
                    }
                }
                unComing.addAll(tempComings)
            }
        }
        // The day's queryByDate results are ordered only by priority descending, which as a stable
        // sort keeps the DAO's order among equal priorities, and are appended after today's list.
        val notShown = mUncomingDao?.queryByDate(
            selectTime
        )?.toMutableList()
        if (notShown?.isNotEmpty() == true) {
            notShown.sortWith(UncomingPriorityComparator())
            unComing.addAll(notShown)
        }
        // 根据标签筛选条件过滤待我办日程
        val filteredUnComing = when (classFilter) {
            "-1" -> unComing
            "-2" -> unComing.filter { model ->
                val cn = model.className
                // Uses the same "-1", "-2" and exact-match rules as the schedule group, applied to
                // the model's own className.
                cn.isNullOrEmpty() || !tagClassNames.contains(cn)
            }.toMutableList()
            else -> unComing.filter { it.className == classFilter }.toMutableList()
        }
        unComing = filteredUnComing
        // Each remaining model becomes a record with last argument 18, and the R.string.my_to_do
        // record is put first when any exist.
        if (unComing.isNotEmpty()) {
            for (j in unComing) {
                val scheduleAndBirthBean = ScheduleAndBirthBean(
                    null,
                    null,
                    uncomingModel = j
                )
                unComingBean.add(ScheduleRecordBean(1, scheduleAndBirthBean, null, 18))
            }
            if (unComingBean.isNotEmpty()) {
                unComingBean.add(
                    0, ScheduleRecordBean(
                        2,
                        null,
                        ScheduleTimeBean(ZjzyApplication.instance.getString(R.string.my_to_do)),
                        5
                    )
                )
            }
        }
        return unComingBean
    }

    /**
     * Becoming visible always starts a refresh, which is still ignored while loading. Becoming
     * hidden only clears dataLoaded, so the next onResume reloads.
     */
    fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            refreshData()
        } else {
            dataLoaded = false
        }
    }

    /**
     * Moves records matched by this date's stored order strings to the end of the list, in the
     * stored order; records that are not matched keep their sorted positions ahead of them. For
     * example, [A, B, C] with the string "C_x,A_y" gives [B, C, A]. This always uses the
     * fragment's date, not the time passed to the caller.
     */
    private fun applySortOrder(records: MutableList<ScheduleRecordBean>) {
        val sortList = mutableListOf<ScheduleRecordBean>()
        val dateFormatted = TimeUtils.formatTime(date, "yyyyMMdd") ?: ""
        val schedueSort = sortScheduleDao?.queryByDate(dateFormatted)
        schedueSort?.apply {
            for (i in this) {
                val sortString = (i.sortString)?.trim()
                sortString?.let {
                    val split = sortString.split(",")
                    for (j in split) {
                        try {
                            if (j.contains("_")) {
                                val addTimeStr = j.split("_")[0]
                                val beginTimeStr = j.split("_")[1]
                                // A 19-character value is a number, a "system"-prefixed value is a
                                // number after the prefix, and anything else is parsed as
                                // yyyyMMddHHmmssSSS. A record matches when both addTime and
                                // showBeginDate equal the parsed pair, and a malformed entry is
                                // skipped by the empty catch.
                                val addTime = when {
                                    addTimeStr.length == 19 -> addTimeStr.toLong()
                                    addTimeStr.startsWith("system") -> addTimeStr.removePrefix("system").toLong()
                                    else -> TimeUtils.parseTimeMillis(
                                        addTimeStr,
                                        "yyyyMMddHHmmssSSS"
                                    )
                                }
                                val beginTime = beginTimeStr.toLongOrNull()
                                val tempSorts = mutableListOf<ScheduleRecordBean>()
                                for (unComind in records) {
                                    if (unComind.scheduleBean?.scheduleModel?.addTime == addTime && unComind.scheduleBean?.scheduleModel?.showBeginDate == beginTime) {
                                        tempSorts.add(unComind)
                                    }
                                }
                                // Removing and collecting per entry means a record named twice is
                                // moved only once, at its first entry.
                                records.removeAll(tempSorts)
                                sortList.addAll(tempSorts)
                            }
                        } catch (iae: Exception) {
                        }
                    }
                }
            }
        }
        records.addAll(sortList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The sort DAOs are obtained before the view is inflated, so they exist before any load
        // can start from onResume.
        sortScheduleDao = DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java)
        sortUncomingDao = DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
        return inflater.inflate(R.layout.fragment_day_detial, null)
    }

    /**
     * Tells the host, when one was given, before cancelling the pending load; the Future is
     * cleared so the next refresh starts clean.
     */
    override fun onDestroyView() {
        operate?.onFragmentDestroy(this)
        loadFuture?.cancel(true)
        loadFuture = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.log { "DayDetailFragment-------onResume $this" }
        // The first resume, or a resume after onVisibleChanged(false), triggers a load; otherwise
        // the shown data is kept.
        if (!dataLoaded) {
            refreshData()
        }
        // The touch helper is built only once and needs the adapter from onViewCreated; it
        // attaches its ItemTouchHelper to the list and receives the shown date.
        if (touchHelper != null) return
        adapter?.let {
            touchHelper = CalendarScheduleTouchHelper(it, recyclerView)
            (touchHelper?.itemTouchHelper) ?.attachToRecyclerView(recyclerView)
            touchHelper?.setCurrentDate(date)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created only while none exists, so a later view creation keeps the
        // existing instance.
        if (adapter == null) {
            adapter = MonthViewDayDetailAdapter(context, this, mScheduleDao, mBirthDao, mUncomingDao, mTargetDao)
            recyclerView.adapter = adapter
            adapter?.setSelectedDate(date)
            // The item animator is cast to DefaultItemAnimator and tuned: change animations are
            // off with a zero change duration, so updates redraw in place, while adds and removes
            // animate for 200 ms.
            recyclerView.layoutManager = LinearLayoutManager(context)
            (recyclerView?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            (recyclerView?.itemAnimator as DefaultItemAnimator).changeDuration = 0
            (recyclerView?.itemAnimator as DefaultItemAnimator).removeDuration = 200
            (recyclerView?.itemAnimator as DefaultItemAnimator).addDuration = 200
            adapter?.showEmpty()
        }
    }

    /**
     * 计算提醒时间
     */
    private fun computeRemindTime(it: ScheduleRecordBean): Long {
        // Third schedule sort key. With remind equal to 1 and a remindTypeString, it returns the
        // earliest reminder time over all comma-separated types. Otherwise it returns the end of
        // the local day of showBeginDate.
        val mScheduleTypeTime: Long
        if (it.scheduleBean?.scheduleModel?.remind == 1) {
            val remindTypes =
                it.scheduleBean?.scheduleModel?.remindTypeString?.let { it1 ->
                    it1.split(",")
                }
            if (remindTypes?.isNotEmpty() == true) {
                val remindTimes =
                    mutableListOf<Long>()
                for (remindType in remindTypes) {
                    // A reminder type missing from reminderOffsets counts as offset 0, so it
                    // yields the reminder for the start time itself.
                    var mRemindType =
                        TagLogoRepository.reminderOffsets[remindType]
                    if (mRemindType == null) {
                        mRemindType = 0L
                    }
                    // All-day schedules pass allDayRemindTime to computeReminderTime, and timed
                    // ones pass null.
                    val remindTime =
                        if (it.scheduleBean?.scheduleModel?.allDay == 1) {
                            TimeUtils.computeReminderTime(
                                it.scheduleBean?.scheduleModel?.showBeginDate
                                    ?: 0L, mRemindType, it.scheduleBean?.scheduleModel?.allDayRemindTime
                            )

                        } else {
                            TimeUtils.computeReminderTime(
                                it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                                mRemindType,
                                null
                            )
                        }
                    remindTimes.add(remindTime!!)
                }
                // The earliest of the reminder times; with none, the key falls back to 0.
                return remindTimes.minOrNull() ?: 0L
            } else {
                mScheduleTypeTime = it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
            }
        } else {
            mScheduleTypeTime = it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
        }
        // Schedules without an active reminder sort by the end of their start day.
        return ScheduleRepeatUtil.getEndOfDayLocal(mScheduleTypeTime)
    }

    /**
     * Sort keys for targets and uncoming schedules. Priority keys negate priorityType and use 4000
     * when it is missing, so higher values sort first.
     */
    companion object {
        private val TargetPriorityKey: (ScheduleRecordBean) -> Int = {
            -(it.targetBean?.targetModel?.priorityType ?: 4000)
        }
        /**
         * The first non-empty reminder with colons removed is read as a number: ",08:30,21:00"
         * gives 830. A missing or unparsable value gives Int.MAX_VALUE, which sorts last.
         */
        private val TargetRemindKey: (ScheduleRecordBean) -> Int = {
            val reminds = it.targetBean?.targetModel?.remindString?.split(",")?.toMutableList()
            reminds?.remove("")
            if (reminds.isNullOrEmpty()) {
                Int.MAX_VALUE
            } else {
                reminds[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
            }
        }
        private val TargetBeginKey: (ScheduleRecordBean) -> Long? = {
            it.targetBean?.targetModel?.beginTime
        }
        private val TargetAddTimeKey: (ScheduleRecordBean) -> Long? = {
            it.targetBean?.targetModel?.addTime
        }
        /**
         * Defaults to -1, so targets without a stored order come before those with sort 0 or
         * higher.
         */
        private val TargetSortKey: (ScheduleRecordBean) -> Int = {
            it.targetBean?.sort?:-1
        }

        private val TargetPriorityDescKey: (ScheduleRecordBean) -> Int = {
            -(it.targetBean?.targetModel?.priorityType ?: 4000)
        }
        private val TargetRemindMinuteKey: (ScheduleRecordBean) -> Int = {
            val reminds = it.targetBean?.targetModel?.remindString?.split(",")?.toMutableList()
            reminds?.remove("")
            if (reminds.isNullOrEmpty()) {
                Int.MAX_VALUE
            } else {
                reminds[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
            }
        }
        private val TargetBeginTimeKey: (ScheduleRecordBean) -> Long? = {
            it.targetBean?.targetModel?.beginTime
        }
        /**
         * Negated addTime, so newer targets sort first among ties.
         */
        private val TargetAddTimeDescKey: (ScheduleRecordBean) -> Long = {
            -(it.targetBean?.targetModel?.addTime!!)
        }

        /**
         * Compares on priority alone, so when used in a stable sort, models with equal priority
         * keep their existing relative order.
         */
        private class UncomingPriorityComparator : Comparator<UncomingScheduleModel> {
            override fun compare(o1: UncomingScheduleModel, o2: UncomingScheduleModel): Int {
                return compareValues(
                    -(o1.priorityType ?: 4000),
                    -(o2.priorityType ?: 4000)
                )
            }
        }
        private val UncomingPriorityKey: (UncomingScheduleModel) -> Int = {
            -(it.priorityType ?: 4000)
        }
        private val UncomingBeginKey: (UncomingScheduleModel) -> Long = {
            it.showBeginDate ?: 0L
        }
        private val UncomingCreateTimeKey: (UncomingScheduleModel) -> Long = {
            -(it.createTime ?: 0L)
        }
    }


}
