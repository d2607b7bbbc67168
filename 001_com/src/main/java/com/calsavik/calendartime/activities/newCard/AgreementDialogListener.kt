/*
 * Handles confirmation of the auto-buy agreement dialog by starting the purchase, closing the
 * dialog, then ticking the given checkbox.
 */
package com.calsavik.calendartime.activities.newCard

import android.widget.CheckBox
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog

private class AgreementDialogListener(private val box: CheckBox) :
    AutoBuyAgreementDialog.ClickListener {
    override fun onConfirm(dialog: AutoBuyAgreementDialog) {
        NewCardManager.purchaseVipFromManager()
        dialog.dismiss()
        box.isChecked = true
    }
}
