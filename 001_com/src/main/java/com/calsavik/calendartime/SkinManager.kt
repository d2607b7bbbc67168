/*
 * Wraps the skin engine so that callers go through one object, and every call does nothing when it
 * was built without a manager. init sets up the engine and stores the wrapper; getInstance returns
 * that wrapper, or a fresh empty one when init has not run. The setup methods return the wrapper,
 * so they can be chained.
 */
package com.calsavik.calendartime

import android.app.Application
import skin.support.SkinCompatManager
import skin.support.app.SkinLayoutInflater

/**
 * The app's entry to the skin engine (skin-support). A skin is a resource APK named "<name>.skin";
 * "" is the built-in default. Processes that never set it up report the default skin.
 */
class SkinManager private constructor(private val manager: SkinCompatManager?) {
    interface LoadListener {
        fun onStart() {}
        fun onSuccess() {}
        fun onFailed(message: String?) {}
    }

    val skinName: String get() = manager?.curSkinName ?: ""

    fun addInflater(inflater: SkinLayoutInflater) = apply { manager?.addInflater(inflater) }

    fun setStatusBarColorEnabled(enabled: Boolean) = apply { manager?.setSkinStatusBarColorEnable(enabled) }

    fun setWindowBackgroundEnabled(enabled: Boolean) = apply { manager?.setSkinWindowBackgroundEnable(enabled) }

    fun addLoader(loader: SkinCompatManager.SkinLoaderStrategy) = apply { manager?.addStrategy(loader) }

    /**
     * With no manager the listener is never called; otherwise the engine's start, success and
     * failure reach it one for one, and strategy is passed through unchanged.
     */
    fun loadSkin(name: String, listener: LoadListener, strategy: Int) {
        manager?.loadSkin(name, object : SkinCompatManager.SkinLoaderListener {
            override fun onStart() = listener.onStart()
            override fun onSuccess() = listener.onSuccess()
            override fun onFailed(errMsg: String?) = listener.onFailed(errMsg)
        }, strategy)
    }

    companion object {
        private var instance: SkinManager? = null

        fun init(application: Application): SkinManager =
            SkinManager(SkinCompatManager.init(application)).also { instance = it }

        fun getInstance(): SkinManager = instance ?: SkinManager(null)
    }
}
