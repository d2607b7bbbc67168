/*
 * Produces a time-format error message made of a fixed prefix followed by the schedule model's
 * string form.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class TimeFormatErrorMessage(val model: ScheduleModel) : Function0<String> {
  override fun invoke(): String =
      "时间格式异常->${model}"
}
