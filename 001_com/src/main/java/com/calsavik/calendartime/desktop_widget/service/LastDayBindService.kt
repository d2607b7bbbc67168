/*
 * Builds and pushes the home-screen countdown widget for one widget id. scheduleWidgetBind reads
 * the widget's stored config on a background thread and decodes its JSON extra to pick either a
 * birthday record or a countdown record. It turns that record into a LastDayDataBean, then hands
 * it to pushWidgetUpdate in a second background task. pushWidgetUpdate asks getRemoteViews for the
 * view tree and gives it to AppWidgetManager. getRemoteViews applies the theme, fills the day
 * count and title or shows the empty view, wires the click PendingIntents, and shows or hides a
 * VIP overlay based on A/B test values read from SpManager and SpUtils.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.google.gson.Gson
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.LastDayWidget
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.LastDayWidgetConfigExtra
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetLastDayTransActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date
import kotlin.math.abs

/**
 * Bound service whose binder only hands back the instance; it keeps no fields, so every call gets
 * its data through arguments and locals.
 */
class LastDayBindService : Service() {
    /**
     * 构建倒数日微件的 RemoteViews
     */
    fun getRemoteViews(
        context: Context,
        data: LastDayDataBean?,
        themeConfig: WidgetConfigrationModel?,
        widgetId: Int,
        mLastDay: LastDayModel?,
        mbirthDay: BirthScheduleModel?
    ): RemoteViews {
        // Night mode forces the night background; otherwise the theme's drawable is used, falling
        // back to widget_set_bg_20 when themeConfig or its drawable is null.
        val row = if (themeConfig?.nightModel == 1) {
            R.drawable.bg_desktop_widget_night_model
        } else {
            themeConfig?.drawable ?: R.drawable.widget_set_bg_20
        }

        // Font colour follows the same rule: night mode forces white, and a null theme or colour
        // also gives white.
        val font_row = if (themeConfig?.nightModel == 1) {
            R.color.widget_textcolor_FFFFFF
        } else {
            themeConfig?.widgetFontColor ?: R.color.widget_textcolor_FFFFFF
        }
        // The colour is resolved through the application context's resources, not through the
        // context argument.
        val color = ZjzyApplication.appContext.resources.getColor(font_row)
        val remoteViews = RemoteViews(context.packageName, R.layout.last_day_widget)
        // The three icon buttons are tinted by calling setColorFilter on the remote ImageViews, so
        // the icons match the text colour.
        remoteViews.setInt(R.id.lastDayAdd22, "setColorFilter", color)
        remoteViews.setInt(R.id.lastDayRefrash22, "setColorFilter", color)
        remoteViews.setInt(R.id.lastDaySet22, "setColorFilter", color)
        // A decoded local bitmap replaces the drawable only when chooseTheme is not 1, localUri is
        // non-empty, night mode is off and chooseLocal is 1; every other path uses row.
        if (themeConfig?.chooseTheme == 1) {
            remoteViews.setImageViewResource(R.id.lastDay22RootImg, row)
        } else {
            if (themeConfig?.localUri.isNullOrEmpty()) {
                remoteViews.setImageViewResource(R.id.lastDay22RootImg, row)
            } else {
                if (themeConfig?.nightModel == 1) {
                    remoteViews.setImageViewResource(R.id.lastDay22RootImg, row)
                } else if (themeConfig?.chooseLocal == 1) {
                    remoteViews.setImageViewBitmap(
                        R.id.lastDay22RootImg,
                        decodeSampledBitmap(themeConfig.localUri!!)
                    )
                } else {
                    remoteViews.setImageViewResource(R.id.lastDay22RootImg, row)
                }
            }
        }
        // themeConfig.alpha is inverted before the call: the default of 100 passes 0 to
        // getRateAlpha, and an alpha of 30 passes 70.
        remoteViews.setInt(
            R.id.lastDay22RootImg,
            "setAlpha",
            AlphaUtils.getRateAlpha(100 - (themeConfig?.alpha ?: 100))
        )
        remoteViews.setTextColor(R.id.dateTv, color)
        remoteViews.setTextColor(R.id.dateText, color)
        remoteViews.setTextColor(R.id.dayTip, color)
        remoteViews.setTextColor(R.id.cutDownDay, color)
        remoteViews.setTextColor(R.id.titleText, color)
        remoteViews.setTextColor(R.id.emptyView, color)
        // With no data, the count layout is hidden and the empty view is shown instead.
        if (data != null) {
            remoteViews.setViewVisibility(R.id.dataLayout, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.emptyView, View.GONE)
            val specificTime = data.showTime
            // The absolute value makes past and future dates both give a non-negative count; the
            // branch below decides the direction and the suffix.
            val calculatedDays = abs(DateUtils.daysBetween(Date(), Date(specificTime)))
            var day = ""
            var suffix = ""
            remoteViews.setTextViewText(
                R.id.dateText,
                LunarCalendarUtil.INSTANCE.formatDate(specificTime, data.isLunar == 1, false, false, false)
            )
            // The same-day test runs first, so an earlier time today still counts as today and not
            // as past. For a future date where calculatedDays is 4, the future branch passes "5"
            // to padTwoDigits; a past date with 4 passes "4".
            if (DateUtils.isSameDay(Date(), Date(specificTime))) {//今天
                suffix = context.getString(R.string.it_s_today)
                day = "0"
            } else if (specificTime < System.currentTimeMillis()) { //已经过去
                day = calculatedDays.toString()
                day = TimeUtils.padTwoDigits(day)
                suffix = context.getString(R.string.already_passed)
            } else { //还没到
                day = (calculatedDays + 1).toString()
                day = TimeUtils.padTwoDigits(day)
                suffix = context.getString(R.string.and_also)
            }

            remoteViews.setTextViewText(R.id.cutDownDay, day)
            // The suffix is appended straight onto the title, so the string resources carry any
            // spacing they need.
            remoteViews.setTextViewText(R.id.titleText, data.title + suffix)
        } else {
            remoteViews.setViewVisibility(R.id.dataLayout, View.GONE)
            remoteViews.setViewVisibility(R.id.emptyView, View.VISIBLE)
        }
        // A refresh tap sends a broadcast with action "refrash" back to LastDayWidget.
        val clickIntent = Intent(context, LastDayWidget::class.java)
        clickIntent.action = "refrash"


        // Android 12 and later require a mutability flag on every PendingIntent, so FLAG_IMMUTABLE
        // is added there; FLAG_UPDATE_CURRENT refreshes the extras of a matching existing intent.
        val flags = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Adding widgetId to the request code gives each widget its own refresh PendingIntent
        // instead of one shared entry.
        val refrashIntent = PendingIntent.getBroadcast(
            context,
            R.id.lastDayRefrash22 + widgetId,
            clickIntent,
            flags
        )
        // The "widget" extra uses the same "tag|id" key that scheduleWidgetBind uses to load the
        // config. A per-widget action is needed because Intent matching ignores extras: without
        // it, all widgets' settings buttons would share one PendingIntent, and the last update's
        // models would win.
        val setIntent = Intent(context, WidgetSettingActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("widget", LastDayWidget.tag + "|" + widgetId)
            bundle.putSerializable("lastday", mLastDay)
            bundle.putSerializable("birthday", mbirthDay)
            putExtras(bundle)
            action = "widget22" + widgetId
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The second assignment ORs CLEAR_TOP onto NEW_TASK; assigning again without the OR
            // would drop NEW_TASK, which a start from a widget needs.
            this.flags = this.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val setPendingIntent =
            PendingIntent.getActivity(
                context,
                R.id.lastDayRefrash22 + widgetId,
                setIntent,
                flags
            )

        // The add and open intents carry no widget id and use fixed request codes, so every widget
        // instance shares the same two PendingIntents.
        val addIntent = Intent(context, WidgetLastDayTransActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("widget", LastDayWidget.tag)
            bundle.putString("type", "create")
            putExtras(bundle)
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.flags = this.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val addPendingIntent =
            PendingIntent.getActivity(
                context,
                R.id.lastDayAdd22,
                addIntent,
                flags
            )

        val dayIntent =
            Intent(context, WidgetLastDayTransActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("widget", LastDayWidget.tag)
                bundle.putString("type", "open")
                putExtras(bundle)
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.flags = this.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        val dayIntentPendingIntent =
            PendingIntent.getActivity(
                context,
                R.id.lastDayView,
                dayIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )

        val unUsedIntent = Intent(context, LastDayWidget::class.java)
        unUsedIntent.action = LastDayWidget.unusedAction

        PendingIntent.getBroadcast(
            context,
            0,
            unUsedIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The VIP overlay opens the main screen with extras naming the widget source, and
        // vipPermission is set from the widget A/B group.
        val vip22Intent :Intent= SplashDialogManager.createMainIntent(context)

        vip22Intent.putExtras(Bundle().apply {
            putString("from", "MonthViewWidget")
            putString("type", "openVip")
            if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
                putInt("vipPermission", 12)
            } else {
                putInt("vipPermission", 13)
            }
        })

        val vip22PendingIntent =
            PendingIntent.getActivity(
                context,
                R.id.notUseLayoutLastDay22,
                vip22Intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )

        remoteViews.setOnClickPendingIntent(R.id.lastDayView, dayIntentPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.lastDayAdd22, addPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.lastDaySet22, setPendingIntent)

        remoteViews.setOnClickPendingIntent(R.id.lastDayRefrash22, refrashIntent)

        remoteViews.setOnClickPendingIntent(R.id.notUseLayoutLastDay22, vip22PendingIntent)
        // Overlay rules: hidden when the test value is 0, when the VIP sources include WIDGET_ALL,
        // or when this widget's id is in WidgetUtils.getWidgetIdArray(). Otherwise it shows only
        // once theWidgetNum reaches key_b_widgettest_num; with a threshold of 3, a count of 2
        // hides it and 3 shows it.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            remoteViews.setInt(
                R.id.notUseLayoutLastDay22,
                "setVisibility",
                View.GONE
            )
        } else {
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                // If the stored value is not an Int, the cast throws, and pushWidgetUpdate's catch
                // drops the whole update.
                var num = SpUtils.get("theWidgetNum", 0) as Int
                if (WidgetUtils.getWidgetIdArray().size > 0) {
                    // lastOrNull with an equality test yields either this id's string or "", so
                    // the comparison below works as a membership check.
                    var containsThis =
                        WidgetUtils.getWidgetIdArray().lastOrNull { it == widgetId.toString() } ?: ""

                    if (containsThis == widgetId.toString()) {
                        remoteViews.setInt(
                            R.id.notUseLayoutLastDay22,
                            "setVisibility",
                            View.GONE
                        )
                    } else {
                        if (num < SpManager.getCommonInt("key_b_widgettest_num")) {
                            remoteViews.setInt(
                                R.id.notUseLayoutLastDay22,
                                "setVisibility",
                                View.GONE
                            )
                        } else {
                            remoteViews.setInt(
                                R.id.notUseLayoutLastDay22,
                                "setVisibility",
                                View.VISIBLE
                            )
                        }
                    }
                } else {

                    if (num < SpManager.getCommonInt("key_b_widgettest_num")) {
                        remoteViews.setInt(
                            R.id.notUseLayoutLastDay22,
                            "setVisibility",
                            View.GONE
                        )
                    } else {
                        remoteViews.setInt(
                            R.id.notUseLayoutLastDay22,
                            "setVisibility",
                            View.VISIBLE
                        )
                    }
                }
            } else {
                remoteViews.setInt(
                    R.id.notUseLayoutLastDay22,
                    "setVisibility",
                    View.GONE
                )
            }
        }
        return remoteViews
    }

