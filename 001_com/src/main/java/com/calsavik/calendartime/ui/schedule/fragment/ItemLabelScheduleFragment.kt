/*
 * Shows one label tab's schedule list inside a parent label board, loading records on background
 * tasks and handing them to the adapter on the UI thread. The first load runs either from
 * initRecyclerView, for the "all" tab when the board's selected tab is 1, or from onResume through
 * loadIfVisible. Pull-down runs loadFutureData, which puts records at the front; pull-up runs
 * loadPastData, which appends them. Both rebuild the shared records list through the synchronized
 * loadRecords. The presenter holds the source models and a time range taken from the board's today
 * label, and pageToken carries paging state from one build to the next.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calsavik.calendartime.ChildSortHelper
import com.calsavik.calendartime.DateRangeType
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRecordListPresenter
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutFragmentItemLabelScheduleBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.adapter.LabelScheduleRecordAdapter
import com.calsavik.calendartime.ui.schedule.bean.LabelTab
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import java.util.Date
import java.util.concurrent.Future

/**
 * With the no-arg constructor, frg is null and the tab has empty strings, so onAttach rebuilds
 * both from the parent fragment and the arguments.
 */
class ItemLabelScheduleFragment(tag: LabelTab, frg: LabelScheduleFragment? = null) : Fragment() {
    // Made again by the system after a turn or a restore: onAttach takes the board above it and the tab in the arguments.
    constructor() : this(LabelTab(null, "", ""))

