package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.DrawableUtils
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.flutter.FlutterApiProvider
import com.calsavik.calendartime.getRealScreenSize
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ItemWeekRecyAdapter
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import java.util.concurrent.Future
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class ItemWeekFragment2 : MBaseFragment() {
    private var hourHeight = 0f
    private var isDataLoaded = false
    private var isMoving = false
    private var isScaling = false
    private var headerView: View? = null
    private var footerView: View? = null
    private lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var scrollView: MyScrollView
    private var screenHeight = 0
    private var loadFuture: Future<*>? = null
    private var savedScrollOffset = 0f
    private lateinit var presenter: QuadrantPresenter
    private lateinit var pagerAdapter: MyWeekPagerAdapter
    private val minHourHeight: Float
    private val maxHourHeight: Float

    private var dayColumns = ArrayList<RelativeLayout>()

    @SuppressLint("NewApi")
    private fun setupViews() {
        context?.let { ctx ->
            binding.recyTop.maxHeight = ctx.dpToPxInt(85)
        }
        createDayColumns()
        buildWeekHeader()
        setupWeekTopHeightListener()
        initLayoutColumns()
    }

    private fun initLayoutColumns() {
        // Only the first seven columns that exist get a detector; a shorter list is not padded.
        val columns = (0 until 7).mapNotNull { dayColumns.getOrNull(it) }

        columns.forEachIndexed { index, column ->
            column.removeAllViews()
            val gestureDetector = createGestureDetector(column, index)
            column.setOnTouchListener { _, event -> dispatchTouchToDetector(gestureDetector, event) }
        }
    }

    private fun createGestureDetector(dayColumn: RelativeLayout, dayIndex: Int): GestureDetector {
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(event: MotionEvent) {
                headerView?.animation?.cancel()
                headerView?.visibility = View.GONE

                // The pressed item is hidden first, so a stale selection is gone even when no
                // schedule may be created.
                if (!canCreateSchedule(true)) return

                val timeOffsetY = event.y
                val config1 = WeekViewConfig.getOrCreate()

                // A long press is ignored in the collapsed top row, or below the end hour less a
                // quarter row when the bottom is collapsed, so a new item never starts in a hidden
                // band.
                if ((!config1.isExpanded && timeOffsetY < rowHeight) ||
                    (!config1.isBottomExpanded && timeOffsetY > config1.getTopOffset(config1.endHour) * rowHeight - rowHeight / 4)) {
                    return
                }

                val view = inflater.inflate(R.layout.week_grid_item, null, false) as TextView
                dayColumn.addView(view)
                view.layoutParams.width = dayColumn.width
                view.layoutParams.height = rowHeight.toInt() / 4
                // snap the new item to the nearest quarter-hour row
                val proDec = timeOffsetY % (rowHeight / 4)
                // Rounds to the nearer quarter row: with rowHeight 120, a quarter is 30; a tap at
                // y=100 leaves proDec 10, so the item snaps down to 90, while y=110 leaves 20
                // (over 15) and snaps up to 120.
                when {
                    proDec > rowHeight / 4 / 2 -> view.y = (timeOffsetY + (rowHeight / 4 - proDec))
                    else -> view.y = (timeOffsetY - proDec)
                }
                headerView = view

                val view1 = TextView(context)
                // The overlay reaches from the left edge to this day's column plus 3dp, marking
                // every earlier day at the chosen row.
                view1.layoutParams = RelativeLayout.LayoutParams((dayIndex * dayColumn.width) + view1.context.dpToPxInt(3), headerView!!.height)
                view1.x = 0f
                view1.y = headerView!!.y
                view1.background = DrawableUtils.getDrawable(requireContext(), R.drawable.bg_month_view_click)
                binding.weekEventsHolder.addView(view1)
                footerView = view1
                // The column is cleared right after the new item is added, so the item itself does
                // not stay in the column.
                clearDayColumn(dayColumn)
            }

            // Returning false leaves the tap unconsumed; the selection and overlay are dropped on
            // every single tap.
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                headerView?.animation?.cancel()
                headerView?.visibility = View.GONE
                headerView = null
                footerView?.visibility = View.GONE
                footerView = null
                scrollController?.clearSelection()
                return false
            }
        })
    }

    private fun createScaleGestureDetector(context: Context?): ScaleGestureDetector {
        return ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // vertical pinch distance relative to the screen height
                val spanDelta = (lastSpanY - detector.currentSpanY) / screenHeight * 20f
                lastSpanY = detector.currentSpanY
                var scale = max(min(WeekViewFragment.scale - scaleSensitivity * spanDelta, maxScale), minScale)
                // If the whole day would be shorter than the scroll view, the scale is raised
                // until the hour rows fill it exactly, so zooming out never leaves empty space
                // below the grid.
                if (scrollView.height > baseHourHeight * scale * WeekViewConfig.getOrCreate().hourCount) {
                    scale = scrollView.height / WeekViewConfig.getOrCreate().hourCount / baseHourHeight
                }
                // The view is rebuilt only when the scale moves past the threshold, which keeps
                // small jitters in a pinch from relaying out every frame.
                if (abs(scale - currentScale) > scaleThreshold) {
                    currentScale = scale
                    WeekViewFragment.scale = scale
                    refreshWeekView()
                    scrollController?.onHourHeightChanged(rowHeight.toInt())
                }
                focusHour
                rowHeight
                focusRatio
                viewportHeight
                return super.onScale(detector)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // The focus hour is taken once at the start of the pinch, from the finger position
                // inside the visible area, so the grid can stay anchored on the same hour while
                // rows resize.
                focusRatio = detector.focusY / scrollView.height
                focusHour = (scrollView.scrollY + focusRatio * viewportHeight) / rowHeight
                lastSpanY = detector.currentSpanY
                // Scrolling is turned off for the whole pinch so the two-finger move is not also
                // read as a scroll.
                scrollView.setScrollable(false)
                currentScale = WeekViewFragment.scale
                // The screen height is read here before onScale divides by it; it stays 0 until
                // the first pinch starts.
                screenHeight = context!!.getRealScreenSize().y
                isScaling = true
                scrollController?.refreshLayout?.setEnableRefresh(false)
                return super.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)
                Analytics.onEvent("WeekViewPage", "\u653e\u5927\u7f29\u5c0f\u89c6\u56fe")
            }
        })
    }

    private fun calculateVisibleHeight(): Float {
        val totalHeight = hourHeight * WeekViewConfig.getOrCreate().hourCount
        // The ratio cancels the total, so the result equals the scroll view height whenever the
        // total is non-zero.
        return totalHeight * (scrollView.height / totalHeight)
    }

    private fun postHourHeightUpdate() {
        context ?: return
        // The hour height is turned into pixels per minute for the current time label.
        val dip = hourHeight / 60f
        // Posted to run after the pending layout pass, so the label uses the updated row sizes.
        binding.root?.post {
            updateCurrentTimeLabel(dip)
        }
    }

    private fun setupRecyclerAdapter() {
        val recyAdapter = ItemWeekRecyAdapter()
        recyAdapter.dayCount = 7
        itemWeekAdapter = recyAdapter
        binding.recyTop.apply {
            layoutManager = LinearLayoutManager(this@ItemWeekFragment2.context)
            adapter = itemWeekAdapter
        }
        itemWeekAdapter.apply {
            itemClickListener = { _, recordBean ->
                addRecordToView(recordBean)
            }
            itemLongClickListener = { _, recordBean, clickView ->
                SoundPlayer.play()
                isDragging = true
                moveRecord(recordBean, clickView)
            }
        }
    }

    private fun loadCachedOtherEvents(
        start: Long,
        end: Long,
        key: String,
        callback: (List<ScheduleModel>, String) -> Unit,
    ) {
        val settings = CoreServiceManager.getSettings()
        val list = ArrayList<ScheduleModel>()
        if (settings.isOtherCalendarEnabled()) {
            // When the other-calendar API is unavailable, the callback still runs with an empty
            // list, so callers always receive an answer for their key.
            FlutterApiProvider.getOtherCalendarApi()?.getCacheEvent(start, end, CacheEventCallback(callback, list, key))
                ?: callback(list, key)
        } else {
            callback(list, key)
        }
    }

    /**
     * Always returns true so the column keeps getting the move and up events a long press or tap
     * needs.
     */
    private fun dispatchTouchToDetector(gestureDetector: GestureDetector, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

}
