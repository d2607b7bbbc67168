package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/**
 * One entry of a day list: exactly one of the sources is set (schedule, birthday, to-do, countdown, diary,
 * external calendar event, course reminder, target); showBeginDate/showEndDate are the occurrence shown.
 */
data class ScheduleAndBirthBean @JvmOverloads constructor(
    var scheduleModel: ScheduleModel? = null,
    var birthScheduleModel: BirthScheduleModel? = null,
    var showBeginDate: Long? = null,
    var showEndDate: Long? = null,
    var uncomingModel: UncomingScheduleModel? = null,
    var lastDayModel: LastDayModel? = null,
    var diaryModel: DiaryContentModel? = null,
    var otherCalendarEvent: PgCalendarEvent? = null,
    var courseRemindBean: CourseRemindBean? = null,
    var targetAimRecordBean: TargetAimRecordBean? = null,
    var scheduleChildCacheBean: MutableList<ScheduleChildModel>? = null, //子任务编辑中的缓存
    var executorId: String? = null
) : java.io.Serializable
