package com.calsavik.calendartime

/** Callers on the schedule, target and statistics pages name PomodoroManager PomodoroController. */
typealias PomodoroController = PomodoroManager
