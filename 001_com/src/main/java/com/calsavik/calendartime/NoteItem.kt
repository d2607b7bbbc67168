package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

/** One row of the note-tab lists (birthdays, diaries): viewType picks the cell (3 empty page), with a birthday or a group title. */
data class NoteItem(val viewType: Int, val birthModel: BirthScheduleModel? = null, val title: String? = null)
