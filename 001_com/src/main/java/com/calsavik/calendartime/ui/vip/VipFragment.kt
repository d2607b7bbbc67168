/*
 * Page-based counterpart of VipDialogFragment, with the same private controller wiring from
 * VipActionHandler calls to the open hooks. The differences are that close() finishes the page
 * instead of dismissing a dialog, and the page registers itself as current on every creation, not
 * only on restore.
 */
package com.calsavik.calendartime.ui.vip

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.PayType
import com.calsavik.calendartime.VipActionHandler
import com.calsavik.calendartime.ui.base.BaseFragment

abstract class VipFragment : BaseFragment(), VipActionHandler {
    /**
     * Private here, unlike the dialog base, so outside code reaches this page only through
     * VipActionHandler or VipController.current().
     */
    private val controller: VipController = object : VipController() {
        override fun getFragment(): Fragment = this@VipFragment
        override fun onClose() = close()
        override fun onRetry() = retry()
        override fun onReset() = reset()
        override fun onSwitch(id: Int) = switchTo(id)
        override fun onPay(payType: PayType, id: String) = pay(payType, id)
    }

    override fun getFragment(): Fragment = controller.getFragment()

    /** The page registers as the VIP page now showing (a pay return checks it). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VipController.setCurrent(controller)
    }

    open fun close() {
        finishPage()
    }

    open fun retry() {}

    open fun reset() {}

    open fun switchTo(id: Int) {}

    open fun pay(payType: PayType, id: String) {}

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

    /**
     * Unlike the dialog base, destruction leaves VipController's current slot untouched.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
