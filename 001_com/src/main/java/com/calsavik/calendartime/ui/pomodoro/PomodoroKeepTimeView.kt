/*
 * Binds one PomodoroTask at a time to the inflated focus layout and keeps the two in step: every
 * timer event comes in through the callback object, is posted to the main thread and ends in
 * updateUi, which derives every label, button and ring from the task's state, resting,
 * restFinished and elapsed time. PomodoroManager.pomodoroController is the shared slot for the
 * session in progress: startFocus, resumeFocus, endFocus and a restored session write it, switchTo
 * clears it, and isTiming reads it to refuse item or mode changes during a session. Hosts call
 * createView first, then initTimer or loadInitialData, then onResume and onPause, and release
 * last. release drops the binding, so later timer events do nothing.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.FloatWindowHelper
import com.calsavik.calendartime.FloatWindowManager
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PomodoroSelectedEvent
import com.calsavik.calendartime.PomodoroTask
import com.calsavik.calendartime.PomodoroTimerHelper
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimerCallback
import com.calsavik.calendartime.TimerState
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.WhiteNoiseType
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.AdapterPomodoroMusicItemBinding
import com.calsavik.calendartime.databinding.DialogPomodoroMusicBinding
import com.calsavik.calendartime.databinding.DialogTomatoCompleteBinding
import com.calsavik.calendartime.databinding.FragmentPomodoroDetailBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.utils.DialogUtils
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The focus timer page, hosted by the focus tab (HomeNotePomodoroMainFragment) and by NotePomodoroFragment.
 * It shows PomodoroManager's running PomodoroTask, or prepares one for the chosen focus item, and drives
 * start, pause, resume, end, rest, skip rest and next tomato; it also picks the focus item, white noise,
 * focus length, immersive clock, keep-screen-on, study mode and the floating timer.
 */
class PomodoroKeepTimeView(val context: Context, private val container: ViewGroup?) {

    /** What the focus tab hears: a session started, ended by the user, or its countdown finished. */
    interface TimerListener {
        fun onStart()
        fun onCancel()
        fun onFinish()
    }

    /**
     * Non-null from createView until release; every entry point checks it, and post and
     * SelectionSubscriber treat null as "the page is gone".
     */
    private var viewBinding: FragmentPomodoroDetailBinding? = null
    /**
     * Set by createView; it hides the back button, picks how onZoomClick shrinks the page, and
     * skips the floating-window handling in onResume and onPause.
     */
    private var isHome = false
    /**
     * The task on screen, either the same object as PomodoroManager.pomodoroController or a fresh
     * idle one; it is replaced only through attach, so the callback always moves with it.
     */
    private var timer: PomodoroTask? = null
    internal var listener: TimerListener? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Host-supplied setter: openFullScreen hands it refresh() before launching, so the page
     * redraws when the full-screen result comes back.
     */
    private var setPendingAction: ((() -> Unit) -> Unit)? = null
    /**
     * Mirrors the FLAG_KEEP_SCREEN_ON flag that setKeepScreenOn puts on the window; updateUi shows
     * it as the selected state of lightModel.
     */
    private var keepScreenOn = false
    private val rotateAnimation by lazy { RotateAnimationFactory() }
    /**
     * Registered in createView and unregistered in release or by itself once the page is gone; it
     * holds only a weak reference to the page.
     */
    private val subscriber = SelectionSubscriber(WeakReference(this))

    /**
     * Every override goes through post, so view work runs on the UI thread and only while the
     * binding exists; pause, rest and the stop events just redraw.
     */
    private val callback = object : TimerCallback() {
        override fun onResume() = post { listener?.onStart() }
        override fun onPause() = post()
        override fun onRest() = post()
        override fun onStopped() = post()
        override fun onTickerStopped() = post()
        override fun onInterval() = post { refreshTodayCount() }
        // The count arrives with each progress tick and is written straight into the text, without
        // asking the task for it again.
        override fun onProgress(elapsedTime: Long, todayCount: Int) = post {
            viewBinding?.tomatoCountText?.text = todayCount.toString()
        }
        // The end bell plays only when its setting is on; today's count is then requested again
        // before the tab hears the finish.
        override fun onFinish() = post {
            if (SpManager.endBellModelOpen()) SoundPlayer.play(R.raw.bell1)
            refreshTodayCount()
            listener?.onFinish()
        }
        // The rest-end bell follows its own setting, separate from the focus-end bell.
        override fun onRestFinished() = post {
            if (SpManager.restEndBellModelOpen()) SoundPlayer.play(R.raw.bell2)
        }
        // Same path as onFinish but without a bell.
        override fun onCycleEnd() = post {
            refreshTodayCount()
            listener?.onFinish()
        }
    }

    /** Runs `then` and redraws on the next main-loop turn, after the timer has finished changing its state. */
    private fun post(then: (() -> Unit)? = null) {
        ThreadUtils.runOnUiThread {
            // The task can outlive the page, so an event that lands after release must not touch
            // views or call the listener.
            if (viewBinding == null) return@runOnUiThread
            then?.invoke()
            updateUi()
        }
    }

    fun createView(isHome: Boolean): View {
        this.isHome = isHome
        // attachToParent is false, so the host adds the returned root itself.
        val b = FragmentPomodoroDetailBinding.inflate(LayoutInflater.from(context), container, false)
        viewBinding = b
        // The page becomes the static instance here and again in onResume; release clears it only
        // if it still points at this page.
        instance = WeakReference(this)
        EventBus.getDefault().register(subscriber)
        b.mBack.visibility = if (isHome) View.GONE else View.VISIBLE
        return b.root
    }

