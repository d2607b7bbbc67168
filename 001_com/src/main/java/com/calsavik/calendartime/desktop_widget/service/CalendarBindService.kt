/*
 * Renders a month-calendar home-screen widget into RemoteViews and pushes it to AppWidgetManager
 * for one widget id. Callers bind to the service, get the instance through CalendarBinder, then
 * call requestWidgetUpdate. That method reads the current month's schedule days on a background
 * thread, then switches to the UI thread, where buildWidgetViews assembles colors, background,
 * weekday header, day grid, lock overlay and click targets. State shared with other code is the
 * static CalendarWidget.config, which every build overwrites, and the CalendarWidget.existKey
 * preference, which a build can set to true.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.BuildCompat

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.decodeSampledBitmap

/**
 * Bound service whose instance is handed out through CalendarBinder. It keeps no fields of its
 * own, so each update rereads config and preferences.
 */
class CalendarBindService : Service() {

    companion object {

       /**
        * First half of an update, run from requestWidgetUpdate's background task. It fetches the
        * schedule days for the year and month of the current time, then posts the view building to
        * the UI thread. The month goes on to buildWidgetViews, which indexes month_string_array
        * with month - 1, so month is expected to be 1-based.
        */
       private fun scheduleWidgetUpdate(service:CalendarBindService,context: Context, appWidgetId: Int) {
            val beginDate = System.currentTimeMillis()
            val year = TimeUtils.getYear(beginDate)
            val month = TimeUtils.getMonth(beginDate)
            // Config is read here only to select schedule days; buildWidgetViews reads it again
            // into CalendarWidget.config.
            val monthScheduleDays = WidgetDataManager.getScheduleDays(
                year,
                month,
                WidgetDataManager.getWidgetConfig(CalendarWidget.TAG)
            )
            ThreadUtils.runOnUiThread {
                // 在UI线程构建Widget视图
                pushWidgetUpdate(service,context,monthScheduleDays,month,appWidgetId)
            }

        }
        /**
         * 主线程推送Widget更新的逻辑
         */
        private fun pushWidgetUpdate(service:CalendarBindService,context: Context, mScheduleDays: Set<String>,month:Int,appWidgetId: Int){
            // Builds the full view tree on the UI thread, using the days gathered in the
            // background step.
            val remoteViews = service.buildWidgetViews(context,mScheduleDays,month,appWidgetId)
            val componentName = ComponentName(context, CalendarWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(ZjzyApplication.getContext())
            try {
                // This updates only appWidgetId. Failures are logged, and an update that fails
                // leaves the previous views in place.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } catch (e: Exception) {
                Log.e("CalendarBindService", "Failed to update calendar widget", e)
            }
        }
    }
    /**
     * PendingIntent that opens the app's main entry intent. Callers pass distinct ids as the
     * request code so PendingIntents built for different targets stay distinct. With null data, no
     * "parame" extra is added.
     */
    fun createScheduleIntent(context: Context, id: Int, data: ScheduleRecordBean?): PendingIntent {
        val clickIntent= SplashDialogManager.createMainIntent(context)
        clickIntent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
        // Sets the intent's data to its own URI form, flag 1 being Intent.URI_INTENT_SCHEME. Data
        // takes part in intent matching, so this keeps the PendingIntent from merging with others
        // that differ only in extras. It is taken before the extras below are added.
        clickIntent.data= Uri.parse(clickIntent.toUri(1))
        clickIntent.putExtra("from", "from_schedule_widget_noti")
        if (data != null) {
            val scheduleBean = data.scheduleBean
            clickIntent.putExtra("parame", scheduleBean?.scheduleModel)
        }
        clickIntent.putExtra("name", "日历")

        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing matching PendingIntent.
        return PendingIntent.getActivity(
            context,
            id,
            clickIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        );

    }
    /**
     * Builds the complete widget view for one id. Beyond returning views, it overwrites
     * CalendarWidget.config and may write CalendarWidget.existKey to preferences.
     */
    fun buildWidgetViews(context: Context,mScheduleDays: Set<String>,month:Int,
                         appWidgetId: Int): RemoteViews {
        val array = context.resources.getStringArray(R.array.week_string_array)
        var titleList: MutableList<String> = array.toMutableList()
        // 1 keeps the week_string_array order; 2 marks the rotated header below. It is passed to
        // buildCalendarDays so the grid matches the header.
        var option = 1
        val packageName = context.packageName
        val remoteViews = RemoteViews(packageName, R.layout.calendar_widget)
        CalendarWidget.config = WidgetDataManager.getWidgetConfig(CalendarWidget.TAG)
        // Inside this block, `this` is true only when the config's nightModel is 1.
        with(CalendarWidget.config?.nightModel == 1) {
            // Night mode forces the night background and white text over any custom choice. A null
            // config falls back to the default drawable and dark text.
            val drawable = if (this) R.drawable.bg_desktop_widget_night_model else
                {
                    CalendarWidget.config?.drawable ?: R.drawable.bg_desktop_widget
                }
            val fontColor = if (this) R.color.widget_textcolor_FFFFFF else
                {
                    CalendarWidget.config?.widgetFontColor ?: R.color.widget_textcolor_282828
                }
            // When isDefault is 1, the theme main color is used for textColor, which colors today
            // and weekend labels. The header keeps fontColor either way.
            val defaultColor=if (CalendarWidget.config?.isDefault==1) R.color.a1_theme_main else fontColor
            // Despite its name, this holds a drawable resource id, not a color.
            val bgColor = drawable
            val textColor = ZjzyApplication.getContext().resources.getColor(defaultColor)
            val headColor = ZjzyApplication.getContext().resources.getColor(fontColor)

            remoteViews.setInt(R.id.calendarSet, "setColorFilter", headColor)
            //日期
            remoteViews.setTextViewText(
                R.id.timeTitle, ZjzyApplication.getContext().getResources()
                    .getStringArray(R.array.month_string_array)[month - 1]
            )
            //日期颜色
            remoteViews.setTextColor(R.id.timeTitle, headColor)
            remoteViews.setImageViewResource(R.id.calendarSet, R.mipmap.widget_icon_system)
            //背景处理
            if (CalendarWidget.config?.chooseTheme == 1) {
                remoteViews.setImageViewResource(R.id.openAPP, bgColor)
            } else if (CalendarWidget.config?.localUri != null && CalendarWidget.config?.localUri?.isNotEmpty() == true) {
                if (CalendarWidget.config?.chooseLocal == 1) {
                    if (CalendarWidget.config?.nightModel == 1) {
                        remoteViews.setImageViewResource(R.id.openAPP, bgColor)
                    } else {
                        remoteViews.setImageViewBitmap(R.id.openAPP,
                            decodeSampledBitmap(CalendarWidget.config!!.localUri!!))
                    }
                } else {
                    remoteViews.setImageViewResource(R.id.openAPP, bgColor)
                }
            } else {
                remoteViews.setImageViewResource(R.id.openAPP, bgColor)
            }
            // Passes the inverse of the configured alpha percentage. For example, alpha 70 gives
            // getRateAlpha(30), and a missing config gives getRateAlpha(0).
            remoteViews.setInt(
                R.id.openAPP,
                "setAlpha",
                AlphaUtils.getRateAlpha((100 - (CalendarWidget.config?.alpha ?: 100)))
            )
            //显示周几开始
            val startDate = SpManager.getCalendarStartDate()
            // Any nonzero start-date setting rotates the header. The first label is dropped and
            // pickerview_day is appended, so a 7-label array stays at 7.
            if (startDate != 0) {
                //去除
                titleList.removeAt(0)
                //向末尾添加一个
                titleList.add(titleList.size, ZjzyApplication.getContext().getString(R.string.pickerview_day))
                option = 2
            } else {

                option = 1
            }
            // Lock overlay rules. Test group 0 always hides it, and so does holding the WIDGET_ALL
            // VIP source. Otherwise it is hidden when existKey is true; failing that, it is hidden
            // while theWidgetNum is below key_b_widgettest_num. For example, with a threshold of
            // 3, a count of 2 hides it and a count of 3 shows it.
            if (SpManager.getCommonInt("key_ab_widgettest")==0) {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }else {
                if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                    var count = SpUtils.get("theWidgetNum", 0) as Int
                    var isShow = false
                    if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                        // existKey is written true whenever this id is in the stored id array. It
                        // is never cleared here, so later builds of any widget keep the overlay
                        // hidden.
                        WidgetUtils.getWidgetIdArray().forEach {
                            if (it == appWidgetId.toString()) {
                                //监听到存在
                                SpUtils.put(CalendarWidget.existKey, true)
                            }
                        }
                        // Read after the scan, so a true value saved by an earlier build still
                        // applies even when this id did not match.
                        isShow = SpUtils.get(CalendarWidget.existKey, false) as Boolean
                        //如果本就是是显示状态，改完还是显示状态
                        if (isShow) {
                            //去除遮罩
                            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        } else {
                            if (count < SpManager.getCommonInt("key_b_widgettest_num")) {
                                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                            } else {
                                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                            }
                        }
                    } else {
                        if (count < SpManager.getCommonInt("key_b_widgettest_num")) {
                            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        } else {
                            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {
                    //vip
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }

            }
            //头部清空
            remoteViews.removeAllViews(R.id.titleLayout)
            // toHexString of an ARGB int gives all eight digits when the top nibble is nonzero.
            // For example, opaque white 0xFFFFFFFF becomes "#ffffffff".
            val weekEndColor = "#" + Integer.toHexString(headColor)
            val textColorInt = "#" + Integer.toHexString(textColor)
            for (i in titleList) {
                // Labels "六" and "日" get textColor. Every other label gets headColor passed
                // through ColorUtils.withAlpha(headColor, 40).
                val isWeekend=listOf("六", "日").contains(i)
                val calendarDayBean = if (isWeekend) {
                    CalendarDayBean(textColorInt, i, 12,
                        System.currentTimeMillis())
                }else{
                    val headColorFade="#" + Integer.toHexString(ColorUtils.withAlpha(headColor, 40))
                    CalendarDayBean(headColorFade , i, 12,
                        System.currentTimeMillis())
                }

                remoteViews.addView(
                    R.id.titleLayout,
                    CalendarWidget.buildDayView(context, calendarDayBean, headColor)
                )
            }
            // Color handed to buildCalendarDays for cells outside the current month.
            val beginColor = "#" + Integer.toHexString(ColorUtils.withAlpha(headColor, 40))
            //数据
            //根据当前时间画出月份
            remoteViews.removeAllViews(R.id.dayLayout)
            // 背景图的颜色，取不到时为0
            val bgDrawable: Drawable? = ZjzyApplication.getContext().getDrawable(bgColor)
            // Derived from the bgColor resource even when a local image is shown. It becomes 0 if
            // the drawable cannot be loaded.
            val bgDrawableColor = bgDrawable?.let { ColorUtils.getDrawableColor(it) } ?: 0
            //当月天数
            val days = WidgetDataManager.buildCalendarDays(option,
                mScheduleDays,
                textColor = weekEndColor,
                otherMonthTextColor = beginColor,
                backgroundColor = bgDrawableColor)
            // Integer division into 7-cell rows, so 42 cells give 6 rows. Any cells beyond a
            // multiple of 7 are not drawn; 40 cells give 5 rows.
            val size = days.size / 7
            for (j in 1..size) {
                val dayLayout = CalendarWidget.buildDayRow(context)
                // Clears the freshly inflated row before its seven cells are added.
                dayLayout.removeAllViews(R.id.rowsLayout)
                //按照开始结束截取
                for (bean in days.subList((j - 1) * 7, j * 7)) {
                    with(bean.isToday) {
                        // Today's cell uses textColor and every other cell uses headColor. Each
                        // bean still carries its own color from buildCalendarDays.
                        val color = if (this) textColor else headColor
                        val view = CalendarWidget.buildDayView(context, bean, color)
                        dayLayout.addView(R.id.rowsLayout, view)
                    }
                }
                remoteViews.addView(R.id.dayLayout, dayLayout)
            }

            //跳转去除
            remoteViews.setOnClickPendingIntent(R.id.notUseLayout, createScheduleIntent(context,R.id.notUseLayout, null))
            //系统设置
            val systemIntent= Intent(context, WidgetSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putString("widget", CalendarWidget.TAG)
            // NEW_TASK is required when an activity is started from outside an activity context.
            // CLEAR_TOP is combined with it rather than replacing it.
            systemIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            systemIntent.flags = systemIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            systemIntent.putExtras(bundle)
            val systemPendingIntent = PendingIntent.getActivity(
                context,
                R.id.calendarSet,
                systemIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            //跳转整个APP
            val clickIntent= SplashDialogManager.createMainIntent(context)
            clickIntent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
            clickIntent.putExtra("from", "from_schedule_widget_open")
            clickIntent.data= Uri.parse(clickIntent.toUri(1))
            val pendingIntent = PendingIntent.getActivity(
                context, 0, clickIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT);

            // Intent behind the lock overlay, carrying the "openVip" type and the MonthViewWidget
            // source.
            val clickIntent2=SplashDialogManager.createMainIntent(context)
            val bundle2 = Bundle()
            bundle2.putString("from","MonthViewWidget")
            bundle2.putString("type","openVip")
            var flagCode=
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            // Only test group B adds the vipPermission extra.
            if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
                bundle2.putInt("vipPermission", 13)
             }
            clickIntent2.putExtras(bundle2)
            val pendingIntent2 = PendingIntent.getActivity(
                context, R.id.notUseLayout, clickIntent2, flagCode
            )
            // Final click wiring: the settings icon opens settings, the overlay opens the VIP
            // flow, and the root opens the app.
            remoteViews.setOnClickPendingIntent(R.id.calendarSet, systemPendingIntent)

            remoteViews.setOnClickPendingIntent(R.id.notUseLayout, pendingIntent2)
            remoteViews.setOnClickPendingIntent(R.id.flRoot, pendingIntent);
        }
        return remoteViews
    }
    /**
     * Returns at once. The background step and then the UI step finish the update, and the service
     * instance is captured so the companion functions can call buildWidgetViews.
     */
    fun requestWidgetUpdate(context: Context,appWidgetId: Int) {
        val service=this
        ThreadUtils.runInBackground{
            scheduleWidgetUpdate(service,context, appWidgetId)
        }

    }

    /**
     * Returns a new local binder on each bind. Callers cast it to CalendarBinder to reach the
     * service directly.
     */
    override fun onBind(intent: Intent): IBinder {
        return CalendarBinder()
    }

    /**
     * Declared inner so that service can return the enclosing instance.
     */
    inner class CalendarBinder : Binder() {
        val service get() = this@CalendarBindService
    }
}
