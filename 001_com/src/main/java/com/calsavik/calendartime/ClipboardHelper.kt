/*
 * Lazily fetches the system clipboard service from the application context and caches it in one
 * shared object; both public methods call ensureClipboard first.
 */
package com.calsavik.calendartime

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.calsavik.calendartime.app.ZjzyApplication

object ClipboardHelper {
    private var clipboardManager: ClipboardManager? = null

    /**
     * 确保 Manager 已获取
     */
    fun ensureClipboard() {
        if (clipboardManager == null) {
            clipboardManager = ZjzyApplication.INSTANCE.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
    }

    /**
     * 清空
     */
    fun clearClipboard() {
        ensureClipboard()
        // Clearing replaces the primary clip with an empty plain-text clip rather than removing
        // it.
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("", ""))
    }

    fun getClipboardManager(): ClipboardManager {
        ensureClipboard()
        return clipboardManager!!
    }
}
