/*
 * Forwards timeline layout and analytics requests to Flutter-side API objects and turns schedule
 * and course records into timeline events for that layout. The two API fields are shared state
 * that is set by the register methods. Until registration, each forwarding call is dropped by a
 * null-safe call. Each forwarding method runs its Flutter call on the main thread, posting it
 * there when called from another thread. Record conversion keeps two record kinds, clamps times to
 * minutes of the scope day and stretches short events to a minimum visible length.
 */
package com.calsavik.calendartime.flutter

import android.os.Handler
import android.os.Looper
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.flutter.api.AnalyticsEventRequest
import com.calsavik.calendartime.flutter.api.CoreApi
import com.calsavik.calendartime.flutter.api.FlutterCoreApi
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.flutter.api.PgEventType
import com.calsavik.calendartime.flutter.api.PgTimelineEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * Flutter侧核心服务管理器
 * 负责注册Flutter侧提供的各种回调接口实现
 */
object CoreServiceManager {

    /** 事件在时间线上的最短显示时长（分钟） */
    private const val MIN_VISUAL_DURATION_MINUTES = 15

    /** Flutter侧Core API实例 */
    private var coreApi: FlutterCoreApi? = null

    /** 其他日历 Flutter API */
    @get:JvmName("otherCalendarApi")
    var otherCalendarApi: OtherCalendarFlutterApi? = null
        /**
         * Only registerOtherCalendarApi can change this field; outside callers can only read it.
         */
        private set

    /**
     * Returns the object itself, so access through instance reaches the same registered APIs.
     */
    val instance: CoreServiceManager get() = this

    fun getOtherCalendarApi(): OtherCalendarFlutterApi? = otherCalendarApi

    fun registerCoreApi(api: FlutterCoreApi) {
        // Replaces any earlier registration; every forwarding method below reads this field when
        // its call actually runs.
        coreApi = api
    }

    fun registerOtherCalendarApi(api: OtherCalendarFlutterApi) {
        otherCalendarApi = api
    }

    // region 事件布局能力

