package com.calsavik.calendartime.ui.mine

import android.widget.TextView
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TipGoneEvent
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.AccountManager
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * 支付结果回调
 *
 * 根据支付结果做出不同处理：
 * - 成功：更新会员等级到 VIP、通知促销模块、发送 tipGone 事件、
 *          上报打点（beVipMember/trackPayPage/reportPurchase/reportOrder）
 *          并发送 RefreshEvent
 * - 失败：上报 BuyError 并提示支付失败信息
 */
class PayResultCallback(
    private val fragment: VipCenterFragment,
    private val orderTitle: String
) : PayManager.PayCallback {

    override fun onPayResult(payway: String, success: Boolean, info: String) {
        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
            return
        }

        if (success) {
            VipManager.setUserLevel(UserLevel.VIP)
            SalePromoStore.reset()
            VipCenterFragment.startPaymentForProduct(fragment, VipCenterFragment.getSelectedProductId(fragment), orderTitle)
            EventBus.getDefault().post(TipGoneEvent("tipGone"))
            Analytics.onEvent("beVipMember", VipCenterFragment.getProductTitleStatic(fragment, VipCenterFragment.getSelectedProductId(fragment)))
            VipCenterFragment.trackPayPage("", "")

            val price = (fragment.getCachedView(R.id.nowBuyPrice) as TextView).text.toString().toDouble()
            val code = VipCenterFragment.getSelectedProductId(fragment)
            Analytics.onPurchase(fragment.requireActivity(), code, price)
            Analytics.onPayment(code, payway, price.toInt(), VipActionManager.INSTANCE.getPeriodUnitLabel(code))
            EventBus.getDefault().post(RefreshEvent(true))
        } else {
            Analytics.onEvent("BuyError", "第三方失败:$info")
            val context = ZjzyApplication.instance
            var tip = context.getString(R.string.text_failure_to_pay)
            // 仅在有实际错误信息时附加到提示后
            if (info.isNotEmpty() && info != "null") {
                tip = "$tip:$info"
            }
            ToastUtils.showAnchoredToast(tip, fragment.activity!!.window.decorView, 1)
        }
    }
}
