/*
 * Shows a download-failed toast anchored to the activity's window when invoked with true, and
 * ignores false.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.R
import com.calsavik.calendartime.ToastUtils

internal class DownloadFailureCallback(
    private val fragment: AppFontChooseFragment
) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (!failed) {
            return
        }
        // A detached fragment has no activity, so no toast is shown.
        val activity = fragment.activity ?: return
        ToastUtils.showAnchoredToast(
            fragment.getString(R.string.file_download_failed),
            activity.window.decorView,
            1000
        )
    }
}
