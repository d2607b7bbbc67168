/*
 * Fetches one year's holiday and adjusted-workday list over HTTP, saves each entry as a
 * CalendarHolidayModel row, then posts HolidayUpdateEvent for that year. A per-year preference key
 * holds the "api_data_calendar" stamp that was current when that year last got a response. When it
 * equals the current stamp, no request is made and only the event is posted. Otherwise the request
 * is sent, and the response is parsed on the callback thread while the saving and the event run
 * through ThreadUtils.runOnUiThread.
 */
package com.calsavik.calendartime.data

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ErrorLogger
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.HolidayUpdateEvent
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.ScheduleRepeatExpander
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.dao.CalendarHolidayDao
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import org.json.JSONArray
import org.json.JSONObject

object ZHttpSchedule {
    fun getHolidayRestDay(year: String) {
        // The "error" fallback means a year that was never stored does not match, unless the stamp
        // itself reads "error".
        if (SpManager.getCommStringValue("HolidayRestDay_$year","error")==SpManager.getCommStringValue("api_data_calendar","")){
            //之前的数据判断缓存，节假日拉取更新一次，mtime没变
            EventBus.getDefault().post(HolidayUpdateEvent(year.toInt()))
            return
        }

        var url = String.format(HTTP_CONSTANT.CALLENDAR_HOLIDAY, year)
        val mtime = SpManager.getCommStringValue("api_data_calendar", "")
        // The stamp is sent as lastModify only when it is not blank.
        if (mtime.isNotBlank()) url += "&lastModify=" + mtime

        HttpRequest.Builder()
            .setUrl(url)
            .build()
            .execGet(object : HttpRequest.HttpCallback {
                override fun onSuccess(result: String?) {
                    val tagElement = "festival"
                    var jsonObject: JSONObject
                    var jsonArray: JSONArray
                    try {
                        ErrorLogger.log()
                        // Stores the stamp current at this response under the per-year key that
                        // the check at the top compares.
                        SpManager.setCommString("HolidayRestDay_$year",SpManager.getCommStringValue("api_data_calendar", ""))
                        // getJSONArray throws when the "festival" key is absent; parsed here, so
                        // the catch below takes it. In practice the check below only filters out
                        // an empty array.
                        jsonArray = JSONObject(result).getJSONArray(tagElement)
                        // The DAO writes and the event posting are handed to the UI thread
                        // together, so listeners get the event only after every row is saved.
                        ThreadUtils.runOnUiThread {
                            val dao: CalendarHolidayDao = DatabaseManager.getInstance().getDao(
                                CalendarHolidayDao::class.java,
                                CalendarHolidayModel::class.java
                            )
                            if (jsonArray != null && jsonArray.length() > 0) {
                                var i = 0
                                val length = jsonArray.length()
                                while (i < length) {
                                    jsonObject = jsonArray.getJSONObject(i)
                                    val model = CalendarHolidayModel()
                                    model.title = jsonObject.optString("title")
                                    model.day = jsonObject.optString("day")
                                    model.holidays = jsonObject.optString("holidays")
                                    model.workdays = jsonObject.optString("workdays")
                                    dao.save(model)
                                    // Cleared after each save, so cached day results computed
                                    // before the new holiday rows are dropped.
                                    ScheduleRepeatExpander.dayCache.clear()
                                    i++
                                }
                            }
                            // Posted even when the array is empty, so listeners still redraw the
                            // year.
                            EventBus.getDefault().post(HolidayUpdateEvent(year.toInt()))
                        }
                    } catch (e: Exception) {
                        // A parse failure is only logged and no HolidayUpdateEvent is posted.
                        ErrorLogger.log()
                    }
                }

                override fun onError(errMessage: String?) {
                    // A network error is also only logged, with no event.
                    ErrorLogger.log()
                }
            })
    }
}
