/*
 * loadEvents queries the day's records off the UI thread, keeps those in the chosen tags and adds
 * the passed other-calendar events that overlap the day. Back on the UI thread it replaces
 * curEvents and calls layoutEvents, which rebuilds every label. rowAt maps an hour to a grid row,
 * and timeAt maps a tap back to a time; both follow how WeekViewConfig "3day" folds the hours
 * outside its start and end hour. resizeRows must run when the row height changes. A drag-delete
 * opens its dialog only after setListener has given a host fragment, and mWasDestroyed keeps late
 * results off the views.
 */
package com.calsavik.calendartime.ui.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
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
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ThreeDayEventListener
import com.calsavik.calendartime.databinding.FragmentItemThreeDayViewBinding
import com.calsavik.calendartime.ui.progress.fragment.DeleteScheduleDialogListener
import com.calsavik.calendartime.ui.progress.fragment.ScheduleDragDelete
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.DateTime
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * One day column of the three-day view: the date on top, all-day schedules under it, then the hour grid
 * (ThreeDayViewGrid, rows as WeekViewConfig "3day" folds them) with each timed schedule placed at its start.
 * A tap on an empty slot reports its time; a long-pressed schedule dropped on the delete bar asks to delete it.
 */
@SuppressLint("ViewConstructor")
class ItemThreeDayView(
    private val pool: QuadrantPresenter,
    val position: Int,
    val dayTimestamp: Long,
    context: Context
) : FrameLayout(context) {

    /**
     * Inflated straight into this FrameLayout, so the layout's views are children of this column.
     */
    private val binding = FragmentItemThreeDayViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Host for the delete dialog; while it is null, dropping a schedule on the delete bar does
     * nothing.
     */
    private var fragment: ThreeDayViewFragment? = null
    private var threeDayListener: ThreeDayEventListener? = null
    /**
     * While false, the scroll view's touch listener consumes every event, so the column cannot be
     * scrolled by hand; smoothScrollByDelta and restoreScroll still move it.
     */
    private var scrollEnabled = true
    /**
     * The y of the last ACTION_DOWN on the event holder, kept because the click listener gets no
     * coordinates.
     */
    private var touchY = 0f
    /**
     * Only the record and the delete flag are used; a drop that does not delete does nothing.
     */
    private val drag = ScheduleDragDelete { _, record, delete, _ ->
        val host = fragment
        if (delete && host != null) DialogUtils.showDeleteConfirmDialog(context, false, DeleteScheduleDialogListener(record, host))
    }

    /** Schedules shown in this column. */
    val curEvents = mutableSetOf<ScheduleRecordBean>()
    /**
     * Set from outside; a load finishing after it becomes true leaves the views untouched.
     */
    var mWasDestroyed = false
    val eventsScroll: ScrollView get() = binding.dayEventsScrollview
    /** The row of all-day schedules over the hour grid. */
    val allDayRow: FrameLayout get() = binding.allDayContainer

    /**
     * Midnight of dayTimestamp in Joda's default time zone, recomputed on each read.
     */
    private val dayStart: Long get() = DateTime(dayTimestamp).withTimeAtStartOfDay().millis

    init {
        val day = DateTime(dayTimestamp)
        binding.dateDay.text = day.dayOfMonth.toString()
        binding.dateWeek.text = day.dayOfWeek().asShortText
        // Returning true consumes the touch before the ScrollView can handle it.
        binding.dayEventsScrollview.setOnTouchListener { _, _ -> !scrollEnabled }
        // Returns false so the click listener still fires after the position is saved.
        binding.dayEventsHolder.setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) touchY = e.y; false }
        binding.dayEventsHolder.setOnClickListener { threeDayListener?.onEmptySlotClick(timeAt(touchY)) }
        // The grid is sized first, then a load starts with no other-calendar events.
        resizeRows()
        loadEvents(emptyList())
    }

    fun setListener(listener: ThreeDayViewFragment?) {
        fragment = listener
    }

    fun setThreeDayViewListener(listener: ThreeDayEventListener?) {
        threeDayListener = listener
    }

    fun setScrollEnable(enable: Boolean) {
        scrollEnabled = enable
    }

    /** Reads the day's schedules (and the given other-calendar events of the day) and lays them out. */
    fun loadEvents(otherEvents: List<ScheduleModel>) {
        val start = dayStart
        // Last millisecond of the day, so the range is inclusive and does not reach the next
        // midnight.
        val end = start + DAY_MILLIS - 1
        // The tag choice is read on the calling thread before the background work starts.
        val tags = CalendarPrefs.getScheduleMainUserChooseTag()
        ThreadUtils.runInBackground {
            // A record passes when all tags are chosen or its class name is a selected key; a
            // record without a class name counts as having an empty name.
            val list = DaoProvider.scheduleDao.getRecordsBetween(start, end).filter { tags.isAll || tags.selectedKeys.contains(it.scheduleBean?.scheduleModel?.className ?: "") }.toMutableList()
            // Overlap test: an event is kept when it begins no later than the day's end and ends
            // no earlier than its start. A missing end falls back to the begin, and a missing
            // begin to 0. For example, an event from 23:00 yesterday to 01:00 today is kept.
            otherEvents.filter { (it.showBeginDate ?: 0) <= end && (it.showEndDate ?: it.showBeginDate ?: 0) >= start }
                .forEach { list.add(ScheduleRecordBean(1, ScheduleAndBirthBean(it, null, it.showBeginDate, it.showEndDate), null, 4)) }
            ThreadUtils.runOnUiThread {
                // A view destroyed while loading drops the result.
                if (mWasDestroyed) return@runOnUiThread
                // Cleared first, so each load replaces the shown schedules instead of adding to
                // them.
                curEvents.clear()
                // Calendar-view rows of schedules are type 9, as the delete callbacks read them.
                curEvents.addAll(list.onEach { it.type = 9 })
                layoutEvents()
            }
        }
    }

    /** Sets the grid's height after the row height or the folded hours changed and lays the events out again. */
    fun resizeRows() {
        // This covers the grid only; the all-day row is not part of this height.
        val height = getEventsColumnHeight(false)
        // Assigning the params back makes the new height take effect.
        binding.dayGridHolder.layoutParams = binding.dayGridHolder.layoutParams.apply { this.height = height }
        binding.dayEventsHolder.minimumHeight = height
        binding.dayGridHolder.invalidate()
        // Label positions depend on the row height, so they are placed again.
        layoutEvents()
    }

    /** Height in pixels of the hour grid. */
    fun getEventsColumnHeight(withAllDay: Boolean): Int {
        val config = WeekViewConfig.getInstance("3day")
        // Rows are the end hour's offset plus either one folded row or, with the bottom expanded,
        // every hour after it. With endHour 22 and an offset of 15, that gives 16 rows, or 17 when
        // expanded.
        val rows = config.getTopOffset(config.getEndHour()) + if (config.isBottomExpanded()) 24 - config.getEndHour() else 1
        // Pixels are rows times the row height; the all-day row's current measured height is added
        // only when withAllDay is true.
        return rows * ThreeDayViewFragment.getRowHeight(context) + if (withAllDay) binding.allDayContainer.height else 0
    }

    fun smoothScrollByDelta(y: Int) {
        binding.dayEventsScrollview.smoothScrollBy(0, y)
    }

    fun restoreScroll(scroll: ScrollView) {
        // Copies another column's vertical scroll so the columns stay level; passing this column's
        // own scroll view does nothing.
        if (scroll !== binding.dayEventsScrollview) binding.dayEventsScrollview.scrollTo(0, scroll.scrollY)
    }

    /** Row position (in rows) of [hours] after the day's start, on the grid as WeekViewConfig folds it. */
    private fun rowAt(hours: Float): Float {
        val config = WeekViewConfig.getInstance("3day")
        val startHour = config.getStartHour()
        val endHour = config.getEndHour()
        // Before the start hour, the row is the hour itself when expanded, otherwise row 0. After
        // the end hour, rows keep counting only when the bottom is expanded, otherwise they stop
        // at the end hour's row. In between, 9.5 gives getTopOffset(9) plus 0.5.
        return when {
            hours < startHour -> if (config.isExpanded()) hours else 0f
            hours > endHour -> config.getTopOffset(endHour) + if (config.isBottomExpanded()) hours - endHour else 0f
            else -> config.getTopOffset(hours.toInt()) + (hours - hours.toInt())
        }
    }

    /** The time (15-min steps) of a tap at [y] on the grid. */
    private fun timeAt(y: Float): Long {
        val config = WeekViewConfig.getInstance("3day")
        val row = y / ThreeDayViewFragment.getRowHeight(context)
        // When expanded, the row number is the hour. When folded, the first row stands for the
        // hours before the start, so the hour is row − 1 + start hour, never below 0.
        val hours = if (config.isExpanded()) row else (row - 1 + config.getStartHour()).coerceAtLeast(0f)
        // Integer division floors to a quarter hour: with start hour 8, row 2.6 is 9.6 h, which is
        // 576 min, floored to 570 min, so 9:30.
        return dayStart + (hours * 60).toInt() / 15 * 15 * 60_000L
    }

    private fun layoutEvents() {
        val holder = binding.dayEventsHolder
        val allDay = binding.allDayContainer
        // Every call rebuilds both containers from scratch, including a fresh vertical list for
        // the all-day labels.
        holder.removeAllViews()
        allDay.removeAllViews()
        val allDayList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        allDay.addView(allDayList)
        val rowHeight = ThreeDayViewFragment.getRowHeight(context)
        val start = dayStart
        for (record in curEvents) {
            // Records without a schedule model are not shown.
            val model = record.scheduleBean?.scheduleModel ?: continue
            val label = TextView(context).apply {
                text = model.listingContent.orEmpty()
                textSize = 11f
                gravity = Gravity.TOP
                setPadding(4, 2, 4, 2)
                setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
                background = GradientDrawable().apply { cornerRadius = 6f; setColor(ColorUtils.getColor(context, R.color.b18_bg_card_α5)) }
            }
            // Show dates win over the stored times. A missing begin falls back to midnight, and a
            // missing end to the begin, giving a zero-length event.
            val begin = model.showBeginDate ?: model.beginTime ?: start
            val end = model.showEndDate ?: model.endTime ?: begin
            // An event flagged all-day, or lasting at least a day less one millisecond (00:00 to
            // 23:59:59.999 qualifies), goes to the all-day row instead of the grid.
            if (model.allDay == 1 || end - begin >= DAY_MILLIS - 1) {
                allDayList.addView(label)
                continue
            }
            // Times are clamped to this day, turned into fractional hours, then into rows and
            // pixels; an event that began yesterday starts at the top.
            val top = (rowAt((begin.coerceAtLeast(start) - start) / HOUR_MILLIS) * rowHeight).toInt()
            val bottom = (rowAt((end.coerceAtMost(start + DAY_MILLIS) - start) / HOUR_MILLIS) * rowHeight).toInt()
            // At least half a row tall, so short and zero-length events stay visible.
            holder.addView(label, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottom - top).coerceAtLeast(rowHeight / 2))
                .apply { topMargin = top })
            // A long press starts dragging the record, and the drag object's result decides
            // whether the long click is consumed.
            label.setOnLongClickListener { drag.start(record) }
            // Every touch on the label goes to the same drag object, whose result decides whether
            // the touch is consumed.
            label.setOnTouchListener { v, e -> drag.onTouch(v, e) }
        }
    }

    /**
     * 构造拖动时的阴影图
     */
    private class CourseDragShadow(v: TextView) : View.DragShadowBuilder(v) {
        /**
         * 设置阴影图的宽高
         *
         * @param outShadowSize 阴影图的宽高
         * @param outShadowTouchPosition 阴影图中触摸点坐标
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPosition: Point?) {
            // The shadow is 1×1 pixel, so almost nothing follows the finger; the touch point is
            // left as given.
            outShadowSize?.set(1, 1)
        }
    }


    companion object {
        private const val DAY_MILLIS = 24L * 3600 * 1000
        /**
         * A Float, so dividing a Long by it yields fractional hours.
         */
        private const val HOUR_MILLIS = 3600f * 1000

        /**
         * Each call posts a fresh ScheduleChangedEvent with action "update" on the default bus.
         */
        object RefreshEvent : (() -> Unit) {
            override fun invoke() {
                val refreshEvent = ScheduleChangedEvent()
                refreshEvent.setAction("update")
                EventBus.getDefault().post(refreshEvent)
            }
        }

        /**
         * Builds the log text when invoked, so it shows the list's size at that moment.
         */
        class FilterSizeLog(private val list: MutableList<ScheduleRecordBean>) : (() -> String) {
            override fun invoke(): String = "filterList1.size = ${list.size}"
        }

        private fun loadSchedules(v: ItemThreeDayView, query: ScheduleFilter, timestamp: Long, nativeChange: Boolean, events: List<ScheduleModel>, isOnlyScheduleAll: Boolean = false) {
        }

        private class LoadCacheOtherCalendar(
            private val callback: (List<ScheduleModel>, String) -> Unit,
            private val events: MutableList<ScheduleModel>,
            private val key: String
        ) : (Result<List<PgCalendarEvent>>) -> Unit {
            override fun invoke(it: Result<List<PgCalendarEvent>>) {
                // A failed result counts as no events.
                var list = it.getOrNull()
                if (list == null) list = arrayListOf()
                for (e in list) {
                    val model = ScheduleModel.toScheduleModel(e)
                    model.otherCalendar = e
                    // Converted events are appended to the shared list, which is never cleared
                    // here, and the callback receives that whole list together with this key.
                    events.add(model)
                }
                callback.invoke(events, key)
            }

        }

        class EventsLoaded(
            private val key: String,
            private val view: ItemThreeDayView,
            private val query: ScheduleFilter,
            private val timestamp: Long,
            private val nativeChange: Boolean
        ) : (List<ScheduleModel>, String) -> Unit {
            fun onEventsLoaded(events: List<ScheduleModel>, tmpKey: String) {
                // Results under a key other than this callback's own are dropped, so only the
                // request it was made for goes on.
                if (key == tmpKey) loadSchedules(view, query, timestamp, nativeChange, events)
            }

            override fun invoke(events: List<ScheduleModel>, tmpKey: String) {
                onEventsLoaded(events, tmpKey)
            }
        }

        class QueryWeekError(private val e: Exception) : (() -> Pair<String?, String>) {
            override fun invoke(): Pair<String?, String> {
                // Builds the log pair when invoked; its first value is always null.
                return Pair(null, "queryWeekScheduleError: addEvent:$e")
            }
        }
    }


}
