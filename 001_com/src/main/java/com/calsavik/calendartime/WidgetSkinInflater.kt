/*
 * Gives the skin-support library skinnable versions of plain CheckBox, RadioButton and RadioGroup
 * tags, so these widgets take their colours from the current skin.
 */
package com.calsavik.calendartime

import android.content.Context
import android.util.AttributeSet
import android.view.View
import skin.support.app.SkinLayoutInflater
import skin.support.widget.SkinCompatCheckBox
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

/** Inflates the choice widgets (check boxes, radio buttons and groups) as their skinnable versions. */
class WidgetSkinInflater : SkinLayoutInflater {
    /**
     * Only the bare tag names match; for any other name it returns null and creates no view.
     */
    override fun createView(context: Context, name: String, attrs: AttributeSet?): View? = when (name) {
        "CheckBox" -> SkinCompatCheckBox(context, attrs)
        "RadioButton" -> SkinCompatRadioButton(context, attrs)
        "RadioGroup" -> SkinCompatRadioGroup(context, attrs)
        else -> null
    }
}
