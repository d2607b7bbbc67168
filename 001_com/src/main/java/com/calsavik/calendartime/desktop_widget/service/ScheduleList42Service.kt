/*
 * Supplies the rows of a home-screen schedule list widget through the RemoteViews collection API.
 * The service returns one factory per bound intent. The factory reads showType, scheduleStatus and
 * a text colour from the intent extras in onCreate, then fills records, and onDataSetChanged
 * rebuilds that list whenever the widget is notified. Records come from the shared
 * ScheduleListBindService.widget42Events list, or, when that list is empty, from a JSON cache
 * whose key depends on showType. getViewAt turns each record into a row with icon, title, date and
 * two click fill-in intents, and it shares the isRefreshing flag with getLoadingView.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.provider.AuthConfigDbUtil
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.GsonUtils

/**
 * The host binds to this service for the widget's list and asks it for a factory.
 */
class ScheduleList42Service () : RemoteViewsService(){
      override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // Each call builds a new factory around the application context and the caller's intent,
        // so every bound intent keeps its own records and settings.
        return ScheduleList42Service.ScheduleList42Factory(this.applicationContext,intent)
    }

    /**
     * The records list is read by getCount and getViewAt and is replaced in onDataSetChanged.
     * onCreate fills it first, using the same source and filter rules.
     */
    class ScheduleList42Factory(var context: Context, var intent: Intent?)  : RemoteViewsFactory {
        /**
         * Starts empty, so getCount returns 0 until onCreate or onDataSetChanged has run.
         */
        private var records: MutableList<ScheduleRecordBean> =mutableListOf()
        override fun onCreate() {
            val linkedList = intent?.data?.schemeSpecificPart

            // The ?: fallbacks only apply when the intent or its extras are null. If the extras
            // exist but lack a key, Bundle.getInt returns 0, so a missing scheduleStatus then
            // means 0, not 1.
            showType=intent?.extras?.getInt("showType")?:0
            scheduleStatus=intent?.extras?.getInt("scheduleStatus")?:1
            textColor=intent?.extras?.getInt("widget42TextColor")?:Schedule_42_Widget.fontColor
            // Status 0 drops finished entries and keeps everything else; any other status keeps
            // the source list unfiltered.
            if (scheduleStatus==0) {
                // The shared in-memory list takes priority. The JSON cache below is read only when
                // it is empty.
                val events= ScheduleListBindService.widget42Events
                if (events.size!=0) {
                    val tempList: MutableList<ScheduleRecordBean> = mutableListOf()
                    // First pass: removes every record whose state is 5, the state the row builder
                    // shows with the done icon.
                    events.forEach { event->
                        if(event.state!=5){
                            tempList.add(event)
                        }
                    }
                    val newTempList: MutableList<ScheduleRecordBean> = mutableListOf()
                    // Second pass: also removes type 18 records whose uncomingModel reports
                    // finished == 1. For example, [state 5, type 18 finished, state 16] leaves
                    // only the state 16 record.
                    tempList.forEach { item->
                        val isUncomingCompleted = item.type == 18 &&
                                item.scheduleBean?.uncomingModel?.finished == 1
                        if (!isUncomingCompleted) {
                            newTempList.add(item)
                        }
                    }

                    records.addAll(newTempList)
                } else {
                    // Maps the widget size to its cache key: showType 0 gives "data22List", 2
                    // gives "data44List", and 1 or any other value gives "data42List".
                    val cacheType=when(showType){
                        0->{
                            "data22List"
                        }
                        1->{
                            "data42List"
                        }
                        2->{
                            "data44List"
                        }
                        else->{
                            "data42List"
                        }
                    }
                    // Reads the cached JSON for that key and parses it into ScheduleRecordBean
                    // objects, applying the same two filters as the in-memory branch.
                    val list = GsonUtils.fromJsonList(AuthConfigDbUtil
                      .getAuthentication(cacheType),
                        ScheduleRecordBean::class.java)
                    if(list?.size!=0) {
                        val tempList: MutableList<ScheduleRecordBean> = mutableListOf()
                        list.forEach{item->
                            if(item.state!=5){
                                tempList.add(item)
                            }
                        }
                        val newTempList: MutableList<ScheduleRecordBean> = mutableListOf()
                        tempList.forEach { item->
                            val isUncomingCompleted = item.type == 18 &&
                                    item.scheduleBean?.uncomingModel?.finished == 1
                            if (!isUncomingCompleted) {
                                newTempList.add(item)
                            }
                        }
                        records.addAll(newTempList)
                    }
                }
            }else{
                // Non-zero status: takes the in-memory events, or else the cached list, with no
                // filtering, so finished records appear too.
                val events= ScheduleListBindService.widget42Events
                if (events.size!=0) {
                    records.addAll(events)
                } else {
                    val cacheType=when(showType){
                        0->{
                            "data22List"
                        }
                        1->{
                            "data42List"
                        }
                        2->{
                            "data44List"
                        }
                        else->{
                            "data42List"
                        }
                    }
                    val list = GsonUtils.fromJsonList(AuthConfigDbUtil
                      .getAuthentication(cacheType),
                        ScheduleRecordBean::class.java)
                    if(list?.size!=0) {
                        records.addAll(list)
                    }
                }
            }

        }

        /**
         * The defaults here are set at construction, and onCreate overwrites all three from the
         * intent before any row is built.
         */
        private var scheduleStatus=1
        private var showType=1
        /**
         * Row titles use this colour directly, and dates and finished titles use alpha-adjusted
         * versions of it.
         */
        private var textColor=Schedule_42_Widget.fontColor

        override fun onDestroy() {
        }

        /**
         * Counts records only. The loading row returned by getViewAt for an out-of-range index is
         * not counted.
         */
        override fun getCount(): Int {
            return records.size
        }

        /**
         * Builds one row. Type 18 records are handled first. Other records branch on state: 17,
         * 16, 49, 5 and a default. isFinish tracks whether the row is shown as done, and is sent
         * with the state-icon click.
         */
        override fun getViewAt(i: Int): RemoteViews {
            // Must be set before getLoadingView is reached below, so that a placeholder for
            // position 0 shows the refreshing text and placeholders for other positions show an
            // empty string.
            isRefreshing = (i==0)
            // With no records, or an index equal to the size, the empty layout comes back instead
            // of a row.
            if (records.size==0) {
                return loadingView
            }
            if (records.size==i) {
                return loadingView
            }
            // Any other out-of-range index falls back to the loading view as well, rather than
            // throwing.
            val item = records?.getOrNull(i)?: return loadingView
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_list_item_schedule)
            try {
                var  isFinish=0
                remoteViews.setTextColor(R.id.scheduleTitle,textColor)
                // The date line is drawn with the text colour at alpha 50, and finished titles
                // later use alpha 40.
                remoteViews.setTextColor(R.id.scheduleDate, ColorUtils.withAlpha(textColor, 50))

                // Type 18 rows use scheduleModel for the icon, the title, the date and the
                // finished check.
                if (item.type==18){
                   // A null priorityType falls back to 4000 before the icon lookup.
                   val priorityMode = item.scheduleBean?.scheduleModel?.priorityType?:4000
                    val resId =AlphaUtils.getPriorityIconRes(priorityMode)
                    val mFinished = item.scheduleBean?.scheduleModel?.finished
                    // A finished record swaps the priority icon for the done icon and dims its
                    // title.
                    if (mFinished==1) {
                        remoteViews.setTextColor(R.id.scheduleTitle,ColorUtils.withAlpha(textColor, 40))
                        remoteViews.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget);
                        isFinish=1
                    }else{
                    remoteViews.setImageViewResource(R.id.scheduleState, resId);
                       isFinish=0

                    }
                    remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)
                    if (isFinish==0) {
                        // An unfinished row's date comes from a copy of scheduleModel whose show
                        // range is set to today's start and end. The shared record is not changed,
                        // and the copy honours the app's 12-hour setting.
                        item.scheduleBean?.scheduleModel?.let {
                            // Show the schedule's time as if it fell on today
                            val scheduleModel = it.copy()
                            scheduleModel.showBeginDate=ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())

                            scheduleModel.showEndDate=ScheduleRepeatUtil.getEndOfDay(System.currentTimeMillis())

                            remoteViews.setTextViewText(R.id.scheduleDate, scheduleModel.getTime(false, ZjzyApplication.isHour12))
                        }
                    }else {
                        // A finished row formats its date from the record's own model, without the
                        // today range or the 12-hour flag.
                        remoteViews.setTextViewText(R.id.scheduleDate, item.scheduleBean?.scheduleModel?.getTime(false))
                    }
                    val scheduleBean = item.scheduleBean
                    remoteViews.setTextViewText(R.id.scheduleTitle, scheduleBean?.scheduleModel?.listingContent)
                }else{
                    // Each branch reads a different model of scheduleBean for its title and date,
                    // so a record whose matching model is null gets an empty title or date.
                    when (item.state) {
                        17 -> {
                            //日记
                            val scheduleBean = item.scheduleBean
                            remoteViews.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_diary);
                            remoteViews.setTextViewText(R.id.scheduleTitle, scheduleBean?.diaryModel?.diaryTitle)

                            remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)

                            val date =scheduleBean?.diaryModel?.getTime(false)
                            remoteViews.setTextViewText(R.id.scheduleDate, date)
                        }
                        16 -> {
                            //生日
                            val scheduleBean = item.scheduleBean
                            remoteViews.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_birthday);
                            remoteViews.setTextViewText(R.id.scheduleTitle, scheduleBean?.birthScheduleModel?.birthTitle)
                            remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)

                            val data =scheduleBean?.birthScheduleModel?.getTime(false)

                            remoteViews.setTextViewText(R.id.scheduleDate, data)
                        }
                        49 -> {
                            //纪念日
                            val scheduleBean = item.scheduleBean
                            remoteViews.setImageViewResource(R.id.scheduleState, R.mipmap.view_icon_month_lastday);
                            remoteViews.setTextViewText(R.id.scheduleTitle, scheduleBean?.lastDayModel?.lastDayTitle?:"")
                            // For state 49 the date starts hidden and is shown only when
                            // lastDayModel exists; its showTime value is passed to getTime.
                            remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.GONE)
                            val scheduleModel = scheduleBean?.lastDayModel

                            if (scheduleModel!=null) {
                                val showTime = scheduleModel.showTime
                                remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)
                                remoteViews.setTextViewText(R.id.scheduleDate, scheduleModel.getTime(showTime, false))
                            }
                        }
                        // State 5 is drawn as finished no matter what scheduleModel.finished says,
                        // and isFinish becomes 1 for the click intent.
                        5 -> {
                            //已完成
                            isFinish=1
                            val scheduleBean = item.scheduleBean
                            remoteViews.setTextViewText(R.id.scheduleTitle, scheduleBean?.scheduleModel?.listingContent)
                            remoteViews.setTextColor(R.id.scheduleTitle,ColorUtils.withAlpha(textColor, 40))
                            remoteViews.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget);
                            remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)
                            remoteViews.setTextViewText(R.id.scheduleDate, AlphaUtils.getScheduleTimeText(scheduleBean?.scheduleModel))
                        }
                        else -> {
                            // Icon priority: system calendar events (systemFlag 0) get the system
                            // sync icon while system events cannot be finished. Then systemFlag -5
                            // gets the Google or Outlook icon, chosen by otherCalendarEvent.type.
                            // Everything else gets the priority icon.
                            val flag = if (!SpManager.getSystemCalendarCanFinish() && item.scheduleBean?.scheduleModel?.systemFlag==0){
                                R.mipmap.widget_icon_sync_system
                            } else if (item.scheduleBean?.scheduleModel?.systemFlag==-5){
                                val type = item.scheduleBean?.otherCalendarEvent?.type
                                if (type==CalendarType.GOOGLE) R.mipmap.widget_icon_sync_google
                                else R.mipmap.widget_icon_sync_outlook
                            }else AlphaUtils.getPriorityIconRes(item.scheduleBean?.scheduleModel?.priorityType?:4000)
                            remoteViews.setImageViewResource(R.id.scheduleState,flag)
                            remoteViews.setTextViewText(R.id.scheduleTitle, item.scheduleBean?.scheduleModel?.listingContent)
                            remoteViews.setInt(R.id.scheduleDate,"setVisibility",View.VISIBLE)
                            remoteViews.setTextViewText(
                                R.id.scheduleDate, AlphaUtils.getScheduleTimeText(item.scheduleBean?.scheduleModel))
                            isFinish=0
                        }
                    }

                }
                // The title click carries a "type" string and a detailId taken from the model that
                // matches the record: scheduleModel for type 18, otherwise birth, diary, lastday
                // or schedule by state.
                val intent = Intent()
                val bundle = Bundle()
                // Each branch writes "type" into the bundle as a side effect and returns the
                // addTime to use as detailId, which is 0 when the model is null.
                val detailId = when(item.type){
                    18->{
                        bundle.putString("type","uncoming")
                        item.scheduleBean?.scheduleModel?.addTime?:0L
                    }

                    else -> {
                        when(item.state){
                            16->{
                                bundle.putString("type","birth")
                                item.scheduleBean?.birthScheduleModel?.addTime?:0L
                            }
                            17->{
                                bundle.putString("type","diary")
                                item.scheduleBean?.diaryModel?.addTime?:0L
                            }
                            49-> {
                                bundle.putString("type","lastday")
                                item.scheduleBean?.lastDayModel?.addTime?:0L
                            }
                            else->{
                                bundle.putString("type","schedule")
                                item.scheduleBean?.scheduleModel?.addTime?:0L
                            }
                        }

                    }
                }
                // These schedule fields are sent for every kind of record. When scheduleModel is
                // null the defaults apply: systemflag 1, and 0 for the start and end times.
                val systemflag = item.scheduleBean?.scheduleModel?.systemFlag?:1
                bundle.putInt("systemflag", systemflag)
                val system_start = item.scheduleBean?.scheduleModel?.beginTime?:0L
                bundle.putLong("system_start", system_start)
                val system_end = item.scheduleBean?.scheduleModel?.endTime?:0L
                bundle.putLong("system_end", system_end)
                // The external calendar event is attached as JSON only for systemFlag -5. A
                // serialisation failure leaves the key out but does not stop the row from being
                // built.
                try {
                    if (item.scheduleBean?.scheduleModel?.systemFlag== -5 &&item.scheduleBean?.otherCalendarEvent!=null){
                        bundle.putString("otherCalendar", GsonUtils.toJson(item.scheduleBean?.otherCalendarEvent))
                    }
                } catch (e:Exception){}
                bundle.putLong("detailId", detailId)

                // Sent as deleteTime, this is the record's showBeginDate, or 0 when absent.
                val deleteTime = item.scheduleBean?.scheduleModel?.showBeginDate?:0L
                bundle.putLong("deleteTime", deleteTime)


                intent.putExtras(bundle)
                // Fill-in intents only add extras. They take effect when the list view has a click
                // template pending intent, with which these extras are merged.
                remoteViews.setOnClickFillInIntent(R.id.scheduleTitle, intent)
                // Every state except 16 gets a clickable state icon. Diary and state 49 rows also
                // get one, using scheduleModel's addTime, or 0 if that model is null.
                if (item.state!=16) {
                    val stateIntent = Intent()
                    val stateBundle = Bundle()
                    // The state click only tells "uncoming" from "schedule" by type, whatever the
                    // record's state.
                    val stateID = when (item.type) {
                        18 -> {
                            stateBundle.putString("type", "uncoming")
                            item.scheduleBean?.scheduleModel?.addTime ?: 0L
                        }

                        else -> {
                            stateBundle.putString("type", "schedule")
                            item.scheduleBean?.scheduleModel?.addTime ?: 0L
                        }
                    }
                    val beginDate = item.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                    stateBundle.putLong("stateId", stateID)
                    stateBundle.putLong("beginDate", beginDate)
                    // Sends 1 when the row was drawn as done and 0 otherwise, so the handler can
                    // see the shown state.
                    stateBundle.putInt("state", isFinish)
                    try {
                        if (item.scheduleBean?.scheduleModel?.systemFlag== -5 && item.scheduleBean?.otherCalendarEvent!=null){
                            stateBundle.putString("otherCalendar", GsonUtils.toJson(item.scheduleBean?.otherCalendarEvent))
                        }
                    } catch (e:Exception){}
                    val systemflag = item.scheduleBean?.scheduleModel?.systemFlag?:1
                    stateBundle.putInt("systemflag", systemflag)
                    stateIntent.putExtras(stateBundle)
                    remoteViews.setOnClickFillInIntent(R.id.scheduleState, stateIntent)
                }
            } catch (e:Exception){}
            return remoteViews
        }

        /**
         * Also returned directly by getViewAt for out-of-range positions. Its text depends on the
         * isRefreshing value left by the last getViewAt call.
         */
        override fun getLoadingView(): RemoteViews {
            val loadingView = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (isRefreshing){
                loadingView.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            }else{
                loadingView.setTextViewText(R.id.emptyText, "")
            }

            return loadingView
        }
        /**
         * Written only by getViewAt and read only by getLoadingView; it starts false, so a loading
         * view requested before any row shows an empty string.
         */
        private var isRefreshing = false
        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are positions and are not stable, so a rebuilt list is matched by index, not by
         * record.
         */
        override fun getItemId(position: Int): Long {
           return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        /**
         * Rebuilds the records from the same two sources and filters as onCreate, using the
         * showType and scheduleStatus read there.
         */
        override fun onDataSetChanged() {
            // The current list is cleared at once, and the new list only becomes visible at the
            // final assignment, so getCount returns 0 while the rebuild runs.
            records.clear()
            val tempRecords: MutableList<ScheduleRecordBean> = mutableListOf()
            val events= mutableListOf<ScheduleRecordBean>()
            // The events are copied into a local list under its lock, so later changes to the
            // accessor's list do not affect this pass.
            synchronized(ScheduleListBindService.widget42Events) { events.addAll(ScheduleListBindService.widget42Events) }
            // The status 0 filters below match those in onCreate: state 5 records and finished
            // type 18 records are dropped.
            if (scheduleStatus==0) {
                if (events.size!=0) {
                    tempRecords.let {
                        val tempList: MutableList<ScheduleRecordBean> = mutableListOf()
                        events.forEach { event->
                            if(event.state!=5){
                                tempList.add(event)
                            }
                        }
                        val newTempList: MutableList<ScheduleRecordBean> = mutableListOf()
                        tempList.forEach { item->
                            val isUncomingCompleted = item.type == 18 &&
                                    item.scheduleBean?.uncomingModel?.finished == 1
                            if (!isUncomingCompleted) {
                                newTempList.add(item)
                            }
                        }
                        tempRecords.addAll(newTempList)
                    }
                } else {
                    val cacheType=when(showType){
                        0->{
                            "data22List"
                        }
                        1->{
                            "data42List"
                        }
                        2->{
                            "data44List"
                        }
                        else->{
                            "data42List"
                        }
                    }
                    val list = GsonUtils.fromJsonList(AuthConfigDbUtil
                      .getAuthentication(cacheType),
                        ScheduleRecordBean::class.java)
                    if(list?.size!=0) {
                        tempRecords.let {
                            val tempList: MutableList<ScheduleRecordBean> = mutableListOf()
                            list.forEach{item->
                                if(item.state!=5){
                                    tempList.add(item)
                                }
                            }
                            val newTempList: MutableList<ScheduleRecordBean> = mutableListOf()
                            tempList.forEach { item->
                                val isUncomingCompleted = item.type == 18 &&
                                        item.scheduleBean?.uncomingModel?.finished == 1
                                if (!isUncomingCompleted) {
                                    newTempList.add(item)
                                }
                            }
                            tempRecords.addAll(newTempList)
                        }
                    }
                }
            }else{
                // For any other status, the locked copy of the events is used as is, or the cached
                // list when the copy is empty.
                if (events.size!=0) {
                    tempRecords.addAll(events)
                } else {
                    val cacheType=when(showType){
                        0->{
                            "data22List"
                        }
                        1->{
                            "data42List"
                        }
                        2->{
                            "data44List"
                        }
                        else->{
                            "data42List"
                        }
                    }
                    val list = GsonUtils.fromJsonList(AuthConfigDbUtil
                      .getAuthentication(cacheType),
                        ScheduleRecordBean::class.java)
                    if(list?.size!=0) {
                        tempRecords.addAll(list)
                    }
                }
            }
            // Replaces the list reference instead of copying into it, so the rebuilt list becomes
            // what the other methods see.
            records=tempRecords
        }
    }
}
