/*
 * A Glide listener that makes a loaded animated WebP play its loop only once. Both callbacks
 * return false, so Glide still handles failures and sets the drawable on the target itself.
 */
package com.calsavik.calendartime.ui.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource

internal class WebpRequestListener : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        (resource as WebpDrawable).setLoopCount(1)
        return false
    }
}
