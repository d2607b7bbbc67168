package com.calsavik.calendartime

/** What happened to a focus item (PomodoroEvent.type). */
enum class EventType { ADD, EDIT, DELETE }

/** A focus item was added, edited or deleted; `from` names the page that changed it ("editPage"). */
class PomodoroEvent {
    var addTime: Long? = null
    var type: EventType? = null
    var isFirstAdd = false
    var from: String? = null
}

/** Opens or closes the focus page's side bar; `tag` names the page that should react ("NotePomodoro"). */
class PomodoroSwitchEvent(val tag: String)

/** Asks the focus page to start focusing on a schedule (`scheduleId`), `duration` minutes long. */
class PomodoroStartEvent(val scheduleId: Long, val title: String?, val duration: Long)

/** The running session was ended somewhere else (notification, widget, timeline tab). */
class PomodoroStopEvent

/** Focus items or logs changed: `createTime` is the focus item's addTime, `refreshAll` reloads everything. */
class PomodoroRefreshEvent(var createTime: Long? = null, var refreshAll: Boolean = false) {
    var type: PomodoroRefreshType? = null
}

enum class PomodoroRefreshType { ADD, EDIT, DELETE }

/** A focus item picked in PomodoroListDialog (`pomodoroId` is its addTime); the flags tell which tab it came from. */
class PomodoroSelectedEvent(val pomodoroId: Long, val showSchedule: Boolean, val showTarget: Boolean)

/** A schedule's focus item changed or went with its schedule: the focus tab resets if it shows it. */
class RefreshEvent6(private val id: Long, private val all: Boolean = false) {
    fun scheduleId() = id
    fun refreshAll() = all
}
