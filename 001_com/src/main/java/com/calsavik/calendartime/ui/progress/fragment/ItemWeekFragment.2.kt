package com.calsavik.calendartime.ui.progress.fragment

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.AdScene
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayBoundary
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemindTypeMap
import com.calsavik.calendartime.ScheduleBeanUtil
import com.calsavik.calendartime.TimeScaleUtil
import com.calsavik.calendartime.ViewExt
import com.calsavik.calendartime.WeekPageController
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeeklyTopView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * 周视图中承载七列日程的单页片段。
 */
class ItemWeekFragment : MBaseFragment() {
    var hourHeight = 0F
    var canScroll = false
    var allDayHolder: LinearLayout? = null
    lateinit var inflater: LayoutInflater
    lateinit var mRootView: View
    lateinit var scrollView: MyScrollView
    var firstDayIndex = 0
    var hasScrolledToCurrentTime = false
    var fingerSpacing: Float = 0f
    //周列拖拽属性
    var dragView: View? = null
    var fromLongPress = false
    var draggedDayIndex = 0
    var weekTopHelper: WeekPageController? = null
    lateinit var pagerAdapter: MyWeekPagerAdapter
    val baseHeight = 0F
    public val bottomPadding = 0F

    lateinit var currentDate: String
    var selectedDay = 0
    var dayColumns: ArrayList<RelativeLayout> = arrayListOf()
    var selectedRecords: MutableSet<ScheduleRecordBean> = mutableSetOf()
    var dragging = false

