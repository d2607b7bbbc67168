/*
 * Posts schedule-reminder notifications and, depending on stored settings, plays a sound and
 * vibrates alongside them. postNotification builds the notification from an AlarmModel on a
 * channel made by PermissionHelper2, attaches a content intent carrying the serialized model, then
 * picks the sound and vibration path from the agreement flag, the VIP source list and whether
 * other overdue alarms exist. Sound runs through either a MediaPlayer or a Ringtone, each kept in
 * a weak reference plus a strong holder that the stop functions clear, with play state reported
 * through SpManager.notifyPlayState. runAfterDelayCheck and notifyDelayIfNeeded share the
 * delayCheckPending flag and the "local_delay_notify" key to post a catch-up notice for missed
 * alarms.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.BuildCompat
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.RingtoneService
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.utils.GsonUtils
import java.lang.ref.WeakReference

object NotifierManager {

    /**
     * Set by each postNotification call when the current time is more than one minute past the
     * alarm time, and read later in that same call to choose the late sound path.
     */
    private var isAlarmLate = false
    var alarmChannel = "alarm"
    /**
     * Resolved once when the object is first used, so this and channelDesc keep the strings of the
     * locale active at that moment.
     */
    var channelTitle: String = ZjzyApplication.instance.getString(R.string.text_notify_channel_schedule)
    var channelDesc: String = ZjzyApplication.instance.getString(R.string.text_notify_channel_schedule_des)
    /**
     * Prepended to the resource entry name in getNetworkPushRingResource to form the returned
     * name.
     */
    val networkPushPrefix = "network_push_"
    val scheduleReminderName = "日程提醒(重要)"
    val channelDescFallback: String = ZjzyApplication.instance.getString(R.string.text_notify_channel_schedule_des)
    /**
     * The held services and players are weak references and may be collected, so each use
     * re-fetches them and rebuilds them when the reference is empty. The media player and the
     * ringtone are also held strongly until they are stopped.
     */
    var notificationManagerRef: WeakReference<NotificationManager> =
        WeakReference(AppContextHolder.getContext()!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    var ringtoneRef: WeakReference<Ringtone?> = WeakReference(null)
    var mediaPlayerRef: WeakReference<MediaPlayer?> = WeakReference(null)
    /**
     * Cleared only by stopMediaPlayer after a playing player is stopped, so a player that is idle
     * or finished stays held and is reused by playAlarmSound.
     */
    private var mediaPlayerHolder: MediaPlayer? = null
    private var ringtoneHolder: Ringtone? = null

    /**
     * 播放指定资源声音
     */
    fun playAlarmSound(context: Context?, soundResId: Int, isLoop: Boolean = false, isRefresh: Boolean = true) {
        // A null context makes the call a silent no-op.
        if (context == null) return
        // -1 时使用默认铃声
        val safeResId = if (soundResId == -1) R.raw.bell1 else soundResId
        // 停止现有播放器
        stopMediaPlayer()
        // 创建音频URI
        val uri = Uri.parse("android.resource://${AppConstants.getPackageName()}/$safeResId")
        // 初始化媒体播放器
        var mediaPlayer = mediaPlayerRef.get()
        // A new player is created only when the weak reference is empty; otherwise the earlier
        // player is reused.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayerHolder = mediaPlayer
            mediaPlayerRef = WeakReference(mediaPlayer)
        }
        try {
            // reset returns a reused player to the idle state, which setDataSource requires after
            // an earlier prepare or playback.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(context, uri)
            // 媒体音量为 0 时不播放
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Returning here, inside the try, leaves the player holding the data source but
            // unprepared, and play state is not reported.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) return
            // 设置音频属性
            if (DeviceUtils.isHarmonyOs()) {
                mediaPlayer?.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
            } else {
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer?.isLooping = isLoop
            // 准备并播放
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            // With isRefresh false the sound plays without being reported through notifyPlayState.
            if (isRefresh)  SpManager.notifyPlayState(true)
        } catch (e: Exception) {
        }
    }
    /**
     * 在 8 点到 23 点之间补发一次延迟通知提醒
     */
    fun notifyDelayIfNeeded() {
        // The hour comes from the "HH" format; a null result gives 0, which lies outside the
        // window. At 22:30 the hour is 22 and passes; at 23:05 it is 23 and is excluded.
        val hour = TimeUtils.formatTime(System.currentTimeMillis(),"HH")?.toInt() ?: 0
        if (hour in 8 until 23) {
            // Once the flag has been cleared, later calls in the window do nothing.
            if (!delayCheckPending) return
            if (SpManager.commonCheckFirst("local_delay_notify")) {
                SpManager.setKeyNotFirst("local_delay_notify")
                // The notice is sent with isNeedPrefix false, so its title is shown without the
                // prefix format and uses the model's notifyId.
                val alarmModel = AlarmModel(-2, System.currentTimeMillis() + 100, -1000, -1, -1)
                val title = ZjzyApplication.instance.getString(R.string.alarm_delay_notify_title)
                val content = ZjzyApplication.instance.getString(R.string.alarm_delay_notify_msg)
                postNotification(
                    title,
                    content, -1, -1, alarmModel.notifyId, alarmModel, false
                )
            }
            // Cleared whether or not a notice was posted, but only inside the time window; outside
            // it the flag stays set so a later call can try again.
            delayCheckPending = false
        }
    }
    /**
     * 震动模式
     */
    fun vibratePattern(applicationContext: Context, pattern: LongArray) {
        // The pattern alternates off and on durations starting with a delay, and -1 means no
        // repeat: 200, 500, 200, 500 waits 200 ms, buzzes 500 ms, waits 200 ms, then buzzes 500 ms
        // once.
        val vibrator =
            applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect =
                    VibrationEffect.createWaveform(pattern, -1)
                vibrator.vibrate(vibrationEffect)
            } else {
                vibrator.vibrate(pattern, -1)
            }
        }
    }
    /**
     * 停止播放默认铃声
     */
    fun stopRingtone() {
        try {
            val ringtone = ringtoneRef.get()
            // Only a ringtone that is still playing is stopped and released; a finished one stays
            // referenced.
            if (ringtone?.isPlaying == true) {
                ringtone.stop()
                ringtoneRef.clear()
                ringtoneHolder = null
                SpManager.notifyPlayState(false)
            }
            // Also stops the media player, so this call ends both sound paths.
            stopMediaPlayer()
        } catch (e: Exception) {
        }
    }
    /**
     * 停止播放指定资源声音
     */
    fun stopMediaPlayer() {
        try {
            val player = mediaPlayerRef.get()
            // A player is stopped and released only while playing; an idle one is kept for
            // playAlarmSound to reset and reuse.
            if (player?.isPlaying == true) {
                player.stop()
                player.release()
                mediaPlayerRef.clear()
                mediaPlayerHolder = null
                SpManager.notifyPlayState(false)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 取消震动
     */
    fun cancelVibration(applicationContext: Context) {
        val vibrator =
            applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }
    /**
     * 延迟检测逻辑
     */
    fun runAfterDelayCheck(call: () -> Unit) {
        // The callback runs at once when the check has already run or the first-run key is already
        // consumed.
        if (!delayCheckPending || !SpManager.commonCheckFirst("local_delay_notify")) {
            call()
            return
        }
        // 安全获取DAO和数据库
        val dao: BaseDao<*>? = DaoProvider.alarmDao
        val db: SQLiteDatabase? = dao?.getDb()
        when {
            db == null -> {
                call() // 直接执行回调
            }
            else -> {
                // Counts non-deleted alarms whose time has already passed, with the current
                // timestamp built into the SQL at call time; the query runs synchronously on the
                // caller's thread.
                db.rawQuery(
                    "select * from tb_alarm where deleteState = 0 and alarmTime < " +
                            "${System.currentTimeMillis()}", null
                ).use { cursor ->
                    if (cursor != null) {
                        Log.i("推送检测", cursor.count.toString())
                        // Any overdue row triggers notifyDelayIfNeeded, which still applies its
                        // own hour window and flag.
                        if (cursor.count > 0) {
                            notifyDelayIfNeeded()
                        }
                        call()
                    } else {
                        call() // 确保无论如何都会执行回调
                    }
                }
            }
        }
    }
    /**
     * Starts true and is cleared only by notifyDelayIfNeeded inside its time window.
     */
    var delayCheckPending = true
    /**
     * 删除华为渠道
     */
    fun deleteHuaweiChannels(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 结果未使用
            getNetworkPushRingResource(context)

            // 获取所有通知渠道
            val channels = notificationManager.notificationChannels

            for (channel in channels) {
                val channelId = channel.id
                // Only channels whose id starts with this prefix are deleted; all others are kept.
                if (channelId.startsWith("com.huawei.android")) {
                    notificationManager.deleteNotificationChannel(channel.id)
                }
            }
        }
    }
    /**
     * 删除所有渠道
     */
    fun deleteAllChannels(notificationManager: NotificationManager): Boolean {
        // Returns true when cleanup isn't needed or no channels exist; otherwise true only if
        // every deletion succeeds, and since all stops at the first failure, later channels are
        // not attempted.
        return if (DeviceUtils.needsChannelCleanup()) {
            val channels = notificationManager.notificationChannels
            channels.isNullOrEmpty() || channels.all {
                runCatching {
                    notificationManager.deleteNotificationChannel(it.id)
                }.isSuccess
            }
        } else true
    }
    /**
     * 是否未超过提醒时间 30 分钟
     */
    fun isNotExpired(alarmTime: Long): Boolean {
        // 30 minutes is 1,800,000 ms: with an alarm at 10:00, a call at 10:31 returns false and
        // logs the event, while one at 10:29 returns true.
        return if (System.currentTimeMillis() > alarmTime + 30 * 60 * 1000) {
            Analytics.onEvent("LocalNotifySendExceedTime", "过点了")
            false
        } else {
            true
        }
    }
    /**
     * 获取网络推送铃声对应的名称
     */
    fun getNetworkPushRingResource(context: Context): String {
        val ringName = SpManager.getNetWorkPushMusic()
        // The stored ring name must be a key of bellSoundIds; the !! throws for any name missing
        // from the map.
        val alarmRing = TagLogoRepository.bellSoundIds[ringName]!!
        // getResourceName returns "package:type/entry", so the split keeps only the entry:
        // "package:raw/name" becomes "network_push_name".
        var champName = context.resources.getResourceName(alarmRing)
        if (champName.contains("/")) {
            val split = champName.split("/")
            val lastPart = split.last()
            if (lastPart.isNotEmpty()) {
                champName = lastPart
            }
        }
        return networkPushPrefix + champName

    }
    /**
     * 是否满足提醒时间
     */
    fun isAlarmDue(alarmTime: Long): Boolean{
        // Only a call before the alarm time returns false; a call exactly at the alarm time counts
        // as due.
        return if (System.currentTimeMillis() < alarmTime) {
            Analytics.onEvent("LocalNotifySendExceedTime", "没到点")
            false
        } else {
            true
        }
    }
    /**
     * 构建通知 Intent
     */
    private fun createContentIntent(context: Context, addTime: Long,notifyId: Int,loAlarm: AlarmModel): PendingIntent {
        // Type defaults to 1 and alarm time to 0 when the model holds null; the full model travels
        // as JSON for the opened screen.
        val mainIntent = SplashDialogManager.createMainIntent(context)
        mainIntent.putExtra("from", "from_schedule_noti")
        mainIntent.putExtra("alarmType", loAlarm.type ?: 1)
        mainIntent.putExtra("addTime", addTime)
        mainIntent.putExtra("alarmTime", loAlarm.alarmTime ?: 0L)
        mainIntent.putExtra("localAlarmJson", GsonUtils.toJson(loAlarm))

        // Using notifyId as the request code keeps each notification's PendingIntent distinct, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is reused; FLAG_IMMUTABLE is
        // required from Android S onward.
        return PendingIntent.getActivity(
            context, notifyId, mainIntent,
            if (BuildCompat.isAtLeastS())
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    /**
     * 展示通知
     */
    @SuppressLint("WrongConstant")
    fun postNotification(
        title: String,
        content: String,
        type: Int,
        addTime: Long,
        notifyId: Int?,
        loAlarm: AlarmModel,
        isNeedPrefix: Boolean = true,
        isCheckFirst: Boolean = false
    ) {
        val alarmTime = loAlarm.alarmTime
        // Without an alarm time no notification is posted at all.
        if (alarmTime == null) {
            Logger.log {
                "NotifierManager skip notify, alarmTime is null " +
                        "addTime=$addTime, notifyId=$notifyId, type=${loAlarm.type}, title=$title"
            }
            return
        }else{
            Logger.log {
                "NotifierManager notify start " +
                        "alarmTime=$alarmTime, addTime=$addTime, notifyId=$notifyId, type=${loAlarm.type}, title=$title"
            }
        }

        // 这两个检查只做上报，不拦截通知
        isAlarmDue(alarmTime)

        isNotExpired(alarmTime)

        // With an alarm at 10:00:00, a call at 10:01:30 is late, but one at 10:00:45 is not.
        isAlarmLate = System.currentTimeMillis() > alarmTime + 60_000

        // The context is force-unwrapped at each use below, so this call requires AppContextHolder
        // to hold one.
        val context = AppContextHolder.getContext()

        var notificationManager = notificationManagerRef.get()
        if (notificationManager == null) {
            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManagerRef = WeakReference(notificationManager)
        }

        // The raw title is passed into the R.string.text_notify_title format when isNeedPrefix is
        // true.
        val finalTitle = if (isNeedPrefix) context!!.getString(R.string.text_notify_title, title) else title
        val finalContent = if (content.isEmpty()) context!!.getString(R.string.text_click_see_detail) else content

        val notificationSpec = NotificationSpec(
            title = finalTitle,
            content = finalContent,
            priority = NotificationCompat.PRIORITY_MAX,
            channelId = alarmChannel,
            channelName = channelTitle,
            channelDesc = channelDesc,
            importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
            enableLight = true,
            visibility = NotificationCompat.VISIBILITY_PUBLIC
        )
        if (notificationManager != null) {

            // The id returned here, not alarmChannel, is used for the builder and for the
            // channel-sound check below.
            val channelId = PermissionHelper2.createChannel(context, notificationSpec)
            // A null notifyId falls back to an id taken from SpManager.
            val finalNotifyId = notifyId ?: SpManager.getNotifyId()
            Logger.log {
                "NotifierManager build notification channel=$channelId, finalNotifyId=$finalNotifyId, title=${notificationSpec.title}"
            }
            val builder = NotificationCompat.Builder(context!!, channelId).apply {
                setContentTitle(notificationSpec.title)
                setContentText(notificationSpec.content)

                // The "google" channel gets its own small icon and accent color.
                if (ChannelHelper.getChannel() == "google") {
                    setSmallIcon(R.drawable.notification_icon)
                    setColor(ZjzyApplication.instance.resources.getColor(R.color.a1_theme_main))
                } else {
                    setSmallIcon(R.mipmap.time_icon)
                }
                // The stored title is the raw one without the prefix, so the serialized model
                // carries it.
                loAlarm.title = title
                setContentIntent(createContentIntent(context, addTime, finalNotifyId, loAlarm))
                // The explicit setSound(null) after DEFAULT_ALL keeps the notification itself
                // silent, because sound is played separately below.
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setSound(null)
                setPriority(notificationSpec.priority)
                setVisibility(notificationSpec.visibility)
                setAutoCancel(true)
                setCategory(NotificationCompat.CATEGORY_REMINDER)
            }

            val notification = builder.build()

            // Posting with an id that is already shown replaces that notification.
            notificationManager.notify(finalNotifyId, notification)

            Logger.log {
                "NotifierManager notification posted finalNotifyId=$finalNotifyId, " +
                        "channel=$channelId, alarmTime=$alarmTime, addTime=$addTime, type=${loAlarm.type}"
            }

            val ringName = SpManager.getPushRingName()
            // A ring name missing from bellRawIds gives null, and then no ringtone is played.
            val transInt = TagLogoRepository.bellRawIds[ringName]

            // Without this agreement flag no sound or vibration is produced; only the analytics
            // event below is sent.
            if (SpManager.getDailyAttendanceAgreement()) {
                // On this path sound is handed to RingtoneService on a background thread, only
                // when the model has an addTime, and the early return also skips the
                // LocalNotifySend event.
                if (isCheckFirst && VipManager.getVipSources().contains(VipPopupSource.Constant_REMIND)) {
                    ThreadUtils.runInBackground {
                        if (loAlarm.addTime != null) {
                            RingtoneService.addAlarm(context, loAlarm)
                        }
                    }
                    return
                } else {
                    // For a late alarm, sound and vibration happen only if no other stored alarm,
                    // one with a different addTime, is also overdue; with two overdue alarms each
                    // call sees the other, so neither rings.
                    if (isAlarmLate) {
                        val result = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
                            .getAlarmsByType(null)
                        val alarms = result.filter {
                            val millis = it.alarmTime!!
                            millis < System.currentTimeMillis() && it.addTime != loAlarm.addTime
                        }
                        if (alarms.isEmpty()) {
                            // The app plays its own ringtone only when sound is allowed and the
                            // channel has no sound of its own, so the two never ring together.
                            if (PermissionHelper2.isSoundAllowed(context) && !AlarmReminderHelper.isChannelSoundEnabled(context, channelId)) {
                                transInt?.let { playRingtoneSound(context, it) }
                            }
                            if (SpManager.getVibrateState() == 1) {
                                // Cancelling first restarts the pattern rather than layering it
                                // over a running one.
                                cancelVibration(context)
                                vibratePattern(context, longArrayOf(200, 500, 200, 500))
                            }
                        }
                    } else {
                        if (PermissionHelper2.isSoundAllowed(context) && !AlarmReminderHelper.isChannelSoundEnabled(context, channelId)) {
                            transInt?.let { playRingtoneSound(context, it) }
                        }
                        if (SpManager.getVibrateState() == 1) {
                            cancelVibration(context)
                            vibratePattern(context, longArrayOf(200, 500, 200, 500))
                        }
                    }
                }
            }
            Analytics.onEvent("LocalNotifySend")
        } else {
            Logger.log {
                "NotifierManager skip notify, NotificationManager is null " +
                        "addTime=$addTime, notifyId=${notifyId.toString()}"
            }
        }
    }

    /**
     * 以铃声方式播放指定资源声音
     */
    fun playRingtoneSound(context: Context?, soundResId: Int, isLoop: Boolean = false, isRefresh: Boolean = true) {
        if (context == null) return
        val safeResId = if (soundResId == -1) R.raw.bell1 else soundResId
        val uri = Uri.parse("android.resource://${AppConstants.getPackageName()}/$safeResId") ?: return
        // stopRingtone only clears the reference when a ringtone is playing, so it is cleared here
        // too and the newly built ringtone is played below.
        stopRingtone()
        ringtoneRef.clear()
        // The ringtone is set to the notification stream, matching the USAGE_NOTIFICATION
        // attributes used for audio focus below.
        val ringtone = RingtoneManager.getRingtone(context, uri).apply {
            streamType = AudioManager.STREAM_NOTIFICATION
        }
        // The reference was cleared just above, so this always takes the ringtone built here.
        var ringtoneInstance = ringtoneRef.get()
        if (ringtoneInstance == null) {
            ringtoneInstance = ringtone
            ringtoneHolder = ringtoneInstance
            ringtoneRef = WeakReference(ringtoneInstance)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioManager =
                ZjzyApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val focusRequest = AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(false)
                .build()
            // The grant result isn't checked; the ringtone plays either way.
            audioManager.requestAudioFocus(focusRequest)
            ringtoneInstance?.play()
            // Focus is given back once no ring plays any more, so other apps' audio resumes.
            val handler = Handler(Looper.getMainLooper())
            // Polls every 500 ms on the main thread; because stopRingtone nulls ringtoneHolder,
            // focus is given back on the first poll after a stop or after the ringtone ends.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (ringtoneHolder?.isPlaying == true) handler.postDelayed(this, 500)
                    else audioManager.abandonAudioFocusRequest(focusRequest)
                }
            }, 500)
        } else ringtoneInstance?.play()
        // Reported as playing once play has been started, regardless of Android version.
        if (isRefresh) SpManager.notifyPlayState(true)
    }

}
