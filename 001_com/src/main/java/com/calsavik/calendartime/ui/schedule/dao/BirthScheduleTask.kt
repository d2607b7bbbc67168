/*
 * Deletes type-3 alarms first, so refreshAlarms rebuilds them from none for the given time.
 */
package com.calsavik.calendartime.ui.schedule.dao

class BirthScheduleTask(val alarmDao: AlarmDao, val birthScheduleDao: BirthScheduleDao, val time: Long?) :
    () -> Boolean {
    override fun invoke(): Boolean {
        alarmDao.deleteByType(3)
        return birthScheduleDao.refreshAlarms(null, time)
    }
}