    /**
     * Null before createView and after release.
     */
    fun getBinding() = viewBinding

    /**
     * Picks the focus item: the add time handed in `args` (or saved), else the one PomodoroManager keeps,
     * else the last one timed, else the first preset; a session that is open for it is shown as it runs.
     * `ownState` means no bundle was handed in, so a session open in PomodoroManager is shown whatever it times.
     */
    fun initTimer(args: Bundle?, savedInstanceState: Bundle?, ownState: Boolean) {
        val running = PomodoroManager.pomodoroController
        // Fallback chain, first hit wins. Example: args carrying "42" gives 42; with no args and a
        // saved value of 0, the takeIf turns 0 into null and the chain moves on to the running
        // session, then the pending item, then the last one timed, and finally 1, which is the add
        // time fillRecommendList gives the first preset.
        val addTime = args?.getString(PomodoroManager.ADD_TIME_KEY)?.toLongOrNull()
            ?: savedInstanceState?.getLong(PomodoroManager.ADD_TIME_KEY, 0L)?.takeIf { it > 0L }
            ?: running?.currentModel?.addTime
            ?: PomodoroManager.pendingAddTime
            ?: SpManager.getLastPomodoroAddTime().takeIf { it > 0L }
            ?: 1L
        // The running session is reused when no bundle was handed in, when it times the same item,
        // or when any session is timing; so while one runs, a second idle task for another item is
        // never shown beside it.
        if (running != null && (ownState || running.currentModel?.addTime == addTime || isTiming())) {
            attach(running)
        } else {
            attach(PomodoroTask(addTime))
            // A session the process lost (the app was killed while timing) is rebuilt from what it saved.
            if (SpManager.getLastPomodoroAddTime() == addTime || args?.getBoolean(PomodoroManager.KEY_EXECUTE_STATE) == true) {
                // The new task takes the shared slot before its state is read back, and
                // armAlarmIfRunning comes after the restore so it sees the restored state.
                timer?.let {
                    PomodoroManager.pomodoroController = it
                    it.safeRestoreState()
                    it.armAlarmIfRunning()
                }
            }
        }
        // Recorded so that resetTimer, refreshPomodoroView and a later initTimer can fall back to
        // the item shown now.
        PomodoroManager.pendingAddTime = timer?.currentModel?.addTime
        Logger.log("PomodoroKeepTimeView", AddTimeLogger(this))
        // attach has already run, so initListener can read timer.mode to pick the starting tab;
        // the preset list is built before updateThemeColors recolours its children.
        initListener()
        fillRecommendList()
        refreshTodayCount()
        updateThemeColors()
        updateUi()
        // Auto-start only from an idle INIT task; posting to the button defers startFocus until
        // this setup has returned.
        if (args?.getBoolean("isAutoStart") == true && timer?.state == TimerState.INIT) {
            viewBinding?.startExecuteButton?.post { startFocus() }
        }
    }

    /** First show of the focus tab: the timer is prepared if initTimer has not run. */
    fun loadInitialData() {
        // With no parked bundle, ownState is true, so whatever session PomodoroManager holds is
        // shown.
        if (timer == null) initTimer(PomodoroManager.pendingBundle, null, PomodoroManager.pendingBundle == null)
        else refresh()
    }

    private fun attach(task: PomodoroTask) {
        // The old task loses this page's callback first, so it can no longer redraw the page; the
        // same task passed again is left alone and only gets its callback set again.
        timer?.takeIf { it !== task }?.clearPrimaryCallback()
        timer = task
        // A null currentValue is turned into 0 before the page reads the model.
        task.currentModel?.let { if (it.currentValue == null) it.currentValue = 0L }
        task.setPrimaryCallback(callback)
        // The white-noise icon changes only when the model's key matches an entry; otherwise the
        // previous icon stays.
        WhiteNoiseType.entries.find { it.key == task.currentModel?.whiteNoise }?.let { viewBinding?.tomatoBackgroundMusic?.setImageResource(it.iconRes) }
    }

    /** Shows `controller`, the session already running (the focus tab coming back to the front). */
    fun showRunningTimer(controller: PomodoroTask) {
        attach(controller)
        refreshTodayCount()
        updateUi()
    }

    fun initListener() {
        val b = viewBinding ?: return
        b.startExecuteButton.setOnClickListener { onStartClick() }
        b.restExecuteButton.setOnClickListener { toggleRest() }
        b.skipRestButton.setOnClickListener { nextTomato() }
        b.tomatoEnd.setOnClickListener { confirmEndFocus() }
        b.mBack.setOnClickListener { onBackPressed() }
        b.pomodoroMore.setOnClickListener {
            if (b.drawerLayout.isDrawerOpen(Gravity.LEFT)) b.drawerLayout.closeDrawer(Gravity.LEFT)
            else b.drawerLayout.openDrawer(Gravity.LEFT)
        }
        b.pomodoroListMore.setOnClickListener {
            // The list is blocked while any session is timing, because picking from it calls
            // switchTo.
            if (isTiming()) return@setOnClickListener toastCantSwitch()
            PomodoroListDialog.show(context, PomodoroListDialog.SelectEvent(currentAddTime(), false, false))
        }
        b.statisticsButton.setOnClickListener {
            // Statistics get 0 when no item is loaded.
            val bundle = Bundle().apply { putLong("key_pomodoro_statistical_id", currentAddTime() ?: 0L) }
            ContainerActivity.startFragment(context as? Activity, PomodoroStatisticalFragment::class.java, bundle)
        }
        b.tomatoBackgroundMusic.setOnClickListener { showMusicDialog() }
        b.fullScreen.setOnClickListener { openFullScreen() }
        b.lightModel.setOnClickListener { setKeepScreenOn(!keepScreenOn) }
        b.zoomFloatWindow.setOnClickListener { onZoomClick() }
        // Returning true consumes the long press so no click follows.
        b.pomodoroView.setOnLongClickListener {
            showFocusLengthPicker()
            true
        }
        // Tab 0 is countdown (mode 0); any other mode selects tab 1, and choosing a tab goes
        // through setMode, which can refuse it.
        b.pomodoroTypeTab.setTabs(
            listOf(context.getString(R.string.text_count_down), context.getString(R.string.text_positive_timing)),
            if (timer?.mode == 0) 0 else 1
        ) { setMode(it) }
        // First visit: the focus page's feature guide (list button, then the countdown) once the page is on screen.
        b.root.postDelayed({ if (b.pomodoroListMore.isShown) LayoutTipAction(this)() }, 500)
    }

