package com.calsavik.calendartime.ui.progress.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ScrollView
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.UserManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.TimedScheduleItem
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ItemWeekRecyAdapter
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Future
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.ViewGroup
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ChartPoint
import com.calsavik.calendartime.afterLayout
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getDrawableById
import com.calsavik.calendartime.toFinishedStyle
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import kotlin.math.abs
import android.util.Range
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayBean
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.manager.SpManager
import org.joda.time.Days
import kotlin.math.max
import kotlin.math.min
import com.calsavik.calendartime.CalendarConfig
import com.calsavik.calendartime.SoundPlayer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.calsavik.calendartime.DaoProvider
import android.view.MotionEvent
import com.calsavik.calendartime.AnalyticsHelper
import com.calsavik.calendartime.DateTimeUtils
import com.calsavik.calendartime.WeekViewPresenter
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.dp2px
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.toScheduleModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.utils.ScheduleUtil
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import android.app.Activity
import android.graphics.Rect
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import android.content.ClipData
import android.view.DragEvent
import com.calsavik.calendartime.CommonExtKt
import com.calsavik.calendartime.FestivalDisplayBase
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import java.util.Date
import android.widget.ScrollView
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.onLayoutChanged
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.VipLoginDialog
import android.util.Log
import android.view.ScaleGestureDetector
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.PgTimelineEvent
import android.content.Context
import android.view.GestureDetector
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DrawableUtils
import com.calsavik.calendartime.getRealScreenSize

/**
 * 周视图页面
 */
class ItemWeekFragment2(mPresenter: QuadrantPresenter, adapter: MyWeekPagerAdapter) : MBaseFragment() {
    var presenter: QuadrantPresenter = mPresenter
        private set
    var pagerAdapter: MyWeekPagerAdapter = adapter
        private set

     val minHourHeight =0.75f
    val maxHourHeight =1.5f

    val dragThreshold = 0.002f
    /**
     * Span between the maximum and minimum hour height, 1.5 - 0.75 = 0.75.
     */
    private val dayWidth: Float = maxHourHeight - minHourHeight
     var defaultKey = "0"
   private var logTag = this.javaClass.simpleName +hashCode()

    /**
     * Seconds in one day: 60 * 60 * 24 = 86400.
     */
    private val dayDuration = 60 * 60 * 24
    private var lastPosition = -1

    //上下缩放控制
    private var hourHeight = 0f

    private var isScaling = false
    private var isDragEnabled = false
    private var isLongPress = false
    private var isTouchMoved = false
    private var isScrolling = false
    private var dragStartY = 0f
    private var dragColumn = 0
    private var dragOffsetX = 0f
    var headerView: View? = null // 日期栏
    var footerView: View? = null
    private var contentLayout : LinearLayout?=null
    private lateinit var adapter: ItemWeekRecyAdapter

    lateinit var inflater: LayoutInflater
    lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var dayView: View//一个周的整体视图
    private lateinit var scrollView: MyScrollView
    private var contentHeight=0
    var isLoaded=false
    var isVisibleToUser = false

    var pendingTask: Future<*>?=null

    private var dragDeltaY: Float = 0f
    private var isDragOut : Boolean=false
    var dragScale: Float = 0f
    private var dragOffsetY = 0f
    var dayContainer: View?=null
    private var dragging = false
    private var childViews = mutableListOf<View>()
    private var dragAlpha = 0f                // 记录进入周日历区时的alpha
    private var dragView: View? = null     // 拖动时生成的临时视图
    private var draggingRecord: ScheduleRecordBean? = null  // 正在拖动的记录
    /**
     * One set per day column; each holds the hour rows already taken in that column, and it lines
     * up with dayColumns by index.
     */
    var columnSets: ArrayList<HashSet<Int>> = ArrayList()//用一个HashSet<Int> 来记录每一列被占用的小时行号
    var dayColumns: ArrayList<RelativeLayout> = ArrayList()// 每一列的容器：用于绝对定位
    var recordsByDate = LinkedHashMap<String, ArrayList< TimedScheduleItem>>()
    var selectedRecords = mutableSetOf<ScheduleRecordBean>()
    private var canScroll=true
    private var firstLoad=true
    private var eventViewPairs = mutableListOf<Pair<View, ScheduleRecordBean>>()
    var pressTime = 0L
    var isPressed = false
    var titleView :TextView?=null
    private var isRefreshing = false
    private var currentColumn = 0
    private var dayScheduleCallback: DayScheduleCallback? = null
    private var touchDownTime = 0L

    /**
     * Builds the text, background and tint for a record. Returns Pair(label, Pair(rounded
     * background, color)); when neither model is present the label stays empty and the color stays
     * at the fixed default.
     */
    private fun buildLabel(data: ScheduleRecordBean): Pair<String, Pair<Drawable,Int>> {
        var labelText = ""
        var monthId: String? = null
        data?.scheduleBean?.let {
            it.scheduleModel?.let { model ->
                labelText = model.listingContent.toString()
                monthId = model.monthBackground
            }
        }
        // Runs after the scheduleModel block, so when both models are set the uncomingModel's
        // content and monthBackground win.
        data?.scheduleBean?.let {
            it.uncomingModel?.let { model ->
                labelText = model.listingContent.toString()
                monthId = model.monthBackground
            }
        }
        val backgroundDrawable = GradientDrawable().apply {
            val radius = mainActivity?.let {
                DimenUtils.dpToPxInt(it, 2).toFloat()
            } ?: 4f // 默认值为 4px（如果 activity 为 null）
            cornerRadius = radius
        }
        // Default tint used when the record has no monthBackground; the drawable keeps no fill
        // color in that case.
        var color = Color.parseColor("#FFFFE6ED")
        // monthBackground is first looked up as a key in the known color resources; only when it
        // has no entry is the string parsed as an integer color with alpha 100, so a non-numeric
        // unknown key throws NumberFormatException.
        monthId?.let {
            val res=    TagLogoRepository.monthBgColorResIds[it]?.let {
                    requireContext().resources.getColor(it)
                } ?: ColorUtils.withAlpha(it.toInt(), 100)
            backgroundDrawable.setColor(res)
            color =res
        }

        return Pair(labelText, Pair(backgroundDrawable,color))
    }

