/*
 * Builds the RemoteViews for one LastDay42Widget instance and pushes them to AppWidgetManager. A
 * client binds through LocalBinder to get the service instance and calls refreshWidget. That call
 * loads the widget's stored config and its countdown or birthday record on a background thread,
 * then switches to the UI thread to build and apply the views. Three Ref.ObjectRef holders,
 * created fresh per refresh, carry the parsed config extra, the birthday record and the last-day
 * record from the background step to the UI step. There the records are also packed into the
 * settings click intent.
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
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.LastDayWidgetConfigExtra
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetLastDayTransActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.utils.SpUtils
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Work reaches this service through binding: onBind hands out a LocalBinder, and rendering runs
 * through the public methods below rather than through start commands.
 */
class LastDay42BindService : Service() {

    //绑定的类
    inner class LocalBinder : Binder() {
        //返回当前服务的实例
        val service: LastDay42BindService get() = this@LastDay42BindService
    }

    /**
     * Each bind gets a new LocalBinder, but every one of them resolves to this same service
     * instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Returns at once; the update finishes later on the UI thread, and nothing reports back to the
     * caller. Fresh holders per call keep overlapping refreshes for different widgets from
     * overwriting each other's records.
     */
    fun refreshWidget(context: Context, appWidgetId: Int) {
        val mLastDay = Ref.ObjectRef<LastDayModel?>()
        val mbirthDay = Ref.ObjectRef<BirthScheduleModel?>()
        val extraInfo = Ref.ObjectRef<LastDayWidgetConfigExtra?>()
        // Config, database and preference reads run off the main thread; prepareData posts the
        // view update back to the UI thread itself.
        ThreadUtils.runInBackground {
            prepareData(appWidgetId, extraInfo, mbirthDay, mLastDay, context, this)
        }
    }

    /**
     * Reads theme settings, the data bean and preferences and returns new views without storing
     * anything, so it can be called again to rebuild the same widget. A null data bean yields the
     * empty layout; a null themeConfig yields the default background, white text and an alpha of
     * 100.
     */
    fun buildRemoteViews(
        context: Context,
        data: LastDayDataBean?,
        themeConfig: WidgetConfigrationModel?,
        appWidgetId: Int,
        mLastDay: LastDayModel?,
        mbirthDay: BirthScheduleModel?,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.last_day42_widget)

        // Defaults used when themeConfig is null or has no drawable of its own.
        var background = R.drawable.widget_set_bg_20
        var font_color = R.color.widget_textcolor_FFFFFF

        //如果是夜间模式开启，背景用深色
        if (themeConfig != null && themeConfig.nightModel == 1) {
            // Night mode keeps the white font even when a custom font color is configured.
            background = R.drawable.bg_desktop_widget_night_model
        } else {
            if (themeConfig != null) {
                // widgetFontColor holds a color resource id, not an ARGB value; it is resolved
                // through getColor below.
                font_color = themeConfig.widgetFontColor ?: R.color.widget_textcolor_FFFFFF
            }
            val backgroundNum = themeConfig?.drawable

            background = if (backgroundNum != null) {
                //本地分组背景图
                backgroundNum
            } else {
                //默认背景
                R.drawable.widget_set_bg_20
            }
        }


        // Resolved through the application context; a font_color that is not a valid color
        // resource throws here, which pushWidgetUpdate catches, so the widget keeps its previous
        // views.
        val color = ZjzyApplication.getAppContext().resources.getColor(font_color)

        // chooseTheme 1 always uses the resource picked above. Otherwise a user image from
        // localUri is shown only when the URI is non-empty, night mode is off and chooseLocal is
        // 1; every other case falls back to the same resource.
        if (themeConfig?.chooseTheme == 1) {
            //从本地设置
            remoteViews.setImageViewResource(
                R.id.lastdayRootImg,
                background
            )
        } else {
            if (themeConfig?.localUri == null || themeConfig.localUri!!.isEmpty()) {
                remoteViews.setImageViewResource(
                    R.id.lastdayRootImg,
                    background
                )
            } else {
                //夜间模式不替换背景图
                if (themeConfig != null && themeConfig.nightModel == 1){
                    remoteViews.setImageViewResource(
                        R.id.lastdayRootImg,
                        background
                    )
                }else{
                    if (themeConfig != null && themeConfig.chooseLocal == 1) {
                        // The image is decoded from localUri on every rebuild and sent as a bitmap
                        // inside the RemoteViews.
                        remoteViews.setImageViewBitmap(
                            R.id.lastdayRootImg,
                            decodeSampledBitmap(themeConfig.localUri!!)
                        )
                    }else{
                        remoteViews.setImageViewResource(
                            R.id.lastdayRootImg,
                            background
                        )
                    }
                }

            }
        }

