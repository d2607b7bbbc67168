/*
 * Shows one week as a page of seven day columns over a scrollable hour grid, with an all-day strip
 * above. refreshWeekSchedules submits loadWeekSchedules, which reads the records for the column
 * dates into selectedRecords and posts reloadWeekSchedule; that calls layoutEvents, which splits
 * short overnight items, sorts, places same-day timed items through EventGroupUtil and
 * addEventView, and hands the rest to addAllDayEvent. hourHeight, the pixels per hour, drives
 * every pixel-to-minute conversion and is recomputed after pinch zoom. initWeekView must build the
 * columns before a load runs. A long press on an item starts a drag that the root's touch listener
 * moves and saves in the background on release.
 */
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
import com.calsavik.calendartime.TimedScheduleItem
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.DateStringHelper
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.NightModeUtil
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.DateFormatUtils
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.toStrikeThrough
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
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
import android.view.HapticFeedbackConstants
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.AdScene
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.weekview.WeeklyTopView
import org.joda.time.DateTimeZone
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.DragEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.widget.weekview.WeeklyViewGrid
import kotlin.math.min
import android.annotation.SuppressLint
import android.view.ViewGroup
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.afterLayout
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.widget.weekview.MaxHeightScrollView
import kotlin.math.abs
import kotlin.math.max
import android.text.InputType
import com.calsavik.calendartime.spInt
import com.calsavik.calendartime.manager.SpManager
import org.joda.time.Days
import android.util.Range
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.EventGroupUtil
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.EventGroup
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.EventLayoutItem
import com.calsavik.calendartime.ScheduleActionListener

/**
 * 周视图中承载七列日程的单页片段。
 */
