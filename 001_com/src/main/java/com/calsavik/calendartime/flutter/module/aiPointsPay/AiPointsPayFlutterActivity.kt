package com.calsavik.calendartime.flutter.module.aiPointsPay

import android.app.Activity
import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** Flutter page where the user buys AI points (opened by Dart's openNativePage "ai_points_pay"). */
class AiPointsPayFlutterActivity : FlutterEngineActivity() {
    companion object {
        private const val ENGINE_ID = "aiPointsPayModule"
        private const val ROUTE = "/ai_points_pay"

        fun start(activity: Activity) {
            activity.startActivity(createIntent(activity, ENGINE_ID, ROUTE).setClass(activity, AiPointsPayFlutterActivity::class.java))
        }
    }
}
