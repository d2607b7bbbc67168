package com.calsavik.calendartime.flutter.module.vipPay

import android.app.Activity
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** Flutter pay page for B-channel users (VipDialogFragment.show); Dart reads the page's [params] through VipPayHostApi.getPayParams. */
class VipPayFlutterActivity : FlutterEngineActivity() {
    companion object {
        private const val ENGINE_ID = "vipPayModule"
        private const val ROUTE = "/vip_pay"

        /** The parameters of the pay page opened last. */
        var params: PayParams = PayParams()

        fun start(activity: Activity, params: PayParams) {
            this.params = params
            activity.startActivity(createIntent(activity, ENGINE_ID, ROUTE).setClass(activity, VipPayFlutterActivity::class.java))
        }
    }
}
