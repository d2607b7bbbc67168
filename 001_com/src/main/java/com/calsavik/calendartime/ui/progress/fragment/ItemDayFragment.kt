package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyDayPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import com.calsavik.calendartime.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.roundToInt
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.util.Date

/**
 * One page of the day view: the day's all-day schedules on top, then a 24-hour column (row height from
 * DayViewFragment.getRowHeightPx) with each timed schedule placed at its start and sized by its duration.
 * The page's day comes from the argument DayViewFragment.dayStartTimestampKey.
 */
class ItemDayFragment(val presenter: QuadrantPresenter, val pagerAdapter: MyDayPagerAdapter) : MBaseFragment() {

    private var pageController: DayScheduleCallback? = null
    private val dayRecords = mutableListOf<ScheduleRecordBean>()
    private var queryReady = true
    private var scrollView: ScrollView? = null
    private var allDayLayout: LinearLayout? = null
    private var eventsLayout: FrameLayout? = null

    private var touchY = 0f

    private fun createAtSlot(y: Float) {
        // The rows stand as the hours column folds them: with 0-6 folded the first row is that band, then 6:00 on.
        val row = y / DayViewFragment.getRowHeightPx(requireContext())
        val hours = if (viewConfig.isExpanded()) row else (row - 1 + viewConfig.getStartHour()).coerceAtLeast(0f)
        val minutes = (hours * 60).toInt() / 15 * 15
        val start = dayStart + minutes * 60_000L
        pageController?.createScheduleDialog(Date(start), Date(start + 3_600_000L))
    }

    private val dayStart: Long
        get() = DateTime(arguments?.getLong(DayViewFragment.dayStartTimestampKey) ?: System.currentTimeMillis()).withTimeAtStartOfDay().millis

    fun setPageController(controller: DayScheduleCallback) {
        pageController = controller
    }

    fun setQueryReady(ready: Boolean) {
        queryReady = ready
    }

