package com.calsavik.calendartime.ui.progress.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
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
import android.view.MotionEvent
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.utils.DialogUtils
import kotlin.math.roundToInt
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
import com.calsavik.calendartime.FunctionalGuideManager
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
    internal lateinit var adapter: ItemWeekRecyAdapter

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
            recycleBinDao.insertOrUpdate(model)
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
        // ScheduleEvent is posted on the app's default bus; MBaseFragment registers pages on the sync bus only.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        loadWeekSchedules(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        pagerAdapter.removeFragment(this)
    }

    /** Loads the week's schedules and lays them out in the seven day columns. */
    fun loadWeekSchedules(bottomExpand: Boolean) {
        val start = weekStart()
        ThreadUtils.runInBackground {
            val list = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(start, start + 7 * DAY_MILLIS - 1)
            ThreadUtils.runOnUiThread {
                // Calendar-view rows of schedules are type 9, as the delete callbacks read them.
                weekRecords = list.onEach { it.type = 9 }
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
        weekScroll?.postDelayed({ refreshTimeHint() }, 500)
    }

    /** The week view's feature guide, shown once the events are on screen (WeekView guide, flag OTHER_VIEW). */
    private fun refreshTimeHint() {
        val scroll = weekScroll ?: return
        if (!scroll.getGlobalVisibleRect(Rect())) return
        val activity = mainActivity ?: return
        FunctionalGuideManager.showWeekViewGuide(activity, scroll) { }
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
                val top = ((begin.coerceAtLeast(dayStart) - dayStart) / HOUR_MILLIS * rowHeight).toInt()
                val height = ((end.coerceAtMost(dayStart + DAY_MILLIS) - begin.coerceAtLeast(dayStart)) / HOUR_MILLIS * rowHeight).toInt()
                column.addView(text, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height.coerceAtLeast((rowHeight / 2).toInt())).apply { topMargin = top })
                text.setOnLongClickListener { startEventDrag(record) }
                text.setOnTouchListener { v, e -> onEventTouch(v, e) }
            }
        }
    }

    private var dragDownX = 0f

    /** A long-press on an event starts dragging it; the delete bar takes the bottom tabs' place. */
    private fun startEventDrag(record: ScheduleRecordBean): Boolean {
        draggingRecord = record
        SoundPlayer.play()
        mainActivity?.setTabBarVisibility(View.VISIBLE)
        return true
    }

    private fun overDeleteBar(rawY: Float): Boolean {
        val bar = mainActivity?.getMainBinding()?.scheduleDelLayout ?: return false
        val xy = IntArray(2).also { bar.getLocationOnScreen(it) }
        return bar.isShown && rawY >= xy[1]
    }

    /** The dragged event follows the finger; released over the delete bar it asks to delete, elsewhere it moves by days and 15-min steps. */
    private fun onEventTouch(v: View, e: MotionEvent): Boolean {
        val record = draggingRecord ?: run {
            if (e.action == MotionEvent.ACTION_DOWN) { dragDownX = e.rawX; dragStartY = e.rawY }
            return false
        }
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                v.translationX = e.rawX - dragDownX
                v.translationY = e.rawY - dragStartY
                mainActivity?.setDeleteAreaActive(overDeleteBar(e.rawY))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggingRecord = null
                val delete = overDeleteBar(e.rawY)
                mainActivity?.setTabBarVisibility(View.GONE)
                v.translationX = 0f
                v.translationY = 0f
                if (delete) {
                    DialogUtils.showDeleteConfirmDialog(requireContext(), false, DeleteDialogCallback(record, this))
                } else {
                    val width = dayColumns.firstOrNull()?.width?.takeIf { it > 0 } ?: 1
                    val days = ((e.rawX - dragDownX) / width).roundToInt()
                    val minutes = ((e.rawY - dragStartY) / WeekViewFragment.getRowHeight(v.context) * 4).roundToInt() * 15
                    moveRecord(record, days * DAY_MILLIS + minutes * 60_000L)
                }
            }
        }
        return true
    }

    /** Moves the dragged schedule by shift millis, keeping its length. */
    private fun moveRecord(record: ScheduleRecordBean, shift: Long) {
        val addTime = record.scheduleBean?.scheduleModel?.addTime ?: return
        if (shift == 0L) return
        ThreadUtils.runInBackground {
            val dao = WidgetDataManager.getScheduleDao()
            val model = dao.findByAddTime(addTime) ?: return@runInBackground
            model.beginTime = model.beginTime?.plus(shift)
            model.endTime = model.endTime?.plus(shift)
            model.showBeginDate = model.showBeginDate?.plus(shift)
            model.showEndDate = model.showEndDate?.plus(shift)
            model.oriBeginTime = model.beginTime
            model.oriEndTime = model.endTime
            dao.updateSchedule(model)
            ThreadUtils.runOnUiThread { notifyDataUpdated() }
        }
    }

    /** The delete callbacks' way to put the record (1001 schedule, 1002 to-do) in the recycle bin. */
    fun openScheduleRecord(bean: ScheduleRecordBean, type: Int) = moveToRecycleBinAsync(bean, type)

    /** After one occurrence was deleted or a series cut, the views reload. */
    fun refreshAfterChange() = notifyDataUpdated()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) {
        loadWeekSchedules(false)
    }

    companion object {
        private const val DAY_MILLIS = 24L * 3600 * 1000
        private const val HOUR_MILLIS = 3600f * 1000
    }
}
