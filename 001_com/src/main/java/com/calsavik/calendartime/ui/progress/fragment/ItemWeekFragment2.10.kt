package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ChartPoint
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.afterLayout
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getDrawableById
import com.calsavik.calendartime.toFinishedStyle
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ItemWeekRecyAdapter
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import kotlin.math.abs

class ItemWeekFragment2 : MBaseFragment() {

    private lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var inflater: LayoutInflater
    private lateinit var scrollView: MyScrollView
    lateinit var adapter: ItemWeekRecyAdapter
    private var dragHelper: DayScheduleCallback? = null
    lateinit var presenter: QuadrantPresenter
    private var dragScale: Float = 0F
    private var dragAlpha: Float = 0F
    private var menuShown: Boolean = false

    private var pendingRefresh = false

    private var finishedStyleEnabled = false
    private var titleView: TextView? = null
    var dateMillis: Long = 0

    private lateinit var defaultKey: String
    private lateinit var logTag: String
    private lateinit var columnSets: ArrayList<HashSet<Int>>
    lateinit var selectedRecords: Set<ScheduleRecordBean>
        private set
    private var contentHeight = 0
    private var hourHeight = 0f
    private var viewCreated: Boolean = false
    private var needsRelayout: Boolean = false
    private var timeTipShown: Boolean = false
    private var stateFlag: Boolean = false
    private lateinit var eventViewPairs: MutableList<Pair<View, ScheduleRecordBean>>

    private lateinit var pagerAdapter: MyWeekPagerAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        this.inflater = inflater
        binding = FragmentItemWeekView2Binding.inflate(inflater, container, false)
        scrollView = binding.weekEventsScrollview

        binding.weekHorizontalGridHolder.layoutParams.height = contentHeight
        binding.weekEventsColumnsHolder.layoutParams.height = contentHeight

