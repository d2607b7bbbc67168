package com.calsavik.calendartime.ui.progress.fragment

import android.os.Build
import android.util.Range
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayBoundary
import com.calsavik.calendartime.DayEventItem
import com.calsavik.calendartime.EventGroupUtil
import com.calsavik.calendartime.LogUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.PageViewModel
import com.calsavik.calendartime.ValuePair
import com.calsavik.calendartime.ScheduleBeanUtil
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeScaleUtil
import com.calsavik.calendartime.EventGroup
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.manager.SpManager
import android.view.LayoutInflater

class ItemWeekFragment : MBaseFragment() {

    private lateinit var inflater: LayoutInflater

    private lateinit var presenter: PageViewModel

    lateinit var scheduleDao: ScheduleDao

    private lateinit var uncomingScheduleDao: UncomingScheduleDao

    private lateinit var pagerAdapter: MyWeekPagerAdapter

    private var hourHeight: Float = 0f

    private val logTag = "ItemWeekFragment"

    private var allDayHolder: LinearLayout? = null

    private var allDayContainers = arrayListOf<RelativeLayout>()

    private var allDayRows = arrayListOf<HashSet<Int>>()

    private var dayColumns = arrayListOf<RelativeLayout>()

    private var dayItemsByDate = linkedMapOf<String, ArrayList<DayEventItem>>()

    private var dimFinished = false
    private var formatText = false

    var active = false

    private var eventViews = mutableListOf<ValuePair<View, ScheduleRecordBean>>()
    private var childViews = mutableListOf<View>()
    private var selectedRecords = mutableSetOf<ScheduleRecordBean>()


