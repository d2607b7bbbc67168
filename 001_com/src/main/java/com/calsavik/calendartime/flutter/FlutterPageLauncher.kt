package com.calsavik.calendartime.flutter

import android.app.Activity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor

/** Opens a Flutter page: makes (or reuses) its module's engine on the given entrypoint and route, then starts the host page on it. */
class FlutterPageLauncher private constructor(private val activity: Activity) {
    private var engineId = "default"
    private var entrypoint: String? = null
    private var route = "/"

    fun setEngineId(id: String) = apply { engineId = id }

    fun setEntrypoint(name: String) = apply { entrypoint = name }

    fun setRoute(route: String) = apply { this.route = route }

    fun launch(host: Class<out FlutterEngineActivity>) {
        val dartEntrypoint = entrypoint?.let { DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), it) }
        FlutterEngineManager.getOrCreate(activity).getOrCreateEngine(FlutterEngineManager.EngineConfig(engineId, dartEntrypoint, route))
        activity.startActivity(FlutterEngineActivity.createIntent(activity, engineId, route).setClass(activity, host))
    }

    companion object {
        fun create(activity: Activity) = FlutterPageLauncher(activity)
    }
}
