package com.calsavik.calendartime

/** Posted on EventBus after login so the start-up dialog chain goes on; isLast when no dialog follows. */
data class RefreshDialogEvent(val isLast: Boolean)
