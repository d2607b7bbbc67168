package com.calsavik.calendartime.ui.progress.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.PgTimelineEvent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.DateTime
import java.util.concurrent.Future

class ItemWeekFragment2 : MBaseFragment() {

    /** 每小时的高度（像素） */
    private var hourHeight = 0.0f
    private var syncWithController = true
    private var gestureActive = false
    private var dragScale = 0.0f

    /** 当前时间标签 */
    private var contentLayout: LinearLayout? = null
    private lateinit var inflater: LayoutInflater
    private lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var scrollView: MyScrollView
    private var contentHeight = 0

    private var monthFilterHasFour = false
    private var showDelLine = false

    private var loadFuture: Future<*>? = null
    private var dragDeltaY = 0f
    private var hasScrolledToNow = false
    private var dragStartY = 0f

    private var dayContainer: View? = null
    private var dragView: View? = null
    private var draggingRecord: ScheduleRecordBean? = null
    private var scrollController: DayScheduleCallback? = null
    private var dateMillis = 0L

    lateinit var pagerAdapter: MyWeekPagerAdapter
    private val minHourHeight: Float
    private val maxHourHeight: Float
    private val dayDuration: Int

    /** 今天所在列的下标，-1 表示本周不含今天 */
    private var todayIndex = -1
    private var dayColumns = ArrayList<RelativeLayout>()

    private fun updateCurrentTimeLabel(scale: Float) {
        if (todayIndex != -1) {
            val minuteOfDay = DateTime().minuteOfDay
            // A todayIndex past the built columns means today's column does not exist yet, so the
            // old label is hidden rather than placed in a missing column.
            if (todayIndex >= dayColumns.size) {
                contentLayout?.alpha = 0f
                return
            }
            // The previous label is removed before a new one is inflated, so repeated calls never
            // stack several time labels in the holder.
            if (contentLayout != null) {
                binding.weekEventsHolder.removeView(contentLayout)
            }
            val label = inflater.inflate(R.layout.item_calendar_view_curtime_label, null, false) as LinearLayout
            binding.weekEventsHolder.addView(label)
            val params = label.layoutParams as RelativeLayout.LayoutParams
            params.width = binding.root.width / 7
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            // Each day column is one seventh of the root width, so the label sits over today's
            // column; with a 700 px root, todayIndex 3 gives x = 300 and width 100.
            label.x = (binding.root.width / 7 * todayIndex).toFloat()
            // Subtracting half the label height centres the label vertically on the current minute
            // instead of hanging it below that line.
            label.y = WeekViewConfig.getInstance().getMinuteOffset(minuteOfDay) * scale - label.height / 2
            // 首次显示时把当前时间滚动到可见区域中间
            if (!hasScrolledToNow) {
                // Only the first call scrolls; later calls just move the label, so the user's own
                // scrolling is not undone.
                scrollView.scrollTo(0, label.y.toInt() - scrollView.measuredHeight / 2)
                hasScrolledToNow = true
            }
            contentLayout = label
        }
    }

    private fun startDragging(recordBean: ScheduleRecordBean, moveView: View) {
        if (!checkVipAccess(true)) return
        if (recordBean.type == 9) {
            val systemFlag = (recordBean.scheduleBean?.scheduleModel?.systemFlag)
            Log.i("显示", "systemFlag=${systemFlag}")
            // Records of type 9 whose systemFlag is 0 or -5 cannot be dragged; this line also
            // requires scheduleBean and scheduleModel to be non-null.
            if (listOf(0, -5).contains(recordBean.scheduleBean!!.scheduleModel!!.systemFlag)) {
                return
            }
        }

        // 将被拖拽的View透明度降低，作为占位符
        moveView.alpha = 0.5f
        // Scrolling and pull-to-refresh are turned off during a drag so the finger moves the event
        // instead of the list; handleScaleTouch turns them back on.
        scrollView.isScrollable = false
        scrollController?.getRefreshLayout()?.setEnableRefresh(false)
        mainActivity?.updateDragState(0)

        // Any earlier drag view is dropped before a new one is made for this record.
        if (dragView != null) {
            dragView = null
        }
        dayContainer = moveView
        draggingRecord = recordBean
        dragView = createDragView(recordBean, moveView)
        // The drag view starts hidden and the half-transparent original stays in place as the
        // placeholder.
        dragView?.visibility = View.GONE
    }

