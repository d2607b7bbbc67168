package com.calsavik.calendartime

import android.content.Context
import android.content.Intent
import com.core.baselibrary.activity.KeepActivity
import java.lang.ref.WeakReference

/** Screen off: opens the one-pixel KeepActivity; screen on: closes it. */
object ScreenStateManager {
    private var keepActivity: WeakReference<KeepActivity>? = null

    fun register(activity: KeepActivity) {
        keepActivity = WeakReference(activity)
    }

    fun onScreenOff(context: Context?) {
        context ?: return
        context.startActivity(
            Intent(context, KeepActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        )
    }

    fun onScreenOn() {
        keepActivity?.get()?.finishIfScreenOn()
        keepActivity = null
    }
}
