/*
 * Runs one pomodoro session screen: a focus countdown followed by a rest countdown, with all
 * timing state (INIT/RUN/STOP, progress, durations, logs) held in a PomodoroDelegate built from
 * the addTime argument. The focus path goes start button → startFocus/stopTimer/resumeFocus →
 * updateTimerState, whose delegate timer adds 1000 ms per tick and calls updateCountdownDisplay;
 * that restarts the foreground MusicService with the remaining time, or, once the duration is
 * reached, completes the pomodoro and switches to the rest controls. The rest path goes
 * restExecuteButton → toggleTimer → restartTimer → updateRestDisplay until restDuration is
 * reached, then prepareNextTomato returns to INIT. updateButtons lays out the focus controls and
 * refreshControls the rest controls. The companion's sharedDelegate exposes the delegate while the
 * service runs, and a nested dialog picks the white-noise sound.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.ThreadUtils
import android.os.Build
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.LoginSuccessEvent
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.PomodoroDelegate
import com.calsavik.calendartime.PomodoroRefreshEvent
import com.calsavik.calendartime.PomodoroRefreshType
import com.calsavik.calendartime.WhiteNoiseType
import com.calsavik.calendartime.PomodoroState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TimeSelectListener
import com.calsavik.calendartime.TimerTickListener
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.clickLimit
import com.calsavik.calendartime.databinding.AdapterPomodoroMusicItemBinding
import com.calsavik.calendartime.databinding.DialogPomodoroMusicBinding
import com.calsavik.calendartime.databinding.FragmentPomodoroDetailBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.expandTouchArea
import com.calsavik.calendartime.getScreenHeight
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.player.MusicService
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.visible
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroy. The delegate is created in
 * onViewCreated, so no member that touches it may run before that.
 */
class PomodoroDetailFragment : BaseFragment() {
    // mPomodoroView and mStartExecute of fragment_pomodoro_detail (they were Kotlin synthetics).
    private val mPomodoroView get() = mView.pomodoroView
    private val mStartExecute get() = mView.startExecuteButton


    /**
     * Set from the KEY_ADD_TIME argument in onViewCreated; reading it earlier throws. It keys the
     * model lookup, the statistics page bundle and the refresh event.
     */
    var mAddTime: Long by Delegates.notNull()
    var mSkinColor: Int by Delegates.notNull()
    /**
     * Lazy, so the first read must happen while the fragment is attached, because requireContext
     * throws otherwise.
     */
    private val startText by lazy { requireContext().getString(R.string.text_start) }
    private val pauseText by lazy { requireContext().getString(R.string.text_pause) }
    private val continueFocusText by lazy { requireContext().getString(R.string.text_continue_focus) }
    private val continueRestText by lazy { requireContext().getString(R.string.text_continue_rest) }
    private val resetTimingText by lazy { requireContext().getString(R.string.text_reset_timing) }
    private val reset5MinText by lazy { requireContext().getString(R.string.text_reset_minutes_5) }
    private val reset15MinText by lazy { requireContext().getString(R.string.text_reset_minutes_15) }
    private val resetTiming15Text by lazy { requireContext().getString(R.string.text_reset_timing_15) }
    private val startNextTomatoText by lazy { requireContext().getString(R.string.text_start_next_tomato) }
    private val restRelaxText by lazy { requireContext().getString(R.string.text_rest_relax) }

    /**
     * One full turn every 3 s about the view's centre, repeated forever; startMusicAnimation
     * attaches it to the music icon.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 3000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Assigned in onCreateView; every view access goes through this binding.
     */
    private lateinit var mView: FragmentPomodoroDetailBinding
    private lateinit var delegate: PomodoroDelegate
    private var musicDialog: PomodoroMusicDialog? = null

    /**
     * True from startMusicService until stopTimerInternal.
     */
    private var serviceRunning: Boolean = false
    /**
     * Breathing animator; whether it is running decides if stopTimerInternal repaints
     * backgroundView.
     */
    private var animator: ValueAnimator? = null
    private var gradientColors: IntArray? = null
    private var strokeColor: Int? = null
    private var backgroundView: ImageView? = null
    /**
     * True between onStop and the next onResume.
     */
    private var isStopped = false
    /**
     * Read from KEY_EXECUTE_STATE; true makes setupViews restore an interrupted session instead of
     * starting a new one.
     */
    private var executeState = false

    /**
     * Duration can be changed only before the session starts. The picker is seeded in whole
     * minutes, e.g. 1 500 000 ms → 25.
     */
    fun showTimePickerDialog() {
        if (delegate.state != PomodoroState.INIT) {
            return
        }
        DialogUtils.showPomodoroTimePicker(
            requireContext(),
            (delegate.focusDuration / 1000 / 60).toInt(),
            object : TimeSelectListener() {
                override fun onTimeSelected(minutes: Int) {
                    with(delegate) {
                        pomodoroModel?.apply {
                            unitValue = "5000"
                        }
                        // Minutes back to milliseconds, e.g. 25 → 1 500 000. focusDuration is kept
                        // in ms, while maxValue below is kept in minutes.
                        val time = 60L * minutes * 1000L
                        focusDuration = time
                        pomodoroModel?.apply {
                            maxValue = minutes.toLong()
                        }
                    }
                    // The DAO write runs off the main thread; the countdown label is updated at
                    // once without waiting for it.
                    ThreadUtils.runInBackground {
                        delegate.pomodoroModel?.let { delegate.pomodoroDao.updatePomodoro(it) }
                    }
                    mView.mCountDown.text = delegate.formatTime(delegate.focusDuration)
                }
            }
        ).show()
    }

