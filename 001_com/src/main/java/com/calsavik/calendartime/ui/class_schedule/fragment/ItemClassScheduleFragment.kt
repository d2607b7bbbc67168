/*
 * Shows one week of a term's class timetable as a grid of seven day columns and rowCount class
 * rows, with a date header above it. onCreate reads the week start and row sizing, and
 * createContentView builds the binding and touch handling. The first onResume builds the columns
 * and add-mode cells and calls refreshCourses, which loads courses on a background thread and
 * places them as text views on the UI thread. Pinch gestures change a scale held on
 * ClassScheduleMainFragment and resize rows and course views. Long-press drags and taps in add
 * mode open CourseAddFragment with the chosen day and rows, and the ScheduleHost supplies week and
 * term data and receives scroll offsets and heights.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.utils.ActivityStateUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleHost
import com.calsavik.calendartime.ScheduleStore
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TableRepository
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WeekShowUtil
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemClassScheduleViewBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean
import com.calsavik.calendartime.ui.class_schedule.bean.SortedClassScheduleBean
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import java.util.Date
import java.util.concurrent.Future
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * 每周课表 Fragment
 */
class ItemClassScheduleFragment : MBaseFragment() {
    //布局创建完成后才可滚动
    private var scrollReady = false

    //用来确定是否第一次创建，第一次可以创建Item视图
    private var firstLaunch = true

    private var loadingFlag = false

    //布局内容滑动高度
    private var scrollYPos = 0

    //是否需要刷新课程与周头部
    private var needsRefresh2 = false

    //课程表滚动容器
    private lateinit var scrollView: MyScrollView

    //页面是否可见
    private var menuVisible = false

    //是否正在缩放
    private var scaling = false

    private var busy = false

    private var mHasOverlayWindow = false

    //长按创建课程时拖动的视图
    private var dragTarget: View? = null

    /**
     * 添加课程的格子视图
     */
    private var addViews = mutableListOf<View>()

    /**
     * 每天的课程列——7个
     */
    private var dayColumns = mutableListOf<RelativeLayout>()
    /**
     * 日程记录
     */
    private var recordSet: MutableSet<ScheduleRecordBean> = mutableSetOf()

    /**
     * 课程格子占用记录
     */
    private var occupiedSlots = mutableListOf<HashSet<Int>>()

    /**
     * 已添加的课程视图及其数据
     */
    private var courseViews = mutableListOf<Pair<View, CourseViewBean>>()
    /**
     * 按日期分组的课程
     */
    private var coursesByDate = mutableMapOf<String, MutableList<CourseViewBean>>()

    //本周开始日期，格式 yyyy-MM-dd
    private var weekStr: String = ""

    /**
     * Assigned in createContentView; hasBinding lets onResume skip binding work when this lateinit
     * field has not been set yet.
     */
    private lateinit var binding: FragmentItemClassScheduleViewBinding
    /**
     * The inflater passed to createContentView, kept so the column, header and course builders can
     * inflate views later.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * 缩放相关
     */
    private var scaleSpan = 0f
    /**
     * Vertical pinch span at the previous scale event; onScale turns the change since then into a
     * scale step.
     */
    private var lastSpan = 0f
    private var focusOffset = 0f
    private var focusRatio = 0f
    /**
     * Screen height in pixels, read at each pinch start and used to normalise span changes in
     * onScale.
     */
    private var screenHeight = 0

    //当前缩放比例
    private var currentScale = 0f
    /**
     * Bounds of the shared scale; onScale clamps each computed value into 0.75 to 1.5, a range of
     * 0.75.
     */
    private val minScale = 0.75f
    private val maxScale = 1.5f
    /**
     * Smallest scale change that triggers a relayout, so small finger jitter does not resize the
     * grid on every event.
     */
    private val scaleThreshold = 0.002f
    private val scaleRange = maxScale - minScale

    /**
     * 根视图布局
     */
    private var rootView3: View? = null

    private var enabled = true
    private var paused = false
    /**
     * 初始格子高度
     */
    private var baseCellHeight = 0f
    //周头部高度，默认60dp
    private var headerHeight = DimenUtils.dpToPxInt(60f)
    //选择条目，无用
    private var selectedIndex = -1
    /**
     * 日志标签，无用
     */
    private var logTag = ItemClassScheduleFragment::class.java.simpleName + hashCode()

    /**
     * 课程格子的高度
     */
    private var cellHeight = 0f
    private var initialCellHeight = cellHeight
    /**
     * Grid height in pixels, the cell height truncated to an integer times rowCount, fixed in
     * onCreate and applied to the grid holders in createContentView.
     */
    private var contentHeight: Int = 0
    //行数---几节课
    private var rowCount = 12
    /**
     * 每周显示列表适配器
     */
    private var weekPagerAdapter: MyWeekPagerAdapter? = null
    /**
     * Supplies the current week, term data, refresh layout and pager; when it is null, most
     * lookups fall back to defaults or do nothing.
     */
    private var pageHost: ScheduleHost? = null
    //一天的秒数
    val dayMillis = 86400
    /**
     * Handle of the background load started by refreshCourses; cancelling it with interruption
     * lets loadCourses drop a superseded result.
     */
    private var pendingLoad: Future<*>? = null

    /**
     * 其他一些工具方法
     */
    private fun formatDateKey(ts: Long) = DateTime(ts * 1000).toString("yyyyMMdd").ifEmpty { "0" }

