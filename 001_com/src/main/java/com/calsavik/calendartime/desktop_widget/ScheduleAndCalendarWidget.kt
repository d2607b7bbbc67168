/*
 * Drives a home-screen widget that shows a month calendar with schedules. Broadcasts for refresh,
 * month paging, day taps and returning to today update the shared selectedTime and store it
 * through WidgetDataManager. Each of those broadcasts then pushes every placed widget id through
 * bindOrUpdateWidget. Rendering is left to ScheduleAndCalendarBindService, which is bound once
 * through the application context. Widget ids that arrive while that bind is pending are queued
 * and refreshed when the connection callback fires. All state sits in the companion object, so
 * every widget and every provider instance the system creates shares it.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.ScheduleAndCalendarBindService
import com.calsavik.calendartime.provider.AuthConfigDbUtil
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date

class ScheduleAndCalendarWidget : AppWidgetProvider() {

    /**
     * These fields live as long as the process, not as long as one provider instance, because
     * Android creates a new AppWidgetProvider for each broadcast.
     */
    companion object{
        var logTag: String = "ScheduleAndCalendarWidget"
        var existKey = "ScheduleAndCalendarWidgetExist"
        //无效的action
        val unusedAction = "com.schedulecalendar.notuse"
        //item item点击
        var itemClickAction = "com.schedulecalendar.itemclick"
        var itemDayClickAction = "com.schedulecalendar.itemdayclick"
        //切换到上个月
        var cutLastAction = "com.schedulecalendar.cutlast"
        //切换到下个月
        var cutNextAction = "com.schedulecalendar.cutnext"
        //点击今天
        var clickTodayAction = "com.schedulecalendar.clicktoday"
        //当前选中的时间，为0时从本地读取
        var selectedTime = 0L
        //为true时，下一次刷新保留当前选中的时间
        var skipNextRefresh = false
        /**
         * Set to true by the scRefrash, today-click and onUpdate paths.
         */
        var pendingRefresh = false  // ✅ 标志是否需要刷新
        var pendingKeys = mutableSetOf<String>()
        /**
         * Resolved once, from the application context, when the companion object is first
         * initialized.
         */
        var fontColor = ZjzyApplication.getAppContext().resources.getColor(R.color.a2_font_main)
        /**
         * The same main font color passed through ColorUtils.withAlpha with 40, computed at the
         * same time as fontColor.
         */
        var fadedFontColor = ColorUtils.withAlpha(ZjzyApplication.getAppContext().resources.getColor(R.color.a2_font_main),40)
        //全局Service
        private var boundBinder: ScheduleAndCalendarBindService.LocalBinder? = null
        /**
         * At most one connection is held at a time; it is created on the first bind and cleared in
         * onDisabled.
         */
        private var serviceConnection: ServiceConnection? = null
        /**
         * A set, so an id requested twice during one pending bind is refreshed only once.
         */
        private val waitingWidgetIds = mutableSetOf<Int>()
        /**
         * Holds the result of the last bindService call; onDisabled does not reset it, so
         * bindOrUpdateWidget also checks serviceConnection to tell a pending bind from a released
         * one.
         */
        private var bound = false
        var configModel: WidgetConfigrationModel? = null

        /**
         * Called on a background thread from the scRefrash path; when no user is signed in or the
         * uid is blank it does nothing.
         */
        private fun saveUserId() {
            //已登录用户按uid重新拉取日程
            val userInfo = UserSessionHelper.getUserInfo()
            if (userInfo != null && !userInfo.uid.isNullOrBlank()) {
                UserCache.resetAndPullSchedules(userInfo.uid!!)
            }
        }
    }
    /**
     * Carries the id of the widget that started the bind, so that widget is rendered first once
     * the binder arrives.
     */
    private class WidgetServiceConnection(private val appWidgetId: Int) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // これが呼び出されたら、Service接続完了
            if (service != null && service is ScheduleAndCalendarBindService.LocalBinder) {
                // Kept in the companion so later calls go straight to refreshWidget instead of
                // binding again.
                boundBinder = service
                boundBinder?.service?.refreshWidget(appWidgetId)
                // Drains ids queued while the bind was pending, then clears them so a later
                // connect does not refresh them again.
                waitingWidgetIds.forEach { boundBinder?.service?.refreshWidget(it) }
                waitingWidgetIds.clear()
            }
        }
        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }
    /**
     *更新所有Widget
     */
    private fun refreshAllWidgets(context: Context?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // context!! throws on null; every caller in this class checks context first.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context!!, ScheduleAndCalendarWidget::class.java))
        // With no widgets placed the array is empty and nothing is bound or refreshed.
        ids?.forEach { id ->bindOrUpdateWidget(context,appWidgetManager!!,id)}
    }
    /**
     * バインドもしくは更新を行う
     * @param context
     * @param appWidgetManager
     * @param appWidgetId
     */
    private fun bindOrUpdateWidget(context: Context,appWidgetManager: AppWidgetManager,appWidgetId: Int) {
        // The first widget id that triggers a bind is refreshed by the connection callback;
        // while the bind is pending, later ids are queued and refreshed once it connects.
        if (boundBinder == null && bound && serviceConnection != null) {
            waitingWidgetIds.add(appWidgetId)
        } else if (boundBinder == null) {
            // Only one connection is kept, so onDisabled unbinds it.
            serviceConnection = WidgetServiceConnection(appWidgetId)
            val intent = Intent(context, ScheduleAndCalendarBindService::class.java)
            // When bindService returns false, bound stays false and the next call creates a new
            // connection and tries again.
            bound = ZjzyApplication.getAppContext().bindService(intent,serviceConnection!!,Context.BIND_AUTO_CREATE)
        } else {
            // The binder is already connected, so the widget is rendered at once.
            boundBinder?.service?.refreshWidget(appWidgetId)
        }
    }
    /**
     * 桌面小组件被移除时调用
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            if (context != null) {
                // Only the first id in the array is passed on; existKey is set to false only when
                // WidgetUtils reports that this id was removed.
                if (WidgetUtils.removeWidgetIdIfPresent(appWidgetIds[0])) {
                    SpUtils.put(existKey, false)
                }
            }
        }
    }
    /**
     * 首页中的所有小组件都移除后执行此方法，最后一个移除，则disabled
     */
    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool("ScheduleAndCalendarWidget",false)
        Analytics.onEvent("DelWidget", "日程+月历")
        // Unbinds through the application context because the bind was made on it; dropping the
        // binder makes the next widget start a fresh bind.
        if(bound){
            serviceConnection?.let {
                ZjzyApplication.getAppContext().unbindService(it)
                serviceConnection = null
                boundBinder = null
            }
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }
    /**
     * 第一个小组件添加到桌面时执行此方法
     */
    override fun onEnabled(context: Context) {
        WidgetDataManager.setWidgetBool("ScheduleAndCalendarWidget",true)
        Analytics.onEvent("添加小组件", "添加日程小组件", "添加日程+月历模块")
        Analytics.onEvent("AddWidget", "日程+月历")
        WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", System.currentTimeMillis())
        WidgetUtils.registerWidget(context,ScheduleAndCalendarWidget::class.java)
    }

    /**
     * 接收广播并处理
     */

    override fun onReceive(context: Context?, intent: Intent?) {
        // Actions are compared in order; an action that matches none of them goes straight to
        // super.onReceive.
        if (intent?.action == "scRefrash") {
            // The schedule pull is not awaited, so the widgets below refresh at once with the data
            // available at that moment.
            ThreadUtils.runInBackground ( fun(){
                saveUserId()
            } )
            pendingRefresh = true  // ✅ 标志需要刷新

            selectedTime = System.currentTimeMillis()
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)

            val type = intent.extras?.getString("type")

            // Analytics are recorded only when the type extra differs from
            // AlphaUtils.getRefreshType().
            if(type != AlphaUtils.getRefreshType()){
                Analytics.onEvent("ScheduleCalendarOper", "刷新")
            }

            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if (intent?.action == AlphaUtils.getRefreshAction() ){
            // skipNextRefresh为true时保留当前选中的时间
            if (!skipNextRefresh) {
                selectedTime = System.currentTimeMillis()
            }
            // The flag covers a single refresh: it is cleared whether or not it was set.
            skipNextRefresh = false
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)

            val type = intent.extras?.getString("type")

            if (type != AlphaUtils.getRefreshType()) {
                Analytics.onEvent("ScheduleCalendarOper", "刷新")
            }

            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if (intent?.action == cutNextAction){
            //以前选中的日期自增一个月
            if(selectedTime == 0L){
                // selectedTime is 0 after the process restarts, so the last stored time is
                // reloaded before paging.
                selectedTime = WidgetDataManager.getWidgetTime("ScheduleAndCalendarWidget")
            }
            val addOneMonth = com.calsavik.calendartime.DateUtils.addMonths(Date(selectedTime), 1).time
            // The result is pinned to day 1 at hour 1, and Joda keeps the minutes and seconds; if
            // addMonths moves 15 Mar 14:30 to 15 Apr 14:30, selectedTime becomes 1 Apr 01:30.
            selectedTime = org.joda.time.DateTime(addOneMonth).withDayOfMonth(1).withDayOfMonth(1).withHourOfDay(1).millis//当前时间月的一天的毫秒数
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)
            Analytics.onEvent("ScheduleCalendarOper", "左右切换日期")
            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if (intent?.action == cutLastAction){
            if(selectedTime == 0L){
                selectedTime = WidgetDataManager.getWidgetTime("ScheduleAndCalendarWidget")
            }
            val addOneMonth = com.calsavik.calendartime.DateUtils.addMonths(Date(selectedTime), -1).time
            // The same normalisation going backwards: 15 Mar 14:30 moved back one month ends as 1
            // Feb 01:30.
            selectedTime = org.joda.time.DateTime(addOneMonth).withDayOfMonth(1).withHourOfDay(1).millis//当前时间月的一天的毫秒数
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)
            Analytics.onEvent("ScheduleCalendarOper", "左右切换日期")
            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if(intent?.action == itemDayClickAction){
            // A missing chooseDay key yields 0, which puts selectedTime back to its unset value;
            // an intent with no extras yields null, and the !! below throws.
            val chooseDay = intent.extras?.getLong("chooseDay",0L)
            selectedTime = chooseDay!!
            // Also persisted through AuthConfigDbUtil under "chooseDay" as a decimal string.
            AuthConfigDbUtil.saveAuthentication("chooseDay",selectedTime.toString())
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)
            Analytics.onEvent("ScheduleCalendarOper", "点击月历某一天")
            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if(intent?.action == clickTodayAction){
            // Returning to today discards any month the user paged to, like the scRefrash path but
            // without the schedule pull.
            pendingRefresh = true

            selectedTime = System.currentTimeMillis()
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", selectedTime)
            Analytics.onEvent("ScheduleCalendarOper", "回到今天")

            if (context != null) {
                refreshAllWidgets(context)
            }
        }else if(intent?.action == unusedAction){

        }
        // Runs for every action, including the custom ones, so the standard provider callbacks
        // such as onUpdate, onEnabled and onDeleted are still dispatched.
        super.onReceive(context, intent)
    }
    /**
     *小组件需要更新时调用
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Every id in the batch resets selectedTime to now, so a system update also discards
            // any month the user paged to.
            selectedTime = System.currentTimeMillis()
            pendingRefresh = true
            WidgetDataManager.setWidgetTime("ScheduleAndCalendarWidget", System.currentTimeMillis())
            // Ids after the first one that arrive while the bind is still pending are queued
            // rather than bound again.
            bindOrUpdateWidget(context, appWidgetManager, appWidgetId)
        }
    }

}
