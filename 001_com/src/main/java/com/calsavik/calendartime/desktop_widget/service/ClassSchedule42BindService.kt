/*
 * Builds and refreshes the class schedule home-screen widget from a bound service. A caller binds,
 * gets the service through LocalBinder and calls updateWidget, which on a background thread reads
 * the widget's stored configuration and today's courses, copies the courses into
 * ClassScheduleListService.sharedCourses for the list adapter, and counts those already finished.
 * pushWidgetUpdate then builds the RemoteViews with buildRemoteViews, pushes them, tells the list
 * its data changed and, after a short delay, scrolls the list past the finished courses.
 * buildRemoteViews picks colors and background from the configuration, wires the click targets to
 * PendingIntents and decides whether the VIP lock overlay shows.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.BuildCompat

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ClassSchedule42Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.utils.SpUtils

import java.util.concurrent.Future

/*
* 课表小组件
* */
class ClassSchedule42BindService  : Service() {
    companion object {
        /**
         * Runs on the background thread started by updateWidget, and does the data loading before
         * the view-building step is handed to another background task.
         */
        fun loadWidgetData(
            appWidgetId: Int,
            service: ClassSchedule42BindService,
            context: Context,
            appWidgetManager: AppWidgetManager
        ) {
            // The key is the widget name, a pipe and the widget id, the same string
            // buildRemoteViews puts in the settings intent; the result may be null, and
            // buildRemoteViews then falls back to defaults.
            val widgetConfig = WidgetDataManager.getWidgetConfig(ClassSchedule42Widget.getWidgetName() + "|" + appWidgetId);

            // Both this query and the filter below read the clock separately, so a course that
            // ends between the two reads is counted as finished.
            val courses = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).getCourseRemindsByDate(System.currentTimeMillis())

            // The list is cleared and refilled rather than replaced, so ClassScheduleListService
            // keeps the same shared object and sees only this load's courses.
            ClassScheduleListService.sharedCourses.clear()
            ClassScheduleListService.sharedCourses.addAll(courses)

            // A course with an end time of 0 is treated as not finished. Example: with four
            // courses, two of which ended earlier today, position is 2, and the list is later
            // scrolled to row 2, the first unfinished course.
            val history = courses.filter { it.classEndTime != 0L && it.classEndTime < System.currentTimeMillis()  }
            val position: Int = history.size

            ThreadUtils.runInBackground(Runnable {
                pushWidgetUpdate(service, context, appWidgetId, appWidgetManager, widgetConfig, position)
            })
        }

