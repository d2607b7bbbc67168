package com.calsavik.calendartime.ui.progress.fragment

import android.os.Vibrator
import android.content.Context
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.vibrateDevice
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WeekViewPresenter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.dp2px
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.toScheduleModel
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.widget.ItemWeekViewRootLayout
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewSettings
import java.util.concurrent.Future
import org.joda.time.DateTime

class ItemWeekFragment2 : MBaseFragment() {
    private var dragIsAllDay = false
    private var isPaused = false
    private var footerView: View? = null
    private lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var scrollView: MyScrollView
    private var contentHeight = 0
    private var pendingTask: Future<*>? = null
    private var isVisibleToUser = false
    private lateinit var presenter: WeekViewPresenter
    private val minHourHeight = 0f
    private val maxHourHeight = 0f
    private lateinit var defaultKey: String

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
                            val settings = WeekViewSettings.getInstance()
                            // keep the dragged view inside the visible hour range
                            if (!settings.isShowFromStart()) {
                                // When the grid does not begin at the first hour, the view is
                                // clamped 20 dp below the first visible row.
                                if (gridY - requireActivity().dp2px(20) <= hourHeight) {
                                    val topY = hourHeight + binding.allDayLayout.height - boxTimeHourHeight
                                    y = dpToPx(20f) + topY
                                }
                            }
                            if (!settings.isShowToEnd()) {
                                // When the grid does not run to the last hour, the view is clamped
                                // at the row of the end hour.
                                if (gridY - requireActivity().dp2px(20) >= settings.hourToRow(settings.getEndHour()) * hourHeight) {
                                    val bottomY = settings.hourToRow(settings.getEndHour()) * hourHeight
                                    y = bottomY + binding.allDayLayout.height - boxTimeHourHeight + dpToPx(20f)
                                }
                            }
                            // The dragged view sits 35 dp above the finger so the finger does not
                            // hide it.
                            val viewY = y - requireActivity().dp2px(35)
                            val tipY = requireActivity().dp2px(15) + viewY + boxTimeHourHeight - binding.allDayLayout.height
                            val maxY = hourHeight * (WeekViewSettings.getInstance().getRowCount() - 1)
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
                        requireContext().vibrateDevice(10)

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
                                            val newAddTime = LoadingHelper.newAddTime()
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
                                        val newAddTime = LoadingHelper.newAddTime()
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
                                Logger.log { e.toString() }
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
                        Analytics.onEvent("WeekViewPage", "拖拽调整时间")
                    }

                    MotionEvent.ACTION_DOWN -> downY = event!!.y
                }
                return true
            }
        })
    }
}
