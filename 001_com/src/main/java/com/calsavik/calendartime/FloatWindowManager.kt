package com.calsavik.calendartime

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calsavik.calendartime.databinding.ViewPomodoroFloatingWindowBinding
import java.lang.ref.WeakReference

/**
 * Small floating timer shown over the app's pages while a focus session runs and its page is not on screen:
 * time left (or passed), a progress ring and a pause/continue button; a tap opens the focus page.
 */
object FloatWindowManager {
    private var binding: ViewPomodoroFloatingWindowBinding? = null
    private var host: WeakReference<Activity>? = null

    /** The float window's view while it is attached (MovingDraggable reads its place). */
    val floatView: View? get() = binding?.root

    private val callback = object : TimerCallback() {
        override fun onStopped() = refresh()
        override fun onRest() = refresh()
        override fun onPause() = refresh()
        override fun onResume() = refresh()
        override fun onFinish() = refresh()
        override fun onRestFinished() = refresh()
        override fun onCycleEnd() = refresh()
    }

    /** Attaches the window to `activity` (top right, under the status bar) if a session is running. */
    fun show(activity: Activity) {
        val controller = PomodoroManager.pomodoroController ?: return
        if (host?.get() === activity && binding != null) return refresh()
        hide()
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val b = ViewPomodoroFloatingWindowBinding.inflate(LayoutInflater.from(activity), decor, false)
        val size = (72 * activity.resources.displayMetrics.density).toInt()
        decor.addView(b.root, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.TOP).apply {
            topMargin = size
            marginEnd = size / 4
        })
        b.root.setOnClickListener {
            val addTime = PomodoroManager.pomodoroController?.currentModel?.addTime ?: return@setOnClickListener
            PomodoroManager.openPomodoroPage(addTime, false, activity, "control")
        }
        b.stopButton.setOnClickListener {
            val c = PomodoroManager.pomodoroController ?: return@setOnClickListener
            if (c.state == TimerState.RUN) {
                if (c.resting) c.togglePlayState() else c.pauseFocus()
            } else if (c.resting) {
                c.togglePlayState()
            } else {
                c.resumeWork()
            }
            refresh()
        }
        binding = b
        host = WeakReference(activity)
        controller.setSecondaryCallback(callback)
        refresh()
    }

    /** Redraws time and ring from the running timer; without one the window goes. */
    fun refresh() {
        val b = binding ?: return
        val c = PomodoroManager.pomodoroController ?: return dismiss()
        val total: Long
        val passed: Long
        if (c.resting) {
            total = c.getRestDurationMs()
            passed = c.restElapsedTime
            b.timeText.text = formatClock(total - passed)
        } else {
            total = if (c.mode == 0) c.targetMs else c.maxMs
            passed = c.elapsedTime
            b.timeText.text = c.getFormattedTime()
        }
        if (c.mode == 0 || c.resting) b.floatView.setProgressGuarded(passed, total)
        else b.floatView.resetProgress(passed % c.oneMinuteMs, c.oneMinuteMs)
        b.stopButton.isSelected = c.state == TimerState.RUN
    }

    /** Whether the window shows pomodoro `addTime` in `activity`. */
    fun isShowing(addTime: Long, activity: Activity): Boolean =
        binding != null && host?.get() === activity && PomodoroManager.pomodoroController?.currentModel?.addTime == addTime

    /** Takes the window off the page; the session goes on. */
    fun hide() {
        binding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        binding = null
        host = null
    }

    fun hideFloat() = hide()

    fun removeView() = hide()

    /** Takes the window off and stops listening to the timer (the session ended). */
    fun dismiss() {
        hide()
        PomodoroManager.pomodoroController?.clearSecondaryCallback()
    }

    private fun formatClock(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000
        return String.format("%02d:%02d", s / 60, s % 60)
    }
}
