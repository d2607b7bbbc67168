/*
 * Sends one install-attribution report to Flutter through the engine registered under ENGINE_ID,
 * gated by flags kept in a private preferences file. onAgreementGranted stores eligibility only
 * the first time it runs and then calls tryReport. tryReport checks eligibility, the reported flag
 * and an in-memory in-flight flag, then gathers app, device and referrer data and passes them to
 * FlutterAttributionApi. The reported flag is written only when the callback delivers a successful
 * true result, so any other outcome lets a later tryReport send again.
 */
package com.calsavik.calendartime.flutter.api.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.webkit.WebSettings
import com.core.baselibrary.app.TargetShareDialog
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.flutter.FlutterEngineManager
import com.calsavik.calendartime.flutter.api.AttributionAppData
import com.calsavik.calendartime.flutter.api.AttributionDeviceData
import com.calsavik.calendartime.flutter.api.AttributionReferrerData
import com.calsavik.calendartime.flutter.api.FlutterAttributionApi
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MainUtil
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 归因数据采集与上报。
 *
 * 一次性上报，成功后用 SP 标记，后续调用直接返回。
 *
 * 判定逻辑：
 * - [onAgreementGranted]：仅同意时才判定这次登录是否是新用户
 * - [tryReport]：标准入口——已判定是新用户则上报
 */
object AttributionReporter {

    private const val SP_NAME = "attribution_pref"
    private const val KEY_REPORTED = "attribution_reported"
    private const val KEY_ELIGIBLE = "attribution_eligible"
    /**
     * Once this key is true, KEY_ELIGIBLE is never rewritten, so the first recorded answer sticks
     * for the life of the install's preferences.
     */
    private const val KEY_ELIGIBILITY_DECIDED = "attribution_eligibility_decided"
    /**
     * If FlutterEngineManager has no engine under this id, tryReport returns without sending and
     * without marking anything.
     */
    private const val ENGINE_ID = "coreModule"
    /**
     * Process-wide guard that is true from the moment a report starts until its callback or an
     * exception clears it, so overlapping calls send at most once. It lives only in memory, so
     * each launch starts at false.
     */
    private val isReporting = AtomicBoolean(false)

    /** 从 App 获取基础信息 */
    private fun collectAppData(): AttributionAppData = AttributionAppData(
        packageName = safeGet { TargetShareDialog.getPackageName() },
        versionName = safeGet { TargetShareDialog.getVersion() },
        qid = safeGet { TargetShareDialog.getChannel() }
    )

    /** 采集设备信息 */
    private fun collectDeviceData(context: Context): AttributionDeviceData {
        val dm = context.resources.displayMetrics
        val locale = Locale.getDefault()

        return AttributionDeviceData(
            taskId = MainUtil.getCurrentTab().takeIf { !it.isNullOrBlank() },
            deviceId = DeviceUtils.getDeviceId(context),
            oaid = null,
            imeis = null,
            androidId = null,
            vendor = Build.MANUFACTURER,
            model = Build.MODEL,
            device = Build.DEVICE,
            os = "android",
            osVersion = Build.VERSION.RELEASE,
            language = locale.language,
            locale = locale?.toString(),
            timezone = java.util.TimeZone.getDefault().id,
            ua = safeGet { WebSettings.getDefaultUserAgent(context) },
            screenWidth = dm.widthPixels.toLong(),
            screenHeight = dm.heightPixels.toLong(),
            network = getNetworkType(context),
            versionCode = null
        )
    }

    /**
     * A blank stored click id is sent as null.
     */
    private fun collectReferrerData() = AttributionReferrerData(
        sourcePackageName = TargetShareDialog.getChannel(),
        referrerUri = "",
        referrerClickTimestampSeconds = null,
        installBeginTimestampSeconds = null,
        clickId = SpManager.getCommStringValue("attributionClickId", "").takeIf { it.isNotBlank() }
    )

    /**
     * Order matters: a network with both Wi-Fi and cellular transports reports "wifi". A missing
     * service, active network or capabilities gives "none", and any thrown error gives "unknown".
     */
    private fun getNetworkType(context: Context): String {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "none"

            val network = cm.activeNetwork ?: return "none"
            val caps = cm.getNetworkCapabilities(network) ?: return "none"
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        } catch (_: Throwable) {
            "unknown"
        }
    }

    /**
     * apply() writes asynchronously, and the flag persists across launches, so later tryReport
     * calls return early.
     */
    private fun markReported(context: Context) {
        context.applicationContext
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_REPORTED, true)
            .apply()
    }

    /** 安全取值，出错时返回 null */
    private inline fun <T> safeGet(block: () -> T?): T? =
        try {
            block()
        } catch (_: Throwable) {
            // Lets one failing source leave its field null instead of aborting the whole report.
            null
        }

    /**
     * Defaults to false, so until onAgreementGranted has stored a decision, tryReport never sends.
     */
    fun isEligible(context: Context): Boolean {
        return context.applicationContext
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_ELIGIBLE, false)
    }

    fun isReported(context: Context): Boolean {
        return context.applicationContext
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_REPORTED, false)
    }


    /**
     * 协议同意时调用。仅在用户首次同意隐私用户协议时判定资格。
     * 同意时 [isNewUser] 为真即新用户，只判定一次。
     */
    fun onAgreementGranted(context: Context, isNewUser: Boolean) {
        val app = context.applicationContext
        val sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        if (!sp.getBoolean(KEY_ELIGIBILITY_DECIDED, false)) {
            // Both flags go in one edit so the decision and its value are saved together.
            sp.edit()
                .putBoolean(KEY_ELIGIBILITY_DECIDED, true)
                .putBoolean(KEY_ELIGIBLE, isNewUser)
                .apply()
        }
        // Runs even when the decision was already stored, so every agreement grant is also a retry
        // point.
        tryReport(app)
    }

    /**
     * 尝试上报一次归因安装事件。
     * 上报结果：成功时本地标记，失败时下次进入再次尝试上报（不做本地失败计数）。
     */
    fun tryReport(context: Context) {
        val app = context.applicationContext
        // The preference checks come before claiming the in-flight flag. compareAndSet claims it
        // only when no other report is running.
        if (!isEligible(app)) return
        if (isReported(app)) return
        if (!isReporting.compareAndSet(false, true)) return

        val engine = FlutterEngineManager.getOrCreate(app).getEngine(ENGINE_ID)
        if (engine == null) {
            // No callback will ever arrive on this path, so the flag must be released here or
            // every later call would be blocked.
            isReporting.set(false)
            return
        }

        try {
            val appData = collectAppData()
            val deviceData = collectDeviceData(app)
            val referrerData = collectReferrerData()

            val api = FlutterAttributionApi(engine.dartExecutor.binaryMessenger)
            api.reportInstall(appData, deviceData, referrerData) { result: Result<Boolean> ->
                isReporting.set(false)
                if (result.isSuccess && result.getOrNull() == true) {
                    markReported(app)
                }
                result.exceptionOrNull()
            }
        } catch (_: Throwable) {
            // Any exception while collecting or sending releases the flag so a later call can
            // retry.
            isReporting.set(false)
        }
    }
}
