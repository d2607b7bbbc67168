/*
 * Opens as a 1×1 pixel window in the top-left corner, registers itself with ScreenStateManager and
 * calls KeepAliveHelper.track when it is created, when it finds the screen on, and when it is
 * destroyed. It finishes right away if the screen is already on when it is created, and callers
 * can also use finishIfScreenOn to close it later.
 */
package com.core.baselibrary.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.Gravity
import com.calsavik.calendartime.KeepAliveHelper
import com.calsavik.calendartime.ScreenStateManager

class KeepActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.setGravity(Gravity.START or Gravity.TOP)
        // Shrink the window to a single pixel in the top-left corner
        val params = window.attributes
        params.width = 1
        params.height = 1
        params.x = 1
        params.y = 1
        window.attributes = params
        ScreenStateManager.register(this)
        KeepAliveHelper.track()
        finishIfScreenOn()
    }

    fun finishIfScreenOn() {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = pm.isScreenOn
        if (isScreenOn) {
            KeepAliveHelper.track()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeepAliveHelper.track()
    }
}
