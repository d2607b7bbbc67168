/*
 * Turns timer lifecycle events into updates on a pomodoro keep-time screen. Each override reads
 * the view's delegate (elapsed time, target, rest duration, mode, pause state) when it runs and
 * pushes the result into the countdown text, the progress ring and the controls around them. Mode
 * 0 counts down toward targetMs; any other mode shows elapsed time counting up, with the ring
 * wrapping every 60000 ms against the rest duration. Completion and stop both call
 * PomodoroManager.startIntercept, show the float-window and light-mode controls, hide the
 * recommendation scroll and may restart background music. Binding access goes through ?. so a
 * missing binding skips view updates while delegate calls still run.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.view.View
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimerCallback
import com.calsavik.calendartime.ViewUtils

/**
 * Keeps no timer state of its own, so every value shown comes from keepTimeView.delegate at the
 * moment a callback fires.
 */
internal class PomodoroKeepTimeViewCallback(private val keepTimeView: PomodoroKeepTimeView) : TimerCallback() {

    override fun onCountdownStart() {
        val binding = keepTimeView.getBinding()
        val timer = keepTimeView.delegate
        // Resets the ring from the current elapsed time against targetMs, so a phase that starts
        // partway through is drawn from that point rather than from zero.
        binding?.pomodoroView?.let { view ->
            view.resetProgress(timer.elapsedTime, timer.targetMs)
        }
        binding?.pomodoroView?.startAnimation()
        // Each phase redraws today's tomato count with its own updater.
        timer.requestTodayCount(CountTextUpdaterFirst(keepTimeView))
        // Only the work phase arms the alarm here; onBreakStart skips this call.
        keepTimeView.delegate.armAlarmIfRunning()
    }

    override fun onBreakStart() {
        val binding = keepTimeView.getBinding()
        val timer = keepTimeView.delegate
        // The break ring is measured against the rest duration, not targetMs.
        binding?.pomodoroView?.let { view ->
            view.resetProgress(timer.elapsedTime, timer.getRestDurationMs())
        }
        binding?.pomodoroView?.startAnimation()
        timer.requestTodayCount(CountTextUpdaterSecond(keepTimeView))
    }

