package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpAiSchedule
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将识别结果中的日程和待办添加到数据库。
 * 在 IO 线程执行数据库操作，并记录最早的日程开始时间。
 *
 * @param earliestScheduleTime 引用类型，用于回传最早的日程时间
 */
suspend fun importScheduleCoroutine(
    fragment: AiScheduleResultFragment,
    earliestScheduleTime: Ref.ObjectRef<Long>
): Unit = withContext(Dispatchers.IO) {
    fragment.loadingState = 1

    // This is read once up front and applied to every schedule below; only items with repeatType
    // 10 get autoPutOff 1 when it is set.
    val defaultPutoff: Boolean = SpManager.getCommonBool("key_default_putoff")

    // 遍历日程列表
    val scheduleList = fragment.scheduleList
    // createTime is the current time plus the index, so within one list the values strictly
    // increase, because a later call's time is never earlier and the index grows by one; for
    // example, indexes 0, 1 and 2 in the same millisecond give t, t+1 and t+2. notEnd is 0 only
    // for a positive endRepeatDate, and null or 0 gives 1.
    scheduleList.forEachIndexed { index, scheduleChecked ->
        // 设置显示开始/结束时间
        scheduleChecked.showBeginDate = scheduleChecked.beginTime
        scheduleChecked.showEndDate = scheduleChecked.endTime
        // 设置角色为创建者
        scheduleChecked.role = ScheduleTagTypeDao.TagRole.CREATE.value
        // 不分享
        scheduleChecked.isShared = "0"
        // 默认分类名称
        scheduleChecked.className = scheduleChecked.className ?: ""
        // 时区
        scheduleChecked.timeZoneName = TimeZone.getDefault().id
        // 创建时间 = 当前时间 + index 毫秒
        scheduleChecked.createTime = System.currentTimeMillis() + index
        // 优先级默认 4000
        scheduleChecked.priorityType = scheduleChecked.priorityType ?: 4000
        // 月份背景
        scheduleChecked.monthBackground = ZHttpAiSchedule.getMonthBgByTagClassName(
            scheduleChecked.className ?: ""
        )
        // 如果结束日期>0 则 notEnd=0 否则 notEnd=1
        scheduleChecked.notEnd = if ((scheduleChecked.endRepeatDate ?: 0L) > 0L) 0 else 1
        // defalut_putoff 且 repeatType==10 -> autoPutOff=1
        scheduleChecked.autoPutOff = if (defaultPutoff && scheduleChecked.repeatType == 10) 1 else 0

        // 构建子任务列表
        val childList: MutableList<ScheduleChildModel>? = if (scheduleChecked.aiSubs.isNotEmpty()) {
            // Each AI sub-text becomes one child with a fresh unique id and the parent's addTime
            // as a string; an empty aiSubs list passes null rather than an empty list.
            scheduleChecked.aiSubs.mapIndexed { subIndex, context ->
                ScheduleChildModel(
                    0,
                    LoadingHelper.generateUniqueId().toString(),
                    null,
                    System.currentTimeMillis() + subIndex,
                    0,
                    scheduleChecked.addTime?.toString(),
                    context,
                    null, null, null, null, null, null, null, null, null, null, null,
                    false
                )
            }.toMutableList()
        } else null

        // 插入日程到数据库
        DaoProvider.scheduleDao?.let { dao ->
            dao.saveSchedule(scheduleChecked, childList = childList)
        }

        // 更新最早日程时间
        val beginTime = scheduleChecked.beginTime
        // A null holder means no begin time has been seen yet; for example, begin times 300, 100
        // and 200 leave it at 300, then 100, then 100. Items with a null beginTime are skipped.
        if (beginTime != null) {
            val beginLong = beginTime
            val currentMin = earliestScheduleTime.element
            if (currentMin != null) {
                if (beginLong < currentMin) {
                    earliestScheduleTime.element = beginLong
                }
            } else {
                earliestScheduleTime.element = beginLong
            }
        }
    }

    // 待办列表处理
    val nowDate = System.currentTimeMillis()
    val uncomingList = fragment.uncomingList
    uncomingList.forEachIndexed { index, uncomingChecked ->
        // 设置为当天开始时间
        uncomingChecked.beginTime = ScheduleRepeatUtil.getStartOfDay(nowDate)
        uncomingChecked.endTime = ScheduleRepeatUtil.getEndOfDay(nowDate)
        uncomingChecked.role = ScheduleTagTypeDao.TagRole.CREATE.value
        uncomingChecked.isShared = "0"
        uncomingChecked.repeatText = "无"
        uncomingChecked.bellString = "LovelyDays-16s"
        uncomingChecked.timeZoneName = TimeZone.getDefault().id
        uncomingChecked.createTime = System.currentTimeMillis() + index
        uncomingChecked.className = uncomingChecked.className ?: ""
        uncomingChecked.priorityType = uncomingChecked.priorityType ?: 4000
        uncomingChecked.monthBackground = ZHttpAiSchedule.getMonthBgByTagClassName(
            uncomingChecked.className ?: ""
        )

        // 构建待办子任务
        val childList: MutableList<UncomingChildModel>? = if (uncomingChecked.aiSubs.isNotEmpty()) {
            uncomingChecked.aiSubs.mapIndexed { subIndex, context ->
                UncomingChildModel(
                    0,
                    LoadingHelper.generateUniqueId().toString(),
                    null,
                    System.currentTimeMillis() + subIndex,
                    0,
                    uncomingChecked.addTime?.toString(),
                    context
                )
            }.toMutableList()
        } else null

        // 插入待办到数据库
        DaoProvider.uncomingScheduleDao?.let { dao ->
            dao.saveSchedule(uncomingChecked, childList = childList, touchWidgetUpdate = false)
        }
    }

    WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getContext())
}
