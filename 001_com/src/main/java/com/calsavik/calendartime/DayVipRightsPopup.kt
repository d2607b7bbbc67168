/*
 * Decides whether a VIP offer dialog is shown when this handler runs on an activity, and reports
 * the outcome through activityCallback. The path is handle to showIfEligible, which stops early
 * for unsuitable activities, a popup already shown today, a running splash or a VIP user.
 * Otherwise it starts checkBillingThenShow in the background, which outside CN waits for Google
 * product details. postShow then moves back to the UI thread, where showPopupIfVisible picks
 * showVipPage or showNewUserDialog. Both dialogs store the show time under popupKey, and that time
 * drives the once-per-day check.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.main.SplashActivity
import com.calsavik.calendartime.ui.mine.ReceiveServiceMsgDialog
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date
import kotlin.jvm.internal.Ref

class DayVipRightsPopup : AccountBase() {

    /**
     * Preference key holding the last show time in epoch milliseconds. A missing value reads as 0,
     * so the stored date falls on the epoch day and a first run is not treated as same-day.
     */
    val popupKey = "day_vip_rights_popup"
    /**
     * Read only by the dialogs' destroy listeners: true reports onClose, false reports onShow.
     */
    var handled = false // 标记是否已经处理过事件


    companion object {
        private fun checkBillingThenShow(
            act: Ref.ObjectRef<FragmentActivity?>,
            installedToday: Boolean,
            popup: DayVipRightsPopup
        ) {
            val region = Internationalization.getRegion()
            if (region == Region.CN) {
                postShow(act, installedToday, popup)
                return
            }

            // When neither subscription nor in-app details are loaded, showing is deferred until
            // the details callback fires; otherwise it proceeds at once.
            if (GoogleBillingManager.getSubscriptionDetails()
                    .isEmpty() && GoogleBillingManager.getInAppDetails().isEmpty()
            ) {
                GoogleBillingManager.setProductDetailsCallback(object :
                    GoogleBillingManager.ProductDetailsCallback {
                    // The delivered list is not inspected; its arrival only resumes the show.
                    override fun onProductDetailsResult(productDetails: List<ProductDetails>) {
                        showAfterBilling(act, installedToday, popup)
                    }
                })
            } else {
                postShow(act, installedToday, popup)
            }
        }

        private fun postShow(
            act: Ref.ObjectRef<FragmentActivity?>,
            installedToday: Boolean,
            popup: DayVipRightsPopup
        ) {
            // checkBillingThenShow is started from runInBackground, so the dialog work is posted
            // back to the UI thread.
            ThreadUtils.runOnUiThread {
                showPopupIfVisible(act, installedToday, popup)
            }
        }

        private fun showAfterBilling(
            act: Ref.ObjectRef<FragmentActivity?>,
            installedToday: Boolean,
            popup: DayVipRightsPopup
        ) {
            postShow(act, installedToday, popup)
        }

        private fun showPopupIfVisible(
            act: Ref.ObjectRef<FragmentActivity?>,
            installedToday: Boolean,
            popup: DayVipRightsPopup
        ) {
            // The activity may have finished while billing details loaded. The non-null assertion
            // relies on showIfEligible setting ref.element before the background work starts.
            if (!ActivityStateUtil.isActivityAlive(act.element!!)) return
            // A running splash on the install day leads to the VIP page; every other case goes
            // through the new-user dialog logic.
            if (SplashActivity.isSplashActive() && installedToday) {
                popup.showVipPage(act.element!!)
            } else {
                popup.showNewUserDialog(act.element!!)
            }
        }

        /**
         * The three notify helpers below are identical; each calls onShow on the popup's callback.
         */
        private fun notifyHandlerVip(popup: DayVipRightsPopup, act: Activity) {
            popup.activityCallback?.onShow(act)
        }

        private fun notifyHandlerInstalled(popup: DayVipRightsPopup, act: Activity) {
            popup.activityCallback?.onShow(act)
        }

        private fun notifyHandlerFragment(popup: DayVipRightsPopup, act: FragmentActivity) {
            popup.activityCallback?.onShow(act)
        }
    }

    override fun handle(act: Activity) {
        super.handle(act)
        Log.d("DayVipRightsPopup", "handle")
        showIfEligible(act)
    }

    override fun skip(act: Activity) {
        super.skip(act)
    }

    /***
     * Checks if conditions are met to show the VIP rights popup.
     */
    fun showIfEligible(activity: Activity) {
        // Only a FragmentActivity can host VipDialogFragment, and widget target activities are
        // excluded, so both cases close this step.
        if (activity is WidgetTargetTransActivity || activity !is FragmentActivity) {
            activityCallback?.onClose(activity)
            return
        }

        var lastShowTime = SpManager.getCommontLong(popupKey, 0)
        val lastShowDate = Date(lastShowTime)
        val currentDate = Date(System.currentTimeMillis())
        val isSameDay = DateUtils.isSameDay(lastShowDate, currentDate)

        // Example: last shown today at 09:00 and checked today at 18:00 gives isSameDay true, so
        // no popup is shown and onShow is reported.
        if (SplashActivity.isSplashActive() || isSameDay) {
            ThreadUtils.runOnUiThread {
                notifyHandlerInstalled(this, activity)

            }
            return
        }

        // 检查是否为VIP用户
        if (VipManager.getUserLevel() == UserLevel.VIP) {
            ThreadUtils.runOnUiThread {
                notifyHandlerVip(this, activity)
            }
            return
        }


        // The ref carries the activity into the background lambda and the billing callback.
        val ref = Ref.ObjectRef<FragmentActivity?>()
        ref.element = activity as FragmentActivity
        val installTime = SpManager.getFirstInstallTime()
        // Compares the stored first-install time with today on the calling thread, before any
        // background work starts.
        val installedToday = DateUtils.isSameDay(
            Date(installTime),
            Date(System.currentTimeMillis())
        )

        // 在后台检查商品详情，就绪后再展示弹窗
        ThreadUtils.runInBackground {
            checkBillingThenShow(ref, installedToday, this)
        }
    }

    /***
     * Shows the new user VIP dialog.
     */
    fun showNewUserDialog(act: Activity) {
        val activity = act as FragmentActivity
        Analytics.onEvent("VIPActPageA")
        var vipLevel = VipProxy.getVipSourceType()
        // UNKNOW shows nothing. NEW becomes FIRST unless NEW_USER_FLAG is true.
        if (vipLevel === VipLevel.UNKNOW) {
            activityCallback?.onShow(activity)
            return
        } else if (vipLevel === VipLevel.NEW) {
            val isNew = SpUtils.get(SpUtils.NEW_USER_FLAG, false) as Boolean
            vipLevel = if (isNew) {
                vipLevel
            } else {
                VipLevel.FIRST
            }
        }

        // Only FIRST opens the limited-offer dialog here. For example, NEW with the flag false
        // becomes FIRST and gets this dialog, while NEW with the flag true is sent to showVipPage.
        if (vipLevel !== VipLevel.FIRST) {
            showVipPage(activity)
            return
        }

        val dialog = VipDialogFragment.show(
            activity.supportFragmentManager,
            PayParams(vipLevel = vipLevel)
        )
        // The time is saved right after showing, so showIfEligible skips the popup for the rest of
        // the day.
        SpManager.setCommontLong(popupKey, System.currentTimeMillis())

        val tracker = StatisticsTracker()
        tracker.report()
        Analytics.onEvent("NewUserDisPricePop", "新用户限时特惠弹框")

        // When the dialog is destroyed, the callback is notified only if the activity is still
        // alive.
        dialog.destroyListener = object : DestroyCallback {
            override fun onDestroy() {
                if (!ActivityStateUtil.isActivityAlive(activity)) return
                if (this@DayVipRightsPopup.handled) {
                    this@DayVipRightsPopup.activityCallback?.onClose(activity)
                } else {
                    this@DayVipRightsPopup.activityCallback?.onShow(activity)
                }
            }
        }
    }

    /***
     * Shows the VIP page dialog.
     */
    fun showVipPage(activity: Activity) {
        // 首先检查Activity是否存活
        if (!ActivityStateUtil.isActivityAlive(activity)) return

        val activity = activity as FragmentActivity

        // 检查是否已经有vip弹窗显示
        val isVipPageVisible = SpUtils.get("startVipIsShowing", false) as Boolean
        // Another VIP page is flagged as already showing, so the step is handed on without
        // stacking a second dialog.
        if (isVipPageVisible) {
            ThreadUtils.runOnUiThread {
                notifyHandlerFragment(this, activity)
            }
            return
        }

        // Any exception while checking or showing is logged and reported as onShow, so the
        // callback is still notified.
        try {
            // 检查是否有功能指引或服务消息弹窗正在显示
            if (FunctionalGuideManager.hasActiveGuide() || ReceiveServiceMsgDialog.isVisible()) {
                activityCallback?.onShow(activity)
                return
            }

            // 埋点
            Analytics.onEvent("VIPActPageA")

            val vipLevel = VipProxy.getVipSourceType()

            // A source type that cannot be resolved shows nothing.
            if (vipLevel === VipLevel.UNKNOW) {
                 activityCallback?.onShow(activity)
                 return
            }

            // Show the VIP dialog
            val dialog = VipDialogFragment.show(
                activity.supportFragmentManager,
                PayParams(vipLevel = vipLevel)
            )

            // Saved after showing, as in showNewUserDialog, so this path also counts toward the
            // once-per-day limit.
            SpManager.setCommontLong(popupKey, System.currentTimeMillis())

            val tracker = StatisticsTracker()
            tracker.report()
            // 设置关闭监听器
            dialog.destroyListener = object : DestroyCallback {
                override fun onDestroy() {
                    if (!ActivityStateUtil.isActivityAlive(activity)) return
                    if (this@DayVipRightsPopup.handled) {
                        this@DayVipRightsPopup.activityCallback?.onClose(activity)
                    } else {
                        this@DayVipRightsPopup.activityCallback?.onShow(activity)
                    }
                }
            }

            Analytics.onEvent("EnterLifeEvent", "特惠活动")
        } catch (e: Exception) {
            e.printStackTrace()
            activityCallback?.onShow(activity)
        }
    }

}
