package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.flutter.api.FlutterAppThemeApi
import io.flutter.plugin.common.BinaryMessenger
import skin.support.SkinCompatManager

/** Sends the app's theme snapshot to one engine's Dart side whenever the skin changes, until closed. */
class NativeAppThemeBridge(binaryMessenger: BinaryMessenger) : SkinCompatManager.SkinObserver {
    private val themeApi = FlutterAppThemeApi(binaryMessenger)

    init {
        SkinCompatManager.getInstance()?.addObserver(this)
    }

    override fun updateSkin() {
        themeApi.onThemeChanged(NativeAppThemeSnapshotProvider.snapshot()) { }
    }

    fun close() {
        SkinCompatManager.getInstance()?.deleteObserver(this)
    }
}
