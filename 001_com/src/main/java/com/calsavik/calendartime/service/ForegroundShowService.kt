package com.calsavik.calendartime.service

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.os.BuildCompat

import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.BadgeUpdater
import com.calsavik.calendartime.ChannelHelper
import kotlinx.coroutines.Job
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RomUtils
import com.calsavik.calendartime.ScheduleRepeatExpander
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.utils.SpUtils

import java.util.concurrent.Future

/**
 * Started-only service whose visible output is the notification with NOTIFICATION_ID; onBind
 * returns null, so clients cannot bind to it.
 */
class ForegroundShowService : Service() {

    /**
     * The same id names the channel made on API 26+ and is passed to the builder, so the two must
     * stay equal or the notification has no channel.
     */
    private val channelId = "data_show"

    private var channelName = "数据显示"

    private var stateHolder: Job? = null
    /**
     * Holds the last builder made by createNotification; onDestroy clears it, and showNotification
     * clears it on its temporary instance.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()
        // 创建时先以"获取数据中"的内容构建通知
        val initialText = ZjzyApplication.getInstance().getString(R.string.text_get_dataing)
        // Building here also sets the badge and pendingData to zero counts before onStartCommand
        // runs; nothing is posted, because onlyNoti is false.
        createNotification(Pair(initialText, Triple(0, 0, 0)))
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 如果持久通知未启用，直接停止服务
        if (!isPersistentEnabled()) {
            // The service stops before startForeground is called, and START_NOT_STICKY keeps the
            // system from recreating it while the setting is off.
            isServiceRunning = false
            stopSelf(startId)
            return START_NOT_STICKY
        }

        // Set before startForeground; the catch block below sets it back to false if the start
        // fails.
        isServiceRunning = true

        val initialText = ZjzyApplication.getInstance().getString(R.string.text_get_dataing)
        
        // 先构建通知对象
        val notification = if (intent == null) {
            // intent 为空：创建初始通知内容（"获取数据中..."）但不异步更新
            createNotification(Pair(initialText, Triple(0, 0, 0)))
        } else {
            // intent 不为空：使用传入的数据创建通知
            val title = intent.getStringExtra("title") ?: initialText
            val s = intent.getIntExtra("s", 0)
            val u = intent.getIntExtra("u", 0)
            val t = intent.getIntExtra("t", 0)
            createNotification(Pair(title, Triple(s, u, t)))
        }
        
        // 尝试启动前台服务
        try {
            // The type passed has to be one the service declares. API 34+ uses special use, API 29
            // to 33 uses data sync, and older versions take no type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            // Android 12+ (API 31+) 如果应用在后台，startForeground 可能抛出 ForegroundServiceStartNotAllowedException
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val isForegroundNotAllowedException = e is ForegroundServiceStartNotAllowedException
            }
            // Any failure here, including the Android 12+ ban on starting from the background, is
            // logged and ends this start without a sticky restart.
            Log.e("ForegroundShowService", "startForeground failed", e)
            isServiceRunning = false
            stopSelf(startId)
            return START_NOT_STICKY
        }

        // 返回服务状态：
        // START_STICKY: 服务被系统杀死后会尝试重启（通常持久通知启用时使用这个）
        // START_NOT_STICKY: 服务被系统杀死后不会重启（通常持久通知被禁用时使用这个）
        return if (isPersistentEnabled()) {
            // The setting is read again. When it is on and the system kills the service, the
            // service is recreated with a null intent, which shows the loading text.
            START_STICKY
        } else {
            START_NOT_STICKY
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // 持久通知未启用时随任务移除一并停止服务
        if (!isPersistentEnabled()) {
            // The companion stop also removes the posted runnables, cancels the refresh task and
            // cancels the notification; isRestart false leaves isRestarting as it is.
            Companion.stopService(this, isRestart = false)
            stopSelf()
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * 构建通知；onlyNoti 为 true 且 createNoti 为 false 时直接发送该通知
     */
    fun createNotification(
        data: Pair<String, Triple<Int, Int, Int>>,
        onlyNoti: Boolean = false,
        createNoti: Boolean = false
    ): Notification {
        BadgeUpdater.updateBadge(this, data.second.first + data.second.third)
        // Every build records its data here, including builds made by the temporary instance in
        // showNotification.
        pendingData = data
        // Creating a channel that already exists does not make a second one on Android, so this
        // call runs on every build.
        createNotificationChannel()
        val mainCls = Intent(Intent.ACTION_MAIN)
        mainCls.addCategory(Intent.CATEGORY_LAUNCHER)
        mainCls.setClass(ZjzyApplication.getInstance(), MainActivity::class.java)
        mainCls.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        mainCls.putExtra("from", "extra_from_notify_dialog")
        mainCls.putExtra("type", -1)

        // On Android 12+ a PendingIntent must state whether it is mutable. FLAG_UPDATE_CURRENT
        // with request code 0 updates the extras of an existing matching intent instead of adding
        // a new one.
        val flagMutable = if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE else 0

        val gotoHomeIntent = PendingIntent.getActivity(
            ZjzyApplication.getInstance(),
            0,
            mainCls,
            flagMutable or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val isNightModel =
            ZjzyApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Vibration and sound are set to null, and the channel has low importance, so repeated
        // refreshes do not alert the user. The body of the notification is the custom RemoteViews.
        notificationBuilder = NotificationCompat.Builder(ZjzyApplication.getInstance(), channelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setVibrate(null).setSound(null)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(gotoHomeIntent)
            .setCustomContentView(buildRemoteViews(data.first, data.second, isNightModel))

        // The google channel uses a fixed small icon tinted with the theme color. Other channels
        // use the icon the user picked, and only Huawei and Vivo get the decorated style, which
        // wraps the custom view in the standard notification header.
        if (ChannelHelper.channel == "google") {
            notificationBuilder?.setSmallIcon(R.drawable.notification_icon)
            notificationBuilder?.setColor(ZjzyApplication.getInstance().resources.getColor(R.color.a1_theme_main))
            notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())

        } else {
            notificationBuilder?.setSmallIcon(getNotificationIconRes())

            if (listOf("huawei", "vivo").contains(RomUtils.getBrand())) {
                notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }
        }

        // The !! holds because the builder was assigned a few lines above.
        val notification = notificationBuilder!!.build()
        // 仅更新通知时直接发送通知
        if (!createNoti && onlyNoti) {
            val notificationManager = ZjzyApplication.getInstance().getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
        // 返回构建好的通知对象
        return notification
    }

    /**
     * 获取通知图标资源ID
     */
    private fun getNotificationIconRes(): Int {
        val logo = SpUtils.getPreferenceValue("zj_logo", "com.calsavik.calendartime.default") as String
        Log.i("获取的icon",logo)
        // The stored preference is matched against fixed keys, and any unknown value falls back to
        // the default corner icon, the same as the default key.
        return when(logo){
            "com.calsavik.calendartime.default" -> { R.mipmap.time_icon_corner }
            "com.calsavik.calendartime.icon2" -> R.mipmap.time_icon2_corner
            "com.calsavik.calendartime.icon3" -> R.mipmap.time_icon3_corner
            "com.calsavik.calendartime.icon4" -> R.mipmap.time_icon4_corner
            "com.calsavik.calendartime.icon5" -> R.mipmap.time_icon5_corner
            "com.calsavik.calendartime.icon6" -> R.mipmap.time_icon6_corner
            "com.calsavik.calendartime.icon7" -> R.mipmap.time_icon7_corner
            "com.calsavik.calendartime.icon8" -> R.mipmap.time_icon8_corner
            "com.calsavik.calendartime.icon9" -> R.mipmap.time_icon9_corner
            else -> { R.mipmap.time_icon_corner }
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { /*Android 8.0创建NotificationChannel*/
            // IMPORTANCE_LOW keeps the ongoing notification silent, and setShowBadge(true) lets
            // the launcher show a badge for this channel.
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description = "media_notification"
            notificationChannel.setShowBadge(true)
            notificationChannel.enableVibration(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Stored in the instance field, which onDestroy and showNotification set back to null.
            notificationManager = ZjzyApplication.getInstance().getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

    }

    private var notificationManager: NotificationManager? = null

    private fun buildRemoteViews(title: String, triple: Triple<Int, Int, Int>, isNightModel: Boolean): RemoteViews {
        // The remove button's PendingIntent is immutable on Android 12+, unlike the mutable
        // content intent.
        val clickFlag = if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0

        val intent = Intent(ZjzyApplication.getInstance(), ClickReceiver::class.java)
        intent.setAction("remove")
        // Because the request code is fixed, each rebuild reuses the same broadcast PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes it.
        val removePendingIntent = PendingIntent.getBroadcast(
            ZjzyApplication.getInstance(),
            1002,
            intent,
            clickFlag or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Huawei is checked first and gets layout 3, even on Android 13+. Vivo, or any device on
        // Android 13+, gets layout 1, and all other devices get the default layout.
        val remoteViews: RemoteViews = if (listOf("huawei").contains(RomUtils.getBrand())){
            RemoteViews(ZjzyApplication.getInstance().packageName, R.layout.layout_service_froeground3)
        }else if (listOf("vivo").contains(RomUtils.getBrand()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RemoteViews(ZjzyApplication.getInstance().packageName, R.layout.layout_service_froeground1)
        } else {
            RemoteViews(ZjzyApplication.getInstance().packageName, R.layout.layout_service_froeground)
        }
        remoteViews.setImageViewResource(R.id.icon, getNotificationIconRes())
        remoteViews.setTextViewText(R.id.tipText, title)
        remoteViews.setTextViewText(R.id.scheduleNum, triple.first.toString())
        remoteViews.setTextViewText(R.id.todoNum, triple.second.toString())
        remoteViews.setTextViewText(R.id.targetNum, triple.third.toString())
        remoteViews.setOnClickPendingIntent(R.id.removeNotify, removePendingIntent)
        return remoteViews
    }

    /**
     * Handles the remove button in the notification; any action other than remove is ignored.
     */
    class ClickReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                "remove" -> {
                    // isRestart true sets isRestarting, and from then on ForegroundShowReceiver
                    // takes the path that only refreshes the badge.
                    stopService(context?:ZjzyApplication.getInstance(), isRestart = true)
                }

                else -> {}
            }

        }
    }

    /**
     * Android calls this when the time allowed for a time-limited foreground service type runs
     * out, and the service must then stop promptly.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopRefreshAndService()
    }

    /**
     * The newer overload, which also receives the foreground type, leads to the same cleanup.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopRefreshAndService()
    }

    /**
     * 停止刷新并停止服务（处理onTimeout回调的公共逻辑）
     */
    private fun stopRefreshAndService() {

        // takeIf skips a task that is already cancelled. cancel(true) interrupts the worker
        // thread, and loadDataAndUpdateNotification checks for that interrupt.
        refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
        refreshFuture = null
        isServiceRunning = false
        // STOP_FOREGROUND_REMOVE also removes the notification from the shade.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Debounces broadcasts from requestRestart. Each broadcast removes the pending runnable of the
     * chosen kind and posts it again one second later, so a burst of broadcasts leads to a single
     * refresh.
     */
    class ForegroundShowReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val receiverContext = context?:ZjzyApplication.getInstance()
            // 检查持久通知是否启用
            if (!isPersistentEnabled()) {
                stopService(receiverContext, isRestart = false)
                return
            }
            
            // 检查屏幕是否交互中（未锁屏）
            val isScreenInteractive = PermissionHelper2.isScreenInteractive(ZjzyApplication.getInstance())
            
            // 检查是否已标记为重启中
            val restarting = isRestarting
            
            // When the screen is locked or a restart is marked, only the badge is refreshed;
            // otherwise the full refresh runs and may show the notification.
            if (!isScreenInteractive || restarting) {
                // 锁屏或重启中：1秒后仅刷新角标
                ThreadUtils.mainHandler.removeCallbacks(refreshRunnable)
                ThreadUtils.mainHandler.postDelayed(refreshRunnable, 1000)
            } else {
                // 未锁屏：1秒后刷新数据并更新通知
                ThreadUtils.mainHandler.removeCallbacks(startRefreshRunnable)
                ThreadUtils.mainHandler.postDelayed(startRefreshRunnable, 1000)
            }
        }
    }



    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cleared first so companion code that reads the flag sees the service as stopped.
        isServiceRunning = false
        
        // 清理通知相关资源
        refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
        // Nulling the field also makes any result already queued on the main thread drop itself,
        // because of the check in loadDataAndUpdateNotification.
        refreshFuture = null
        notificationBuilder = null
        notificationManager = null
        
        // 移除前台服务：参数 STOP_FOREGROUND_REMOVE (值为1) 表示移除通知栏通知
        stopForeground(STOP_FOREGROUND_REMOVE)
        
        super.onDestroy()
    }
    
    /**
     * 配置变化时调用（例如深色模式变化），请求重新刷新持久通知
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Each of the three night-mode values calls requestRestart, so a theme change rebuilds the
        // notification through the broadcast path.
        val i = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when(i){
            Configuration.UI_MODE_NIGHT_NO -> {
              requestRestart()
            }
            Configuration.UI_MODE_NIGHT_YES ->{
               requestRestart()
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED->{
               requestRestart()
            }

        }
         super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * startForeground, notify and cancel all use this id, so they all act on the same single
         * notification.
         */
        const val NOTIFICATION_ID: Int = 3

        /**
         * A flag that this class keeps itself rather than a query to the system. onStartCommand
         * sets it to true, and every stop path sets it to false.
         */
        var isServiceRunning: Boolean = false

        // 是否已标记为重启中（标记后广播只刷新角标）
        var isRestarting: Boolean = false

        // 最近一次用于构建通知的数据
        var pendingData: Pair<String, Triple<Int, Int, Int>>? = null

        /**
         * 请求重启持久通知服务
         * 发送广播触发重启，由广播接收器处理刷新逻辑
         */
        fun requestRestart() {
            // Falls back to the application when AppContextHolder has no context.
            val context = AppContextHolder.getContext() ?: ZjzyApplication.getInstance()
            if (!isPersistentEnabled()) {
                stopService(context,isRestart = false)
                return
            }
            // 发送广播请求重启
            val intent = Intent(context, ForegroundShowReceiver::class.java)
            // Explicit broadcast to ForegroundShowReceiver; the refresh itself runs later on the
            // main handler.
            context.sendBroadcast(intent)
        }
        /**
         * 停止服务
         * 完全停止持久通知服务，移除所有相关操作
         * 
         * @param context 上下文
         * @param isRestart 是否标记为重启中
         */
        @JvmOverloads
        fun stopService(context: Context = ZjzyApplication.getInstance(),isRestart: Boolean = false) {
            // isRestarting is only ever set here, never cleared, so a false argument leaves any
            // earlier mark in place.
            if (isRestart){
                isRestarting = true
            }
            // Both runnables are removed first so that a refresh already posted cannot start the
            // service again after this stop.
            ThreadUtils.mainHandler.removeCallbacks(startRefreshRunnable)
            // 取消延迟刷新任务
            ThreadUtils.mainHandler.removeCallbacks(refreshRunnable)
            
            // 取消异步任务
            refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
            
            // 清理所有状态标记
            refreshFuture = null
            // Nulling refreshFuture makes a result already posted by loadDataAndUpdateNotification
            // return early, because its main-thread check drops a null future.
            isServiceRunning = false
           
            // 停止前台服务
            val stopIntent = Intent(context, ForegroundShowService::class.java)
            context.stopService(stopIntent)
            
            // 清除服务自己创建的通知（使用NOTIFICATION_ID）
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Cancelling by id also removes a notification posted directly through
            // showNotification, which stopping the service alone would leave in place.
            notificationManager?.cancel(NOTIFICATION_ID)
        }

        /**
         * 检查持久通知是否启用（从 SpManager 读取）
         * 
         * @return true 表示持久通知启用，false 表示持久通知禁用
         */
        private fun isPersistentEnabled(): Boolean {
            return SpManager.isForegroundServicePersistentEnabled()
        }

        /**
         * 取消之前的刷新任务，在后台线程重新加载数据并更新通知
         */
        private fun showNotificationWithRefreshAsync() {
            // Only one full or badge refresh is kept: the previous task is cancelled before the
            // new one is stored in the same slot.
            refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
            
            // 后台线程执行数据加载
            refreshFuture = ThreadUtils.runInBackground {
                loadDataAndUpdateNotification()
            }
        }
        
        /**
         * 在后台线程加载数据并在主线程更新通知
         */
        private fun loadDataAndUpdateNotification() {
            val result = buildStatusData()
            // Returns without posting anything if cancel(true) has interrupted this worker.
            if (Thread.currentThread().isInterrupted) return
            
            // 切换到主线程显示通知
            ThreadUtils.runOnUiThread {
                // A null future (after a stop) or a cancelled one (replaced by a newer refresh)
                // means this result is out of date, so it is dropped.
                if (refreshFuture?.isCancelled != false) return@runOnUiThread
                updateNotificationFromResult(result)
            }
        }
        
        /**
         * 在主线程更新通知
         */
        private fun updateNotificationFromResult(result: Pair<String, Triple<Int, Int, Int>>) {
            val title = result.first
            val scheduleNum = result.second.first
            val todoNum = result.second.second
            val targetNum = result.second.third
            
            // On Android 12+ a foreground start from the background can throw, so the service is
            // started only when ScreenUtils reports the app as running. Otherwise the notification
            // is posted without a foreground start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (API 31+)
                val isAppRunning = ScreenUtils.isAppRunning(ZjzyApplication.getInstance())
                if (isAppRunning){
                    //应用已前台
                    startForegroundNotification(title, scheduleNum, todoNum, targetNum)
                }else{
                    // 后台更新通知显示，不启动前台服务
                    showNotificationDirectly(title, scheduleNum, todoNum, targetNum)
                }
               
            } else {
                // 低版本直接启动前台服务，由服务统一更新通知
                startForegroundNotification(title, scheduleNum, todoNum, targetNum)
            }
        }
        
        /**
         * 更新通知显示（不启动前台服务）
         */
        private fun showNotificationDirectly(title: String,
                                            scheduleNum: Int,
                                            todoNum: Int,
                                            targetNum: Int) {
            val result = Pair(title, Triple(scheduleNum, todoNum, targetNum))
            showNotification(result)
        }
        
        /**
         * 启动前台服务（由服务统一更新通知）
         */
        private fun startForegroundNotification(title: String,
                                                scheduleNum: Int,
                                                todoNum: Int,
                                                targetNum: Int) {
            // 检查持久通知是否启用
            val context = ZjzyApplication.getInstance()
            // The setting is checked once more, because it may have changed while the background
            // load was running.
            if (!isPersistentEnabled()) {
                // 如果持久通知未启用，直接停止服务
                stopService(context,isRestart = false)
                return
            }
            
            // 通过 Intent 传递数据到服务的 onStartCommand，服务会统一更新通知
            val intent = Intent(context, ForegroundShowService::class.java).apply {
                // These keys must match the ones onStartCommand reads; if a key is missing,
                // onStartCommand uses 0 or the loading text.
                putExtra("title", title)
                putExtra("s", scheduleNum)
                putExtra("u", todoNum)
                putExtra("t", targetNum)
            }
            
            // startForegroundService requires the service to call startForeground soon after;
            // onStartCommand makes that call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ 使用 startForegroundService（会回调 onStartCommand）
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        // 刷新数据并更新通知
        private val startRefreshRunnable = Runnable {
            // Runs one second after the broadcast, so the setting is read again at that time.
            if (!isPersistentEnabled()) {
                stopService(ZjzyApplication.getInstance(),isRestart = false)
                return@Runnable
            }
            
            // 使用异步刷新 + 通知显示
            showNotificationWithRefreshAsync()
        }
        
        // 只刷新数据并更新角标
        private val refreshRunnable = Runnable {
            // Uses the same refreshFuture slot as the full refresh, so either kind of refresh
            // cancels the other's pending work.
            refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
            refreshFuture = ThreadUtils.runInBackground {
                val result = buildStatusData()
                ThreadUtils.runOnUiThread {
                    // Uses the same badge formula as createNotification: schedules plus targets.
                    BadgeUpdater.updateBadge(ZjzyApplication.getInstance(), result.second.first + result.second.third)
                }
            }
        }

        // 后台刷新任务
        var refreshFuture: Future<*>? = null

        fun buildStatusData(): Pair<String, Triple<Int, Int, Int>> {
        val currentTime = System.currentTimeMillis()
        // One expander serves both queries: its expanded day list supplies the unfinished cached
        // events, and its grouped lists add group 0 and group -1 entries.
        val expander = ScheduleRepeatExpander()

        // 拉取当天展开后的所有日程
        val expandedSchedules = expander.querySchedulesForDay(currentTime)

        // 以展开后未完成的日程为预载数据查询
        val uncompletedRepeatSchedules = DaoProvider.scheduleDao
            ?.queryNowSchedules(
                currentTime,
                mutableListOf(),
                null,
                cacheEvents = expandedSchedules.filter {  it.finished == 0 }.let { expander.copyList(it.toMutableList()) }
            ) ?.toMutableList()

        // 补入分组 0 的日程
        uncompletedRepeatSchedules?.addAll(expander.getGroupedSchedules()[0]?: mutableListOf())
        // 同样以未完成的日程为预载数据查询
        val allFinishedRepeatSchedules = DaoProvider.scheduleDao
            ?.queryLaterSchedules(
                currentTime,
                null,
                cacheEvents = expandedSchedules.filter {  it.finished == 0 }.let { expander.copyList(it.toMutableList()) }
            ) ?.toMutableList()
        // 补入分组 -1 的日程
        allFinishedRepeatSchedules?.addAll(expander.getGroupedSchedules()[-1]?: mutableListOf())

            // Converting to a set removes entries that appear both in the query result and in the
            // appended group, going by element equality. A null DAO counts as 0.
            val scheduleCount = uncompletedRepeatSchedules?.toSet()?.size?: 0

            val followCount = allFinishedRepeatSchedules?.toSet()?.size ?: 0
            // For example, 2 distinct current schedules and 3 distinct later schedules give a
            // schedule count of 5.
            val uncompletedScheduleCount = scheduleCount + followCount

            // 统计未完成且未删除的待办数量
            val uncompletedTodoCount = CacheManager.getAll()
                .asSequence()
                .filter { it.finished == 0 }
                .filter { it.deleteState == DeleteState.DEFAULT.value }
                .toList().size

            // Only the size of the second list returned by getTargetAimRecords is used as the
            // target count.
            val targetUncompletedCount = WidgetDataManager.getTargetAimRecords(currentTime).second.size

            // If all three counts are zero, the all-completed tip is shown with zeros. Otherwise
            // the pending tip carries the counts, for example (5, 4, 1), which gives a badge of 6.
            val pair2 = if (uncompletedScheduleCount == 0 && uncompletedTodoCount == 0 && targetUncompletedCount == 0) {
                val tip = ZjzyApplication.getInstance().getString(R.string.text_all_tasks_completed_today)
                Pair(tip, Triple(0, 0, 0))
            } else {
                val tip = ZjzyApplication.getInstance().getString(R.string.text_to_be_completed_today)
                Pair(tip, Triple(uncompletedScheduleCount, uncompletedTodoCount, targetUncompletedCount))
            }

        return pair2
    }

        /**
         * 不启动前台服务，用临时实例构建并直接发送通知
         */
        private fun showNotification(data: Pair<String, Triple<Int, Int, Int>>) {
            val service = ForegroundShowService()
            service.createNotification(data, onlyNoti = true)
            // No foreground service is started on this path, so the flag stays false.
            isServiceRunning = false
            // Clears the builder and manager held by the temporary instance once its notification
            // has been posted.
            service.notificationBuilder = null
            service.notificationManager = null
        }
    }
}