    private fun createDayColumns() {
        binding.weekEventsColumnsHolder.removeAllViews()
        for (i in 0..6) {
            val dayColumn = inflater.inflate(R.layout.weekly_view_day_column, binding.weekEventsColumnsHolder, false) as RelativeLayout
            // Each column tag is the day's date key, so events are later matched to a column by
            // comparing their formatted begin day with this tag.
            dayColumn.tag = formatDateKey(dateMillis + i * dayDuration)
            binding.weekEventsColumnsHolder.addView((dayColumn))
            dayColumns.add(dayColumn)
        }
    }

    private fun normalizeType(type: Int): Int {
        return when (type) {
            // Types 9 and 41 are treated as the same type.
            9, 41 -> 9
            else -> type
        }
    }

    private fun handleScaleTouch(scaleDetector: ScaleGestureDetector, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        var handled = false
        if (event.action == MotionEvent.ACTION_UP) {
            // 缩放结束后恢复滚动和下拉刷新
            if (!scrollView.isScaling()) {
                scrollView.isScrollable = true
                gestureActive = false
                scrollController?.getRefreshLayout()?.setEnableRefresh(true)
                handled = true
            }
        }
        return handled
    }

    private fun prepareWeekRecords(scheduleRecordBeanList: List<ScheduleRecordBean>) {
        val startTime = System.currentTimeMillis()
        splitMultiDayEvents(scheduleRecordBeanList)
        // The filter is a comma-separated list; the flag is set only when "4" appears as a whole
        // entry.
        monthFilterHasFour = SpManager.monthViewFilter.split(",").contains("4")
        showDelLine = SpManager.monthShowDelLine == 1
        resetCaches()
        applyTagTypes(scheduleRecordBeanList)
        // Data is prepared on the calling thread; only view work runs on the UI thread.
        ThreadUtils.runOnUiThread { renderWeekRecords(scheduleRecordBeanList, startTime) }
    }

    private fun renderWeekRecords(scheduleRecordBeanList: List<ScheduleRecordBean>, startTime: Long) {
        // The adapter items are cleared and the title bar row is added first, so it always takes
        // position 0.
        getItemWeekAdapter().getItems().clear()
        initLayoutColumns()
        for (column in dayColumns) {
            column.removeAllViews()
        }
        addTitleBar()
        Logger3.log("TAG") { "render week start" }
        Logger3.log("TAG") { "records=${scheduleRecordBeanList.size}, columns=${dayColumns.size}" }
        layoutEventsInColumns(scheduleRecordBeanList)
        Logger3.log("TAG") { "items=${getItemWeekAdapter().getItems().size}" }
        getItemWeekAdapter().notifyDataSetChanged()
        onWeekRecordsRendered()
        postHourHeightUpdate()
        Logger3.log("TAG") { "render week cost=${System.currentTimeMillis() - startTime}" }
    }

    private fun addTitleBar() {
        getItemWeekAdapter().getItems().add(WeekItem())
    }

    private fun loadWeekSchedules(
        start: Long,
        end: Long,
        key: String,
        dateList: List<Long>,
        selTag: ScheduleFilter,
        reload: Boolean
    ) {
        loadScheduleEvents(start, end, key) { events, resultKey ->
            if (resultKey == key) {
                applyLoadedEvents(dateList, selTag, reload, events)
            }
        }
    }

