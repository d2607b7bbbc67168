/*
 * Runs as an Android service that arms the app's alarm slots and checks for due reminders, keeping
 * itself in a static field so the companion's functions can reach it. On creation it listens for
 * time tick and time change broadcasts, starts LocalCalendarService and, on a background thread,
 * arms the next-alarm, random daily, minute-check and 45-minute reminder slots. Work goes through
 * the schedule methods onto ThreadUtils background threads. A new delay or normal check cancels
 * the one still in flight and fires that one's callback once. The companion caches the next normal
 * and snooze alarm read from the database. A due one is broadcast to AlarmReceiver and cleared
 * from the cache, so the next check reads the database again.
 */
package com.calsavik.calendartime.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.core.baselibrary.modle.UserConfigModel
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.AlarmFlowLogger
import com.calsavik.calendartime.isNetworkAvailable
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.AlarmReceiver
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import java.util.Date
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Bound clients reach it through TimeBinder. Each alarm slot is an int level passed to
 * AlarmScheduleService, and each slot is cancelled before it is set again.
 */
class TimeService : Service() {
    /**
     * Future of the delay check in flight; scheduleDelayCheck cancels and replaces it under the
     * instance lock.
     */
    private var delayTask: Future<*>? = null
    /**
     * Future of the normal check in flight, handled by scheduleNormalCheck the same way delayTask
     * is.
     */
    private var normalTask: Future<*>? = null
    /**
     * Set and cancelled by runSync, and cancelled again by stopAlarms; scheduleSync itself keeps
     * no future.
     */
    private var syncTask: Future<*>? = null
    /**
     * Once-wrapped callback of the delay check in flight, called by scheduleDelayCheck when it
     * cancels that task so the earlier caller is still told the work ended.
     */
    private var delayFinished: (() -> Unit)? = null
    private var normalFinished: (() -> Unit)? = null

    /**
     * Wraps a callback so it runs at most once, even when both the cancelling thread and the
     * task's own finally block call it; compareAndSet lets only the first caller through on any
     * thread. A null callback gives null.
     */
    private fun once(callback: (() -> Unit)?): (() -> Unit)? {
        if (callback == null) return null
        val done = AtomicBoolean(false)
        return { if (done.compareAndSet(false, true)) callback() }
    }

    /**
     * TimeBinder 实例，用于与绑定该 Service 的组件通信
     */
    private var binder: TimeBinder? = null

    /**
     * 缓存的 task_status 配置时间
     */
    private var lastCheckTime: Long? = null

    /**
     * 同步等待次数
     */
    private var retryCountdown = 60

    /**
     * 逻辑封装在 scheduleDelayCheck 中，当前调用该方法启动延迟检查任务。
     */
    @JvmOverloads
    fun startDelayCheck(isForce: Boolean = false, onFinished: (() -> Unit)? = null) {
        // Delegates with the same arguments; @JvmOverloads lets Java callers leave out either
        // trailing argument.
        scheduleDelayCheck(isForce, onFinished)
    }

    /**
     * 取消正在进行的检查任务，释放Binder资源并清除闹钟。
     */
    fun stopAlarms() {
        // Cancels the sync task with interruption, then releases the binder, then clears the
        // built-in alarms and the stored alarmTime.
        syncTask?.cancel(true)
        binder?.release()
        cancelAlarms()
    }

