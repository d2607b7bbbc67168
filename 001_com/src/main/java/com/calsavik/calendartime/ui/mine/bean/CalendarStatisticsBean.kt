package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.utils.GsonUtils

/**
 * One time-assistant card (tb_calendar_statistics): pushed at addTime, shown for showDateStr (yyyyMMddHHmm);
 * type 0 = what was done today, 1 = still open today and tomorrow, 2 = all of it. The *Arr columns hold JSON lists
 * of titles; the *Arr_2 views give them as lists.
 */
@ModuleRoute("tb_calendar_statistics")
class CalendarStatisticsBean : BaseModel<CalendarStatisticsBean>() {
    @field:Column("addTime") var addTime: Long? = null
    @field:Column("showDateStr") var showDateStr: String? = null
    @field:Column("type") var type: Int? = null
    @field:Column("todayListingArr") var todayListingArr: String? = null
    @field:Column("tomorrowListingArr") var tomorrowListingArr: String? = null
    @field:Column("pastExpiredListingArr") var pastExpiredListingArr: String? = null
    @field:Column("todayTargetArr") var todayTargetArr: String? = null
    @field:Column("tomorrowTargetArr") var tomorrowTargetArr: String? = null

    val todayListingArr_2: List<String> get() = GsonUtils.toStringList(todayListingArr)
    val tomorrowListingArr_2: List<String> get() = GsonUtils.toStringList(tomorrowListingArr)
    val pastExpiredListingArr_2: List<String> get() = GsonUtils.toStringList(pastExpiredListingArr)
    val todayTargetArr_2: List<String> get() = GsonUtils.toStringList(todayTargetArr)
    val tomorrowTargetArr_2: List<String> get() = GsonUtils.toStringList(tomorrowTargetArr)
}
