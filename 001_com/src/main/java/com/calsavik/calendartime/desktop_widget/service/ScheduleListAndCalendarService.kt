/*
 * Feeds the rows of a home-screen schedule widget through Android's RemoteViewsService. For each
 * bound Intent the service builds a factory, which reads a "scheduleStatus" extra in onCreate. The
 * factory then loads records from ScheduleAndCalendarBindService, using its snapshot first and a
 * fresh load when that is empty, and with status 0 it drops finished items. The widget host calls
 * getCount and getViewAt for each row, and onDataSetChanged rebuilds the list. Each row gets an
 * icon and a title chosen by the record's type and state, plus click fill-in intents on the title
 * and on the state icon whose extras describe the item.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.GsonUtils

/**
 * 桌面日程与日历widget的日程列表
 */
class ScheduleListAndCalendarService : RemoteViewsService() {

    /**
     * A new factory is built on each call, given the application context and the Intent the widget
     * bound with; that Intent's extras set the factory's filter mode.
     */
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {

        val factory =
            ScheduleListAndCalendarFactory(applicationContext, intent)
        return factory
    }


    class ScheduleListAndCalendarFactory(context: Context, intent: Intent?) :
        RemoteViewsService.RemoteViewsFactory {

       /**
        * Backs getCount and getViewAt. It is only ever replaced as a whole, in onCreate and
        * onDataSetChanged, and never edited in place.
        */
       private var records: MutableList<ScheduleRecordBean> = mutableListOf()
        var context: Context         // Context对象
        var intent: Intent?           // 携带筛选状态

        private var refreshing=false//是否正在刷新数据

        // 0 表示只显示未完成的日程
        private var scheduleStatus = 1

        // 初始化上下文和Intent
        init {
            this.context = context
            this.intent = intent
        }

        override fun onCreate() {

            intent?.data?.schemeSpecificPart
            // Bundle.getInt returns 0 for a missing key, so extras without "scheduleStatus" turn
            // filtering on. The default of 1 applies only when the intent or its extras are null.
            // This must run before filterRecords, which reads scheduleStatus.
            scheduleStatus = (intent?.extras?.getInt("scheduleStatus") ?: 1)
            records = filterRecords(loadRecords())

        }

        /**
         * Returns a new list and leaves the input untouched. With status 0 it removes records in
         * state 5 and type-18 records whose finished is 1; any other status copies every record.
         * Example: [state 5, type 18 finished 1, type 18 finished 0, state 16] keeps only the last
         * two.
         */
        fun filterRecords(list: List<ScheduleRecordBean>) : MutableList<ScheduleRecordBean>{

            val filerList= mutableListOf<ScheduleRecordBean>()



            //待完成日程筛选（对已经完成的日程进行去除）
            if(scheduleStatus==0){
                list.filter { it.state != 5 }//以下代码就是再除去"待做完成日程"
                .filter {
                            // A type-18 record with a null finished value is kept.
                            if(it.type==18){
                                val finished=it.scheduleBean?.uncomingModel?.finished
                                if(finished!=null&&finished==1){
                                    return@filter false
                                }
                            }
                    return@filter true
                        }.let {
                            filerList.addAll( it)
                        }
            }else{
                filerList.addAll(list)
            }



            return filerList
        }

        /**
         * The snapshot is used as is when it is non-empty; only an empty snapshot triggers
         * loadWidgetRecords. Callers pass the result through filterRecords, so records never
         * shares this list object.
         */
        fun loadRecords(): MutableList<ScheduleRecordBean> {
            var list = ScheduleAndCalendarBindService.snapshotRecords
            if (list.isEmpty()) {
                list = ScheduleAndCalendarBindService.loadWidgetRecords()
            }
            return list
        }

        // 获取视图内元素个数
        override fun getCount(): Int {
            return records.size
        }

        // 加载中显示的视图
        override fun getLoadingView(): RemoteViews {
            // Also stands in for a missing row. The text depends on refreshing, which getViewAt
            // sets: if the last row requested was row 0, the refreshing message shows; otherwise
            // the text is blank.
            val rvLoading = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if(refreshing){
                rvLoading.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            }else{
                rvLoading.setTextViewText(R.id.emptyText, "")
            }

            return rvLoading
        }

        // 子布局的类型数
        override fun getViewTypeCount(): Int {
            // 根据文档，返回的类型总数至少为1
            return 1
        }

        // 获取指定数据在数据列表中的位置
        override fun getItemId(i: Int): Long {
            // The position serves as the id; since hasStableIds returns false, the host does not
            // expect ids to stay the same after a reload.
            return i.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        // 在getViewAt 中获取要显示的数据，操作子布局控件进行显示
        // 使用R.layout.widget_list_item_schedule 的控件进行显示
        override fun getViewAt(i: Int): RemoteViews  {


            // True only while row 0 is the latest request, so getLoadingView shows the refreshing
            // message just for a first-row load.
            refreshing=i==0

            // With no data, or with a position past the end (possible if records was replaced
            // between getCount and getViewAt), the empty layout is returned instead of a row.
            if (records.size == 0) {
                return getLoadingView()
            }
            if (i >= records.size) return getLoadingView()

          val scheduleRecordBean=  records.getOrNull( i)


            val rvSub = RemoteViews(context.packageName, R.layout.widget_list_item_schedule)
               // Every row hides the date and starts with the normal font colour; the finished
               // branches below switch the title to the faded colour.
               rvSub.setInt(R.id.scheduleDate,"setVisibility",View.GONE)
                rvSub.setTextColor(R.id.scheduleTitle, ScheduleAndCalendarWidget.Companion.fontColor)
                if(scheduleRecordBean!=null){

                    var isFinish=0
                     // The first matching branch wins and type is tested before state. A type-18
                     // record in state 5 is therefore drawn as a to-do, and its icon follows its
                     // own finished flag.
                     when {
                         // 待办
                         scheduleRecordBean.type==18 -> {
                            if(scheduleRecordBean.scheduleBean?.uncomingModel?.finished==1){
                                isFinish=1
                                rvSub.setTextColor(R.id.scheduleTitle, ScheduleAndCalendarWidget.Companion.fadedFontColor)
                                rvSub.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                            }else{
                                // 设置日程左侧颜色状态
                                rvSub.setImageViewResource(R.id.scheduleState, AlphaUtils.getPriorityIconRes( scheduleRecordBean.scheduleBean?.uncomingModel?.priorityType?:4000))
                            }
                            // 设置日程内容
                              rvSub.setTextViewText(R.id.scheduleTitle, scheduleRecordBean.scheduleBean?.uncomingModel?.listingContent)
                           }
                         // 已完成日程
                         scheduleRecordBean.state == 5 -> {
                             // isFinish is 1 only here and for a finished to-do. It is later sent
                             // as "state" on the state-icon click.
                             isFinish=1
                             // 设置日程内容
                             rvSub.setTextViewText(R.id.scheduleTitle, scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent)
                             rvSub.setTextColor(R.id.scheduleTitle, ScheduleAndCalendarWidget.Companion.fadedFontColor)
                             rvSub.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                        }
                         // 生日
                         scheduleRecordBean.state == 16 -> {
                             rvSub.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_birthday)

                           val s= scheduleRecordBean.scheduleBean?.birthScheduleModel?.birthTitle + context.getString(R.string.of_birthdays)
                             rvSub.setTextViewText(R.id.scheduleTitle,s )
                        }
                         // 日记
                         scheduleRecordBean.state == 17 -> {
                             rvSub.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_diary)
                            // 设置日程内容
                             rvSub.setTextViewText(R.id.scheduleTitle, scheduleRecordBean.scheduleBean?.diaryModel?.diaryTitle ?: "")
                         }
                        // 倒数日
                        scheduleRecordBean.state == 49 -> {
                            rvSub.setImageViewResource(R.id.scheduleState, R.mipmap.view_icon_month_lastday)

                            rvSub.setTextViewText(R.id.scheduleTitle, scheduleRecordBean.scheduleBean?.lastDayModel?.lastDayTitle ?: "")
                        }
                        else -> {

                            // For ordinary schedules, systemFlag 0 shows the system-sync icon when
                            // SpManager says system calendar items cannot be finished. Flag -5
                            // shows the Google icon for CalendarType.GOOGLE and the Outlook icon
                            // otherwise, and every other case uses the priority icon (default
                            // 4000).
                            val id =
                                if (!SpManager.getSystemCalendarCanFinish() && scheduleRecordBean.scheduleBean!!.scheduleModel!!.systemFlag == 0) {
                                    R.mipmap.widget_icon_sync_system

                                } else if (scheduleRecordBean.scheduleBean?.scheduleModel?.systemFlag == -5) {
                                    if (scheduleRecordBean.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE) {
                                        R.mipmap.widget_icon_sync_google
                                    } else {
                                        R.mipmap.widget_icon_sync_outlook
                                    }

                                } else {
                                    AlphaUtils.getPriorityIconRes( scheduleRecordBean.scheduleBean?.scheduleModel?.priorityType?:4000)
                                }
                           rvSub.setImageViewResource(R.id.scheduleState, id)


                            rvSub.setTextViewText(R.id.scheduleTitle, scheduleRecordBean.scheduleBean?.scheduleModel?.listingContent)
                        }

                    }


                    // The title click carries "type" and "detailId" chosen by the same order as
                    // the display branches: type 18 first, then states 16, 17 and 49, with
                    // "schedule" last. detailId is the model's addTime, or 0 when that is missing.
                    val it=Intent()
                    val extras=Bundle()
                    if (scheduleRecordBean.type == 18) {
                        extras.putString("type", "uncoming")
                        extras.putLong("detailId", scheduleRecordBean?.scheduleBean?.uncomingModel?.addTime?:0)
                    } else if (scheduleRecordBean.state == 16) {
                        extras.putString("type", "birth")
                        extras.putLong("detailId", scheduleRecordBean?.scheduleBean?.birthScheduleModel?.addTime?:0)
                    } else if (scheduleRecordBean.state == 17) {
                        extras.putString("type", "diary")
                        extras.putLong("detailId",  scheduleRecordBean?.scheduleBean?.diaryModel?.addTime?:0)
                    } else if (scheduleRecordBean.state == 49) {
                        extras.putString("type", "lastday")
                        extras.putLong("detailId", scheduleRecordBean.scheduleBean?.lastDayModel?.addTime?:0)
                    } else {
                        extras.putString("type", "schedule")
                        extras.putLong("detailId", scheduleRecordBean.scheduleBean?.scheduleModel?.addTime?:0)
                    }

                    // These three extras always come from scheduleModel, whatever branch was
                    // chosen, and default to 1, 0 and 0 when it is absent.
                    extras.putInt("systemflag",  scheduleRecordBean.scheduleBean?.scheduleModel?.systemFlag?:1)/*校验系统日程还是用户日程*/
                    extras.putLong("system_start", scheduleRecordBean.scheduleBean?.scheduleModel?.beginTime?:0)
                    extras.putLong("system_end", scheduleRecordBean.scheduleBean?.scheduleModel?.endTime?:0)

                    // "otherCalendar" is added only for systemFlag -5 with an external event
                    // present. If serialising fails, the exception is dropped and the row still
                    // gets its intent, just without that extra.
                    try {
                        if (scheduleRecordBean.scheduleBean?.scheduleModel?.systemFlag ==
                            -5&& scheduleRecordBean.scheduleBean?.otherCalendarEvent!=null
                        ) {/*传入谷歌或者outlook日程*/
                            extras.putString("otherCalendar", GsonUtils.toJson(
                                scheduleRecordBean.scheduleBean?.otherCalendarEvent
                            )
                            )
                        }
                    } catch (e: Exception) {
                    }
                    // deleteTime reuses scheduleModel.showBeginDate, and clickDayWidget is always
                    // true for clicks built here.
                    extras.putLong("deleteTime",scheduleRecordBean.scheduleBean?.scheduleModel?.showBeginDate?:0)
                    extras.putBoolean("clickDayWidget", true)
                    it.putExtras(extras)


                    // The widget host merges these extras into the click template set on the list
                    // view; setOnClickFillInIntent has no effect without one.
                    rvSub.setOnClickFillInIntent(R.id.scheduleTitle, it)



                    //生日以外的日程都可点击状态按钮
                    if (scheduleRecordBean.state != 16) {

                       // The state icon is clickable for every row except birthdays. Only type 18
                       // is marked "uncoming", so diaries (17) and countdowns (49) also send
                       // "schedule" with ids read from scheduleModel, which are 0 when it is null.
                       val stateIntent = Intent()
                        val stateExtras = Bundle()

                        var stateId: Long = 0 //对应标识id
                        var dbTime: Long = 0
                        if (scheduleRecordBean.type == 18) {
                            stateExtras.putString("type", "uncoming")
                            stateId = scheduleRecordBean.scheduleBean?.uncomingModel?.addTime?:0
                            dbTime = scheduleRecordBean.scheduleBean?.uncomingModel?.showBeginDate?:0
                        } else {
                            stateExtras.putString("type", "schedule")
                            stateId = scheduleRecordBean.scheduleBean?.scheduleModel?.addTime?:0
                            dbTime = scheduleRecordBean.scheduleBean?.scheduleModel?.showBeginDate?:0
                        }

                        stateExtras.putLong("stateId", stateId)
                        stateExtras.putLong("beginDate", dbTime)
                        // Sends the row's current finished state (0 or 1) as computed while
                        // drawing, so the receiver knows which way to toggle.
                        stateExtras.putInt("state", isFinish)
                        stateExtras.putInt("systemflag", scheduleRecordBean.scheduleBean?.scheduleModel?.systemFlag?:1)

                        try {
                            if (scheduleRecordBean.scheduleBean?.scheduleModel?.systemFlag ==
                                    -5&& scheduleRecordBean.scheduleBean?.otherCalendarEvent!=null
                            ) {//传入谷歌或者outlook日程


                                stateExtras.putString("otherCalendar", GsonUtils.toJson(
                                scheduleRecordBean.scheduleBean?.otherCalendarEvent
                            ))

                            }
                        } catch (e: Exception) {
                        }
                        stateExtras.putBoolean("clickDayWidget", true)
                        stateIntent.putExtras(stateExtras)
                        // Attached to the state icon only, separate from the title's intent, so
                        // the two taps can lead to different actions.
                        rvSub.setOnClickFillInIntent(R.id.scheduleState, stateIntent)

                    }
                }
            return rvSub
        }

        // 数据变化时重新加载列表
        override fun onDataSetChanged() {

            // Reloads and refilters using the scheduleStatus read in onCreate; the intent is not
            // read again here.
            records = filterRecords(loadRecords())

        }

        /**
         * Nothing is released here; records is simply left as is.
         */
        override fun onDestroy() {
        }
    }
}