    /**
     * Starts a platform drag of the long-press preview with an empty clip, the view itself as
     * shadow and no local state, then plays a sound; the drop is handled by the listener set in
     * setupDragCreate.
     */
    private fun startDrag(view: TextView) {
        val data = ClipData.newPlainText("", "")
        val shadow = View.DragShadowBuilder(view)
        view.startDragAndDrop(
            data,
            shadow,
            null,
            0
        )
        SoundPlayer.play()
    }

    /**
     * 初始化视图
     */
    @SuppressLint("NewApi")
    private fun initViews() {
        //构建添加条目视图布局
        buildAddColumns()
        //构建课程表格的
        buildDayColumns()
        //ui渲染
        renderWeekHeader()
        //更新一周栏目宽度
        updateWeekTop()
        //设置课程表格手势处理
        setupDayColumns()
    }

    /**
     * Reports whether the lateinit binding has been assigned, so onResume can skip binding work
     * before createContentView has run.
     */
    private fun hasBinding(): Boolean {
        return this::binding.isInitialized
    }

    /**
     * @param fragment 课程表对象
     * @param useResult 此时课程
     * @param iMin 本周开始时间（秒）
     */
    private fun loadCourses(
        fragment: ItemClassScheduleFragment,
        useResult: FullTermModel,
        iMin: Long
    ) {
        //加载课程
        val list =
            TableRepository.loadCourses(pageHost?.getCurrentWeek() ?: 0, useResult)
        //跳过节假日的课程
        val termTableDetail = pageHost?.getTermPair()?.first
        // Holiday filtering applies only when the term has skipHolidays equal to exactly 1; a null
        // term or any other value keeps every course.
        if (termTableDetail != null) {
            val skipHolidays = termTableDetail.skipHolidays
            if (skipHolidays != null && skipHolidays == 1) {
                // Dates are built in seconds, since dayMillis holds 86400: for dayOfWeek 3 and
                // week start iMin, (3-1)*86400 + iMin is two days later, then multiplied by 1000
                // for the millisecond holiday check.
                list.removeAll { bean ->
                    TimeUtils.isHoliday(((bean.dayOfWeek - 1) * fragment.dayMillis + iMin) * 1000)
                }
            }
        }
        //重新排序
        list.sortWith(compareBy({ it.dayOfWeek }, { it.range.lower }))
        // Courses are grouped by the yyyyMMdd key of their day, the same key buildDayColumns
        // stores as each column's tag; sorting first keeps each group ordered by start row.
        val grouped = mutableMapOf<String, MutableList<CourseViewBean>>()

        //更新成新的数据
        list.forEach { cs ->
            val key = fragment.formatDateKey((cs.dayOfWeek - 1) * fragment.dayMillis + iMin)
            if (!grouped.containsKey(key)) {
                grouped[key] = mutableListOf()
            }
            grouped[key]?.add(cs)
        }
        // refreshCourses cancels the previous load with interruption, and this check drops a
        // superseded result before it reaches the UI; a cancel arriving after this point does not
        // stop the posted update.
        if (Thread.currentThread().isInterrupted) return

        // All view changes run on the UI thread: earlier course views are detached and the shared
        // map replaced before new views are added, so courseViews then matches the views built
        // from this result.
        ThreadUtils.runOnUiThread {
            fragment.courseViews.forEach { old -> (old.first.parent as? ViewGroup)?.removeView(old.first) }
            fragment.courseViews.clear()
            fragment.coursesByDate.clear()
            fragment.coursesByDate.putAll(grouped)
            fragment.coursesByDate.forEach { entry ->
                val column = fragment.dayColumns.firstOrNull {
                    it.tag == entry.key
                }
                column?.let {
                    val sortedByRange =
                        WeekShowUtil.INSTANCE.buildLayout(entry.value, it, entry.key)
                    for (item in sortedByRange) {
                        val items =
                            WeekShowUtil.INSTANCE.getClassesInGroup(item.index, it)
                        for (item2 in items) {
                            fragment.addCourseView(
                                item2.courseViewBean,
                                it,
                                item2
                            )
                        }
                    }
                }
            }
        }
    }

    //记录周头部的最大高度
    private fun updateHeaderHeight(fragment: ItemClassScheduleFragment) {
        // Only ever grows: it keeps the larger of the stored height and the header holder's
        // measured height, so a shorter re-render keeps the earlier value.
        fragment.headerHeight = max(
            fragment.headerHeight,
            fragment.binding.weekLettersHolder?.height ?: 0
        )
    }

    /**
     * 得到课程的背景
     */
    fun buildCourseBackground(
        it: CourseViewBean
    ): Pair<Boolean, Drawable?> {
        // Without an attached context no drawable is built, and the course view then gets a null
        // background.
        if (context == null) return (false to null)
        // The default fill is monthbg_color_2, kept whenever bgColor is null, names a palette key
        // missing from the map, or parses to 0.
        var bgNumber = ColorUtils.getColor(
            requireContext(),
            R.color.monthbg_color_2
        )
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = DimenUtils.dpToPxInt(
            requireContext(),
            4
        ).toFloat()
        val bgColor = it.bgColor
        if (bgColor != null) {
            // An empty string is replaced by the default palette name, so it never reaches toInt.
            val melineColor = if (bgColor.isEmpty()) "monthbg_color_2" else bgColor
            // Values starting with monthbg are palette keys resolved to a color resource through
            // TagLogoRepository.monthBgColorResIds; any other value must be a decimal integer
            // color, and a non-numeric string makes toInt throw NumberFormatException.
            if (melineColor.startsWith("monthbg")) {
                val color = TagLogoRepository.monthBgColorResIds[melineColor]
                if (color != null) {
                    bgNumber = ColorUtils.getColor(
                        ZjzyApplication.appContext,
                        color
                    )
                }
            } else if (melineColor.toInt() != 0) {
                bgNumber = melineColor.toInt()
            }
        }
        gradientDrawable.setColor(bgNumber)
        // The first element of the pair is false on every path of this method.
        return (false to gradientDrawable)
    }

