/*
 * Builds and pushes the RemoteViews for one instance of the Pomodoro42Widget home-screen widget. A
 * bound caller gets the service through LocalBinder and calls requestUpdate. On a background
 * thread that reads the widget's saved config and the pomodoro log rows and copies the rows into
 * PomodoroListService.pomodoroItems. A further background job then builds the views and hands them
 * to AppWidgetManager. buildRemoteViews applies the theme colors and background, the date line,
 * the click targets and the member-upsell overlay, and points the list at PomodoroListService,
 * whose factory reloads its rows when notifyAppWidgetViewDataChanged follows updateAppWidget.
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.Pomodoro42Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.utils.SpUtils

class Pomodoro42WidgetBindService : Service() {

    /**
     * Returned from onBind so that in-process clients can reach this service instance directly and
     * call requestUpdate on it.
     */
    inner class LocalBinder : Binder() {
        val service: Pomodoro42WidgetBindService get() = this@Pomodoro42WidgetBindService
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Returns at once; the config lookup and database query in loadAndRefresh run off the calling
     * thread, and the views are pushed later from that background work.
     */
    fun requestUpdate(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        ThreadUtils.runInBackground {
            loadAndRefresh(appWidgetId, this, context, appWidgetManager)
        }
    }

    /**
     * Composes the whole widget layout from themeConfig. A null config falls back to the default
     * background drawable, the a2_font_main text color, alpha 100 and isDefault 1.
     * appWidgetManager is not used here; the caller pushes the result.
     */
    fun buildRemoteViews(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        themeConfig: WidgetConfigrationModel?
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.pomodoro42_widget)

        val defaultDrawable: Int
        val textColorId: Int

        // Night mode overrides any chosen font color and background with the white text color and
        // the night drawable.
        if (themeConfig?.nightModel == 1) {
            textColorId = R.color.widget_textcolor_FFFFFF
            defaultDrawable = R.drawable.bg_desktop_widget_night_model
        } else {
            textColorId = themeConfig?.widgetFontColor ?: R.color.a2_font_main
            defaultDrawable = themeConfig?.drawable ?: R.drawable.bg_desktop_widget
        }

        val textColorInt = ZjzyApplication.application.resources.getColor(textColorId)

        // A preset theme (chooseTheme 1) always uses the resource drawable. Otherwise a local
        // image bitmap is used only when a local URI is set, night mode is off and chooseLocal is
        // 1; every other case falls back to the drawable.
        if (themeConfig?.chooseTheme == 1) {

            views.setImageViewResource(R.id.rootImage, defaultDrawable)
        } else {
            if (!themeConfig?.localUri.isNullOrEmpty()) {
                if (themeConfig?.nightModel == 1) {
                    views.setImageViewResource(R.id.rootImage, defaultDrawable)
                } else {
                    if (themeConfig?.chooseLocal == 1) {
                        views.setImageViewBitmap(
                            R.id.rootImage,
                            decodeSampledBitmap(themeConfig?.localUri!!)
                        )
                    } else {
                        views.setImageViewResource(R.id.rootImage, defaultDrawable)
                    }
                }
            } else {
                views.setImageViewResource(R.id.rootImage, defaultDrawable)
            }
        }

        // The date label is the month-day of now followed by the weekday name, in which the text
        // of text_week is replaced by the text of text_week1.
        val currentTime = System.currentTimeMillis()
        val forMatDay = TimeUtils.formatTime(currentTime, "MM-dd")
        val contentDecs = TimeUtils.getChineseWeekName(currentTime).replace(
            context.getString(R.string.text_week),
            context.getString(R.string.text_week1)
        )
        val dateStr = "${forMatDay} ${contentDecs}"
        views.setTextViewText(R.id.pomodoro42DateTv, dateStr)
        views.setTextColor(R.id.pomodoro42DateTv, textColorInt)
        // The two empty-state texts get the theme text color passed through ColorUtils.withAlpha
        // with 50.
        views.setTextColor(R.id.emptyText1, ColorUtils.withAlpha(textColorInt, 50))
        views.setTextColor(R.id.emptyText2, ColorUtils.withAlpha(textColorInt, 50))
        // Tints the refresh, settings and add icons through ImageView.setColorFilter so that they
        // match the text color.
        views.setInt(R.id.pomodoro42Refrash, "setColorFilter", textColorInt)
        views.setInt(R.id.pomodoro42Set, "setColorFilter", textColorInt)
        views.setInt(R.id.pomodoro42Add, "setColorFilter", textColorInt)
        // The configured alpha is subtracted from 100 before getRateAlpha, so 30 passes 70 and a
        // missing config or value passes 0.
        val alpha = AlphaUtils.getRateAlpha(100 - (themeConfig?.alpha ?: 100))
        views.setInt(R.id.rootImage, "setAlpha", alpha)

        // The settings button opens WidgetSettingActivity with the same "tag|id" key that
        // loadAndRefresh uses to look up this widget's config.
        val setIntent = Intent(context, WidgetSettingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", "${Pomodoro42Widget.widgetTag}|${appWidgetId}")
        setIntent.putExtras(bundle)
        // The per-widget action and the request code R.id.Pomodoro_widget + appWidgetId keep each
        // widget's PendingIntent distinct. Without them, FLAG_UPDATE_CURRENT would let the last
        // widget built overwrite the extras of the others.
        setIntent.action = "${Pomodoro42Widget.widgetTag}${appWidgetId}"
        setIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        setIntent.flags = setIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // From Android 12 (S) on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there; older releases get FLAG_UPDATE_CURRENT alone.
        val flag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
            context, R.id.Pomodoro_widget + appWidgetId, setIntent, flag
        )

        // A tap on refresh sends the "pomodoro42Refrash" broadcast to Pomodoro42Widget. Request
        // code 0 and the same intent for every instance mean that all widgets share one
        // PendingIntent.
        val refrashIntent = Intent(context, Pomodoro42Widget::class.java)
        refrashIntent.action = "pomodoro42Refrash"
        val refrashFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val refrashPendingIntent =
            PendingIntent.getBroadcast(context, 0, refrashIntent, refrashFlag)

        // A tap on the overlay opens the main screen with openVip extras; vipPermission is 12 for
        // A/B group A and 13 for any other stored value.
        val mainIntent = SplashDialogManager.createMainIntent(context)
        val openVipBundle = Bundle()
        openVipBundle.putString("from", "MonthViewWidget")
        openVipBundle.putString("type", "openVip")
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value)
            openVipBundle.putInt("vipPermission", 12)
        else
            openVipBundle.putInt("vipPermission", 13)
        mainIntent.putExtras(openVipBundle)
        val openVipFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // notUseLayout, whose visibility is decided at the end of this method, carries this upsell
        // intent.
        views.setOnClickPendingIntent(
            R.id.notUseLayout, PendingIntent.getActivity(
                context, R.id.openVip, mainIntent,
                openVipFlag
            )
        )
        views.setOnClickPendingIntent(R.id.pomodoro42Set, pendingIntent)
        views.setOnClickPendingIntent(R.id.pomodoro42Refrash, refrashPendingIntent)

        // The add button opens the main screen with type "add" and this widget's tag, using
        // FLAG_MUTABLE on S and later.
        val addIntent = SplashDialogManager.createMainIntent(context)
        val addBundle = Bundle()
        addBundle.putString("from", "extra_from_widget_pomodoro")
        addBundle.putString("type", "add")
        addBundle.putString("name", Pomodoro42Widget.widgetTag)
        addIntent.putExtras(addBundle)
        val addFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val addPendingIntent = PendingIntent.getActivity(
            context, R.id.pomodoro42Add, addIntent,
            addFlag
        )
        views.setOnClickPendingIntent(R.id.pomodoro42Add, addPendingIntent)
        // The list adapter intent passes the text color resource id and the isDefault flag (1 when
        // unset), which PomodoroRemoteViewsFactory.onDataSetChanged reads.
        val adapterIntent = Intent(context, PomodoroListService::class.java)
        val adapterBundle = Bundle()
        adapterBundle.putInt("textColorId", textColorId)
        val default = themeConfig?.isDefault ?: 1
        adapterBundle.putInt("default", default)
        adapterIntent.putExtras(adapterBundle)
        // The data URI carries DataIdProvider.nextId(). When that id differs from the last build,
        // this intent does not filter-equal the earlier one, so the host binds a factory that sees
        // the new extras.
        adapterIntent.data =
            Uri.fromParts("content", DataIdProvider.nextId().toString(), null)
        views.setRemoteAdapter(R.id.pomodoroWidget42List, adapterIntent)
        // noProLayout is shown in place of the list whenever the factory reports zero rows.
        views.setEmptyView(R.id.pomodoroWidget42List, R.id.noProLayout)

        // Row clicks use this template. Each row's fill-in intent adds its addTime extra, which is
        // why the flag is FLAG_MUTABLE on S and later.
        val animIntent = SplashDialogManager.createMainIntent(context)
        val openWorkBundle = Bundle()
        openWorkBundle.putString("from", "extra_from_widget_pomodoro")
        openWorkBundle.putString("type", "tongji")
        openWorkBundle.putString("name", Pomodoro42Widget.widgetTag)
        animIntent.putExtras(openWorkBundle)
        animIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        animIntent.flags = animIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val animFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val animPendingIntent = PendingIntent.getActivity(
            context, R.id.pomodoroWidget42List, animIntent,
            animFlag
        )
        views.setPendingIntentTemplate(R.id.pomodoroWidget42List, animPendingIntent)

        // The root tap intent gets its own URI form as data, so it does not filter-equal the other
        // main-screen intents built here and keeps its own extras.
        val pomodoroIntent = SplashDialogManager.createMainIntent(context)
        pomodoroIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        pomodoroIntent.data = Uri.parse(pomodoroIntent.toUri(1))
        val pomodoroBundle = Bundle()
        pomodoroBundle.putString("from", "extra_from_widget_pomodoro")
        pomodoroBundle.putString("name", Pomodoro42Widget.widgetTag)
        pomodoroIntent.putExtras(pomodoroBundle)
        val pomodoroFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        views.setOnClickPendingIntent(
            R.id.mFlRootPomodoro42, PendingIntent.getActivity(
                context, R.id.mFlRootPomodoro22, pomodoroIntent,
                pomodoroFlag
            )
        )

        // The overlay is hidden when the A/B value is 0 or the member sources include WIDGET_ALL.
        // It is also hidden when this widget id is in WidgetUtils.getWidgetIdArray(). Otherwise it
        // stays hidden only while the stored theWidgetNum is below key_b_widgettest_num: with a
        // limit of 3, a count of 2 hides it and a count of 3 shows it.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else {
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                    val widgetArray = WidgetUtils.getWidgetIdArray()
                    var widgetNum = ""
                    // widgetNum ends equal to this id only when the array contains it, so the test
                    // below is a membership check.
                    for (widgetId in widgetArray) {
                        if (widgetId == appWidgetId.toString()) {
                            widgetNum = widgetId
                        }
                    }
                    if (widgetNum == appWidgetId.toString()) {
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
            } else {
                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }
        }
        return views
    }

    companion object {

        /**
         * Runs on the caller's thread: reads the config under the "tag|id" key and the DAO's
         * widget rows, replaces the shared list's contents with the rows, then posts the view
         * build to another background task.
         */
        fun loadAndRefresh(
            appWidgetId: Int,
            service: Pomodoro42WidgetBindService,
            context: Context,
            appWidgetManager: AppWidgetManager
        ) {
            val WIDGET_SIZE = Pomodoro42Widget.widgetTag
            val key = "$WIDGET_SIZE|$appWidgetId"
            val themeConfig = WidgetDataManager.getWidgetConfig(key)
            val dao =
                DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
                        as PomodoroLogDao
            val logs = dao.getWidgetData()

            // 更新 PomodoroListService 共用的列表数据
            PomodoroListService.pomodoroItems.clear()
            PomodoroListService.pomodoroItems.addAll(logs)

            ThreadUtils.runInBackground {
                updateWidgetViews(service, context, appWidgetId, appWidgetManager, themeConfig)
            }
        }

        /**
         * updateAppWidget comes first so that the host holds the new adapter intent;
         * notifyAppWidgetViewDataChanged then makes the list factory run onDataSetChanged and
         * rebuild its rows.
         */
        fun updateWidgetViews(
            service: Pomodoro42WidgetBindService,
            context: Context,
            appWidgetId: Int,
            appWidgetManager: AppWidgetManager,
            themeConfig: WidgetConfigrationModel?
        ) {
            val remoteViews = service.buildRemoteViews(
                context, appWidgetId, appWidgetManager,
                themeConfig
            )
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.pomodoroWidget42List)
        }
    }
}
