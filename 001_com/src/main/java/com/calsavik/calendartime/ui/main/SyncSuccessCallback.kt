/*
 * After a successful sync, resets the stored user skin, posts SkinChangeEvent(true) on the default
 * EventBus and recolours the status bar from colorRes; start and failure do nothing.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SyncManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ui.base.BaseActivity

/**
 * 同步成功回调
 */
class SyncSuccessCallback(
    private val activity: BaseActivity,
    private val colorRes: Int
) : SyncManager.SyncCallback {
    override fun onStart() {}
    override fun onSuccess() {
        CalendarPrefs.setUserSkin("")
        EventBus.getDefault().post(SkinChangeEvent(true))
        activity.setStatusBarColorResource(colorRes, false)
    }
    override fun onFailure(msg: String?) {}
}
