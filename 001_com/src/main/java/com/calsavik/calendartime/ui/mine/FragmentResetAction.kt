/*
 * Runs the fragment's entrance animation helper as a reusable no-argument action.
 */
package com.calsavik.calendartime.ui.mine

internal class FragmentResetAction(private val fragment: VipActionFragment) : () -> Unit {
    override fun invoke() {
        VipActionFragment.startEntranceAnimation(fragment)
    }
}