    /**
     * Lays out the rest-phase controls: the start button is hidden, the rest button is shown, and
     * the skip and end buttons appear only while the rest is not running. The countdown shows in
     * RUN and STOP, the completion layout in INIT.
     */
    fun refreshControls() {
        mView.startExecuteButton.visible(false)
        mView.skipRestButton.visible(delegate.state == PomodoroState.INIT || delegate.state == PomodoroState.STOP)
        mView.tomatoEnd.visible(delegate.state == PomodoroState.INIT || delegate.state == PomodoroState.STOP)
        mView.tomatoBackgroundMusic.visible(delegate.state == PomodoroState.RUN)
        mView.restExecuteButton.visible(true)
        mView.countDownLayout.visible(delegate.state == PomodoroState.RUN || delegate.state == PomodoroState.STOP)
        mView.completeRestLayout.visible(delegate.state == PomodoroState.INIT)
        // The count arrives through a callback, so the label can change after this method has
        // returned.
        delegate.loadPomodoroCount {
            mView.tomatoCountText.text = it.toString()
        }
        mView.mCompleteHint.visible(true)
        when (delegate.state) {
            PomodoroState.INIT -> {
                // In INIT the rest button label depends on whether the coming rest is the long
                // one.
                mView.restExecuteButton.text = if (delegate.isLongRest()) resetTiming15Text else resetTimingText
                mView.mCompleteHint.text = startNextTomatoText
            }
            PomodoroState.RUN -> {
                mView.restExecuteButton.text = pauseText
                mView.mCompleteHint.text = restRelaxText
            }
            PomodoroState.STOP -> {
                mView.restExecuteButton.text = continueRestText
                mView.restTime.text = if (delegate.isLongRest()) reset15MinText else reset5MinText
                mView.mCompleteHint.text = restRelaxText
                // Only the paused rest refreshes the notification here.
                delegate.refreshNotification()
            }
        }
    }

    /**
     * Called on every focus tick, so the service intent is re-sent each second with the current
     * remaining time.
     */
    fun startMusicService(title: String, content: String = "") {
        serviceRunning = true
        // The breathing animation runs only when a sound is chosen; with MUTE any running breath
        // animator is cancelled.
        if (delegate.mPomodoroRingtone != WhiteNoiseType.MUTE) {
            startBreathAnimation()
        } else {
            if (animator?.isRunning == true) {
                animator?.cancel()
            }
        }
        // Published before the service starts, so the delegate is already set when the service
        // starts.
        sharedDelegate = delegate
        val serviceIntent = Intent(ZjzyApplication.instance, MusicService::class.java).apply {
            putExtra("title", title)
            putExtra("content", content)
            var cacheFile: File? = null
            // listFiles gives null when the cache directory cannot be listed, and then the
            // ringtone's url is sent instead.
            context?.cacheDir?.listFiles().let {
                if (it != null) {
                    for (file in it) {// 缓存中有对应的铃声文件就使用缓存文件，否则使用默认数据
                        // The cache file is matched as "<key>.mp3", the same name the music dialog
                        // checks for.
                        if (file.name == "${delegate.mPomodoroRingtone.key}.mp3") {
                            cacheFile = file
                            break
                        }
                    }
                }
            }
            if (cacheFile?.exists() == true) {
                putExtra("ringtone", cacheFile?.path)
            } else {
                putExtra("ringtone", delegate.mPomodoroRingtone.url)
            }
            // Remaining focus in ms, e.g. 1 500 000 − 600 000 = 900 000.
            putExtra("time", delegate.focusDuration - delegate.progress)
        }
        // On API 26+ this starts the service as a foreground service, so it keeps running while
        // the app is in the background.
        ContextCompat.startForegroundService(ZjzyApplication.instance, serviceIntent)
    }

    /**
     * Builds a pending intent that reopens ContainerActivity. Android 12+ requires an explicit
     * mutability flag, hence FLAG_MUTABLE there. The title falls back to the generic pomodoro name
     * when the model has none.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(complete: Boolean) {
        val intent = Intent(context, ContainerActivity::class.java)
        val pendingIntentFlags = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val content = if (complete) ZjzyApplication.instance.getString(R.string.get_the_tomatoes)
            else ZjzyApplication.instance.getString(R.string.tomato_rest)
        val pendingIntent = PendingIntent.getActivity(context, 1235, intent, pendingIntentFlags)
        NotificationUtils.show(
            (delegate.pomodoroModel?.title
                ?: ZjzyApplication.instance.getString(R.string.pomodoro_clock)),
            content,
            -1,
            pendingIntent
        )
    }

    /**
     * Drives the rest phase and always marks rest mode first. INIT starts a rest from zero, RUN
     * pauses it, and STOP resumes it.
     */
    fun toggleTimer() {
        delegate.setRestMode(true)
        when (delegate.state) {
            PomodoroState.INIT -> {
                // State and controls change before the timer starts, so the first
                // updateRestDisplay already sees RUN and does not stop at once.
                delegate.state = PomodoroState.RUN
                refreshControls()
                delegate.restProgress = 0L
                restartTimer(false)
            }

            PomodoroState.RUN -> {
                // Side effects are torn down before the state becomes STOP, and restartTimer(true)
                // then stops the delegate timer.
                stopTimerInternal()
                delegate.state = PomodoroState.STOP
                refreshControls()
                restartTimer(true)
            }

            PomodoroState.STOP -> {
                // A resumed rest continues from the ring view's current progress rather than from
                // the stored restProgress.
                delegate.restProgress = mPomodoroView.curProgress
                delegate.state = PomodoroState.RUN
                refreshControls()
                restartTimer(false)
            }
        }
    }

