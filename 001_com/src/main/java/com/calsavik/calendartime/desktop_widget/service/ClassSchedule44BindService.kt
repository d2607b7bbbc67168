/*
 * Builds the RemoteViews for the class-schedule home-screen widget and pushes them to
 * AppWidgetManager; callers bind to this service and use the instance exposed by ServiceBinder.
 * updateWidget reads the widget's theme config and today's course reminders on a background
 * thread. It stores those courses in ClassScheduleListService.sharedCourses, which that service's
 * list factory can read. Back on the UI thread it calls buildRemoteViews and pushes the result.
 * buildRemoteViews resolves colours and the background image from the config, wires each button to
 * a PendingIntent, attaches the list adapter, and decides whether the VIP overlay (notUseLayout)
 * is shown.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ClassSchedule44Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.utils.SpUtils

class ClassSchedule44BindService : Service() {

    override fun onBind(intent: Intent): IBinder {
        return ServiceBinder()
    }

    inner class ServiceBinder : Binder() {
        val service: ClassSchedule44BindService get() = this@ClassSchedule44BindService
    }

    /**
     * Opens the main screen with the "add" source extra. The caller's id is used as the request
     * code, so PendingIntents whose intents are otherwise identical stay distinct. The date text,
     * the content area and the list template each get their own.
     */
    fun createAddPendingIntent(context: Context, id: Int): PendingIntent {
        val addIntent = SplashDialogManager.createMainIntent(context)
        val addBundle = Bundle().apply {
            putString("from", "extra_from_widget_classschedule_add")
        }
        addIntent.putExtras(addBundle)
        return PendingIntent.getActivity(
            context, id, addIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    fun buildRemoteViews(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager,themeConfig: WidgetConfigrationModel?): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.class_schedule44_widget)


        // textColorId holds a colour resource id, not a resolved colour. Night mode forces white;
        // otherwise the config's font colour is used, falling back to the dark default when the
        // config or its field is null. The same id is handed to the list service below.
        val textColorId = if (themeConfig?.nightModel == 1) {
            R.color.widget_textcolor_FFFFFF
        } else {
            themeConfig?.widgetFontColor ?: R.color.widget_textcolor_282828
        }
        var drawableId = if (themeConfig?.nightModel == 1) {
            R.drawable.bg_desktop_widget_night_model
        } else {
            themeConfig?.drawable ?: R.drawable.bg_desktop_widget
        }
        val textColor = ZjzyApplication.getAppContext().resources.getColor(textColorId)
        views.setInt(R.id.classAdd44, "setColorFilter", textColor)
        views.setInt(R.id.classRefrash44, "setColorFilter", textColor)
        views.setInt(R.id.classSet44, "setColorFilter", textColor)
        views.setTextColor(R.id.dateTv, textColor)
        // The hint text uses withAlpha(textColor, 50) rather than the full text colour.
        views.setTextColor(R.id.tipText, ColorUtils.withAlpha(textColor, 50))

        views.setTextViewText(
            R.id.dateTv, TimeUtils.formatTime(
                System.currentTimeMillis(), "MM-dd"
            ) + " " + TimeUtils.getChineseWeekName(
                System.currentTimeMillis()
            ).replace("周", "星期")
        )
        // 加载壁纸或默认背景
        if (themeConfig?.chooseTheme == 1) {
            views.setImageViewResource(R.id.rootImage, drawableId)
        } else {
            if (!themeConfig?.localUri.isNullOrEmpty()) {
                if (themeConfig?.nightModel == 1) {
                    views.setImageViewResource(R.id.rootImage, drawableId)
                } else {
                    if (themeConfig?.chooseLocal == 1) {
                        views.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(themeConfig?.localUri!!))
                    } else {

                        views.setImageViewResource(R.id.rootImage, drawableId)
                    }
                }
            } else {
                views.setImageViewResource(R.id.rootImage, drawableId)
            }

        }
        //设置背景透明度
        views.setInt(
            R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - (themeConfig?.alpha ?: 100))
        )

        // Extras are not compared by Intent.filterEquals. The fresh data Uri from DataIdProvider
        // makes each adapter intent differ from earlier ones, so the textColorId extra sent here
        // reaches a factory rather than being matched to an older intent.
        val intent = Intent(context, ClassScheduleListService::class.java)
        val bundle = Bundle().apply {
            putInt("textColorId", textColorId)
        }
        intent.putExtras(bundle)
        intent.setData(Uri.fromParts("content", DataIdProvider.nextId().toString(), null))
        views.setRemoteAdapter(R.id.classSchedule44, intent)
        views.setEmptyView(R.id.classSchedule44, R.id.noClassLayout44)

        val settingsIntent = Intent(context, WidgetSettingActivity::class.java)
        val settingsBundle = Bundle().apply {
            // The key has the form "<widgetKeyPrefix>|<appWidgetId>", the same form updateWidget
            // uses to look up this widget's config, so the settings screen edits the right
            // instance.
            putString("widget", ClassSchedule44Widget.widgetKeyPrefix + "|" + appWidgetId)
        }
        settingsIntent.putExtras(settingsBundle)
        settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        settingsIntent.flags = settingsIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The per-widget action, combined with a request code offset by appWidgetId, keeps each
        // widget's settings PendingIntent separate. Otherwise FLAG_UPDATE_CURRENT would overwrite
        // one widget's extras with another's.
        settingsIntent.action = "widget44$appWidgetId"
        val settingstPendingIntent = PendingIntent.getActivity(
            context, appWidgetId + 2131362242, settingsIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )


        // The refresh button broadcasts the "44Refrash" action to the widget provider with request
        // code 0. This is the same for every widget id.
        val refreshIntent = Intent(context, ClassSchedule44Widget::class.java)
        refreshIntent.action = "44Refrash"
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context, 0, refreshIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.classSet44, settingstPendingIntent)
        views.setOnClickPendingIntent(R.id.classRefrash44, refreshPendingIntent)

        val toVipIntent = SplashDialogManager.createMainIntent(context)
        val toVipBundle = Bundle().apply {
            putString("from", "MonthViewWidget")
            putString("type", "openVip")
            // Users in AB_TEST_A get vipPermission 12; every other group value gets 13.
            if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
                putInt("vipPermission", 12)
            } else {
                putInt("vipPermission", 13)
            }
        }
        toVipIntent.putExtras(toVipBundle)
        val toVipPendingIntent = PendingIntent.getActivity(
            context, R.id.notUseLayout, toVipIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.notUseLayout, toVipPendingIntent )



        // 设置添加课程的点击事件
        val addIntent = SplashDialogManager.createMainIntent(context)
        val addTaskBundle = Bundle().apply {
            putString("from", "extra_from_widget_classschedule_add")
            putString("type", "add")
            putString("name", ClassSchedule44Widget.widgetKeyPrefix)
        }
        addIntent.putExtras(addTaskBundle)
        val addPendingIntent = PendingIntent.getActivity(
            context, R.id.classAdd44, addIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.classAdd44, addPendingIntent)
        views.setOnClickPendingIntent(R.id.dateTv, createAddPendingIntent(context, R.id.dateTv))
        views.setOnClickPendingIntent(R.id.contentView, createAddPendingIntent(context, R.id.contentView))

        // 设置列表的点击事件模板
        val addToPintent3 = createAddPendingIntent(context, R.id.classSchedule44)
        // List rows only supply a fill-in intent, which is merged into this template. Tapping any
        // course therefore opens the same "add" entry as the date and content area.
        views.setPendingIntentTemplate(R.id.classSchedule44, addToPintent3)



        // 判断 组件的显示数量
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else {

            if (VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            } else {
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                    val widgetIdArray = WidgetUtils.getWidgetIdArray()
                    // arrColor ends up equal to this widget's id as a string only if that id
                    // occurs in the array; otherwise it stays empty.
                    var arrColor = ""
                    for (id in widgetIdArray) {
                        if (id == appWidgetId.toString()) {
                            arrColor = id
                        }
                    }
                    if (arrColor == appWidgetId.toString()) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    } else {
                        if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        } else {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {
                    if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    } else {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    }
                }
            }
        }
        return views
    }


    /**
     * Does the config and database reads off the main thread. Building and pushing the views is
     * posted back to the UI thread.
     */
    fun updateWidget(context: Context, appWidgetId:Int, appWidgetManager: AppWidgetManager) {
        ThreadUtils.runInBackground {
            val widgetKey = WidgetDataManager.getWidgetConfig(ClassSchedule44Widget.widgetKeyPrefix + "|" + appWidgetId)
            val coursesToday = DatabaseManager.getInstance().getDao(
                CourseSubDao::class.java,
                CourseSubTable::class.java
            )
                .getCourseRemindsByDate(System.currentTimeMillis())
            // resultList only collects today's courses whose non-zero end time has already passed.
            // Its size becomes the scroll target. Example: 5 courses with 2 already ended gives a
            // count of 2, so the list scrolls to the third row.
            val resultList = ArrayList<CourseRemindBean>()
            for (courseRemindBean in coursesToday) {
                if (courseRemindBean.classEndTime!=0L&&courseRemindBean.classEndTime < System.currentTimeMillis()) {
                    //在显示前面
                    resultList.add(courseRemindBean)
                }
            }
            val count = resultList.size
            // sharedCourses is cleared and refilled with all of today's courses, not just the
            // ended ones. A factory created after this point can start from this list instead of
            // querying again.
            ClassScheduleListService.sharedCourses.clear()
            ClassScheduleListService.sharedCourses.addAll(coursesToday)
            ThreadUtils.runOnUiThread {
                val views = buildRemoteViews(context, appWidgetId, appWidgetManager,widgetKey)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                // The full update is followed by a data-changed notice, so the list factory's
                // onDataSetChanged reloads its rows.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.classSchedule44)
                // The scroll is sent 100 ms after the full update and the data-changed notice, so
                // the list adapter has a chance to bind before the scroll position is
                // applied.
                ThreadUtils.postDelayed( {
                    views.setScrollPosition(R.id.classSchedule44, count)
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                }, 100L )

            }
        }
    }

}
