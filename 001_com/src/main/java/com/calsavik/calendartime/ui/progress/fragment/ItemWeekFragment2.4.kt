package com.calsavik.calendartime.ui.progress.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.TimedScheduleItem
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.onLayoutChanged
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.weekview.MyScrollView

class ItemWeekFragment2 : MBaseFragment() {
    private var currentWeekIndex = 0
    private lateinit var pagerAdapter: MyWeekPagerAdapter

    private var contentHeight: Int = 0
    private var isLoading: Boolean = false
    private var freezeTopHeight :Boolean = false
    private val minHourHeight = 20f
    private val maxHourHeight = 80f
    private val dragThreshold = 56f
    private val eventViewPairs = mutableListOf<Pair<View, ScheduleRecordBean>>()
    private val childViews = mutableListOf<View>()
    private var draggingRecord: ScheduleRecordBean? = null
    private var dragView: View? = null
    private var dragging: Boolean = false
    private lateinit var scrollView: MyScrollView
    private var dayColumns = ArrayList<RelativeLayout>()
    private var footerView: View? = null
    private var dragHelper: DayScheduleCallback? = null
    private var pendingRefresh: Boolean = false
    private var columnSets = ArrayList<HashSet<Int>>()
    private val selectedRecords: MutableSet<ScheduleRecordBean> = mutableSetOf()
    private var recordsByDate = LinkedHashMap<String, ArrayList<TimedScheduleItem>>()
    private val presenter = QuadrantPresenter()
    private var dayContainer: View? = null
    private lateinit var weekRootView: View

    // 初始化控件
    private lateinit var binding: FragmentItemWeekView2Binding

    fun applyWeekEvents(
        dateList: List<Long>,
        cacheEvents: List<ScheduleRecordBean>,
        selTag: ScheduleFilter,
        jumpToEvents: Boolean) {
        isLoading = true
        selectedRecords.clear()

        // Drops records whose display end date falls before the start of the first day of the
        // week, so events that ended earlier are not laid out.
        val records = ItemMonthViewPresenter().getScheduleRecordsWithCache(dateList, cacheEvents).filter {
            it.scheduleBean!!.showEndDate!! >= ScheduleRepeatUtil.getStartOfDay(dateList.first())
        }

        if (selectedRecords.isNotEmpty()) {
            selectedRecords.clear()
        }

        LogUtils.log("weekAddEvent","clear->${selectedRecords.size}")
        selectedRecords.addAll(records)

        // Each day column's tag holds its day as a numeric string; a non-numeric tag would throw
        // here.
        val dayList = dayColumns.map {
            (it.tag as String).toInt()
        }

        if(dayList.isNotEmpty()){
            // The last column's day is passed as the range start and the first column's as the
            // range end.
            val timeMsList =dayList.lastOrNull()?:-1
            val endDay = dayList.firstOrNull() ?: -1
            // The month-view filter is a comma-separated list of codes: "6" adds uncoming records,
            // "5" includes repeating ones among them, and "9" adds course records, the last only
            // when the filter has a selection.
            val tagList = SpManager.getMonthViewFilter().split(",")
            if ( tagList.contains("6")) {
                val flagRepeat = tagList.contains("5")
                val result = presenter.getUncomingRecords(
                    timeMsList,
                    endDay,
                    DaoProvider.uncomingScheduleDao,
                    selTag,
                    flagRepeat
                )

                selectedRecords.addAll(result)
            }
            if(tagList.contains("9") && selTag.hasSelection()) {
                selectedRecords.addAll(loadCourseRecords(dateList))
            }
        }
        // Layout must run on the UI thread; pendingRefresh and isLoading are reset only after a
        // successful layout, so a failure leaves isLoading true.
        ThreadUtils.runOnUiThread {
            try {
                postLayoutRecords(selectedRecords.toList())
                pendingRefresh = false
                isLoading = false
            // Scrolling to the bottom happens after the records are laid out so the full content
            // height is known.
            if(jumpToEvents) binding.weekEventsScrollview?.fullScroll(ScrollView.FOCUS_DOWN)
            } catch (e: Exception) { }
        }
    }

    private fun setupWeekTopHeightListener() {
        binding.weekTopHolder.onLayoutChanged {
            // The top height is reported only for the visible page with an attached activity and
            // while freezeTopHeight is off, so off-screen pages cannot change the shared header
            // height.
            if(isCurrentPage && activity != null && !freezeTopHeight){
                scrollController?.updateTopHeight(binding.weekTopHolder.height)
            }
        }
    }

    private fun checkPermissionAndShow(
        isNewAddSchedule: Boolean = false,
        widgetTypeAfterCheck: VipPopupSource = VipPopupSource.WEEK_VIEW
    ): Boolean {
        if (activity == null) return false

        // The dialog flags are set before the check so any login prompt it shows uses this
        // context.
        VipLoginDialog.loginPrompted = isNewAddSchedule
        VipLoginDialog.widgetType = widgetTypeAfterCheck

        // Passes whether a drag is in progress, false when there is no drag helper.
        val allow = UserSessionHelper.canUseVipFeature(
            requireActivity(),
            childFragmentManager,
            widgetTypeAfterCheck,
            dragHelper?.isDragging() ?: false,
            isNewAddSchedule
        )

        return allow
    }