    // ---- session -----------------------------------------------------------------------------------

    fun isTiming(): Boolean {
        // Reads the shared slot, not this page's timer, so a session started from another page
        // also counts.
        val t = PomodoroManager.pomodoroController ?: return false
        // Timing means not INIT, or resting, or INIT with time already counted. Example: INIT,
        // elapsed 0, not resting gives false; INIT with elapsed 5000 gives true.
        return t.state != TimerState.INIT || t.resting || t.elapsedTime > 0L
    }

    private fun onStartClick() {
        val t = timer ?: return
        // Branch order matters: a finished rest is checked first because its state is INIT as
        // well, and INIT with elapsed time resumes instead of restarting from zero; STOP falls to
        // resumeFocus.
        when {
            t.resting && t.restFinished -> nextTomato()
            t.state == TimerState.INIT && t.elapsedTime > 0L -> resumeFocus()
            t.state == TimerState.INIT -> startFocus()
            t.state == TimerState.RUN -> {
                t.pauseFocus()
                Analytics.onEvent("PomodoroPause")
            }
            else -> resumeFocus()
        }
        updateUi()
    }

    /** Starts a new tomato of the shown focus item. */
    fun startFocus() {
        val t = timer ?: return
        // The battery prompt is shown at most once, on the first start.
        askIgnoreBatteryOptimizationOnce()
        // The task takes the shared slot before it starts, so isTiming and other pages see it at
        // once.
        PomodoroManager.pomodoroController = t
        t.resting = false
        t.restFinished = false
        // The log gets its date and item id before the task starts.
        t.currentLog.date = System.currentTimeMillis()
        t.currentLog.pomodoroId = t.currentModel?.addTime
        t.startFocus()
        // The alarm is armed only after startFocus, when the task is running.
        t.armAlarmIfRunning()
        (context as? Activity)?.let { PomodoroManager.startIntercept(it) }
        Analytics.onEvent("PomodoroStart", t.currentModel?.title)
        // White-noise usage is counted only for a sound other than MUTE.
        if (t.whiteNoise != WhiteNoiseType.MUTE) Analytics.onEvent("Whitenoiseusage", context.getString(t.whiteNoise.nameRes))
        listener?.onStart()
        // With SpManager.chenjinModelOpen() set, full screen opens straight after the start.
        if (SpManager.chenjinModelOpen()) openFullScreen()
        updateUi()
        // First tomato: the keep-screen-on / immersive guide on the running page.
        viewBinding?.let { b -> b.root.postDelayed({ if (b.fullScreen.isShown) GuideShowAction(this)() }, 500) }
    }

    /** The screen-light guide was closed: redraw the running page. */
    fun onGuideDismissed() = updateUi()

    private fun resumeFocus() {
        val t = timer ?: return
        // Resuming also takes back the shared slot, so a task paused and then shown again becomes
        // the session again.
        PomodoroManager.pomodoroController = t
        t.resumeWork()
        t.armAlarmIfRunning()
        listener?.onStart()
    }

    private fun toggleRest() {
        val t = timer ?: return
        // The same toggle starts, pauses and continues the rest, and the alarm follows the new
        // state.
        t.togglePlayState()
        t.armAlarmIfRunning()
        updateUi()
    }

    /** Ends the rest (or skips it) and starts the next tomato. */
    private fun nextTomato() {
        val t = timer ?: return
        // A rest still running is toggled off before the state is forced to INIT; restElapsedTime
        // goes back to 0 so the next rest counts from its full length, and startFocus clears the
        // rest flags.
        if (t.resting && t.state == TimerState.RUN) t.togglePlayState()
        t.state = TimerState.INIT
        t.restElapsedTime = 0L
        startFocus()
    }

    private fun confirmEndFocus() {
        DialogUtils.showConfirmDialog(context, context.getString(R.string.text_end_focus),
            context.getString(R.string.text_end_focus_msg), object : DialogUtils.OnConfirmListener {
                // endFocus runs only after the user confirms.
                override fun onConfirm() = endFocus()
            })
    }

    /** Saves the session's log, closes it and shows what it brought. */
    fun endFocus() {
        val t = timer ?: return
        // Count and focus seconds are read before the session is stopped, so the summary shows the
        // session just closed; null counts as 0.
        val tomatoes = t.currentLog.pomodoroCount ?: 0L
        val seconds = t.currentLog.focustime ?: 0L
        // The task is put in the shared slot so that stopPomodoroAndRecord acts on it.
        PomodoroManager.pomodoroController = t
        PomodoroManager.stopPomodoroAndRecord()
        ResetCompletionAction({ showSummary(tomatoes, seconds) }, this, Ref.BooleanRef().apply { element = true })()
    }

