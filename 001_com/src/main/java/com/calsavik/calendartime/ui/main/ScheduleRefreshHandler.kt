/*
 * Handles every message the same way and ignores its content: it posts a refresh event on the
 * default EventBus, then refreshes the schedule DAO with false. The no-argument Handler binds to
 * the constructing thread's looper.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.DatabaseManager
import android.os.Handler
import android.os.Message
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ScheduleRefreshHandler: Handler(){
    override fun handleMessage(msg: Message) {
        EventBus.getDefault().post(RefreshEvent())
        var dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        (dao as ScheduleDao).refresh(false)
    }
}
