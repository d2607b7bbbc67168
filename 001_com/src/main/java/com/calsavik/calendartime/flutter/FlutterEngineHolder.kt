package com.calsavik.calendartime.flutter

import android.content.Context

/** Creates the Flutter engine manager and warms the core engine at start; drops the engines that need not stay when the app is hidden. */
object FlutterEngineHolder {
    fun init(context: Context) {
        FlutterEngineManager.getOrCreate(context)
        FlutterManager.initEngine()
    }

    fun release(context: Context) = FlutterEngineManager.getOrCreate(context).clearUnpreserved()
}
