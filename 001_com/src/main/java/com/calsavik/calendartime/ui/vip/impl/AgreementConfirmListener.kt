/*
 * Confirming the auto-renew agreement dialog starts the purchase on the fragment with the stored
 * billing flag, price and payway. It then closes the dialog and ticks the agreement box.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.widget.CheckBox
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog

/**
 * 自动续费协议弹窗同意回调：同意后继续购买，并勾选协议。
 */
class AgreementConfirmListener(
    private val box: CheckBox,
    private val vipFragment: StartVipFragment,
    private val googleBilling: Boolean,
    private val price: Price,
    private val payway: String
) : AutoBuyAgreementDialog.ClickListener {
    override fun onConfirm(dialog: AutoBuyAgreementDialog) {
        vipFragment.startPurchase(googleBilling, price, payway)
        dialog.dismiss()
        box.isChecked = true
    }
}
