/*
 * Sets up each process of the app at start-up and tracks when the whole app moves between
 * foreground and background. attachBaseContext publishes the instance; onCreate then configures
 * HTTP, MMKV, skins, push and time-format tracking in order. Database, push and reporting work
 * waits for the stored agreement flag. If the flag is unset at start, onAgreementAccepted runs
 * that work later. Activity lifecycle callbacks count started activities: 0→1 triggers the
 * foreground work and 1→0 the background work. The companion holds per-process state such as the
 * instance, push token, resumed-activity references and foreground flags, which many callers read
 * statically.
 */
package com.calsavik.calendartime.app

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.app.modelintegral.data.ZhttpIntegral
import com.core.baselibrary.app.BaseApplication
import com.core.baselibrary.app.DeviceIdProvider
import com.efs.sdk.net.OkHttpInterceptor
import com.efs.sdk.net.OkHttpListener
import com.huawei.agconnect.AGConnectInstance
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import com.calsavik.calendartime.AppConfigLoader
import com.calsavik.calendartime.AppSettings
import com.calsavik.calendartime.BasicSkinInflater
import com.calsavik.calendartime.DataMigrator
import com.calsavik.calendartime.DefaultSkinLoader
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.EventReporter
import com.calsavik.calendartime.ForegroundChecker
import com.calsavik.calendartime.ForegroundNotifier
import com.calsavik.calendartime.GlobalContext
import com.calsavik.calendartime.HeaderInterceptor
import com.calsavik.calendartime.HttpConfig
import com.calsavik.calendartime.KeepAliveChecker
import com.calsavik.calendartime.LayoutSkinInflater
import com.calsavik.calendartime.LogRecorder
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.PopupManager
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.ProcessManager
import com.calsavik.calendartime.PushChannelRecorder
import com.calsavik.calendartime.PushClient
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.PushTokenListener
import com.calsavik.calendartime.RequestInterceptor
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SkinNameUtils
import com.calsavik.calendartime.StickIconManager
import com.calsavik.calendartime.SyncScheduler
import com.calsavik.calendartime.SystemApiHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeFormatNotifier
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UsageStatistics
import com.calsavik.calendartime.VersionManager
import com.calsavik.calendartime.ViewPreloader
import com.calsavik.calendartime.WMInitVideo
import com.calsavik.calendartime.WidgetSkinInflater
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.data.ZHttpVipAction
import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.flutter.FlutterEngineHolder
import com.calsavik.calendartime.flutter.FlutterManager
import com.calsavik.calendartime.flutter.api.impl.AttributionReporter
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.RemotePushReceiver
import com.calsavik.calendartime.service.ServiceLauncher
import com.calsavik.calendartime.splashDialog.SplashViewModel
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.SplashActivity
import com.calsavik.calendartime.ui.main.ZjzyViewModel
import com.calsavik.calendartime.ui.mine.NotifySettingFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroFullScreenThemeActivity
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.AppInitUtils
import com.calsavik.calendartime.utils.ProcessUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Passed to MMKV.registerHandler in initMMkv, so MMKV's recovery decisions and log output come
 * back to the overrides at the end of this class.
 */
class ZjzyApplication : BaseApplication(), MMKVHandler, MMKVContentChangeNotification {

    /**
     * Runs in the constructor, before attachBaseContext and onCreate, so the app config is in
     * place before any lifecycle code reads it.
     */
    init {
        BaseApplication.setAppConfig(AppConfig())
    }

    /**
     * Built in onCreate from a ViewModelStore owned by the application, so one instance lives as
     * long as the process and is shared by every activity; reading it before onCreate throws.
     */
    lateinit var mSplashViewModel: SplashViewModel
        private set

    private lateinit var viewModelStore: ViewModelStore

    /**
     * Assigned in onCreate; getStickIconManager throws if it is called before then.
     */
    lateinit var mStickManager: StickIconManager

    fun getStickIconManager() = mStickManager

    /**
     * Becomes true only after a non-blank token that differs from the in-memory one has been
     * stored and uploaded.
     */
    var pushRegistered = false