class ItemWeekFragment(
    private var mPresenter: QuadrantPresenter,
    private var mDao: ScheduleDao,
    private var mUncomDao: UncomingScheduleDao,
    private var adapter: MyWeekPagerAdapter
) : MBaseFragment() {

    /**
     * Kept from createContentView. The companion's updateCurrentTimeLine and every layout builder
     * inflate through it, so none of them may run before the content view has been created.
     */
    lateinit var inflater: LayoutInflater
    /**
     * Root of the inflated page layout, assigned in createContentView. Most child lookups call
     * findViewById on it each time instead of caching, so they always see whichever view currently
     * holds an id.
     */
    lateinit var weekRoot: View

    /**
     * Grid height factor per row used by onScale: the smallest scale it allows is
     * scrollView.height / rowCount / baseHeight, so zooming out is held at that bound.
     */
    private val baseHeight = 0.75f
    private val bottomPadding = 1.5f

    /**
     * Mirrors the menu visibility the pager sets through setMenuVisibility; dispatchTopOffset only
     * forwards scroll offsets while it is true, so pages that are not in front stay silent.
     */
    private var canScroll = false
    /**
     * Cleared when a touch ends without an active pinch; while it is true postTopViewUpdate skips
     * its after-layout work.
     */
    private var isZooming = false
    private var columnSpacing = 0f
    private var fingerSpacing = 0f
    /**
     * Pixels per hour row. Set in onCreate and in updateGridSize from
     * WeekViewFragment.getRowHeight; minute positions are derived everywhere as hourHeight / 60,
     * so with 120 px per hour one minute is 2 px.
     */
    private var hourHeight = 0f //用来保存小时线的高度
    private val dragThreshold = 0.002f
    /**
     * Despite its name this holds the full grid height in pixels, hourHeight truncated to Int
     * times the row count, computed in onCreate. createContentView sizes the hour grid and the
     * columns with it and caps the scroll view at it. With 120 px rows and 18 rows it is 2160.
     */
    private var firstDayIndex = 0

    private lateinit var scrollView: MyScrollView
    /**
     * Set in layoutEvents when the month view filter list contains the token "4"; while true,
     * finished items get a translucent background and the completed text color from the drawable
     * builders.
     */
    private var dimFinished = false
    private var formatText = false // 是否显示格式化之后的内容
    /**
     * Multiplies the pinch delta in onScale; with the two constants above it is 0.75, so a
     * scaleSpan of -0.4 raises the scale by 0.3 before clamping.
     */
    private val scaleRange = bottomPadding - baseHeight
    /**
     * Set to true by the first postTopViewUpdate that runs after layout; nothing in this class
     * resets it.
     */
    private var isDragMode = false
    /**
     * Set in createContentView. refreshWeekSchedules returns early while it is false, so refreshes
     * requested before the view exists load nothing.
     */
    private var isAllDayMode = false
    /**
     * Link to the pager-level controller for header height, scroll offsets, dialogs and the
     * refresh layout. Every use goes through a safe call, so while it is null those notifications
     * are simply skipped.
     */
    private var weekTopHelper: WeekPageController? = null
    /**
     * addEventView checks this for the literal "0": event text is 11sp in that case and 9sp for
     * any other value.
     */
    private var currentDate = "0"
    /**
     * Log tag unique per instance through hashCode; onCreate appends the week start date so log
     * lines of different weeks can be told apart.
     */
    private var logTag = ItemWeekFragment::class.java.simpleName + hashCode()
    private val secondsPerDay = 86400
    /**
     * Lets updateCurrentTimeLine scroll to the current time only once per fragment instance; later
     * label updates leave the user's scroll position alone.
     */
    private var hasScrolledToCurrentTime = false
    /**
     * Column index of today, recorded by buildWeekHeader when one of the seven header days matches
     * today; stays -1 otherwise.
     */
    private var selectedDayIndex = -1
    /**
     * One RelativeLayout per all-day row, in the same order as allDayRows, so index i of both
     * lists describes the same row. layoutEvents resets both to one entry, and addAllDayEvent
     * appends to both when it opens a new row.
     */
    private var allDayContainers = ArrayList<RelativeLayout>()
    /**
     * Per all-day row, the set of column indices 0 to 6 already covered by an item there;
     * addAllDayEvent reads it to find a row with free cells.
     */
    private var allDayRows = ArrayList<HashSet<Int>>()
    /**
     * The seven day columns in display order. Each tag is the column date as a yyyyMMdd string
     * from getDayCode, which loading, drop targets and event placement parse or compare.
     */
    private var dayColumns = ArrayList<RelativeLayout>()
    /**
     * Same-day timed items of the current layout pass, keyed by date string, each with its begin
     * and end minute of day; EventGroupUtil.buildGroups reads one day's list to work out overlaps.
     */
    private var dayItemsByDate = LinkedHashMap<String, ArrayList<TimedScheduleItem>>()
    /**
     * Records of the current week. The LinkedHashSet keeps load order and drops entries equal to
     * one already present; layoutEvents swaps a split record for its two pieces here, which the
     * drop handler later finds by addTime.
     */
    private var selectedRecords: MutableSet<ScheduleRecordBean> = LinkedHashSet()
    /**
     * Makes only the first onResume with a visible page trigger a refresh; onPageResume handles
     * later returns.
     */
    private var isNeedRefresh = true
    /**
     * Starts true and is cleared by reloadWeekSchedule after a layout, so updateGridSizeIfIdle
     * does nothing until events have been laid out once.
     */
    private var dragging = true
    /**
     * Each timed event view paired with the record it draws; the parameterless layoutEvents walks
     * it to recompute position and height after the hour height changes.
     */
    private var eventViews: MutableList<Pair<View, ScheduleRecordBean>> = mutableListOf()
    /**
     * The collapsed "+N" markers for items outside the shown hours, resized by the parameterless
     * layoutEvents after zooming.
     */
    private var childViews: MutableList<View> = mutableListOf()
    private var lastHourHeight = hourHeight

    //周列拖拽属性
    private var dragView: View? = null  // 跟随手指移动的 View
    /**
     * The on-grid view of the dragged item; startDrag makes it half transparent and the release
     * restores full opacity. Its height also sizes the floating copy for timed items.
     */
    private var dragSourceView: View? = null
    /**
     * Record being dragged; the release handler reads its type and scheduleBean to compute and
     * save the new times.
     */
    private var dragRecord: ScheduleRecordBean? = null
    // The dragged record sits in the all-day row: all-day schedules and to-dos.
    private val isAllDayDragging: Boolean
        get() = dragRecord?.let { it.type == 18 || it.scheduleBean?.scheduleModel?.allDay == 1 } == true
    /**
     * Vertical scroll position kept by the scroll listener; the drag move handler adds it to the
     * finger y to get a position in grid content.
     */
    private var scrollOffsetY = 0
    private var lastScrollY = 0
    /**
     * Quarter-hour tall line placed in a column by a long press on empty space. setupDragHandle
     * lets it be dragged to stretch the creation area, and a tap on it opens the create dialog.
     */
    private var dragHandle: View? = null
    /**
     * Highlight added to week_events_holder at the handle's y with the handle's height.
     * createScheduleFromDrag turns its y and height into start and end times, so it must stay in
     * step with dragHandle.
     */
    private var createHintView: View? = null
    /**
     * Last y given to dragTextView by showDragTimeTip; the tip only moves when the new y differs
     * by more than 3 px, and hiding the tip resets it to 0.
     */
    private var initialScale = 0f
    /**
     * Screen height in pixels, captured at pinch start; onScale divides the span change by it so
     * zoom speed does not depend on screen size.
     */
    private var scrollOffset = 0
    private var dragTextView: TextView? = null
    private var currentTime = 0L
    /**
     * The load submitted by refreshWeekSchedules; it is cancelled when the page pauses and before
     * a new load is submitted.
     */
    private var pendingTask: Future<*>? = null
    /**
     * Despite its name this holds the current-time label inflated by updateCurrentTimeLine; each
     * update removes the previous label before adding a new one.
     */
    private var allDayHolder: LinearLayout? = null

    private var gridScale = 0f
    /**
     * True while dragTextView is attached to week_events_holder; showDragTimeTip adds the tip only
     * when it is false, so the view is never added twice.
     */
    private var isDragAllowed = false
    private var isLyaoutTouched = false
    private var fromLongPress = false
    private var lastTouchY = 0f   // 手指在ScrollView上的位置换算成小时为单位
    private var lastTouchX = 0f  //页面缩放程度
    private var draggedDayIndex = 0

    /**
     * Column index where the current-time label is drawn. -1 skips the update; an index at or past
     * the number of columns hides the previous label by setting its alpha to 0.
     */
    var selectedDay = 0
    /**
     * Gates scrollEventsTo and the header sync in setMenuVisibility; while false this page ignores
     * external scroll requests.
     */
    var canScroll2 = false
    var currentTimeLine: LinearLayout? = null
    /**
     * Id-to-view cache behind findCachedViewById; cleared in onDestroyView so a recreated view
     * hierarchy is not served views of the old one.
     */
    private val findViewCache: MutableMap<Int, View> = LinkedHashMap()
    var isDragging: Boolean = false
    /**
     * Set at pinch start to focusY divided by the scroll view height, the focus point as a
     * fraction of the visible height.
     */
    private var dragOffsetY = 0f  // 缩放时手指在屏幕的位置
    private var pinchScale = 0f   // 临时保存双指纵向间距
    private var computedSpan = 0f
    private var scrollLocked = false
    private var maxScale = 0f
    private var minScale = 0f
    private var zoomSensitivity = 0f

    /**
     * lateinit, filled from SpManager on every refreshWeekSchedules; reading it before the first
     * refresh throws.
     */
    private lateinit var fontSizeConfig: String
    var active = false

    private val BASE_HEIGHT: Float = 57f

    /**
     * postTopViewUpdate only reports the header height to weekTopHelper while this is true.
     */
    private var isLongPressed = false
    /**
     * The answer to the confirmation is handled by RecordOptionListener, which receives the record
     * and this fragment.
     */
    private fun showDeleteDialog(schedule: ScheduleRecordBean) {
        DialogUtils.showDeleteConfirmDialog(requireContext(), false, RecordOptionListener(schedule, this))
    }

    /**
     * Turns the creation hint into a time range and opens the create dialog. Start minute is the
     * hint's y divided by pixels per minute, plus the hidden hours when the grid is collapsed; the
     * end adds the hint height. Only the end is rounded to a quarter hour. With 120 px per hour,
     * start hour 8 and the grid collapsed, a hint at y 300 that is 90 px tall gives 150 + 420 =
     * 570 (09:30) to 615 (10:15). Does nothing without a hint.
     */
    private fun createScheduleFromDrag(layout: RelativeLayout) {
        val timeScale = WeekViewConfig.getInstance()
        val view = createHintView
        if (view != null) {
            val minuteHeight = hourHeight / 60.0f
            val y = view.y
            val height = view.height
            val fullDay = timeScale.isExpanded()
            // Minutes since midnight covered by the hint view; hidden early hours are added back
            val startMinute = y / minuteHeight + (if (fullDay) 0 else (timeScale.getStartHour() - 1) * 60)
            val endMinute = height / minuteHeight + startMinute
            // The column tag must be a yyyyMMdd date; the !! throws when it does not parse.
            // Minutes are then added as milliseconds to that day's midnight.
            val dayStart = TimeUtils.parseTimeMillis(layout.tag.toString(), "yyyyMMdd")!!
            val endMillis = dayStart + endMinute.toInt() * 60 * 1000
            val startDate = Date(startMinute.toInt() * 60 * 1000 + dayStart)
            var minuteOfHour = DateTime(endMillis).minuteOfHour
            val minute = minuteOfHour.toFloat()
            val remainder = minute % 15.0f
            // Round the end time to the nearest quarter hour
            val roundedMinute: Int
            // Examples: an end of 10:23 has remainder 8, so 38 - 8 gives 30 and 10:30; 10:22 has
            // remainder 7 and drops to 10:15; 10:53 reaches 60 and takes the branch below.
            if (remainder > 7.5) {
                minuteOfHour += 15
                roundedMinute = (minuteOfHour - remainder).toInt()
            } else {
                roundedMinute = (minute - remainder).toInt()
            }
            val endTime = DateTime(endMillis)
            val endDate = if (roundedMinute != 60) {
                endTime.withMinuteOfHour(roundedMinute).toDate()
            } else {
                endTime.plusHours(1).withMinuteOfHour(0).toDate()
            }
            val dialog = weekTopHelper?.showCreateScheduleDialog(startDate, endDate)
            // Dismissing the dialog removes the hint and the handle, whether or not a schedule was
            // created, and tells weekTopHelper.
            dialog?.setDismissListener(object : BottomScheduleCreateDialog.DismissCallback {
                override fun onDismiss() {
                    createHintView?.visibility = View.GONE
                    createHintView = null
                    dragHandle?.visibility = View.GONE
                    dragHandle = null
                    weekTopHelper?.onCreateDialogDismissed()
                }
            })
            Analytics.onEvent("WeekViewPage", "\u62d6\u62fd\u6dfb\u52a0\u65e5\u7a0b")
        }
    }

    /**
     * Tapping the drag handle creates from the hint as it currently is.
     */
    private fun onCreateAreaClick(layout: RelativeLayout, view: View) {
        createScheduleFromDrag(layout)
    }

    /**
     * Starts a platform drag from the handle with an empty clip. Nothing consumes a drop; what
     * matters are the drag events, which the columns holder's listener from setupDragHandle uses
     * to stretch the handle and hint. Uses startDragAndDrop on API 24 and later and startDrag
     * below, then plays a long-press haptic that ignores the global setting.
     */
    private fun startScheduleDrag(view: TextView) {
        val shadowBuilder = View.DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(ClipData.newPlainText("", ""), shadowBuilder, null, 0)
        } else {
            view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, null, 0)
        }
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    /**
     * Deletes the item and records it in the recycle bin. Type 1001 takes its fields from
     * scheduleModel and deletes from the schedule table; any other value uses uncomingModel and
     * the to-do table. The deletion runs before the bin entry is inserted, then a toast and a
     * reload are posted. The addTime !! throws when the chosen model is missing.
     */
    private fun moveToRecycleBin(type: Int, schedule: ScheduleRecordBean) {
        val recycleBinDao: RecycleBinDao =
            DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
        // A null cached user leaves userID null on the bin entry.
        val userInfo: UserInfoBean? = UserManager.apiService.getCachedUserInfo(false)
        val model = RecycleBinModel()
        model.delTime = System.currentTimeMillis()
        model.userID = userInfo?.id
        if (type == 1001) {
            model.title = schedule.scheduleBean?.scheduleModel?.listingContent
            model.relationAddTime = schedule.scheduleBean?.scheduleModel?.addTime.toString()
            model.classAddTime = schedule.scheduleBean?.scheduleModel?.className
            model.relationType = 1001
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
        MainThreadPoster.post { onMovedToRecycleBin(type) }
    }

    /**
     * Shows the toast matching the type code used by moveToRecycleBin, anchored to the window
     * decor, then reloads the week without a loading indicator.
     */
    private fun onMovedToRecycleBin(type: Int) {
        val message = if (type == 1001) {
            ZjzyApplication.getInstance()
                .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
        } else {
            ZjzyApplication.getInstance().getString(R.string.placed_to_do_in_the_recycle_bin)
        }
        ToastUtils.showAnchoredToast(message, requireActivity().window.decorView, 0)
        refreshWeekSchedules(false)
    }

    /**
     * Feeds the detector and always reports the event as consumed.
     */
    private fun onGestureTouch(gestureDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Touch listener of the scroll view. Every event goes to the pinch detector; only an ACTION_UP
     * with no pinch in progress returns true, and that is where scrolling and pull-to-refresh,
     * turned off at pinch start, come back. All other events return false so the scroll view keeps
     * handling them.
     */
    private fun onScaleTouch(scaleDetector: ScaleGestureDetector, view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        var handled = false
        if (event.action == MotionEvent.ACTION_UP) {
            if (!scaleDetector.isInProgress) {
                scrollView.scrollable = true
                isZooming = false
                weekTopHelper?.getRefreshLayout()?.setEnableRefresh(true)
                handled = true
            }
        }
        return handled
    }

    private fun onScheduleClick(model: ScheduleRecordBean, view: View) {
        openScheduleDetail(model)
    }

    /**
     * Loads the week's records for the seven column dates. Schedules come from the span between
     * the first column's time and the end of the last day, keeping only those whose shown end is
     * not before the first day starts, so items begun earlier but reaching into the week stay.
     * To-dos are added for the yyyyMMdd range of the columns. The result is posted to
     * reloadWeekSchedule. Needs dayColumns filled, since first() throws on an empty list.
     */
    private fun loadWeekSchedules(reload: Boolean) {
        val dayTimes = dayColumns.map { TimeUtils.parseTimeMillis(it.tag as String, "yyyyMMdd")!! }
        val records = DaoProvider.scheduleDao.getRecordsBetween(dayTimes.first(), DayBoundaryUtils.getEndOfDay(dayTimes.last())).filter {
            it.scheduleBean!!.showEndDate!! >= DayBoundaryUtils.getStartOfDay(dayTimes.first())
        }
        if (selectedRecords.isNotEmpty()) {
            selectedRecords.clear()
        }
        selectedRecords.addAll(records)
        // Column tags as integers, so min and max give the first and last yyyyMMdd dates for the
        // to-do query; the -1 fallbacks are not reached because the list is checked as non-empty.
        val dates = dayColumns.map { (it.tag as String).toInt() }
        if (dates.isNotEmpty()) {
            val start = dates.minOrNull() ?: -1
            val end = dates.maxOrNull() ?: -1
            // When DateStringHelper.getCurrent returns "-1" the to-dos are not filtered; otherwise
            // the filter holds that one key.
            val key = DateStringHelper.getCurrent()
            val uncoming = mPresenter.getUncomingRecords(start, end, mUncomDao, if (key == "-1") ScheduleFilter() else ScheduleFilter(false, listOf(key)), false)
            selectedRecords.addAll(uncoming)
        }
        MainThreadPoster.post { reloadWeekSchedule(this, reload) }
    }

    companion object{
        /**
         * Draws the current-time label in column selectedDay: the previous label is removed and a
         * new one inflated into week_events_holder, one seventh of the root wide, at x = column *
         * width and y = minute offset / 60 * hourHeight minus half its height. The first call also
         * scrolls so the label sits mid-screen: with hourHeight 120 and a minute offset of 600, y
         * is 1200 and an 800 px scroll view scrolls to 800.
         */
        fun updateCurrentTimeLine(obj: ItemWeekFragment, hourHeight: Float) {
            if (obj.selectedDay != -1) {
                val time = DateTime()
                val minuteOfDay = (time.minuteOfDay)
                if (obj.selectedDay >= obj.dayColumns.size) {
                    obj.allDayHolder?.alpha = 0F
                    return
                }
                if (obj.allDayHolder != null) {
                    obj.weekRoot.findViewById<RelativeLayout>(R.id.week_events_holder)
                        .removeView(obj.allDayHolder)
                }
                //动态创建线性布局
                val view = obj.inflater.inflate(R.layout.item_calendar_view_curtime_label, null, false) as LinearLayout
                obj.weekRoot.findViewById<RelativeLayout>(R.id.week_events_holder).addView(view)
                view.run {
                    val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = obj.weekRoot.width / 7
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    x = (obj.weekRoot.width / 7 * obj.selectedDay).toFloat()
                    y = WeekViewConfig.getInstance().getMinuteOffset(minuteOfDay) / 60f * hourHeight - view.height / 2

                    if (!obj.hasScrolledToCurrentTime) {
                        val buffer = y.toInt()
                        obj.scrollView.scrollTo(
                            0,
                            buffer - (obj.scrollView.measuredHeight) / 2
                        )
                        obj.hasScrolledToCurrentTime = true
                    }
                }
                obj.allDayHolder = view
            }
        }

        /**
         * Despite its name this opens the create dialog from the current hint through
         * createScheduleFromDrag; the drag-end handler posts it after snapping the hint height.
         */
        fun addCurrentTimeLabelFor(obj: ItemWeekFragment,layout: RelativeLayout){obj.createScheduleFromDrag(layout)}

        /**
         * Opens the detail page; any exception from it, such as a !! on a missing id, is swallowed
         * so the tap simply does nothing.
         */
        fun onRecordTap(obj:ItemWeekFragment,recordBean: ScheduleRecordBean, view: View) {
            try {
                obj.openScheduleDetail(recordBean)
            }catch (e:Exception){
                // 打开详情失败时忽略
            }
        }

        /**
         * Long-click handler of all-day items. It and onRecordTouch both start a drag and consume
         * the click; they differ only in the fromLongPress value.
         */
        fun onRecordLongClick(obj: ItemWeekFragment,scheduleRecord: ScheduleRecordBean, view: View): Boolean {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            obj.fromLongPress = true
            obj.startDrag(scheduleRecord,view)
            return true
        }

        /**
         * Long-click handler of timed event views from addEventView; sets fromLongPress false,
         * otherwise the same as onRecordLongClick.
         */
        fun onRecordTouch(obj:ItemWeekFragment,scheduleRecord: ScheduleRecordBean, view: View): Boolean {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            obj.fromLongPress = false
            obj.startDrag(scheduleRecord,view)
            return true
        }

        /**
         * Returns fingerSpacing, which onCreate sets to the weekly_view_row_height dimension in
         * pixels.
         */
        fun getTopInset(obj:ItemWeekFragment):Float{
            return obj.fingerSpacing
        }

        fun getDayColumnsOf(obj:ItemWeekFragment):ArrayList<RelativeLayout>{
            return obj.dayColumns

        }


        /**
         * Forwards to updateFinishedStatus with the arguments unchanged; the release handler calls
         * it from inside its background block.
         */
        fun updateFinishedStatusFor(obj:ItemWeekFragment,currentItemId: Long, currentItemPID: Long, isSchedule: Boolean, finishedListingDateString: String?, date: String?, endtime: String?, isCheck: Boolean, _isSchedule: Boolean)=obj.updateFinishedStatus(currentItemId,currentItemPID,isSchedule,finishedListingDateString,date,endtime,isCheck,_isSchedule)

        fun getFirstDayIndexOf(obj:ItemWeekFragment):Int{
            return obj.firstDayIndex
        }


        /**
         * Despite its name this copies media: the first value is the new listing's addTime, the
         * second the source schedule's addTime.
         */
        fun updateRecordTimes(obj:ItemWeekFragment,startTime: Long, endTime: Long)=obj.copyScheduleMedia(startTime,endTime)

        /**
         * Passes a scroll offset to dispatchTopOffset, which forwards it only while this page is
         * in front.
         */
        fun setDayIndex(obj:ItemWeekFragment,index: Int)=obj.dispatchTopOffset(index)

        fun openRecord(obj:ItemWeekFragment, bean: ScheduleRecordBean)=obj.openScheduleDetail(bean)

        fun showAddScheduleDialogFor(obj:ItemWeekFragment,showSubscribe:Boolean)=obj.showAddScheduleDialog(showSubscribe)

        /**
         * Wires a freshly placed drag handle to the column, as the long-press handler does right
         * after creating it.
         */
        fun addDayEvents(obj:ItemWeekFragment,events: RelativeLayout)=obj.setupDragHandle(events)

        fun reloadWeekSchedule(obj:ItemWeekFragment,showMediaListing: Boolean) {
            try{
                // The selected records are laid out again, and the dragging flag is cleared after
                // layout, also when layout throws.
                obj.layoutEvents(obj.selectedRecords.toMutableList(),"queryWeekSchedule")
                obj.dragging = false
                // When the flag is true the events scroll view jumps to its bottom after layout.
                if (showMediaListing) {
                    val scrollView = obj.weekRoot.findViewById<MyScrollView>(R.id.week_events_scrollview)
                    scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }catch (e:Exception){
                // 刷新失败时忽略
                obj.dragging = false
            }

        }

        /**
         * The argument order flips on the way: postMoveToRecycleBin takes the type second and
         * moveToRecycleBin takes it first.
         */
        fun addRecord(obj: ItemWeekFragment, bean: ScheduleRecordBean, type: Int) = obj.postMoveToRecycleBin(bean, type)

        fun reloadSchedules(obj: ItemWeekFragment) = obj.refreshWeekSchedules(false)
    }

    /**
     * Reports the header height after the header has been laid out. The posted block checks that
     * the view and activity still exist, since it can run after the fragment has been detached.
     */
    fun postTopHeightUpdate() {
        val topHolder = weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder)
        topHolder.post {
            if (view != null && activity != null && !isDetached) {
                weekTopHelper?.setTopHeight(weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height)
            }
        }
    }

    /**
     * Returns whatever AdManager.showAd returns; opening details, starting a drag and long-press
     * creation all stop when it is false. The logged-in flag is whether a cached user exists.
     * Without an activity it returns false at once.
     */
    fun showAddScheduleDialog(addSchedule: Boolean): Boolean {
        if (activity == null) return false
        VipLoginDialog.setFromSchedule(addSchedule)
        VipLoginDialog.setPageType(AdScene.WEEK_VIEW)
        return AdManager.showAd(
            requireActivity(),
            childFragmentManager,
            AdScene.WEEK_VIEW,
            UserManager.apiService.getCachedUserInfo(false) != null,
            addSchedule
        )
    }

    /**
     * Converts the floating drag view's position into a quarter-hour "HH:mm" time, writes it into
     * the view's TimeTip and returns it; the release handler parses that text. Height from the
     * grid top is view y + 15dp + draggedDayIndex - header height; a negative height returns
     * "-1:-1" without touching the tip. With 120 px per hour, 1140 px is 570 minutes, and start
     * hour 8 with the grid collapsed adds 420, giving 990 or 16:30.
     */
    fun updateTimeTip() :String{
        val scale = WeekViewConfig.getInstance()
        val d = dragView!!
        var altitude = d.getY() + DimenUtils.dpToPxInt(requireActivity(), 15) + draggedDayIndex  // 这个高度代表距离最顶端的高度⻓度
        val topHeight = weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).getHeight()
        altitude -= topHeight
        if (altitude < 0) {
           return "-1:-1"
        }
        var offsetMinutes = (altitude / (hourHeight / 60)) // 计算时间
        if (!scale.isExpanded()) {
            offsetMinutes += (scale.getStartHour() - 1) * 60   // 时间刻度偏移修正
        }
        // Adds the minutes to a fixed base day's midnight and formats in the default zone, which
        // turns a minute count into hour and minute; counts beyond a day wrap to the next day's
        // hours.
        val tmpSelectedTime = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!+offsetMinutes.toInt() * 60 * 1000
        val dateTime = DateTime(tmpSelectedTime, DateTimeZone.getDefault())
        val time = dateTime.toString("HH:mm")
        var hour = time.split(":")[0].toInt()
        val minute = time.split(":")[1].toInt()
        // Rounds to the nearest quarter: 37 has remainder 7 and becomes 30, 38 has remainder 8 and
        // becomes 45, and 53 becomes 60, which moves the hour on below.
        var minute15 = when {
            minute % 15 > 7.5 -> {
                minute + 15 - minute % 15
            }

            else -> {
                minute - minute % 15
            }
        }
        if (minute15 == 60) {
            hour += 1
            minute15 = 0
        }
        var minuteString = ""
        // Only 0 needs padding; 15, 30 and 45 already have two digits.
        minuteString  = if (minute15.toInt() == 0) {
            "0${minute15}"
        } else {
            "${minute15}"
        }
        val result = TimeUtils.padTwoDigits(hour.toString()) + ":" + minuteString
        // 时间
        val timeTip = dragView?.findViewById<TextView>(R.id.TimeTip)
        timeTip?.text = result
        return result
    }


    /**
     * Sort key for layoutEvents. Items whose remind flag is not 1, or that have no
     * remindTypeString, sort by the start of their begin day. Otherwise each comma-separated
     * remind type becomes a time through TagLogoRepository.reminderOffsets (0 when unknown) and
     * computeReminderTime, which gets allDayRemindTime only for all-day items, and the first of
     * those times is used.
     */
    fun computeAlarmTime(record: ScheduleRecordBean): Long {
        val isAllDay = record.scheduleBean?.scheduleModel?.remind == 1
        return isAllDay.takeIf { it }?.let {
            record.scheduleBean?.scheduleModel?.remindTypeString?.split(",")?.takeIf { it.isNotEmpty() }?.let {
                it.map {
                    val allDay = record.scheduleBean?.scheduleModel?.allDay == 1
                    if (allDay) {
                        TimeUtils.computeReminderTime(
                            record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                            TagLogoRepository.reminderOffsets[it] ?: 0L,
                            record.scheduleBean?.scheduleModel?.allDayRemindTime
                        )!!
                    } else {
                        TimeUtils.computeReminderTime(
                            record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                            TagLogoRepository.reminderOffsets[it] ?: 0L,
                            null
                        )!!
                    }
                }.firstOrNull() ?: 0L
            } ?: DayBoundaryUtils.getStartOfDay(record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
        } ?: DayBoundaryUtils.getStartOfDay(record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
    }

    /**
     * Copies the children of the item with addTime currentItemPID to the item currentItemId and
     * carries their finished marks over. isSchedule true reads the children and the item from the
     * to-do table, false from the schedule table. The item found by currentItemId gets the given
     * mark and finished flag when isCheck is true, or is cleared otherwise. Nothing happens when
     * the parent has no children.
     */
    fun updateFinishedStatus(currentItemId: Long, currentItemPID: Long, isSchedule: Boolean, finishedListingDateString: String?, date: String?, endtime: String?, isCheck: Boolean, _isSchedule: Boolean) {
        val isFinished = finishedListingDateString.isNullOrEmpty().not()

        if (isSchedule) {
            val unfinishedLabels =
                DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).getChildSchedules(currentItemPID)
            if (unfinishedLabels.isNotEmpty()) {
                val uncomingItem =
                    DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).findByAddTime(currentItemId)
                uncomingItem?.run {
                    if (isCheck) {
                        uncomingItem.finishedListingDateString = finishedListingDateString ?: ""
                        uncomingItem.finished = if (isFinished) 1 else 0
                    } else {
                        uncomingItem.finishedListingDateString = ""
                        uncomingItem.finished = 0
                    }
                    DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).update(uncomingItem, UncomingScheduleModel(addTime = uncomingItem.addTime))
                }

                // Each child gets addTime cleared and pID pointed at currentItemId before it is
                // saved as a child row of the new item.
                val children = unfinishedLabels.map {
                    it.addTime = null
                    it.pID = currentItemId.toString()
                    it.toScheduleChild()
                }

                // A child keeps a finished mark only if it had one and isCheck is true; the mark
                // is replaced by endtime, which the release handler fills with the new date.
                children.forEach {
                    if (it.finishedListingDateString.isNullOrEmpty().not() && isCheck) {
                        it.finishedListingDateString = endtime ?: ""
                    } else {
                        it.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).save(it)
                }
            }
        } else {
            val unfinishedSchedules =
                DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).getChildSchedules(currentItemPID)

            if (unfinishedSchedules.isNotEmpty()) {
                val scheduleItem = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).findByAddTime(currentItemId)
                scheduleItem?.run {
                    if (isCheck) {
                        scheduleItem.finishedListingDateString = finishedListingDateString ?: ""
                        scheduleItem.finished = if (isFinished) 1 else 0
                    } else {
                        scheduleItem.finishedListingDateString = ""
                        scheduleItem.finished = 0
                    }
                    DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).updateSchedule(scheduleItem)
                }

                val children = unfinishedSchedules.map {
                    it.addTime = null
                    it.pID = currentItemId.toString()
                    it
                }

                // With _isSchedule true any existing mark counts; otherwise the child counts as
                // finished only if its marks contain date. date!! is only evaluated, and only
                // throws when null, for children that have marks.
                children.forEach { child ->
                    val isAlreadyFinished = if (_isSchedule) {
                        child.finishedListingDateString.isNullOrEmpty().not()
                    } else {
                        child.finishedListingDateString?.contains(date!!) == true
                    }

                    if (isAlreadyFinished && isCheck) {
                        child.finishedListingDateString = endtime ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }

                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).save(child)
                }
            }
        }
    }

    fun refresh() {
        refreshWeekSchedules(false)
    }

    // Copies the media of the schedule created at sourceAddTime to the listing created at listingAddTime
    fun copyScheduleMedia(listingAddTime: Long, sourceAddTime: Long) {
        val mMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        val list = mMediaDao.queryByScheduleId(sourceAddTime).toMutableList()
        if (list.isNotEmpty()) {
            // Each media row keeps its content but gets a null addTime and updateTime, the new
            // listingAddTime and the NO_SYNC state before saveModel stores it.
            list.map { model ->
                model.addTime = null
                model.listingAddTime = listingAddTime
                model.updateTime = null
                model.state = SyncState.NO_SYNC.value
                model
            }.forEach { mMediaDao.saveModel(it) }
            list.clear()
        }
    }

    /**
     * Skips resizing until a load has been laid out, since reloadWeekSchedule is what clears
     * dragging.
     */
    fun updateGridSizeIfIdle() {
        if (!dragging) {
            updateGridSize()
        }
    }

    /**
     * The release handler calls this inside its background block, so the dialog is posted through
     * MainThreadPoster instead of being shown directly.
     */
    fun requestDelete(bean: ScheduleRecordBean) {
        MainThreadPoster.post { showDeleteDialog(bean) }
    }

    /**
     * Mirrors an external scroll position onto this page's events; ignored while canScroll2 is
     * false.
     */
    fun scrollEventsTo(source: Int) {
        if (canScroll2) {
            weekRoot.findViewById<MyScrollView>(R.id.week_events_scrollview)?.scrollTo(0, source)
        }
    }

    fun rebuildHeader() {
        buildWeekHeader()
    }

    /**
     * Sets up creation by dragging and returns at once without a handle. A tap on the handle opens
     * the create dialog, and a posted startScheduleDrag begins a platform drag after the handle is
     * laid out. The columns holder then listens: drag start records the starting y, each location
     * event resizes handle and hint to the distance travelled and scrolls near edges, and drag end
     * snaps the height, turns scrolling back on, posts the dialog and removes the listener so
     * later drags resize nothing.
     */
    fun setupDragHandle(c: RelativeLayout) {
        val handle = dragHandle ?: return
        handle.setOnClickListener {
            onCreateAreaClick(c, it)
        }
        val textView = dragHandle as TextView
        textView.post {
            startScheduleDrag(textView)
        }
        (findCachedViewById(R.id.week_events_columns_holder) as LinearLayout).setOnDragListener(object : View.OnDragListener {
            var dragStartY = 0F
            override fun onDrag(v: View?, e: DragEvent?): Boolean {
                val event = e ?: return true
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        dragStartY = event.y
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        val hintParams = createHintView?.layoutParams
                        dragHandle?.layoutParams?.run {
                            // snap the dragged height to the nearest quarter hour
                            val remainder = height % (hourHeight / 4)
                            // With 120 px per hour a quarter is 30 px: a height of 100 has
                            // remainder 10 and shrinks to 90, one of 110 has remainder 20 and
                            // grows to 120. The hint gets the same change and must exist here, as
                            // the !! requires.
                            if (remainder > hourHeight / 4 / 2) {
                                height += (hourHeight / 4 - remainder).toInt()
                                hintParams!!.height += (hourHeight / 4 - remainder).toInt()
                            } else {
                                val cut = remainder.toInt()
                                height -= cut
                                hintParams!!.height -= cut
                            }
                            createHintView?.layoutParams = hintParams
                            dragHandle?.requestLayout()
                            createHintView?.requestLayout()
                            dragHandle?.post {
                                // Posted so the dialog reads the hint after its new height has
                                // been laid out.
                                addCurrentTimeLabelFor(this@ItemWeekFragment, c)
                            }
                            scrollView.scrollable = true
                        }
                        (findCachedViewById(R.id.week_events_columns_holder) as LinearLayout).setOnDragListener(null)
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        var y = event.y
                        val config = WeekViewConfig.getInstance()
                        // With the bottom collapsed the finger y is held at the last shown hour
                        // line, so the area cannot stretch past the visible hours.
                        if (!config.isBottomExpanded()) {
                            y = min(y, config.getTopOffset(config.getEndHour()) * hourHeight)
                        }
                        val step = 200f//移动距离超过n则滑动
                        // Only positions below the handle's top stretch it. A distance under 200
                        // with the finger more than 30 px below the handle scrolls up by 5 px; a
                        // distance above 800 scrolls down by 5 px.
                        if (y > (dragHandle?.y ?: 0f)) {
                            val distance = y - draggedDayIndex
                            if (distance < step && y > (dragHandle?.y ?: 0f) + 30) {
                                scrollView.smoothScrollBy(0, -5)//向上滑动
                            }
                            if (distance + step > 1000f) {
                                scrollView.smoothScrollBy(0, 5)//向下滑动
                            }
                            val hintParams = createHintView?.layoutParams
                            val lineParams = dragHandle?.layoutParams
                            var offset: Int = (y - dragStartY).toInt()
                            // Keeps at least a quarter hour: with 120 px per hour an upward or
                            // tiny drag still leaves 30 px.
                            if (offset < hourHeight / 4) {
                                offset = (hourHeight / 4).toInt()
                            }
                            hintParams?.height = offset
                            lineParams?.height = offset
                            createHintView?.layoutParams = hintParams
                            dragHandle?.layoutParams = lineParams
                        }
                        dragHandle?.post {
                            // Lets the controller follow the handle after each resize; posted so
                            // it sees the laid-out size.
                            weekTopHelper?.onHintViewChanged(dragHandle!!)
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Announces a data change both as an UpdateDataEvent and as an update broadcast, for listeners
     * of either kind.
     */
    fun notifyDataUpdated() {
        UpdateDataEvent.post()
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    fun onDestroyView2() {
        findViewCache.clear()
    }

    /**
     * Resizes the grid to the current hour height. onScale calls this after changing
     * WeekViewFragment.hourHeightScale, and hourHeight is read again from getRowHeight; scroll
     * view, hour grid and columns all get hourHeight * rowCount, for example 100 px * 18 rows =
     * 1800 px. Then the header height is reported, the current-time line moved and events
     * repositioned. Exceptions from that part are swallowed; without a context nothing happens.
     */
    fun updateGridSize() {
        if (context == null) {
            return
        }
        hourHeight = WeekViewFragment.getRowHeight(requireContext())
        val gridHeight = (hourHeight * WeekViewConfig.getInstance().getRowCount()).toInt()
        scrollView.layoutParams.height = gridHeight
        weekRoot.findViewById<WeeklyViewGrid>(R.id.week_horizontal_grid_holder).layoutParams.height = gridHeight
        weekRoot.findViewById<LinearLayout>(R.id.week_events_columns_holder).layoutParams.height = gridHeight
        try {
            postTopHeightUpdate()
            currentTimeLine?.let { line ->
                val minuteHeight = hourHeight / 60.0F
                val minuteOfDay = DateTime().minuteOfDay
                // Centers the line on the current minute, using the config's minute offset so
                // hidden hours are taken into account.
                line.y = WeekViewConfig.getInstance().getMinuteOffset(minuteOfDay) * minuteHeight - line.height / 2
            }
            layoutEvents()
            scrollView.requestLayout()
            weekRoot.findViewById<LinearLayout>(R.id.week_events_columns_holder).requestLayout()
        } catch (e: Exception) {
            // layout errors are ignored
        }
    }

    /**
     * Looks the view up once and caches it. Returns null without caching when there is no view yet
     * or the id is absent, so a later call tries again.
     */
    fun findCachedViewById(id: Int): View? {
        val cache = findViewCache
        var view = cache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    /**
     * Opens an item's detail page once the ad gate allows it. Type 9 records put their addTime and
     * shown begin into the bundle; a nonzero systemFlag opens EnterScheduleFragment with request
     * code 2, while a systemFlag of 0 hands the id and original times to
     * ScheduleEditLauncher.openSystemEvent instead. Type 18 records open the same fragment with
     * the to-do's addTime. Other types only log. A missing id throws through the !!.
     */
    fun openScheduleDetail(bean: ScheduleRecordBean) {
        Analytics.onEvent("WeekViewPage", "\u70b9\u51fb\u65e5\u7a0b\u8be6\u60c5")
        if (!showAddScheduleDialog(true)) {
            return
        }
        val bundle = Bundle()
        if (bean.type == 9) {
            val scheduleModel = bean.scheduleBean?.scheduleModel
            val addTime = scheduleModel?.addTime
            bundle.putLong("createScheduleTime", addTime!!)
            bundle.putLong("deleteTime", scheduleModel!!.showBeginDate!!)
            if (scheduleModel.systemFlag != 0) {
                ContainerActivity.startFragment(context as Activity?, EnterScheduleFragment::class.java, bundle, 2)
            } else {
                ScheduleEditLauncher.openSystemEvent(
                    context as Activity,
                    scheduleModel.addTime!!,
                    scheduleModel.oriBeginTime!!,
                    scheduleModel.oriEndTime!!
                )
            }
        }
        if (bean.type == 18) {
            bundle.putLong("createScheduleTime", bean.scheduleBean?.uncomingModel?.addTime!!)
            ContainerActivity.startFragment(context as Activity?, EnterScheduleFragment::class.java, bundle, 2)
        }
    }

    /**
     * Repositions existing views after the hour height changed, without rebuilding them. Overflow
     * markers lower than one hour count as bottom markers and move to the end-hour line; top
     * markers at y 0 stay. Each timed item gets top and length from getDistanceRange, at least 15
     * minutes, minus 1 px as a gap: at 2 px a minute a range of (540, 570) sits at y 1080 and is
     * 59 px tall, and a 10-minute one is 29 px.
     */
    fun layoutEvents() {
        val minuteHeight = hourHeight / 60.0F
        for (view in childViews) {
            if (view.y > hourHeight) {
                val config = WeekViewConfig.getInstance()
                view.y = config.getTopOffset(config.getEndHour()) * hourHeight
            }
            view.layoutParams.height = hourHeight.toInt()
        }
        for ((view, bean) in eventViews) {
            val begin = DateUtils.toDateTime(bean.scheduleBean?.showBeginDate ?: 0L)
            val end = DateUtils.toDateTime(bean.scheduleBean?.showEndDate ?: 0L)
            val range = WeekViewConfig.getInstance().getDistanceRange(begin.minuteOfDay, end.minuteOfDay)
            val top = range.first
            var duration = range.second - top
            // events are drawn at least 15 minutes tall
            if (duration < 15) {
                duration = 15
            }
            (view.layoutParams as RelativeLayout.LayoutParams).height = (duration * minuteHeight).toInt() - 1
            view.invalidate()
            view.y = top * minuteHeight
        }
    }

    /**
     * Turns seconds since the epoch into the "YYYYMMdd" column tag in the default zone; an empty
     * result would become "0".
     */
    fun getDayCode(day: Long) = DateTime(day * 1000).toString("YYYYMMdd").run {
            if(this.isEmpty())  "0"
            else this
        }

    /**
     * Returns the item's text, a rounded background and the color used for it. The to-do's text
     * and color win when both models exist. A monthBackground known to TagLogoRepository maps to
     * its color resource; any other value is parsed as an integer color with alpha 100, and toInt
     * throws for non-numeric text. Without monthBackground the drawable stays uncolored and the
     * text color keeps its fixed default. Corners are 2dp with an activity, else 4 px.
     */
    fun buildEventBackground(data: ScheduleRecordBean): Pair<String, Pair<Drawable, Int>> {
        var content = ""
        var monthBackground: String? = null
        val mScheduleModel = data.scheduleBean?.scheduleModel
        if (mScheduleModel != null) {
            content = mScheduleModel.listingContent.toString()
            monthBackground = mScheduleModel.monthBackground
        }
        val mUncomingScheduleModel = data.scheduleBean?.uncomingModel
        if (mUncomingScheduleModel != null) {
            content = mUncomingScheduleModel.listingContent.toString()
            monthBackground = mUncomingScheduleModel.monthBackground
        }
        val drawable = GradientDrawable()
        drawable.cornerRadius = (activity?.let { context -> context.dpToPx(2f).toFloat() } ?: 4F)
        var textColor = Color.parseColor("#FFFFE6ED")
        if (monthBackground != null) {
            textColor = TagLogoRepository.monthBgColorResIds[monthBackground]?.let { resid ->
                requireContext().resources.getColor(resid)
            } ?: ColorUtils.withAlpha(monthBackground.toInt(), 100)
            drawable.setColor(textColor)
        }
        return content to (drawable to textColor)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater

        val view = inflater.inflate(R.layout.fragment_item_week_view, container, false)
        scrollView = view.findViewById<MyScrollView>(R.id.week_events_scrollview)
        view.findViewById<WeeklyViewGrid>(R.id.week_horizontal_grid_holder).layoutParams.height = firstDayIndex
        view.findViewById<LinearLayout>(R.id.week_events_columns_holder).layoutParams.height = firstDayIndex

        val scaleDetector = createScaleDetector(view.context)
        scrollView.setOnTouchListener { v, event ->
            onScaleTouch(scaleDetector, v, event)
        }

        weekRoot = view
        // 监听滚动视图的滚动状态
        scrollView.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener {
            override fun onScrolled(scrollView: MyScrollView, left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                scrollOffsetY = scrollView.scrollY
                lastScrollY = top
            }
        })
        // The scroll view never grows taller than the grid content
        afterLayout(scrollView) {
            if (firstDayIndex < scrollView.height) {
                scrollView.layoutParams.height = firstDayIndex
            }
        }

        isAllDayMode = true

        var lastTouchY = 0f
        var moveDayColumnsDate = ""
        var delSchedule = false

        weekRoot.findViewById<ItemWeekViewRootLayout>(R.id.week_holder)
            .setDispatchTouchEvent(object : ItemWeekViewRootLayout.DispatchTouchListener {

                // Returns false and does nothing unless startDrag has created dragView; while a
                // drag runs every event returns true.
                override fun onDispatchTouch(event: MotionEvent?, action: Int?): Boolean {
                    if (dragView == null) {
                        return false
                    }
                    when (action) {
                        MotionEvent.ACTION_MOVE -> {
                            dragView?.visibility = View.VISIBLE
                            // Keeps parent views such as the week pager from taking over the move
                            // events during a drag.
                            weekRoot.parent.requestDisallowInterceptTouchEvent(true)

                            // Snap the dragged view to the day column under the finger
                            var x = event!!.x
                            // Snaps x to the column whose left edge the finger minus 30 px has
                            // reached. With columns at 0, 100 up to 600, a finger at 250 tests
                            // 220, inside [200, 300], so column 2. Bounds are inclusive, so 330
                            // matches columns 2 and 3 and the later one wins. Outside every range
                            // x stays raw and the drop date keeps its previous value.
                            for (i in 0 until 7) {
                                if (i == 6) {
                                    if (x - 30 > dayColumns[i].x) {
                                        x = dayColumns[i].x
                                        moveDayColumnsDate = dayColumns[i].tag.toString()
                                    }
                                } else {
                                    val x1 = dayColumns[i].x
                                    val x2 = dayColumns[i + 1].x
                                    val offsetX = x - 30
                                    if (x1 <= offsetX && offsetX <= x2) {
                                        x = dayColumns[i].x
                                        moveDayColumnsDate = dayColumns[i].tag.toString()
                                    }
                                }
                            }

                            var y = event.y
                            dragView?.x = x

                            // Finger below the header: the item is over the time grid; the else
                            // branch handles it over the all-day header.
                            val dragViewDateY = event.y + scrollOffsetY
                            if (dragViewDateY - weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height > 0.0f) {
                                val gridY = scrollOffsetY + y -
                                        weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height
                                val timeConfig = WeekViewConfig.getInstance()
                                // With early hours collapsed, a finger within the first hour row
                                // plus 20dp pins the view 20dp below that row's screen position.
                                if (!timeConfig.isExpanded()) {
                                    if (gridY - DimenUtils.dpToPxInt(requireActivity(), 20) <= hourHeight) {
                                        val topLimit = hourHeight +
                                                weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height -
                                                scrollOffsetY
                                        y = 20.0f.dpToPx() + topLimit
                                    }
                                }
                                // With late hours collapsed, a finger at or past the end-hour line
                                // plus 20dp pins the view 20dp below that line.
                                if (!timeConfig.isBottomExpanded()) {
                                    if (gridY - DimenUtils.dpToPxInt(requireActivity(), 20) >=
                                        timeConfig.getTopOffset(timeConfig.getEndHour()) * hourHeight) {
                                        val bottomLimit = timeConfig.getTopOffset(timeConfig.getEndHour()) * hourHeight
                                        y = bottomLimit +
                                                weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height -
                                                scrollOffsetY + 20.0f.dpToPx()
                                    }
                                }
                                // The floating view sits 35dp above the finger. Its point 15dp
                                // lower, in grid coordinates, may not pass half an hour below the
                                // last row's top; such moves return without moving the view. With
                                // 120 px rows and 18 rows that limit is 2040 + 60 = 2100.
                                val dragViewY = y - DimenUtils.dpToPxInt(requireActivity(), 35)
                                val dragViewBottom = DimenUtils.dpToPxInt(requireActivity(), 15) + dragViewY + scrollOffsetY -
                                        weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height
                                val maxY = hourHeight * (WeekViewConfig.getInstance().getRowCount() - 1)
                                if (dragViewBottom > maxY + hourHeight / 2) {
                                    return false
                                }
                                dragView?.y = dragViewY

                                // Auto-scroll when the finger nears the top or bottom edge
                                if (event.y - lastTouchY > 0.0f) {
                                    // Moving down within 300 px of the root's bottom scrolls down
                                    // 15 px; otherwise, within 300 px of the header, it scrolls up
                                    // 15 px.
                                    if (weekRoot.findViewById<ItemWeekViewRootLayout>(R.id.week_holder).height - y < 300.0f) {
                                        scrollView.smoothScrollBy(0, 15)
                                    }
                                } else {
                                    if (y - weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height < 300.0f) {
                                        scrollView.smoothScrollBy(0, -15)
                                    }
                                }
                                lastTouchY = y

                                // On entering the grid the time tip appears once and the label
                                // takes the item's size: half an hour for all-day items and
                                // to-dos, the source view's height for timed items.
                                if (dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.GONE) {
                                    dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.VISIBLE
                                    dragView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let { layoutParams ->
                                        if (isAllDayDragging) {
                                            layoutParams.height = (hourHeight / 2).toInt()
                                        } else {
                                            layoutParams.height = dragSourceView?.height ?: 0
                                        }
                                    }
                                }

                                // Over the activity's delete area, below its top and within its
                                // width, the release will ask to delete instead of moving, and the
                                // area is highlighted.
                                mainActivity?.findViewById<LinearLayout>(R.id.scheduleDelLayout)?.let { delLayout ->
                                    if (event.rawY > delLayout.y && event.rawX > delLayout.x &&
                                        event.rawX < delLayout.x + delLayout.width) {
                                        mainActivity?.setDeleteAreaActive(true)
                                        delSchedule = true
                                    } else {
                                        mainActivity?.setDeleteAreaActive(false)
                                        delSchedule = false
                                    }
                                }
                            } else {
                                // Over the header the view follows the finger unclamped, hides the
                                // tip and shrinks to 20dp.
                                dragView?.y = y
                                if (dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.VISIBLE) {
                                    dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.GONE
                                    dragView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.height =
                                        DimenUtils.dpToPxInt(requireActivity(), 20)
                                }
                            }
                            // Runs on every move so TimeTip holds the latest rounded time that the
                            // release handler parses; when the view is above the grid it returns
                            // "-1:-1" and the tip keeps its old text.
                            updateTimeTip()
                        }

                        // Release: the source view is restored, the tab bar hidden and the
                        // floating view removed from the holder, but the reference stays so the
                        // background block can still read its TimeTip. dragRecord must be set, as
                        // the !! requires. Saving runs through ThreadUtils.runInBackground behind
                        // a loading dialog.
                        MotionEvent.ACTION_UP -> {
                            var startTime = 0L
                            var endTime = 0L
                            var isAllDay = false
                            val y = event!!.y
                            val scheduleBean = dragRecord!!.scheduleBean!!
                            LoadingHelper.showLoading(requireContext())
                            dragSourceView?.alpha = 1.0f
                            mainActivity?.setTabBarVisibility(View.GONE)
                            weekRoot.findViewById<ItemWeekViewRootLayout>(R.id.week_holder).removeView(dragView)

                            ThreadUtils.runInBackground {
                                try {
                                    // A release below the header height is a drop on the time
                                    // grid; otherwise it is a drop on the all-day header.
                                    if (y > weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height) {
                                        // Dropped into the time grid
                                        val parts = selectedRecords.filter {
                                            it.scheduleBean?.scheduleModel?.addTime == scheduleBean.scheduleModel?.addTime
                                        }
                                        // A record spanning two days is shown as two parts
                                        val showEndDate = if (parts.size == 2) {
                                            // For a split item the begin piece precedes the end
                                            // piece in selectedRecords, so their outer bounds
                                            // restore the full length: pieces 23:00 to the end of
                                            // the day and midnight to 01:00 give a 2-hour span.
                                            parts.last().scheduleBean!!.showEndDate!!
                                        } else {
                                            scheduleBean.showEndDate!!
                                        }
                                        val showBeginDate = if (parts.size == 2) {
                                            parts.first().scheduleBean!!.showBeginDate!!
                                        } else {
                                            scheduleBean.showBeginDate!!
                                        }
                                        val timeText = dragView?.findViewById<TextView>(R.id.TimeTip)?.text
                                        // The tip text is "HH:mm". Hour and minute are appended to
                                        // the column's yyyyMMdd date to give the 12 digits the
                                        // pattern expects. A failed parse throws, so nothing is saved.
                                        val time = (timeText ?: "00:00").split(":")
                                        val dateString = moveDayColumnsDate + time[0] + time[1]
                                        startTime = TimeUtils.parseTimeMillis(dateString, "yyyyMMddHHmm")!!
                                        // All-day items and to-dos dropped on the grid become 30
                                        // minutes (1 800 000 ms) long; timed items keep their
                                        // length, so a 45-minute item dropped at 09:30 ends at
                                        // 10:15.
                                        endTime = if (isAllDayDragging) {
                                            startTime + 1800000
                                        } else {
                                            startTime + showEndDate - showBeginDate
                                        }
                                        TimeUtils.formatTime(endTime, "yyyyMMddHHmmss")
                                    } else {
                                        // Dropped onto the all-day header
                                        startTime = if (isAllDayDragging) {
                                            isAllDay = true
                                            val day = TimeUtils.parseTimeMillis(moveDayColumnsDate, "yyyyMMdd")
                                            val time = DateTime(scheduleBean.showBeginDate!!)
                                            DateTime(day!!).withHourOfDay(time.hourOfDay)
                                                .withMinuteOfHour(time.minuteOfHour).millis
                                        } else {
                                            isAllDay = true
                                            TimeUtils.parseTimeMillis(moveDayColumnsDate + "000000", "yyyyMMddHHmmss")!!
                                        }
                                        endTime = if (isAllDayDragging) {
                                            startTime + scheduleBean.showEndDate!! - scheduleBean.showBeginDate!!
                                        } else {
                                            TimeUtils.parseTimeMillis(moveDayColumnsDate + "235959", "yyyyMMddHHmmss")!!
                                        }
                                    }

                                    // A type 9 record is sent to the delete dialog when released
                                    // over the delete area, and rewritten otherwise.
                                    if (dragRecord!!.type == 9) {
                                        if (delSchedule) {
                                            requestDelete(dragRecord!!)
                                        } else {
                                            val oldDate = TimeUtils.formatTime(
                                                scheduleBean.scheduleModel!!.showBeginDate ?: -1L, "yyyyMMdd"
                                            )
                                            if (scheduleBean.scheduleModel!!.repeatType != 10) {
                                                // Repeating schedule: the moved occurrence becomes a standalone schedule
                                                val newAddTime = LoadingHelper.generateUniqueId()
                                                val model = scheduleBean.scheduleModel!!.copy()
                                                model.addTime = newAddTime
                                                if (model.allDay == 1 && !isAllDay) {
                                                    model.remindTypeString = "\u51c6\u65f6"
                                                }
                                                if (model.allDay == 0 && isAllDay) {
                                                    model.remindTypeString = "\u5f53\u5929"
                                                }
                                                model.showBeginDate = startTime
                                                model.showEndDate = endTime
                                                model.beginTime = startTime
                                                model.endTime = endTime
                                                model.allDay = if (isAllDay) 1 else 0
                                                model.oriBeginTime = startTime
                                                // Repeat type 10, the value the branch condition
                                                // above treats as non-repeating, with its matching
                                                // label, so the copy does not repeat.
                                                model.repeatType = 10
                                                model.repeatText = "\u65e0"
                                                model.oriEndTime = endTime
                                                model.allDeleteListingDateString = ""
                                                // The copy counts as finished only if the original
                                                // was marked finished on the old day; the mark moves
                                                // to the new begin day.
                                                if (scheduleBean.scheduleModel!!.finishedListingDateString
                                                        ?.contains(oldDate ?: "-1") == true) {
                                                    model.finishedListingDateString =
                                                        TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                    model.finished = 1
                                                } else {
                                                    model.finishedListingDateString = ""
                                                    model.finished = 0
                                                }
                                                val scheduleDao = DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                // Only after a successful save (id above 0) are
                                                // media and child items copied to the new id, and
                                                // then deleteScheduleOnDate is called with the
                                                // original's id and old shown begin.
                                                if (scheduleDao.saveSchedule(model) > 0L) {
                                                    updateRecordTimes(this@ItemWeekFragment, newAddTime, scheduleBean.scheduleModel!!.addTime!!)
                                                    val newDate = TimeUtils.formatTime(model.beginTime ?: -1L, "yyyyMMdd") ?: ""
                                                    updateFinishedStatusFor(
                                                        this@ItemWeekFragment,
                                                        newAddTime,
                                                        scheduleBean.scheduleModel!!.addTime!!,
                                                        false,
                                                        model.finishedListingDateString,
                                                        oldDate ?: "",
                                                        newDate,
                                                        true,
                                                        model.autoPutOff == 1
                                                    )
                                                    DatabaseManager.getInstance()
                                                        .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                        .deleteScheduleOnDate(
                                                            scheduleBean.scheduleModel!!.addTime!!,
                                                            scheduleBean.scheduleModel!!.showBeginDate!!
                                                        )
                                                }
                                            } else {
                                                // A non-repeating item is moved in place: a deep
                                                // copy keeps its addTime and receives the new times,
                                                // the reminder label switch and the all-day flag.
                                                val model = deepCopy(scheduleBean.scheduleModel)!!
                                                if (model.allDay == 1 && !isAllDay) {
                                                    model.remindTypeString = "\u51c6\u65f6"
                                                }
                                                if (model.allDay == 0 && isAllDay) {
                                                    model.remindTypeString = "\u5f53\u5929"
                                                }
                                                model.showBeginDate = startTime
                                                model.showEndDate = endTime
                                                model.beginTime = startTime
                                                model.endTime = endTime
                                                model.allDay = if (isAllDay) 1 else 0
                                                model.oriBeginTime = startTime
                                                model.oriEndTime = endTime
                                                // When the old day was marked finished, the mark
                                                // moves to the new day and the finished state table
                                                // is updated for this addTime.
                                                if (scheduleBean.scheduleModel!!.finishedListingDateString
                                                        ?.contains(oldDate ?: "-1") == true) {
                                                    model.finishedListingDateString =
                                                        TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                    model.finished = 1
                                                    DatabaseManager.getInstance()
                                                        .getDao(
                                                            SchedulePersonnelFinishedStateDao::class.java,
                                                            SchedulePersonnelFinishedStateModel::class.java
                                                        )
                                                        .updateFinishedState(
                                                            model.addTime!!, model.finishedListingDateString, true, false
                                                        )
                                                }
                                                val oldDay = TimeUtils.formatTime(
                                                    scheduleBean.scheduleModel!!.showBeginDate!!, "yyyyMMdd"
                                                ) ?: ""
                                                val scheduleDao = DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                // Move the finished marks of the child items to the new date
                                                for (child in scheduleDao.getChildSchedules(model.addTime!!)) {
                                                    // Without autoPutOff a child counts as finished only
                                                    // if its marks contain the old day; with autoPutOff
                                                    // set to 1 any mark counts. Counted children get the
                                                    // new day as their mark.
                                                    val childFinished = if (scheduleBean.scheduleModel!!.autoPutOff != 1) {
                                                        child.finishedListingDateString?.contains(oldDay) == true
                                                    } else {
                                                        !child.finishedListingDateString.isNullOrEmpty()
                                                    }
                                                    if (childFinished) {
                                                        child.finishedListingDateString =
                                                            TimeUtils.formatTime(model.beginTime!!, "yyyyMMdd")
                                                        DatabaseManager.getInstance()
                                                            .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                                                            .save(child)
                                                    }
                                                }
                                                // Saved last, after the child marks have moved.
                                                DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                    .saveSchedule(model)
                                            }
                                        }
                                    }

                                    if (dragRecord!!.type == 18) {
                                        if (delSchedule) {
                                            requestDelete(dragRecord!!)
                                        } else {
                                            // A to-do dropped on the calendar becomes a schedule
                                            val newAddTime = LoadingHelper.generateUniqueId()
                                            // The to-do is converted with toScheduleModel(false)
                                            // and gets a fresh id and the dropped times,
                                            // unfinished unless the check below applies.
                                            val uncomingModel = scheduleBean.uncomingModel!!.copy()
                                            val model = uncomingModel.toScheduleModel(false)
                                            model.addTime = newAddTime
                                            model.showBeginDate = startTime
                                            model.showEndDate = endTime
                                            model.beginTime = startTime
                                            model.endTime = endTime
                                            model.allDay = if (isAllDay) 1 else 0
                                            model.oriBeginTime = startTime
                                            model.oriEndTime = endTime
                                            model.finishedListingDateString = ""
                                            model.finished = 0
                                            // A to-do with any finished mark becomes finished on
                                            // its new begin day, in the model and in the finished
                                            // state table.
                                            if (!scheduleBean.uncomingModel!!.finishedListingDateString.isNullOrEmpty()) {
                                                model.finishedListingDateString =
                                                    TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                model.finished = 1
                                                DatabaseManager.getInstance()
                                                    .getDao(
                                                        SchedulePersonnelFinishedStateDao::class.java,
                                                        SchedulePersonnelFinishedStateModel::class.java
                                                    )
                                                    .updateFinishedState(newAddTime, model.finishedListingDateString, true, false)
                                            }
                                            val scheduleDao = DatabaseManager.getInstance()
                                                .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                            // After a successful save, media and children are
                                            // copied, the children read from the to-do table
                                            // because isSchedule is true, and the to-do itself is
                                            // deleted.
                                            if (scheduleDao.saveSchedule(model) > 0L) {
                                                updateRecordTimes(this@ItemWeekFragment, newAddTime, scheduleBean.uncomingModel!!.addTime!!)
                                                val oldDate = TimeUtils.formatTime(
                                                    scheduleBean.uncomingModel!!.showBeginDate ?: -1L, "yyyyMMdd"
                                                )
                                                val newDate = TimeUtils.formatTime(model.beginTime ?: -1L, "yyyyMMdd") ?: ""
                                                updateFinishedStatusFor(
                                                        this@ItemWeekFragment,
                                                    newAddTime,
                                                    scheduleBean.uncomingModel!!.addTime!!,
                                                    true,
                                                    model.finishedListingDateString,
                                                    oldDate ?: "",
                                                    newDate,
                                                    true,
                                                    model.autoPutOff == 1
                                                )
                                                DatabaseManager.getInstance()
                                                    .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                                                    .deleteByAddTime(scheduleBean.uncomingModel!!.addTime!!)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                                // Through ThreadUtils.runOnUiThread: the loading dialog closes,
                                // dragView is cleared so onDispatchTouch goes idle again,
                                // scrolling and refresh come back, and the week reloads unless the
                                // release asked for deletion.
                                ThreadUtils.runOnUiThread {
                                    LoadingHelper.dismissLoading()
                                    dragView = null
                                    scrollView.scrollable = true
                                    weekTopHelper?.getRefreshLayout()?.setEnableRefresh(true)
                                    if (!delSchedule) {
                                        refreshWeekSchedules(false)
                                    }
                                }
                            }
                            Analytics.onEvent("WeekViewPage", "\u62d6\u62fd\u8c03\u6574\u65f6\u95f4")
                        }

                        // Remembers the starting y so the first move can tell its direction.
                        MotionEvent.ACTION_DOWN -> {
                            lastTouchY = event!!.y
                        }
                    }
                    return true
                }
            })
        return weekRoot
    }

    /**
     * Builds the floating copy of a dragged item: one column wide, as tall as the source, with its
     * text and a shadow background tinted with the item's color, added to week_holder at the
     * source's x and y. startDrag hides it until the first move.
     */
    fun createDragView(recordBean: ScheduleRecordBean, moveView: View): LinearLayout {
        val layout = inflater.inflate(R.layout.item_weekly_drag_view, null) as LinearLayout
        val dragView = layout.findViewById<TextView>(R.id.dragView)
        val createLayoutParams =
            LinearLayout.LayoutParams(dayColumns[0].width, moveView.height)
        val (visible, drawable) = buildEventBackground(recordBean)
        dragView.layoutParams = createLayoutParams
        dragView.text = visible
        dragView.textSize = 11f
        dragView.setPadding(
            DimenUtils.dpToPxInt(dragView.context, 2), 0,
            0, 0
        )
        dragView.setTextColor(dragView.resources.getColor(R.color.a2_font_main))
        dragView.backgroundTintList = ColorStateList.valueOf(drawable.second)
        dragView.background = dragView.resources.getDrawable(R.drawable.bg_shadow_dragview)
        dragView.gravity = Gravity.CENTER_HORIZONTAL

        val holder = weekRoot.findViewById<ItemWeekViewRootLayout>(R.id.week_holder)

        holder?.addView(layout)

        layout.x = moveView.x
        layout.y = moveView.y
        return layout
    }

    /**
     * position is the type code passed on to moveToRecycleBin: 1001 selects the schedule table,
     * any other value the to-do table.
     */
    fun postMoveToRecycleBin(
        bean: ScheduleRecordBean,
        position: Int
    ) {
        MainThreadPoster.post {
            moveToRecycleBin(
                position, bean
            )
        }
    }

    /**
     * Pinch zoom of the hour grid. Zoom begin stores the focus as a fraction of the visible
     * height, the hour under it and the starting vertical span, turns off scrolling and refresh,
     * and keeps the current scale and the screen height. Each step changes
     * WeekViewFragment.hourHeightScale by the span change and scrolls so the same hour stays under
     * the focus.
     */
    fun createScaleDetector(context: Context?): ScaleGestureDetector {
        return ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    dragOffsetY = detector.focusY / scrollView.height
                    lastTouchY = (scrollView.scrollY + (dragOffsetY * computedSpan)) / (hourHeight)
                    pinchScale = detector.currentSpanY

                    scrollView.scrollable = false
                    lastTouchX = WeekViewFragment.hourHeightScale
                    scrollOffset = DimenUtils.getScreenSize(context!!).y
                    scrollLocked = true
                    weekTopHelper?.let { pcb ->
                        pcb.getRefreshLayout()?.let { pager ->
                            pager.setEnableRefresh(false)
                        }
                    }
                    return super.onScaleBegin(detector)
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Fingers moving apart give a negative value and so a larger scale: on a 2000
                    // px screen a span grown by 50 px gives -0.5, which raises the scale by 0.375
                    // before clamping to the min and max.
                    val scaleSpan = (pinchScale - detector.currentSpanY) / scrollOffset * 20f
                    pinchScale = detector.currentSpanY

                    WeekViewFragment.apply {
                        var scale = max(
                            min((hourHeightScale - scaleSpan * scaleRange), maxScale),
                            minScale
                        )

                        // When the grid would come out shorter than the scroll view by this
                        // measure, the scale is set to scrollView.height / rowCount / baseHeight
                        // instead.
                        if (scrollView.height > baseHeight * scale * WeekViewConfig.getInstance()
                                .getRowCount()
                        ) {
                            scale =
                                scrollView.height.toFloat() / WeekViewConfig.getInstance()
                                    .getRowCount() / baseHeight
                        }

                        // Changes no larger than zoomSensitivity leave everything as is; otherwise
                        // the scale is stored, the grid resized and the controller told the new
                        // hour height.
                        if (abs(scale - lastTouchX) > zoomSensitivity) {
                            lastTouchX = scale
                            hourHeightScale = lastTouchX
                            updateGridSize()
                            weekTopHelper?.apply {
                                onHourHeightChanged(hourHeight.toInt())
                            }
                        }

                    }


                    // Scrolls so the hour found at zoom begin keeps its place; posted so it runs
                    // after the resize.
                    val desiredY =
                        lastTouchY * hourHeight - (dragOffsetY * computedSpan)
                    scrollView.post { scrollView.scrollTo(0, desiredY.toInt()) }

                    return super.onScale(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)
                    Analytics.onEvent("WeekViewPage", "放大缩小视图")
                }
            })
    }

    /**
     * Per-column touch handling. A single tap removes any creation handle and hint and clears the
     * controller's selection, returning false. A long press, after the ad gate, places a
     * quarter-hour handle snapped to the nearest quarter and a matching hint, then hands the
     * column to setupDragHandle so the area can be stretched.
     */
    fun createGestureDetector(column: RelativeLayout, columnIndex: Int): GestureDetector {
        return GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {

                    dragHandle?.let {
                        it.animation?.cancel()
                        it.visibility = View.GONE
                    }
                    dragHandle = null
                    createHintView?.let {
                        it.visibility = View.GONE
                    }
                    createHintView = null
                    weekTopHelper?.clearSelection()
                    return false
                }

                override fun onLongPress(event: MotionEvent) {
                    dragHandle?.let {
                        it.animation?.cancel()
                        it.visibility = View.GONE
                    }
                    if (!showAddScheduleDialog(true)) return
                    val y = event.y

                    val timeData = WeekViewConfig.getInstance()

                    // 检查是否在允许的时间范围内
                    if ((!timeData.isExpanded() && y < hourHeight) ||
                        (!timeData.isBottomExpanded() && y > (timeData.getTopOffset(timeData.getEndHour()) * hourHeight - hourHeight / 4))
                    ) {
                        return
                    }
                    // 创建分割线
                    val hourLintHight = hourHeight / 4
                    val line = inflater
                        .inflate(R.layout.week_grid_item, null, false) as TextView
                    column.addView(line)
                    line.layoutParams.width = column.width
                    line.layoutParams.height = hourLintHight.toInt()
                    // Snaps to the nearest quarter: with 30 px quarters a press at y 170 has
                    // offset 20 and moves to 180, one at 160 has offset 10 and moves to 150.
                    val offseti = y % (hourLintHight)

                    line.y = when {
                        offseti > hourLintHight / 2 -> {
                            y + (hourLintHight - offseti)
                        }

                        else -> {
                            y - offseti
                        }
                    }

                    dragHandle = line

                    // 创建新建提示
                    val backNewText = TextView(context)
                    // The hint is added to week_events_holder at x 0, with a width of columnIndex
                    // column widths plus 3dp, at the handle's y.
                    backNewText.layoutParams = RelativeLayout.LayoutParams(
                        columnIndex * column.width + DimenUtils.dpToPxInt(backNewText.context, 3),
                        dragHandle!!.height
                    )
                    backNewText.x = 0f
                    backNewText.y = dragHandle!!.y
                    backNewText.background = ResourceUtils.getDrawable(
                        requireContext(),
                        R.drawable.bg_month_view_click
                    )
                    weekRoot.findViewById<RelativeLayout>(R.id.week_events_holder)
                        .addView(backNewText)
                    createHintView = backNewText

                    // 添加日事件
                    addDayEvents(this@ItemWeekFragment, column)
                }
            })
    }

    /**
     * The product reduces to the scroll view's height as a float.
     */
    fun getScaledHeight(): Float {
        val totalHeight = hourHeight * WeekViewConfig.getInstance().getRowCount()
        return totalHeight * (scrollView.height / totalHeight)
    }


    /**
     * Empties each of the first seven columns, removing their event views, and gives each a new
     * gesture detector bound to its index; layoutEvents relies on this clearing before it adds
     * views again.
     */
    fun setupDayColumnTouch() {
        dayColumns.take(7)
            .filterNotNull()
            .forEachIndexed { index, column ->
                column.run {
                    removeAllViews()
                    val touchEventDetector = createGestureDetector(this, index)
                    setOnTouchListener { _, event ->
                        touchEventDetector.onTouchEvent(event)
                    }
                }
            }
    }

    /**
     * Builds the empty page: all-day area capped at 120dp, seven dated columns, header labels, one
     * all-day row and column touch handling. Runs from onViewCreated, so the columns exist before
     * a load needs them.
     */
    @SuppressLint("NewApi")
    fun initWeekView() {

        context?.let {
            val bh = DimenUtils.dpToPxInt(it, 120)
            (findCachedViewById(R.id.allDayEventScroll) as MaxHeightScrollView)
                .setMaxHeight(bh)
        }

        addDayColumns()
        buildWeekHeader()
        addAllDayLine()

        // 添加事件监听器

        setupDayColumnTouch()
    }

    /**
     * Starts dragging an item once the ad gate allows it. Type 9 records with systemFlag 0 are not
     * draggable; openScheduleDetail opens those through ScheduleEditLauncher. The source view is
     * dimmed, scrolling and refresh stop, and a floating copy is created but stays hidden until
     * the root's move handler shows it.
     */
    fun startDrag(record: ScheduleRecordBean, sourceView: View) {
        if (!showAddScheduleDialog(true)) return

        if ((record.type == 9 &&
                    record.scheduleBean!!.scheduleModel!!.systemFlag == 0)
        ) {
            return
        }
        sourceView.alpha = 0.5f
        scrollView.scrollable = false
        weekTopHelper?.getRefreshLayout()?.setEnableRefresh(false)

        mainActivity?.updateDragState(0)

        dragSourceView = sourceView

        if (dragView != null) {
            dragView = null
        }
        dragRecord = record
        dragView = createDragView(record, sourceView)


        dragView?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Returns (dim, background, finished) for a schedule. The color defaults to monthbg_color_2;
     * an empty monthBackground means that key, a key starting with "monthbg" maps through
     * TagLogoRepository, and any other value is parsed as an integer color with alpha 100.
     * Finished means finished is 1 or the comma-separated marks contain the begin date. Without a
     * context it returns (false, null, false).
     */
    fun buildScheduleDrawable(it: ScheduleModel): Triple<Boolean, Drawable?, Boolean> {
        context ?: return Triple(false, null, false)
        var topColor: Int = ResourceUtils.getColor(requireContext(), R.color.monthbg_color_2)


        val drawable = GradientDrawable()
        drawable.cornerRadius = DimenUtils.dpToPxInt(requireContext(), 4).toFloat()

        var backColor = it.monthBackground
        if (backColor != null) {
            if (backColor.isEmpty())
                backColor = "monthbg_color_2"
            if (backColor.startsWith("monthbg")) {
                val backColorId = TagLogoRepository.monthBgColorResIds[backColor]
                if (backColorId != null) {
                    topColor = ResourceUtils.getColor(requireContext(), backColorId)
                }
            }
            else {
                topColor = ColorUtils.withAlpha(backColor.toInt(), 100)
            }
        }

        drawable.setColor(topColor)

        // 处理完结日期
        val finishedStrings = it.finishedListingDateString?.split(",")
        val dateBool =
            finishedStrings?.contains(TimeUtils.formatTime(it.showBeginDate!!, "yyyyMMdd"))
                ?: false

        val startFinished = (it.finished == 1 || dateBool)

        if (startFinished && dimFinished) {
            drawable.alpha = 112 // 约44%不透明度
        }

        return Triple(
            dimFinished && startFinished, drawable, startFinished
        )
    }

    /**
     * Same triple for a to-do. The color comes from the logo of the to-do's tag class, looked up
     * by className, and a known monthBackground key overrides it; unknown keys are left out rather
     * than parsed.
     */
    fun buildUncomingDrawable(it: UncomingScheduleModel): Triple<Boolean, Drawable?, Boolean> {
        context ?: return Triple(false, null, false)
        // 颜色 ID 映射
        var topColor: Int = requireContext().resources.getColor(R.color.monthbg_color_2)
        val drawable = GradientDrawable()
        drawable.cornerRadius = DimenUtils.dpToPxInt(requireContext(), 4).toFloat()


        val className = it.className
        if (className != null) {
            val tagClass = DaoProvider.scheduleTagTypeDao.findByAddTime(className)
            if (tagClass != null) {
                TagLogoRepository.classLogoColors[tagClass.classLogo]
                    ?.takeIf { it.isNotEmpty() }  // 确保颜色不是空字符串
                    ?.let { colorString ->
                        topColor = Color.parseColor(colorString) // 解析颜色
                    }
            }
        }

        val backColor = it.monthBackground
        if (backColor != null) {
            val backColorId = TagLogoRepository.monthBgColorResIds[backColor]
            backColorId?.let {
                topColor = requireContext().resources.getColor(it)
            }
        }
        drawable.setColor(topColor)
        // 处理完结日期
        val finishedStrings = it.finishedListingDateString?.split(",")
        val dateBool =
            finishedStrings?.contains(TimeUtils.formatTime(it.showBeginDate!!, "yyyyMMdd"))
                ?: false

        val startFinished = (it.finished == 1 || dateBool)

        if (startFinished && dimFinished) {
            drawable.alpha = 112 // 约44%不透明度
        }

        return Triple(
            dimFinished && startFinished, drawable,
            startFinished
        )
    }


    /**
     * Cancels a pending load when the page is paused.
     */
    override fun onPagePause() {
        super.onPagePause()
        pendingTask?.cancel(true)
    }

    override fun onPageResume() {
        super.onPageResume()
        refreshWeekSchedules(false)
    }

    /**
     * Needs the WEEK_START_KEY argument, the week start in seconds, and reads the row height
     * before any view exists; the grid height and the first all-day row set are prepared here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentTime = requireArguments().getLong(WeekViewFragment.WEEK_START_KEY)
        hourHeight = WeekViewFragment.getRowHeight(requireContext())

        fingerSpacing = requireContext().resources.getDimension(R.dimen.weekly_view_row_height)
        firstDayIndex = hourHeight.toInt() * WeekViewConfig.getInstance().getRowCount()
        allDayRows.add(HashSet())
        logTag += "+date=" + DateFormatUtils.formatDate(currentTime * 1000, "yyyy-MM-dd")
    }

    /**
     * Unregisters from the pager adapter and clears the view cache before the views go away.
     */
    override fun onDestroyView() {
        adapter.removeFragment(this)
        onDestroyView2()
        super.onDestroyView()
    }

    /**
     * Starts an asynchronous reload, and does nothing before createContentView. Hides any creation
     * handle, empties selectedRecords, reads the font size setting, cancels a load still pending
     * and submits a new one, keeping its Future so the next call or a pause can cancel it.
     */
    fun refreshWeekSchedules(isShowLoading: Boolean) {
        if (!isAllDayMode) {
            return
        }
        dragHandle?.animation?.cancel()
        dragHandle?.visibility = View.GONE
        selectedRecords.clear()
        fontSizeConfig = SpManager.getMonthViewFontSizeConfig()
        if (pendingTask?.isCancelled != true) {
            pendingTask?.cancel(true)
        }
        pendingTask = MainThreadPoster.submit { loadWeekSchedules(isShowLoading) }
    }

    /**
     * Places an item in the all-day strip. Schedules use their shown begin and end; to-dos use
     * their finish date when finished and now otherwise. Times are clamped to two weeks from
     * currentTime, rows are searched for free cells, and a one-line label over the covered days is
     * added to the chosen row's container; a tap opens it and a long press drags it.
     */
    fun addAllDayEvent(bean: ScheduleRecordBean) {
        var listingContent = ""
        var startTime = 0L
        var endTime = 0L

        if (bean.type == 9) {
            val scheduleModel = bean.scheduleBean?.scheduleModel
            if (scheduleModel != null) {
                listingContent = scheduleModel.listingContent ?: ""
                startTime = scheduleModel.showBeginDate?.toLong() ?: 0
                endTime = scheduleModel.showEndDate?.toLong() ?: 0
                val finished = scheduleModel.finished ?: 0
            }
        }

        if (bean.type == 18) {
            val uncomingModel = bean.scheduleBean?.uncomingModel
            if (uncomingModel != null) {
                listingContent = uncomingModel.listingContent ?: ""

                val scheduled = uncomingModel.finished ?: 0
                // A finished to-do's mark is parsed as a yyyyMMdd date, 0 when that fails; an
                // unfinished one uses the current time for both ends, so it shows on today's
                // column.
                startTime = if (scheduled == 1) TimeUtils.parseTimeMillis(
                    uncomingModel.finishedListingDateString ?: "",
                    "yyyyMMdd"
                )?.toLong() ?: 0 else System.currentTimeMillis()
                endTime = if (scheduled == 1) TimeUtils.parseTimeMillis(
                    uncomingModel.finishedListingDateString ?: "",
                    "yyyyMMdd"
                )?.toLong() ?: 0 else System.currentTimeMillis()
            }
        }

        val start = DateUtils.toDateTime(startTime)
        val end = DateUtils.toDateTime(endTime)

        // Clamp the event (in seconds) to the two weeks starting at currentTime
        var eventStartTs = max(start.millis / 1000, currentTime)
        var eventEndTs = min(end.millis / 1000, currentTime + 1209600)

        // An item collapsed to a single instant exactly seven days after the week start lies just
        // past the last column and is skipped.
        if (eventStartTs == eventEndTs && eventStartTs - currentTime == 604800L) {
            return
        }

        // True when the event ends exactly at midnight
        val isTodayEnd = DateUtils.toDateTime(1000L * eventEndTs) == DateUtils.toDateTime(
            eventEndTs * 1000
        ).withTimeAtStartOfDay()
        var daysBetween = Days.daysBetween(
            DateUtils.toDateTime(eventStartTs * 1000).toLocalDate(),
            DateUtils.toDateTime(eventEndTs * 1000).toLocalDate()
        ).days
        // An item ending at midnight of the next day covers only its first day: daysBetween 1
        // becomes 0.
        if (daysBetween == 1 && isTodayEnd) daysBetween = 0

        val linesUsed = daysBetween + 1
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday. With a start setting of 0 it is
        // used as is mod 7, so Sunday is 0 and Wednesday 3; otherwise one is subtracted, so Monday
        // is 0 and Sunday 6.
        var startIndex = ((DateUtils.toDateTime(eventStartTs * 1000).dayOfWeek - if (SpManager.getCalendarStartDate() == 0) 0 else 1) % 7)
        var endIndex = startIndex + daysBetween

        // Put the event into the first row whose days are all free; when none is, a new row is appended
        var anotherRowRequired = false
        val lastIndex = allDayRows.size - 1
        var rowUsed = 0
        // Each row's cells from startIndex to endIndex are checked and a free row takes them all.
        // If the last row is busy, one new row and container are appended and get the cells. For
        // rows [{2, 3}] and an item over cells 3 to 4, row 0 is busy, so row 1 is created with {3,
        // 4}. Busy rows before the last are passed over.
        for (i in 0..lastIndex) {
            var rowIsEmpty = true
            if (startIndex <= endIndex) {
                for (j in startIndex..endIndex) {
                    if (allDayRows[i].contains(j)) {
                        rowIsEmpty = false
                    }
                    if (j == endIndex) {
                        break
                    }
                }
            }

            rowUsed = i
            if (startIndex <= endIndex) {
                for (j in startIndex..endIndex) {
                    if (rowIsEmpty) {
                        allDayRows[i].add(j)
                        anotherRowRequired = true
                    } else if (i == lastIndex) {
                        if (allDayRows.size == i + 1) {
                            allDayRows.add(HashSet())
                            anotherRowRequired = true
                            rowUsed += 1
                            addAllDayLine()
                        }

                        allDayRows.last().add(j)
                    }

                    if (j == endIndex) {
                        break
                    }
                }
            }

            if (anotherRowRequired || i == lastIndex) {
                break
            }
        }

        val dayCode = start.toString("YYYYMMdd").toInt()
        val endDayCode = end.toString("YYYYMMdd").toInt()
        // Index of the first day column the event covers
        startIndex = -1
        // The label starts at the first column whose date equals the start date or lies after it
        // up to the end date, compared as yyyyMMdd integers. When no column matches nothing is
        // drawn, while the cells claimed above stay claimed.
        for ((index, child) in dayColumns.withIndex()) {
            val childDayCode = child.tag.toString().toInt()
            if (childDayCode == dayCode || dayCode + 1 <= childDayCode && childDayCode <= endDayCode) {
                startIndex = index
                break
            }
        }

        val eventLayout =
            inflater.inflate(R.layout.item_all_day_event_mark, null, false) as TextView

        val iq = if(bean.type==9){
            buildScheduleDrawable(bean.scheduleBean?.scheduleModel!!)
        }else{
            buildUncomingDrawable(bean.scheduleBean?.uncomingModel!!)
        }

        eventLayout.background = iq.second
        val isComplete = iq.first
        val logoColor = if (isComplete) {
            if (NightModeUtil.isNightMode()) eventLayout.context.getColorInt(R.color.text_white) else
                eventLayout.context.getColorInt(R.color.a9_font_schedule_complete)
        } else {
            if (NightModeUtil.isNightMode()) eventLayout.context.getColorInt(R.color.text_white) else
                eventLayout.resources.getColor(R.color.a2_font_main)
        }
        eventLayout.setTextColor(logoColor)
        if (startIndex == -1) {
            return
        }

        eventLayout.maxLines = 1
        allDayContainers[rowUsed].addView(eventLayout)

        // One seventh of the root width per day: with a 700 px root, an item starting in column 3
        // over 2 days gets a left margin of 300 px and a width of 200 px, each adjusted by 2sp of
        // inset on both sides.
        val gridWidth = weekRoot.width / 7
        val layoutParams = eventLayout.layoutParams as RelativeLayout.LayoutParams
        eventLayout.context?.let { ctx ->
            layoutParams.height = ctx.spInt(18)
            layoutParams.bottomMargin = ctx.spInt(2)
            layoutParams.leftMargin = startIndex * gridWidth + ctx.spInt(2)
            layoutParams.width = gridWidth * linesUsed - ctx.spInt(4)
        }
        eventLayout.setOnClickListener { view ->
            onRecordTap(
                this,
                bean,
                view
            )
        }
        eventLayout.setOnLongClickListener { view ->
            onRecordLongClick(this, bean, view)
        }
        eventLayout.inputType = InputType.TYPE_CLASS_TEXT
        // Finished items are struck through only when the strike-through setting is on.
        eventLayout.text = if (formatText && iq.third) {
            listingContent.toStrikeThrough()
        } else {
            listingContent
        }
        // Reports the header height after layout, since a new row can change it.
        postTopViewUpdate()
    }

    /**
     * The first resume with a visible page refreshes once; the current-time label is placed again
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedRefresh && weekTopHelper?.isPageVisible() == true) {
            refresh()
            isNeedRefresh = false
        }
        scheduleScroll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWeekView()
    }

    fun scheduleScroll() {
        if (context == null) return
        // Pixels per hour, as updateCurrentTimeLine expects.
        val height = hourHeight
        // Posted so the root has its width and height when the label is placed.
        weekRoot.post { updateCurrentTimeLine(this, height) }
    }

    /**
     * Rebuilds the seven columns: column i is tagged with the date of the week start plus i days,
     * as produced by getDayCode.
     */
    fun addDayColumns() {
        weekRoot.findViewById<LinearLayout>(R.id.week_events_columns_holder).removeAllViews()
        dayColumns.clear()
        for (i in 0 until 7) {
            val view = inflater.inflate(
                R.layout.weekly_view_day_column,
                weekRoot.findViewById<LinearLayout>(R.id.week_events_columns_holder),
                false
            ) as RelativeLayout
            view.tag = getDayCode(DateTime(currentTime * 1000).plusDays(i).millis / 1000)
            weekRoot.findViewById<LinearLayout>(R.id.week_events_columns_holder).addView(view)
            dayColumns.add(view)
        }
    }


    /**
     * Called as the pager changes pages. A page coming to front, when canScroll2 allows, reports
     * its header height and scroll offset and enlarges the grid when the space below the header is
     * taller than the scroll view.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        canScroll = menuVisible
        if (menuVisible && canScroll2) {
            weekTopHelper?.setTopHeight(weekRoot.findViewById<WeeklyTopView>(com.calsavik.calendartime.R.id.week_top_holder).height)
            dispatchTopOffset(scrollView.scrollY)
            if ((weekTopHelper?.getAvailableHeight() ?: 0) -
                weekRoot.findViewById<WeeklyTopView>(com.calsavik.calendartime.R.id.week_top_holder).height > scrollView.height) {
                updateGridSize()
            }
        }
    }

    /**
     * 将事件布局到日期列中
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    private fun layoutEvents(list: MutableList<ScheduleRecordBean>, allList: String?) {
        //区分跨天日程
        val needCutList = ArrayList<ScheduleRecordBean>()
        // Timed items that start and end on different dates but last under 24 hours are split in
        // two so each day column shows its part; longer multi-day items go to the all-day strip
        // instead. A 22:00 to 02:00 item becomes 22:00 to the end of the first day and the next
        // day's midnight to 02:00.
        list.forEach {
            var isNoCut = false
            it.scheduleBean?.scheduleModel?.let { s ->
                val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
                val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
                val beginDate = TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "yyyyMMdd")
                val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "yyyyMMdd")
                if (s.allDay == 0 && beginDate != endDate && (endTime.millis - beginTime.millis) < (24 * 60 * 1000 * 60)) {
                    isNoCut = true
                }
            }
            if (isNoCut) {
                needCutList.add(it)
            }
        }
        needCutList.forEach {
            // When the model is marked finished on its begin date, both pieces are flagged
            // finished.
            val finished =
                it.scheduleBean?.scheduleModel?.finishedListingDateString?.contains(
                    TimeUtils.formatTime(
                        it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                        "yyyyMMdd"
                    ) ?: "-1"
                )
            val beginTime = it.scheduleBean?.showBeginDate ?: 0
            val endTime = it.scheduleBean?.showEndDate ?: 0
            // The begin piece keeps the original showBeginDate and ends at the end of its day; if
            // copy() shares scheduleBean, the original record's
            // bean is changed here too.
            val beginRecord = it.copy()
            if (finished == true) {
                beginRecord.scheduleBean?.scheduleModel!!.finished = 1
            }
            beginRecord.scheduleBean?.showBeginDate = beginTime
            beginRecord.scheduleBean?.showEndDate = DayBoundaryUtils.getEndOfDay(beginTime)
            list.add(beginRecord)
            selectedRecords.add(beginRecord)

            val endRecord = it.copy()
            // The end piece gets its own bean from copy(), so setting its dates does not touch
            // the begin piece.
            endRecord.scheduleBean = it.scheduleBean?.copy()
            endRecord.scheduleBean?.showEndDate = endTime
            endRecord.scheduleBean?.showBeginDate = DayBoundaryUtils.getStartOfDay(endTime)
            if (finished == true) {
                endRecord.scheduleBean?.scheduleModel!!.finished = 1
            }
            list.add(endRecord)
            selectedRecords.add(endRecord)

            // The original is replaced by its pieces in both the working list and selectedRecords.
            list.remove(it)
            selectedRecords.remove(it)
        }

        val calendarList = ArrayList<String>()

        // Clears the columns and rebinds their touch handling before the views are rebuilt.
        setupDayColumnTouch()

        // Both display settings are reread on every layout, so a change applies at the next
        // reload.
        dimFinished = SpManager.monthViewFilter.split(",").contains("4")
        formatText = SpManager.getMonthShowDelLine() == 1
        dayColumns.forEach { it.removeAllViews() }
        // Ordering: all-day before timed, higher priority first, then earlier begin, earlier alarm
        // time from computeAlarmTime, and creation time. Null keys sort first.
        list.sortWith(
            compareBy<ScheduleRecordBean>(
                { it.scheduleBean?.scheduleModel?.allDay?.let { v -> -v } },
                { it.scheduleBean?.scheduleModel?.priorityType?.let { v -> -v } },
                { it.scheduleBean?.scheduleModel?.showBeginDate },
                { computeAlarmTime(it) },
                { it.scheduleBean?.scheduleModel?.createTime }
            )
        )

        // Resets the all-day strip to a single empty row with its container, keeping the two lists
        // in step, and forgets the previous event views and markers.
        allDayContainers.forEach { it.removeAllViews() }
        allDayContainers.clear()
        allDayRows.clear()
        dayItemsByDate.clear()
        allDayRows.add(HashSet())
        eventViews.clear()
        childViews.clear()
        view?.findViewById<LinearLayout>(R.id.week_all_day_holder)?.removeAllViews()
        addAllDayLine()
        val mHeight = hourHeight / 60f
        // First pass: collects every same-day timed schedule per date with its minute range, so
        // overlaps are known for a whole day before any view is placed.
        list.forEach {
            val scheduleModel = it.scheduleBean?.scheduleModel
            scheduleModel?.let { s ->
                val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
                val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
                val beginDate =
                    TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "YYYYMMdd")
                val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "YYYYMMdd")
                if (s.allDay != 1 && beginDate == endDate) {
                    dayItemsByDate.getOrPut(
                        beginTime.toString("YYYYMMdd")
                    ) { arrayListOf() }
                        .add(
                            TimedScheduleItem(
                                s.updateTime!!,
                                Range(
                                    beginTime.minuteOfDay,
                                    endTime.minuteOfDay
                                ),
                                it
                            )
                        )
                }
            }
        }
        // Second pass: same-day timed items other than type 18 go into their column; everything
        // else, meaning all-day items, type 18 records and long multi-day items, goes to
        // addAllDayEvent.
        list.forEach {
            if (it.scheduleBean == null)
                return@forEach
            val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
            val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
            val beginDate = TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "YYYYMMdd")
            val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "YYYYMMdd")
            val isAllDay = it.scheduleBean?.scheduleModel?.allDay == 1

            if (!isAllDay && beginDate == endDate && it.type != 18) {
                val currentDate = beginTime.toString("YYYYMMdd")
                val dayIndex = dayColumns.indexOfFirst { c -> c.tag == currentDate }

                if (dayIndex != -1 && dayIndex < 7) {
                    // calendarList makes each date's column be built only once, from the whole
                    // day's groups, even though several items share the date.
                    if (!calendarList.contains(currentDate)) {
                        val dayColumn = dayColumns[dayIndex]
                        val groups: List<EventGroup> = EventGroupUtil.buildGroups(
                            dayItemsByDate[currentDate]!!,
                            dayColumn,
                            currentDate
                        )
                        var topItem = ""
                        var bottomItem = ""
                        var topHiddenCount = 0
                        var bottomHiddenCount = 0
                        groups.forEach { group ->
                            val items = EventGroupUtil.layoutItemsOf(group.layoutItems, dayColumn)
                            items.forEach {
                                // Each laid-out item is rebuilt as a type 9 record around the same
                                // model with the piece's shown dates, which addEventView and the
                                // tap handlers receive.
                                val scheduleRecordBean = ScheduleRecordBean(
                                    9,
                                    ScheduleAndBirthBean(
                                        it.record.scheduleBean?.scheduleModel
                                            ?: return,
                                        null,
                                        it.record.scheduleBean!!.showBeginDate,
                                        it.record.scheduleBean!!.showEndDate
                                    ),
                                    null,
                                    4
                                )
                                val addResult = addEventView(scheduleRecordBean, dayColumn, mHeight, it)
                                // -1 means the item ends before the shown hours and -2 that it
                                // starts after them; such items are counted, and the first title
                                // of each kind is kept for the markers below.
                                if (addResult == -1) {
                                    if (topItem.isBlank()) {
                                        topItem =
                                            scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent
                                                ?: ""
                                    }
                                    topHiddenCount++
                                }
                                if (addResult == -2) {
                                    bottomHiddenCount++
                                    if (bottomItem.isBlank()) {
                                        bottomItem =
                                            scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent
                                                ?: ""
                                    }
                                }
                            }
                        }
                        //top hidden count
                        if (topHiddenCount != 0) {
                            // A marker at the top of the column, one hour tall, shows the first
                            // hidden title and, for three hidden items, "+2".
                            val item =
                                (inflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout)
                                    .apply {
                                        setY(0f)
                                        dayColumn.addView(this)
                                        layoutParams.height = hourHeight.toInt()
                                        findViewById<TextView>(R.id.tv_content).text =
                                            topItem
                                        if (topHiddenCount > 1)
                                            findViewById<TextView>(R.id.tv_count).text =
                                                "+${topHiddenCount - 1}"
                                    }
                            childViews.add(item)
                        }
                        //bottom hidden count
                        if (bottomHiddenCount != 0) {
                            // The bottom marker sits on the end-hour line and follows the same
                            // rules.
                            val item =
                                (inflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout)
                                    .apply {
                                        val timeScale = WeekViewConfig.getInstance()
                                        setY(timeScale.getTopOffset(timeScale.getEndHour()) * hourHeight)
                                        dayColumn.addView(this)
                                        layoutParams.height = hourHeight.toInt()
                                        findViewById<TextView>(R.id.tv_content).text =
                                            bottomItem
                                        if (bottomHiddenCount > 1)
                                            findViewById<TextView>(R.id.tv_count).text =
                                                "+${bottomHiddenCount - 1}"
                                    }
                            childViews.add(item)
                        }
                        LogUtils.log(logTag, "$currentDate====groups->${groups.size} $topHiddenCount $bottomHiddenCount")
                        calendarList.add(currentDate)
                    }
                }
            } else {
                addAllDayEvent(it)
            }
        }
        // After all views are added the header height is reported and the current-time label
        // placed again.
        postTopHeightUpdate()
        scheduleScroll()
    }

    /**
     * Appends one all-day row container. It only reaches the holder once the fragment has a view,
     * but it is recorded in allDayContainers either way.
     */
    private fun addAllDayLine() {
        val item = (inflater.inflate(R.layout.item_all_day_event_line, null, false) as RelativeLayout).apply {
            view?.findViewById<LinearLayout>(R.id.week_all_day_holder)?.addView(this)
        }
        allDayContainers.add(item)
    }

    /**
     * Add an event view into the day column
     * @param recordBean record to take the event data from
     * @param dayColumn layout in which this view will be added
     * @param minuteHeight dimensions to calculate size and position of it
     * @param sortBean relations toward others when >1 events at a time
     * @return -1 if the event ends above the shown hours, -2 if it starts below them, else 0
     */
    fun addEventView(
        recordBean: ScheduleRecordBean,
        dayColumn: RelativeLayout,
        minuteHeight: Float,
        sortBean: EventLayoutItem
    ): Int {
        // Items without a schedule model are skipped and return 0, the same value as a drawn item.
        val scheduleModel = recordBean.scheduleBean?.scheduleModel ?: return 0
        val beginDateLong = recordBean.scheduleBean?.showBeginDate ?: 0L
        val endDateLong = recordBean.scheduleBean?.showEndDate ?: 0L
        val beginDate = DateUtils.toDateTime(beginDateLong)
        val endDate = DateUtils.toDateTime(endDateLong)
        val eventStartMin = beginDate.minuteOfDay
        val eventEndMin = endDate.minuteOfDay

        val timeScale =WeekViewConfig.getInstance()
        if (!timeScale.isExpanded()) {
            // With start hour 8 and the top collapsed, an item ending at 08:00, minute 480,
            // returns -1; with end hour 22 and the bottom collapsed, one starting at 22:00 returns
            // -2.
            if(eventEndMin<=timeScale.getStartHour() *60){ //如果结束时间<=开始显示小时*60
                return -1
            }
        }
        if (!timeScale.isBottomExpanded()) {//如果开始时间>=结束显示小时*60
            if(eventStartMin>=timeScale.getEndHour() *60){
                return -2
            }
        }
        // Top and bottom in minutes of the drawn grid, after hidden hours are taken out.
        val startPair = timeScale.getDistanceRange(eventStartMin,eventEndMin)
        val startMin= startPair.first
        //区分上下开始结束
        var eventDurationMin = startPair.second-startMin
        val drawableInfo = buildScheduleDrawable(scheduleModel)
        val newEventView: TextView =
            inflater.inflate(R.layout.item_week_event_mark, null, false) as TextView

        newEventView.background = drawableInfo.second
        if (currentDate == "0") {
            newEventView.textSize = 11f
        } else {
            newEventView.textSize = 9f
        }

        newEventView.text =
            if (drawableInfo.third && formatText) {
                // Content is only struck through when the drawable info's third flag and
                // formatText are both true.
                scheduleModel.listingContent.orEmpty().toStrikeThrough()
            } else {
                scheduleModel.listingContent.orEmpty()
            }
        newEventView.setTextColor(
            if(drawableInfo.first){
                if ((
                            NightModeUtil.isNightMode()
                            )) ColorUtils.getColor(
                    newEventView.context,
                    R.color.text_white
                )
                else ColorUtils.getColor(
                    newEventView.context,
                    R.color.a9_font_schedule_complete
                )

            }else{
                if ((
                            NightModeUtil.isNightMode()
                            ))
                    ColorUtils.getColor(
                        newEventView.context,
                        R.color.text_white
                    )
                else newEventView.resources.getColor(R.color.a2_font_main)
            }


        )
        dayColumn.addView(newEventView)

        // 记录day，singleDayEvent关联关系 方便后面renew
        eventViews.add(Pair(newEventView, recordBean))

        newEventView.y = startMin * minuteHeight
        val eventParam =
            newEventView.layoutParams as RelativeLayout.LayoutParams

        //calculate subposition
        val iconMarginSpace = DimenUtils.dpToPxInt(newEventView.context, 1)//图标之间间距

        // The column is shared among the group's sub-columns: 100 px wide with a 3 px gap and 2
        // sub-columns gives 48 px each; sub-column 1 starts at x 48, and a span of 2 makes the
        // view 96 - 3 = 93 px wide.
        eventParam.width = (dayColumn.width - iconMarginSpace) / max(sortBean.columnCount(), 1)//图标数量

        newEventView.x = sortBean.columnIndex() * eventParam.width.toFloat()
        // A 5-minute item is drawn with the height of 15 minutes.
        if (eventDurationMin < 15) eventDurationMin = 15
        eventParam.marginEnd = iconMarginSpace//图标之间间距
        eventParam.width = (eventParam.width * sortBean.columnSpan()) - iconMarginSpace
        eventParam.height =
            (minuteHeight * eventDurationMin).toInt() - 1 // -1 is to leave a gap between events
        LogUtils.log(
            logTag,
            "${scheduleModel.listingContent}->x=${newEventView.x},y=${newEventView.y},width=${eventParam.width}"
        )
        //单某一天的日程
        newEventView.setOnClickListener {
            onRecordTap(
                this,
                recordBean,
                it
            )
        }
        // A long press starts dragging this item through onRecordTouch.
        newEventView.setOnLongClickListener {
            onRecordTouch(
                this,
                recordBean,
                it
            )
        }
        return 0

    }


    /**
     * Set the presenter of this page
     */
    fun setDayCallback(callback: QuadrantPresenter) {
        mPresenter = callback
    }

    fun setUncomingScheduleDao(dao: UncomingScheduleDao) {
        mUncomDao = dao
    }

    /**
     * Set the start time of the week, in seconds.
     */
    fun setStartTime(startTime: Long) {
        currentTime = startTime
    }



    /**
     * After the header is laid out, reports its height when isLongPressed is set; skipped when the
     * fragment has no activity or zooming is flagged.
     */
    fun postTopViewUpdate() {
        val weekHeaderView = weekRoot
        val weeklyTopView = weekHeaderView.findViewById<WeeklyTopView>(R.id.week_top_holder)
        afterLayout(weeklyTopView) {
            if (activity == null || isZooming) {
                return@afterLayout
            }
            if (isLongPressed) {
                weekTopHelper?.onTopHeightChanged(weekRoot.findViewById<WeeklyTopView>(R.id.week_top_holder).height)
            }
            if (!isDragMode) {
                isDragMode = true
            }
        }
    }

    /**
     * build the week header
     */
    fun buildWeekHeader() {
        // Starts at the week start in the default zone and walks seven days, adding one
        // equal-weight label per day.
        var iterateTime = DateTime(currentTime * 1000, DateTimeZone.getDefault())
        val today =
            DateTime().toString("YYYYMMdd")
        context?.let {
            //屏幕的1/7
            val textWidth = DimenUtils.getScreenWidth(it) / 7

            val letterHolder = weekRoot.findViewById<LinearLayout>(R.id.week_letters_holder)
            letterHolder.removeAllViews()

            for (dayIterator in 0..6) {
                //iterating through DateTime object
                val thisDayText =
                    iterateTime.toString("YYYYMMdd")
                val inflatedView =
                    inflater
                        .inflate(R.layout.weekly_view_day_letter, null) as LinearLayout
                inflatedView.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.weight = 1f }
                // The weekday name loses its leading prefix character; the two names in the list
                // below get the theme color, all others the main font color.
                val dayInWeek = TimeUtils.getChineseWeekName(iterateTime.millis).removePrefix("周")
                inflatedView.findViewById<TextView>(R.id.weekStr).text = dayInWeek
                if (listOf(
                        "六",
                        "日"
                    ).contains(dayInWeek)
                ) {
                    inflatedView.findViewById<TextView>(R.id.weekStr)
                        .setTextColor(ColorUtils.getColor(activity, R.color.a1_theme_main))
                } else {
                    inflatedView.findViewById<TextView>(R.id.weekStr).setTextColor(
                        resources.getColor(
                            R.color.a2_font_main
                        )
                    )
                }
                // Today's label gets its text from the HolidayFeature implementation, white on a
                // circle background, and its index goes to selectedDayIndex.
                if (today == thisDayText) {
                    val decider =
                        Internationalization.getImplementation(HolidayFeature::class.java, true)
                    decider.setNowTextAt(iterateTime, inflatedView.findViewById<TextView>(R.id.dateStr))
                    inflatedView.findViewById<TextView>(R.id.dateStr).setTextColor(Color.WHITE)
                    inflatedView.findViewById<TextView>(R.id.dateStr)
                        .setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle))
                } else {
                    inflatedView.findViewById<TextView>(R.id.dateStr).text =
                        iterateTime.dayOfMonth.toString()
                    inflatedView.findViewById<TextView>(R.id.dateStr).setBackground(null)
                    inflatedView.findViewById<TextView>(R.id.dateStr).setTextColor(
                        resources.getColor(
                            R.color.a2_font_main
                        )
                    )
                }

                if (today == thisDayText) {
                    selectedDayIndex = dayIterator
                }
                val decider =
                    Internationalization.getImplementation(HolidayFeature::class.java, false)
                // Every day gets its secondary line from the HolidayFeature implementation
                // obtained with false.
                decider.setLunarText(iterateTime.millis, inflatedView.findViewById<TextView>(R.id.holiday_text))
                weekRoot.findViewById<LinearLayout>(R.id.week_letters_holder)
                    .addView(inflatedView)
                iterateTime = iterateTime.plusDays(1)
            }
            // The rebuilt header can shift the current-time label, so it is placed again.
            scheduleScroll()
        }
    }



    fun dispatchTopOffset(offset: Int) {
        if (canScroll) {
            weekTopHelper?.onOffsetChanged(offset)
        }
    }





    /**
     * Shows a small time tip during a drag. GONE detaches the tip and resets its state. Otherwise
     * the tip is inflated once, sized 32 by 15dp when it has layout params, attached once, moved
     * to the touch x and, when the y changed by more than 3 px, to the touch y. When root is
     * given, its bottom edge in minutes, rounded to a quarter hour, becomes the tip text.
     */
    fun showDragTimeTip(type: Int, position: ScheduleActionListener?, root: View?) {
        if (context == null) {
            return
        }
        if (type == View.GONE) { // 操作结束
            isDragAllowed = false
            dragTextView?.visibility = View.GONE
            initialScale = 0f
            (findCachedViewById(R.id.week_events_holder) as RelativeLayout?)?.removeView(dragTextView)
            return
        }
        if (dragTextView == null) {
            dragTextView = layoutInflater.inflate(
                R.layout.item_weekly_drag_time_tip,
                null,
                false
            ) as TextView
        }
        val view = dragTextView
        if (view != null) {
            val p = view.layoutParams
            if (p != null) {
                p.width = context?.let { DimenUtils.dpToPxInt(it, 32) }!!
                p.height = context?.let { DimenUtils.dpToPxInt(it, 15) }!!
            }
        }
        if (isDragAllowed == false) {
            dragTextView?.visibility = View.VISIBLE
            (findCachedViewById(R.id.week_events_holder) as RelativeLayout?)?.addView(dragTextView)
            isDragAllowed = true
        }
        if (position != null) {
            dragTextView?.setX(position.touchX())
            if (abs(position.touchY() - initialScale) > 3f) {
                dragTextView?.setY(position.touchY())
                initialScale = position.touchY()
            }
        }
        //time is in param
        if (root != null) {
            val scalar = hourHeight / 60
            // Unlike updateTimeTip no hidden hours are added and the hour is not padded: with 120
            // px per hour, root y 1000 and height 60 give 530 minutes, 08:50, rounded to 08:45 and
            // shown as "8:45 ".
            val verticalTime = root!!.y / scalar + root.height / scalar
            val TimeField = "20201001"
            val dateInMillis = TimeUtils.parseTimeMillis(TimeField, "yyyyMMdd")!!//以2020年10月1日为基础，相加得到时间戳
            var absTime: Long =
                dateInMillis +((verticalTime).toInt()) * 60 * 1000
            val dateParams = DateTime(
                absTime,
                DateTimeZone.getDefault()
            ).toString("HH:mm")
            var hourTime = Integer.parseInt(dateParams.split(":")[0])

            var minuteTime = Integer.parseInt(dateParams.split(":")[1])
            var dragMinuteTime =
                if (minuteTime % 15 > 15 * 0.5f) (minuteTime + 15f - minuteTime % 15f).toInt() else (minuteTime - minuteTime % 15f).toInt()
            if (dragMinuteTime == 60) {
                hourTime = hourTime + 1
                dragMinuteTime = 0
            }
            var dragMinuteTimeStr =
                if (dragMinuteTime == 0) "0$dragMinuteTime" else "$dragMinuteTime"
            dragTextView?.text = "$hourTime:$dragMinuteTimeStr "
        }


    }

}
