package com.calsavik.calendartime

/** The user's chosen tags (CalendarPrefs.scheduleMainUserChooseTag) changed; the tag tabs reload. */
class TagUpdateEvent {
    /** The tag that changed, when one tag was edited. */
    var tagModel: com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel? = null
}
