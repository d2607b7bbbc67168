/*
 * Flags the price hidden, lets back or outside touch dismiss the dialog, sets the price text,
 * hides the masks and starts the badge bounce.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ViewAnimUtils

internal class PriceDialogSetup(private val fragment: VipActionFragment) : () -> Unit {
    override fun invoke() {
        VipActionFragment.setPriceShown(fragment, false)
        fragment.dialog?.setCancelable(true)
        fragment.dialog?.setCanceledOnTouchOutside(true)
        VipActionFragment.binding(fragment)?.vipActionBtnPrice?.text = "98"
        VipActionFragment.binding(fragment)?.layoutMasks?.let { ViewAnimUtils.gone(it) }
        VipActionFragment.startBadgeBounce(fragment)
    }
}
