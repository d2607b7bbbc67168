package com.calsavik.calendartime

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.player.MusicService
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.utils.GsonUtils
import java.util.Calendar

/**
 * State of the pomodoro detail screen (PomodoroDetailFragment): focus and rest progress in ms, the running
 * log, the white noise, and a one-second ticker on the main looper. The screen itself moves the progress on
 * each tick and decides what a finished focus or rest means.
 */
class PomodoroDelegate(private val addTime: Long) {
    val pomodoroDao: PomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
    private val logDao: PomodoroLogDao = DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
    var pomodoroModel: PomodoroModel? = pomodoroDao.findByAddTime(addTime)
    var state = PomodoroState.INIT
    /** Focus length in ms, from the item's length and unit. */
    var focusDuration: Long = pomodoroModel?.let { it.getValue(it.maxValue) } ?: 0L
    var progress = 0L
    var restProgress = 0L
    var pomodoroLog = PomodoroLogModel()
    var mPomodoroRingtone: WhiteNoiseType =
        WhiteNoiseType.entries.find { it.key == pomodoroModel?.whiteNoise } ?: WhiteNoiseType.MUTE
    private var restMode = false
    private var finished = false
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    /** Rest length in ms: 15 min after every fourth tomato, else the side bar's rest time. */
    val restDuration: Long get() = if (isLongRest()) 15 * 60 * 1000L else SpManager.pomodoroRestTime() * 1000L

    fun isLongRest(): Boolean {
        val count = pomodoroLog.pomodoroCount ?: 0L
        return count != 0L && count % 4 == 0L
    }

    fun setRestMode(rest: Boolean) {
        restMode = rest
    }

    fun isRestMode() = restMode

    fun setFinished(done: Boolean) {
        finished = done
    }

    fun isFinished() = finished

    /** 754,000 ms gives "12:34"; minutes do not wrap at 60. */
    fun formatTime(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000
        return String.format("%02d:%02d", s / 60, s % 60)
    }

    /** A fresh session: nothing done yet, the log belongs to this item, the app restores it if killed. */
    fun prepare() {
        state = PomodoroState.INIT
        progress = 0L
        restProgress = 0L
        pomodoroLog = PomodoroLogModel(pomodoroId = addTime, date = System.currentTimeMillis(), pomodoroCount = 0L, focustime = 0L, unitValue = "5000")
        SpManager.setLastPomodoroAddTime(addTime)
    }

    /** Ticks `listener` once a second on the main looper until stopTimer. */
    fun startTimer(listener: TimerTickListener) {
        stopTimer()
        val r = object : Runnable {
            override fun run() {
                listener.onTick()
                if (ticker === this) handler.postDelayed(this, 1000L)
            }
        }
        ticker = r
        handler.postDelayed(r, 1000L)
    }

    fun stopTimer() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }

    /** Keeps the focus progress (and its wall-clock time) so a restart can credit the time away. */
    fun saveFocusProgress(ms: Long) {
        pomodoroLog.focustime = ms / 1000 + (pomodoroLog.pomodoroCount ?: 0L) * (focusDuration / 1000)
        SpManager.putValue("key_last_progress", ms)
        SpManager.putValue("key_last_last_time", System.currentTimeMillis())
        SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(pomodoroLog))
    }

    fun saveRestProgress(ms: Long) {
        pomodoroLog.restTime = restProgress
        SpManager.putValue("key_last_last_time", System.currentTimeMillis())
        SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(pomodoroLog))
    }

    /** The log saved by the last session, if the app stopped while it ran. */
    fun findLastLog(): PomodoroLogModel? {
        val json = SpManager.get("KEY_LAST_RECORD", "").toString()
        if (json.isEmpty()) return null
        return GsonUtils.fromJson(json, PomodoroLogModel::class.java)?.also { if ((it.focustime ?: 0L) > 0L) pomodoroLog = it }
    }

    fun restoreFocusProgress(ms: Long) {
        progress = ms.coerceAtMost(focusDuration)
        pomodoroModel?.currentValue = progress / 1000
    }

    /** A focus ran its full length: one more tomato. */
    fun completePomodoro() {
        pomodoroLog.pomodoroCount = (pomodoroLog.pomodoroCount ?: 0L) + 1
        pomodoroLog.focustime = (pomodoroLog.pomodoroCount ?: 0L) * (focusDuration / 1000)
        progress = 0L
        SpManager.putValue("KEY_LAST_RECORD", GsonUtils.toJson(pomodoroLog))
    }

    /** Today's tomatoes of this item (saved logs plus the running one), given on the main thread. */
    fun loadPomodoroCount(block: (Long) -> Unit) {
        ThreadUtils.runInBackground {
            val day = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val saved = logDao.getLogsByPomodoro(day, day + 24 * 60 * 60 * 1000L - 1, addTime).sumOf { it.pomodoroCount ?: 0L }
            val total = saved + (pomodoroLog.pomodoroCount ?: 0L)
            ThreadUtils.runOnUiThread { block(total) }
        }
    }

    /** Writes the session's log (a minute or more of focus) and refreshes widgets and sync. */
    fun saveLog() {
        val log = pomodoroLog
        if ((log.focustime ?: 0L) < 60) return
        val now = System.currentTimeMillis()
        log.addTime = now
        log.updateTime = now
        log.pomodoroId = addTime
        log.type = pomodoroModel?.type ?: 0
        ThreadUtils.runInBackground {
            logDao.addLog(log)
            pomodoroModel?.let { pomodoroDao.updateAsNoSync(it) }
            WidgetDataManager.updatePomodoroWidgets(ZjzyApplication.context)
        }
    }

    fun resetData() {
        pomodoroLog = PomodoroLogModel(pomodoroId = addTime, pomodoroCount = 0L, focustime = 0L, unitValue = "5000")
        progress = 0L
        restProgress = 0L
        SpManager.putValue("KEY_LAST_RECORD", "")
    }

    /** Shows the session state in the ongoing notification of MusicService. */
    fun refreshNotification() {
        val context = ZjzyApplication.context
        val title = pomodoroModel?.title ?: context.getString(R.string.pomodoro_clock)
        val text = when {
            restMode -> context.getString(R.string.focus_on_resting_in_between) + " " + formatTime(restDuration - restProgress)
            else -> formatTime(focusDuration - progress)
        }
        notify(title, text)
    }

    /** Tells the user a focus (`focus`) or a rest ended. */
    fun notifyComplete(focus: Boolean) {
        val context = ZjzyApplication.context
        val bell = if (focus) SpManager.endBellModelOpen() else SpManager.restEndBellModelOpen()
        if (bell) SoundPlayer.play(if (focus) R.raw.bell1 else R.raw.bell2)
        notify(pomodoroModel?.title ?: context.getString(R.string.pomodoro_clock),
            context.getString(if (focus) R.string.get_the_tomatoes else R.string.end_of_break))
    }

    fun cancelNotification(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(MusicService.NOTIFICATION_ID)
    }

    private fun notify(title: String, text: String) {
        val context = ZjzyApplication.context
        val n = NotificationCompat.Builder(context, MusicService.CHANNEL_ID).setSmallIcon(R.mipmap.time_icon)
            .setContentTitle(title).setContentText(text).setOnlyAlertOnce(true).setOngoing(state == PomodoroState.RUN).build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(MusicService.NOTIFICATION_ID, n)
    }
}

/** One second of the detail screen's ticker (PomodoroDelegate.startTimer). */
abstract class TimerTickListener {
    abstract fun onTick()
}
