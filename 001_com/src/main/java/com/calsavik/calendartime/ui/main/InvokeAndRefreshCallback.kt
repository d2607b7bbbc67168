/*
 * Runs the given callback whenever a sync ends, on success or failure; only success then also
 * posts SkinChangeEvent(true) on the default EventBus, after the callback.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SyncManager
import org.greenrobot.eventbus.EventBus

/**
 * 同步回调：结束时执行回调，成功时另发刷新事件
 */
class InvokeAndRefreshCallback(
    private val callback: (() -> Unit)
) : SyncManager.SyncCallback {
    override fun onStart() {}
    override fun onSuccess() {
        callback.invoke()
        EventBus.getDefault().post(SkinChangeEvent(true))
    }
    override fun onFailure(msg: String?) {
        callback.invoke()
    }

}
