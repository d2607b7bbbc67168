/*
 * Returning true marks an editor action as handled, so every action except Done is consumed and
 * Done gets default handling.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeDoneListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return actionId != EditorInfo.IME_ACTION_DONE
    }
}
