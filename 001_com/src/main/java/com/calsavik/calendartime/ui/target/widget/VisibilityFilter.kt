/*
 * Predicate accepting only views whose visibility is exactly View.VISIBLE.
 */
package com.calsavik.calendartime.ui.target.widget

import android.view.View

object VisibilityFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }
}