    /**
     * One receiver object, because onDestroy must unregister the same instance that onCreate
     * registered.
     */
    private val timeReceiver = TimeReceiver()
    override fun onBind(intent: Intent?): IBinder? {
        // Creates the binder lazily, so every bind until onDestroy gets the same TimeBinder.
        if (binder == null) {
            binder = TimeBinder()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Registers for the minute tick first; ACTION_TIME_TICK reaches only receivers registered
        // at runtime, so it cannot be declared in the manifest.
        registerTimeReceiver()
        instance = this
        LocalCalendarService.start()
        // initAlarms reads the alarm tables through loadNextAlarms, so it runs off the main
        // thread.
        ThreadUtils.runInBackground {
            initAlarms()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(timeReceiver)
        // Clears the static reference only if it still points to this object, so a newer instance
        // already set by its own onCreate is kept.
        if (instance === this) {
            instance = null
        }
        binder = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Keeps the platform's default restart behaviour; the service does its work from onCreate
        // and the binder, not from start intents.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The instance lock makes the cancel, swap and submit below one step with respect to
     * scheduleNormalCheck, scheduleSync and runSync.
     */
    @Synchronized
    fun scheduleDelayCheck(isForce: Boolean = false, onFinished: (() -> Unit)? = null) {
        val finished = once(onFinished)
        // cancel(true) returns true only if the old task had not completed. Its callback is fired
        // here because the interrupted task may not finish normally, and once() makes sure it
        // still runs only a single time if the task's finally also reaches it.
        if (delayTask?.cancel(true) == true) delayFinished?.invoke()
        delayFinished = finished
        delayTask = ThreadUtils.runInBackground {
            // runDelayCheck either hands finished on to the sync-wait thread or calls it itself.
            runDelayCheck(this, isForce, finished)
        }
    }

    @Synchronized
    fun scheduleNormalCheck(onFinished: (() -> Unit)? = null) {
        val finished = once(onFinished)
        if (normalTask?.cancel(true) == true) normalFinished?.invoke()
        normalFinished = finished
        // Same pattern as the delay check: the previous normal check is cancelled, its callback is
        // fired if it was still pending, and the new one is stored.
        normalTask = ThreadUtils.runInBackground {
            runNormalCheck(this, finished)
        }
    }

    @Synchronized
    fun scheduleSync(onFinished: (() -> Unit)? = null) {
        // Takes two background hops: runSync checks the binder here, then submits runChecks as
        // syncTask.
        ThreadUtils.runInBackground {
            runSync(this, onFinished)
        }
    }

    @JvmOverloads
    fun startNormalCheck(onFinished: (() -> Unit)? = null) {
        scheduleNormalCheck(onFinished)
    }

    /**
     * 逻辑封装在 scheduleSync 中，当前调用该方法启动时间同步任务。
     */
    @JvmOverloads
    fun startSync(onFinished: (() -> Unit)? = null) {
        scheduleSync(onFinished)
    }

    /** Reruns the due-alarm check (the notify worker's refresh). */
    fun refresh() = startSync()

    @JvmOverloads
    fun resetBinderWith(onFinished: (() -> Unit)? = null) {
        // The callback runs in finally, so it fires even when there is no binder or reset throws.
        try {
            binder?.reset()
        } finally {
            onFinished?.invoke()
        }
    }

    private fun registerTimeReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        // From Android O on, the overload that takes a flag is used and the receiver is registered
        // as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(timeReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(timeReceiver, filter)
        }
    }

    /**
     * 提交同步任务
     */
    fun submitSyncFutures(futures: List<Future<*>>, onFinished: (() -> Unit)?): Boolean {
        // true means the callback now belongs to the awaitSyncFutures thread. false means
        // submission threw, and the caller must fire the callback itself, which runDelayCheck
        // does.
        return try {
            ThreadUtils.runInBackground {
                awaitSyncFutures(futures, onFinished)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Process-wide state shared by the service instance and the static scheduling functions.
     */
    companion object {
        // 静态变量
        var instance: TimeService? = null
        var cachedDelayAlarms: List<DelayAlarmModel>? = null
        /**
         * Next snooze alarm, filled by loadNextAlarms and set to null by checkDelayNotify once it
         * has been broadcast.
         */
        var cachedDelayAlarm: DelayAlarmModel? = null
        /**
         * Next normal alarm, filled by loadNextAlarms or by checkNormalNotify from the database,
         * and set to null after it is broadcast.
         */
        var cachedNormalAlarm: AlarmModel? = null
        var cachedNormalAlarms: List<AlarmModel>? = null
        var cachedNotifyId: Int = 0
        var syncing: Boolean = false
        var running: Boolean = false
        var checking: Boolean = false
        var delayChecking: Boolean = false
        var normalChecking: Boolean = false
        /**
         * 随机定时提醒级别
         */
        var levelThree: Int = 3
        
        /**
         * 下一次正常闹钟
         */
        var levelOne: Int = 1
        
        /**
         * 立刻插入的闹钟
         */
        var levelTwo: Int = 2
        
        /**
         * 定时检查的闹钟
         */
        val levelFour: Int = 4
        
        /**
         * 45 分钟后的提醒闹钟
         */
        val levelFive: Int = 5
        

        /** Forgets the cached next alarms so the next check reads them again; the notification id restarts from notifyId. */
        fun reset(notifyId: Int) {
            // Clears the cache only; nothing armed through AlarmScheduleService is cancelled here.
            cachedDelayAlarms = null; cachedDelayAlarm = null; cachedNormalAlarms = null; cachedNormalAlarm = null
            cachedNotifyId = notifyId
        }

        fun scheduleNextAlarm(isForce: Boolean = false) {
            // Reloads when forced or when no normal alarm is cached, so a cached snooze alone
            // still causes a reload.
            if (isForce || cachedNormalAlarm == null) loadNextAlarms()
            // Slot one is cancelled before the network check, so without a network no next-alarm
            // slot stays armed and cancelAlarms also clears the built-in alarms.
            AlarmScheduleService.cancelAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelOne
            )
            if (!AppContextHolder.getContext().isNetworkAvailable()) {
                cancelAlarms()
                return
            }

            // The one-minute default is replaced in both branches below, because the block only
            // runs when a normal alarm or a snooze is cached.
            var runTime: Long = 1 * 60 * 1000
            val _cachedDelayAlarm = cachedDelayAlarm
            val _cachedNormalAlarm = cachedNormalAlarm
            if (_cachedNormalAlarm != null || _cachedDelayAlarm?.alarmTime != null) {
                // The delay alarm wins when it is strictly earlier than the normal alarm, or when
                // no normal alarm is waiting (a lone snooze). A normal alarm with a null time
                // compares as 0, so in that case the normal alarm is chosen.
                if (
                    _cachedDelayAlarm != null &&
                    _cachedDelayAlarm.alarmTime != null &&
                    (_cachedNormalAlarm == null || (_cachedDelayAlarm.alarmTime ?: 0L) < (_cachedNormalAlarm.alarmTime ?: 0L))
                ) {
                    // Example: snooze at 10:05 and normal at 10:30 gives 10:05; snooze at 10:40
                    // and normal at 10:30 gives 10:30; snooze at 10:05 and no normal gives 10:05.
                    runTime = _cachedDelayAlarm.alarmTime ?: runTime
                } else {
                    runTime = _cachedNormalAlarm!!.alarmTime ?: runTime
                }
                val formatTime = TimeUtils.formatTime(runTime, "yyyy-MM-dd HH:mm:ss")
                // Passed as the interval argument alongside the chosen trigger time.
                val intervalMills: Long = 10000
                val isBasedOnWallClock = true
                AlarmScheduleService.scheduleAlarm(
                    ZjzyApplication.getApp().applicationContext,
                    levelOne,
                    false,
                    true,
                    false,
                    true,
                    true,
                    runTime,
                    intervalMills,
                    isBasedOnWallClock,
                    1000
                )
                // TimeUtils.formatTime may return null, which is stored as an empty string, the
                // same value written when nothing is scheduled.
                SpManager.setCommString("alarmTime", formatTime ?: "")
            } else {
                SpManager.setCommString("alarmTime", "")
            }
        }


        /** Reads the next alarm and the next snooze still to come from tb_alarm / tb_delay_alarm into the cache. */
        private fun loadNextAlarms() {
            val now = System.currentTimeMillis()
            // Takes the first matching row in the order the DAO returns it. The !! is reached only
            // after isValidAlarm returned true, which requires a non-null alarmTime, and the row
            // must be strictly in the future.
            cachedNormalAlarm = DbHelper.getAlarmDao()?.getAlarmsByType(null)?.firstOrNull { isValidAlarm(it) && it.alarmTime!! > now }
            // A snooze row needs a positive type and a time after now; a null time counts as 0, so
            // such a row is never picked.
            cachedDelayAlarm = DatabaseManager.getInstance().getDao(DelayAlarmDao::class.java, DelayAlarmModel::class.java)
                .queryDefaultByType(null).firstOrNull { (it.alarmTime ?: 0L) > now && (it.type ?: 0) > 0 }
        }

        fun scheduleReminder() {
            // Slot five is always cancelled and is set again only while at least one widget
            // exists; there is no network check on this path.
            AlarmScheduleService.cancelAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelFive
            )
            if (WidgetDataManager.hasAnyWidget(ZjzyApplication.getApp().applicationContext)) {
                // 45 * 60 * 1000 = 2,700,000 ms after the current time.
                val runTime = System.currentTimeMillis() + 45 * 60 * 1000
                val intervalMills: Long = 5000
                val isBasedOnWallClock = true
                AlarmScheduleService.scheduleAlarm(
                    ZjzyApplication.getApp().applicationContext,
                    levelFive,
                    false,
                    true,
                    false,
                    true,
                    true,
                    runTime,
                    intervalMills,
                    isBasedOnWallClock,
                    1000
                )
            }
        }

        /**
         * 清除已设置的闹钟（如果有）
         */
        fun cancelAlarms() {
            // Clears every built-in alarm through AlarmScheduleService and blanks the stored
            // alarmTime that scheduleNextAlarm writes.
            AlarmScheduleService.cancelBuiltInAlarms(ZjzyApplication.getApp().applicationContext)
            SpManager.setCommString("alarmTime", "")
        }

        /**
         * 设置新的闹钟（如果有）
         */
        fun scheduleMinuteCheck() {
            AlarmScheduleService.cancelAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelFour
            )
            if (!AppContextHolder.getContext().isNetworkAvailable()) {
                cancelAlarms()
                return
            }
            // Sixty seconds after now, for example 12:00:30 gives 12:01:30.
            val runTime = DateUtils.addSeconds(Date(System.currentTimeMillis()), 60).time
            val isBasedOnWallClock = true
            val intervalMills: Long = 5000
            AlarmScheduleService.scheduleAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelFour,
                false,
                false,
                false,
                true,
                true,
                runTime,
                intervalMills,
                isBasedOnWallClock,
                1000
            )
        }

        fun scheduleNowCheck() {
            AlarmScheduleService.cancelAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelTwo
            )
            if (!AppContextHolder.getContext().isNetworkAvailable()) {
                cancelAlarms()
                return
            }
            // Slot two is armed for the current time, so it fires as soon as the system allows.
            val intervalMills = 5000
            AlarmScheduleService.scheduleAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelTwo,
                false,
                false,
                false,
                true,
                true,
                System.currentTimeMillis(),
                intervalMills.toLong(),
                true,
                1000
            )
        }


        fun scheduleRandomAsync() {
            AlarmScheduleService.cancelAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelThree
            )
            // The network check runs on the caller's thread. Only the random time calculation and
            // the arming of the alarm move to the background.
            if (!AppContextHolder.getContext().isNetworkAvailable()) {
                cancelAlarms()
                return
            }
            ThreadUtils.runInBackground {
                scheduleRandomAlarm()

            }
        }

        private fun initAlarms() {
            // Forced, so the cache is always read again from the database when the service starts.
            scheduleNextAlarm(true)
            scheduleRandomAsync()
            scheduleMinuteCheck()
            scheduleReminder()
        }
        /**
         * 在一个小时内的随机时间点设置闹钟，已过去则顺延。
         */
        private fun scheduleRandomAlarm() {

            var random = Random()
            // One hour in ms, 3,600,000; nextInt gives an offset from 0 to 3,599,999.
            var time = 1 * 60 * 60 * 1000
            // 一个小时内的随机偏移
            var randomDate = random.nextInt(time).toLong()
            var une = DateUtils.todayAt(0, 1).time
            var jun = une + randomDate
            // If the base from todayAt(0, 1) plus the offset is already past, the time moves one
            // day ahead. Example: an offset of 1,200,000 ms puts it 20 minutes after the base, and
            // if now is later than that, it fires at the same time tomorrow.
            if (System.currentTimeMillis() > jun) {
                var data1 = DateUtils.addDays(Date(jun), 1)
                jun = data1.time
            }
            val intervalMills: Long = 5000
            val isBasedOnWallClock = true
            AlarmScheduleService.scheduleAlarm(
                ZjzyApplication.getApp().applicationContext,
                levelThree,
                false,
                false,
                false,
                true,
                true,
                jun,
                intervalMills,
                isBasedOnWallClock,
                1000
            )
        }

        /**
         * success becomes true only when submitSyncFutures hands the futures off. In every other
         * case the finally below fires onFinished: no network, a binder that is missing or not
         * ready, a null user id, an empty future list, or an exception.
         */
        private fun runDelayCheck(
            service: TimeService,
            isForce: Boolean,
            onFinished: (() -> Unit)?
        ) {
            var success = false
            try {
                success = try {
                    when {
                        !NetworkUtils.isNetworkAvailable() -> false
                        else -> {
                            val binder = service.binder
                            val name = if (binder != null && binder.isReady()) {
                                binder.getUserId()
                            } else {
                                null
                            }
                            if (name == null) {
                                false
                            } else {
                                // The futures come from UserCache.deleteAllForUid for the binder's
                                // user id, and awaitSyncFutures waits on them before the callback.
                                val futures = UserCache.deleteAllForUid(name)
                                if (futures.isEmpty()) {
                                    false
                                } else {
                                    service.submitSyncFutures(futures, onFinished)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } finally {
                // 提交成功时由同步任务负责回调
                if (!success) {
                    onFinished?.invoke()
                }
            }
        }

        private fun runChecks(onFinished: (() -> Unit)?, service: TimeService) {
            // The snooze check runs before the normal check. If the snooze check throws, the
            // normal check is skipped, but the finally still logs and fires the callback.
            try {
                AlarmFlowLogger.log { "TimeService checkNotify start" }
                checkDelayNotify(service)
                checkNormalNotify(service)
            } finally {
                AlarmFlowLogger.log { "TimeService checkNormalNotify finish" }
                onFinished?.invoke()
            }
        }

        private fun checkDelayNotify(service: TimeService) {
            val now = System.currentTimeMillis()
            AlarmFlowLogger.log {
                "TimeService checkDelayNotify start, cache=${cachedDelayAlarm != null}, now=$now"
            }
            // The cached snooze is used only once it is due. Otherwise the table is scanned for
            // the first due row with a positive type, and that row is not stored back in the
            // cache.
            val nextAlarm = cachedDelayAlarm?.takeIf {
                val alarmTime = it.alarmTime
                alarmTime != null && alarmTime > 0 && alarmTime <= now
            } ?: run {
                val delayAlarmDao = DatabaseManager
                    .getInstance()
                    .getDao(DelayAlarmDao::class.java, DelayAlarmModel::class.java)
                val candidates = delayAlarmDao.queryDefaultByType(null)
                AlarmFlowLogger.log { "TimeService checkDelayNotify query size=${candidates.size}" }
                candidates.firstOrNull { model ->
                    val alarmTime = model.alarmTime
                    val type = model.type
                    alarmTime != null && type != null && alarmTime > 0 && type > 0 && alarmTime <= now
                }
            } ?: run {
                AlarmFlowLogger.log { "TimeService checkDelayNotify no due alarm" }
                return
            }

            val alarmTime = nextAlarm.alarmTime ?: run {
                AlarmFlowLogger.log { "TimeService checkDelayNotify skip, alarmTime is null" }
                return
            }
            // Compared again with a fresh clock reading, although nextAlarm was already chosen as
            // due against now.
            if (alarmTime > System.currentTimeMillis()) {
                AlarmFlowLogger.log {
                    "TimeService checkDelayNotify skip future alarmTime=$alarmTime"
                }
                return
            }
            val intent = Intent(service, AlarmReceiver::class.java)
            val type = nextAlarm.type ?: run {
                AlarmFlowLogger.log {
                    "TimeService checkDelayNotify skip, type is null alarmTime=$alarmTime"
                }
                return
            }
            val addTime = nextAlarm.addTime ?: 0L
            intent.action = "delay"
            intent.putExtra("alarmTime", alarmTime)
            intent.putExtra("addTime", addTime)
            intent.putExtra("type", type)
            // Cleared before sending, so the next check goes back to the table instead of
            // broadcasting the same snooze again.
            cachedDelayAlarm = null
            AlarmFlowLogger.log {
                "TimeService send delay broadcast action=${intent.action}, alarmTime=$alarmTime, addTime=$addTime, type=$type"
            }
            service.sendBroadcast(intent)
        }

        private fun checkNormalNotify(service: TimeService) {
            Logger.debug {
                "111111111111111"
            }
            val now = System.currentTimeMillis()
            AlarmFlowLogger.log { "TimeService checkNormalNotify start, cache=${cachedNormalAlarm != null}, now=$now" }
            // Unlike the snooze path, a due row found in the database is stored in
            // cachedNormalAlarm and then cleared once it has been broadcast.
            val nextAlarm = (cachedNormalAlarm?.takeIf { isAlarmDue(it, now) } ?: run {
                val alarmDao = DbHelper.getAlarmDao()
                val candidates = alarmDao?.getAlarmsByType(null) ?: emptyList()
                AlarmFlowLogger.log { "TimeService checkNormalNotify query size=${candidates.size}" }
                candidates.firstOrNull { model -> isAlarmDue(model, now) }?.also {
                    cachedNormalAlarm = it
                }
            }) ?: run {
                AlarmFlowLogger.log { "TimeService checkNormalNotify no due alarm" }
                return
            }
            val alarmTime = nextAlarm.alarmTime ?: run {
                AlarmFlowLogger.log { "TimeService checkNormalNotify skip, alarmTime is null" }
                return
            }
            if (alarmTime > System.currentTimeMillis()) {
                AlarmFlowLogger.log {
                    "TimeService checkNormalNotify skip future alarmTime=$alarmTime"
                }
                return
            }
            val intent = Intent(service, AlarmReceiver::class.java)
            val type = nextAlarm.type ?: run {
                AlarmFlowLogger.log {
                    "TimeService checkNormalNotify skip, type is null alarmTime=$alarmTime"
                }
                return
            }
            val addTime = nextAlarm.addTime ?: 0L
            // Any alarm accepted by isAlarmDue already has a type that typeToAction maps, so this
            // branch is reached only with a type the earlier checks did not vet.
            val action = typeToAction(type) ?: run {
                AlarmFlowLogger.log {
                    "TimeService checkNormalNotify skip unknown type=$type, alarmTime=$alarmTime, addTime=$addTime"
                }
                return
            }
            intent.action = action
            intent.putExtra("alarmTime", alarmTime)
            intent.putExtra("addTime", addTime)
            intent.putExtra("type", type)
            cachedNormalAlarm = null
            AlarmFlowLogger.log {
                "TimeService send normal broadcast action=$action, alarmTime=$alarmTime, addTime=$addTime, type=$type"
            }
            service.sendBroadcast(intent)
        }

        /**
         * A null model or null alarmTime gives false; otherwise the alarm must be valid and at or
         * before now.
         */
        private fun isAlarmDue(alarmModel: AlarmModel?, now: Long): Boolean {
            return alarmModel?.alarmTime?.let { alarmTime ->
                isValidAlarm(alarmModel) && alarmTime <= now
            } ?: false
        }

        /**
         * Needs a non-null time and type, a positive time, and a type that typeToAction maps. For
         * example type 9 with time 5 is valid, while type 23 or time 0 is not.
         */
        fun isValidAlarm(alarmModel: AlarmModel?): Boolean {
            return alarmModel?.alarmTime?.let { alarmTime ->
                val type = alarmModel.type ?: return false
                alarmTime > 0 && typeToAction(type) != null
            } ?: false
        }

        /**
         * Several types share an action, for example 7, 14 and 15 all give pomodoro. The receiver
         * also gets the raw type as an extra, so it can tell them apart.
         */
        private fun typeToAction(type: Int): String? {
            if (type == -10000) {
                return "temp_test"
            }
            return when (type) {
                1 -> "schedule"
                2 -> "target"
                3 -> "birthSchedule"
                4 -> "lastday"
                5 -> "vip_life_event"
                6 -> "calendarstatis"
                7, 14, 15 -> "pomodoro"
                8 -> "sys_calendar"
                9 -> "next_day_course"
                10 -> "day_every_course"
                11 -> "vip_expire"
                12 -> "push_wake"
                13 -> "push_wake_sleeping"
                16, 17, 18 -> "push_statistics"
                19 -> "class_remind"
                20, 21, 22 -> "local_common_notify"
                else -> null
            }
        }
        private fun runSync(service: TimeService, onFinished: (() -> Unit)?) {
            val binder = service.binder
            // Stops only when a binder exists and is not ready. A null binder makes the comparison
            // null, so the checks still run.
            if (binder?.isReady() == false) {
                AlarmFlowLogger.log {
                    "TimeService runSync blocked, binder is blocked"
                }
                onFinished?.invoke()
                return
            }
            // Holds the same monitor as the @Synchronized methods. The earlier syncTask is
            // cancelled without its callback being fired.
            synchronized(service) {
                service.syncTask?.cancel(true)
                service.syncTask = ThreadUtils.runInBackground {
                    runChecks(onFinished, service)
                }
            }
        }

        private fun runNormalCheck(service: TimeService, onFinished: (() -> Unit)?) {
            try {
                val binder = service.binder
                // start() is called before the network check, so it runs even when the check then
                // returns early.
                binder?.start()
                if (!NetworkUtils.isNetworkAvailable() || binder == null) {
                    return
                }
                val currentKey = binder.getUserId() ?: return
                // lastCheckTime is read once from the user config key task_status plus the user id
                // and then reused. A missing value ends the run, and the finally still fires the
                // callback.
                val lastCheck = service.lastCheckTime ?: run {
                    val model: UserConfigModel? = AppContextHolder.getUserConfig("task_status${currentKey}")
                    val value = model?.time
                    if (value == null) {
                        return
                    }
                    service.lastCheckTime = value
                    value
                }
                val dbTime = NetworkUtils.getServerDate()
                val dbDate = Date(lastCheck)
                // Each run whose server date falls on a different day from lastCheck counts down.
                // Example: from 60, the 60th different-day run in a row reaches 0, resets the
                // count to 60, clears the cached time and calls binder.reset(). A same-day run
                // restores 60.
                if (!DateUtils.isSameDay(dbTime, dbDate)) {
                    service.retryCountdown--
                    if (service.retryCountdown <= 0) {
                        service.retryCountdown = 60
                        service.lastCheckTime = null
                        binder.reset()
                    }
                } else {
                    service.retryCountdown = 60
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onFinished?.invoke()
            }
        }

        /**
         * Blocks on each future in list order. A failed or cancelled one is logged and the wait
         * moves on, and the callback fires after all of them, even if the loop is interrupted.
         */
        private fun awaitSyncFutures(futures: List<Future<*>>, onFinished: (() -> Unit)?) {
            try {
                for (future in futures) {
                    try {
                        future.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } finally {
                onFinished?.invoke()
            }
        }
    }
}
