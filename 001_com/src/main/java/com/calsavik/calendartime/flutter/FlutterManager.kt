package com.calsavik.calendartime.flutter

import com.calsavik.calendartime.app.ZjzyApplication

/** Starts the core Flutter engine (coreModule); making it binds the core and other-calendar channels in CoreServiceManager. */
object FlutterManager {
    const val CORE_ENGINE_ID = "coreModule"

    /** Creates the core engine, or keeps the one that runs (the app calls it at start and back from the background). */
    @JvmStatic
    fun initEngine() {
        FlutterEngineManager.getOrCreate(ZjzyApplication.appContext).getOrCreateEngine(FlutterEngineManager.EngineConfig(CORE_ENGINE_ID))
    }

    @JvmStatic
    fun getOtherCalendarApi() = CoreServiceManager.otherCalendarApi
}
