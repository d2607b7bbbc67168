package com.calsavik.calendartime.ui.main.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.DataSource
import com.calsavik.calendartime.GlideException
import com.calsavik.calendartime.RequestListener
import com.calsavik.calendartime.Target

/**
 * webp加载监听
 */
class WebpLoadListener : RequestListener<Drawable> {
    /**
     * Casts without a check, so any resource that is not a WebpDrawable throws ClassCastException
     * here.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = (resource as WebpDrawable)
        drawable.s(1)
        // Returning false lets the target display the resource as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling, such as error placeholders, to the request.
        return false
    }
}