    /**
     * 将事件布局到日期列中
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    private fun layoutEvents(list: MutableList<ScheduleRecordBean>, allList: String?) {
        //区分跨天日程
        val needCutList = ArrayList<ScheduleRecordBean>()
        list.forEach {
            var isNoCut = false
            it.scheduleBean?.scheduleModel?.let { s ->
                val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
                val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
                val beginDate = TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "yyyyMMdd")
                val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "yyyyMMdd")
                // An event is split only when it is timed, its begin and end fall on different
                // calendar days, and it lasts under 24 hours (86,400,000 ms); e.g. 22:00 to 02:00
                // next day becomes two pieces.
                if (s.allDay == 0 && beginDate != endDate && (endTime.millis - beginTime.millis) < (24 * 60 * 1000 * 60)) {
                    isNoCut = true
                }
            }
            if (isNoCut) {
                needCutList.add(it)
            }
        }
        // Splitting runs in a separate pass so that list is not modified while the first forEach
        // iterates it.
        needCutList.forEach {
            val finished =
                it.scheduleBean?.scheduleModel?.finishedListingDateString?.contains(
                    TimeUtils.formatTime(
                        it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                        "yyyyMMdd"
                    )
                )
            val beginTime = it.scheduleBean?.showBeginDate ?: 0
            val endTime = it.scheduleBean?.showEndDate ?: 0
            // The begin piece keeps the original showBeginDate and ends at
            // DayBoundary.startOf(beginTime); if copy() shares scheduleBean, the original record's
            // bean is changed here too.
            val beginRecord = it.copy()
            // The finished flag is checked against the begin day's yyyyMMdd only, and both pieces
            // take the same result.
            if (finished == true) {
                beginRecord.scheduleBean?.scheduleModel!!.finished = 1
            }
            beginRecord.scheduleBean?.showBeginDate = beginTime
            beginRecord.scheduleBean?.showEndDate = DayBoundary.startOf(beginTime)
            list.add(beginRecord)
            selectedRecords.add(beginRecord)

            val endRecord = it.copy()
            // The end piece gets its own bean from copyBean, so setting its dates does not touch
            // the begin piece.
            endRecord.scheduleBean = ScheduleBeanUtil.copyBean(it.scheduleBean)
            endRecord.scheduleBean?.showEndDate = endTime
            endRecord.scheduleBean?.showBeginDate = DayBoundary.endOf(endTime)
            if (finished == true) {
                endRecord.scheduleBean?.scheduleModel!!.finished = 1
            }
            list.add(endRecord)
            selectedRecords.add(endRecord)

            // The original is removed after both pieces are added, so each split event appears
            // exactly twice in list and selectedRecords.
            list.remove(it)
            selectedRecords.remove(it)
        }

        val calendarList = ArrayList<String>()

        bindDayTouch()

        dimFinished = SpManager.monthViewFilter.split(",").contains("4")
        formatText = SpManager.monthShowDelLine == 1
        dayColumns.forEach { it.removeAllViews() }
        // Sort order: all-day first (negated so 1 sorts before 0), then higher priority, then
        // begin date, record time and creation time; nulls sort first in each key.
        list.sortWith(
            compareBy<ScheduleRecordBean>(
                { it.scheduleBean?.scheduleModel?.allDay?.let { v -> -v } },
                { it.scheduleBean?.scheduleModel?.priority?.let { v -> -v } },
                { it.scheduleBean?.scheduleModel?.showBeginDate },
                { getRecordTime(it) },
                { it.scheduleBean?.scheduleModel?.createTime }
            )
        )

        // All per-layout state is reset before rebuilding, so repeated calls do not stack views or
        // keep stale day buckets.
        allDayContainers.forEach { it.removeAllViews() }
        allDayContainers.clear()
        allDayRows.clear()
        dayItemsByDate.clear()
        // Row zero of the all-day grid starts empty, matching the single line that addAllDayLine
        // adds next.
        allDayRows.add(HashSet())
        eventViews.clear()
        childViews.clear()
        view?.findViewById<LinearLayout>(R.id.week_all_day_holder)?.removeAllViews()
        addAllDayLine()
        // Pixels per minute; minuteOfDay values are multiplied by this to position events.
        val mHeight = hourHeight / 60f
        list.forEach {
            val scheduleModel = it.scheduleBean?.scheduleModel
            scheduleModel?.let { s ->
                val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
                val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
                // This pass uses "YYYYMMdd" while the split pass uses "yyyyMMdd"; the two patterns
                // can differ around the new year.
                val beginDate =
                    TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "YYYYMMdd")
                val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "YYYYMMdd")
                // Only timed single-day events are bucketed; the bucket feeds
                // EventGroupUtil.buildGroups for overlap grouping.
                if (s.allDay != 1 && beginDate == endDate) {
                    dayItemsByDate.getOrPut(
                        beginTime.toString("YYYYMMdd")
                    ) { arrayListOf() }
                        .add(
                            DayEventItem(
                                s.updateTime!!,
                                Range(
                                    beginTime.minuteOfDay,
                                    endTime.minuteOfDay
                                ),
                                it
                            )
                        )
                }
            }
        }
        list.forEach {
            if (it.scheduleBean == null)
                return@forEach
            val beginTime = DateUtils.toDateTime(it.scheduleBean?.showBeginDate ?: 0)
            val endTime = DateUtils.toDateTime(it.scheduleBean?.showEndDate ?: 0)
            val beginDate = TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0, "YYYYMMdd")
            val endDate = TimeUtils.formatTime(it.scheduleBean?.showEndDate ?: 0, "YYYYMMdd")
            val isAllDay = it.scheduleBean?.scheduleModel?.allDay == 1

            // Records of type 18 always go to the all-day row even when timed and within one day.
            if (!isAllDay && beginDate == endDate && it.type != 18) {
                val currentDate = beginTime.toString("YYYYMMdd")
                val dayIndex = dayColumns.indexOfFirst { c -> c.tag == currentDate }

                // Columns are matched by their tag holding the date string; at most 7 columns are
                // laid out.
                if (dayIndex != -1 && dayIndex < 7) {
                    // A day is laid out once from its whole bucket; later records of the same day
                    // are skipped via calendarList.
                    if (!calendarList.contains(currentDate)) {
                        val dayColumn = dayColumns[dayIndex]
                        val groups: List<EventGroup> = EventGroupUtil.buildGroups(
                            dayItemsByDate[currentDate]!!,
                            dayColumn,
                            currentDate
                        )
                        var topItem = ""
                        var bottomItem = ""
                        var topHiddenCount = 0
                        var bottomHiddenCount = 0
                        groups.forEach { group ->
                            val items = EventGroupUtil.layoutItemsOf(group.layoutItems, dayColumn)
                            items.forEach {
                                val scheduleRecordBean = ScheduleRecordBean(
                                    9,
                                    ScheduleAndBirthBean(
                                        it.record.scheduleBean?.scheduleModel
                                            ?: return,
                                        null,
                                        it.record.scheduleBean!!.showBeginDate,
                                        it.record.scheduleBean!!.showEndDate
                                    ),
                                    null,
                                    4
                                )
                                val addResult = addEventView(scheduleRecordBean, dayColumn, mHeight, it)
                                // -1 means the item fell above the visible range and -2 below it;
                                // only the first hidden title of each side is shown.
                                if (addResult == -1) {
                                    if (topItem.isBlank()) {
                                        topItem =
                                            scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent
                                                ?: ""
                                    }
                                    topHiddenCount++
                                }
                                if (addResult == -2) {
                                    bottomHiddenCount++
                                    if (bottomItem.isBlank()) {
                                        bottomItem =
                                            scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent
                                                ?: ""
                                    }
                                }
                            }
                        }
                        //top hidden count
                        if (topHiddenCount != 0) {
                            // One placeholder row, one hour tall, marks hidden items at the top of
                            // the column.
                            val item =
                                (inflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout)
                                    .apply {
                                        setY(0f)
                                        dayColumn.addView(this)
                                        layoutParams.height = hourHeight.toInt()
                                        findViewById<TextView>(R.id.tv_content).text =
                                            topItem
                                        // The badge counts the others besides the shown title,
                                        // e.g. 3 hidden items show "+2".
                                        if (topHiddenCount > 1)
                                            findViewById<TextView>(R.id.tv_count).text =
                                                "+${topHiddenCount - 1}"
                                    }
                            childViews.add(item)
                        }
                        //bottom hidden count
                        if (bottomHiddenCount != 0) {
                            val item =
                                (inflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout)
                                    .apply {
                                        val timeScale = TimeScaleUtil.create()
                                        // The bottom placeholder sits at the current scale's
                                        // minute count times hourHeight, the last visible slot.
                                        setY(timeScale.toMinutes(timeScale.currentUnit()) * hourHeight)
                                        dayColumn.addView(this)
                                        layoutParams.height = hourHeight.toInt()
                                        findViewById<TextView>(R.id.tv_content).text =
                                            bottomItem
                                        if (bottomHiddenCount > 1)
                                            findViewById<TextView>(R.id.tv_count).text =
                                                "+${bottomHiddenCount - 1}"
                                    }
                            childViews.add(item)
                        }
                        LogUtil.log(logTag, "$currentDate====groups->${groups.size} $topHiddenCount $bottomHiddenCount")
                        calendarList.add(currentDate)
                    }
                }
            } else {
                addAllDayEvent(it)
            }
        }
        // Height update and scroll run after all views are added so they measure the final layout.
        postTopHeightUpdate()
        scheduleScroll()
    }
    private fun addAllDayLine() {
        // The line is attached to week_all_day_holder only if the fragment view exists, but is
        // tracked in allDayContainers regardless.
        val item = (inflater.inflate(R.layout.item_all_day_event_line, null, false) as RelativeLayout).apply {
            view?.findViewById<LinearLayout>(R.id.week_all_day_holder)?.addView(this)
        }
        allDayContainers.add(item)
    }

}
