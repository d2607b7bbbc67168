package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DaoProvider
import android.content.ClipData
import android.os.Build
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WeekPageController
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayEventItem
import com.calsavik.calendartime.PageViewModel
import com.calsavik.calendartime.DateStringHelper
import com.calsavik.calendartime.ScheduleListFilter
import com.calsavik.calendartime.TimeScaleUtil
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.weekview.MyScrollView
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Future

class ItemWeekFragment(
    private var mPresenter: PageViewModel,
    private var mDao: ScheduleDao,
    private var mUncomDao: UncomingScheduleDao,
    private var adapter: MyWeekPagerAdapter
) : MBaseFragment() {

    lateinit var inflater: LayoutInflater
    lateinit var rootView: View

    private val baseHeight = 0.75f
    private val bottomPadding = 1.5f

    private var canScroll = false
    private var isZooming = false
    private var columnSpacing = 0f
    private var fingerSpacing = 0f
    private var hourHeight = 0f
    private val dragThreshold = 0.002f
    private var firstDayIndex = 0

    private lateinit var scrollView: MyScrollView
    private var dimFinished = false
    private var formatText = false
    private val scaleRange = bottomPadding - baseHeight
    private var isDragMode = false
    private var isAllDayMode = false
    private var weekTopHelper: WeekPageController? = null
    private var currentDate = "0"
    private var logTag = ItemWeekFragment::class.java.simpleName + hashCode()
    private val secondsPerDay = 86400
    private var hasScrolledToCurrentTime = false
    private var selectedDayIndex = -1
    private var allDayContainers = ArrayList<RelativeLayout>()
    private var allDayRows = ArrayList<HashSet<Int>>()
    private var dayColumns = ArrayList<RelativeLayout>()
    private var dayItemsByDate = LinkedHashMap<String, ArrayList<DayEventItem>>()
    private var selectedRecords: MutableSet<ScheduleRecordBean> = LinkedHashSet()
    private var isNeedRefresh = true
    private var dragging = true
    private var eventViews: MutableList<Pair<View, ScheduleRecordBean>> = mutableListOf()
    private var childViews: MutableList<View> = mutableListOf()
    private var lastHourHeight = hourHeight

    private var dragView: View? = null
    private var dragSourceView: View? = null
    private var dragRecord: ScheduleRecordBean? = null
    private var dragHandle: View? = null
    private var createHintView: View? = null
    private var initialScale = 0f
    private var scrollOffset = 0
    private var dragTextView: TextView? = null
    private var currentTime = 0L
    private var pendingTask: Future<*>? = null
    private var allDayHolder: LinearLayout? = null

    private var gridScale = 0f
    private var isDragAllowed = false
    private var isLyaoutTouched = false
    private var fromLongPress = false
    private var lastTouchY = 0f
    private var lastTouchX = 0f
    private var draggedDayIndex = 0

    private fun showDeleteDialog(schedule: ScheduleRecordBean) {
        DialogUtils.showDeleteConfirmDialog(requireContext(), false, DeleteScheduleCallback(schedule, this))
    }

    private fun createScheduleFromDrag(layout: RelativeLayout) {
        val timeScale = TimeScaleUtil.getInstance()
        val view = createHintView
        if (view != null) {
            val minuteHeight = hourHeight / 60.0f
            val y = view.y
            val height = view.height
            val fullDay = timeScale.isFullDayShown()
            // Minutes since midnight covered by the hint view; hidden early hours are added back
            val startMinute = y / minuteHeight + (if (fullDay) 0 else (timeScale.getStartHour() - 1) * 60)
            val endMinute = height / minuteHeight + startMinute
            val dayStart = TimeUtils.parseTimeMillis(layout.tag.toString(), "yyyyMMdd")!!
            // Start and end are counted from the column's local midnight, parsed from its yyyyMMdd
            // tag; a tag that does not parse throws here.
            val endMillis = dayStart + endMinute.toInt() * 60 * 1000
            val startDate = Date(startMinute.toInt() * 60 * 1000 + dayStart)
            var minuteOfHour = DateTime(endMillis).minuteOfHour
            val minute = minuteOfHour.toFloat()
            val remainder = minute % 15.0f
            // Round the end time to the nearest quarter hour
            val roundedMinute: Int
            // Round the end to the closest 15-minute mark: 7.5 or less rounds down, more rounds
            // up. Example: 10:38 has remainder 8, so 38+15-8 gives 10:45; 10:37 has remainder 7
            // and gives 10:30.
            if (remainder > 7.5) {
                minuteOfHour += 15
                roundedMinute = (minuteOfHour - remainder).toInt()
            } else {
                roundedMinute = (minute - remainder).toInt()
            }
            val endTime = DateTime(endMillis)
            // Rounding up from minute 53 or later reaches 60, which withMinuteOfHour rejects, so
            // the hour is advanced and the minute set to 0 instead.
            val endDate = if (roundedMinute != 60) {
                endTime.withMinuteOfHour(roundedMinute).toDate()
            } else {
                endTime.plusHours(1).withMinuteOfHour(0).toDate()
            }
            // Without a page controller no dialog is shown, but the analytics event below is still
            // sent.
            val dialog = weekTopHelper?.showCreateScheduleDialog(startDate, endDate)
            // Clearing the hint and handle only on dismiss keeps the dragged area visible while
            // the dialog is open.
            dialog?.setDismissListener(object : BottomScheduleCreateDialog.OnDismissListener {
                override fun onDismiss() {
                    createHintView?.visibility = View.GONE
                    createHintView = null
                    dragHandle?.visibility = View.GONE
                    dragHandle = null
                    getPageController()?.onCreateDialogDismissed()
                }
            })
            Analytics.onEvent("WeekViewPage", "\u62d6\u62fd\u6dfb\u52a0\u65e5\u7a0b")
        }
    }

    private fun onCreateAreaClick(layout: RelativeLayout, view: View) {
        createScheduleFromDrag(layout)
    }

    private fun startScheduleDrag(view: TextView) {
        // API 24 added startDragAndDrop and deprecated startDrag; both get an empty plain-text
        // clip because only the shadow carries meaning.
        val shadowBuilder = ScheduleDragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= 24) {
            view.startDragAndDrop(ClipData.newPlainText("", ""), shadowBuilder, null, 0)
        } else {
            view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, null, 0)
        }
        view.performHapticFeedback(0, 2)
    }

    /**
     * Type 1001 takes the schedule model, any other value the to-do (uncoming) model; the matching
     * model must be non-null or the !! on addTime throws after the recycle-bin fields are filled.
     */
    private fun moveToRecycleBin(type: Int, schedule: ScheduleRecordBean) {
        val recycleBinDao: RecycleBinDao =
            DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
        val userInfo: UserInfoBean? = UserManager.apiService.getCachedUserInfo(false)
        val model = RecycleBinModel()
        model.delTime = System.currentTimeMillis()
        model.userID = userInfo?.id
        if (type == 1001) {
            model.title = schedule.scheduleBean?.scheduleModel?.listingContent
            model.relationAddTime = schedule.scheduleBean?.scheduleModel?.addTime.toString()
            model.classAddTime = schedule.scheduleBean?.scheduleModel?.className
            model.relationType = 1001
            // The source row is deleted before the recycle-bin entry is inserted, so a failing
            // insert leaves the item in neither table.
            DaoProvider.scheduleDao.deleteByAddTime(schedule.scheduleBean?.scheduleModel?.addTime!!)
        } else {
            model.title = schedule.scheduleBean?.uncomingModel?.listingContent
            model.relationAddTime = schedule.scheduleBean?.uncomingModel?.addTime.toString()
            model.classAddTime = schedule.scheduleBean?.uncomingModel?.className
            model.relationType = 1002
            DaoProvider.uncomingScheduleDao
                .deleteByAddTime(schedule.scheduleBean?.uncomingModel?.addTime!!)
        }
        recycleBinDao.insert(model)
        // Database work may run off the main thread; the toast and refresh are posted to the main
        // thread.
        MainThreadPoster.post { onMovedToRecycleBin(type) }
    }

    private fun onMovedToRecycleBin(type: Int) {
        val message = if (type == 1001) {
            ZjzyApplication.getInstance()
                .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
        } else {
            ZjzyApplication.getInstance().getString(R.string.placed_to_do_in_the_recycle_bin)
        }
        ToastUtils.showAnchoredToast(message, requireActivity().window.decorView, 0)
        refreshSchedules()
    }

    /**
     * Always consumes the event so later gestures in the sequence keep reaching this detector.
     */
    private fun onGestureTouch(gestureDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Returns true only on a finger lift when no scale is in progress, re-enabling scrolling and
     * the refresh layout that pinch zoom had locked.
     */
    private fun onScaleTouch(scaleDetector: ScaleGestureDetector, view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        var handled = false
        if (event.action == MotionEvent.ACTION_UP) {
            if (!scrollView.isScaling()) {
                scrollView.setScrollable(true)
                isZooming = false
                weekTopHelper?.getRefreshLayout()?.setEnableRefresh(true)
                handled = true
            }
        }
        return handled
    }

    private fun onScheduleClick(model: ScheduleRecordBean, view: View) {
        showScheduleDetail(model)
    }

    private fun loadWeekSchedules(reload: Boolean) {
        // Each day column's tag is its date as yyyyMMdd; the same tags are read as millis here and
        // as integers below.
        val dayTimes = dayColumns.map { TimeUtils.parseTimeMillis(it.tag as String, "yyyyMMdd")!! }
        // Drops records that ended before the first shown day begins; an empty column list makes
        // first() throw.
        val records = ScheduleListFilter().getSchedules(dayTimes).filter {
            it.scheduleBean!!.showEndDate!! >= DayBoundaryUtils.getStartOfDay(dayTimes.first())
        }
        // The set is refilled in place rather than replaced, so anything holding this reference
        // sees the new week.
        if (selectedRecords.isNotEmpty()) {
            selectedRecords.clear()
        }
        selectedRecords.addAll(records)
        val dates = dayColumns.map { (it.tag as String).toInt() }
        // Using the integer yyyyMMdd tags as a range works because that format sorts in date
        // order, e.g. 20240130 < 20240201.
        if (dates.isNotEmpty()) {
            val start = dates.minOrNull() ?: -1
            val end = dates.maxOrNull() ?: -1
            val key = DateStringHelper.getCurrent()
            val uncoming = mPresenter.loadUncomingSchedules(start, end, mUncomDao, key)
            selectedRecords.addAll(uncoming)
        }
        // The view update is posted to the main thread, as this load may run on a worker.
        MainThreadPoster.post { onWeekSchedulesLoaded(reload) }
    }
}
