/*
 * When the user confirms the auto-renewal agreement dialog, this starts the payment with the
 * stored options, closes the dialog and ticks the agreement checkbox.
 */
package com.calsavik.calendartime.ui.mine

import android.widget.CheckBox

class AutoBuyConfirmListener(
    private val checkBox: CheckBox,
    private val fragment: StartVipFragment,
    private val autoBuy: Boolean,
    private val payFrom: String,
) : AutoBuyAgreementDialog.ClickListener {

    override fun onConfirm(dialog: AutoBuyAgreementDialog) {
        fragment.startPayAsync(autoBuy, payFrom)
        dialog.dismiss()
        checkBox.isChecked = true
    }
}
