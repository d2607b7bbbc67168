package com.calsavik.calendartime.ui.schedule.bean

/** The data of a row whose switch was turned, handed to CheckInterface.onSwitchChange (no caller reads its fields). */
class ScheduleDataWrapperBean
