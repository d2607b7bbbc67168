/*
 * Turns a PgCalendarEvent result into ScheduleRecordBean entries, appends them to a list supplied
 * by the caller, and then hands that list and the stored key to the callback. A failed result
 * counts as empty, so the callback still fires.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

internal class CalendarEventsConverter(
                    private val callback: (List<ScheduleRecordBean>, String) -> Unit,
                    private val list: MutableList<ScheduleRecordBean>,
                    private val key: String
                ) : (Result<List<PgCalendarEvent>>) -> Unit {
                    override fun invoke(result: Result<List<PgCalendarEvent>>) {
                        // On failure no events are added, and the callback receives the list with
                        // only the entries it already held.
                        val calendarEvents = result.getOrNull() ?: emptyList()
                        calendarEvents.forEach { calendarEvent ->
                            val model = ScheduleModel.toScheduleModel(calendarEvent)
                            val data = ScheduleAndBirthBean(
                                scheduleModel = model,
                                null,
                                otherCalendarEvent = calendarEvent
                            )
                            // Entries are appended to the passed-in list itself, after any it
                            // already contains. Each entry has type 1 and sourceType 34.
                            list.add(ScheduleRecordBean(type = 1, scheduleBean = data, null, 4, sourceType = 34))
                        }
                        // The same list object the caller supplied is passed on.
                        callback(list, key)
                    }
                }