    private fun applyTagTypes(items: List<ScheduleRecordBean>) {

        //获取之前的分类
        DaoProvider.scheduleTagTypeDao?.queryAll()?.let{ tagType ->
            if(tagType.isNotEmpty()){
                // Tag types are matched by addTime against the schedule's className; records with
                // no match get a null tag type.
                val map = tagType.associateBy { it.addTime }
                items.forEach{ item ->
                    item.scheduleBean?.uncomingModel?.className?.let {
                        item.scheduleTagTypeModel = map[it]
                    }
                }
            }
        }
    }

    private fun resetLayoutState() {
        // A single empty column set is re-added after clearing so layout always starts with one
        // column.
        columnSets.clear()
        recordsByDate.clear()
        columnSets.add(HashSet())
        eventViewPairs.clear()
        childViews.clear()
    }

    // 将旧日程的子项复制到新日程，并按是否移动处理完成状态
    private fun copyChildSchedules(
        newScheduleId: Long,
        oldSchenduleId: Long,
        isUncom: Boolean,
        finishStr: String?,
        oriTime: String,
        move2Time: String?,
        move: Boolean,
        autoPutSchedule: Boolean
    ) {
        if (isUncom) {
            val children = DatabaseManager.getInstance()
                .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                .queryChildren(oldSchenduleId)
            // With no children nothing is touched, so the new schedule's finished state is not
            // updated either.
            if (children.isNotEmpty()) {
                val model = DatabaseManager.getInstance()
                    .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                    .queryScheduleById(newScheduleId)
                if (model != null) {
                    // When moving, the new schedule inherits finishStr and counts as finished only
                    // if that string is non-empty; when copying, it always starts unfinished.
                    if (move) {
                        model.finishedListingDateString = finishStr ?: ""
                        model.finished = if (!finishStr.isNullOrEmpty()) 1 else 0
                    } else {
                        model.finishedListingDateString = ""
                        model.finished = 0
                    }
                    DatabaseManager.getInstance()
                        .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                        .updateSchedule(model)
                }
                children.map {
                    // Clearing addTime lets each child be inserted as a new row instead of
                    // overwriting the original's child; pid then links it to the new schedule.
                    it.addTime = null
                    it.pid = newScheduleId.toString()
                    it.toScheduleChild()
                }.forEach { child ->
                    if (!child.finishedListingDateString.isNullOrEmpty() && move) {
                        child.finishedListingDateString = move2Time ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                        .insertChild(child)
                }
            }
        } else {
            val children = DatabaseManager.getInstance()
                .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .queryChildren(oldSchenduleId)
            if (children.isNotEmpty()) {
                val model = DatabaseManager.getInstance()
                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                    .queryScheduleById(newScheduleId)
                if (model != null) {
                    if (move) {
                        model.finishedListingDateString = finishStr ?: ""
                        model.finished = if (!finishStr.isNullOrEmpty()) 1 else 0
                    } else {
                        model.finishedListingDateString = ""
                        model.finished = 0
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                        .updateSchedule(model)
                }
                children.map {
                    it.addTime = null
                    it.pid = newScheduleId.toString()
                    it
                }.forEach { child ->
                    // 自动顺延时保留已完成的子项，否则只保留原时间完成的子项
                    val keepFinished = if (autoPutSchedule) {
                        !child.finishedListingDateString.isNullOrEmpty()
                    } else {
                        child.finishedListingDateString?.contains(oriTime) == true
                    }
                    // A kept completion is rewritten to move2Time, and only when moving; copying
                    // without a move always yields unfinished children.
                    if (keepFinished && move) {
                        child.finishedListingDateString = move2Time ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                        .insertChild(child)
                }
            }
        }
    }

    // 复制旧日程的附件到新日程
    private fun copyScheduleMedia(newScheduleId: Long, oldSchenduleId: Long) {
        val dao = DatabaseManager.getInstance()
            .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)!!
        val mediaList = dao.queryMediaList(oldSchenduleId)
        if (mediaList.isNotEmpty()) {
            mediaList.map {
                // addTime is cleared so each copy is a new row; updateTime is cleared and state
                // set to NO_SYNC so the copies are treated as not yet synced.
                it.addTime = null
                it.listingAddTime = newScheduleId
                it.updateTime = null
                it.state = SyncState.NO_SYNC.value
                it
            }.forEach {
                dao.insertMedia(it)
            }
            // The list is cleared only after every copy has been inserted.
            mediaList.clear()
        }
    }

    private fun showScheduleDialogNow(item: ScheduleRecordBean) {
        // The dialog is shown on the UI thread so this can be called from background work;
        // requireContext throws if the fragment is detached by then.
        ThreadUtils.runOnUiThread {
            DialogUtils.showDeleteConfirmDialog(
                requireContext(),
                false,
                DeleteDialogCallback(item, this))
        }
    }
}