    private fun showSummary(tomatoes: Long, seconds: Long) {
        // Under a minute there is only a toast. Example: 59 gives the toast, 60 opens the dialog.
        if (seconds < 60) {
            ToastUtils.showAnchoredToast(context.getString(R.string.text_focus_too_short), viewBinding?.root)
            return
        }
        // The dialog needs an Activity; with any other context nothing is shown.
        val activity = context as? Activity ?: return
        val dialog = Dialog(activity, R.style.commonDialog)
        val b = DialogTomatoCompleteBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(b.root)
        b.tvTitle.text = timer?.currentModel?.title ?: ""
        b.tvTomatoCount.text = tomatoes.toString()
        // The focus seconds are turned into text by PomodoroManager.formatDurationText.
        b.tvTotalDay.text = PomodoroManager.formatDurationText(seconds)
        b.btnComplete.setOnClickListener { dialog.dismiss() }
        b.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** After the session ended (ResetCompletionAction): the tab leaves focus mode when `reset` is set. */
    fun applyResetFlag(reset: Boolean) {
        // With reset false the tab hears nothing.
        if (reset) listener?.onCancel()
    }

    /** Shows the current focus item again, idle, with a fresh timer. */
    fun refreshPomodoroView() {
        // Replaces the shown task with an idle one for the same item and leaves pomodoroController
        // untouched.
        val addTime = currentAddTime() ?: PomodoroManager.pendingAddTime ?: 1L
        attach(PomodoroTask(addTime))
        refreshTodayCount()
        updateUi()
    }

    /**
     * Shows the pomodoro PomodoroManager points at now (a bundle parked by the timeline tab, the item
     * being added or edited, or the running session), idle unless a session runs for it.
     */
    fun resetTimer() {
        // The parked bundle is read and cleared, so it is used at most once.
        val parked = PomodoroManager.pendingBundle?.getString(PomodoroManager.ADD_TIME_KEY)?.toLongOrNull()
        PomodoroManager.pendingBundle = null
        val running = PomodoroManager.pomodoroController
        // A session in the shared slot wins over the parked item, and the parked item wins over
        // the pending one.
        when {
            running != null -> attach(running)
            parked != null -> attach(PomodoroTask(parked))
            else -> attach(PomodoroTask(PomodoroManager.pendingAddTime ?: currentAddTime() ?: 1L))
        }
        PomodoroManager.pendingAddTime = timer?.currentModel?.addTime
        refreshTodayCount()
        updateUi()
    }

    /** Focus on schedule `scheduleId`: its focus item (made on first use, `duration` minutes) is shown and started. */
    fun startPomodoro(scheduleId: Long, title: String?, isStop: Boolean, duration: Long) {
        // Another schedule's running session blocks the switch; the same schedule's running
        // session is just brought back on screen.
        if (isTiming() && PomodoroManager.pomodoroController?.currentModel?.scheduleId != scheduleId) return toastCantSwitch()
        PomodoroManager.pomodoroController?.takeIf { isTiming() }?.let { return showRunningTimer(it) }
        // The DAO comes from the shown task, or from a throwaway task for item 1 when none is
        // loaded yet.
        val dao = (timer ?: PomodoroTask(1L)).pomodoroDao
        val model = dao.findByScheduleId(scheduleId) ?: PomodoroModel().apply {
            this.title = title
            this.scheduleId = scheduleId
            // A duration of 0 or less gives 25 minutes; duration 40 gives 40.
            maxValue = if (duration > 0) duration else 25L
            unitValue = "5000"
            type = 0
            currentValue = 0L
            tomatoType = 1000
            dao.createPomodoro(this)
        }
        // Stops when the model has no add time.
        switchTo(model.addTime ?: return)
        // With isStop set, the item is only shown; it is started only from an idle INIT task.
        if (!isStop && timer?.state == TimerState.INIT) startFocus()
    }

    /** Shows focus item `addTime` (picked in the list dialog or the presets); refused while a session runs. */
    fun switchTo(addTime: Long) {
        if (isTiming()) return toastCantSwitch()
        // Nothing is timing here, so the shared slot is emptied before the new idle task is shown.
        PomodoroManager.pomodoroController = null
        attach(PomodoroTask(addTime))
        PomodoroManager.pendingAddTime = addTime
        // The tab follows the new item's mode.
        viewBinding?.pomodoroTypeTab?.select(if (timer?.mode == 0) 0 else 1)
        refreshTodayCount()
        updateUi()
    }

    /** Opens the editor for a new focus item. */
    fun addPomodoro() {
        ContainerActivity.startFragment(context as? Activity, PomodoroEditFragment::class.java, Bundle())
    }

    private fun setMode(index: Int) {
        val t = timer ?: return
        // While timing, the tab the user touched is set back to the task's mode and a toast
        // explains why.
        if (isTiming()) {
            viewBinding?.pomodoroTypeTab?.select(if (t.mode == 0) 0 else 1)
            return toastCantSwitch()
        }
        t.mode = if (index == 0) 0 else 1
        t.currentModel?.let {
            // The mode is stored in the model's type and written off the main thread.
            it.type = t.mode
            ThreadUtils.runInBackground { t.pomodoroDao.updateAsNoSync(it) }
        }
        updateUi()
    }

    private fun showFocusLengthPicker() {
        val t = timer ?: return
        // The picker is offered only in countdown mode with nothing timing.
        if (t.mode != 0 || isTiming()) return
        val picker = NumberPicker(context).apply {
            minValue = 1
            maxValue = 180
            // Shows the current length in minutes, kept within 1..180. Example: a 25-minute target
            // gives 25; anything over 180 shows 180.
            value = (t.targetMs / t.oneMinuteMs).toInt().coerceIn(1, 180)
        }
        AlertDialog.Builder(context).setView(picker)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                t.targetMs = picker.value * t.oneMinuteMs
                t.currentModel?.let {
                    it.maxValue = picker.value.toLong()
                    it.unitValue = "5000"
                    ThreadUtils.runInBackground { t.pomodoroDao.updateAsNoSync(it) }
                }
                updateUi()
            }.show()
    }

