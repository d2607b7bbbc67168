/*
 * Runs the optional callback first and then resets the pomodoro on the given fragment.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.functions.Function0

class AfterCallbackAction(private val callback: Function0<Unit>?, private val fragment: PomodoroDetailFragment) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke()
        PomodoroDetailFragment.callResetPomodoro(fragment)
    }
}
