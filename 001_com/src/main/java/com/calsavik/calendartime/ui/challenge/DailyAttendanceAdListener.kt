/*
 * Shows a loaded ad in the fragment's ad_container. Only the first view of the response is used:
 * it goes to the AdCallback held in callbackRef when one is set, is added to the container, and
 * the container is made visible.
 */
package com.calsavik.calendartime.ui.challenge

import android.view.View
import android.widget.FrameLayout
import com.calsavik.calendartime.AdCallback
import com.calsavik.calendartime.AdListener
import com.calsavik.calendartime.AdResponse
import com.calsavik.calendartime.R
import kotlin.jvm.internal.Ref

class DailyAttendanceAdListener(val callbackRef: Ref.ObjectRef<*> ,val fragment: DailyAttendanceCardFragment) : AdListener{
    override fun onAdRemoved(view: View?) {

    }

    override fun onAdLoaded(adRes: AdResponse) {
        val anyViews = adRes.views
        // A null or empty view list leaves the container untouched.
        if (anyViews==null || anyViews.isEmpty()){
            return
        }
        val callback = callbackRef.element as AdCallback?
        callback?.onAdShow(anyViews[0])
        fragment.requireView().findViewById<FrameLayout>(R.id.ad_container).addView(anyViews[0])
        fragment.requireView().findViewById<FrameLayout>(R.id.ad_container).visibility = View.VISIBLE
    }
}