    /**
     * Spins the music icon only when the model has a white-noise key other than MUTE's. The
     * animation is attached once and restarted on later calls.
     */
    fun startMusicAnimation() {
        if (!delegate.pomodoroModel?.whiteNoise.isNullOrEmpty() && delegate.pomodoroModel?.whiteNoise != WhiteNoiseType.MUTE.key) {

            if (mView.tomatoBackgroundMusic.animation == null) {
                mView.tomatoBackgroundMusic.animation = rotateAnimation
            }
            rotateAnimation.start()
        }
    }

    /**
     * Cancels the spin only if it has started; with no white-noise key nothing is done.
     */
    fun stopMusicAnimation() {

        if (!delegate.pomodoroModel?.whiteNoise.isNullOrEmpty()) {
            if (rotateAnimation.hasStarted()) {
                rotateAnimation.cancel()
            }
        }
    }

    /**
     * Back-navigation handler. While focus is running or paused, an end-focus confirmation comes
     * first, then the summary dialog. Otherwise the summary appears only for an unfinished session
     * with recorded focus time, and the page finishes after it.
     */
    fun pauseFocus() {
        if (delegate.state == PomodoroState.RUN || delegate.state == PomodoroState.STOP) {
            DialogUtils.showEndFocusConfirm(requireActivity()) {
                showFocusConfirmDialog()
            }
            return
        }
        // A null focustime counts as 0, which finishes the page directly.
        if (!delegate.isFinished() && (delegate.pomodoroLog.focustime ?: 0L) != 0L) {
            showFocusConfirmDialog {
                finishPage()
            }
        } else {
            finishPage()
        }
    }

    /**
     * Resumes focus from the ring view's progress, so the view is the source of truth across a
     * pause.
     */
    fun resumeFocus() {
        delegate.state = PomodoroState.RUN
        delegate.progress = mPomodoroView.curProgress
        updateButtons()
        updateTimerState(false)
    }

    /**
     * Pauses focus. updateTimerState(true) also writes the model back through the DAO.
     */
    fun stopTimer() {
        stopTimerInternal()
        delegate.state = PomodoroState.STOP
        updateButtons()
        updateTimerState(true)
    }

    /**
     * Tears down running side effects only: the breath animator, the icon spin, the music service
     * and the notification. It never changes delegate state or stops the delegate timer; callers
     * do that.
     */
    fun stopTimerInternal() {
        serviceRunning = false
        if (animator?.isRunning == true) {
            animator?.cancel()

            // Only when the breath animator was running is the background replaced by a
            // top-to-bottom gradient with 20 dp corners and, if a stroke colour is set, a 9 dp
            // stroke.
            val unselectedGradient =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            unselectedGradient.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
            strokeColor?.let {
                unselectedGradient.setStroke(DimenUtils.dpToPxInt(9), it)
            }
            backgroundView?.background = unselectedGradient
        }
        stopMusicAnimation()

        // Stopped through the application context, so this still works when the fragment has no
        // context.
        ZjzyApplication.instance.run {
            val intent = Intent(this, MusicService::class.java)
            stopService(intent)
        }
        delegate.cancelNotification(ZjzyApplication.instance)
    }

    /**
     * Ends a rest: the timer stops, the ring empties, the state returns to INIT and restProgress
     * is zeroed. Because of that zeroing, the countdown shows the whole rest duration.
     */
    fun prepareNextTomato() {
        restartTimer(true)
        delegate.loadPomodoroCount {
            mView.tomatoCountText.text = it.toString()
        }
        mView.pomodoroView.setProgressGuarded(0L, delegate.focusDuration)
        delegate.state = PomodoroState.INIT
        mView.mCompleteHint.text = requireContext().getString(R.string.text_start_next_tomato)
        delegate.restProgress = 0L
        mView.mCountDown.text = delegate.formatTime(delegate.restDuration - delegate.restProgress)
        updateButtons()
        delegate.refreshNotification()
        // Passes false, where focus completion in updateCountdownDisplay passes true.
        delegate.notifyComplete(false)
    }

    /**
     * Ends the whole session: clears the model's current value and progress, marks it finished,
     * leaves rest mode, saves the log and resets data, then stops all side effects.
     */
    fun resetPomodoro() {
        // 重置到默认值的方法
        delegate.state = PomodoroState.INIT
        delegate.pomodoroModel?.run {
            currentValue = 0L
        }
        delegate.progress = 0L
        delegate.setFinished(true)
        delegate.setRestMode(false)
        delegate.loadPomodoroCount {
            mView.tomatoCountText.text = it.toString()
        }
        // saveLog runs before resetData.
        delegate.saveLog()
        delegate.resetData()
        delegate.pomodoroLog.pomodoroCount?.let {
            if (it > 0) {
                Analytics.onEvent("PomodoroCompleteCount", it.toString())
            }
        }
        Analytics.onEvent("PomodoroFinish")
        stopTimerInternal()
        // Clearing the stored add time means no interrupted session is pending for this pomodoro.
        SpManager.setLastPomodoroAddTime(0)
        mView.mCountDown.text = delegate.formatTime(delegate.focusDuration)
        mView.pomodoroView.setProgressGuarded(delegate.progress, delegate.focusDuration)
        stopMusicAnimation()

        // Passes fromReset = true.
        updateButtons(true)

        // Tells subscribers that the pomodoro with this addTime was edited, so they can refresh
        // it.
        val detailEvent = PomodoroRefreshEvent()
        detailEvent.createTime = mAddTime
        detailEvent.type = PomodoroRefreshType.EDIT
        EventBus.getDefault().post(detailEvent)
    }

