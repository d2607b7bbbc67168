/*
 * Shows one week page: a top strip of all-day and multi-day records in a recycler, and seven day
 * columns in which timed records sit by minute. loadWeekSchedules turns the columns' yyyyMMdd tags
 * into a day range and passes it to loadCachedOtherEvents on a background thread. applyWeekEvents
 * collects schedules, to-dos and course entries for postLayoutRecords, which splits short
 * overnight records, puts multi-day ones into strip rows through columnSets and places single-day
 * ones per column. Pinch gestures rescale hourHeight through the shared
 * WeekViewFragment.hourHeightScale, and long presses either grow a quick-create block or drag a
 * record whose drop is written to the database.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.os.Build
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
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getRealScreenSize
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import android.util.Log
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.flutter.api.PgTimelineEvent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.onLayoutChanged
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.VipLoginDialog
import android.content.ClipData
import android.view.DragEvent
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import java.util.Date
import org.joda.time.DateTimeZone
import android.app.Activity
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import android.os.Vibrator
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.vibrateDevice
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import android.util.Range
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DayBean
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import org.joda.time.Days
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.calsavik.calendartime.ChartPoint
import com.calsavik.calendartime.afterLayout
import com.calsavik.calendartime.getDrawableById
import com.calsavik.calendartime.toStrikeThrough
import kotlin.jvm.internal.Ref

/**
 * 周视图页面
 */
class ItemWeekFragment2(mPresenter: QuadrantPresenter, adapter: MyWeekPagerAdapter) : MBaseFragment() {
    /**
     * Source of to-do records for applyWeekEvents (getUncomingRecords); set only through the
     * constructor and exposed read-only, also through getScheduleSource.
     */
    var presenter: QuadrantPresenter = mPresenter
        private set
    /**
     * Owning pager adapter: onDestroyView removes this page from it, and loadCourseRecords checks
     * its listener to decide whether to log the course analytics event.
     */
    var pagerAdapter: MyWeekPagerAdapter = adapter
        private set

     /**
      * Lower bound that onScale clamps WeekViewFragment.hourHeightScale to; maxHourHeight below is
      * the upper bound.
      */
     val minHourHeight =0.75f
    val maxHourHeight =1.5f

    /**
     * Smallest change of scale that onScale applies; smaller pinch steps leave currentScale alone,
     * so refreshHourHeight and the host's setRowHeight do not run on every tiny finger move.
     */
    val dragThreshold = 0.002f
    /**
     * Span of the scale range (1.5 − 0.75 = 0.75); onScale multiplies the pinch step by it to get
     * the scale change.
     */
    private val dayWidth: Float = maxHourHeight - minHourHeight
     /**
      * Font size setting, refreshed from SpManager in loadWeekSchedules; createEventView uses 11sp
      * text when it is "0" and 9sp for any other value.
      */
     var defaultKey = "0"
   /**
    * Class name plus hash code; onCreate appends the page's week start as yyyy-MM-dd, so each
    * page's tag differs.
    */
   private var logTag = this.javaClass.simpleName +hashCode()

    /**
     * Number of seconds in one day; createDayColumns adds i times this to the second-based week
     * start to tag column i.
     */
    private val dayDuration = 60 * 60 * 24
    /**
     * Set by buildWeekHeader to the column index of today when this week contains it.
     */
    private var lastPosition = -1

    //上下缩放控制
    internal var hourHeight = 0f

    /**
     * True from onScaleBegin until onScaleEnd; handleScaleTouch re-enables scrolling and pull
     * refresh on ACTION_UP only when it is false.
     */
    private var isScaling = false
    private var isDragEnabled = false
    private var isLongPress = false
    private var isTouchMoved = false
    private var isScrolling = false
    private var dragStartY = 0f
    private var dragColumn = 0
    private var dragOffsetX = 0f
    /**
     * Quick-create block added to a day column by onLongPress; addScheduleAtDrop reads its y and
     * height as the new schedule's time. loadWeekSchedules, onSingleTapUp and the create dialog's
     * dismissal hide it and, except loadWeekSchedules, clear it.
     */
    var headerView: View? = null // 日期栏
    /**
     * Highlight band added to weekEventsHolder at the block's y and height, running from the left
     * edge across the pressed column; the stretch drag resizes it together with headerView.
     */
    var footerView: View? = null
    /**
     * Current-time label; updateCurrentTimeLabel removes the old one and stores the newly inflated
     * one here, and refreshHourHeight moves it.
     */
    private var contentLayout : LinearLayout?=null
    /**
     * Adapter of the top strip. Its data list holds one WeekItem per strip row and stays in step
     * with columnSets: placeRecord adds a record's DayBean to the item with the same index as the
     * columnSets row it took.
     */
    internal lateinit var adapter: ItemWeekRecyAdapter

    lateinit var inflater: LayoutInflater
    lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var dayView: View//一个周的整体视图
    /**
     * Vertical scroll view of the hour grid; its scrollable flag is switched off during a pinch, a
     * record drag and a quick-create stretch, and back on when each ends.
     */
    private lateinit var scrollView: MyScrollView
    /**
     * Grid height in pixels computed in onCreate as hourHeight times the row count;
     * createContentView sizes both grid holders with it and caps the scroll view to it.
     */
    private var contentHeight=0
    var isLoaded=false
    var isVisibleToUser = false

    var pendingTask: Future<*>?=null

    private var dragDeltaY: Float = 0f
    private var isDragOut : Boolean=false
    /**
     * Base row height dimension read in onCreate.
     */
    var dragScale: Float = 0f
    private var dragOffsetY = 0f
    /**
     * Record view being dragged: startDragging dims it to 0.5 alpha, the drop restores alpha 1,
     * and while the drag is over the grid its height sizes the drag view of a timed record.
     */
    var dayContainer: View?=null
    /**
     * Passed by checkPermissionAndShow to UserSessionHelper.canUseVipFeature; the adapter's long
     * click sets it to true and ClickListener.onLongClickRecord sets it to false before
     * startDragging.
     */
    private var dragging = false
    /**
     * Views that relayoutEvents resizes to one hour high; resetLayoutState clears the list.
     */
    internal var childViews = mutableListOf<View>()
    /**
     * updateDragTimeTip keeps the tip's last y here and moves the tip only when a new y differs by
     * more than 3 px; hiding the tip resets it to 0.
     */
    private var dragAlpha = 0f                // 记录进入周日历区时的alpha
    /**
     * Floating copy of a record built by startDragging and cleared on the UI thread after the
     * drop's background work; the root's dispatch listener handles touches only while it is
     * non-null.
     */
    private var dragView: View? = null     // 拖动时生成的临时视图
    /**
     * Record picked up by startDragging; the drop reads its type and schedule bean to decide what
     * to write.
     */
    private var draggingRecord: ScheduleRecordBean? = null  // 正在拖动的记录
    /**
     * Each set holds the day positions (0–6, or higher for spans past the week's end) taken in one
     * row of the top strip; placeRecord scans the rows in order for the first one where a record's
     * whole span is free.
     */
    var columnSets: ArrayList<HashSet<Int>> = ArrayList()//用一个HashSet<Int> 来记录每一列被占用的小时行号
    /**
     * The seven column containers, tagged with their yyyyMMdd day by createDayColumns;
     * loadWeekSchedules, layoutEventsInColumns and the drop handler all read those tags.
     */
    var dayColumns: ArrayList<RelativeLayout> = ArrayList()// 每一列的容器：用于绝对定位
    /**
     * Filled by groupRecordsByDate with single-day timed schedules keyed by their yyyyMMdd start
     * day; resetLayoutState clears it.
     */
    var recordsByDate = LinkedHashMap<String, ArrayList< TimedScheduleItem>>()
    /**
     * Records currently shown: applyWeekEvents replaces the set, splitMultiDayEvents swaps each
     * split record for its two halves, and the drop handler searches it for both halves of a
     * two-day schedule.
     */
    var selectedRecords = mutableSetOf<ScheduleRecordBean>()
    private var canScroll=true
    private var firstLoad=true
    /**
     * Every event view built by createEventView with its record, so relayoutEvents can recompute
     * each view's y and height when hourHeight changes.
     */
    private var eventViewPairs = mutableListOf<Pair<View, ScheduleRecordBean>>()
    var pressTime = 0L
    var isPressed = false
    /**
     * Time tip view, inflated on first use by updateDragTimeTip.
     */
    var titleView :TextView?=null
    private var isRefreshing = false
    private var currentColumn = 0
    /**
     * Host set through setHeaderTag; it supplies the pull-refresh layout, the loading state and
     * the create-schedule dialog.
     */
    private var dayScheduleCallback: DayScheduleCallback? = null
    /** The week view hosting this page (the host the pager adapter hands its pages). */
    private val weekHost: WeekViewFragment? get() = dayScheduleCallback as? WeekViewFragment
    private var touchDownTime = 0L

    /**
     * Builds the text, background and tint for a record. Returns Pair(label, Pair(rounded
     * background, color)); when neither model is present the label stays empty and the color stays
     * at the fixed default.
     */
    private fun buildLabel(data: ScheduleRecordBean): Pair<String, Pair<Drawable,Int>> {
        // Starts empty; when both models exist the to-do's text and color win, since it is read
        // second.
        var labelText = ""
        var monthId: String? = null
        data?.scheduleBean?.let {
            it.scheduleModel?.let { model ->
                labelText = model.listingContent.toString()
                monthId = model.monthBackground
            }
        }
        data?.scheduleBean?.let {
            it.uncomingModel?.let { model ->
                labelText = model.listingContent.toString()
                monthId = model.monthBackground
            }
        }
        // Corner radius is 2 dp when mainActivity is available, otherwise a fixed 4 px.
        val backgroundDrawable = GradientDrawable().apply {
            val radius = mainActivity?.let {
                DimenUtils.dpToPxInt(it, 2).toFloat()
            } ?: 4f // 默认值为 4px（如果 activity 为 null）
            cornerRadius = radius
        }
        // Fallback tint used when the record has no monthBackground.
        var color = Color.parseColor("#FFFFE6ED")
        monthId?.let {
            // monthBackground is first looked up as a key in monthBgColorResIds; when it is not a
            // key it is parsed as an int color and given alpha 100, and a value that is neither a
            // key nor a number makes toInt throw.
            val res=    TagLogoRepository.monthBgColorResIds[it]?.let {
                    requireContext().resources.getColor(it)
                } ?: ColorUtils.withAlpha(it.toInt(), 100)
            backgroundDrawable.setColor(res)
            color =res
        }

        return Pair(labelText, Pair(backgroundDrawable,color))
    }

    /**
     * Posts an "update" ScheduleEvent on the default bus, which onScheduleChanged here receives to
     * reload, then sends the app-wide update broadcast.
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
        // Inflated without a parent and then added to binding.rootView; the inner text view is
        // sized to one column's width and the pressed view's height, so it needs dayColumns to be
        // filled.
        val rootView = inflater.inflate(R.layout.item_weekly_drag_view, null) as LinearLayout
        val lp = LinearLayout.LayoutParams(dayColumns[0].width, moveView.height)
        val label = buildLabel(recordBean)
        var tv = rootView.findViewById<TextView>(R.id.dragView)!!
        tv.layoutParams = lp
        tv.text = label.first
        tv.textSize = 11f
        tv.setPadding(DimenUtils.dpToPxInt(tv.context, 2), 0, 0, 0)
        tv.setTextColor(tv.resources.getColor(R.color.a2_font_main ))
        // The tint list stays on the view when the background changes, so the shadow drawable set
        // next is tinted with the record's color.
        tv.backgroundTintList = ColorStateList.valueOf(label.second.second)
        tv.background = tv.resources.getDrawable(R.drawable.bg_shadow_dragview)
        tv.gravity = Gravity.CENTER_HORIZONTAL
        binding.rootView?.addView(rootView)
        // Starts at the pressed view's x and y; the dispatch listener moves it from there on the
        // first ACTION_MOVE.
        rootView.x = moveView.x
        rootView.y = moveView.y
        return rootView
    }

    /**
     * 将日程移到回收站
     */
    private fun moveToRecycleBinAsync(schedule: ScheduleRecordBean, type: Int = 1001) {
        // Runs on a background thread: writes a recycle-bin row pointing at the record by addTime
        // and class, deletes the source row by addTime, then toasts and calls notifyDataUpdated on
        // the UI thread. type 1001 reads scheduleModel; any other value reads uncomingModel and
        // stores relation type 1002.
        ThreadUtils.runInBackground {
            val recycleBinDao = DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
            val userInfo = UserManager.apiService.getCachedUserInfo(false)
            val model = RecycleBinModel()
            model.delTime = System.currentTimeMillis()
            model.userID = userInfo?.ID
            // In either branch addTime!! throws inside the background task when the model or its
            // addTime is null, and the bin row is then not written.
            if (type == 1001) {
                model.title = schedule.scheduleBean?.scheduleModel?.listingContent
                model.relationAddTime = schedule.scheduleBean?.scheduleModel?.addTime.toString()
                model.classAddTime = schedule.scheduleBean?.scheduleModel?.className
                model.relationType = 1001
                val scheduleDao = WidgetDataManager.getScheduleDao()
                scheduleDao.deleteByAddTime(schedule.scheduleBean?.scheduleModel?.addTime!!)
            } else {
                model.title = schedule.scheduleBean?.uncomingModel?.listingContent
                model.relationAddTime = schedule.scheduleBean?.uncomingModel?.addTime.toString()
                model.classAddTime = schedule.scheduleBean?.uncomingModel?.className
                model.relationType = 1002
                val uncomingDao = WidgetDataManager.getUncomingScheduleDao()
                uncomingDao.deleteByAddTime(schedule.scheduleBean?.uncomingModel?.addTime!!)
            }
            // Inserted only after the source row was deleted.
            recycleBinDao.insertOrUpdate(model)
            ThreadUtils.runOnUiThread {
                val message = if (type == 1001) {
                    ZjzyApplication.getContext().getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
                } else {
                    ZjzyApplication.getContext().getString(R.string.placed_to_do_in_the_recycle_bin)
                }
                ToastUtils.showAnchoredToast(message, requireActivity().window.decorView, 0)
                notifyDataUpdated()
            }
        }
    }



