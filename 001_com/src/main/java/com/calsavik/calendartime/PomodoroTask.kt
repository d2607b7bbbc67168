/*
 * Runs one pomodoro timer: either a countdown to a target or a stopwatch capped at ten hours,
 * followed by an optional rest countdown. Construction loads the PomodoroModel for the given
 * addTime, creating a built-in one from a resource entry when it is missing, and derives the
 * target in ms. The start methods set RUN and attach a tick listener, while scheduleAlarm launches
 * a coroutine that measures the wall-clock delta each second, persists progress to SpManager and
 * passes the delta to that listener. The listener advances focus or rest time and drives the
 * MusicService notification, the callbacks and the AlarmModel reminders. Stored progress lets
 * restoreState rebuild a session after the process was gone, and stopping saves the model plus,
 * after at least a minute of focus, a log row.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.player.MusicService
import com.calsavik.calendartime.player.PomodoroReceiver
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.utils.GsonUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * pomodoroAddTime picks the PomodoroModel; values from 1 up to the size of recommendTexts stand
 * for built-in entries, which are created on first use.
 */
class PomodoroTask(private val pomodoroAddTime: Long) {
    var paused = false
    private var primaryCallback: TimerCallback? = null
    private var secondaryCallback: TimerCallback? = null
    /**
     * active gates showNotification from starting MusicService; stop() and a failed service start
     * clear it, and the start and restore methods set it again.
     */
    var active = true
    private var alarmIntent: PendingIntent? = null
    /**
     * Receives each per-second delta on the main thread; toggleTicker installs the focus listener
     * and handleRest swaps in the rest listener, so only one phase advances.
     */
    var tickCallback: TickListener? = null
    /**
     * A live job makes scheduleAlarm skip launching a second loop; cancelAlarm cancels it and sets
     * it to null.
     */
    private var tickerJob: Job? = null
    /**
     * The DAOs are created on first use rather than at construction.
     */
    private val logDaoLazy: Lazy<PomodoroLogDao> = lazy { DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java) }
    private val pomodoroLogDao: PomodoroLogDao get() = logDaoLazy.value
    private val alarmDaoLazy: Lazy<AlarmDao> = lazy { DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java) }
    private val alarmDao: AlarmDao get() = alarmDaoLazy.value
    /**
     * True before a session starts and again after resetPomodoro; isInProgress reports its
     * negation.
     */
    var idle = true
    /**
     * RUN while counting, STOP while paused, INIT before a start and after a focus or rest reaches
     * its end.
     */
    var state: TimerState = TimerState.INIT
    var whiteNoise: WhiteNoiseType = WhiteNoiseType.MUTE
    /**
     * 0 counts down to targetMs; any other value counts up to maxMs. Taken from the model's type
     * at construction and from the stored log on restore.
     */
    var mode = 0
    val shortRestMs = 5 * 60 * 1000L
    val longRestMs = 15 * 60 * 1000L
    val oneMinuteMs = 60 * 1000L
    /**
     * Stopwatch ceiling of 36,000,000 ms; refreshStopwatch ends the cycle there and
     * updateElapsedTime clamps to it.
     */
    val maxMs = 10 * 60 * 60 * 1000L
    /**
     * 1,500,000 ms; in stopwatch mode a save and onInterval happen at each whole multiple of it.
     */
    private val defaultFocusMs = 25 * oneMinuteMs
    /**
     * Set in init from maxValue and unitValue; it is 0 when the unit is neither minutes nor hours.
     */
    var targetMs = 0L
    /**
     * Focus time in ms, built from tick deltas; saveRecord zeroes it in countdown mode.
     */
    var elapsedTime = 0L
    /**
     * Set when a focus ends in refreshCountdown or by togglePlayState, cleared by resetPomodoro
     * and startFocus; it selects rest handling in restoreState, buildNotification and
     * scheduleAlarmModel.
     */
    var resting = false


    /**
     * Each entry is a title and a minute count joined by "*"; index n-1 belongs to addTime n.
     */
    val recommendTexts = ZjzyApplication.context.resources.getStringArray(R.array.def_pomodoro_recommend).toList()

    var currentModel: PomodoroModel? = null
    /**
     * The running session's log, with focustime in seconds; its JSON copy under KEY_LAST_RECORD is
     * what restoreState reads back.
     */
    var currentLog: PomodoroLogModel = PomodoroLogModel()
    private var keepAliveTime = 0L
    var pomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
    /**
     * Rest time in ms, advanced by the rest listener and compared with getRestDurationMs in
     * startRest.
     */
    var restElapsedTime = 0L

    private val notificationManager = ZjzyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    var restFinished = false // 休息是否已完成
    /**
     * Elapsed ms at the last refresh; toggleTicker seeds it from the model's stored currentValue
     * seconds.
     */
    var lastElapsedMs = 0L

    companion object {
        private fun finishPomodoroRecord(delegate: PomodoroTask) {
            // Runs on a background thread through scheduleRecordSave; nothing is written when no
            // model is loaded.
            delegate.currentModel?.let { model ->
                delegate.pomodoroDao.updateAsNoSync(model)
                // focustime is in seconds, so a row is added only after at least one minute of
                // focus; shorter sessions only update the model.
                if ((delegate.currentLog.focustime ?: 0L) >= 60) {
                    val logModel = delegate.currentLog
                    logModel.addTime = TimeUtils.getNowMillis()
                    logModel.updateTime = TimeUtils.getNowMillis()
                    // The model's addTime links the row to its pomodoro and is the key
                    // getLogsByPomodoro filters on.
                    logModel.pomodoroId = model.addTime
                    logModel.operate = 1
                    logModel.state = SyncState.NO_SYNC.value
                    logModel.type = delegate.mode
                    delegate.pomodoroLogDao.addLog(logModel)
                }
                UpdateDataReceiver.sendUpdateBroadcast()
                // resetRecord also empties KEY_LAST_RECORD, so a later restore finds no session to
                // recover.
                delegate.resetRecord()
                WidgetDataManager.updatePomodoroWidgets(ZjzyApplication.context)
            }
        }


        private fun queryTodayCount(delegate: PomodoroTask, block: (Int) -> Unit) {
            val now = Date()
            val dayStart = TimeUtils.getStartOfDay(now.time, true)
            val dayEnd = TimeUtils.getEndOfDay(now.time, true)
            // Today's stored rows for this pomodoro plus the unsaved current log; without a model
            // the query uses addTime 0.
            val logs = delegate.pomodoroLogDao.getLogsByPomodoro(dayStart, dayEnd, delegate.currentModel?.addTime ?: 0L).toMutableList()
            logs.add(delegate.currentLog)
            // A null pomodoroCount counts as 0: rows of 1 and 2 plus a current log of 1 give 3,
            // then narrowed to Int.
            val total = logs.fold(0L) { acc, log -> acc + (log.pomodoroCount ?: 0L) }
            val safeTotal = total.toInt()
            // The total is computed in the background, but the block is posted to the UI thread.
            ThreadUtils.runOnUiThread {
                block(safeTotal)
            }
        }
    }

    init {
        Logger.logTagged("PomodoroDelegate") { "mAddTime:$pomodoroAddTime" }
        currentModel = pomodoroDao.findByAddTime(pomodoroAddTime)
        // A missing built-in is created from its resource entry; a missing custom id leaves
        // currentModel null and the target 0.
        if (currentModel == null && pomodoroAddTime <= recommendTexts.size) {
            // addTime 3 reads index 2; parseMinutes takes the first digits after "*", so a part
            // holding 30 gives maxValue 30, and no digits give 25.
            val recommendText = recommendTexts[(pomodoroAddTime - 1).toInt()]
            val parts = recommendText.split("*")
            val pomodoro = PomodoroModel()
            pomodoro.title = parts[0]
            pomodoro.remind = 0
            pomodoro.maxValue = parseMinutes(parts[1]) ?: 25L
            pomodoro.unitValue = "5000"
            pomodoro.type = 0
            pomodoro.currentValue = 0L
            pomodoro.tomatoType = 1000

            // Stored under the requested addTime, so the next construction finds it instead of
            // creating it again.
            pomodoroDao.createPomodoro(pomodoro, pomodoroAddTime)
            currentModel = pomodoro
        }

        currentModel?.let {
            // Titles of built-ins are re-read from the resource array here, replacing whatever
            // title was stored.
            if ((it.addTime ?: 1L) <= recommendTexts.size) {
                it.title = recommendTexts[(it.addTime ?: 1L).toInt() - 1].split("*")[0]
            }
        }

        mode = currentModel?.type ?: 0

        // "5000" means minutes and "5001" hours: maxValue 25 in minutes gives 1,500,000 ms, and 2
        // in hours gives 7,200,000 ms.
        targetMs = if (currentModel?.unitValue == "5000") {
            (currentModel?.maxValue ?: 0L) * 60 * 1000
        } else if (currentModel?.unitValue == "5001") {
            (currentModel?.maxValue ?: 0L) * 60 * 60 * 1000
        } else {
            0L
        }

        // A stored white noise is adopted only if it needs no VIP or the VIP sources include
        // pomodoro music; an unknown key maps to MUTE.
        if (!currentModel?.whiteNoise.isNullOrEmpty() && (currentModel?.whiteNoise != whiteNoise.key)) {
            val currentWhiteNoise = WhiteNoiseType.entries.find { it.key == currentModel?.whiteNoise } ?: WhiteNoiseType.MUTE
            if (!currentWhiteNoise.requiresVip || VipManager.getVipSources().contains(VipPopupSource.POMODORO_MUSIC)) {
                whiteNoise = WhiteNoiseType.entries.find { it.key == currentModel?.whiteNoise } ?: WhiteNoiseType.MUTE
            }
        }
    }
    /**
     * Called when a countdown ends, at stopwatch intervals and on each rest tick; in countdown
     * mode it also zeroes elapsedTime and the keep-alive stamp so the next focus starts from 0.
     */
    private fun saveRecord(isResting: Boolean = false) {
        currentLog.resting = isResting
        if (mode == 0) {
            elapsedTime = 0L
            clearLastLastTime()
        }
        if ((currentLog.focustime ?: 0L) > 0L) {
            // Whole targets inside focustime: 3000 s against a 1,500,000 ms target (1500 s) gives
            // 2. Stopwatch sessions count 0.
            currentLog.pomodoroCount = if (mode == 0) {
                (currentLog.focustime ?: 0L) / (targetMs / 1000)
            } else {
                0L
            }
            // A log with no focus time is not stored, leaving any earlier KEY_LAST_RECORD in
            // place.
            SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(currentLog))
        }
    }

    /**
     * Continues a paused focus with elapsedTime kept and adds a reminder for the remaining time;
     * it does not launch the tick coroutine, which scheduleAlarm or armAlarmIfRunning does.
     */
    fun resumeWork() {
        active = true
        idle = false
        state = TimerState.RUN
        currentLog.date = TimeUtils.getNowMillis()
        currentLog.type = mode
        toggleTicker(false)
        secondaryCallback?.onResume()
        primaryCallback?.onResume()
        scheduleAlarmModel()
    }

    /**
     * stopService2 zeroes key_last_last_time, so time spent paused is neither delivered as a tick
     * delta nor added back by restoreState.
     */
    fun pauseFocus() {
        stopService2()
        state = TimerState.STOP
        toggleTicker(true)
        deleteAlarms()
        currentLog.resting = false
        // Saving the status STOP lets a restore bring the timer back paused.
        currentLog.status = state.name
        SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(currentLog))
    }
    /**
     * Pauses both callbacks, stops MusicService, cancels the coroutine and wake-up alarm and
     * zeroes the keep-alive stamp; state and the tick listener are left as they are.
     */
    private fun stopService2() {
        secondaryCallback?.onPause()
        primaryCallback?.onPause()
        PomodoroManager.setPomodoroController(this)
        val intent = Intent(ZjzyApplication.context, MusicService::class.java)
        ZjzyApplication.context.stopService(intent)
        cancelAlarm(ZjzyApplication.context)
        SpManager.setCommontLong("key_last_last_time", 0)
    }
    /**
     * The stored log is returned even with zero focustime but adopted as currentLog only when
     * focustime is positive; an empty store returns null.
     */
    fun loadLastRecord():PomodoroLogModel? {
        val last = SpManager.get("KEY_LAST_RECORD", "")
        if (last.toString().isNotEmpty()) {
            val model = GsonUtils.fromJson(last.toString(), PomodoroLogModel::class.java)
            if (model != null && (model.focustime ?: 0L) > 0L) {
                currentLog = model
            }
            return model
        }
        return null
    }
    /**
     * Starts a fresh log in the current mode and empties its stored copy.
     */
    fun resetRecord() {
        currentLog = PomodoroLogModel()
        currentLog.type = mode
        currentLog.pomodoroCount = 0L
        currentLog.unitValue = "5000"
        currentLog.focustime = 0L
        SpManager.putValue("KEY_LAST_RECORD", "")
    }
    private fun clearLastLastTime() {
        SpManager.setCommontLong("key_last_last_time", 0)
    }
    /**
     * Runs when a rest starts or resumes and again on each rest tick; it re-saves the log as
     * resting, ends handling on STOP, ends the rest at its full length, and otherwise restarts
     * MusicService with the rest left.
     */
    private fun startRest() {
        restStartTime = elapsedTime
        currentLog.status = state.name
        saveRecord(true)
        if (state == TimerState.STOP) {
            handleRest(true)
            return
        }
        // With a 300 s configured rest and no long break due, restElapsedTime reaching 300,000 ms
        // moves the timer to INIT and sets restFinished.
        if (restElapsedTime >= getRestDurationMs() && state != TimerState.STOP) {
            handleRest(true)
            state = TimerState.INIT
            restElapsedTime = 0L
            restFinished = true
            secondaryCallback?.onRestFinished()
            primaryCallback?.onRestFinished()
            postDelayedNotification()
        } else {
            secondaryCallback?.onRest()
            primaryCallback?.onRest()
            PomodoroManager.setPomodoroController(this)
            startMusicService()
        }
    }

    /**
     * Clearing the keep-alive stamp makes the next coroutine measure its first delta from the
     * current time.
     */
    fun startFocus() {
        active = true
        idle = false
        resting = false
        state = TimerState.RUN
        elapsedTime = 0L
        clearLastLastTime()
        toggleTicker(false)
        scheduleAlarmModel()
    }

    /**
     * Like startFocus but keeps elapsedTime and the stored keep-alive stamp.
     */
    fun continueRun(){
        active = true
        idle = false
        state = TimerState.RUN
        toggleTicker(false)
        scheduleAlarmModel()
    }

     /**
      * Exceptions from restoreState, such as a null stored status hitting !! or an unknown one
      * hitting valueOf, are printed and leave the timer in its partially restored state.
      */
     fun safeRestoreState(lastState: TimerState = TimerState.INIT) {
        active = true
        try {
            restoreState(lastState)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    /**
     * RUN or STOP re-applies the in-memory state; INIT with restFinished shows a finished rest;
     * any other INIT rebuilds the session from SpManager.
     */
    @SuppressLint("SetTextI18n")
    private fun restoreState(forceState: TimerState = TimerState.RUN) {
        idle = false
        if (forceState == TimerState.STOP || forceState == TimerState.RUN) {
            // Re-clamps the in-memory elapsed time and writes it to the model before progress is
            // reported.
            updateElapsedTime(elapsedTime)
            state = forceState
            requestTodayCount { today ->
                secondaryCallback?.onProgress(elapsedTime, today)
                primaryCallback?.onProgress(elapsedTime, today)
            }
            // A rest resumes through handleRest, which runs startRest once; otherwise the focus
            // listener is reattached.
            if (resting) {
                handleRest(false)
            } else {
                toggleTicker(false)
            }
        } else if (restFinished) {
            // Reports the full rest length as progress and leaves the timer stopped with no focus
            // time.
            requestTodayCount { today ->
                elapsedTime = 0L
                clearLastLastTime()
                resting = false
                state = TimerState.STOP
                secondaryCallback?.onProgress(getRestDurationMs(), today)
                primaryCallback?.onProgress(getRestDurationMs(), today)
            }
        } else {
            // With no stored record there is nothing to recover.
            val last = loadLastRecord()?: return
            val focusDuration = last.focustime ?: 0L
            mode = last.type ?: 0
            val lastKeepAliveTime = SpManager.get("key_last_last_time", 0L) as Long
            // pastTime is the wall-clock gap since the last persisted tick; a zero stamp, left by
            // pausing or stopping, means no time is added.
            val pastTime = if (lastKeepAliveTime == 0L) {
                0L
            } else {
                TimeUtils.getNowMillis() - lastKeepAliveTime
            }
            val lastKeepAliveTime2 = SpManager.get("key_last_progress", 0L) as Long
            // 600,000 ms of stored progress and a last tick 30 s ago give a duration of 630,000
            // ms.
            val duration = lastKeepAliveTime2 + pastTime
            resting = last.resting
            if (resting) {
                // Rest time grows by the gap too, but never past the rest length.
                restElapsedTime = minOf(last.restTime + pastTime, getRestDurationMs())
            }
            // A record without focus time or progress restores nothing beyond the mode and resting
            // flag.
            if (focusDuration != 0L && duration > 0L) {
                updateElapsedTime(duration)
                state = TimerState.RUN
                if (duration >= targetMs && (currentLog.focustime ?: 0L) > 0L) {
                    if (mode == 0) {
                        // Counts completed targets from stored seconds: 1500 s against a 1,500,000
                        // ms target gives 1,500,000 / 1,499,999 = 1.
                        currentLog.pomodoroCount = (currentLog.focustime!! * 1000 / maxOf(targetMs - 1L, 1L)).coerceAtLeast(0L)
                    } else {
                        currentLog.pomodoroCount = 0L
                    }
                }
                // The credited gap is capped at the target left plus 2 s: target 1,500,000,
                // progress 1,400,000 and a 300,000 ms gap credit min(102,000, 300,000) / 1000 =
                // 102 s.
                var interval = minOf(targetMs - lastKeepAliveTime2 + 2000, pastTime)
                interval /= 1000
                if (mode == 0) {
                    currentLog.focustime = (currentLog.focustime ?: 0L) + interval
                } else {
                    // Stopwatch focus time is the whole duration in seconds, capped at ten hours.
                    currentLog.focustime = minOf(duration, maxMs) / 1000
                }
                // A zero rest or focus time means the phase never started, so the timer waits in
                // INIT; otherwise the stored status is resumed.
                if (resting) {
                    if (restElapsedTime == 0L) {
                        state = TimerState.INIT
                    } else {
                        state = TimerState.valueOf(last.status!!)
                        handleRest(false)
                    }
                } else {
                    if (elapsedTime == 0L) {
                        state = TimerState.INIT
                    } else {
                        state = TimerState.valueOf(last.status!!)
                        toggleTicker(false)
                    }
                }
                requestTodayCount { today ->
                    secondaryCallback?.onProgress(duration, today)
                    primaryCallback?.onProgress(duration, today)
                }
            }
            // Clearing the stamp keeps a second restore from adding the same gap again.
            SpManager.setCommontLong("key_last_last_time", 0L)
        }
    }

    /**
     * stop=true saves the model, stops service and alarms and detaches the listener; stop=false
     * attaches the focus listener only when the model has a currentValue, then refreshes at once
     * so the end check and notification do not wait for a tick.
     */
    private fun toggleTicker(stop: Boolean) {
        if (stop) {
            currentModel?.let { pomodoroDao.updateAsNoSync(it) }
            stopService2()
            clearTickCallback()
            secondaryCallback?.onTickerStopped()
            primaryCallback?.onTickerStopped()
        } else {
            currentModel?.currentValue?.let { currentValue ->
                lastElapsedMs = currentValue * 1000
                attachTickCallback(object : TickListener {
                    override fun onTick(delta: Long) {
                        // Ticks while paused or finished are dropped, so elapsed time grows only
                        // in RUN.
                        if (state != TimerState.RUN) {
                            return
                        }
                        elapsedTime += delta
                        // currentValue holds whole seconds: 61,500 ms stores 61.
                        currentModel!!.currentValue = elapsedTime / 1000
                        if (mode == 0) {
                            refreshCountdown()
                        } else {
                            refreshStopwatch()
                        }
                        restFinished = false
                    }
                })
                currentModel!!.currentValue = elapsedTime / 1000
                if (mode == 0) {
                    refreshCountdown()
                } else {
                    refreshStopwatch()
                }
                // The log is saved as focus with the current status before the first tick arrives.
                currentLog.resting = false
                currentLog.status = state.name
                SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(currentLog))
            }
        }
    }

    /**
     * Launches the tick coroutine only when running and no job is live, with a wake-up alarm 10 s
     * ahead.
     */
    fun armAlarmIfRunning() {
        active = true
        Logger.logTagged("PomodoroDelegate") { "resumeCoroutineIfNeeded" }
        if (state == TimerState.RUN && tickerJob?.isActive != true) {
            scheduleAlarm(ZjzyApplication.context, 10_000L)
        }
    }

    var restStartTime = 0L
    private var unusedTimestamp = 0L

    /**
     * Launches the per-second coroutine unless one is live, then in either case sets the
     * PomodoroReceiver alarm interval ms from now.
     */
    fun scheduleAlarm(context: Context, interval: Long) {
        if (tickerJob?.isActive != true) {
            // Records which pomodoro is ticking; resetPomodoro sets it back to 0.
            currentModel?.addTime?.let { SpManager.setLastPomodoroAddTime(it) }
            tickerJob?.cancel()
            tickerJob = null
            // The first delta is measured from the stored stamp when there is one, so time since
            // the last persisted tick is delivered at once; otherwise from now.
            var lastKeepAliveTime = TimeUtils.getNowMillis()
            // This local shadows the field; inside the loop it first holds the current time and
            // then the projected elapsed ms.
            var keepAliveTime = SpManager.get("key_last_last_time", 0L) as Long
            if (keepAliveTime != 0L) {
                lastKeepAliveTime = keepAliveTime
            }
            tickerJob = PomodoroConstants.mainScope.launch {
                while (isActive) {
                    keepAliveTime = TimeUtils.getNowMillis()
                    // Deltas are wall-clock time, so a late iteration catches up instead of losing
                    // time; with delay(1000) each is normally near 1000 ms.
                    val delta = keepAliveTime - lastKeepAliveTime
                    lastKeepAliveTime = keepAliveTime
                    // During rest only the stamp is stored; focus progress and the log stay as
                    // they were.
                    if (!resting) {
                        keepAliveTime = elapsedTime + delta
                        if (mode == 0) {
                            // Custom pomodoros use maxValue as stored and built-ins derive minutes
                            // from targetMs, e.g. 1,500,000 ms gives 25.
                            var tempLimit = if ((currentModel?.addTime ?: -1L) > recommendTexts.size) {
                                currentModel?.maxValue ?: 25L
                            } else {
                                try {
                                    (targetMs / 1000L / 60L)
                                } catch (e: Exception) {
                                    25L
                                }
                            }
                            // Adds the time of already counted targets: 120,000 ms projected with
                            // one counted 25-minute target gives 120 + 1500 = 1620 s.
                            currentLog.focustime = (keepAliveTime / 1000) + ((currentLog.pomodoroCount ?: 0L) * tempLimit * 60)
                            Logger.logTagged("PomodoroDelegate") { "mTempRecordModel.focustime:${currentLog.focustime} = ${keepAliveTime / 1000} + ${currentLog.pomodoroCount} *${tempLimit} *60" }
                        } else {
                            currentLog.focustime = keepAliveTime / 1000
                        }
                        currentLog.unitValue = "5000"
                        SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(currentLog))
                        // KEY_LAST_RECORD and key_last_progress are what restoreState reads after
                        // the process was gone.
                        SpManager.putValue("key_last_progress", keepAliveTime)
                    }
                    // The stamp is stored on every iteration, resting or not, and restoreState
                    // measures its gap from it.
                    SpManager.putValue("key_last_last_time", lastKeepAliveTime)
                    withContext(Dispatchers.Main) {
                        // The listener runs on the main thread and applies the delta to
                        // elapsedTime or restElapsedTime.
                        tickCallback?.onTick(delta)
                    }
                    delay(1000L)
                }
            }
        }
        // Request code 0 and the same receiver as in cancelAlarm build an equal PendingIntent, so
        // FLAG_UPDATE_CURRENT reuses it rather than adding a second alarm target.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, PomodoroReceiver::class.java),
            if (BuildCompat.isAtLeastS()) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmIntent = pendingIntent
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 an alarm clock needs exact-alarm permission; without it an inexact
        // RTC_WAKEUP alarm is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !mAlarmManager.canScheduleExactAlarms()) {
            val triggerAtTime = TimeUtils.getNowMillis() + interval
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent)
        } else {
            // One PendingIntent serves as both the alarm's show intent and its operation.
            AlarmManagerCompat.setAlarmClock(mAlarmManager, TimeUtils.getNowMillis() + interval, pendingIntent, pendingIntent)
        }
    }






    /** Context the service hands over when it (re)binds to the timer; notifications and alarms use it. */
    fun updateContext(context: Context) {
        serviceContext = context.applicationContext
    }
    private var serviceContext: Context = ZjzyApplication.context

    /** How long MusicService may hold its wake lock: what is left of the focus (or rest), plus a minute. */
    fun getLockTimeout(): Long = (if (resting) getRestDurationMs() - restElapsedTime else if (mode == 0) targetMs - elapsedTime else maxMs - elapsedTime).coerceAtLeast(0L) + oneMinuteMs

    /** The foreground notification MusicService shows for the current state. */
    fun getNotification(): Notification = buildNotification()

    /** A session is open (focus or rest started and not ended). */
    fun isInProgress() = !idle

    fun isPaused() = state == TimerState.STOP

    private var jumpPending = false
    /** Whether a notification tap should jump to the focus page; an explicit open of the page clears it. */
    fun setJumpPomodoro(jump: Boolean) {
        jumpPending = jump
    }

    /** Ends the session: the log is saved, alarms, notifications and the service go, and the timer is inactive. */
    fun stop() {
        // resetPomodoro queues the save and stops service and alarms; clearing active afterwards
        // keeps a pending showNotification from starting the service again.
        resetPomodoro()
        clearTickCallback()
        active = false
    }

    /**
     * Starts the rest's foreground service with the rest left; a cache file named after the white
     * noise key is preferred over the noise url.
     */
    fun startMusicService() {
        PomodoroManager.setPomodoroController(this)
        val intent = Intent(ZjzyApplication.context,MusicService::class.java)
        intent.putExtra("title",ZjzyApplication.context.getString(R.string.focus_on_resting_in_between))
        intent.putExtra("content",ZjzyApplication.context.getString(R.string.focus_on_resting_in_between))
        var existFile = ZjzyApplication.context.cacheDir?.listFiles()?.find {
            it.name == whiteNoise.key
        }
        if (existFile != null && existFile.exists()){
            intent.putExtra("ringtone",existFile.path)
        }else{
            intent.putExtra("ringtone",whiteNoise.url)
        }
        intent.putExtra("time",getRestDurationMs() - restElapsedTime)
        ContextCompat.startForegroundService(ZjzyApplication.context,intent)
    }
    /**
     * Cancels the coroutine, the alarm kept in alarmIntent and an equal PendingIntent rebuilt
     * here, which also reaches an alarm this instance did not record.
     */
    fun cancelAlarm(context: Context) {
        tickerJob?.cancel()
        tickerJob = null
        alarmIntent?.run {
            val mAlarmManager = context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mAlarmManager.cancel(this)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, PomodoroReceiver::class.java),
            if (BuildCompat.isAtLeastS()) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else PendingIntent.FLAG_UPDATE_CURRENT
        )
        pendingIntent?.run {
            val mAlarmManager = context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mAlarmManager.cancel(this)
        }
    }
    /**
     * The notification is built at call time and posted 200 ms later under
     * MusicService.NOTIFICATION_ID, so it shows the state as it was when called.
     */
    fun postDelayedNotification() {
        val delayedNotification = buildNotification()
        ThreadUtils.postDelayed({
            notificationManager.notify(MusicService.NOTIFICATION_ID, delayedNotification)
        }, 200)
    }
    /**
     * true stops the rest: the log is saved as resting, service and alarms stop, the listener is
     * detached; false installs the rest listener in place of the focus one and runs startRest
     * once.
     */
    private fun handleRest(isRest: Boolean) {
        if (isRest) {
            currentLog.status = state.name
            saveRecord(true)
            stopService2()
            clearTickCallback()
        } else {
            restStartTime = restElapsedTime
            tickCallback = object : TickListener {
                override fun onTick(delta: Long) {
                    restElapsedTime += delta
                    // Copying rest time into the log on each tick lets restoreState add the gap to
                    // it.
                    currentLog.restTime = restElapsedTime
                    startRest()
                }
            }
            currentLog.restTime = restElapsedTime
            startRest()
        }
    }

    /**
     * Picks title, text and a mediaRes code: RUN gives 1901 for focus or 1903 for rest, STOP gives
     * 1902 or 1904, INIT gives 1902 after a focus and 1904 after a rest.
     */
    private fun buildNotification(): Notification {
        var tsn:String
        var notiContent:String
        var mediaRes: Int
        var alertOnce = false
        when (state) {
            TimerState.RUN -> {
                if (resting) {
                    tsn = ZjzyApplication.context.getString(R.string.focus_on_resting_in_between)
                    notiContent = formatTime(getRestDurationMs() - restElapsedTime)
                    mediaRes = 1903
                } else {
                    tsn = ZjzyApplication.context.getString(R.string.focusing) + (currentModel?.title ?: "")
                    notiContent = getFormattedTime()
                    mediaRes = 1901
                }
                // Only the RUN notification is set to alert once; paused and finished ones may
                // alert again when reposted.
                alertOnce = true
            }
            TimerState.STOP -> {
                if (resting) {
                    tsn = ZjzyApplication.context.getString(R.string.focus_on_resting_in_between)
                    notiContent = formatTime(getRestDurationMs() - restElapsedTime)
                    mediaRes = 1904
                } else {
                    tsn = ZjzyApplication.context.getString(R.string.focusing) + (currentModel?.title ?: "")
                    notiContent = getFormattedTime()
                    mediaRes = 1902
                }
                alertOnce = false
            }
            TimerState.INIT -> {
                if (resting) {
                    tsn = ZjzyApplication.context.getString(R.string.end_of_break)
                    notiContent = ZjzyApplication.context.getString(R.string.click_start_next_focus)
                    mediaRes = 1904
                } else {
                    // After a focus the title shows the counted pomodoros, with 1 when the count
                    // is null.
                    tsn = ZjzyApplication.context.getString(R.string.pomodoro_complete_count,currentLog.pomodoroCount ?: 1L)
                    notiContent = ZjzyApplication.context.getString(R.string.tap_start_break_timer)
                    mediaRes = 1902
                }
                alertOnce = false
            }
        }

        val returnPair = buildNotificationPair(mediaRes)
        return returnPair.first.apply {
            setOnlyAlertOnce(alertOnce)
            val remoteViews = buildRemoteViews(mediaRes, tsn, notiContent, returnPair.second)
            setCustomContentView(remoteViews)
        }.build()
    }
    /**
     * The alternate layout is used on the listed brands or on Android 13 and later; the right icon
     * opens pendingIntent2, which carries the mediaRes code.
     */
    fun buildRemoteViews(mediaRes:Int, title: String, content: String="22:58", pendingIntent2: PendingIntent): RemoteViews {
        var layoutId = R.layout.notify_pomodoro_state
        if(listOf("huawei", "vivo").contains(RomUtils.getBrand())||Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            layoutId = R.layout.notify_pomodoro_state1
        }
        val remoteViews = RemoteViews(ZjzyApplication.context.packageName, layoutId)

        // 1901 focus running, 1902 focus stopped, 1903 rest running, 1904 rest stopped
        when (mediaRes) {
            1901 -> {
                remoteViews.setImageViewResource(R.id.left_icon, R.mipmap.lockscreen_icon_tomato_time)
                remoteViews.setImageViewResource(R.id.right_icon, R.mipmap.lockscreen_icon_play)
            }
            1902 -> {
                remoteViews.setImageViewResource(R.id.left_icon, R.mipmap.lockscreen_icon_tomato_tomato)
                remoteViews.setImageViewResource(R.id.right_icon, R.mipmap.lockscreen_icon_stop)
            }
            1903 -> {
                remoteViews.setImageViewResource(R.id.left_icon, R.mipmap.lockscreen_icon_tomato_break)
                remoteViews.setImageViewResource(R.id.right_icon, R.mipmap.lockscreen_icon_play)
            }
            1904 -> {
                remoteViews.setImageViewResource(R.id.left_icon, R.mipmap.lockscreen_icon_tomato_break)
                remoteViews.setImageViewResource(R.id.right_icon, R.mipmap.lockscreen_icon_stop)
            }
        }
        remoteViews.setOnClickPendingIntent(R.id.right_icon, pendingIntent2)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(R.id.content, content)
        return remoteViews
    }
    /**
     * The builder's tap intent carries POMODORO_PUSH_TYPE -1; the returned second PendingIntent
     * carries mediaRes and the notification origin for the right icon.
     */
    private fun buildNotificationPair(mediaRes: Int = 0): Pair<NotificationCompat.Builder, PendingIntent> {
        val am = ZjzyApplication.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var topActivity: ComponentName? = null
        // The last task whose top activity belongs to this app is used; with none, MainActivity
        // starts in a new task.
        for (info in am.getRunningTasks(100)) {
            if (info.topActivity?.packageName == ZjzyApplication.context.packageName) {
                topActivity = info.topActivity
            }
        }
        val clkIntent = Intent(Intent.ACTION_MAIN)
        clkIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        clkIntent.putExtra("POMODORO_PUSH_TYPE", -1)
        if (topActivity == null) {
            clkIntent.setClass(ZjzyApplication.context, MainActivity::class.java)
            clkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        } else {
            clkIntent.setComponent(topActivity)
            // SINGLE_TOP delivers the tap to that activity instead of stacking a new instance when
            // it is already on top.
            clkIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // Request codes 0 and 1 keep the two PendingIntents apart; their Intents differ only in
        // extras, which PendingIntent matching ignores, so one code would let FLAG_UPDATE_CURRENT
        // overwrite the other's extras.
        val pendingIntent1 = PendingIntent.getActivity(ZjzyApplication.context, 0, clkIntent, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(ZjzyApplication.context, "media_notification")
            .setSmallIcon(R.mipmap.time_icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setVibrate(longArrayOf(0))
            .setSound(null)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent1)
        // On the listed brands the custom view is wrapped in the decorated system style.
        if (listOf("huawei", "vivo").contains(RomUtils.getBrand())){
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        val clkIntent1 = Intent(Intent.ACTION_MAIN)
        clkIntent1.addCategory(Intent.CATEGORY_LAUNCHER)

        if (topActivity == null) {
            clkIntent1.setClass(ZjzyApplication.context, MainActivity::class.java)
            clkIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        } else {
            clkIntent1.setComponent(topActivity)
            clkIntent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        clkIntent1.putExtra("POMODORO_PUSH_TYPE", mediaRes)
        clkIntent1.putExtra("from", "key_open_from_notification")
        val pendingIntent2 = PendingIntent.getActivity(ZjzyApplication.context, 1, clkIntent1, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        return Pair(builder, pendingIntent2)
    }


    @Deprecated("暂不使用")
    fun updateNotification() {
        var timeTip:String
        // Remaining countdown as mm:ss after the remaining-time label, e.g. 90,000 ms gives
        // "01:30"; past the target the generic text is shown.
        val rawTime = (targetMs - elapsedTime)
        if(rawTime >=0) {
            timeTip = "" + ZjzyApplication.context.getString(R.string.pomodoro_time_remaining)
            val min = (rawTime / oneMinuteMs)
            val sec = (rawTime % oneMinuteMs) / 1000
            timeTip += if (min>=10L) "$min" else "0$min"
            timeTip +=":"
            timeTip += if (sec>=10L) "$sec" else "0$sec"
        }else{
            timeTip = "" + ZjzyApplication.context.getString(R.string.pomodoro_noti_content)
        }

        val mBuilder = buildNotificationPair().first
        val title = currentModel?.title?: ZjzyApplication.context.getString(R.string.pomodoro_clock)
        mBuilder.setContentTitle(title)
            .setContentText(timeTip)
        mBuilder.setOnlyAlertOnce(true).setSound(null).setVibrate(null).setLights(0,0,0)
        val mNotificationManager = ZjzyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(MusicService.NOTIFICATION_ID, mBuilder.build())
    }
    /**
     * Runs on each focus refresh that has not reached the end; it reports onStopped to both
     * callbacks and starts MusicService with the target time left, looking up the cached noise
     * file on the IO dispatcher first.
     */
    private fun showNotification(title: String, content: String = "") {
        secondaryCallback?.onStopped()
        primaryCallback?.onStopped()
        PomodoroManager.setPomodoroController(this)
        val c = Intent(ZjzyApplication.context, MusicService::class.java)
        c.putExtra("title", title)
        c.putExtra("content", content)
        PomodoroConstants.jobScope.launch(Dispatchers.IO) {
            var existFile: File? = ZjzyApplication.context.cacheDir?.listFiles()?.find {
                it.name == whiteNoise.key
            }
            withContext(Dispatchers.Main) {
                try {
                    // active is checked on the main thread after the lookup, so a stop in between
                    // keeps the service from starting.
                    if (active){
                        if (existFile != null && existFile.exists()) {
                            c.putExtra("ringtone", existFile.path)
                        } else {
                            c.putExtra("ringtone", whiteNoise.url)
                        }
                        c.putExtra("time", targetMs - elapsedTime)
                        ContextCompat.startForegroundService(ZjzyApplication.context, c)
                    }
                } catch (e: SecurityException) {
                    // A SecurityException or other unexpected error marks the timer inactive so
                    // later refreshes stop trying; an IllegalStateException is only logged and
                    // leaves it active.
                    Logger.logTagged("PomodoroDelegate") { "服务启动权限不足: ${e.message}" }
                    active = false
                } catch (e: IllegalStateException) {
                    Logger.logTagged("PomodoroDelegate") { "应用在后台无法启动前台服务: ${e.message}" }
                } catch (e: Exception) {
                    Logger.logTagged("PomodoroDelegate") { "服务启动异常: ${e.message}" }
                    active = false
                }
            }
        }
    }

    /**
     * A STOP state stops the ticker, reaching targetMs ends the focus, and otherwise the service
     * notification is refreshed.
     */
    private fun refreshCountdown() {
        lastElapsedMs = elapsedTime
        if (state == TimerState.STOP) {
            toggleTicker(true)
            return
        }
        // E.g. 1,500,300 ms elapsed against a 1,500,000 ms target ends it; saveRecord then
        // computes pomodoroCount and zeroes elapsedTime, while currentValue keeps the full target
        // in seconds.
        if (elapsedTime >= targetMs && state != TimerState.STOP) {
            clearTickCallback()
            state = TimerState.STOP
            currentModel?.currentValue = targetMs / 1000
            stopService2()
            state = TimerState.INIT
            saveRecord()
            secondaryCallback?.onFinish()
            primaryCallback?.onFinish()
            // Built before resting is set, so the notification shows the focus-complete text
            // rather than the end-of-break text.
            postDelayedNotification()
            // With resting true, togglePlayState from INIT starts a rest from zero.
            resting = true
        } else {
            val title = currentModel?.title ?: ZjzyApplication.context.getString(R.string.pomodoro_clock)
            val notiContent = ZjzyApplication.context.resources?.getString(R.string.pomodoro_noti_content) ?: ""
            showNotification(title, notiContent)
        }
    }
    fun cancelAllNotifications() {
        notificationManager.cancel(MusicService.NOTIFICATION_ID)
        notificationManager.cancel(1999)
    }
    /**
     * A STOP state saves the model and halts, ten hours end the cycle, and otherwise the service
     * notification is refreshed.
     */
    private fun refreshStopwatch() {
        lastElapsedMs = elapsedTime
        if (state == TimerState.STOP) {
            currentModel?.let { pomodoroDao.updateAsNoSync(it) }
            stopService2()
            clearTickCallback()
            return
        }
        if (elapsedTime >= maxMs && state != TimerState.STOP) {
            clearTickCallback()
            state = TimerState.INIT
            currentModel?.currentValue = (maxMs) / 1000
            stopService2()
            secondaryCallback?.onCycleEnd()
            primaryCallback?.onCycleEnd()
            saveRecord()
        } else {
            // Fires when whole elapsed seconds are a positive multiple of 1500, e.g. 3,000,400 ms
            // gives 3000 s.
            if ((elapsedTime / 1000) > 0L && (elapsedTime / 1000) % (defaultFocusMs / 1000) == 0L && state != TimerState.STOP) {
                saveRecord()
                secondaryCallback?.onInterval()
                primaryCallback?.onInterval()
            }
            val notiTitle = currentModel?.title ?: ZjzyApplication.context.getString(R.string.pomodoro_clock)
            val showTip = ZjzyApplication.context.resources?.getString(R.string.pomodoro_noti_content) ?: ""

            showNotification(notiTitle, showTip)
        }
    }

    /**
     * The query runs on a background thread and the block receives the total on the UI thread.
     */
    fun requestTodayCount(block: (Int) -> Unit) {
        ThreadUtils.runInBackground { queryTodayCount(this, block) }
    }
    fun clearSecondaryCallback() {
        Logger.logDebugFlagged(UpdateTagSupplierAlt, true)
        secondaryCallback = null
    }
    fun clearPrimaryCallback() {
        Logger.logDebugFlagged(UpdateTagSupplier, true)
        primaryCallback = null
    }
    fun clearTickCallback(){
        tickCallback = null
    }
    /**
     * Marks the timer resting in every branch; RUN pauses the rest and deletes reminders, STOP
     * resumes it, INIT starts a new rest from zero, and the last two insert a reminder.
     */
    fun togglePlayState() {
        resting = true
        when (state) {
            TimerState.RUN -> {
                stopService2()
                state = TimerState.STOP
                handleRest(true)
                deleteAlarms()
            }
            TimerState.STOP -> {
                state = TimerState.RUN
                handleRest(false)
                scheduleAlarmModel()
            }
            TimerState.INIT -> {
                state = TimerState.RUN
                restElapsedTime = 0L
                handleRest(false)
                scheduleAlarmModel()
            }
        }
    }
    /** Starts the rest after a focus (the end-of-focus notice's "rest countdown"). */
    fun startRestCountdown() {
        // From INIT this leaves the rest in RUN, so armAlarmIfRunning then launches the coroutine
        // the rest listener depends on.
        togglePlayState()
        armAlarmIfRunning()
    }

    /** Ends the rest at once (the end-of-focus notice's "skip rest"); the timer then waits for the next focus. */
    fun skipRest() {
        // A running rest is first paused so its service, alarms and reminders stop; resting stays
        // true.
        if (resting && state == TimerState.RUN) togglePlayState()
        state = TimerState.INIT
        restElapsedTime = 0L
    }

    fun scheduleRecordSave() {
        ThreadUtils.runInBackground { finishPomodoroRecord(this) }
    }

    /**
     * Deletes this pomodoro's reminders by addTime and each of the three descriptions
     * scheduleAlarmModel uses; without a model or addTime it returns before deleting or refreshing
     * the calendar.
     */
    fun deleteAlarms() {
        val descList = listOf(
            ZjzyApplication.context.getString(R.string.get_the_tomatoes),
            ZjzyApplication.context.getString(R.string.text_pomodoro_positive_timing_remind),
            ZjzyApplication.context.getString(R.string.tomato_rest),
        )
        for (iterator in descList) {
            val alarmModel = AlarmModel()
            alarmModel.addTime = currentModel?.addTime ?: return
            alarmModel.desc = iterator
            alarmDao.delete(alarmModel)
        }
        LocalCalendarService.refresh(false)
    }

    /**
     * Clamps to targetMs in countdown mode or maxMs otherwise, e.g. 11 h in stopwatch mode becomes
     * 36,000,000 ms, then stores whole seconds in the model.
     */
    fun updateElapsedTime(time: Long) {
        elapsedTime = time
        if (mode == 0) {
            if (elapsedTime >= targetMs) {
                elapsedTime = targetMs
            }
        } else {
            if (elapsedTime >= maxMs) {
                elapsedTime = maxMs
            }
        }
        currentModel?.currentValue = elapsedTime / 1000
        currentModel?.let { pomodoroDao.updateAsNoSync(it) }
    }
    /**
     * Reminders are deleted only when the session ended before its target or the ten-hour cap.
     */
    fun resetPomodoro() {
        state = TimerState.INIT
        if (mode == 0) {
            if (elapsedTime < targetMs) {
                deleteAlarms()
            }
        } else {
            if (elapsedTime < maxMs) {
                deleteAlarms()
            }
        }
        // Zeroed before the background save, so the model is stored with 0 while currentLog still
        // holds the session until finishPomodoroRecord resets it.
        currentModel?.currentValue = 0
        elapsedTime = 0L
        clearLastLastTime()
        idle = true
        resting = false
        SpManager.setLastPomodoroAddTime(0L)
        scheduleRecordSave()
        cancelAllNotifications()
        stopService2()
    }
    fun attachTickCallback(listener : TickListener?) {
        tickCallback = listener
    }
    fun setPrimaryCallback(callBack: TimerCallback) {
        Logger.logDebugFlagged(AddTagSupplier, true)
        primaryCallback = callBack
    }
    fun setSecondaryCallback(callBack: TimerCallback) {
        Logger.logDebugFlagged(AddTagSupplierAlt, true)
        secondaryCallback = callBack
    }



    /**
     * Sub-second remainders are dropped: 61,999 ms gives "01:01", and 3,723,000 ms gives "62:03".
     */
    private fun formatTime(timeMillis: Long): String {
        val min = timeMillis / oneMinuteMs
        val sec = (timeMillis % oneMinuteMs) / 1000
        val minText = if (min >= 10L) "$min" else "0$min"
        val secText = if (sec >= 10L) "$sec" else "0$sec"
        return "$minText:$secText"
    }
    /**
     * A long break is due at a nonzero count divisible by 4: count 4 or 8 gives 900,000 ms;
     * otherwise the configured seconds, e.g. 300, give 300,000 ms.
     */
    fun getRestDurationMs(): Long {
        return if (isLongBreakDue()) {
            longRestMs
        } else {
            SpManager.pomodoroRestTime() * 1000L
        }
    }
    private fun isLongBreakDue(): Boolean {
        val count = currentLog.pomodoroCount ?: 0L
        return count != 0L && count % 4 == 0L
    }
    /**
     * Countdown shows time left and stopwatch time elapsed: target 1,500,000 with 600,000 elapsed
     * gives "15:00".
     */
    fun getFormattedTime(): String {
        return if (mode == 0) {
            formatTime(targetMs - elapsedTime)
        } else {
            formatTime(elapsedTime)
        }
    }

    /**
     * Takes the first run of digits: "x45y" gives 45; no digits, or a run too long for Long, gives
     * null.
     */
    private fun parseMinutes(text: String): Long? {
        return Regex("\\d+").find(text)?.value?.toLongOrNull()
    }

    /**
     * These suppliers give the tag and message Logger uses when a callback is set or cleared.
     */
    private object AddTagSupplier : Function0<Pair<String, String>> {
        override fun invoke(): Pair<String, String> {
            return Pair("番茄钟更新", "updateFloatingWindow" + "添加 ")
        }
    }

    private object AddTagSupplierAlt : Function0<Pair<String, String>> {
        override fun invoke(): Pair<String, String> {
            return Pair("番茄钟更新", "updateFloatingWindow" + "添加 ")
        }
    }

    private object UpdateTagSupplier : Function0<Pair<String, String>> {
        override fun invoke(): Pair<String, String> {
            return Pair("番茄钟更新", "updateFloatingWindow" + " ")
        }
    }

    private object UpdateTagSupplierAlt : Function0<Pair<String, String>> {
        override fun invoke(): Pair<String, String> {
            return Pair("番茄钟更新", "updateFloatingWindow" + " ")
        }
    }
    /**
     * Inserts a reminder for when the current phase ends: a 1,500,000 ms focus with 600,000
     * elapsed triggers 900,000 ms from now; its description is one of the three deleteAlarms
     * removes.
     */
    private fun scheduleAlarmModel() {
        currentModel?.let { model ->
            model.addTime?.let { addTime ->
                val baseTime = when {
                    mode == 0 && resting -> getRestDurationMs() - restElapsedTime
                    mode == 0 -> targetMs - elapsedTime
                    else -> maxMs - elapsedTime
                }
                val triggerTime = baseTime + TimeUtils.getNowMillis()
                // alarm tag: 15 for focus, 14 for rest
                val (tag, descRes) = if (!resting) {
                    val desc = if (mode == 0) {
                        ZjzyApplication.context.getString(R.string.get_the_tomatoes)
                    } else {
                        ZjzyApplication.context.getString(R.string.text_pomodoro_positive_timing_remind)
                    }
                    15 to desc
                } else {
                    14 to ZjzyApplication.context.getString(R.string.tomato_rest)
                }
                val alarmModel = AlarmModel(addTime, triggerTime, tag, triggerTime, SpManager.getNotifyId()).apply {
                    title = currentModel?.title ?: "番茄钟"
                    desc = descRes
                    deleteState = DeleteState.DEFAULT.value
                    state = SyncState.SYNC.value
                }
                alarmDao.scheduleInsertAlarms(mutableListOf(alarmModel), tag, null)
                LocalCalendarService.refresh(false)
            }
        }
    }

    /** [timeMillis] as "mm:ss" (minutes do not wrap at 60). */
    fun formatDuration(timeMillis: Long): String = formatTime(timeMillis)
}
