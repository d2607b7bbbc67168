package com.calsavik.calendartime.ui.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.LoadException
import com.calsavik.calendartime.LoadTarget
import com.calsavik.calendartime.RequestListener
import com.calsavik.calendartime.ResourceDataSource

/**
 * Glide listener for WebP drawables. It returns false from both callbacks, so Glide still handles
 * the failure and sets the resource on the target itself.
 */
internal class WebpRequestListener : RequestListener<Drawable> {

    override fun onLoadFailed(e: LoadException?, model: Any?, target: LoadTarget<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: LoadTarget<Drawable>?, dataSource: ResourceDataSource, isFirstResource: Boolean): Boolean {
        (resource as WebpDrawable).s(1)
        return false
    }
}
