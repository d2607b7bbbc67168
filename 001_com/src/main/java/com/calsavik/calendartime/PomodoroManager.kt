/*
 * Tracks the running focus-timer session, decides when and how to open NotePomodoroFragment
 * through ContainerActivity, and runs a foreground-app interception loop. Each open builds a
 * Bundle keyed by ADD_TIME_KEY and KEY_EXECUTE_STATE; a page already on top is not opened again.
 * startIntercept arms a ticker that reposts a check every 500 ms. While SpManager.xuebaModelOpen()
 * is on and a session runs, that check reads the newest ACTIVITY_RESUMED usage event and, for a
 * package outside the allow lists, covers the screen with an overlay whose four-second countdown
 * relaunches the caller's activity. stopPomodoroAndRecord and reset clear the shared state; the
 * last functions turn second counts into hour and minute text.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus

object PomodoroManager {
    const val ADD_TIME_KEY = "addTime"

    const val KEY_EXECUTE_STATE = "execute_state"

    const val KEY_REQUEST_OVERLAY_PERMISSION = "key_request_overlay_permission"
    const val KEY_OPEN_FLOATING_WINDOW = "key_open_floating_window"

    /**
     * Arguments for a page open that openPomodoroPage defers while the week tab is loaded; reset()
     * sets it back to null.
     */
    var pendingBundle: Bundle? = null

    /**
     * Within this object it is only ever assigned true, by reset().
     */
    var isReady = true

    /**
     * KEY_EXECUTE_STATE is always true here. With isOnTimelineTab, nothing is started: the bundle
     * is parked and a PomodoroStopEvent is posted. From MainActivity the page always opens; from
     * other activities the open is skipped when NotePomodoroFragment is already current in
     * ContainerActivity.
     */
    fun openPomodoroPage(
        addTime: Long,
        isOnTimelineTab: Boolean,
        activity: Activity,
        from: String = ""
    ) {
        val bundle = Bundle().apply {
            putString(ADD_TIME_KEY, addTime.toString())
            putBoolean(KEY_EXECUTE_STATE, true)
        }
        // Called before every page open, as in openPomodoroEditor and openAutoStartPomodoro.
        pomodoroController?.setJumpPomodoro(false)
        if (isOnTimelineTab) {
            pendingBundle = bundle
            EventBus.getDefault().post(PomodoroStopEvent())
        } else {
            if (activity is MainActivity) {
                ContainerActivity.startFragment(activity, NotePomodoroFragment::class.java, bundle)
            } else {
                // from == "control" forces a fresh open even when the same fragment is already on
                // top.
                if (ContainerActivity.currentFragmentName.contains(
                        "NotePomodoroFragment"
                    ) && ZjzyApplication.currentActivity() is ContainerActivity && from != "control"
                ) {
                    //重复跳，不跳转
                } else {
                    ContainerActivity.startFragment(activity, NotePomodoroFragment::class.java, bundle)
                }
            }

        }
    }

    /**
     * A null window token and a hidden view mean the overlay is not attached, so a tick every 500
     * ms does not re-add a visible overlay.
     */
    fun checkInterceptAndShow(targetView: View, activity: Activity) {
        if (targetView.windowToken == null && !targetView.isShown && SpManager.xuebaModelOpen()) {
            //学霸模式开启且番茄钟正在执行时才检查
            pomodoroController?.currentModel?.let {
                checkForegroundApp(activity, targetView)
            }
        }
    }

    /**
     * Looks at the last 10 seconds of usage events, keyed by timestamp in a TreeMap, and walks
     * them newest first. Only the first ACTIVITY_RESUMED found is judged.
     */
    private fun checkForegroundApp(activity: Activity, targetView: View) {
        if (!SpManager.xuebaModelOpen()) return
        if (pomodoroController?.currentModel == null) return
        val whiteAppPackageName = SpManager.getXueBaWhiteAppPackageName()
        val usageStatsManager =
            ZjzyApplication.appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val endTime = System.currentTimeMillis()
        // With endTime 1_000_000 the window starts at 990_000. If no app resumed inside it,
        // nothing is shown.
        val beginTime = endTime - (10 * 1000)

        // 使用 queryEvents 获取指定时间范围内的事件
        val usageEvents = usageStatsManager.queryEvents(beginTime, endTime)
        val recentUsageMap = TreeMap<Long, UsageEvents.Event>()
        // 遍历事件列表以查找最近的使用事件
        if (usageEvents != null) {
            while (usageEvents.hasNextEvent()) {
                // A new Event is needed per read because the map keeps the object; reusing one
                // instance would leave every entry pointing at the last event read.
                val currentEvent = UsageEvents.Event()
                if (usageEvents.getNextEvent(currentEvent)) {
                    // Two events with the same millisecond timestamp overwrite each other, so only
                    // the later one read survives.
                    recentUsageMap[currentEvent.timeStamp] = currentEvent
                }
            }
            if (recentUsageMap.isNotEmpty()) {
                val descendingIterator = recentUsageMap.navigableKeySet().descendingIterator()
                while (descendingIterator.hasNext()) {
                    val key = descendingIterator.next()
                    val usageEvent = recentUsageMap[key] ?: continue
                    if (usageEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        // 获取最近使用的应用包名
                        val packageName = usageEvent.packageName
                        Logger.debug("checkXuebaModeIntercept") { "${packageName}" }
                        // A package must be absent from the user's allow list and must not appear
                        // as a substring of the fixed comma-joined system package string.
                        if (!whiteAppPackageName.contains(packageName) && !"com.vivo.appfilter,com.miui.securitycenter,com.oplus.securitypermission,com.android.intentresolver,com.huawei.android.internal.app".contains(
                                packageName
                            )
                        ) {
                            //非白名单应用
                            //添加悬浮窗，进行拦截
                            if (interceptSuppressed) {
                                // Returns without showing anything during the one-second window
                                // set by InterceptCountdownTimer.onFinish.
                                return
                            }
                            showInterceptOverlay(activity, targetView)
                        }
                        // Older resume events are ignored once the newest one has been judged,
                        // whether or not it triggered the overlay.
                        break
                    }
                }
            }
        }
    }

    private fun showInterceptOverlay(activity: Activity, targetView: View) {
        if (targetView.windowToken == null && !targetView.isShown) {
            // 获取 WindowManager
            val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // 先删掉，避免重复添加的时候界面看不见
            //重复删除，可能会崩溃
            try {
                wm.removeView(targetView)
            } catch (e: Exception) {
            }
            // The inflated layout must contain R.id.goBack; the !! throws otherwise.
            val goBack = targetView.findViewById<TextView>(R.id.goBack)!!

            // 取消之前的倒计时并清理状态
            interceptTimer?.cancel()
            interceptTimer = null

            Logger.debug("checkXuebaModeIntercept") { "显示前台开启倒计时" }
            // Any earlier countdown was cancelled just above, so only one timer can remove this
            // view and relaunch the activity.
            interceptTimer = InterceptCountdownTimer(goBack, wm, targetView, activity).apply { start() }

            // Drops the queued check and cancels the countdown before removing the view, so
            // onFinish cannot call removeView a second time. The idle ticker keeps running and
            // reposts the check on its next tick.
            goBack.setOnClickListener {
                // 取消 Runnable
                pendingRunnable?.let { ThreadUtils.mainHandler.removeCallbacks(it) }

                interceptTimer?.cancel()
                interceptTimer = null

                // 隐藏 targetView
                wm.removeView(targetView)

                // Starts the caller's own activity class again to bring the user back into the
                // app.
                val activityIntent = Intent(activity, activity.javaClass)
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(activityIntent)
            }

            // 设置窗口参数
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, // 宽度
                WindowManager.LayoutParams.MATCH_PARENT, // 高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O apps must use TYPE_APPLICATION_OVERLAY for windows over other
                    // apps; TYPE_PHONE is used only below O. Both need the overlay permission.
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY // Android O+
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                },
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.OPAQUE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and later, the overlay also extends into display cutout areas along the
                // short edges.
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            params.gravity = Gravity.TOP
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // The flags leave out FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE, so this opaque
            // full-screen window takes input instead of the app beneath it. addView throws if the
            // overlay permission is not granted.
            wm.addView(targetView, params)
            //记录显示的
            Analytics.onEvent("InterceptPageShow")
        }
    }

    /**
     * The check closure built by the last startIntercept call. It captures that call's inflated
     * overlay view and activity.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Ticker that reposts pendingRunnable; null once finished or cancelled.
     */
    private var idleTimer: CountDownTimer? = null

    /**
     * Cancels any earlier ticker first, so only one reposts checks. The view is inflated with no
     * parent because its layout params come from WindowManager at addView.
     */
    fun startIntercept(activity: Activity) {
        cancelIdleTimer()
        val targetView = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_pomodoro_xueba_intecept, null)
        pendingRunnable = Runnable { checkInterceptAndShow(targetView, activity) }
        idleTimer = IdleWatchTimer().apply { start() }
    }

    /**
     * 6 * 60 * 60 * 1000 = 21_600_000 ms with a 500 ms tick gives about 43_200 checks. After
     * onFinish no more checks run until startIntercept is called again.
     */
    private class IdleWatchTimer : CountDownTimer(6 * 60 * 60 * 1000L, 500L) {
        override fun onFinish() {
            idleTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            pendingRunnable?.let { r ->
                val mainThread = ThreadUtils.mainHandler
                // Removing before posting keeps at most one copy of the check in the main queue.
                mainThread.removeCallbacks(r)
                mainThread.post(r)
            }
        }

    }

    /**
     * Stops further reposts. A check already posted can still run once, and pendingRunnable stays
     * set.
     */
    fun cancelIdleTimer() {
        idleTimer?.cancel()
        idleTimer = null
    }

    /**
     * Countdown of the overlay currently shown; null when none is running.
     */
    var interceptTimer: CountDownTimer? = null

    /**
     * Set by InterceptCountdownTimer.onFinish and cleared 1000 ms later.
     */
    var interceptSuppressed = false

    /**
     * Counts down 4000 ms in 1000 ms ticks, updating the goBack label and then closing the
     * overlay.
     */
    private class InterceptCountdownTimer(
        private val textView: TextView, private val windowManager: WindowManager,
        private val overLayView: View,
        private val activity: Activity
    ) :
        CountDownTimer(4000, 1000) {
            override fun onFinish() {
                // Set before the relaunch so a check that runs during the handoff does not put the
                // overlay back.
                interceptSuppressed = true
                windowManager.removeView(overLayView)
                interceptTimer = null
                val activityIntent = Intent(activity, activity.javaClass).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(activityIntent)
                ThreadUtils.mainHandler.postDelayed(Runnable { interceptSuppressed = false }, 1000)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 3999 ms reads 3. The seconds text and
                // the back text come from two resources joined by a space.
                val textStr = "${ZjzyApplication.appContext.getString(R.string.text_num_second, (millisUntilFinished / 1000).toString())} ${
                    ZjzyApplication.appContext.getString(
                        R.string.text_toback_pomo
                    )
                }"
                textView.text = textStr
            }
        }

    /**
     * Does nothing in restricted mode or when the stored add time is 0, the value
     * stopPomodoroAndRecord writes. On the timeline tab it always opens, or defers, and also posts
     * a PomodoroEvent of type EDIT carrying that add time.
     */
    fun handleStartPomodoro(
        activity: Activity,
        isOnTimelineTab: Boolean,
        noteItemId: Long = -1,
        source: String = ""
    ) {

        if (ZjzyApplication.isRestrictedMode()) return
        val pomodoroAddTime = SpManager.getLastPomodoroAddTime()
        if (pomodoroAddTime == 0L) {
            return
        }
        // This flag is passed as openPomodoroPage's isOnTimelineTab, so the page is deferred via
        // pendingBundle only when the week tab is loaded.
        val isMainFragmentWeekExisted = if (isOnTimelineTab) {
            MainActivity.loadedTabs().contains(MainActivity.weekTabIndex())
        } else {
            SpManager.getBottomMainIndex() == MainActivity.weekTabIndex()
        }

        if (isOnTimelineTab) {
            openPomodoroPage(pomodoroAddTime, isMainFragmentWeekExisted, activity, source)
            val pomodoroEvent = PomodoroEvent()
            pomodoroEvent.addTime = pomodoroAddTime
            pomodoroEvent.type = EventType.EDIT
            EventBus.getDefault().post(pomodoroEvent)
            return
        }

        //悬浮窗已显示同一个番茄钟时不重复跳转
        if (isMainFragmentWeekExisted || !FloatWindowManager.isShowing(pomodoroAddTime, activity)) {
            openPomodoroPage(pomodoroAddTime, isMainFragmentWeekExisted, activity, source)
        }
    }

    /**
     * Only reset() touches it here, setting it back to null.
     */
    var pendingAddTime: Long? = null
    /**
     * When a different session is running, the open is refused. The anchored toast appears only
     * for an Activity context; a non-Activity context returns silently.
     */
    fun openPomodoroEditor(
        context: Context,
        addTime: Long,
        type: String? = null,
        statisticsId: Long? = null,
        fromSchedule: Boolean = false,
        originValue: String = ""
    ) {

        pomodoroController?.currentModel?.let {
            val runningAddTime = it.addTime
            if (runningAddTime == null || runningAddTime != addTime) {//不相同跳转时
                if (pomodoroController?.currentModel != null) {//当前有正在执行
                    if (context !is Activity) {
                        return
                    }
                    val decorView = context.window?.decorView ?: return
                    ToastUtils.showAnchoredToast(
                        context.getString(R.string.text_cant_same_more_pomodoro),
                        decorView,
                        0,
                    )
                    return
                }
            }
        }
        pomodoroController?.setJumpPomodoro(false)
        val bundle = Bundle().apply {
            putString(ADD_TIME_KEY, addTime.toString())
            if (type.isNullOrEmpty().not()) {
                putString("type", type)
            }

            // Ids of 1 or less, and null, are left out of the bundle.
            if (statisticsId != null && statisticsId > 1L) {
                putLong("openStatisticsId", statisticsId)
            }

            // fromSchedule takes precedence; originValue is used only when it is non-empty.
            if (fromSchedule) {
                putString(
                    "KEY_POMODORO_ORIGIN",
                    "value_origin_schedule"
                )
            } else if (originValue.isNotEmpty()) {
                putString(
                    "KEY_POMODORO_ORIGIN",
                    originValue
                )
            }

            // Unlike openPomodoroPage, this reflects whether a session is actually running.
            putBoolean(KEY_EXECUTE_STATE, pomodoroController?.currentModel != null)
        }
        if (ContainerActivity.currentFragmentName.contains(
                "NotePomodoroFragment"
            ) && ZjzyApplication.currentActivity() is ContainerActivity
        ) {
            //重复不重启
        } else {
            // The page is opened only when context is an Activity.
            (context as? Activity)?.let {
                ContainerActivity.startFragment(it, NotePomodoroFragment::class.java, bundle)
            }
        }

        // The floating window is hidden even when no page was opened, for example when the
        // fragment is already on top or the context is not an Activity.
        FloatWindowHelper.getFloatWindow().hide()
    }

    /**
     * Unlike openPomodoroEditor, a conflict does not cancel the open: with session 500 running and
     * 700 requested, the bundle gets "500" and a toast is shown.
     */
    fun openAutoStartPomodoro(context: Context, addTime: Long) {

        val runningAddTime = pomodoroController?.currentModel?.addTime
        val realPomodoroAddTime: String? = if (runningAddTime == null || runningAddTime != addTime) {
            if (pomodoroController?.currentModel != null) {
                //已有其他番茄钟在执行，提示后打开正在执行的番茄钟
                val decorView = (context as? Activity)?.window?.decorView
                if (decorView != null) {
                    ToastUtils.showAnchoredToast(
                        context.getString(R.string.text_cant_same_more_pomodoro),
                        decorView,
                        0,
                    )
                }
                pomodoroController?.currentModel?.addTime?.toString()
            } else {
                addTime.toString()
            }
        } else {
            addTime.toString()
        }

        pomodoroController?.setJumpPomodoro(false)

        val bundle = Bundle().apply {
            putString(ADD_TIME_KEY, realPomodoroAddTime)
            putString(
                "KEY_POMODORO_ORIGIN",
                "VALUE_ORIGIN_POMODORO"
            )
            putBoolean("isAutoStart", true)
            putBoolean(KEY_EXECUTE_STATE, pomodoroController?.currentModel != null)
        }
        (context as? Activity)?.let {
            ContainerActivity.startFragment(it, NotePomodoroFragment::class.java, bundle)
        }

        FloatWindowHelper.getFloatWindow().hide()
    }

    /** The running (or paused) focus timer; null when no session is open. */
    @get:JvmName("controller") @set:JvmName("controller")
    var pomodoroController: PomodoroTask? = null
    /**
     * The JvmName annotations rename the property's generated accessors to controller(), so these
     * explicit functions do not clash with them on the JVM.
     */
    fun getPomodoroController() = pomodoroController
    fun setPomodoroController(controller: PomodoroTask?) { pomodoroController = controller }

    fun stopPomodoroAndRecord() {
        // The add time is read before the controller is cleared, with 1L when no session exists,
        // so the refresh event can name the stopped session.
        val pendingId = pomodoroController?.currentModel?.addTime ?: 1L
        pomodoroController?.stop()
        FloatWindowManager.dismiss()
        pomodoroController = null
        // Writing 0 makes later handleStartPomodoro calls return early.
        SpManager.setLastPomodoroAddTime(0L)
        reset()
        EventBus.getDefault().post(PomodoroRefreshEvent(pendingId, true))
    }

    /**
     * Input is seconds, reduced to whole minutes first. 3725 gives 62 minutes and "1h 2m", 3600
     * gives "1h", and anything under 60 gives an empty string.
     */
    fun formatDurationText(realDuration: Long): String {
        var realDuration = realDuration
        var normal = ""
        realDuration /= 60
        val hours = realDuration / 60
        val minutes = realDuration % 60
        if (hours > 0) {
            normal += "${hours}h "
        }
        if (minutes > 0) {
            normal += "${minutes}m"
        }
        return normal.trim()
    }

    /**
     * Uses the same split, but minutes are always appended, so 30 seconds yields "0 m". Unit
     * labels are 12 dp and gray, while the numbers keep the default style.
     */
    fun buildDurationSpannable(realDuration: Long): CharSequence {
        var realDuration = realDuration
        realDuration /= 60
        val hours = realDuration / 60
        val minutes = realDuration % 60
        val builder = SpannableStringBuilder()
        val grayColor = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a4_font_secondary)

        if (hours > 0) {
            builder.append(hours.toString())

            val hourPart = SpannableStringBuilder(" h")
            hourPart.setSpan(AbsoluteSizeSpan(12, true), 0, hourPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            hourPart.setSpan(ForegroundColorSpan(grayColor), 0, hourPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(hourPart)
        }

        builder.append(minutes.toString())

        val minPart = SpannableStringBuilder(" m")
        minPart.setSpan(AbsoluteSizeSpan(12, true), 0, minPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        minPart.setSpan(ForegroundColorSpan(grayColor), 0, minPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(minPart)

        return builder
    }
    /**
     * 返回部分变色，单位是其他颜色为灰色
     */
    fun buildStyledUnit(time:String, unit:String): CharSequence {
        // The time text stays unstyled; the spans also cover the space before the unit.
        val builder = SpannableStringBuilder(time)
        val grayColor = ColorUtils.getColor(ZjzyApplication.appContext,R.color.a4_font_secondary)
        // 创建单位的SpannableString
        val hourPart = SpannableStringBuilder(" $unit").apply {
            setSpan(AbsoluteSizeSpan(12, true), 0, length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan( ForegroundColorSpan(grayColor),0, length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(hourPart)
        return builder
    }

    /**
     * Leaves the controller and any running overlay countdown untouched. The idle ticker is
     * stopped, but pendingRunnable is kept.
     */
    fun reset() {
        isReady = true
        pendingBundle = null
        pendingAddTime = null
        cancelIdleTimer()
    }

}
