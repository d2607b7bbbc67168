/*
 * Builds a row of single-digit number fields and joins their text into the code. Each field's
 * watcher moves focus forward after a digit and reports the joined text to the listener on every
 * change, even when it is empty. Delete on an empty field clears the previous field and focuses
 * it. The box count is read once, at construction.
 */
package com.calsavik.calendartime.widget.verifyEdittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout

/** Verification-code input: one box per digit (4 by default, "count" attribute style), focus moves on as digits are typed. */
class VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val edits = mutableListOf<EditText>()
    private var listener: ((VerifyEditText?, String?) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // Reads "count" with no namespace; without attrs or the attribute it is 4.
        val count = attrs?.getAttributeIntValue(null, "count", 4) ?: 4
        repeat(count) { i ->
            val e = EditText(context)
            e.gravity = Gravity.CENTER
            e.inputType = InputType.TYPE_CLASS_NUMBER
            // One character per box, so the joined code never gets longer than the box count.
            e.filters = arrayOf(InputFilter.LengthFilter(1))
            e.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Focus moves only after a non-empty edit and never past the last box;
                    // clearing a box keeps focus there.
                    if (!s.isNullOrEmpty() && i < edits.lastIndex) edits[i + 1].requestFocus()
                    listener?.invoke(this@VerifyEditText, getContent())
                }
            })
            e.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && e.text.isEmpty() && i > 0) {
                    // This setText fires the previous box's watcher, which reports the shortened
                    // code.
                    edits[i - 1].setText("")
                    edits[i - 1].requestFocus()
                    true
                } else false
            }
            edits.add(e)
            addView(e, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Called with the digits entered so far on every change. */
    fun setInputCompleteListener(listener: (VerifyEditText?, String?) -> Unit) {
        this.listener = listener
    }

    fun getContent(): String = edits.joinToString("") { it.text.toString() }

    /** The first box, the one that takes focus and the soft keyboard. */
    fun getOneEdit(): EditText = edits.first()

    fun clear() {
        edits.forEach { it.setText("") }
        // Each setText above has already reported to the listener; focus then returns to the first
        // box.
        edits.first().requestFocus()
    }

    /**
     * Focus goes to the first empty box, or to the last box when every box is filled.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        (edits.firstOrNull { it.text.isEmpty() } ?: edits.last()).requestFocus()
}
