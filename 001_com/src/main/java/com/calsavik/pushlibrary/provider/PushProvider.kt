/*
 * Registers the app with a vendor push service when the provider is created, so the setup runs as
 * the app process starts without a call from app code. onCreate chooses one branch from
 * DeviceUtils.brand and, outside the oppo branch, from whether the vendor's core package is
 * installed. It then reads credentials from manifest meta-data through getMetaData or
 * getMetaDataInt and hands them to PushRegistry.pusher. Registration is skipped when any required
 * credential is null or blank, and the data-access overrides do no work.
 */
package com.calsavik.pushlibrary.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import com.vivo.push.PushClient
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.PushRegistry
import com.heytap.msp.push.HeytapPushManager

class PushProvider : ContentProvider() {
    /**
     * Package names probed with checkApk; a vendor branch runs only if its package resolves and
     * the brand string matches.
     */
    private val HuaweiCore = "com.huawei.hwid"
    private val XiaoMiCore = "com.xiaomi.xmsf"
    private var ViVOCore = "com.vivo.pushservice"
    override fun onCreate(): Boolean {
        // context is null when the provider has no attached context; then nothing registers and
        // the error is logged instead.
        context?.let { applicationContext ->
            //初始化区分厂商
            if (DeviceUtils.brand == "oppo") {
                // The oppo branch probes no installed package; init is called before isSupportPush
                // is queried.
                HeytapPushManager.init(applicationContext, true)
                if (HeytapPushManager.isSupportPush(applicationContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // replace removes every occurrence of "oppo" from the stored value, e.g.
                    // "oppo12ab" becomes "12ab"; a missing key stays null and blocks registration.
                    val appKey = getMetaData(applicationContext, "oppo_key")?.replace("oppo", "")
                    val appSecret = getMetaData(applicationContext, "oppo_secret")?.replace("oppo", "")
                    if (!appKey .isNullOrBlank()  && !appSecret.isNullOrBlank()) {
                        PushRegistry.pusher.registerOppo(appContext = applicationContext, appKey = appKey, appSecret = appSecret)
                    }
                }
            } else {
                // checkApk runs before the brand test, so the package lookup happens on every
                // device that reaches this branch.
                if (checkApk(HuaweiCore) && DeviceUtils.brand == "huawei") {
                    PushRegistry.pusher.registerHuawei(
                        appContext = applicationContext
                    )
                } else if (checkApk(XiaoMiCore) && DeviceUtils.brand == "xiaomi") {
                    val xiaomiId = getMetaData(applicationContext, "XIAO_MI_ID")?.replace("xiaomi", "")
                    val xiaomiKey = getMetaData(applicationContext, "XIAO_MI_KEY")?.replace("xiaomi", "")
                    if (!xiaomiId.isNullOrBlank() && !xiaomiKey.isNullOrBlank()) {
                        PushRegistry.pusher.registerXiaomi(
                            appContext = applicationContext, appId = xiaomiId, appKey = xiaomiKey
                        )
                    }
                } else if (checkApk(ViVOCore) && DeviceUtils.brand == "vivo") {
                    val vivoCore = PushClient.getInstance(applicationContext)
                    // Registration needs both client support and API level 23 or higher.
                    val goingToInitVivo = vivoCore.isSupport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    if (goingToInitVivo) {
                        val apiKey = getMetaData(applicationContext, "com.vivo.push.api_key")
                        // The app id is read as an integer and turned into a string because
                        // registerVivo takes it as text.
                        val appIdStr = getMetaDataInt(applicationContext, "com.vivo.push.app_id")?.toString()
                        if (!appIdStr.isNullOrBlank() && !apiKey.isNullOrBlank()) {
                            PushRegistry.pusher.registerVivo(appContext = applicationContext, appId = appIdStr, appKey = apiKey)
                        }
                    }
                }
            }
        } ?: Log.e("push", "init error")
        return false
    }


    /**
     * Any exception, such as the application having no meta-data bundle, is turned into null
     * rather than propagated.
     */
    fun getMetaData(context: Context, key: String): String? {
        return try {
            context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData.getString(key)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same lookup as getMetaData, but read with getInt from the same bundle.
     */
    fun getMetaDataInt(context: Context, key: String): Int? {
        return try {
            context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData.getInt(key)
        } catch (e: Exception) {
            null
        }
    }


    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    // Without a context the package is treated as installed
    private fun checkApk(packageName: String): Boolean {
        return try {
            context?.let {
                // getPackageInfo throws NameNotFoundException for an absent package, which the
                // catch turns into false; a successful lookup falls through to return true.
                it.packageManager?.getPackageInfo(packageName, PackageManager.GET_GIDS)
            }
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }
}
