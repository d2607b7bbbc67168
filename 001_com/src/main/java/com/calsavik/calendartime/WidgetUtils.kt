/*
 * Tracks this app's home-screen widget instances in two SpUtils entries: a count under
 * WIDGET_NUM_KEY and a JSON string list of widget ids under "theWidgetIdList". The scan methods
 * ask AppWidgetManager for the ids of each widget provider class and turn them into that count and
 * list. The register methods add to both when a widget is placed, and the remove methods take ids
 * out of the list. The stored "key_ab_widgettest" value and the VipManager source set decide which
 * of these paths run. A one-time migration guarded by "oneTheWidgetOld" moves the id list from
 * SpManager into SpUtils, and getWidgetIdArray reads from whichever store that flag points to.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.ClassSchedule42Widget
import com.calsavik.calendartime.desktop_widget.ClassSchedule44Widget
import com.calsavik.calendartime.desktop_widget.ClockRateWidget
import com.calsavik.calendartime.desktop_widget.FourQuadrantWidget
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.LastDayWidget
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.desktop_widget.Pomodoro22Widget
import com.calsavik.calendartime.desktop_widget.Pomodoro42Widget
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardWidget
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.SpUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds no fields beyond two constants. Every method reads and writes shared state through
 * SpUtils, SpManager and AppWidgetManager, so the methods here only meet through those stores.
 */
object WidgetUtils {
    /**
     * Key of the stored widget count. It is written by collectWidgetIdsAsync, syncWidgets,
     * countWidgetsAsync and the two register methods. It is read as a gate in
     * refreshIfWidgetsExist, registerWidgetIds, registerWidget and syncWidgets.
     */
    const val WIDGET_NUM_KEY = "theWidgetNum"
    /**
     * Serves both as the default count passed to SpUtils.get and as the type value that selects
     * the full scan in collectWidgetIdsAsync and syncWidgets.
     */
    const val ZERO = 0

    /**
     * Recounts widgets only when a non-zero count is already stored, and a stored 0 stops here.
     * This method therefore cannot raise the count from zero by itself; syncWidgets or a register
     * method has to set it first.
     */
    fun refreshIfWidgetsExist(context: Context) {
        // The cast assumes an Int is stored under this key; a value of another type would throw
        // ClassCastException here.
        val theWidgetNum = SpUtils.get(WIDGET_NUM_KEY, ZERO) as Int
        if (theWidgetNum == ZERO) {
            return
        }
        // countWidgetsAsync rewrites only the count from the current providers; the id list is not
        // touched on this path.
        countWidgetsAsync(context)
    }

    /**
     * Drops every copy of widgetId from the stored JSON id list. Ids are compared as strings, so
     * widgetId 7 removes "7" but not "07".
     */
    fun removeWidgetId(widgetId: Int) {
        val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
        // An empty stored string means no list exists yet, and nothing is written in that case.
        if (widgetIdList.isNotEmpty()) {
            var idList: List<String> = GsonUtils.toStringList(widgetIdList)
            idList = idList.filter {
                it != widgetId.toString()
            }

            if (idList.isNotEmpty()) {

                SpUtils.put(
                    "theWidgetIdList",
                    GsonUtils.toJson(idList)
                )
            } else {
                // An emptied list is stored as an empty string rather than "[]", so the isNotEmpty
                // checks elsewhere in this object take their no-list branch.
                SpUtils.put(
                    "theWidgetIdList",
                    ""
                )
            }
        }
    }


    /**
     * 尝试删除小组件id，返回是否删除成功
     */
    fun removeWidgetIdIfPresent(id: Int): Boolean {
        // The result stays false when no list is stored. Example: stored ["3","7"] with id 7
        // writes ["3"] and returns true. With id 9 it writes ["3","7"] back unchanged and returns
        // false.
        var result = false
        val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
        if (widgetIdList.isNotEmpty()) {
            val idList: List<String> = GsonUtils.toStringList(widgetIdList)
            val remainingIds = idList.filter {
                it != id.toString()
            }

            if (remainingIds.isNotEmpty()) {

                SpUtils.put(
                    "theWidgetIdList",
                    GsonUtils.toJson(remainingIds)
                )
            } else {
                SpUtils.put(
                    "theWidgetIdList",
                    ""
                )
            }

            // Membership is checked on the list read before filtering, because remainingIds no
            // longer holds the id.
            result = idList.filter { it == id.toString() }.isNotEmpty()
        }
        return result
    }

    fun init() {}

