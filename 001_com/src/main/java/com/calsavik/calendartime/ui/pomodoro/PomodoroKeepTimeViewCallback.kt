package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.view.View
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimerCallback
import com.calsavik.calendartime.ViewUtils

/**
 * Bridges timer lifecycle events to the keep-time view; every binding access is null-safe, so
 * events arriving after the view's binding is gone only update timer-side state.
 */
internal class PomodoroKeepTimeViewCallback(private val keepTimeView: PomodoroKeepTimeView) : TimerCallback() {

    override fun onCountdownStart() {
        val binding = keepTimeView.binding()
        val timer = keepTimeView.delegate
        binding?.pomodoroView?.let { view ->
            view.resetProgress(timer.current, timer.limit)
        }
        binding?.pomodoroView?.startAnimation()
        // Each phase installs its own tick updater, replacing the previous one, so only one
        // updater drives the text at a time.
        timer.setTickCallback(CountTextUpdaterFirst(keepTimeView))
        // The next step is scheduled only on countdown start; onBreakStart does not schedule one.
        keepTimeView.scheduleNext()
    }

    override fun onBreakStart() {
        val binding = keepTimeView.binding()
        val timer = keepTimeView.delegate
        binding?.pomodoroView?.let { view ->
            view.resetProgress(timer.current, timer.restLimit)
        }
        binding?.pomodoroView?.startAnimation()
        timer.setTickCallback(CountTextUpdaterSecond(keepTimeView))
    }

