/*
 * Resets the month view's drag state when the create-schedule dialog closes. It clears the
 * highlighted cell backgrounds and empties the shared list, reselects the held date, then zeroes
 * both shared refs.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.view.View
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import kotlin.jvm.internal.Ref

class DragDismissListener(
    private val views: MutableList<View>,
    private val fragment: ItemMonthViewFragment,
    private val selectedRef: Ref.LongRef,
    private val dragRef: Ref.LongRef
) : BottomScheduleCreateDialog.DismissCallback {
    override fun onDismiss() {
        views.forEach { it.background = null }
        views.clear()
        // Must run before the ref is zeroed, because it reads the held date.
        ItemMonthViewFragment.selectDate(fragment, selectedRef.element)
        selectedRef.element = 0
        dragRef.element = 0
    }
}
