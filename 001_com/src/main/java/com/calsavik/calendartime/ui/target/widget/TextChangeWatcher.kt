/*
 * Adapts a no-argument callback to TextWatcher: onTextChanged calls it on every text change, while
 * the before and after hooks do nothing.
 */
package com.calsavik.calendartime.ui.target.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * 文本变化监听，文本变化时回调 onChanged
 */
class TextChangeWatcher(private val onChanged: () -> Unit) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
