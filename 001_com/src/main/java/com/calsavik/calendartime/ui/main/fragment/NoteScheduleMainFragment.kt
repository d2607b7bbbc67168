/*
 * Shows the schedules of one selected day inside a ViewPager2 whose pages step by month, and keeps
 * that list current. selectedTime is the single source of truth: clicks, the calendar dialog, page
 * swipes, resume and EventBus messages either change it or just call refreshDate. refreshDate
 * derives the year, month and day fields from it, updates the header and posts scheduleReload.
 * scheduleReload cancels the previous Future and submits loadSchedules, which rebuilds recordList
 * from three DAO queries and posts the rows to the adapter only while the fragment is alive. The
 * DAOs are fetched in createContentView and the adapter is built in onViewCreated, so refreshDate
 * and the click handlers need both to have run.
 */
package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.BirthFilter
import com.calsavik.calendartime.OnCalendarSelectListener
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.EventMessage
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.adapter.ViewNoteScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleVerifyBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomCalendarSelectDialog
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * "笔记/日程" 主入口 Fragment：以 ViewPager2 呈现日历式日程视图。
 * 支持三大列表架构：已过期、今日日程、已完成。
 */
class NoteScheduleMainFragment : MBaseFragment(), View.OnClickListener {

    /**
     * Fetched in createContentView; loadSchedules returns without loading anything while it is
     * null.
     */
    private var scheduleDao: ScheduleDao? = null
    private var birthScheduleDao: BirthScheduleDao? = null
    /**
     * Latest load submitted by scheduleReload, kept so the next reload can cancel it.
     */
    private var reloadTask: java.util.concurrent.Future<*>? = null
    /**
     * These three fields are recomputed from selectedTime by refreshDate and stay null until its
     * first call, so the dialogs that unwrap them with !! need it to have run.
     */
    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    private var selectedDay: Int? = null
    /**
     * Built in onViewCreated; the click and event handlers that call it must not run before then.
     */
    private lateinit var mAdapter: ViewNoteScheduleAdapter
    /**
     * Millisecond time of the selected day; the header, the Y/M/D fields and every load are
     * derived from it.
     */
    private var selectedTime: Long = System.currentTimeMillis()
    /**
     * Keys (addTime, showBeginDate) already seen in the unfinished query, so a schedule returned
     * twice yields one row.
     */
    private val verifiedBeans: MutableSet<ScheduleVerifyBean> = mutableSetOf()
    /**
     * Rows handed to the adapter; each loadSchedules run clears and rebuilds this list.
     */
    private val recordList: MutableList<ScheduleRecordBean> = mutableListOf()
    private val scheduleModelList: MutableList<ScheduleModel> = mutableListOf()
    /**
     * Keys of today's rows, kept apart from verifiedBeans so the two passes dedupe independently.
     */
    private val addedBeans: MutableSet<ScheduleVerifyBean> = mutableSetOf()
    private val completedBeans: MutableSet<ScheduleVerifyBean> = mutableSetOf()
    private val birthModels: MutableList<BirthScheduleModel> = mutableListOf()

    override fun onFirstShow() {
        super.onFirstShow()
        refreshDate()
    }

    /**
     * Empties the cached lists; refreshDate then queues a fresh load for the same selectedTime.
     */
    override fun onPagePause() {
        super.onPagePause()
        verifiedBeans.clear()
        recordList.clear()
        scheduleModelList.clear()
        addedBeans.clear()
        completedBeans.clear()
        birthModels.clear()
        refreshDate()
    }

