package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayBean
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TimedScheduleItem
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.Days
import kotlin.math.max
import kotlin.math.min

class ItemWeekFragment2 : MBaseFragment(){
    private var taskMode = false
    private var matchMode = false

    private var skipReload = false
    lateinit var inflater: LayoutInflater
    private var reloadEnabled = false
    lateinit var pagerAdapter: MyWeekPagerAdapter
    lateinit var dayColumns: ArrayList<RelativeLayout>
    lateinit var columnSets: ArrayList<HashSet<Int>>
    lateinit var recordsByDate: LinkedHashMap<String, ArrayList<TimedScheduleItem>>
    private lateinit var presenter: QuadrantPresenter
    private var dragHelper: DayScheduleCallback? = null
    private var headerView: View? = null
    private var dateMillis: Long = 0
    lateinit var defaultKey: String
    private var scrollView: MyScrollView? = null
    lateinit var selectedRecords: MutableSet<ScheduleRecordBean>
    private var titleView: TextView? = null

    fun groupRecordsByDate(todoItems: MutableList<ScheduleRecordBean>) {
        val recordDataSource = todoItems
        for (item in recordDataSource) {
            val scheduleModel = item.scheduleBean?.scheduleModel ?: continue
            val startDt = DateUtils.toDateTime(item.scheduleBean?.showBeginDate ?: 0L)
            val endDt = DateUtils.toDateTime(item.scheduleBean?.showEndDate ?: 0L)
            val startDate = TimeUtils.formatTime(item.scheduleBean?.showBeginDate ?: 0L, "YYYYMMdd")
            val endDate = TimeUtils.formatTime(item.scheduleBean?.showEndDate ?: 0L, "YYYYMMdd")
            // All-day records and records whose begin and end fall on different dates are left
            // out; only timed records inside a single day are grouped here.
            if (scheduleModel.allDay == 1 || startDate != endDate) continue
            val timedItem = TimedScheduleItem(
                id = scheduleModel.updateTime!!,
                range = Range(startDt.minuteOfDay, endDt.minuteOfDay),
                data = item
            )
            // Records are keyed by their start date, so each key collects the timed items for one
            // day column.
            val key = startDt.toString("YYYYMMdd")
            if (!recordsByDate.containsKey(key)) {
                recordsByDate[key] = arrayListOf()
            }
            recordsByDate[key]?.add(timedItem)
        }
    }

    /**
     * Loading is skipped while the functional guide overlay is shown, before reloading is enabled,
     * or while skipReload is set.
     */
    fun loadWeekSchedules(bottomExpand: Boolean) {
        if (FunctionalGuideManager.isShown("OTHER_VIEW")) {
            return
        }
        if (!reloadEnabled) return
        if (skipReload) return

        headerView?.let { headerView ->
            if (headerView.animation != null) {
                headerView.animation.cancel()
            }
            headerView.visibility = View.GONE
        }
        selectedRecords.clear()
        defaultKey = SpManager.getMonthViewFontSizeConfig()
        //主页面选择的筛选栏
        val selTag = CalendarPrefs.getScheduleMainUserChooseTag()
        val dateList = mutableListOf<Long>()
        // Every day column's tag must be a yyyyMMdd date string; a missing or unparsable tag
        // throws here.
        for (dayColumn in dayColumns) {
            val dateStr = dayColumn.tag as String
            val date = TimeUtils.parseTimeMillis(dateStr, "yyyyMMdd")!!
            dateList.add(date)
        }
        // min and max throw on an empty list, so dayColumns must hold at least one column before
        // this runs.
        val start = dateList.min()
        val end = dateList.max()
        val s = ScheduleRepeatUtil.getStartOfDay(start)
        val e = ScheduleRepeatUtil.getEndOfDay(end)
        // The cache key joins the start of the first day and the end of the last day of the
        // displayed range.
        val key = "${s}_$e"
        val fragment = this
        // Settings are read on the calling thread and passed in, so the background load works with
        // the values current at call time.
        ThreadUtils.runInBackground {
            loadScheduleForTag(fragment, s, e, key, dateList, selTag, bottomExpand)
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

                    // For type 18 a finished item is pinned to its finished date; an unfinished
                    // one is shown at the current time, so it moves with today.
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
        // dateMillis is measured in seconds here despite its name, so the window end adds 14 days
        // of 86400 seconds each.
        val rangeEndSeconds = dateMillis + 14 * 86400

        // Clamp the record to the two-week window that starts at dateMillis (in seconds)
        val clampedStart = max(startSeconds, dateMillis)
        val clampedEnd = min(endSeconds, rangeEndSeconds)
        // If the clamped record collapses to one instant exactly seven days after the window
        // start, it lies on the week's end boundary and is not placed.
        if (clampedStart == clampedEnd && (clampedStart - dateMillis) == 86400*7L) {
            return
        }

        val endDate23Time =
            DateUtils.toDateTime(clampedEnd * 1000L)
        val endDate24Time =
            DateUtils.toDateTime(clampedEnd * 1000L).withTimeAtStartOfDay()
        // True only when the clamped end falls exactly at midnight, meaning the record ends at the
        // very start of that day.
        val endSameDay = endDate23Time == endDate24Time

        val startDate1 =
            DateUtils.toDateTime(clampedStart * 1000L).toLocalDate()
        val endDate1 =
            DateUtils.toDateTime(clampedEnd * 1000L).toLocalDate()
        val daysBetween1: Days = Days.daysBetween(startDate1, endDate1)
        var days: Int = daysBetween1.days

        // A record that ends exactly at midnight of the next day counts as one day, not two, so a
        // one-day span ending at 00:00 is reduced to 0 extra days.
        if (days == 1) {
            if (endSameDay) {
                days = 0
            }
        }

        // Joda dayOfWeek runs 1 (Monday) to 7 (Sunday); subtracting 1 when the start-of-week
        // setting is not 0 shifts it to a zero-based column. Example: a Wednesday is 3, giving
        // column 2 when the setting is non-zero, or 3 when it is 0.
        val temp = (DateUtils.toDateTime(clampedStart * 1000L).dayOfWeek -
                (if (SpManager.getCalendarStartDate() == 0) 0 else 1)) % 7
        val elementPositionStart2 = temp
        // The record covers columns from temp through temp + days inclusive; a record from Monday
        // to Wednesday with a shift of 1 spans 0..2.
        val elementPositionEnd2 = temp + days

        var addedRedraw = false
        var columnIndex = 0
        val targetListSize = columnSets.size - 1

        // Each set in columnSets holds the day positions already taken in one stacked row; the
        // record goes into the first row where none of its positions are taken.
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

}