    /**
     * Synchronized on the fragment. With stop=true it writes the model back, clears the stored add
     * time, tears down side effects and stops the delegate timer. Otherwise it saves the current
     * progress (the model's seconds × 1000, e.g. 90 → 90 000) and starts a timer whose ticks are
     * ignored unless the state is RUN.
     */
    @Synchronized
    fun updateTimerState(stop: Boolean) {
        mView.pomodoroView.cancelAnimation()
        if (stop) {
            delegate.pomodoroModel?.run {
                delegate.pomodoroDao.updatePomodoro(this)
            }
            SpManager.setLastPomodoroAddTime(0)
            stopTimerInternal()
            delegate.stopTimer()
            return
        }
        delegate.saveFocusProgress(delegate.pomodoroModel?.currentValue!! * 1000)
        delegate.startTimer(object : TimerTickListener() {
            override fun onTick() {
                if (delegate.state != PomodoroState.RUN) {
                    return
                }
                // Each tick adds one second and mirrors it in whole seconds, e.g. 61 000 ms → 61.
                delegate.progress = delegate.progress + 1000
                delegate.pomodoroModel!!.run {
                    currentValue = delegate.progress / 1000
                }
                updateCountdownDisplay()
            }
        })
        delegate.pomodoroModel!!.run {
            currentValue = delegate.progress / 1000
        }
        // An immediate display update, so the screen changes before the first tick.
        updateCountdownDisplay()
    }

    /**
     * Rest counterpart of updateTimerState. Its ticks have no state check; updateRestDisplay
     * handles STOP by stopping the timer.
     */
    fun restartTimer(stop: Boolean) {
        mView.pomodoroView.cancelAnimation()
        if (stop) {
            stopTimerInternal()
            delegate.stopTimer()
            return
        }
        delegate.saveRestProgress(delegate.restProgress)
        delegate.startTimer(object : TimerTickListener() {
            override fun onTick() {
                delegate.restProgress = delegate.restProgress + 1000
                updateRestDisplay()
            }
        })
        updateRestDisplay()
    }

    // 运行的时候也就是用户开始专注的时候执行的
    fun updateCountdownDisplay() {
        // Saves progress on every call. A paused state is routed to the stop path; reaching
        // focusDuration (e.g. 1 500 000 ms for 25 minutes) completes the pomodoro; otherwise the
        // service, label and ring are refreshed.
        delegate.saveFocusProgress(delegate.progress)
        if (delegate.state == PomodoroState.STOP) {
            updateTimerState(true)
            return
        }
        if (delegate.progress >= delegate.focusDuration) {
            if (delegate.state != PomodoroState.STOP) {
                delegate.stopTimer()
                // The completion sequence passes through STOP and ends in INIT. The model is
                // pinned to the full duration in seconds, the ring is filled, completePomodoro
                // runs, and refreshControls then shows the rest layout.
                delegate.state = PomodoroState.STOP
                delegate.pomodoroModel?.run {
                    currentValue = delegate.focusDuration / 1000
                }
                stopTimerInternal()
                mView.pomodoroView.setProgressGuarded(delegate.progress, delegate.focusDuration)
                delegate.state = PomodoroState.INIT
                delegate.completePomodoro()
                refreshControls()
                delegate.refreshNotification()
                delegate.notifyComplete(true)
            }
        } else {
            // Re-sends the service intent with the remaining focus time on every tick.
            startMusicService(
                (delegate.pomodoroModel?.title
                    ?: ZjzyApplication.instance.getString(R.string.pomodoro_clock)),
                context?.resources?.getString(R.string.pomodoro_noti_content) ?: ""
            )
            mView.mCountDown.text = delegate.formatTime(delegate.focusDuration - delegate.progress)
            mView.pomodoroView.setProgressGuarded(delegate.progress, delegate.focusDuration)
            mView.pomodoroView.startAnimation()
        }
    }

    fun updateRestDisplay() {
        // This saves delegate.restProgress, the rest progress, under the rest save call.
        delegate.saveRestProgress(delegate.restProgress)
        // A paused rest stops the timer on the next display update.
        if (delegate.state == PomodoroState.STOP) {
            restartTimer(true)
            return
        }
        // Once the rest time is used up, the next pomodoro is prepared.
        if (delegate.restProgress >= delegate.restDuration) {
            if (delegate.state != PomodoroState.STOP) {
                prepareNextTomato()
            }
        } else {
            // Remaining rest, e.g. 300 000 − 120 000 = 180 000 ms.
            mView.mCountDown.text = delegate.formatTime(delegate.restDuration - delegate.restProgress)
            mView.pomodoroView.setProgressGuarded(delegate.restProgress, delegate.restDuration)
            mView.pomodoroView.startAnimation()
            sharedDelegate = delegate
            // Same service start as startMusicService, but with the rest title and content and the
            // remaining rest time. The breath animation is not started here.
            val serviceIntent = Intent(ZjzyApplication.instance, MusicService::class.java).apply {
                putExtra("title", ZjzyApplication.instance.getString(R.string.focus_on_resting_in_between))
                putExtra("content", ZjzyApplication.instance.getString(R.string.focus_on_resting_in_between))
                var cacheFile: File? = null
                context?.cacheDir?.listFiles().let {
                    if (it != null) {
                        for (file in it) {
                            if (file.name == delegate.mPomodoroRingtone.key) {
                                cacheFile = file
                                break
                            }
                        }
                    }
                }
                if (cacheFile?.exists() == true) {
                    putExtra("ringtone", cacheFile?.path)
                } else {
                    putExtra("ringtone", delegate.mPomodoroRingtone.url)
                }
                putExtra("time", delegate.restDuration - delegate.restProgress)
            }
            ContextCompat.startForegroundService(ZjzyApplication.instance, serviceIntent)
        }
    }

