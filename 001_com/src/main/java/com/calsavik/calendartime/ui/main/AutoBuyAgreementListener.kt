/*
 * Handles confirmation in the auto-buy agreement dialog. It passes the chosen price, source and
 * channel to the splash guide activity's payment flow, closes the dialog, and then ticks the
 * agreement checkbox so the accepted state shows on screen.
 */
package com.calsavik.calendartime.ui.main

import android.widget.CheckBox
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog

class AutoBuyAgreementListener(
    private val checkBox: CheckBox,
    private val activity: SplashGuideActivity,
    private val autoBuy: Boolean,
    private val price: Price,
    private val source: String,
    private val channel: String
) : AutoBuyAgreementDialog.ClickListener {
    override fun onConfirm(dialog: AutoBuyAgreementDialog) {
        SplashGuideActivity.startPaymentFlow(activity, autoBuy, price, source, channel)
        dialog.dismiss()
        checkBox.isChecked = true
    }
}
