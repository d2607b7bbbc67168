/*
 * Confirm-dialog callback that changes one occurrence of a repeating schedule shown in the week
 * view, then reloads the fragment or hands the record to it. onDeleteOne removes only this
 * occurrence. onDeleteAll cuts a custom repeat series short before this occurrence, and any other
 * choice goes to addRecord.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Date

class MoveOrRepeatListener(
    private val bean: ScheduleRecordBean,
    private val fragment: ItemWeekFragment
) : ConfirmCallback {

    override fun onDeleteOne() {
        // Deletes only the occurrence at showBeginDate from the schedule found by addTime; every
        // !! throws if the bean, model or either time is null.
        DaoProvider.scheduleDao.deleteScheduleOnDate(
            addTime = bean.scheduleBean!!.scheduleModel!!.addTime!!,
            deleteTime = bean.scheduleBean!!.scheduleModel!!.showBeginDate!!,
            delRes = "week_move"
        )
        ItemWeekFragment.reloadSchedules(fragment)
    }

    override fun onDeleteAll(isCustomRepeat: Boolean) {
        if (isCustomRepeat) {
            val scheduleModel =
                bean.scheduleBean!!.scheduleModel!!.copy()
            scheduleModel.notEnd = 0
            // The end date becomes one day before this occurrence, so an occurrence on day 10
            // gives an end on day 9, with notEnd set to 0.
            scheduleModel.endRepeatDate = DateUtils.addDays(Date(bean.scheduleBean!!.scheduleModel!!.showBeginDate!!), -1).time
            // When that end falls before beginTime, the whole schedule is deleted instead of
            // updated.
            if (scheduleModel.endRepeatDate!! < scheduleModel.beginTime!!) {
                // 重复结束日期早于开始时间
                DaoProvider.scheduleDao.deleteSchedule(
                    addTime = bean.scheduleBean!!.scheduleModel!!.addTime!!,
                    delRes = "week_move"
                )
            } else {
                DaoProvider.scheduleDao
                    .updateSchedule(scheduleModel)
            }
            ItemWeekFragment.reloadSchedules(fragment)
        } else {
            // Without a custom repeat nothing is deleted here; the record goes to addRecord with
            // code 1001.
            ItemWeekFragment.addRecord(fragment, bean, 1001)
        }
    }
}
