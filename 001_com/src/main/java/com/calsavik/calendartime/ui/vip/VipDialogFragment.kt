/*
 * Provides the base class for full-screen VIP dialogs and the companion show() that decides which
 * VIP screen opens. Each instance owns a VipController whose callbacks run the fragment's open
 * close/retry/reset/switchTo/pay hooks, and the VipActionHandler methods forward into that same
 * controller, so subclasses only override the hooks. show() either reuses a live controller or
 * opens one screen, then records its controller with VipController.setCurrent and returns it.
 * onDestroy empties that shared current slot only while it still holds this instance's controller.
 */
package com.calsavik.calendartime.ui.vip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.PayChannelHelper
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PayType
import com.calsavik.calendartime.R
import com.calsavik.calendartime.VipActionHandler
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.module.vipPay.VipPayFlutterActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.vip.impl.FirstVipBFragment
import com.calsavik.calendartime.ui.vip.impl.StartVipFragment
import com.calsavik.calendartime.utils.PayChannelType
import java.lang.ref.WeakReference
import java.util.Date

abstract class VipDialogFragment : DialogFragment(), VipActionHandler {
    /**
     * Calls flow from handler method to controller to hook. A subclass that overrides onClose and
     * the rest bypasses the hooks unless it calls super.
     */
    val controller: VipController = object : VipController() {
        override fun getFragment(): Fragment = this@VipDialogFragment
        override fun onClose() = close()
        override fun onRetry() = retry()
        override fun onReset() = reset()
        override fun onSwitch(id: Int) = switchTo(id)
        override fun onPay(payType: PayType, id: String) = pay(payType, id)
    }

    override fun getFragment(): Fragment = controller.getFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a restored instance registers itself here, because a fresh one is registered by
        // show() after it is shown. Without this, the current controller would still point at the
        // destroyed fragment after recreation.
        if (savedInstanceState != null) {
            VipController.setCurrent(controller)
        }
    }

    open fun close() {
        dismissAllowingStateLoss()
    }

    open fun retry() {}

    open fun reset() {}

    open fun switchTo(id: Int) {}

    open fun pay(payType: PayType, id: String) {}

    open fun getCachedView(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}

    override fun onClose() {
        controller.onClose()
    }

    override fun onRetry() {
        controller.onRetry()
    }

    override fun onReset() {
        controller.onReset()
    }

    override fun onSwitch(id: Int) {
        controller.onSwitch(id)
    }

    override fun onPay(payType: PayType, id: String) {
        controller.onPay(payType, id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is an identity check, so destroying an older screen does not clear a newer
        // controller that has already replaced it.
        if (VipController.current() === controller) {
            VipController.setCurrent(null)
        }
        controller.releaseDestroyListener()
    }

    companion object {
        fun show(fm: FragmentManager, params: PayParams): VipController {
            val controller = VipController.current()
            // A live dialog's controller is returned unchanged and the new params are ignored, so
            // repeated calls never stack a second dialog.
            if (controller != null && controller.getFragment() is VipDialogFragment) {
                return controller
            }
            if (controller is ActivityVipController) {
                return controller
            }
            // 首次展示时，若价格接口时间不是今天则更新为当前时间
            if (SpManager.commonCheckFirst("vipShowFirstDayPrice")) {
                SpManager.setKeyNotFirst("vipShowFirstDayPrice")
                if (!DateUtils.isSameDay(Date(), Date(SpManager.getCommontLong("lastApiPriceListTime", 0)))) {
                    SpManager.setCommontLong("lastApiPriceListTime", System.currentTimeMillis())
                }
            }
            if (params.popupSource != null) {
                when (params.popupSource) {
                    VipPopupSource.MONTH_VIEW -> {
                        Analytics.onEvent("Show_VipPopup_MonthView", "月视图付费弹窗曝光")
                    }
                    VipPopupSource.SCHEDULE_OPERATE -> {
                        Analytics.onEvent("Show_VipPopup_EndTime", "时间段日程付费弹窗曝光")
                    }
                    else -> {}
                }
            }
            // FIRST-level requests return here before the channel check, so B-channel users still
            // get the FirstVipBFragment dialog.
            if (params.vipLevel == VipLevel.FIRST) {
                val fragment = FirstVipBFragment.show(params, fm)
                VipController.setCurrent(fragment.controller)
                return fragment.controller
            }

            // B 类渠道用户改走 Flutter 支付页
            val payChannel = PayChannelHelper()
            payChannel.prepare()
            if (payChannel.getChannelType() == PayChannelType.UserType.B) {
                val activity = ZjzyApplication.getTopActivity()
                // If there is no top activity, a B-channel user falls through to the
                // StartVipFragment dialog below.
                if (activity != null) {
                    // The activity is held through a WeakReference, so the controller kept as
                    // current does not keep the activity alive.
                    val c = ActivityVipController(WeakReference(activity))
                    VipController.setCurrent(c)
                    VipPayFlutterActivity.start(activity, params)
                    return c
                }
            }
            val fragment: VipDialogFragment = StartVipFragment(params)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            // show() commits a transaction and can throw, for instance after state has been saved.
            // The fallback retries through ViewUtils.showSafely with the same tag.
            try {
                fragment.show(fm, "vipDialog")
            } catch (e: Exception) {
                ViewUtils.showSafely(fragment, fm, "vipDialog")
            }
            VipController.setCurrent(fragment.controller)
            return fragment.controller
        }
    }
}
