/*
 * Drag shadow builder that keeps the default drawing of the TextView but reports a 1×1 size, so
 * the drag shows almost no shadow.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.graphics.Point
import android.view.View
import android.widget.TextView

class SmallDragShadowBuilder(view: TextView) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(shadowSize: Point?, touchPoint: Point?) {
        shadowSize?.set(1, 1)
    }
}
