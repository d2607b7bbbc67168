/*
 * Glide listener for the guide animation: an animated WebP result is set to loop forever, and
 * other drawables pass unchanged. Both callbacks return false, so Glide still puts the resource,
 * or the error, on the target itself.
 */
package com.calsavik.calendartime.ui.progress

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GuideImageListener : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // loop the animation forever
        (resource as? WebpDrawable)?.setLoopCount(WebpDrawable.LOOP_FOREVER)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
