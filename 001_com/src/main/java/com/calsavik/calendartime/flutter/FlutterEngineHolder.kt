package com.calsavik.calendartime.flutter

import android.content.Context

/** Creates the Flutter engine manager at start with the core module's engine (core and linked-calendar APIs) and drops the engines that need not stay when the app is hidden. */
object FlutterEngineHolder {
    private const val CORE_MODULE = "coreModule"

    fun init(context: Context) {
        FlutterEngineManager.getOrCreate(context).preloadEngines(listOf(FlutterEngineManager.EngineConfig(CORE_MODULE, null, "/", true, false)))
    }

    fun release(context: Context) = FlutterEngineManager.getOrCreate(context).clearUnpreserved()
}
