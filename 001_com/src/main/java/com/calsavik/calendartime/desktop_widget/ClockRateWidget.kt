/*
 * Drives a home-screen widget that shows this week's check-in figures: completed count, target
 * count, longest consecutive run, and a completion ring. buildRemoteViews is the core of the file.
 * It reads the widget's saved appearance config and the statistics bean, styles the background and
 * text, draws the ring offscreen into a bitmap, and wires four click targets. The provider
 * callbacks, plus the "refrash" broadcast and the AlphaUtils refresh broadcast, all funnel into
 * buildRemoteViews, either for one id or for every placed instance. Instances share the
 * companion's widgetConfig and a preference flag under existFlagKey, which controls the promo
 * overlay.
 */
package com.calsavik.calendartime.desktop_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BuildCompat

import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BitmapTransforms
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.CompletedView

@StabilityInferred(parameters = 0)
class ClockRateWidget : AppWidgetProvider() {
    companion object {
        /**
         * Used as the config lookup key, as the "widget" extra handed to the settings screen, and
         * as the analytics category for refreshes.
         */
        val tag = "ClockRateWidget"
        /**
         * Shared by all instances and overwritten on every build, so it only holds the config of
         * the most recent build; null makes every ?: fallback below apply.
         */
        var widgetConfig: WidgetConfigrationModel? = null
        /**
         * One preference key for all instances: it is set true when the id being built is in
         * WidgetUtils' id array, and reset to false in onDeleted.
         */
        var existFlagKey = "ClockRateWidgetExist"
        // 创建打开App的pendingIntent
        private fun createOpenPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = SplashDialogManager.createMainIntent(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Embedding the intent's own URI as its data makes the intent distinct from other
            // main-activity intents, so FLAG_UPDATE_CURRENT does not merge it with them.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra("from", "widget_click_clockrate")
            val flag =
                (if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            // Callers pass a view id as appWidgetId, so the request code is tied to the clicked
            // view rather than to the instance.
            return PendingIntent.getActivity(context, appWidgetId, intent, flag)
        }

        /**
         * appWidgetId is not used: request code 0 and action "refrash" yield one broadcast, which
         * onReceive turns into a refresh of every instance.
         */
        private fun createRefreshPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val flag =
                (if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT

            val intent = Intent(context, ClockRateWidget::class.java)
            intent.action = "refrash"
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                flag,
            )
        }

        fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
            val view = RemoteViews(context.packageName, R.layout.clock_rate_widget)
            // If this is null, the number texts and the ring keep whatever the layout defines.
            val bean = WidgetDataManager.getTargetStatisticsComplete()

            val flag =
                (if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            val setIntent = Intent(context, WidgetSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putString("widget", tag)
            setIntent.putExtras(bundle)
            setIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setIntent.flags = setIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingSet =
                PendingIntent.getActivity(context, R.id.ClockRateSet, setIntent, flag)

            val flag2 =
                (if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            val notUseIntent: Intent = Intent(context, ClockRateWidget::class.java)
            notUseIntent.setAction(notUseAction)
            val notUsePending =
                PendingIntent.getBroadcast(context, 0, notUseIntent, flag2)


            val vipIntent = SplashDialogManager.createMainIntent(context)
            val vipBundle = Bundle()
            vipBundle.putString("from", "MonthViewWidget")
            vipBundle.putString("type", "openVip")
            // In test group B the VIP intent carries an extra vipPermission value.
            if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
                vipBundle.putInt("vipPermission", 13)
            }
            vipIntent.putExtras(vipBundle)
            val flag3 =
                (if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            val notUseVipPending =
                PendingIntent.getActivity(context, R.id.notUseLayout, vipIntent, flag3)


            view.setOnClickPendingIntent(R.id.ClockRateSet, pendingSet)
            view.setOnClickPendingIntent(R.id.ll_view, createOpenPendingIntent(context, R.id.ll_view))
            view.setOnClickPendingIntent(R.id.clockRateRefresh, createRefreshPendingIntent(context, R.id.clockRateRefresh))
            view.setOnClickPendingIntent(R.id.notUseLayout, notUseVipPending)
            // 获取配置数据
            widgetConfig = WidgetDataManager.getWidgetConfig(tag)
            var imageResId = 0
            var fontResId = 0
            // Night mode forces white text and the night background. Otherwise the configured font
            // colour and drawable are used, falling back to the defaults when unset.
            if (widgetConfig?.nightModel == 1) {
                imageResId = R.drawable.bg_desktop_widget_night_model
                fontResId = R.color.widget_textcolor_FFFFFF
            } else {
                fontResId = widgetConfig?.widgetFontColor ?: R.color.widget_textcolor_282828
                imageResId = widgetConfig?.drawable ?: R.drawable.bg_desktop_widget
            }
            val textColor = ZjzyApplication.app.resources.getColor(fontResId)
            // Tints the icon images with the text colour so they match the labels.
            view.setInt(R.id.ClockRateSet, "setColorFilter", textColor)
            view.setInt(R.id.clockRateRefresh, "setColorFilter", textColor)
            view.setInt(R.id.dashLine, "setColorFilter", textColor)
            // A local bitmap is used only when chooseTheme is not 1, localUri is non-empty, night
            // mode is off and chooseLocal is 1; every other path uses imageResId. The
            // isNullOrEmpty check is what lets localUri!! below pass.
            if (widgetConfig?.chooseTheme == 1) {
                view.setImageViewResource(R.id.rootImage, imageResId)
            } else {
                if (widgetConfig?.localUri.isNullOrEmpty()) {
                    view.setImageViewResource(R.id.rootImage, imageResId)
                } else {
                    if (widgetConfig?.nightModel == 1) {
                        view.setImageViewResource(R.id.rootImage, imageResId)
                    } else {
                        if (widgetConfig?.chooseLocal == 1) {
                            view.setImageViewBitmap(
                                R.id.rootImage,
                                decodeSampledBitmap(widgetConfig!!.localUri!!),
                            )
                        } else {
                            view.setImageViewResource(R.id.rootImage, imageResId)
                        }
                    }
                }
            }
            view.setInt(
                R.id.rootImage,
                "setAlpha",
                AlphaUtils.getRateAlpha(100 - (widgetConfig?.alpha ?: 100))
            )
            if (bean != null) {
                view.setTextViewText(R.id.punchCardFinishNum, bean!!.completePunch.toString())
                view.setTextViewText(R.id.targetNum, bean!!.targetNum.toString())
                view.setTextViewText(
                    R.id.maxContinu,
                    bean!!.maximumConsecutiveDays.toString(),
                )

                //绘图
                val viewLayout = LayoutInflater.from(context).inflate(R.layout.layout_app_widget_week_rate_icon, null)
                val complateView = viewLayout.findViewById<CompletedView>(R.id.complateView)!!
                complateView.setProgress(bean!!.completeRate)
                // The default theme uses the app's main colour for the ring; otherwise the text
                // colour is used. In both cases the second colour is the same colour passed
                // through ColorUtils.withAlpha with 30.
                if (widgetConfig?.isDefault == 1) {
                    val themeColor = ZjzyApplication.app.resources.getColor(R.color.a1_theme_main)
                    complateView.setThemeColors(
                        themeColor,
                        ColorUtils.withAlpha(
                            themeColor,
                            30,
                        ),
                    )
                } else {
                    complateView.setThemeColors(textColor, ColorUtils.withAlpha(textColor, 30))
                }
                val rateBitmap = BitmapTransforms.viewToBitmap(viewLayout, DimenUtils.dpToPxInt(context, 84), DimenUtils.dpToPxInt(context, 84))
                view.setImageViewBitmap(R.id.rateProgress, rateBitmap)
            }
            view.setTextColor(R.id.tipClock, textColor)
            view.setTextColor(R.id.tipFinishStatus, textColor)
            view.setTextColor(R.id.tipFinish, textColor)
            view.setTextColor(R.id.tipTargetNum, textColor)
            view.setTextColor(R.id.tipMax, textColor)
            view.setTextColor(R.id.punchCardFinishNum, textColor)
            view.setTextColor(R.id.maxContinu, textColor)
            view.setTextColor(R.id.targetNum, textColor)
            view.setTextColor(R.id.dateTv, textColor)

            view.setImageViewResource(R.id.ClockRateSet, R.mipmap.widget_icon_system)
            // Test value 0 always hides the VIP overlay. Otherwise, when the VIP sources include
            // WIDGET_ALL the overlay is hidden.
            if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
                view.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            } else {
                if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                    val widgetNum = SpUtils.get("theWidgetNum", 0) as Int
                    // When ids are registered, finding this appWidgetId (compared as a string)
                    // sets the shared flag. Once the flag is true, every instance built afterwards
                    // hides the overlay until onDeleted clears it.
                    if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                        val widgetArray = WidgetUtils.getWidgetIdArray()
                        for (id in widgetArray) {
                            if (id == appWidgetId.toString()) {
                                SpUtils.put(existFlagKey, true)
                            }
                        }
                        if (SpUtils.get(existFlagKey, false) as Boolean) {
                            view.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        } else {
                            // Overlay shows once the stored widget count reaches the threshold:
                            // with threshold 3, a count of 2 hides it and a count of 3 shows it.
                            if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                                view.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                            } else {
                                view.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                            }
                        }
                    } else {
                        if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                            view.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        } else {
                            view.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {
                    view.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }
            }

            return view
        }

        /**
         * Rebuilds every placed instance of this provider. It is used by both refresh broadcasts,
         * so one tap refreshes all copies.
         */
        fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val oAppWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    ClockRateWidget::class.java,
                ),
            )
            if (oAppWidgetIds != null) {
                for (appWidgetId in oAppWidgetIds) {
                    val view = buildRemoteViews(context, appWidgetId)
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        view,
                    )
                }
            }
        }

        val notUseAction = "com.clockRateWidget.notuse"
    }

    /**
     * buildRemoteViews runs outside the try, so its exceptions propagate. A failed updateAppWidget
     * is swallowed and leaves the old views on screen.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = buildRemoteViews(context, appWidgetId)
            val componentName = ComponentName(context, ClockRateWidget::class.java)
        try {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
        }
    }

    /**
     * Called by the framework for new or periodic updates; each id is rebuilt on its own.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Runs only when the first instance is placed: it records presence, logs the add event and
     * registers the provider with WidgetUtils.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        WidgetDataManager.setWidgetBool("ClockRateWidget", true)

        Analytics.onEvent("添加小组件", "添加目标小组件", "添加本周打卡率模块")
        Analytics.onEvent("AddWidget", "本周打卡率")
        WidgetUtils.registerWidget(context, ClockRateWidget::class.java)
    }

    /**
     * Runs after the last instance is removed: it clears the presence flag, logs the deletion and
     * asks WidgetUtils to refresh any remaining widgets.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        WidgetDataManager.setWidgetBool("ClockRateWidget", false)
        Analytics.onEvent("DelWidget", "本周打卡率")
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Only the "refrash" action also logs a refresh event; the AlphaUtils action rebuilds
        // without logging.
        if (action == "refrash") {
            context?.let {
                updateAllWidgets(it)
            }
            Analytics.onEvent(tag, "刷新")
        } else if (action == AlphaUtils.getRefreshAction()) {
            context?.let {
                updateAllWidgets(it)
            }
        } else if (action == notUseAction) {
        }
        // Custom actions are handled first; super then dispatches the standard widget broadcasts
        // to onUpdate, onDeleted and the other callbacks.
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context?, widgetIds: IntArray?) {
        super.onDeleted(context, widgetIds)

        if (widgetIds != null && widgetIds.isNotEmpty()) {
            // Only the first deleted id is checked. If WidgetUtils removes it, the shared flag
            // resets so the overlay rules are applied afresh on the next build.
            val widgetId = widgetIds[0]
            if (context != null && WidgetUtils.removeWidgetIdIfPresent(widgetId)) {
                SpUtils.put(existFlagKey, false)
            }
        }
    }
}
