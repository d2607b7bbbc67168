package com.calsavik.calendartime.flutter.module.splashGuide

import com.calsavik.calendartime.SessionManager
import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** The onboarding guide drawn by Flutter (the VIP offer it shows is FirstVipBFragment); closing the offer ends the guide. */
class SplashGuideActivity : FlutterEngineActivity() {
    fun finishGuide() {
        SessionManager.markLaunched()
        finish()
    }
}
