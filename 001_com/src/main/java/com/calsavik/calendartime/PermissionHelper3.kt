package com.calsavik.calendartime

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permissions by request code: 4 storage (save or share images), 9 calendar (write to the system calendar). */
object PermissionHelper3 {
    interface PermissionCallback {
        fun onGranted() {}
        fun onPermissionDenied() {}
    }

    private fun permissionsOf(code: Int): Array<String> = when (code) {
        4 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptyArray()
        9 -> arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        else -> emptyArray()
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the permissions of [requestCode] when some are missing and returns true (the caller stops and the user
     * retries after answering); returns false and calls [callback]'s onGranted when all are granted.
     */
    @JvmStatic @JvmOverloads
    fun requestPermission(activity: Activity, requestCode: Int, callback: PermissionCallback? = null, tip: String? = null): Boolean {
        val missing = permissionsOf(requestCode).filter { !hasPermission(activity, it) }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return false
        }
        if (!tip.isNullOrEmpty()) Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show()
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return true
    }

    /** Opens this app's page in the system settings, where the user grants what the app may not ask for directly. */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
