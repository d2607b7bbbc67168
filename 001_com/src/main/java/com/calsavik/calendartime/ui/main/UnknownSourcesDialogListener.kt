/*
 * Handles the unknown-sources dialog buttons: retry caches the file and opens the system screen
 * that lets this package install unknown apps; discard does nothing.
 */
package com.calsavik.calendartime.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.io.File

/**
 * 未知来源弹窗按钮监听
 */
class UnknownSourcesDialogListener(
    private val file: File,
    private val activity: Activity
) : NewCommonDialog.ButtonListener {
    override fun onDiscard() {}
    override fun onRetry(dialog: Dialog) {
        // The file is stored via MainUtil before the settings screen opens; the result comes back
        // to onActivityResult under request code 4102.
        MainUtil.setCacheFile(file)
        val uri = Uri.parse("package:" + AppConstants.getPackageName())
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        activity.startActivityForResult(intent, 4102)
        dialog.dismiss()
    }
}