    /**
     * Announces a data change both in-process through the event bus and by broadcast, so listeners
     * on either channel refresh.
     */
    private fun notifyDataUpdated() {
        EventBus.getDefault().post(ScheduleEvent().apply {
            action = "update"
        })
        UpdateDataReceiver.sendUpdateBroadcast()
    }




    /**
     * 生成拖到日历上的拖动视图
     */
    private fun createDragView(recordBean: ScheduleRecordBean, moveView: View): LinearLayout {
        val rootView = inflater.inflate(R.layout.item_weekly_drag_view, null) as LinearLayout
        val lp = LinearLayout.LayoutParams(dayColumns[0].width, moveView.height)
        val label = buildLabel(recordBean)
        var tv = rootView.findViewById<TextView>(R.id.dragView)!!
        tv.layoutParams = lp
        tv.text = label.first
        tv.textSize = 11f
        tv.setPadding(DimenUtils.dpToPxInt(tv.context, 2), 0, 0, 0)
        tv.setTextColor(tv.resources.getColor(R.color.a2_font_main ))
        tv.backgroundTintList = ColorStateList.valueOf(label.second.second)
        tv.background = tv.resources.getDrawable(R.drawable.bg_shadow_dragview)
        tv.gravity = Gravity.CENTER_HORIZONTAL
        binding.rootView?.addView(rootView)
        rootView.x = moveView.x
        rootView.y = moveView.y
        return rootView
    }

    /**
     * 将日程移到回收站
     */
    private fun moveToRecycleBinAsync(schedule: ScheduleRecordBean, type: Int = 1001) {
        // The database work runs off the UI thread; the toast and the refresh notice are posted
        // back to the UI thread when it is done.
        ThreadUtils.runInBackground {
            val recycleBinDao = DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
            val userInfo = UserManager.apiService.getCachedUserInfo(false)
            val model = RecycleBinModel()
            model.delTime = System.currentTimeMillis()
            model.userID = userInfo?.ID
            if (type == 1001) {
                model.title = schedule.scheduleBean?.scheduleModel?.listingContent
                // A missing addTime is stored as the string "null" here, because toString is
                // called on a nullable value.
                model.relationAddTime = schedule.scheduleBean?.scheduleModel?.addTime.toString()
                model.classAddTime = schedule.scheduleBean?.scheduleModel?.className
                model.relationType = 1001
                val scheduleDao = WidgetDataManager.getScheduleDao()
                // The delete runs before the insert, so if the model or its addTime is null the !!
                // throws before anything is written to the recycle bin.
                scheduleDao.deleteByAddTime(schedule.scheduleBean?.scheduleModel?.addTime!!)
            } else {
                model.title = schedule.scheduleBean?.uncomingModel?.listingContent
                model.relationAddTime = schedule.scheduleBean?.uncomingModel?.addTime.toString()
                model.classAddTime = schedule.scheduleBean?.uncomingModel?.className
                model.relationType = 1002
                val uncomingDao = WidgetDataManager.getUncomingScheduleDao()
                uncomingDao.deleteByAddTime(schedule.scheduleBean?.uncomingModel?.addTime!!)
            }
            recycleBinDao.insert(model)
            ThreadUtils.runOnUiThread {
                val message = if (type == 1001) {
                    ZjzyApplication.getContext().getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
                } else {
                    ZjzyApplication.getContext().getString(R.string.placed_to_do_in_the_recycle_bin)
                }
                // requireActivity throws if the fragment has been detached by the time the
                // background work finishes.
                ToastUtils.showAnchoredToast(message, requireActivity().window.decorView, 0)
                notifyDataUpdated()
            }
        }
    }



    /** Set by the week view when the hour rows changed; the page lays its events out again when shown. */
    var needsRelayout: Boolean = false
    private var weekRecords: List<ScheduleRecordBean> = emptyList()
    private var weekScroll: ScrollView? = null
    private var allDayRow: LinearLayout? = null
    private var weekColumns: LinearLayout? = null

    /** Start of the page's week in seconds (the argument WeekViewFragment.WEEK_START_KEY). */
    fun getStartMillis(): Long = arguments?.getLong(WeekViewFragment.WEEK_START_KEY) ?: 0L

    private fun weekStart(): Long = getStartMillis() * 1000

