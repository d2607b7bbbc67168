/*
 * Builds a version string from the data version and the app's version name, then compares it with
 * the one saveVersion last stored and logs any change. checkUpgrade must run before saveVersion,
 * which overwrites the stored value.
 */
package com.calsavik.calendartime

import android.content.Context
import android.util.Log
import com.calsavik.calendartime.manager.SpManager

/** Stores "<dataVersion>/<appVersion>" of the last run and notes an upgrade when it changes. */
class VersionManager {
    fun checkUpgrade(context: Context, dataVersion: String) {
        val old = getLocalVersionStr()
        val now = current(context, dataVersion)
        // An empty stored value, as before any save, is not treated as an upgrade.
        if (old.isNotEmpty() && old != now) {
            Log.i("VersionManager", "upgrade $old -> $now")
            LogRecorder.record("版本升级", "$old -> $now")
        }
    }

    fun saveVersion(context: Context, dataVersion: String) =
        SpManager.setCommString(SpManager.KEY_CUR_APP_VERSION, current(context, dataVersion))

    private fun current(context: Context, dataVersion: String) = "$dataVersion/${context.getVersionName()}"

    companion object {
        fun getLocalVersionStr(): String = SpManager.getCommStringValue(SpManager.KEY_CUR_APP_VERSION, "")
    }
}
