/*
 * Editor action listener that handles no action: returning false leaves each IME action to the
 * TextView's default handling.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.view.KeyEvent
import android.widget.TextView

class NoopEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }
}
