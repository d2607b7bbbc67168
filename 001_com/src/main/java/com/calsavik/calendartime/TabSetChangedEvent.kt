package com.calsavik.calendartime

/** Posted when the bottom tabs were rearranged; [json] is the saved tab setting. */
class TabSetChangedEvent(val json: String)
