/*
 * Gives the app one static entry point per data table. Each getter asks DatabaseManager's shared
 * instance for a DAO, passing both the DAO class and the model class that DAO handles. Nothing is
 * cached here, so every call goes back to the manager, and the getters share no state of their
 * own. All getters but getDiaryDao pass the manager's answer straight through as nullable.
 * getDiaryDao alone checks the result and fails at once on null.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.core.baselibrary.db.BaseDao;
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao;
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.diary.dao.DiaryDao;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao;
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao;
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.CalendarHolidayDao;
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao;
import com.calsavik.calendartime.ui.schedule.dao.MemosDao;
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao;
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao;
import com.calsavik.calendartime.ui.schedule.dao.StickerDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.WeekNoteModelDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel;
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao;
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao;
import com.calsavik.calendartime.ui.target.dao.TargetDao;
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao;
import com.calsavik.calendartime.ui.target.dao.TargetSortDao;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetSortModel;

/**
 * Read by Jetpack Compose together with $stable below. The class has no type parameters, so
 * parameters is 0.
 */
@StabilityInferred(parameters = 0)
public final class DbHelper {
    /**
     * Stability value paired with the annotation above. Besides the static INSTANCE, the class
     * keeps no fields.
     */
    public static final int $stable = 0;

    /**
     * Shared instance (the getters are static; Java callers still reach them through it).
     */
    @NonNull
    public static final DbHelper INSTANCE = new DbHelper();

    /**
     * Makes exactly the same getDao request as getScheduleTagTypeDao, so either name yields the
     * tag-type DAO. A null from the manager reaches the caller.
     */
    @Nullable
    public static ScheduleTagTypeDao getTagTypeDao() {
        return DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
    }

    /**
     * Pairs TagAssociatedPersonnelDao with TagAssociatedPersonnelModel. It is fetched from the
     * manager on every call, so holding the result is the caller's choice.
     */
    @Nullable
    public static TagAssociatedPersonnelDao getTagAssociatedPersonnelDao() {
        return DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
    }

    /**
     * Same ScheduleTagTypeDao and ScheduleTagTypeModel pair as getTagTypeDao. Callers must check
     * the result for null.
     */
    @Nullable
    public static ScheduleTagTypeDao getScheduleTagTypeDao() {
        return DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
    }

    /**
     * TargetDao bound to TargetModel. The manager's result is returned unchecked, so a null
     * reaches the caller.
     */
    @Nullable
    public static TargetDao getTargetDao() {
        return DatabaseManager.getInstance().getDao(TargetDao.class, TargetModel.class);
    }

    /**
     * Pairs TargetCountRecordDao with TargetCountRecordModel. The result is nullable like the
     * other getters.
     */
    @Nullable
    public static TargetCountRecordDao getTargetCountRecordDao() {
        return DatabaseManager.getInstance().getDao(TargetCountRecordDao.class, TargetCountRecordModel.class);
    }

    /**
     * Pairs TargetRecordDao with TargetRecordModel. The manager's answer is passed through
     * unchanged.
     */
    @Nullable
    public static TargetRecordDao getTargetRecordDao() {
        return DatabaseManager.getInstance().getDao(TargetRecordDao.class, TargetRecordModel.class);
    }

    /**
     * Pairs TargetSortDao with TargetSortModel. A null result is possible and left to the caller.
     */
    @Nullable
    public static TargetSortDao getTargetSortDao() {
        return DatabaseManager.getInstance().getDao(TargetSortDao.class, TargetSortModel.class);
    }

    /**
     * Pairs TermDao with TermTable; the model class here is named ...Table, not ...Model. Any
     * rename must keep both arguments matched.
     */
    @Nullable
    public static TermDao getTermDao() {
        return DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
    }

    /**
     * Pairs UncomingScheduleDao with UncomingScheduleModel. The manager's result is nullable.
     */
    @Nullable
    public static UncomingScheduleDao getUncomingScheduleDao() {
        return DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
    }

    /**
     * Pairs UncomingChildDao with UncomingChildModel. It is fetched anew on each call.
     */
    @Nullable
    public static UncomingChildDao getUncomingChildDao() {
        return DatabaseManager.getInstance().getDao(UncomingChildDao.class, UncomingChildModel.class);
    }

