package com.calsavik.calendartime

/** Holds the one listener told each time the app returns to the foreground. */
object ForegroundNotifier {
    interface Listener {
        fun onForeground()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getListener(): Listener? = listener
}
