package com.calsavik.calendartime.ui.schedule.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ki8
import com.calsavik.calendartime.sl9

/**
 * Puts the loaded bitmap into the view's ivImg child; the transition argument is ignored.
 */
internal class BitmapImageTarget(private val v: View) : ki8<Bitmap>() {
    override fun b(resource: Bitmap, t: sl9<in Bitmap>?) {
        v.findViewById<ImageView>(R.id.ivImg).setImageBitmap(resource)
    }
}
