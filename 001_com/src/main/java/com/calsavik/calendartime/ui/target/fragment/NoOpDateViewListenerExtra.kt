/*
 * A DateViewListener that receives a date and a view and does nothing with them.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.view.View
import com.calsavik.calendartime.DateViewListener
import java.util.Date

object NoOpDateViewListenerExtra : DateViewListener {
    override fun onDateViewSelected(date: Date, v: View) {
    }
}
