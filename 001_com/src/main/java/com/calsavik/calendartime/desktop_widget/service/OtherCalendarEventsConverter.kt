/*
 * Converts a successful PgCalendarEvent result into a new list with one ScheduleRecordBean per
 * event, then passes that list and the stored key to the callback. On failure it does nothing at
 * all.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

internal class OtherCalendarEventsConverter(
                    private val callback: (List<ScheduleRecordBean>, String) -> Unit,
                    private val key: String
                ) : (Result<List<PgCalendarEvent>>) -> Unit {
                    override fun invoke(result: Result<List<PgCalendarEvent>>) {
                        val calendarEvents = result.getOrNull()
                        // A failed result means the callback is never called for this key, so
                        // anything waiting on it receives no records.
                        if (calendarEvents != null) {
                            // Each result gets its own new list, unlike CalendarEventsConverter,
                            // which appends to a list it was given.
                            val list = mutableListOf<ScheduleRecordBean>()
                            calendarEvents.forEach { calendarEvent ->
                                val model = ScheduleModel.toScheduleModel(calendarEvent)
                                // The model's showBeginDate and showEndDate are also passed to the
                                // bean, which CalendarEventsConverter does not do.
                                val data = ScheduleAndBirthBean(
                                    scheduleModel = model,
                                    null,
                                    model.showBeginDate,
                                    model.showEndDate,
                                    otherCalendarEvent = calendarEvent
                                )
                                // Each entry has type 1 and sourceType 34, the same values
                                // CalendarEventsConverter uses.
                                list.add(ScheduleRecordBean(type = 1, scheduleBean = data, null, 4, sourceType = 34))
                            }
                            callback(list, key)
                        }
                    }
                }
