package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.calsavik.calendartime.app.ZjzyApplication
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID

/** Facts about this device: ids, brand, HarmonyOS, notch, navigation bar, API levels. */
object DeviceUtils {
    private fun app(context: Context?) = context ?: ZjzyApplication.getContext()

    /** Lower-case manufacturer brand, e.g. "huawei", "xiaomi", "oppo", "vivo". */
    @JvmStatic val brand: String get() = Build.BRAND.orEmpty().lowercase()

    @JvmStatic fun getDeviceModel(): String = Build.MODEL.orEmpty()

    /** True on phones whose maker has its own push channel (Huawei/Honor, Xiaomi, OPPO, vivo, Meizu). */
    @JvmStatic fun isBrandChannel(context: Context?): Boolean = brand in setOf("huawei", "honor", "xiaomi", "redmi", "oppo", "realme", "oneplus", "vivo", "meizu")

    /** ANDROID_ID, or a random id kept in the app's preferences when the system has none. */
    @JvmStatic @JvmOverloads fun getDeviceId(context: Context? = null): String {
        val ctx = app(context)
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotBlank() }?.let { return it }
        val prefs = ctx.getSharedPreferences("device_utils", Context.MODE_PRIVATE)
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("uuid", it).apply() }
    }
    /** First non-loopback IPv4 address of the device, or "" when offline. */
    @JvmStatic fun getIp(context: Context?): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""

    @JvmStatic fun hasNavigationBar(activity: Activity): Boolean {
        val id = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id != 0 && activity.resources.getBoolean(id)
    }
    @JvmStatic fun hasKitKat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    @JvmStatic fun hasLollipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /** Lock-screen display flags (setShowWhenLocked / setTurnScreenOn) exist from API 27. */
    @JvmStatic fun isHarmonyOsLockScreen() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    @JvmStatic fun needsChannelCleanup() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private fun systemProperty(key: String): String = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
    }.getOrNull().orEmpty()
    @JvmStatic @JvmOverloads fun isHarmonyOs(context: Context? = null): Boolean = runCatching {
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    }.getOrDefault(false)
    @JvmStatic fun harmonyOsVersion(): String = if (isHarmonyOs()) systemProperty("hw_sc.build.platform.version") else ""
    @JvmStatic fun isHarmonyOsLegacy() = isHarmonyOs() && (harmonyOsVersion().substringBefore('.').toIntOrNull() ?: 0) < 3
    @JvmStatic fun hasEmuiNotch(context: Context?): Boolean = runCatching {
        val cls = app(context).classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
        cls.getMethod("hasNotchInScreen").invoke(cls) as Boolean
    }.getOrDefault(false)
    @JvmStatic fun getVersionName(): String = DimenUtils.getAppVersion(app(null))
}
