/*
 * Supplies the rows of an app-widget list that shows schedule records of one priority type. The
 * service gives each list binding a FourQuadrantFactory. The factory takes its settings and its
 * appWidgetId from the binding intent. It looks up that widget's records in the shared companion
 * map, then filters them with filterSchedules, sorts them and stores the result in beans. It does
 * this in onCreate and again in each onDataSetChanged. getViewAt turns each bean into a row,
 * picking icon, text and colours by the record's type or state, and attaches fill-in intents for
 * taps on the row and on the status icon.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.desktop_widget.FourQuadrantWidget
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FourQuadrantService : RemoteViewsService() {
    /**
     * Each binding gets its own factory, built with the application context and the binding
     * intent, whose extras hold the widget settings read below.
     */
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory =
        FourQuadrantFactory(applicationContext, intent)

    companion object {
        // Keeps a record when either its scheduleModel or its uncomingModel has priorityType equal
        // to showType. A null list yields an empty list. When includeCompleted is false, a record
        // is also dropped if scheduleModel.finished is 1 or scheduleCompleted() returns true.
        fun filterSchedules(scheduleRecords: List<ScheduleRecordBean>?, showType: Int, includeCompleted: Boolean): List<ScheduleRecordBean> {
            return scheduleRecords?.filter {
                it.scheduleBean?.scheduleModel?.priorityType == showType || it.scheduleBean?.uncomingModel?.priorityType == showType
            }?.let {
                if (includeCompleted) it else it.filter {
                    it.scheduleBean?.scheduleModel?.finished != 1 && !it.scheduleCompleted()
                }
            } ?: emptyList()
        }
        // Source lists by appWidgetId, read by that widget's factories in onCreate and again in
        // onDataSetChanged.
        val scheduleRecords = ConcurrentHashMap<Int, List<ScheduleRecordBean>>()
    }

    class FourQuadrantFactory(val context: Context, val intent: Intent?) :
        RemoteViewsFactory {
        /**
         * Set by getViewAt to whether position 0 is being drawn; getLoadingView reads it to choose
         * between the refreshing text and a blank.
         */
        private var refreshing = false
        /**
         * Rebuilt by onDataSetChanged with clear then addAll; getViewAt checks its size before
         * indexing.
         */
        var beans: CopyOnWriteArrayList<ScheduleRecordBean> = CopyOnWriteArrayList()
        /**
         * Passed on as includeCompleted = (scheduleStatus == 1), so 1 keeps finished records and
         * any other value drops them.
         */
        private var scheduleStatus = 1//默认显示全部事件
        var textColorId = FourQuadrantWidget.textColor
        var currentIndex = 0
        /**
         * The priority type to list, and also the fallback priority used in sorting and in icon
         * choice when a record has none.
         */
        private var showType = 4000

        /**
         * Sort keys apply in order, each breaking ties of the one before. First, scheduleModel
         * priorityType, negated so it sorts descending. Next, finished-listed records go after the
         * rest. Then the day of showBeginDate, and systemFlag -3 records after others on that day.
         * Then the start time, using end of day for systemFlag -3. Then computeRemindTime, and
         * finally the newest createTime first.
         */
        private fun sortSchedules(scheduleRecords: List<ScheduleRecordBean>?, showType: Int, includeCompleted: Boolean): List<ScheduleRecordBean> {
            return filterSchedules(scheduleRecords, showType, includeCompleted)
                .sortedWith(
                    compareBy(
                    { -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000) },
                    {
                        // An empty finishedListingDateString gives 0 whatever finished is; a
                        // non-empty one with finished 1 gives 1, so that record sorts later.
                        if(it.scheduleBean?.scheduleModel?.finishedListingDateString.isNullOrEmpty()){
                            0
                        }else{
                            if (it.scheduleBean?.scheduleModel?.finished == 0){
                                0
                            }else{
                                1
                            }
                        }
                    },
                    { TimeUtils.formatTime(it.scheduleBean?.scheduleModel?.showBeginDate ?: 0L, "yyyyMMdd")?.toLong() ?: 0L },
                    { if (it.scheduleBean?.scheduleModel?.systemFlag == -3) 1 else 0 },
                    { if (it.scheduleBean?.scheduleModel?.systemFlag == -3) ScheduleRepeatUtil.getEndOfDayLocal(it.scheduleBean?.showBeginDate ?: 0L) else (it.scheduleBean?.showBeginDate ?: 0L) },
                    { it.computeRemindTime() },
                    { -(it.scheduleBean?.scheduleModel?.createTime ?: 0L) }
                )
            )
        }

        /**
         * 兜底提醒时间（毫秒）：开启提醒时用第一个触发时间，否则用当天末尾，都取不到时为 0。
         */
        private fun ScheduleRecordBean.computeRemindTime(): Long {
            val showBegin = this.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
            val remindTime = if (this.scheduleBean?.scheduleModel?.remind == 1) {
                // Every comma-separated entry is mapped, but only the first result is kept through
                // firstOrNull. Entries missing from reminderOffsets get offset 0.
                val remindTypes = this.scheduleBean?.scheduleModel?.remindTypeString?.split(",")
                if (!remindTypes.isNullOrEmpty()) {
                    remindTypes.map {
                        val offset = TagLogoRepository.reminderOffsets[it] ?: 0L
                        // All-day records pass allDayRemindTime to computeReminderTime; timed
                        // records pass null.
                        if (this.scheduleBean?.scheduleModel?.allDay == 1) {
                            TimeUtils.computeReminderTime(showBegin, offset, this.scheduleBean?.scheduleModel?.allDayRemindTime)!!
                        } else {
                            TimeUtils.computeReminderTime(showBegin, offset, null)!!
                        }
                    }.firstOrNull()
                } else {
                    ScheduleRepeatUtil.getEndOfDayLocal(showBegin)
                }
            } else {
                ScheduleRepeatUtil.getEndOfDayLocal(showBegin)
            }
            return remindTime ?: 0L
        }

        override fun onCreate() {
            beans.clear()
            // Bundle.getInt returns 0 for a missing key, so the ?: fallbacks apply only when the
            // intent or its extras are null.
            scheduleStatus = intent?.extras?.getInt("scheduleStatus") ?: 1
            textColorId = intent?.extras?.getInt("textColorId") ?: FourQuadrantWidget.textColor
            showType = intent?.extras?.getInt("showType") ?: 4000
            // beans is filled here and rebuilt in onDataSetChanged from this widget's current list.
            beans.addAll(sortSchedules(scheduleRecords[intent?.extras?.getInt("appWidgetId") ?: 0], showType, scheduleStatus == 1))
        }

        /**
         * Rereads every setting before rebuilding beans, so the same intent and map entry leave
         * the factory in the same state as after onCreate.
         */
        override fun onDataSetChanged() {
            scheduleStatus = intent?.extras?.getInt("scheduleStatus") ?: 1
            textColorId = intent?.extras?.getInt("textColorId") ?: FourQuadrantWidget.textColor
            // Falls back to 4000 as in onCreate; beans is rebuilt from this widget's list.
            showType = intent?.extras?.getInt("showType") ?: 4000
            // Cleared only after the settings are read, so the rebuild uses the current showType
            // and scheduleStatus.
            beans.clear()
            beans.addAll(sortSchedules(scheduleRecords[intent?.extras?.getInt("appWidgetId") ?: 0], showType, scheduleStatus == 1))
        }

        override fun onDestroy() {
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Set before the early returns, so a loading view returned for position 0 shows the
            // refreshing text.
            this.refreshing = position == 0
            if (beans.size == 0) {
                // loadingView resolves to getLoadingView(), which builds a new empty-layout view
                // on each call.
                return loadingView
            }
            // count is getCount(), which is beans.size, so a position past the end of a shorter
            // list gets the loading view instead of an index error.
            if (position >= count) {
                return loadingView
            }
            val bean = beans[position]
            val rv =
                RemoteViews(
                    context.packageName,
                    R.layout.widget_list_item_fourquadrant_schedule
                )
            rv.setTextColor(R.id.scheduleTitle, textColorId)
            rv.setTextColor(R.id.scheduleDate, ColorUtils.withAlpha(textColorId, 50))
            // Set true by the branches that draw the done icon; sent later as "state" in the
            // status icon's fill-in intent.
            var isFinished = false
            // Branches are tested in order, so a record with type 18 takes the first branch
            // whatever its state is.
            when {
                bean.type == 18 -> {
                    // The icon comes from the record's own priorityType, not from showType.
                    val stateLogo = AlphaUtils.getPriorityIconRes(bean.scheduleBean?.scheduleModel?.priorityType ?: 4000)
                    if (bean.scheduleBean?.scheduleModel?.finished == 1) {
                        rv.setTextColor(R.id.scheduleTitle, ColorUtils.withAlpha(textColorId, 40))
                        rv.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                        isFinished = true
                    } else {
                        rv.setImageViewResource(R.id.scheduleState, stateLogo)
                    }
                    rv.setTextViewText(R.id.scheduleDate, context.getString(R.string.mine_todo_str))
                    rv.setTextViewText(
                        R.id.scheduleTitle,
                        bean.scheduleBean?.scheduleModel?.listingContent
                    )
                }

                bean.state == 5 -> {
                    rv.setTextViewText(R.id.scheduleTitle, bean.scheduleBean?.scheduleModel?.listingContent)
                    rv.setTextColor(R.id.scheduleTitle, ColorUtils.withAlpha(textColorId, 40))
                    rv.setImageViewResource(R.id.scheduleState, R.mipmap.icon_circle_done_use_wiget)
                    rv.setTextViewText(R.id.scheduleDate, bean.scheduleBean?.scheduleModel?.getTime(false))
                    isFinished = true
                }

                // No date text is set in this branch, and no status-icon intent is attached below.
                bean.state == 16 -> {
                    rv.setImageViewResource(R.id.scheduleState, R.mipmap.home_icon_birthday)
                    val titleStr = bean.scheduleBean?.birthScheduleModel?.birthTitle
                    rv.setTextViewText(
                        R.id.scheduleTitle,
                        titleStr + context.getString(R.string.of_birthdays)
                    )
                }

                else -> {
                    // 普通日程：默认按优先级类型显示图标
                    val stateLogo = if (!SpManager.getSystemCalendarCanFinish() && bean.scheduleBean!!.scheduleModel!!.systemFlag == 0) {
                        // 系统日历日程且没有授权，不设置完成，显示系统日历图标
                        R.mipmap.schedule_icon_systemcalendar_widget
                    } else {
                        val scheduleIndex = bean.scheduleBean?.scheduleModel?.priorityType ?: 4000
                        AlphaUtils.getPriorityIconRes(scheduleIndex)
                    }
                    rv.setImageViewResource(R.id.scheduleState, stateLogo)
                    rv.setTextViewText(R.id.scheduleTitle, bean.scheduleBean?.scheduleModel?.listingContent)
                    rv.setTextViewText(R.id.scheduleDate, bean.scheduleBean?.scheduleModel?.getTime(false))
                }
            }
            // A row tap carries the record kind as "type" and an addTime as "detailId". The
            // birthday branch reads detailId from birthScheduleModel, while the other extras still
            // come from scheduleModel and take their defaults when it is null.
            val fillIntent = Intent()
            val bundle = Bundle()
            val detailId: Long
            // The kind is chosen in the same order as the when above (type 18, then state 16), so
            // each row's drawing and its intent agree.
            if (bean.type == 18) {
                bundle.putString("type", "uncoming")
                detailId = bean.scheduleBean?.scheduleModel?.addTime ?: 0L
            } else if (bean.state == 16) {
                //生日
                bundle.putString("type", "birth")
                detailId = bean.scheduleBean?.birthScheduleModel?.addTime ?: 0L
            } else {
                bundle.putString("type", "schedule")
                detailId = bean.scheduleBean?.scheduleModel?.addTime ?: 0L
            }
            // systemFlag defaults to 1 and the times default to 0 when scheduleModel is null.
            bundle.putInt("systemflag",  bean.scheduleBean?.scheduleModel?.systemFlag ?: 1)
            bundle.putLong("system_start", bean.scheduleBean?.scheduleModel?.beginTime ?: 0L)
            bundle.putLong("system_end",  bean.scheduleBean?.scheduleModel?.endTime ?: 0L )
            bundle.putLong("detailId", detailId)
            bundle.putLong("deleteTime",bean.scheduleBean?.scheduleModel?.showBeginDate ?: 0L)
            fillIntent.putExtras(bundle)
            // The host merges fill-in intents into the list's pending-intent template, so only the
            // per-row extras are set here.
            rv.setOnClickFillInIntent(R.id.scheduleContent, fillIntent)
            if (bean.state != 16) {
                val changeFillIntent = Intent()
                val stateBundle = Bundle()
                if (bean.type == 18) {
                    stateBundle.putString("type", "uncoming")
                } else {
                    stateBundle.putString("type", "schedule")
                }
                val stateId = bean.scheduleBean?.scheduleModel?.addTime ?: 0L
                val beginDate = bean.scheduleBean?.scheduleModel?.showBeginDate ?: 0L
                stateBundle.putLong("stateId", stateId)
                stateBundle.putLong("beginDate", beginDate)
                // Reports the state as drawn: 1 when the done icon was shown, else 0.
                stateBundle.putInt("state", if (isFinished) 1 else 0)
                stateBundle.putInt("systemflag",  bean.scheduleBean?.scheduleModel?.systemFlag ?: 1)
                changeFillIntent.putExtras(stateBundle)
                rv.setOnClickFillInIntent(R.id.scheduleState, changeFillIntent)
            }
            return rv
        }

        override fun getLoadingView(): RemoteViews {
            val loadingView =
                RemoteViews(context.packageName, R.layout.widget_list_empty)
            // True only when the last getViewAt call was for position 0.
            if (refreshing)
                loadingView.setTextViewText(
                    R.id.emptyText, context.getString(R.string.data_is_refreshing)
                )
            else
                loadingView.setTextViewText(R.id.emptyText, "")
            return loadingView
        }

        /**
         * Every item row uses the same layout.
         */
        override fun getViewTypeCount() = 1

        override fun getCount(): Int {
            return beans.size
        }

        /**
         * Ids are positions, so after reordering an id may name a different item; hence
         * hasStableIds returns false.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
