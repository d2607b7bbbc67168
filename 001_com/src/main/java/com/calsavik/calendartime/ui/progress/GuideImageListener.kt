package com.calsavik.calendartime.ui.progress

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.DataSource
import com.calsavik.calendartime.GlideError
import com.calsavik.calendartime.GlideRequestListener
import com.calsavik.calendartime.GlideTarget

/**
 * Makes the month guide animation repeat instead of stopping after one pass.
 */
class GuideImageListener : GlideRequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: GlideTarget<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // loop the animation forever
        (resource as WebpDrawable).setLoopCount(-1)
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideError?,
        model: Any?,
        target: GlideTarget<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // false lets Glide handle the failure as usual, which leaves the guide image empty.
        return false
    }
}
