package com.calsavik.calendartime.data.enumbean

/** Which page an UpdateDataEvent asks to refresh. */
enum class UpdateDataType {
    UpdateDayViewFrag, UpdateWeekViewFrag, UpdateLabelScheduleFrag, UpdateFourQuadrantScheduleFrag, UpdateAimsMainFrag,
    UpdateNoteScheduleMainFrag
}
