/*
 * Wraps android.util.Log behind one switch, enabled. The debug, log and verbose overloads drop
 * their output while it is off, and the lambda overloads don't run the lambda at all, so building
 * a costly message costs nothing. The force overloads log even when it is off, and error logs
 * regardless of it.
 */
package com.calsavik.calendartime

import android.util.Log

/** The app's debug log: tagged lines through android.util.Log; lazy messages are only built when logging is on. */
object Logger {
    @JvmStatic var enabled = true

    /**
     * A null tag falls back to "Logger", and a null msg prints as the text "null" instead of
     * throwing.
     */
    private fun out(tag: String?, msg: Any?) { if (enabled) Log.d(tag ?: "Logger", msg.toString()) }

    @JvmStatic fun d(tag: String?, msg: String?) = out(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = out(tag, msg)
    @JvmStatic fun debug(tag: String?, block: () -> Any?) { if (enabled) out(tag, block()) }
    @JvmStatic fun debug(block: () -> Any?) = debug("Logger", block)
    @JvmStatic fun verbose(block: () -> Any?) { if (enabled) Log.v("Logger", block().toString()) }
    @JvmStatic fun log(tag: String?, msg: String?) = out(tag, msg)
    @JvmStatic fun log(tag: String?, block: () -> Any?) { if (enabled) out(tag, block()) }
    /**
     * force lets one call log while enabled is false.
     */
    @JvmStatic fun log(tag: String?, force: Boolean, block: () -> Any?) { if (enabled || force) Log.d(tag ?: "Logger", block().toString()) }
    /** A lazy message; a Pair gives (tag, message). */
    @JvmStatic fun log(block: () -> Any?) { if (enabled) block().let { if (it is Pair<*, *>) out(it.first?.toString(), it.second) else out("Logger", it) } }
    @JvmStatic fun logTagged(tag: String?, block: () -> Any?) = log(tag, block)
    @JvmStatic fun logTiming(block: () -> Pair<String, String>) = log(block)
    /**
     * Here the Pair's first item is the tag, with no "Logger" fallback.
     */
    @JvmStatic fun print(block: () -> Pair<String, String>, force: Boolean) { if (enabled || force) block().let { Log.d(it.first, it.second) } }
    @JvmStatic fun logDebugFlagged(block: () -> Pair<String, String>, force: Boolean) = print(block, force)
    @JvmStatic fun error(tag: String?, msg: String?) { Log.e(tag ?: "Logger", msg.toString()) }
    @JvmStatic fun logError(tag: String?, msg: String?) = error(tag, msg)
    /**
     * Does nothing: every line goes straight to logcat, so there is no buffer to write out.
     */
    @JvmStatic fun flush() {}
}
