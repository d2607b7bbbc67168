/*
 * Gives the rest of the app one short accessor per table's DAO. Every property is a getter with no
 * backing field, so each read goes through dao() to DatabaseManager.getInstance().getDao, which
 * returns the DAO cached for that class or creates, initialises and caches one. Reads after
 * DatabaseManager.close() therefore get a new DAO bound to the reopened database rather than one
 * held from before. getDateSet is separate: it passes the widget's month query to
 * WidgetDataManager. Every DAO class read here is also in DatabaseManager's DAO_CLASSES, so its
 * table is also made when the database file is first created.
 */
package com.calsavik.calendartime

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.dao.StickerDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel

/**
 * Short ways to the DAO of each table, through DatabaseManager (one DAO per class, created on first use).
 */
object DaoProvider {

    /**
     * Pairs a DAO class with its model class, and the bound D : BaseDao<M> lets the compiler
     * reject a model class that does not match the type the DAO works on. On the first call for a
     * DAO class, newInstance and init run outside the manager's lock. When two threads race, both
     * build a DAO, but getOrPut keeps the first one stored, so every caller ends up with the same
     * instance.
     */
    private fun <D : BaseDao<M>, M> dao(daoClass: Class<D>, entityClass: Class<M>): D =
        DatabaseManager.getInstance().getDao(daoClass, entityClass)

    @JvmStatic val alarmDao: AlarmDao get() = dao(AlarmDao::class.java, AlarmModel::class.java)
    /**
     * BaseListSortDao comes from the pomodoro package and pairs with ListSortModel, whose name
     * does not follow its DAO's.
     */
    @JvmStatic val baseListSortDao: BaseListSortDao get() = dao(BaseListSortDao::class.java, ListSortModel::class.java)
    @JvmStatic val birthScheduleDao: BirthScheduleDao get() = dao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
    /**
     * Course and term DAOs pair with the *Table classes from ui.class_schedule.model rather than
     * with *Model classes.
     */
    @JvmStatic val courseDao: CourseDao get() = dao(CourseDao::class.java, CourseTable::class.java)
    @JvmStatic val courseSubDao: CourseSubDao get() = dao(CourseSubDao::class.java, CourseSubTable::class.java)
    /**
     * CourseSubDelDao pairs with CourseSubDeleteTable and CourseSubRelateDao with
     * CourseSubRelatedTable; the DAO and model names differ, so match each pair by its import, not
     * by its name.
     */
    @JvmStatic val courseSubDelDao: CourseSubDelDao get() = dao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
    @JvmStatic val courseSubRelateDao: CourseSubRelateDao get() = dao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
    @JvmStatic val diaryDao: DiaryDao get() = dao(DiaryDao::class.java, DiaryContentModel::class.java)
    @JvmStatic val lastDayDao: LastDayDao get() = dao(LastDayDao::class.java, LastDayModel::class.java)
    @JvmStatic val memosDao: MemosDao get() = dao(MemosDao::class.java, MemosModel::class.java)
    @JvmStatic val pomodoroDao: PomodoroDao get() = dao(PomodoroDao::class.java, PomodoroModel::class.java)
    @JvmStatic val pomodoroLogDao: PomodoroLogDao get() = dao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
    /**
     * The recycle-bin, memo, diary and last-day DAOs follow the same pattern. Nothing in this
     * object orders reads between them, so any can be read first.
     */
    @JvmStatic val recycleBinDao: RecycleBinDao get() = dao(RecycleBinDao::class.java, RecycleBinModel::class.java)
    @JvmStatic val scheduleChildDao: ScheduleChildDao get() = dao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
    /**
     * scheduleDao and uncomingScheduleDao have separate model classes, and the sort* and *Child
     * DAOs each get their own cached instance, because the cache is keyed by DAO class.
     */
    @JvmStatic val scheduleDao: ScheduleDao get() = dao(ScheduleDao::class.java, ScheduleModel::class.java)
    @JvmStatic val scheduleOperateRecordDao: ScheduleOperateRecordDao get() = dao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
    @JvmStatic val scheduleSubDao: ScheduleSubDao get() = dao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
    @JvmStatic val scheduleTagTypeDao: ScheduleTagTypeDao get() = dao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
    @JvmStatic val sortScheduleDao: SortScheduleDao get() = dao(SortScheduleDao::class.java, SortScheduleModel::class.java)
    @JvmStatic val sortUncomingChildDao: SortUncomingChildDao get() = dao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
    @JvmStatic val sortUncomingDao: SortUncomingDao get() = dao(SortUncomingDao::class.java, SortUncomingModel::class.java)
    @JvmStatic val stickerDao: StickerDao get() = dao(StickerDao::class.java, StickerModel::class.java)
    /**
     * The target package supplies five of these DAOs, SystemConfigDao among them. Each is keyed by
     * its own class in the manager's cache, so no two properties share a DAO.
     */
    @JvmStatic val systemConfigDao: SystemConfigDao get() = dao(SystemConfigDao::class.java, SystemConfigModel::class.java)
    @JvmStatic val targetCountRecordDao: TargetCountRecordDao get() = dao(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
    @JvmStatic val targetDao: TargetDao get() = dao(TargetDao::class.java, TargetModel::class.java)
    @JvmStatic val targetRecordDao: TargetRecordDao get() = dao(TargetRecordDao::class.java, TargetRecordModel::class.java)
    @JvmStatic val targetSortDao: TargetSortDao get() = dao(TargetSortDao::class.java, TargetSortModel::class.java)
    @JvmStatic val termDao: TermDao get() = dao(TermDao::class.java, TermTable::class.java)
    @JvmStatic val uncomingChildDao: UncomingChildDao get() = dao(UncomingChildDao::class.java, UncomingChildModel::class.java)
    @JvmStatic val uncomingScheduleDao: UncomingScheduleDao get() = dao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    /**
     * This is the only DAO here from desktop_widget; WidgetConfigrationModel is also the type that
     * getDateSet below takes.
     */
    @JvmStatic val widgetConfigrationDao: WidgetConfigrationDao get() = dao(WidgetConfigrationDao::class.java, WidgetConfigrationModel::class.java)

    /** The days ("year:month:day") from start to end, within one month, that show an entry on the widget's grid. */
    @JvmStatic
    fun getDateSet(start: Long, end: Long, model: WidgetConfigrationModel?): Set<String> =
        WidgetDataManager.getScheduleDays(TimeUtils.getYear(start), TimeUtils.getMonth(start), model)
}
