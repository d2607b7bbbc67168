package com.calsavik.calendartime

/** State of the focus timer and of its rest: not started (or done), running, paused. */
enum class TimerState { INIT, RUN, STOP }

/** The detail screens name the same states PomodoroState. */
typealias PomodoroState = TimerState
