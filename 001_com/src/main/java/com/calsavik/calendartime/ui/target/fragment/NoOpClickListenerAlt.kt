/*
 * Another View.OnClickListener that accepts any click, including a null view, and does nothing.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.view.View

object NoOpClickListenerAlt : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
