package com.calsavik.calendartime

/** Posted after login so the start-up dialog queue continues; [isLast] tells whether it was the last dialog. */
class RefreshDialogEvent(val isLast: Boolean)
