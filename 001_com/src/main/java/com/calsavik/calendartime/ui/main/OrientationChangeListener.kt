/*
 * On every orientation event, passes the activity's current configuration orientation to the
 * shared transition handler and ignores the reported angle.
 */
package com.calsavik.calendartime.ui.main

import android.view.OrientationEventListener
import com.calsavik.calendartime.ActivityTransition

class OrientationChangeListener(private val activity: MainActivity): OrientationEventListener(activity) {
    override fun onOrientationChanged(angle: Int) {
        ActivityTransition.instance.onOrientation(activity.resources.configuration.orientation)
    }

}
