package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * The soft keyboard ("control center" in the editors): showing it for a field, and telling a page
 * when it appears, disappears or changes height. The keyboard is taken as shown when it covers
 * more than 15% of the window's root view.
 */
object ControlCenterUtils {

    /** Keyboard changes of one page, registered with [registerListener]. */
    interface Listener {
        /** The covered height changed; [statusCode] is the new keyboard height in pixels (0 when hidden). */
        fun onHeightChanged(statusCode: Int)
        fun onShown()
        fun onHidden()
    }

    private const val SHOW_RETRY_DELAY = 100L

    /** Whether the keyboard was showing at the last layout pass of a registered page. */
    @Volatile
    private var showing = false

    /** The root view last seen by a listener, for [isControlCenterShowing] without a page at hand. */
    private var lastRoot: WeakReference<View>? = null

    @JvmStatic
    fun isControlCenterShowing(): Boolean {
        val root = lastRoot?.get() ?: return showing
        return keyboardHeight(root) > 0
    }

    /**
     * Focuses [view] and opens the keyboard for it. The request is repeated once after a short
     * delay, because right after a window gains focus the first request is often ignored.
     */
    @JvmStatic
    fun showControlCenter(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            view.postDelayed({ imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }, SHOW_RETRY_DELAY)
        }
    }

    /** Opens the keyboard for [editText] with the cursor at the end of its text. */
    @JvmStatic
    fun showSoftInput(editText: EditText?) {
        editText ?: return
        editText.setSelection(editText.text?.length ?: 0)
        showControlCenter(editText)
    }

    /**
     * Reports keyboard changes of [activity]'s window to [listener] until the window's view tree
     * goes away. onShown/onHidden are sent only on a change, onHeightChanged whenever the height
     * differs from the last one reported.
     */
    @JvmStatic
    fun registerListener(activity: Activity?, listener: Listener) {
        val root = activity?.window?.decorView ?: return
        lastRoot = WeakReference(root)
        var lastHeight = keyboardHeight(root)
        var lastShown = lastHeight > 0
        showing = lastShown
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!root.viewTreeObserver.isAlive) return
                val height = keyboardHeight(root)
                if (height != lastHeight) {
                    lastHeight = height
                    listener.onHeightChanged(height)
                }
                val shown = height > 0
                if (shown != lastShown) {
                    lastShown = shown
                    showing = shown
                    if (shown) listener.onShown() else listener.onHidden()
                }
            }
        })
    }

    /** The height of the root view hidden below the visible frame, or 0 when that is 15% or less (bars, not a keyboard). */
    private fun keyboardHeight(root: View): Int {
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val total = root.rootView.height
        val covered = total - visible.bottom
        return if (covered > total * 0.15f) covered else 0
    }
}
