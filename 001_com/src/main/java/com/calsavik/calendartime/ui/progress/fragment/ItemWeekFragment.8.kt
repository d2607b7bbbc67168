package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayLabelDecider
import com.calsavik.calendartime.DeciderProvider
import com.calsavik.calendartime.EventLayoutItem
import com.calsavik.calendartime.ListUtils
import com.calsavik.calendartime.LogUtil
import com.calsavik.calendartime.PageViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleActionListener
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ThemeManager
import com.calsavik.calendartime.TimeScaleUtil
import com.calsavik.calendartime.ViewExt
import com.calsavik.calendartime.WeekPageController
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.widget.weekview.WeeklyTopView
import kotlin.math.abs
import kotlin.math.max
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ItemWeekFragment : MBaseFragment() {

    private lateinit var inflater: LayoutInflater

    private lateinit var mRootView: View

    private val BASE_HEIGHT: Float = 57f

    var hourHeight = 0f


    private lateinit var scheduleDao: ScheduleDao
    private lateinit var uncomingScheduleDao: UncomingScheduleDao

    private val secondsPerDay = 7 * 24 * 60
    private var isZooming = false
    private var isDragMode = false
    var isDragAllowed = false
    var canScroll = false
    private var isLongPressed = false
    var dragTextView: TextView? = null
    var initialScale = 0f
    var formatText: Boolean = false // 是否显示格式化之后的内容

    /**
     * Stored in seconds, the same unit setStartTime receives.
     */
    private var currentTime = System.currentTimeMillis() / 1000L
    private lateinit var presenter: PageViewModel
    var weekTopHelper: WeekPageController? = null
    private lateinit var pagerAdapter: MyWeekPagerAdapter
    private var selectedDayIndex = 0
    private var eventViews = mutableListOf<Pair<View, ScheduleRecordBean>>()
    private lateinit var selectedRecords: Set<ScheduleRecordBean>

    private var currentDate = ""
    private val logTag = "ItemWeekFragment"



    /**
     * Add an event view into the day column
     * @param recordBean record to take the event data from
     * @param dayColumn layout in which this view will be added
     * @param minuteHeight dimensions to calculate size and position of it
     * @param sortBean relations toward others when >1 events at a time
     * @return -1 if the event ends above the shown hours, -2 if it starts below them, else 0
     */
    fun addEventView(
        recordBean: ScheduleRecordBean,
        dayColumn: RelativeLayout,
        minuteHeight: Float,
        sortBean: EventLayoutItem
    ): Int {
        // Records with no schedule model get no view but still count as placed (0), so callers
        // don't treat them as outside the shown hours.
        val scheduleModel = recordBean.scheduleBean?.scheduleModel ?: return 0
        val beginDateLong = recordBean.scheduleBean?.showBeginDate ?: 0L
        val endDateLong = recordBean.scheduleBean?.showEndDate ?: 0L
        val beginDate = DateUtils.toDateTime(beginDateLong)
        val endDate = DateUtils.toDateTime(endDateLong)
        val eventStartMin = beginDate.minuteOfDay
        val eventEndMin = endDate.minuteOfDay

        val timeScale =TimeScaleUtil.getInstance()
        // Hour clipping only applies when the scale hides early or late hours. Returning before
        // inflating keeps views for off-screen events out of dayColumn and eventViews.
        if (!timeScale.showsEarlyHours()) {
            // An event ending exactly at the first shown hour has nothing visible, hence <= rather
            // than <.
            if(eventEndMin<=timeScale.startHour() *60){ //如果结束时间<=开始显示小时*60
                return -1
            }
        }
        if (!timeScale.showsLateHours()) {//如果开始时间>=结束显示小时*60
            if(eventStartMin>=timeScale.endHour() *60){
                return -2
            }
        }
        // Raw minutes of the day are mapped onto the shown scale. Position and height must come
        // from this pair, not from eventStartMin and eventEndMin.
        val startPair = timeScale.mapMinutes(eventStartMin,eventEndMin)
        val startMin= startPair.first
        //区分上下开始结束
        var eventDurationMin = startPair.second-startMin
        val drawableInfo = buildScheduleDrawable(scheduleModel)
        val newEventView: TextView =
            inflater.inflate(R.layout.item_week_event_mark, null, false) as TextView

        newEventView.background = drawableInfo.second
        if (currentDate == "0") {
            newEventView.textSize = 11f
        } else {
            newEventView.textSize = 9f
        }

        newEventView.text =
            if (drawableInfo.third && formatText) {
                // Content is only run through the list formatter when the drawable info's third
                // flag and formatText are both true.
                scheduleModel.listingContent?.let { ListUtils.formatContent(it) }
            } else {
                scheduleModel.listingContent
            }
        newEventView.setTextColor(
            if(drawableInfo.first){
                if ((
                            ThemeManager.isDarkMode(false)
                            )) ColorUtils.getColor(
                    newEventView.context,
                    R.color.text_white
                )
                else ColorUtils.getColor(
                    newEventView.context,
                    R.color.a9_font_schedule_complete
                )

            }else{
                if ((
                            ThemeManager.isDarkMode(false)
                            ))
                    ColorUtils.getColor(
                        newEventView.context,
                        R.color.text_white
                    )
                else newEventView.resources.getColor(R.color.a2_font_main)
            }


        )
        dayColumn.addView(newEventView)

        // 记录day，singleDayEvent关联关系 方便后面renew
        eventViews.add(Pair(newEventView, recordBean))

        // Vertical position is the mapped start minute times pixels per minute, e.g. minute 540 at
        // 2 px/min puts the top at 1080 px.
        newEventView.y = startMin * minuteHeight
        val eventParam =
            newEventView.layoutParams as RelativeLayout.LayoutParams

        //calculate subposition
        val iconMarginSpace = DimenUtils.dpToPxInt(newEventView.context, 1)//图标之间间距

        // Column width is first shared equally among overlapping events. max(..., 1) avoids
        // dividing by zero when the layout item reports no columns. For example, a 301 px column
        // with a 1 px gap and 3 columns gives 100 px each.
        eventParam.width = (dayColumn.width - iconMarginSpace) / max(sortBean.columnCount(), 1)//图标数量

        // x is taken from the single-column width before the span is applied, so the event starts
        // at its own column's left edge.
        newEventView.x = sortBean.columnIndex() * eventParam.width.toFloat()
        // Short events are drawn at least 15 minutes tall so they stay tappable and readable.
        if (eventDurationMin < 15) eventDurationMin = 15
        eventParam.marginEnd = iconMarginSpace//图标之间间距
        // Spanning events take several columns' width, less one gap. With 100 px columns, span 2
        // and a 1 px gap this gives 199 px.
        eventParam.width = (eventParam.width * sortBean.columnSpan()) - iconMarginSpace
        eventParam.height =
            (minuteHeight * eventDurationMin).toInt() - 1 // -1 is to leave a gap between events
        LogUtil.debug(
            logTag,
            "${scheduleModel.listingContent}->x=${newEventView.x},y=${newEventView.y},width=${eventParam.width}"
        )
        //单某一天的日程
        newEventView.setOnClickListener {
            onRecordTap(
                recordBean,
                it
            )
        }
        newEventView.setOnLongClickListener {
            onRecordTouch(
                recordBean,
                it
            )
        }
        return 0

    }


    /**
     * Set the presenter of this page
     */
    fun setDayCallback(callback: PageViewModel) {
        presenter = callback
    }

    fun setUncomingScheduleDao(dao: UncomingScheduleDao) {
        uncomingScheduleDao = dao
    }

    /**
     * Set the start time of the week, in seconds.
     */
    fun setStartTime(startTime: Long) {
        currentTime = startTime
    }



    fun postTopViewUpdate() {
        val weekHeaderView = mRootView
        val weeklyTopView = weekHeaderView.findViewById<WeeklyTopView>(R.id.week_top_holder)
        ViewExt.afterLayout(weeklyTopView) {
            // This runs after layout, by which time the fragment may be detached or a zoom may be
            // in progress. Heights measured then would be stale.
            if (activity == null || isZooming) {
                return@afterLayout
            }
            if (isLongPressed) {
                weekTopHelper?.onTopHeightChanged(mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height)
            }
            if (!isDragMode) {
                isDragMode = true
            }
        }
    }

    /**
     * build the week header
     */
    fun buildWeekHeader() {
        // currentTime holds seconds, while Joda's DateTime expects milliseconds.
        var iterateTime = DateTime(currentTime * 1000, DateTimeZone.getDefault())
        val today =
            DateTime().toString("YYYYMMdd")
        context?.let {
            //屏幕的1/7
            val textWidth = DimenUtils.getScreenWidth(it) / 7

            val letterHolder = mRootView.findViewById<LinearLayout>(R.id.week_letters_holder)
            // Old day views are cleared so that rebuilding the header doesn't stack a second row
            // of seven days.
            letterHolder.removeAllViews()

            // One iteration per day, starting at the week start and moving forward a day at the
            // end of each pass.
            for (dayIterator in 0..6) {
                //iterating through DateTime object
                val thisDayText =
                    iterateTime.toString("YYYYMMdd")
                val inflatedView =
                    inflater
                        .inflate(R.layout.weekly_view_day_letter, null) as LinearLayout
                inflatedView.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.weight = 1f }
                // The week name prefix is removed so the remaining single character can be matched
                // against the weekend names below.
                val dayInWeek = DateParser.getWeekName(iterateTime.millis).removePrefix("周")
                inflatedView.findViewById<TextView>(R.id.weekStr).text = dayInWeek
                if (listOf(
                        "六",
                        "日"
                    ).contains(dayInWeek)
                ) {
                    inflatedView.findViewById<TextView>(R.id.weekStr)
                        .setTextColor(ColorUtils.getColor(activity, R.color.a1_theme_main))
                } else {
                    inflatedView.findViewById<TextView>(R.id.weekStr).setTextColor(
                        resources.getColor(
                            R.color.a2_font_main
                        )
                    )
                }
                // Today is found by comparing formatted day strings, so only the calendar day
                // matters, not the time of day.
                if (today == thisDayText) {
                    val decider =
                        DeciderProvider.get(DayLabelDecider::class.java, true)
                    decider.showDate(iterateTime, inflatedView.findViewById<TextView>(R.id.dateStr))
                    inflatedView.findViewById<TextView>(R.id.dateStr).setTextColor(Color.WHITE)
                    inflatedView.findViewById<TextView>(R.id.dateStr)
                        .setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle))
                } else {
                    inflatedView.findViewById<TextView>(R.id.dateStr).text =
                        iterateTime.dayOfMonth.toString()
                    inflatedView.findViewById<TextView>(R.id.dateStr).setBackground(null)
                    inflatedView.findViewById<TextView>(R.id.dateStr).setTextColor(
                        resources.getColor(
                            R.color.a2_font_main
                        )
                    )
                }

                // If today falls outside this week, selectedDayIndex keeps its earlier value.
                if (today == thisDayText) {
                    selectedDayIndex = dayIterator
                }
                val decider =
                    DeciderProvider.get(DayLabelDecider::class.java, false)
                decider.showHoliday(iterateTime.millis, inflatedView.findViewById<TextView>(R.id.holiday_text))
                mRootView.findViewById<LinearLayout>(R.id.week_letters_holder)
                    .addView(inflatedView)
                iterateTime = iterateTime.plusDays(1)
            }
            // Scrolling is scheduled only after all seven day views exist, and only while a
            // context is available.
            scheduleScroll()
        }
    }



    fun dispatchTopOffset(offset: Int) {
        // Offsets are forwarded to the top helper only while scrolling is enabled.
        if (canScroll) {
            weekTopHelper?.onOffsetChanged(offset)
        }
    }





    fun showDragTimeTip(type: Int, position: ScheduleActionListener?, root: View?) {
        if (context == null) {
            return
        }
        // GONE ends the drag. The tip is hidden and removed, and the jitter baseline is reset so
        // the next drag starts fresh.
        if (type == View.GONE) { // 操作结束
            isDragAllowed = false
            dragTextView?.visibility = View.GONE
            initialScale = 0f
            (findViewById(R.id.week_events_holder) as RelativeLayout?)?.removeView(dragTextView)
            return
        }
        if (dragTextView == null) {
            dragTextView = layoutInflater.inflate(
                R.layout.item_weekly_drag_time_tip,
                null,
                false
            ) as TextView
        }
        val view = dragTextView
        if (view != null) {
            val p = view.layoutParams
            if (p != null) {
                p.width = context?.let { DimenUtils.dpToPxInt(it, 32) }!!
                p.height = context?.let { DimenUtils.dpToPxInt(it, 15) }!!
            }
        }
        // The tip view is attached only once per drag; later calls just move it and update its
        // text.
        if (isDragAllowed == false) {
            dragTextView?.visibility = View.VISIBLE
            (findViewById(R.id.week_events_holder) as RelativeLayout?)?.addView(dragTextView)
            isDragAllowed = true
        }
        if (position != null) {
            dragTextView?.setX(position.touchX())
            // Y is updated only when the touch has moved more than 3 px since the last update,
            // which keeps the tip from jittering.
            if (abs(position.touchY() - initialScale) > 3f) {
                dragTextView?.setY(position.touchY())
                initialScale = position.touchY()
            }
        }
        //time is in param
        if (root != null) {
            // scalar is pixels per minute. dividing the bottom edge (y + height) by it gives
            // minutes from the top. For example, with hourHeight 120, scalar is 2; y = 600 and
            // height = 60 give 330 minutes.
            val scalar = hourHeight / 60
            val verticalTime = root!!.y / scalar + root.height / scalar
            val TimeField = "20201001"
            val dateInMillis = TimeUtils.parseTimeMillis(TimeField, "yyyyMMdd")!!//以2020年10月1日为基础，相加得到时间戳
            // The minutes are added to midnight of a fixed base day and formatted in the default
            // zone, so only the HH:mm part is used.
            var absTime: Long =
                dateInMillis +((verticalTime).toInt()) * 60 * 1000
            val dateParams = DateTime(
                absTime,
                DateTimeZone.getDefault()
            ).toString("HH:mm")
            var hourTime = Integer.parseInt(dateParams.split(":")[0])

            var minuteTime = Integer.parseInt(dateParams.split(":")[1])
            // Minutes are rounded to the nearest quarter hour, with halves (7.5) rounding down. 38
            // has a remainder of 8, which is above 7.5, so it becomes 45. 37 has a remainder of 7,
            // so it becomes 30.
            var dragMinuteTime =
                if (minuteTime % 15 > 15 * 0.5f) (minuteTime + 15f - minuteTime % 15f).toInt() else (minuteTime - minuteTime % 15f).toInt()
            // Values from 53 up round to 60, which is carried into the hour as :00.
            if (dragMinuteTime == 60) {
                hourTime = hourTime + 1
                dragMinuteTime = 0
            }
            // A zero minute is padded to "00". Other quarter values are already two digits.
            var dragMinuteTimeStr =
                if (dragMinuteTime == 0) "0$dragMinuteTime" else "$dragMinuteTime"
            dragTextView?.text = "$hourTime:$dragMinuteTimeStr "
        }


    }

}
