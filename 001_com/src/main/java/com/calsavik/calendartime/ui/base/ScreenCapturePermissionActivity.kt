/*
 * Asks the user for screen-capture consent from a short-lived activity and reports the outcome
 * through one static callback. start stores the callback and launches the activity in its own
 * task. onCreate immediately starts the system consent intent, and onActivityResult stores a
 * granted result in ScreenCaptureManager before reporting. The resultDelivered flag and the
 * nulling of the callback keep reporting to one call per activity, and onDestroy reports false if
 * nothing was delivered.
 */
package com.calsavik.calendartime.ui.base

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calsavik.calendartime.ScreenCaptureManager

class ScreenCapturePermissionActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CODE_SCREEN_CAPTURE = 1001

        // 内存中的授权结果回调
        private var callback: ((Boolean) -> Unit)? = null

        /**
         * 清除回调
         */
        fun clearCallback() {
            this.callback = null
        }

        /**
         * 启动Activity
         * @param context Context实例
         * @param callback 授权结果回调
         */
        fun start(context: Context, callback: (Boolean) -> Unit) {
            // Replaces any earlier pending callback, so a second start before the first finishes
            // leaves only the newest caller to be notified.
            this.callback = callback
            val intent = Intent(context, ScreenCapturePermissionActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            }
            context.startActivity(intent)
        }
    }

    private var mediaProjectionManager: MediaProjectionManager? = null
    private var resultDelivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 无动画
        overridePendingTransition(0, 0)

        // 获取MediaProjectionManager
        mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // 请求屏幕捕获权限
        try {
                // On API 34 and up the consent intent is built with a default-display config;
                // below that, the plain intent is used.
                val captureIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14+ 可以配置MediaProjection
                    val config = MediaProjectionConfig.createConfigForDefaultDisplay()
                    mediaProjectionManager?.createScreenCaptureIntent(config)
                } else {
                    // Android 13 及以下
                    mediaProjectionManager?.createScreenCaptureIntent()
                }

            captureIntent?.let { intent ->
                startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while building or starting the consent intent reports false and closes
            // the activity.
            finishWithResult(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            // Success needs both RESULT_OK and non-null data; denial or cancel reports false.
            if (resultCode == RESULT_OK && data != null) {
                // 保存授权结果
                ScreenCaptureManager.setResultData(resultCode, data)
                // 回调成功
                finishWithResult(true)
            } else {
                // 回调失败
                finishWithResult(false)
            }
        } else {
            // Any other request code also reports false and closes, so this activity serves one
            // request only.
            finishWithResult(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers destruction without a result, so the caller still hears false once.
        if (!resultDelivered) {
            // 如果Activity在结果传递之前销毁（比如用户按返回键），确保回调被清除
            callback?.invoke(false)
            callback = null
        }
    }

    private fun finishWithResult(success: Boolean) {
        // Guard against double reporting when both onActivityResult and an error path reach here.
        if (resultDelivered) return
        resultDelivered = true

        // 通过回调返回结果
        callback?.invoke(success)
        callback = null

        finish()
        // Called after finish() so the closing also runs without animation, matching the opening
        // in onCreate.
        overridePendingTransition(0, 0) // 无动画
    }
}