    override fun onPageResume() {
        super.onPageResume()
        // Any selected day other than today, whether the user picked it or the day rolled over
        // while paused, is reset to now on resume.
        if (!DateUtils.isSameDay(Date(), Date(selectedTime))) {
            selectedTime = System.currentTimeMillis()
            refreshDate()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_main_note_schedule, container, false)
        // The DAOs are obtained here, before onViewCreated builds the adapter that receives them.
        scheduleDao =
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        birthScheduleDao = DatabaseManager.getInstance()
            .getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        return v
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against each view looked up again; a click on any other view
        // does nothing.
        when (v) {
            requireView().findViewById<ImageView>(R.id.mIvShowCalendar) -> {
                BottomCalendarSelectDialog(
                    activity,
                    selectedYear!!,
                    selectedMonth!!,
                    selectedDay!!,
                    object : OnCalendarSelectListener {
                        override fun onCalendarSelect(year: Int, month: Int, day: Int) {
                            // Picking the day already shown returns early, so no page refresh or
                            // reload happens.
                            if (selectedYear == year && selectedMonth == month && selectedDay == day) return
                            selectedYear = year
                            selectedMonth = month
                            selectedDay = day
                            // selectedTime is rebuilt from the picked fields, so refreshDate
                            // derives the same date back.
                            selectedTime = DateUtils.createDate(year, month, day).time
                            mAdapter.notifyPage(
                                currentPage,
                                requireView().findViewById<ViewPager2>(R.id.mVpContent)!!
                                    .getCurrentItem()
                            )
                            refreshDate()
                        }
                    },
                    childFragmentManager
                ).show()
            }

            requireView().findViewById<TextView>(R.id.tv_today) -> {
                // Returns the selection to now; the pager position and currentPage are left
                // unchanged.
                selectedTime = System.currentTimeMillis()
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }

            requireView().findViewById<ImageView>(R.id.iv_schedule) -> {
                // If the route does not parse, the click does nothing.
                Router.parse("zjzy://ui/enter_schedule")?.let {
                    it.mergeAndDispatch(activity, null)
                }
            }
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // All five actions refresh the adapter's current page and then reload; any other action is
        // ignored.
        when (event.action) {
            "add" -> {
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }

            "update" -> {
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }

            "delete" -> {
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }

            "deleteAll" -> {
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }

            "addRepeat" -> {
                mAdapter.notifyPage(
                    currentPage,
                    requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.getCurrentItem()
                )
                refreshDate()
            }
        }
    }

    /** A changed time format (or cleared cache) reloads the list, so it shows when the tab is shown again. */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent) {
        when (event.type) {
            UpdateDataType.UpdateNoteScheduleMainFrag -> refreshDate()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists.
        EventBus.getDefault().register(this)
        mAdapter = ViewNoteScheduleAdapter(context, this, scheduleDao, birthScheduleDao)
        requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.setAdapter(mAdapter)
        requireView().findViewById<ViewPager2>(R.id.mVpContent)!!.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A move of exactly one page shifts selectedTime by one month; e.g. going from
                    // page 1073741823 to 1073741824 picks the next month. Any other position keeps
                    // the time, which the day check below then rejects.
                    val newSelectedTime =
                        if (position - currentPage == 1) {
                            DateUtils.addMonths(Date(selectedTime), 1).time
                        } else if (currentPage - position == 1) {
                            DateUtils.addMonths(Date(selectedTime), -1).time
                        } else {
                            selectedTime
                        }
                    // Accepted only if the new day lies within 1900-01-01 to 2099-12-31 and
                    // differs from the current day; currentPage then follows the pager.
                    if (DateUtils.compareDay(
                            Date(newSelectedTime),
                            DateUtils.createDate(1900, 1, 1)
                        ) >= 0 &&
                        DateUtils.compareDay(
                            Date(newSelectedTime),
                            DateUtils.createDate(2099, 12, 31)
                        ) <= 0 &&
                        DateUtils.compareDay(Date(newSelectedTime), Date(selectedTime)) != 0
                    ) {
                        selectedTime = newSelectedTime
                        currentPage = position
                        refreshDate()
                    } else {
                        // Rejected moves, including jumps of more than one page, snap back to
                        // currentPage without animation.
                        requireView().findViewById<ViewPager2>(R.id.mVpContent)!!
                            .setCurrentItem(currentPage, false)
                    }
                }
            })
        // The first selection of the middle page keeps selectedTime unchanged, so it takes the
        // snap-back branch instead of reloading.
        requireView().findViewById<ViewPager2>(R.id.mVpContent)!!
            .setCurrentItem(currentPage, false)
        bindClickListeners()
        refreshDate()
    }

    /**
     * Int.MAX_VALUE / 2 = 1073741823, the middle position, so swiping works far in both
     * directions; it moves by one only on an accepted swipe.
     */
    private var currentPage = Int.MAX_VALUE / 2

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Public entry points that let the host open the create dialog or force a reload.
     */
    fun createSchedule() = showCreateScheduleDialog()

    fun refreshSchedule() = refreshDate()

    private fun showCreateScheduleDialog() {
        // Presets the create dialog to the selected day; the !! unwraps need refreshDate to have
        // run.
        val dialog = BottomScheduleCreateDialog.getInstance(
            activity,
            selectedYear!!,
            selectedMonth!!,
            selectedDay!!
        )
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        dialog.show(childFragmentManager, "addSchedule")
    }

    private fun bindClickListeners() {
        // All three views share this fragment's onClick, which tells them apart by view identity.
        requireView().findViewById<ImageView>(R.id.mIvShowCalendar)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_today)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_schedule)!!.setOnClickListener(this)
    }

    private fun addBirthdays(selectedTime: Long, title: String?) {
        val all = birthScheduleDao?.getActiveBirthSchedules()
        if (all != null && !all.isEmpty()) {
            val filtered = BirthFilter.filter(all, selectedTime)
            if (filtered != null && !filtered.isEmpty()) {
                birthModels.addAll(filtered)
            }
        }
        if (!birthModels.isEmpty()) {
            for (model in birthModels) {
                val scheduleAndBirth = ScheduleAndBirthBean(null, model)
                recordList.add(
                    0, ScheduleRecordBean(
                        1, scheduleAndBirth, null, 16
                    )
                )
            }
        }
    }

    /**
     * Runs after the sort, so completed rows keep query order at the end of the list; each model
     * is also recorded in scheduleModelList.
     */
    private fun addCompletedSchedules(completed: List<ScheduleModel>?, title: String?) {
        if (completed != null && !completed.isEmpty()) {
            for (model in completed) {
                val scheduleAndBirth = ScheduleAndBirthBean(model, null)
                recordList.add(
                    ScheduleRecordBean(
                        1, scheduleAndBirth, null, 5
                    )
                )
                scheduleModelList.add(model)
            }
        }
    }

    private fun refreshDate() {
        selectedYear = TimeUtils.getYear(selectedTime)
        selectedMonth = TimeUtils.getMonth(selectedTime)
        selectedDay = TimeUtils.getDayOfMonth(selectedTime)
        // On today the label shows and the back-to-today button hides; on any other day it is the
        // reverse.
        if (DateUtils.isSameDay(Date(selectedTime), Date())) {
            requireView().findViewById<TextView>(R.id.mTvIsToday)
                .setText(ZjzyApplication.instance.getString(R.string.text_today))
            requireView().findViewById<TextView>(R.id.mTvIsToday)!!.setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_today)!!.setVisibility(View.GONE)
        } else {
            requireView().findViewById<TextView>(R.id.mTvIsToday)!!.setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_today)!!.setVisibility(View.VISIBLE)
        }
        requireView().findViewById<TextView>(R.id.mTvSelectTime)
            .setText(TimeUtils.formatDefaultDate(selectedTime))
        // Posted rather than run inline; each scheduleReload cancels the previous load before
        // submitting its own.
        MainThreadPoster.post(Runnable { this.scheduleReload() })
    }

    /**
     * Synchronized on the fragment, so two loads never fill the shared lists at once; an
     * interrupted load that is still running holds the lock until it returns.
     */
    @Synchronized
    private fun loadSchedules(time: Long) {
        System.currentTimeMillis()
        // Without a DAO nothing is cleared or posted, and the adapter keeps its old rows.
        val dao = scheduleDao ?: return
        // Thread.interrupted() clears the current thread's interrupt status; the result is
        // discarded.
        Thread.interrupted()
        verifiedBeans.clear()
        recordList.clear()
        scheduleModelList.clear()
        addedBeans.clear()
        birthModels.clear()
        val dayStart = DayBoundaryUtils.getStartOfDay(time)
        val dayEnd = DayBoundaryUtils.getEndOfDay(time)
        val unfinished = dao.queryNowSchedules(dayStart!!, mutableListOf(), null)
        val expired = mutableListOf<ScheduleModel>()
        // Keeps unfinished schedules that overlap the day: begin <= dayEnd and end > dayStart.
        // E.g. 22:00 yesterday to 01:00 today is kept, but one ending exactly at dayStart is not.
        // Duplicate (addTime, showBeginDate) pairs count once.
        for (sm in unfinished) {
            val tagBean = ScheduleVerifyBean(sm.addTime!!, sm.showBeginDate!!)
            if (!verifiedBeans.contains(tagBean)) {
                verifiedBeans.add(tagBean)
                if (sm.showBeginDate!! <= dayEnd!! && sm.showEndDate!! > dayStart) {
                    expired.add(sm)
                }
            }
        }
        val expiredTitle =
            ZjzyApplication.instance.getString(R.string.text_expired)
        addExpiredSchedules(expired, expiredTitle)
        val today = dao.queryLaterSchedules(dayStart, null)
        val todayTitle =
            ZjzyApplication.instance.getString(R.string.text_todays_agenda)
        addTodayAgenda(today, todayTitle)
        // Orders the rows by priority, highest first, then by begin time ascending; e.g.
        // priorities 3 and 1 give keys -3 and -1, so 3 comes first. A row with no model gets the
        // keys -4000 and 0.
        recordList.sortWith(
            compareBy<ScheduleRecordBean>(
                { -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000) },
                { it.scheduleBean?.scheduleModel?.showBeginDate ?: 0 }
            )
        )
        // Completed rows are queried and appended after the sort, so they always follow the
        // others.
        val completed = dao.queryNormalSchedules(dayStart, scheduleModelList, null, false)
        val completedTitle =
            ZjzyApplication.instance.getString(R.string.completed)
        addCompletedSchedules(completed, completedTitle)
        Thread.interrupted()
        // Hands the rows to the adapter on the main thread, skipped if the fragment is gone; null
        // date fields fall back to 1900-01-01.
        MainThreadPoster.post(Runnable {
            if (!ActivityStateUtil.isFragmentAlive(this)) return@Runnable
            mAdapter.setData(
                recordList, selectedYear ?: 1900, selectedMonth ?: 1, selectedDay ?: 1, currentPage
            )
        })
    }

    /**
     * Appends the overlapping unfinished rows in query order with type code 3; the sort in
     * loadSchedules reorders them.
     */
    private fun addExpiredSchedules(expired: List<ScheduleModel>?, title: String?) {
        if (expired != null && !expired.isEmpty()) {
            val count = recordList.size
            for (model in expired) {
                val scheduleAndBirth = ScheduleAndBirthBean(model, null)
                recordList.add(
                    ScheduleRecordBean(
                        1, scheduleAndBirth, null, 3
                    )
                )
            }
        }
    }

    /**
     * Skips any model whose (addTime, showBeginDate) was already added, so repeats from the query
     * give one row each, with type code 4.
     */
    private fun addTodayAgenda(today: List<ScheduleModel>, title: String?) {
        if (today.isEmpty()) return
        val count = recordList.size
        for (model in today) {
            val verifyBean = ScheduleVerifyBean(model.addTime!!, model.showBeginDate!!)
            if (addedBeans.contains(verifyBean)) continue
            addedBeans.add(verifyBean)
            val scheduleAndBirth = ScheduleAndBirthBean(model, null)
            recordList.add(
                ScheduleRecordBean(
                    1, scheduleAndBirth, null, 4
                )
            )
        }
    }

    fun scheduleReload() {
        // 上一个加载任务尚未取消时先将其取消
        if (reloadTask == null || !reloadTask!!.isCancelled) {
            Thread.interrupted()
            // cancel(true) may interrupt a load that is already running; a null task means there
            // is nothing to cancel.
            reloadTask?.cancel(true)
        }
        // The Runnable reads selectedTime when it runs, not when it is submitted, so the newest
        // selection is loaded.
        reloadTask = MainThreadPoster.submit(Runnable { this.loadSchedules(selectedTime) })
    }
}
