/*
 * Reacts to a broadcast describing a pull or push by refreshing local data and widgets and by
 * re-posting its extras as EventBus events. When hasNewData is true, it flags tags for refresh if
 * the pull touched tags, posts a merge event and a schedule update event, refreshes widgets for
 * both the push and pull names, and starts the local calendar sync. Separately, the operate extra
 * picks at most one further event: an alert, a friend request, a pull result or a push result.
 */
package com.calsavik.calendartime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsavik.calendartime.AddFriendEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.MergeDataEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.PushEvent
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ShowAlertEvent
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.concurrent.Future

public class RemindReceiver : BroadcastReceiver() {
    var pendingFuture: Future<*>? = null

    val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)

    override
    fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra("type")
        //数据是否发生变化
        val hasNewData = intent?.getBooleanExtra("hasNewData",false)?:false
        val error = intent?.getStringExtra("error") ?: ""

        //操作类型
        val operate = intent?.getStringExtra("operate")
        val pushName = intent?.getStringExtra("pushName")
        val pullName = intent?.getStringExtra("pullName")

        if (hasNewData) {
            // 标签有变化
            if (pullName != null && pullName.contains("tags")) {
                LogUtils.log("TagChange","tagChange $pullName  $hasNewData")
                // Only a pull name containing "tags" flags the tag cache; the push name is not
                // checked for tags.
                ScheduleTagTypeDao.needRefresh = true
                DaoProvider.scheduleTagTypeDao?.addTimeList()
            }
            //合并数据
            EventBus.getDefault().post(MergeDataEvent())
            val refreshEvent8 = ScheduleChangedEvent()
            refreshEvent8.action = "update"
            EventBus.getDefault().post(refreshEvent8)

            // A null name becomes an empty string, which matches no branch in refreshForKey, so
            // nothing is refreshed for it.
            refreshForKey(pushName?:"")
            refreshForKey(pullName?:"")

            LocalCalendarService.startSync()
        }
        if (operate == "showAlert") {
            val content = intent?.getStringExtra("content")
            //是否执行
            val hasExecute = intent?.getBooleanExtra("hasExecute", false)?:false
            // A null, empty or blank content posts no event.
            if (!content.isNullOrBlank()) {
                EventBus.getDefault().post(ShowAlertEvent(content, hasExecute))
            }
        }
        if (operate == "addFriend") {
            val content = intent?.getStringExtra("content")
            if (!content.isNullOrBlank()) {
                EventBus.getDefault().post(AddFriendEvent(content))
            }
        }
        if (operate == "pull") {
            //获取 登陆的时候是否为首次拉取
            val loginFirstPull = intent?.getBooleanExtra("loginFirstPull", false)?:false
            // In this event, error defaults to an empty string and pullName may be null.
            EventBus.getDefault().post(PullCompleteEvent(hasNewData, error, pullName, loginFirstPull))
        }
        if (operate == "push") {
            EventBus.getDefault().post(PushEvent(pushName ?: ""))
        }

    }

    companion object {
        /**
         * Branches are tried in order and only the first match acts. For example,
         * "targetCountRecord" refreshes the punch-card widgets, and a key containing both "sd" and
         * "term" refreshes only the schedule widgets.
         */
        public fun refreshForKey(key: String){

            // The later regex matches any key containing "course" or "term", such as
            // "courseSubDel". "schedule_sub" contains none of the earlier substrings, so it
            // reaches the last branch, which reloads a cache instead of a widget.
            if (key.contains("Schedules") || key.contains("birthSchedules") || key.contains("uncomingSchedules") || key.contains("sd")) {
                //刷新日程的Widget
                WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getContext())
            } else if (key.contains("target") || key.contains("targetCountRecord")) {
                //刷新打卡的Widget
                WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
            } else if (key.contains("lastDays")) {
                //刷新倒计时的Widget
                WidgetDataManager.updateLastDayWidgets(ZjzyApplication.getContext())
            } else if (key.contains(Regex("course|courseSub|courseSubDel|term"))) {
                // 更新校程
                WidgetDataManager.updateClassScheduleWidgets(ZjzyApplication.getContext())
            } else if (key.contains("pomodoro")) {
                // 更新番茄钟
                WidgetDataManager.updatePomodoroWidgets(ZjzyApplication.getContext())
            } else if (key.contains("schedule_sub")) {
                // 刷新子日程
                DaoProvider.scheduleSubDao?.loadCache()
            }
        }
    }
}
