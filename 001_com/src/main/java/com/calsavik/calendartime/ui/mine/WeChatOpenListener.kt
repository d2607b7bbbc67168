/*
 * Handles the buttons of the save-success dialog. onDiscard starts the chat app's launch intent
 * with a view action plus new-task and clear-top flags, and onRetry only dismisses.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Dialog
import android.content.Intent
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

/**
 * 保存成功对话框的点击处理：打开微信或关闭对话框。
 */
class WeChatOpenListener(
    private val fragment: ContactUsFragment
) : NewCommonDialog.ButtonListener {

    override fun onDiscard() {
        // 启动微信，失败时走备用处理
        try {
            // The launch intent is null when the package is not installed, and !! turns that into
            // an exception, so the catch shows the not-installed message instead.
            val intent = fragment.requireActivity().packageManager
                .getLaunchIntentForPackage("com.tencent.mm")!!
                .apply {
                    putExtra("LauncherUI.From.Scaner.Shortcut", true)
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            fragment.context?.startActivity(intent)
        } catch (e: Exception) {
            ShareUtils.showWeChatNotInstalled(fragment.requireActivity())
        }
    }

    override fun onRetry(dialog: Dialog) {
        dialog.dismiss()
    }
}