        /**
         * Order matters: the full update installs the adapter intent, the data change notice makes
         * the list reload sharedCourses, and only then is the scroll applied.
         */
        fun pushWidgetUpdate(service: ClassSchedule42BindService, context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager, widgetConfig: WidgetConfigrationModel?, position: Int) {
            val widgetView = service.buildRemoteViews(context, appWidgetId, appWidgetManager, widgetConfig)
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.classSchedule42)
            // The scroll is sent 100 ms after the full update and the data change notice, giving
            // the list adapter time to load rows before the scroll is applied.
            ThreadUtils.postDelayed({
                scrollWidgetList(widgetView, position, appWidgetManager, appWidgetId)
            }, 100L)
        }

        fun scrollWidgetList(widgetView: RemoteViews, position: Int, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // This scrolls the list to row position, wherever it currently sits. It is
            // applied through a partial update, so the rest of the views are left as they are.
            widgetView.setScrollPosition(R.id.classSchedule42, position)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widgetView)
        }
    }

    var pendingTask: Future<*>? = null


    /**
     * Returns the running service instance itself, so a client in the same process can call
     * updateWidget on it directly.
     */
    inner class LocalBinder : Binder() {
        val service: ClassSchedule42BindService get() = this@ClassSchedule42BindService
    }

    /**
     * A new binder is made on each bind; each one points to this same service.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }


    /**
     * Uses viewId as the request code so each view gets its own PendingIntent. The intent carries
     * only the "from" extra, unlike the add button's intent, which also sets type and name.
     */
    fun createAddPendingIntent(context: Context, viewId: Int): PendingIntent {
        var intent = SplashDialogManager.createMainIntent(context)
        var bundle = Bundle()
        bundle.putString("from", "extra_from_widget_classschedule_add")
        intent.putExtras(bundle)
        intent.apply {
            // The return inside apply leaves createAddPendingIntent itself. On Android S and up a
            // mutability flag is required, and FLAG_MUTABLE also lets the list's fill-in intents
            // be merged into the template.
            return PendingIntent.getActivity(
                context, viewId, this,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * The lock covers only the hand-off to the background thread; loadWidgetData runs after this
     * method has returned and released it.
     */
    @Synchronized
    fun updateWidget(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
    ) {
        ThreadUtils.runInBackground(Runnable {
            ClassSchedule42BindService.Companion.loadWidgetData(appWidgetId, this, context, appWidgetManager)
            return@Runnable
        });
        return
    }

    /**
     * Builds a full view tree each time; widgetConfig may be null, and then every setting below
     * falls back to its default.
     */
    fun buildRemoteViews(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        widgetConfig: WidgetConfigrationModel?
    ): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.class_schedule42_widget)
        var mTextColor = com.calsavik.calendartime.R.color.widget_textcolor_282828
        val defaultDrawble = com.calsavik.calendartime.R.drawable.bg_desktop_widget
        var mDrawble = defaultDrawble
        // Night mode overrides both the background drawable and the text color, whatever the
        // configuration holds.
        if (widgetConfig?.nightModel == 1) {
            mDrawble = R.drawable.bg_desktop_widget_night_model
            mTextColor = com.calsavik.calendartime.R.color.widget_textcolor_FFFFFF
        } else {
            // If the configuration exists but has no drawable, the default background is used; its
            // font color, or the default color, is still applied.
            mDrawble = widgetConfig?.let {
                mTextColor = it.widgetFontColor ?: com.calsavik.calendartime.R.color.widget_textcolor_282828
                it.drawable
            } ?:defaultDrawble
        }

        // mTextColor is a color resource id, not a color value, so it is resolved here; the same
        // id is passed to the list service below.
        val mainColor = ZjzyApplication.getAppContext().resources.getColor(mTextColor)
        // 设置添加按钮、刷新按钮、设置按钮、星期几的颜色
        view.setInt(R.id.classAdd42, "setColorFilter", mainColor)
        view.setInt(R.id.classRefrash42, "setColorFilter", mainColor)
        view.setInt(R.id.classSet42, "setColorFilter", mainColor)
        //设置根据mTextColor计算一个50%透明度的颜色值
        val tipColor = ColorUtils.withAlpha(mainColor, 50)
        view. setTextColor(R.id.tipText, tipColor);

        view.setTextColor(R.id.dateTv, mainColor)
        // The date shows month and day, followed by the weekday name, with the text_week string
        // inside it replaced by text_week1.
        val dateStr = TimeUtils.formatTime(System.currentTimeMillis(), "MM-dd")
        val weekText = context.getString(R.string.text_week)
        val weekText1 = context.getString(R.string.text_week1)
        view.setTextViewText(R.id.dateTv, dateStr + " " +
            TimeUtils.getChineseWeekName(System.currentTimeMillis()).replace(weekText, weekText1))

        // 设置背景
        if(widgetConfig?.chooseTheme==1){
            //内部皮肤
            view.setImageViewResource(R.id.rootImage,mDrawble)
        }else{
            //本地上传图片
            val localPath = widgetConfig?.localUri
            // A local path alone is not enough for the uploaded picture: night mode and
            // chooseLocal also decide, and only day mode with chooseLocal equal to 1 uses it.
            if (!localPath.isNullOrEmpty()) {
                if(widgetConfig?.nightModel==1){ //黑夜模式
                    view.setImageViewResource(R.id.rootImage,mDrawble)
                }else if(widgetConfig?.chooseLocal==1){//白天模式 使用用户上传的本地图片
                    // The non-null assertion holds because localPath, read from the same field,
                    // was just checked to be non-empty.
                    view.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(widgetConfig?.localUri!!))
                }else{//白天模式
                    view.setImageViewResource(R.id.rootImage,mDrawble)
                }

            } else {
                view.setImageViewResource(R.id.rootImage,mDrawble)
            }
        }

        // A missing alpha counts as 100; the value passed on is its complement, so alpha 100
        // passes 0 and alpha 70 passes 30.
        val alpha = widgetConfig?.alpha ?: 100
        view.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - alpha))
        val configIntent = Intent(context, WidgetSettingActivity::class.java)
        var bundleConfig = Bundle()
        bundleConfig.putString("widget", ClassSchedule42Widget.getWidgetName() + "|" + appWidgetId)
        configIntent.putExtras(bundleConfig)
        // Extras are ignored when PendingIntents are matched, so a per-widget action keeps one
        // widget's settings intent from replacing another's.
        configIntent.setAction("widget42" + appWidgetId)
        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        configIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is also offset by the widget id, giving each widget its own settings
        // PendingIntent.
        val configPendingIntent = PendingIntent.getActivity(
            context, appWidgetId + 2131362241, configIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The text color id is sent to the list service so the rows can use the same color as the
        // header.
        val listIntent = Intent(context, ClassScheduleListService::class.java)
        var bundle = Bundle()
        bundle.putInt("textColorId", mTextColor)
        listIntent.putExtras(bundle)
        // Intent comparison ignores extras, so a fresh id in the data URI makes this intent differ
        // from earlier ones and the new extras reach the list service.
        listIntent.setData(
            Uri.fromParts(
                ContentResolver.SCHEME_CONTENT, DataIdProvider.nextId().toString(), null
            )
        )
        view.setRemoteAdapter(R.id.classSchedule42, listIntent)
        // noClassLayout42 is shown in place of the list whenever the adapter has no rows.
        view.setEmptyView(R.id.classSchedule42, R.id.noClassLayout42)

        //在每个小组件中添加
        var refrashIntent = Intent(context, ClassSchedule42Widget::class.java)
        // The refresh broadcast has request code 0 and no widget id, so all widgets share one
        // refresh PendingIntent.
        refrashIntent.setAction("42Refrash")
        var refrash = PendingIntent.getBroadcast(
            context, 0, refrashIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val intent = SplashDialogManager.createMainIntent(context)
        var bundle1 = Bundle()
        bundle1.putString("from", "MonthViewWidget")
        bundle1.putString("type", "openVip")
        // The AB group chooses the vipPermission value sent with the purchase screen intent: 12
        // for group A, 13 for any other value.
        if(SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value){
            bundle1.putInt("vipPermission",12)//A组
        }else{
            bundle1.putInt("vipPermission",13)//B组
        }
        intent.putExtras(bundle1)
        var buyVip: PendingIntent =
            PendingIntent.getActivity(
                context, R.id.notUseLayout, intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )


        //点击添加进入添加课表页面
        val addIntent = SplashDialogManager.createMainIntent(context)
        var addbundle = Bundle()
        addbundle.putString("from", "extra_from_widget_classschedule_add")
        addbundle.putString("type", "add")
        addbundle.putString("name", ClassSchedule42Widget.getWidgetName())
        addIntent.putExtras(addbundle)
        // The add button's intent carries type "add" and the widget name, so it differs from the
        // date, content and list-row targets set up below.
        view.setOnClickPendingIntent(R.id.classAdd42,
            PendingIntent.getActivity(
                context, R.id.classAdd42, addIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
        // The date, the content area and the list rows all get intents built by
        // createAddPendingIntent, each with its own request code.
        view.setOnClickPendingIntent(R.id.dateTv, createAddPendingIntent(context, R.id.dateTv))
        view.setOnClickPendingIntent(R.id.notUseLayout, buyVip)
        view.setOnClickPendingIntent(R.id.classSet42, configPendingIntent)
        view.setOnClickPendingIntent(R.id.classRefrash42,refrash )
        view.setOnClickPendingIntent(R.id.contentView42, createAddPendingIntent(context, R.id.contentView42))
        // 列表项点击打开APP
        view.setPendingIntentTemplate(R.id.classSchedule42, createAddPendingIntent(context, R.id.classSchedule42))

        //根据AB测试分组决定是否显示锁
        if(SpManager.getCommonInt("key_ab_widgettest") == 0){
            // A stored AB value of 0 always hides the lock overlay; all other values go through
            // the VIP and count checks below.
            view.setInt(
                R.id.notUseLayout,
                "setVisibility",
                View.GONE
            )
        } else {
            // Having the WIDGET_ALL VIP source hides the lock; without it, the lock depends on the
            // stored widget id list and a count.
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                // The SpUtils value is cast to Int, so anything else stored under this key would
                // throw here.
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int//这次温馨提示已提醒几个组件
                if(WidgetUtils.getWidgetIdArray().isNotEmpty()){
                    val id = appWidgetId.toString()
                    var result = ""
                    // The loop scans the whole array, and result ends up equal to id only if this
                    // widget's id is in it; duplicates change nothing.
                    for (widgetId in WidgetUtils.getWidgetIdArray()) {
                        if (widgetId == id) {
                            result = widgetId
                        }
                    }
                    if(result ==id){
                        view.setInt(
                            R.id.notUseLayout,
                            "setVisibility",
                            View.GONE)
                    }else{
                        // Example: with theWidgetNum 2 and a limit of 3, the lock is hidden; with
                        // 3 and 3, it is shown.
                        if(theWidgetNum<SpManager.getCommonInt("key_b_widgettest_num")){
                            view.setInt(
                                R.id.notUseLayout,
                                "setVisibility",
                                View.GONE
                            )
                        }else{
                            view.setInt(
                                R.id.notUseLayout,
                                "setVisibility",
                                View.VISIBLE
                            )
                        }
                    }
                }else if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                    // With an empty id list, the same count check is the only test.
                    view.setInt(
                        R.id.notUseLayout,
                        "setVisibility",
                        View.GONE
                    )
                } else {
                    view.setInt(
                        R.id.notUseLayout,
                        "setVisibility",
                        View.VISIBLE
                    )
                }
            } else {
                // Reached when WIDGET_ALL is among the VIP sources.
                view.setInt(
                    R.id.notUseLayout,
                    "setVisibility",
                    View.GONE
                )
            }
        }
        // The caller pushes this view with a full update first and reuses it later for the partial
        // scroll update.
        return view
    }


}
