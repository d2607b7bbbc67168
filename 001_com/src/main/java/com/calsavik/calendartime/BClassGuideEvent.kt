package com.calsavik.calendartime

/** Posted by [QuestionBClassGuide] for the home to show the timetable tab's guide; [tabIndex] is that tab's place in the tab bar. */
data class BClassGuideEvent(val tabIndex: Int)
