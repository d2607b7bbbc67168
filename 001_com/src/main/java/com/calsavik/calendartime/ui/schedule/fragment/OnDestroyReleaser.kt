/*
 * Passes a destroy callback on to a session action; when the action is null, onDestroy does
 * nothing, so null is accepted.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.DestroyCallback
import com.calsavik.calendartime.UserSessionHelper

/**
 * Forwards the destroy signal to [UserSessionHelper.ActionCallback.onFinished].
 */
private class OnDestroyReleaser(private val action: UserSessionHelper.ActionCallback?) : DestroyCallback {
    override fun onDestroy() {
        action?.onFinished()
    }
}
