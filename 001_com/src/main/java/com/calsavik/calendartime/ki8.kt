package com.calsavik.calendartime

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide's transition, under its minified name. */
typealias sl9<R> = Transition<R>

/** A Glide target under its minified name: [b] gets the loaded resource. */
abstract class ki8<T : Any> : CustomTarget<T>() {
    abstract fun b(resource: T, transition: sl9<in T>?)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = b(resource, transition)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