    init {
        // The keys written here must match the ones onAttach reads back.
        arguments = Bundle().apply { putString("labelBg", tag.labelBg); putString("labelStr", tag.labelStr); putString("className", tag.className) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs only when no board was passed in, which is the no-arg constructor path. A
        // board given directly is never overwritten, and its tab is never read from the arguments.
        if (labelScheduleFragment == null) {
            // A safe cast is used, so a parent of any other type leaves the board null. In that
            // case getTimeRange returns [0, 0], and the checks on the selected tab fail.
            labelScheduleFragment = parentFragment as? LabelScheduleFragment
            val args = requireArguments()
            labelTab = LabelTab(args.getString("labelBg"), args.getString("labelStr", ""), args.getString("className", ""))
        }
    }

    private var binding: LayoutFragmentItemLabelScheduleBinding? = null
    fun getBinding(): LayoutFragmentItemLabelScheduleBinding {
        // This throws between onDestroyView and the next onCreateView, because binding is null
        // then.
        return binding!!
    }

    /**
     * This holds the latest full refresh, which a new refresh cancels first.
     */
    private var refreshTask: Future<*>? = null
    private var adapter: LabelScheduleRecordAdapter? = null
    private var presenter: ScheduleRecordListPresenter? = null
    var labelTab = tag
    var labelScheduleFragment: LabelScheduleFragment? = frg
    /**
     * Past, future and tab reloads all share this single slot, so starting any of them cancels one
     * that is still running.
     */
    private var loadTask: Future<*>? = null
    private var scrollPosition = 0
    private var tabPosition = 0
    /**
     * When either count reaches 200, its pull gesture only finishes the indicator and loads
     * nothing.
     */
    private var futureRecordCount: Int = 0
    private var pastRecordCount: Int = 0
    var personnelCount: Int = 0

    @Volatile
    var records: MutableList<ScheduleRecordBean> = ArrayList()
    private var filterType: ScheduleFilterType = ScheduleFilterType.ALL
    private var firstLoad: Boolean = true
    private var pageToken: String = ""
    private var logTag: String = ItemLabelScheduleFragment::class.java.simpleName
    private var schedulePersonnel: MutableList<SchedulePersonnelModel> = ArrayList()
    private var tagPersonnel: MutableList<TagAssociatedPersonnelModel> = ArrayList()

    /**
     * The cancel passes true, so a running load gets an interrupt. The new task starts whether or
     * not the old one has stopped.
     */
    private fun scheduleLoadPastData() {
        if (loadTask != null && !loadTask!!.isCancelled) {
            loadTask?.cancel(true)
            loadTask = null
        }
        loadTask = ThreadUtils.runInBackground { loadPastData() }
    }

    private fun loadPastData() {
        // The filter set is rebuilt from preferences before each page, so a toggle changed since
        // the last load applies at once.
        resetSyncState()

        pastRecordCount = presenter?.loadMore(filterType) ?: 0
        Logger3.INSTANCE.logWithTag("loadData") {
            "loadMoreFutureData"
        }
        // With isPast false, the new page is appended after the current records.
        loadRecords(isPast = false, isLoadAndRefresh = true, isFirstLoad = false)
        // The 100 ms delay posts the adapter update after loadRecords has returned. The liveness
        // check stops a detached fragment from touching the adapter.
        ThreadUtils.postDelayed({
            if (!ActivityStateUtil.isFragmentAlive(this)) return@postDelayed
            adapter?.updateRecords(records, schedulePersonnel, tagPersonnel, filterType)
            binding?.enterRefreshLabel?.finishLoadMore(true)

        }, 100)
    }


    private fun scheduleLoadFutureData() {
        if (loadTask != null && !loadTask!!.isCancelled) {
            loadTask?.cancel(true)
            loadTask = null
        }
        loadTask = ThreadUtils.runInBackground { loadFutureData() }
    }

    private fun loadFutureData() {
        // The presenter's count is stored in futureRecordCount, which onLoadMoreFuture compares
        // with 200.
        futureRecordCount = presenter?.loadHistory(filterType) ?: 0
        Logger3.INSTANCE.logWithTag("loadData") {
            "loadMorePastData"
        }
        // With isPast true, the new page is inserted at index 0, ahead of the existing records.
        loadRecords(isPast = true, isLoadAndRefresh = false, isFirstLoad = false)
        ThreadUtils.postDelayed({
            // Unlike loadPastData, this finishes the indicator before the liveness check, so the
            // spinner stops even if the fragment is gone.
            binding?.enterRefreshLabel?.finishRefresh(true)
            if (!ActivityStateUtil.isFragmentAlive(this)) return@postDelayed
            adapter?.updateRecords(records, schedulePersonnel, tagPersonnel, filterType)

        }, 100)
    }


    /**
     * This is synchronized on the fragment, as reloadForTab is, so two background tasks cannot add
     * to and sort records at the same time.
     */
    @Synchronized
    private fun loadRecords(
        isPast: Boolean = false,
        isLoadAndRefresh: Boolean = false,
        isFirstLoad: Boolean = true
    ) {
        // The presenter returns a pair. The first value is the new page and the second is the
        // token stored below.
        val p = presenter?.buildRecordList(this.filterType, pageToken, isPast, isLoadAndRefresh, isFirstLoad)

        val loadData = p?.first
        Logger3.INSTANCE.logWithTag("loadData") {
            "$loadData"
        }
        // An empty or null page leaves records unchanged, but the list is still sorted and the
        // token still updated.
        if (!loadData.isNullOrEmpty()) {
            if (isPast) {
                records.addAll(0, loadData)
            } else {
                records.addAll(loadData)
            }
        }
        Logger3.INSTANCE.logWithTag("loadData") {
            "$isPast ${records.size}"
        }
        // The first key is the start time, except that systemFlag -3 items use the end of their
        // local day. The second key puts -3 items after the others when the first key ties. The
        // third key puts newer createTime first. For example, a 09:00 item and a -3 item on the
        // same day: the -3 item's key becomes that day's end, so it sorts after every item of the
        // day.
        records.sortWith(
            compareBy(
                {
                    val time = it.scheduleBean?.showBeginDate ?: 0L
                    if (it.scheduleBean?.scheduleModel?.systemFlag == -3) {
                        ScheduleRepeatUtil.getEndOfDayLocal(time)
                    } else {
                        time
                    }
                },
                {
                    val createTimeDescCompare =
                        if (it.scheduleBean?.scheduleModel?.systemFlag == -3) {
                            1

                        } else {
                            0
                        }
                    createTimeDescCompare
                },
                {
                    // A missing createTime counts as 0, so such items sort after every dated one
                    // under the same earlier keys.
                    val createTimeDescCompare = (it.scheduleBean?.scheduleModel?.createTime ?: 0L)

                    -createTimeDescCompare
                }
            )
        )
        // The token is kept for the next build call. A new token is stored even when the page was
        // empty.
        pageToken = p?.second!!

    }

    private fun initRecyclerView() {
        // Without a live context or a view, nothing is set up, and the first load is left to
        // onResume.
        if (!ActivityStateUtil.isContextAlive(context) || binding == null) return
        adapter = LabelScheduleRecordAdapter(context, this, null)
        binding!!.labelScheduleRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.labelScheduleRecycler.adapter = adapter
        (binding!!.labelScheduleRecycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Returning false lets the touch go on to the RecyclerView's own scrolling, while the
        // adapter gets a chance to apply pending changes first.
        binding!!.labelScheduleRecycler.setOnTouchListener { v, _ ->
            adapter?.notifyChangedPositions()
            false
        }
        // The grouping is (all tab AND selected tab 1) OR !pendingInit. pendingInit is set false
        // only when loadIfVisible ran while the fragment was not alive.
        if ((labelTab.labelStr == ZjzyApplication.getContext().getString(R.string.text_all) &&
                    (labelScheduleFragment?.getOperate()?.getSelectedTab() == 1)
                    || !pendingInit)
        ) {
            scheduleRefreshData()
            setupRefreshLayout()
            // Marking the view as loaded makes onResume skip loadIfVisible for this view.
            dataLoaded = true

        }

        
        val personnelDao = DatabaseManager.getInstance()
            .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
        // This runs on the UI thread. A null DAO counts as 0 people.
        personnelCount = personnelDao?.getByTag(labelTab.className)?.size ?: 0


    }

    private fun scheduleRefreshData() {
        // The old task is cancelled but still replaced, so only the newest refresh stays
        // referenced.
        if (refreshTask != null && !refreshTask!!.isCancelled) {
            refreshTask?.cancel(true)
        }
        refreshTask = ThreadUtils.runInBackground { refreshDataInBackground() }
    }


    private fun refreshDataInBackground() {
        resetSyncState()
        // The range must be set before initData so the presenter builds with the board's current
        // date filter.
        presenter?.setTimeRange(getTimeRange())
        val scheduleModels = ArrayList<ScheduleModel>()

        //获取所有日程数据
        DaoProvider.scheduleDao?.queryAll()
            ?.let { scheduleModels.addAll(it) }
        // 获取普通待办数据
        if (SpManager.getCommonBoolTrue("schedule_todo")) {
            // To-do items are added only when the "schedule_todo" preference is on. They are
            // converted to ScheduleModel so they mix with ordinary schedules.
            DaoProvider.uncomingScheduleDao?.getSchedulesByTag()
                ?.let {
                    scheduleModels.addAll(it.map { todo ->
                        ChildSortHelper.toScheduleModel(
                            todo,
                            false,
                            true
                        )
                    })
                }
        }
        presenter?.initData(scheduleModels, ArrayList())
        // The "all" tab skips the class filter and keeps every model. Other tabs narrow it by
        // their className.
        if(labelTab.labelStr != ZjzyApplication.getContext().getString(R.string.text_all)) {
            presenter?.loadByClassName(filterType, labelTab.className)
        }
        Logger3.INSTANCE.logWithTag("loadData") {
            "loadDefaultData"
        }
        if(records.isNotEmpty()) records.clear()
        // Default arguments are used here, so this is a first-load build whose page is appended to
        // the now empty list.
        loadRecords()

        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
            adapter?.updateRecords(records, schedulePersonnel, tagPersonnel, filterType)
            firstLoad = false
            // A saved scroll position is restored only for the ALL filter and a non-empty list.
            if (scrollPosition != 0 && records.isNotEmpty() && filterType == ScheduleFilterType.ALL) {
                binding?.labelScheduleRecycler?.scrollToPosition(
                    scrollPosition
                )
            }
        }
       
        // This runs on the background thread after the UI post is queued, so the first page can
        // show before the preload finishes.
        presenter?.preloadAll(filterType)

    }


    private fun setupRefreshLayout() {
        val binding = binding ?: return
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        // Auto load-more is off, so new pages come only from an explicit pull-up.
        binding.enterRefreshLabel.setEnableLoadMore(true)
        binding.enterRefreshLabel.setEnableAutoLoadMore(false)
        binding.enterRefreshLabel.setEnableOverScrollDrag(true)
        // The pull-down gesture goes to the future loader and the pull-up gesture to the past
        // loader.
        binding.enterRefreshLabel.setOnRefreshListener {
            onLoadMoreFuture(binding, it)
        }
        binding.enterRefreshLabel.setOnLoadMoreListener {
            onLoadMorePast(binding, it)
        }
    }

    private fun onLoadMoreFuture(
        binding: LayoutFragmentItemLabelScheduleBinding,
        it: RefreshLayout
    ) {
        // Only the ALL filter loads on pull-down. Any other filter just closes the header.
        if (filterType == ScheduleFilterType.ALL) {
            //未来
            if (futureRecordCount < 200) {
                scheduleLoadFutureData()
                // This is a 5-second fallback that closes the header even if the background load
                // never posts its own finish.
                ThreadUtils.postDelayed({
                    if (!ActivityStateUtil.isActivityAlive(activity)) return@postDelayed
                    this.binding?.enterRefreshLabel?.finishRefresh(true)
                }, 5000)
            } else {
                binding.enterRefreshLabel.finishRefresh(true)
            }
        } else {
            binding.enterRefreshLabel.finishRefresh(true)
        }
    }

    private fun onLoadMorePast(
        binding: LayoutFragmentItemLabelScheduleBinding,
        it: RefreshLayout
    ) {
        // Pull-up has no filter check, unlike pull-down, and is limited only by pastRecordCount.
        if (pastRecordCount < 200) {
            scheduleLoadPastData()
            ThreadUtils.postDelayed({
                if (!ActivityStateUtil.isActivityAlive(activity)) return@postDelayed
                this.binding?.enterRefreshLabel?.finishLoadMore(true)
            }, 5000)
        } else {
            binding.enterRefreshLabel.finishLoadMore(true)
        }
    }

    @Synchronized
    fun reloadForTab(positions: Int, isChangeUi: Boolean = true, tabName: String = "null") {
        // The "+" tab holds no records, so a reload is ignored.
        if (labelTab.labelStr == "+") return
        // Pending adapter changes are applied before the list is rebuilt.
        adapter?.notifyChangedPositions()
        if (loadTask != null && !loadTask!!.isCancelled) {
            loadTask?.cancel(true)
            loadTask = null
        }
        // This shares loadTask with the paging loaders, so a tab reload cancels a page load still
        // in flight.
        loadTask = ThreadUtils.runInBackground { reloadDataForLabelTab(isChangeUi, positions) }

    }

    private fun reloadDataForLabelTab(isChangeUi: Boolean, positions: Int) {
        // Unlike the UI-thread count in initRecyclerView, this has no null check on the DAO.
        personnelCount = DatabaseManager.getInstance()
            .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            .getByTag(labelTab.className).size
        resetSyncState()
        // The records are cleared and the personnel lists refilled before the adapter sees them
        // again, since all three go to updateRecords together.
        records.clear()
        schedulePersonnel.clear()
        schedulePersonnel.addAll(
            DatabaseManager.getInstance().getDao(
                SchedulePersonnelDao::class.java,
                SchedulePersonnelModel::class.java
            ).getActivePersons()
        )
        tagPersonnel.clear()
        tagPersonnel.addAll(
            DatabaseManager.getInstance().getDao(
                TagAssociatedPersonnelDao::class.java,
                TagAssociatedPersonnelModel::class.java
            ).getDefaultList()
        )
        presenter?.setTimeRange(getTimeRange())
        val scheduleModels = ArrayList<ScheduleModel>()

        //获取所有日程数据
        DaoProvider.scheduleDao?.queryAll()?.let {
            scheduleModels.addAll(it)
        }
        // 获取普通待办数据
        if (SpManager.getCommonBoolTrue("schedule_todo")) {
            DaoProvider.uncomingScheduleDao?.getSchedulesByTag()
                ?.let {
                    scheduleModels.addAll(it.map { todo ->
                        ChildSortHelper.toScheduleModel(
                            todo,
                            false,
                            true
                        )
                    })
                }
        }
        presenter?.initData(scheduleModels, ArrayList())
        if(labelTab.labelStr != ZjzyApplication.getContext().getString(R.string.text_all)) {
            presenter?.loadByClassName(filterType, labelTab.className)
        }
        // Compared with refreshDataInBackground, this also calls presenter.refresh before building
        // and does not call preloadAll afterwards.
        presenter?.refresh(filterType, true)

        if(records.isNotEmpty()) records.clear()
        Logger3.INSTANCE.logWithTag("loadData") {
            "loadRefreshData"
        }
        loadRecords()

        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
            // With isChangeUi false, the records are rebuilt but neither the adapter nor the
            // scroll position is updated.
            if (isChangeUi) {
                adapter?.updateRecords(records, schedulePersonnel, tagPersonnel, filterType)
                binding?.labelScheduleRecycler?.scrollToPosition(positions)
            }
        }


    }

