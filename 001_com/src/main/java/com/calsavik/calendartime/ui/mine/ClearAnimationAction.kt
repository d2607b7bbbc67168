package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ViewAnimUtils

internal class ClearAnimationAction(private val fragment: VipActionFragment) : () -> Unit {
    override fun invoke() {
        // Cancel first, then clear, so no pending animation keeps running or restarts before the
        // view is hidden.
        VipActionFragment.binding(fragment)?.r?.animation?.cancel()
        VipActionFragment.binding(fragment)?.r?.animation = null
        VipActionFragment.binding(fragment)?.r?.let { ViewAnimUtils.hide(it) }

    }
}
