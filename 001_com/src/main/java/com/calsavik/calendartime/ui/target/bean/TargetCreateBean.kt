package com.calsavik.calendartime.ui.target.bean

/** Two target templates shown side by side ("icon*title" each, "" for none) and their background colour name. */
data class TargetCreateBean(val firstString: String, val secondString: String, val newBgColor: String)
