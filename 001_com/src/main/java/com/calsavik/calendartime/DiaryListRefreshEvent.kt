package com.calsavik.calendartime

/** Posted on EventBus when the note lists (diary, birthdays) must reload. */
class DiaryListRefreshEvent
