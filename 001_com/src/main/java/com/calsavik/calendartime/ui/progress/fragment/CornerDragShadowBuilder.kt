/*
 * Supplies a drag shadow of a fixed 10 by 10 size, setting no touch point itself.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Point
import android.view.View

class CornerDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.set(10, 10)
    }
}