    fun setHeaderTag(callback: DayScheduleCallback?) {
        dayScheduleCallback = callback
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        allDayRow = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(allDayRow)
        weekColumns = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        weekScroll = ScrollView(ctx).apply { addView(weekColumns) }
        root.addView(weekScroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWeekSchedules(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter.removeFragment(this)
    }

    /** Loads the week's schedules and lays them out in the seven day columns. */
    fun loadWeekSchedules(bottomExpand: Boolean) {
        val start = weekStart()
        ThreadUtils.runInBackground {
            val list = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(start, start + 7 * DAY_MILLIS - 1)
            ThreadUtils.runOnUiThread {
                weekRecords = list
                needsRelayout = false
                layoutWeek()
            }
        }
    }

    fun refreshData() = loadWeekSchedules(false)

    fun refreshIfVisible() {
        if (isResumed) loadWeekSchedules(false)
    }

    fun refreshLayout() = layoutWeek()

    fun refreshHourHeight() = layoutWeek()

    fun scrollEventsTo(y: Int) {
        weekScroll?.scrollTo(0, y)
    }

    /** Scrolls the page to the current hour once it is laid out. */
    fun scheduleInitialScroll() {
        weekScroll?.post {
            val rowHeight = WeekViewFragment.getRowHeight(requireContext())
            weekScroll?.scrollTo(0, ((DateTime().hourOfDay - 1).coerceAtLeast(0) * rowHeight).toInt())
        }
    }

    private fun layoutWeek() {
        val columns = weekColumns ?: return
        val allDay = allDayRow ?: return
        val ctx = columns.context
        val rowHeight = WeekViewFragment.getRowHeight(ctx)
        columns.removeAllViews()
        allDay.removeAllViews()
        dayColumns.clear()
        val start = weekStart()
        for (day in 0 until 7) {
            val dayStart = start + day * DAY_MILLIS
            val column = RelativeLayout(ctx)
            columns.addView(column, LinearLayout.LayoutParams(0, (rowHeight * 24).toInt(), 1f))
            dayColumns.add(column)
            val allDayCell = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
            allDay.addView(allDayCell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            for (record in weekRecords) {
                val model = record.scheduleBean?.scheduleModel ?: continue
                val begin = model.showBeginDate ?: model.beginTime ?: continue
                val end = model.showEndDate ?: model.endTime ?: begin
                if (end < dayStart || begin >= dayStart + DAY_MILLIS) continue
                val label = buildLabel(record)
                val text = TextView(ctx).apply {
                    this.text = label.first
                    textSize = 10f
                    setTextColor(resources.getColor(R.color.a2_font_main, null))
                    background = label.second.first
                    setPadding(4, 2, 4, 2)
                }
                if (model.allDay == 1 || end - begin >= DAY_MILLIS - 1) {
                    allDayCell.addView(text)
                    continue
                }
            }

            for (position in elementPositionStart2..elementPositionEnd2) {
                // Positions are added only when the whole span is free in this row, so a multi-day
                // record never ends up split across rows.
                if (needMoveToNextColumn) {
                    previousTarget.add(position)
                    addedRedraw = true
                } else if (cToAdd == targetListSize) {
                    if (columnSets.size == cToAdd + 1) { // 当前列是最后一列了, 有需要添加新的一列了
                        columnSets.add(HashSet())
                        addTodoPlaceholder()
                        // columnIndex must point at the newly created row so the DayBean is added
                        // to the matching adapter item below.
                        columnIndex += 1
                        addedRedraw = true
                    }
                    columnSets.last().add(position)
                }
            }
            if (addedRedraw) break
        }

        Logger.debug("TAG") { "GoingToDraw: $columnIndex, columns: ${columnSets.size}" }

        // columnIndex can exceed the adapter's item count if the placeholder row was not yet
        // reflected there; such a record is logged and skipped instead of throwing.
        if (columnIndex in 0 until  itemWeekAdapter.dayItems.size) {
            val result = itemWeekAdapter.getItem(columnIndex).dayBeans
            result.add(
                DayBean()
                    .apply {
                        this.startTime = startDate
                        this.endTime = endDate
                        this.dayColumns = this@ItemWeekFragment2.dayColumns
                        this.record = scheduleRecordBean
                        this.task = taskMode
                        this.days = days
                        this.match = matchMode
                        this.listingContent = listingContent
                    })
        }else{
            Logger.debug("TAG") { "Draw index out of range: $columnIndex, items: ${itemWeekAdapter.dayItems.size}" }
        }

        setupTopViewListener()
    }


    @RequiresApi(api = 21)
    @Synchronized
    fun postLayoutRecords(scheduleRecordBeanList: List<ScheduleRecordBean>) {
        val fragment = this
        // Layout work touches views, so it is handed to the UI thread; synchronizing only guards
        // the posting, not the layout itself.
        ThreadUtils.runOnUiThread {
                refreshScheduleList(fragment, scheduleRecordBeanList)
        }
    }

    fun layoutRecordView(
        recordDataSource: ScheduleRecordBean,
        dayColumn: RelativeLayout,
        minuteHeight: Float,
        result: PgEventLayoutResult
    ): Int {
        val model = recordDataSource.scheduleBean?.scheduleModel.takeIf { it != null }
        if (model != null) {
            val startDt =
                DateUtils.toDateTime(recordDataSource.scheduleBean?.showBeginDate ?: 0L)
            val endDt =
                DateUtils.toDateTime(recordDataSource.scheduleBean?.showEndDate ?: 0L)
            val startMinutes = startDt.minuteOfDay
            val endMinutes = endDt.minuteOfDay

            val config =
                WeekViewConfig.obtain()

            /**
             * 该日程处理已完全隐藏不必渲染（包括顶边线）
             */
            if (!config.isExpanded && endMinutes <= config.startHour * 60) {
                return -1
            }
            // With the bottom collapsed, a record starting at or after the visible end hour is
            // invisible and returns -2.
            if (!config.isBottomExpanded && startMinutes >= config.endHour * 60) {
                return -2
            }
            val distanceRange = config.getDistanceRange(startMinutes, endMinutes)

            // 达到配置边界了进行样式裁剪，其余正常表现
            val isOverFlowTop = !config.isExpanded && startMinutes < config.startHour * 60
            val isOverFlowBottom = !config.isBottomExpanded && endMinutes > config.endHour * 60

            val startTime: Int = distanceRange.first
            val duration: Int = distanceRange.second

            val resolveAlphaStyle =
                itemWeekAdapter.resolveStyle(
                    model,
                    taskMode,
                    if (isOverFlowTop) -1 else 0,
                    if (isOverFlowBottom) 1 else 0,
                )
            val isDrawDashRectBg: Boolean = resolveAlphaStyle.third
            val fillDrawabel: Drawable? = resolveAlphaStyle.second
            val textColor: Int =
                if (isDrawDashRectBg) {
                    ColorUtils.withAlpha(
                        ColorUtils.getColor(ZjzyApplication.context, R.color.a11_schdule_view_text),
                        50
                    )
                } else {
                    ColorUtils.getColor(ZjzyApplication.context, R.color.a11_schdule_view_text)
                }
            val dayTextDrawable: Drawable? =
                if (model.systemFlag == 0 || model.systemFlag == -5) {
                    val colorInt = model.monthBackground?.let {
                        Color.parseColor(it)
                    } ?: ColorUtils.getColor(ZjzyApplication.context, R.color.monthbg_color_2)
                    val drawable = GradientDrawable()
                    val defaultRadius = dpToPxInt(ZjzyApplication.context,3).toFloat()
                    val radiusLeftToRight =
                        if (isOverFlowTop) 0f else defaultRadius

                    val radiusRightToLeft =
                        if (isOverFlowBottom)0f else defaultRadius
                    // Corner radii are x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the left-hand corners are rounded, and a side loses its
                    // rounding when it is clipped.
                    drawable.cornerRadii = floatArrayOf(
                        radiusLeftToRight, radiusLeftToRight,
                        0f, 0f,
                        0f, 0f,
                        radiusRightToLeft, radiusRightToLeft
                    )
                    drawable.setColor(colorInt)
                    drawable.alpha = 128
                    drawable
                } else {
                    null
                }
            val style = DayStyleCalculator.calculate(
                resolveAlphaStyle.first,
                false,
                dayTextDrawable != null,
            )
            val layoutRes = style.layoutRes

            // -1 marks an alpha that should be left unchanged
            if (style.fillAlpha != -1f) {
                fillDrawabel?.alpha = (255 * style.fillAlpha).toInt()
            }

            if (dayTextDrawable != null) {
                if (style.strokeAlpha != -1f) {
                    dayTextDrawable.alpha = (255 * style.strokeAlpha).toInt()
                }
            }

            val view: View = createEventView(
                inflater,
                layoutRes,
                fillDrawabel,
                dayTextDrawable,
                isDrawDashRectBg,
                model,
                recordDataSource,
                startTime,
                duration,
                minuteHeight,
                dayColumn
            )
            dayColumn.addView(view)
            // The value passed is duration minus startTime, so the second item of getDistanceRange
            // is taken as an end position rather than a length.
            addEventToLayout(view, dayColumn, result, duration - startTime, minuteHeight)
        }
        return 0
    }

    fun setHeaderTag(callback: DayScheduleCallback?) {
        dragHelper = callback
    }


    object ClickListener {
        @JvmStatic
        fun onClickRecord(fragment: ItemWeekFragment2, recordBean: ScheduleRecordBean, view: View) {
            try {
                fragment.showScheduleDetail(recordBean)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun onLongClickRecord(
            fragment: ItemWeekFragment2,
            recordBean: ScheduleRecordBean,
            view: View
        ): Boolean {
            SoundPlayer.play()
            fragment.dragging = false
            fragment.startDragging(recordBean, view)
            return true
        }
    }
    var initialized = false
    private var currentWeekIndex = 0
    private lateinit var mItemWeekRecyAdapter: ItemWeekRecyAdapter

    /** 根据拖拽视图的位置换算出对齐到 15 分钟的时间，并更新其提示文字 */
    private fun buildWeekTitle(): String {
        val cfg = WeekViewConfig.getOrCreate()
        // The 15 dp plus currentWeekIndex offset is added to the view's top edge before converting
        // to a time; the result is measured from below the week header, so anything above the
        // header yields "-1:-1".
        val estimatedY = dragView!!.y + requireActivity().dpToPxInt(15) + currentWeekIndex
        val minuteOfTimeY =
            estimatedY - binding.weekTopHolder.height

        if (minuteOfTimeY < 0) return "-1:-1"
        val minutesSinceStartOfYesterday =
            minuteOfTimeY / (hourHeight / 60f)
        // When expanded the grid starts at midnight; otherwise the first visible row is the hour
        // before startHour, so that hour's minutes are added. Example: startHour 8, y at 90
        // minutes gives 7*60+90 = 510, i.e. 08:30.
        val minutesSinceStartOfDayVisible =
            if (cfg.isExpanded) 0 + minutesSinceStartOfYesterday else (cfg.startHour - 1) * 60 + minutesSinceStartOfYesterday

        // Minutes are added to a fixed local midnight and formatted as HH:mm, so totals of 24
        // hours or more wrap around to the next day's clock time instead of overflowing.
        var base = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!.toLong()
        base += minutesSinceStartOfDayVisible.toInt() * 60000
        val before = DateTime(base, DateTimeZone.getDefault())
        val tempTimeNop = before.toString("HH:mm")
        var hour = Integer.parseInt(tempTimeNop.split(":")[0])
        var minute = Integer.parseInt(tempTimeNop.split(":")[1])

        // Rounds to the nearest quarter hour, with exactly 7.5 rounding down. Example: 37 leaves
        // 7, giving 30; 53 leaves 8, giving 60, which rolls over to the next hour.
        val left: Float = minute.toFloat() % 15
        val nearby15Minute = if (left > 7.5) (minute + 15 - left).toInt() else (minute - left).toInt()
        // Rolling 60 into the hour can give 24 when the drag reaches the last quarter before
        // midnight; the hour is not wrapped.
        if (nearby15Minute == 60) {
            hour++
            minute = 0
        } else {
            minute = nearby15Minute
        }
        // Only a zero minute is padded; the other rounded values (15, 30, 45) are already two
        // digits.
        val minutes = if (minute == 0) "0$minute" else "$minute"
        val curSelectTime = "${TimeUtils.padTwoDigits(hour.toString())}:$minutes"
        dragView?.run {
            findViewById<TextView>(R.id.TimeTip)?.run {
                text = TimeUtils.formatAmPmTime(curSelectTime, ZjzyApplication.appContext)
            }
        }
        return curSelectTime
    }

    /** 计算日程的提醒时间（毫秒），有多个提醒时取最早的一个 */
    private fun computeRemindMillis(recordBean: ScheduleRecordBean): Long {
        // Only schedules with remind == 1 get a reminder time; all others fall through to the end
        // of their begin day.
        if (recordBean.scheduleBean?.scheduleModel?.remind == 1) {
            // Events from another calendar (systemFlag -5) use the last reminder in their list, in
            // minutes before start; with no reminders the result is 0, not the end-of-day
            // fallback.
            if (recordBean.scheduleBean?.scheduleModel?.systemFlag == -5) {
                val otherReminder =
                    recordBean.scheduleBean?.otherCalendarEvent?.reminders?.lastOrNull()?.let {
                        recordBean.scheduleBean?.otherCalendarEvent!!.startTimeMillis - (it * 60 * 1000)
                    }
                return otherReminder ?: 0
            } else {
                var reminderTypeAddAllTime: Long? = null
                // Each comma-separated reminder type maps to an offset, with unknown types as 0;
                // the earliest computed time wins. All-day events also pass allDayRemindTime.
                recordBean.scheduleBean?.scheduleModel?.remindTypeString
                    ?.split(",")
                    ?.takeUnless { it.isEmpty() }
                    ?.map {
                        CalendarConfig.reminderOffsets[it] ?: 0L
                    }
                    ?.also { offsets ->
                        reminderTypeAddAllTime =
                            if (recordBean.scheduleBean?.scheduleModel?.allDay == 1) {
                                offsets.minOfOrNull {
                                    TimeUtils.computeReminderTime(
                                        recordBean.scheduleBean?.scheduleModel?.showBeginDate
                                            ?: 0,
                                        it ?: 0,
                                        recordBean.scheduleBean?.scheduleModel?.allDayRemindTime
                                    )!!
                                } ?: 0L
                            } else {
                                offsets.minOfOrNull {
                                    TimeUtils.computeReminderTime(
                                        recordBean.scheduleBean?.scheduleModel?.showBeginDate ?: 0,
                                        it ?: 0,
                                        null
                                    )!!
                                } ?: 0L
                            }

                    }
                // Reached only when the type string is non-null; a null string falls back to the
                // end of the begin day.
                reminderTypeAddAllTime?.let {
                    return it
                }
            }
        }
        return ScheduleRepeatUtil.getEndOfDayLocal(recordBean.scheduleBean?.scheduleModel?.showBeginDate ?: 0)
    }

    fun formatDateKey(ts: Long): String {
        val dateKey =
            DateTime(ts * 1000).toString("YYYYMMdd")
        if (dateKey.isEmpty() || dateKey.length <= 0) return "0"
        return dateKey
    }


    fun refreshLayout() {
        buildWeekHeader()
    }

    fun getScrollController(): DayScheduleCallback? {
        return dragHelper
    }

    fun refreshHourHeight() {
        if (context == null) {
            return
        }
        // Grid, column holder and scroll view all get the same height, so the visible hours times
        // the hour height keeps them aligned.
        hourHeight = WeekViewFragment.calcHourHeight(requireContext()).toFloat()
        val weekHeight =
            (hourHeight * WeekViewConfig.getOrCreate().visibleCount).toInt()
        scrollView.layoutParams.height = weekHeight
        binding.weekHorizontalGridHolder.layoutParams.height = weekHeight
        binding.weekEventsColumnsHolder.layoutParams.height = weekHeight
        try {
            setupWeekTopHeightListener()
            contentLayout?.run {
                val unitHeight: Float = hourHeight / 60f
                val minuteOfDay = DateTime().minuteOfDay
                // Places the current-time line at the present minute, centred on its own height;
                // this needs the layout measured first, so exceptions here are ignored.
                y = (unitHeight * WeekViewConfig.getOrCreate()
                    .toVisibleMinute(minuteOfDay)) - contentLayout!!.height / 2
            }
            relayoutEvents()
            scrollView.requestLayout()
            binding.weekEventsColumnsHolder.requestLayout()
        } catch (e: Exception) {
        }

    }

    fun isInitialized(): Boolean = initialized
    fun getItemWeekAdapter(): ItemWeekRecyAdapter {
        return mItemWeekRecyAdapter
    }

    fun getScheduleSource(): QuadrantPresenter {
        return presenter
    }

    fun getStartMillis(): Long {
        return dateMillis
    }

    private var dragIsAllDay = false
    private var isPaused = false

    fun setupDragListener() {
        var downY = 0f
        var moveDayColumnsDate = ""
        // set while the dragged item is held over the main activity's delete area
        var isDelete = false

        binding.weekRootLayout.setDispatchTouchEvent(object : ItemWeekViewRootLayout.DispatchTouchListener {
            override fun onDispatchTouch(event: MotionEvent?, action: Int?): Boolean {
                // Touches are handled only while a drag is in progress, which is when footerView
                // is set; otherwise the event passes through.
                if (footerView == null) {
                    return false
                }
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        footerView?.visibility = View.VISIBLE
                        // Stops the parent from taking the gesture as a scroll while an item is
                        // being dragged.
                        binding.root.parent.requestDisallowInterceptTouchEvent(true)
                        var x = event!!.x
                        // snap the dragged view to the day column under the finger
                        for (i in 0 until 7) {
                            if (i == 6) {
                                if (x - 30 > dayColumnViews[i].x) {
                                    x = dayColumnViews[i].x
                                    moveDayColumnsDate = dayColumnViews[i].tag.toString()
                                }
                            } else {
                                val columnStart = dayColumnViews[i].x
                                val nextColumnStart = dayColumnViews[i + 1].x
                                val offsetX = x - 30
                                if (columnStart <= offsetX && offsetX <= nextColumnStart) {
                                    x = dayColumnViews[i].x
                                    moveDayColumnsDate = dayColumnViews[i].tag.toString()
                                }
                            }
                        }
                        var y = event.y
                        footerView?.x = x
                        // Positive means the finger is below the all-day strip, over the hour
                        // grid.
                        if (event.y + boxTimeHourHeight - binding.allDayLayout.height > 0f) {
                            val gridY = boxTimeHourHeight + y - binding.allDayLayout.height
                            val settings = WeekViewConfig.getInstance()
                            // keep the dragged view inside the visible hour range
                            if (!settings.isExpanded()) {
                                // When the grid does not begin at the first hour, the view is
                                // clamped 20 dp below the first visible row.
                                if (gridY - requireActivity().dp2px(20) <= hourHeight) {
                                    val topY = hourHeight + binding.allDayLayout.height - boxTimeHourHeight
                                    y = dpToPx(20f) + topY
                                }
                            }
                            if (!settings.isBottomExpanded()) {
                                // When the grid does not run to the last hour, the view is clamped
                                // at the row of the end hour.
                                if (gridY - requireActivity().dp2px(20) >= settings.getTopOffset(settings.getEndHour()) * hourHeight) {
                                    val bottomY = settings.getTopOffset(settings.getEndHour()) * hourHeight
                                    y = bottomY + binding.allDayLayout.height - boxTimeHourHeight + dpToPx(20f)
                                }
                            }
                            // The dragged view sits 35 dp above the finger so the finger does not
                            // hide it.
                            val viewY = y - requireActivity().dp2px(35)
                            val tipY = requireActivity().dp2px(15) + viewY + boxTimeHourHeight - binding.allDayLayout.height
                            val maxY = hourHeight * (WeekViewConfig.getInstance().getRowCount() - 1)
                            // Past half a row beyond the last row the move is ignored and the
                            // event is not consumed.
                            if (tipY > maxY + hourHeight / 2f) {
                                return false
                            }
                            footerView?.y = viewY

                            // Moving down near the bottom, or up near the top of the grid, scrolls
                            // by 15 px. The edge zone is 300 px.
                            if (event.y - downY > 0f) {
                                if (binding.weekRootLayout.height - y < 300f) {
                                    scrollView.smoothScrollBy(0, 15)
                                }
                            } else {
                                if (y - binding.allDayLayout.height < 300f) {
                                    scrollView.smoothScrollBy(0, -15)
                                }
                            }
                            downY = y

                            // On entering the grid from the strip, the time tip appears and the
                            // view resizes to half an hour for an all-day item or to the original
                            // item's height otherwise.
                            if (footerView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.GONE) {
                                footerView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.VISIBLE
                                footerView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let {
                                    it.height = if (dragIsAllDay) {
                                        (hourHeight / 2f).toInt()
                                    } else {
                                        layoutDayAlpha?.height ?: 0
                                    }
                                }
                            }

                            // Over the delete area, isDelete is set and is read on release. It is
                            // updated only while the finger is over the grid.
                            mainActivity?.getMainBinding()?.deleteArea?.let { deleteArea ->
                                if (event.rawY > deleteArea.y && event.rawX > deleteArea.x && event.rawX < deleteArea.x + deleteArea.width) {
                                    mainActivity?.setDeleteAreaActive(true)
                                    isDelete = true
                                } else {
                                    mainActivity?.setDeleteAreaActive(false)
                                    isDelete = false
                                }
                            }
                        } else {
                            // Inside the all-day strip the tip is hidden and the view shrinks to a
                            // 20 dp bar.
                            footerView?.y = y
                            if (footerView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.VISIBLE) {
                                footerView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.GONE
                                footerView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let {
                                    it.height = requireActivity().dp2px(20)
                                }
                            }
                        }
                        updateDragTimeTip()
                    }

                    MotionEvent.ACTION_UP -> {
                        var startTime = 0L
                        var endTime = 0L
                        var isAllDay = false
                        val upY = event!!.y
                        // The dragged record and its schedule data must be present on release; if
                        // not, this line throws before any change is made.
                        val scheduleAndBirthBean = dragRecordBean!!.scheduleBean!!
                        ScheduleUtil.vibrate(requireContext())

                        layoutDayAlpha?.alpha = 1.0f
                        mainActivity?.setTabBarVisibility(View.GONE)

                        // The view is removed before the background work starts, but footerView is
                        // cleared only after that work finishes, so the tip text can still be read
                        // during it.
                        binding.weekRootLayout.removeView(footerView)
                        ThreadUtils.runInBackground {
                            try {
                                // Drops below the all-day strip land on a timed slot; drops inside
                                // the strip make the item all-day.
                                if (upY > binding.allDayLayout.height) {
                                    val sameRecords = getWeekRecords().filter {
                                        it.scheduleBean?.scheduleModel?.addTime == scheduleAndBirthBean.scheduleModel?.addTime
                                    }

                                    // a schedule spanning two days shows up as two records
                                    val endDate: Long = if (sameRecords.size == 2) {
                                        sameRecords.last().scheduleBean!!.showEndDate!!
                                    } else {
                                        scheduleAndBirthBean.showEndDate!!
                                    }
                                    val beginDate: Long = if (sameRecords.size == 2) {
                                        sameRecords.first().scheduleBean!!.showBeginDate!!
                                    } else {
                                        scheduleAndBirthBean.showBeginDate!!
                                    }

                                    // The target time is read back from the tip text the move
                                    // handler last wrote, falling back to midnight if the tip is
                                    // gone.
                                    val timeTips = footerView?.findViewById<TextView>(R.id.TimeTip)?.text ?: "00:00"
                                    val times = DateTimeUtils.normalizeTime(timeTips.toString(), ZjzyApplication.appContext)
                                        .split(":")

                                    // The column tag supplies yyyyMMdd and the tip supplies HH and
                                    // mm, e.g. "20240105" + "09" + "30" parses as 09:30 on that
                                    // day.
                                    startTime = DateTimeUtils.parseMillis(
                                        "$moveDayColumnsDate${times[0]}${times[1]}",
                                        "yyyyMMddHHmm"
                                    ) ?: 0L
                                    // An item dragged out of the all-day strip gets a fixed half
                                    // hour, 30 × 60 × 1000 = 1,800,000 ms; a timed item keeps its
                                    // original duration.
                                    endTime = if (dragIsAllDay) startTime + 30L * 60L * 1000L else startTime + endDate - beginDate
                                    // The formatted result is discarded; endTime is left unchanged
                                    // by this call.
                                    DateTimeUtils.formatMillis(endTime, "yyyyMMddHHmmss")
                                } else {
                                    if (dragIsAllDay) {
                                        isAllDay = true
                                        // Dropping an all-day-origin item back into the strip
                                        // keeps its original hour and minute on the new day.
                                        val dayMillis = DateTimeUtils.parseMillis(moveDayColumnsDate, "yyyyMMdd")
                                        val originalBegin = DateTime(scheduleAndBirthBean.showBeginDate!!)
                                        startTime = DateTime(dayMillis!!)
                                            .withHourOfDay(originalBegin.hourOfDay)
                                            .withMinuteOfHour(originalBegin.minuteOfHour)
                                            .millis
                                    } else {
                                        // A timed item dropped into the strip becomes all-day and
                                        // covers the whole day, 00:00:00 to 23:59:59.
                                        isAllDay = true
                                        startTime = DateTimeUtils.parseMillis(
                                            moveDayColumnsDate + "000000",
                                            "yyyyMMddHHmmss"
                                        )!!
                                    }

                                    // An item that was already all-day keeps its original span
                                    // length.
                                    endTime = if (dragIsAllDay) {
                                        startTime + scheduleAndBirthBean.showEndDate!! - scheduleAndBirthBean.showBeginDate!!
                                    } else {
                                        DateTimeUtils.parseMillis(
                                            moveDayColumnsDate + "235959",
                                            "yyyyMMddHHmmss"
                                        )!!
                                    }
                                }

                                val recordType = dragRecordBean!!.type
                                // Type 9 records are schedules; an item released over the delete
                                // area is deleted instead of moved.
                                if (recordType == 9) {
                                    if (isDelete) {
                                        deleteDragRecord(dragRecordBean!!)
                                    } else {
                                        val originalDate = DateTimeUtils.formatMillis(
                                            scheduleAndBirthBean.scheduleModel!!.showBeginDate ?: -1L,
                                            "yyyyMMdd"
                                        )
                                        // Repeat type 10 marks a single schedule, so it is moved
                                        // in place under its own addTime.
                                        if (scheduleAndBirthBean.scheduleModel!!.repeatType == 10) {
                                            // a single schedule is moved in place
                                            val model: ScheduleModel = deepCopy(scheduleAndBirthBean.scheduleModel)!!
                                            // Switching between timed and all-day resets the
                                            // reminder text to the default for the new kind.
                                            if (model.allDay == 1 && !isAllDay) {
                                                model.remindTypeString = "准时"
                                            }
                                            if (model.allDay == 0 && isAllDay) {
                                                model.remindTypeString = "当天"
                                            }
                                            model.showBeginDate = startTime
                                            model.showEndDate = endTime
                                            model.beginTime = startTime
                                            model.endTime = endTime
                                            model.allDay = if (isAllDay) 1 else 0
                                            model.oriBeginTime = startTime
                                            model.oriEndTime = endTime
                                            val finishedDates = scheduleAndBirthBean.scheduleModel!!.finishedListingDateString
                                            // A completion recorded on the old date moves to the
                                            // new date so the item stays finished.
                                            if (finishedDates != null && finishedDates.contains(originalDate ?: "-1")) {
                                                model.finishedListingDateString = DateTimeUtils.formatMillis(
                                                    model.beginTime ?: 0L,
                                                    "yyyyMMdd"
                                                )
                                                model.isFinished = 1
                                                val stateDao = DatabaseManager.getInstance().getDao(
                                                    SchedulePersonnelFinishedStateDao::class.java,
                                                    SchedulePersonnelFinishedStateModel::class.java
                                                )
                                                stateDao.updateFinishedState(model.addTime!!, model.finishedListingDateString, true, false)
                                            }
                                            val oldDate = DateTimeUtils.formatMillis(
                                                scheduleAndBirthBean.scheduleModel!!.showBeginDate!!,
                                                "yyyyMMdd"
                                            ) ?: ""
                                            val dao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            // Child rows that belong to the moved date are
                                            // re-dated to the new begin day. With auto put-off
                                            // every child that has any finished date moves;
                                            // otherwise only children finished on the old date
                                            // move.
                                            for (child in dao.queryChildren(model.addTime!!)) {
                                                if (scheduleAndBirthBean.scheduleModel!!.autoPutOff == 1) {
                                                    if (child.finishedListingDateString.isNullOrEmpty()) {
                                                        continue
                                                    }
                                                } else {
                                                    val childFinished = child.finishedListingDateString
                                                    if (childFinished == null || !childFinished.contains(oldDate)) {
                                                        continue
                                                    }
                                                }
                                                child.finishedListingDateString = DateTimeUtils.formatMillis(
                                                    model.beginTime!!,
                                                    "yyyyMMdd"
                                                )
                                                val childDao: ScheduleChildDao = DatabaseManager.getInstance().getDao(
                                                    ScheduleChildDao::class.java,
                                                    ScheduleChildModel::class.java
                                                )
                                                childDao.updateChild(child)
                                            }
                                            val scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            scheduleDao.saveSchedule(model)
                                            LocalCalendarService.syncLocalCalendar(true)
                                        } else {
                                            // one occurrence of a repeating schedule becomes a new single schedule
                                            val newAddTime = ScheduleUtil.createAddTime()
                                            // The occurrence becomes a new single schedule with a
                                            // fresh addTime and no repeat and no deleted dates;
                                            // the original series keeps its addTime.
                                            val model = scheduleAndBirthBean.scheduleModel!!.copy()
                                            model.addTime = newAddTime
                                            if (model.allDay == 1 && !isAllDay) {
                                                model.remindTypeString = "准时"
                                            }
                                            if (model.allDay == 0 && isAllDay) {
                                                model.remindTypeString = "当天"
                                            }
                                            model.showBeginDate = startTime
                                            model.showEndDate = endTime
                                            model.beginTime = startTime
                                            model.endTime = endTime
                                            model.allDay = if (isAllDay) 1 else 0
                                            model.oriBeginTime = startTime
                                            model.repeatType = 10
                                            model.repeatText = "无"
                                            model.oriEndTime = endTime
                                            model.allDeleteListingDateString = ""
                                            val finishedDates = scheduleAndBirthBean.scheduleModel!!.finishedListingDateString
                                            if (finishedDates != null && finishedDates.contains(originalDate ?: "-1")) {
                                                model.finishedListingDateString = DateTimeUtils.formatMillis(
                                                    model.beginTime ?: 0L,
                                                    "yyyyMMdd"
                                                )
                                                model.isFinished = 1
                                            } else {
                                                model.finishedListingDateString = ""
                                                model.isFinished = 0
                                            }

                                            val dao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            // The state transfer and the removal of this
                                            // occurrence from the series run only after the new
                                            // schedule saved, so a failed save leaves the series
                                            // intact.
                                            if (dao.saveSchedule(model) > 0L) {
                                                replaceRecordAddTime(newAddTime, scheduleAndBirthBean.scheduleModel!!.addTime!!)
                                                val newDate = DateTimeUtils.formatMillis(
                                                    model.beginTime ?: -1L,
                                                    "yyyyMMdd"
                                                ) ?: ""
                                                transferScheduleState(
                                                    newAddTime,
                                                    scheduleAndBirthBean.scheduleModel!!.addTime!!,
                                                    false,
                                                    model.finishedListingDateString,
                                                    originalDate ?: "",
                                                    newDate,
                                                    true,
                                                    model.autoPutOff == 1
                                                )
                                                val scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                    ScheduleDao::class.java,
                                                    ScheduleModel::class.java
                                                )
                                                scheduleDao.deleteScheduleOnDate(
                                                    scheduleAndBirthBean.scheduleModel!!.addTime!!,
                                                    scheduleAndBirthBean.scheduleModel!!.showBeginDate!!
                                                )
                                            }
                                        }
                                    }
                                }

                                // Type 18 records are to-do items; on drop they become a schedule
                                // and the to-do row is deleted once that schedule is saved.
                                if (dragRecordBean!!.type == 18) {
                                    if (!isDelete) {
                                        // the to-do item is turned into a schedule at the dropped time
                                        val newAddTime = ScheduleUtil.createAddTime()
                                        val uncomingCopy = scheduleAndBirthBean.uncomingModel!!.copy()
                                        val model = uncomingCopy.toScheduleModel(false)!!
                                        model.addTime = newAddTime
                                        model.showBeginDate = startTime
                                        model.showEndDate = endTime
                                        model.beginTime = startTime
                                        model.endTime = endTime
                                        model.allDay = if (isAllDay) 1 else 0
                                        model.oriBeginTime = startTime
                                        model.oriEndTime = endTime
                                        model.finishedListingDateString = ""
                                        model.isFinished = 0
                                        // A to-do that had any completion comes over as finished
                                        // on the new begin day.
                                        if (!scheduleAndBirthBean.uncomingModel!!.finishedListingDateString.isNullOrEmpty()) {
                                            model.finishedListingDateString = DateTimeUtils.formatMillis(
                                                model.beginTime ?: 0L,
                                                "yyyyMMdd"
                                            )
                                            model.isFinished = 1
                                            DatabaseManager.getInstance().getDao(
                                                SchedulePersonnelFinishedStateDao::class.java,
                                                SchedulePersonnelFinishedStateModel::class.java
                                            ).updateFinishedState(newAddTime, model.finishedListingDateString, true, false)
                                        }

                                        val dao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                            ScheduleDao::class.java,
                                            ScheduleModel::class.java
                                        )
                                        if (dao.saveSchedule(model) > 0L) {
                                            replaceRecordAddTime(newAddTime, scheduleAndBirthBean.uncomingModel!!.addTime!!)
                                            val oldDate = DateTimeUtils.formatMillis(
                                                scheduleAndBirthBean.uncomingModel!!.showBeginDate ?: -1L,
                                                "yyyyMMdd"
                                            )
                                            val newDate = DateTimeUtils.formatMillis(
                                                model.beginTime ?: -1L,
                                                "yyyyMMdd"
                                            ) ?: ""
                                            transferScheduleState(
                                                newAddTime,
                                                scheduleAndBirthBean.uncomingModel!!.addTime!!,
                                                true,
                                                model.finishedListingDateString,
                                                oldDate ?: "",
                                                newDate,
                                                true,
                                                model.autoPutOff == 1
                                            )
                                            DaoProvider.uncomingScheduleDao?.deleteByAddTime(
                                                scheduleAndBirthBean.uncomingModel!!.addTime!!
                                            )
                                        }
                                    } else {
                                        deleteDragRecord(dragRecordBean!!)
                                    }
                                }
                            } catch (e: Exception) {
                                Logger.debug { e.toString() }
                            }

                            // Cleanup goes back on the main thread because it touches views. The
                            // week data is reloaded only after a move, not after a delete.
                            ThreadUtils.runOnUiThread {
                                ScheduleUtil.cancelVibrate()
                                footerView = null
                                scrollView.setScrollable(true)
                                getRefreshHost()?.getRefreshLayout()?.setEnableRefresh(true)
                                if (!isDelete) {
                                    refreshWeekData()
                                }
                            }
                        }
                        AnalyticsHelper.onEvent("WeekViewPage", "拖拽调整时间")
                    }

                    MotionEvent.ACTION_DOWN -> downY = event!!.y
                }
                return true
            }
        })
    }

    //时间标签宽度
    private val timeAxisWidth = 0f



    /**
     * 显示日程详情
     */
    private fun showScheduleDetail(schedule: ScheduleRecordBean) {
        Analytics.onEvent("WeekViewPage","点击日程详情")
        // Detail pages open only when isShowVip(true) passes.
        if(!isShowVip(true)){
            return
        }

        val bundle = Bundle()
        if (schedule.type == 9) {
            val scheduleModel = schedule.scheduleBean?.scheduleModel
            // The !! operators here throw if the type-9 bean, its model or these times are null.
            bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)

            bundle.putLong("deleteTime", scheduleModel.showBeginDate!!)

            // For type 9, systemFlag 0 opens the schedule editor, -5 opens the system calendar
            // editor, and any other value opens EnterScheduleFragment.
            if(scheduleModel.systemFlag == 0) {
                ScheduleEditLauncher.launch(context as Activity, scheduleModel.addTime!!,
                    scheduleModel.oriBeginTime!!, scheduleModel.oriEndTime!!)
            }else if(scheduleModel.systemFlag == -5){
                //系统日程修改
                //系统日历编辑页面
                val otherCalendarEvent =
                    schedule.scheduleBean?.otherCalendarEvent?:return
                OtherCalendarEditFragment.setEditEvent(otherCalendarEvent)
                ContainerActivity.startFragment(requireActivity(), OtherCalendarEditFragment::class.java, null)
            }else{
                EnterScheduleFragment.start(context as Activity, bundle, 2, scheduleModel)
            }
        }
        if (schedule.type == 18) {
            val createScheduleTime = schedule.scheduleBean?.uncomingModel?.addTime
            bundle.putLong("createScheduleTime", createScheduleTime!!)

            EnterScheduleFragment.start(
                context as Activity, bundle, 2,
                schedule.scheduleBean?.scheduleModel
            )
        }
        if (schedule.type == 41) {
            val courseAddTime = schedule.scheduleBean?.courseRemindBean
            if(courseAddTime != null){
                val bundle = Bundle()
                // courseType 1 and the term, course and week values tell CourseAddFragment which
                // course to open.
                bundle.putInt("courseType",1)
                bundle.putString("termTableAddTime",courseAddTime.termTableAddTime)
                bundle.putString("courseAddTime",courseAddTime.courseTableAddTime)
                bundle.putInt("whatWeek",courseAddTime.weekOfTerm)
                //加载Fragment显示
                ContainerActivity.startFragment(requireActivity(), CourseAddFragment::class.java, bundle)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) {
        loadWeekSchedules(false)
    }

    companion object {
        private const val DAY_MILLIS = 24L * 3600 * 1000
        private const val HOUR_MILLIS = 3600f * 1000
    }
}
