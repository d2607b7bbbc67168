/*
 * Insets callback that ignores every value it receives and does nothing.
 */
package com.calsavik.calendartime.activities.newCard

import androidx.core.graphics.Insets

private object EmptyInsetsListener : (Insets) -> Unit {
    override fun invoke(inset: Insets) = Unit
}
