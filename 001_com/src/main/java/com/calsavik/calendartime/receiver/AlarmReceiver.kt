/*
 * Handles alarm broadcasts. onReceive moves the work to a background thread. dispatchAction
 * matches the intent's alarmTime/addTime pair against stored AlarmModel rows and sends each match
 * to a type-specific handler, which may post a notification, vibrate, or both. It then marks the
 * row deleted, caches the following row on TimeService, and, when few rows remain, asks the owning
 * DAO to rebuild that type's alarms. Most handlers first call checkNeedPushOnLocal, which decides
 * from the push delay whether a local notification is posted or the alarm only vibrates. The
 * "delay" action follows the same match-and-mark pattern against the delay-alarm table.
 */
package com.calsavik.calendartime.receiver

import com.calsavik.calendartime.NetworkUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.AlarmReminderHelper
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.AlarmFlowLogger
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VibrationHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.PushMessageWork
import com.calsavik.calendartime.service.TimeBinder
import com.calsavik.calendartime.service.TimeService
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 转发Action事件，根据alarmTime、addTime 从数据库查询出对应Alarm的数据，发送提醒并进行相应状态更改
 */
class AlarmReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Statistics bean behind the last helper reminder. handleHelperReminder compares its
         * showDateStr with the next bean to avoid a second reminder for the same date. It sits in
         * the companion, so it is shared by every receiver instance for the life of the process.
         * It starts null, which lets the first reminder through.
         */
        var lastStatistics: CalendarStatisticsBean? = null

    }

    // 最多2个线程的线程池，用于上报推送到达统计
    val executor = ThreadPoolExecutor(0, 2,
        60L, TimeUnit.SECONDS,
        SynchronousQueue<Runnable>())

    /**
     * Runs on the background thread started by onReceive. Every action in the first branch takes
     * the same path, and the action name itself is used only in log lines. "delay" goes to the
     * delay table, and any other action, including a null intent, is only logged.
     */
    private fun dispatchAction(intent: Intent?, context: Context?) {
        when (intent?.action) {
            "schedule", "target", "push_wake", "day_every_course",
            "birthSchedule", "sys_calendar",
            "push_wake_sleeping",
            "local_common_notify",
            "lastday",
            "class_remind",
            "push_statistics",
            "pomodoro",
            "vip_expire",
            "next_day_course",
            "calendarstatis",
            "vip_life_event",
            "temp_test" -> {
                // Missing extras default to 0 for both times and -1 for type. An addTime of 0
                // cannot be matched, so it goes to the else branch below.
                val alarmTime = intent.getLongExtra("alarmTime", 0L)
                val addTime = intent.getLongExtra("addTime", 0L)
                val type = intent.getIntExtra("type", -1)
                AlarmFlowLogger.log { "AlarmReceiver dispatch start action=${intent.action}, alarmTime=$alarmTime, addTime=$addTime, type=$type" }

                Logger.log { "notification" to "AlarmReceiver->alarmTime>${alarmTime},-addTime>${addTime},-type>${type}" }
                if (addTime != 0L) {
                    //执行下闹钟表的清理工作
                    var isNotified = false
                    // The full list is read with getAlarmsByType(null) before purgeDeletedAlarms
                    // runs, so the loop walks the snapshot taken before the purge.
                    val dao = DatabaseManager.getInstance()
                        .getDao(AlarmDao::class.java, AlarmModel::class.java)
                    val allAlarms = dao.getAlarmsByType(null)
                    dao.purgeDeletedAlarms()
                    AlarmFlowLogger.log {
                        "AlarmReceiver query alarm size=${allAlarms.size}, targetAlarmTime=$alarmTime, targetAddTime=$addTime, targetType=$type"
                    }
                    // index is incremented before the match test, so at a match it equals the
                    // matched position plus one, and allAlarms[index] is the row after it. Example
                    // with three rows: a match at position 0 gives index 1 and next =
                    // allAlarms[1]. A match at position 2 gives index 3, which is not below the
                    // size 3, so next stays null.
                    var index = 0
                    // The loop does not stop at the first match. Every row with the same
                    // addTime/alarmTime pair is handled, marked deleted and refilled in turn.
                    for (alarm in allAlarms) {
                        index++
                        if (alarm.addTime != null && alarm.addTime == addTime && alarm.alarmTime != null && alarm.alarmTime == alarmTime) {
                            isNotified = true
                            AlarmFlowLogger.log { "AlarmReceiver matched alarm index=$index, dbType=${alarm.type}, notifyId=${alarm.notifyId}, title=${alarm.title}" }
                            // Types with no branch here fall through without any notification, but
                            // the row is still marked deleted below. Types 7, 14 and 15 share one
                            // handler, as do 12/13, 16–18 and 20–22.
                            when (alarm.type) {
                                11 -> notifyUnknownType(alarm, addTime)
                                5 -> handleEmptyType(alarm, addTime, context)
                                1 -> handleScheduleNotify(alarm, addTime, context)
                                4 -> handleLastDayReminder(
                                    alarm,
                                    addTime,
                                    context
                                )
                                3 -> handleBirthReminder(alarm, addTime, context)
                                2 -> handleTarget(alarm, addTime, context)
                                6 -> handleHelperReminder(alarm, addTime, context)
                                7, 14, 15 -> handleEndBell(
                                    alarm, addTime, context
                                )
                                8 -> handleSystemCalendar(alarm, addTime, context)
                                9 -> handleNextDayCourse(
                                    alarm,
                                    addTime,
                                    context
                                )
                                10 -> refreshClassWidget(alarm, addTime, context)
                                19 -> handleClassRemind(alarm, addTime, context)
                                12, 13 -> handleHelperNotify(alarm, addTime, context)
                                16, 17, 18 -> notifyDefault(alarm, addTime, context)
                                20, 21, 22 ->
                                    notifyWithBell(alarm, context)
                                -10000 -> logDelayTime(alarm)
                            }
                            // When a following row exists, it is stored as
                            // TimeService.cachedNormalAlarm and purgeDeletedAlarms runs again.
                            // When the match was the last row, nothing is cached by this block.
                            var next: AlarmModel? = null
                            if (index < allAlarms.size) {
                                next = allAlarms[index]
                                //这里去更新下状态
                                TimeService.cachedNormalAlarm = next
                                dao.purgeDeletedAlarms()
                            }
                            // Runs after the type handler for every match. It passes the intent's
                            // type extra together with the matched time pair.
                            dao.markAlarmDeleted(alarmTime, addTime, type)
                            AlarmFlowLogger.log { "AlarmReceiver handled and marked alarm deleted alarmTime=$alarmTime, addTime=$addTime, type=$type" }

                            // The refill runs only when the snapshot held at most seven rows. For
                            // example, 7 rows gives 6 < 7, so the refill runs; 8 rows gives 7 < 7,
                            // so it is skipped. Types 5, 11, 16–18, 20–22 and -10000 have no
                            // refill branch.
                            if ((allAlarms.size - 1) < 7) {
                                when (alarm.type) {
                                    1 -> handleSchedule(alarm)
                                    2 -> handleTargetUpdate(alarm)
                                    3 -> handleBirthSchedule(alarm)
                                    4 -> handleLastDay(alarm)
                                    6 -> handleStatisticsAlarm(alarm)
                                    7, 14, 15 -> handlePomodoro(alarm)
                                    8 -> handleScheduleReset(alarm)
                                    9 -> handleCourseSub(alarm)
                                    10 -> handleCourseSub(alarm)
                                    19 -> handleCourseSubClear(alarm)
                                    12 -> {
                                        handleDisplayState(alarm)
                                    }
                                    13 -> {
                                        handleEmptyMessage(alarm)
                                    }
                                }

                                // Set whenever the refill block runs, including for types that
                                // have no refill branch.
                                TimeService.normalChecking = true
                            }
                            // Only schedule (1) and target (2) rows that follow the handled one
                            // get extra handling. Both of those helpers return unless
                            // ErrorLogger.isDebug() is true.
                            if (next != null) {
                                when (next.type) {
                                    1 -> handleNextSchedule(
                                        dao,
                                        next
                                    )
                                    2 -> handleNextTarget(dao, next)
                                }
                            }

                        }
                    }

                    if (!isNotified) {
                        AlarmFlowLogger.log { "AlarmReceiver no matched alarm, notification will not be shown action=${intent.action}, alarmTime=$alarmTime, addTime=$addTime, type=$type" }
                    }
                } else {
                    AlarmFlowLogger.log { "AlarmReceiver skip because addTime is 0 action=${intent.action}, alarmTime=$alarmTime, type=$type" }
                    ErrorLogger.isDebug()
                    // A broadcast without addTime still clears the cached normal alarm, so
                    // TimeService holds no pending row afterwards.
                    TimeService.cachedNormalAlarm = null
                }
            }
            "delay" ->{
                AlarmFlowLogger.log { "AlarmReceiver dispatch delay alarm" }
                // Delay alarms live in a separate table and are matched by dispatchDelayAlarm with
                // the same time-pair rule.
                dispatchDelayAlarm(intent, context)
            }
            else -> AlarmFlowLogger.log { "AlarmReceiver unsupported action=${intent?.action}" }
        }
    }

    private fun handleEmptyType(alarm: AlarmModel, addTime: Long, context: Context?) {
    }

    /**
     * 响铃
     */
    private fun notifyWithBell(alarm: AlarmModel, context: Context?) {
        // Posts with the row's own addTime, falling back to 0, and always uses the bell13 sound.
        // It skips the push check and does not vibrate.
        val title = alarm.title ?: ""
        val desc = alarm.desc ?: ""
        NotifierManager.postNotification(
            title,
            desc,
            R.raw.bell13,
            alarm.addTime ?: 0L,
            alarm.notifyId,
            alarm
        )
    }

    private fun handleEndBell(alarm: AlarmModel, addTime: Long, context: Context?) {
        // Type 7 goes to the vibrate-only path when the push check fails. POMODORO and type 15
        // never call checkNeedPushOnLocal because of the short-circuit, so they skip its side
        // effects.
        if (alarm.type != AlarmModel.POMODORO && alarm.type != 15 && !checkNeedPushOnLocal(alarm)) {
            showNotification(context, alarm)
            return
        }

        // Only type 15 is affected by these two settings, and both must be on for it to continue.
        // Other types reaching this point go straight to the reminder.
        if (!SpManager.endBellModelOpen() && alarm.type == 15) {
            return
        }
        if (!SpManager.restEndBellModelOpen() && alarm.type == 15) {
            return
        }
        // Nothing is posted or vibrated when pomodoroReminder returns null. The Triple supplies
        // title, body and sound, in the same order as postNotification's first three arguments.
        AlarmReminderHelper.pomodoroReminder(alarm)?.let {
            NotifierManager.postNotification(
                it.first,
                it.second,
                it.third,
                addTime,
                alarm.notifyId,
                alarm
            )
            showNotification(context, alarm)
        }
    }


    private fun handleScheduleNotify(alarm: AlarmModel, addTime: Long, context: Context?) {

        // With the setting off, this returns before the push check, so no analytics event is sent
        // and lastPushTimt is not updated.
        if (!SpManager.getCommonBool("notify_schedule")) return

        AlarmReminderHelper.scheduleReminder(alarm)?.let {
            // When the push check fails, the reminder's title is copied onto the alarm before
            // vibrating, so VibrationHelper receives the reminder's title instead of the stored
            // one.
            if (!checkNeedPushOnLocal(alarm)) {
                alarm.title = it.first
                //不发本地通知，仅执行提醒
                showNotification(context, alarm)
                return
            }

            // Only an extra of exactly "1" sets isCheckFirst. Any other value, including null,
            // passes false.
            val isRemotePush = alarm.extra == "1"
            NotifierManager.postNotification(
                it.first,
                it.second,
                it.third,
                addTime,
                alarm.notifyId,
                alarm,
                isCheckFirst = isRemotePush
            )
            showNotification(context, alarm)
        }
    }

    /**
     * Only sends the class-schedule widget refresh broadcast. No notification is posted, and a
     * null context does nothing.
     */
    private fun refreshClassWidget(alarmModel: AlarmModel?, addTime: Long, context: Context?) {
        //这里处理小部件更新
        if (context != null) {
            sendWidgetRefresh(context, "class_schedule_widget")
        }
    }

    /**
     * Type 16–18 path with no setting gate and no push check. title and desc are asserted non-null
     * with !!, and the sound is always bell13.
     */
    private fun notifyDefault(alarm: AlarmModel, addTime: Long, context: Context?) {
        NotifierManager.postNotification(
            alarm.title!!,
            alarm.desc!!,
            R.raw.bell13,
            addTime,
            alarm.notifyId,
            alarm
        )
    }

    /**
     * The setting is checked before the null test, so a disabled setting returns even for a null
     * model.
     */
    private fun handleSystemCalendar(alarmModel: AlarmModel?, addTime: Long, context: Context?) {
        if (!SpManager.getCommonBool("notify_system_calendar")) {
            return
        }
        if (alarmModel == null) {
            return
        }
        val title = alarmModel.title
        val desc = alarmModel.desc ?: ""
        (TimeService.instance?.onBind(null) as? TimeBinder)?.apply {
        }

        //按“|”分隔，取第二段作为铃声key
        val bellString =
            SpManager.getDefaultMusic().split("|")[1]

        // Keys that are not in bellSoundIds fall back to bell1.
        val sound: Int =
            TagLogoRepository.bellSoundIds[bellString] ?: R.raw.bell1

        NotifierManager.postNotification(
            title?:"",
            desc,
            sound,
            addTime,
            alarmModel.notifyId,
            alarmModel
        )
    }

    /**
     * The target is filtered in order: setting off, no target row, end day before today, finished,
     * begin day after today, a random-repeat quota already met, already punched on the alarm day,
     * and remind off or a time not in remindString. Any one of these returns without notifying.
     * isDelayAlarm is true only from dispatchDelayAlarm.
     */
    private fun handleTarget(
        alarmModel: AlarmModel,
        addTime: Long,
        context: Context?,
        isDelayAlarm: Boolean = false
    ) {
        if (!SpManager.getCommonBool("notify_target")) {
            return
        }

        val dao = DatabaseManager.getInstance()
            .getDao(TargetDao::class.java, TargetModel::class.java)
        // The target is found by the alarm's addTime. A missing row returns silently.
        val target: TargetModel? = dao.getTargetByAddTime(alarmModel.addTime!!)
        if (target != null) {
            // Compares start-of-day values. A target ending yesterday stops reminders today, while
            // one ending today still reminds. An endTime of null or 0 means no end.
            if (target.endTime != null && target.endTime != 0L && ScheduleRepeatUtil.getStartOfDay(target.endTime!!) < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
                return
            }

            if (target.finished == 1) {
                return
            }

            //尚未开始的目标不提醒
            if (ScheduleRepeatUtil.getStartOfDay(target.beginTime!!) > ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) return

            // Monthly-random quota: tm starts at the begin day and moves forward by the month
            // count DateUtils.monthsBetween returns. Then every day from tm through the alarm day,
            // both inclusive, is counted if its yyyyMMdd text occurs in punchCardDateString.
            if (target.repeatType == TargetRepeatType.TargetRepeatTypeMonthlyRandom.value) {
                var tm = DateUtils.startOfDay(Date(target.beginTime!!))
                val alarmTime = DateUtils.startOfDay(Date(alarmModel.alarmTime!!))
                tm = DateUtils.addMonths(tm, DateUtils.monthsBetween(tm, alarmTime))
                val puncardTimes = target.punchCardDateString
                var punchCount = 0
                // The loop advances one day at a time, so the count covers from tm through the
                // alarm day. If tm is already after the alarm day, the count stays 0.
                while (tm <= alarmTime) {
                    val currentDate = TimeUtils.formatTime(tm.time, "yyyyMMdd")
                    if (puncardTimes?.contains(currentDate!!) == true) {
                        punchCount++
                    }
                    tm = DateUtils.addDays(tm, 1)
                }

                val targetRepeat = Gson().fromJson(
                    target.repeatString, RemoteTargetRepeateBean::class.java
                )

                // For example, a quota of "3" with punches on 3 counted days skips the reminder. A
                // null quota is read as 0, and any count is at least 0, so the reminder is skipped
                // in that case too.
                if (punchCount >= (targetRepeat.monthlyRandom?.toInt() ?: 0)) return

            } else if (target.repeatType == TargetRepeatType.TargetRepeatTypeWeeklyRandom.value) {
                // Weekly variant of the quota above: the window starts at the week offset from
                // DateUtils.weeksBetween, and the threshold is weeklyRandom.
                var tm = DateUtils.startOfDay(Date(target.beginTime!!))
                val alarmTime = DateUtils.startOfDay(Date(alarmModel.alarmTime!!))
                tm = DateUtils.addWeeks(tm, DateUtils.weeksBetween(tm, alarmTime))
                val puncardTimes = target.punchCardDateString
                var punchCount = 0
                while (tm <= alarmTime) {
                    val currentDate = TimeUtils.formatTime(tm.time, "yyyyMMdd")
                    if (puncardTimes?.contains(currentDate!!) == true) {
                        punchCount++
                    }
                    tm = DateUtils.addDays(tm, 1)
                }

                val targetRepeat = Gson().fromJson(
                    target.repeatString, RemoteTargetRepeateBean::class.java
                )

                if (punchCount >= (targetRepeat.weeklyRandom?.toInt() ?: 0)) return

            }

            // Both the date and the time are taken from the alarm's scheduled time, not the
            // current clock. The time becomes "--" when formatting returns null.
            val currentDate = TimeUtils.formatTime(alarmModel.alarmTime!!, "yyyyMMdd")

            val currentTime = TimeUtils.formatTime(alarmModel.alarmTime!!, "HH:mm") ?: "--"
            // This is a substring check on the stored punch-card text, so a single yyyyMMdd
            // occurrence is enough to suppress the reminder.
            if (target.punchCardDateString?.contains(currentDate!!) == true) {
                //如果在提醒日期被完成了就不再弹出了
                return
            }

            // Normal alarms need their HH:mm in remindString. For example, "08:30" matches a
            // remindString containing "08:30". A delay alarm bypasses the time match but still
            // requires remind == 1.
            if (target.remind == 1 && (target.remindString?.contains(currentTime) == true || isDelayAlarm)) {
                // A bellString that is null or not in the map gives null, which is passed on as
                // -1.
                val bellData =
                    if (target.remind == 1) target.bellString?.let { TagLogoRepository.bellSoundIds[it] } else null

                (TimeService.instance?.onBind(null) as? TimeBinder)?.apply {
                }
                // Same fallback as the schedule path: on a failed push check, the target title is
                // set on the alarm and the alarm only vibrates.
                if (!checkNeedPushOnLocal(alarmModel)) {
                    alarmModel.title = target.title
                    //不发本地通知，仅执行提醒
                    showNotification(context, alarmModel)
                    return
                }

                NotifierManager.postNotification(
                    target.title ?: "",
                    target.describe ?: "",
                    bellData ?: -1,
                    addTime,
                    alarmModel.notifyId,
                    alarmModel
                )

                showNotification(context, alarmModel)
            }

        }
    }

    /**
     * Both times are reduced to whole seconds. For example, an alarm at 10:00:00.900 handled at
     * 10:00:07.100 gives 7 − 0 = 7, which is reported as "7". A negative delay, which means
     * handled early, is not reported.
     */
    private fun logDelayTime(alarmModel: AlarmModel) {
        val currentTime = System.currentTimeMillis() / 1000
        val remindTime = (alarmModel.alarmTime ?: 0) / 1000

        val delay = currentTime - remindTime
        Logger.log("AnalysisManager") {
            "当期时间-》${System.currentTimeMillis() / 1000},提醒时间-》${(alarmModel.alarmTime ?: 0) / 1000}"
        }
        if (delay >= 0) {
            Analytics.onEvent("Androidimitatedelay", "${delay}")
        }
    }

    private fun notifyUnknownType(alarm: AlarmModel, addTime: Long) {
        // A null reminder from subscriptionExpireReminder returns without posting. Otherwise the
        // Pair is destructured into title and body, and the sound is -1.
        val (title, desc) = AlarmReminderHelper.subscriptionExpireReminder(alarm) ?: return
        NotifierManager.postNotification(
            title,
            desc,
            -1,
            addTime,
            alarm.notifyId,
            alarm
        )
    }

    /**
     * 发送小部件刷新广播
     */
    private fun sendWidgetRefresh(context: Context, type: String) {
        // Sends an explicit broadcast to NotifyWidgetRefrash carrying the widget type. Any
        // exception is caught and only triggers ErrorLogger.isDebug().
        try {
            // 发送自定义广播
            val refreshIntent = Intent(context, NotifyWidgetRefrash::class.java)
            refreshIntent.putExtra("widget_type", type)

            context.sendBroadcast(refreshIntent)
        } catch (e: Exception) {
            ErrorLogger.isDebug()
        }
    }

    /**
     * With notify_helper off, only type 12 is blocked, and type 13 still posts. The model, its
     * title and its desc are all asserted non-null with !!.
     */
    private fun handleHelperNotify(alarmModel: AlarmModel?, addTime: Long, context: Context?) {
        if (!SpManager.getCommonBool("notify_helper")) {
            if (alarmModel?.type == 12) {
                return
            }
        }
        NotifierManager.postNotification(
            alarmModel!!.title!!,
            alarmModel!!.desc!!,
            R.raw.bell13,
            addTime,
            alarmModel.notifyId,
            alarmModel
        )
    }

    /**
     * Only calls VibrationHelper.vibrate and posts nothing itself. With a null context it does
     * nothing.
     */
    private fun showNotification(context: Context?, alarm: AlarmModel) {
        if (context != null) {
            VibrationHelper.vibrate(context, alarm)
        }
    }


    /**
     * Shared gate for most reminder paths. It returns true when the caller should post a local
     * notification and false when the caller should only vibrate or stop. The network-state event
     * is sent on every call, even for a null alarm. A true result also queues an arrival report
     * and records the current time as lastPushTimt.
     */
    private fun checkNeedPushOnLocal(alarm: AlarmModel?): Boolean {
        //推送超时则跳过本地通知；否则上报推送到达并继续本地通知流程
        val netWorkState = if (NetworkUtils.isNetworkAvailable(ZjzyApplication.getInstance())) "有网" else "无网"
        Analytics.onEvent("PushNetworkState", netWorkState)
        if (alarm == null) {
            AlarmFlowLogger.log { "AlarmReceiver checkNeedPushOnLocal alarm is null" }
            return false
        }
        Logger.log { "通知检测过滤到远程" to "AlarmReceiver->alarmTime>${alarm.alarmTime},-addTime>${alarm.addTime},-type>${alarm.type} -title${alarm.title}" }

        // pushDelay is in seconds and is multiplied by 1000 below. lastPushTimt is the time of the
        // last call that returned true, or 0 if there has been none.
        val pushDelay: Int = SpManager.getPushReport()
        val lastPushTimt: Long = SpManager.getCommontLong("lastPushTimt", 0)
        val now = System.currentTimeMillis()

        val difMs = now - alarm.alarmTime!!
        val sameMinute = isSameMinute(lastPushTimt, alarm.alarmTime!!)
        AlarmFlowLogger.log {
            "AlarmReceiver checkNeedPushOnLocal network=$netWorkState, alarmTime=${alarm.alarmTime}, addTime=${alarm.addTime}, type=${alarm.type}, difMs=$difMs, delayS=$pushDelay, isSameMinute=$sameMinute"
        }
        // Example: with pushDelay 30 and an alarm at 10:00:00 handled at 10:00:45, difMs is 45000,
        // which is at least 30000. This returns false unless lastPushTimt also falls in the 10:00
        // minute. An earlier true result in that same minute lets the late alarm through. Handled
        // at 10:00:10, difMs is 10000, so the check passes.
        if (!sameMinute && difMs >= pushDelay * 1000) {
            Analytics.onEvent("Pushtimeoutcount", "${difMs / 1000}")
            NotifierManager.notifyDelayIfNeeded()

            //超过延时时间，跳过本地通知，避免与远程推送重复
            AlarmFlowLogger.log { "AlarmReceiver push timeout, skip actual local notify to avoid duplicate remote push, difMs=$difMs" }
            return false
        }
        AlarmFlowLogger.log { "AlarmReceiver report remote push arrival, continue local notify path" }
        // The report runs on the receiver's executor. That executor has at most two threads and a
        // SynchronousQueue, so a third task submitted while both are busy is rejected by the
        // default AbortPolicy, which throws RejectedExecutionException in this thread.
        executor.execute{
            sendRemotePush(alarm,difMs)
        }

        // Stored after queuing the report, so the next call's same-minute test compares against
        // this handling time.
        SpManager.setCommontLong("lastPushTimt", now)
        return true
    }

    /**
     * Called on an executor thread with the delay in milliseconds computed by
     * checkNeedPushOnLocal. alarmTime must be non-null, as it is asserted with !!.
     */
    fun sendRemotePush(alarm:AlarmModel,difMs:Long){
        val pushMessageWork = PushMessageWork()
        pushMessageWork.reportNotificationStats(1, alarm.alarmTime!!, difMs)
    }


    private fun handleEmptyMessage(alarmModel: AlarmModel?) {

    }

    private fun handleDisplayState(alarmModel: AlarmModel?) {
        // Type 12 refill branch: only asks ForegroundShowService to restart and does not use the
        // alarm.
        ForegroundShowService.requestRestart()
    }


    /**
     * Same matching rule as the main path, applied to the delay table. Only schedule (1) and
     * target (2) rows produce reminders, and a target here is handled with isDelayAlarm true.
     */
    private fun dispatchDelayAlarm(intent: Intent, context: Context?) {

        val alarmTime = intent.getLongExtra("alarmTime", 0L)
        val addTime = intent.getLongExtra("addTime", 0L)
        val type = intent.getIntExtra("type", -1)

        if (addTime != 0L) {
            val dao = DatabaseManager.getInstance()
                .getDao(DelayAlarmDao::class.java, DelayAlarmModel::class.java)
            val delayAlarms: List<DelayAlarmModel> = dao.queryDefaultByType(null)

            // Set before the loop whenever the delay table has one row or none.
            if (delayAlarms.size <= 1) TimeService.delayChecking = true

            var index = 0
            for (item in delayAlarms) {
                index++
                if (item.addTime != null && item.addTime == addTime && item.alarmTime != null && item.alarmTime == alarmTime) {

                    // The row is marked deleted before its reminder runs, so it stays marked even
                    // if the handler returns early.
                    dao.markDeleted(alarmTime, addTime, type)

                    // Copies the delay row into a fresh AlarmModel. Title and desc are not copied,
                    // so the schedule path relies on scheduleReminder, and the target path reads
                    // the title from the target row.
                    val alarmModel = AlarmModel()
                    alarmModel.addTime = item.addTime
                    alarmModel.alarmTime = item.alarmTime
                    alarmModel.deleteState = item.deleteState ?: DeleteState.DEFAULT.value
                    alarmModel.notifyId = item.notifyId
                    alarmModel.type = item.type
                    alarmModel.showBeginTime = item.showBeginTime
                    alarmModel.extra = item.extra

                    when(item.type){
                        1 ->{
                            handleScheduleNotify(alarmModel,addTime,context)
                        }

                        2 -> {
                                handleTarget(alarmModel,addTime,context,true)
                        }
                    }

                    // Same index trick as the main loop: index is one past the match, so
                    // allAlarms-style lookup at index gives the next delay row. That row is cached
                    // as TimeService.cachedDelayAlarm, and deleteExpiredDeleted runs only when
                    // such a row exists.
                    if (index < delayAlarms.size) {
                        val next = delayAlarms[index]
                        //这里去更新下状态
                        TimeService.cachedDelayAlarm = next
                        dao.deleteExpiredDeleted()
                    }
                }
            }

        }
    }

    /*
    判断日期时间是否同一分钟
     */
    fun isSameMinute(targetTime: Long, targetTime2: Long): Boolean {
        // Compares year, day of year, hour and minute in the default time zone and ignores seconds
        // and milliseconds. For example, 10:00:05 and 10:00:59 on one day match, while 10:00:59
        // and 10:01:00 do not.
        val calendarRef = Calendar.getInstance()
        calendarRef.timeInMillis = targetTime

        val calendarCurrent = Calendar.getInstance()
        calendarCurrent.timeInMillis = targetTime2

        return calendarRef.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR) &&
                calendarRef.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) &&
                calendarRef.get(Calendar.HOUR_OF_DAY) == calendarCurrent.get(Calendar.HOUR_OF_DAY) &&
                calendarRef.get(Calendar.MINUTE) == calendarCurrent.get(Calendar.MINUTE)
    }

    private fun handleBirthSchedule(alarm: AlarmModel) {
        // Refill helper for type 3. Like the other refill helpers below, it is called only from
        // the second switch in dispatchAction and passes the handled alarm to its DAO.
        val dao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        dao.refreshAlarms(alarm)
    }

    private fun handleStatisticsAlarm(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance().getDao(CalendarStatisticsDao::class.java, CalendarStatisticsBean::class.java)
        dao.loadLastAlarm(alarm)
    }

    private fun handleCourseSubClear(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
        // Type 19 refill: scheduleCourseReminders is given null, and the handled alarm is not
        // used.
        dao.scheduleCourseReminders(null)
    }

    private fun handleCourseSub(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
        dao.refreshCourseAlarms(alarm)
    }

    private fun handleLastDay(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
        dao.refreshAlarms(alarm)
    }

    /**
     * Returns as soon as the work is queued on ThreadUtils' background thread. All matching,
     * database access and notifying happen off the main thread.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("notificationAlarmReceiver", "AlarmReceiver->onReceive->${intent?.action}")
        AlarmFlowLogger.log { "AlarmReceiver onReceive action=${intent?.action}" }
        ThreadUtils.runInBackground {
            dispatchAction(intent, context)
        }
    }

    private fun handlePomodoro(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        dao.rebuildAlarms(alarm)
    }


    private fun handleSchedule(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance()
            .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        dao.refreshAlarms(alarm)
    }

    private fun handleScheduleReset(alarm: AlarmModel) {
        val dao = DatabaseManager.getInstance()
            .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        // Type 8 refill: calls resetFinishState without using the alarm.
        dao.resetFinishState()
    }

    private fun handleTargetUpdate(alarm: AlarmModel) {
        val targetDao = DatabaseManager.getInstance()
            .getDao(TargetDao::class.java, TargetModel::class.java)
        targetDao.scheduleAlarms(alarm)
    }

    private fun handleNextSchedule(alarmDao: AlarmDao, next: AlarmModel?) {

        // Everything after this line runs only when ErrorLogger.isDebug() returns true.
        if (!ErrorLogger.isDebug()) return

        val scheduleDao = DatabaseManager.getInstance()
            .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        if (next != null) {
            // Deletes the schedule whose addTime equals the next alarm's addTime.
            scheduleDao.deleteByAddTime(next.addTime!!)
        }
    }

    private fun handleNextTarget(alarmDao: AlarmDao, next: AlarmModel?) {
        if (!ErrorLogger.isDebug()) return

        val dao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        if (next != null) {
            // The result of this lookup is not used.
            dao.getTargetByAddTime(next.addTime!!)
        }
    }

    private fun handleBirthReminder(alarm: AlarmModel, addTime: Long, context: Context?) {

        // The push check runs before the database lookup. A failed check therefore vibrates even
        // if the birthday row has been removed.
        if (!checkNeedPushOnLocal(alarm)) {
            //不发本地通知，仅执行提醒
            showNotification(context, alarm)
            return
        }

        val dao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        val birthModel = dao.getByAddTime(alarm.addTime!!)

        if (birthModel != null) {

            // The sound id is read only when remind is 1. A missing or unknown bell gives -1 when
            // posting.
            val remind =
                if (birthModel.remind == 1) birthModel.bellString?.let { TagLogoRepository.bellSoundIds[it] } else null

            // The day label compares the start of the alarm's showBeginTime day with the starts of
            // today and of 1, 2, 3, 5 and 7 days ahead. For example, a showBeginTime three days
            // out picks text_three_days_later. With remind not 1, the label is empty and the
            // notification is still posted.
            val time = if (birthModel.remind == 1) {
                val currentTime = System.currentTimeMillis()
                val startOfDay = ScheduleRepeatUtil.getStartOfDay(currentTime) // 今日
                val startOfNextDay = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000) // 明日
                val startOfNextDay2 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 2) // 后日
                val startOfNextDay3 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 3) // 3天后
                val startOfNextDay5 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 5) // 5天后
                val startOfNextWeek = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 7) // 7天后

                val starTime = ScheduleRepeatUtil.getStartOfDay(alarm.showBeginTime ?: 0L) // 显示日期（下次开始时间）

                // A show day 4 or 6 days out, or any other offset, returns here without posting or
                // vibrating. The push check has already recorded its state by then.
                when (starTime) {
                    startOfDay -> ZjzyApplication.getInstance().getString(R.string.text_today)
                    startOfNextDay -> ZjzyApplication.getInstance().getString(R.string.text_tomorrow)
                    startOfNextDay2 -> ZjzyApplication.getInstance().getString(R.string.text_twodays_later)
                    startOfNextDay3 -> ZjzyApplication.getInstance().getString(R.string.text_three_days_later)
                    startOfNextDay5 -> ZjzyApplication.getInstance().getString(R.string.text_five_days_later)
                    startOfNextWeek -> ZjzyApplication.getInstance().getString(R.string.text_one_week_later)
                    else -> return
                }
            } else {
                ""
            }
            // String interpolation turns a null birthTitle into "null" in the body, while the
            // notification title below falls back to an empty string.
            val title = "${birthModel.birthTitle}"

            (TimeService.instance?.onBind(null) as? TimeBinder)?.apply {
            }

            // The body comes from text_push_birthday_title filled with the day label and the
            // title.
            NotifierManager.postNotification(
                birthModel.birthTitle ?: "",
                ZjzyApplication.getInstance()
                    .getString(R.string.text_push_birthday_title, time, title),
                remind ?: -1,
                addTime,
                alarm.notifyId,
                alarm
            )
            showNotification(context, alarm)
        }

    }

    /**
     * Posts at most one helper reminder per statistics showDateStr. A repeat for the date stored
     * in lastStatistics is not posted and its alarm row is marked deleted instead. A missing bean
     * for this addTime does nothing.
     */
    private fun handleHelperReminder(alarm: AlarmModel, addTime: Long, context: Context?) {
        if (!SpManager.getCommonBool("notify_helper")) return

        val dao = DatabaseManager.getInstance().getDao(CalendarStatisticsDao::class.java, CalendarStatisticsBean::class.java)
        dao.findOneBean(addTime)?.let {
            if (lastStatistics == null || it.showDateStr != lastStatistics!!.showDateStr) {
                //按“|”分隔，取第二段作为铃声key
                val bellString =
                    SpManager.getDefaultMusic("key_default_music_helper").split("|")[1]

                val sound: Int =
                    TagLogoRepository.bellSoundIds[bellString] ?: R.raw.bell1
                val title = ZjzyApplication.getInstance().getString(R.string.text_todo_remind)

                (TimeService.instance?.onBind(null) as? TimeBinder)?.apply {
                }

                // The alarm's own desc wins when it is non-empty. Otherwise the first part of
                // buildCalendarStatisticsContent is used, and if that is null too, the content
                // stays empty.
                var content = ""
                if (alarm.desc != null && alarm.desc!!.isNotEmpty()) {
                    content = alarm.desc!!
                } else {
                    val alerdyDesc = AlarmReminderHelper.buildCalendarStatisticsContent(it)
                    if (alerdyDesc != null) {
                        content = alerdyDesc.first
                    }
                }
                // lastStatistics is updated before the empty-content check, so a bean that
                // produced no notification still blocks later ones for its date.
                lastStatistics = it
                if (content.isNotEmpty()) NotifierManager.postNotification(
                    title,
                    content,
                    sound,
                    addTime,
                    alarm.notifyId,
                    alarm
                )
            } else {
                // Marks the duplicate row deleted with its own time pair and type. Any exception,
                // including a null field under !!, is ignored.
                try {
                    val alarmDao = DatabaseManager.getInstance()
                        .getDao(AlarmDao::class.java, AlarmModel::class.java)
                    alarmDao.markAlarmDeleted(alarm.alarmTime!!,alarm.addTime!!,alarm.type!!)
                } catch (e: Exception) {
                    //忽略
                }
            }
        }
    }

    /**
     * 课程提醒
     */
    private fun handleClassRemind(alarm: AlarmModel, addTime: Long, context: Context?) {

        // A class remind time of -1 turns these reminders off before any push check.
        if (SpManager.getClassRemindTime() == -1) return

        // Nothing happens when defaultMusicReminder returns null. On a failed push check, the
        // reminder title is copied onto the alarm and the alarm only vibrates.
        AlarmReminderHelper.defaultMusicReminder(alarm)?.let {
            if (!checkNeedPushOnLocal(alarm)) {
                alarm.title = it.first

                //不发本地通知，仅执行提醒
                showNotification(context, alarm)
                return
            }

            NotifierManager.postNotification(
                it.first,
                it.second,
                it.third,
                addTime,
                alarm.notifyId,
                alarm
            )
            showNotification(context, alarm)
        }
    }

    private fun handleNextDayCourse(alarmModel: AlarmModel, addTime: Long, context: Context?) {

        // The push check comes before the setting test, so its analytics and lastPushTimt update
        // happen even when next-day notifications are off. A failed check returns without
        // vibrating, unlike most other paths.
        if (!checkNeedPushOnLocal(alarmModel)) {
            return
        }

        if (!SpManager.getCommonBool("def_next_day_notify_schedule")) {
            return
        }

        // Posts only when recentAlarmReminder returns a Triple, and never vibrates.
        val recentAlarmReminder = AlarmReminderHelper.recentAlarmReminder(alarmModel)
        if (recentAlarmReminder != null) {
            NotifierManager.postNotification(
                recentAlarmReminder.first,
                recentAlarmReminder.second,
                recentAlarmReminder.third,
                addTime,
                alarmModel.notifyId,
                alarmModel
            )
        }

    }

    /**
     * 倒数日提醒
     */
    private fun handleLastDayReminder(alarm: AlarmModel, addTime: Long, context: Context?) {

        // As in the birthday path, the push check comes before the lookup, so a failed check
        // vibrates regardless of the countdown row.
        if (!checkNeedPushOnLocal(alarm)) {
            //不发本地通知，仅执行提醒
            showNotification(context, alarm)
            return
        }

        val dao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
        val lastDayModel = dao.getLastDayByAddTime(alarm.addTime!!)

        if (lastDayModel != null) {

            // Uses the same day-offset table as the birthday reminder, keyed on isRemind. A show
            // day outside today or 1, 2, 3, 5 or 7 days ahead returns without posting. With
            // isRemind not 1, the label is empty.
            val time = if (lastDayModel.isRemind == 1) {
                val currentTime = System.currentTimeMillis()
                val startOfDay = ScheduleRepeatUtil.getStartOfDay(currentTime) // 今日
                val startOfNextDay = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000) // 明日
                val startOfNextDay2 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 2) // 后日
                val startOfNextDay3 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 3) // 3天后
                val startOfNextDay5 = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 5) // 5天后
                val startOfNextWeek = ScheduleRepeatUtil.getStartOfDay(currentTime + 24 * 60 * 60 * 1000 * 7) // 7天后

                val starTime = ScheduleRepeatUtil.getStartOfDay(alarm.showBeginTime ?: 0L) // 显示日期（下次开始时间）
                when (starTime) {
                    startOfDay -> ZjzyApplication.getInstance().getString(R.string.text_today)
                    startOfNextDay -> ZjzyApplication.getInstance().getString(R.string.text_tomorrow)
                    startOfNextDay2 -> ZjzyApplication.getInstance().getString(R.string.text_twodays_later)
                    startOfNextDay3 -> ZjzyApplication.getInstance().getString(R.string.text_three_days_later)
                    startOfNextDay5 -> ZjzyApplication.getInstance().getString(R.string.text_five_days_later)
                    startOfNextWeek -> ZjzyApplication.getInstance().getString(R.string.text_one_week_later)
                    else -> return
                }
            } else {
                ""
            }
            val title = "${lastDayModel.lastDayTitle}"
            (TimeService.instance?.onBind(null) as? TimeBinder)?.apply {
            }
            // The body joins the day label and the title with the character 是. A null lastDayTitle
            // appears as "null" in the body but as an empty string in the notification title, and
            // the sound is -1.
            NotifierManager.postNotification(
                lastDayModel.lastDayTitle ?: "",
                "${time}是${title}",
                -1,
                addTime,
                alarm.notifyId,
                alarm
            )
            showNotification(context, alarm)
        }
    }
}
