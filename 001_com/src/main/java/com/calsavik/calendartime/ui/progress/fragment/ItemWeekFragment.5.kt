package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DaoProvider
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorMaps
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.PageViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleBeanUtil
import com.calsavik.calendartime.TimeScaleUtil
import com.calsavik.calendartime.WeekPageController
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import com.calsavik.calendartime.widget.weekview.MaxHeightScrollView
import com.calsavik.calendartime.widget.weekview.MyScrollView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ItemWeekFragment
    : MBaseFragment(){
    private lateinit var pagerAdapter: MyWeekPagerAdapter
    private lateinit var mRootView: View
    var weekTopHelper: WeekPageController? = null
    private var hourHeight = 0f //用来保存小时线的高度

    lateinit var presenter: PageViewModel

    private var currentDate = ""
    var currentTime: Long = 0
    private lateinit var scrollView: MyScrollView
    private val baseHeight = 0f
    private val bottomPadding = 0f
    private val dayColumns = ArrayList<RelativeLayout>()
    private lateinit var inflater: LayoutInflater
    var isDragging: Boolean = false
    private var dimFinished: Boolean = false


    lateinit var scheduleDao: ScheduleDao
    lateinit var uncomingScheduleDao: UncomingScheduleDao

    private var dragOffsetY = 0f  // 缩放时手指在屏幕的位置
    private var lastTouchY = 0f   // 手指在ScrollView上的位置换算成小时为单位
    private var pinchScale = 0f   // 临时保存双指纵向间距
    private var lastTouchX = 0f  //页面缩放程度
    private var computedSpan = 0f
    private var scrollOffset = 0
    private var scrollLocked = false
    private var maxScale = 0f
    private var minScale = 0f
    private var zoomSensitivity = 0f
    private var scaleRange = 0f

    var dragRecord: ScheduleRecordBean? = null

    private var dragSourceView: View? = null

    private var dragView: View? = null  // 跟随手指移动的 View

    private var hourLine: View? = null
    private var createHint: View? = null

    private val secondsPerDay = 24 * 60 * 60
    private lateinit var selectedRecords: Set<ScheduleRecordBean>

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
            ScheduleBeanUtil.dp2px(dragView.context, 2), 0,
            0, 0
        )
        dragView.setTextColor(dragView.resources.getColor(R.color.a2_font_main))
        dragView.backgroundTintList = ColorStateList.valueOf(drawable.second)
        dragView.background = dragView.resources.getDrawable(R.drawable.bg_shadow_dragview)
        dragView.gravity = Gravity.CENTER_HORIZONTAL

        val holder = mRootView.findViewById<ItemWeekViewRootLayout>(R.id.week_holder)

        holder?.addView(layout)

        // The copy starts exactly over the source view so the drag begins without a jump.
        layout.x = moveView.x
        layout.y = moveView.y
        return layout
    }

    // Posting to the main thread ensures the recycle-bin move touches views only on the UI thread.
    fun postMoveToRecycleBin(
        bean: ScheduleRecordBean,
        position: Int
    ) {
        MainThreadPoster.post {
            moveToRecycleBin(
                position, bean,
                this@ItemWeekFragment
            )
        }
    }

    fun createScaleDetector(context: Context?): ScaleGestureDetector {
        return ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // Focus point as a fraction of the visible height; together with lastTouchY it
                    // records which hour sat under the fingers when the pinch began.
                    dragOffsetY = detector.focusY / scrollView.height
                    // Hour position under the focus point, in hour units, so it stays valid after
                    // hourHeight changes.
                    lastTouchY = (scrollView.scrollY + (dragOffsetY * computedSpan)) / (hourHeight)
                    pinchScale = detector.currentSpanY

                    // Scrolling and the pager's refresh are disabled for the whole pinch so the
                    // two-finger gesture is not taken as a scroll.
                    scrollView.setScrollable(false)
                    lastTouchX = WeekViewFragment.currentScale()
                    // Screen height in pixels, used as the divisor that normalises each pinch
                    // delta.
                    scrollOffset = ScheduleBeanUtil.getScreenSize(context!!).y
                    scrollLocked = true
                    weekTopHelper?.let { pcb ->
                        pcb.getRefreshLayout()?.let { pager ->
                            pager.setEnableRefresh(false)
                        }
                    }
                    return super.onScaleBegin(detector)
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Vertical pinch delta since the last event, normalised by screen height and
                    // multiplied by 20; fingers moving apart give a negative value, so the scale
                    // grows.
                    val scaleSpan = (pinchScale - detector.currentSpanY) / scrollOffset * 20f
                    pinchScale = detector.currentSpanY

                    WeekViewFragment.apply {
                        // The new scale is clamped to the range minScale..maxScale before any
                        // further adjustment.
                        var scale = max(
                            min((currentScale() - scaleSpan * scaleRange), maxScale),
                            minScale
                        )

                        // If the grid at this scale would be shorter than the visible scroll area,
                        // the scale is raised so rowCount rows exactly fill the view height.
                        if (scrollView.height > baseHeight * scale * TimeScaleUtil.getInstance()
                                .rowCount()
                        ) {
                            scale =
                                scrollView.height.toFloat() / TimeScaleUtil.getInstance()
                                    .rowCount() / baseHeight
                        }

                        // The scale is only applied when it differs from the last applied value by
                        // more than zoomSensitivity, which avoids relayout on tiny finger jitter.
                        if (abs(scale - lastTouchX) > zoomSensitivity) {
                            lastTouchX = scale
                            applyScale(lastTouchX)
                            updateGridSize()
                            weekTopHelper?.apply {
                                onHourHeightChanged(hourHeight.toInt())
                            }
                        }

                    }


                    val desiredY =
                        lastTouchY * hourHeight - (dragOffsetY * computedSpan)

                    return super.onScale(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)
                    Analytics.onEvent("WeekViewPage", "放大缩小视图")
                }
            })
    }

    fun createGestureDetector(column: RelativeLayout, columnIndex: Int): GestureDetector {
        return GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {

                    // A tap clears any pending creation line and hint and the header selection;
                    // returning false leaves the tap for other handlers.
                    hourLine?.let {
                        it.animation?.cancel()
                        it.visibility = View.GONE
                    }
                    hourLine = null
                    createHint?.let {
                        it.visibility = View.GONE
                    }
                    createHint = null
                    weekTopHelper?.clearSelection()
                    return false
                }

                override fun onLongPress(event: MotionEvent) {
                    hourLine?.let {
                        it.animation?.cancel()
                        it.visibility = View.GONE
                    }
                    // checkAddSchedule gates creation; the old hour line is hidden before this
                    // check so it never lingers when creation is refused.
                    if (!checkAddSchedule(true)) return
                    val y = event.y

                    val timeData = TimeScaleUtil.getInstance()

                    // 检查是否在允许的时间范围内
                    if ((!timeData.showEarlyHours() && y < hourHeight) ||
                        (!timeData.showLateHours() && y > (timeData.rowOf(timeData.endHour()) * hourHeight - hourHeight / 4))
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
                    // Remainder of the press position within a quarter-hour band, used to snap the
                    // line to the nearest band edge; e.g. with hourHeight 80 the band is 20, so y
                    // 47 gives 7 and snaps down to 40, while y 53 gives 13 and snaps up to 60.
                    val offseti = y % (hourLintHight)

                    line.y = when {
                        offseti > hourLintHight / 2 -> {
                            y + (hourLintHight - offseti)
                        }

                        else -> {
                            y - offseti
                        }
                    }

                    hourLine = line

                    // 创建新建提示
                    val backNewText = TextView(context)
                    // The hint starts at x 0 and is columnIndex column widths plus 3dp wide, so it
                    // spans from the first day column up to the pressed one.
                    backNewText.layoutParams = RelativeLayout.LayoutParams(
                        columnIndex * column.width + ScheduleBeanUtil.dp2px(backNewText.context, 3),
                        hourLine!!.height
                    )
                    backNewText.x = 0f
                    backNewText.y = hourLine!!.y
                    backNewText.background = ResourceUtils.getDrawable(
                        requireContext(),
                        R.drawable.bg_month_view_click
                    )
                    mRootView.findViewById<RelativeLayout>(R.id.week_events_holder)
                        .addView(backNewText)
                    createHint = backNewText

                    // 添加日事件
                    addDayEvents(column)
                }
            })
    }

    fun getScaledHeight(): Float {
        val totalHeight = hourHeight * TimeScaleUtil.getInstance().rowCount()
        // Multiplying the total grid height by (view height / total height) always yields the
        // scroll view height.
        return totalHeight * (scrollView.height / totalHeight)
    }


    fun setupDayColumnTouch() {
        // At most seven columns, one per weekday; each column's index is passed on for placing the
        // creation hint.
        dayColumns.take(7)
            .filterNotNull()
            .forEachIndexed { index, column ->
                column.run {
                    // Existing children are cleared before the touch listener is attached, so
                    // calling this again rebuilds each column from empty.
                    removeAllViews()
                    val touchEventDetector = createGestureDetector(this, index)
                    setOnTouchListener { _, event ->
                        touchEventDetector.onTouchEvent(event)
                    }
                }
            }
    }

    @SuppressLint("NewApi")
    fun initWeekView() {

        context?.let {
            // The all-day area scrolls once its content is taller than 120dp.
            val bh = ScheduleBeanUtil.dp2px(it, 120)
            (findCachedViewById(R.id.allDayEventScroll) as MaxHeightScrollView)
                .maxHeight = bh
        }

        // Columns must exist before the header, all-day line and touch handling, which all read
        // dayColumns.
        addDayColumns()
        buildWeekHeader()
        addAllDayLine()

        // 添加事件监听器

        setupDayColumnTouch()
    }

    fun startDrag(record: ScheduleRecordBean, sourceView: View) {
        if (!showAddScheduleDialog(true)) return

        // Records of type 9 whose model has systemFlag 0 are never dragged; scheduleBean and
        // scheduleModel must be non-null for such records.
        if ((record.type == 9 &&
                    record.scheduleBean!!.scheduleModel!!.systemFlag == 0)
        ) {
            return
        }
        // The source view is dimmed to half opacity while its copy follows the finger.
        sourceView.alpha = 0.5f
        scrollView.setScrollable(false)
        weekTopHelper?.getRefreshLayout()?.setEnableRefresh(false)

        getMainActivity()?.setDragState(0)

        dragSourceView = sourceView

        if (dragView != null) {
            dragView = null
        }
        dragRecord = record
        // The drag copy is created hidden and is only shown once movement starts.
        dragView = createDragView(record, sourceView)


        dragView?.apply {
            visibility = View.GONE
        }
    }

    fun buildScheduleDrawable(it: ScheduleModel): Triple<Boolean, Drawable?, Boolean> {
        // Without an attached context no drawable can be built, so a non-dimmed, unfinished result
        // with no drawable is returned.
        context ?: return Triple(false, null, false)
        var topColor: Int = ResourceUtils.getColor(requireContext(), R.color.monthbg_color_2)


        val drawable = GradientDrawable()
        drawable.cornerRadius = ScheduleBeanUtil.dp2px(requireContext(), 4).toFloat()

        var backColor = it.monthBackground
        if (backColor != null) {
            // An empty background name falls back to the default background key.
            if (backColor.isEmpty())
                backColor = "monthbg_color_2"
            // Names starting with "monthbg" are looked up in the background color map; any other
            // value is parsed as an integer color and given alpha 100.
            if (backColor.startsWith("monthbg")) {
                val backColorId = ColorMaps.instance.backgroundColors()[backColor]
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
        // The entry counts as finished on its shown begin date when that date, as yyyyMMdd,
        // appears in the comma-separated finished list; showBeginDate must not be null.
        val dateBool =
            finishedStrings?.contains(TimeUtils.formatTime(it.showBeginDate!!, "yyyyMMdd"))
                ?: false

        val startFinished = (it.finished == 1 || dateBool)

        // Finished entries are dimmed only when dimFinished is set; the first value of the result
        // reports whether dimming was applied, and the third reports finished state regardless.
        if (startFinished && dimFinished) {
            drawable.alpha = 112 // 约44%不透明度
        }

        return Triple(
            dimFinished && startFinished, drawable, startFinished
        )
    }

    fun buildUncomingDrawable(it: UncomingScheduleModel): Triple<Boolean, Drawable?, Boolean> {
        context ?: return Triple(false, null, false)
        // 颜色 ID 映射
        var topColor: Int = requireContext().resources.getColor(R.color.monthbg_color_2)
        val drawable = GradientDrawable()
        drawable.cornerRadius = ScheduleBeanUtil.dp2px(requireContext(), 4).toFloat()


        // The tag class's logo color is used first; a month background found in the map overrides
        // it.
        val className = it.className
        if (className != null) {
            val tagClass = DaoProvider.scheduleTagTypeDao.findTagType(className)
            if (tagClass != null) {
                ColorMaps.instance.logoColors()[tagClass.classLogo]
                    ?.takeIf { it.isNotEmpty() }  // 确保颜色不是空字符串
                    ?.let { colorString ->
                        topColor = Color.parseColor(colorString) // 解析颜色
                    }
            }
        }

        val backColor = it.monthBackground
        if (backColor != null) {
            val backColorId = ColorMaps.instance.backgroundColors()[backColor]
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


    // Leaving the page hides it; resuming reloads data so changes made elsewhere are shown.
    override fun onPause2() {
        super.onPause2()
        onPageHidden()
    }

    override fun onResume2() {
        super.onResume2()
        refreshData()
    }
}
