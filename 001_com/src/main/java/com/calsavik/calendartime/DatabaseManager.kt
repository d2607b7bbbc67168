package com.calsavik.calendartime

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.core.baselibrary.app.BaseApplication
import com.core.baselibrary.db.BaseDao

/**
 * Opens the app database (calendarTime.db in the private "db" directory, the file DatabaseUtils upgrades)
 * and hands out one initialised DAO per DAO class.
 */
class DatabaseManager private constructor(context: Context) {

    private val helper = OpenHelper(context)
    private val daos = HashMap<Class<*>, BaseDao<*>>()

    val database: SQLiteDatabase get() = helper.writableDatabase

    /**
     * The DAO of daoClass bound to entityClass; created and initialised (its table made) on first use.
     * The table is made outside the lock: a thread inside a transaction may ask for a DAO while another makes a table.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : BaseDao<M>, M> getDao(daoClass: Class<D>, entityClass: Class<M>): D {
        synchronized(this) { daos[daoClass]?.let { return it as D } }
        val dao = daoClass.newInstance()
        dao.init(entityClass, database)
        synchronized(this) { return daos.getOrPut(daoClass) { dao } as D }
    }

    /** Closes the database; DAOs handed out before are dropped and made again on next use. */
    @Synchronized
    fun close() {
        daos.clear()
        helper.close()
    }

    /** Creates every table on first open, from each DAO's own create statement. */
    private class OpenHelper(context: Context) : SQLiteOpenHelper(
        context, context.getDir("db", Context.MODE_PRIVATE).absolutePath + "/calendarTime.db", null, 1
    ) {
        override fun onCreate(db: SQLiteDatabase) {
            for (name in DAO_CLASSES) {
                try {
                    val sql = (Class.forName(if (name.startsWith("com.")) name else "com.calsavik.calendartime.$name").newInstance() as BaseDao<*>).createTable()
                    if (!sql.isNullOrEmpty()) db.execSQL(sql)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        /** Every table's DAO (short names are under com.calsavik.calendartime); looked up by name so one DAO left out of the build does not stop the rest. */
        private val DAO_CLASSES = listOf(
            "ui.schedule.dao.ScheduleDao", "ui.schedule.dao.UncomingScheduleDao", "ui.schedule.dao.BirthScheduleDao",
            "ui.schedule.dao.AlarmDao", "ui.schedule.dao.DelayAlarmDao", "ui.schedule.dao.ScheduleSubDao",
            "ui.schedule.dao.ScheduleChildDao", "ui.schedule.dao.ScheduleTagTypeDao", "ui.schedule.dao.ScheduleDefaultTagTypeDao",
            "ui.schedule.dao.CalendarHolidayDao", "ui.schedule.dao.CalendarRelatedDao", "ui.schedule.dao.MemosDao",
            "ui.schedule.dao.RecycleBinDao", "ui.schedule.dao.ScheduleMediaDao", "ui.schedule.dao.ScheduleOperateRecordDao",
            "ui.schedule.dao.SchedulePersonnelDao", "ui.schedule.dao.SchedulePersonnelFinishedStateDao",
            "ui.schedule.dao.SortScheduleChildDao", "ui.schedule.dao.SortScheduleDao", "ui.schedule.dao.SortUncomingChildDao",
            "ui.schedule.dao.SortUncomingDao", "ui.schedule.dao.StickerDao", "ui.schedule.dao.SysCalendarFinishStateDao",
            "ui.schedule.dao.TagAssociatedPersonnelDao", "ui.schedule.dao.UncomingChildDao", "ui.schedule.dao.WeekNoteModelDao",
            "ui.class_schedule.dao.CourseDao", "ui.class_schedule.dao.CourseSubDao", "ui.class_schedule.dao.CourseSubDelDao",
            "ui.class_schedule.dao.CourseSubRelateDao", "ui.class_schedule.dao.TermDao", "ui.diary.dao.DiaryDao",
            "ui.friend.dao.FriendDao", "ui.lastday.dao.LastDayDao", "ui.pomodoro.dao.BaseListSortDao",
            "ui.pomodoro.dao.PomodoroDao", "ui.pomodoro.dao.PomodoroLogDao", "ui.pomodoro.dao.PomodoroRecordDao",
            "ui.target.dao.SystemConfigDao", "ui.target.dao.TargetCountRecordDao", "ui.target.dao.TargetDao",
            "ui.target.dao.TargetRecordDao", "ui.target.dao.TargetSortDao", "desktop_widget.dao.WidgetConfigrationDao",
            "com.core.baselibrary.dao.UserDao", "com.core.baselibrary.dao.UserConfigDao"
        )

        @Volatile
        private var instance: DatabaseManager? = null

        @JvmStatic
        fun getInstance(): DatabaseManager =
            instance ?: synchronized(this) { instance ?: DatabaseManager(BaseApplication.getInstance()).also { instance = it } }
    }
}