    /** Set by the week view when the hour rows changed; the page lays its events out again when shown. */
    var needsRelayout: Boolean = false

    /**
     * Week start from the WEEK_START_KEY argument, in seconds: createDayColumns adds 86400-second
     * steps to it and formatDateKey and placeRecord treat it as seconds.
     */
    private var dateMillis: Long = 0

    fun getStartMillis(): Long {
        return dateMillis
    }

    /**
     * weekHost is this same callback cast to WeekViewFragment, so setting it here also sets or
     * clears weekHost.
     */
    fun setHeaderTag(callback: DayScheduleCallback?) {
        dayScheduleCallback = callback
    }

    /**
     * Builds the page: sizes the grid holders to contentHeight from onCreate, hooks pinch handling
     * to the scroll view, sets up the top recycler, mirrors scrolling to the host, and installs
     * the record drag listener. viewCreated is set only here, and loadWeekSchedules,
     * scrollEventsTo and setMenuVisibility do nothing before it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        this.inflater = inflater
        binding = FragmentItemWeekView2Binding.inflate(inflater, container, false)
        scrollView = binding.weekEventsScrollview

        binding.weekHorizontalGridHolder.layoutParams.height = contentHeight
        binding.weekEventsColumnsHolder.layoutParams.height = contentHeight

        val detector = createScaleGestureDetector(requireContext())
        // handleScaleTouch consumes only an ACTION_UP that ends a non-scaling gesture; every other
        // event still reaches the scroll view.
        scrollView.setOnTouchListener { view, event ->
            handleScaleTouch(detector, event)
        }
        setupRecyclerAdapter()
        binding.weekEventsScrollview.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener{
            override fun onScrolled(scrollView: MyScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                // currentWeekIndex stores the vertical scroll offset, which the quick-create drag
                // listener and buildWeekTitle add when converting view y to grid y.
                currentWeekIndex = scrollView.scrollY
                onScrollPositionChanged(t)
            }
        })
        binding.weekEventsScrollview.afterLayout{
            // After layout, the scroll view's height is capped to the content height when that
            // value is smaller than its laid-out height.
            if(contentHeight<binding.weekEventsScrollview.height) {
                binding.weekEventsScrollview.layoutParams.height =
                    contentHeight
            }
        }
        viewCreated = true
        setupDragListener()
        return binding.root
    }

    /**
     * Each time the page resumes in the pager it reloads its records without jumping to the
     * bottom.
     */
    override fun onPageResume() {
        super.onPageResume()
        loadWeekSchedules(false)
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the guarded register in onViewCreated, so a recreated view
        // registers again.
        pagerAdapter.removeFragment(this)
        // ScheduleEvent is posted on the app's default bus; MBaseFragment registers pages on the sync bus only.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * A deferred refresh runs only when the host reports it is not loading; otherwise
     * pendingRefresh stays set for the next resume. The current-time label is redrawn on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            dayScheduleCallback?.takeIf { !it.isLoading() }?.let {
                refreshData()
                pendingRefresh = false
            }
        }
        postHourHeightUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because the bus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setupViews()
    }

    fun scheduleInitialScroll() {
        // Waits 500 ms after a render, then calls refreshTimeHint.
        binding.weekEventsScrollview.postDelayed({
            refreshTimeHint()
        }, 500)
    }

    protected fun sortBeans(scheduleRecordBeans: MutableList<ScheduleRecordBean>) {
        // Orders records by type (9 and 41 as one), then priority, then begin date, then schedule id, and
        // finally by newest creation time first, since createTime is negated.
        scheduleRecordBeans.sortWith(
            compareBy<ScheduleRecordBean>({ normalizeType(it.type) },
                                     PriorityKeySelector,
                                     BeginDateKeySelector,
                                     { getScheduleId(it) },
                                     CreateTimeKeySelector
            )
        )
    }

    /** A record's schedule id: its schedule's (or to-do's) addTime. */
    private fun getScheduleId(bean: ScheduleRecordBean): Long =
        bean.scheduleBean?.scheduleModel?.addTime ?: bean.scheduleBean?.uncomingModel?.addTime ?: 0L

    /**
     * Public entry that reloads the week without jumping to the bottom; used by onResume and after
     * a drop.
     */
    fun refreshData() {
        loadWeekSchedules(false)
    }

    override fun onPagePause() {
        super.onPagePause()
        // Applies the status bar color when this page leaves the foreground of the pager.
        applyStatusBarColor()
    }

    fun refreshIfVisible(){
        // Refreshes the hour height only when this page is not the one currently shown (menuShown
        // false).
        if (!menuShown) {
            refreshHourHeight()
        }
    }

    /**
     * 滚动到指定位置
     */
    fun scrollEventsTo(y: Int) {
        // Ignored until createContentView has run, because binding is not yet initialized before
        // then.
        if (viewCreated) {
            binding.weekEventsScrollview.scrollTo(0, y)
        }
    }

    private fun refreshTimeHint(){
        // Returns when no part of the scroll view is on screen or the activity is gone; otherwise
        // FunctionalGuideManager shows the week-view guide anchored to the scroll view.
        if(!binding.weekEventsScrollview.getGlobalVisibleRect(Rect())){
            return
        }
        val activity = mainActivity
        if(activity ==null){
            return
        }
        FunctionalGuideManager.showWeekViewGuide(activity, binding.weekEventsScrollview) { }
    }

    fun refreshLayout() {
        // Rebuilds the seven day-letter cells and today's highlight.
        buildWeekHeader()
    }

    fun refreshHourHeight() {
        // Returns when the fragment is detached. Otherwise reads the current row height from the
        // host, resizes both grid holders, moves the time label and relayouts every event view.
        // Example: hourHeight 120 with 24 rows gives holders of 2880 px.
        if (context == null) {
            return
        }
        // Grid and column holder get the same height, so the visible hours times the hour height
        // keeps them aligned; the scroll view keeps the page's height and scrolls them.
        hourHeight = WeekViewFragment.getRowHeight(requireContext())
        val weekHeight =
            (hourHeight * WeekViewConfig.getInstance().getRowCount()).toInt()
        binding.weekHorizontalGridHolder.layoutParams.height = weekHeight
        binding.weekEventsColumnsHolder.layoutParams.height = weekHeight
        try {
            setupWeekTopHeightListener()
            // Centers the label on the current minute: with hourHeight 120 a minute is 2 px, so a
            // minute offset of 600 puts the label's center at y 1200.
            contentLayout?.run {
                val unitHeight: Float = hourHeight / 60f
                val minuteOfDay = DateTime().minuteOfDay
                y = (unitHeight * WeekViewConfig.getInstance()
                    .getMinuteOffset(minuteOfDay)) - contentLayout!!.height / 2
            }
            relayoutEvents()
            scrollView.requestLayout()
            binding.weekEventsColumnsHolder.requestLayout()
        } catch (e: Exception) {
        }

    }

    fun loadWeekSchedules(bottomExpand: Boolean) {
        // Returns while the OTHER_VIEW guide is shown, before the view exists, or while skipReload
        // is set.
        if (FunctionalGuideManager.isShown("OTHER_VIEW")) {
            return
        }
        if (!viewCreated) return
        if (skipReload) return

        headerView?.let { headerView ->
            if (headerView.animation != null) {
                headerView.animation.cancel()
            }
            headerView.visibility = View.GONE
        }
        // Cleared before the reload starts; applyWeekEvents fills it again on the UI thread.
        selectedRecords.clear()
        defaultKey = SpManager.getMonthViewFontSizeConfig()
        //主页面选择的筛选栏
        val selTag = CalendarPrefs.getScheduleMainUserChooseTag()
        val dateList = mutableListOf<Long>()
        for (dayColumn in dayColumns) {
            // Needs the columns created by setupViews: every tag must parse as yyyyMMdd, and with
            // no columns min() throws.
            val dateStr = dayColumn.tag as String
            val date = TimeUtils.parseTimeMillis(dateStr, "yyyyMMdd")!!
            dateList.add(date)
        }
        val start = dateList.min()
        val end = dateList.max()
        // The range runs from the start of the earliest column day to the end of the latest, so
        // one query covers all seven columns.
        val s = ScheduleRepeatUtil.getStartOfDay(start)
        val e = ScheduleRepeatUtil.getEndOfDay(end)
        // The two bounds joined by an underscore; the key travels with the request into the cache
        // callbacks.
        val key = "${s}_$e"
        ThreadUtils.runInBackground {
            loadWeekSchedules(s, e, key, dateList, selTag, bottomExpand)
        }
    }

    /** The delete callbacks' way to put the record (1001 schedule, 1002 to-do) in the recycle bin. */
    fun openScheduleRecord(bean: ScheduleRecordBean, type: Int) = moveToRecycleBinAsync(bean, type)

    /** After one occurrence was deleted or a series cut, the views reload. */
    fun refreshAfterChange() = notifyDataUpdated()

    /**
     * Runs on the main thread for each ScheduleEvent on the default bus, including the one
     * notifyDataUpdated posts, and reloads without jumping to the bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) {
        loadWeekSchedules(false)
    }


    private var isDataLoaded = false

    private var isMoving = false

    private var screenHeight = 0

    /**
     * Background job started by applyLoadedEvents; the next call cancels it unless it was already
     * cancelled.
     */
    private var loadFuture: Future<*>? = null

    private var savedScrollOffset = 0f

    @SuppressLint("NewApi")
    private fun setupViews() {
        // Caps the top strip at 85 dp.
        context?.let { ctx ->
            binding.recyTop.setMaxHeight(ctx.dpToPxInt(85))
        }
        // Order matters: columns must exist before initLayoutColumns attaches detectors to them;
        // buildWeekHeader also sets todayIndex for the time label.
        createDayColumns()
        buildWeekHeader()
        setupWeekTopHeightListener()
        initLayoutColumns()
    }

    private fun initLayoutColumns() {
        // Takes at most seven existing columns; missing indexes are skipped, not filled.
        val columns = (0 until 7).mapNotNull { dayColumns.getOrNull(it) }

        // Also run from renderWeekRecords, so each render clears the columns and attaches fresh
        // detectors whose index is the column's position.
        columns.forEachIndexed { index, column ->
            column.removeAllViews()
            val gestureDetector = createGestureDetector(column, index)
            // Always returns true so the column keeps receiving the whole gesture and the detector
            // sees the up event it needs for long press and tap.
            column.setOnTouchListener { _, event -> dispatchTouchToDetector(gestureDetector, event) }
        }
    }

    private fun createGestureDetector(dayColumn: RelativeLayout, dayIndex: Int): GestureDetector {
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(event: MotionEvent) {
                // Any earlier quick-create block is hidden before deciding whether to start a new
                // one.
                headerView?.animation?.cancel()
                headerView?.visibility = View.GONE

                if (!checkPermissionAndShow(true)) return

                val timeOffsetY = event.y
                val config1 = WeekViewConfig.getInstance()

                // Presses in a hidden edge are ignored: above the first hour row when the top is
                // collapsed, or within the last quarter hour before the end-hour offset when the
                // bottom is collapsed. With hourHeight 120 and the top collapsed, presses above y
                // 120 do nothing.
                if ((!config1.isExpanded() && timeOffsetY < hourHeight) ||
                    (!config1.isBottomExpanded() && timeOffsetY > config1.getTopOffset(config1.getEndHour()) * hourHeight - hourHeight / 4)) {
                    return
                }

                // The new block is one column wide and one quarter hour high, e.g. 30 px when
                // hourHeight is 120.
                val view = inflater.inflate(R.layout.week_grid_item, null, false) as TextView
                dayColumn.addView(view)
                view.layoutParams.width = dayColumn.width
                view.layoutParams.height = hourHeight.toInt() / 4
                // snap the new item to the nearest quarter-hour row
                val proDec = timeOffsetY % (hourHeight / 4)
                // Rounds to the nearer quarter row: with hourHeight 120, a quarter is 30; a tap at
                // y=100 leaves proDec 10, so the item snaps down to 90, while y=110 leaves 20
                // (over 15) and snaps up to 120.
                when {
                    proDec > hourHeight / 4 / 2 -> view.y = (timeOffsetY + (hourHeight / 4 - proDec))
                    else -> view.y = (timeOffsetY - proDec)
                }
                headerView = view

                // The band's width covers every column left of the pressed one plus 3 dp, starting
                // at x 0, and takes the block's y and height.
                val view1 = TextView(context)
                view1.layoutParams = RelativeLayout.LayoutParams((dayIndex * dayColumn.width) + view1.context.dpToPxInt(3), headerView!!.height)
                view1.x = 0f
                view1.y = headerView!!.y
                view1.background = ColorUtils.getDrawable(requireContext(), R.drawable.bg_month_view_click)
                binding.weekEventsHolder.addView(view1)
                footerView = view1
                // The new item is then stretched by dragging (quick create from this column).
                initDragListener(dayColumn)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                // A tap dismisses the quick-create block and band and hides the host's controls;
                // returning false leaves the tap unconsumed.
                headerView?.animation?.cancel()
                headerView?.visibility = View.GONE
                headerView = null
                footerView?.visibility = View.GONE
                footerView = null
                weekHost?.hideControls()
                return false
            }
        })
    }

    /**
     * Vertical finger span at the previous scale event; onScale measures the change from it.
     */
    private var lastSpanY = 0f
    /**
     * Last scale applied; onScale compares new values against it with dragThreshold.
     */
    private var currentScale = 1f
    private var focusHour = 0f
    private var focusRatio = 0f
    /**
     * Unscaled row height dimension, read from resources on every access.
     */
    private val baseHourHeight: Float get() = resources.getDimension(R.dimen.weekly_view_row_height)

    private fun createScaleGestureDetector(context: Context?): ScaleGestureDetector {
        return ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // vertical pinch distance relative to the screen height
                val spanDelta = (lastSpanY - detector.currentSpanY) / screenHeight * 20f
                lastSpanY = detector.currentSpanY
                // New scale = current shared scale − 0.75 × spanDelta, clamped to [0.75, 1.5].
                var scale = max(min(WeekViewFragment.hourHeightScale - dayWidth * spanDelta, maxHourHeight), minHourHeight)
                // If rows at this scale would end above the scroll view's bottom, the scale is
                // raised to fill it exactly (height / rows / base row height), which may exceed
                // the upper bound.
                if (scrollView.height > baseHourHeight * scale * WeekViewConfig.getInstance().getRowCount()) {
                    scale = scrollView.height / WeekViewConfig.getInstance().getRowCount() / baseHourHeight
                }
                // The shared scale lives on WeekViewFragment, so every page and the hours column
                // read the new value; the host gets the new row height in pixels.
                if (abs(scale - currentScale) > dragThreshold) {
                    currentScale = scale
                    WeekViewFragment.hourHeightScale = scale
                    refreshHourHeight()
                    weekHost?.setRowHeight(hourHeight.toInt())
                }
                focusHour
                hourHeight
                focusRatio
                calculateVisibleHeight()
                return super.onScale(detector)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Records where the pinch sits, as a fraction of the scroll view's height and as
                // an hour position.
                focusRatio = detector.focusY / scrollView.height
                focusHour = (scrollView.scrollY + focusRatio * calculateVisibleHeight()) / hourHeight
                lastSpanY = detector.currentSpanY
                // Scrolling and pull refresh stay off for the whole pinch; handleScaleTouch turns
                // them back on after the last finger lifts.
                scrollView.scrollable = false
                currentScale = WeekViewFragment.hourHeightScale
                // Cached here because onScale divides by it, and this runs before any onScale.
                screenHeight = context!!.getRealScreenSize().y
                isScaling = true
                dayScheduleCallback?.getRefreshLayout()?.setEnableRefresh(false)
                return super.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)
                // Clearing the flag lets the next ACTION_UP in handleScaleTouch restore scrolling.
                isScaling = false
                Analytics.onEvent("WeekViewPage", "\u653e\u5927\u7f29\u5c0f\u89c6\u56fe")
            }
        })
    }

    private fun calculateVisibleHeight(): Float {
        // Algebraically equals the scroll view's height whenever hourHeight and the row count are
        // non-zero.
        val totalHeight = hourHeight * WeekViewConfig.getInstance().getRowCount()
        return totalHeight * (scrollView.height / totalHeight)
    }

    private fun postHourHeightUpdate() {
        // Returns when detached; the label is placed in a post so binding.root has its width by
        // then, and it receives pixels per minute.
        context ?: return
        val dip = hourHeight / 60f
        binding.root?.post {
            updateCurrentTimeLabel(dip)
        }
    }

    private fun setupRecyclerAdapter() {
        val recyAdapter = ItemWeekRecyAdapter()
        // The top strip adapter runs in seven-day mode.
        recyAdapter.viewMode = ItemWeekRecyAdapter.SEVEN_DAYS
        this@ItemWeekFragment2.adapter = recyAdapter
        binding.recyTop.apply {
            layoutManager = LinearLayoutManager(this@ItemWeekFragment2.context)
            adapter = this@ItemWeekFragment2.adapter
        }
        this@ItemWeekFragment2.adapter.apply {
            // A tap on a strip record opens its details; a long press plays a sound, sets dragging
            // and starts the record drag.
            itemClickListener = { _, recordBean ->
                showScheduleDetail(recordBean)
            }
            itemLongClickListener = { _, recordBean, clickView ->
                SoundPlayer.play()
                dragging = true
                startDragging(recordBean, clickView)
            }
        }
    }

    private fun loadCachedOtherEvents(
        start: Long,
        end: Long,
        key: String,
        callback: (List<ScheduleModel>, String) -> Unit,
    ) {
                val list = ArrayList<ScheduleModel>()
        // When the saved filter includes the system calendar and the other-calendar API exists,
        // cached events for [start, end] are requested through CacheEventCallback; in every other
        // case callback runs at once with an empty list and the key.
        if (CalendarPrefs.getScheduleMainUserChooseTag().includesSystemCalendar()) {
            CoreServiceManager.getOtherCalendarApi()?.getCacheEvent(start, end, CacheEventCallback(callback, list, key))
                ?: callback(list, key)
        } else {
            callback(list, key)
        }
    }

    private fun dispatchTouchToDetector(gestureDetector: GestureDetector, event: MotionEvent): Boolean {
        // The result is ignored and true returned so the column claims the whole touch stream.
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * onScrollPositionChanged mirrors scrolling only while this is set.
     */
    private var syncWithController = true

    private var gestureActive = false

    private var monthFilterHasFour = false

    private var showDelLine = false

    /**
     * Keeps updateCurrentTimeLabel from scrolling to now more than once per page.
     */
    private var hasScrolledToNow = false

    /** 今天所在列的下标，-1 表示本周不含今天 */
    private var todayIndex = -1

    private fun updateCurrentTimeLabel(scale: Float) {
        // Only weeks that contain today get a label; an index past the existing columns hides the
        // current label instead.
        if (todayIndex != -1) {
            val minuteOfDay = DateTime().minuteOfDay
            if (todayIndex >= dayColumns.size) {
                contentLayout?.alpha = 0f
                return
            }
            if (contentLayout != null) {
                binding.weekEventsHolder.removeView(contentLayout)
            }
            // A new label is inflated on every call after the previous one is removed, so only one
            // label is present at a time.
            val label = inflater.inflate(R.layout.item_calendar_view_curtime_label, null, false) as LinearLayout
            binding.weekEventsHolder.addView(label)
            val params = label.layoutParams as RelativeLayout.LayoutParams
            // One seventh of the root's width each; with a 700 px root and todayIndex 3 the label
            // sits at x 300.
            params.width = binding.root.width / 7
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            label.x = (binding.root.width / 7 * todayIndex).toFloat()
            // Right after addView the label's height is still 0 until it is laid out, so the first
            // placement is not offset by half its height.
            label.y = WeekViewConfig.getInstance().getMinuteOffset(minuteOfDay) * scale - label.height / 2
            // 首次显示时把当前时间滚动到可见区域中间
            if (!hasScrolledToNow) {
                // Scrolls so the label lands in the middle of the scroll view.
                scrollView.scrollTo(0, label.y.toInt() - scrollView.measuredHeight / 2)
                hasScrolledToNow = true
            }
            contentLayout = label
        }
    }

    private fun startDragging(recordBean: ScheduleRecordBean, moveView: View) {
        // Returns without a drag when the permission check fails, and for type 9 records whose
        // systemFlag is 0 or -5; the systemFlag check needs a non-null scheduleModel.
        if (!checkPermissionAndShow(true)) return
        if (recordBean.type == 9) {
            val systemFlag = (recordBean.scheduleBean?.scheduleModel?.systemFlag)
            Log.i("显示", "systemFlag=${systemFlag}")
            if (listOf(0, -5).contains(recordBean.scheduleBean!!.scheduleModel!!.systemFlag)) {
                return
            }
        }

        // 将被拖拽的View透明度降低，作为占位符
        moveView.alpha = 0.5f
        // Scrolling, pull refresh and the activity's drag state are set before the drag view
        // exists, so the first move already sees a locked page.
        scrollView.scrollable = false
        dayScheduleCallback?.getRefreshLayout()?.setEnableRefresh(false)
        mainActivity?.updateDragState(0)

        if (dragView != null) {
            dragView = null
        }
        dayContainer = moveView
        draggingRecord = recordBean
        // Decides the drag view's height over the grid and how the drop computes the new times.
        dragIsAllDay = recordBean.scheduleBean?.scheduleModel?.allDay == 1
        dragView = createDragView(recordBean, moveView)
        // Kept hidden until the first ACTION_MOVE in the dispatch listener makes it visible.
        dragView?.visibility = View.GONE
    }

    private fun createDayColumns() {
        // Appends to dayColumns without clearing it; setupViews is its caller here.
        binding.weekEventsColumnsHolder.removeAllViews()
        for (i in 0..6) {
            val dayColumn = inflater.inflate(R.layout.weekly_view_day_column, binding.weekEventsColumnsHolder, false) as RelativeLayout
            // Column i is tagged with the local yyyyMMdd of week start + i × 86400 seconds, giving
            // seven consecutive day keys when the start is a local midnight.
            dayColumn.tag = formatDateKey(getStartMillis() + i * dayDuration)
            binding.weekEventsColumnsHolder.addView((dayColumn))
            dayColumns.add(dayColumn)
        }
    }

    private fun normalizeType(type: Int): Int {
        // Sort key that puts types 9 and 41 in one group.
        return when (type) {
            9, 41 -> 9
            else -> type
        }
    }

    private fun handleScaleTouch(scaleDetector: ScaleGestureDetector, event: MotionEvent): Boolean {
        // Every event reaches the scale detector first; only an ACTION_UP outside a pinch restores
        // scrolling and refresh and is reported as handled.
        scaleDetector.onTouchEvent(event)
        var handled = false
        if (event.action == MotionEvent.ACTION_UP) {
            // 缩放结束后恢复滚动和下拉刷新
            if (!isScaling) {
                scrollView.scrollable = true
                gestureActive = false
                dayScheduleCallback?.getRefreshLayout()?.setEnableRefresh(true)
                handled = true
            }
        }
        return handled
    }

    private fun prepareWeekRecords(scheduleRecordBeanList: MutableList<ScheduleRecordBean>) {
        // Runs on the UI thread through postLayoutRecords; startTime feeds the render timing log.
        val startTime = System.currentTimeMillis()
        splitMultiDayEvents(scheduleRecordBeanList)
        // Filter value "4" in the month view filter sets monthFilterHasFour; the delete-line
        // setting is read at the same time.
        monthFilterHasFour = SpManager.monthViewFilter.split(",").contains("4")
        showDelLine = SpManager.getMonthShowDelLine() == 1
        // Must come before rendering: layout state from the last render would otherwise leave
        // stale strip rows and event views.
        resetLayoutState()
        applyTagTypes(scheduleRecordBeanList)
        // Rendering is posted again so it runs after the current UI task.
        ThreadUtils.runOnUiThread { renderWeekRecords(scheduleRecordBeanList, startTime) }
    }

    private fun renderWeekRecords(scheduleRecordBeanList: List<ScheduleRecordBean>, startTime: Long) {
        // Clears the strip before the columns are reset; the title bar item added next becomes
        // strip row 0, matching columnSets[0].
        getItemWeekAdapter().data.clear()
        initLayoutColumns()
        for (column in dayColumns) {
            column.removeAllViews()
        }
        addTitleBar()
        Logger3.INSTANCE.logWithTag("TAG") { "render week start" }
        Logger3.INSTANCE.logWithTag("TAG") { "records=${scheduleRecordBeanList.size}, columns=${dayColumns.size}" }
        layoutEventsInColumns(scheduleRecordBeanList)
        Logger3.INSTANCE.logWithTag("TAG") { "items=${getItemWeekAdapter().data.size}" }
        // The strip adapter is notified once, after every record has been placed.
        getItemWeekAdapter().notifyDataSetChanged()
        scheduleInitialScroll()
        postHourHeightUpdate()
        Logger3.INSTANCE.logWithTag("TAG") { "render week cost=${System.currentTimeMillis() - startTime}" }
    }

    private fun addTitleBar() {
        // Adds one strip row; called once per render and by placeRecord each time columnSets gains
        // a row, which keeps the two lists aligned.
        getItemWeekAdapter().data.add(WeekItem())
    }

    private fun loadWeekSchedules(
        start: Long,
        end: Long,
        key: String,
        dateList: List<Long>,
        selTag: ScheduleFilter,
        reload: Boolean
    ) {
        // The callback carries the key, this page, the day list, the filter and the reload flag;
        // reload later becomes applyWeekEvents' jumpToEvents.
        loadCachedOtherEvents(start, end, key, CacheKeyMatchCallback(key, this, dateList.toMutableList(), selTag, reload))
    }

    private fun layoutEventsInColumns(scheduleRecordBeanList: List<ScheduleRecordBean>) {
        // Pixels per minute: with hourHeight 120, each minute is 2 px.
        val pixelsPerMinute = hourHeight / 60f

        // 按列下标分组的单天事件
        val dateLocalMap = LinkedHashMap<Int, MutableList<ScheduleRecordBean>>()

        for (bean in scheduleRecordBeanList) {
            val s = bean.scheduleBean ?: continue
            val showBegin = DateUtils.toDateTime(s.showBeginDate ?: 0L)
            DateUtils.toDateTime(s.showEndDate ?: 0L)
            val beginDay = TimeUtils.formatTime(s.showBeginDate ?: 0L, "YYYYMMdd")
            val endDay = TimeUtils.formatTime(s.showEndDate ?: 0L, "YYYYMMdd")
            // Single-day timed records (not all-day, same start and end day, not type 18) go to
            // the column whose tag matches their start day; records whose day is not in this week
            // are dropped.
            if (s.scheduleModel?.allDay != 1 && beginDay == endDay && bean.type != 18) {
                // 单天事件：直接定位到对应列
                val dayKey = showBegin.toString("YYYYMMdd")
                val dayIndex = dayColumns.indexOfFirst { it.tag == dayKey }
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

        for (entry in dateLocalMap.entries) {
            val beans = entry.value
            // Map keys are column indexes below 7, so this lookup stays in range.
            val column = dayColumns[entry.key]
            val events = ArrayList<PgTimelineEvent>()
            Log.i("选择天", "dayTag=${column.tag}")
            // Column tags always parse because createDayColumns wrote them in the same pattern.
            val dayMillis = TimeUtils.parseTimeMillis(column.tag as String, "yyyyMMdd")!!
            for (bean in beans) {
                // Records that toTimelineEvent turns into null are left out of this column's
                // layout.
                val event = CoreServiceManager.toTimelineEvent(bean, dayMillis)
                if (event != null) {
                    events.add(event)
                }
            }
            // One layout request per column; EventLayoutAction receives the column, the pixels per
            // minute and fresh holders for each request.
            CoreServiceManager.computeEventLayout(events.toList(), EventLayoutAction(entry, this, column, pixelsPerMinute,
                Ref.ObjectRef<String>().apply { element = "" }, Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef<String>().apply { element = "" }))
        }
    }

    internal fun applyLoadedEvents(
        dateList: List<Long>,
        selTag: ScheduleFilter,
        reload: Boolean,
        events: List<ScheduleModel>,
        immediate: Boolean = false
    ) {
        // 取消上一次尚未完成的处理
        val future = loadFuture
        // A job that was already cancelled is left alone; otherwise the previous job, if any, is
        // cancelled with interruption before the new one starts.
        if (future == null || !future.isCancelled) {
            loadFuture?.cancel(true)
        }
        loadFuture = ThreadUtils.runInBackground { applyWeekEvents(dateList, events, selTag, reload) }
    }

    private fun onScrollPositionChanged(height: Int) {
        // Receives the new scroll offset from the scroll listener and from setMenuVisibility.
        if (syncWithController) {
            // Only the shown page moves the hours column: a neighbour page's grid, clamped to its own
            // height (another all-day row), would leave the column beside other hours than the shown grid.
            if (menuShown) weekHost?.scrollToY(height)
            scrollEventsTo(height)
        }
    }

    private var currentWeekIndex = 0

    private var isLoading: Boolean = false

    private var freezeTopHeight :Boolean = false

    private var pendingRefresh: Boolean = false

    private lateinit var weekRootView: View

    /**
     * Runs on the background thread started by applyLoadedEvents. Collects records for the week,
     * then swaps them into selectedRecords and lays them out on the UI thread; jumpToEvents
     * scrolls the grid to its bottom afterwards.
     */
    fun applyWeekEvents(
        dateList: List<Long>,
        cacheEvents: List<ScheduleModel>,
        selTag: ScheduleFilter,
        jumpToEvents: Boolean) {
        isLoading = true
        val loadedRecords = mutableSetOf<ScheduleRecordBean>()

        val records = ItemMonthViewPresenter().getScheduleRecordsWithCache(dateList, cacheEvents).filter {
            // Drops records that end before the start of the first day; scheduleBean and
            // showEndDate must be non-null on every record.
            it.scheduleBean!!.showEndDate!! >= ScheduleRepeatUtil.getStartOfDay(dateList.first())
        }

        if (loadedRecords.isNotEmpty()) {
            loadedRecords.clear()
        }

        LogUtils.log("weekAddEvent","clear->${loadedRecords.size}")
        loadedRecords.addAll(records)

        // Column tags become ints such as the yyyyMMdd digits of each day.
        val dayList = dayColumns.map {
            (it.tag as String).toInt()
        }

        if(dayList.isNotEmpty()){
            // The last column's day is passed to getUncomingRecords first and the first column's
            // day second.
            val timeMsList =dayList.lastOrNull()?:-1
            val endDay = dayList.firstOrNull() ?: -1
            val tagList = SpManager.getMonthViewFilter().split(",")
            // To-dos are added only when filter "6" is on; "5" in the same filter sets the repeat
            // flag for that query.
            if ( tagList.contains("6")) {
                val flagRepeat = tagList.contains("5")
                val result = presenter.getUncomingRecords(
                    timeMsList,
                    endDay,
                    DaoProvider.uncomingScheduleDao,
                    selTag,
                    flagRepeat
                )

                loadedRecords.addAll(result)
            }
            // Course entries are added only when filter "9" is on and the chosen tag selects
            // everything.
            if(tagList.contains("9") && selTag.isAll()) {
                loadedRecords.addAll(loadCourseRecords(dateList))
            }
        }
        ThreadUtils.runOnUiThread {
            try {
                // selectedRecords is replaced on the UI thread, where the drop handler and
                // splitMultiDayEvents also use it.
                selectedRecords.clear()
                selectedRecords.addAll(loadedRecords)
                postLayoutRecords(selectedRecords.toList())
                pendingRefresh = false
                isLoading = false
            // Any exception in this UI step is dropped, leaving isLoading set.
            if(jumpToEvents) binding.weekEventsScrollview?.fullScroll(ScrollView.FOCUS_DOWN)
            } catch (e: Exception) { }
        }
    }

    private fun setupWeekTopHeightListener() {
        // While the page is resumed, attached and not frozen, each layout change of the top holder
        // sends its height to the host as the header margin.
        binding.weekTopHolder.onLayoutChanged {
            if(isResumed && activity != null && !freezeTopHeight){
                weekHost?.applyHeaderMargin(binding.weekTopHolder.height)
            }
        }
    }

    private fun checkPermissionAndShow(
        isNewAddSchedule: Boolean = false,
        widgetTypeAfterCheck: VipPopupSource = VipPopupSource.WEEK_VIEW
    ): Boolean {
        // A detached fragment never gets permission.
        if (activity == null) return false

        // Both VipLoginDialog fields are set before the check runs.
        VipLoginDialog.loginPrompted = isNewAddSchedule
        VipLoginDialog.permission = widgetTypeAfterCheck

        // Passes whether a drag is in progress.
        val allow = UserSessionHelper.canUseVipFeature(
            requireActivity(),
            childFragmentManager,
            widgetTypeAfterCheck,
            dragging,
            isNewAddSchedule
        )

        return allow
    }

    /**
     * Each to-do whose className equals a tag type's addTime gets that tag type; a to-do with no
     * match gets null, and records without a to-do model are left unchanged.
     */
    private fun applyTagTypes(items: List<ScheduleRecordBean>) {

        //获取之前的分类
        DaoProvider.scheduleTagTypeDao?.allTags()?.let{ tagType ->
            if(tagType.isNotEmpty()){
                val map = tagType.associateBy { it.addTime }
                items.forEach{ item ->
                    item.scheduleBean?.uncomingModel?.className?.let {
                        item.scheduleTagTypeModel = map[it]
                    }
                }
            }
        }
    }

    private fun resetLayoutState() {
        // Leaves columnSets with one empty row for strip row 0, matching the WeekItem that
        // renderWeekRecords adds.
        columnSets.clear()
        recordsByDate.clear()
        columnSets.add(HashSet())
        eventViewPairs.clear()
        childViews.clear()
    }

    // 将旧日程的子项复制到新日程，并按是否移动处理完成状态
    private fun copyChildSchedules(
        newScheduleId: Long,
        oldSchenduleId: Long,
        isUncom: Boolean,
        finishStr: String?,
        oriTime: String,
        move2Time: String?,
        move: Boolean,
        autoPutSchedule: Boolean
    ) {
        // Copies the old item's children under newScheduleId, from the to-do table when isUncom
        // and from the schedule table otherwise. Nothing changes when the old item has no
        // children; the new parent's finish state is reset only when there are children.
        if (isUncom) {
            val children = DatabaseManager.getInstance()
                .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                .getChildSchedules(oldSchenduleId)
            if (children.isNotEmpty()) {
                val model = DatabaseManager.getInstance()
                    .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                    .findByAddTime(newScheduleId)
                if (model != null) {
                    // When moved, the new parent is finished exactly when finishStr is non-empty;
                    // otherwise its finish state is cleared.
                    if (move) {
                        model.finishedListingDateString = finishStr ?: ""
                        model.finished = if (!finishStr.isNullOrEmpty()) 1 else 0
                    } else {
                        model.finishedListingDateString = ""
                        model.finished = 0
                    }
                    DatabaseManager.getInstance()
                        .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                        .saveSchedule(model)
                }
                // Clearing addTime makes each insert create a new row; pID points the copy at the
                // new parent.
                children.map {
                    it.addTime = null
                    it.pID = newScheduleId.toString()
                    it.toScheduleChild()
                }.forEach { child ->
                    if (!child.finishedListingDateString.isNullOrEmpty() && move) {
                        child.finishedListingDateString = move2Time ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                        .insertModel(child)
                }
            }
        } else {
            val children = DatabaseManager.getInstance()
                .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getChildSchedules(oldSchenduleId)
            if (children.isNotEmpty()) {
                val model = DatabaseManager.getInstance()
                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                    .findByAddTime(newScheduleId)
                if (model != null) {
                    if (move) {
                        model.finishedListingDateString = finishStr ?: ""
                        model.finished = if (!finishStr.isNullOrEmpty()) 1 else 0
                    } else {
                        model.finishedListingDateString = ""
                        model.finished = 0
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                        .updateSchedule(model)
                }
                // Schedule children are reused as objects and re-parented in place before insert.
                children.map {
                    it.addTime = null
                    it.pID = newScheduleId.toString()
                    it
                }.forEach { child ->
                    // 自动顺延时保留已完成的子项，否则只保留原时间完成的子项
                    val keepFinished = if (autoPutSchedule) {
                        !child.finishedListingDateString.isNullOrEmpty()
                    } else {
                        // Example: with oriTime being the old occurrence's yyyyMMdd, a child whose
                        // finished string contains that day keeps its finish mark under the new
                        // date; any other child is cleared.
                        child.finishedListingDateString?.contains(oriTime) == true
                    }
                    if (keepFinished && move) {
                        child.finishedListingDateString = move2Time ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance()
                        .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                        .insertModel(child)
                }
            }
        }
    }

    // 复制旧日程的附件到新日程
    private fun copyScheduleMedia(newScheduleId: Long, oldSchenduleId: Long) {
        // Each media row is re-inserted for the new schedule with addTime and updateTime cleared
        // and state NO_SYNC, so it is stored as a new row waiting to sync.
        val dao = DatabaseManager.getInstance()
            .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)!!
        val mediaList = dao.queryByScheduleId(oldSchenduleId).toMutableList()
        if (mediaList.isNotEmpty()) {
            mediaList.map {
                it.addTime = null
                it.listingAddTime = newScheduleId
                it.updateTime = null
                it.state = SyncState.NO_SYNC.value
                it
            }.forEach {
                dao.insertModel(it)
            }
            mediaList.clear()
        }
    }

    private fun showScheduleDialogNow(item: ScheduleRecordBean) {
        // The drop handler calls this from its background thread, so the dialog is shown on the UI
        // thread.
        ThreadUtils.runOnUiThread {
            DialogUtils.showDeleteConfirmDialog(
                requireContext(),
                false,
                DeleteDialogCallback(item, this))
        }
    }

    // 创建快速添加日程
    private fun initDragListener(c: RelativeLayout) {
        // Needs the headerView that onLongPress just created; without it nothing is wired.
        if (headerView == null) {
            return
        }
        // Tapping the block opens the create dialog for its current time.
        headerView?.setOnClickListener {
            onDragViewClick(this, c, it)
        }
        headerView.let {
            //设置延迟操作
            // 设置震动
            val view = (it as TextView)
            // Starts the platform drag after the block has been laid out, so the drag source has a
            // size.
            view.post {
                startDragForView(view)
            }
        }

        // This listener serves one stretch: it is removed when the drag ends.
        binding.weekEventsColumnsHolder.setOnDragListener(
            object : View.OnDragListener {
                //拖拽新建日程
                var dragStartY = 0f

                override fun onDrag(v: View?, event: DragEvent?): Boolean {
                    when (event?.action) {
                        DragEvent.ACTION_DRAG_STARTED -> {
                            // Start of the stretch in the holder's coordinates; heights are
                            // measured from here.
                            dragStartY = event.y
                        }
                        DragEvent.ACTION_DRAG_ENDED -> {
                            val footerViewParams = footerView?.layoutParams
                            val headerViewParams = headerView?.layoutParams
                            headerViewParams?.let {
                                // 高度吸附到1/4小时的整数倍
                                val remainder = headerViewParams.height % (hourHeight / 4)
                                if (remainder > hourHeight / 4 / 2) {
                                    headerViewParams.height += ((hourHeight / 4) - remainder).toInt()
                                    footerViewParams!!.height += ((hourHeight / 4) - remainder).toInt()
                                } else {
                                    headerViewParams.height -= remainder.toInt()
                                    footerViewParams!!.height -= remainder.toInt()
                                }
                                footerView?.layoutParams = footerViewParams
                                headerView?.requestLayout()
                                footerView?.requestLayout()
                                // Posted so the dialog reads the block's height after the snapped
                                // layout.
                                headerView?.post {
                                    addScheduleAtDrop(this@ItemWeekFragment2, c)
                                }
                                scrollView.scrollable = true
                            }

                            // Removed here so later drags on the holder are not treated as
                            // quick-create stretches.
                            binding.weekEventsColumnsHolder.setOnDragListener(null)

                        }
                        DragEvent.ACTION_DRAG_LOCATION -> {
                            var currentY = event.y
                            val config = WeekViewConfig.getInstance()
                            // With the bottom collapsed, the finger is clamped to the end-hour
                            // offset.
                            if (!config.isBottomExpanded()) {
                                // 计算截止位置
                                val cutOffPosition =
                                    config.getTopOffset(config.getEndHour()) * hourHeight
                                currentY = currentY.coerceAtMost(cutOffPosition)
                            }
                            //移动headerView
                            if (currentY > (headerView?.y ?: 0f)) {
                                // 超出活动边界
                                var yP = currentY - currentWeekIndex
                                // yP is the finger's y minus the scroll offset: under 200 px (and
                                // 30 px below the block's top) the view scrolls up 5 px, and above
                                // 800 px it scrolls down 5 px.
                                var topLimit = 200;
                                if (yP < topLimit) {
                                    if (currentY > (headerView?.y ?: 0f) + 30) {
                                        scrollView.smoothScrollBy(0, -5)
                                    }
                                }
                                var bottomLimit = 1000
                                if (yP + topLimit > bottomLimit) {
                                    scrollView.smoothScrollBy(0, 5)
                                }

                                val footerViewParams = footerView?.layoutParams
                                val headerViewParams = headerView?.layoutParams
                                // Height is the finger's distance from the stretch start, at least
                                // a quarter hour: with hourHeight 120 and start 300, a finger at
                                // 330 keeps 30 px and one at 400 gives 100 px.
                                var dragMoveHeight = (currentY - dragStartY).toInt()
                                if (dragMoveHeight < hourHeight / 4) {
                                    dragMoveHeight = (hourHeight / 4).toInt()
                                }

                                footerViewParams?.apply {
                                    height = dragMoveHeight
                                }
                                headerViewParams?.apply {
                                    height = dragMoveHeight
                                }
                                footerView?.layoutParams = footerViewParams
                                headerView?.layoutParams = headerViewParams
                            }

                            headerView?.post {
                                // Posted so the host reads the block after its new height is laid
                                // out.
                                weekHost?.showTimeLabels(headerView!!)
                            }

                        }
                    }
                    // Returning true keeps drag events coming to this listener until the drag
                    // ends.
                    return true
                }
            }
        )
    }

    /**
     * 显示周头部，设置头部数据
     */
    private fun buildWeekHeader() {
        // getStartMillis() holds seconds, not milliseconds, so it is scaled by 1000 here.
        val firstDay: DateTime = DateTime(getStartMillis() * 1000, DateTimeZone.getDefault())

        // Seven consecutive days starting at the week start.
        val weekDays = ArrayList<DateTime>(7)
        for (x in 0..6) {
            if (x == 0) {
                weekDays.add(firstDay)
            } else {
                val previousDay = weekDays[x - 1]
                weekDays.add(previousDay.plusDays(1))
            }
        }

        // local vars
        val eventDate = DateTime()
        val todayDate: String = eventDate.toString("YYYYMMdd")
        // Returns before touching views when the fragment is detached.
        val context = context ?: return
        DimenUtils.getScreenWidth(context)
        // Rebuilt from scratch on every call.
        binding.weekLettersHolder.removeAllViews()
        val stringBase =
            ZjzyApplication.getAppContext().resources.getStringArray(R.array.week_string_array)
        val paletteMain = ColorUtils.getColor(activity, R.color.a1_theme_main)
        val paletteFontSecondary = ColorUtils.getColor(activity, R.color.a4_font_secondary)
        val selectedDayCircle = ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle)
        val textPrimary = ColorUtils.getColor(activity, R.color.a2_font_main)

        for (x in 0..6) {
            var date: DateTime = weekDays[x]
            val columnData: String = date.toString("YYYYMMdd")

            val weekView: View = inflater.inflate(R.layout.weekly_view_day_letter, null)

            val llData = weekView as LinearLayout
            val layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1.0f
            llData.layoutParams = layoutParams

            // Day names with the leading "周" removed so they match the entries of
            // week_string_array.
            val weekStr: String =
                TimeUtils.getChineseWeekName(date.millis).removePrefix("周")

            val tvWeekStr = llData.findViewById<TextView>(R.id.weekStr)
            val tvDateStr = llData.findViewById<TextView>(R.id.dateStr)
            val tvHolidayStr = llData.findViewById<TextView>(R.id.holiday_text)
            tvWeekStr.text = weekStr
            // Day names equal to the array's first or seventh entry get the theme color; all
            // others use the secondary font color.
            if (listOf(stringBase[0], stringBase[6]).contains(weekStr)) {
                tvWeekStr.setTextColor(paletteMain)
            } else {
                tvWeekStr.setTextColor(paletteFontSecondary)
            }

            // Today's date is drawn by the holiday feature in white on a circle; other days show
            // their day of month.
            if (todayDate == columnData) {
                Internationalization.getImplementation(HolidayFeature::class.java, true).setNowTextAt(date, tvDateStr)
                tvDateStr.setTextColor(Color.WHITE)
                tvDateStr.background = selectedDayCircle
            } else {
                tvDateStr.text = date.dayOfMonth.toString()
                tvDateStr.background = null
                tvDateStr.setTextColor(textPrimary)
            }
            // todayIndex is only set here, never reset, and updateCurrentTimeLabel uses it to find
            // today's column.
            if (todayDate == columnData) {
                lastPosition = x
                todayIndex = x
            }
            Internationalization.getImplementation(HolidayFeature::class.java, false)
                .setLunarText(date.millis, tvHolidayStr)

            binding.weekLettersHolder.addView(llData)
        }
        // Redraws the current-time label for the new header.
        postHourHeightUpdate()
    }

    //时间标签宽度
    private val timeAxisWidth = 0f

    /**
     * 显示日程详情
     */
    private fun showScheduleDetail(schedule: ScheduleRecordBean) {
        Analytics.onEvent("WeekViewPage","点击日程详情")
        // Detail pages open only when checkPermissionAndShow(true) passes.
        if(!checkPermissionAndShow(true)){
            return
        }

        val bundle = Bundle()
        // Type 9: systemFlag 0 opens the editor with the original begin and end, -5 opens the
        // system calendar edit page (returning if the record has no such event), and any other
        // flag opens EnterScheduleFragment with the bundle.
        if (schedule.type == 9) {
            val scheduleModel = schedule.scheduleBean?.scheduleModel
            // Both bundle values must be non-null; the !! throws otherwise.
            bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)

            bundle.putLong("deleteTime", scheduleModel.showBeginDate!!)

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
        // Type 18 opens EnterScheduleFragment with the to-do's addTime.
        if (schedule.type == 18) {
            val createScheduleTime = schedule.scheduleBean?.uncomingModel?.addTime
            bundle.putLong("createScheduleTime", createScheduleTime!!)

            EnterScheduleFragment.start(
                context as Activity, bundle, 2,
                schedule.scheduleBean?.scheduleModel
            )
        }
        // Type 41 opens the course page with the term, course and week numbers, and does nothing
        // when the course data is missing.
        if (schedule.type == 41) {
            val courseAddTime = schedule.scheduleBean?.courseRemindBean
            if(courseAddTime != null){
                val bundle = Bundle()
                bundle.putInt("courseType",1)
                bundle.putString("termTableAddTime",courseAddTime.termTableAddTime)
                bundle.putString("courseAddTime",courseAddTime.courseTableAddTime)
                bundle.putInt("whatWeek",courseAddTime.weekOfTerm)
                //加载Fragment显示
                ContainerActivity.startFragment(requireActivity(), CourseAddFragment::class.java, bundle)
            }
        }
    }

    /**
     * 重新布局事件视图
     */
    private fun relayoutEvents() {
        // Run after hourHeight changes; views built by createEventView are resized in place
        // instead of recreated.
        val minuteHeight = hourHeight / 60f

        // 处理网格子视图
        //获取布局上所有的撑开视图(childViews)
        childViews.forEach { view ->
            if (view.y > hourHeight) {//大于1h
                val config = WeekViewConfig.getInstance()
                view.y = config.getTopOffset(config.getEndHour()) * hourHeight
            }
            view.layoutParams.height = hourHeight.toInt()
        }

        // 重新布局事件视图
        eventViewPairs.forEach { pair ->
            val eventView = pair.first
            val schedule = pair.second

            val beginTime = DateUtils.toDateTime(
                schedule.scheduleBean?.showBeginDate?:0L
            )
            val endTime = DateUtils.toDateTime(
                schedule.scheduleBean?.showEndDate?:0L
            )

            val startMinutes = beginTime.minuteOfDay
            val endMinutes = endTime.minuteOfDay

            // The first value is the start offset and the second the end offset, both in minutes
            // of the visible grid.
            val range = WeekViewConfig.getInstance().getDistanceRange(startMinutes,endMinutes)

            val startOffset = range.first

            var durationMinutes = range.second - startOffset

            if(durationMinutes < 15){
                durationMinutes = 15
            }

            // Example: with 2 px per minute and a range of 540 to 600, the view is 119 px high
            // (one pixel left as a gap) at y 1080; shorter ranges are drawn as 15 minutes.
            val eventHeight = (durationMinutes * minuteHeight).toInt()-1

            // 更新事件高度
            (eventView.layoutParams as RelativeLayout.LayoutParams).apply {
                height = eventHeight

            }
            eventView.invalidate()

            // 更新事件位置
            eventView.y = startOffset * minuteHeight
        }
    }

    private fun loadCourseRecords(list:List<Long>): List<ScheduleRecordBean> {

        val result = ArrayList<ScheduleRecordBean>()
        // Walks day by day from the start of the first date until the end of the last date.
        var startOfDay = ScheduleRepeatUtil.getStartOfDay(list.first())
        val endOfDay = ScheduleRepeatUtil.getEndOfDay(list.last())
        val courseSubDao = DaoProvider.courseSubDao
        while (startOfDay < endOfDay){
            val mutableList = courseSubDao?.getCourseRemindsByDate(startOfDay)
            if(!mutableList.isNullOrEmpty()){

                for (courseRemindBean in mutableList) {
                    // Each course reminder becomes a timed type 41 record: class start and end as
                    // its times, "course@room" as its text (no "@" when the room is blank), the
                    // course's color and repeat type 10.
                    val scheduleModel = ScheduleModel()
                    scheduleModel.allDay = 0
                    scheduleModel.beginTime = courseRemindBean.classStartTime
                    scheduleModel.endTime = courseRemindBean.classEndTime
                    scheduleModel.listingContent = courseRemindBean.courseName +
                            if(courseRemindBean.classRoom.isBlank()) "" else "@" + courseRemindBean.classRoom
                    scheduleModel.updateTime = courseRemindBean.updateTime
                    scheduleModel.finished = 0
                    scheduleModel.repeatType = 10
                    scheduleModel.showBeginDate = courseRemindBean.classStartTime
                    scheduleModel.showEndDate = courseRemindBean.classEndTime
                    // A non-numeric courseTableAddTime gives addTime 0.
                    val time = courseRemindBean.courseTableAddTime.toLongOrNull()?:0L
                    scheduleModel.addTime = time
                    scheduleModel.monthBackground = courseRemindBean.backgroundColor
                    val scheduleAndBirthBean = ScheduleAndBirthBean(
                        scheduleModel, null,
                        courseRemindBean.classStartTime, courseRemindBean.classEndTime
                    )
                    scheduleAndBirthBean.courseRemindBean = courseRemindBean

                    result.add(ScheduleRecordBean(41,
                        scheduleAndBirthBean, null, 4))
                }
            }
            startOfDay = TimeUtils.getNextDayMillis(startOfDay)

        }
        // The course analytics event is logged only when courses were found and the pager's host
        // is a WeekViewFragment whose current view is 1.
        if(result.isNotEmpty()){
            //周视图才打点
            val hostFragment = pagerAdapter.listener
            if(hostFragment is WeekViewFragment){
                if(hostFragment.operate.getCurrentView() == 1 ){
                    Analytics.onEvent("ViewShowcurriculum", "周视图")
                }
            }
        }
        return result
    }

    private fun splitMultiDayEvents(beans: MutableList<ScheduleRecordBean> ) {

        val needSplitBeans = mutableListOf<ScheduleRecordBean>()
        // Only records with a schedule model are considered.
        beans.forEach continuing@{ next ->
            val scheduleModel = next.scheduleBean?.scheduleModel ?: return@continuing
            //查询时间是需要在显示时间上
                val _rid = next.scheduleBean?.showBeginDate ?: 0L
                val _currDateTime = DateUtils.toDateTime(_rid)
                val endTime = next.scheduleBean?.showEndDate ?: 0L
                val endDateTime = DateUtils.toDateTime(endTime)

                val startDateStr = TimeUtils.formatTime(
                    next.scheduleBean?.showBeginDate ?: 0L,
                    "yyyyMMdd"
                )
                val endDateStr = TimeUtils.formatTime(
                    next.scheduleBean?.showEndDate ?: 0L,
                    "yyyyMMdd"
                )

                // Only timed records that start and end on different days yet last less than 24
                // hours are split; longer spans stay whole and placeRecord draws them in the top
                // strip.
                if (scheduleModel.allDay == 0 && startDateStr != endDateStr) {
                    //处理非全天跨天日程
                    if (endDateTime.millis - _currDateTime.millis < 24 * 60 * 60 * 1000) {
                        needSplitBeans.add(next)
                    }
                }
        }

        needSplitBeans.forEach {
            // A split record counts as finished when its finished-day string contains its start
            // day; both halves then get finished = 1.
            val isFinished= it.scheduleBean?.scheduleModel?.let { scheduleModel ->
                val beginDateStr = TimeUtils.formatTime(
                        scheduleModel.showBeginDate ?: 0L,
                        "yyyyMMdd"
                    )
                if (scheduleModel.finishedListingDateString?.contains(beginDateStr!!) == true)
                    1 else 0
            }?:0
            val showBeginDate = it.scheduleBean?.showBeginDate ?: 0L
            val showEndDate = it.scheduleBean?.showEndDate ?: 0L
            //第一段记录的处理
            val firstIt = it.copy()
            if(isFinished == 1){
                firstIt.scheduleBean?.scheduleModel!!.finished = 1
            }
            firstIt.scheduleBean?.showBeginDate = showBeginDate
            // The first half keeps the original start and ends at the end of that start's day
            // (getEndOfDay, 23:59:59.999).
            firstIt.scheduleBean?.showEndDate = ScheduleRepeatUtil.getEndOfDay(showBeginDate)
            // Halves are added to beans while the loop walks needSplitBeans, so the first loop
            // over beans is not disturbed.
            beans.add(firstIt)
            selectedRecords.add(firstIt)

            //第二段记录的处理
            val secondIt = it.copy()

            // The second half gets its own schedule bean through deepCopy before its dates are
            // changed.
            val aiCopy = deepCopy(it.scheduleBean)
            // The second half runs from the start of the end day to the original end, e.g.
            // 22:00–02:00 becomes a half ending at 23:59:59.999 and a half from 00:00 to 02:00.
            aiCopy?.showBeginDate = ScheduleRepeatUtil.getStartOfDay(showEndDate)
            aiCopy?.showEndDate = showEndDate
            if(isFinished == 1){
                aiCopy?.scheduleModel!!.finished = 1
            }
            secondIt.scheduleBean = aiCopy
            beans.add(secondIt)
            selectedRecords.add(secondIt)

            //删除前原本的
            beans.remove(it)
            selectedRecords.remove(it)

        }
    }

    /**
     * Entry points for the event views' click and long-click listeners.
     */
    object ClickListener {
        @JvmStatic
        fun onClickRecord(fragment: ItemWeekFragment2, recordBean: ScheduleRecordBean, view: View) {
            // Any exception from opening details is dropped.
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
            // Sets dragging to false before startDragging, which passes it to the permission
            // check.
            fragment.dragging = false
            fragment.startDragging(recordBean, view)
            return true
        }
    }

    var initialized = false

    /** 根据拖拽视图的位置换算出对齐到 15 分钟的时间，并更新其提示文字 */
    private fun buildWeekTitle(): String {
        val cfg = WeekViewConfig.getInstance()
        // Grid y of the time tip: the drag view's top plus 15 dp and the scroll offset, minus the
        // top holder's height.
        val estimatedY = dragView!!.y + requireActivity().dpToPxInt(15) + currentWeekIndex
        val minuteOfTimeY =
            estimatedY - binding.weekTopHolder.height

        // "-1:-1" means the tip is above the grid; the drop then parses it like any other time.
        if (minuteOfTimeY < 0) return "-1:-1"
        val minutesSinceStartOfYesterday =
            minuteOfTimeY / (hourHeight / 60f)
        // A collapsed top shows the grid from one hour before startHour, so (startHour − 1) hours
        // are added. Example: 2 px per minute, grid y 250 and startHour 8 give 7 × 60 + 125 = 545
        // minutes.
        val minutesSinceStartOfDayVisible =
            if (cfg.isExpanded()) 0 + minutesSinceStartOfYesterday else (cfg.getStartHour() - 1) * 60 + minutesSinceStartOfYesterday

        // Minutes are added to a fixed day's local midnight and formatted, so the count becomes a
        // clock time.
        var base = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!.toLong()
        base += minutesSinceStartOfDayVisible.toInt() * 60000
        val before = DateTime(base, DateTimeZone.getDefault())
        val tempTimeNop = before.toString("HH:mm")
        var hour = Integer.parseInt(tempTimeNop.split(":")[0])
        var minute = Integer.parseInt(tempTimeNop.split(":")[1])

        val left: Float = minute.toFloat() % 15
        // Rounds to the nearer quarter hour: 545 minutes is 09:05, 5 is not over 7.5, so it
        // becomes 09:00; 09:08 would become 09:15.
        val nearby15Minute = if (left > 7.5) (minute + 15 - left).toInt() else (minute - left).toInt()
        // Rounding up from a :53 or later reaches 60, which rolls into the next hour.
        if (nearby15Minute == 60) {
            hour++
            minute = 0
        } else {
            minute = nearby15Minute
        }
        // Minute 0 is padded to "00"; 15, 30 and 45 already have two digits.
        val minutes = if (minute == 0) "0$minute" else "$minute"
        val curSelectTime = "${TimeUtils.padTwoDigits(hour.toString())}:$minutes"
        dragView?.run {
            findViewById<TextView>(R.id.TimeTip)?.run {
                // The tip shows 12- or 24-hour text, but the returned value is always 24-hour
                // HH:mm.
                text = TimeUtils.formatAmPmTime(curSelectTime, ZjzyApplication.isHour12)
            }
        }
        return curSelectTime
    }

    /** 计算日程的提醒时间（毫秒），有多个提醒时取最早的一个 */
    private fun computeRemindMillis(recordBean: ScheduleRecordBean): Long {
        // For system calendar events (systemFlag −5) the time is the event start minus its last
        // reminder in minutes, or 0 without reminders.
        if (recordBean.scheduleBean?.scheduleModel?.remind == 1) {
            if (recordBean.scheduleBean?.scheduleModel?.systemFlag == -5) {
                val otherReminder =
                    recordBean.scheduleBean?.otherCalendarEvent?.reminders?.lastOrNull()?.let {
                        recordBean.scheduleBean?.otherCalendarEvent!!.startTimeMillis - (it * 60 * 1000)
                    }
                return otherReminder ?: 0
            } else {
                var reminderTypeAddAllTime: Long? = null
                // Each reminder type maps to an offset through reminderOffsets (unknown types give
                // 0); the earliest computed reminder time wins, and all-day schedules use their
                // all-day remind time.
                recordBean.scheduleBean?.scheduleModel?.remindTypeString
                    ?.split(",")
                    ?.takeUnless { it.isEmpty() }
                    ?.map {
                        TagLogoRepository.reminderOffsets[it] ?: 0L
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
                reminderTypeAddAllTime?.let {
                    return it
                }
            }
        }
        // Without a reminder, the fallback is the end of the local day of showBeginDate.
        return ScheduleRepeatUtil.getEndOfDayLocal(recordBean.scheduleBean?.scheduleModel?.showBeginDate ?: 0)
    }

    fun formatDateKey(ts: Long): String {
        // Takes seconds and returns the local day as yyyyMMdd.
        val dateKey =
            DateTime(ts * 1000).toString("YYYYMMdd")
        if (dateKey.isEmpty() || dateKey.length <= 0) return "0"
        return dateKey
    }

    fun getScrollController(): DayScheduleCallback? {
        return dayScheduleCallback
    }

    fun isInitialized(): Boolean = initialized

    fun getItemWeekAdapter(): ItemWeekRecyAdapter {
        return adapter
    }

    fun getScheduleSource(): QuadrantPresenter {
        return presenter
    }

    private var dragIsAllDay = false

    private var isPaused = false

    fun setupDragListener() {
        // Locals captured by the listener: downY is the previous finger y, moveDayColumnsDate the
        // tag of the last column the finger snapped to, read on drop.
        var downY = 0f
        var moveDayColumnsDate = ""
        // set while the dragged item is held over the main activity's delete area
        var isDelete = false

        // Root-level listener for record drags: moves snap the drag view to a column and a quarter
        // hour, and the drop writes the new time. Returning false passes the event on.
        binding.root.setDispatchTouchEvent(object : ItemWeekViewRootLayout.DispatchTouchListener {
            override fun onDispatchTouch(event: MotionEvent?, action: Int?): Boolean {
                // Touches are handled only while a drag is in progress, which is when dragView
                // is set; otherwise the event passes through.
                if (dragView == null) {
                    return false
                }
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        dragView?.visibility = View.VISIBLE
                        // Keeps the pager and other parents from taking the gesture mid-drag.
                        binding.root.parent.requestDisallowInterceptTouchEvent(true)
                        var x = event!!.x
                        // snap the dragged view to the day column under the finger
                        for (i in 0 until 7) {
                            if (i == 6) {
                                if (x - 30 > dayColumns[i].x) {
                                    x = dayColumns[i].x
                                    moveDayColumnsDate = dayColumns[i].tag.toString()
                                }
                            } else {
                                val columnStart = dayColumns[i].x
                                val nextColumnStart = dayColumns[i + 1].x
                                val offsetX = x - 30
                                if (columnStart <= offsetX && offsetX <= nextColumnStart) {
                                    x = dayColumns[i].x
                                    moveDayColumnsDate = dayColumns[i].tag.toString()
                                }
                            }
                        }
                        var y = event.y
                        dragView?.x = x
                        // True when the finger is below the top strip in grid coordinates;
                        // otherwise the view follows the finger over the strip.
                        if (event.y + scrollView.scrollY - binding.weekTopHolder.height > 0f) {
                            val gridY = scrollView.scrollY + y - binding.weekTopHolder.height
                            val settings = WeekViewConfig.getInstance()
                            // keep the dragged view inside the visible hour range
                            if (!settings.isExpanded()) {
                                if (gridY - requireActivity().dpToPxInt(20) <= hourHeight) {
                                    val topY = hourHeight + binding.weekTopHolder.height - scrollView.scrollY
                                    y = requireContext().dpToPx(20f) + topY
                                }
                            }
                            // With a collapsed bottom, the view is held at the end-hour offset
                            // plus 20 dp.
                            if (!settings.isBottomExpanded()) {
                                if (gridY - requireActivity().dpToPxInt(20) >= settings.getTopOffset(settings.getEndHour()) * hourHeight) {
                                    val bottomY = settings.getTopOffset(settings.getEndHour()) * hourHeight
                                    y = bottomY + binding.weekTopHolder.height - scrollView.scrollY + requireContext().dpToPx(20f)
                                }
                            }
                            // The view sits 35 dp above the finger; a tip past half an hour below
                            // the last row's start stops the move and returns false, leaving the
                            // view where it was.
                            val viewY = y - requireActivity().dpToPxInt(35)
                            val tipY = requireActivity().dpToPxInt(15) + viewY + scrollView.scrollY - binding.weekTopHolder.height
                            val maxY = hourHeight * (WeekViewConfig.getInstance().getRowCount() - 1)
                            if (tipY > maxY + hourHeight / 2f) {
                                return false
                            }
                            dragView?.y = viewY

                            // Moving down within 300 px of the bottom scrolls down 15 px; moving
                            // up within 300 px of the top strip scrolls up 15 px.
                            if (event.y - downY > 0f) {
                                if (binding.root.height - y < 300f) {
                                    scrollView.smoothScrollBy(0, 15)
                                }
                            } else {
                                if (y - binding.weekTopHolder.height < 300f) {
                                    scrollView.smoothScrollBy(0, -15)
                                }
                            }
                            downY = y

                            // On first entry into the grid the time tip appears, and the view
                            // becomes half an hour high for an all-day record or the original
                            // view's height otherwise.
                            if (dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.GONE) {
                                dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.VISIBLE
                                dragView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let {
                                    it.height = if (dragIsAllDay) {
                                        (hourHeight / 2f).toInt()
                                    } else {
                                        dayContainer?.height ?: 0
                                    }
                                }
                            }

                            // The delete area is live while the finger's raw position is below its
                            // top and between its left and right edges; isDelete follows it on
                            // every move.
                            mainActivity?.getMainBinding()?.scheduleDelLayout?.let { deleteArea ->
                                if (event.rawY > deleteArea.y && event.rawX > deleteArea.x && event.rawX < deleteArea.x + deleteArea.width) {
                                    mainActivity?.setDeleteAreaActive(true)
                                    isDelete = true
                                } else {
                                    mainActivity?.setDeleteAreaActive(false)
                                    isDelete = false
                                }
                            }
                        } else {
                            // Over the top strip the tip is hidden and the view shrinks to 20 dp.
                            dragView?.y = y
                            if (dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.VISIBLE) {
                                dragView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.GONE
                                dragView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let {
                                    it.height = requireActivity().dpToPxInt(20)
                                }
                            }
                        }
                        // Updates the tip text on every move; the drop parses that text.
                        buildWeekTitle()
                    }

                    MotionEvent.ACTION_UP -> {
                        var startTime = 0L
                        var endTime = 0L
                        var isAllDay = false
                        val upY = event!!.y
                        val scheduleAndBirthBean = draggingRecord!!.scheduleBean!!
                        // The vibration is cancelled in the UI step after the background work.
                        val vibrator = requireContext().vibrateDevice(10)

                        dayContainer?.alpha = 1.0f
                        // The dragged record view's alpha is restored and the tab bar hidden
                        // before any writing starts.
                        mainActivity?.setTabBarVisibility(View.GONE)

                        // The view is removed before the background work starts, but dragView is
                        // cleared only after that work finishes, so the tip text can still be read
                        // during it.
                        binding.root.removeView(dragView)
                        ThreadUtils.runInBackground {
                            try {
                                // A drop below the top holder keeps the record timed at the tip's
                                // time; a drop on the strip makes it all-day.
                                if (upY > binding.weekTopHolder.height) {
                                    val sameRecords = selectedRecords.filter {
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

                                    // Falls back to "00:00" when the tip view is gone.
                                    val timeTips = dragView?.findViewById<TextView>(R.id.TimeTip)?.text ?: "00:00"
                                    val times = TimeUtils.to24HourTime(timeTips.toString(), ZjzyApplication.isHour12)
                                        .split(":")

                                    startTime = TimeUtils.parseTimeMillis(
                                        "$moveDayColumnsDate${times[0]}${times[1]}",
                                        "yyyyMMddHHmm"
                                    ) ?: 0L
                                    // A timed record keeps its duration; an all-day record dropped
                                    // into the grid gets 30 minutes. Example: a 22:00–02:00
                                    // schedule dropped at 09:00 becomes 09:00–13:00.
                                    endTime = if (dragIsAllDay) startTime + 30L * 60L * 1000L else startTime + endDate - beginDate
                                    TimeUtils.formatTime(endTime, "yyyyMMddHHmmss")
                                } else {
                                    // An all-day record dropped on the strip moves to the new day
                                    // with its original hour, minute and duration; a timed one
                                    // becomes all-day from 00:00:00 to 23:59:59 of that day.
                                    if (dragIsAllDay) {
                                        isAllDay = true
                                        val dayMillis = TimeUtils.parseTimeMillis(moveDayColumnsDate, "yyyyMMdd")
                                        val originalBegin = DateTime(scheduleAndBirthBean.showBeginDate!!)
                                        startTime = DateTime(dayMillis!!)
                                            .withHourOfDay(originalBegin.hourOfDay)
                                            .withMinuteOfHour(originalBegin.minuteOfHour)
                                            .millis
                                    } else {
                                        isAllDay = true
                                        startTime = TimeUtils.parseTimeMillis(
                                            moveDayColumnsDate + "000000",
                                            "yyyyMMddHHmmss"
                                        )!!
                                    }

                                    endTime = if (dragIsAllDay) {
                                        startTime + scheduleAndBirthBean.showEndDate!! - scheduleAndBirthBean.showBeginDate!!
                                    } else {
                                        TimeUtils.parseTimeMillis(
                                            moveDayColumnsDate + "235959",
                                            "yyyyMMddHHmmss"
                                        )!!
                                    }
                                }

                                val recordType = draggingRecord!!.type
                                // Type 9 over the delete area opens the delete confirmation;
                                // elsewhere a repeat type 10 schedule is updated in place, and any
                                // other repeat type splits the occurrence into a new schedule.
                                if (recordType == 9) {
                                    if (isDelete) {
                                        showScheduleDialogNow(draggingRecord!!)
                                    } else {
                                        val originalDate = TimeUtils.formatTime(
                                            scheduleAndBirthBean.scheduleModel!!.showBeginDate ?: -1L,
                                            "yyyyMMdd"
                                        )
                                        if (scheduleAndBirthBean.scheduleModel!!.repeatType == 10) {
                                            // a single schedule is moved in place
                                            val model: ScheduleModel = deepCopy(scheduleAndBirthBean.scheduleModel)!!
                                            // When the all-day state flips, the remind text is
                                            // replaced with the fixed value for the new kind.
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
                                            // If the old day was marked finished, the finish mark
                                            // moves to the new day and the personnel finished
                                            // state is updated.
                                            if (finishedDates != null && finishedDates.contains(originalDate ?: "-1")) {
                                                model.finishedListingDateString = TimeUtils.formatTime(
                                                    model.beginTime ?: 0L,
                                                    "yyyyMMdd"
                                                )
                                                model.finished = 1
                                                val stateDao = DatabaseManager.getInstance().getDao(
                                                    SchedulePersonnelFinishedStateDao::class.java,
                                                    SchedulePersonnelFinishedStateModel::class.java
                                                )
                                                stateDao.updateFinishedState(model.addTime!!, model.finishedListingDateString, true, false)
                                            }
                                            val oldDate = TimeUtils.formatTime(
                                                scheduleAndBirthBean.scheduleModel!!.showBeginDate!!,
                                                "yyyyMMdd"
                                            ) ?: ""
                                            val dao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            // Children move their finish mark to the new day: with
                                            // autoPutOff 1 any finished child moves, otherwise
                                            // only children finished on the old day.
                                            for (child in dao.getChildSchedules(model.addTime!!)) {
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
                                                child.finishedListingDateString = TimeUtils.formatTime(
                                                    model.beginTime!!,
                                                    "yyyyMMdd"
                                                )
                                                val childDao: ScheduleChildDao = DatabaseManager.getInstance().getDao(
                                                    ScheduleChildDao::class.java,
                                                    ScheduleChildModel::class.java
                                                )
                                                childDao.save(child)
                                            }
                                            val scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            scheduleDao.saveSchedule(model)
                                            // Pushes the change to the device calendar after
                                            // saving.
                                            LocalCalendarService.syncLocalCalendar(true)
                                        } else {
                                            // one occurrence of a repeating schedule becomes a new single schedule
                                            val newAddTime = LoadingHelper.newAddTime().toLong()
                                            // The new single schedule gets a fresh addTime, no
                                            // repeat and no deleted days.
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
                                                model.finishedListingDateString = TimeUtils.formatTime(
                                                    model.beginTime ?: 0L,
                                                    "yyyyMMdd"
                                                )
                                                model.finished = 1
                                            } else {
                                                model.finishedListingDateString = ""
                                                model.finished = 0
                                            }

                                            val dao: ScheduleDao = DatabaseManager.getInstance().getDao(
                                                ScheduleDao::class.java,
                                                ScheduleModel::class.java
                                            )
                                            // Media and children are copied and the original
                                            // occurrence removed only when the save returns a
                                            // positive id.
                                            if (dao.saveSchedule(model) > 0L) {
                                                copyScheduleMedia(newAddTime, scheduleAndBirthBean.scheduleModel!!.addTime!!)
                                                val newDate = TimeUtils.formatTime(
                                                    model.beginTime ?: -1L,
                                                    "yyyyMMdd"
                                                ) ?: ""
                                                copyChildSchedules(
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
                                                // Only the occurrence on the original begin day is
                                                // removed from the repeating schedule.
                                                scheduleDao.deleteScheduleOnDate(
                                                    scheduleAndBirthBean.scheduleModel!!.addTime!!,
                                                    scheduleAndBirthBean.scheduleModel!!.showBeginDate!!
                                                )
                                            }
                                        }
                                    }
                                }

                                if (draggingRecord!!.type == 18) {
                                    // A to-do dropped outside the delete area becomes a schedule
                                    // at the drop time; over the delete area the confirmation
                                    // opens.
                                    if (!isDelete) {
                                        // the to-do item is turned into a schedule at the dropped time
                                        val newAddTime = LoadingHelper.newAddTime().toLong()
                                        val uncomingCopy = scheduleAndBirthBean.uncomingModel!!.copy()
                                        val model = uncomingCopy.toScheduleModel(false)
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
                                        // A to-do that had any finish mark becomes a schedule
                                        // finished on its new day.
                                        if (!scheduleAndBirthBean.uncomingModel!!.finishedListingDateString.isNullOrEmpty()) {
                                            model.finishedListingDateString = TimeUtils.formatTime(
                                                model.beginTime ?: 0L,
                                                "yyyyMMdd"
                                            )
                                            model.finished = 1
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
                                            copyScheduleMedia(newAddTime, scheduleAndBirthBean.uncomingModel!!.addTime!!)
                                            val oldDate = TimeUtils.formatTime(
                                                scheduleAndBirthBean.uncomingModel!!.showBeginDate ?: -1L,
                                                "yyyyMMdd"
                                            )
                                            val newDate = TimeUtils.formatTime(
                                                model.beginTime ?: -1L,
                                                "yyyyMMdd"
                                            ) ?: ""
                                            copyChildSchedules(
                                                newAddTime,
                                                scheduleAndBirthBean.uncomingModel!!.addTime!!,
                                                true,
                                                model.finishedListingDateString,
                                                oldDate ?: "",
                                                newDate,
                                                true,
                                                model.autoPutOff == 1
                                            )
                                            // The to-do row is deleted only after the schedule,
                                            // its media and children were saved.
                                            DaoProvider.uncomingScheduleDao?.deleteByAddTime(
                                                scheduleAndBirthBean.uncomingModel!!.addTime!!
                                            )
                                        }
                                    } else {
                                        showScheduleDialogNow(draggingRecord!!)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure during the drop is logged and the page still unlocks
                                // below.
                                Logger.debug { e.toString() }
                            }

                            ThreadUtils.runOnUiThread {
                                vibrator.cancel()
                                // Clearing dragView ends drag mode for the dispatch listener.
                                dragView = null
                                scrollView.scrollable = true
                                getScrollController()?.getRefreshLayout()?.setEnableRefresh(true)
                                // The delete path skips the reload; the confirmation dialog's
                                // callback decides what follows.
                                if (!isDelete) {
                                    refreshData()
                                }
                            }
                        }
                        // Logged when the drop starts, before the background work ends.
                        Analytics.onEvent("WeekViewPage", "拖拽调整时间")
                    }

                    // Starting y for the first move's direction check.
                    MotionEvent.ACTION_DOWN -> downY = event!!.y
                }
                return true
            }
        })
    }

    private var taskMode = false

    private var matchMode = false

    private var skipReload = false

    private var reloadEnabled = false

    /**
     * Adds each single-day timed schedule to recordsByDate under its start day; the item's id is
     * updateTime (non-null required) and its range is start to end minute of day.
     */
    fun groupRecordsByDate(todoItems: MutableList<ScheduleRecordBean>) {
        val recordDataSource = todoItems
        for (item in recordDataSource) {
            val scheduleModel = item.scheduleBean?.scheduleModel ?: continue
            val startDt = DateUtils.toDateTime(item.scheduleBean?.showBeginDate ?: 0L)
            val endDt = DateUtils.toDateTime(item.scheduleBean?.showEndDate ?: 0L)
            val startDate = TimeUtils.formatTime(item.scheduleBean?.showBeginDate ?: 0L, "YYYYMMdd")
            val endDate = TimeUtils.formatTime(item.scheduleBean?.showEndDate ?: 0L, "YYYYMMdd")
            if (scheduleModel.allDay == 1 || startDate != endDate) continue
            val timedItem = TimedScheduleItem(
                id = scheduleModel.updateTime!!,
                range = Range(startDt.minuteOfDay, endDt.minuteOfDay),
                data = item
            )
            val key = startDt.toString("YYYYMMdd")
            if (!recordsByDate.containsKey(key)) {
                recordsByDate[key] = arrayListOf()
            }
            recordsByDate[key]?.add(timedItem)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun placeRecord(scheduleRecordBean: ScheduleRecordBean) {
        val time1 = ""
        var listingContent = ""
        var startTime: Long = 0
        var endTime: Long = 0
        var finishedValue: Int
        val scheduleModel = scheduleRecordBean.scheduleBean?.scheduleModel

        if (scheduleRecordBean.type == 9 && scheduleModel != null) {
            listingContent = scheduleModel.listingContent ?: ""
            startTime = scheduleModel.showBeginDate ?: 0L
            endTime = scheduleModel.showEndDate ?: 0L
            finishedValue = scheduleModel.finished ?: 0
        }
        if (scheduleRecordBean.type == 18) {
            val scheduleAndBirthBean = scheduleRecordBean.scheduleBean
            if (scheduleAndBirthBean != null) {
                val model2 = scheduleAndBirthBean.uncomingModel
                if (model2 !== null) {
                    listingContent = model2.listingContent ?: ""
                    finishedValue = model2.finished ?: 0

                    if (finishedValue == 1) {
                        startTime =
                            TimeUtils.parseTimeMillis(model2.finishedListingDateString ?: "", "yyyyMMdd") ?: 0L
                    } else {
                        startTime = System.currentTimeMillis()
                    }
                    if (finishedValue == 1) {
                        endTime =
                            TimeUtils.parseTimeMillis(model2.finishedListingDateString ?: time1, "yyyyMMdd") ?: 0L
                    } else {
                        endTime = System.currentTimeMillis()
                    }
                }
            }
        }

        val startDate = DateUtils.toDateTime(startTime)

        val endDate = DateUtils.toDateTime(endTime)
        val startSeconds = startDate.millis.div(1000)
        val endSeconds = endDate.millis.div(1000)
        // getStartMillis() is measured in seconds here despite its name, so the window end adds 14 days
        // of 86400 seconds each.
        val rangeEndSeconds = getStartMillis() + 14 * 86400

        // Clamp the record to the two-week window that starts at getStartMillis() (in seconds)
        val clampedStart = max(startSeconds, getStartMillis())
        val clampedEnd = min(endSeconds, rangeEndSeconds)
        if (clampedStart == clampedEnd && (clampedStart - getStartMillis()) == 86400*7L) {
            return
        }

        val endDate23Time =
            DateUtils.toDateTime(clampedEnd * 1000L)
        val endDate24Time =
            DateUtils.toDateTime(clampedEnd * 1000L).withTimeAtStartOfDay()
        // True when the end falls exactly on a local midnight.
        val endSameDay = endDate23Time == endDate24Time

        val startDate1 =
            DateUtils.toDateTime(clampedStart * 1000L).toLocalDate()
        val endDate1 =
            DateUtils.toDateTime(clampedEnd * 1000L).toLocalDate()
        val daysBetween1: Days = Days.daysBetween(startDate1, endDate1)
        var days: Int = daysBetween1.days

        // An end exactly at the next midnight does not count that day: Monday 10:00 to Tuesday
        // 00:00 gives days 0.
        if (days == 1) {
            if (endSameDay) {
                days = 0
            }
        }

        // Joda's dayOfWeek is 1 for Monday to 7 for Sunday. With start setting 0 the week begins
        // on Sunday (Sunday 0, Monday 1, … Saturday 6); otherwise Monday is 0 and Sunday 6.
        val temp = (DateUtils.toDateTime(clampedStart * 1000L).dayOfWeek -
                (if (SpManager.getCalendarStartDate() == 0) 0 else 1)) % 7
        val elementPositionStart2 = temp
        // The span covers positions start to start + days, which can pass 6 for spans beyond the
        // week's end.
        val elementPositionEnd2 = temp + days

        var addedRedraw = false
        var columnIndex = 0
        val targetListSize = columnSets.size - 1

        // Scans rows in order; needMoveToNextColumn is true when none of the span's positions is
        // taken in that row, and the first such row takes the whole span.
        for (cToAdd in 0..targetListSize) {
            columnIndex = cToAdd

            val previousTarget = columnSets[cToAdd]
            var needMoveToNextColumn = true
            for (position in elementPositionStart2..elementPositionEnd2) {
                if (previousTarget.contains(position)) {
                    needMoveToNextColumn = false
                }
            }

            for (position in elementPositionStart2..elementPositionEnd2) {
                if (needMoveToNextColumn) {
                    previousTarget.add(position)
                    addedRedraw = true
                } else if (cToAdd == targetListSize) {
                    if (columnSets.size == cToAdd + 1) { // 当前列是最后一列了, 有需要添加新的一列了
                        columnSets.add(HashSet())
                        addTitleBar()
                        columnIndex += 1
                        addedRedraw = true
                    }
                    columnSets.last().add(position)
                }
            }
            if (addedRedraw) break
        }

        Logger.debug("TAG") { "GoingToDraw: $columnIndex, columns: ${columnSets.size}" }

        // Guards against a row without a matching strip item; the record is then only logged.
        if (columnIndex in 0 until  this@ItemWeekFragment2.adapter.data.size) {
            val result = this@ItemWeekFragment2.adapter.getItem(columnIndex).dayBeans
            result.add(
                DayBean()
                    .apply {
                        this.startTime = startDate
                        this.endTime = endDate
                        this.views = this@ItemWeekFragment2.dayColumns
                        this.record = scheduleRecordBean
                        this.checked = taskMode
                        this.index = days
                        this.visible = matchMode
                        this.text = listingContent
                    })
        }else{
            Logger.debug("TAG") { "Draw index out of range: $columnIndex, items: ${this@ItemWeekFragment2.adapter.data.size}" }
        }

        // The top holder may change height as rows are added, so the listener is set again.
        setupWeekTopHeightListener()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    fun postLayoutRecords(scheduleRecordBeanList: List<ScheduleRecordBean>) {
        val fragment = this
        ThreadUtils.runOnUiThread {
                prepareWeekRecords(scheduleRecordBeanList.toMutableList())
        }
    }

    fun layoutRecordView(
        recordDataSource: ScheduleRecordBean,
        dayColumn: RelativeLayout,
        minuteHeight: Float,
        result: PgEventLayoutResult
    ): Int {
        // Returns 0 without drawing when the record has no schedule model.
        val model = recordDataSource.scheduleBean?.scheduleModel.takeIf { it != null }
        if (model != null) {
            val startDt =
                DateUtils.toDateTime(recordDataSource.scheduleBean?.showBeginDate ?: 0L)
            val endDt =
                DateUtils.toDateTime(recordDataSource.scheduleBean?.showEndDate ?: 0L)
            val startMinutes = startDt.minuteOfDay
            val endMinutes = endDt.minuteOfDay

            val config =
                WeekViewConfig.getInstance()

            /**
             * 该日程处理已完全隐藏不必渲染（包括顶边线）
             */
            if (!config.isExpanded() && endMinutes <= config.getStartHour() * 60) {
                return -1
            }
            if (!config.isBottomExpanded() && startMinutes >= config.getEndHour() * 60) {
                return -2
            }
            val distanceRange = config.getDistanceRange(startMinutes, endMinutes)

            // 达到配置边界了进行样式裁剪，其余正常表现
            val isOverFlowTop = !config.isExpanded() && startMinutes < config.getStartHour() * 60
            val isOverFlowBottom = !config.isBottomExpanded() && endMinutes > config.getEndHour() * 60

            val startTime: Int = distanceRange.first
            val duration: Int = distanceRange.second

            val resolveAlphaStyle =
                this@ItemWeekFragment2.adapter.buildScheduleStyle(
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
                        TagLogoRepository.monthBgColorResIds[it]?.let { resId ->
                            ColorUtils.getColor(ZjzyApplication.context, resId)
                        } ?: it.toIntOrNull()?.let { num -> ColorUtils.withAlpha(num, 100) }
                        ?: Color.parseColor(it)
                    } ?: ColorUtils.getColor(ZjzyApplication.context, R.color.monthbg_color_2)
                    val drawable = GradientDrawable()
                    val defaultRadius = dpToPxInt(ZjzyApplication.context,3).toFloat()
                    val radiusLeftToRight =
                        if (isOverFlowTop) 0f else defaultRadius

                    val radiusRightToLeft =
                        if (isOverFlowBottom)0f else defaultRadius
                    // GradientDrawable radii go top-left, top-right, bottom-right, bottom-left;
                    // only the left corners are rounded, each unless clipped on its edge.
                    drawable.cornerRadii = floatArrayOf(
                        radiusLeftToRight, radiusLeftToRight,
                        0f, 0f,
                        0f, 0f,
                        radiusRightToLeft, radiusRightToLeft
                    )
                    drawable.setColor(colorInt)
                    // Half opacity unless the style's leftFlagAlpha replaces it below.
                    drawable.alpha = 128
                    drawable
                } else {
                    null
                }
            val style = DayStyleCalculator.INSTANCE.colorsForStyle(
                resolveAlphaStyle.first,
                false,
                dayTextDrawable != null,
            )
            // The style's text color is what createEventView applies to the text.
            val layoutRes = style.txtColor

            // -1 marks an alpha that should be left unchanged
            if (style.bgAlpha != -1f) {
                // Example: bgAlpha 0.5 gives alpha 127.
                fillDrawabel?.alpha = (255 * style.bgAlpha).toInt()
            }

            if (dayTextDrawable != null) {
                if (style.leftFlagAlpha != -1f) {
                    dayTextDrawable.alpha = (255 * style.leftFlagAlpha).toInt()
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
            // The last-but-one argument is the record's length in minutes (end offset minus start
            // offset).
            addEventToLayout(view, dayColumn, result, duration - startTime, minuteHeight)
        }
        return 0
    }

    private var menuShown: Boolean = false

    private var finishedStyleEnabled = false

    private var viewCreated: Boolean = false

    private var timeTipShown: Boolean = false

    private var stateFlag: Boolean = false

    /**
     * Reads the week start and row heights before any view exists, and seeds columnSets with strip
     * row 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateMillis = requireArguments().getLong(WeekViewFragment.WEEK_START_KEY)
        hourHeight = WeekViewFragment.getRowHeight(requireContext())
        dragScale = requireContext().resources.getDimension(R.dimen.weekly_view_row_height)
        contentHeight = hourHeight.toInt() * WeekViewConfig.getInstance().getRowCount()
        columnSets.add(HashSet())
        logTag += "+date=${TimeUtils.formatTime(dateMillis * 1000, "yyyy-MM-dd")}"
    }

    /**
     * When this page becomes the shown one after its view exists, it sends its header height to
     * the host, jumps to the host's scroll offset, and refreshes the hour height if its scroll
     * view is shorter than the host's area minus the top holder.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        menuShown = menuVisible
        if (menuVisible && viewCreated) {
            weekHost?.applyHeaderMargin(binding.weekTopHolder.height)
            onScrollPositionChanged(weekHost?.getScrollY() ?: scrollView.scrollY)
            val viewHeight = (weekHost?.getScrollViewHeight() ?: 0) - binding.weekTopHolder.height
            if (scrollView.height < viewHeight) {
                refreshHourHeight()
            }
        }
    }

    fun addEventToLayout(
            dayTextView: View,
            dayColumn: RelativeLayout,
            eventLayout: PgEventLayoutResult,
            durationParam: Int,
            minuteHeight: Float,
    ) {
        val context = dayTextView.context
        val params = dayTextView.layoutParams as RelativeLayout.LayoutParams
        // 设置日程的宽度
        val gap = context.dpToPxInt(1)
        // Column width minus a 1 dp gap, split evenly among the layout's columns (at least one).
        params.width = (dayColumn.width - gap) / Math.max(eventLayout.totalColumns.toInt(), 1)
        // 设置日程的左边位置
        dayTextView.x = (params.width * (eventLayout.columnIndex)).toFloat()
        val duration = if (durationParam < 15) 15 else durationParam
        // 设置间隙
        params.marginEnd = gap
        // 设置日程的宽度
        params.width = params.width * (eventLayout.columnSpan).toInt() - gap
        // 设置日程的高度
        params.height = (duration * minuteHeight).toInt() - 1
        LogUtils.log("TAG","addView2Layout height = ${params.height}" )
    }

    fun setNeedsRelayoutFlag(needsRelayoutFlag: Boolean) {
        this.needsRelayout = needsRelayoutFlag
    }

    private fun updateDragTimeTip(visible: Int, position: ChartPoint?, view: View?) {
        val context = context ?: return
        // Hiding removes the tip from the holder and resets its stored y.
        if (visible == View.GONE) {
            timeTipShown = false
            titleView?.visibility =  View.GONE
            dragAlpha = 0F
            binding.weekEventsHolder.removeView(titleView)
            return
        } else {
            if (titleView == null) {
                val view = layoutInflater.inflate(R.layout.item_weekly_drag_time_tip,null,false)
                titleView = view as TextView
            }
            titleView?.layoutParams?.let {
                it.width = context.dpToPxInt(32)
                it.height = context.dpToPxInt(15)
            }
            // The tip is added to the holder only once until it is hidden again.
            if (!timeTipShown) {
                titleView?.visibility = View.VISIBLE
                binding.weekEventsHolder.addView(titleView)
                timeTipShown = true

            }
            if (position != null) {
                titleView?.x = position.x
                if (abs(position.y - dragAlpha) > 3) {
                    titleView?.y = position.y
                    dragAlpha = position.y
                }
            }
            if (view != null) {
                val hour = hourHeight / 60
                // Time at the view's bottom edge in minutes: with 2 px per minute, y 1000 and
                // height 60 give 530 minutes, 08:50, which snaps to 8:45.
                var time = (view.y / hour + view.height / hour).toInt()
                val startTimeMillis =TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!
                val millis = (startTimeMillis+time*60*1000)
                val localTime = org.joda.time.DateTime(millis, org.joda.time.DateTimeZone.getDefault()).toString("HH:mm")
                val hour1 = localTime.split(":")[0].toInt()
                val min = localTime.split(":")[1].toInt()
                var myMin = 0
                val minDeci: Float = min.toFloat() % 15
                myMin = if (minDeci > 7.5) {
                    (min + 15 - minDeci).toInt()
                } else {
                    (min.toFloat() - minDeci).toInt()
                }
                var timeText = ""
                //非整点数四舍五入可能会进位
                if (myMin  == 60) {
                    val hourText = hour1 + 1
                    timeText = "$hourText:00 "
                } else {
                    timeText = if (myMin  == 0) {
                        "$hour1:0$myMin "
                    } else {
                        "$hour1:$myMin "
                    }
                }
                titleView?.text = timeText
            }
        }
    }

    private fun createEventView(
            inflater: LayoutInflater,
            textColor: Int,
            backgroundDrawable: Drawable?,
            leftFlagDraw: Drawable?,
            eventFinish: Boolean,
            scheduleModel: ScheduleModel?,
            recordBean: ScheduleRecordBean,
            startMinutes: Int,
            endMinutes: Int,
            minuteHeight: Float,
            dayColumn: RelativeLayout,
    ): View = run {
        val itemView = inflater
                .inflate(R.layout.item_view_event_mark, null, false)
        val evenFlagView = itemView.findViewById<TextView>(R.id.tv_event_flag)
        val evenTimeView = itemView.findViewById<TextView>(R.id.tv_event_content)
        if (leftFlagDraw != null) {
            evenFlagView.visibility = View.VISIBLE
            evenFlagView.background = leftFlagDraw
        } else {
            evenFlagView.visibility = View.GONE
        }
        itemView.background = backgroundDrawable

        // The font size setting read in loadWeekSchedules picks 11sp or 9sp.
        evenTimeView.textSize = if(defaultKey =="0") 11f else 9f
        evenTimeView.text = when {
            // Strike-through is used only for a finished record when finishedStyleEnabled is set.
            eventFinish && finishedStyleEnabled -> {
                scheduleModel?.listingContent?.toStrikeThrough()
            }
            else -> {
                scheduleModel?.listingContent
            }
        }
        evenTimeView.setTextColor(textColor)
        //类型41添加图标
        if (recordBean.type == 41) {
            // The first character is a placeholder that the ImageSpan covers with the subject
            // icon; without the icon the plain text stays.
            val spannableString = SpannableString("\uFFFC " + evenTimeView.text)
            itemView.context.getDrawableById(R.mipmap.view_icon_subject)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                evenTimeView.text = spannableString
            }
        }
        // Registered so relayoutEvents can resize it later; resetLayoutState clears the list on
        // each render.
        eventViewPairs.add(Pair(itemView, recordBean))
        itemView.y = startMinutes * minuteHeight
        itemView.setOnClickListener { v ->
            ClickListener.onClickRecord(this, recordBean, v)
        }
        // Course records open on click but cannot be dragged.
        if (recordBean.type != 41) {
            itemView.setOnLongClickListener { v ->
                ClickListener.onLongClickRecord(this, recordBean, v)
            }
        }
        itemView
    }


    fun getPagerAdapterForDisplay(): MyWeekPagerAdapter {
        return this.pagerAdapter
    }

    companion object {
        fun onDragViewClick(
            a: ItemWeekFragment2,
            c: RelativeLayout,
            it: View
        ) {
            addScheduleAtDrop(a, c)
        }

        /**
         * Starts a platform drag from the quick-create block with empty clip data; the column
         * holder's listener set in initDragListener handles it.
         */
        fun startDragForView(view: TextView) {
            var dragAnchor: View.DragShadowBuilder =
                ZeroSizeDragShadow(view)
            view.startDragAndDrop(ClipData.newPlainText("", ""), dragAnchor, null, 0)
            SoundPlayer.play()
        }

        fun getHourHeight(a: ItemWeekFragment2): Float {
            return a.hourHeight
        }

        fun getDragStartY(a: ItemWeekFragment2): Float {
            return a.dragDeltaY
        }

        fun getDragOffsetY(a: ItemWeekFragment2): Float {
            return a.dragOffsetY
        }

        /**
         * Turns the quick-create block into a time range for its column's day and opens the host's
         * create dialog.
         */
        fun addScheduleAtDrop(
            a: ItemWeekFragment2,
            c: RelativeLayout
        ) {
            var startTime: Long = 0
            var endTime: Long = 0

            val config = WeekViewConfig.getInstance()

            var headerView = a.headerView
            if (null != headerView) {

                val headerY = headerView.y
                val headerHeight: Int = headerView.height

                val pixelPerMinute: Float = getHourHeight(a) / 60

                val startMinute: Float =
                    (if (config.isExpanded()) 0 else (config.getStartHour() - 1) * 60) + headerY / pixelPerMinute
                val endMinute: Float = startMinute + headerHeight / pixelPerMinute
                startTime = TimeUtils.parseTimeMillis(c.tag.toString(), "yyyyMMdd")!! + startMinute.toInt() * 60000
                endTime = TimeUtils.parseTimeMillis(c.tag.toString(), "yyyyMMdd")!! + endMinute.toInt() * 60000

                //获取精确到分钟
                var start = Date(startTime)

                //15分钟吸附
                var ss = DateTime(endTime).minuteOfHour.toFloat()
                var x = ss % 15f
                // The end minute is snapped to the nearest quarter hour; the start is used
                // unsnapped.
                var minute = if (x > 7.5) ss + 15 - x else ss - x
                // A snapped value of 60 rolls over to minute 0 of the next hour; if the end still
                // falls before the start, the check below adds an hour.
                var end = DateTime(endTime).withMinuteOfHour(0).plusMinutes(minute.toInt()).toDate()

                //时间后移
                if (end.before(start)) {
                    end = DateTime(end).plusHours(1).toDate()
                }

                // A zero-length range skips the permission check and opens the dialog; otherwise a
                // denied check removes the block, band and host controls.
                if (start.time != end.time && !a.checkPermissionAndShow(true, VipPopupSource.SCHEDULE_OPERATE)) {
                    headerView?.visibility = View.GONE
                    a.headerView = null
                    a.footerView?.visibility = View.GONE
                    a.footerView = null
                    a.weekHost?.hideControls()
                } else {
                    // The dismiss listener removes the block and band once the dialog closes.
                    var addResul = a.dayScheduleCallback?.createScheduleDialog(start, end)
                    //点击提醒消失
                    addResul?.setDismissListener(object :
                        BottomScheduleCreateDialog.DismissCallback {
                        override fun onDismiss() {
                            a.headerView?.visibility = View.GONE
                            a.headerView = null
                            a.footerView?.visibility = View.GONE
                            a.footerView = null
                            a.weekHost?.hideControls()
                        }
                    })
                    Analytics.onEvent(
                        "WeekViewPage",
                        "拖拽添加日程"
                    )
                }
            }
        }

        fun openScheduleRecord(
            a: ItemWeekFragment2,
            view: ScheduleRecordBean,
            visible: Int
        ) {
            // visible is passed on as the record type, 1001 for a schedule and any other value for
            // a to-do.
            a.moveToRecycleBinAsync(view, visible)
        }
    }
}
