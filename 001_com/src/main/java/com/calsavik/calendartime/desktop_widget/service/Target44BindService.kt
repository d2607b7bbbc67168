/*
 * Builds and pushes the RemoteViews for the Target44Widget home-screen widget, and keeps a shared,
 * lock-guarded snapshot of target records. refreshWidget loads one widget's config and target
 * records on a background thread, and stores the record set chosen by scheduleStatus in the
 * companion's targetRecords. It then switches to the UI thread, assigns the static widgetConfig
 * and calls buildRemoteViews, which reads that field. The finished views go to AppWidgetManager,
 * followed by a data-changed call for the list. Because widgetConfig is a single static field, it
 * must hold the right widget's config before buildRemoteViews runs for that widget.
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
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.SpUtils

/**
 * A bound service whose binder hands back the service instance itself, so a caller in the same
 * process can call refreshWidget or buildRemoteViews directly.
 */
class Target44BindService : Service() {
    inner class LocalBinder : Binder() {
        val service: Target44BindService get() = this@Target44BindService
    }

    /**
     * Each bind gets a new LocalBinder, but every one of them returns this same service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Builds the whole widget view for one appWidgetId. It is synchronized on the service
     * instance. targetData.second (today's pending targets) is shown by default and targetData.first (the punched ones) holds
     * the others; the count of second is only used to decide whether anything exists.
     */
    @Synchronized
    fun buildRemoteViews(
        context: Context,
        targetData: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>,
        appWidgetId: Int
    ): RemoteViews {
        //远程view 在其他进程中显示 该widget的内容
        val remoteViews =
            RemoteViews(context.packageName, R.layout.punch_card_project_44_widget)
        // Only targetData.second is copied. Its size decides between the finished layout and the
        // list, while the size of first only adds to the total count.
        val cachedTargets = targetData.second.toMutableList()
        val archivedTargetCount = targetData.first.size
        val cachedTargetCount = cachedTargets.size
        // All three content areas start hidden. The try block below turns on at most one of them,
        // so an exception inside it leaves none visible.
        remoteViews.setViewVisibility(R.id.noProLayout1, View.GONE)
        remoteViews.setViewVisibility(R.id.finishProLayout1, View.GONE)
        remoteViews.setViewVisibility(R.id.targetList44, View.GONE)
        //设置标题图标的样式
        val config = widgetConfig
        var themeDrawable: Int
        var textColor: Int
        // nightModel 1 forces the night background and white text and ignores any custom font
        // colour or drawable. A null config falls to the else branch and gets the default colour
        // and background.
        if (config?.nightModel == 1) {
            themeDrawable = R.drawable.bg_desktop_widget_night_model
            textColor = R.color.widget_textcolor_FFFFFF
        } else {
            textColor = config?.widgetFontColor ?: R.color.widget_textcolor_282828
            themeDrawable = config?.drawable ?: R.drawable.bg_desktop_widget
        }
        // textColor is a colour resource id, so it is resolved to an ARGB int once here and reused
        // for every tint and text colour below.
        val textColorIntValue =
            ZjzyApplication.getContext().getResources().getColor(textColor)
        // setInt calls the ImageView's setColorFilter(int) when the host applies these views,
        // which tints the add, refresh and settings icons with the text colour.
        remoteViews.setInt(
            R.id.targetAdd44,
            "setColorFilter",
            textColorIntValue
        )
        remoteViews.setInt(
            R.id.targetRefrash44,
            "setColorFilter",
            textColorIntValue
        )
        remoteViews.setInt(
            R.id.punchCardProjectSet44,
            "setColorFilter",
            textColorIntValue
        )
        remoteViews.setInt(R.id.addIcon, "setColorFilter", textColorIntValue)
        remoteViews.setTextColor(R.id.tipText, ColorUtils.withAlpha(textColorIntValue, 50))// 50%透明度
        // chooseTheme 1 uses the built-in drawable. Otherwise a decoded gallery image is used only
        // when localUri is non-empty, night mode is off and chooseLocal is 1. Every other
        // combination falls back to themeDrawable.
        if (config?.chooseTheme == 1) {
            //内置主题
            remoteViews.setImageViewResource(R.id.rootImage, themeDrawable)
        } else {
            val localUri = config?.localUri
            if (!localUri.isNullOrEmpty()) {
                //自定义图片
                if (config?.nightModel == 1) {
                    remoteViews.setImageViewResource(R.id.rootImage, themeDrawable)
                } else {
                    //本地相册
                    if (config?.chooseLocal == 1) {
                        val bitmap = decodeSampledBitmap(config?.localUri!!)
                        remoteViews.setImageViewBitmap(
                            R.id.rootImage,
                            bitmap
                        )
                    } else {
                        remoteViews.setImageViewResource(R.id.rootImage, themeDrawable)
                    }
                }
            } else {
                remoteViews.setImageViewResource(R.id.rootImage, themeDrawable)
            }
        }
        //透明度
        val alpha = config?.alpha ?: 100
        // alpha defaults to 100 when config is null, and the value passed on is 100 - alpha. So
        // alpha 100 gives getRateAlpha(0), and alpha 30 gives getRateAlpha(70).
        remoteViews.setInt(
            R.id.rootImage,
            "setAlpha",
            AlphaUtils.getRateAlpha(100 - alpha)
        )
        val bgRes: Int
        // targetThemeType 0 picks the black bottom drawable. Any other value, including a null
        // config, picks the white one. bgRes is only passed to the list service through its
        // bundle.
        if (config?.targetThemeType == 0) {
            bgRes = R.drawable.bg_desktop_widget_bottom_black_theme
        } else {
            bgRes = R.drawable.bg_desktop_widget_bottom_white_theme
        }
        //文字日期
        remoteViews.setTextColor(R.id.dateTv44, textColorIntValue)
        // The date text is formatted from the current time when the views are built, so it changes
        // only on the next rebuild.
        remoteViews.setTextViewText(
            R.id.dateTv44,
            TimeUtils.formatTime(
                System.currentTimeMillis(),
                ZjzyApplication.getContext().getString(R.string.text_format_time9)
            )
        )
        //完成按钮图标颜色
        remoteViews.setImageViewResource(R.id.tipFinishImg, R.mipmap.widget_icon_punchcard_finish)
        remoteViews.setTextColor(R.id.tipFinishText, ColorUtils.withAlpha(textColorIntValue, 70))
        // ll_view_ls and finishProLayout1 both open the main intent from
        // createTargetPendingIntent. Each passes its own view id as the request code, so the two
        // PendingIntents stay distinct.
        remoteViews.setOnClickPendingIntent(
            R.id.ll_view_ls,
            createTargetPendingIntent(context, R.id.ll_view_ls)
        )
        try {
            // Example: 0 records in second and 3 in first gives projectCount 3. With
            // scheduleStatus 1 the finished layout shows; with any other status the list shows,
            // even though second is empty.
            val projectCount = cachedTargetCount + archivedTargetCount
            if (projectCount > 0) {
                val scheduleStatus = config?.scheduleStatus ?: 1

                if (cachedTargetCount == 0 && scheduleStatus == 1) {
                    remoteViews.setViewVisibility(R.id.finishProLayout1, View.VISIBLE)
                } else {
                    remoteViews.setViewVisibility(R.id.targetList44, View.VISIBLE)
                }
                //列表数据
                val serviceIntent =
                    Intent(context, TargetListService::class.java)
                // The list service receives the widget key, the resolved text colour and the
                // bottom drawable id as extras.
                val bundle = Bundle()
                bundle.putString("widget", Target44Widget.keyPrefix)
                bundle.putInt(
                    "textColor",
                    ZjzyApplication.getContext().getResources().getColor(textColor)
                )
                bundle.putInt("bgRes", bgRes)
                serviceIntent.putExtras(bundle)
                // 设置适配器
                //intent不同，获取到的内容就不同
                serviceIntent.setData(
                    Uri.fromParts(
                        "content",
                        DataIdProvider.nextId().toString(),
                        null
                    )
                )
                // This binds targetList44 to TargetListService. Taps on rows go through the
                // PendingIntent template set just below.
                remoteViews.setRemoteAdapter(R.id.targetList44, serviceIntent)
                // The template's request code is the list view id, so all widget instances share
                // one PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras on every build.
                // On Android 12 and later FLAG_MUTABLE is needed so that row fill-in intents can
                // be merged into the template.
                val templateIntent = Intent(
                    context,
                    WidgetTargetTransActivity::class.java
                )
                val templateIntentBundle = Bundle()
                templateIntentBundle.putString("widget", Target44Widget.keyPrefix)
                templateIntentBundle.putString("type", "punchCard")
                templateIntent.putExtras(templateIntentBundle)
                templateIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                // addFlags keeps NEW_TASK from the previous call and adds
                // FLAG_ACTIVITY_CLEAR_TOP. The same holds for settingIntent and openTime2Intent.
                templateIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                // 设置intent模板
                remoteViews.setPendingIntentTemplate(
                    R.id.targetList44,
                    PendingIntent.getActivity(
                        context, R.id.targetList44,
                        templateIntent,
                        if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            } else if (cachedTargetCount == 0 && archivedTargetCount == 0) {
                //显示插件空状态
                remoteViews.setViewVisibility(R.id.noProLayout1, View.VISIBLE)
            }
        } catch (e: Exception) {
        }

        // The notUseLayout mask is hidden when key_ab_widgettest is 0 or the VIP sources include
        // WIDGET_ALL. Otherwise it stays hidden if this widget id is in WidgetUtils' id array, or
        // while the stored widget count is below key_b_widgettest_num. It is shown in every other
        // case.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE); //关闭遮罩
        }
        else if (VipManager.getVipSources()
                .contains(com.calsavik.calendartime.VipPopupSource.WIDGET_ALL)
        ) {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE); //关闭遮罩
        } else {
            var checkWidgetid=""
            // SpUtils.get returns an untyped value with default 0, and it is cast to Int here.
            var theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int //已经创建数
            if(!WidgetUtils.getWidgetIdArray().isEmpty()){
                // The loop is only a membership test: checkWidgetid equals this id's string
                // afterwards only if the array contains it.
                WidgetUtils.getWidgetIdArray().forEach {
                    if(it == appWidgetId.toString()){
                        checkWidgetid = it
                    }
                }
                if(checkWidgetid == appWidgetId.toString()){
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE); //关闭遮罩
                }else if(theWidgetNum<SpManager.getCommonInt("key_b_widgettest_num")){
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE); //关闭遮罩
                }else{
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE);
                }
            }else{
                if(theWidgetNum<SpManager.getCommonInt("key_b_widgettest_num")){
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE); //关闭遮罩
                }else{
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE);
                }
            }

        }



        remoteViews.setOnClickPendingIntent(
            R.id.finishProLayout1,
            createTargetPendingIntent(context, R.id.finishProLayout1)
        )
        //打开小组件设置页面
        val settingIntent = Intent(context, WidgetSettingActivity::class.java)
        val bundle = Bundle()
        // The settings page receives keyPrefix|appWidgetId, the same provider key that
        // refreshWidget uses to load this widget's config.
        bundle.putString("widget", Target44Widget.keyPrefix + "|" + appWidgetId)
        settingIntent.putExtras(bundle)
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // 设置一个PendingIntent 点击时，发送该PendingIntent
        val setting =
            PendingIntent.getActivity(
                context, appWidgetId + 2131364291, settingIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )


        //打开 打卡计划 界面
        val openTime2Intent = Intent(context, WidgetTargetTransActivity::class.java)

        // The create-target launch uses the same transit activity as the list template, but with
        // type createTarget instead of punchCard.
        val openTime2Bundle = Bundle()
        openTime2Bundle.putString("widget", Target44Widget.keyPrefix)
        openTime2Bundle.putString("type", "createTarget")
        openTime2Intent.putExtras(openTime2Bundle)
        openTime2Intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        openTime2Intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // As with the settings intent, the request code is appWidgetId plus a fixed offset.
        // Widgets 5 and 6 therefore get codes one apart and keep separate PendingIntents instead
        // of overwriting each other's extras.
        val createTargetPendingIntent =
            PendingIntent.getActivity(
                context, appWidgetId + 2131364866, openTime2Intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        // Refresh is a broadcast with action refrash sent to Target44Widget, so the provider, not
        // an activity, handles the tap.
        val refreshIntent = Intent(context, Target44Widget::class.java)
        refreshIntent.setAction("refrash")
        val refreshPendingIntent =
            PendingIntent.getBroadcast(
                context, appWidgetId + 2131364884, refreshIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val changeLanguageIntent = Intent(context, Target44Widget::class.java)
        changeLanguageIntent.setAction(Target44Widget.notUseAction)
        val changeLanguagePendingIntent =
            PendingIntent.getBroadcast(
                context, 0, changeLanguageIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        //打开会员中心
        val vipCenterIntent = SplashDialogManager.createMainIntent(context)
        // Extras mark this launch as openVip. vipPermission 13 is added only when
        // key_ab_widgettest equals the AB_TEST_B value.
        val vipBundle = Bundle()
        vipBundle.putString("from", "MonthViewWidget")
        vipBundle.putString("type", "openVip")
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value)
            vipBundle.putInt("vipPermission", 13)
        vipCenterIntent.putExtras(vipBundle)
        //打开会员中心
        val openVipPendingIntent = PendingIntent.getActivity(
            context, R.id.notUseLayout, vipCenterIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // This is a one-shot flag. It is cleared after queuing a scroll to the top. The scroll
        // targets targetList44.
        if (Target44Widget.refreshPending) {
            // smoothScrollToPosition(0) is run on the list by the host when these views are
            // applied, not when this line executes.
            remoteViews.setInt(
                R.id.targetList44,
                "smoothScrollToPosition", 0
            )
            Target44Widget.refreshPending = false
        }
        // The settings icon opens the per-widget settings page. noProLayout1 and targetAdd44 share
        // the create-target intent, the refresh icon sends the broadcast, and the mask opens the
        // VIP page.
        remoteViews.setOnClickPendingIntent(
            R.id.punchCardProjectSet44,
            setting
        )


        //创建打卡任务
        remoteViews.setOnClickPendingIntent(
            R.id.noProLayout1,
            createTargetPendingIntent
        )


        //创建打卡任务
        remoteViews.setOnClickPendingIntent(
            R.id.targetAdd44,
            createTargetPendingIntent
        )

        //点击刷新数据
        remoteViews.setOnClickPendingIntent(
            R.id.targetRefrash44,
            refreshPendingIntent
        )

        //遮罩关闭 打开会员中心
        remoteViews.setOnClickPendingIntent(
            R.id.notUseLayout,
            openVipPendingIntent
        )
        return remoteViews
    }

    /**
     * widget刷新入口，获取数据并绘制UI
     */
    fun refreshWidget(context: Context, appWidgetId: Int) {
        // Data loading runs off the main thread, and only building and pushing the views moves
        // back to the UI thread. buildRemoteViews is synchronized, so concurrent callers build one
        // at a time.
        ThreadUtils.runInBackground {
            val provider = "${Target44Widget.keyPrefix}|$appWidgetId"
            val config = WidgetDataManager.getWidgetConfig(provider)
            // The shared widgetConfig is set to this widget's config on the main thread, right
            // before the view is built, so other instances cannot overwrite it in between.
            val onGoingCount = config?.scheduleStatus ?: 1
            val targetData = WidgetDataManager.getTargetAimRecords()
            // scheduleStatus 1, which is also the default for a null config, stores only second.
            // Any other value stores the union, so a record present in both sets appears once, as
            // decided by its equals.
            if (onGoingCount == 1) {
                replaceTargets(targetData.second)
            } else {
                val total = (targetData.first union targetData.second)
                replaceTargets(total)
            }

            ThreadUtils.runOnUiThread {
                try {
                    val application = ZjzyApplication.getContext()
                    // This must be assigned before buildRemoteViews runs, because that method
                    // reads the static field instead of taking the config as a parameter.
                    widgetConfig = config
                    val remoteViews = buildRemoteViews(application, targetData, appWidgetId)
                    val manager = AppWidgetManager.getInstance(application)
                    manager.updateAppWidget(appWidgetId, remoteViews)
                    // After the full update, this asks the host to reload the collection behind
                    // targetList44.
                    manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.targetList44)
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object Statics {
        /**
         * The lock guards only targetRecords. widgetConfig is read and written without it.
         */
        private val lock = Any()
        private val targetRecords = mutableSetOf<TargetAimRecordBean>()
        private var widgetConfig: WidgetConfigrationModel? = null

        fun getWidgetConfig(): WidgetConfigrationModel? = widgetConfig

        fun setWidgetConfig(model: WidgetConfigrationModel?) {
            widgetConfig = model
        }

        /**
         * Returns a list copied under the lock, so callers can iterate it while refreshWidget
         * replaces the set.
         */
        fun getTargetRecordList(): List<TargetAimRecordBean> = synchronized(lock) {
            targetRecords.toList()
        }

        /**
         * Clear and addAll run under one lock, so a reader holding the same lock never sees a
         * half-replaced set.
         */
        private fun replaceTargets(records: Collection<TargetAimRecordBean>) {
            synchronized(lock) {
                targetRecords.clear()
                targetRecords.addAll(records)
            }
        }

        /**
         * Repeats refreshWidget's selection using the current static widgetConfig and returns a
         * new set, leaving targetRecords untouched. The result depends on whichever widget's
         * config was assigned last.
         */
        fun loadTargetRecords(): Set<TargetAimRecordBean> {
            val config = getWidgetConfig()
    val scheduleStatus = config?.scheduleStatus ?: 1

    val targetData = WidgetDataManager.getTargetAimRecords()
            return mutableSetOf<TargetAimRecordBean>().apply {
                if (scheduleStatus == 1) {
                    addAll(targetData.second)
                } else {
                    val total = (targetData.first union targetData.second)

                    addAll(total)
                }
            }
        }

        private fun createTargetPendingIntent(
            context: Context,
            requestCode: Int
        ): PendingIntent {
            // The data is set to this intent's own intent: URI, taken before the three extras
            // below are added. It therefore reflects only what createMainIntent set.
            val intent = SplashDialogManager.createMainIntent(context)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
            intent.putExtra("from", "from_target_noti")
            intent.putExtra("name", Target44Widget.keyPrefix)
            intent.putExtra("clock_type", "clock_1") //打卡创建类型
            // The request code comes from the caller (the ll_view_ls or finishProLayout1 view id).
            // That is what keeps these otherwise identical intents from sharing one PendingIntent.
            return PendingIntent.getActivity(
                context, requestCode, intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
