/*
 * Answers Flutter's CommonConfigApi calls from native sources. Every callback method completes
 * synchronously with a success result.
 */
package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.ChannelHelper
import com.core.baselibrary.app.TargetShareDialog
import com.calsavik.calendartime.flutter.api.AppThemeSnapshot
import com.calsavik.calendartime.flutter.api.CommonConfigApi

class NativeCommonConfigAPiImp:CommonConfigApi {
    /**
     * Returns the value directly instead of through a callback.
     */
    override fun getDeviceId(): String {
        return TargetShareDialog.getDeviceId()
    }

    override fun getAppTheme(callback: (Result<AppThemeSnapshot>) -> Unit) {
        callback(Result.success(NativeAppThemeSnapshotProvider.snapshot()))
    }

    override fun getVersion(callback: (Result<String>) -> Unit) {
       callback(Result.success(TargetShareDialog.getVersion()))
    }

    override fun getCommonUrlSuffix(callback: (Result<String>) -> Unit) {
        val app = TargetShareDialog
        // For example, this produces package=<name>&qid=<channel>&v=<version>, using
        // TargetShareDialog's values.
        val formData = "package=${app.getPackageName()}&qid=${app.getChannel()}&v=${app.getVersion()}"
        callback(Result.success(formData))
    }

    override fun getChannelName(callback: (Result<String>) -> Unit) {
        // The channel here comes from ChannelHelper, while qid in the URL suffix uses
        // TargetShareDialog.getChannel().
        val channel = ChannelHelper.getChannel()
        callback(Result.success(channel))
    }
}