        // A missing alpha counts as 100, and the value passed on is its complement: alpha 70 sends
        // 30 and alpha 100 sends 0 to AlphaUtils.getRateAlpha.
        val alpha = themeConfig?.alpha ?: 100
        remoteViews.setInt(R.id.lastdayRootImg,"setAlpha", AlphaUtils.getRateAlpha(100 - alpha))

        //设置字体颜色
        remoteViews.setInt(R.id.lastDayAdd42,"setColorFilter",color)
        // The icons are tinted with setColorFilter and the text views with setTextColor, all using
        // the same resolved color.
        remoteViews.setInt(R.id.lastDayRefrash42,"setColorFilter",color)
        remoteViews.setInt(R.id.lastDaySet42,"setColorFilter",color)
        remoteViews.setTextColor(R.id.dateTv,color)
        remoteViews.setTextColor(R.id.dateText,color)
        remoteViews.setTextColor(R.id.dayTip,color)
        remoteViews.setTextColor(R.id.cutDownDay, color)
        remoteViews.setTextColor(R.id.titleText, color)
        remoteViews.setTextColor(R.id.emptyView,color)

        if (data != null) {
            remoteViews.setViewVisibility(R.id.dataLayout,View.VISIBLE)
            remoteViews.setViewVisibility(R.id.emptyView,View.GONE)
            //距离天数 剩余天数
            var time = data.showTime
            // Only the size of the gap between now and the target is used; the direction is
            // decided separately by comparing timestamps below.
            val offsetDays = DateUtils.daysBetween(Date(), Date(time))
            val shouming = Math.abs(offsetDays)
            // The date line follows the record's lunar flag, with isLunar == 1 selecting lunar
            // formatting.
            remoteViews.setTextViewText(
                R.id.dateText,
                LunarCalendarUtil.INSTANCE.formatDate(
                    time,
                    data.isLunar == 1, false, false, false)
            )
            var  days: String? = ""
            var  daystext: String? =  ""

            // The same-day check comes first, so a time earlier today shows 0 with the today label
            // instead of counting as passed. For a past time the raw gap is shown, and for a
            // future time the gap plus one. If daysBetween gives 4, a past date shows "4" and a
            // future one "5" before padTwoDigits is applied.
            if (DateUtils.isSameDay(Date(), Date(time))) {
                days = "0"
                daystext = context.getString(R.string.it_s_today)
            } else if (time < System.currentTimeMillis()) {
                days = shouming.toString()
                days = TimeUtils.padTwoDigits(days)
                daystext = context.getString(R.string.already_passed)
            } else {
                days = (shouming + 1).toString()
                days = TimeUtils.padTwoDigits(days)
                daystext = context.getString(R.string.and_also)
            }
            remoteViews.setTextViewText(R.id.cutDownDay, days)
            // The status label is appended directly to the title, with no separator.
            remoteViews.setTextViewText(R.id.titleText, data.title+daystext)
        }else{
            remoteViews.setViewVisibility(R.id.dataLayout,View.GONE)
            remoteViews.setViewVisibility(R.id.emptyView,View.VISIBLE)
        }

        // 创建 Intent 和 PendingIntent，表示广播
        val updateIntent = Intent(context, LastDay42Widget::class.java)
        // Broadcast back to LastDay42Widget; using appWidgetId as the request code gives each
        // widget its own PendingIntent, since the intents are otherwise identical.
        updateIntent.action = "refrash"
        val updatePendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            updateIntent,
            if (BuildCompat.isAtLeastS())PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        //设置跳转
        val setIntent: Intent = Intent(context, WidgetSettingActivity::class.java).apply{
            val bundle: Bundle = Bundle()
            // Same "widgetName|id" key that prepareData uses to load the config, so the settings
            // screen works on this widget's entry.
            bundle.putString("widget", LastDay42Widget.widgetName + "|" + appWidgetId)
            // The records loaded in prepareData travel as Serializable extras; either may be null.
            bundle.putSerializable("lastday", mLastDay)
            bundle.putSerializable("birthday", mbirthDay)
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A per-widget action makes the intents differ under Intent.filterEquals, so each
            // widget's PendingIntent keeps its own extras instead of one shared entry being
            // updated for all.
            action = "widget42" + appWidgetId
        }
        val setPendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId+2131363275,
            setIntent,
            if (BuildCompat.isAtLeastS())PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //创建小组件界面