    /**
     * 长按拖动创建课程，添加模式下点击跳转到课程新增
     */
    fun createGestureDetector(
        b: RelativeLayout,
        index: Int
    ) = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // A long press starts drag-to-create: any earlier preview is hidden, then a one-cell
            // preview is added to the pressed column, unless add mode is on.
            override fun onLongPress(e: MotionEvent) {
                dragTarget?.animation?.cancel()
                dragTarget?.visibility = View.GONE
                //添加模式下不处理长按
                if (addViews.isNotEmpty() && addViews[0].findViewById<ImageView>(R.id.addView).visibility == View.VISIBLE) {
                    // Add mode is read from the first add cell's plus icon, which
                    // refreshCoursesFilter shows or hides on every cell together.
                    return
                }
                val y = e.y
                val view =
                    this@ItemClassScheduleFragment.inflater.inflate(
                        R.layout.week_grid_item,
                        null,
                        false
                    ) as TextView
                b.addView(view)
                view.layoutParams.width = b.width
                view.layoutParams.height = cellHeight.toInt()
                // The preview snaps to the top of the pressed row: with cellHeight 50 and a press
                // at y 137, 137/50 truncates to 2 and the view sits at y 100.
                view.y = (y / cellHeight).toInt() * cellHeight
                dragTarget = view
                // setupDragCreate starts the platform drag on a posted runnable and grows this
                // preview as the finger moves down.
                setupDragCreate(b)
            }

