package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.BirthScheduleUtil
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayDetailCallback
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.ListingSortType
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleRepeatExpander
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentDayDetialBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.progress.MonthViewDayDetailDialog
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
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.utils.CalendarScheduleTouchHelper
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import java.util.Date
import java.util.concurrent.Future

/**
 * One page of the day detail, bound to the fixed day `date`. The DAOs are passed in nullable; each
 * section builder treats a null DAO as returning no rows. operate receives onFragmentRemoved when
 * the view is destroyed, and the sticker click expects it to be a MonthViewDayDetailDialog.
 */
class MonthViewDayDetailFragment(
    val pos: Int,
    val date: Long,
    var mScheduleDao: ScheduleDao?,
    var mUncomingDao: UncomingScheduleDao?,
    var mTargetDao: TargetDao?,
    var mBirthDao: BirthScheduleDao?,
    var mTargetCountRecordDao: TargetCountRecordDao?,
    var mDiaryDao: DiaryDao?,
    var monthSet: String,
    var operate: DayDetailCallback,
    var mCourseSubDao: CourseSubDao?,
    var guideMode: Boolean = false
) : Fragment() {

    /**
     * Guards loadRecords against re-entry. It only becomes true once the background task in
     * reloadRecords starts running, and it turns false again in that task's UI post.
     */
    private var isLoading = false
    /**
     * False means the shown rows are stale. onResume reloads when it sees false, and
     * onSelectedDayChanged clears it when another day is picked.
     */
    private var dataLoaded = false
    /**
     * Created once in onResume, so drag handling is attached to the RecyclerView only on the first
     * resume.
     */
    private var scheduleTouchHelper: CalendarScheduleTouchHelper? = null
    private var sortScheduleDao: SortScheduleDao? = DaoProvider.sortScheduleDao
    private var sortUncomingDao: SortUncomingDao? = null
    /**
     * Selects the ordering in both sortScheduleRecords and sortRecords. It is read from
     * preferences in onViewCreated, so it is fixed for the life of the view.
     */
    private var sortMode: ListingSortType = ListingSortType.DEF
    private lateinit var mTagSels: ScheduleFilter
    /**
     * Refreshed on each reloadRecords from all tag class names.
     */
    private var tagNames: List<String> = emptyList()
    private lateinit var binding: FragmentDayDetialBinding
    /**
     * Kept across view recreation. A new RecyclerView reuses this adapter instead of building
     * another one.
     */
    private var dayDetailAdapter: MonthViewDayDetailAdapter? = null
    /**
     * Swapped for a new list on the UI thread after each load; getRecordList returns this same
     * instance.
     */
    private var scheduleRecords: MutableList<ScheduleRecordBean> = mutableListOf()
    /**
     * The running background load. A new reload or destroying the view cancels it with
     * interruption.
     */
    private var loadTask: Future<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored code must equal the code of some ListingSortType entry, because first throws
        // NoSuchElementException when nothing matches.
        sortMode = ListingSortType.values().first { it.code == SpManager.getCommonInt("listing_sort_sync") }
        mTagSels = CalendarPrefs.getScheduleMainUserChooseTag()
        // Only the first view creation builds the adapter and marks the selected date. Later
        // recreations just rebind the existing adapter below.
        if (dayDetailAdapter == null) {
            dayDetailAdapter = MonthViewDayDetailAdapter(
                context,
                this,
                mScheduleDao,
                mBirthDao,
                mUncomingDao,
                mTargetDao
            )
            dayDetailAdapter?.setSelectedDate(date)
            dayDetailAdapter?.showEmpty()
        }
        binding.recyclerView.adapter = dayDetailAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).apply {
            // Change animations are off so that updateData refreshing existing rows does not
            // crossfade them. Insertions and removals still animate for 200 ms.
            supportsChangeAnimations = false
            changeDuration = 0
            removeDuration = 200
            addDuration = 200
        }

        // Rounded white card with a 15dp corner and a 1dp border, built in code as the sticker
        // area's background.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dipToPxFloat(15f)
        drawable.setColor(ColorUtils.getColor(context, R.color.white))
        drawable.setStroke(dipToPxFloat(1f).toInt(), ColorUtils.getColor(context, R.color.b18_bg_card_α5))
        binding.stickerLayout.background = drawable
        // The cast makes this click handler require operate to be a MonthViewDayDetailDialog,
        // otherwise it throws ClassCastException. The create sheet is requested before the dialog
        // is dismissed.
        binding.stickerLayout.setOnClickListener {
            val dialog = operate as MonthViewDayDetailDialog
            dialog.showBottomCreateDialog("addSchedule_month_sticker")
            dialog.dismiss()
        }

    }

    /**
     * Sample content for guide mode. It holds a heading row titled with my_schedule, followed by
     * one schedule whose text is the month-view guide string and whose add, begin and end times
     * are all the current moment.
     */
    fun getDefaultGuideRecords(): List<ScheduleRecordBean> {
        val scheduleModel = ScheduleModel()
        scheduleModel.addTime = System.currentTimeMillis()
        scheduleModel.listingContent = requireContext().getString(R.string.text_month_view_guide_text)
        scheduleModel.showBeginDate = System.currentTimeMillis()
        scheduleModel.showEndDate = System.currentTimeMillis()
        // Uses the same four-argument shape as real schedule rows, with the schedule wrapped in a
        // ScheduleAndBirthBean that has no birthday part.
        val scheduleRecord = ScheduleRecordBean(1, ScheduleAndBirthBean(scheduleModel, null), null, 4)
        val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_schedule))
        return listOf(
            ScheduleRecordBean(2, null, timeBean, 5),
            scheduleRecord
        )
    }

    /**
     * Entry point for a load. In guide mode it shows the sample rows synchronously. Otherwise it
     * takes the day's bounds, fetches external events, and hands them to reloadRecords once the
     * view still exists.
     */
    fun loadRecords() {
        // Because isLoading is set only once the background task starts, two calls made back to
        // back can both pass this check. reloadRecords then cancels the earlier task.
        if (isLoading) {
            return
        }
        // Guide mode hides the sticker entry and never touches the DAOs.
        if (guideMode) {
            binding.stickerLayout.gone()
            refreshRecords()
            return
        }
        // Both bounds come from the same date, so the external query covers exactly the selected
        // day.
        val start = ScheduleRepeatUtil.getStartOfDay(date)
        val end = ScheduleRepeatUtil.getEndOfDay(date)
        // Carried through to the callback unchanged. The callback here ignores it.
        val key = "$start-$end"
        ThreadUtils.runOnUiThread {
            // The callback may run after the view has been destroyed, so it returns early when
            // view is null to avoid touching a dead binding.
            queryCachedEvents(start, end, key) { events, _ ->
                if (view == null) return@queryCachedEvents
                reloadRecords(events)
            }
        }
    }

    /**
     * When the same day is picked again, it reloads immediately. When a different day is picked,
     * it only marks this page stale so that its next onResume reloads it.
     */
    fun onSelectedDayChanged(sameDay: Boolean) {
        if (sameDay) {
            loadRecords()
        } else {
            dataLoaded = false
        }
    }

    /**
     * Guide-mode counterpart of the UI-thread part of reloadRecords. It passes empty person and
     * tag lists along with the sample rows.
     */
    fun refreshRecords() {
        dayDetailAdapter?.showEmpty()
        val data = getDefaultGuideRecords()
        dayDetailAdapter?.updateData(
            data,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            TimeUtils.getYear(date),
            TimeUtils.getMonth(date),
            TimeUtils.getDayOfMonth(date)
        )
        // Both flags are reset synchronously, since no background task is involved here.
        dataLoaded = true
        isLoading = false
    }

    /**
     * Third sort key for schedule rows. It returns the first reminder instant when reminders are
     * on, and otherwise the end of the local start day.
     */
    private fun calcRemindTime(it: ScheduleRecordBean): Long {
        // When remind is not 1, the record ranks as if reminded at the end of its start day. On
        // equal earlier keys, a reminded record whose reminder falls before that moment sorts
        // first.
        if (it.scheduleBean?.scheduleModel?.remind == 1) {
            // 其他日历的日程按其提醒计算
            if (it.scheduleBean?.scheduleModel?.systemFlag == -5) {
                // For external events, only the first reminder counts, as minutes before the event
                // start. For example, a 15-minute reminder on an event starting at 10:00 yields
                // 09:45 in millis. No reminders gives 0, which sorts before everything else.
                val reminder = it.scheduleBean?.otherCalendarEvent?.reminders?.firstOrNull()
                return if (reminder != null) {
                    it.scheduleBean?.otherCalendarEvent!!.startTimeMillis - reminder * 60 * 1000
                } else {
                    0L
                }
            }
            // 获取提醒关键词列表
            val labels = it.scheduleBean?.scheduleModel?.remindTypeString?.split(",")
            // A missing or empty remindTypeString falls to the end-of-day value below. A key
            // missing from reminderOffsets gives an offset of 0, so that reminder is the start
            // itself.
            if (!labels.isNullOrEmpty()) {
                // 对每个提醒映射并计算提醒时间
                val remindVals = labels.map { key ->

                    val offsetMinutes = TagLogoRepository.reminderOffsets[key] ?: 0L
                    // All-day schedules pass their allDayRemindTime to computeReminderTime, while
                    // timed ones pass null. A null result from computeReminderTime throws at the
                    // `!!`.
                    if (it.scheduleBean?.scheduleModel?.allDay == 1){
                        TimeUtils.computeReminderTime(it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,offsetMinutes,it.scheduleBean?.scheduleModel?.allDayRemindTime)!!
                    }else{
                        TimeUtils.computeReminderTime(it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,offsetMinutes,null)!!
                    }
                }.toList()

                // Every label is computed, but only the first in remindTypeString order becomes
                // the key, not the earliest of them.
                val sort = remindVals.firstOrNull() ?: 0L
                return sort
            } else {
                // When reminders are on but no labels are given, this uses the same end-of-day
                // value as when reminders are off.
                return ScheduleRepeatUtil.getEndOfDayLocal(it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
            }
        }
        else {
            return ScheduleRepeatUtil.getEndOfDayLocal(it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
        }
    }

    /**
     * Sorts schedule rows in place by sortMode. Priority and addTime are negated so that higher
     * priority and newer additions come first under ascending compareBy. For example, priorities 2
     * and 1 become -2 and -1, which puts 2 first. Null keys fall back to 0.
     */
    fun sortScheduleRecords(mScheduleData: MutableList<ScheduleRecordBean>) {
        when (sortMode) {
            // Order is begin date, then priority, then reminder instant, then newest added.
            ListingSortType.START_TIME -> mScheduleData.sortWith(
                compareBy(
                    { it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L },
                    { -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) },
                    { calcRemindTime(it) },
                    { -(it.scheduleBean?.scheduleModel?.addTime ?: 0L) }
                )
            )

            // compareByDescending treats a null addTime as smallest, so such rows end up last.
            ListingSortType.CREATE_TIME -> mScheduleData.sortWith(
                compareByDescending<ScheduleRecordBean> { it.scheduleBean?.scheduleModel?.addTime }
            )

            // Same keys as START_TIME, but priority leads and begin date follows.
            ListingSortType.PRIORITY -> mScheduleData.sortWith(
                compareBy(
                    { -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) },
                    { it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L },
                    { calcRemindTime(it) },
                    { -(it.scheduleBean?.scheduleModel?.addTime ?: 0L) }
                )
            )

            // Rows with a begin date come first (false sorts before true). They are then ordered
            // by the tag's position in the stored class order, with priority, begin date, reminder
            // and addTime as tie-breakers.
            ListingSortType.LABEL -> {
                // A null sort string becomes empty, which leaves every row on the unknown-tag
                // position.
                val classSortString = DaoProvider.baseListSortDao?.getSortStringByType("Class") ?: ""
                mScheduleData.sortWith(
                    compareBy(
                        { it.scheduleBean?.scheduleModel?.showBeginDate == null },
                        {
                            // The split runs on every comparison. A className not in the list, or
                            // a null one, maps to Int.MAX_VALUE. For example, with "Work,Home",
                            // Home gets 1 and Gym goes after both.
                            val classIdOrder = classSortString.split(",").filter { s -> s.isNotBlank() }
                            classIdOrder.indexOf(it.scheduleBean?.scheduleModel?.className)
                                .let { i -> if (i == -1) Int.MAX_VALUE else i }
                        },
                        { -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) },
                        { it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L },
                        { calcRemindTime(it) },
                        { -(it.scheduleBean?.scheduleModel?.addTime ?: 0L) }
                    )
                )
            }

            else -> {
                // Default and any other mode: a START_TIME sort gives the base order, and the
                // stored per-day order is then applied on top of it.
                mScheduleData.sortWith(
                    compareBy(
                        { it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L },
                        { -(it.scheduleBean?.scheduleModel?.priorityType ?: 0) },
                        { calcRemindTime(it) },
                        { -(it.scheduleBean?.scheduleModel?.addTime ?: 0L) }
                    )
                )
                // Must run after the sort above, because rows not named in the stored order keep
                // this sorted order at the front.
                sortScheduleByOrder(mScheduleData)
            }
        }
    }

    /**
     * Moves the rows named in the stored order for this fragment's day to the end of the list, in
     * stored-token order. Rows not named stay in front in their current order. The list is changed
     * in place.
     */
    fun sortScheduleByOrder(list: MutableList<ScheduleRecordBean>) {
        // Collects matched rows across all stored entries before anything is appended, so that
        // appending happens once at the end.
        var temp = mutableListOf<ScheduleRecordBean>()
        // The stored order is looked up by the day formatted as yyyyMMdd. A null format result
        // queries with an empty string.
        val data =
                sortScheduleDao?.queryByDate(
                        TimeUtils.formatTime(
                                date,
                                "yyyyMMdd"
                        ) ?: ""
                )
        // Each stored entry is a comma list of addTime_showBeginDate tokens. Tokens without an
        // underscore are ignored.
        data?.forEach {
            it.sortString?.trim()?.split(",")?.let {
                it.forEach {
                    try {
                        // A token that fails to parse throws, and the catch below swallows it, so
                        // that single token is skipped and the rest still apply.
                        if (it.contains("_")){
                            val split = it.split("_")
                            val timeString = split[0]
                            val showBeginDate = split[1]
                            // A 19-character token is taken as raw millis. A "system" prefix is
                            // stripped before parsing. Any other token is a timeFormat4 time
                            // followed by the "0" the touch helper appends, which is dropped.
                            val addTime = if (timeString.length == 19){
                                timeString.toLong()

                            }else if (timeString.startsWith("system")){
                                timeString.removePrefix("system").toLong()
                            }else{
                                TimeUtils.parseTimeMillis(timeString.dropLast(1), TimeUtils.timeFormat4)
                            }

                            // A row matches only when both its addTime and its begin date equal
                            // the token. A second token naming the same row finds nothing, because
                            // the row was already removed.
                            val find = list.filter { r ->
                                r.scheduleBean?.scheduleModel?.addTime == addTime &&  r.scheduleBean?.scheduleModel?.showBeginDate == showBeginDate.toLongOrNull()
                            }

                            // Removing here and re-adding later is what moves the named rows
                            // behind all unnamed ones. For example, with [A, B, C] and tokens
                            // naming C then A, the result is [B, C, A].
                            list.removeAll(find)
                            temp.addAll(find)
                        }

                    }catch (e:Exception){
                        
                    }
                }
            }
        }
        // Named rows are appended last, after every stored entry has been processed.
        list.addAll(temp)
    }

    /**
     * Both sort DAOs and the binding are set here. Calling loadRecords or any section builder
     * before this point would hit the uninitialized lateinit binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaces the DaoProvider value set at construction with the DatabaseManager instance.
        sortScheduleDao = DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java)
        sortUncomingDao = DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
        // attachToRoot is false, so the fragment framework attaches the returned root itself.
        binding = FragmentDayDetialBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * operate is told first, so it can drop its reference to this page before the view goes away.
     */
    override fun onDestroyView() {
        operate.onFragmentRemoved(this)
        // Cancels with interruption. A UI post that the task already queued can still run, so the
        // reload callback's own guards still matter.
        loadTask?.cancel(true)
        loadTask = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The page loads lazily when it becomes resumed and is stale. The touch helper is built
     * afterwards, only once.
     */
    override fun onResume() {
        super.onResume()
        // Covers the first display as well as pages marked stale by onSelectedDayChanged.
        if (!dataLoaded) {
            loadRecords()
        }
        // Returns early so that a second resume does not attach another ItemTouchHelper.
        if (scheduleTouchHelper != null) return

        // The adapter exists once onViewCreated has run, so the helper is bound to it and to the
        // current RecyclerView, and is given this page's date.
        dayDetailAdapter?.let {
            scheduleTouchHelper = CalendarScheduleTouchHelper(it, binding.recyclerView).apply {
                itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
                setCurrentDate(date)
            }
        }
    }

    /**
     * Returns a view only when exactly two children are attached, for example a heading plus one
     * row. Children are attached views, not adapter positions.
     */
    fun getSecondItemView(): View? {
        if (binding.recyclerView.childCount == 2) {
            return binding.recyclerView[1]
        }
        return null
    }

    /**
     * Rebuilds every section for `date` in the background and pushes the result to the adapter.
     * events are the external rows from queryCachedEvents, and they join the schedule section
     * only.
     */
    internal fun reloadRecords(events: List<ScheduleRecordBean>, showProgress: Boolean = false) {
        // Only one load runs per page: a previous load still running is interrupted.
        loadTask?.let { if (!it.isCancelled) it.cancel(true) }

        // The filter and tag names are read on the calling thread, before the background task
        // starts.
        mTagSels = CalendarPrefs.getScheduleMainUserChooseTag()
        tagNames = DaoProvider.scheduleTagTypeDao?.allTags()?.mapNotNull { it.className } ?: ArrayList()
        // The task builds a fresh list rather than editing the shown one. The adapter receives it
        // only in the UI post at the end.
        loadTask = ThreadUtils.runInBackground {
            // Set inside the task, so loadRecords is blocked only while this body is running.
            isLoading = true
            // This local shadows the field of the same name, which is why the UI post qualifies
            // the field with this@MonthViewDayDetailFragment.
            val scheduleRecords: MutableList<ScheduleRecordBean> = mutableListOf()
            val isAll = mTagSels.isAll()

            // 农历生日
            if (monthSet.contains("2") && isAll) {
                // Sections are appended in this fixed order, and each builder adds its own heading
                // row. monthSet is tested with contains, so any occurrence of the digit in the
                // string enables its section.
                scheduleRecords.addAll(getBirthdayRecords(date))
            }
            //添加纪念日内容
            if (SpManager.getCommonBoolTrue("month_anniversary") && isAll) {
                scheduleRecords.addAll(getLastDayRecords(date))
            }
            
            // 笔记
            if (monthSet.contains("8") && isAll) {
                scheduleRecords.addAll(getNoteRecords(date))
            }
            // 日程
            if (monthSet.contains("0")) {
                scheduleRecords.addAll(collectScheduleRecords(date, events))
            }
            if (monthSet.contains("6")) {
                scheduleRecords.addAll(getTodoRecords(date))
            }
            // 目标
            if (monthSet.contains("1") && isAll){
                scheduleRecords.addAll(getTargetRecords(date))
            }
            // 课程
            if (monthSet.contains("9") && isAll) {
                scheduleRecords.addAll(getCourseRecords(date))
            }

            // Active persons and default tag-person links are loaded here for the adapter, on the
            // background thread.
            val sPerson = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).getActivePersons().toMutableList()
            val tPerson = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).getDefaultList().toMutableList()
            // Tag rows are loaded only when the stored sort mode is LABEL. Otherwise the adapter
            // gets an empty list.
            val tagList = if (SpManager.getCommonInt("listing_sort_sync") == ListingSortType.LABEL.code) {
                DaoProvider.scheduleTagTypeDao?.allTags()?.toMutableList()
            } else {
                ArrayList<ScheduleTagTypeModel>()
            }
            // All view and field updates are made on the UI thread. showEmpty runs before
            // updateData, as it does in refreshRecords.
            ThreadUtils.runOnUiThread {
                this@MonthViewDayDetailFragment.scheduleRecords = scheduleRecords
                dayDetailAdapter?.showEmpty()
                dayDetailAdapter?.updateData(
                    scheduleRecords,
                    sPerson,
                    tPerson, tagList,
                    TimeUtils.getYear(date),
                    TimeUtils.getMonth(date),
                    TimeUtils.getDayOfMonth(date)
                )
                // The flags are cleared only here, so a cancelled task that never reaches this
                // post leaves isLoading true.
                dataLoaded = true
                isLoading = false
            }
        }

    }
    /**
     * 查询缓存事件
     * @param start 开始时间
     * @param end 结束时间
     * @param key 回调时带回的标识
     * @param callback 查询结果回调
     */
    private fun queryCachedEvents(
        start: Long,
        end: Long,
        key: String,
        callback: (List<ScheduleRecordBean>, String) -> Unit
    ) {

        // Reads the preferences again rather than using mTagSels, which may not be assigned yet on
        // the first load.
        val tag = CalendarPrefs.getScheduleMainUserChooseTag()
        // Stays empty when a tag is filtered, when the API is null, or when the API result is a
        // failure. The callback is called in each of those cases.
        val cacheEvent = ArrayList<ScheduleRecordBean>()
        // 仅在未筛选标签时获取缓存日程
        if (tag.isAll()) {
            // With an API present, the callback comes from getCacheEvent's result lambda, on
            // whatever thread that call uses. Without an API, the elvis calls the callback at
            // once.
            CoreServiceManager.otherCalendarApi?.let { api ->
                api.getCacheEvent(start, end) { result ->
                    result.getOrNull()?.forEach { event ->
                        cacheEvent.add(
                            ScheduleRecordBean(
                                1,
                                ScheduleAndBirthBean(ScheduleModel.toScheduleModel(event), null, otherCalendarEvent = event),
                                null,
                                3
                            )
                        )
                    }
                    // Each event keeps its original object as otherCalendarEvent, which
                    // calcRemindTime reads for its reminders.
                    callback(cacheEvent, key)
                }
            } ?: callback(cacheEvent, key)
        } else {
            // Tag-filtered views never show external events, matching the filter step in
            // collectScheduleRecords.
            callback(cacheEvent, key)
        }
    }

    /**
     * 获取系统日历的日程；完成状态记录在完成表中，state 为 5 时只取已完成的，否则只取未完成的
     */
    fun getSystemCalendarRecords(state: Int, mSelectTime: Long): List<ScheduleRecordBean> {
        // Finish tracking for system calendar events is controlled by this preference. With it
        // off, no event is ever treated as finished.
        val systemCalendarCanFinish = SpManager.getSystemCalendarCanFinish()
        // 系统日历完成功能关着时，显示已完成的日程时不用显示系统日历的日程，则做一次空的返回
        if(state == 5 && !systemCalendarCanFinish){
            // State 5 with finishing disabled has nothing to show.
            return ArrayList()
        }
        // The requested state becomes the last ScheduleRecordBean argument, except that it is
        // forced to 4 when finishing is disabled.
        var mState = state
        if (!systemCalendarCanFinish) {
            mState = 4
        }
        // Stays empty when the system calendar is off or when a tag is filtered.
        val calendars_: MutableList<ScheduleRecordBean> = ArrayList()
        
        if (SpManager.getSystemCalendarOpen()) {
            if (mTagSels.isAll()) {
                // The query runs from the start of the day to the end of the month. The overlap
                // test below then narrows it to events touching the selected day.
                val calendars =
                    ScheduleEditLauncher.querySystemEvents(
                        context,
                        ScheduleRepeatUtil.getStartOfDay(mSelectTime),
                        ScheduleRepeatUtil.getEndOfMonth(mSelectTime)
                    )
                calendars?.let {
                    it.forEach { c ->
                        val scheduleModel = ScheduleModel.toScheduleModel(c!!)
                        // With finishing disabled, every overlapping event is kept.
                        var addSchedule = true
                        //开启了系统日历能完成的开关，才查询系统日历完成表
                        if (systemCalendarCanFinish) {
                            // Finish state is stored per event, keyed by the event's addTime as
                            // text.
                            val systemCalendarFinishState = SysCalendarFinishStateDao.getInstance()
                                .findFinishState(scheduleModel.addTime.toString())
                            // A day counts as finished when finishStr contains that day's yyyyMMdd
                            // string. This is a plain substring test.
                            val dayString = TimeUtils.formatTime(mSelectTime, "yyyyMMdd")
                            val record = systemCalendarFinishState?.finishStr?.contains(dayString!!) ?: false
                            // State 5 keeps only finished days. Any other state drops finished
                            // days.
                            if (mState == 5) {
                                addSchedule = record
                            } else if (record) {
                                addSchedule = false
                            }
                        }
                        //过滤全天事件只显示在开始时间以及结束时间范围内，
                        if (scheduleModel.endTime!! >= scheduleModel.beginTime!!
                            && scheduleModel.beginTime!! <= ScheduleRepeatUtil.getEndOfDay(mSelectTime)
                            && scheduleModel.endTime!! >= ScheduleRepeatUtil.getStartOfDay(mSelectTime) && addSchedule) {
                            // Kept when the event is well-formed (end not before begin) and
                            // overlaps the day. For example, an event from 23:00 the previous day
                            // to 01:00 passes, because it ends after this day's start. The begin
                            // and end times must be non-null, or `!!` throws.
                            calendars_.add(
                                ScheduleRecordBean(
                                    1,
                                    ScheduleAndBirthBean(scheduleModel, null),
                                    null,
                                    mState
                                )
                            )
                        }
                    }
                }
            }
        }
        return calendars_
    }

    /**
     * 获取目标列表
     */
    fun getTargetRecords(time: Long): List<ScheduleRecordBean> {
        // Reassigned when there are completed targets. Pending rows are then inserted at the
        // front, and a heading row goes before everything.
        var records: MutableList<ScheduleRecordBean> = ArrayList()
        val todayRecords: MutableList<ScheduleRecordBean> = ArrayList()
        val futureLaterRecords: MutableList<ScheduleRecordBean> = ArrayList()

        // This local shadows the fragment's date property within this method.
        val date: Date = TimeUtils.toDate2(time)
        val year = TimeUtils.getYear(time)
        // A four-digit year followed by two-digit month and day. It has the same shape as
        // dateTimeStr and is matched against the punch-card string.
        val monY =year.toString()+ DateFormatter.getMonthPadded(date) + DateFormatter.getDayPadded(date)
        // A null DAO or an empty result skips straight to returning an empty list.
        val targets = mTargetDao?.getTargetsByDate(date)
        val dateTimeStr= TimeUtils.formatTime(time, "yyyyMMdd")!!

        if (targets != null && targets.size > 0) {
            for (target in targets) {
                // A count record is fetched for each target and this day's date string. The
                // target's addTime is non-null by precondition here.
                val targetCountRecordModel = mTargetCountRecordDao?.getOrCreateByDate(target.addTime!!, dateTimeStr)
                val schedule: TargetAimRecordBean
                // 当天已打卡
                if (target.punchCardDateString?.contains(monY) == true) {
                    // A target counts as punched for the day when its punch-card string contains
                    // that day's string.
                    schedule = TargetAimRecordBean(
                        TargetAimRecordBean.TARGET_LABEL,
                        target,
                        targetCountRecordModel,
                        TargetAimRecordBean.TARGET_COMPLETE
                    )

                    // Completed targets are added to todayRecords, pending ones to
                    // futureLaterRecords, and the two lists are sorted separately.
                    todayRecords.add(ScheduleRecordBean(1, null, null, 21, targetBean = schedule))
                } else {
                    schedule = TargetAimRecordBean(
                        TargetAimRecordBean.TARGET_LABEL,
                        target,
                        targetCountRecordModel,
                        TargetAimRecordBean.TARGET_PENDING
                    )
                    futureLaterRecords.add(ScheduleRecordBean(1, null, null, 20, targetBean = schedule))
                }
            }
        }
        // 进行排序操作
        if (todayRecords.size > 0) {
            // Completed rows sort ascending on every key, including priority. Pending rows, below,
            // put higher priority first.
            records = todayRecords.sortedWith(
                compareBy(
                    { it.targetBean?.targetModel?.beginTime?:0 },
                    { it.targetBean?.targetModel?.priorityType ?: 0 },
                    { TargetRemindIndexSelector(it) },
                    { it.targetBean?.targetModel?.addTime?:0 },
                )
            ).toMutableList()
        }
        // Stored sort values are copied onto the pending beans before sorting.
        if (futureLaterRecords.size > 0) {
            // Targets with no addTime are looked up with -1.
            val arrayList = futureLaterRecords.map { bean -> bean.targetBean?.targetModel?.addTime ?: -1L }
            val targetSortModels = DaoProvider.targetSortDao?.queryByTargetIds(arrayList)
            // Only the first pending bean with a matching target id receives the stored value.
            targetSortModels?.forEach { sortEntity ->
                val target = futureLaterRecords.firstOrNull {
                    sortEntity.targetId == it.targetBean?.targetModel?.addTime
                }
                // A missing stored value becomes -1. Targets with -1 sort before any with a larger
                // stored value.
                target?.targetBean?.sort = sortEntity.sort ?: -1
            }
            // Inserted at index 0, so pending targets always come before completed ones.
            records.addAll(
                0,
                futureLaterRecords.sortedWith(
                    compareBy(
                        { it.targetBean?.sort ?: -1 },
                        { -(it.targetBean?.targetModel?.priorityType ?: 0) },
                        { TargetRemindIndexSelector(it) },
                        { it.targetBean?.targetModel?.beginTime ?: 0 },
                        { -(it.targetBean?.targetModel?.addTime ?: 0) },
                    )
                )
            )
        }

        // The heading is added only when at least one target row exists.
        if (records.size > 0) {
            val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_goal))
            records.add(0, ScheduleRecordBean(2, null, timeBean, 5))
        }
        
        return records
    }

    /**
     * 获取待办列表
     */
    fun getTodoRecords(time: Long): List<ScheduleRecordBean> {
        val todoRecords: MutableList<ScheduleRecordBean> = ArrayList()
        val upcomingList:MutableList<UncomingScheduleModel> = ArrayList()
        val finishedList: MutableList<UncomingScheduleModel> = ArrayList()
        if (DateUtils.isSameDay(Date(time),Date())){
            val rmOverTodo = CacheManager.getAll().filter {
                it.finished == 0 && it.deleteState == DeleteState.DEFAULT.value
            }

            // sortRecords sorts the copy in place before it is appended.
            if (!rmOverTodo.isNullOrEmpty()){
                rmOverTodo.toMutableList().apply {
                    sortRecords(this)
                    upcomingList+=this
                }
            }
        }
        // APP添加的待办
        if (monthSet.contains("5")){
            // This second group also depends on monthSet containing "5".
            val getSchedulesOn = mUncomingDao?.getFinishedSchedulesOnDate(time)?.toMutableList()

            if (!getSchedulesOn.isNullOrEmpty()){
                getSchedulesOn.toMutableList().apply {
                    sortRecords(this)
                    upcomingList+=this
                }
            }
        }
        val todoRecordsFilter = upcomingList.filter { item -> mTagSels.isAll()|| mTagSels.selectedKeys.contains(item.className?:"") }
        if (todoRecordsFilter.isNotEmpty())  {
            todoRecordsFilter.forEach {
                todoRecords.add(ScheduleRecordBean(1, ScheduleAndBirthBean(null, null, uncomingModel = it), null, 18))
            }
            // Always true here, since the filtered list was non-empty. The heading goes before the
            // rows.
            if (todoRecords.isNotEmpty()){
                val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_to_do))
                todoRecords.add(
                    0,
                    ScheduleRecordBean(2, null, timeBean, 5)
                )
            }
        }
        return todoRecords
    }

    /**
     * 获取笔记列表
     */
    fun getNoteRecords(time: Long): List<ScheduleRecordBean> {
        // Notes with no rows produce no heading.
        val noteRecords: MutableList<ScheduleRecordBean> = ArrayList()
        val startOfDay = ScheduleRepeatUtil.getStartOfDay(time)
        // Notes are taken from the selected day until the end of that day.
        val endOfDay = ScheduleRepeatUtil.getEndOfDay(time)
        // A null DAO skips the loop and returns an empty list.
        val diaries = mDiaryDao?.getDiariesBetweenWithTitles(startOfDay, endOfDay)
        diaries?.forEach {
            noteRecords.add(
                ScheduleRecordBean(
                    1,
                    ScheduleAndBirthBean(null, null, diaryModel = it),
                    null,
                    17
                )
            )
        }
        // The heading is inserted at index 0 only after at least one note was added.
        if (noteRecords.isNotEmpty()){
            val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.text_my_note))
            noteRecords.add(
                0,
                ScheduleRecordBean(2, null, timeBean, 5)
            )
        }
        return noteRecords
    }

    /**
     * 获取课程列表
     */
    fun getCourseRecords(time: Long): List<ScheduleRecordBean> {
        // The heading is added before the rows, and only when the reminder list is non-empty.
        val courseRecords: MutableList<ScheduleRecordBean> = ArrayList()
        // A null DAO or a null result becomes an empty list, which returns early below.
        val courseRemindList = mCourseSubDao?.getCourseRemindsByDate(time)?: ArrayList()
        if (courseRemindList.isEmpty()){
           return courseRecords
        }
        // Always true after the early return above.
        if (courseRemindList.isNotEmpty())  {
            val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_class_schedule))
            courseRecords.add(
                0,
                ScheduleRecordBean(2, null, timeBean, 5)
            )
            
            // Each course reminder gets its own row after the heading.
            courseRemindList.forEach {
                courseRecords.add(ScheduleRecordBean(41, ScheduleAndBirthBean(null, null, courseRemindBean = it), null, 41))
            }
        }
        return courseRecords
    }

    /**
     * 获取农历生日列表
     */
    fun getBirthdayRecords(time: Long): List<ScheduleRecordBean> {
        // Active birthdays are narrowed to the given day by BirthScheduleUtil before any rows are
        // built.
        val birthScheduleList: MutableList<BirthScheduleModel> = ArrayList()
        val birthSchedules: MutableList<ScheduleRecordBean> = ArrayList()
        // A null DAO or no active birthdays returns an empty list.
        val allBirthSchedules = mBirthDao?.getActiveBirthSchedules()

        if (!allBirthSchedules.isNullOrEmpty()) {
            // The date matching is done entirely inside filterBirthSchedulesForDate.
            val filteredBirthSchedules = BirthScheduleUtil.INSTANCE.filterBirthSchedulesForDate(allBirthSchedules, time)
            if (!filteredBirthSchedules.isNullOrEmpty()) {
                birthScheduleList.addAll(filteredBirthSchedules)
            }
        }
        
        // Rows are built only from the filtered list.
        if (!birthScheduleList.isNullOrEmpty()) {
            birthScheduleList.forEach {
                birthSchedules.add(
                    ScheduleRecordBean(
                        1,
                        ScheduleAndBirthBean(null, it),
                        null,
                        16
                    )
                )
            }
            // The heading goes to index 0, ahead of the birthday rows.
            if (birthSchedules.isNotEmpty()) {
                val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_birthday))
                birthSchedules.add(
                    0,
                    ScheduleRecordBean(2, null, timeBean, 5)
                )
            }
        }
        return birthSchedules
    }

    private fun sortRecords(todos: MutableList<UncomingScheduleModel>){
        when (sortMode) {
            // Order is begin date, then higher priority, then newest added.
            ListingSortType.START_TIME -> todos.sortWith(
                compareBy(
                    { it.showBeginDate ?: 0L },
                    { -(it.priorityType ?: 0) },
                    { -(it.addTime ?: 0L) }
                )

            )

            ListingSortType.CREATE_TIME -> todos.sortWith(
                compareByDescending<UncomingScheduleModel> { it.addTime }
            )

            // Priority leads here, then begin date, then newest added.
            ListingSortType.PRIORITY -> todos.sortWith(
                compareBy(
                    { -(it.priorityType ?: 0) },
                    { it.showBeginDate ?: 0L },
                    { -(it.addTime ?: 0L) }
                )
            )
            ListingSortType.LABEL -> {
                val classSortString = DaoProvider.baseListSortDao?.getSortStringByType("Class") ?: ""
                todos.sortWith(
                    compareBy(
                        { it.showBeginDate == null },
                        {
                            // The class order is re-split on each comparison, exactly as in the
                            // schedule LABEL sort.
                            val classIdOrder = classSortString.split(",").filter { s -> s.isNotBlank() }
                            classIdOrder.indexOf(it.className).let { i -> if (i == -1) Int.MAX_VALUE else i }
                        },
                        { -(it.priorityType ?: 0) },
                        { it.showBeginDate ?: 0L },
                        { -(it.addTime ?: 0L) }

                    )
                )
            }
            else -> {
                // 按自定义排序表排列，未记录在表中的待办按默认规则排在前面
                val customOrder = sortUncomingDao?.listActiveSortUncoming()
                val customOrderTimeList: MutableSet<Pair<Long,Long>> = mutableSetOf()
                val tempList = mutableListOf<UncomingScheduleModel>()
                // Every active stored order is merged, so tokens from all entries count regardless
                // of day.
                customOrder?.forEach {
                    it.sortString?.trim()?.split(",")?.let {
                        it.forEach {
                            if (it.contains("_")){
                                val sp = it.split("_")
                                val addTime = sp[0]
                                val beginTime = sp[1]
                                // Unlike sortScheduleByOrder, there is no system-prefix case and
                                // no try/catch around the parsing.
                                val parseAddTime = if (addTime.length == 19){
                                    addTime.toLong()
                                }else{
                                    TimeUtils.parseTimeMillis(addTime.dropLast(1), TimeUtils.timeFormat4)
                                }
                                // A begin part that is not numeric, or a null parsed addTime,
                                // becomes 0.
                                customOrderTimeList.add(Pair(parseAddTime ?: 0L,beginTime.toLongOrNull()?:0L))
                            }
                        }
                    }
                }
                if (customOrderTimeList.isNotEmpty()){
                    // Holds only the addTimes, so the first filter below runs before the full pair
                    // test.
                    val customOrderTimeSet = customOrderTimeList.mapTo(HashSet()) { it.first }
                    
                    // 1. 构建主 Map：用来通过 addTime 与开始时间查 Model
                    val modelMapByAddTime = todos.associateBy { Pair(it.addTime, it.showBeginDate ?: 0L) }
                    
                    // 2. 只保留自定义排序中出现的 addTime
                    val dbValidKeysMap = modelMapByAddTime.filterKeys { it.first in customOrderTimeSet }
                    
                    // 3. 再按 addTime 与开始时间的组合过滤
                    val uniqueOrderedModelMap = dbValidKeysMap.filter { map ->
                        map.key in customOrderTimeList
                    }
                    val mapNotNull = customOrderTimeList.mapNotNull { uniqueOrderedModelMap[it] }
                    tempList+=mapNotNull

                    todos.removeAll {
                        Pair(it.addTime, it.showBeginDate) in customOrderTimeList
                    }

                }
                todos.sortWith(
                    compareBy(
                        { -(it.priorityType ?: 0) },
                        { -(it.addTime ?: 0L) }
                    )
                )
                todos.addAll(tempList)
            }
        }
    }
    /**
     * 获取日程列表
     */
    fun collectScheduleRecords(time: Long, events: List<ScheduleRecordBean>): List<ScheduleRecordBean> {
        // Builds the schedule section for a day in three groups: today's schedules, schedules
        // spanning into the day, and finished ones. The active rows are sorted together, finished
        // rows are sorted separately and appended after them, and the tag filter and heading come
        // last.
        val todoRecords: MutableList<ScheduleRecordBean> = ArrayList()
        // 按 addTime 与开始时间去重
        val visited: MutableSet<ScheduleVerifyBean> = LinkedHashSet()
        // One expander serves all three queries. Its getPreviousAndNext map supplies extra rows
        // under keys -1, 0 and 1, one key per group.
        val repeatExpander = ScheduleRepeatExpander()
        // A Sequence, so each filter and toList below traverses it again.
        val visibleDatas = repeatExpander.querySchedulesForDay(time)?.asSequence()
        // 当天的日程
        val scheduleLastDays =
            mScheduleDao?.queryNowSchedules(
                time,
                ArrayList(),
                null,
                cacheEvents = repeatExpander.getRepeatTypes(
                    visibleDatas?.filter { schedule -> schedule.isWithinOneDayInclusive() }?.toList()
                )
            )?.toMutableList() ?: ArrayList()
        // Rows from key -1 join this group, so their key pair must also be non-null.
        scheduleLastDays.addAll(repeatExpander.getPreviousAndNext()[-1] ?: ArrayList())
        // Sorting by addTime fixes the order in which rows meet the visited check.
        // sortScheduleRecords reorders them later anyway.
        if (scheduleLastDays.size > 1) {
            scheduleLastDays.sortWith(compareBy { it.addTime })
        }
        if (scheduleLastDays.isNotEmpty()) {
            scheduleLastDays.forEach {
                // addTime and showBeginDate must be non-null, otherwise `!!` throws and the whole
                // background load stops.
                val visitBean = ScheduleVerifyBean(it.addTime!!, it.showBeginDate!!)
                // The first group to claim a key pair wins. Later groups and duplicates inside a
                // group skip that occurrence.
                if (!visited.contains(visitBean)) {
                    todoRecords.add(
                        ScheduleRecordBean(1, ScheduleAndBirthBean(it, null), null, 3)
                    )
                    visited.add(visitBean)
                }
            }
        }

        // 跨天显示到当天的日程
        val yesterdayDatas =
            mScheduleDao?.queryLaterSchedules(
                time,
                null,
                cacheEvents = repeatExpander.getRepeatTypes(
                    visibleDatas?.filter { schedule -> schedule.isWithinOneDayInclusive() }?.toList()
                )
            )?.toMutableList() ?: ArrayList()
        // Rows from key 0 go with this spanning group.
        yesterdayDatas.addAll(repeatExpander.getPreviousAndNext()[0] ?: ArrayList())
        if (yesterdayDatas.size > 1) {
            yesterdayDatas.sortWith(compareBy { it.addTime })
        }
        // Spanning rows already present in today's group are skipped by the visited check.
        if (yesterdayDatas.isNotEmpty()) {
            yesterdayDatas.forEach {
                val visitBean = ScheduleVerifyBean(it.addTime!!, it.showBeginDate!!)
                if (!visited.contains(visitBean)) {
                    todoRecords.add(
                        ScheduleRecordBean(1, ScheduleAndBirthBean(it, null), null, 4)
                    )
                    visited.add(visitBean)
                }
            }
        }

        // 系统日历与其他日历的日程
        todoRecords.addAll(getSystemCalendarRecords(4, time))
        // External events are added without the visited check, so they never remove or replace DAO
        // rows.
        todoRecords.addAll(events)
        // Active DAO, system and external rows are sorted as one list before the finished rows are
        // appended.
        sortScheduleRecords(todoRecords)

        // 已完成的日程
        if (monthSet.contains("5")){
            // The finished query gets every visible expanded schedule, not only the ones filtered
            // to a single day.
            val finishedDatas =
                mScheduleDao?.queryNormalSchedules(
                    time,
                    ArrayList(),
                    null,
                    false,
                    cacheEvents = repeatExpander.getRepeatTypes(visibleDatas?.toList())
                )?.toMutableList() ?: ArrayList()
            // Rows from key 1 belong to the finished group.
            finishedDatas.addAll(repeatExpander.getPreviousAndNext()[1] ?: ArrayList())
            if (finishedDatas.size > 1) {
                finishedDatas.sortWith(compareBy { it.addTime })
            }
            // Kept separate so that finished rows sort among themselves and stay after every
            // active row.
            val finishedRecords = ArrayList<ScheduleRecordBean>()
            if (finishedDatas.isNotEmpty()) {
                finishedDatas.forEach {
                    val visitBean = ScheduleVerifyBean(it.addTime!!, it.showBeginDate!!)
                    if (!visited.contains(visitBean)) {
                        finishedRecords.add(
                            ScheduleRecordBean(1, ScheduleAndBirthBean(it, null), null, 5)
                        )
                        visited.add(visitBean)
                    }
                }
            }
            // State 5 yields only system events marked finished for this day.
            finishedRecords.addAll(getSystemCalendarRecords(5, time))
            if (finishedRecords.isNotEmpty()) {
                // The finished rows are sorted only when some exist, and then appended.
                sortScheduleRecords(finishedRecords)
                todoRecords.addAll(finishedRecords)
            }
        }

        // The tag filter runs after sorting. External events have no tag (className ""), so they
        // pass only when all tags are selected.
        val filteredRecords = todoRecords.filter {
            // Rows without a schedule model are tested as "", so with a tag selected they are
            // dropped.
            val className = it.scheduleBean?.scheduleModel?.className ?: ""
            mTagSels.isAll() || mTagSels.selectedKeys.contains(className)
        }.toMutableList()
        // When the filter removes every row, the section is empty and gets no heading.
        if (filteredRecords.isNotEmpty()) {
            val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_schedule))
            filteredRecords.add(0, ScheduleRecordBean(2, null, timeBean, 5))
        }
        return filteredRecords

    }


    /**
     * 获取纪念日列表
     */
    fun getLastDayRecords(date: Long): List<ScheduleRecordBean> {
        // The parameter date shadows the fragment's property within this method.
        val lastDayList: MutableList<ScheduleRecordBean> = mutableListOf()
        // Uses the shared DaoProvider instance rather than a constructor-supplied DAO.
        val lastDayDao: LastDayDao? = DaoProvider.lastDayDao
        // A null DAO yields null here, which returns an empty list below.
        val lastDays = lastDayDao?.getLastDaysOnDay(date)
        // Returns early with no heading when there are no anniversaries.
        if (lastDays.isNullOrEmpty()){
            return lastDayList
        }
        if (lastDays.isNotEmpty()){
            // Each anniversary is wrapped with only its lastDayModel set, and a heading row is
            // placed first.
            lastDays.forEach {
                lastDayList.add(
                    ScheduleRecordBean(
                        49,
                        ScheduleAndBirthBean(null, null, lastDayModel = it),
                        null,
                        49
                    )
                )
            }
            if (lastDayList.isNotEmpty()) {
                val timeBean = ScheduleTimeBean(ZjzyApplication.app.getString(R.string.my_lastday))
                lastDayList.add(
                    0,
                    ScheduleRecordBean(2, null, timeBean, 5)
                )
            }
        }
        
        return lastDayList
    }

    /** The day's rows as last loaded. */
    fun getRecordList(): List<ScheduleRecordBean> = scheduleRecords
}
