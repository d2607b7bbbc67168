package com.calsavik.calendartime.desktop_widget.ui.crop

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.yalantis.ucrop.view.OverlayView

/**
 * The crop frame over a picture chosen as a widget background (uCrop's overlay), styled from WidgetUCropView's attributes.
 */
class WidgetOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    OverlayView(context, attrs, defStyleAttr) {

    fun applyStyledAttributes(typedArray: TypedArray) {
        processStyledAttributes(typedArray)
    }
}
