/*
 * Drag shadow builder for a TextView that reports a 1x1 shadow size and leaves the touch point
 * unchanged.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Point
import android.view.View
import android.widget.TextView

class TextDragShadowBuilder(v: TextView) : View.DragShadowBuilder(v) {
    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.set(1, 1)
    }
}