    /** Reloads the page and keeps the list at position. */
    fun refreshList(position: Int) = reloadForTab(position)

    /**
     * This runs the same full refresh as the first load, but without touching the personnel lists.
     */
    fun refreshData() = scheduleRefreshData()

    fun refreshAdapter() {
        // Only the adapter is redrawn. Records are not reloaded.
        adapter?.notifyDataSetChanged()
    }


    fun setTabPosition(position: Int) {
        // The stored position is used by loadIfVisible as the scroll target of its reload.
        tabPosition = position
    }

    fun resetSyncState() {
        // A flag is added when its preference is off, which tells the presenter to leave that kind
        // out. For example, with "schedule_completed" off, completed items are filtered.
        presenter?.clearFilterTypes()
        if (!SpManager.getCommonBoolTrue("schedule_todo")) {
            presenter?.addFilterType("schedule_todo")
        }
        if (!SpManager.getCommonBoolTrue("schedule_completed")) {
            presenter?.addFilterType("schedule_completed")
        }
    }

    fun getTimeRange(): MutableList<Long> {
        // With no board or today label, [0, 0] is returned, which is also what ALL gives.
        var timeRangeRevert = mutableListOf(0L, 0L)

        val todayLabelBean = labelScheduleFragment?.todayLabel
        if (todayLabelBean != null) {
            // first throws if no DateRangeType has this label, so the board's today label must
            // match one of the labels.
            DateRangeType.values().first { it.label == todayLabelBean }.let {
                timeRangeRevert = when (it) {
                    DateRangeType.ALL ->
                        mutableListOf(0L, 0L)
                    DateRangeType.TODAY -> {
                        val nowTime = System.currentTimeMillis()
                        // The DAO's day bounds for now are used. A missing DAO gives 0 for either
                        // bound.
                        mutableListOf(
                            DaoProvider.scheduleDao?.getDayStartTime(nowTime) ?: 0L,
                            DaoProvider.scheduleDao?.getDayEndTime(nowTime) ?: 0L
                        )
                    }

                    DateRangeType.TOMORROW -> {
                        val nowTime = System.currentTimeMillis()

                        // Tomorrow is today's bounds shifted by one day. A missing DAO falls back
                        // to the current time for both bounds.
                        mutableListOf(
                            DateUtils.addDays(
                                Date(
                                    (DaoProvider.scheduleDao?.getDayStartTime(nowTime)
                                        ?: nowTime)
                                ), 1
                            ).time,
                            DateUtils.addDays(
                                Date(
                                    (DaoProvider.scheduleDao?.getDayEndTime(nowTime)
                                        ?: nowTime)
                                ), 1
                            ).time
                        )
                    }

                    DateRangeType.WEEK -> {
                        // The week starts from the calendar start-date setting and spans 7 days.
                        // Formatting to yyyyMMdd and appending 000000 or 235959 gives 00:00:00 on
                        // the first day and 23:59:59 on the last.
                        val weekStart = DateUtils.weekStart(
                            SpManager.getCalendarStartDate()
                        )
                        val weekEnd = DateUtils.addDays(weekStart, 6)
                        val startTimeStr = TimeUtils.formatTime(weekStart.time, "yyyyMMdd")
                        val endTimeStr = TimeUtils.formatTime(weekEnd.time, "yyyyMMdd")
                        val startTime = TimeUtils.parseTimeMillis(
                            startTimeStr.toString() + "000000",
                            "yyyyMMddHHmmss"
                        )
                        val endTime = TimeUtils.parseTimeMillis(
                            endTimeStr.toString() + "235959",
                            "yyyyMMddHHmmss"
                        )
                        mutableListOf(startTime ?: 0L, endTime ?: 0L)
                    }

                    DateRangeType.MONTH -> {
                        val monthStart = DateUtils.withDayOfMonth(Date(), 1)
                        val monthEnd =
                            DateUtils.addDays(monthStart, DateUtils.getMaxDayOfMonth(Date()) - 1)
                        val startTimeStr =
                            TimeUtils.formatTime(monthStart.time, "yyyyMMdd")
                        val endTimeStr = TimeUtils.formatTime(monthEnd.time, "yyyyMMdd")
                        val startTime = TimeUtils.parseTimeMillis(
                            startTimeStr.toString() + "000000",
                            "yyyyMMddHHmmss"
                        )
                        val endTime = TimeUtils.parseTimeMillis(
                            endTimeStr.toString() + "235959",
                            "yyyyMMddHHmmss"
                        )
                        mutableListOf(startTime ?: 0L, endTime ?: 0L)
                    }

                    else -> mutableListOf(0L, 0L)
                }
            }
        }
        return timeRangeRevert
    }

