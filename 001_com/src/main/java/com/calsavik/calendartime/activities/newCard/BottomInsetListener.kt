/*
 * Shifts the view upward by the bottom inset height; a null view makes the call do nothing.
 */
package com.calsavik.calendartime.activities.newCard

import android.view.View
import androidx.core.graphics.Insets

private class BottomInsetListener(private val view: View?) : (Insets) -> Unit {
    override fun invoke(inset: Insets) {
        view?.translationY = -inset.bottom.toFloat()
    }
}
