/*
 * Click listener from the miss-card dialog that registers the fragment for the challenge number in
 * bean.
 */
package com.calsavik.calendartime.ui.challenge

import android.view.View
import com.app.modelintegral.data.bean.DailyAttendanceNumberBean

class DailyAttendanceNumberClickListener(val cardUpdateRunnable: CardUpdateRunnable,val bean: DailyAttendanceNumberBean ):View.OnClickListener{
    override fun onClick(view: View) {
        cardUpdateRunnable.refreshRunnable.fragment.registerActive(bean.number)
    }
}
