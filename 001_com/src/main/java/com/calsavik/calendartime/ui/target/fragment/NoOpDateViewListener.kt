/*
 * A DateViewListener that ignores both the selected date and the view passed with it.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.view.View
import com.calsavik.calendartime.DateViewListener
import java.util.Date

// 空实现的 DateViewListener
object NoOpDateViewListener : DateViewListener {
    override fun onDateViewSelected(selectedDate: Date, v: View) {}
}