    fun getDayRecords(): MutableList<ScheduleRecordBean> = dayRecords

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        allDayLayout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(allDayLayout)
        eventsLayout = FrameLayout(ctx).apply {
            // A tap on an empty slot opens the quick-create sheet for the hour there (15-min snapping).
            setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) touchY = e.y; false }
            setOnClickListener { createAtSlot(touchY) }
        }
        scrollView = ScrollView(ctx).apply {
            addView(eventsLayout)
            // The hours column follows the shown page's scroll, so the labels stay beside the blocks.
            setOnScrollChangeListener { _, _, y, _, _ -> if (isResumed) (parentFragment as? DayViewFragment)?.scrollContentTo(y) }
        }
        root.addView(scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ScheduleEvent is posted on the app's default bus; MBaseFragment registers pages on the sync bus only.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        queryDaySchedule(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        pagerAdapter.removeFragment(this)
    }

    /** Loads the day's schedules (when a reload was asked for) and lays them out. */
    fun queryDaySchedule(bottomExpand: Boolean) {
        if (!queryReady && dayRecords.isNotEmpty()) {
            layoutRecords()
            return
        }
        queryReady = false
        val start = dayStart
        val tags = CalendarPrefs.getScheduleMainUserChooseTag()
        ThreadUtils.runInBackground {
            val list = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(start, start + DAY_MILLIS - 1).filter { tags.isAll || tags.selectedKeys.contains(it.scheduleBean?.scheduleModel?.className ?: "") }.toMutableList()
            cacheEvents.filter { (it.showBeginDate ?: 0) < start + DAY_MILLIS && (it.showEndDate ?: it.showBeginDate ?: 0) >= start }
                .forEach { list.add(ScheduleRecordBean(1, ScheduleAndBirthBean(it, null, it.showBeginDate, it.showEndDate), null, 4)) }
            ThreadUtils.runOnUiThread {
                dayRecords.clear()
                // Calendar-view rows of schedules are type 9, as the page's drag and delete callbacks read them.
                dayRecords.addAll(list.onEach { it.type = 9 })
                layoutRecords()
            }
        }
    }

    fun refreshCalendar() {
        queryReady = true
        queryDaySchedule(false)
    }

    fun refreshIfVisible() {
        if (isResumed) refreshCalendar()
    }

    fun scrollToOffset(y: Int) {
        scrollView?.scrollTo(0, y)
    }

    /** Lays the records out again after the hour row height changed. */
    fun refreshLayoutHeights() {
        layoutRecords()
    }

    /** The day view shows no guide of its own on a page. */
    fun checkGuideLater() {}

    private fun layoutRecords() {
        val events = eventsLayout ?: return
        val allDay = allDayLayout ?: return
        val ctx = events.context
        val rowHeight = DayViewFragment.getRowHeightPx(ctx)
        events.removeAllViews()
        allDay.removeAllViews()
        events.minimumHeight = (rowHeight * viewConfig.getRowCount()).toInt()
        for (row in 0 until viewConfig.getRowCount()) {
            events.addView(View(ctx).apply { setBackgroundColor(ColorUtils.getColor(ctx, R.color.b18_bg_card_α5)) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply { topMargin = (row * rowHeight).toInt() })
        }
        val start = dayStart
        for (record in dayRecords) {
            val model = record.scheduleBean?.scheduleModel ?: continue
            val label = TextView(ctx).apply {
                text = model.listingContent.orEmpty()
                textSize = 12f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(8, 2, 8, 2)
                setTextColor(ColorUtils.getColor(ctx, R.color.a2_font_main))
                background = GradientDrawable().apply { cornerRadius = 6f; setColor(ColorUtils.getColor(ctx, R.color.b18_bg_card_α5)) }
            }
            val begin = model.showBeginDate ?: model.beginTime ?: start
            val end = model.showEndDate ?: model.endTime ?: begin
            if (model.allDay == 1 || end - begin >= DAY_MILLIS - 1) {
                allDay.addView(label)
                continue
            }
            // Placed on the timeline as the hours column folds it (0-6 and 21-24 one row each unless unfolded).
            val (topMinutes, bottomMinutes) = viewConfig.getDistanceRange(((begin.coerceAtLeast(start) - start) / 60_000L).toInt(),
                ((end.coerceAtMost(start + DAY_MILLIS) - start) / 60_000L).toInt())
            val top = (topMinutes / 60f * rowHeight).toInt()
            val height = ((bottomMinutes - topMinutes) / 60f * rowHeight).toInt()
            events.addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.coerceAtLeast((rowHeight / 2).toInt()))
                .apply { topMargin = top })
            label.setOnLongClickListener { drag.start(record) }
            label.setOnTouchListener { v, e -> drag.onTouch(v, e) }
        }
        reportHeader()
    }

    override fun onResume() {
        super.onResume()
        reportHeader()
    }

    /** The shown page takes the hours column's scroll, and its all-day row moves the column down as far, so the hours stay beside the grid. */
    private fun reportHeader() {
        val allDay = allDayLayout ?: return
        allDay.post { if (isResumed) (pageController as? DayViewFragment)?.let { scrollView?.scrollTo(0, it.getScrollY()); it.setHeaderMargin(allDay.height) } }
    }

    private val drag = ScheduleDragDelete { v, record, delete, dy ->
        if (delete) DialogUtils.showDeleteConfirmDialog(requireContext(), false, DeleteDialogListener(record, this))
        else moveRecord(record, (dy / DayViewFragment.getRowHeightPx(v.context) * 4).roundToInt() * 15)
    }

    /** Moves the dragged schedule by minutes, keeping its length. */
    private fun moveRecord(record: ScheduleRecordBean, minutes: Int) {
        val addTime = record.scheduleBean?.scheduleModel?.addTime ?: return
        if (minutes == 0) return
        ThreadUtils.runInBackground {
            val model = DaoProvider.scheduleDao.findByAddTime(addTime) ?: return@runInBackground
            val shift = minutes * 60_000L
            model.beginTime = model.beginTime?.plus(shift)
            model.endTime = model.endTime?.plus(shift)
            model.showBeginDate = model.showBeginDate?.plus(shift)
            model.showEndDate = model.showEndDate?.plus(shift)
            model.oriBeginTime = model.beginTime
            model.oriEndTime = model.endTime
            DaoProvider.scheduleDao.updateSchedule(model)
            ThreadUtils.runOnUiThread { notifyChanged() }
        }
    }

    /** Puts the dragged schedule in the recycle bin (type 1001 schedule, 1002 to-do). */
    fun forwardDeleteSchedule(bean: ScheduleRecordBean, type: Int) = ScheduleDragDelete.moveToRecycleBin(this, bean, type) { notifyChanged() }

    /** After a delete of one occurrence or a cut series the views reload. */
    fun refreshAfterDrag() = notifyChanged()

    private fun notifyChanged() {
        EventBus.getDefault().post(ScheduleEvent().apply { action = "update" })
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) {
        refreshCalendar()
    }

    /** Banners of the events the column could not draw alone (above or below the shown hours). */
    val columnViews = mutableListOf<View>()

    /** Hour rows of the day timeline as they fold. */
    val viewConfig: WeekViewConfig get() = WeekViewConfig.getInstance("day")

    val hourHeight: Float get() = DayViewFragment.getRowHeightPx(requireContext())

    private var cacheEvents: List<ScheduleModel> = emptyList()

    /** Shows the day again with the other calendars' events loaded for it. */
    fun refreshWithCacheEvents(filter: ScheduleFilter, reload: Boolean, events: List<ScheduleModel>) {
        cacheEvents = events
        refreshCalendar()
    }

    companion object {
        private const val DAY_MILLIS = 24L * 3600 * 1000
        private const val HOUR_MILLIS = 3600f * 1000

        /**
         * Puts one timed event into [layout] at its place on the folded timeline ([scale] pixels a minute), in the
         * column [result] gives it. Answers -1 for an event hidden in the folded top, -2 in the folded bottom, else 0.
         */
        @JvmStatic
        fun forwardLayoutEvent(fragment: ItemDayFragment, bean: ScheduleRecordBean, layout: RelativeLayout, scale: Float, result: PgEventLayoutResult): Int {
            val model = bean.scheduleBean?.scheduleModel ?: return 0
            val config = fragment.viewConfig
            val dayStart = fragment.dayStart
            val startMinutes = (((bean.scheduleBean?.showBeginDate ?: 0L).coerceIn(dayStart, dayStart + DAY_MILLIS) - dayStart) / 60_000L).toInt()
            val endMinutes = (((bean.scheduleBean?.showEndDate ?: 0L).coerceIn(dayStart, dayStart + DAY_MILLIS) - dayStart) / 60_000L).toInt()
            if (!config.isExpanded() && endMinutes <= config.getStartHour() * 60) return -1
            if (!config.isBottomExpanded() && startMinutes >= config.getEndHour() * 60) return -2
            val (top, bottom) = config.getDistanceRange(startMinutes, endMinutes)
            val ctx = layout.context
            val label = TextView(ctx).apply {
                text = model.listingContent.orEmpty()
                textSize = 12f
                setPadding(8, 2, 8, 2)
                setTextColor(ColorUtils.getColor(ctx, R.color.a2_font_main))
                background = GradientDrawable().apply { cornerRadius = 6f; setColor(ColorUtils.getColor(ctx, R.color.b18_bg_card_α5)) }
                y = top * scale
            }
            // Overlapping events share the width: each column is a 1/totalColumns part, spanning columnSpan parts.
            val columnWidth = layout.width / maxOf(result.totalColumns.toInt(), 1)
            label.x = (columnWidth * result.columnIndex).toFloat()
            // Short events are drawn 15 minutes tall at least.
            layout.addView(label, RelativeLayout.LayoutParams(columnWidth * result.columnSpan.toInt() - 1,
                ((bottom - top).coerceAtLeast(15) * scale).toInt() - 1))
            label.setOnLongClickListener { fragment.drag.start(bean) }
            label.setOnTouchListener { v, e -> fragment.drag.onTouch(v, e) }
            return 0
        }
    }
}
