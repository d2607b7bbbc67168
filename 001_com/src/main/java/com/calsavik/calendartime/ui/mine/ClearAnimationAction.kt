/*
 * Stops, detaches and hides the fragment's bottom flash image; each step is skipped silently when
 * the binding is null.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ViewAnimUtils

internal class ClearAnimationAction(private val fragment: VipActionFragment) : () -> Unit {
    override fun invoke() {
        VipActionFragment.binding(fragment)?.imgBottomFlash?.animation?.cancel()
        VipActionFragment.binding(fragment)?.imgBottomFlash?.animation = null
        VipActionFragment.binding(fragment)?.imgBottomFlash?.let { ViewAnimUtils.gone(it) }

    }
}
