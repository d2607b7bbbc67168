/*
 * Forwards screen-off broadcasts, with their context, to ScreenStateManager.onScreenOff and
 * screen-on broadcasts to onScreenOn; any other or null action is ignored.
 */
package com.core.baselibrary.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsavik.calendartime.ScreenStateManager

class KeepReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (Intent.ACTION_SCREEN_OFF == action) {
            ScreenStateManager.onScreenOff(context)
        } else if (Intent.ACTION_SCREEN_ON == action) {
            ScreenStateManager.onScreenOn()
        }
    }
}