            val createIntent: Intent = Intent(context, WidgetLastDayTransActivity::class.java).apply {
                val bundle: Bundle = Bundle()
                // Unlike the settings intent, this carries only the widget name, not the id, and
                // asks the screen to create a new entry.
                bundle.putString("widget", LastDay42Widget.widgetName)
                bundle.putString("type", "create")
                putExtras(bundle)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            val createPendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId + 2131363265,
                createIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            //打开详情界面
            val openIntent: Intent = Intent(context, WidgetLastDayTransActivity::class.java).apply {
                val bundle: Bundle = Bundle()
                bundle.putString("widget", LastDay42Widget.widgetName)
                bundle.putString("type", "open")
                putExtras(bundle)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            val pendingIntent = PendingIntent.getActivity(
                context,
                R.id.lastDay42View,
                openIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

        //这个表示没用，上面的才是整个的打开
        val gotoIntent: Intent = Intent(context, LastDay42Widget::class.java).apply {
            action = LastDay42Widget.notUseAction
        }
        val gotoPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            gotoIntent,
            if (BuildCompat.isAtLeastS())PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //开通会员去主页
        val gotoVipIntent = SplashDialogManager.createMainIntent(context)
        // These extras ask the main screen to open the membership offer; the vipPermission value
        // depends on the A/B group stored in preferences.
        val bundle = Bundle()
        bundle.putString("from", "MonthViewWidget")
        bundle.putString("type", "openVip")


        val abTest = SpManager.getCommonInt("key_ab_widgettest")
        if (abTest == AbTestGroup.AB_TEST_A.value) {
            bundle.putInt("vipPermission", 12)
        } else {
            bundle.putInt("vipPermission", 13)
        }

        gotoVipIntent.putExtras(bundle)

        // Fired by the overlay layout when it is visible over the widget.
        val gotoVipPendingIntent = PendingIntent.getActivity(
            context,
            R.id.notUseLayoutLastDay42,
            gotoVipIntent,
            if (BuildCompat.isAtLeastS())
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Click targets: the body opens details, add creates a new entry, set opens settings,
        // refresh broadcasts to the provider, and the overlay goes to the membership offer.
        remoteViews.setOnClickPendingIntent(R.id.lastDay42View, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.lastDayAdd42, createPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.lastDaySet42, setPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.lastDayRefrash42, updatePendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.notUseLayoutLastDay42, gotoVipPendingIntent)
        // Overlay rules: group 0 never shows it, and members holding WIDGET_ALL never see it.
        // Otherwise it stays hidden while the stored widget count is below the test limit. Beyond
        // that limit, only widgets whose id appears in WidgetUtils.getWidgetIdArray stay unlocked.
        val abTestacy = SpManager.getCommonInt("key_ab_widgettest")
        if (abTestacy == 0) {
            remoteViews.setInt(R.id.notUseLayoutLastDay42, "setVisibility", View.GONE)
        } else {
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                //没开通

                val widgetNum = SpUtils.get("theWidgetNum", 0) as Int
                val cureentWidgetNum = SpManager.getCommonInt("key_b_widgettest_num")
                // With a limit of 3, a stored count of 2 hides the overlay, while a count of 3 or
                // more falls through to the id list check.
                if (widgetNum < cureentWidgetNum) {
                    remoteViews.setInt(R.id.notUseLayoutLastDay42, "setVisibility", View.GONE)
                }else{
                    //已记录在列表中的小组件直接可用
                    val widgetOpen10: Array<String> = WidgetUtils.getWidgetIdArray()
                    var available = ""
                    // A linear scan comparing ids as strings; available stays empty when the id is
                    // not listed.
                    for (i in widgetOpen10) {
                        if (i == appWidgetId.toString()) {
                            available = i
                        }
                    }

                    //不可用
                    if (available != appWidgetId.toString()) {
                        remoteViews.setInt(R.id.notUseLayoutLastDay42, "setVisibility", View.VISIBLE)
                    } else {
                        remoteViews.setInt(R.id.notUseLayoutLastDay42, "setVisibility", View.GONE)
                    }
                }
            } else {
                //已开通会员，不显示 正常用
                remoteViews.setInt(R.id.notUseLayoutLastDay42, "setVisibility", View.GONE)
            }
        }

        return remoteViews
    }

    companion object{
        /**
         * Runs on the background thread; it fills the three holders in place and hands its result
         * on by posting to the UI thread, not by returning it.
         */
        private fun prepareData(
            appWidgetId: Int,
            extraInfoRef: Ref.ObjectRef<LastDayWidgetConfigExtra?>,
            birthDayRef: Ref.ObjectRef<BirthScheduleModel?>,
            lastDayRef: Ref.ObjectRef<LastDayModel?>,
            context: Context,
            service: LastDay42BindService
        ) {
            // The config key is the widget name and id joined by '|'. A missing config leaves the
            // extra null, so the last-day lookup runs with a null addTime.
            val model = WidgetDataManager.getWidgetConfig(LastDay42Widget.widgetName + "|" + appWidgetId)
            model?.extra?.let {
                // The extra is a JSON string parsed with Gson; a malformed string throws here,
                // outside the try below, and this method does not catch it, so no view update is
                // posted.
                extraInfoRef.element = Gson().fromJson(
                    it,
                    LastDayWidgetConfigExtra::class.java
                )
            }
            // Only type 1 selects a birthday record; any other type, or a null extra, falls
            // through to the last-day record.
            when (extraInfoRef.element?.type) {
                1 -> {
                    val birthDay =
                        WidgetDataManager.getBirthScheduleDao()?.getWithShowBirthTime(extraInfoRef.element!!.addTime)
                    birthDayRef.element = birthDay
                }
            }
            // Each !! below throws on a missing record or field, and the catch turns that into a
            // null bean, which buildRemoteViews renders as the empty view. lastDayRef may already
            // be set even when data ends up null.
            var data = try {
                if (birthDayRef.element == null) {
                    lastDayRef.element = WidgetDataManager.getLastDayModel(extraInfoRef.element?.addTime)
                    val dayBean = lastDayRef.element!!
                    val addTime = dayBean.addTime!!
                    LastDayDataBean(
                        1,
                        addTime,
                        DateCalculator.calculateDate(dayBean),
                        dayBean.lastDayTitle!!,
                        lastDayRef.element?.isLunar ?: 0
                    )
                } else {
                    val birthDay = birthDayRef.element!!
                    val addTime = birthDay.addTime!!
                    // The birthday branch uses the record's showBirthTime as the countdown time
                    // and appends the localized birthday suffix to its title.
                    val showBirthTime = birthDay.showBirthTime!!.toLong()
                    val suffix = context.getString(R.string.of_birthdays)
                    val birthTitle = birthDay.birthTitle + suffix
                    LastDayDataBean(
                        1,
                        addTime,
                        showBirthTime,
                        birthTitle,
                        birthDayRef.element?.isLunar ?: 0
                    )
                }

            } catch (error: Exception) {
                null
            }

            // The RemoteViews are built and applied on the UI thread with whatever the holders
            // contain at this point.
            ThreadUtils.runOnUiThread {
                pushWidgetUpdate(
                    service,
                    context,
                    data,
                    model,
                    appWidgetId,
                    lastDayRef,
                    birthDayRef
                )
            }
        }

        /**
         * Errors during view building or the AppWidgetManager update are caught and dropped, so
         * the widget keeps its last applied views.
         */
        private fun pushWidgetUpdate(
            service: LastDay42BindService,
            context: Context,
            data: LastDayDataBean?,
            model: WidgetConfigrationModel?,
            appWidgetId: Int,
            lastDayRef: Ref.ObjectRef<LastDayModel?>,
            birthDayRef: Ref.ObjectRef<BirthScheduleModel?>
        ) {
            try {
                val remoteViews = service.buildRemoteViews(
                    context,
                    data,
                    model,
                    appWidgetId,
                    lastDayRef.element,
                    birthDayRef.element
                )
                // The update goes through the application context rather than the context passed
                // in.
                AppWidgetManager.getInstance(ZjzyApplication.getAppContext()).updateAppWidget(appWidgetId, remoteViews)
            } catch (error: Exception) {

            }

        }
    }
}
