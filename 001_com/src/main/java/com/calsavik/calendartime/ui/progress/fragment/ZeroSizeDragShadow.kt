/*
 * A drag shadow shrunk to 1x1 pixel, so almost nothing follows the finger; the touch point is left
 * as passed.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Point
import android.view.View
import android.widget.TextView

internal class ZeroSizeDragShadow(view: TextView) : View.DragShadowBuilder(view) {
	override fun onProvideShadowMetrics(shadowSize: Point?, shadowTouchPoint: Point?) {
		shadowSize?.set(1, 1)
	}
}
