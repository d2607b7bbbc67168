/*
 * Predicate matching only RoundView instances, usable wherever a (View) -> Boolean is expected.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.view.View
import com.kproduce.roundcorners.RoundView

object RoundViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is RoundView
}
