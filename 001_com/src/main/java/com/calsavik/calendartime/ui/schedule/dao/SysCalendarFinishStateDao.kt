/*
 * Records which days a system calendar event was completed on. Each row of tb_sys_calendar_state
 * holds the event's addTime and finishStr, a comma-separated list of yyyyMMdd days.
 * markCompleteDate adds a day and cancelCompleteDate removes one; both then post a
 * ScheduleChangedEvent on the default EventBus so listeners can reload. The table has no key on
 * addTime, so both methods edit the last row the query returns.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.SysCalendarFinishState

class SysCalendarFinishStateDao : BaseDao<SysCalendarFinishState>() {

    companion object {
        fun getInstance():SysCalendarFinishStateDao{
            return DatabaseManager.getInstance().getDao(SysCalendarFinishStateDao::class.java, SysCalendarFinishState::class.java) as SysCalendarFinishStateDao
        }
    }

    override fun createTable():String {
        return "create table if not exists tb_sys_calendar_state(addTime text" +
                ",finishStr text)"
    }

    fun findFinishState(addTime: String): SysCalendarFinishState?{
        val entity = SysCalendarFinishState()
        entity.addTime = addTime
        return query(entity).firstOrNull()
    }

    /**
     * An event is posted only when a row exists for addTime.
     */
    fun cancelCompleteDate(addTime: String,scheduleDate: Long){
        val currentTimeInterval = TimeUtils.formatTime(scheduleDate, "yyyyMMdd")
        val entity = SysCalendarFinishState()
        entity.addTime = addTime
        var querySysCalendarFinishState = query(entity)
        if(querySysCalendarFinishState!!.isNotEmpty()){
          val contentEntity = querySysCalendarFinishState.last()
            // A day after the first one is stored with a comma in front. Example: "D1,D2,D3"
            // without D2 becomes "D1,D3". The first entry has no comma, so the else branch strips
            // the bare day: without D1 it becomes ",D2,D3".
            if (contentEntity.finishStr?.let {
                    it.contains(",$currentTimeInterval")
                }?:false) {
                contentEntity.finishStr = contentEntity.finishStr?.let {
                    it.replace(
                        ",$currentTimeInterval",
                        ""
                    )
                }
            }else {
                contentEntity.finishStr = contentEntity.finishStr?.let {
                    it.replace(
                        currentTimeInterval.toString(),
                        ""
                    )
                }
            }
            // Trims a leftover comma at either end, so ",D2,D3" becomes "D2,D3" and a list left
            // with one day has no comma.
            contentEntity.finishStr =contentEntity.finishStr?.let { it.removePrefix(",") }?.let {
                it.removeSuffix(
                    ","
                )
            }
            update(contentEntity, entity)

                val refreshEvent = ScheduleChangedEvent()
                refreshEvent.setAction("cancelComplete")
                EventBus.getDefault().post(refreshEvent)
        }

    }

    fun markCompleteDate(addTime: String,scheduleDate: Long) {
        val currentTimeInterval = TimeUtils.formatTime(scheduleDate, "yyyyMMdd")
        val entity = SysCalendarFinishState()
        entity.addTime = addTime
        val querySysCalendarFinishState = query(entity)
        if(querySysCalendarFinishState!!.isNotEmpty()){
           var contentEntity = querySysCalendarFinishState.last()
           // The day is added only if finishStr is non-null and does not already contain it as a
           // substring, so marking twice has no effect. An empty string becomes just the day, and
           // "D1" becomes "D1,D2". The update runs in every case.
           contentEntity.finishStr?.let {
               if(!it.contains(currentTimeInterval!!)) {
                   contentEntity.finishStr = if (it.isEmpty()) currentTimeInterval.toString()
                       else "${contentEntity.finishStr},$currentTimeInterval"
               }
           }
            update(contentEntity, entity)
        }else {
            entity.finishStr = currentTimeInterval.toString()
            // The first completion for an event creates its row with a single-day list.
            insert(entity)
        }
            // Posted after every call, including ones that changed nothing.
            val refreshEvent = ScheduleChangedEvent()
            refreshEvent.setAction("complete")
            EventBus.getDefault().post(refreshEvent)

    }
}
