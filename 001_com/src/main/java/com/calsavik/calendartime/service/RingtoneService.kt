/*
 * Keeps a saved reminder ringing and vibrating in a background service until it times out or is
 * cancelled. Reminders are stored in shared preferences as two JSON lists kept aligned by index:
 * AlarmModel entries, and ring strings of the form addTime+alarmTime:ringName:vibrateFlag. The
 * companion functions add, prune and reload these lists for any caller, and they stop or restart
 * the service when the head entry changes. The service loads the head entry and posts a runnable
 * about every 30 seconds; each tick plays the bell, may vibrate, and re-checks expiry.
 * onTaskRemoved schedules a broadcast one second later so ringing can resume after the task is
 * removed.
 */
package com.calsavik.calendartime.service

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.core.os.BuildCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.VibrationHelper
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import kotlin.math.abs

/**
 * The instance fields mirror only the head entry of the saved lists and are refilled from
 * preferences by loadAlarmState.
 */
class RingtoneService : Service() {

    /**
     * Acquired in onCreate with a 60,000,000 ms timeout, which is about 16.7 hours, and released
     * in onDestroy if still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var handler: Handler? = null
    private var ringRunnable: Runnable? = null//循环响铃
    //彻底kill杀死掉后 用于重新启动
    var alarmIntent: PendingIntent? = null
    //当循环提醒被关闭
    var isStop = false
    /**
     * Set in loadAlarmState only when the ring name maps to a raw resource, so otherwise it keeps
     * its previous value.
     */
    var ringtoneUri: Uri? = null
    /**
     * True only when the third colon field of the head ring string is exactly "1".
     */
    var vibrateEnabled: Boolean = false
    var currentAlarm: AlarmModel? = null
    /**
     * Second colon field of the head ring string; when it is empty, the map lookups below fall
     * back to their defaults.
     */
    var ringName = ""

