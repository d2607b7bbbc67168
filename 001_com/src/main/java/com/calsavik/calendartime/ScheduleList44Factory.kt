/*
 * Supplies the rows of a home-screen widget list as RemoteViews for a RemoteViewsService. onCreate
 * reads scheduleStatus, showType and text colour from the launching intent and fills scheduleList.
 * It takes the events from ScheduleListBindService.widget44Events, or, when that list is empty,
 * parses a JSON list stored under a key picked by showType. onDataSetChanged rebuilds the list the
 * same way from a snapshot of those events. getViewAt turns one entry into a row: it picks an
 * icon, title and date by type and state, then attaches fill-in intents whose extras tell the
 * click handler what was tapped.
 */
package com.calsavik.calendartime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.provider.AuthConfigDbUtil
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.GsonUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * widget44日程列表展示
 */
class ScheduleList44Factory(val appContext: Context, val intent: Intent?) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * Read by getCount and getViewAt. onDataSetChanged replaces this reference with a freshly
     * built list instead of refilling it in place.
     */
    private var scheduleList = CopyOnWriteArrayList<ScheduleRecordBean>()
    /**
     * Written by getViewAt, which sets it true only for position 0, and read by getLoadingView to
     * choose between the refreshing text and an empty string.
     */
    private var isRefreshing: Boolean = false
    var position: Int = 0
    /**
     * Picks the stored JSON key for the fallback load: 0 gives data22List, 1 gives data42List, and
     * any other value gives data44List.
     */
    private var showType = 2
    /**
     * When 0, entries with state 5 and type-18 entries whose uncomingModel.finished is 1 are
     * dropped. Any other value keeps every entry.
     */
    private var scheduleStatus = 1
    /**
     * Base colour for the title and date. getViewAt derives dimmed variants from it with
     * ColorUtils.withAlpha.
     */
    private var textColor = Schedule_44_Widget.fontColor

    override fun getCount(): Int = scheduleList.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Also returned by getViewAt for an empty list or an out-of-range position. Its text therefore
     * depends on the isRefreshing value that the latest getViewAt call left behind.
     */
    override fun getLoadingView(): RemoteViews {
        val view = RemoteViews(appContext.packageName, R.layout.widget_list_empty)
        if (isRefreshing) {
            view.setTextViewText(R.id.emptyText,appContext.getString(R.string.data_is_refreshing))
        }else{
            view.setTextViewText(R.id.emptyText,"")
        }
        return view
    }

    override fun onCreate() {
        val dataPart = intent?.getData()?.schemeSpecificPart
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when the
        // intent or its extras are null. Extras without scheduleStatus give 0, which takes the
        // filtering branch.
        scheduleStatus = intent?.getExtras()?.getInt("scheduleStatus") ?: 1
        // As above, a missing showType reads as 0 and selects data22List. Only a null intent or
        // null extras reach the fallback 0.
        showType = intent?.getExtras()?.getInt("showType") ?: 0
        textColor = intent?.getExtras()?.getInt("widget44TextColor") ?: Schedule_44_Widget.fontColor

        // The two branches differ only in the filter. Both prefer the in-memory service events and
        // read storage only when those are empty.
        when (scheduleStatus) {
            0 -> {
                if (ScheduleListBindService.widget44Events.size != 0) {
                    scheduleList.addAll(ScheduleListBindService.widget44Events.filter { it.state != 5}
                        .filter { !((it.type==18&&it.scheduleBean?.uncomingModel?.finished==1)) })
                } else {
                    // Fallback when the service holds no events: the stored string for the chosen
                    // key is parsed into ScheduleRecordBean objects.
                    val list = GsonUtils.fromJsonList(
                        AuthConfigDbUtil.getAuthentication(
                            when (showType) {
                                0 -> "data22List"
                                1 -> "data42List"
                                else -> "data44List"
                            }
                        ), ScheduleRecordBean::class.java
                    )
                    if (list.size != 0) {
                        scheduleList.addAll(list
                            .filter { it.state != 5 }
                            .filter { !((it.type==18&&it.scheduleBean?.uncomingModel?.finished==1)) })
                    }
                }
            }
            else -> {
                // No filtering here, so entries with state 5 and finished type-18 entries stay in
                // the list.
                if (ScheduleListBindService.widget44Events.size != 0) {
                    scheduleList.addAll(ScheduleListBindService.widget44Events)
                } else {
                    val list = GsonUtils.fromJsonList(
                        AuthConfigDbUtil.getAuthentication(
                            when (showType) {
                                0 -> "data22List"
                                1 -> "data42List"
                                else -> "data44List"
                            }
                        ), ScheduleRecordBean::class.java
                    )
                    if (list.size != 0) {
                        scheduleList.addAll(list)
                    }

                }
            }
        }
    }

    /**
     * Repeats the selection logic of onCreate, but filters the snapshot `list` instead of reading
     * widget44Events directly.
     */
    override fun onDataSetChanged() {
        // getCount and getViewAt see an empty list from this point until the new list is assigned
        // at the end.
        scheduleList.clear()
        var newScheduleList = CopyOnWriteArrayList<ScheduleRecordBean>()
        // Copies the service events first, under the list's lock, so later changes to
        // widget44Events do not alter what is filtered here.
        val list: java.util.ArrayList<ScheduleRecordBean> = java.util.ArrayList()
        synchronized(ScheduleListBindService.widget44Events) { list.addAll(ScheduleListBindService.widget44Events) }
        // Uses the scheduleStatus and showType captured in onCreate, so onCreate must run first
        // for the intent's settings to take effect.
        when (scheduleStatus) {
            0 -> {
                if (list.isNotEmpty()) {
                    newScheduleList.addAll(list.filter { it.state != 5}
                        .filter { !((it.type==18&&it.scheduleBean?.uncomingModel?.finished==1)) })
                } else {
                    // This local `list` shadows the snapshot and is only built when the snapshot
                    // is empty.
                    val list = GsonUtils.fromJsonList(
                        AuthConfigDbUtil.getAuthentication(
                            when (showType) {
                                0 -> "data22List"
                                1 -> "data42List"
                                else -> "data44List"
                            }
                        ), ScheduleRecordBean::class.java
                    )
                    if (list.size != 0) {
                        newScheduleList.addAll(list
                            .filter { it.state != 5}
                            .filter { !((it.type==18&&it.scheduleBean?.uncomingModel?.finished==1)) })
                    }
                }
            }
            else -> {
                if (list.isNotEmpty()) {
                    newScheduleList.addAll(list)
                } else {
                    val list = GsonUtils.fromJsonList(
                        AuthConfigDbUtil.getAuthentication(
                            when (showType) {
                                0 -> "data22List"
                                1 -> "data42List"
                                else -> "data44List"
                            }
                        ), ScheduleRecordBean::class.java
                    )
                    if (list.size != 0) {
                        newScheduleList.addAll(list)
                    }

                }
            }
        }
        // Publishes the rebuilt list in one assignment.
        scheduleList=newScheduleList
    }

    override fun onDestroy() {
    }

    /**
     * Every row, including the loading view, uses one row layout per call.
     */
    override fun getViewTypeCount(): Int = 1

    /**
     * Item ids are just positions, so they change whenever entries shift.
     */
    override fun hasStableIds(): Boolean = false

    /**
     * Builds the row for one position. Entry type 18 is handled first, and every other entry is
     * styled by its state. Click extras are added at the end.
     */
    override fun getViewAt(position: Int): RemoteViews {

        // Example: with an empty list, the host asking for position 0 sets this to true, and the
        // loading view returned below shows the data_is_refreshing string.
        if (position == 0) {
            isRefreshing = true
        } else {
            isRefreshing = false
        }

        if (scheduleList.size==0){
            return loadingView
        }

        // Guards against positions beyond the current size, for example when the list was rebuilt
        // smaller after the host took its count.
        if (position >= getCount()) {
            return loadingView
        }
        val item = scheduleList[position]

        val row = RemoteViews(appContext.packageName, R.layout.widget_list_item_schedule)
        row.setTextColor(R.id.scheduleTitle, textColor)
        // Dates are always drawn with alpha 50 of textColor. Finished titles are later dimmed
        // further, to alpha 40.
        row.setTextColor(R.id.scheduleDate, ColorUtils.withAlpha(textColor, 50))
        // Becomes 1 for finished rows (type 18 with finished == 1, or state 5) and is sent as the
        // "state" extra of the scheduleState click.
        var hasFinished = 0
        when (item.type) {
            18 -> {
                // A missing priorityType is passed as 4000.
                var priorityRes = AlphaUtils.getPriorityIconRes(
                        item.scheduleBean?.scheduleModel?.priorityType ?: 4000
                    )
                // finished == 1 swaps the priority icon for the done icon and dims the title. Any
                // other value, including null, shows the priority icon.
                when (item.scheduleBean?.scheduleModel?.finished) {
                    1 -> {
                        row.setTextColor(
                            R.id.scheduleTitle,
                            ColorUtils.withAlpha(textColor, 40)
                        )
                        row.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                        hasFinished = 1
                    }
                    else -> {
                        row.setImageViewResource(R.id.scheduleState, priorityRes)
                    }
                }
                row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                // Unfinished entries are formatted from a copy whose show range is set to the
                // start and end of the current day. The stored model keeps its own showBeginDate
                // and showEndDate.
                if (hasFinished == 0) {
                    item.scheduleBean?.scheduleModel?.let {
                        val model = it.copy()
                        model.showBeginDate =
                            ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
                        model.showEndDate = ScheduleRepeatUtil.getEndOfDay(System.currentTimeMillis())
                        row.setTextViewText(R.id.scheduleDate, model.getTime(false,ZjzyApplication.isHour12))
                    }
                } else {
                    // Finished entries format their time from the stored model unchanged.
                    row.setTextViewText(
                        R.id.scheduleDate,
                        item.scheduleBean?.scheduleModel?.getTime(false,ZjzyApplication.isHour12)
                    )
                }
                row.setTextViewText(
                    R.id.scheduleTitle,
                    item.scheduleBean?.scheduleModel?.listingContent
                )
            }
            else -> {
                // Only non-type-18 entries reach this switch, so state decides the icon, title
                // source and date text.
                when (item.state) {
                    // Styled like a finished row: done icon and title at alpha 40, with
                    // hasFinished set to 1.
                    5 -> {
                        row.setTextViewText(
                            R.id.scheduleTitle,
                            item.scheduleBean?.scheduleModel?.listingContent
                        )
                        row.setTextColor(R.id.scheduleTitle, ColorUtils.withAlpha(textColor, 40))
                        row.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                        row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                        row.setTextViewText(
                            R.id.scheduleDate,
                            AlphaUtils.getScheduleTimeText(item.scheduleBean?.scheduleModel)
                        )
                        hasFinished = 1
                    }
                    17 -> {
                        row.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_diary)
                        row.setTextViewText(
                            R.id.scheduleTitle,
                            item.scheduleBean?.diaryModel?.diaryTitle ?: ""
                        )
                        row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                        row.setTextViewText(
                            R.id.scheduleDate,
                            item.scheduleBean?.diaryModel?.getTime(false)
                        )
                    }
                    16 -> {
                        row.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_birthday)
                        row.setTextViewText(
                            R.id.scheduleTitle,
                            item.scheduleBean?.birthScheduleModel?.birthTitle
                        )
                        row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                        row.setTextViewText(
                            R.id.scheduleDate,
                            item.scheduleBean?.birthScheduleModel?.getTime(false)
                        )
                    }
                    49 -> {
                        row.setImageViewResource(R.id.scheduleState, R.mipmap.view_icon_month_lastday)
                        row.setTextViewText(
                            R.id.scheduleTitle,
                            item.scheduleBean?.lastDayModel?.lastDayTitle ?: ""
                        )
                        // The date is hidden first and made visible again only when lastDayModel
                        // is non-null, so rows without it show no date.
                        row.setInt(R.id.scheduleDate, "setVisibility", View.GONE)
                        item.scheduleBean?.lastDayModel?.let {
                            var showTime=it.showTime
                            row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                            row.setTextViewText(R.id.scheduleDate, it.getTime(showTime,false))
                        }
                    }
                    else -> {
                        // Icon order: the system-sync icon when finishing system-calendar entries
                        // is disabled and systemFlag is 0; otherwise Google or Outlook by
                        // otherCalendarEvent type when systemFlag is -5; otherwise the priority
                        // icon. The first test uses !!, so scheduleBean and scheduleModel must be
                        // non-null whenever that setting is off.
                        val resId = if (!SpManager.getSystemCalendarCanFinish() && item.scheduleBean!!.scheduleModel!!.systemFlag == 0) {
                            //如果系统日历不允许编辑完成，则完成icon替换为同步图标
                            R.mipmap.widget_icon_sync_system
                        } else if (item.scheduleBean?.scheduleModel?.systemFlag == -5) {
                            //第三方同步展示同步图标
                            if (item.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE) {
                                //展示谷歌同步
                                R.mipmap.widget_icon_sync_google
                            } else {
                                //展示outlook同步图标
                                R.mipmap.widget_icon_sync_outlook
                            }
                        } else {
                            AlphaUtils.getPriorityIconRes(
                                item.scheduleBean?.scheduleModel?.priorityType ?: 4000
                            )
                        }
                        val resIdInt: Int = resId
                        row.setImageViewResource(R.id.scheduleState, resIdInt)
                        row.setTextViewText(
                            R.id.scheduleTitle,
                            item.scheduleBean?.scheduleModel?.listingContent
                        )
                        row.setInt(R.id.scheduleDate, "setVisibility", View.VISIBLE)
                        row.setTextViewText(
                            R.id.scheduleDate,
                            AlphaUtils.getScheduleTimeText(item.scheduleBean?.scheduleModel)
                        )
                    }
                }
            }
        }
        // Fill-in intents carry only extras. They are merged into the collection's pending-intent
        // template when the title is tapped.
        val fillInIntent = Intent()

        val extras = Bundle()

        // type 18 is tested before any state, so a type-18 entry always sends "uncoming" whatever
        // its state. Each branch falls back to an id of 0 when its model is missing.
        val id: Long = when {
            item.type == 18 -> {
                extras.putString("type", "uncoming")
                (item.scheduleBean?.scheduleModel?.addTime ?:0L)
            }
            item.state == 16 -> {
                extras.putString("type", "birth")
                (item.scheduleBean?.birthScheduleModel?.addTime ?:0L)
            }
            item.state == 17 -> {
                extras.putString("type", "diary")
                (item.scheduleBean?.diaryModel?.addTime ?:0L)
            }
            item.state == 49 -> {
                extras.putString("type", "lastday")
                (item.scheduleBean?.lastDayModel?.addTime ?:0L)
            }
            else -> {
                extras.putString("type", "schedule")
                (item.scheduleBean?.scheduleModel?.addTime ?:0L)
            }
        }
        //systemflag 0 为系统日历添加的
        val systemflag = item.scheduleBean?.scheduleModel?.systemFlag ?: 1
        // Defaults to 1 when the entry has no scheduleModel.
        extras.putInt("systemflag", systemflag)
        //系统日程的起止时间
        extras.putLong("system_start", item.scheduleBean?.scheduleModel?.beginTime ?: 0L)
        // Both times fall back to 0 without a scheduleModel.
        extras.putLong("system_end", item.scheduleBean?.scheduleModel?.endTime ?: 0L)
        // If serialising otherCalendarEvent throws, the exception is swallowed and the
        // otherCalendar extra is simply left out.
        try {
            //第三方日历的区分参数
            if (item?.scheduleBean?.scheduleModel?.systemFlag == -5 && item?.scheduleBean?.otherCalendarEvent != null) {
                extras.putString("otherCalendar",GsonUtils.toJson(item?.scheduleBean?.otherCalendarEvent))
            }
        } catch (e: Exception) {
        }

        extras.putLong("detailId", id)
        // Taken from scheduleModel.showBeginDate, so diary, birthday and lastday rows without a
        // scheduleModel send 0.
        extras.putLong("deleteTime", item.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
        fillInIntent.putExtras(extras)
        row.setOnClickFillInIntent(R.id.scheduleTitle, fillInIntent)
        /*内部点击*/
        if (item.state != 16) {
            // Every row except state 16 gets a click target on its scheduleState icon.
            val fillStateIntent = Intent()
            val stateExtras = Bundle()

            // Only type 18 is told apart here. Every other row sends "schedule" with
            // scheduleModel.addTime, which is 0 when there is no scheduleModel.
            val stateID: Long = if (item.type == 18) {
                stateExtras.putString("type", "uncoming")
                (item.scheduleBean?.scheduleModel?.addTime ?:0L)
            } else {
                stateExtras.putString("type", "schedule")
                (item.scheduleBean?.scheduleModel?.addTime ?:0L)
            }
            stateExtras.putLong("stateId", stateID)
            stateExtras.putLong("beginDate", item.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
            // 1 when this row was drawn as finished, 0 otherwise.
            stateExtras.putInt("state", hasFinished)
            val systemFlag = item.scheduleBean?.scheduleModel?.systemFlag ?: 1
            // Same default of 1 as the title intent when scheduleModel is missing.
            stateExtras.putInt("systemflag", systemFlag)
            try {
                // Same guarded serialisation as for the title intent. Failures drop the extra
                // silently.
                if (item?.scheduleBean?.scheduleModel?.systemFlag == -5 && item?.scheduleBean?.otherCalendarEvent != null) {
                    stateExtras.putString("otherCalendar",GsonUtils.toJson(item?.scheduleBean?.otherCalendarEvent))
                }
            } catch (e: Exception) {
            }

            fillStateIntent.putExtras(stateExtras)
            row.setOnClickFillInIntent(R.id.scheduleState, fillStateIntent)
        }
        return row
    }
}