    /**
     * In-memory copy of the stored agreement flag, loaded in onCreate and set by
     * onAgreementAccepted. The lifecycle callbacks read SpManager directly instead.
     */
    private var dailyAttendanceAgreed: Boolean = false

    // Stays true until the app has gone to the background once
    private var pendingSync = true

    /**
     * Set when the last started activity stops; the next foreground compares against it with a
     * 5000 ms threshold.
     */
    private var lastBackgroundTime: Long = 0L

    /**
     * IO dispatcher with a SupervisorJob, so one failing child does not cancel its siblings.
     * Uncaught exceptions are printed by the handler rather than crashing the process.
     */
    var appScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    })

    /**
     * Kept as a single instance so removeCallbacks can cancel an earlier pending post before a new
     * one is queued.
     */
    private val statisticsTask = Runnable { UsageStatistics.report() }

    /**
     * Called on a plain thread from onCreate and from onAgreementAccepted. Agreement-gated
     * initialisation comes first, then AGConnect, then the database. start is true for the main
     * process from onCreate and always true after the agreement.
     */
    private fun initDatabaseAsync(app: ZjzyApplication, start: Boolean) {
        //基于子线程对框架的的初始化
        if (app.dailyAttendanceAgreed) {
            AppInitUtils.initAfterAgreement()
            if (start) {
                EventReporter.init(app)
            }
        }
        // The method can run twice in one process, once from onCreate and once after the
        // agreement, so AGConnect is initialised only when no instance exists yet.
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(app)
        }
        if (start) {
            try {
                // Reading the property forces the database to open on this background thread; any
                // failure is only logged, and start-up continues.
                DatabaseManager.getInstance().database
            } catch (e: Exception) {
                Log.e("DataBaseError", "异常信息 $e")
            }
        }
    }

    fun registerPush() {
        // Only the main process registers for push.
        if (ProcessUtils.getProcessName(android.os.Process.myPid()) != AppInfo.mainProcessName()) return
        // If getPushClient returns null, the safe calls skip registration and no token callback
        // ever arrives.
        PushManager.getPushClient()?.setCallback(object : PushClient.Callback {})?.register(object : PushTokenListener {
            override fun onTokenReceived(token: String?, type: PushManager.PushType) {
                LogUtils.log("PushService") {
                    "onTokenReceived --- ${type.name} -- $token"
                }
                LogUtils.log("NotityUtil") {
                    type.name + token
                }
                // A blank token is reported to AppInitUtils and nothing is stored, so
                // pushRegistered stays false.
                if (token.isNullOrBlank()) {
                    AppInitUtils.onPushTokenEmpty()
                } else {
                    // deviceToken is null when the process starts, so the first non-blank token in
                    // each process always goes on to be stored and uploaded; later repeats of it
                    // are ignored.
                    if (token == deviceToken) return
                    // Example: stored "A", new "B" gives clearOldToken = "A" and DeviceToken =
                    // "B". When nothing is stored yet, clearOldToken is not written.
                    val oldToken = SpManager.getCommStringValue("DeviceToken", "")
                    if (oldToken.isNotEmpty() && token != oldToken) {
                        SpManager.setCommString("clearOldToken", oldToken)
                    }
                    SpManager.putValue("DeviceChannel", type.name)
                    SpManager.putValue("DeviceToken", token)
                    PushChannelRecorder.setChannel(type.name)
                    deviceToken = token
                    pushChannel = type
                    pushRegistered = true
                    // Runs after the companion fields are updated, so the upload and the later
                    // callbacks see the new token and channel.
                    ZjzyViewModel.uploadDeviceToken(deviceToken, pushChannel)
                    RemotePushReceiver.sendRemotePush()
                    ZjzyViewModel.onPushRegistered()
                }
            }
        })
    }

    /** The user has just agreed on the splash: runs the start-up work that waits for the agreement. */
    fun onAgreementAccepted() {
        // Makes repeat calls no-ops. The steps after it run the agreement-gated work that onCreate
        // skipped: initDbs, push setup and registration, and then a thread that opens the database
        // before loading the price list.
        if (dailyAttendanceAgreed) return
        dailyAttendanceAgreed = true
        initDbs()
        PushManager.init(this)
        registerPush()
        // Agreeing here is a first start, so this install is a new user's (attribution is decided once).
        AttributionReporter.onAgreementGranted(this, true)
        NotifySettingFragment.storeDefaultSwitches()
        // the first foreground came before the agreement: its price list load runs here, after the start-up work
        Thread { initDatabaseAsync(this, true); ZUpdateSchedule.loadPriceList() }.start()
    }

    /**
     * Only the main process and "com.calsavik.web" set up SkinManager: three inflaters, the
     * default loader, and status bar and window background colouring switched off.
     */
    fun registerSyncManager() {
        val curProcessName = ProcessUtils.getProcessName(android.os.Process.myPid())
        // Skins are set up only in the main process and in "com.calsavik.web".
        val isSyncProcess =
            curProcessName == AppInfo.mainProcessName() || curProcessName == "com.calsavik.web"
        if (isSyncProcess) {
            LogUtils.log("ZjzyApplication", "Zjzy Sync 进行中:$curProcessName-----")
            SkinManager.init(instance).addInflater(BasicSkinInflater())
                .addInflater(WidgetSkinInflater())
                .addInflater(LayoutSkinInflater())
                .setStatusBarColorEnabled(false).setWindowBackgroundEnabled(false)
                .addLoader(DefaultSkinLoader())
            // The skin chosen last, in the chosen face mode, comes back with the app (the start-up checks read it).
            com.calsavik.calendartime.AppConfig.skinFileName(CalendarPrefs.getUserSkin()).takeIf { it.isNotEmpty() }?.let {
                // Runs only when skinFileName maps the saved user skin to a non-empty name;
                // otherwise no skin is loaded here.
                SkinManager.getInstance().loadSkin(it, object : SkinManager.LoadListener {}, Int.MAX_VALUE)
            }
        }
    }

    /**
     * Handler() binds to the calling thread's looper; onCreate calls this on the main thread, so
     * onChange runs there. notifyForDescendants is true.
     */
    fun registerTimeFormatObserver() {
        val contentObserver = TimeFormatObserver(Handler(), this)
        val uri = Settings.System.getUriFor(Settings.System.TIME_12_24)
        this.contentResolver.registerContentObserver(uri, true, contentObserver)
    }

    /**
     * Outside Harmony every activity is locked to portrait except PomodoroFullScreenThemeActivity.
     * The check compares exact class names, so a subclass of that activity is still locked. On
     * Harmony no activity is locked.
     */
    fun onOrientationChanged(activity: Activity) {
        if (!isHarmony) {
            activity.requestedOrientation = if (activity.javaClass.name != PomodoroFullScreenThemeActivity::class.java.name) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * View preloading happens only in the main process.
     */
    fun initViewCache() {
        if (ProcessUtils.getProcessName(android.os.Process.myPid()) != AppInfo.mainProcessName()) return
        ViewPreloader.preload()
    }

    // Picks the skin for the system's current day/night mode
    fun updateFaceMode(newConfig: Configuration) {
        // Maps the night bits of uiMode to 1 (day) or 2 (night); UI_MODE_NIGHT_UNDEFINED falls
        // back to 1. Example: a night configuration passes 2 with the trimmed current skin name to
        // getSkinName.
        val newNightMode = when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> 1
            Configuration.UI_MODE_NIGHT_YES -> 2
            else -> 1
        }
        val faceMode = SkinNameUtils.getSkinName(AppSettings.getSkinName().trim(), newNightMode)
        // The new name is saved in every case, but it is applied right away only while a
        // MainActivity instance exists.
        AppSettings.setSkinName(faceMode)
        if (MainActivity.getInstance() != null) {
            SkinManager.getInstance().loadSkin(faceMode, object : SkinManager.LoadListener {}, Int.MAX_VALUE)
        }
    }

    /**
     * On O and later SystemApiHelper is set up before the base context is attached.
     */
    override fun attachBaseContext(base: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SystemApiHelper.init()
        }
        super.attachBaseContext(base)
        // Receivers the host creates before onCreate (widget providers) read the instance in their static parts.
        instance = this
    }

    /**
     * Runs only in the main process. When the data version is "V027", correctData runs once if the
     * stored local version does not start with "V027/" and no correction is recorded yet. The
     * upgrade check runs before saveVersion writes the current data version.
     */
    fun initDbs() {
        val currentProcessName = ProcessUtils.getProcessName(android.os.Process.myPid())
        if (currentProcessName == AppInfo.mainProcessName()) {
            if (AppInfo.dataVersion() == "V027") {
                val localVersion = VersionManager.getLocalVersionStr()
                if (!localVersion.startsWith("V027/") && !AppSettings.isDataCorrected()) {
                    AppSettings.correctData()
                    Log.d("数据升级", "正常升级忽略矫正")
                }
            }
            val versionManager = VersionManager()
            versionManager.checkUpgrade(this, AppInfo.dataVersion())
            versionManager.saveVersion(this, AppInfo.dataVersion())
            // Either repair is skipped when DaoProvider returns a null dao.
            DaoProvider.stickerDao?.correctStickerDates()
            DaoProvider.scheduleSubDao?.repairData()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            // -1: follow the system setting
            if (SpManager.getFaceMode() == -1) {
                updateFaceMode(newConfig)
            }
        } catch (e: Exception) {
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * From Android P on, processes of one app may not share a WebView data directory. Every
     * process except the main one therefore gets its own suffix, named after the process.
     * ProcessManager must be initialised first, which onCreate does.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun setWebViewSuffix(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ProcessUtils.getProcessName(android.os.Process.myPid())
            // Other processes get their own WebView data directory
            if (ProcessManager.getMainProcessName() != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * Must run before MMKV instances are used; it also registers this class as the MMKV handler.
     */
    fun initMMkv() {
        MMKV.initialize(this)
        MMKV.registerHandler(this)
    }

    /**
     * Runs in every process of the app; most steps below check whether this is the main process.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        val processName = ProcessUtils.getProcessName(android.os.Process.myPid())
        val isMainProcess = processName == AppInfo.mainProcessName()
        mStickManager = StickIconManager()
        viewModelStore = ViewModelStore()
        // NewInstanceFactory builds SplashViewModel through its no-argument constructor.
        mSplashViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
                SplashViewModel::class.java)
        HttpConfig.init(mutableListOf<RequestInterceptor>(HeaderInterceptor()),
                OkHttpListener.get(), OkHttpInterceptor()
        )
        GlobalContext.init(this)
        // Runs before the first SpManager call below. The foreground-service switch then defaults
        // to true only when the stored first install time is still 0.
        initMMkv()
        // 如果 firstInstallTime 为 0，则设置默认值为 true，否则为 false
        SpManager.initForegroundServiceSwitchDefault(
            if (SpManager.getFirstInstallTime() == 0L) true else false
        )
        registerSyncManager()
        ZjzyViewModel.initPush()
        AppConfigLoader.load(instance)
        ZjzyViewModel.initConfig()
        AppInitUtils.init()
        // Every process reads the 12/24-hour setting once, but only the main process registers the
        // observer that keeps isHour12 current.
        isHour12 = TimeFormatType.judgeCurIsHour12(this)
        if (isMainProcess) registerTimeFormatObserver()
        dailyAttendanceAgreed = SpManager.getDailyAttendanceAgreement()
        // Must come before setWebViewSuffix, which reads ProcessManager.getMainProcessName().
        ProcessManager.init(this, APP_TAG, AppInfo.mainProcessName())
        isHarmony = DeviceUtils.isHarmonyOs(instance)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setWebViewSuffix(instance)
        }
        FlutterEngineHolder.init(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)


        if (dailyAttendanceAgreed) {
            if (isMainProcess) {
                // Migration runs in the main process only, and only when it is needed and not yet
                // done.
                if (DataMigrator.needMigrate() && !DataMigrator.isMigrated()) {
                    DataMigrator.migrate()
                }
            }
            // Marks the live-seconds key at start-up when the agreement is already stored. The
            // stopped callback reports only while commonCheckFirst still returns true for this
            // key. It therefore fires in a run where the agreement came later, through
            // onAgreementAccepted.
            SpManager.setKeyNotFirst(
                    "firtstime_liveseconds"
            )
            initDbs()
            if (isMainProcess) {
                PushManager.init(instance)
                registerPush()
            }
            // One-time check: the key is marked first, then the memo data is verified.
            if (SpManager.commonCheckFirst("memo_8.3.0_verify")) {
                SpManager.setKeyNotFirst("memo_8.3.0_verify")
                DaoProvider.memosDao?.verifyData()
            }
        }

        val app = this
        // Non-main processes pass start = false, so they skip EventReporter.init and the database
        // open but still initialise AGConnect.
        Thread { initDatabaseAsync(app, isMainProcess) }.start()
        initViewCache()
        // Captured by the callbacks below. The foreground check compares it with the current zone
        // and updates it when the zone has changed.
        var timeZoneCache = TimeUtils.getTimeZoneId()
            registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Runs on a background thread from onActivityStarted. The price report is sent
                // only once dateReportPriceCan has been marked.
                private fun reportPriceOnResume(activity: Activity) {
                    ZHttpVipAction.getVipActionData()
                    EventReporter.onForeground(
                            instance,
                            activity
                    )
                    EventReporter.setNeedReport(true)
                    EventReporter.setSource("")
                    ZUpdateSchedule.loadPriceList()
                    if (!SpManager.commonCheckFirst("dateReportPriceCan")) {
                        val priceGroupBean = VipProxy.priceGroup
                        val matKey = priceGroupBean?.channelName ?: ""

                        val oaid = DeviceIdProvider.getOaid()
                        //最大失败3次
                        if (!oaid.isBlank()) {
                            if (!matKey.isBlank() && SpManager.commonCheckFirst("dateReportPrice")) {
                                // Counts 0, 1 and 2 allow an attempt, so at most three failures
                                // are recorded. After a success, dateReportPrice is marked and no
                                // further attempts are made.
                                if (SpManager.getCommonInt("dateReportPriceRetryCount") < 3) {
                                    if (ZhttpIntegral.dateReportPrice(AppInfo.appKey(),
                                                AppInfo.mainProcessName(), AppInfo.versionName(), matKey, oaid
                                        ).first) {
                                        SpManager.setKeyNotFirst("dateReportPrice")
                                    } else {
                                        SpManager.setCommonInt(
                                                "dateReportPriceRetryCount",
                                                SpManager.getCommonInt("dateReportPriceRetryCount") + 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                override fun onActivityPaused(activity: Activity) {}
                // Shifts the previously resumed activity into lastResumedActivity. Both are weak
                // references, so a destroyed activity can still be collected.
                override fun onActivityResumed(activity: Activity) {
                    lastResumedActivity = resumedActivity
                    resumedActivity = WeakReference(activity)
                    val isMain = activity is MainActivity
                    if (isMain || activity is ContainerActivity) {
                        // The popup check gets true only for MainActivity while isBlConfirmKey is
                        // false; ContainerActivity always gets false.
                        PopupManager.checkShow(isMain && !isBlConfirmKey, activity)
                    }
                }
                override fun onActivityStarted(activity: Activity) {
                    // The count goes from 0 to 1 when the first activity starts, which marks the
                    // app coming to the foreground.
                    activityCount++
                    if (activityCount == 1) {
                        ServiceLauncher.start(this@ZjzyApplication)
                        // The splash screen skips the foreground check and the new-card hook.
                        if (activity !is SplashActivity) {
                            ForegroundChecker().check(activity)
                            NewCardManager.onAppForeground()
                        }
                        // Uses the stored agreement flag, so these foreground steps run only once
                        // the user has agreed.
                        if (SpManager.getDailyAttendanceAgreement()) {
                            ThreadUtils.runInBackground { reportPriceOnResume(activity) }
                            //每次回到前台，回调一次
                            ForegroundNotifier.getListener()?.onForeground()
                            KeepAliveChecker.check()
                            SyncScheduler.sync()
                        }
                        isAppForeground = true
                        if (SpManager.getDailyAttendanceAgreement()) {
                            AttributionReporter.tryReport(this@ZjzyApplication)
                        }
                        // 如果从后台切换到前台的时间超过5秒，则执行特定方法
                        if (!pendingSync && System.currentTimeMillis() - lastBackgroundTime > 5000) {
                            try {
                                if (activity !is SplashActivity) {
                                    FlutterManager.initEngine()
                                    FlutterManager.getOtherCalendarApi()?.loadCalendarAccounts { }
                                }
                                val currentTimeZone = TimeUtils.getTimeZoneId()
                                var refreshData = false
                                // A time zone change since the last check makes refresh receive
                                // true. Any exception in this block is swallowed.
                                if (timeZoneCache != currentTimeZone) {
                                    timeZoneCache = currentTimeZone
                                    refreshData = true
                                }
                                DatabaseManager.getInstance()
                                        .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                                        .refresh(refreshData)
                            } catch (e: Exception) {
                            }

                        }

                    }
                }
                override fun onActivityDestroyed(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityStopped(activity: Activity) {
                    // The count drops to 0 when the last started activity stops, which marks the
                    // app going to the background.
                    activityCount--
                    if (activityCount == 0) {
                        if (SpManager.getDailyAttendanceAgreement()) {
                            EventReporter.setNeedReport(true)
                            EventReporter.setSource("")
                            // Only a value of "0" is moved to "1"; any other value is left as it
                            // is.
                            if (NewCardManager.getCardValue("invite_friend") == "0") {
                                NewCardManager.setCardValue("invite_friend", "1")
                            }
                        }
                        // Clears pendingSync, so the 5-second rule applies from the next
                        // foreground on.
                        pendingSync = false
                        lastBackgroundTime = System.currentTimeMillis()
                        hasEnteredBackground = true
                        isAppForeground = false
                        LogUtils.log("checkXuebaModeIntercept") {
                            "退后台:" + activity
                        }
                        LogRecorder.record("退后台最后一个页面", activity.toString())
                        /**运行时长记录*/
                        if (SpManager.getDailyAttendanceAgreement() && SpManager.commonCheckFirst(
                                        "firtstime_liveseconds"
                                )
                        ) {
                            SpManager.setKeyNotFirst(
                                    "firtstime_liveseconds"
                            )
                            // Whole seconds since the first install, with a floor of 1. Examples:
                            // 999 ms becomes 0 and is raised to 1; 90500 ms gives 90.
                            val installTimeMillis = SpManager.getFirstInstallTime()
                            val diff = System.currentTimeMillis() - installTimeMillis
                            var diffSeconds = diff / 1000
                            if (diffSeconds < 1) {
                                diffSeconds = 1
                            }
                            EventReporter.report(
                                    "firtstime_liveseconds",
                                    diffSeconds.toString()
                            )
                        }

                        val mainHandler = ThreadUtils.mainHandler
                        // Removing before posting keeps only one pending report, so quick repeated
                        // backgrounding reports once.
                        mainHandler.removeCallbacks(statisticsTask)
                        // Activities whose toString, which by default starts with the class name,
                        // is in the desktop_widget package get a 1500 ms delay; all others get 200
                        // ms.
                        if (activity.toString().startsWith("com.calsavik.calendartime.desktop_widget")) {
                            Log.i("桌面小部件进入后台", "延迟执行统计任务")
                            mainHandler.postDelayed(statisticsTask, 1500)
                        } else {
                            mainHandler.postDelayed(statisticsTask, 200)
                        }

                        if (WMInitVideo.isVideo()) {
                            WMInitVideo.setVideo(false)
                            WMInitVideo.onDestroy(this@ZjzyApplication)
                        }
                        // Frees the Flutter engine and stops the service that the foreground path
                        // started.
                        FlutterEngineHolder.release(this@ZjzyApplication)
                        ServiceLauncher.stop(this@ZjzyApplication)
                    }

                }

                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            })

            registerComponentCallbacks(object : ComponentCallbacks2 {

                override fun onConfigurationChanged(newConfig: Configuration) {}

                override fun onLowMemory() {}


                // Releases the Flutter engine at the two listed trim levels only; other levels
                // keep it.
                override fun onTrimMemory(level: Int) {
                    if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                        FlutterEngineHolder.release(this@ZjzyApplication)
                    }
                }
            })
        }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Android does not call onTerminate on production devices, so this cleanup does not run when a
     * real process is killed.
     */
    override fun onTerminate() {
        MMKV.onExit()
        LogRecorder.flush()
        DatabaseManager.getInstance().close()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }


    /**
     * Makes MMKV try to recover the file instead of discarding its data when the CRC check fails.
     */
    override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    /**
     * wantLogRedirecting returns true, so MMKV sends its log lines here, and this body drops them.
     */
    override fun mmkvLog(
        level: MMKVLogLevel?,
        file: String?,
        line: Int,
        function: String?,
        message: String?
    ) {
    }

    override fun wantLogRedirecting(): Boolean = true
    override fun onContentChangedByOuterProcess(mmapID: String?) {}

    /**
     * The values are static per process: each process of the app has its own copy.
     */
    companion object Companion {
        /**
         * Stays ALI until a push token callback sets the channel that delivered it.
         */
        var pushChannel: PushManager.PushType = PushManager.PushType.ALI
        var deviceToken: String? = null
        /**
         * JvmField exposes the flag as a static field to Java callers; it is rewritten by onCreate
         * and by TimeFormatObserver.
         */
        @JvmField
        var isHour12: Boolean = false
        var isHarmony: Boolean = false
        /**
         * Changed only by the started and stopped callbacks, which run on the main thread.
         */
        var activityCount = 0
        var isBlConfirmKey: Boolean = false
        var hasEnteredBackground: Boolean = false
        var resumedActivity: WeakReference<Activity>? = null
        var lastResumedActivity: WeakReference<Activity>? = null
        /**
         * Starts as true; the lifecycle callbacks keep it in step with activityCount.
         */
        var isAppForeground = true
        /**
         * The accessors are renamed because the default getInstance would clash with the
         * getInstance() function below. Delegates.notNull throws IllegalStateException when the
         * instance is read before attachBaseContext sets it.
         */
        @get:JvmName("instanceValue") @set:JvmName("setInstanceValue")
        var instance: ZjzyApplication by Delegates.notNull()
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val INSTANCE = this
        // The names the callers use for the application context; all return the instance.
        fun getInstance() = instance
        fun instance() = instance
        fun getContext() = instance
        /**
         * As with instance, each property getter is renamed so it does not clash with the function
         * of the same JVM name.
         */
        val context: ZjzyApplication @JvmName("contextValue") get() = instance
        fun getAppContext() = instance
        val appContext: ZjzyApplication @JvmName("appContextValue") get() = instance
        fun appContext() = instance
        fun getApp() = instance
        val app: ZjzyApplication @JvmName("appValue") get() = instance
        fun app() = instance
        fun getApplication() = instance
        val application: ZjzyApplication @JvmName("applicationValue") get() = instance
        fun getTopActivity(): Activity? = instance.topActivity()
        fun getCurrentActivity(): Activity? = instance.topActivity()
        private var hasNotch = false
        fun setHasNotch(notch: Boolean) { hasNotch = notch }
        fun shouldExcludeStatusBar() = hasNotch
        /**
         * Uses smallestScreenWidthDp, so the result does not change when the device rotates.
         */
        fun isLargeScreen() = instance.resources.configuration.smallestScreenWidthDp >= 600
        /** True until the user agrees to the privacy terms: the app runs without its data (no database, no focus timer). */
        fun isRestrictedMode() = !instance.dailyAttendanceAgreed
        val APP_TAG = "zCalendarTime"

        /**
         * Reads appScope on each access, so it returns whatever scope is currently assigned to the
         * instance.
         */
        val applicationScope: CoroutineScope
            get() = instance.appScope

        /**
         * Returns null when no activity has been resumed twice yet or when the referenced activity
         * has been collected.
         */
        fun lastActivity(): Activity? = lastResumedActivity?.get()

        fun currentActivity(): Activity? = resumedActivity?.get()
    }

    /**
     * onChange runs on the looper of the given handler. It updates isHour12 before notifying, so
     * listeners read the new value. mContext is held by a strong reference.
     */
    class TimeFormatObserver(handler: Handler?, var mContext: Context) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            isHour12 = TimeFormatType.judgeCurIsHour12(mContext)
            TimeFormatNotifier.notifyChanged()
        }

    }
}
