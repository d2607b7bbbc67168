package com.calsavik.calendartime

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.core.baselibrary.modle.UserInfoModel

/**
 * Ads shown before some actions (adding from a calendar view, a pomodoro sound). No ad network is served in this
 * build, so no ad is shown and the action goes on ([showAd] answers true).
 */
object AdManager {
    @JvmStatic
    fun showAd(activity: Activity, fm: FragmentManager, scene: AdScene, loggedIn: Boolean, showDialog: Boolean = false): Boolean = true

    /** The signed-in user, or null. */
    @JvmStatic
    fun getUserInfo(): UserInfoModel? = UserSessionHelper.getUserInfo()
}