    /**
     * dataLoaded, viewReady and pendingInit together decide whether initRecyclerView or onResume
     * starts the first load.
     */
    private var dataLoaded = false
    private var viewReady = false
    private var pendingInit = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.layout_fragment_item_label_schedule,
            container, false
        )
        // The RecyclerView must be added before bind, because the binding expects a view with
        // label_schedule_recycler.
        addRecyclerView(view)
        binding = LayoutFragmentItemLabelScheduleBinding.bind(view)
        // A new presenter is made with each view, so source data does not carry over after the
        // view is rebuilt.
        presenter = ScheduleRecordListPresenter()
        viewReady = true
        return getBinding().root
    }
    override fun onDestroyView() {
        viewReady = false
        // Clearing the flag lets the next view load again in onResume.
        dataLoaded = false
        binding = null
        super.onDestroyView()
    }
    fun addRecyclerView(it: View) {
        // A layout that already has the list is left as it is, so a second call adds nothing.
        if (it.findViewById<RecyclerView>(R.id.label_schedule_recycler) != null) return
        val refreshLayout = it.findViewById<SmartRefreshLayout>(R.id.enter_refresh_label) ?: return
        // The list becomes the refresh layout's content, which is the view its pull gestures act
        // on.
        refreshLayout.setRefreshContent(RecyclerView(it.context).apply {
            id = R.id.label_schedule_recycler
            layoutParams = android.view.ViewGroup.LayoutParams(
                androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT,
                androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER

        })
    }
    fun loadIfVisible() {
        // A dead fragment does no loading here, but clearing pendingInit lets initRecyclerView run
        // the refresh the next time it is called.
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            pendingInit = false
            return
        }
        if (labelTab.labelStr == "+") return
        // Only selected tab 1 loads. Any other board tab, or a missing board, returns here.
        if (labelScheduleFragment?.getOperate()?.getSelectedTab() != 1) return
        setupRefreshLayout()
        // Records that are already loaded are kept. Only the refresh listeners are attached again.
        if (records.isEmpty()) {
            reloadForTab(tabPosition, tabName = labelTab.labelStr)
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires once per view. If initRecyclerView already loaded, dataLoaded is set and this
        // is skipped.
        if (viewReady && !dataLoaded) {
            loadIfVisible()
            dataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set up after onCreateView, so binding and presenter already exist when
        // the first refresh may start.
        initRecyclerView()

    }
}