            /**
             * 根据用户点击的格子，跳转到课程新增
             */
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap hides and drops any drag preview; it opens the add screen only when add
                // mode is on.
                dragTarget?.animation?.cancel()
                dragTarget?.visibility = View.GONE
                dragTarget = null
                //点击加号
                if (addViews.isNotEmpty() && addViews[0].findViewById<ImageView>(
                        R.id.addView
                    ).visibility == View.VISIBLE
                ) {
                    //有学期时
                    if (ScheduleStore.getTermTables().size > 0) {
                        // With at least one term, the tap also records the guide flag through
                        // SpManager and clears the guide views from the activity.
                        Analytics.onEvent(
                            "Courseaddition2", "点击+号"
                        )
                        SpManager.setGuideCurriculunm()
                        ScheduleStore.clearGuideViews(context as Activity)
                    }
                    //按8列换算点击的星期列
                    var weekNum =
                        (e.rawX / (DimenUtils.getScreenWidth(requireContext()) / 8)).toInt()
                    // The screen width is split into eight equal slices; slices 0 and 1 both
                    // become day 0 and later slices shift down by one. With a 1080 px width each
                    // slice is 135 px, so rawX 400 gives slice 2 and day index 1.
                    if (weekNum != 0) {
                        weekNum -= 1
                    }
                    // The week start is truncated to whole seconds and turned back into
                    // milliseconds before weekNum days are added.
                    val startMillis =
                        weekStartMillis(getWeekStr()) / 1000
                    val millis = DateUtils.addDays(
                        Date(startMillis * 1000),
                        weekNum
                    )
                    // Rows are 1-based: with a row height of 100 px, a tap at y 260 gives 2 plus
                    // 1, row 3, and the new course covers that single row because beginNode equals
                    // endNode.
                    val rowNum =
                        (e.y / ClassScheduleMainFragment.getRowPixelHeight(requireContext())).toInt() + 1
                    val termTableAddTime = getPageHost()?.getTermPair()?.first?.addTime ?: ""
                    openCourseAdd(
                        0, termTableAddTime,
                        "",
                        millis.time,
                        rowNum,
                        rowNum
                    )
                }
                // Returning false leaves the tap unconsumed by the detector; the column's touch
                // listener returns true regardless.
                return false
            }
        })

    /**
     * 创建缩放器对象
     */
    fun createScaleDetector(b: Context?) = ScaleGestureDetector(
        b, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The span change is divided by screen height and multiplied by 20; spreading the
                // fingers grows currentSpanY, makes dSpan negative and raises the scale. With
                // screenHeight 2000 and a span 10 px wider, dSpan is -0.1 and the scale rises by
                // 0.75 times 0.1, that is 0.075, before clamping.
                val dSpan = (this@ItemClassScheduleFragment.lastSpan - detector.currentSpanY) / screenHeight * 20f
                lastSpan = detector.currentSpanY
                var scale: Float =
                    max(
                        min(ClassScheduleMainFragment.scale - scaleRange * dSpan, maxScale),
                        minScale
                    )
                // If the grid at this scale would be shorter than the scroll view, the scale
                // becomes the scroll view height divided by rowCount (integer division), then by
                // baseCellHeight; this value is not clamped to maxScale.
                if (scrollView.height > baseCellHeight * scale * rowCount) {
                    scale = (scrollView.height / rowCount).toFloat() / baseCellHeight
                }
                // Below the threshold nothing changes; otherwise the scale on
                // ClassScheduleMainFragment is written before updateScaleLayout, which recomputes
                // cellHeight from ClassScheduleMainFragment.getRowPixelHeight, and the host then
                // gets the new cell height.
                if (abs(scale - currentScale) > scaleThreshold) {
                    currentScale = scale
                    ClassScheduleMainFragment.scale = scale
                    updateScaleLayout()
                    getPageHost()?.onCellHeightChanged(cellHeight.toInt())
                }
                return super.onScale(detector)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Records where the pinch focus sits and resets lastSpan, so the first onScale
                // step starts from zero change.
                focusRatio = detector.focusY / scrollView.height
                focusOffset = (scrollView.scrollY + focusRatio * computeContentHeight()) / cellHeight
                lastSpan = detector.currentSpanY
                // Scrolling and pull-to-refresh stay disabled for the whole pinch;
                // onScrollViewTouch turns them back on at ACTION_UP when the scroll view is not
                // dragging.
                scrollView.scrollable = false
                currentScale = ClassScheduleMainFragment.scale
                screenHeight = DimenUtils.getScreenSize(b!!).y
                scaling = true
                getPageHost()?.getRefreshLayout()?.setEnableRefresh(false)
                return super.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)
                Analytics.onEvent(
                    "WeekViewPage",
                    "放大缩小视图"
                )
            }
        })

    private fun computeContentHeight() = cellHeight * rowCount * (scrollView.height / (cellHeight * rowCount))

    /**
     * 解析周开始日期的毫秒值
     */
    fun weekStartMillis(weekStr: String): Long {
        // Expects yyyy-MM-dd; text that does not split into three integers throws. The result is
        // local midnight of that date in the default time zone, in milliseconds.
        val (y, m, d) = weekStr.split(
            "-"
        ).map { it.toInt() }
        return DateTime(y, m, d, 0, 0, 0).millis
    }

    /**
     * 设置每天课程列的手势
     */
    fun setupDayColumns() {
        (0 until 7).mapNotNull { dayColumns.getOrNull(it) }.forEachIndexed { index, col ->
            //清除视图
            col.removeAllViews()
            val gd = createGestureDetector(col, index)
            // Every touch goes to the gesture detector and is consumed, so a long press or tap on
            // a column does not reach views underneath.
            col.setOnTouchListener { _, ev -> gd.onTouchEvent(ev);  true }
        }
    }

    /**
     * Clears every day column and reloads the week's courses: any earlier load is cancelled, then
     * loadCourses runs in the background with the term model and the week start in seconds. Before
     * initViews has built the columns it returns without loading, and with no term model the
     * columns stay empty.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun refreshCourses(refrashWeekLayout: Boolean = false) {
        //刷新头部
        if (refrashWeekLayout) renderWeekHeader()
        // cancel(true) runs on any existing load not already cancelled; for a null handle the safe
        // call does nothing.
        if (pendingLoad == null || !pendingLoad!!.isCancelled) {
            pendingLoad?.cancel(true)
        }
        if (dayColumns.isEmpty()) {
            return
        }
        dayColumns.forEach { it.removeAllViews() }
        val startMillis =
            weekStartMillis(weekStr) / 1000
        val useResult = pageHost?.getTermPair()?.second
        if (useResult != null) {
            pendingLoad =
                ThreadUtils.runInBackground {
                    loadCourses(
                        this@ItemClassScheduleFragment,
                        useResult,
                        startMillis
                    )
                }
        }
    }

    fun getWeekPagerAdapter(): MyWeekPagerAdapter? {
        return weekPagerAdapter
    }

    fun setWeekPagerAdapter(w: MyWeekPagerAdapter?) {
        weekPagerAdapter = w
    }

    fun getRecordSet(): MutableSet<ScheduleRecordBean> {
        return recordSet
    }

    fun setRecordSet(set: MutableSet<ScheduleRecordBean>) {
        this.recordSet = set
    }

    fun getPageHost(): ScheduleHost? {
        return pageHost
    }

    fun setPageHost(u: ScheduleHost?) {
        pageHost = u
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(z: Boolean) {
        enabled = z
    }

    /**
     * Only sets the flag; the reload happens at the next onResume, which also redraws the week
     * header.
     */
    fun markNeedsRefresh() {
        needsRefresh2 = true
    }

    fun getHeaderHeight(): Int {
        return headerHeight
    }

    fun setHeaderHeight(i1: Int) {
        headerHeight = i1
    }

    fun getWeekStr(): String {
        return weekStr
    }

    fun setWeekStr(v: String) {
        weekStr = v
    }

    //绘制一周的日期头部
    fun renderWeekHeader() {
        // 计算一周开始
        val startMillis = weekStartMillis(weekStr) / 1000
        // Walks the seven dates from the week start in the default time zone, adding one header
        // cell per date.
        var dt = DateTime(
            startMillis * 1000L,
            DateTimeZone.getDefault()
        )
        // today and each dateKey use the same Joda pattern, so the string comparison below marks
        // the cell for the current date only when it falls in this week.
        val today =
            DateTime().toString("YYYYMMdd")
        // Rendering stops here when the fragment has no context.
        DimenUtils.getScreenWidth(context ?: return)
        binding.weekLettersHolder?.removeAllViews()
        //日期单元格本身
        for (idx in 0 until 7) {
            val dateKey = dt.toString("YYYYMMdd")
            val view = inflater.inflate(
                R.layout.weekly_view_day_letter, binding.weekLettersHolder, false
            ) as LinearLayout
            val dayOfWeek =
                TimeUtils.getChineseWeekName(dt.millis)
            val mMonthView =
                view.findViewById<TextView>(R.id.weekStr)
            val holidayInfo =
                view.findViewById<TextView>(R.id.holidayInfo)
            val dateStr =
                view.findViewById<TextView>(R.id.dateStr)
            mMonthView.text = dayOfWeek
            mMonthView.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.a2_font_main
                )
            )
            // A makeup workday is checked before a holiday, so a date flagged as both shows 班; a
            // date that is neither hides the marker.
            val isSchool = TimeUtils.isMakeupWorkday(dt.millis)
            val isHoliday = TimeUtils.isHoliday(dt.millis)
            if (!isSchool && !isHoliday) {
                ViewUtils.gone(holidayInfo)
            } else {
                ViewUtils.visible(holidayInfo)
                if (isSchool) {
                    holidayInfo.text = "班"
                    holidayInfo.setBackgroundResource(R.drawable.bg_holiday_ban)
                } else {
                    holidayInfo.text = "休"
                    holidayInfo.setBackgroundResource(R.drawable.bg_holiday_xiu)
                }
            }
            if (today == dateKey) {
                dateStr.setTextColor(Color.WHITE)
                dateStr.background = ColorUtils.getDrawable(
                    activity,
                    R.drawable.bg_aim_circle
                )
            } else {
                dateStr.background = null
                dateStr.setTextColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.a4_font_secondary
                    )
                )
            }
            dateStr.text = dt.dayOfMonth.toString()
            dateStr.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f
            )
            if (today == dateKey) {
                selectedIndex = idx
            }
            binding.weekLettersHolder?.addView(
                view
            )
            dt = dt.plusDays(1)
        }
        // The header height is read after the next layout pass, once the holder has been measured
        // with its new cells.
        rootView3?.post { updateHeaderHeight(this) }
    }

    /**
     * Opens CourseAddFragment in ContainerActivity with a Bundle of arguments; courseType 0 comes
     * from taps and drags on the grid, 1 from clicking an existing course. Null courseId, time and
     * nodes are left out of the Bundle, whatWeek falls back to 1 without a host, and context is
     * cast to Activity, so it must run while attached.
     */
    private fun openCourseAdd(
        courseType: Int,
        termId: String,
        courseId: String?,
        dayOfWeekTime: Long?,
        beginNode: Int?,
        endNode: Int?
    ) {
        val intent = Bundle()
        intent.putInt("courseType", courseType)
        intent.putString("termTableAddTime", termId)
        courseId?.let {
            intent.putString("courseAddTime", courseId)
        }
        dayOfWeekTime?.let {
            intent.putLong("time", dayOfWeekTime)
        }
        beginNode?.let {
            intent.putInt(
                "dayBeginNode",
                beginNode
            )
        }
        endNode?.let {
            intent.putInt(
                "dayEndNode",
                endNode
            )
        }
        intent.putInt(
            "whatWeek",
            pageHost?.getCurrentWeek() ?: 1
        )
        ContainerActivity.startFragment(
            context as Activity, CourseAddFragment::class.java, intent
        )
    }

    /**
     * Re-applies the current scale: cellHeight is reread and the scroll view and both grid holders
     * get cellHeight truncated to an integer times rowCount, so 52.6 px and 12 rows give 624 px.
     * The header height and course views are then updated and relaid out, with any exception from
     * those steps swallowed.
     */
    private fun updateScaleLayout() {
        if (context == null) return
        cellHeight = ClassScheduleMainFragment.getRowPixelHeight(requireContext())
        requireActivity().resources.getDimension(R.dimen.one_dp)
        val height = cellHeight.toInt() * rowCount
        scrollView.layoutParams.height = height
        binding.scheduleClassHorizontalGridHolder?.layoutParams?.height = height
        binding.scheduleClassEventsColumnsHolder?.layoutParams?.height = height
        try {
            updateWeekTop()
            updateCourseHeights()
            binding.scheduleClassHorizontalGridHolder?.requestLayout()
            scrollView.requestLayout()
            binding.scheduleClassEventsColumnsHolder?.requestLayout()
            binding.showAddViewLayout?.requestLayout()
        } catch (e: Exception) {
        }
    }

    /**
     * Same as refreshCourses, except that any exception, such as one from weekStartMillis on a
     * malformed week string, is swallowed.
     */
    fun refreshCoursesSafely() {
        try {
            refreshCourses()
        } catch (_: Exception) {
        }
    }

    /**
     * Reloads courses each time the page resumes inside its host, ignoring failures.
     */
    override fun onPageResume() {
        super.onPageResume()
        try {
            refreshCourses()
        } catch (_: Exception) {
        }
    }

    /**
     * Applies the shared scale only while this page is not the visible one; the visible page
     * updates itself from onScale.
     */
    fun refreshIfVisible() {
        if (!menuVisible) {
            updateScaleLayout()
        }
    }

    /**
     * Builds the view: binding, grid rows and heights from onCreate's contentHeight, pinch and
     * touch handling, and scroll reporting. Nothing is drawn into the columns yet; that waits for
     * the first onResume.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        binding = FragmentItemClassScheduleViewBinding
            .inflate(
                inflater,
                container,
                false
            )
        val root = binding.root

        //滚动的布局
        scrollView = binding.myScrollview

        binding.scheduleClassHorizontalGridHolder.setRowsCnt(
            rowCount
        )
        binding.scheduleClassHorizontalGridHolder.layoutParams.height = contentHeight
        binding.scheduleClassEventsColumnsHolder.layoutParams.height = contentHeight
        binding.showAddViewLayout.layoutParams.height = contentHeight
        val scaleDetector = createScaleDetector(
            root.context
        )
        // Every touch feeds the pinch detector first; the listener's result comes from
        // onScrollViewTouch, which consumes only an ACTION_UP that ends a pinch.
        scrollView.setOnTouchListener { v, event ->
            scaleDetector.onTouchEvent(event)
            onScrollViewTouch(this, v, event)
        }
        rootView3 = root

        binding.scheduleClassEventsColumnsHolder?.setOnClickListener { v -> onEmptyClick(v) }

        binding.aiImportEmptyBtn.setOnClickListener { v -> onImportClick(this, v) }
        scrollView.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener {
            override fun onScrolled(
                scrollView: MyScrollView,
                x: Int,
                y: Int,
                oldX: Int,
                oldY: Int,
            ) {
                // scrollYPos is kept for drag auto-scroll, which subtracts it from drag
                // coordinates to get the finger's position within the visible area.
                scrollYPos = scrollView.scrollY
                dispatchScrollY(y)
            }
        })
        // Once measured, a scroll view taller than the grid is shrunk to 1 dp less than the grid
        // height.
        ViewUtils.runWhenLaidOut(scrollView) {
            //高度设置
            if (contentHeight < scrollView.height) {
                scrollView.layoutParams.height =
                    contentHeight - DimenUtils.dpToPxInt(
                        requireContext(),
                        1
                    )
            }
        }
        // From here on, scrollToY and setMenuVisibility may use the scroll view.
        scrollReady = true
        return rootView3
    }

    /**
     * Ignored until createContentView has finished, so the host can sync scrolling before this
     * page's view exists.
     */
    fun scrollToY(y: Int) {
        if (scrollReady) {
            binding.myScrollview?.scrollTo(
                0,
                y
            )
        }
    }

    fun renderHeader() {
        renderWeekHeader()
    }

    /**
     * Reads the week start from the required arguments, which throws if none were set, and sizes
     * the grid. rowCount is the term's classNum, or 12 when no host or term is available here, and
     * contentHeight is fixed from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weekStr = requireArguments().getString(
            WeekViewFragment.WEEK_START_KEY,
            ""
        )
        cellHeight = ClassScheduleMainFragment.getRowPixelHeight(requireContext())
        baseCellHeight = cellHeight
        rowCount = pageHost?.getTermPair()?.first?.classNum ?: 12
        contentHeight = cellHeight.toInt() * rowCount
        occupiedSlots.add(HashSet())
        logTag += "+date=" + TimeUtils.formatTime(
            weekStartMillis(weekStr),
            "yyyy-MM-dd"
        )
    }

    /**
     * Releases the view hierarchy, clears the shared WeekShowUtil state and the view lists, and
     * sets firstLaunch back to true so the next onResume rebuilds the columns and reloads courses.
     */
    override fun onDestroyView() {
        weekPagerAdapter?.removeFragment(this)
        WeekShowUtil.INSTANCE.clear()
        weekPagerAdapter = null
        dayColumns.forEach { it.setOnTouchListener(null) }
        dayColumns.clear()
        addViews.clear()
        courseViews.clear()
        (rootView3 as? ViewGroup)?.let {
            it.removeAllViews()
        }
        rootView3 = null
        firstLaunch = true
        super.onDestroyView()
    }

    /**
     * Shows or hides the empty-state panel from the course count, which is read on the IO
     * dispatcher within the view lifecycle scope, then builds or refreshes the grid.
     */
    override fun onResume() {
        super.onResume()
        if (hasBinding()) {
            viewLifecycleOwner.lifecycleScope.launch {
                var courseCount = 0
                // 在IO线程查询课程数量
                withContext(Dispatchers.IO) {
                    courseCount = AiTimetableManager.getCourseCount()
                }
                binding.llEmptyClass.run {
                    if (courseCount > 0) {
                        this.let { v -> ViewUtils.gone(v) }
                    } else {
                        this.let { v -> ViewUtils.visible(v) }
                    }
                }
            }
        }
        // Before createContentView or after onDestroyView there is no root view, so nothing is
        // built.
        if (rootView3 == null) return
        if (firstLaunch) {
            // On first launch a pending refresh request is dropped, because initViews and the full
            // load below already cover it.
            if (needsRefresh2) {
                needsRefresh2 = false
            }
            firstLaunch = false
            initViews()
            refreshCoursesSafely()
        }
        // Later resumes reload only when markNeedsRefresh has been called since the last reload.
        if (needsRefresh2) {
            refreshCoursesSafely()
            renderWeekHeader()
            needsRefresh2 = false
        }
    }

    /**
     * Leaving the page turns add mode off, ignoring any failure.
     */
    override fun onStop() {
        super.onStop()
        try {
            refreshCoursesFilter(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Turns add mode on or off: the host is told first; then, if add cells exist, pull-to-refresh
     * and pager swiping are disabled while the mode is on and re-enabled when it is off. Each
     * cell's plus icon is shown tinted or hidden, and other handlers read the first cell's icon to
     * know the mode.
     */
    fun refreshCoursesFilter(show: Boolean = true) {
        pageHost?.onAddModeChanged(show)
        // 添加课程状态
        if (addViews.isNotEmpty()) {
            pageHost?.getRefreshLayout()?.setEnableRefresh(!show)
            pageHost?.getViewPager()?.setUserInputEnabled(!show)
            addViews.forEach {
                it.run {
                    if (show) {
                        val addView = findViewById<ImageView>(R.id.addView)
                        addView.visibility = View.VISIBLE
                        ViewUtils.setTint(
                            addView,
                            R.color.a5_font_hint
                        )
                    } else {
                        findViewById<ImageView>(R.id.addView).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Tracks whether this page is the visible one. On becoming visible after the view is built, it
     * pushes the header height and scroll offset to the host and relays out the grid when the
     * scroll view is shorter than the page height minus the header.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        //页面可见后执行
        if (menuVisible && scrollReady && ActivityStateUtil.isFragmentAlive(this)) {
            if (binding.weekTopHolder?.height != null) {
                pageHost?.setTopViewHeight(binding.weekTopHolder?.height ?: 0)
                dispatchScrollY(scrollView.scrollY)
                //可滚动的最大高度需要减去周头部的高度
                val i2 =
                    (pageHost?.getPageHeight() ?: 0) - (binding.weekTopHolder?.height ?: 0)
                if (scrollView.height < i2) {
                    updateScaleLayout()
                }
            }
        }
    }

    /**
     * Only the visible page reports its scroll offset, so hidden pages do not send their own
     * offsets to the host.
     */
    private fun dispatchScrollY(y: Int) {
        if (menuVisible) {
            pageHost?.syncScrollY(y)
        }
    }

    /**
     * Builds the add-mode cells: seven columns of rowCount cells, each tagged with its day start
     * in seconds and its 1-based row, so the third row of the second day in a week starting at S
     * is tagged S+86400,3. Without a root view nothing is built.
     */
    fun buildAddColumns() {
        if (rootView3 == null) {
            return
        }
        addViews.clear()
        binding.showAddViewLayout?.removeAllViews()
        // 计算周开始的秒数
        val startMillis =
            weekStartMillis(weekStr) / 1000
        // 创建7个
        (0 until 7).forEach { idx ->
            val layer = inflater.inflate(
                R.layout.scheduleclass_view_column_addview,
                binding.showAddViewLayout,
                false
            ) as LinearLayout
            (1..rowCount).forEach { row ->
                val inflate =
                    inflater.inflate(R.layout.scheduleclass_addview, layer, false) as FrameLayout
                layer.addView(inflate)
                inflate.tag = "${idx * dayMillis + startMillis},$row"
                addViews.add(inflate)
            }
            binding.showAddViewLayout?.addView(layer)
        }
    }

    /**
     * Builds the seven course columns, each tagged with its yyyyMMdd key from formatDateKey.
     * loadCourses finds a column by that tag and setupDragCreate parses it back into the drop
     * date; columns are appended to dayColumns, which onDestroyView empties.
     */
    fun buildDayColumns() {
        binding.scheduleClassEventsColumnsHolder?.removeAllViews()
        val startMillis =
            weekStartMillis(weekStr) / 1000
        // 创建7个
        (0 until 7).forEach { idx ->
            val col = inflater.inflate(
                R.layout.weekly_view_day_column,
                binding.scheduleClassEventsColumnsHolder,
                false
            ) as RelativeLayout
            val epochSeconds = startMillis + (idx * dayMillis)
            val key = formatDateKey(
                epochSeconds
            )
            col.tag = key
            binding.scheduleClassEventsColumnsHolder?.addView(col)
            dayColumns.add(col)
        }
    }

    /**
     * 绘制单个课程视图
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun addCourseView(
        courseViewBean: CourseViewBean,
        dayColumn: RelativeLayout,
        sortBean: SortedClassScheduleBean
    ) {
        // Builds and places one course view; the column must already be measured, because its
        // width sets the course width.
        val nonMemberBgColor = buildCourseBackground(courseViewBean)

        val courseRectView =
            inflater.inflate(
                R.layout.item_week_event_mark,
                null,
                false
            ) as TextView

        courseRectView.background = nonMemberBgColor.second
        courseRectView.text = courseViewBean.title
        courseRectView.textSize = 11f

        courseRectView.gravity = Gravity.CENTER
        val text_color =
            if (AppConfig.isNightMode()) {
                ColorUtils.getColor(
                    courseRectView.context,
                    R.color.text_white
                )
            } else {
                courseRectView.resources.getColor(
                    R.color.a2_font_main
                )
            }
        courseRectView.setTextColor(text_color)
        dayColumn.addView(
            courseRectView
        )
        // range.lower acts as a zero-based row offset and range.upper as the exclusive end: lower
        // 2, upper 4 and 50 px rows give y 100 and a height of two rows minus the 1 px gap and two
        // 1 dp margins.
        courseRectView.y =
            courseViewBean.range.lower
                .toFloat() * ClassScheduleMainFragment.getRowPixelHeight(ZjzyApplication.appContext)

        val params =
            courseRectView.layoutParams as RelativeLayout.LayoutParams
        val offset =
            DimenUtils.dpToPxInt(
                courseRectView.context,
                1
            )
        // The column width minus 1 dp is split into totalWidthRate equal units, at least one. With
        // a 150 px column, 1 dp of 3 px, totalWidthRate 2, xRate 1 and widthRate 1, a unit is
        // 147/2 = 73, so x is 73 and the final width is 73 - 3 = 70.
        params.width =
            (dayColumn.width - offset) / max(
                sortBean.totalWidthRate,
                1
            )

        courseRectView.x = params.width.toFloat() * sortBean.xRate

        // A course that spans every unit is nudged right by half the 1 dp offset.
        if (sortBean.widthRate == sortBean.totalWidthRate) {
            courseRectView.x += offset / 2f
        }

        params.setMargins(
            offset,
            offset,
            offset,
            offset
        )
        params.marginEnd = offset
        params.width = params.width * sortBean.widthRate - offset
        params.height =
            (courseViewBean.range.upper - courseViewBean.range.lower) * cellHeight.toInt() - 1 - offset * 2
        // Kept together with its data, so updateCourseHeights can resize it after scaling and
        // loadCourses can detach it on the next load.
        courseViews.add(
            Pair(
                courseRectView,
                courseViewBean
            )
        )
        // Clicking a course opens the edit screen with courseType 1 and its courseId; exceptions
        // while opening are swallowed.
        courseRectView.setOnClickListener {
            try {
                val addTime = pageHost?.getTermPair()?.first?.addTime ?: ""
                openCourseAdd(
                    1,
                    addTime,
                    courseViewBean.courseId,
                    null, null, null
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Recomputes each course view's height and top from the current cellHeight after a scale
     * change, using the same height formula as addCourseView and a top shifted down by the 1 dp
     * offset; widths and x positions stay as they were.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun updateCourseHeights() {
        val offset = context?.let {
            DimenUtils.dpToPxInt(
                it,
                1
            )
        } ?: 0
        courseViews.forEach { entry ->
            val clickEventBean = entry.second
            val courseRectView = entry.first
            val params = courseRectView.layoutParams as RelativeLayout.LayoutParams
            params.height =
                (clickEventBean.range.upper - clickEventBean.range.lower) * cellHeight.toInt() - 1 - offset * 2
            courseRectView.invalidate()
            courseRectView.y = clickEventBean.range.lower
                .toFloat() * cellHeight + offset
        }
    }

    /**
     * After the header is laid out, reports its height to the host, but only while this page is
     * visible, attached to an activity and mHasOverlayWindow is false.
     */
    fun updateWeekTop() {
        val topView = binding.weekTopHolder
        if (topView != null) {
            ViewUtils.runWhenLaidOut(topView) {
                if (menuVisible && activity != null && !mHasOverlayWindow) {
                    getPageHost()?.setTopViewHeight(binding.weekTopHolder?.height ?: 0)
                }
            }
        }
    }

    override fun resetLoading() {
        super.resetLoading()
        applyStatusBarColor()
    }

    /**
     * Logs the event and starts the AI timetable scan from the empty-state button.
     */
    private fun onImportClick(fragment: ItemClassScheduleFragment, v: View) {
        Analytics.onEvent(
            "Click_importtimetable_middle",
            "Ai课表_点击中间缺省ai扫描按钮入口"
        )
        AiTimetableManager.startScan(fragment.requireContext())
    }

    private fun onEmptyClick(v: View) {
        // 空白区域点击不做处理
    }

    /**
     * Ends a pinch at finger release: on ACTION_UP while the scroll view is not being dragged, it
     * re-enables scrolling and pull-to-refresh, clears scaling and consumes the event. Every other
     * event returns false, so the scroll view handles it itself.
     */
    private fun onScrollViewTouch(
        fragment: ItemClassScheduleFragment,
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !fragment.scrollView.isDragging()) {
            fragment.scrollView.scrollable = true
            fragment.scaling = false
            fragment.pageHost?.getRefreshLayout()?.setEnableRefresh(true)
            return true
        }
        return false
    }

    /**
     * Starts the drag of the long-press preview and installs a one-shot drag listener on the
     * columns holder. While the finger is below the preview's top, the preview grows and the
     * scroll view auto-scrolls near its edges; when the drag ends, the covered rows and the
     * column's date open the add screen.
     */
    private fun setupDragCreate(b: RelativeLayout) {
        if (dragTarget == null) {
            return
        }
        val dt = dragTarget as TextView
        // The drag starts from a posted runnable, after the freshly added preview has had a layout
        // pass.
        dt.post { startDrag(dt) }
        binding.scheduleClassEventsColumnsHolder.setOnDragListener { _, event ->

            when (event?.action) {
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Rows are 1-based: cellHeight 50, preview y 100 and height 150 give beginNode
                    // 3 and endNode 150/50 + 3 - 1 = 5.
                    dragTarget?.let { target ->
                        val beginNode =
                            (target.y / cellHeight).toInt() + 1
                        val endNode =
                            target.height / cellHeight.toInt() + beginNode - 1
                        // The column tag is its yyyyMMdd date key, parsed back into that day's
                        // time.
                        val time = TimeUtils.parseTimeMillis(
                            b.tag?.toString() ?: "",
                            "yyyyMMdd"
                        )
                        val addTime = getPageHost()?.getTermPair()?.first?.addTime ?: ""

                        openCourseAdd(
                            0, addTime, null,
                            time,
                            beginNode,
                            endNode
                        )
                        // The preview stays visible for 500 ms after the add screen opens, then is
                        // hidden and dropped.
                        ThreadUtils.postDelayed({
                            dragTarget?.visibility = View.GONE
                            dragTarget = null
                        }, 500L)
                    }
                    // The listener is removed after each drag ends, so every long press installs a
                    // fresh one.
                    binding.scheduleClassEventsColumnsHolder.setOnDragListener(null)
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    val eventY = event.y
                    val base = dragTarget?.y ?: 0f
                    // Only dragging below the preview's top grows it; moving above it leaves the
                    // preview unchanged.
                    if (eventY > base) {
                        // y0 is the finger's position within the visible scroll area. Within 200
                        // px of the top, and more than 30 px below the preview's top, the view
                        // scrolls up 20 px; within 200 px of the bottom, it scrolls down 20 px.
                        val y0 = eventY - scrollYPos
                        if (y0 < 200 && eventY > (dragTarget?.y ?: 0f) + 30) {
                            scrollView.smoothScrollBy(0, -20)
                        }
                        if (y0 + 200 > scrollView.height) {
                            scrollView.smoothScrollBy(0, 20)
                        }
                        val lp = dragTarget?.layoutParams
                        if (lp != null) {
                            // The height snaps to the bottom of the row under the finger:
                            // cellHeight 50, preview y 100 and eventY 237 give row 4 and a height
                            // of 4*50 + 50 - 100 = 150, three rows. A finger exactly on a row
                            // boundary leaves the height unchanged.
                            val row = (eventY / cellHeight).toInt()
                            if (eventY % cellHeight > 0) {
                                lp.height = (row * cellHeight + cellHeight - dragTarget!!.y).toInt()
                            }
                            dragTarget?.requestLayout()
                        }
                    }
                }

            }
            // Returning true for every event, including the drag start, keeps this listener
            // receiving the rest of the drag.
            true
        }
    }

}