    /**
     * Any exception while building or pushing the views is swallowed, so the widget keeps whatever
     * it showed before.
     */
    private fun pushWidgetUpdate(
        context: Context,
        config: LastDayDataBean?,
        themeConfig: WidgetConfigrationModel?,
        mWidId: Int,
        mLastDay: LastDayModel?,
        mbirthDay: BirthScheduleModel?
    ) {
        try {
            val remoteViews = getRemoteViews(context, config, themeConfig, mWidId, mLastDay, mbirthDay)
            AppWidgetManager.getInstance(ZjzyApplication.appContext).updateAppWidget(mWidId, remoteViews)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns at once; all database work and the widget update happen on background threads via
     * ThreadUtils.
     */
    fun scheduleWidgetBind(context: Context, appWidgetId: Int) {
        // These locals are filled in inside the lambda and then passed to pushWidgetUpdate for the
        // settings intent.
        var mExtraInfo : LastDayWidgetConfigExtra? = null
        var mBirthDay :BirthScheduleModel? = null
        var mLastDay : LastDayModel? = null
        ThreadUtils.runInBackground {
            val model = WidgetDataManager.getWidgetConfig(LastDayWidget.tag+ "|"+ appWidgetId)
            // With no extra, mExtraInfo stays null and the countdown path is tried with a null
            // addTime.
            model?.extra?.let { mExtraInfo = Gson().fromJson(it, LastDayWidgetConfigExtra::class.java) }
            // Type 1 looks up a birthday by addTime; if that lookup returns null, the countdown
            // path below is used instead.
            if (mExtraInfo?.type == 1) {
                mBirthDay =  WidgetDataManager.getBirthScheduleDao()?.getWithShowBirthTime(mExtraInfo!!.addTime)

            }
            var dataBean: LastDayDataBean? = null

            try {
                // Any null hit by the !! operators here throws and is caught below, leaving
                // dataBean null so the widget shows its empty view. mLastDay may already be set
                // when that happens.
                if (mBirthDay == null) {
                    mLastDay = WidgetDataManager.getLastDayModel(mExtraInfo?.addTime)
                    val specificDate = mLastDay!!.addTime
                    val calculatedDays = DateCalculator.calculateDate(mLastDay!!)
                    val title: String = mLastDay!!.lastDayTitle!!
                    val isLunar = mLastDay?.isLunar ?: 0
                    dataBean =
                        LastDayDataBean(
                            1,
                            specificDate!!,
                            calculatedDays,
                            title,
                            isLunar
                        )
                } else {
                    val specificDate = mBirthDay!!.addTime
                    // Birthdays take their count from showBirthTime, while countdowns compute
                    // theirs with DateCalculator.calculateDate.
                    val calculatedDays = mBirthDay!!.showBirthTime!!.toLong()
                    // The birthday title gets the of_birthdays string appended.
                    val title: String = mBirthDay!!.birthTitle + context.getString(R.string.of_birthdays)
                    val isLunar = mBirthDay?.isLunar ?: 0

                    dataBean =
                        LastDayDataBean(
                            1,
                            specificDate!!,
                            calculatedDays,
                            title,
                            isLunar
                        )
                }
            } catch (e: Exception) {
                // dataBean 保持为 null，微件显示空状态
            }

            // Copying into a val fixes the value handed to the second background task.
            val capturedDataBean = dataBean
            ThreadUtils.runInBackground {
                pushWidgetUpdate(context, capturedDataBean, model, appWidgetId, mLastDay,  mBirthDay)
            }
        }
    }


    /**
     * Each bind returns a new LocalBinder; the instance it exposes is reachable only by clients in
     * the same process.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    inner class LocalBinder : Binder() {
        val service: LastDayBindService get() = this@LastDayBindService
    }
}
