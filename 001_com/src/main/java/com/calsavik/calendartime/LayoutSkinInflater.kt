/*
 * Swaps three plain layout containers for their skin-support versions while inflating, so their
 * backgrounds follow the skin.
 */
package com.calsavik.calendartime

import android.content.Context
import android.util.AttributeSet
import android.view.View
import skin.support.app.SkinLayoutInflater
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatRelativeLayout

/** Inflates the plain layouts as their skinnable versions (their backgrounds follow the skin). */
class LayoutSkinInflater : SkinLayoutInflater {
    /**
     * Names must match exactly, so a fully qualified tag such as android.widget.LinearLayout also
     * gets null, as every other name does.
     */
    override fun createView(context: Context, name: String, attrs: AttributeSet?): View? = when (name) {
        "LinearLayout" -> SkinCompatLinearLayout(context, attrs)
        "FrameLayout" -> SkinCompatFrameLayout(context, attrs)
        "RelativeLayout" -> SkinCompatRelativeLayout(context, attrs)
        else -> null
    }
}