        val detector = createScaleDetector(requireContext())
        // Every touch is fed to the scale detector and then reported as consumed.
        scrollView.setOnTouchListener { view, event ->
            detector.onTouchEvent(event)
            true
        }
        setupRecyclerAdapter()
        binding.weekEventsScrollview.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener{
            override fun onScrolled(scrollView: MyScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                setDragWeek(scrollView.scrollY)
                scrollToMinute(t)
            }
        })
        binding.weekEventsScrollview.afterLayout{
            // After layout, the scroll view's height is capped to getFirstDayOfWeek() when that
            // value is smaller than its laid-out height.
            if(getFirstDayOfWeek()<binding.weekEventsScrollview.height) {
                binding.weekEventsScrollview.layoutParams.height =
                    getFirstDayOfWeek()
            }
        }
        viewCreated = true
        setupDragListener()
        return binding.root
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
        // Splits the column width, less a 1dp gap, evenly among the overlapping columns; the max
        // with 1 keeps a zero column count from dividing by zero. Example: a 301px column with a
        // 1px gap and 3 columns gives 100px per column.
        params.width = (dayColumn.width - gap) / Math.max(eventLayout.totalColumns.toInt(), 1)
        // 设置日程的左边位置
        dayTextView.x = (params.width * (eventLayout.columnIndex)).toFloat()
        // Short events are drawn as at least 15 minutes tall so they stay tappable and readable.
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

    override fun onFragmentStart() {
        super.onFragmentStart()
        setBottomExpandedDefault()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        dateMillis = args.getLong(WeekViewFragment.DATE)
        hourHeight = WeekViewFragment.getHourHeight(requireContext())
        dragScale = requireContext().resources.getDimension(R.dimen.weekly_view_row_height)
        // The content height is the integer hour height times the number of visible hours.
        // Example: 60.7px per hour with 24 visible hours gives 60 × 24 = 1440px.
        contentHeight = hourHeight.toInt() * WeekViewConfig.getInstance().visibleCount
        columnSets.add(HashSet())
        // dateMillis is multiplied by 1000 before formatting, so it is treated here as seconds.
        logTag += "+date=${TimeUtils.formatTime(dateMillis * 1000, "yyyy-MM-dd")}"
    }

    override fun onDestroyView() {
        pagerAdapter.removeFragment(this)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // A pending refresh runs only once the drag helper exists and reports ready. Otherwise
            // the flag stays set for a later resume.
            dragHelper?.takeIf { it.isReady() }?.let {
                refreshData()
                pendingRefresh = false
            }
        }
        postHourHeightUpdate()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }



    private fun updateDragTimeTip(visible: Int, position: ChartPoint?, view: View?) {
        val context = context ?: return
        if (visible == View.GONE) {
            timeTipShown = false
            titleView?.visibility =  View.GONE
            dragAlpha = 0F
            // Detaching here lets the next show add the same cached titleView again.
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
            // The tip is added to the holder only once per shown period; adding it again while
            // attached would fail because the view would already have a parent.
            if (!timeTipShown) {
                titleView?.visibility = View.VISIBLE
                binding.weekEventsHolder.addView(titleView)
                timeTipShown = true

            }
            if (position != null) {
                titleView?.x = position.x
                // The tip's y only moves when the pointer shifts more than 3px from the last
                // stored y, kept in dragAlpha, which damps small jitter. dragAlpha is reset to 0
                // when the tip is hidden.
                if (abs(position.y - dragAlpha) > 3) {
                    titleView?.y = position.y
                    dragAlpha = position.y
                }
            }
            if (view != null) {
                val hour = hourHeight / 60
                // Converts the dragged view's bottom edge from pixels to minutes since midnight: y
                // divided by pixels per minute, plus height divided by pixels per minute.
                var time = (view.y / hour + view.height / hour).toInt()
                // A fixed midnight is used only as a base for adding minutes; the result is
                // formatted in the default zone as a wall-clock time, so only the hour and minute
                // matter.
                val startTimeMillis =TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!
                val millis = (startTimeMillis+time*60*1000)
                val localTime = org.joda.time.DateTime(millis, org.joda.time.DateTimeZone.getDefault()).toString("HH:mm")
                val hour1 = localTime.split(":")[0].toInt()
                val min = localTime.split(":")[1].toInt()
                var myMin = 0
                // Rounds the minute to the nearest quarter hour, with exactly 7.5 rounding down.
                // Example: 37 minutes gives a remainder of 7, so 30; 38 gives a remainder of 8, so
                // 45.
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

    private fun scheduleInitialScroll() {
        binding.weekEventsScrollview.postDelayed({
            refreshTimeHint()
        }, 500)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        menuShown = menuVisible
        // Height-dependent work runs only after the view exists, since binding is lateinit and
        // only assigned in onCreateContentView.
        if (menuVisible && viewCreated) {
            this.dragHelper?.setTopHeight(binding.weekTopHolder.height)
            // Uses the drag helper's offset when one exists, and falls back to the scroll view's
            // own scrollY.
            onScrollPositionChanged(this.dragHelper?.getScrollOffset() ?: scrollView.scrollY)
            val viewHeight = (this.dragHelper?.getTotalHeight() ?: 0) - binding.weekTopHolder.height
            if (scrollView.height < viewHeight) {
                refreshHourHeight()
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

        evenTimeView.textSize = if(defaultKey =="0") 11f else 9f
        evenTimeView.text = when {
            eventFinish && finishedStyleEnabled -> {
                scheduleModel?.listingContent?.toFinishedStyle()
            }
            else -> {
                scheduleModel?.listingContent
            }
        }
        evenTimeView.setTextColor(textColor)
        //类型41添加图标
        if (recordBean.type == 41) {
            // U+FFFC is the object replacement character that the ImageSpan covers at index 0. The
            // space keeps the icon apart from the text.
            val spannableString = SpannableString("\uFFFC " + evenTimeView.text)
            itemView.context.getDrawableById(R.mipmap.view_icon_subject)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                evenTimeView.text = spannableString
            }
        }
        // Every created view is recorded with its record bean, so eventViewPairs must already be
        // initialised before this is called.
        eventViewPairs.add(Pair(itemView, recordBean))
        itemView.y = startMinutes * minuteHeight
        itemView.setOnClickListener { v ->
            onClickRecord(recordBean, v)
        }
        // Records of type 41 get a click handler but no long-click handler.
        if (recordBean.type != 41) {
            itemView.setOnLongClickListener { v ->
                onLongClickRecord(recordBean, v)
            }
        }
        itemView
    }

    protected fun sortBeans(scheduleRecordBeans: MutableList<ScheduleRecordBean>) {
        // Orders records by week-for-type, then priority, then begin date, then schedule id, and
        // finally by newest creation time first, since createTime is negated.
        scheduleRecordBeans.sortWith(
            compareBy<ScheduleRecordBean>({ getWeekForType(it.type) },
                                     { it.priority },
                                     { it.beginDate },
                                     { getScheduleId(it) },
                                     { -it.createTime }
            )
        )
    }

    fun refreshData() {
        setBottomExpandedDefault()
    }

    override fun onFragmentStop() {
        super.onFragmentStop()
        applyStatusBarColor()
    }

    fun getPagerAdapterForDisplay(): MyWeekPagerAdapter {
        return this.pagerAdapter
    }


    fun refreshIfVisible(){
        // The hour height is only refreshed while the menu is not shown. The visible case is
        // handled in setMenuVisibility.
        if (!menuShown) {
            refreshHourHeight()
        }
    }

    /**
     * 滚动到指定位置
     */
    fun scrollEventsTo(y: Int) {
        // Calls before the view is created are ignored, because binding is not yet assigned.
        if (viewCreated) {
            binding.weekEventsScrollview.scrollTo(0, y)
        }
    }

}
