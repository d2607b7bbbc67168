package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/** Orders of the label (project) list: record sort keys and comparators of ScheduleRecordListPresenter. */

/** Record keys: the shown day, then unfinished before finished, then the begin time. */
object PrimaryRecordKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(r: ScheduleRecordBean): Comparable<*>? = r.scheduleBean?.showBeginDate?.let { TimeUtils.formatTime(it, "yyyyMMdd") }
}

object SecondaryRecordKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(r: ScheduleRecordBean): Comparable<*>? = r.state == 5
}

object TertiaryRecordKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(r: ScheduleRecordBean): Comparable<*>? = r.scheduleBean?.showBeginDate
}

/** The final display order of the label list: by the three keys above. */
class RecordComparator<T : ScheduleRecordBean> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b, PrimaryRecordKey, SecondaryRecordKey, TertiaryRecordKey)
}

/** Schedules and birthdays of the label list by shown day; on the same day birthdays come first. */
class BirthBeanComparator<T : ScheduleAndBirthBean> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b,
        { it.showBeginDate?.let { d -> TimeUtils.formatTime(d, "yyyyMMdd") } }, { it.birthScheduleModel == null }, { it.showBeginDate })
}

/** Schedules and birthdays of the label list by the shown begin time. */
class BirthBeanByTimeComparator<T : ScheduleAndBirthBean> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b, { it.showBeginDate })
}

/** Schedules by the shown begin time. */
class ScheduleBeginComparator<T : ScheduleModel> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b, { it.showBeginDate })
}
