/*
 * A DateViewListener whose onDateViewSelected returns Unit at once and ignores the date and the
 * view.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.view.View
import com.calsavik.calendartime.DateViewListener
import java.util.Date

object NoOpDateViewListenerAlt : DateViewListener {
    override fun onDateViewSelected(date: Date, view: View) = Unit
}
