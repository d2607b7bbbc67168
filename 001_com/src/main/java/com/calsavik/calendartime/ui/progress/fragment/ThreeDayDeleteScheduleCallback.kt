/*
 * Carries out the choices of the delete dialog: delete one occurrence, or delete all, where stop
 * ends the series before the shown occurrence instead of removing it entirely. The stop and
 * single-occurrence paths change storage through the schedule DAO and then have the fragment reset
 * its layout, while plain delete-all hands the record to requestDelete with code 1001.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Date

class ThreeDayDeleteScheduleCallback(
    private val bean: ScheduleRecordBean,
    private val fragment: ThreeDayViewFragment
) : ConfirmCallback {

    override fun onDeleteAll(stop: Boolean) {
        Analytics.onEvent("DeleteSchedule", "")
        if (stop) {
            val scheduleModel = DimenUtils.deepCopy(bean.scheduleBean!!.scheduleModel)!!
            val showBeginDate = bean.scheduleBean!!.scheduleModel!!.showBeginDate!!
            // The series end is the day before the shown occurrence, e.g. an occurrence on day 10
            // gives an end on day 9.
            val endDate = DateUtils.addDays(Date(showBeginDate), -1).time

            if (endDate < scheduleModel.beginTime!!) {
                // 如果终止的日期小于开始日期则直接删除
                WidgetDataManager.getScheduleDao()
                    .deleteSchedule(bean.scheduleBean!!.scheduleModel!!.addTime!!, "week_move")
            } else {
                // When pruneAppointDates returns false, the series is bounded instead by setting
                // notEnd to 0 and endRepeatDate to the computed end.
                if (AppointRepeatPolicy.pruneAppointDates(scheduleModel, showBeginDate).not()) {
                    scheduleModel.notEnd = 0
                    scheduleModel.endRepeatDate = endDate
                }
                WidgetDataManager.getScheduleDao().updateSchedule(scheduleModel)
                WidgetDataManager.getScheduleDao().updateModifyTime(scheduleModel.addTime!!)
            }
            fragment.resetLayout()
            return
        }
        fragment.requestDelete(bean, 1001)
    }

    override fun onDeleteOne() {
        WidgetDataManager.getScheduleDao().deleteScheduleOnDate(
            bean.scheduleBean!!.scheduleModel!!.addTime!!,
            bean.scheduleBean!!.scheduleModel!!.showBeginDate!!,
            "week_move"
        )
        fragment.resetLayout()
        Analytics.onEvent("DeleteSchedule", "")
    }
}
