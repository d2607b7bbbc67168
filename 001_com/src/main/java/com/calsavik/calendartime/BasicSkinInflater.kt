package com.calsavik.calendartime

import android.content.Context
import android.util.AttributeSet
import android.view.View
import skin.support.app.SkinLayoutInflater
import skin.support.widget.SkinCompatButton
import skin.support.widget.SkinCompatEditText
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatView

/** Inflates the plain text widgets and views of a layout as their skinnable versions. */
class BasicSkinInflater : SkinLayoutInflater {
    override fun createView(context: Context, name: String, attrs: AttributeSet?): View? = when (name) {
        "TextView" -> SkinCompatTextView(context, attrs)
        "Button" -> SkinCompatButton(context, attrs)
        "EditText" -> SkinCompatEditText(context, attrs)
        "View" -> SkinCompatView(context, attrs)
        else -> null
    }
}