    private fun layoutEventsInColumns(scheduleRecordBeanList: List<ScheduleRecordBean>) {
        // Event heights scale with the current zoom; at 120 px per hour one minute is 2 px.
        val pixelsPerMinute = hourHeight / 60f

        // 按列下标分组的单天事件
        val dateLocalMap = LinkedHashMap<Int, MutableList<ScheduleRecordBean>>()

        for (bean in scheduleRecordBeanList) {
            val s = bean.scheduleBean ?: continue
            val showBegin = DateUtils.toDateTime(s.showBeginDate ?: 0L)
            DateUtils.toDateTime(s.showEndDate ?: 0L)
            val beginDay = TimeUtils.formatTime(s.showBeginDate ?: 0L, "YYYYMMdd")
            val endDay = TimeUtils.formatTime(s.showEndDate ?: 0L, "YYYYMMdd")
            // Only timed events that begin and end on the same day and are not type 18 go through
            // the per-column timeline layout; all-day, multi-day and type 18 records are placed
            // separately.
            if (s.scheduleModel?.allDay != 1 && beginDay == endDay && bean.type != 18) {
                // 单天事件：直接定位到对应列
                val dayKey = showBegin.toString("YYYYMMdd")
                val dayIndex = dayColumns.indexOfFirst { it.tag == dayKey }
                // Events whose day is outside this week's seven columns are dropped.
                if (dayIndex != -1 && dayIndex < 7) {
                    if (!dateLocalMap.containsKey(dayIndex)) {
                        dateLocalMap[dayIndex] = ArrayList()
                    }
                    dateLocalMap[dayIndex]?.add(bean)
                }
                continue
            }
            // 全天、跨天等事件
            placeRecord(bean)
        }

        for ((dayIndex, beans) in dateLocalMap) {
            val column = dayColumns[dayIndex]
            val events = ArrayList<PgTimelineEvent>()
            Log.i("选择天", "dayTag=${column.tag}")
            // The column tag always holds a date string set in createDayColumns, so parsing it is
            // expected to succeed.
            val dayMillis = TimeUtils.parseTime(column.tag as String, "yyyyMMdd")!!
            for (bean in beans) {
                val event = CoreServiceManager.toTimelineEvent(bean, dayMillis)
                if (event != null) {
                    events.add(event)
                }
            }
            // All events of one day are laid out together so overlapping events can share the
            // column width.
            CoreServiceManager.layoutTimelineEvents(events.toList()) { layoutResult ->
                addDayEventViews(beans, column, pixelsPerMinute, layoutResult)
            }
        }
    }

    private fun applyLoadedEvents(
        dateList: List<Long>,
        selTag: ScheduleFilter,
        reload: Boolean,
        events: List<ScheduleModel>,
        immediate: Boolean = false
    ) {
        // 取消上一次尚未完成的处理
        val future = loadFuture
        // A previous load that has not been cancelled yet is cancelled before new work is
        // submitted, so only the latest events get applied.
        if (future == null || !future.isCancelled) {
            loadFuture?.cancel(true)
        }
        loadFuture = ThreadUtils.runInBackground { applyWeekEvents(dateList, events, selTag, reload) }
    }

    private fun setupWeekTopHeightListener() {
        val weekTopHolder = binding.weekTopHolder
        // 顶部视图布局完成后同步其高度
        ViewUtils.runWhenLaidOut(weekTopHolder) {
            // The header height is synced only while the fragment is attached and the week has not
            // finished loading.
            if (activity != null && !isWeekLoaded) {
                if (syncWithController) {
                    val controller = getScrollController()
                    controller?.setHeaderHeight(binding.weekTopHolder.height)
                }
                if (!scaleInitialized) {
                    setScaling(true)
                }
            }
        }
    }

    private fun onScrollPositionChanged(height: Int) {
        if (syncWithController) {
            scrollController?.setScrollPosition(height)
            scrollEventsTo(height)
        }
    }
}
