/*
 * A click listener whose onClick does nothing, whatever view is passed.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
