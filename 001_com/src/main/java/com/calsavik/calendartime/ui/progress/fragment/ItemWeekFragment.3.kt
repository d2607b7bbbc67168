package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DatabaseManager
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DataUpdateEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleColors
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TaskRunner
import com.calsavik.calendartime.TimeRangeConfig
import com.calsavik.calendartime.WeekTopHelper
import com.calsavik.calendartime.WeekViewPresenter
import com.calsavik.calendartime.dateTimeOf
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.openSystemCalendarEvent
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.withAlpha
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeeklyViewGrid
import kotlin.math.min

import org.joda.time.DateTime

class ItemWeekFragment() : MBaseFragment() {

    var hourHeight = 0f
    var dragging = false
    var canScroll2 = false
    var gridScale = 0F
    var scrollOffset = 0
    var dragHandle: View? = null
    var currentTimeLine: LinearLayout? = null
    lateinit var mRootView: View
    lateinit var scrollView: MyScrollView
    var weekTopHelper: WeekTopHelper? = null
    private val findViewCache: MutableMap<Int, View> = LinkedHashMap()
    lateinit var presenter: WeekViewPresenter
    lateinit var uncomingScheduleDao: UncomingScheduleDao
    lateinit var pagerAdapter: MyWeekPagerAdapter
    val selectedRecords: MutableSet<ScheduleRecordBean> = HashSet()
    var canScroll = false
    var eventViews: MutableList<Pair<View, ScheduleRecordBean>> = ArrayList()
    var childViews: MutableList<View> = ArrayList()

    fun refresh() {
        updateEvents()
    }

    // Copies the media of the schedule created at sourceAddTime to the listing created at listingAddTime
    fun copyScheduleMedia(listingAddTime: Long, sourceAddTime: Long) {
        val mMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        val list = mMediaDao.queryByScheduleId(sourceAddTime)
        if (list.isNotEmpty()) {
            // Clearing addTime and updateTime and setting NO_SYNC makes each saved copy a new,
            // unsynced row instead of overwriting the source media.
            list.map { model ->
                model.addTime = null
                model.listingAddTime = listingAddTime
                model.updateTime = null
                model.state = SyncState.NO_SYNC.value
                model
            }.forEach { mMediaDao.save(it) }
            // The fetched list is emptied after saving, so it cannot be reused by mistake.
            list.clear()
        }
    }

    fun updateGridSizeIfIdle() {
        // Resizing is skipped while a drag is running, so the dragged heights are not overwritten.
        if (!dragging) {
            updateGridSize()
        }
    }

    fun requestDelete(bean: ScheduleRecordBean) {
        TaskRunner.execute { showDeleteConfirm(bean) }
    }

    fun scrollEventsTo(source: Int) {
        // Scrolling only happens once canScroll2 is set.
        if (canScroll2) {
            mRootView.findViewById<MyScrollView>(R.id.week_events_scrollview)?.scrollTo(0, source)
        }
    }

    fun rebuildHeader() {
        buildWeekHeader()
    }

