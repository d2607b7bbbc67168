package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DatabaseManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.EventStats
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshLayoutHolder
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WeekPresenter
import com.calsavik.calendartime.WeekTimeConfig
import com.calsavik.calendartime.afterLayout
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.dp2px
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.toScheduleModel
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeeklyTopView
import com.calsavik.calendartime.widget.weekview.WeeklyViewGrid
import org.joda.time.DateTime

class ItemWeekFragment : MBaseFragment() {

    private val baseHeight: Float
    private val bottomPadding: Float
    private val dragThreshold: Float

    private var firstDayIndex = 0
    private val secondsPerDay: Int

    lateinit var inflater: LayoutInflater
    private var currentDate: String = ""
    private lateinit var mRootView: View
    private lateinit var scrollView: MyScrollView
    private var canScroll = false
    private var canScroll2 = false
    private var allDayHolder: LinearLayout? = null
    private var isAllDayMode = false
    private var columnSpacing = 0f
    var weekTopHelper: RefreshLayoutHolder? = null
    private var currentTime: Long = 0
    lateinit var presenter: WeekPresenter
    lateinit var scheduleDao: ScheduleDao
    lateinit var uncomingScheduleDao: UncomingScheduleDao
    lateinit var selectedRecords: MutableSet<ScheduleRecordBean>
    lateinit var pagerAdapter: MyWeekPagerAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater

        val view = inflater.inflate(R.layout.fragment_item_week_view, container, false)
        scrollView = view.findViewById<MyScrollView>(R.id.week_events_scrollview)
        view.findViewById<WeeklyViewGrid>(R.id.week_horizontal_grid_holder).layoutParams.height = firstDayIndex
        view.findViewById<LinearLayout>(R.id.week_events_columns_holder).layoutParams.height = firstDayIndex

        val scaleDetector = createScaleDetector(view.context)
        scrollView.setOnTouchListener { v, event ->
            onScrollViewTouch(scaleDetector, v, event)
        }

        mRootView = view
        // 监听滚动视图的滚动状态
        scrollView.setOnScrollviewListener(object : MyScrollView.OnScrollviewListener {
            // Kept so move events can turn touch y into grid content coordinates.
            override fun onScrollChanged(scrollView: MyScrollView, left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                scrollOffsetY = scrollView.scrollY
                lastScrollY = top
            }
        })
        // The scroll view never grows taller than the grid content
        afterLayout(scrollView) {
            // Shrinks the scroll view to the content height so no empty space shows below the
            // grid.
            if (firstDayIndex < scrollView.height) {
                scrollView.layoutParams.height = firstDayIndex
            }
        }

        isAllDayMode = true

        var lastTouchY = 0f
        var moveDayColumnsDate = ""
        var delSchedule = false

