package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.view.View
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

    /** A banner of [widthDp] for [adId]: no ad network here, so none loads and [listener] is never called. */
    @JvmStatic
    fun loadBanner(activity: Activity, widthDp: Int, listener: AdListener, adId: String): Any? = null

    /** A reward ad before an action: none can be shown here, so it answers as an ad closed ([LoadCallback.onClosed]) and the action goes on. */
    @JvmStatic
    fun showRewardAd(context: Context, callback: LoadCallback, messageCallback: MessageCallback) = callback.onClosed()

    /** A message the ad network has for the user. */
    interface MessageCallback {
        fun onMessage(message: String)
    }
}

/** A reward ad's progress: failed to load, loaded, shown ([onShown]), closed ([onClosed]). */
interface LoadCallback {
    fun onError(message: String)
    fun onSuccess()
    fun onShown()
    fun onClosed()
}

/** A banner's views once loaded, and its removal. */
interface AdListener {
    fun onAdLoaded(adRes: AdResponse)
    fun onAdRemoved(view: View?)
}

/** A loaded banner's views. */
class AdResponse(val views: List<View>?)

/** Told when a banner view is shown. */
interface AdCallback {
    fun onAdShow(view: View)
}
