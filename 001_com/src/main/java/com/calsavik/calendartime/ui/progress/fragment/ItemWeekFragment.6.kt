package com.calsavik.calendartime.ui.progress.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.colorCompat
import com.calsavik.calendartime.spInt
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.toStyledText
import com.calsavik.calendartime.WeekPageController
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ControllerEnvSetting
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeeklyTopView
import com.calsavik.calendartime.TimeScaleUtil
import java.util.concurrent.Future
import java.util.HashSet
import kotlin.math.max
import kotlin.math.min
import org.joda.time.Days

class ItemWeekFragment : MBaseFragment() {

    private var currentTime = 0L
    private lateinit var fontSizeConfig: String
    private var logTag = ""
    private var isNeedRefresh = false
    
    private var hourHeight = 0f
    private val secondsPerDay = 24 * 60 * 60
    private var canScroll = false
    private var canScroll2 = false
    private var dragging = false
    private var fingerSpacing = 0f
    
    private lateinit var mRootView: View
    private var dayColumns: ArrayList<RelativeLayout> = ArrayList()
    private var allDayContainers: ArrayList<RelativeLayout> = ArrayList()
    private var allDayRows: ArrayList<HashSet<Int>> = ArrayList()

    private lateinit var scrollView: MyScrollView
    var weekTopHelper: WeekPageController? = null
    private lateinit var inflater: LayoutInflater

    private var pendingTask: Future<*>? = null
    
    private var dragHandle: View? = null
    
    private var isAllDayMode = false
    
    var selectedRecords: MutableSet<ScheduleRecordBean> = mutableSetOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentTime = requireArguments().getLong(WeekViewFragment.getTimeArgKey())
        hourHeight = WeekViewFragment.getHourHeight(requireContext())