    /** Side bar "rest duration": minutes of the short rest. */
    fun showRestTimeWindow() {
        val picker = NumberPicker(context).apply {
            minValue = 1
            maxValue = 60
            // The stored rest time is divided by 60 for the picker and multiplied by 60 on save.
            // Example: 300 shows as 5, and picking 5 stores 300.
            value = (SpManager.pomodoroRestTime() / 60).coerceIn(1, 60)
        }
        AlertDialog.Builder(context).setView(picker)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                SpManager.setPomodoroRestTime(picker.value * 60)
                updateUi()
            }.show()
    }

    private fun toastCantSwitch() {
        ToastUtils.showAnchoredToast(context.getString(R.string.text_cant_same_more_pomodoro), viewBinding?.root)
    }

    /**
     * Null until a task with a model is attached.
     */
    internal fun currentAddTime(): Long? = timer?.currentModel?.addTime

    fun currentScheduleId(): Long? = timer?.currentModel?.scheduleId

    // ---- screen ----------------------------------------------------------------------------------------

    fun refresh() {
        refreshTodayCount()
        updateUi()
    }

    private fun refreshTodayCount() {
        // Does nothing while no task is attached.
        timer?.requestTodayCount(CountTextUpdaterFirst(this))
    }

    /** Draws title, time, ring and the buttons of the timer's state. */
    fun updateUi() {
        // Nothing is drawn before createView, after release, or with no task.
        val b = viewBinding ?: return
        val t = timer ?: return
        val state = t.state
        val resting = t.resting
        val elapsed = t.elapsedTime
        // Idle means untouched: INIT, nothing counted, not resting. A paused or finished session
        // is not idle.
        val idle = state == TimerState.INIT && elapsed == 0L && !resting
        b.pomodoroTitle.text = t.currentModel?.title ?: ""
        b.pomodoroView.setType(t.mode)
        // The mode tabs and presets can be used only while idle, so they are hidden otherwise.
        setVisible(b.pomodoroTypeTab, idle)
        setVisible(b.recommendScroll, idle)
        // Count-up mode shows its text except during a rest.
        setVisible(b.textPositiveTiming, t.mode != 0 && !resting)
        if (t.mode != 0) b.textPositiveTiming.text = PositiveTimingMaxText()
        setVisible(b.completeRestLayout, resting)
        setVisible(b.restTime, resting)
        // Integer minutes. Example: 300000 ms over a 60000 ms minute gives 5.
        b.restTime.text = context.getString(R.string.minutes, t.getRestDurationMs() / t.oneMinuteMs)
        // The rest ran out (restFinished); before the rest starts the state is INIT too, so only the flag tells them apart.
        val restDone = resting && t.restFinished
        // Outside a rest, and once a rest is done, there is only the start button; a rest in
        // progress shows the rest and skip buttons instead.
        setVisible(b.startExecuteButton, !resting || restDone)
        setVisible(b.restExecuteButton, resting && !restDone)
        setVisible(b.skipRestButton, resting && !restDone)
        // End appears once a session has begun and it is not counting right now, for example when
        // paused or before a rest starts.
        setVisible(b.tomatoEnd, !idle && state != TimerState.RUN)
        // restDone is checked first because its state is INIT, which would otherwise give the
        // start label.
        b.startExecuteButton.text = when {
            restDone -> StartNextTomatoText()
            state == TimerState.RUN -> PauseText()
            state == TimerState.STOP || elapsed > 0L -> ContinueFocusText()
            else -> StartText()
        }
        // Before a rest starts, its length decides the label: the long rest gets its own text.
        b.restExecuteButton.text = when (state) {
            TimerState.RUN -> PauseText()
            TimerState.STOP -> ContinueRestText()
            TimerState.INIT -> if (t.getRestDurationMs() == t.longRestMs) ResetTiming15Text() else RestRelaxText()
        }
        b.mCompleteHint.text = when {
            restDone -> StartNextTomatoText()
            resting -> RestRelaxText()
            t.mode == 0 && t.getRestDurationMs() == t.longRestMs -> ResetMinutes15Text()
            else -> ""
        }
        // During a rest the clock counts down what is left. Example: total 300000 ms with 120000
        // ms gone shows 03:00.
        if (resting && !restDone) {
            val total = t.getRestDurationMs()
            b.mCountDown.text = formatClock(total - t.restElapsedTime)
            b.pomodoroView.setProgressGuarded(t.restElapsedTime, total)
        } else {
            b.mCountDown.text = t.getFormattedTime()
            // Countdown fills the ring toward targetMs; count-up fills it once a minute. Example:
            // 90000 ms elapsed gives 30000 of 60000.
            if (t.mode == 0) b.pomodoroView.setProgressGuarded(elapsed, t.targetMs)
            else b.pomodoroView.resetProgress(elapsed % t.oneMinuteMs, t.oneMinuteMs)
        }
        // The ring animation follows the RUN state on every redraw.
        if (state == TimerState.RUN) b.pomodoroView.startAnimation() else b.pomodoroView.cancelAnimation()
        val music = t.whiteNoise != WhiteNoiseType.MUTE && state == TimerState.RUN
        // hasStarted keeps each redraw from restarting the spin; the reset below lets it start
        // again later.
        if (music && !rotateAnimation.hasStarted()) b.tomatoBackgroundMusic.startAnimation(rotateAnimation)
        if (!music) {
            b.tomatoBackgroundMusic.clearAnimation()
            rotateAnimation.reset()
        }
        b.musicTip.text = if (t.whiteNoise == WhiteNoiseType.MUTE) "" else context.getString(t.whiteNoise.nameRes)
        // The zoom button becomes the whitelist button while SpManager.xuebaModelOpen() is set,
        // matching onZoomClick.
        b.zoomFloatWindow.setImageResource(if (SpManager.xuebaModelOpen()) R.mipmap.nav_icon_white_list else R.mipmap.nav_icon_zoom)
        b.lightModel.isSelected = keepScreenOn
    }

    private fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun formatClock(ms: Long): String {
        // Negative values become 0, and minutes do not roll over into hours. Example: 3725000 ms
        // gives 3725 s, shown as 62:05.
        val s = ms.coerceAtLeast(0L) / 1000
        return String.format("%02d:%02d", s / 60, s % 60)
    }

    /** The presets shown under the ring ("title*minutes" in def_pomodoro_recommend). */
    private val dataList = ArrayList<String>()

    /** The presets ("title*minutes" in def_pomodoro_recommend, add times 1..n) under the ring. */
    private fun fillRecommendList() {
        val list = viewBinding?.recommendList ?: return
        // Views and data are cleared first, so calling it again does not add the presets twice.
        list.removeAllViews()
        dataList.clear()
        dataList.addAll(context.resources.getStringArray(R.array.def_pomodoro_recommend))
        Logger.log("PomodoroKeepTimeView", ListSizeLogger(this))
        dataList.forEachIndexed { i, text ->
            list.addView(TextView(context).apply {
                // Only the part before the first "*" is shown; a preset's add time is its index
                // plus 1, so the first preset is item 1.
                this.text = text.split("*")[0]
                setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
                // 12 dp sideways and 6 dp top and bottom, turned into pixels with the screen
                // density.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { switchTo(i + 1L) }
            })
        }
    }

    fun updateThemeColors() {
        val b = viewBinding ?: return
        b.mCountDown.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
        b.pomodoroTypeTab.setTabTextColors(ColorUtils.getColor(context, R.color.a4_font_secondary), ColorUtils.getColor(context, R.color.a2_font_main))
        // Each child is cast to TextView, which holds because fillRecommendList adds only
        // TextViews.
        for (i in 0 until b.recommendList.childCount) (b.recommendList.getChildAt(i) as TextView).setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
        b.pomodoroView.refreshColors()
    }

    fun refreshBackground() {
        viewBinding?.root?.setBackgroundColor(ColorUtils.getColor(context, R.color.b26))
    }

    private fun setKeepScreenOn(on: Boolean) {
        keepScreenOn = on
        // Without an Activity window the field changes but no flag is set.
        val window = (context as? Activity)?.window ?: return
        if (on) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        updateUi()
    }

    private fun openFullScreen() {
        val activity = context as? Activity ?: return
        val intent = Intent(activity, PomodoroFullScreenActivity::class.java)
        val l = launcher
        // Through the host's launcher, the page redraws when the full-screen page returns; with a
        // plain startActivity it does not.
        if (l != null) {
            setPendingAction?.invoke { refresh() }
            l.launch(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /** Study mode on: the app whitelist; otherwise the page shrinks to the floating timer. */
    private fun onZoomClick() {
        val activity = context as? Activity ?: return
        // The whitelist opens whether or not anything is timing.
        if (SpManager.xuebaModelOpen()) {
            WhiteListAppDialog(activity, 0).startLoadingApps()
            return
        }
        // Shrinking to the floating timer happens only while a session is timing.
        if (PomodoroManager.pomodoroController == null || !isTiming()) return
        if (isHome) {
            FloatWindowHelper.getFloatWindow().show(activity)
        } else {
            // Outside the home tab the page finishes first, and the float window is shown on
            // whichever activity is current 300 ms later.
            activity.finish()
            ThreadUtils.postDelayed({ ZjzyApplication.currentActivity()?.let { FloatWindowManager.show(it) } }, 300)
        }
    }

    /** Whether the app may draw over other apps (study mode needs it). */
    fun checkPermissions(): Boolean = Settings.canDrawOverlays(context)

    /** Shows the study-mode dialog; `callback` hears the switch. */
    fun openXuebaMode(callback: (Boolean) -> Unit) {
        val activity = context as? Activity ?: return
        // The dialog gets the caller's callback wrapped with this page.
        ScholasticModeDialog(activity).apply { this.callback = XuebaModeListener(callback, this@PomodoroKeepTimeView) }.show()
    }

    private fun askIgnoreBatteryOptimizationOnce() {
        // The flag is written before anything is checked, so the prompt is never offered again,
        // even if it fails or the user declines.
        if (SpManager.getBatteryOptimization()) return
        SpManager.setBatteryOptimization(true)
        val activity = context as? Activity ?: return
        // A missing handler for the settings intent or a missing service ends up in the catch and
        // is only printed.
        try {
            val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(activity.packageName)) {
                activity.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity.packageName}")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- white noise ------------------------------------------------------------------------------

    private var musicDialog: PomodoroMusicDialog? = null

    private fun showMusicDialog() {
        // Needs a FragmentActivity to host the dialog; the reference is kept so onLoginSuccess can
        // refresh it.
        val activity = context as? FragmentActivity ?: return
        val t = timer ?: return
        val dialog = PomodoroMusicDialog()
        dialog.selectedData = t.whiteNoise
        // A choice reaches the page through this callback while the dialog is still open.
        dialog.onSelectCallback = { onWhiteNoiseChanged(it) }
        musicDialog = dialog
        dialog.show(activity.supportFragmentManager, "PomodoroMusicDialog")
    }

    private fun onWhiteNoiseChanged(type: WhiteNoiseType) {
        val b = viewBinding ?: return
        if (timer == null) return
        // The selection is handed to WhiteNoiseSelectionHandler, then the page redraws.
        WhiteNoiseSelectionHandler(this, b).invoke(type)
        updateUi()
    }

    fun onLoginSuccess() {
        // The open dialog redraws its rows after a login.
        musicDialog?.refreshVipState()
        updateUi()
    }

    // ---- host lifecycle ----------------------------------------------------------------------------

    fun setTimerListener(listener: TimerListener) {
        // Only one listener is kept; a new one replaces the old.
        this.listener = listener
    }

    /** `launcher` opens pages for a result; `setAction` stores what the host runs when the result comes. */
    fun setResultLauncher(launcher: ActivityResultLauncher<Intent>, setAction: (() -> Unit) -> Unit) {
        // Both are kept until replaced; without them, openFullScreen falls back to startActivity.
        this.launcher = launcher
        this.setPendingAction = setAction
    }

    fun onResume() {
        instance = WeakReference(this)
        // A different shared session is attached; for the same task the callback is set again, so
        // it reports to this page once more.
        PomodoroManager.pomodoroController?.let { if (it !== timer) attach(it) else it.setPrimaryCallback(callback) }
        // Outside the home tab the page itself shows the timer, so the floating window is hidden
        // and its flag turned on.
        if (!isHome) {
            PomodoroTimerHelper.setFloatVisibleFlag(true)
            FloatWindowHelper.getFloatWindow().hide()
        }
        refresh()
    }

    fun onPause() {
        // The ring stops animating while the page is in the background.
        viewBinding?.pomodoroView?.cancelAnimation()
        if (!isHome && PomodoroManager.pomodoroController != null && isTiming()) {
            PomodoroTimerHelper.setFloatVisibleFlag(false)
            // After 500 ms the floating timer appears on the new foreground activity, but not when
            // that activity is this page's own context.
            ThreadUtils.postDelayed({
                ZjzyApplication.currentActivity()?.takeIf { it !== context }?.let { FloatWindowManager.show(it) }
            }, 500)
        }
    }

    fun saveInstanceState(outState: Bundle) {
        // initTimer reads this value back from savedInstanceState.
        currentAddTime()?.let { outState.putLong(PomodoroManager.ADD_TIME_KEY, it) }
    }

    /** A tap on the session notification (extra POMODORO_PUSH_TYPE: 1901 focusing, 1902 focus paused, 1903 resting, 1904 rest paused). */
    fun handleNewIntent(intent: Intent?) {
        val t = timer ?: return
        // A missing extra gives 0, which matches no branch, but the page still redraws.
        when (intent?.getIntExtra("POMODORO_PUSH_TYPE", 0)) {
            1901 -> if (t.state == TimerState.RUN) t.pauseFocus() else resumeFocus()
            1902 -> if (t.state == TimerState.STOP) resumeFocus() else toggleRest()
            1903 -> toggleRest()
            1904 -> if (t.state == TimerState.STOP) toggleRest() else nextTomato()
        }
        updateUi()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Overlay permission (2022) then usage access (2023): study mode is offered again once granted.
            2022 -> if (checkPermissions()) openXuebaMode { }
            2023 -> updateUi()
        }
        // Result code 1011 stores the clock style returned in the "index" extra, whatever the
        // request code.
        if (resultCode == 1011) data?.getIntExtra("index", 0)?.let { SpManager.putValue(PomodoroFullScreenActivity.KEY_CLOCK_STYLE, it) }
    }

    fun onBackPressed() {
        val b = viewBinding
        // An open side drawer takes the back press before the activity is finished.
        if (b != null && b.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            b.drawerLayout.closeDrawer(Gravity.LEFT)
            return
        }
        (context as? Activity)?.finish()
    }

    fun release() {
        // Checked first, because SelectionSubscriber may already have unregistered itself.
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
        // The task may outlive the page, so it stops calling back into it.
        timer?.clearPrimaryCallback()
        // Only cleared if no newer page has taken the slot since.
        if (instance?.get() === this) instance = null
        musicDialog = null
        // Cleared last; post and SelectionSubscriber treat the null binding as the page being
        // gone.
        viewBinding = null
    }

    /** Hears the focus item picked in PomodoroListDialog without EventBus holding the page. */
    class SelectionSubscriber(private val view: WeakReference<PomodoroKeepTimeView>) {
        /**
         * Delivered on the main thread, so switchTo can touch views directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSelected(event: PomodoroSelectedEvent) {
            val v = view.get()
            // Once the page is collected or released, the subscriber unregisters itself.
            if (v == null || v.viewBinding == null) {
                EventBus.getDefault().unregister(this)
                return
            }
            v.switchTo(event.pomodoroId)
        }
    }

    /** White-noise picker: bundled sounds play at once, members' sounds need VIP (MusicItemClick). */
    class PomodoroMusicDialog : DialogFragment() {
        /**
         * The choice shown as selected; the page sets it before showing.
         */
        var selectedData: WhiteNoiseType = WhiteNoiseType.MUTE
        var onSelectCallback: ((WhiteNoiseType) -> Unit)? = null
        private var binding: DialogPomodoroMusicBinding? = null

        fun requireHostActivity(): FragmentActivity = requireActivity()

        fun refreshVipState() {
            binding?.musicListRv?.adapter?.notifyDataSetChanged()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val b = DialogPomodoroMusicBinding.inflate(inflater, container, false)
            binding = b
            // The choice at opening is kept so cancel can hand it back through the callback;
            // confirm keeps whatever was last picked.
            val before = selectedData
            b.musicListRv.layoutManager = LinearLayoutManager(context)
            b.musicListRv.adapter = MusicAdapter()
            b.cancelButton.setOnClickListener {
                onSelectCallback?.invoke(before)
                dismiss()
            }
            b.confirmButton.setOnClickListener { dismiss() }
            return b.root
        }

        override fun onStart() {
            super.onStart()
            // Full width, content height, pinned to the bottom of the screen.
            dialog?.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }

        inner class MusicAdapter : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {
            /** Where downloaded sounds are kept. */
            val cacheDir: File? get() = CacheDirProvider(this@PomodoroMusicDialog)()

            /**
             * One row for each WhiteNoiseType entry, in declaration order.
             */
            override fun getItemCount() = WhiteNoiseType.entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                MusicViewHolder(AdapterPomodoroMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: MusicViewHolder, position: Int) = holder.bind(WhiteNoiseType.entries[position])

            inner class MusicViewHolder(val binding: AdapterPomodoroMusicItemBinding) : RecyclerView.ViewHolder(binding.root) {
                fun bind(data: WhiteNoiseType) {
                    binding.coverImageView.setImageResource(data.iconRes)
                    binding.musicName.setText(data.nameRes)
                    // Every sound is bundled (or cached), so none waits for a download.
                    val hasDownload = Ref.BooleanRef().apply { element = true }
                    // Download controls are always hidden and the select button always shown.
                    binding.downloadButton.visibility = View.GONE
                    binding.downloadProgress.visibility = View.GONE
                    binding.progressView.visibility = View.GONE
                    binding.selectButton.visibility = View.VISIBLE
                    // The row matching selectedData is marked selected.
                    binding.selectButton.isSelected = data == selectedData
                    binding.vipTag.visibility = if (data.requiresVip) View.VISIBLE else View.GONE
                    // The click is handled by MusicItemClick, with the row's data, key and flag.
                    val click = MusicItemClick(data, this@MusicAdapter, this@PomodoroMusicDialog, binding, hasDownload, data.key, this)
                    itemView.setOnClickListener { click(it) }
                }
            }
        }

        companion object {
            /** Sound URLs being downloaded now, so repeated taps start one download. */
            val downloadingSet: MutableSet<String> = HashSet()
        }
    }

    companion object {
        /** The focus page alive now (the side bar reaches it); cleared on release. */
        var instance: WeakReference<PomodoroKeepTimeView>? = null

        /**
         * Static accessors give code outside the class access to private fields.
         */
        @JvmStatic
        fun getBinding(view: PomodoroKeepTimeView) = view.viewBinding

        @JvmStatic
        fun getViewContext(view: PomodoroKeepTimeView) = view.context

        @JvmStatic
        fun getDataList(view: PomodoroKeepTimeView): List<String> = view.dataList

        /** The timer of the shown focus item (set once the page has loaded it). */
        @JvmStatic
        fun getDelegate(view: PomodoroKeepTimeView): PomodoroTask = view.timer!!

        @JvmStatic
        fun getRotateAnimation(view: PomodoroKeepTimeView) = view.rotateAnimation

        @JvmStatic
        fun startRotateAnimation(view: PomodoroKeepTimeView) {
            // Starts the spin without the RUN and sound checks that updateUi applies.
            view.viewBinding?.tomatoBackgroundMusic?.startAnimation(view.rotateAnimation)
        }
    }

    // ---- what PomodoroKeepTimeViewCallback asks of the page ----------------------------------------

    /** The timer of the shown focus item (set once the page has loaded it). */
    internal val delegate: PomodoroTask get() = timer!!

    /** White noise plays with the focus. */
    internal fun isBackgroundMusicOn() = (timer?.whiteNoise ?: WhiteNoiseType.MUTE) != WhiteNoiseType.MUTE

    /** A round ended: today's count is redrawn and the tab hears the end. */
    internal fun onCycleEnd() {
        // Same steps as the callback's onCycleEnd, but called directly rather than posted.
        refreshTodayCount()
        listener?.onFinish()
    }

    /** The ring turns while the timer runs and stands still otherwise. */
    internal fun setRunning(running: Boolean) {
        // Does nothing once the binding is gone.
        val ring = viewBinding?.pomodoroView ?: return
        if (running) ring.startAnimation() else ring.cancelAnimation()
    }
}