    fun setupDragHandle(c: RelativeLayout) {
        // Does nothing when there is no drag handle.
        val handle = dragHandle ?: return
        handle.setOnClickListener {
            handleDayLayoutClick(c, it)
        }
        val textView = dragHandle as TextView
        // The drag starts on a post so the handle has been laid out first.
        textView.post {
            startDragOfView(textView)
        }
        (findCachedViewById(R.id.week_events_columns_holder) as LinearLayout).setOnDragListener(object : View.OnDragListener {
            var dragStartY = 0F
            override fun onDrag(v: View?, e: DragEvent?): Boolean {
                // A null event is accepted and ignored; returning true keeps the view getting the
                // rest of the drag events.
                val event = e ?: return true
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        dragStartY = event.y
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        val hintParams = createHintView?.layoutParams
                        hourLineView?.layoutParams?.run {
                            // snap the dragged height to the nearest quarter hour
                            val remainder = height % (hourHeight / 4)
                            if (remainder > hourHeight / 4 / 2) {
                                height += (hourHeight / 4 - remainder).toInt()
                                // The hint view is grown by the same amount as the line view so
                                // both keep one height after snapping.
                                hintParams!!.height += (hourHeight / 4 - remainder).toInt()
                            } else {
                                val cut = remainder.toInt()
                                height -= cut
                                hintParams!!.height -= cut
                            }
                            createHintView?.layoutParams = hintParams
                            hourLineView?.requestLayout()
                            createHintView?.requestLayout()
                            hourLineView?.post {
                                addCurrentTimeLabelFor(c)
                            }
                            scrollView.setScrollable(true)
                        }
                        (findCachedViewById(R.id.week_events_columns_holder) as LinearLayout).setOnDragListener(null)
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        var y = event.y
                        val config = TimeRangeConfig.getInstance()
                        if (!config.isFullDay()) {
                            // With a limited time range, the drag is capped at the row of the
                            // configured end hour, so an event cannot be stretched past the last
                            // shown row.
                            y = min(y, config.toRowIndex(config.getEndHour()) * hourHeight)
                        }
                        val step = 200f//移动距离超过n则滑动
                        if (y > (hourLineView?.y ?: 0f)) {
                            val distance = y - getDraggedDayIndex()
                            if (distance < step && y > (hourLineView?.y ?: 0f) + 30) {
                                scrollView.smoothScrollBy(0, -5)//向上滑动
                            }
                            // Auto-scroll fires when the pointer nears either edge, judged against
                            // the fixed 200 step and a 1000 bound.
                            if (distance + step > 1000f) {
                                scrollView.smoothScrollBy(0, 5)//向下滑动
                            }
                            val hintParams = createHintView?.layoutParams
                            val lineParams = hourLineView?.layoutParams
                            var offset: Int = (y - dragStartY).toInt()
                            // The dragged height never falls below one 15-minute step, even when
                            // the pointer moves above the drag start.
                            if (offset < hourHeight / 4) {
                                offset = (hourHeight / 4).toInt()
                            }
                            hintParams?.height = offset
                            lineParams?.height = offset
                            createHintView?.layoutParams = hintParams
                            hourLineView?.layoutParams = lineParams
                        }
                        hourLineView?.post {
                            getPageCallback()?.onHintViewChanged(hourLineView!!)
                        }
                    }
                }
                return true
            }
        })
    }

    fun notifyDataUpdated() {
        val event = DataUpdateEvent()
        event.type = "update"
        EventBus.getDefault().post(event)
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    override fun onDestroyView2() {
        findViewCache.clear()
    }

    fun updateGridSize() {
        // Returns early when the fragment has no context, since the hour height needs one.
        if (context == null) {
            return
        }
        hourHeight = WeekViewFragment.getHourHeight(requireContext())
        // The grid height is the hour height times the number of shown hours; scroll view, grid
        // and columns all take this one value so they line up.
        val gridHeight = (hourHeight * TimeRangeConfig.getInstance().getHourCount()).toInt()
        scrollView.layoutParams.height = gridHeight
        mRootView.findViewById<WeeklyViewGrid>(R.id.week_horizontal_grid_holder).layoutParams.height = gridHeight
        mRootView.findViewById<LinearLayout>(R.id.week_events_columns_holder).layoutParams.height = gridHeight
        // Any exception during relayout is swallowed, so a failed layout leaves the old sizes in
        // place and does not crash the page.
        try {
            postTopHeightUpdate()
            currentTimeLine?.let { line ->
                val minuteHeight = hourHeight / 60.0F
                val minuteOfDay = DateTime().minuteOfDay
                // Centres the line on the current minute: the minute is mapped into the shown
                // range, times the pixels per minute, minus half the line height. At 60 px per
                // hour and display minute 600, y = 600 - height / 2.
                line.y = TimeRangeConfig.getInstance().toDisplayMinute(minuteOfDay) * minuteHeight - line.height / 2
            }
            layoutEvents()
            scrollView.requestLayout()
            mRootView.findViewById<LinearLayout>(R.id.week_events_columns_holder).requestLayout()
        } catch (e: Exception) {
            // layout errors are ignored
        }
    }

    /**
     * Found views are kept until onDestroyView2 clears them; a missing root or id returns null and
     * caches nothing.
     */
    override fun findCachedViewById(id: Int): View? {
        val cache = findViewCache
        var view = cache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    fun openScheduleDetail(bean: ScheduleRecordBean) {
        Analytics.onEvent("WeekViewPage", "\u70b9\u51fb\u65e5\u7a0b\u8be6\u60c5")
        // Leaves early when showAddScheduleDialog(true) returns false.
        if (!showAddScheduleDialog(true)) {
            return
        }
        val bundle = Bundle()
        // Type 9 opens a schedule with the detail page when systemFlag is nonzero, and otherwise
        // opens the system calendar event. Type 18 opens the detail page by the upcoming model's
        // addTime. The required fields are forced non-null and throw if they are absent.
        if (bean.type == 9) {
            val scheduleModel = bean.scheduleBean?.scheduleModel
            val addTime = scheduleModel?.addTime
            bundle.putLong("createScheduleTime", addTime!!)
            bundle.putLong("deleteTime", scheduleModel!!.showBeginDate!!)
            if (scheduleModel.systemFlag != 0) {
                ContainerActivity.startFragment(context as Activity?, EnterScheduleFragment::class.java, bundle, 2)
            } else {
                openSystemCalendarEvent(
                    context as Activity?,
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

    fun layoutEvents() {
        val minuteHeight = hourHeight / 60.0F
        for (view in childViews) {
            // Views below the first row are moved to the row of the end hour, and every child is
            // resized to one hour.
            if (view.y > hourHeight) {
                val config = TimeRangeConfig.getInstance()
                view.y = config.toRowIndex(config.getEndHour()) * hourHeight
            }
            view.layoutParams.height = hourHeight.toInt()
        }
        for ((view, bean) in eventViews) {
            // A missing begin or end date falls back to 0 before it is turned into a date time.
            val begin = dateTimeOf(bean.scheduleBean?.showBeginDate ?: 0L)
            val end = dateTimeOf(bean.scheduleBean?.showEndDate ?: 0L)
            val range = TimeRangeConfig.getInstance().toDisplayRange(begin.minuteOfDay, end.minuteOfDay)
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
     * The day is in seconds, so it is multiplied by 1000 for DateTime; an empty formatted string
     * becomes "0".
     */
    fun getDayCode(day: Long) = DateTime(day * 1000).toString("YYYYMMdd").run {
            if(this.isEmpty())  "0"
            else this
        }

    fun buildEventBackground(data: ScheduleRecordBean): Pair<String, Pair<Drawable, Int>> {
        var content = ""
        var monthBackground: String? = null
        val mScheduleModel = data.scheduleBean?.scheduleModel
        if (mScheduleModel != null) {
            content = mScheduleModel.listingContent.toString()
            monthBackground = mScheduleModel.monthBackground
        }
        // When both models are set, the upcoming model's content and background win, since they
        // are read second.
        val mUncomingScheduleModel = data.scheduleBean?.uncomingModel
        if (mUncomingScheduleModel != null) {
            content = mUncomingScheduleModel.listingContent.toString()
            monthBackground = mUncomingScheduleModel.monthBackground
        }
        val drawable = GradientDrawable()
        // The corner radius is 2 dp when an activity is attached, or 4 px otherwise.
        drawable.cornerRadius = (getActivityOrNull()?.let { context -> context.dpToPx(2).toFloat() } ?: 4F)
        var textColor = Color.parseColor("#FFFFE6ED")
        if (monthBackground != null) {
            // The background key is first looked up in the colour map; if it is not found, the key
            // is read as a colour int with alpha 100. This throws if the key is not numeric.
            textColor = ScheduleColors.getColorMap()[monthBackground]?.let { resid ->
                requireContext().resources.getColor(resid)
            } ?: monthBackground.toInt().withAlpha(100)
            drawable.setColor(textColor)
        }
        return content to (drawable to textColor)
    }

}