    override fun onComplete(elapsedTime: Long, tomato: Int) {
        // Clears the tick callback and zeroes lastElapsedMs before any UI work, so no further tick
        // can redraw over the completion state.
        keepTimeView.delegate.clearTickCallback()
        keepTimeView.delegate.lastElapsedMs = 0L
        // The view must be hosted in an Activity context; any other context makes this cast throw.
        val context = keepTimeView.context as Activity
        PomodoroManager.startIntercept(context)
        keepTimeView.getBinding()?.pomodoroViewLayout?.let {
            ViewUtils.setVisible(it, keepTimeView.delegate.mode == 0)
        }
        //更新番茄钟数量
        keepTimeView.getBinding()?.tomatoCountText?.text = "$tomato"
        //更新脚部推荐歌单
        keepTimeView.getBinding()?.recommendScroll?.visibility = View.GONE
        if (keepTimeView.isBackgroundMusicOn()) {// 是否开启后台音乐
            keepTimeView.listener?.onStart()
        }
        val timer = keepTimeView.delegate
        if (timer.mode == 0) {
            // A running timer uses the elapsedTime passed in, while a paused one uses the
            // delegate's stored value. For example, targetMs 1,500,000 with elapsedTime 1,500,000
            // formats a remaining time of 0.
            if (!timer.isPaused()) {
                //倒计时重置界面
                keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.targetMs - elapsedTime)
                keepTimeView.getBinding()?.pomodoroView?.let { view ->
                    view.setProgressGuarded(elapsedTime, timer.targetMs)
                }
            } else {
                //倒计时重置界面
                keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.targetMs - timer.elapsedTime)
                keepTimeView.getBinding()?.pomodoroView?.let { view ->
                    view.setProgressGuarded(timer.elapsedTime, timer.targetMs)
                }
            }
        } else {
            //正计时重置
            keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.elapsedTime)
            keepTimeView.getBinding()?.pomodoroView?.let { view ->
                view.resetProgress(timer.elapsedTime % 60000L, timer.getRestDurationMs())
            }
        }
        //重启动画
        keepTimeView.getBinding()?.pomodoroView?.startAnimation()
        keepTimeView.getBinding()?.zoomFloatWindow?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.getBinding()?.lightModel?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.getBinding()?.fullScreen?.let {
            ViewUtils.pulse(it)
        }
        // The order of these branches matters. restFinished returns early and skips onCycleEnd. A
        // paused timer only refreshes the UI without resetting. Mode 1 at or past maxMs re-arms
        // the alarm instead of resetting. Every other case resets. onCycleEnd runs for every
        // branch except restFinished.
        if (timer.restFinished) {
            keepTimeView.getBinding()?.let {
                it.pomodoroView.cancelAnimation()
                // The ring and countdown text are set before resetTimer, so the text is computed
                // from the elapsed time as it was before the reset.
                it.pomodoroView.setProgressGuarded(0L, timer.targetMs)
                it.mCompleteHint.text = keepTimeView.context.getString(R.string.text_start_next_tomato)
                //倒计时重置界面
                it.mCountDown.text = keepTimeView.delegate.formatDuration(timer.targetMs - timer.elapsedTime)
            }
            keepTimeView.resetTimer()
            return
        } else if (timer.isPaused()) {
            keepTimeView.updateUi()
        } else if (timer.mode == 1) {
            if (timer.elapsedTime >= timer.maxMs) {
                keepTimeView.delegate.armAlarmIfRunning()
            } else {
                keepTimeView.resetTimer()
            }
        } else {
            keepTimeView.resetTimer()
        }
        keepTimeView.onCycleEnd()
    }

    override fun onNextTomato() {
        keepTimeView.getBinding()?.pomodoroView?.cancelAnimation()
        // Follows the same steps as the restFinished branch of onComplete, but first refreshes
        // today's count with its own updater.
        keepTimeView.delegate.requestTodayCount(CountTextUpdaterThird(keepTimeView))
        keepTimeView.getBinding()?.let {
            it.pomodoroView.setProgressGuarded(0L, keepTimeView.delegate.targetMs)
            it.mCompleteHint.text = keepTimeView.context.getString(R.string.text_start_next_tomato)
            //倒计时重置界面
            it.mCountDown.text = keepTimeView.delegate.formatDuration(keepTimeView.delegate.targetMs - keepTimeView.delegate.elapsedTime)
        }
        keepTimeView.resetTimer()
    }

    override fun onPausedTick() {
        // Paused ticks always use the countdown formula, whatever the mode.
        keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(keepTimeView.delegate.targetMs - keepTimeView.delegate.elapsedTime)
        keepTimeView.getBinding()?.pomodoroView?.let { view ->
            view.setProgressGuarded(keepTimeView.delegate.elapsedTime, keepTimeView.delegate.targetMs)
        }
        keepTimeView.getBinding()?.pomodoroView?.startAnimation()
    }

    override fun onStopped() {
        keepTimeView.setRunning(false)
        keepTimeView.updateUi()
    }

    override fun onReset() {
        keepTimeView.getBinding()?.pomodoroView?.cancelAnimation()
    }

    override fun onStopTimer() {
        // Marks the delegate inactive before resetting. The tick callback is cleared last, after
        // all UI changes have been made.
        keepTimeView.delegate.active = false
        val context = keepTimeView.context as Activity
        PomodoroManager.startIntercept(context)
        keepTimeView.resetTimer()
        keepTimeView.getBinding()?.pomodoroView?.cancelAnimation()
        keepTimeView.getBinding()?.zoomFloatWindow?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.getBinding()?.lightModel?.let {
            ViewUtils.setVisible(it, true)
        }
        keepTimeView.getBinding()?.fullScreen?.let {
            ViewUtils.pulse(it)
        }
        if (keepTimeView.isBackgroundMusicOn()) {// 是否开启后台音乐
            keepTimeView.listener?.onStart()
        }
        //更新脚部推荐歌单
        keepTimeView.getBinding()?.recommendScroll?.visibility = View.GONE
        keepTimeView.delegate.clearTickCallback()
    }

    override fun onResumed() {
        keepTimeView.setRunning(true)
        val timer = keepTimeView.delegate
        // Uses the same mode split as onComplete: countdown text and ring against targetMs in mode
        // 0, and elapsed text with a per-minute ring otherwise.
        if (timer.mode == 0) {
            keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.targetMs - timer.elapsedTime)
            keepTimeView.getBinding()?.pomodoroView?.let { view ->
                view.setProgressGuarded(timer.elapsedTime, timer.targetMs)
            }
        } else {
            keepTimeView.getBinding()?.mCountDown?.text = keepTimeView.delegate.formatDuration(timer.elapsedTime)
            keepTimeView.getBinding()?.pomodoroView?.let { view ->
                view.resetProgress(timer.elapsedTime % 60000L, timer.getRestDurationMs())
            }
        }
        keepTimeView.getBinding()?.pomodoroView?.startAnimation()
    }

    override fun onProgressUpdate() {
        // The ring is set against targetMs in every mode before updateUi redraws the rest of the
        // screen.
        keepTimeView.getBinding()?.pomodoroView?.let { view ->
            view.setProgressGuarded(
                keepTimeView.delegate.elapsedTime,
                keepTimeView.delegate.targetMs
            )
        }
        keepTimeView.updateUi()
    }
}
