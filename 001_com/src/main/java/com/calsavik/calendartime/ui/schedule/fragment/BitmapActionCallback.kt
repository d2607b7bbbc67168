/*
 * Maps the bitmap dialog's three options onto one loaded bitmap: two options pass it to ShareUtils
 * share calls and one saves it to the album through the fragment, each on a background thread.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.graphics.Bitmap
import com.calsavik.calendartime.BitmapOptionsCallback
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.utils.ShareUtils

internal class BitmapActionCallback(
    private val fragment: EnterScheduleFragment,
    private val activity: Activity,
    private val bitmap: Bitmap
) : BitmapOptionsCallback {
    override fun onSaveLocal() {
        ThreadUtils.runInBackground { ShareUtils.shareImageToWeixin(activity, bitmap) }
    }

    override fun onSaveSystem() {
        ThreadUtils.runInBackground { ShareUtils.shareImageToCircle(activity, bitmap) }
    }

    override fun onPreview() {
        // Returns before saving when checkAndRequest reports true, so that tap starts no save.
        if (PermissionHelper.checkAndRequest(fragment.context as Activity, 4)) return
        ThreadUtils.runInBackground { fragment.saveImageToAlbum(activity, bitmap) }
    }
}
