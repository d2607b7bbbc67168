package com.calsavik.calendartime.ui.progress.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ItemWeekRecyAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ItemWeekFragment2 : MBaseFragment() {

    object ClickListener {
        @JvmStatic
        fun onClickRecord(fragment: ItemWeekFragment2, recordBean: ScheduleRecordBean, view: View) {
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
            fragment.dragging = false
            fragment.startDragging(recordBean, view)
            return true
        }
    }

    val maxHourHeight: Float = 30000f
    var hourHeight = 0f
    var initialized = false
    private var dragging = false
    private var dragView: View? = null
    private var dragColumn = 0
    private var headerView: View? = null
    private var footerView: View? = null
    private var contentLayout: LinearLayout? = null
    private var currentWeekIndex = 0
    private lateinit var presenter: QuadrantPresenter
    private var dragHelper: DayScheduleCallback? = null
    private var dateMillis: Long = 0L
    private lateinit var mItemWeekRecyAdapter: ItemWeekRecyAdapter
    lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var scrollView: MyScrollView

    /** 根据拖拽视图的位置换算出对齐到 15 分钟的时间，并更新其提示文字 */
    private fun buildWeekTitle(): String {
        val cfg = WeekViewConfig.getOrCreate()
        // The 15 dp plus currentWeekIndex offset is added to the view's top edge before converting
        // to a time; the result is measured from below the week header, so anything above the
        // header yields "-1:-1".
        val estimatedY = dragView!!.y + requireActivity().dpToPxInt(15) + currentWeekIndex
        val minuteOfTimeY =
            estimatedY - binding.weekTopHolder.height

        if (minuteOfTimeY < 0) return "-1:-1"
        val minutesSinceStartOfYesterday =
            minuteOfTimeY / (hourHeight / 60f)
        // When expanded the grid starts at midnight; otherwise the first visible row is the hour
        // before startHour, so that hour's minutes are added. Example: startHour 8, y at 90
        // minutes gives 7*60+90 = 510, i.e. 08:30.
        val minutesSinceStartOfDayVisible =
            if (cfg.isExpanded) 0 + minutesSinceStartOfYesterday else (cfg.startHour - 1) * 60 + minutesSinceStartOfYesterday

        // Minutes are added to a fixed local midnight and formatted as HH:mm, so totals of 24
        // hours or more wrap around to the next day's clock time instead of overflowing.
        var base = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!.toLong()
        base += minutesSinceStartOfDayVisible.toInt() * 60000
        val before = DateTime(base, DateTimeZone.getDefault())
        val tempTimeNop = before.toString("HH:mm")
        var hour = Integer.parseInt(tempTimeNop.split(":")[0])
        var minute = Integer.parseInt(tempTimeNop.split(":")[1])

        // Rounds to the nearest quarter hour, with exactly 7.5 rounding down. Example: 37 leaves
        // 7, giving 30; 53 leaves 8, giving 60, which rolls over to the next hour.
        val left: Float = minute.toFloat() % 15
        val nearby15Minute = if (left > 7.5) (minute + 15 - left).toInt() else (minute - left).toInt()
        // Rolling 60 into the hour can give 24 when the drag reaches the last quarter before
        // midnight; the hour is not wrapped.
        if (nearby15Minute == 60) {
            hour++
            minute = 0
        } else {
            minute = nearby15Minute
        }
        // Only a zero minute is padded; the other rounded values (15, 30, 45) are already two
        // digits.
        val minutes = if (minute == 0) "0$minute" else "$minute"
        val curSelectTime = "${TimeUtils.padTwoDigits(hour.toString())}:$minutes"
        dragView?.run {
            findViewById<TextView>(R.id.TimeTip)?.run {
                text = TimeUtils.formatAmPmTime(curSelectTime, ZjzyApplication.appContext)
            }
        }
        return curSelectTime
    }

    /** 计算日程的提醒时间（毫秒），有多个提醒时取最早的一个 */
    private fun computeRemindMillis(recordBean: ScheduleRecordBean): Long {
        // Only schedules with remind == 1 get a reminder time; all others fall through to the end
        // of their begin day.
        if (recordBean.scheduleBean?.scheduleModel?.remind == 1) {
            // Events from another calendar (systemFlag -5) use the last reminder in their list, in
            // minutes before start; with no reminders the result is 0, not the end-of-day
            // fallback.
            if (recordBean.scheduleBean?.scheduleModel?.systemFlag == -5) {
                val otherReminder =
                    recordBean.scheduleBean?.otherCalendarEvent?.reminders?.lastOrNull()?.let {
                        recordBean.scheduleBean?.otherCalendarEvent!!.startTimeMillis - (it * 60 * 1000)
                    }
                return otherReminder ?: 0
            } else {
                var reminderTypeAddAllTime: Long? = null
                // Each comma-separated reminder type maps to an offset, with unknown types as 0;
                // the earliest computed time wins. All-day events also pass allDayRemindTime.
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
                // Reached only when the type string is non-null; a null string falls back to the
                // end of the begin day.
                reminderTypeAddAllTime?.let {
                    return it
                }
            }
        }
        return ScheduleRepeatUtil.getEndOfDayLocal(recordBean.scheduleBean?.scheduleModel?.showBeginDate ?: 0)
    }

    fun formatDateKey(ts: Long): String {
        val dateKey =
            DateTime(ts * 1000).toString("YYYYMMdd")
        if (dateKey.isEmpty() || dateKey.length <= 0) return "0"
        return dateKey
    }


    fun refreshLayout() {
        buildWeekHeader()
    }

    fun getScrollController(): DayScheduleCallback? {
        return dragHelper
    }

    fun refreshHourHeight() {
        if (context == null) {
            return
        }
        // Grid, column holder and scroll view all get the same height, so the visible hours times
        // the hour height keeps them aligned.
        hourHeight = WeekViewFragment.calcHourHeight(requireContext()).toFloat()
        val weekHeight =
            (hourHeight * WeekViewConfig.getOrCreate().visibleCount).toInt()
        scrollView.layoutParams.height = weekHeight
        binding.weekHorizontalGridHolder.layoutParams.height = weekHeight
        binding.weekEventsColumnsHolder.layoutParams.height = weekHeight
        try {
            setupWeekTopHeightListener()
            contentLayout?.run {
                val unitHeight: Float = hourHeight / 60f
                val minuteOfDay = DateTime().minuteOfDay
                // Places the current-time line at the present minute, centred on its own height;
                // this needs the layout measured first, so exceptions here are ignored.
                y = (unitHeight * WeekViewConfig.getOrCreate()
                    .toVisibleMinute(minuteOfDay)) - contentLayout!!.height / 2
            }
            relayoutEvents()
            scrollView.requestLayout()
            binding.weekEventsColumnsHolder.requestLayout()
        } catch (e: Exception) {
        }

    }

    fun isInitialized(): Boolean = initialized
    fun getItemWeekAdapter(): ItemWeekRecyAdapter {
        return mItemWeekRecyAdapter
    }

    fun getScheduleSource(): QuadrantPresenter {
        return presenter
    }

    fun getStartMillis(): Long {
        return dateMillis
    }

}