    companion object{
        fun updateCurrentTimeLine(obj: ItemWeekFragment, hourHeight: Float) {
            // A selectedDay of -1 means the current day is not in this week, so no time label is
            // drawn.
            if (obj.selectedDay != -1) {
                val time = DateTime()
                val minuteOfDay = (time.minuteOfDay)
                // An index past the built columns hides the existing label instead of moving it.
                if (obj.selectedDay >= obj.dayColumns.size) {
                    obj.allDayHolder?.alpha = 0F
                    return
                }
                // The previous label is removed before a new one is inflated, so only one
                // current-time label exists in the holder.
                if (obj.allDayHolder != null) {
                    obj.mRootView.findViewById<RelativeLayout>(R.id.week_events_holder)
                        .removeView(obj.allDayHolder)
                }
                //动态创建线性布局
                val view = obj.inflater.inflate(R.layout.item_calendar_view_curtime_label, null, false) as LinearLayout
                obj.mRootView.findViewById<RelativeLayout>(R.id.week_events_holder).addView(view)
                view.run {
                    val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = obj.mRootView.width / 7
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    // Each column is one seventh of the root width. The label is centred
                    // vertically on the current minute's offset in the hour grid.
                    x = (obj.mRootView.width / 7 * obj.selectedDay).toFloat()
                    y = TimeScaleUtil.getInstance().getHourOffset(minuteOfDay) * hourHeight - view.height / 2

                    // The scroll to centre the current time happens only once per fragment, so
                    // later refreshes do not override the user's scroll position.
                    if (!obj.hasScrolledToCurrentTime) {
                        val buffer = y.toInt()
                        obj.scrollView.scrollTo(
                            0,
                            buffer - (obj.scrollView.measuredHeight) / 2
                        )
                        obj.hasScrolledToCurrentTime = true
                    }
                }
                obj.allDayHolder = view
            }
        }

        fun addCurrentTimeLabelFor(obj: ItemWeekFragment,layout: RelativeLayout){createScheduleFromDrag(obj, layout)}

        fun onRecordTap(obj:ItemWeekFragment,recordBean: ScheduleRecordBean, view: View) {
            try {
                obj.openScheduleDetail(recordBean)
            }catch (e:Exception){
                // 打开详情失败时忽略
            }
        }

        fun onRecordLongClick(obj: ItemWeekFragment,scheduleRecord: ScheduleRecordBean, view: View): Boolean {
            // The global haptic setting is ignored so both long press and touch always vibrate
            // when a drag starts.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            obj.fromLongPress = true
            obj.startDrag(scheduleRecord,view)
            return true
        }

        fun onRecordTouch(obj:ItemWeekFragment,scheduleRecord: ScheduleRecordBean, view: View): Boolean {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            obj.fromLongPress = false
            obj.startDrag(scheduleRecord,view)
            return true
        }

        fun getTopInset(obj:ItemWeekFragment):Float{
            return obj.fingerSpacing
        }

        fun getDayColumnsOf(obj:ItemWeekFragment):ArrayList<RelativeLayout>{
            return obj.dayColumns

        }


        fun updateFinishedStatusFor(obj:ItemWeekFragment,currentItemId: Long, currentItemPID: Long, isSchedule: Boolean, finishedListingDateString: String?, date: String?, endtime: String?, isCheck: Boolean, _isSchedule: Boolean)=obj.updateFinishedStatus(currentItemId,currentItemPID,isSchedule,finishedListingDateString,date,endtime,isCheck,_isSchedule)

        fun getFirstDayIndexOf(obj:ItemWeekFragment):Int{
            return obj.firstDayIndex
        }


        fun updateRecordTimes(obj:ItemWeekFragment,startTime: Long, endTime: Long)=obj.updateMediaListingTime(startTime,endTime)

        fun setDayIndex(obj:ItemWeekFragment,index: Int)=obj.dispatchTopOffset(index)

        fun openRecord(obj:ItemWeekFragment, bean: ScheduleRecordBean)=obj.postScheduleUpdate(bean)

        fun showAddScheduleDialogFor(obj:ItemWeekFragment,showSubscribe:Boolean)=obj.showAddScheduleDialog(showSubscribe)

        fun addDayEvents(obj:ItemWeekFragment,events: RelativeLayout)=obj.setupDragHandle(events)

        fun reloadWeekSchedule(obj:ItemWeekFragment,showMediaListing: Boolean) {
            try{
                // The selected records are laid out again, and the dragging flag is cleared only
                // after layout succeeds. An exception leaves dragging unchanged.
                obj.layoutEvents(obj.selectedRecords.toList(),"queryWeekSchedule")
                obj.dragging = false
                if (showMediaListing) {
                    val scrollView = obj.mRootView.findViewById<MyScrollView>(R.id.week_events_scrollview)
                    scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }catch (e:Exception){
                // 刷新失败时忽略
            }

        }
    }

    fun postTopHeightUpdate() {
        val topHolder = mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder)
        ViewExt.post(topHolder) {
            // The height is reported only while the view is prepared, attached and not destroyed,
            // because the posted block may run after teardown.
            if (isViewPrepared && activity != null && !isPageDestroyed) {
                pageCallback()?.setTopHeight(mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).height)
            }
        }
    }

    fun showAddScheduleDialog(addSchedule: Boolean): Boolean {
        if (activity == null) return false
        VipLoginDialog.let { dialog ->
            dialog.setAddSchedule(addSchedule)
            dialog.scene = AdScene.WEEK_VIEW
        }
        return AdManager.showAdDialog(
            requireActivity(),
            childFragmentManager,
            scene = AdScene.WEEK_VIEW,
            forceShow = weekTopHelper?.hasTopTip() ?: false,
            needSubscribe = addSchedule
        )
    }

    fun updateTimeTip() :String{
        val scale = TimeScaleUtil.getInstance()
        val d = dragView!!
        // altitude is the dragged view's top plus a 15dp offset plus draggedDayIndex, measured in
        // pixels from the root's top. Subtracting the top header height below makes it relative to
        // the hour grid.
        var altitude = d.getY() + ScheduleBeanUtil.dpToPx(requireActivity(), 15) + draggedDayIndex  // 这个高度代表距离最顶端的高度⻓度
        val topHeight = mRootView.findViewById<WeeklyTopView>(R.id.week_top_holder).getHeight()
        altitude -= topHeight
        // A drag above the grid returns the sentinel "-1:-1" before any text is set, so TimeTip
        // keeps its previous value.
        if (altitude < 0) {
           return "-1:-1"
        }
        // hourHeight / 60 is pixels per minute. For example, with hourHeight 120 an altitude of
        // 300 px gives 150 minutes, which is 02:30.
        var offsetMinutes = (altitude / (hourHeight / 60)) // 计算时间
        if (!scale.isMidnightStart) {
            // When the scale does not start at midnight, the minutes are shifted by (startHour -
            // 1) hours, so row zero maps to one hour before startHour.
            offsetMinutes += (scale.startHour() - 1) * 60   // 时间刻度偏移修正
        }
        // The minutes are added to a fixed day's midnight and formatted as HH:mm, so anything past
        // 24 hours wraps to the next day's clock time instead of giving an hour above 23.
        val tmpSelectedTime = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!+offsetMinutes.toInt() * 60 * 1000
        val dateTime = DateTime(tmpSelectedTime, DateTimeZone.getDefault())
        val time = dateTime.toString("HH:mm")
        var hour = time.split(":")[0].toInt()
        val minute = time.split(":")[1].toInt()
        // The minute is rounded to the nearest quarter hour. A remainder of 8 or more rounds up,
        // so 37 becomes 45 and 22 becomes 15.
        var minute15 = when {
            minute % 15 > 7.5 -> {
                minute + 15 - minute % 15
            }

            else -> {
                minute - minute % 15
            }
        }
        // Rounding up can reach 60. That case carries into the hour, so 10:53 becomes 11:00. At
        // 23:53 the hour becomes 24, because the value is not wrapped here.
        if (minute15 == 60) {
            hour += 1
            minute15 = 0
        }
        var minuteString = ""
        // Only zero needs padding, since every other quarter value (15, 30, 45) already has two
        // digits.
        minuteString  = if (minute15.toInt() == 0) {
            "0${minute15}"
        } else {
            "${minute15}"
        }
        val result = TimeUtils.padTwoDigits(hour.toString()) + ":" + minuteString
        // 时间
        val timeTip = dragView?.findViewById<TextView>(R.id.TimeTip)
        timeTip?.text = result
        return result
    }


    fun computeAlarmTime(record: ScheduleRecordBean): Long {
        // A reminder is computed only when remind == 1. Otherwise, or when remindTypeString is
        // null, the result falls back to the start of the day of showBeginDate.
        val isAllDay = record.scheduleBean?.scheduleModel?.remind == 1
        return isAllDay.takeIf { it }?.let {
            record.scheduleBean?.scheduleModel?.remindTypeString?.split(",")?.takeIf { it.isNotEmpty() }?.let {
                // Every comma-separated remind type is mapped, but only the first result is used.
                // An unknown type key uses offset 0. The !! throws if computeRemindTime returns
                // null.
                it.map {
                    val allDay = record.scheduleBean?.scheduleModel?.allDay == 1
                    // All-day records pass allDayRemindTime so the reminder is anchored to that
                    // clock time. Timed records pass null.
                    if (allDay) {
                        TimeUtils.computeReminderTime(
                            record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                            RemindTypeMap.remindOffsetMap()[it] ?: 0L,
                            record.scheduleBean?.scheduleModel?.allDayRemindTime
                        )!!
                    } else {
                        TimeUtils.computeReminderTime(
                            record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L,
                            RemindTypeMap.remindOffsetMap()[it] ?: 0L,
                            null
                        )!!
                    }
                }.firstOrNull() ?: 0L
            } ?: DayBoundary.startOfDay(record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
        } ?: DayBoundary.startOfDay(record.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
    }

    fun updateFinishedStatus(currentItemId: Long, currentItemPID: Long, isSchedule: Boolean, finishedListingDateString: String?, date: String?, endtime: String?, isCheck: Boolean, _isSchedule: Boolean) {
        // A record counts as finished whenever it has a non-empty finished date string.
        val isFinished = finishedListingDateString.isNullOrEmpty().not()

        // The isSchedule flag selects which tables are written. When true, the uncoming table is
        // updated and its rows are written as schedule children. When false, the schedule table
        // and its children are updated.
        if (isSchedule) {
            val unfinishedLabels =
                DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).queryByPid(currentItemPID)
            // Nothing is written, not even the item itself, when no rows share the given PID.
            if (unfinishedLabels.isNotEmpty()) {
                val uncomingItem =
                    DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).queryById(currentItemId)
                uncomingItem?.run {
                    // Unchecking always clears the finished date and sets finished to 0, whatever
                    // value was passed in.
                    if (isCheck) {
                        uncomingItem.finishedListingDateString = finishedListingDateString ?: ""
                        uncomingItem.finished = if (isFinished) 1 else 0
                    } else {
                        uncomingItem.finishedListingDateString = ""
                        uncomingItem.finished = 0
                    }
                    DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).update(uncomingItem)
                }

                val children = unfinishedLabels.map {
                    // Each row sharing the PID is re-parented to currentItemId, and its addTime is
                    // cleared before it is stored as a child.
                    it.addTime = null
                    it.PID = currentItemId.toString()
                    it.toScheduleChild()
                }

                children.forEach {
                    // A child keeps a finished mark only if it was already finished and the item
                    // is being checked. In that case its date is replaced by endtime. Every other
                    // child is cleared.
                    if (it.finishedListingDateString.isNullOrEmpty().not() && isCheck) {
                        it.finishedListingDateString = endtime ?: ""
                    } else {
                        it.finishedListingDateString = ""
                    }
                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).update(it)
                }
            }
        } else {
            val unfinishedSchedules =
                DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).queryByPid(currentItemPID)

            if (unfinishedSchedules.isNotEmpty()) {
                val scheduleItem = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).queryById(currentItemId)
                scheduleItem?.run {
                    if (isCheck) {
                        scheduleItem.finishedListingDateString = finishedListingDateString ?: ""
                        scheduleItem.finished = if (isFinished) 1 else 0
                    } else {
                        scheduleItem.finishedListingDateString = ""
                        scheduleItem.finished = 0
                    }
                    DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).update(scheduleItem)
                }

                val children = unfinishedSchedules.map {
                    it.addTime = null
                    it.PID = currentItemId.toString()
                    it
                }

                children.forEach { child ->
                    val isAlreadyFinished = if (_isSchedule) {
                        child.finishedListingDateString.isNullOrEmpty().not()
                    } else {
                        child.finishedListingDateString?.contains(date!!) == true
                    }

                    if (isAlreadyFinished && isCheck) {
                        child.finishedListingDateString = endtime ?: ""
                    } else {
                        child.finishedListingDateString = ""
                    }

                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).update(child)
                }
            }
        }
    }
}