    override fun onComplete(elapsedTime: Long, tomato: Int) {
        // Ticking stops and tick state is cleared before any UI reset so a late tick cannot
        // overwrite the reset text.
        keepTimeView.stopTicking()
        keepTimeView.clearTickState()
        // The cast assumes the view is hosted directly in an Activity; a wrapped context would
        // throw ClassCastException here.
        val context = keepTimeView.getContext() as Activity
        PomodoroManager.startIntercept(context)
        keepTimeView.binding()?.pomodoroViewLayout?.let {
            // The whole progress layout is shown only in phase 0 and hidden in phase 1.
            ViewUtils.setVisible(it, keepTimeView.delegate.phase == 0)
        }
        //更新番茄钟数量
        keepTimeView.binding()?.tomatoCountText?.text = "$tomato"
        //更新脚部推荐歌单
        keepTimeView.binding()?.recommendScroll?.visibility = View.GONE
        if (keepTimeView.isBackgroundMusicOn()) {// 是否开启后台音乐
            keepTimeView.listener?.onStart()
        }
        val timer = keepTimeView.delegate
        if (timer.phase == 0) {
            if (!timer.isPaused) {
                //倒计时重置界面
                keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.total - elapsedTime)
                keepTimeView.binding()?.pomodoroView?.let { view ->
                    view.setProgressGuarded(elapsedTime, timer.total)
                }
            } else {
                //倒计时重置界面
                keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.end - timer.start)
                keepTimeView.binding()?.pomodoroView?.let { view ->
                    view.setProgressGuarded(timer.start, timer.end)
                }
            }
        } else {
            //正计时重置
            keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.current)
            keepTimeView.binding()?.pomodoroView?.let { view ->
                view.resetProgress(timer.current % 60000L, timer.restLimit)
            }
        }
        //重启动画
        keepTimeView.binding()?.pomodoroView?.startAnimation()
        keepTimeView.binding()?.zoomFloatWindow?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.binding()?.lightModel?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.binding()?.fullScreen?.let {
            ViewUtils.pulse(it)
        }
        // A completed timer returns here, so onCycleEnd is not called for the final cycle; the
        // ring and text are reset to a fresh tomato instead.
        if (timer.isCompleted) {
            keepTimeView.binding()?.let {
                it.pomodoroView.cancelAnimation()
                it.pomodoroView.setProgressGuarded(0L, timer.total)
                it.mCompleteHint.text = keepTimeView.getContext().getString(R.string.text_start_next_tomato)
                //倒计时重置界面
                it.mCountDown.text = keepTimeView.delegate.formatDuration(timer.end - timer.start)
            }
            keepTimeView.resetTimer()
            return
        } else if (timer.isPaused) {
            keepTimeView.updateUi()
        } else if (timer.phase == 1) {
            // Phase 1 only schedules the next round once current has reached limit; an earlier end
            // resets the timer instead.
            if (timer.current >= timer.limit) {
                keepTimeView.scheduleNext()
            } else {
                keepTimeView.resetTimer()
            }
        } else {
            keepTimeView.resetTimer()
        }
        keepTimeView.onCycleEnd()
    }

    override fun onNextTomato() {
        // The animation is cancelled before the progress is zeroed so a running animation does not
        // redraw the old progress.
        keepTimeView.binding()?.pomodoroView?.cancelAnimation()
        keepTimeView.delegate.setTickCallback(CountTextUpdaterThird(keepTimeView))
        keepTimeView.binding()?.let {
            it.pomodoroView.setProgressGuarded(0L, keepTimeView.delegate.total)
            it.mCompleteHint.text = keepTimeView.getContext().getString(R.string.text_start_next_tomato)
            //倒计时重置界面
            it.mCountDown.text = keepTimeView.delegate.formatDuration(keepTimeView.delegate.end - keepTimeView.delegate.start)
        }
        keepTimeView.resetTimer()
    }

    override fun onPausedTick() {
        keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(keepTimeView.delegate.end - keepTimeView.delegate.start)
        keepTimeView.binding()?.pomodoroView?.let { view ->
            view.setProgressGuarded(keepTimeView.delegate.start, keepTimeView.delegate.end)
        }
        keepTimeView.binding()?.pomodoroView?.startAnimation()
    }

    override fun onStopped() {
        keepTimeView.setRunning(false)
        keepTimeView.notifyStopped()
    }

    override fun onReset() {
        keepTimeView.binding()?.pomodoroView?.cancelAnimation()
    }

    override fun onStopTimer() {
        // The timer is marked inactive first, before the view is reset and ticking stops, so
        // anything reacting to the reset sees an inactive timer.
        keepTimeView.setTimerActive(false)
        val context = keepTimeView.getContext() as Activity
        PomodoroManager.startIntercept(context)
        keepTimeView.resetTimer()
        keepTimeView.binding()?.pomodoroView?.cancelAnimation()
        keepTimeView.binding()?.zoomFloatWindow?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.binding()?.lightModel?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.binding()?.fullScreen?.let {
            ViewUtils.pulse(it)
        }
        if (keepTimeView.isBackgroundMusicOn()) {// 是否开启后台音乐
            keepTimeView.listener?.onStart()
        }
        //更新脚部推荐歌单
        keepTimeView.binding()?.recommendScroll?.visibility = View.GONE
        keepTimeView.stopTicking()
    }

    override fun onResumed() {
        keepTimeView.setRunning(true)
        val timer = keepTimeView.delegate
        // Resuming mirrors onComplete: phase 0 shows remaining countdown time, any other phase
        // shows elapsed count-up time.
        if (timer.phase == 0) {
            keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.total - timer.current)
            keepTimeView.binding()?.pomodoroView?.let { view ->
                view.setProgressGuarded(timer.current, timer.total)
            }
        } else {
            keepTimeView.binding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.current)
            keepTimeView.binding()?.pomodoroView?.let { view ->
                view.resetProgress(timer.current % 60000L, timer.restLimit)
            }
        }
        keepTimeView.binding()?.pomodoroView?.startAnimation()
    }

    override fun onProgressUpdate() {
        keepTimeView.binding()?.pomodoroView?.let { view ->
            view.setProgressGuarded(
                keepTimeView.delegate.current,
                keepTimeView.delegate.total
            )
        }
        keepTimeView.updateUi()
    }
}
