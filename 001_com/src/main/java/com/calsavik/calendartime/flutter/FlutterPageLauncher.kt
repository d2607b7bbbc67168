package com.calsavik.calendartime.flutter

import android.app.Activity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Opens a Flutter page: the engine of [engineId] is made (or reused) first, running [entrypoint] at [route],
 * so a caller can reach its APIs as soon as launch returns; then the host activity starts on that engine.
 */
class FlutterPageLauncher private constructor(private val activity: Activity) {
    private var engineId = "default"
    private var entrypoint: String? = null
    private var route = "/"

    companion object {
        fun create(activity: Activity) = FlutterPageLauncher(activity)
    }

    fun setEngineId(engineId: String) = apply { this.engineId = engineId }

    fun setEntrypoint(entrypoint: String) = apply { this.entrypoint = entrypoint }

    fun setRoute(route: String) = apply { this.route = route }

    fun launch(activityClass: Class<out FlutterEngineActivity>) {
        val dartEntrypoint = entrypoint?.let {
            DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), it)
        }
        FlutterEngineManager.getOrCreate(activity)
            .getOrCreateEngine(FlutterEngineManager.EngineConfig(engineId, dartEntrypoint, route))
        activity.startActivity(FlutterEngineActivity.createIntent(activity, engineId, route).setClass(activity, activityClass))
    }
}