    /**
     * 在主线程调用 Flutter 侧计算时间线事件布局，失败时回调空列表。
     */
    fun computeEventLayout(
        events: List<PgTimelineEvent>,
        callback: (List<PgEventLayoutResult>) -> Unit,
    ) {
        // On the main thread the call goes out at once; otherwise it is queued on the main looper
        // and runs later, so the caller returns before any layout is computed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            coreApi?.computeEventLayout(events, EventLayoutCallback(callback))
        } else {
            // coreApi is read inside the posted block, so a registration made between posting and
            // running is used.
            Handler(Looper.getMainLooper()).post {
                coreApi?.computeEventLayout(events, EventLayoutRetryCallback(callback))
            }
        }
    }

    // endregion

    fun toTimelineEvent(recordBean: ScheduleRecordBean, scope: Long): PgTimelineEvent? {
        // Type codes 9 and 18 become schedule events, 41 becomes a course event, and any other
        // code yields null.
        return when (recordBean.type) {
            9, 18 -> {
                val scheduleModel = recordBean.scheduleBean?.scheduleModel ?: return null
                val reminderTimes = mutableListOf<Long>()
                // Reminder times are gathered only when remind is 1; otherwise the list stays
                // empty.
                if (scheduleModel.remind == 1) {
                    // Only the first entry of the reminders list is used; for a start of 10:00 and
                    // a first entry of 30, the reminder falls at 09:30.
                    if (recordBean.scheduleBean?.scheduleModel?.systemFlag == -5) {
                        // 其他日历事件（systemFlag = -5）：取 reminders 列表中的提醒分钟数
                        recordBean.scheduleBean?.otherCalendarEvent?.reminders?.firstOrNull()?.let {
                            // 使用提醒分钟数直接计算绝对时间：事件开始时间 - it 分钟
                            reminderTimes.add(recordBean.scheduleBean!!.otherCalendarEvent!!.startTimeMillis - it * 60L * 1000L)
                        }
                    } else {
                        // Each comma-separated key is looked up in reminderOffsets; a key with no
                        // entry gets offset 0.
                        scheduleModel.remindTypeString
                            ?.split(",")
                            ?.forEach { key ->
                                val offsetMs = TagLogoRepository.reminderOffsets[key] ?: 0L
                                // All-day schedules pass allDayRemindTime as the third argument;
                                // timed ones pass null. A null result adds no reminder.
                                val reminderTimeMs = if (scheduleModel.allDay == 1) {
                                    TimeUtils.computeReminderTime(
                                        scheduleModel.showBeginDate ?: 0L,
                                        offsetMs,
                                        scheduleModel.allDayRemindTime,
                                    )
                                } else {
                                    TimeUtils.computeReminderTime(
                                        scheduleModel.showBeginDate ?: 0L,
                                        offsetMs,
                                        null,
                                    )
                                }
                                reminderTimeMs?.let { reminderTimes.add(it.toLong()) }
                            }
                    }
                }
                // Begin and end are clamped to this day window from scope, so a schedule that
                // spans several days keeps only its part inside the window.
                val dayStart = DayBoundaryUtils.getStartOfDay(scope)
                val dayEnd = DayBoundaryUtils.getEndOfDay(scope)
                // For a schedule from 09:30 to 09:40, startMinute is 570 and endMinute is 580; the
                // final step then raises endMinute to 585.
                PgTimelineEvent(
                    id = scheduleModel.addTime?.toString().orEmpty(),
                    eventType = PgEventType.SCHEDULE,
                    startMinute = toMinuteOfDay(max(scheduleModel.showBeginDate ?: 0L, dayStart)).toLong(),
                    endMinute = toMinuteOfDay(min(scheduleModel.showEndDate ?: 0L, dayEnd)).toLong(),
                    reminderTimes = reminderTimes,
                    createTimeMs = scheduleModel.addTime ?: 0L,
                )
            }

            41 -> {
                // A record without a course bean yields null. Course events carry no reminders,
                // and they take their day index from dayBeginNode.
                val course = recordBean.scheduleBean?.courseRemindBean ?: return null
                PgTimelineEvent(
                    id = course.courseTableAddTime + course.courseSubAddTime,
                    eventType = PgEventType.COURSE,
                    startMinute = toMinuteOfDay(course.classStartTime).toLong(),
                    endMinute = toMinuteOfDay(course.classEndTime).toLong(),
                    reminderTimes = emptyList(),
                    createTimeMs = course.createTime,
                    dayIndex = course.dayBeginNode.toLong(),
                )
            }

            else -> null
        }?.let { event ->
            if (event.endMinute < event.startMinute + MIN_VISUAL_DURATION_MINUTES) {
                // If endMinute is below startMinute + 15, it is raised to that value. For example,
                // start 600 and end 605 become 600 to 615. This also covers an end before the
                // start.
                event.copy(endMinute = event.startMinute + MIN_VISUAL_DURATION_MINUTES)
            } else {
                event
            }
        }
    }

    /**
     * Reads hour and minute in the default time zone and drops seconds, so 14:05:59 gives 845.
     * Results range from 0 to 1439.
     */
    fun toMinuteOfDay(timeMs: Long): Int {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMs }
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    fun uploadAnalyticsEvent(
        appKey: String,
        distinctId: String,
        event: String,
        label: String,
    ) {
        // Uses the same main-thread dispatch as computeEventLayout. The request is built with
        // distinctId first and appKey second.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            coreApi?.uploadAnalyticsEvent(
                AnalyticsEventRequest(distinctId, appKey, event, label),
                AnalyticsUploadCallback,
            )
        } else {
            Handler(Looper.getMainLooper()).post {
                coreApi?.uploadAnalyticsEvent(
                    AnalyticsEventRequest(distinctId, appKey, event, label),
                    AnalyticsUploadPostedCallback,
                )
            }
        }
    }

    /**
     * Asks the Flutter side to send stored analytics events, using the same immediate-or-posted
     * dispatch.
     */
    fun uploadPendingAnalyticsEvents() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            coreApi?.uploadPendingAnalyticsEvents(PendingUploadCallback)
        } else {
            Handler(Looper.getMainLooper()).post {
                coreApi?.uploadPendingAnalyticsEvents(PendingUploadPostedCallback)
            }
        }
    }

    class CoreApiPlaceholder : CoreApi
}

/**
 * Adapts the Result-based Flutter callback to a plain list callback; a failure is turned into an
 * empty list.
 */
private class EventLayoutCallback(
    private val callback: (List<PgEventLayoutResult>) -> Unit,
) : (Result<List<PgEventLayoutResult>>) -> Unit {
    override fun invoke(result: Result<List<PgEventLayoutResult>>) {
        callback(result.getOrElse { emptyList() })
    }
}

/**
 * Used for posted layout calls; it behaves the same as EventLayoutCallback.
 */
private class EventLayoutRetryCallback(
    private val callback: (List<PgEventLayoutResult>) -> Unit,
) : (Result<List<PgEventLayoutResult>>) -> Unit {
    override fun invoke(result: Result<List<PgEventLayoutResult>>) {
        callback(result.getOrElse { emptyList() })
    }
}

/**
 * Ignores the result, so upload success and failure are both silent.
 */
private object AnalyticsUploadCallback : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = Unit
}

private object AnalyticsUploadPostedCallback : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = Unit
}

private object PendingUploadCallback : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = Unit
}

private object PendingUploadPostedCallback : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) = Unit
}
