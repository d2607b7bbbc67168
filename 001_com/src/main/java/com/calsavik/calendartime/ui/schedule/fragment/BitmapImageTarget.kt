/*
 * Glide target that puts the loaded bitmap into the ImageView with id ivImg inside the given view.
 * The lookup runs on every delivery, and clearing the load leaves the image as it was set.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.calsavik.calendartime.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BitmapImageTarget(private val v: View) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
        v.findViewById<ImageView>(R.id.ivImg).setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
