package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel

/** A target shown in the day's progress list, with its count record of that day. */
data class ProgressTargetBean(var target: TargetModel? = null, var countRecord: TargetCountRecordModel? = null)
