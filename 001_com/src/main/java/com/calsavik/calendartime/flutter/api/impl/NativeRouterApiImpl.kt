/*
 * Handles Flutter's navigation requests by acting on the Activity that
 * ZjzyApplication.currentActivity() returns at the time of the call. openNativePage starts a
 * native page chosen by pageName. popPage and popPageWithResult finish the current Activity, and
 * popPageWithResult first hands back a result Intent. When there is no current Activity, each call
 * only logs, and openNativePage still answers Flutter with null.
 */
package com.calsavik.calendartime.flutter.api.impl

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.NativeRouterApi
import com.calsavik.calendartime.flutter.api.PageData
import com.calsavik.calendartime.flutter.module.aiPointsPay.AiPointsPayFlutterActivity

/**
 * 原生路由 API 实现
 * 负责处理 Flutter 侧的路由跳转请求
 */
class NativeRouterApiImpl : NativeRouterApi {

    companion object {
        private const val TAG = "NativeRouterApi"
        
        /** AI 积分支付页 pageName */
        private const val PAGE_AI_POINTS_PAY = "ai_points_pay"
    }

    override fun openNativePage(data: PageData, callback: (Result<Any?>) -> Unit) {
        Log.i(TAG, "openNativePage called from Flutter with data: $data")
        
        // 获取当前 Activity 用于启动页面
        val activity = ZjzyApplication.currentActivity()
        // Flutter gets a success reply even when no page opens, so the Dart side cannot tell this
        // case from a launch.
        if (activity == null) {
            callback(Result.success(null))
            return
        }
        
        // 根据 pageName 路由到对应页面
        when (data.pageName) {
            PAGE_AI_POINTS_PAY -> {
                AiPointsPayFlutterActivity.start(activity)
            }
            else -> {
                // An unknown pageName is only logged, and the callback below still reports
                // success.
                Log.w(TAG, "openNativePage: 未支持的 pageName=${data.pageName}")
            }
        }
        
        callback(Result.success(null))
    }

    override fun popPage() {
        Log.i(TAG, "popPage called from Flutter")
        
        // 获取当前 Activity 并 finish
        val activity = ZjzyApplication.currentActivity()
        if (activity == null) {
            return
        }
        activity.finish()
    }

    override fun popPageWithResult(result: Any?) {
        Log.i(TAG, "popPageWithResult called from Flutter")
        
        // 获取当前 Activity 并设置结果后 finish
        val activity = ZjzyApplication.currentActivity()
        if (activity == null) {
            return
        }
        
        // 将结果传递给 Activity 并返回 OK
        val resultIntent = Intent().apply {
            // The value is stored under the key "result". Listed primitive types keep their type,
            // any other object becomes its toString text, and null becomes a null String extra.
            when (result) {
                is String -> putExtra("result", result)
                is Int -> putExtra("result", result)
                is Boolean -> putExtra("result", result)
                is Float -> putExtra("result", result)
                is Double -> putExtra("result", result)
                is Long -> putExtra("result", result)
                else -> putExtra("result", result?.toString())
            }
        }
        // The result is set before finish so that it is in place when the Activity closes.
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
