package com.calsavik.calendartime.flutter.module.vipPay

import android.app.Activity
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** Flutter VIP pay page that B-channel users get instead of the VIP dialog; Dart reads [params] through VipPayHostApi.getPayParams. */
class VipPayFlutterActivity : FlutterEngineActivity() {
    companion object {
        private const val ENGINE_ID = "vipPayModule"
        private const val ROUTE = "/vip_pay"

        /** The parameters of the page being opened (the popup source and VIP level). */
        var params: PayParams = PayParams()
            private set

        fun start(activity: Activity, params: PayParams) {
            this.params = params
            activity.startActivity(createIntent(activity, ENGINE_ID, ROUTE).setClass(activity, VipPayFlutterActivity::class.java))
        }
    }
}