    /**
     * Loads the model by addTime on the IO dispatcher once the page is started. A missing model
     * leaves everything unchanged, and a null title leaves the title label as it was.
     */
    override fun onPageCreated() {
        super.onPageCreated()
        lifecycleScope.launchWhenStarted {
            val pomodoroModel =
                withContext(Dispatchers.IO) {
                    delegate.pomodoroDao.findByAddTime(mAddTime)
                } ?: return@launchWhenStarted
            delegate.pomodoroModel = pomodoroModel
            mView.pomodoroTitle.text = pomodoroModel.title ?: return@launchWhenStarted
        }
    }

    /**
     * 确认专注弹框
     */
    fun showFocusConfirmDialog(callback: (() -> Unit)? = null) {
        // Every dialog path runs resetPomodoro before the caller's callback.
        val callback1: () -> Unit = {
            resetPomodoro()
            callback?.invoke()
        }
        val fontCount = delegate.pomodoroLog.pomodoroCount ?: 0L
        val seconds = delegate.pomodoroLog.focustime ?: 0L
        // With at least one finished pomodoro the summary shows the count and the formatted
        // duration. With a minute or more of focus it shows whole minutes (integer division, e.g.
        // 150 s → "2"). Shorter sessions get a hint whose second action resumes focus through the
        // start button.
        if (fontCount >= 1) {
            val timeStr = PomodoroManager.formatDurationText(seconds)
            DialogUtils.showPomodoroSummary(requireContext(), fontCount.toString(), timeStr, callback1)
        } else {
            if (seconds >= 60) {
                DialogUtils.showFocusMinutesSummary(
                    requireActivity(),
                    (seconds / 60).toString(),
                    callback1
                )
            } else {
                DialogUtils.showShortFocusHint(requireActivity(), callback1) {
                    //关闭弹框后继续专注
                    mStartExecute.performClick()
                }
            }
        }
    }

    /**
     * The system back key takes the same path as the back button.
     */
    override fun onBackPressed() {
        pauseFocus()
    }

