/*
 * Marks a schedule and each of its child schedules finished at the given time, then sends a data
 * update broadcast; the schedule's addTime keys both the finish call and the child lookup.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 删除事件Runnable
 */
class DeleteScheduleRunnable(
    private val scheduleModel: ScheduleModel,
    private val time: Long
) : Runnable {
    override fun run() {
        // addTime!! throws if the model has no addTime; a null scheduleDao skips both database
        // steps, yet the broadcast is still sent.
        DaoProvider.scheduleDao?.finishSchedule(scheduleModel.addTime!!, time)
        DaoProvider.scheduleDao
            ?.getChildSchedules(scheduleModel.addTime!!)?.forEach {
            DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java,
                ScheduleChildModel::class.java)
                .markFinished(it,time,false)

        }
        UpdateDataReceiver.sendUpdateBroadcast()
    }
}
