package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ListItemModel
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.core.baselibrary.db.BaseDao

/** The time-assistant cards: the list page, the card behind a type-6 alarm, and those alarms. */
class CalendarStatisticsDao : BaseDao<CalendarStatisticsBean>() {

    override fun createTable(): String =
        "create table if not exists tb_calendar_statistics(addTime integer,showDateStr text,type integer,todayListingArr text," +
            "tomorrowListingArr text,pastExpiredListingArr text,todayTargetArr text,tomorrowTargetArr text)"

    /** Cards already pushed (addTime up to now), newest first, as rows of view type 0. */
    fun findData(startIndex: Int, limit: Int): MutableList<ListItemModel> {
        val now = System.currentTimeMillis()
        return (query(CalendarStatisticsBean(), "addTime desc", null, null) ?: emptyList())
            .filter { (it.addTime ?: 0) <= now }.drop(startIndex).take(limit)
            .mapTo(mutableListOf()) { ListItemModel(0, it.addTime ?: 0, it, null) }
    }

    /** The card pushed at addTime, or null. */
    fun findOneBean(addTime: Long): CalendarStatisticsBean? =
        query(CalendarStatisticsBean().apply { this.addTime = addTime })?.firstOrNull()

    /** Cards still to be pushed. */
    fun queryUserUserPushTask(): List<CalendarStatisticsBean> {
        val now = System.currentTimeMillis()
        return (query(CalendarStatisticsBean()) ?: emptyList()).filter { (it.addTime ?: 0) > now }
    }

    /** Schedules a type-6 alarm for every card still to be pushed, in time order. */
    fun loadLastAlarm(alarmModel: AlarmModel?) {
        val alarms = queryUserUserPushTask().sortedBy { it.addTime }
            .map { AlarmModel(it.addTime, it.addTime, 6, it.addTime, SpManager.getNotifyId()) }
        DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
            .scheduleInsertAlarms(alarms, 6, alarmModel)
    }
}