    /**
     * Pairs SortUncomingChildDao with SortUncomingChildModel. A null from the manager is not
     * checked here.
     */
    @Nullable
    public static SortUncomingChildDao getSortUncomingChildDao() {
        return DatabaseManager.getInstance().getDao(SortUncomingChildDao.class, SortUncomingChildModel.class);
    }

    /**
     * Pairs WeekNoteModelDao with WeekNoteModel. The DAO's name carries the "Model" suffix, but
     * the model class is still WeekNoteModel.
     */
    @Nullable
    public static WeekNoteModelDao getWeekNoteModelDao() {
        return DatabaseManager.getInstance().getDao(WeekNoteModelDao.class, WeekNoteModel.class);
    }

    /**
     * Pairs WidgetConfigrationDao with WidgetConfigrationModel from the desktop_widget package.
     * The result is nullable.
     */
    @Nullable
    public static WidgetConfigrationDao getWidgetConfigrationDao() {
        return DatabaseManager.getInstance().getDao(WidgetConfigrationDao.class, WidgetConfigrationModel.class);
    }

    /**
     * Pairs AlarmDao with AlarmModel. The manager's answer is passed through unchanged.
     */
    @Nullable
    public static AlarmDao getAlarmDao() {
        return DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
    }

    /**
     * Pairs BaseListSortDao with ListSortModel; the two names differ, so keep them matched when
     * editing.
     */
    @Nullable
    public static BaseListSortDao getBaseListSortDao() {
        return DatabaseManager.getInstance().getDao(BaseListSortDao.class, ListSortModel.class);
    }