    /**
     * Companion state is shared by the whole process, so stopPlayingRingtone works without a
     * service instance.
     */
    companion object {
        //事件提醒的铃声
        var currentRingtone: Ringtone? = null

        fun stopPlayingRingtone() {
            if (currentRingtone != null && currentRingtone!!.isPlaying) {
                currentRingtone!!.stop()
            }
        }



        //通过取消关闭
        fun cancelAlarmByTime(addTime: String,context: Context) {
            // Removes every entry whose addTime string equals addTime, keeping the two lists
            // aligned by removing the matching ring strings.
            val (alarms, rings) = loadSavedAlarms()
            val toDelAlarms = mutableListOf<AlarmModel>()
            val toDelRings = mutableListOf<String>()
            // The head is captured before removal so a change of the ringing entry can be detected
            // afterwards.
            val firstAlarm = alarms.firstOrNull()
            for (i in alarms.indices) {
                val model = alarms[i]
                val ringName = rings[i]
                if (model.addTime!! .toString() == addTime) {
                    toDelRings.add(ringName)
                    toDelAlarms.add(model)
                }
            }
            alarms.removeAll(toDelAlarms)
            rings.removeAll(toDelRings)
            saveAlarms(alarms, rings)
            if (alarms.isEmpty()) {
                stopService(context)
            } else {
                // The posted ticks were timed for the old head, so the service is restarted with
                // isRestart. That path reschedules against the new head's alarmTime using the
                // fixed 2-second threshold, because isReCreate is absent.
                if (firstAlarm != alarms.firstOrNull()) {
                    //重启
                    stopService(context)
                    //保证循环数据还在，服务再次启动
                    val intent = Intent(context, RingtoneService::class.java)
                    intent.putExtra("isRestart", true)
                    context.startService(intent)
                }
            }
        }
        //适用于逾期或者改时间被移出循环数据之后，需要重新开启循环提醒
        fun restartIfNeeded(){
            val (alarms, rings) = loadSavedAlarms()
            val isServiceRunningPrd = isServiceRunning(ZjzyApplication.getAppContext())
            // Only starts when nothing is running. isReCreate makes scheduleNextRing use the
            // bell's own play length as its threshold.
            if (!isServiceRunningPrd && alarms.isNotEmpty()) {
                //开启服务，创建新的alarm
                val intent = Intent(ZjzyApplication.getAppContext(), RingtoneService::class.java)
                intent.putExtra("isRestart", true)
                intent.putExtra("isReCreate", true)
                ZjzyApplication.getAppContext().startService(intent)
            }
        }

        //根据最新数据处理逾期,取消完成,长提醒内有重复的alarmTime的一条
        fun cleanExpiredAlarms() {
            //没有正在闹钟的时候吧，就不需要处理了
            val isServiceRunningPrd = isServiceRunning(ZjzyApplication.getAppContext())
            // Pruning is skipped while the service is not running; stale entries are dropped later
            // by removeExpired when the lists are loaded.
            if (!isServiceRunningPrd) {
                return
            }
            val (alarms, rings) = loadSavedAlarms()
            if (alarms.isEmpty()) {
                stopService(ZjzyApplication.getAppContext())
                return
            }
            val toDelAlarms = mutableListOf<AlarmModel>()
            val toDelRings = mutableListOf<String>()
            // Despite its name, this collects addTime values, so only the first entry for each
            // addTime survives.
            val alarmTimes = mutableListOf<Long>()//过滤掉，alarme一样的长提醒
            val firstAlarm = alarms.firstOrNull()
            for (i in alarms.indices) {
                val alarm = alarms[i]
                val ring= rings[i]
                val alarmTime = alarm.addTime!!
                if (alarmTimes.contains(alarmTime)) {
                    //需要删除，已经有一条记录了
                    toDelAlarms.add(alarm)
                    toDelRings.add(ring)
                    continue
                }
                alarmTimes.add(alarmTime)
                // 根据循环id 查询该循环是否已经删除或者完成
                val scheduleDao = DbHelper.getScheduleDao()
                val parentSchedule = scheduleDao?.findByAddTime(alarm.addTime!!)
                // An entry whose parent schedule row no longer exists is dropped.
                if (parentSchedule == null) {
                    //需要删除，查询不到该记录
                    alarmTimes.add(alarmTime)
                    toDelAlarms.add(alarm)
                    toDelRings.add(ring)
                    continue
                }
                var isTimeSubHasParent = false
                // Day key in yyyyMMdd form, matched as a substring of the parent's
                // finishedListingDateString.
                val shceduleBegin= TimeUtils.formatTime(alarm.showBeginTime!! , "yyyyMMdd")!!
                //完成列表里已有这一天，且重复类型不是10时删除
                if(parentSchedule.finishedListingDateString!=null){
                    isTimeSubHasParent=
                        parentSchedule.finishedListingDateString!! .contains(shceduleBegin)&&
                                (parentSchedule.repeatType==null||parentSchedule.repeatType!=10)//判断验证实效的日期是否有这一天的
                }
                if(isTimeSubHasParent){
                    toDelAlarms.add(alarm)
                    toDelRings.add(ring)
                    continue
                }
                //重复类型为10且已完成
                val isFollowParent=(parentSchedule.repeatType!=null&&parentSchedule.repeatType== 10&&parentSchedule.finished!=null&&parentSchedule.finished==1)
                if (isFollowParent) {
                    toDelAlarms.add(alarm)
                    toDelRings.add(ring)
                    continue
                }
                //从数据库里面取父或者子的真实删除状态
                val subDao = DbHelper.getScheduleSubDao()
                val scheduleSubList = subDao?.queryBySchedule(alarm.addTime!! , alarm.showBeginTime)
                val scheduleSub = scheduleSubList?.firstOrNull()
                // The entry is kept only when the parent and the matching sub-record (if any) both
                // have deleteState 0.
                if (parentSchedule.deleteState==0&&(scheduleSub==null||scheduleSub.deleteState==0)){
                    continue
                }
                //需要删除，完成或者删除了
                toDelAlarms.add(alarm)
                toDelRings.add(ring)
            }
            alarms.removeAll(toDelAlarms)
            rings.removeAll(toDelRings)
            saveAlarms(alarms, rings)
            //移除完了之后需要停掉服务，早下面的在检查是否是否需重启
            if(alarms.isEmpty())
                stopService(ZjzyApplication.getAppContext())
            //移除完了之后需要停掉服务，早下面检查是否是否需重启
            if (firstAlarm != alarms.firstOrNull()) {
                stopService(ZjzyApplication.getAppContext())
                //保证循环数据还在，服务再次启动
                val intent = Intent(ZjzyApplication.getAppContext(), RingtoneService::class.java)
                intent.putExtra("isRestart", true)
                ZjzyApplication.getAppContext().startService(intent)
            }
        }

        /**
         * Returns two fresh mutable lists. A blank or unparsable value yields an empty list for
         * that key, which can leave the lists with different sizes.
         */
        fun loadSavedAlarms(): Pair<MutableList<AlarmModel>, MutableList<String>> {
            val alarmList = mutableListOf<AlarmModel>()
            val ringNameList = mutableListOf<String>()
            val json = SpManager.getCommStringValue(KEY_PUSH_JSON, "")
            val ringJson = SpManager.getCommStringValue(KEY_PUSH_RING_JSON, "")
            if (json.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<AlarmModel>>() {}.type
                    val list: List<AlarmModel> = Gson().fromJson(json, type)
                    alarmList.addAll(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (ringJson.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<String>>() {}.type
                    val list: List<String> = Gson().fromJson(ringJson, type)
                    ringNameList.addAll(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return Pair(alarmList, ringNameList)
        }

        /**
         * Matches running services by this class's fully qualified name.
         */
        fun isServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (RingtoneService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }
        const val KEY_PUSH_JSON = "allLongRemindJsonStr"  //提醒的数据
        const val KEY_PUSH_RING_JSON = "allLongRemindRingsJsonStr"  //提醒的铃声数据
        //核心
        fun addAlarm(context: Context, alarm: AlarmModel) {
            val (alarms, rings) = loadSavedAlarms()
            alarms.add(alarm)
            // The ring string starts with addTime and alarmTime joined with no separator, so the
            // ring name and the vibrate flag are always the second and third colon fields.
            rings.add(alarm.addTime.toString() + alarm.alarmTime.toString() + ":" + SpManager.getPushRingName() + ":" + SpManager.getVibrateState())
            saveAlarms(alarms, rings)
            if (!isServiceRunning(context)) {
                context.startService(Intent(context, RingtoneService::class.java))
            }
        }

        /**
         * An entry expires 30 s times its bell's default repeat count after alarmTime; with the
         * fallback count of 15, that is 450,000 ms, or 7.5 minutes. Preferences are rewritten only
         * when something was removed.
         */
        fun removeExpired(list: MutableList<AlarmModel>, rings: MutableList<String>) {
            val maxDuration = 30_000

            val toRemoveModel = mutableListOf<AlarmModel>()
            val toRemoveRing = mutableListOf<String>()
            for (i in list.indices) {
                val alarm = list[i]
                val ringInfo = rings[i]
                // Needs at least one colon in every ring string, which addAlarm's format provides.
                val ringName = ringInfo.split(":")[1]
                val ringCount = TagLogoRepository.bellDefaultDurations[ringName] ?: 15
                val endTime =alarm.alarmTime!! + maxDuration * ringCount
                if (endTime <= System.currentTimeMillis()) {
                    toRemoveModel.add(alarm)
                    toRemoveRing.add(rings[i])
                }
            }
            if (toRemoveModel.isNotEmpty()) {
                list.removeAll(toRemoveModel)
                rings.removeAll(toRemoveRing)
                saveAlarms(list, rings)
            }
        }

        /**
         * Both lists are written on every save so their indexes stay paired.
         */
        fun saveAlarms(list: MutableList<AlarmModel>, rings: MutableList<String>) {
            Log.i("RingtoneService", "saveAllLongRemind ${list.size}")
            val gson = Gson()
            val jsonStr = gson.toJson(list)
            SpManager.setCommString(KEY_PUSH_JSON, jsonStr)
            val jsonRingStr = gson.toJson(rings)
            //ringNameList数据保证与alarmList一致
            SpManager.setCommString(KEY_PUSH_RING_JSON, jsonRingStr)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, RingtoneService::class.java))
        }
    }

    //清除正在响的
    fun cancelVibrate(context: Context) {
        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }

    /**
     * Runs on each tick: it drops the current alarm once it is past its window, prunes the stored
     * lists, and either switches to the next alarm or plays the current one.
     */
    private fun updateRingState() {
        if (currentAlarm == null) {
            stopService(this@RingtoneService)
            return
        }

        val ringCount = TagLogoRepository.bellDefaultDurations[ringName] ?: 15
        val maxDuration =30_000*ringCount
        val endTime = currentAlarm!!.alarmTime!! + maxDuration
        if (endTime <= System.currentTimeMillis()) {
            currentAlarm = null
        }
        // This may stop this service or send it a restart intent when the head entry changes.
        cleanExpiredAlarms()

        if (currentAlarm == null) {
            loadAlarmState()
            if (currentAlarm != null) {
                // scheduleNextRing posts the next tick itself. The runnable then skips its own
                // repost, because the newly loaded object is never the same instance as the
                // previous one.
                scheduleNextRing(currentAlarm!!)  // 重新调度下一次响铃
            } else {
                stopService(this@RingtoneService)
            }
            return
        }
        var model=currentAlarm
        var ring=ringName
        Log.i("RingtoneService", "播放的: ${model?.addTime} ${model?.alarmTime} ${model?.title} $ring")
        val lastRecycleTime= SpManager.getCommontLong("RingtoneRecycleTime",  0L)
        // Playback and the duration lookup both use the per-alarm ringName.
        val maxDurationPlay = TagLogoRepository.bellDurations[ringName] ?: 3
        // Example with bellDurations = 3: play when nothing is recorded, when under 3,000 ms have
        // passed since the last record (a restart shortly after a tick), or when at least 25,000
        // ms have passed. A tick 10 s after the last record stays silent.
        if(lastRecycleTime==0L||(abs(System.currentTimeMillis()-lastRecycleTime)<maxDurationPlay*1000L)||abs(System.currentTimeMillis()-lastRecycleTime)>=30*1000L-5*1000){
            playPushRing()
        }
        // The 25-second bound is below the 30-second tick period, so each regular tick records a
        // new cycle time and triggers a vibration reminder.
        if(abs(System.currentTimeMillis()-lastRecycleTime)>=30*1000L-5*1000){
            //距上次记录超过25秒时重新记录循环时间
            SpManager.setCommontLong("RingtoneRecycleTime", System.currentTimeMillis())
            VibrationHelper.remindAlarm(this, currentAlarm)
        }
    }


    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Zjzy::RingtoneWakeLock")
        wakeLock?.acquire(60_000_000L)
        // Uses the looper of the creating thread, which for service callbacks is the main thread,
        // so ticks run there.
        handler = Handler()
        ringRunnable = Runnable {
            val alarmBefore = currentAlarm
            updateRingState()
            // The identity check keeps this from double-posting when updateRingState switched
            // alarms and scheduleNextRing has already queued a tick.
            if (currentAlarm != null && currentAlarm === alarmBefore) {
                ringRunnable?.let { handler?.postDelayed(it, 30_000) }
            }
        }

        Log.i("RingtoneService", "onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("RingtoneService", "onDestroy:")
        // Clearing the cycle time makes the first tick of the next run play at once.
        SpManager.setCommontLong("RingtoneRecycleTime", 0)
        stopRinging()
        if (wakeLock?.isHeld == true) wakeLock?.release()
        // isStop was just set by stopRinging, so this cancels only when onTaskRemoved scheduled a
        // restart broadcast after the latest start.
        if (isStop &&alarmIntent!= null) {
            //保证服务不会被再次启动
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(alarmIntent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Cleared so that a restart alarm armed before this start is not cancelled when the
        // service is destroyed.
        alarmIntent = null
        loadAlarmState()
        Log.i("RingtoneService", "onStartCommand: ${currentAlarm?.addTime} ${currentAlarm?.alarmTime} intent=$intent")

        if (currentAlarm == null) {
            stopService(this@RingtoneService)
            return START_STICKY
        }

        // A plain start plays at once. A restart intent, or the null intent of a sticky restart,
        // is realigned to the 30-second cycle of alarmTime instead.
        if (intent != null && !intent.getBooleanExtra("isRestart", false)) {
            handler?.removeCallbacksAndMessages(null)
            ringRunnable?.let { handler?.post(it) }
        } else {
            // A null intent comes from a sticky restart by the system and is treated as a
            // re-creation.
            val isReCreate = intent?.getBooleanExtra("isReCreate", false) ?: true
            scheduleNextRing(currentAlarm!!,isReCreate)
        }
        return START_STICKY
    }

    private fun loadAlarmState() {
        val pair = loadSavedAlarms()
        removeExpired(pair.first, pair.second)
        currentAlarm = pair.first.firstOrNull()
        // The fields come from the head entry only, after expired entries were removed and saved.
        val ringNameList=pair.second.firstOrNull()?.let { it.split(":") }
        ringName = ringNameList?.getOrNull(1) ?: ""
        vibrateEnabled= if (ringNameList?.getOrNull(2) ?: "" ==  "1") true else false
        val uri = TagLogoRepository.bellRawIds[ringName]
        if (uri != null) {
            ringtoneUri = Uri.parse("android.resource://" + AppConstants.getPackageName() + "/" + uri)
        }
    }

    /**
     * The bell plays only if ringName maps to a raw resource; vibration does not depend on that.
     */
    private fun playPushRing(){
        val resId = TagLogoRepository.bellRawIds [ringName]
        if (resId != null) {
            val uri = Uri.parse("android.resource://" + AppConstants.getPackageName() + "/" + resId)
            playRingtone(uri)
        }
        vibrateIfEnabled()
    }
    private fun playRingtone(uri: Uri) {
        // Only one ringtone plays at a time, because the shared one is stopped before it is
        // replaced.
        if (currentRingtone?.isPlaying == true) {
            currentRingtone!!.stop()
        }
        currentRingtone = RingtoneManager.getRingtone(this, uri)
        currentRingtone?.play()
    }

    private fun vibrateIfEnabled() {
        if (vibrateEnabled) {
            cancelVibrate(this)
            // The waveform alternates off and on, starting with a 200 ms delay, and runs once.
            vibratePattern(this, longArrayOf(200, 500, 200, 500))
        }
    }

    /**
     * Aligns ticks to 30-second cycles counted from alarmTime. Example: diff 65,000 ms gives mod
     * 5,000; with a threshold of 2/2*1000 = 1,000 ms, the next tick runs in 25,000 ms. Diff 60,500
     * gives mod 500, so it runs in 1 s.
     */
    private fun scheduleNextRing(model: AlarmModel, isReCreate: Boolean=false) {
        handler?.removeCallbacksAndMessages(null)
        val now = System.currentTimeMillis()
        val diff = now - model.alarmTime!!
        // An alarm whose time is still in the future stops the service rather than waiting for it.
        if (diff < 0) {
            stopService(this@RingtoneService)
            return
        }
        SpManager.setCommontLong("RingtoneRecycleTime", 0)
        // Integer division below truncates odd durations: 3 and 2 both give a 1,000 ms threshold.
        val maxDuration = if(isReCreate) TagLogoRepository.bellDurations[ringName] ?: 2 else 2  //秒
        val modResult = diff  % (30 * 1000)
        Log.i("RingtoneService", "长提醒重新开启新的 $modResult  ${model.addTime} ${model.alarmTime} ${model.title} $ringName")
        if(modResult>=maxDuration/2*1000){
            ringRunnable?.let { handler?.postDelayed(it, 30*1000 - modResult) }
        }
        else{
            ringRunnable?.let { handler?.postDelayed(it, 1000) }
        }
    }

    /**
     * Also called from onDestroy, and that sets isStop before onDestroy checks it.
     */
    private fun stopRinging() {
        isStop = true
        handler?.removeCallbacksAndMessages(null)
        if (currentRingtone?.isPlaying == true) currentRingtone!!.stop()
        currentRingtone = null
        stopSelf()
    }




    /**
     * Does nothing on devices without a vibrator.
     */
    fun vibratePattern(context: Context, pattern: LongArray) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {//用户可以静音取反 是否设备存在振动器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createWaveform(pattern, -1)
                vibrator.vibrate(effect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, -1)
            }
        }
    }

    /**
     * Arms a one-shot wakeup broadcast one second after the task is removed; onDestroy may cancel
     * it through alarmIntent.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.i("RingtoneService", "onTaskRemoved:")
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        //下面这个地方需要检查一下
        val intent = Intent(this, RestartRingtoneServiceReceiver::class.java)
        intent.action = "com.calsavik.calendartime.RESTART_SERVICE"

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Android 12 and later
        // require an explicit mutability flag.
        alarmIntent = PendingIntent.getBroadcast(
            this,
            0,
            intent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + 1000,
            alarmIntent
        )
    }
}
