/*
 * Shows the fragment's image options for a clicked URL; a null URL or a null activity makes the
 * click do nothing.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.view.View
import com.calsavik.calendartime.UrlClickCallback

internal class ActivityUrlHandler(private val fragment: EnterScheduleFragment) : UrlClickCallback() {
    override fun onUrlClick(activity: Activity?, view: View?, url: String?) {
        if (url == null) return
        activity?.let { fragment.showImageOptions(it, url) }
    }
}
