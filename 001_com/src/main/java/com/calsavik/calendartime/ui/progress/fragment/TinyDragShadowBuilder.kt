/*
 * Drag shadow shrunk to 1×1 pixels; super is not called, so the view's own size is never applied.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.View
import android.widget.TextView

class TinyDragShadowBuilder(view: TextView) : View.DragShadowBuilder(view) {

    @SuppressLint("MissingSuperCall")
    override fun onProvideShadowMetrics(shadowSize: Point?, shadowTouchPoint: Point?) {
        shadowSize?.set(1, 1)
    }
}
