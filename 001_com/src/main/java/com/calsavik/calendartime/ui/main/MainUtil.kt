package com.calsavik.calendartime.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.calsavik.calendartime.LoginRefreshEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.core.baselibrary.app.DeviceIdProvider
import org.greenrobot.eventbus.EventBus
import java.io.File

/** Home helpers used from other pages: refresh after sign-in, the shown tab, opening a tab, the app market. */
object MainUtil {
    /** The downloaded update APK, kept while the user allows installs from this app. */
    private var cacheFile: File? = null

    fun setCacheFile(file: File) {
        cacheFile = file
    }

    /** After a sign-in every page that depends on the user reloads, and the home rebuilds its tabs. */
    fun refreshAfterLogin() {
        MainActivity.setLoginRefresh(true)
        EventBus.getDefault().post(LoginRefreshEvent())
    }

    fun getCurrentTab(): String? = MainActivity.getInstance()?.getCurrentTag()

    fun getOaid(): String = DeviceIdProvider.getOaid()

    /** Opens the home on the punch tab, where the target's record is listed. */
    fun openTargetRecord(record: Any?, tab: String, time: Long) {
        val context = ZjzyApplication.getContext()
        context.startActivity(Intent(context, MainActivity::class.java).putExtra("source", "openTarget")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /** Opens the schedule editor on a schedule (from a reminder), the occurrence starting at showBeginTime. */
    fun openScheduleEdit(model: ScheduleModel, showBeginTime: Long) {
        EnterScheduleFragment.start(ZjzyApplication.getTopActivity(), Bundle().apply { putLong("showBeginTime", showBeginTime) }, 2, model)
    }

    /** The app's page in the market app, for a rating; false when no market can show it. */
    fun openMarketComment(activity: Activity): Boolean = try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        true
    } catch (e: Exception) {
        false
    }
}
