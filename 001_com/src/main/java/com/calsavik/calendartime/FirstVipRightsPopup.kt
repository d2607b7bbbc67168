/*
 * Runs a one-time VIP offer step in an activity callback chain. handle checks the stored popup key
 * and the new-user status. It then passes checkBillingThenShow to ThreadUtils.runInBackground.
 * That method posts the popup at once in the CN region or when product details are already loaded.
 * Otherwise it registers ProductsLoadedCallback, which posts the popup when details arrive. The
 * posted step runs showNewUserPopup through ThreadUtils.runOnUiThread. It shows the FIRST-level
 * dialog unless KEY_FIRST_VIP is set, and otherwise falls back to showStartVipPopup. Both dialog
 * paths mark popupKey and record the show time, and their destroy listeners report onClose or
 * onSkip depending on closedByUser.
 */
package com.calsavik.calendartime

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.mine.ReceiveServiceMsgDialog
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.SpUtils
import org.greenrobot.eventbus.EventBus

/**
 * Decides once whether to show a VIP offer on entry; every path must end in onSkip or onClose so
 * the callback chain moves on.
 */
class FirstVipRightsPopup : AccountBase() {
    /** 弹窗标识 */
    var popupKey = "firstVipRightsPopup"
    /** 为 true 时弹窗关闭后回调 onClose，否则回调 onSkip */
    var closedByUser = false

    /**
     * 首次进入且满足新用户条件时弹出 VIP 弹窗，否则跳过。
     */
    override fun handle(act: Activity) {
        super.handle(act)

        // 检查弹窗标识
        val active = SpManager.commonCheckFirst(popupKey)
        if (!active) {
            activityCallback?.onSkip(act)
            return
        }

        //根据是否是新用户弹出对应的弹窗
        try {
            val pair: Pair<Boolean, Boolean> = VipProxy.getNewUserStatus()
            //1. 不满足新用户条件则跳过
            if (pair.first || !pair.second) {
                activityCallback?.onSkip(act)
                return
            }
            //2. 是新用户，检查商品信息后弹出支付弹框
            ThreadUtils.runInBackground {
                // Inside this lambda, this is the same FirstVipRightsPopup, so its closedByUser
                // and activityCallback reach the dismiss listeners.
                checkBillingThenShow(this, act)
            }
        } catch (e: Exception) {
            //异常也要跳过
            activityCallback?.onSkip(act)
        }
    }

    private fun showStartVipPopup(activity: Activity) {
        // Callers must pass an AppCompatActivity, because this cast sits outside the try block.
        val act = activity as AppCompatActivity
        // 开屏页已显示，不弹窗
        if (SpUtils.get("startVipIsShowing", false) as Boolean) {
            activityCallback?.onSkip(act)
            return
        }
        try {
            // 在引导期间不弹出VIP弹窗
            if (FunctionalGuideManager.hasActiveGuide() || ReceiveServiceMsgDialog.isVisible()) {
                activityCallback?.onSkip(act)
                return
            }
            // VipLevel.UNKNOW ends the step with onSkip; any other level goes into PayParams for
            // the dialog.
            val vipLevel = VipProxy.getVipSourceType()
            if (vipLevel == VipLevel.UNKNOW) {
                activityCallback?.onSkip(act)
                return
            }
            val dialog = VipDialogFragment.show(
                act.supportFragmentManager,
                PayParams(vipLevel = vipLevel)
            )
            // 记录弹窗标识，防止重复显示
            SpManager.setKeyNotFirst(popupKey)
            // The time is stored in milliseconds; showNewUserPopup writes the same key, so either
            // path updates it.
            SpManager.setCommontLong("day_vip_rights_popup", System.currentTimeMillis())

            // 设置关闭回调
            dialog.destroyListener = VipPopupDismissCallback(act, this)

            Analytics.onEvent("VIPActPageA")
            Analytics.onEvent("EnterLifeEvent", "特惠活动")
        } catch (e: Exception) {
            e.printStackTrace()
            activityCallback?.onSkip(act)
        }
    }

