/*
 * Scales ViewPager pages down as they move away from the centre. The centred page stays at full
 * size, and a page one or more positions away sits at scale (0.88). pivotX slides between the
 * page's edge and its middle, so a shrinking page stays pinned toward the centred one.
 */
package com.calsavik.calendartime.widget.banner

import android.view.View
import androidx.viewpager.widget.ViewPager

class ZjScaleInTransformer : ViewPager.PageTransformer {

    private val defaultScale = 0.88f
    private var scale = defaultScale

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            // Off-screen pages to the left keep the minimum scale, pivoted on their right edge.
            position < -1 -> { // [-Infinity,-1)
                view.scaleX = scale
                view.scaleY = scale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> { // [-1,1]
                if (position < 0) { //[-1,0)
                    // Scale grows linearly from scale at -1 to 1 at 0. For example, at position
                    // -0.5 the factor is 0.5·0.12+0.88 = 0.94 and pivotX is 0.75 of the width.
                    val scaleFactor = (1 + position) * (1 - scale) + scale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (-position * 0.5f + 0.5f)
                } else { //[0,1]
                    val scaleFactor = (1 - position) * (1 - scale) + scale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // pivotX moves from the middle at 0 to the left edge at 1, matching the pivot
                    // of the branch beyond 1. At 0.5 it is a quarter of the width.
                    view.pivotX = pageWidth * (0.5f * (1 - position))
                }
            }
            else -> { //(1,+Infinity]
                view.pivotX = 0f
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

}
