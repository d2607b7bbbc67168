/*
 * Glide request listener that makes a loaded animated WebP play only once by setting its loop
 * count to 1. Both callbacks return false, so Glide still delivers the drawable to the target, or
 * handles the failure, in its usual way.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * webp加载监听
 */
class WebpLoadListener : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = (resource as WebpDrawable)
        // A loop count of 1 stops the animation after a single pass instead of repeating.
        drawable.setLoopCount(1)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
