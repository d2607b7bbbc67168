/*
 * Builds a new mutable map on each call, holding a separate empty schedule list under each of the
 * keys -1, 0 and 1.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object EmptyScheduleBuckets : Function0<Map<Int, MutableList<ScheduleModel>>> {
  override fun invoke(): MutableMap<Int, MutableList<ScheduleModel>> =
      mutableMapOf(
          -1 to mutableListOf(),
          0 to mutableListOf(),
          1 to mutableListOf()
      )
}
