/*
 * Removes a schedule record from its old place after a move in the month view. For a schedule
 * model it deletes either one dated occurrence or the whole schedule, then posts a delete event
 * and sends the update broadcast. A linked uncoming model is deleted through its own DAO.
 */
package com.calsavik.calendartime.ui.progress.fragment

import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class MoveScheduleTask(
    private val bean: ScheduleRecordBean
) : () -> Unit {

    override fun invoke() {
        bean.scheduleBean?.scheduleModel?.let { schedule ->
            val repeatType = schedule.repeatType
            // A null type or any type other than 10 deletes only the occurrence at showBeginDate;
            // type 10 deletes the whole schedule.
            if (repeatType == null || repeatType != 10) {
                WidgetDataManager.getScheduleDao().deleteScheduleOnDate(schedule.addTime!!, schedule.showBeginDate!!, "month_move")
            } else {
                WidgetDataManager.getScheduleDao().deleteSchedule(schedule.addTime!!, "month_move")
            }
            EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("delete") })
            UpdateDataReceiver.Companion.sendUpdateBroadcast()
        }
        // Checked on its own, so a bean holding both models has both deleted; no event or
        // broadcast follows this delete.
        bean.scheduleBean?.uncomingModel?.let { uncoming ->
            DaoProvider.uncomingScheduleDao.deleteSchedule(uncoming.addTime!!, "month_move")
        }
    }
}
