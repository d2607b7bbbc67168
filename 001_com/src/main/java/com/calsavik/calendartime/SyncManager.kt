/*
 * Switches the app skin through SkinManager with one shared instance, passing SkinManager's load
 * events on to a SyncCallback. onStart and onFailure do nothing by default, so callers need to
 * implement only onSuccess.
 */
package com.calsavik.calendartime

/** Switches the app's skin through SkinManager; "" with strategy -1 goes back to the default skin. */
class SyncManager private constructor() {
    interface SyncCallback {
        fun onStart() {}
        fun onSuccess()
        fun onFailure(msg: String?) {}
    }

    /**
     * strategy goes to loadSkin unchanged.
     */
    fun sync(skinName: String, callback: SyncCallback, strategy: Int) {
        SkinManager.getInstance().loadSkin(skinName, object : SkinManager.LoadListener {
            override fun onStart() = callback.onStart()
            override fun onSuccess() = callback.onSuccess()
            override fun onFailed(message: String?) = callback.onFailure(message)
        }, strategy)
    }

    companion object {
        private val instance = SyncManager()

        fun getInstance() = instance
    }
}
