/*
 * Predicate that accepts a view only when it is exactly View.VISIBLE.
 */
package com.calsavik.calendartime.ui.target.widget

import android.view.View

object InitVisibilityFilter : (View) -> Boolean {
    override fun invoke(it: View): Boolean {
        return it.visibility == View.VISIBLE
    }
}
