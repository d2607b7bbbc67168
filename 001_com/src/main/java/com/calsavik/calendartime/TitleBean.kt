package com.calsavik.calendartime

/** The title row of the progress list. */
class TitleBean(val title: String)