    /**
     * After a login, an open music dialog re-reads the VIP state so the row tags update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessEvent) {
        musicDialog?.refreshVipState()
    }

    /**
     * Returns true only when the system battery-optimization screen was launched. It returns false
     * below API 23, when the app is already exempt, or when an exception is thrown.
     */
    @SuppressLint("BatteryLife")
    @Synchronized
    fun requestIgnoreBatteryOptimization(activity: Activity): Boolean {
        var haveRequest = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val powerManager = ZjzyApplication.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:${activity.packageName}")
                    startActivity(intent)
                    haveRequest = true
                } else {
                    haveRequest = false
                }
            } else {
                haveRequest = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haveRequest = false
        }
        return haveRequest
    }

    /**
     * The isRegistered check prevents a second registration when the view is recreated; EventBus
     * throws on duplicate registration.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = FragmentPomodoroDetailBinding.inflate(inflater, container, false)
        // 注册EventBus以接收回调
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return mView.root
    }

    /**
     * The state is forced to STOP first, so any focus tick that still arrives is ignored. The
     * shared delegate is then cleared and the dialog dismissed before unregistering.
     */
    override fun onDestroy() {
        delegate.state = PomodoroState.STOP
        stopTimerInternal()
        sharedDelegate = null
        musicDialog?.dismiss()
        musicDialog = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // Sends an update broadcast each time the page pauses.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    override fun onResume() {
        super.onResume()
        isStopped = false
    }

    override fun onStop() {
        isStopped = true

        super.onStop()
    }

    /**
     * Order matters: the arguments are read, then the delegate is built from mAddTime, and only
     * then are the views and listeners set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "番茄钟详情页")

        // The argument is a string; a missing value or missing arguments give 0.
        mAddTime = arguments?.getString(KEY_ADD_TIME, "0")?.toLong() ?: 0L

        executeState = arguments?.getBoolean(KEY_EXECUTE_STATE, false) ?: false

        if (mAddTime == 0L) {
            finishPage()
        }

        delegate = PomodoroDelegate(mAddTime)

        setupViews(mView)
        setupClickListeners(mView)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setup(containerActivity)
    }

    /**
     * Stops early when there is no model or the focus duration is zero. Otherwise it either
     * restores an interrupted session or prepares a new one.
     */
    fun setupViews(binding: FragmentPomodoroDetailBinding) {

        if (delegate.pomodoroModel == null) {
            finishPage()
            return
        }
        binding.tomatoBackgroundMusic.expandTouchArea(requireContext().dpToPx(25.0f))
        binding.pomodoroTitle.text = (delegate.pomodoroModel?.title ?: "")
        val filledColor = ColorUtils.getColor(ZjzyApplication.instance, R.color.a0_font_title)
        binding.statisticsButton.setColorFilter(filledColor)
        binding.mCountDown.setTextColor(ColorUtils.getColor(requireContext(), R.color.a1_theme_main))
        binding.skipRestButton.setBackgroundColor(ColorUtils.getColor(requireContext(), R.color.a1_theme_main_α10))
        val definedColor_11 = ColorUtils.getColor(requireContext(), R.color.b11_bg_button)
        binding.startExecuteButton.setBackgroundColor(definedColor_11)
        binding.restExecuteButton.setBackgroundColor(definedColor_11)
        binding.skipRestButton.setTextColor(ColorUtils.getColor(requireContext(), R.color.a1_theme_main))

        if (delegate.focusDuration == 0L) {
            finishPage()
            return
        }
        if (executeState) {
            restoreProgress()

        } else {
            delegate.prepare()
            // Posted so the click runs after layout; the session then starts through the same
            // click handler the user would trigger.
            binding.startExecuteButton.post {
                binding.startExecuteButton.performClick()
            }

            delegate.loadPomodoroCount {
                mView.tomatoCountText.text = it.toString()
            }
            updateButtons()
            Analytics.onEvent(
                "PomodoroStart",
                if (arguments?.getString("KEY_POMODORO_ORIGIN", "VALUE_ORIGIN_POMODORO") == "VALUE_ORIGIN_POMODORO") {
                    ZjzyApplication.instance.getString(R.string.add_pomodoro_event_focus)
                } else {
                    ZjzyApplication.instance.getString(R.string.focus_by_linking_events)
                }
            )
        }
        // When progress has reached or passed the duration, the full duration is shown instead of
        // a negative remainder.
        if (delegate.progress < delegate.focusDuration) {
            binding.mCountDown.text = delegate.formatTime(delegate.focusDuration - delegate.progress)
        } else {
            binding.mCountDown.text = delegate.formatTime(delegate.focusDuration)
        }
        binding.tomatoBackgroundMusic.setImageDrawable(
            ColorUtils.getDrawable(requireContext(), delegate.mPomodoroRingtone.iconRes)
        )
    }

    /**
     * Takes the push type from the intent; a null intent gives null, which matches no branch. A
     * type of 0 is inferred from state and rest mode, e.g. RUN in rest mode gives 1903, which
     * calls toggleTimer and so pauses the rest.
     */
    fun handlePushIntent(intent: Intent?) {
        var pushType = intent?.getIntExtra("POMODORO_PUSH_TYPE", 0)
        // 未指定推送类型时按当前状态推断
        if (pushType == 0) {
            if (delegate.state == PomodoroState.RUN) {
                pushType = if (delegate.isRestMode()) 1903 else 1901
            }
            if (delegate.state == PomodoroState.STOP) {
                pushType = if (delegate.isRestMode()) 1904 else 1902
            }
            if (delegate.state == PomodoroState.INIT) {
                pushType = if (delegate.isRestMode()) 1901 else 1903
            }
        }
        when (pushType) {
            // If paused, focus is resumed; otherwise a rest is toggled.
            1902 -> {
                if (delegate.state == PomodoroState.STOP) {
                    resumeFocus()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "继续专注")
                } else {
                    toggleTimer()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "开始休息")
                }
            }
            // If paused, the rest is toggled; otherwise the start button is clicked.
            1904 -> {
                if (delegate.state == PomodoroState.STOP) {
                    toggleTimer()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "开始休息")
                } else {
                    mView.startExecuteButton.performClick()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "开始下个专注")
                }
            }
            // Running focus is paused; any other state resumes focus.
            1901 -> {
                if (delegate.state == PomodoroState.RUN) {
                    stopTimer()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "暂停专注")
                } else {
                    resumeFocus()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "继续专注")
                }
            }
            // Both branches toggle the rest timer and differ only in the analytics label.
            1903 -> {
                if (delegate.state == PomodoroState.RUN) {
                    toggleTimer()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "暂停休息")
                } else {
                    toggleTimer()
                    Analytics.onEvent("OpenAppByPomodoroScreen", "开始休息")
                }
            }
        }
    }

    /**
     * Any running instance is cancelled first, so only one breath animator exists. It counts from
     * 5 to 1 every 800 ms and repeats forever.
     */
    fun startBreathAnimation() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = ValueAnimator.ofInt(5, 1)
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener {
            it.animatedValue as Int
        }
        animator?.duration = 800L
        animator?.start()
    }

    /**
     * Rebuilds an interrupted focus session. Elapsed time is the saved progress plus the
     * wall-clock time since the last save, e.g. 600 000 + 120 000 = 720 000 ms. If the last log
     * had focus time and the result is positive, focus resumes in RUN; otherwise the page
     * finishes.
     */
    @SuppressLint("SetTextI18n")
    fun restoreProgress() {
        val lastLog = delegate.findLastLog() ?: return
        val oldFocusTime = lastLog.focustime ?: 0L
        val lastTime = SpManager.get("key_last_last_time", 0L) as Long
        // 当前时间减去上次记录时时间差
        val nowTime = System.currentTimeMillis() - lastTime
        val spTomatoTime = SpManager.get("key_last_progress", 0L) as Long
        // 加上上次保存的值差值
        val lastProgressTime = spTomatoTime + nowTime
        if (oldFocusTime != 0L && lastProgressTime > 0) {
            delegate.restoreFocusProgress(lastProgressTime)
            delegate.state = PomodoroState.RUN
            if (lastProgressTime >= delegate.focusDuration) {
                if ((delegate.pomodoroLog.focustime ?: 0L) > 0) {
                    // When the run has overshot the duration, the count is recomputed as
                    // focustime×1000/focusDuration − 1, clamped at 0, e.g. 3000 s with a 1 500 000
                    // ms duration → 2 − 1 = 1.
                    delegate.pomodoroLog.pomodoroCount =
                        ((delegate.pomodoroLog.focustime!! * 1000) / delegate.focusDuration - 1).coerceAtLeast(0L)
                }
            }
            // Offline seconds credited, capped by what was left of the focus plus 2000 ms, e.g.
            // min(1 500 000 − 600 000 + 2000, 120 000) / 1000 = 120.
            val realTime = Math.min(delegate.focusDuration - spTomatoTime + 2000, nowTime) / 1000
            delegate.pomodoroLog.focustime = (delegate.pomodoroLog.focustime ?: 0L) + realTime
            delegate.loadPomodoroCount {
                mView.tomatoCountText.text = (it + (lastLog.pomodoroCount ?: 0L)).toString()
            }

            updateTimerState(false)

            // The ring is set after the timer starts, back to the saved progress.
            mPomodoroView.setProgressGuarded(spTomatoTime, delegate.focusDuration)
        } else {
            finishPage()
        }
    }

    /**
     * Lays out the focus-phase controls. In INIT the label reads "start" only with zero progress
     * outside rest mode, and "continue" otherwise. The end button shows when paused, or in INIT
     * after progress or in rest mode.
     */
    fun updateButtons(fromReset: Boolean = false) {
        when (delegate.state) {
            PomodoroState.INIT -> {
                if (delegate.progress <= 0L && !delegate.isRestMode()) {
                    mView.startExecuteButton.text = startText
                } else {
                    mView.startExecuteButton.text = continueFocusText
                }
            }
            PomodoroState.RUN -> {
                mView.startExecuteButton.text = pauseText
                startMusicAnimation()
                mView.mCompleteHint.visible(false)
            }
            PomodoroState.STOP -> {
                mView.startExecuteButton.text = continueFocusText
                if (!delegate.pomodoroModel?.whiteNoise.isNullOrEmpty()) {
                    rotateAnimation.cancel()
                }
                mView.mCompleteHint.visible(false)
                if (!fromReset) {
                    delegate.refreshNotification()
                }
            }
        }
        // A later call sets the music icon again, and that later call decides: the icon shows in
        // INIT and RUN.
        mView.tomatoBackgroundMusic.visible(delegate.state == PomodoroState.RUN)
        mView.countDownLayout.visible(true)
        mView.completeRestLayout.visible(false)
        mView.skipRestButton.visible(false)
        mView.startExecuteButton.visible(true)
        mView.restExecuteButton.visible(false)
        mView.tomatoEnd.visible(
            delegate.state == PomodoroState.STOP ||
                (delegate.state == PomodoroState.INIT && (delegate.progress > 0L || delegate.isRestMode()))
        )
        mView.tomatoBackgroundMusic.visible(
            delegate.state == PomodoroState.INIT || delegate.state == PomodoroState.RUN
        )
    }

    /**
     * All taps go through clickLimit.
     */
    fun setupClickListeners(binding: FragmentPomodoroDetailBinding) {
        binding.mBack.clickLimit {
            pauseFocus()
        }
        binding.statisticsButton.clickLimit {
            val bundle = Bundle()
            bundle.putLong("key_pomodoro_statistical_id", mAddTime)
            ContainerActivity.start(containerActivity, PomodoroStatisticalFragment::class.java, bundle)
            Analytics.onEvent("OpenSinglePomodoroStats", "在番茄列表页进入统计")
        }
        binding.startExecuteButton.clickLimit {
            // Order matters: the state becomes RUN and the buttons update before progress is read
            // from the ring, and the log date is stamped before the timer starts.
            fun startFocus() {
                delegate.setFinished(false)
                delegate.state = PomodoroState.RUN
                updateButtons()
                delegate.progress = binding.pomodoroView.curProgress
                delegate.pomodoroLog.date = System.currentTimeMillis()
                updateTimerState(false)
            }
            delegate.setRestMode(false)
            when (delegate.state) {
                PomodoroState.INIT -> {
                    // The battery request is made only once, because the flag is stored before
                    // asking. If the settings screen opened, focus does not start on this tap.
                    if (!SpManager.getBatteryOptimization()) {
                        // 尝试申请电池优化权限
                        SpManager.setBatteryOptimization(true)
                        if (!requestIgnoreBatteryOptimization(containerActivity!!)) {
                            startFocus()
                        }
                    } else {
                        startFocus()
                    }
                }

                PomodoroState.RUN -> {
                    // 暂停专注
                    stopTimer()
                }

                PomodoroState.STOP -> {
                    // 继续专注
                    resumeFocus()
                }
            }
            // Logs the chosen sound's name whenever the button is used with a sound other than
            // MUTE.
            if (delegate.mPomodoroRingtone != WhiteNoiseType.MUTE) {

                val noiseText =
                    ZjzyApplication.instance.getString(delegate.mPomodoroRingtone.nameRes)
                Analytics.onEvent("Whitenoiseusage", noiseText)
            }
        }
        // Returns false, so the long press is not consumed.
        binding.pomodoroView.setOnLongClickListener {
            showTimePickerDialog()
            false
        }

        binding.restExecuteButton.clickLimit {
            toggleTimer()
        }
        // Skipping the rest starts a new focus from zero.
        binding.skipRestButton.clickLimit {
            delegate.setRestMode(false)
            delegate.state = PomodoroState.RUN
            updateButtons()
            delegate.progress = 0L
            updateTimerState(false)
        }
        binding.tomatoEnd.clickLimit {
            showFocusConfirmDialog()
        }
        // Preselects the sound whose key matches the model's whiteNoise, or MUTE when none
        // matches. A new dialog is created on every tap.
        binding.tomatoBackgroundMusic.clickLimit {
            val model = delegate.pomodoroModel
            val select = WhiteNoiseType.entries.firstOrNull {
                it.key == model?.whiteNoise
            } ?: WhiteNoiseType.MUTE
            musicDialog = PomodoroMusicDialog(requireActivity())
            musicDialog?.showSelection(select, WhiteNoiseSelectListener(this, binding)::invoke)
        }
    }

    /**
     * Static accessors expose private members to code outside this class.
     */
    companion object {
        const val KEY_ADD_TIME = "addTime"
        const val KEY_EXECUTE_STATE = "execute_state"

        /**
         * Set before each music service start and cleared in onDestroy.
         */
        var sharedDelegate: PomodoroDelegate? = null

        @JvmStatic
        fun getDelegateOf(fragment: PomodoroDetailFragment) = fragment.delegate

        @JvmStatic
        fun callResetPomodoro(fragment: PomodoroDetailFragment) = fragment.resetPomodoro()

        @JvmStatic
        fun getRotateAnimationOf(fragment: PomodoroDetailFragment) = fragment.rotateAnimation

        @JvmStatic
        fun callStartMusicAnimation(fragment: PomodoroDetailFragment) = fragment.startMusicAnimation()
    }

    /**
     * Bottom sheet listing every WhiteNoiseType. currentMusic is the sound at opening and
     * selectedMusic the pending pick: cancel, back or outside touch report currentMusic, and
     * confirm reports selectedMusic.
     */
    class PomodoroMusicDialog(mContext: FragmentActivity) :
        Dialog(mContext, R.style.commonDialog) {

        private lateinit var mView: DialogPomodoroMusicBinding
        private var selectCallback: ((WhiteNoiseType) -> Unit)? = null
        private val activity = mContext
        private var currentMusic = WhiteNoiseType.MUTE
        private var selectedMusic = WhiteNoiseType.MUTE
        /**
         * Captured at construction; only refreshVipState updates it.
         */
        private var isVipMusicEnabled = VipManager.getVipSources()
            .contains(VipPopupSource.POMODORO_MUSIC)

        init {
            selectedMusic = currentMusic
        }

        /**
         * Sets the callback and both sounds before show, so onCreate's listeners and the first
         * bind already see them.
         */
        fun showSelection(lastMusic: WhiteNoiseType, selectCallback: (WhiteNoiseType) -> Unit) {
            currentMusic = lastMusic
            selectedMusic = lastMusic
            this.selectCallback = selectCallback
            show()
        }

        fun setupAdapter() {
            mView.musicListRv.adapter = MusicAdapter()
        }

        /**
         * Relies on the binding built in onCreate, so it can run only after the dialog has been
         * shown once.
         */
        fun refreshVipState() {
            isVipMusicEnabled = VipManager.getVipSources()
                .contains(VipPopupSource.POMODORO_MUSIC)
            mView.musicListRv.adapter?.notifyDataSetChanged()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mView = DialogPomodoroMusicBinding.inflate(LayoutInflater.from(context))
            setContentView(mView.root)
            window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The sheet fills the width and stops 140 dp short of the screen height, anchored
                // to the bottom.
                height = context.getScreenHeight() - dipToPx(140.0f)
                gravity = Gravity.BOTTOM
            }
            mView.cancelButton.clickLimit {
                selectCallback?.invoke(currentMusic)
                dismiss()
            }
            mView.confirmButton.clickLimit {
                selectCallback?.invoke(selectedMusic)
                dismiss()
            }
            // Back or outside-touch cancellation reports the original sound, the same as the
            // cancel button.
            setOnCancelListener {
                selectCallback?.invoke(currentMusic)
            }
            setupAdapter()
        }

        companion object {
            @JvmStatic
            fun getActivity(dialog: PomodoroMusicDialog) = dialog.activity

            @JvmStatic
            fun getSelectedMusic(dialog: PomodoroMusicDialog) = dialog.selectedMusic

            @JvmStatic
            fun setSelectedMusic(dialog: PomodoroMusicDialog, music: WhiteNoiseType) {
                dialog.selectedMusic = music
            }

            @JvmStatic
            fun getSelectCallback(dialog: PomodoroMusicDialog) = dialog.selectCallback
        }

        /**
         * One row per WhiteNoiseType entry, indexed by position.
         */
        inner class MusicAdapter : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {

            val cacheDirectory: File by lazy { context.cacheDir }

            /**
             * Lists the cache directory again on every call, so a file downloaded since the last
             * check is picked up at the next bind.
             */
            private fun isFileCachedOf(fileName: String): Boolean {
                return context.cacheDir.listFiles().firstOrNull { it.name == fileName } != null
            }

            override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
                holder.bind(position)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
                val binding =
                    AdapterPomodoroMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MusicViewHolder(binding)
            }

            override fun getItemCount() = WhiteNoiseType.entries.size

            inner class MusicViewHolder(val binding: AdapterPomodoroMusicItemBinding) :
                RecyclerView.ViewHolder(binding.root) {

                @SuppressLint("SetTextI18n")
                fun bind(position: Int) {
                    val ringtone = WhiteNoiseType.entries[position]
                    binding.coverImageView.setImageResource(ringtone.iconRes)
                    binding.musicName.text =
                        ZjzyApplication.instance.getString(ringtone.nameRes)
                    val fileName = "${ringtone.key}.mp3"
                    // MUTE counts as cached because it has no file. A cached row shows the select
                    // button, any other row the download button.
                    var isCached = isFileCachedOf(fileName) || ringtone == WhiteNoiseType.MUTE
                    binding.selectButton.visible(isCached)
                    binding.downloadButton.visible(!isCached)
                    binding.downloadProgress.visible(false)
                    binding.progressView.visible(false)
                    // Only the row of the pending pick is marked selected.
                    binding.selectButton.isSelected = ringtone == selectedMusic
                    // When VIP music is enabled no tag is shown; otherwise the tag marks sounds
                    // that require VIP.
                    if (isVipMusicEnabled) {
                        binding.vipTag.visibility = View.GONE
                    } else {
                        binding.vipTag.visible(ringtone.requiresVip)
                    }
                    // A sound not in the cache is downloaded first; the row then selects it.
                    val click = MusicItemClickListener(Ref.BooleanRef().apply { element = isCached }, ringtone, fileName,
                        this@MusicAdapter, this@PomodoroMusicDialog, binding, this)
                    // The click holder is rebuilt on every bind, so it always reflects the row's
                    // current cache state.
                    itemView.clickLimit { click.invoke(it) }
                }
            }
        }
    }
}
