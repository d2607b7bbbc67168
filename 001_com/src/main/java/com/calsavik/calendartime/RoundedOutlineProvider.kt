package com.calsavik.calendartime

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outline of a view with rounded corners of [radius] px; with clipToOutline it clips the view's content. */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
