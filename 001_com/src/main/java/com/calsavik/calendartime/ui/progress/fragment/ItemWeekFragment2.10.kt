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

    override fun onFragmentStart() {
        super.onFragmentStart()
        setBottomExpandedDefault()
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

    private fun scheduleInitialScroll() {
        binding.weekEventsScrollview.postDelayed({
            refreshTimeHint()
        }, 500)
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
