/*
 * Runs the main screen's startup checks against the current VIP sources. An ended skin trial shows
 * a hint, a locked skin starts a sync on the UI thread, and a non-default font is reset in the
 * background. Each check runs only when its source is missing from the list.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.mine.bean.FontType

/**
 * 主页面启动相关逻辑Runnable
 */
class MainStartupRunnable(
    private val activity: BaseActivity,
    private val colorRes: Int
) : Runnable {

    override fun run() {
        val list = VipManager.getVipSources()

        // 皮肤限时试用检查
        if (!list.contains(VipPopupSource.SKIN)) {
            val currentSkin = SkinManager.getInstance().skinName!!
            var expired = false
            // For wealth and worker skins, a deadline still after nowTime returns from run, so the
            // unlock and font checks below are skipped on that call.
            if (currentSkin.startsWith("wealth")) {
                val deadline = NewCardManager.getDayTimestamp(3)
                val now = NewCardManager.nowTime
                if (deadline > now) {
                    return
                }
                expired = true
            } else if (currentSkin.startsWith("worker")) {
                val deadline = NewCardManager.getDayTimestamp(6)
                val now = NewCardManager.nowTime
                if (deadline > now) {
                    return
                }
                expired = true
            }
            if (expired) {
                AlertToast.showTopHint("皮肤限时试用已结束")
            }
        }

        // 隐私协议检查
        if (!list.contains(VipPopupSource.SKIN)) {
            if (!AppConfig.isSkinUnlocked()) {
                // SyncTaskRunnable runs on the activity's UI thread, and its success callback sets
                // the status bar colour from colorRes.
                activity.runOnUiThread(SyncTaskRunnable(activity, colorRes))
            }
        }

        // 字体恢复
        if (!list.contains(VipPopupSource.FONT)) {
            if (SpManager.getFontStyleName() != FontType.DEF.fileName) {
                ThreadUtils.runInBackground(ResetFontStyleRunnable())
            }
        }
    }
}
