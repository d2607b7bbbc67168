/*
 * Hosts a PomodoroKeepTimeView and passes it lifecycle callbacks, activity results, new intents
 * and saved state, while EventBus events (skin change, schedule refresh, pomodoro start, edit,
 * delete and stop) reset, restyle or start the timer. State is shared with the process-wide
 * PomodoroManager: its controller, pendingAddTime, pendingBundle and isReady flag. The fragment
 * clears them on logout and reads them when the page loads or pauses, to choose between showing
 * the running timer in the page and showing the float window. The view is built in
 * createContentView and set up in onViewCreated, where EventBus registration also happens;
 * onPageLoad reruns itself once resumed if the view does not exist yet.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.EventType
import com.calsavik.calendartime.FloatWindowHelper
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PomodoroStartEvent
import com.calsavik.calendartime.PomodoroStopEvent
import com.calsavik.calendartime.PomodoroTimerHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent6
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.player.MusicService
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 - 笔记菜单 专注
 */
class HomeNotePomodoroMainFragment: MBaseFragment() {
    /**
     * Supplied by the view through setResultLauncher; invoked for every result the launcher
     * receives, whatever its code or data, and results are ignored while it is null.
     */
    private var resultCallback : (() -> Unit)? = null

    private var pomodoroView: PomodoroKeepTimeView? = null

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment reaches the CREATED state.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        resultCallback?.invoke()
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Focus_Show", "专注页-显示")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun changeSkin(event: SkinChangeEvent) {
        pomodoroView?.updateThemeColors()
        pomodoroView?.refreshBackground()
    }

    /**
     * 刷新单个日程专注的ui
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun delSchedulePomodoro(event: RefreshEvent6) {
        // Resets when the event names the schedule shown in the view or asks for a refresh of
        // everything.
        if (pomodoroView?.currentScheduleId() == event.scheduleId() || event.refreshAll()) {
            pomodoroView?.resetTimer()
        }
    }

    override fun onUserLogout() {
        super.onUserLogout()
        // Cancels notifications and stops the controller before its callback is cleared and the
        // reference dropped, so nothing is left running without an owner; the music service is
        // then stopped and the view reset to idle.
        PomodoroManager.pomodoroController?.cancelAllNotifications()
        PomodoroManager.pomodoroController?.stop()
        PomodoroManager.pomodoroController?.clearPrimaryCallback()
        PomodoroManager.pomodoroController?.active = false
        val intent = Intent(ZjzyApplication.getInstance(), MusicService::class.java)
        ZjzyApplication.getInstance().stopService(intent)
        PomodoroManager.pomodoroController = null
        PomodoroManager.pendingAddTime = null
        pomodoroView?.resetTimer()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        pomodoroView = PomodoroKeepTimeView(requireContext(), container)
        // The view was assigned on the line above, so the non-null assertion holds here.
        return pomodoroView!!.createView(true)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        pomodoroView?.loadInitialData()
    }

    override fun onPagePause() {
        super.onPagePause()
        pomodoroView?.onPause()
        PomodoroTimerHelper.setFloatVisibleFlag(false)
        // The float timer is shown only while a controller is ready and in progress; if
        // mainActivity is null the method returns before showing it, though the visible flag was
        // already cleared.
        if (PomodoroManager.isReady && PomodoroManager.pomodoroController?.isInProgress() == true) {
            val floatWindowHelper = FloatWindowHelper.getFloatWindow()
            val fm = mainActivity ?: return
            floatWindowHelper.show(fm)
            PomodoroTimerHelper.getInstance()?.showFloatTimer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pomodoroView?.apply {
            this@HomeNotePomodoroMainFragment.pomodoroView?.handleActivityResult(requestCode,resultCode,data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onDestroyView keeps subscriptions alive across view
        // recreation; handlers use pomodoroView?, which is null after onDestroyView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        pomodoroView?.release()
        pomodoroView = null
        super.onDestroyView()
    }

    public fun onNewIntent(intent: Intent) {
        pomodoroView?.handleNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pomodoroView?.saveInstanceState(outState)
    }

    /**
     * Set once in onViewCreated; onPageResume does nothing until then.
     */
    var viewReady = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        // Guarded because the view can be recreated while the registration from an earlier view is
        // still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The last argument is true only when the manager holds no pending bundle.
        pomodoroView?.initTimer(PomodoroManager.pendingBundle, savedInstanceState,PomodoroManager.pendingBundle == null)
        pomodoroView?.setResultLauncher(activityResultLauncher){
            resultCallback = it
        }
        pomodoroView?.setTimerListener(object : PomodoroKeepTimeView.TimerListener {
            override fun onStart() {
                mainActivity?.setFocusMode(true)
            }
            override fun onCancel() {
                mainActivity?.setFocusMode(false)
                mainActivity?.refreshNavigation()
            }

            override fun onFinish() {
                mainActivity?.setFocusMode(false)
            }
        })
    }

    override fun onPageResume() {
        if(!viewReady){
            return
        }
        PomodoroTimerHelper.setFloatVisibleFlag(true)
        pomodoroView?.onResume()
        Analytics.onEvent("HomepageDisplay", "番茄钟首页")
        // Consumes the one-shot flag set by updatePomodoro for an edit made on the edit page.
        if (pendingEditRefresh) {
            pendingEditRefresh = false
            pomodoroView?.resetTimer()
        }
    }

    override fun onPageLoad() {
        if(pomodoroView == null){
            // launchWhenResumed suspends until the lifecycle is at least RESUMED, by which point
            // createContentView should have produced the view.
            lifecycleScope.launchWhenResumed {
                onPageLoad()
            }
            return
        }
        resetLoading()
        PomodoroTimerHelper.setFloatVisibleFlag(true)
        val controller = PomodoroManager.pomodoroController
        // Example traces: no controller means the inner test is true, so the view resets only if
        // needsSelectCheck or pendingEditRefresh is set. A paused controller that is still in
        // progress, or any unpaused controller, falls through to show the running timer.
        if (controller == null || controller.isPaused()) {
            if (PomodoroManager.pomodoroController?.isInProgress() != true) {
                if (!needsSelectCheck && !pendingEditRefresh) {
                    needsSelectCheck = false
                    return
                }
                pomodoroView?.resetTimer()
                needsSelectCheck = false
                return
            }
        }
        // The page itself displays the running timer, so the float window is hidden.
        FloatWindowHelper.getFloatWindow().hide()
        pomodoroView?.showRunningTimer(PomodoroManager.pomodoroController ?: return)
        mainActivity?.setFocusMode(true)
        needsSelectCheck = false
    }

    override fun resetLoading() {
        mainActivity?.setStatusBarColor(
            ColorUtils.getColor(
                mainActivity,
                R.color.b26
            ), false
        )
        super.resetLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun startPomodoroOnList(event: PomodoroStartEvent) {
        if(isPageResumed()){
            pomodoroView?.startPomodoro(event.scheduleId, event.title, false, event.duration)
        }
    }

    private var pendingEditRefresh = false
    /**
     * Starts true so the first load of the page resets the timer.
     */
    private var needsSelectCheck = true // 首次选中时需要刷新界面

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun updatePomodoro(event: PomodoroEvent) {
        // The widget tip dialog is offered on every PomodoroEvent while attached to an activity;
        // isFirstAdd is passed through for the dialog to decide.
        activity?.let {
            WidgetDataManager.showWidgetDialog(
                it,
                ZjzyApplication.getInstance().getString(R.string.text_add_first_pomodoro),
                AddTipType.zhuanZhu,
                event.isFirstAdd
            )
        }
        if (event.type == EventType.DELETE) {
            if (PomodoroManager.isReady) {
                // Only deleting the pomodoro whose addTime matches pendingAddTime drops the
                // controller and resets the view.
                if (event.addTime == PomodoroManager.pendingAddTime) {
                    PomodoroManager.pomodoroController = null
                    PomodoroManager.pendingAddTime = 1L
                    pomodoroView?.resetTimer()
                }
            }
        }
        // Recomputed on every event, so a later event that does not match clears a pending refresh
        // before onPageResume consumes it.
        pendingEditRefresh = event.type == EventType.EDIT && event.addTime ==
                PomodoroManager.pendingAddTime && event.from == "editPage"

    }

    //通知番茄钟结束了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun updatePomodoroState(state: PomodoroStopEvent) {
        // Runs for any stop event, without checking which schedule stopped.
        pomodoroView?.resetTimer()
        mainActivity?.setFocusMode(false)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        pomodoroView?.updateThemeColors()
    }
}