    /**
     * Pairs BirthScheduleDao with BirthScheduleModel. A null is possible and left to the caller.
     */
    @Nullable
    public static BirthScheduleDao getBirthScheduleDao() {
        return DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class);
    }

    /**
     * Pairs CalendarStatisticsDao with CalendarStatisticsBean. Both come from the mine.bean
     * package, and the model is a ...Bean class.
     */
    @Nullable
    public static CalendarStatisticsDao getCalendarStatisticsDao() {
        return DatabaseManager.getInstance().getDao(CalendarStatisticsDao.class, CalendarStatisticsBean.class);
    }

    /**
     * Pairs CourseDao with CourseTable from the class_schedule package. The result is nullable.
     */
    @Nullable
    public static CourseDao getCourseDao() {
        return DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class);
    }

    /**
     * Pairs CourseSubDao with CourseSubTable. It is fetched from the manager on each call.
     */
    @Nullable
    public static CourseSubDao getCourseSubDao() {
        return DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class);
    }

    /**
     * Pairs CourseSubDelDao with CourseSubDeleteTable; the DAO abbreviates "Del" while the table
     * spells out "Delete".
     */
    @Nullable
    public static CourseSubDelDao getCourseSubDelDao() {
        return DatabaseManager.getInstance().getDao(CourseSubDelDao.class, CourseSubDeleteTable.class);
    }

    /**
     * Pairs CourseSubRelateDao with CourseSubRelatedTable; mind the "Relate" versus "Related"
     * spelling when matching the two.
     */
    @Nullable
    public static CourseSubRelateDao getCourseSubRelateDao() {
        return DatabaseManager.getInstance().getDao(CourseSubRelateDao.class, CourseSubRelatedTable.class);
    }

    /**
     * Pairs DelayAlarmDao with DelayAlarmModel. The manager's result is nullable.
     */
    @Nullable
    public static DelayAlarmDao getDelayAlarmDao() {
        return DatabaseManager.getInstance().getDao(DelayAlarmDao.class, DelayAlarmModel.class);
    }

    /**
     * Only getter declared non-null. It stores the manager's result as a BaseDao, checks it, then
     * casts it to DiaryDao.
     */
    @NonNull
    public static DiaryDao getDiaryDao() {
        BaseDao dao = DatabaseManager.getInstance().getDao(DiaryDao.class, DiaryContentModel.class);
        // Throws a NullPointerException naming "getDataHelper(...)" when the manager returns null,
        // so callers of this getter never receive null.
        Intrinsics.checkNotNullExpressionValue(dao, "getDataHelper(...)");
        // The cast assumes the manager returned a DiaryDao for DiaryDao.class; any other BaseDao
        // would fail here with a ClassCastException.
        return (DiaryDao) dao;
    }

    /**
     * Pairs CalendarHolidayDao with CalendarHolidayModel. A null from the manager reaches the
     * caller.
     */
    @Nullable
    public static CalendarHolidayDao getCalendarHolidayDao() {
        return DatabaseManager.getInstance().getDao(CalendarHolidayDao.class, CalendarHolidayModel.class);
    }

    /**
     * Pairs LastDayDao with LastDayModel from the lastday package. The result is nullable.
     */
    @Nullable
    public static LastDayDao getLastDayDao() {
        return DatabaseManager.getInstance().getDao(LastDayDao.class, LastDayModel.class);
    }

    /**
     * Pairs MemosDao with MemosModel. The manager's answer is passed through unchanged.
     */
    @Nullable
    public static MemosDao getMemosDao() {
        return DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class);
    }

    /**
     * Pairs PomodoroDao with PomodoroModel. It is fetched anew on every call.
     */
    @Nullable
    public static PomodoroDao getPomodoroDao() {
        return DatabaseManager.getInstance().getDao(PomodoroDao.class, PomodoroModel.class);
    }

    /**
     * Pairs PomodoroLogDao with PomodoroLogModel. Callers must handle null.
     */
    @Nullable
    public static PomodoroLogDao getPomodoroLogDao() {
        return DatabaseManager.getInstance().getDao(PomodoroLogDao.class, PomodoroLogModel.class);
    }

    /**
     * Pairs RecycleBinDao with RecycleBinModel. The result is nullable like the rest.
     */
    @Nullable
    public static RecycleBinDao getRecycleBinDao() {
        return DatabaseManager.getInstance().getDao(RecycleBinDao.class, RecycleBinModel.class);
    }

    /**
     * Pairs ScheduleDao with ScheduleModel. A null result is not checked here.
     */
    @Nullable
    public static ScheduleDao getScheduleDao() {
        return DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
    }

    /**
     * Pairs ScheduleChildDao with ScheduleChildModel. The manager's result is passed through.
     */
    @Nullable
    public static ScheduleChildDao getScheduleChildDao() {
        return DatabaseManager.getInstance().getDao(ScheduleChildDao.class, ScheduleChildModel.class);
    }

    /**
     * Pairs ScheduleMediaDao with ScheduleMediaModel. The result is nullable.
     */
    @Nullable
    public static ScheduleMediaDao getScheduleMediaDao() {
        return DatabaseManager.getInstance().getDao(ScheduleMediaDao.class, ScheduleMediaModel.class);
    }

    /**
     * Pairs ScheduleOperateRecordDao with ScheduleOperateRecordModel. A null reaches the caller.
     */
    @Nullable
    public static ScheduleOperateRecordDao getScheduleOperateRecordDao() {
        return DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao.class, ScheduleOperateRecordModel.class);
    }

    /**
     * Pairs SchedulePersonnelDao with SchedulePersonnelModel. It is fetched from the manager on
     * each call.
     */
    @Nullable
    public static SchedulePersonnelDao getSchedulePersonnelDao() {
        return DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class);
    }

    /**
     * Pairs ScheduleSubDao with ScheduleSubModel. The result is nullable.
     */
    @Nullable
    public static ScheduleSubDao getScheduleSubDao() {
        return DatabaseManager.getInstance().getDao(ScheduleSubDao.class, ScheduleSubModel.class);
    }

    /**
     * Pairs SortScheduleDao with SortScheduleModel. The manager's answer is passed through
     * unchanged.
     */
    @Nullable
    public static SortScheduleDao getSortScheduleDao() {
        return DatabaseManager.getInstance().getDao(SortScheduleDao.class, SortScheduleModel.class);
    }

    /**
     * Pairs SortUncomingDao with SortUncomingModel. Callers must check for null.
     */
    @Nullable
    public static SortUncomingDao getSortUncomingDao() {
        return DatabaseManager.getInstance().getDao(SortUncomingDao.class, SortUncomingModel.class);
    }

    /**
     * Pairs StickerDao with StickerModel. The result is nullable.
     */
    @Nullable
    public static StickerDao getStickerDao() {
        return DatabaseManager.getInstance().getDao(StickerDao.class, StickerModel.class);
    }

    /**
     * Pairs SystemConfigDao with SystemConfigModel from the target package. This is the last
     * getter, and like most of them it returns the manager's result unchecked.
     */
    @Nullable
    public static SystemConfigDao getSystemConfigDao() {
        return DatabaseManager.getInstance().getDao(SystemConfigDao.class, SystemConfigModel.class);
    }
}