        mRootView.findViewById<ItemWeekViewRootLayout>(R.id.week_holder)
            .setDispatchTouchEvent(object : ItemWeekViewRootLayout.OnTouchListener {

                // While no event view is long-pressed this returns false so the root layout
                // handles touches normally. Once a drag is running, every event is consumed (true
                // at the end).
                override fun onDispatchTouchEvent(event: MotionEvent?, action: Int?): Boolean {
                    if (longPressedView == null) {
                        return false
                    }
                    when (action) {
                        MotionEvent.ACTION_MOVE -> {
                            longPressedView?.visibility = View.VISIBLE
                            // Stops the parent from stealing the gesture, so a sideways drag moves
                            // the event instead of paging to another week.
                            mRootView.parent.requestDisallowInterceptTouchEvent(true)

                            // Snap the dragged view to the day column under the finger
                            var x = event!!.x
                            for (i in 0 until 7) {
                                // The last column has no right neighbour, so any point past its
                                // left edge (plus 30) snaps to it.
                                if (i == 6) {
                                    if (x - 30 > dayColumns[i].x) {
                                        x = dayColumns[i].x
                                        moveDayColumnsDate = dayColumns[i].tag.toString()
                                    }
                                } else {
                                    val x1 = dayColumns[i].x
                                    val x2 = dayColumns[i + 1].x
                                    val offsetX = x - 30
                                    if (x1 <= offsetX && offsetX <= x2) {
                                        x = dayColumns[i].x
                                        moveDayColumnsDate = dayColumns[i].tag.toString()
                                    }
                                }
                            }

                            var y = event.y
                            longPressedView?.x = x

                            // Touch y is relative to the visible area. Adding scrollOffsetY gives
                            // a position in the scrolled content, which is then compared with the
                            // header height to choose grid or all-day header.
                            val dragViewDateY = event.y + scrollOffsetY
                            if (dragViewDateY - mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height > 0.0f) {
                                // Position inside the hour grid, measured from its top.
                                val gridY = scrollOffsetY + y -
                                        mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height
                                val timeConfig = WeekTimeConfig.getInstance()
                                // When the grid does not start at the first hour, the view is held
                                // at least one hourHeight below the grid top. The 20 dp matches
                                // the offset subtracted from gridY.
                                if (!timeConfig.isShowFromStart()) {
                                    if (gridY - dp2px(requireActivity(), 20) <= hourHeight) {
                                        val topLimit = hourHeight +
                                                mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height -
                                                scrollOffsetY
                                        y = dpToPx(20.0f) + topLimit
                                    }
                                }
                                // Likewise, when the grid does not run to the last hour, the view
                                // is held at the end hour's offset times hourHeight.
                                if (!timeConfig.isShowToEnd()) {
                                    if (gridY - dp2px(requireActivity(), 20) >=
                                        timeConfig.getHourOffset(timeConfig.getEndHour()) * hourHeight) {
                                        val bottomLimit = timeConfig.getHourOffset(timeConfig.getEndHour()) * hourHeight
                                        y = bottomLimit +
                                                mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height -
                                                scrollOffsetY + dpToPx(20.0f)
                                    }
                                }
                                // The drag view sits 35 dp above the finger so the finger does not
                                // hide it. dragViewBottom uses 15 dp and grid coordinates.
                                val dragViewY = y - dp2px(requireActivity(), 35)
                                val dragViewBottom = dp2px(requireActivity(), 15) + dragViewY + scrollOffsetY -
                                        mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height
                                // The lowest allowed bottom is half an hour row past the start of
                                // the last shown hour. With 24 hours shown and hourHeight 60 this
                                // is 60 * 23 + 30 = 1410. Returning false here leaves the view at
                                // its previous position for this move.
                                val maxY = hourHeight * (WeekTimeConfig.getInstance().getShowHourCount() - 1)
                                if (dragViewBottom > maxY + hourHeight / 2) {
                                    return false
                                }
                                longPressedView?.y = dragViewY

                                // Auto-scroll when the finger nears the top or bottom edge
                                if (event.y - lastTouchY > 0.0f) {
                                    if (mRootView.findViewById<ItemWeekViewRootLayout>(R.id.week_holder).height - y < 300.0f) {
                                        scrollView.smoothScrollBy(0, 15)
                                    }
                                } else {
                                    if (y - mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height < 300.0f) {
                                        scrollView.smoothScrollBy(0, -15)
                                    }
                                }
                                // Stores the clamped y, not the raw touch y, so the next direction
                                // test compares clamped positions.
                                lastTouchY = y

                                // The first move into the grid switches the view to timed mode. An
                                // all-day drag gets half an hour row of height, while a timed
                                // event keeps the height of its original view.
                                if (longPressedView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.GONE) {
                                    longPressedView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.VISIBLE
                                    longPressedView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.let { layoutParams ->
                                        if (isAllDayDragging) {
                                            layoutParams.height = (hourHeight / 2).toInt()
                                        } else {
                                            layoutParams.height = dragTargetView?.height ?: 0
                                        }
                                    }
                                }

                                // The delete zone is hit-tested in raw screen coordinates because
                                // it lives in the activity, outside this layout. delSchedule
                                // carries the result to ACTION_UP.
                                getMainActivity()?.findViewById<LinearLayout>(R.id.scheduleDelLayout)?.let { delLayout ->
                                    if (event.rawY > delLayout.y && event.rawX > delLayout.x &&
                                        event.rawX < delLayout.x + delLayout.width) {
                                        getMainActivity()?.setScheduleDelLayoutSelected(true)
                                        delSchedule = true
                                    } else {
                                        getMainActivity()?.setScheduleDelLayoutSelected(false)
                                        delSchedule = false
                                    }
                                }
                            } else {
                                // Over the all-day header the view follows the finger unclamped,
                                // hides the time tip and shrinks to 20 dp.
                                longPressedView?.y = y
                                if (longPressedView?.findViewById<TextView>(R.id.TimeTip)?.visibility == View.VISIBLE) {
                                    longPressedView?.findViewById<TextView>(R.id.TimeTip)?.visibility = View.GONE
                                    longPressedView?.findViewById<TextView>(R.id.dragView)?.layoutParams?.height =
                                        dp2px(requireActivity(), 20)
                                }
                            }
                            // Runs after every move so the time tip reflects the latest position.
                            updateTimeTip()
                        }

                        MotionEvent.ACTION_UP -> {
                            var startTime = 0L
                            var endTime = 0L
                            var isAllDay = false
                            // Values that ACTION_UP needs are read here, and the floating view is
                            // removed on the UI thread, before the background work starts.
                            val y = event!!.y
                            // Non-null asserted: a drag implies a selected record with a bean. A
                            // null here throws before the loading indicator is shown.
                            val scheduleBean = selectedRecord!!.scheduleBean!!
                            LoadingHelper.showLoading(requireContext())
                            dragTargetView?.alpha = 1.0f
                            getMainActivity()?.setScheduleDelLayoutVisibility(View.GONE)
                            mRootView.findViewById<ItemWeekViewRootLayout>(R.id.week_holder).removeView(longPressedView)

                            // Database work runs off the UI thread. The UI reset further down runs
                            // after the try block, so it still runs when the try throws.
                            ThreadUtils.runInBackground {
                                try {
                                    if (y > mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height) {
                                        // Dropped into the time grid
                                        val parts = selectedRecords.filter {
                                            it.scheduleBean?.scheduleModel?.addTime == scheduleBean.scheduleModel?.addTime
                                        }
                                        // A record spanning two days is shown as two parts
                                        val showEndDate = if (parts.size == 2) {
                                            parts.last().scheduleBean!!.showEndDate!!
                                        } else {
                                            scheduleBean.showEndDate!!
                                        }
                                        val showBeginDate = if (parts.size == 2) {
                                            parts.first().scheduleBean!!.showBeginDate!!
                                        } else {
                                            scheduleBean.showBeginDate!!
                                        }
                                        val timeText = longPressedView?.findViewById<TextView>(R.id.TimeTip)?.text
                                        // The tip text is "HH:mm". Hour and minute are appended to
                                        // the column's yyyyMMdd date to give the 12 digits the
                                        // pattern expects. A failed parse yields 0.
                                        val time = (timeText ?: "00:00").split(":")
                                        val dateString = moveDayColumnsDate + time[0] + time[1]
                                        startTime = TimeUtils.parseTimeMillis(dateString, "yyyyMMddHHmm") ?: 0L
                                        endTime = if (isAllDayDragging) {
                                            // 1800000 ms is 30 minutes, the length given to an
                                            // all-day event dropped into the grid.
                                            startTime + 1800000
                                        } else {
                                            // A timed event keeps its original duration.
                                            startTime + showEndDate - showBeginDate
                                        }
                                        // The formatted result is not used.
                                        TimeUtils.formatTime(endTime, "yyyyMMddHHmmss")
                                    } else {
                                        // Dropped onto the all-day header
                                        startTime = if (isAllDayDragging) {
                                            isAllDay = true
                                            val day = TimeUtils.parseTimeMillis(moveDayColumnsDate, "yyyyMMdd")
                                            val time = DateTime(scheduleBean.showBeginDate!!)
                                            DateTime(day!!).withHourOfDay(time.hourOfDay)
                                                .withMinuteOfHour(time.minuteOfHour).millis
                                        } else {
                                            // A timed event dropped on the header spans the whole
                                            // target day, from 00:00:00 to 23:59:59.
                                            isAllDay = true
                                            TimeUtils.parseTimeMillis(moveDayColumnsDate + "000000", "yyyyMMddHHmmss")!!
                                        }
                                        endTime = if (isAllDayDragging) {
                                            startTime + scheduleBean.showEndDate!! - scheduleBean.showBeginDate!!
                                        } else {
                                            TimeUtils.parseTimeMillis(moveDayColumnsDate + "235959", "yyyyMMddHHmmss")!!
                                        }
                                    }

                                    // Type 9 records are schedules and type 18 records are to-dos.
                                    // Both paths use startTime and endTime from above.
                                    if (selectedRecord!!.type == 9) {
                                        if (delSchedule) {
                                            deleteRecord(selectedRecord!!)
                                        } else {
                                            val oldDate = TimeUtils.formatTime(
                                                scheduleBean.scheduleModel!!.showBeginDate ?: -1L, "yyyyMMdd"
                                            )
                                            // repeatType 10 is the value set below when an
                                            // occurrence becomes standalone, so any other value
                                            // takes the repeating path.
                                            if (scheduleBean.scheduleModel!!.repeatType != 10) {
                                                // Repeating schedule: the moved occurrence becomes a standalone schedule
                                                val newAddTime = LoadingHelper.newAddTime()
                                                val model = scheduleBean.scheduleModel!!.copy()
                                                model.addTime = newAddTime
                                                // The remind type is reset only when the all-day
                                                // flag flips. Otherwise the existing reminder is
                                                // kept.
                                                if (model.allDay == 1 && !isAllDay) {
                                                    model.remindTypeString = "\u51c6\u65f6"
                                                }
                                                if (model.allDay == 0 && isAllDay) {
                                                    model.remindTypeString = "\u5f53\u5929"
                                                }
                                                model.showBeginDate = startTime
                                                model.showEndDate = endTime
                                                model.beginTime = startTime
                                                model.endTime = endTime
                                                model.allDay = if (isAllDay) 1 else 0
                                                model.oriBeginTime = startTime
                                                model.repeatType = 10
                                                model.repeatText = "\u65e0"
                                                model.oriEndTime = endTime
                                                model.allDeleteListingDateString = ""
                                                // The finished mark moves only if the old
                                                // occurrence's date was marked finished, and then it
                                                // is re-dated to the new begin day.
                                                if (scheduleBean.scheduleModel!!.finishedListingDateString
                                                        ?.contains(oldDate ?: "-1") == true) {
                                                    model.finishedListingDateString =
                                                        TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                    model.finished = 1
                                                } else {
                                                    model.finishedListingDateString = ""
                                                    model.finished = 0
                                                }
                                                val scheduleDao = DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                // The follow-up steps run only when the save returns
                                                // a positive id. Otherwise the series is left
                                                // untouched, with no stray deletion of its
                                                // occurrence.
                                                if (scheduleDao.saveSchedule(model) > 0L) {
                                                    updateRecordTimes(newAddTime, scheduleBean.scheduleModel!!.addTime!!)
                                                    val newDate = TimeUtils.formatTime(model.beginTime ?: -1L, "yyyyMMdd") ?: ""
                                                    updateFinishedStatusFor(
                                                        newAddTime,
                                                        scheduleBean.scheduleModel!!.addTime!!,
                                                        false,
                                                        model.finishedListingDateString,
                                                        oldDate ?: "",
                                                        newDate,
                                                        true,
                                                        model.autoPutOff == 1
                                                    )
                                                    // Removes the dragged occurrence from the series so
                                                    // it does not show twice.
                                                    DatabaseManager.getInstance()
                                                        .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                        .deleteScheduleOnDate(
                                                            scheduleBean.scheduleModel!!.addTime!!,
                                                            scheduleBean.scheduleModel!!.showBeginDate!!
                                                        )
                                                }
                                            } else {
                                                // Works on a deep copy so the displayed bean is not
                                                // altered before the save.
                                                val model = deepCopy(scheduleBean.scheduleModel)!!
                                                if (model.allDay == 1 && !isAllDay) {
                                                    model.remindTypeString = "\u51c6\u65f6"
                                                }
                                                if (model.allDay == 0 && isAllDay) {
                                                    model.remindTypeString = "\u5f53\u5929"
                                                }
                                                model.showBeginDate = startTime
                                                model.showEndDate = endTime
                                                model.beginTime = startTime
                                                model.endTime = endTime
                                                model.allDay = if (isAllDay) 1 else 0
                                                model.oriBeginTime = startTime
                                                model.oriEndTime = endTime
                                                if (scheduleBean.scheduleModel!!.finishedListingDateString
                                                        ?.contains(oldDate ?: "-1") == true) {
                                                    model.finishedListingDateString =
                                                        TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                    model.finished = 1
                                                    DatabaseManager.getInstance()
                                                        .getDao(
                                                            SchedulePersonnelFinishedStateDao::class.java,
                                                            SchedulePersonnelFinishedStateModel::class.java
                                                        )
                                                        .updateFinishedState(
                                                            model.addTime!!, model.finishedListingDateString, true, false
                                                        )
                                                }
                                                // Day key of the old position, used to find which
                                                // child items were finished on it.
                                                val oldDay = TimeUtils.formatTime(
                                                    scheduleBean.scheduleModel!!.showBeginDate!!, "yyyyMMdd"
                                                ) ?: ""
                                                val scheduleDao = DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                // Move the finished marks of the child items to the new date
                                                for (child in scheduleDao.getChildSchedules(model.addTime!!)) {
                                                    // With autoPutOff set, any finished mark counts.
                                                    // Otherwise only a mark for the old day is moved.
                                                    val childFinished = if (scheduleBean.scheduleModel!!.autoPutOff != 1) {
                                                        child.finishedListingDateString?.contains(oldDay) == true
                                                    } else {
                                                        !child.finishedListingDateString.isNullOrEmpty()
                                                    }
                                                    if (childFinished) {
                                                        child.finishedListingDateString =
                                                            TimeUtils.formatTime(model.beginTime!!, "yyyyMMdd")
                                                        DatabaseManager.getInstance()
                                                            .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                                                            .updateChildSchedule(child)
                                                    }
                                                }
                                                DatabaseManager.getInstance()
                                                    .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                                    .saveSchedule(model)
                                            }
                                        }
                                    }

                                    // A dropped to-do is converted into a schedule with a new
                                    // addTime.
                                    if (selectedRecord!!.type == 18) {
                                        if (delSchedule) {
                                            deleteRecord(selectedRecord!!)
                                        } else {
                                            // A to-do dropped on the calendar becomes a schedule
                                            val newAddTime = LoadingHelper.newAddTime()
                                            val uncomingModel = scheduleBean.uncomingModel!!.copy()
                                            val model = toScheduleModel(uncomingModel, false)!!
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
                                            // A finished to-do stays finished, re-dated to the
                                            // schedule's begin day.
                                            if (!scheduleBean.uncomingModel!!.finishedListingDateString.isNullOrEmpty()) {
                                                model.finishedListingDateString =
                                                    TimeUtils.formatTime(model.beginTime ?: 0L, "yyyyMMdd")
                                                model.finished = 1
                                                DatabaseManager.getInstance()
                                                    .getDao(
                                                        SchedulePersonnelFinishedStateDao::class.java,
                                                        SchedulePersonnelFinishedStateModel::class.java
                                                    )
                                                    .updateFinishedState(newAddTime, model.finishedListingDateString, true, false)
                                            }
                                            val scheduleDao = DatabaseManager.getInstance()
                                                .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                            // The to-do is deleted only after the new schedule is
                                            // saved, so a failed save keeps the original.
                                            if (scheduleDao.saveSchedule(model) > 0L) {
                                                updateRecordTimes(newAddTime, scheduleBean.uncomingModel!!.addTime!!)
                                                val oldDate = TimeUtils.formatTime(
                                                    scheduleBean.uncomingModel!!.showBeginDate ?: -1L, "yyyyMMdd"
                                                )
                                                val newDate = TimeUtils.formatTime(model.beginTime ?: -1L, "yyyyMMdd") ?: ""
                                                updateFinishedStatusFor(
                                                    newAddTime,
                                                    scheduleBean.uncomingModel!!.addTime!!,
                                                    true,
                                                    model.finishedListingDateString,
                                                    oldDate ?: "",
                                                    newDate,
                                                    true,
                                                    model.autoPutOff == 1
                                                )
                                                DatabaseManager.getInstance()
                                                    .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                                                    .deleteByAddTime(scheduleBean.uncomingModel!!.addTime!!)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                                // Always clears the drag state and restores scrolling. Reloading
                                // is skipped after a delete.
                                ThreadUtils.runOnUiThread {
                                    LoadingHelper.dismissLoading()
                                    longPressedView = null
                                    scrollView.setScrollable(true)
                                    weekTopHelper?.getRefreshLayout()?.setEnableRefresh(true)
                                    if (!delSchedule) {
                                        reloadSchedules()
                                    }
                                }
                            }
                            EventStats.onEvent("WeekViewPage", "\u62d6\u62fd\u8c03\u6574\u65f6\u95f4")
                        }

                        MotionEvent.ACTION_DOWN -> {
                            // Seeds the direction test for the first move event.
                            lastTouchY = event!!.y
                        }
                    }
                    return true
                }
            })
        return mRootView
    }
}