    /**
     * Splits the stored id list without a JSON parser by deleting every "[" and "]" and then
     * splitting on commas. Example: "[12,15]" becomes ["12","15"]. An empty stored string gives an
     * empty array rather than [""]. Whitespace around entries is kept, since split does not trim.
     */
    fun getWidgetIdArray(): Array<String> {
        // Until the migration in syncWidgets sets "oneTheWidgetOld" to true, the list is read from
        // SpManager. After that it is read from SpUtils, where the migration copied it.
        val isOldVersion = SpUtils.get("oneTheWidgetOld", false) as Boolean
        val widgetIdList = if (!isOldVersion) {
            SpManager.getCommStringValue("theWidgetIdList", "")
        } else {
            SpUtils.get("theWidgetIdList", "") as String
        }
        val idArray: Array<String>
        if (widgetIdList.isNotEmpty()) {
            // The pattern "\\[" escapes the bracket; "]" needs no escape outside a character
            // class.
            var s = Regex("\\[").replace(widgetIdList, "")
            s = Regex("]").replace(s, "")
            idArray = s.split(",").toTypedArray()
        } else {
            idArray = arrayOf()
        }
        return idArray
    }

    /**
     * Both strings must be epoch milliseconds written in decimal. Anything else, such as "" or
     * "abc", throws NumberFormatException inside the try, and the method returns false. Each time
     * is formatted to text and parsed back, which drops the milliseconds but keeps the date, and
     * isSameDay then compares local calendar days. Example: 23:59:59 on one day and 00:00:01 on
     * the next are two seconds apart, yet the result is false.
     */
    @SuppressLint("SimpleDateFormat")
    fun isSameDate(currentTime: String, lastTime: String): Boolean {
        try {
            val today: Calendar = Calendar.getInstance()
            val lastDay: Calendar = Calendar.getInstance()
            // Both formatters use the device's default time zone, so the day boundary is local
            // midnight. The pattern has two spaces between date and time, and parsing matches them
            // because the same pattern produced the text.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val lastDateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            // toLong reads the decimal millisecond text, and SimpleDateFormat.format accepts the
            // resulting Long as a Number.
            val currentTimeStr: String = dateFormat.format(currentTime.toLong())
            val lastTimeStr: String = lastDateFormat.format(lastTime.toLong())
            val today_1: Date? = dateFormat.parse(currentTimeStr)
            val last_1: Date? = lastDateFormat.parse(lastTimeStr)
            // DateFormat.parse(String) throws ParseException instead of returning null, and the
            // catch below turns that into false.
            today.time = today_1 as Date
            lastDay.time = last_1 as Date
            return isSameDay(today, lastDay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null argument on either side gives false. ERA and YEAR are compared as well as DAY_OF_YEAR
     * because day numbers repeat every year: January 1 of two different years both have
     * DAY_OF_YEAR 1.
     */
    fun isSameDay(today: Calendar?, lastDay: Calendar?): Boolean {
        return if (today != null && lastDay != null) {
            today[Calendar.ERA] == lastDay[Calendar.ERA]
                    && today[Calendar.YEAR] == lastDay[Calendar.YEAR]
                    && today[Calendar.DAY_OF_YEAR] == lastDay[Calendar.DAY_OF_YEAR]
        } else false
    }

    /**
     * Scans every widget provider class listed below through AppWidgetManager, stores a count, and
     * merges the ids it finds into the stored list. Which classes contribute ids depends on type.
     * The Schedule, ClockRate, Calendar and PunchCard classes always do. LastDay, LastDay42,
     * LastDay44, ClassSchedule42, ClassSchedule44, WeekSchedule and MonthView do only when type is
     * 1. FourQuadrant, Pomodoro22, Pomodoro42 and Target44 do only when type is ZERO. Any other
     * type collects ids from the first group only.
     */
    fun collectWidgetIdsAsync(context: Context, type: Int = ZERO) {
        // The scan, the writes and the follow-up calls all run inside the block handed to
        // ThreadUtils.runInBackground; the method returns nothing to its caller.
        ThreadUtils.runInBackground {
            val newIdArray: ArrayList<String> = arrayListOf()
            val manager = AppWidgetManager.getInstance(context)
            // This variable is a counter. Two rules apply. The three Schedule classes, LastDay44,
            // WeekSchedule, MonthView, ClockRate, both Calendar classes and the three PunchCard
            // classes add 1 when at least one instance exists. LastDay, LastDay42,
            // ClassSchedule42, ClassSchedule44, FourQuadrant, Pomodoro22, Pomodoro42 and Target44
            // add their number of instances. Example: three Schedule_42_Widget instances plus two
            // LastDayWidget instances give 1 + 2 = 3.
            var isScheduleWidgetEnable = ZERO
            val ids: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ScheduleWidget::class.java
                )
            )
            // ScheduleWidget ids are added for every type, as are the ids of the other classes
            // whose blocks have no type check.
            if (ids.isNotEmpty()) {
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        ScheduleWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
                // ScheduleWidget is counted once, however many instances exist.
                isScheduleWidgetEnable++
            }
            val ids5: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_42_Widget::class.java
                )
            )
            if (ids5.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        Schedule_42_Widget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }
            val ids9: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_44_Widget::class.java
                )
            )
            if (ids9.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        Schedule_44_Widget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }
            val ids6: IntArray =
                manager.getAppWidgetIds(ComponentName(context, LastDayWidget::class.java))
            if (ids6.isNotEmpty()) {
                // Counted per instance: two LastDayWidget instances add 2.
                isScheduleWidgetEnable +=
                    manager.getAppWidgetIds(ComponentName(context, LastDayWidget::class.java)).size
                // LastDayWidget ids enter the list only for type 1, although the instances are
                // counted for every type.
                if (type == 1) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDayWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids7: IntArray =
                manager.getAppWidgetIds(ComponentName(context, LastDay42Widget::class.java))
            if (ids7.isNotEmpty()) {
                isScheduleWidgetEnable +=
                    manager.getAppWidgetIds(ComponentName(context, LastDay42Widget::class.java)).size
                if (type == 1) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDay42Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids8: IntArray =
                manager.getAppWidgetIds(ComponentName(context, ClassSchedule42Widget::class.java))
            if (ids8.isNotEmpty()) {
                // ClassSchedule42Widget ids come from the array already fetched. The count is per
                // instance, and the ids join the list only for type 1.
                isScheduleWidgetEnable += ids8.size
                if (type == 1) {
                    for (id in ids8) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids10: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClassSchedule44Widget::class.java
                )
            )
            if (ids10.isNotEmpty()) {
                isScheduleWidgetEnable += ids10.size
                if (type == 1) {
                    for (id in ids10) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids13: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    FourQuadrantWidget::class.java
                )
            )
            if (ids13.isNotEmpty()) {
                isScheduleWidgetEnable += ids13.size
                // FourQuadrantWidget ids are added only for type ZERO, the opposite of the LastDay
                // and ClassSchedule blocks above.
                if (type == 0) {
                    for (id in ids13) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids14: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro22Widget::class.java
                )
            )
            if (ids14.isNotEmpty()) {
                isScheduleWidgetEnable += ids14.size
                if (type == 0) {
                    for (id in ids14) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val pomodoro42Widget: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro42Widget::class.java
                )
            )
            // Pomodoro42Widget is counted per instance, and its ids join the list only for type
            // ZERO.
            if (pomodoro42Widget.isNotEmpty()) {
                isScheduleWidgetEnable += pomodoro42Widget.size
                if (type == 0) {
                    for (id in pomodoro42Widget) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids15: IntArray =
                manager.getAppWidgetIds(ComponentName(context, Target44Widget::class.java))
            if (ids15.isNotEmpty()) {
                isScheduleWidgetEnable += ids15.size
                if (type == 0) {
                    for (id in ids15) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids16: IntArray =
                manager.getAppWidgetIds(ComponentName(context, LastDay44Widget::class.java))
            if (ids16.isNotEmpty()) {
                // LastDay44Widget is counted once per class, unlike LastDayWidget and
                // LastDay42Widget above, which count each instance.
                isScheduleWidgetEnable++
                if (type == 1) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDay44Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            // WeekScheduleWidget here and MonthViewWidget below count once per class and add their
            // ids only for type 1.
            val ids17: IntArray =
                manager.getAppWidgetIds(ComponentName(context, WeekScheduleWidget::class.java))
            if (ids17.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == 1) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            WeekScheduleWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids18: IntArray =
                manager.getAppWidgetIds(ComponentName(context, MonthViewWidget::class.java))
            if (ids18.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == 1) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            MonthViewWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            //时钟
            val ids19: IntArray =
                manager.getAppWidgetIds(ComponentName(context, ClockRateWidget::class.java))
            // From here to the end of the scan, the ClockRate, Calendar and PunchCard classes add
            // their ids for every type and count once per class.
            if (ids19.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        ClockRateWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }

            //日程+日历
            val ids20: IntArray =
                manager.getAppWidgetIds(ComponentName(context, ScheduleAndCalendarWidget::class.java))
            if (ids20.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        ScheduleAndCalendarWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }

            //日历
            val ids21: IntArray =
                manager.getAppWidgetIds(ComponentName(context, CalendarWidget::class.java))
            if (ids21.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        CalendarWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }

            //打卡
            val ids22: IntArray =
                manager.getAppWidgetIds(ComponentName(context, PunchCardWidget::class.java))
            if (ids22.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        PunchCardWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }
            val ids23: IntArray =
                manager.getAppWidgetIds(ComponentName(context, PunchCardProjectWidget::class.java))
            if (ids23.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        PunchCardProjectWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }
            //打卡状态
            val ids24: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardStatusAndProjectWidget::class.java
                )
            )
            if (ids24.isNotEmpty()) {
                isScheduleWidgetEnable++
                for (id in manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        PunchCardStatusAndProjectWidget::class.java
                    )
                )
                ) {
                    newIdArray.add(id.toString())
                }
            }


            // The stored list is read after the scan, just before the merge below.
            val widgetIdList = SpUtils.get("theWidgetIdList", "") as String

            //保存小组件总数和小部件ID列表
            SpUtils.put(WIDGET_NUM_KEY, isScheduleWidgetEnable)
            // When the scan found no ids, the list is not written and the widgets are not
            // refreshed. Only the count just written and, for type ZERO, the group value below
            // change.
            if (newIdArray.isNullOrEmpty() || newIdArray.size == ZERO) {

            } else {
                // The merge puts the new ids first, appends the stored ones, and reverses the
                // whole list. Example: new ["7","8"] and stored ["3"] give ["7","8","3"], reversed
                // to ["3","8","7"]. No duplicate check is made, so an id found in both places ends
                // up in the list twice.
                if (widgetIdList.isNotEmpty()) {
                    val idList: List<String> = GsonUtils.toStringList(widgetIdList)
                    idList.forEach {
                        newIdArray.add(it)
                    }
                    // asReversed gives a reversed view of newIdArray, and toList below copies it
                    // into a new list before it is serialised.
                    val reversedResult: List<String> = newIdArray.asReversed()
                    SpUtils.put(
                        "theWidgetIdList",
                        GsonUtils.toJson(reversedResult.toList())
                    )
                } else {
                    // With no stored list, the new ids are saved in scan order, not reversed.
                    SpUtils.put(
                        "theWidgetIdList",
                        GsonUtils.toJson(newIdArray)
                    )
                }
                // For type ZERO, all widgets are refreshed after the ids are written; an empty
                // scan skips this refresh.
                if (type == 0) {
                    WidgetDataManager.updateAllWidgets()
                }
            }
            // This write happens on every type ZERO run, whether or not ids were found.
            // Afterwards, the comparisons against AB_TEST_A.value in the register methods and
            // syncWidgets read the B value.
            if (type == 0) {
                SpManager.setCommonInt("key_ab_widgettest", AbTestGroup.AB_TEST_B.value)
            }
        }
    }

    /**
     * Keeps one timestamp under "refreshWidgetTime" and refreshes the schedule widgets the first
     * time this runs on a new local day. The very first call only stores the time. The timestamp
     * is rewritten only on a refresh, so it holds a moment from the day of the last refresh.
     * Example: stored Monday 09:00, called Monday 22:00 does nothing; called Tuesday 00:05
     * refreshes and stores Tuesday 00:05.
     */
    fun refreshWidgetIfDayChanged() {
        //保存手机时间
        val curTime: String = System.currentTimeMillis().toString()
        //跨天后刷新小组件
        val theOldTime: String = SpUtils.get("refreshWidgetTime", "") as String
        if (theOldTime.isEmpty()) {
            SpUtils.put("refreshWidgetTime", curTime)
        } else {
            // Any time on another calendar day counts as a change, including a clock set back to
            // an earlier day.
            if (!isSameDate(curTime, theOldTime)) {
                // Uses the application context from ZjzyApplication because this method takes no
                // Context parameter.
                WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getContext())
                SpUtils.put("refreshWidgetTime", curTime)
            }
        }
    }

    /**
     * Adds newly placed widgets of className to the stored count and id list. Group AB_TEST_A
     * returns at once. With VIP source WIDGET_ALL the update always runs; otherwise it runs only
     * while the stored count is below the limit stored as "key_b_widgettest_num". Both branches
     * repeat the same steps: count each passed id not yet in the stored text, then append the
     * provider's current ids that are not yet in the parsed list.
     */
    fun registerWidgetIds(context: Context, className: Class<*>, widgetIds: IntArray) {

        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
            return
        }

        // This value is read once, before either branch. In the B branch it is the value compared
        // with the limit, so ids counted during this call do not affect the check. Example: count
        // 2, limit 3 and three new ids pass the check, and the count becomes 5.
        var widgetNum: Int = SpUtils.get(WIDGET_NUM_KEY, 0) as Int
        val sources = VipManager.getVipSources()

        if (sources.contains(VipPopupSource.WIDGET_ALL)) {
            val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
            for (key in widgetIds) {
                // The check is a text search in the raw stored string, not a lookup in the parsed
                // list. Each id not found raises the count by one and writes it immediately.
                if (!widgetIdList.contains(key.toString())) {
                    widgetNum++
                    SpUtils.put(WIDGET_NUM_KEY, widgetNum)
                }
            }
            val manager = AppWidgetManager.getInstance(context)
            // With a stored list, the ids of className reported by AppWidgetManager are merged in.
            // The widgetIds argument only drives the count above, not the list.
            if (widgetIdList.isNotEmpty()) {
                val ids = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        className
                    )
                )
                if (ids.isNotEmpty()) {
                    val idArray = manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            className
                        )
                    )

                    val idList: ArrayList<String> = arrayListOf()
                    val idListFromString: List<String> = GsonUtils.toStringList(widgetIdList)
                    idListFromString.forEach {
                        idList.add(it)
                    }
                    // The list is written after each id that is added, so the last write holds all
                    // additions; ids already present cause no write. Example: stored ["3"] with
                    // provider ids [3,9] writes ["3","9"].
                    if (idArray.isNotEmpty()) {
                        idArray.forEach { it ->
                            if (!idList.contains(it.toString())) {
                                idList.add(it.toString())
                                SpUtils.put(
                                    "theWidgetIdList",
                                    GsonUtils.toJson(idList)
                                )
                            }
                        }
                    }
                }
            } else {
                // With no stored list, every current id of className is stored, in the order
                // AppWidgetManager returns them.
                val idList: ArrayList<String> = arrayListOf()

                val ids = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        className
                    )
                )
                if (ids.isNotEmpty()) {
                    val idArray = manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            className
                        )
                    )

                    if (idArray.isNotEmpty()) {
                        idArray.forEach { it ->
                            idList.add(it.toString())
                            SpUtils.put(
                                "theWidgetIdList",
                                GsonUtils.toJson(idList)
                            )
                        }
                    }
                }
            }
        } else {
            //使用B规则
            val numOfSchedule42WidgetB = SpManager.getCommonInt("key_b_widgettest_num")

            // At or above the limit, nothing is written, neither the count nor the list. Example:
            // limit 3 with a stored count of 3 skips both.
            if (widgetNum < numOfSchedule42WidgetB) {
                val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
                for (key in widgetIds) {
                    if (!widgetIdList.contains(key.toString())) {
                        widgetNum++
                        SpUtils.put(WIDGET_NUM_KEY, widgetNum)
                    }
                }
                val manager = AppWidgetManager.getInstance(context)
                // Same merge as in the WIDGET_ALL branch above, reached only below the limit.
                if (widgetIdList.isNotEmpty()) {
                    val ids = manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            className
                        )
                    )
                    if (ids.isNotEmpty()) {
                        val idArray = manager.getAppWidgetIds(
                            ComponentName(
                                context,
                                className
                            )
                        )

                        val idList: ArrayList<String> = arrayListOf()
                        val idListFromString: List<String> = GsonUtils.toStringList(widgetIdList)
                        idListFromString.forEach {
                            idList.add(it)
                        }
                        if (idArray.isNotEmpty()) {
                            idArray.forEach { it ->
                                if (!idList.contains(it.toString())) {
                                    idList.add(it.toString())
                                    SpUtils.put(
                                        "theWidgetIdList",
                                        GsonUtils.toJson(idList)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    val idList: ArrayList<String> = arrayListOf()

                    val ids = manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            className
                        )
                    )
                    if (ids.isNotEmpty()) {
                        val idArray = manager.getAppWidgetIds(
                            ComponentName(
                                context,
                                className
                            )
                        )

                        if (idArray.isNotEmpty()) {
                            idArray.forEach { it ->
                                idList.add(it.toString())
                                SpUtils.put(
                                    "theWidgetIdList",
                                    GsonUtils.toJson(idList)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records one placement of a className widget. Group AB_TEST_A is skipped; otherwise the
     * stored count goes up by 1 and the first id AppWidgetManager returns for className is
     * appended. With VIP source WIDGET_ALL this happens on every call; otherwise only while the
     * count is below "key_b_widgettest_num". Unlike registerWidgetIds, the appended id is not
     * checked against the stored list. Example: stored ["3"] with provider ids [9,11] gives
     * ["3","9"], and a second call gives ["3","9","9"].
     */
    fun registerWidget(context: Context, className: Class<*>) {
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
            return
        }
        var widgetNum: Int = SpUtils.get(WIDGET_NUM_KEY, 0) as Int
        val sources = VipManager.getVipSources()

        if (sources.contains(VipPopupSource.WIDGET_ALL)) {
            // The count is raised before the provider is queried. It therefore goes up by one even
            // when className has no instances and the list stays unchanged.
            SpUtils.put(WIDGET_NUM_KEY, widgetNum + 1)
            val manager = AppWidgetManager.getInstance(context)
            val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
            val idArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    className
                )
            )
            // This inner idArray shadows the outer one with a second query of the same provider.
            if (idArray.isNotEmpty()) {

                val idArray = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        className
                    )
                )
                if (widgetIdList.isNotEmpty()) {
                    val idList: ArrayList<String> = arrayListOf()
                    val idListFromString: List<String> = GsonUtils.toStringList(widgetIdList)
                    idListFromString.forEach {
                        idList.add(it)
                    }
                    if (idArray.isNotEmpty()) {
                        // Only element 0 is appended; other instances of the same provider are not
                        // recorded by this call.
                        idList.add(idArray[0].toString())
                        SpUtils.put(
                            "theWidgetIdList",
                            GsonUtils.toJson(idList)
                        )
                    }
                } else {
                    // With no stored list, the new list holds just that first id.
                    val idList: ArrayList<String> = arrayListOf()
                    if (idArray.isNotEmpty()) {
                        idList.add(idArray[0].toString())
                        SpUtils.put(
                            "theWidgetIdList",
                            GsonUtils.toJson(idList)
                        )

                    }
                }
            }
        } else {
            //使用B规则
            val numOfSchedule42WidgetB = SpManager.getCommonInt("key_b_widgettest_num")

            // Same steps as the WIDGET_ALL branch, gated by the limit. Example: count 4 with limit
            // 4 skips every write.
            if (widgetNum < numOfSchedule42WidgetB) {
                SpUtils.put(WIDGET_NUM_KEY, widgetNum + 1)
                val manager = AppWidgetManager.getInstance(context)
                val widgetIdList: String = SpUtils.get("theWidgetIdList", "") as String
                val idArray = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        className
                    )
                )
                if (idArray.isNotEmpty()) {

                    val idArray = manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            className
                        )
                    )
                    if (widgetIdList.isNotEmpty()) {
                        val idList: ArrayList<String> = arrayListOf()
                        val idListFromString: List<String> = GsonUtils.toStringList(widgetIdList)
                        idListFromString.forEach {
                            idList.add(it)
                        }
                        if (idArray.isNotEmpty()) {
                            idList.add(idArray[0].toString())
                            SpUtils.put(
                                "theWidgetIdList",
                                GsonUtils.toJson(idList)
                            )
                        }
                    } else {
                        val idList: ArrayList<String> = arrayListOf()
                        if (idArray.isNotEmpty()) {
                            idList.add(idArray[0].toString())
                            SpUtils.put(
                                "theWidgetIdList",
                                GsonUtils.toJson(idList)
                            )

                        }
                    }
                }
            }
        }
    }


    /**
     * 同步小组件id和总数
     */
    fun syncWidgets(context: Context, type: Int) {
        // Runs three phases in order: a one-time migration, then the scan chosen by the group
        // value, then, for type ZERO, the stored results. widgetNum is read before the migration
        // and before any scan, so later writes to the count during this call do not change it.
        val widgetNum: Int = SpUtils.get(WIDGET_NUM_KEY, ZERO) as Int
        val newIdArray: ArrayList<String> = arrayListOf()

        //首次执行时迁移旧的小组件id列表
        val isOldTheWidget = SpUtils.get("oneTheWidgetOld", false) as Boolean

        // Runs once: the flag is set to true at the end of this block whatever happens inside it.
        // At that point getWidgetIdArray switches from SpManager to SpUtils.
        if (!isOldTheWidget) {
            val vipPopupSourceEnumSet = VipManager.getVipSources()
            // With WIDGET_ALL, a type 1 collection is started. It gathers the LastDay,
            // ClassSchedule, WeekSchedule and MonthView ids as well as the ids collected for every
            // type.
            if (vipPopupSourceEnumSet.contains(VipPopupSource.WIDGET_ALL)) {
                collectWidgetIdsAsync(context, 1)
            }
            // The list held by SpManager overwrites the SpUtils list only when it is non-empty. An
            // empty one leaves SpUtils untouched, and no refresh happens.
            val theWidget = SpManager.getCommStringValue(
                "theWidgetIdList", ""
            )
            if (theWidget.isNotEmpty()) {
                SpUtils.put("theWidgetIdList", theWidget)

                WidgetDataManager.updateAllWidgets()
            }
            SpUtils.put("oneTheWidgetOld", true)
        }


        //收集小组件id和总数
        val widgetAbTestData = SpManager.getCommonInt(
            "key_ab_widgettest"
        )

        // Group AB_TEST_A always gets the type ZERO collection, whatever the type argument is. At
        // its end, that collection stores the B group value.
        if (widgetAbTestData == AbTestGroup.AB_TEST_A.value) {
            collectWidgetIdsAsync(context)
        } else {
            // For type ZERO with a count already stored, only the count is refreshed and the id
            // list is left as it is. A stored count of 0 falls through to the full scan below.
            if (type == ZERO && widgetNum != 0) {
                countWidgetsAsync(context)
                return
            }
            // This scan calls AppWidgetManager directly, without ThreadUtils. Counting follows
            // collectWidgetIdsAsync: once per class for the Schedule, LastDay44, ClockRate,
            // WeekSchedule, MonthView, Calendar and PunchCard classes, and per instance for the
            // rest. Here, however, every class adds its ids when type is ZERO.
            var isScheduleWidgetEnable = ZERO
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ScheduleWidget::class.java
                )
            )
            if (ids.isNotEmpty()) {
                // Ids are gathered only for type ZERO; for other types, this scan only builds a
                // count.
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            ScheduleWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
                isScheduleWidgetEnable++
            }
            val ids5 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_42_Widget::class.java
                )
            )
            if (ids5.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            Schedule_42_Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids9 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_44_Widget::class.java
                )
            )
            if (ids9.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            Schedule_44_Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids6 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDayWidget::class.java
                )
            )
            if (ids6.isNotEmpty()) {
                // Counted per instance, as in collectWidgetIdsAsync: two LastDayWidget instances
                // add 2.
                isScheduleWidgetEnable +=
                    manager.getAppWidgetIds(ComponentName(context, LastDayWidget::class.java)).size
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDayWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids7 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDay42Widget::class.java
                )
            )
            if (ids7.isNotEmpty()) {
                isScheduleWidgetEnable +=
                    manager.getAppWidgetIds(ComponentName(context, LastDay42Widget::class.java)).size
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDay42Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }
            val ids8 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClassSchedule42Widget::class.java
                )
            )
            if (ids8.isNotEmpty()) {
                isScheduleWidgetEnable += ids8.size
                if (type == ZERO) {
                    for (id in ids8) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids10 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClassSchedule44Widget::class.java
                )
            )
            if (ids10.isNotEmpty()) {
                isScheduleWidgetEnable += ids10.size
                if (type == ZERO) {
                    for (id in ids10) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids13 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    FourQuadrantWidget::class.java
                )
            )
            if (ids13.isNotEmpty()) {
                isScheduleWidgetEnable += ids13.size
                if (type == ZERO) {
                    ids13.forEach {
                        newIdArray.add(it.toString())
                    }
                }
            }

            val ids14 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro22Widget::class.java
                )
            )
            if (ids14.isNotEmpty()) {
                isScheduleWidgetEnable += ids14.size
                if (type == ZERO) {
                    ids14.forEach {
                        newIdArray.add(it.toString())
                    }
                }
            }

            val ids18 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro42Widget::class.java
                )
            )
            if (ids18.isNotEmpty()) {
                isScheduleWidgetEnable += ids18.size
                if (type == ZERO) {
                    ids18.forEach {
                        newIdArray.add(it.toString())
                    }
                }
            }

            val ids15 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Target44Widget::class.java
                )
            )
            if (ids15.isNotEmpty()) {
                isScheduleWidgetEnable += ids15.size
                if (type == ZERO) {
                    ids15.forEach {
                        newIdArray.add(it.toString())
                    }
                }
            }

            val ids16 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDay44Widget::class.java
                )
            )
            if (ids16.isNotEmpty()) {
                // Once per class, as for every remaining class in this scan.
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            LastDay44Widget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids19 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClockRateWidget::class.java
                )
            )
            if (ids19.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            ClockRateWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids17 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    WeekScheduleWidget::class.java
                )
            )
            if (ids17.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            WeekScheduleWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids20 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    MonthViewWidget::class.java
                )
            )
            if (ids20.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            MonthViewWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids21 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ScheduleAndCalendarWidget::class.java
                )
            )
            if (ids21.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            ScheduleAndCalendarWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids22 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    CalendarWidget::class.java
                )
            )
            if (ids22.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            CalendarWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids23 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardWidget::class.java
                )
            )
            if (ids23.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            PunchCardWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids24 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardProjectWidget::class.java
                )
            )
            if (ids24.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            PunchCardProjectWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            val ids25 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardStatusAndProjectWidget::class.java
                )
            )
            if (ids25.isNotEmpty()) {
                isScheduleWidgetEnable++
                if (type == ZERO) {
                    for (id in manager.getAppWidgetIds(
                        ComponentName(
                            context,
                            PunchCardStatusAndProjectWidget::class.java
                        )
                    )
                    ) {
                        newIdArray.add(id.toString())
                    }
                }
            }

            // Results are stored only for type ZERO; for other types the scan above writes
            // nothing. The count is written even when it is zero, but the list is written only
            // when at least one id was found, so an empty scan keeps the old list.
            if (type == ZERO) {
                //保存小组件总数
                SpUtils.put(WIDGET_NUM_KEY, isScheduleWidgetEnable)
                //保存小部件ID列表
                if (newIdArray.size != 0) {
                    // The list replaces the stored one outright, in scan order, with no merge and
                    // no reversal, unlike collectWidgetIdsAsync.
                    SpUtils.put(
                        "theWidgetIdList",
                        GsonUtils.toJson(newIdArray)
                    )
                }
                // The widget refresh is posted through ThreadUtils.runOnUiThread after both
                // writes.
                ThreadUtils.runOnUiThread {
                    WidgetDataManager.updateAllWidgets()
                }
            }
        }
    }

    /**
     * Recounts widgets by the same rules as the scans above without touching the id list. The
     * total is stored under WIDGET_NUM_KEY from inside a ThreadUtils.runInBackground block.
     * Example: one ScheduleWidget, two Pomodoro22Widget and one PunchCardStatusAndProjectWidget
     * give 1 + 2 + 1 = 4.
     */
    fun countWidgetsAsync(context: Context) {
        ThreadUtils.runInBackground {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ScheduleWidget::class.java
                )
            )
            // Starts at 1 when any ScheduleWidget exists, the same once-per-class rule as the
            // later increments.
            var isScheduleWidgetEnable = if (ids.isNotEmpty()) 1 else ZERO
            val ids5 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_42_Widget::class.java
                )
            )
            if (ids5.isNotEmpty()) {
                isScheduleWidgetEnable++
            }
            val ids9 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Schedule_44_Widget::class.java
                )
            )
            if (ids9.isNotEmpty()) {
                isScheduleWidgetEnable++
            }
            val ids6 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDayWidget::class.java
                )
            )
            if (ids6.isNotEmpty()) {
                // The provider is queried a second time, and the size of that second array is what
                // gets added.
                val numOfLastDayWidget = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        LastDayWidget::class.java
                    )
                )
                isScheduleWidgetEnable += numOfLastDayWidget.size
            }
            val ids7 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDay42Widget::class.java
                )
            )
            if (ids7.isNotEmpty()) {
                val numOfLastDay42Widget = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        LastDay42Widget::class.java
                    )
                )
                isScheduleWidgetEnable += numOfLastDay42Widget.size
            }
            val ids8 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClassSchedule42Widget::class.java
                )
            )
            if (ids8.isNotEmpty()) {
                val numOfClassSchedule42Widget = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        ClassSchedule42Widget::class.java
                    )
                )

                isScheduleWidgetEnable += numOfClassSchedule42Widget.size
            }

            val ids10 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClassSchedule44Widget::class.java
                )
            )
            if (ids10.isNotEmpty()) {
                val numOfClassSchedule44Widget = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        ClassSchedule44Widget::class.java
                    )
                )

                isScheduleWidgetEnable += numOfClassSchedule44Widget.size
            }

            val ids13 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    FourQuadrantWidget::class.java
                )
            )
            // FourQuadrantWidget is counted per instance, like the Pomodoro and Target44 blocks
            // that follow.
            if (ids13.isNotEmpty()) {
                isScheduleWidgetEnable += ids13.size
            }

            val ids14 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro22Widget::class.java
                )
            )
            if (ids14.isNotEmpty()) {
                isScheduleWidgetEnable += ids14.size
            }

            val ids18 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Pomodoro42Widget::class.java
                )
            )
            if (ids18.isNotEmpty()) {
                isScheduleWidgetEnable += ids18.size
            }

            val ids15 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    Target44Widget::class.java
                )
            )
            if (ids15.isNotEmpty()) {
                isScheduleWidgetEnable += ids15.size
            }


            val ids16 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    LastDay44Widget::class.java
                )
            )
            // LastDay44Widget is counted once per class, like every class from here on.
            if (ids16.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            val ids19 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClockRateWidget::class.java
                )
            )
            if (ids19.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            val ids17 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    WeekScheduleWidget::class.java
                )
            )
            if (ids17.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            val ids20 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    MonthViewWidget::class.java
                )
            )
            if (ids20.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            val ids21 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    ScheduleAndCalendarWidget::class.java
                )
            )
            // Only when no ScheduleAndCalendarWidget exists is an extra entry written: 0 under a
            // key made of "Exist" joined with the string form of ScheduleAndCalendarWidget.
            // Nothing in this method sets that key to any other value.
            if (ids21.isNotEmpty()) {
                isScheduleWidgetEnable++
            } else {
                SpUtils.put("Exist" + ScheduleAndCalendarWidget, 0)
            }

            val ids22 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    CalendarWidget::class.java
                )
            )
            if (ids22.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            val ids23 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardWidget::class.java
                )
            )
            if (ids23.isNotEmpty()) {
                isScheduleWidgetEnable++
            }


            val ids24 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardProjectWidget::class.java
                )
            )
            if (ids24.isNotEmpty()) {
                isScheduleWidgetEnable++
            }

            // PunchCardStatusAndProjectWidget is not added to the counter. Instead it is folded
            // into the value written below, adding 1 when any instance exists.
            val ids25 = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    PunchCardStatusAndProjectWidget::class.java
                )
            )

            //保存小组件总数
            SpUtils.put(
                WIDGET_NUM_KEY,
                if (ids25.isNotEmpty()) isScheduleWidgetEnable + 1 else isScheduleWidgetEnable
            )
        }
    }


}