        fingerSpacing = requireContext().resources.getDimension(R.dimen.weekly_view_row_height)
        // Total pixel height of the time scale: hour height times hour count.
        firstDayIndex = hourHeight.toInt() * TimeScaleUtil.getInstance().getHourCount()
        allDayRows.add(HashSet())
        // currentTime holds seconds, so it is scaled to milliseconds for formatting.
        logTag += "+date=" + DateParser.formatDate(currentTime * 1000, "yyyy-MM-dd")
    }

    lateinit var pagerAdapter: MyWeekPagerAdapter

    override fun onDestroyView() {
        // pagerAdapter is lateinit and may never have been assigned; the check avoids
        // UninitializedPropertyAccessException.
        if (::pagerAdapter.isInitialized) {
            pagerAdapter.removeFragment(this)
        }
        super.onDestroyView()
    }

    fun refreshWeekSchedules(isShowLoading: Boolean) {
        if (!isAllDayMode) {
            return
        }
        dragHandle?.animation?.cancel()
        dragHandle?.visibility = View.GONE
        // The selection is cleared because the views it refers to are about to be rebuilt.
        selectedRecords.clear()
        fontSizeConfig = SpManager.getMonthViewFontSizeConfig()
        // Any earlier load still pending is cancelled, so two loads do not add events to the same
        // rows.
        if (pendingTask?.isCancelled != true) {
            pendingTask?.cancel(true)
        }
        pendingTask = MainThreadPoster.submit { loadWeekSchedules(isShowLoading) }
    }

    fun addAllDayEvent(bean: ScheduleRecordBean) {
        var listingContent = ""
        var startTime = 0L
        var endTime = 0L

        if (bean.type == 9) {
            val scheduleModel = bean.scheduleBean?.scheduleModel
            if (scheduleModel != null) {
                listingContent = scheduleModel.listingContent ?: ""
                startTime = scheduleModel.showBeginDate?.toLong() ?: 0
                endTime = scheduleModel.showEndDate?.toLong() ?: 0
                val finished = scheduleModel.finished ?: 0
            }
        }

        if (bean.type == 18) {
            val uncomingModel = bean.scheduleBean?.uncomingModel
            if (uncomingModel != null) {
                listingContent = uncomingModel.listingContent ?: ""

                val scheduled = uncomingModel.finished ?: 0
                // A finished item is placed on its finished-listing date parsed as yyyyMMdd, or 0
                // if parsing fails; an unfinished one is placed at the current time.
                startTime = if (scheduled == 1) TimeUtils.parseTimeMillis(
                    uncomingModel.finishedListingDateString ?: "",
                    "yyyyMMdd"
                )?.toLong() ?: 0 else System.currentTimeMillis()
                endTime = if (scheduled == 1) TimeUtils.parseTimeMillis(
                    uncomingModel.finishedListingDateString ?: "",
                    "yyyyMMdd"
                )?.toLong() ?: 0 else System.currentTimeMillis()
            }
        }

        val start = DateUtils.toDateTime(startTime)
        val end = DateUtils.toDateTime(endTime)

        // Clamp the event (in seconds) to the two weeks starting at currentTime
        var eventStartTs = max(start.millis / 1000, currentTime)
        // The event is clamped to two weeks from currentTime; 1209600 is 14 × 86400 seconds, so an
        // event running past that ends at the two-week boundary.
        var eventEndTs = min(end.millis / 1000, currentTime + 1209600)

        // A zero-length event lying exactly 604800 seconds (7 × 86400) after currentTime sits on
        // the first instant of the following week and is dropped.
        if (eventStartTs == eventEndTs && eventStartTs - currentTime == 604800L) {
            return
        }

        // True when the event ends exactly at midnight
        val isTodayEnd = DateUtils.toDateTime(1000L * eventEndTs) == DateUtils.toDateTime(
            eventEndTs * 1000
        ).withTimeAtStartOfDay()
        var daysBetween = Days.daysBetween(
            DateUtils.toDateTime(eventStartTs * 1000).toLocalDate(),
            DateUtils.toDateTime(eventEndTs * 1000).toLocalDate()
        ).days
        // An event ending exactly at the next midnight covers only one day; for example 10:00 to
        // 00:00 the next day gives daysBetween 1, reset here to 0.
        if (daysBetween == 1 && isTodayEnd) daysBetween = 0

        val linesUsed = daysBetween + 1
        // Joda dayOfWeek runs Monday=1 to Sunday=7. With start setting 0, Monday maps to 1 and
        // Sunday to 0; otherwise Monday maps to 0 and Sunday to 6.
        var startIndex = ((DateUtils.toDateTime(eventStartTs * 1000).dayOfWeek - if (SpManager.getCalendarStartDate() == 0) 0 else 1) % 7)
        var endIndex = startIndex + daysBetween

        // Put the event into the first row whose days are all free; when none is, a new row is appended
        var anotherRowRequired = false
        // Rows are scanned top-down. The event goes into the first row where none of its day
        // indices is taken. If even the last row is busy, a new row is added and filled.
        val lastIndex = allDayRows.size - 1
        var rowUsed = 0
        for (i in 0..lastIndex) {
            var rowIsEmpty = true
            if (startIndex <= endIndex) {
                for (j in startIndex..endIndex) {
                    if (allDayRows[i].contains(j)) {
                        rowIsEmpty = false
                    }
                    if (j == endIndex) {
                        break
                    }
                }
            }

            rowUsed = i
            if (startIndex <= endIndex) {
                for (j in startIndex..endIndex) {
                    if (rowIsEmpty) {
                        allDayRows[i].add(j)
                        anotherRowRequired = true
                    } else if (i == lastIndex) {
                        // Only one row is appended per event; addAllDayLine creates the matching
                        // container so allDayContainers stays in step with allDayRows.
                        if (allDayRows.size == i + 1) {
                            allDayRows.add(HashSet())
                            anotherRowRequired = true
                            rowUsed += 1
                            addAllDayLine()
                        }

                        allDayRows.last().add(j)
                    }

                    if (j == endIndex) {
                        break
                    }
                }
            }

            // Stop once the event is placed, or after the last row has been checked.
            if (anotherRowRequired || i == lastIndex) {
                break
            }
        }

        // yyyyMMdd codes compare as plain integers in date order; 20240131 < 20240201.
        val dayCode = start.toString("YYYYMMdd").toInt()
        val endDayCode = end.toString("YYYYMMdd").toInt()
        // Index of the first day column the event covers
        startIndex = -1
        for ((index, child) in dayColumns.withIndex()) {
            val childDayCode = child.tag.toString().toInt()
            // A column matches the event's start day, or any day inside its range, so an event
            // starting before this week still lands in the first column it covers.
            if (childDayCode == dayCode || dayCode + 1 <= childDayCode && childDayCode <= endDayCode) {
                startIndex = index
                break
            }
        }

        val eventLayout =
            inflater.inflate(R.layout.item_all_day_event_mark, null, false) as TextView

        // Type 9 reads scheduleModel and any other type reads uncomingModel; both are asserted
        // non-null here. The pair's first value marks completion, the second is the background and
        // the third allows styled text.
        val iq = if(bean.type==9){
            buildScheduleDrawable(bean.scheduleBean?.scheduleModel!!)
        }else{
            buildUncomingDrawable(bean.scheduleBean?.uncomingModel!!)
        }

        eventLayout.background = iq.second
        val isComplete = iq.first
        val logoColor = if (isComplete) {
            if (ControllerEnvSetting.isDarkMode(false)) eventLayout.context.colorCompat(R.color.text_white) else
                eventLayout.context.colorCompat(R.color.a9_font_schedule_complete)
        } else {
            if (ControllerEnvSetting.isDarkMode(false)) eventLayout.context.colorCompat(R.color.text_white) else
                eventLayout.resources.getColor(R.color.a2_font_main)
        }
        eventLayout.setTextColor(logoColor)
        // Without a covering column the view is never added, although its days were already
        // reserved in allDayRows above.
        if (startIndex == -1) {
            return
        }

        eventLayout.maxLines = 1
        allDayContainers[rowUsed].addView(eventLayout)

        // Each day column is one seventh of the root width. With width 700, gridWidth is 100; an
        // event at startIndex 2 spanning 3 days gets leftMargin 200 plus 2sp and width 300 minus
        // 4sp, which leaves a 2sp gap on both sides.
        val gridWidth = mRootView.width / 7
        val layoutParams = eventLayout.layoutParams as RelativeLayout.LayoutParams
        eventLayout.context?.let { ctx ->
            layoutParams.height = ctx.spInt(18)
            layoutParams.bottomMargin = ctx.spInt(2)
            layoutParams.leftMargin = startIndex * gridWidth + ctx.spInt(2)
            layoutParams.width = gridWidth * linesUsed - ctx.spInt(4)
        }
        eventLayout.setOnClickListener { view ->
            onRecordClick(
                bean,
                view
            )
        }
        eventLayout.setOnLongClickListener { view ->
            onRecordLongClick(bean, view)
        }
        eventLayout.inputType = InputType.TYPE_CLASS_TEXT
        eventLayout.text = if (formatText && iq.third) {
            listingContent.toStyledText()
        } else {
            listingContent
        }
        postTopViewUpdate()
    }
    private var firstDayIndex = 0
    override fun onResume() {
        super.onResume()
        if (isNeedRefresh && weekTopHelper?.isPageVisible() == true) {
            refresh()
            isNeedRefresh = false
        }
        scheduleScroll()
    }

    private var formatText = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    fun scheduleScroll() {
        if (context == null) return
        // Pixels per minute; an hourHeight of 120 gives 2.
        val height = hourHeight / 60f
        // Posted so the time line is placed after layout, when view sizes are known.
        mRootView.post { updateCurrentTimeLine(height) }
    }

    fun addDayColumns() {
        mRootView.findViewById<LinearLayout>(R.id.week_events_columns_holder).removeAllViews()
        for (i in 0 until 7) {
            val view = inflater.inflate(
                R.layout.weekly_view_day_column,
                mRootView.findViewById<LinearLayout>(R.id.week_events_columns_holder),
                false
            ) as RelativeLayout
            // Each column is tagged with its day code, i days after currentTime; addAllDayEvent
            // matches events against this tag.
            view.tag = getDayCode(currentTime + i * secondsPerDay)
            mRootView.findViewById<LinearLayout>(R.id.week_events_columns_holder).addView(view)
            dayColumns.add(view)
        }
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        canScroll = menuVisible
        // Top height and offset are pushed only when the page is visible and canScroll2 is also
        // set.
        if (menuVisible && canScroll2) {
            weekTopHelper?.setTopHeight(mRootView.findViewById<WeeklyTopView>(com.calsavik.calendartime.R.id.week_top_holder).height)
            dispatchTopOffset(scrollView.scrollY)
            // The grid is resized when the space left under the top view is taller than the scroll
            // view.
            if ((weekTopHelper?.getAvailableHeight() ?: 0) -
                mRootView.findViewById<WeeklyTopView>(com.calsavik.calendartime.R.id.week_top_holder).height > scrollView.height) {
                updateGridSize()
            }
        }
    }
}