    // 新用户弹框
    fun showNewUserPopup(activity: Activity) {
        // A dead activity returns without onSkip or onClose, so the chain does not advance from
        // here.
        if (!ActivityStateUtil.isActivityAlive(activity)) return
        // KEY_FIRST_VIP defaults to false, so the FIRST-level dialog shows until that flag is
        // stored as true. After that, showStartVipPopup runs instead.
        if (!(SpUtils.get(SpUtils.KEY_FIRST_VIP, false) as Boolean)) {
            if (HyperLibUtils.isSoftInputShown(activity)) {
                HyperLibUtils.hideSoftInput(activity)
            }
            // 记录弹窗标识，防止重复显示
            SpManager.setKeyNotFirst(popupKey)
            SpManager.setCommontLong("day_vip_rights_popup", System.currentTimeMillis())
            val dialog =
                VipDialogFragment.show(
                    (activity as FragmentActivity).supportFragmentManager,
                    PayParams(vipLevel = VipLevel.FIRST)
                )
            Analytics.onEvent(
                "VIPActPageA"
            )

            EventBus.getDefault().post(VipPopupShownEvent())
            Analytics.onEvent("NewUserDisPricePop", "新用户限时特惠弹框")

            // 设置弹窗关闭后的处理
            dialog.destroyListener = object : DestroyCallback {
                // Unlike VipPopupDismissCallback, this listener does not check that the activity
                // is alive before reporting.
                override fun onDestroy() {
                    if (closedByUser) {
                        activityCallback?.onClose(activity)
                        return
                    }
                    activityCallback?.onSkip(activity)
                }
            }
        } else {
            // 否则显示特惠活动弹框
            showStartVipPopup(activity)
        }
    }

    companion object {
        fun showVipPopup(jd: FirstVipRightsPopup, activity: Activity) {
            postShowPopup(jd, activity)
        }

        fun postShowPopup(jd: FirstVipRightsPopup, activity: Activity) {
            // Every show request is posted to the UI thread. checkBillingThenShow reaches this
            // method both from the runInBackground lambda and from the billing callback.
            ThreadUtils.runOnUiThread {
                showPopupInternal(jd, activity)
            }
        }

        fun showPopupInternal(popup: FirstVipRightsPopup, activity: Activity) {
            popup.showNewUserPopup(activity)
        }

        // 非 cn 且商品信息未加载时，等加载完成后再弹框
        fun checkBillingThenShow(popup: FirstVipRightsPopup, activity: Activity) {
            // cn 直接弹框
            val region = Internationalization.getRegion()
            // The CN region skips the product-details check entirely.
            if (region == Region.CN) {
                postShowPopup(popup, activity)
                return
            }
            val subs = GoogleBillingManager.getSubscriptionDetails()
            val inapp = GoogleBillingManager.getInAppDetails()
            // The popup waits only when both lists are empty; one non-empty list is enough to show
            // it now.
            if (subs.isEmpty() && inapp.isEmpty()) {
                // If product details never arrive, this path neither shows the popup nor sends
                // onSkip.
                GoogleBillingManager.setProductDetailsCallback(
                    ProductsLoadedCallback(popup, activity)
                )
            } else {
                postShowPopup(popup, activity)
            }
        }
    }

    class ProductsLoadedCallback(
        private val popup: FirstVipRightsPopup,
        private val activity: Activity
    ) : GoogleBillingManager.ProductDetailsCallback {
        /**
         * The delivered list is not inspected, so any result, even an empty one, shows the popup.
         */
        override fun onProductDetailsResult(productDetails: List<ProductDetails>) {
            //那就弹窗
            showVipPopup(popup, activity)
        }
    }

    class VipPopupDismissCallback(
        private val activity: AppCompatActivity,
        private val popup: FirstVipRightsPopup
    ) : DestroyCallback {
        override fun onDestroy() {
            // If the activity is gone when the dialog is destroyed, neither onClose nor onSkip is
            // sent.
            if (!ActivityStateUtil.isActivityAlive(activity)) return
            if (popup.closedByUser) {
                popup.activityCallback?.onClose(activity)
                return
            }
            popup.activityCallback?.onSkip(activity)
        }
    }
}
