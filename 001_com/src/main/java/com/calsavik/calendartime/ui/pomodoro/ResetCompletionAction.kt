/*
 * Finishes a reset in a fixed order: runs the optional onDone, passes the Ref flag's value as read
 * at call time to the view, clears PomodoroController's controller, refreshes the view and cancels
 * the idle timer.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.PomodoroController
import kotlin.jvm.internal.Ref

/** 重置完成。 */
class ResetCompletionAction(
    private val onDone: (() -> Unit)?,
    private val view: PomodoroKeepTimeView,
    private val resetFlag: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        onDone?.invoke()
        view.applyResetFlag(resetFlag.element)
        val controller = PomodoroController
        controller.setPomodoroController(null)
        view.refreshPomodoroView()
        controller.cancelIdleTimer()
    }
}
