/*
 * Limits an EditText in CourseAddFragment to 20 characters, in the same way as
 * CharLimitTextWatcher. Once the trimmed text goes past 20 characters, it is replaced by its first
 * 20 characters, the cursor is placed at the end, and a short toast is anchored to the fragment's
 * root container.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

class CharLimitTextWatcherAlt(private val text: EditText,private val  fragment: CourseAddFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val str = editable?.toString()?.trim() ?: ""
        if (str.length > 20) {
            val tmp = str.substring(0, 20)
            // Writing the cut text back re-triggers this watcher, but it now fits the limit, so
            // nothing more happens.
            text.setText(tmp.toCharArray(), 0, tmp.length)
            text.setSelection(tmp.length)
            AlertToast.showAnchoredToast(ZjzyApplication.appContext.getString(R.string.text_max_char_num_limit_20),fragment.binding.rootContainer, duration = 500 )
        }
    }
}
