/*
 * Glide target that opens a BitmapDialog once the bitmap has loaded, with a BitmapActionCallback
 * holding that bitmap and the same activity and fragment. onLoadCleared is empty, so a cleared
 * load leaves an open dialog untouched.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.calsavik.calendartime.BitmapDialog
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BitmapDialogTarget(
    private val activity: Activity,
    private val fragment: EnterScheduleFragment
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        BitmapDialog(activity, BitmapActionCallback(fragment, activity, resource)).show()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
